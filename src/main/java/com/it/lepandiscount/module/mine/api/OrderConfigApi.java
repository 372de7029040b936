/*
 * Describes the order/config request, which takes no parameters.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class OrderConfigApi implements IRequestApi {

    @Override
    public String getApi() {
        return "order/config";
    }
}
