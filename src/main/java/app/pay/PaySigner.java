/*
 * Produces the signature that PayManager attaches to the WeChat pay request.
 */
package app.pay;

import app.text.StringUtils;
import app.log.HashUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * 生成微信支付签名：参数按键名排序拼接，末尾附加key，摘要后转大写。
 */
public class PaySigner {
    public static String sign(Map<String, String> params, String key) {
        ArrayList<String> keys = new ArrayList<String>(params.keySet());
        // Keys are ordered by String.compareTo, so {"b": "2", "a": "1"} with key K is hashed as
        // "a=1&b=2&key=K". Uppercase names would sort before lowercase ones.
        Collections.sort(keys, new KeyComparator());
        StringBuffer sbuf = new StringBuffer();
        for (String name : keys) {
            sbuf.append(StringUtils.concatWith(name, "=").append(params.get(name)).append("&")
                    .toString());
        }
        sbuf.append("key=" + key);
        try {
            return HashUtilsKt.md5(sbuf.toString().getBytes()).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If hashing throws, the error is printed and the empty string is returned as the sign.
        return "";
    }

    public static class KeyComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            String s1 = (String) obj1;
            String s2 = (String) obj2;
            return s1.compareTo(s2);
        }
    }
}
