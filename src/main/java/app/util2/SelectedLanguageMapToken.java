/*
 * Subclassing TypeToken keeps the Map<Integer, SelectedLanguageEntity> generic type available to
 * Gson at runtime.
 */
package app.util2;

import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class SelectedLanguageMapToken extends TypeToken<Map<Integer, SelectedLanguageEntity>> {
    public SelectedLanguageMapToken() {
    }
}
