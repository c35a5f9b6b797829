/*
 * Holds a string parameter map that subclasses fill through putParam, which drops null or empty
 * values and lets a later non-empty value replace an earlier one.
 */
package app.dict.device;

import java.util.HashMap;
import java.util.Map;

public abstract class ParamsBase {
    public Map<String, String> params = new HashMap<String, String>();

    public void putParam(String key, String value) {
        if (value != null && value.length() != 0) {
            params.put(key, value);
        }
    }
}
