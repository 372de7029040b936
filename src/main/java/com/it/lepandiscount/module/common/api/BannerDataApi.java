/*
 * Describes the banner/list request: type selects the ad slot (RightsFragment uses 6, 7 and 8),
 * and each BannerData gives an img that is loaded into an image view and a url that becomes that
 * image's click target.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;

/**
 * 广告位列表，type 为广告位
 */
public class BannerDataApi implements IRequestApi {
    private int type;

    @Override
    public String getApi() {
        return "banner/list";
    }

    public BannerDataApi setType(int type) {
        this.type = type;
        return this;
    }

    public static class BannerData {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
