package app.util2;

import com.quavetor.translate.fly.business.language.SelectedLanguageEntity;

import d.e.f.y.a_2;

import java.util.Map;

/**
 * Subclassing keeps Map<Integer, SelectedLanguageEntity> as a type argument readable from the
 * class signature.
 */
public final class SelectedLanguageMapToken extends a_2<Map<Integer, SelectedLanguageEntity>> {
    public SelectedLanguageMapToken() {
    }
}
