/*
 * Serializable user record with identity, display and membership fields; each constructor fills
 * only its arguments, so other strings stay null and term and paySuccessDate stay 0.
 */
package com.quavetor.translate.fly.account;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String userID;
    public String wxID;
    public String userName;
    public String userPortrait;
    public String vipTips;
    public int term;

    public long paySuccessDate;

    public UserInfo(String uuid) {
        this.userID = uuid;
    }

    public UserInfo(String userID, String wxID, String userName, String userPortrait) {
        this.userID = userID;
        this.wxID = wxID;
        this.userName = userName;
        this.userPortrait = userPortrait;
    }
}
