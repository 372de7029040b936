/*
 * Describes the user/logout request, which takes no parameters.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
