/*
 * Turns an OCR service reply into text lines for photo translation and starts one translation per
 * line. The reply is parsed on the HTTP callback, and then a Runnable on the main looper walks its
 * regions and lines. For each line it builds an OcrLine with bounds and joined word text, adds it
 * to one list shared with every line's OcrLineCallback, and asks TranslateService to translate it.
 * When no line yields text, it stops the translator, shows an error and logs an analytics event;
 * HTTP failures go to the listener's onOcrFailed on the main looper.
 */
package app.speech.microsoft;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.api.entity.ocr.OcrResultEntity;
import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;
import com.umeng.analytics.MobclickAgent;

import camera.ImageTranslator;
import camera.OcrLine;
import camera.OcrLineCallback;
import com.quavetor.translate.fly.business.language.LanguageRepository;
import app.net.http.HttpCallback;
import app.util.AppUtils;
import app.speech.contract.OcrListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OcrCallback implements HttpCallback {
	public final OcrListener listener;

	/**
	 * The repository argument is accepted but not stored.
	 */
	public OcrCallback(MicrosoftVoiceRepository repository, OcrListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onSuccess(final String result) {
		System.out.println("ocr result=" + result);
		// With no listener, the reply is neither parsed nor handled.
		if (this.listener == null) {
			return;
		}
		final OcrResultEntity ocrResultEntity = AppUtils.fromJson(result, OcrResultEntity.class);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The listener must be an ImageTranslator.OcrHandler, or this cast throws.
				ImageTranslator.OcrHandler handler = (ImageTranslator.OcrHandler) OcrCallback.this.listener;
				if (ocrResultEntity != null) {
					List<OcrResultEntity.OcrResultRegion> regions = ocrResultEntity.regions;
					if (regions != null && !regions.isEmpty()) {
						// One list is handed to every line callback and keeps growing as later
						// lines are read.
						CopyOnWriteArrayList<OcrLine> ocrLines = new CopyOnWriteArrayList<>();
						for (OcrResultEntity.OcrResultRegion region : ocrResultEntity.regions) {
							if (region != null) {
								List<OcrResultEntity.OcrResultRegionsLine> lines = region.lines;
								if (lines == null) {
									continue;
								}
								for (OcrResultEntity.OcrResultRegionsLine line : lines) {
									OcrLine ocrLine = new OcrLine();
									StringBuilder builder = new StringBuilder();
									if (line != null && line.words != null) {
										String boundingBox = line.boundingBox;
										// A line without a bounding box is dropped completely,
										// text included.
										if (boundingBox == null) {
											continue;
										}
										// boundingBox is "left,top,width,height"
										String[] parts = boundingBox.split(",");
										// For example, "10,20,300,40" gives bounds {10, 20, 300,
										// 40}, and any other count of parts gives {-1, -1, 0, 0}.
										// A part that is not a number makes parseInt throw.
										if (parts != null && parts.length == 4) {
											ocrLine.bounds = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
													Integer.parseInt(parts[2]), Integer.parseInt(parts[3])};
										} else {
											ocrLine.bounds = new int[]{-1, -1, 0, 0};
										}
										// For example, words ab and cd give "ab cd", but "abcd"
										// when the language is zh-Hans, zh-Hant or ja. A null
										// language becomes the string null and so is spaced.
										for (OcrResultEntity.OcrResultRegionsLinesWord word : line.words) {
											if (word == null) {
												continue;
											}
											// Words are spaced apart except in Chinese and Japanese.
											if (builder.length() > 0 && !String.valueOf(ocrResultEntity.language).matches("zh-Han[st]|ja")) {
												builder.append(' ');
											}
											builder.append(word.text);
										}
										String text = builder.toString();
										// Lines whose words are all null or join to empty text are
										// skipped and never added.
										if (TextUtils.isEmpty(text)) {
											continue;
										}
										ocrLine.text = text;
										// Added before its translation is requested, so callbacks
										// of earlier lines already hold it.
										ocrLines.add(ocrLine);
										OcrLineCallback lineCallback = new OcrLineCallback(handler, ocrLines, region, ocrLine);
										// Each line is translated with the language pair selected for photo translation
										SelectedLanguageEntity selected = LanguageRepository.instance.selectedLanguages.get(3);
										if (selected != null && selected.src != null && selected.target != null) {
											TranslateService.getInstance().translate(text, selected.src.language,
													selected.target.language, lineCallback);
											continue;
										}
										// Without a full language pair the line still stays in the
										// list, and its callback gets a failure at once, so the
										// error path below is not reached because of it.
										lineCallback.onFailure(new Exception("翻译失败"));
									}
								}
							}
						}
						// Once a line was sent the error path below is skipped.
						if (!ocrLines.isEmpty()) {
							return;
						}
					}
				}
				// Reached when the reply did not parse or had no line with text.
				handler.translator.stopProcessing();
				handler.translator.view.showError("翻译失败");
				MobclickAgent.onEvent(MainApplication.application, "Photograph_translation", "fail_ocr");
			}
		});
	}

	@Override
	public void onFailure(final Exception exception) {
		if (this.listener == null) {
			return;
		}
		Log.d("res", String.valueOf(exception.getMessage()));
		// The exception message is logged before posting, and the listener is then called on the
		// main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				OcrCallback.this.listener.onOcrFailed(exception);
			}
		});
	}

}
