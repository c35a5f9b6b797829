package translate.params;

import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;

/**
 * One row of the language list. mode is also the row's view type: 0 section header (text),
 * 1 language (language, selected marks it as the current choice), 2 blank spacer.
 */
public class LanguageListItem {

    public int mode;
    public String text;
    public LanguageEntity language;
    public boolean selected;

    public LanguageListItem(int mode, LanguageEntity language, boolean selected) {
        this.mode = mode;
        this.language = language;
        this.selected = selected;
    }

    public LanguageListItem(int mode, String text) {
        this.mode = mode;
        this.text = text;
    }
}
