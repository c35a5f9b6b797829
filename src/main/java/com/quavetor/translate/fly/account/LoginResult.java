/*
 * Login outcome: data holds the user info, error a return code and message for the user.
 */
package com.quavetor.translate.fly.account;

import java.io.Serializable;

public class LoginResult implements Serializable {
    public UserInfo data;
    public Error error;

    public static class Error implements Serializable {
        public int returnCode;
        public String returnUserMessage;
    }
}
