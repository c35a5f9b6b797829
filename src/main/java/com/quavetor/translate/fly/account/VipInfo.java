/*
 * Holds a membership term, tip text and payment timestamp, all set at once by the only
 * constructor.
 */
package com.quavetor.translate.fly.account;

import java.io.Serializable;

public class VipInfo implements Serializable {
    public int term;
    public String vipTips;
    public long paySuccessDate;

    public VipInfo(int term, String vipTips, long paySuccessDate) {
        this.term = term;
        this.vipTips = vipTips;
        this.paySuccessDate = paySuccessDate;
    }
}
