package asr.speech.core;

import app.log.Messages;

/**
 * Fires when no new result came within the sentence timeout; it holds nothing, so it only logs.
 */
public final class SentenceTask implements Runnable {
	public static final SentenceTask instance = new SentenceTask();

	@Override
	public final void run() {
		Messages.validator.requireMessage("sentence timeout");
	}
}
