/*
 * Subclassing TypeToken keeps the Map<Integer, RecentSelectedLanguageEntity> generic type
 * available to Gson at runtime.
 */
package app.util2;

import com.quavetor.translate.fly.business.language.RecentSelectedLanguageEntity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class RecentLanguageMapToken extends TypeToken<Map<Integer, RecentSelectedLanguageEntity>> {
    public RecentLanguageMapToken() {
    }
}
