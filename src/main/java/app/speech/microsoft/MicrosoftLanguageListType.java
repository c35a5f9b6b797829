package app.speech.microsoft;

import com.quavetor.translate.fly.api.entity.MicrosoftLanguageEntity;

import java.util.List;

/**
 * Carries List<MicrosoftLanguageEntity> as its type argument.
 */
public final class MicrosoftLanguageListType extends d.e.f.y.a_2<List<MicrosoftLanguageEntity>> {
}
