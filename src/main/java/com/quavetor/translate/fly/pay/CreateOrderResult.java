/*
 * Response model for creating an order: data carries the order fields, and error carries a numeric
 * code with a message meant for the user; both nested types are Serializable.
 */
package com.quavetor.translate.fly.pay;

import java.io.Serializable;

/**
 * Description : 创建订单结果
 */
public class CreateOrderResult implements Serializable {

    public OrderInfo data;
    public Error error;

    public static class OrderInfo implements Serializable {

        public String noncestr;
        public String orderID;
        public String prepayid;
        public String timestamp;
        public String userID;
    }

    public static class Error implements Serializable {

        public int returnCode;
        public String returnUserMessage;
    }
}
