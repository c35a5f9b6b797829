package translate.params;

import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;

/**
 * One row of the language list. mode is also the row's view type: 0 section header (text),
 * 1 language (language, autoDetect marks it as the current choice), 2 blank spacer.
 */
public class LanguageListItem {

    public int mode;
    public String text;
    public LanguageEntity language;
    public boolean autoDetect;

    public LanguageListItem(int mode, LanguageEntity language, boolean autoDetect) {
        this.mode = mode;
        this.language = language;
        this.autoDetect = autoDetect;
    }

    public LanguageListItem(int mode, String text) {
        this.mode = mode;
        this.text = text;
    }
}
