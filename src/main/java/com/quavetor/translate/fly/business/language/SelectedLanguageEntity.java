/*
 * Pairs the chosen source and target language as one Serializable value; LanguageFragment reads
 * src for label type 1 and target otherwise.
 */
package com.quavetor.translate.fly.business.language;

import com.quavetor.translate.fly.api.entity.translation.google.LanguageEntity;

import java.io.Serializable;

public class SelectedLanguageEntity implements Serializable {

    public LanguageEntity src;
    public LanguageEntity target;

    public SelectedLanguageEntity(LanguageEntity src, LanguageEntity target) {
        this.src = src;
        this.target = target;
    }

}
