/*
 * Response model for a payment result: data holds the trade state, the payment time, the term and
 * a tip text, and error holds a code and a user message.
 */
package com.quavetor.translate.fly.pay;

import java.io.Serializable;

/**
 * Description : 支付结果
 */
public class PayResult implements Serializable {

    public PayResultInfo data;
    /**
     * Typed as CreateOrderResult.Error, which has the same two fields as the nested Error below.
     */
    public CreateOrderResult.Error error;

    public static class PayResultInfo implements Serializable {
        public String userID;
        public String tradeState;
        public long paySuccessDate;
        public int term;
        public String vipTips;

    }

    public static class Error implements Serializable {

        public int returnCode;
        public String returnUserMessage;
    }
}
