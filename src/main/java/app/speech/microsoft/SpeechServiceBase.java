/*
 * Abstract base with no members, extended by MicrosoftVoiceRepository.
 */
package app.speech.microsoft;

public abstract class SpeechServiceBase {

}
