/*
 * Describes the user/info request, which takes no parameters; UserData is the profile it returns
 * and can be stored through MyApplication.setUserData. Its fields are filled when the response is
 * parsed and have getters only.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class UserDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/info";
    }

    public static class UserData {
        private long id;
        private String nickname;
        private String avatar;
        private boolean vip;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
