/*
 * Central table of the network addresses the app uses: one host for API calls and one base address
 * for in-app web pages, with every page address built by appending a path to that base. The API
 * host can be replaced at launch through the api.url system property, and the built-in default is
 * used when it is absent.
 */
package com.it.lepandiscount.net;

/**
 * All fields are static final constants computed once when the class loads, so setting the api.url
 * property after that point does not change API_URL.
 */
public class HttpConfig {
    /**
     * api地址
     */

    public static final String API_URL = System.getProperty("api.url", "https://api.discount-app.example");
    /**
     * h5地址
     */
    public static final String H5_URL = "https://h5.discount-app.example";
    /**
     * 钱包地址
     */
    public static final String WALLET_URL = H5_URL + "/createWithdrawal";

    /**
     * 会员特权地址
     */
    public static final String RIGHTS_DETAIL_URL = H5_URL + "/equity/equityDetails";

    /**
     * 提现设置地址
     */
    public static final String WITHDRAWAL_SETTINGS_URL = H5_URL + "/withdrawalMethod";

    /**
     * 充值
     */
    public static final String HFZC_URL = H5_URL + "/prepaidRefill";

    /**
     * 开通vip地址
     */
    public static final String OPEN_VIP_URL = H5_URL + "/vipMember/equityUpgrade";

    /**
     * 在线客服
     */
    public static final String CUSTOMER_SERVICE_URL = H5_URL + "/customerService";

    /**
     * 关于我们
     */
    public static final String ABOUT_US_URL = H5_URL + "/systemSettings/aboutUs";

    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT_URL = H5_URL + "/systemSettings/userAgreement";

    /**
     * 隐私协议
     */
    public static final String PRIVACY_AGREEMENT_URL = H5_URL + "/systemSettings/privacyAgreement";

}
