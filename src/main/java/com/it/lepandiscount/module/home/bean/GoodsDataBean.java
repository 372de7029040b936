/*
 * One product, filled from JSON and passed between screens as a Parcelable. The constructor reads
 * the six strings in exactly the order writeToParcel writes them; if one order changes and the
 * other does not, values land in the wrong fields. Prices, rebate and coupon amount are kept as
 * strings.
 */
package com.it.lepandiscount.module.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品：图片、标题、原价、券后价、返利、券额
 */
public class GoodsDataBean implements Parcelable {
    private String pictUrl;
    private String title;
    private String zkFinalPrice;
    private String lwzkPrice;
    private String rebateMoney;
    private String couponAmount;

    protected GoodsDataBean(Parcel in) {
        pictUrl = in.readString();
        title = in.readString();
        zkFinalPrice = in.readString();
        lwzkPrice = in.readString();
        rebateMoney = in.readString();
        couponAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pictUrl);
        dest.writeString(title);
        dest.writeString(zkFinalPrice);
        dest.writeString(lwzkPrice);
        dest.writeString(rebateMoney);
        dest.writeString(couponAmount);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * getParcelableExtra uses this to rebuild the object in GoodsDetailsActivity; newArray lets
     * arrays of it be rebuilt too.
     */
    public static final Creator<GoodsDataBean> CREATOR = new Creator<GoodsDataBean>() {
        @Override
        public GoodsDataBean createFromParcel(Parcel in) {
            return new GoodsDataBean(in);
        }

        @Override
        public GoodsDataBean[] newArray(int size) {
            return new GoodsDataBean[size];
        }
    };

    public String getPictUrl() {
        return pictUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public String getLwzkPrice() {
        return lwzkPrice;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    public String getCouponAmount() {
        return couponAmount;
    }
}
