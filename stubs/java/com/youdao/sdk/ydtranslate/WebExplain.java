/*
 * Stand-in for the Youdao translate SDK's web explain (the SDK jar is not on Maven Central): a key
 * phrase and its meanings.
 */
package com.youdao.sdk.ydtranslate;

import java.io.Serializable;
import java.util.List;

public class WebExplain implements Serializable {
    public String key;
    public List<String> means;

    public String getKey() {
        return key;
    }

    public List<String> getMeans() {
        return means;
    }
}
