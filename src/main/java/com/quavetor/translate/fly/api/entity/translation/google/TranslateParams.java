package com.quavetor.translate.fly.api.entity.translation.google;

import java.io.Serializable;

/**
 * The Google Translation v2 request body: {"q","source","target"}.
 */
public class TranslateParams implements Serializable {
    public String q;
    public String source;
    public String target;
}
