/*
 * Gson type token that captures List<MicrosoftLanguageEntity> so a generic list can be
 * deserialized.
 */
package app.speech.microsoft;

import com.quavetor.translate.fly.api.entity.MicrosoftLanguageEntity;

import java.util.List;

public final class MicrosoftLanguageListType extends com.google.gson.reflect.TypeToken<List<MicrosoftLanguageEntity>> {
}
