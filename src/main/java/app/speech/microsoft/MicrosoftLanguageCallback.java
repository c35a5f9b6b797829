/*
 * Handles the reply listing Microsoft translation languages. It rebuilds both tables in
 * MicrosoftVoiceRepository from the compact map, keeping only entries marked for translation and
 * stamping each with its map key as language code. It then stores the resulting list as JSON in
 * UserPrefs.
 */
package app.speech.microsoft;

import android.util.Log;

import com.quavetor.translate.fly.MainApplication;
import com.quavetor.translate.fly.api.entity.MicrosoftLanguageEntity;
import com.quavetor.translate.fly.api.entity.MicrosoftLanguageListEntity;

import app.net.http.HttpCallback;
import app.util.AppUtils;
import app.util2.UserPrefs;

import java.util.HashMap;
import java.util.Iterator;

public final class MicrosoftLanguageCallback implements HttpCallback {
	@Override
	public void onSuccess(String s) {
		Log.d("res", s);
		// An empty or null reply leaves both tables and the stored list untouched.
		if (!org.apache.commons.lang3.StringUtils.isNotEmpty(s)) {
			return;
		}
		MicrosoftLanguageListEntity listEntity = AppUtils.fromJson(s, MicrosoftLanguageListEntity.class);
		if (listEntity != null) {
			// Both tables are emptied here, so a second fetch does not repeat any language.
			MicrosoftVoiceRepository.languagesByCode.clear();
			MicrosoftVoiceRepository.languages.clear();
			HashMap<String, MicrosoftLanguageEntity> compact = listEntity.compact;
			Iterator<String> keys = compact.keySet().iterator();

			while (keys.hasNext()) {
				String code = keys.next();
				MicrosoftLanguageEntity language = compact.get(code);
				// An entry under key fr with translation true is stored as languagesByCode fr and
				// gets languageCode fr; entries with translation false appear in neither table.
				if (language.translation) {
					language.languageCode = code;
					MicrosoftVoiceRepository.languagesByCode.put(code, language);
					MicrosoftVoiceRepository.languages.add(language);
				}
			}
		}

		// This also runs when the reply did not parse, and then stores the unchanged list.
		UserPrefs.putPref(MainApplication.application, MicrosoftVoiceRepository.languageListKey, AppUtils.toJson(MicrosoftVoiceRepository.languages));
	}

	@Override
	public void onFailure(Exception e) {
		Log.d("res", String.valueOf(e.getMessage()));
	}
}
