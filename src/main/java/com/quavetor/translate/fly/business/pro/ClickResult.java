/*
 * Serializable result wrapper; isClick is true only when data is present and its msg is exactly
 * "click".
 */
package com.quavetor.translate.fly.business.pro;

import java.io.Serializable;

public class ClickResult implements Serializable{
    public Data data;

    public boolean isClick() {
        return data != null && "click".equals(data.msg);
    }

    public static class Data implements Serializable {
        public String msg;
    }
}
