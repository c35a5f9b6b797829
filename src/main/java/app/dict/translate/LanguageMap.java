/*
 * Builds two static lookup tables over the same 23 Language constants, one keyed by display name
 * and one by language code, both filled once when the class loads. getLanguage reads only codeMap;
 * nameMap is public so other code reads it directly. Both maps are plain public HashMaps, so any
 * caller can add or remove entries after loading, and lookups then reflect those changes.
 */
package app.dict.translate;

import com.youdao.sdk.app.Language;

import java.util.HashMap;
import java.util.Map;

/**
 * Both maps are complete before getLanguage can run, because the static block runs when the class
 * is first loaded.
 */
public class LanguageMap {
    /**
     * Keys are the values returned by getName on each constant.
     */
    public static Map<String, Language> nameMap = new HashMap<String, Language>();
    /**
     * Keys are the values returned by getCode on each constant.
     */
    public static Map<String, Language> codeMap = new HashMap<String, Language>();

    static {
        // If two constants returned the same name, the later put would replace the earlier entry
        // and the map would hold fewer than 23 keys.
        nameMap.put(Language.AUTO.getName(), Language.AUTO);
        nameMap.put(Language.CHINESE.getName(), Language.CHINESE);
        nameMap.put(Language.JAPANESE.getName(), Language.JAPANESE);
        nameMap.put(Language.ENGLISH.getName(), Language.ENGLISH);
        nameMap.put(Language.KOREAN.getName(), Language.KOREAN);
        nameMap.put(Language.FRENCH.getName(), Language.FRENCH);
        nameMap.put(Language.SPANISH.getName(), Language.SPANISH);
        nameMap.put(Language.RUSSIAN.getName(), Language.RUSSIAN);
        nameMap.put(Language.PORTUGUESE.getName(), Language.PORTUGUESE);
        nameMap.put(Language.Vietnamese.getName(), Language.Vietnamese);
        nameMap.put(Language.TraditionalChinese.getName(), Language.TraditionalChinese);
        nameMap.put(Language.GERMAN.getName(), Language.GERMAN);
        nameMap.put(Language.ARABIC.getName(), Language.ARABIC);
        nameMap.put(Language.INDONESIAN.getName(), Language.INDONESIAN);
        nameMap.put(Language.POLISH.getName(), Language.POLISH);
        nameMap.put(Language.DANISH.getName(), Language.DANISH);
        nameMap.put(Language.NEDERLANDS.getName(), Language.NEDERLANDS);
        nameMap.put(Language.NORWAY.getName(), Language.NORWAY);
        nameMap.put(Language.ITALIAN.getName(), Language.ITALIAN);
        nameMap.put(Language.HUNGARY.getName(), Language.HUNGARY);
        nameMap.put(Language.INDIAN.getName(), Language.INDIAN);
        nameMap.put(Language.THAI.getName(), Language.THAI);
        nameMap.put(Language.MALAY.getName(), Language.MALAY);

        // Codes are added in the same order as names, and the same last-put-wins rule applies to
        // any repeated code.
        codeMap.put(Language.AUTO.getCode(), Language.AUTO);
        codeMap.put(Language.CHINESE.getCode(), Language.CHINESE);
        codeMap.put(Language.JAPANESE.getCode(), Language.JAPANESE);
        codeMap.put(Language.ENGLISH.getCode(), Language.ENGLISH);
        codeMap.put(Language.KOREAN.getCode(), Language.KOREAN);
        codeMap.put(Language.FRENCH.getCode(), Language.FRENCH);
        codeMap.put(Language.SPANISH.getCode(), Language.SPANISH);
        codeMap.put(Language.RUSSIAN.getCode(), Language.RUSSIAN);
        codeMap.put(Language.PORTUGUESE.getCode(), Language.PORTUGUESE);
        codeMap.put(Language.Vietnamese.getCode(), Language.Vietnamese);
        codeMap.put(Language.TraditionalChinese.getCode(), Language.TraditionalChinese);
        codeMap.put(Language.GERMAN.getCode(), Language.GERMAN);
        codeMap.put(Language.ARABIC.getCode(), Language.ARABIC);
        codeMap.put(Language.INDONESIAN.getCode(), Language.INDONESIAN);
        codeMap.put(Language.POLISH.getCode(), Language.POLISH);
        codeMap.put(Language.DANISH.getCode(), Language.DANISH);
        codeMap.put(Language.NEDERLANDS.getCode(), Language.NEDERLANDS);
        codeMap.put(Language.NORWAY.getCode(), Language.NORWAY);
        codeMap.put(Language.ITALIAN.getCode(), Language.ITALIAN);
        codeMap.put(Language.HUNGARY.getCode(), Language.HUNGARY);
        codeMap.put(Language.INDIAN.getCode(), Language.INDIAN);
        codeMap.put(Language.THAI.getCode(), Language.THAI);
        codeMap.put(Language.MALAY.getCode(), Language.MALAY);
    }

    /**
     * Looks up by code only; a code not in the table yields null, not a fallback such as AUTO, so
     * callers must handle null.
     */
    public static Language getLanguage(String code) {
        return codeMap.get(code);
    }
}
