/*
 * Maps language codes to each language's own name and returns that name for display, falling back
 * to a caller-supplied label when a code has no entry. The map is filled once when the class loads
 * and is shared by all callers.
 */
package app.voice.chat;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LanguageNames {

  /**
   * Covers several codes absent from LanguageList, such as "cs", "ro" and "ms", while "fr-CA"
   * appears only there.
   */
  public static Map<String, String> LANGUAGE_NAMES = new HashMap<>();

  static {
    LANGUAGE_NAMES.put("zh-CN", "简体中文");
    LANGUAGE_NAMES.put("nl", "Nederlands");
    LANGUAGE_NAMES.put("sv", "svenska");
    LANGUAGE_NAMES.put("zh-TW", "繁体中文");
    LANGUAGE_NAMES.put("cs", "čeština");
    LANGUAGE_NAMES.put("da", "dansk");
    LANGUAGE_NAMES.put("hr", "Hrvatski");
    LANGUAGE_NAMES.put("ru", "русский");
    LANGUAGE_NAMES.put("lv", "Latvietis");
    LANGUAGE_NAMES.put("it", "italiano");
    LANGUAGE_NAMES.put("tr", "Türk");
    LANGUAGE_NAMES.put("lo", "ລາວ");
    LANGUAGE_NAMES.put("te", "తెలుగు");
    LANGUAGE_NAMES.put("bn", "বাংলা");
    LANGUAGE_NAMES.put("ro", "Română");
    LANGUAGE_NAMES.put("pl", "Polskie");
    LANGUAGE_NAMES.put("th", "ไทย");
    LANGUAGE_NAMES.put("en", "English");
    LANGUAGE_NAMES.put("pt", "português");
    LANGUAGE_NAMES.put("ja", "日本語");
    LANGUAGE_NAMES.put("fi", "Suomalainen");
    LANGUAGE_NAMES.put("vi", "Tiếng Việt");
    LANGUAGE_NAMES.put("ms", "Bahasa Melayu");
    LANGUAGE_NAMES.put("hi", "हिन्दी");
    LANGUAGE_NAMES.put("fr", "Français");
    LANGUAGE_NAMES.put("ko", "한국어");
    LANGUAGE_NAMES.put("es", "español");
    LANGUAGE_NAMES.put("ta", "தமிழ்");
    LANGUAGE_NAMES.put("de", "Deutsche");
    LANGUAGE_NAMES.put("gu", "ભારત");
    LANGUAGE_NAMES.put("mr", "भार");
    LANGUAGE_NAMES.put("ar", "العربية");
    LANGUAGE_NAMES.put("pt-BR", "Português (Brasil)");
  }

  /**
   * Returns the stored name when it is not empty, otherwise defaultName. For example, "fr-CA" has
   * no entry here.
   */
  public static String getDisplayName(String language, String defaultName) {
    // HashMap.get returns null for an unknown or null code, and isNotEmpty treats null as empty,
    // so getDisplayName("ja", "x") gives "日本語" while getDisplayName(null, "x") gives "x".
    return StringUtils.isNotEmpty(LANGUAGE_NAMES.get(language)) ? LANGUAGE_NAMES.get(language)
        : defaultName;
  }
}
