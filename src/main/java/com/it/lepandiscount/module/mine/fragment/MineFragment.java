/*
 * Drives the personal-center tab. It shows login-dependent sections, the user's profile and wallet
 * figures, two ad areas and a grid of order-type links, and sends taps to web pages, login or
 * settings. loadUserData is the single reload entry, called on first setup, on resume, when the
 * fragment is shown again and on pull-to-refresh. It first sets the layout for the current login
 * state and, only when logged in, starts four independent requests. The profile request chains the
 * wallet request, and only those two end a pull-to-refresh; the ad and order requests never touch
 * the refresh indicator. Ad targets travel as view tags holding URL strings that onClick reads
 * back.
 */
package com.it.lepandiscount.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.api.BannerDataApi;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.mine.activity.SettingActivity;
import com.it.lepandiscount.module.mine.adapter.OrderTypeAdapter;
import com.it.lepandiscount.module.mine.api.OrderConfigApi;
import com.it.lepandiscount.module.mine.api.UserDataApi;
import com.it.lepandiscount.module.mine.api.WalletDataApi;
import com.it.lepandiscount.module.mine.bean.OrderTypeDataBean;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class MineFragment extends BaseFragment {

    /**
     * No-argument factory; the tab's descriptor is supplied separately by getFragmentDataBean.
     */
    public static MineFragment init() {
        return new MineFragment();
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        // Supplies the base fragment with this tab's descriptor, built from the shown number,
        // title text and selector drawable.
        return new FragmentDataBean(3, "我的", R.drawable.mine_selector);
    }

    @BindView(R.id.tv_open_vip)
    TextView tv_open_vip;
    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_vip_label)
    TextView tv_vip_label;
    @BindView(R.id.rl_open_vip_label)
    RelativeLayout rl_open_vip_label;
    @BindView(R.id.tv_show_can_get)
    TextView tv_show_can_get;
    @BindView(R.id.tv_show_wait_in)
    TextView tv_show_wait_in;
    @BindView(R.id.tv_show_total_save)
    TextView tv_show_total_save;
    @BindView(R.id.ll_server_help)
    LinearLayout ll_server_help;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_get_money_setting)
    LinearLayout ll_get_money_setting;

    @BindView(R.id.rlv_order_list)
    RecyclerView rlv_order_list;
    @BindView(R.id.ll_red_pack_ad)
    LinearLayout ll_red_pack_ad;
    @BindView(R.id.iv_red_pack_ad)
    ImageView iv_red_pack_ad;
    @BindView(R.id.ll_can_get)
    LinearLayout ll_can_get;
    @BindView(R.id.ll_wait_in)
    LinearLayout ll_wait_in;
    @BindView(R.id.ll_total_save)
    LinearLayout ll_total_save;
    @BindView(R.id.tv_login_action)
    TextView tv_login_action;
    @BindView(R.id.ll_order_group)
    LinearLayout ll_order_group;
    @BindView(R.id.ll_setting_group)
    LinearLayout ll_setting_group;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.ll_three_ad)
    LinearLayout ll_three_ad;
    @BindView(R.id.iv_three_ad_1)
    ImageView iv_three_ad_1;
    @BindView(R.id.iv_three_ad_2)
    ImageView iv_three_ad_2;
    @BindView(R.id.iv_three_ad_3)
    ImageView iv_three_ad_3;

    /**
     * Created in initData and dereferenced in initListener, so initData must run first.
     */
    private OrderTypeAdapter orderTypeAdapter;

    @Override
    protected void initData() {
        // Order types are laid out three per row; five entries, for example, give one row of three
        // and one of two.
        rlv_order_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        orderTypeAdapter = new OrderTypeAdapter(getActivity());
        rlv_order_list.setAdapter(orderTypeAdapter);

        // The classic header is what the user sees while loadUserData runs on a pull.
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        srl_refresh.setRefreshHeader(classicsHeader);

        // First load; later loads come from onResume, onHiddenChanged and pull-to-refresh.
        loadUserData();
    }

    /**
     * Showing or hiding a fragment does not call onResume, so becoming visible again triggers a
     * reload here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserData();
        }
    }

    /**
     * Reloads on every resume, e.g. after returning from login or settings, so a login or logout
     * made there changes the visible sections.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserData();
    }

    private void loadUserData() {
        // The application's login payload is the only login signal used on this screen.
        boolean isLogin = MyApplication.getInstance().getLoginBackData() != null;
        updateLoginStatus(isLogin);

        // When logged out nothing is requested; updateLoginStatus has already disabled
        // pull-to-refresh, so no refresh is left waiting for a callback.
        if (isLogin) {
            loadUserDataFromNet();
            loadCommonAdData();
            loadSettingAdData();
            loadOrderListConfigFromNet();
        }
    }

    /**
     * Requests banner type 15 for the single ad strip; only the first entry is used, so a list of
     * three shows just item 0.
     */
    private void loadSettingAdData() {
        EasyHttp.get(this).api(new BannerDataApi().setType(15)).request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
            @Override
            public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                if (result.getData().size() > 0) {
                    ll_red_pack_ad.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(result.getData().get(0).getImg()).into(iv_red_pack_ad);
                    // The link is kept on the container's tag so the ll_red_pack_ad case in
                    // onClick can open it.
                    ll_red_pack_ad.setTag(result.getData().get(0).getUrl());
                } else {
                    ll_red_pack_ad.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, leaving the strip as it was.
            @Override
            public void onFail(Exception e) {

            }
        });
    }

    private void loadCommonAdData() {
        // Requests banner type 14. The three-image row is shown only when at least three entries
        // arrive: with two or fewer the whole row is hidden, and with more than three only the
        // first three are used.
        EasyHttp.get(this).api(new BannerDataApi().setType(14)).request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
            @Override
            public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                if (result.getData().size() >= 3) {
                    ll_three_ad.setVisibility(View.VISIBLE);

                    Glide.with(getActivity()).load(result.getData().get(0).getImg()).into(iv_three_ad_1);
                    // Each image carries its own URL in its tag, read back by the matching onClick
                    // case.
                    iv_three_ad_1.setTag(result.getData().get(0).getUrl());
                    Glide.with(getActivity()).load(result.getData().get(1).getImg()).into(iv_three_ad_2);
                    iv_three_ad_2.setTag(result.getData().get(1).getUrl());
                    Glide.with(getActivity()).load(result.getData().get(2).getImg()).into(iv_three_ad_3);
                    iv_three_ad_3.setTag(result.getData().get(2).getUrl());
                } else {
                    ll_three_ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Only switches visibility and the refresh setting; the profile and wallet text are filled by
     * the network callbacks.
     */
    private void updateLoginStatus(boolean isLogin) {
        if (isLogin) {
            srl_refresh.setEnableRefresh(true);
            tv_vip_label.setVisibility(View.VISIBLE);
            ll_order_group.setVisibility(View.VISIBLE);
            ll_setting_group.setVisibility(View.VISIBLE);
            tv_login_action.setVisibility(View.GONE);
        } else {
            // Disabling refresh when logged out stops pull-to-refresh from calling loadUserData,
            // which would make no request and so never finish the refresh.
            srl_refresh.setEnableRefresh(false);
            // The username is reset to a placeholder here because only the profile callback ever
            // sets it.
            tv_username.setText("暂未登录");
            tv_vip_label.setVisibility(View.GONE);
            ll_order_group.setVisibility(View.GONE);
            ll_setting_group.setVisibility(View.GONE);
            tv_login_action.setVisibility(View.VISIBLE);
            // Only the three-image row is hidden here; the single ad strip keeps its last
            // visibility.
            ll_three_ad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        tv_open_vip.setOnClickListener(this);
        ll_server_help.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_get_money_setting.setOnClickListener(this);
        ll_red_pack_ad.setOnClickListener(this);
        ll_can_get.setOnClickListener(this);
        ll_wait_in.setOnClickListener(this);
        ll_total_save.setOnClickListener(this);
        iv_three_ad_1.setOnClickListener(this);
        iv_three_ad_2.setOnClickListener(this);
        iv_three_ad_3.setOnClickListener(this);
        tv_login_action.setOnClickListener(this);
        // Each order-type cell opens the link carried by its tapped bean in the in-app browser.
        orderTypeAdapter.setOnOrderTypeClickListener(orderTypeDataBean -> {
            BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), orderTypeDataBean.getLink());
        });
        // A pull reruns the full load; the profile or wallet callback then finishes the refresh.
        srl_refresh.setOnRefreshListener(refreshLayout -> {
            loadUserData();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_three_ad_1:
                // The tag is null until the ad request has succeeded, so an early tap does
                // nothing.
                Object tag = iv_three_ad_1.getTag();
                if (tag != null) {
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String) tag);
                }
                break;
            case R.id.iv_three_ad_2:
                Object tag2 = iv_three_ad_2.getTag();
                if (tag2 != null) {
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String) tag2);
                }
                break;
            case R.id.iv_three_ad_3:
                Object tag3 = iv_three_ad_3.getTag();
                if (tag3 != null) {
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String) tag3);
                }
                break;
            case R.id.tv_login_action:
                LoginActivity.startLoginActivity((BaseActivity) getActivity());
                break;
            // All three wallet figures open the same wallet page.
            case R.id.ll_can_get:
            case R.id.ll_wait_in:
            case R.id.ll_total_save:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.WALLET_URL);
                break;
            case R.id.ll_red_pack_ad:
                Object tag1 = ll_red_pack_ad.getTag();
                if (tag1 != null) {
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), (String) tag1);
                }
                break;
            case R.id.ll_setting:
                SettingActivity.startSettingActivity((BaseActivity) getActivity());
                break;
            case R.id.ll_get_money_setting:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.WITHDRAWAL_SETTINGS_URL);
                break;
            case R.id.tv_open_vip:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.OPEN_VIP_URL);
                break;
            case R.id.ll_server_help:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.CUSTOMER_SERVICE_URL);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Stores the profile application-wide before drawing it, then chains the wallet request, so
     * the wallet result decides when a successful refresh finishes.
     */
    private void loadUserDataFromNet() {
        EasyHttp.get(this).api(new UserDataApi()).request(new OnHttpListener<HttpData<UserDataApi.UserData>>() {
            @Override
            public void onSucceed(HttpData<UserDataApi.UserData> result) {
                MyApplication.getInstance().setUserData(result.getData());

                // The demo head drawable is shown while the avatar loads and if the load fails.
                Glide.with(getActivity()).load(result.getData().getAvatar())
                        .placeholder(R.drawable.head_icon_demo).error(R.drawable.head_icon_demo)
                        .into(iv_head_icon);
                tv_username.setText(result.getData().getNickname());
                // The VIP flag sets the label text and hides the open-VIP prompt for members.
                if (result.getData().isVip()) {
                    tv_vip_label.setText("云享会员");
                    rl_open_vip_label.setVisibility(View.GONE);
                } else {
                    tv_vip_label.setText("普通用户");
                    rl_open_vip_label.setVisibility(View.VISIBLE);
                }

                loadWalletDataFromNet();
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
                // A failed profile load means the wallet request is never made, so the refresh has
                // to be ended as failed here.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(false);
                }
            }
        });
    }

    private void loadWalletDataFromNet() {
        EasyHttp.get(this).api(new WalletDataApi()).request(new OnHttpListener<HttpData<WalletDataApi.WalletData>>() {
            @Override
            public void onSucceed(HttpData<WalletDataApi.WalletData> result) {
                // A null wallet payload leaves the previous figures on screen, yet the refresh
                // still ends as successful.
                if (result.getData() != null) {
                    tv_show_can_get.setText(result.getData().getMoney());
                    tv_show_wait_in.setText(result.getData().getWaitMoney());
                    tv_show_total_save.setText(result.getData().getTotalMoney());
                }

                // The isRefreshing check skips finishing when the load came from resume, setup or
                // being shown again rather than from a pull.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(true);
                }
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(false);
                }
            }
        });
    }

    private void loadOrderListConfigFromNet() {
        // On success the server's list goes to the adapter; on failure only a toast is shown.
        EasyHttp.get(this).api(new OrderConfigApi()).request(new OnHttpListener<HttpData<List<OrderTypeDataBean>>>() {
            @Override
            public void onSucceed(HttpData<List<OrderTypeDataBean>> result) {
                orderTypeAdapter.setOrderTypeDataBeans(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }
}
