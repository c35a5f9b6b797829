package app.util2;

import com.quavetor.translate.fly.business.language.RecentSelectedLanguageEntity;

import d.e.f.y.a_2;

import java.util.Map;

/**
 * Subclassing keeps Map<Integer, RecentSelectedLanguageEntity> as a type argument readable from
 * the class signature.
 */
public final class RecentLanguageMapToken extends a_2<Map<Integer, RecentSelectedLanguageEntity>> {
    public RecentLanguageMapToken() {
    }
}
