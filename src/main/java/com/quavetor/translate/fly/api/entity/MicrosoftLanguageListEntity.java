/*
 * Maps a String key to each language entity in compact; getCompact returns that same HashMap, so
 * changes made through it affect this object.
 */
package com.quavetor.translate.fly.api.entity;

import java.io.Serializable;
import java.util.HashMap;

public class MicrosoftLanguageListEntity implements Serializable {
    public HashMap<String, MicrosoftLanguageEntity> compact;

    public HashMap<String, MicrosoftLanguageEntity> getCompact() {
        return compact;
    }

    public void setCompact(HashMap<String, MicrosoftLanguageEntity> compact) {
        this.compact = compact;
    }
}
