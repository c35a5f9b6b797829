/*
 * Wraps a Youdao Translate result with its creation time and turns its lists into display text.
 * The dictionary meanings, translations and web meanings all go through joinLines, which puts a
 * newline after every line.
 */
package com.quavetor.translate.fly.business.voice;

import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.WebExplain;

import java.io.Serializable;
import java.util.List;

public class TranslateData implements Serializable {
  public Long createTime;

  public Translate translate;

  public TranslateData(Long createTime, Translate translate) {
    this.createTime = createTime;
    this.translate = translate;
  }

  /**
   * Returns "" for a null list. Otherwise each line gets a trailing newline, so ["a", "b"] becomes
   * "a\nb\n".
   */
  public final String joinLines(List<String> lines) {
    StringBuilder sb = new StringBuilder();
    if (lines != null) {
      for (String line : lines) {
        sb.append(line);
        sb.append("\n");
      }
    }
    return sb.toString();
  }

  public Long getCreateTime() {
    return createTime;
  }

  public String getQuery() {
    return translate.getQuery();
  }

  public Translate getTranslate() {
    return translate;
  }

  public String means() {
    return joinLines(translate.getExplains());
  }

  public void setCreateTime(Long createTime) {
    this.createTime = createTime;
  }

  public void setTranslate(Translate translate) {
    this.translate = translate;
  }

  public String translates() {
    return joinLines(translate.getTranslations());
  }

  /**
   * Each entry becomes its key, a colon, its joined means and one more newline. For key "k" with
   * means ["m"] that gives "k:m\n\n".
   */
  public String webMeans() {
    StringBuilder sb = new StringBuilder();
    List<WebExplain> webExplains = translate.getWebExplains();
    if (webExplains != null) {
      for (WebExplain webExplain : webExplains) {
        sb.append(webExplain.getKey());
        sb.append(":");
        sb.append(joinLines(webExplain.getMeans()));
        sb.append("\n");
      }
    }
    return sb.toString();
  }
}
