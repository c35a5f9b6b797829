/*
 * Token fields plus errcode and errmsg; errcode defaults to 0 when unset, and expires_in is held
 * as a String.
 */
package com.quavetor.translate.fly.account.wxapi;

import java.io.Serializable;

public class WxAccessToken implements Serializable {
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String scope;

    public int errcode;
    public String errmsg;

}
