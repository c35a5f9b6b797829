/*
 * Assembles translation request parameters from a path, query text, message and language pair into
 * a ParamMap that drops null or empty values.
 */
package app.dict.translate;

import android.text.TextUtils;

import com.youdao.sdk.app.Language;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryRequestBuilder {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static void buildRequest(String path, String query, String msg, Language from, Language to) {
        // A null query stops the build before the path or languages are read.
        if (query == null) {
            return;
        }
        if (from == null || to == null) {
            // If either side is missing both are replaced: any character in U+4E00 to U+9FA5
            // chooses CHINESE to ENGLISH, otherwise ENGLISH to CHINESE, e.g. "hello" gives ENGLISH
            // to CHINESE.
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher matcher = pattern.matcher(query);
            if (matcher.find()) {
                from = Language.CHINESE;
                to = Language.ENGLISH;
            } else {
                from = Language.ENGLISH;
                to = Language.CHINESE;
            }
        }
        String action = "";
        // The action is the text after "querysdk_" only when the path splits into exactly two
        // parts, e.g. "x/querysdk_dict" gives "dict"; a path without the marker, or ending in it,
        // leaves action empty.
        final String[] split = path.split("querysdk_");
        if (split.length == 2) {
            action = split[1];
        }

        ParamMap params = new ParamMap();
        params.put("action", action);
        params.put("query", query);
        params.put("msg", msg);
        params.put("from", from.getCode());
        params.put("to", to.getCode());


    }

    public static class ParamMap {
        public Map<String, Object> params = new HashMap<String, Object>();

        public ParamMap() {
            this.params = new HashMap<String, Object>();
        }

        public ParamMap put(String key, String value) {
            // Because value is declared String, the instanceof test passes for every non-null
            // value, so null and empty strings are skipped; returning this allows chained puts.
            if (value instanceof String ? !TextUtils.isEmpty(value) : value != null) {
                params.put(key, value);
            }
            return this;
        }
    }
}
