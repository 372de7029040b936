/*
 * Describes the user/login request with chainable phone and password setters, and LoginBackData,
 * the login result. MyApplication keeps LoginBackData in memory and restores it from JSON at
 * start, and accessToken is the value sent as X-ACCESS-TOKEN. lastRefreshTime is the only field
 * with a setter, so it is the one part a holder can change after the data arrives.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

public class LoginDataApi implements IRequestApi {
    private String phone;
    private String password;

    @Override
    public String getApi() {
        return "user/login";
    }

    public LoginDataApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public LoginDataApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public static class LoginBackData {
        private String accessToken;
        private String refreshToken;
        private long lastRefreshTime;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getLastRefreshTime() {
            return lastRefreshTime;
        }

        public void setLastRefreshTime(long lastRefreshTime) {
            this.lastRefreshTime = lastRefreshTime;
        }
    }
}
