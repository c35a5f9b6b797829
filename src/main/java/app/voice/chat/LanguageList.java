/*
 * Holds a fixed list of language codes with display labels, built once when the class is first
 * loaded and shared by every user of the static field.
 */
package app.voice.chat;

import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {

  /**
   * Entries keep the order added below; every label is in Chinese except the first, and the list
   * includes "fr-CA", which LanguageNames has no name for.
   */
  public static List<LanguageEntity> languages = new ArrayList<>();

  static {
    // Codes use region-suffixed forms such as "zh-CN" and "pt-BR", the same forms LanguageNames
    // uses as keys.
    languages.add(new LanguageEntity("fr-CA", "French(Canada)"));
    languages.add(new LanguageEntity("ar", "阿拉伯语"));
    languages.add(new LanguageEntity("pl", "波兰语"));
    languages.add(new LanguageEntity("da", "丹麦语"));
    languages.add(new LanguageEntity("de", "德语"));
    languages.add(new LanguageEntity("ru", "俄语"));
    languages.add(new LanguageEntity("fi", "芬兰语"));
    languages.add(new LanguageEntity("zh-TW", "繁体中文"));
    languages.add(new LanguageEntity("fr", "法语"));
    languages.add(new LanguageEntity("ko", "韩语"));
    languages.add(new LanguageEntity("nl", "荷兰语"));
    languages.add(new LanguageEntity("zh-CN", "简体中文"));
    languages.add(new LanguageEntity("pt-BR", "葡萄牙语(巴西)"));
    languages.add(new LanguageEntity("pt", "葡萄牙语(葡萄牙)"));
    languages.add(new LanguageEntity("lv", "拉脱维亚语"));
    languages.add(new LanguageEntity("sv", "瑞典语"));
    languages.add(new LanguageEntity("ja", "日语"));
    languages.add(new LanguageEntity("tr", "土耳其语"));
    languages.add(new LanguageEntity("te", " 泰卢固语"));
    languages.add(new LanguageEntity("ta", "泰米尔语"));
    languages.add(new LanguageEntity("th", "泰语"));
    languages.add(new LanguageEntity("es", "西班牙语"));
    languages.add(new LanguageEntity("it", "意大利语"));
    languages.add(new LanguageEntity("en", "英语"));
    languages.add(new LanguageEntity("hi", "印地语"));
    languages.add(new LanguageEntity("vi", "越南语"));
  }
}
