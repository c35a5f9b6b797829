/*
 * Serializable profile record of ids, nickname, location strings and headimgurl, with sex kept as
 * an int that defaults to 0.
 */
package com.quavetor.translate.fly.account.wxapi;

import java.io.Serializable;

public class WXUserInfo implements Serializable {
    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
}
