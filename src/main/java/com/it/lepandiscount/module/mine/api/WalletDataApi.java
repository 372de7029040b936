/*
 * Describes the wallet/info request, which takes no parameters; WalletData holds three amounts
 * kept as strings as received, with getters only.
 */
package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

public class WalletDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "wallet/info";
    }

    public static class WalletData {
        private String money;
        private String waitMoney;
        private String totalMoney;

        public String getMoney() {
            return money;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }
    }
}
