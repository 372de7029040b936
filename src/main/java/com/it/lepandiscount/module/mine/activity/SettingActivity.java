/*
 * Shows a settings screen that opens three web pages, displays a fixed version label and lets a
 * logged-in user log out. The base activity supplies the layout and status-bar style through the
 * overridden hooks. initListener routes five views' clicks to onClick, and initData uses the
 * application-wide login data to decide whether the logout entry is shown. Logout posts to the
 * server and, only on success, clears the stored login data, user data and saved token before
 * closing the screen.
 */
package com.it.lepandiscount.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.NormalBrowserActivity;
import com.it.lepandiscount.module.mine.api.LogoutApi;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;

public class SettingActivity extends BaseActivity {

    /**
     * Static entry point so callers need not build the intent; it carries no extras.
     */
    public static void startSettingActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, SettingActivity.class);
        baseActivity.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_about_use)
    RelativeLayout rl_about_use;
    @BindView(R.id.rl_user_aggrement)
    RelativeLayout rl_user_aggrement;
    @BindView(R.id.rl_privity)
    RelativeLayout rl_privity;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    /**
     * The version text is not registered, so tapping it does nothing.
     */
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        rl_about_use.setOnClickListener(this);
        rl_user_aggrement.setOnClickListener(this);
        rl_privity.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_version_name.setText("1.0.11");
        // A null login payload means there is no session, so the logout entry is hidden and
        // logoutAction cannot be reached.
        if (MyApplication.getInstance().getLoginBackData() != null) {
            tv_logout.setVisibility(View.VISIBLE);
        } else {
            tv_logout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_use:
                NormalBrowserActivity.startNormalBrowserActivity(this, HttpConfig.ABOUT_US_URL);
                break;
            case R.id.rl_privity:
                NormalBrowserActivity.startNormalBrowserActivity(this, HttpConfig.PRIVACY_AGREEMENT_URL);
                break;
            case R.id.rl_user_aggrement:
                NormalBrowserActivity.startNormalBrowserActivity(this, HttpConfig.USER_AGREEMENT_URL);
                break;
            case R.id.tv_logout:
                logoutAction();
                break;
        }

    }

    private void logoutAction() {
        // On failure the local login state is left untouched and only the error message is shown.
        EasyHttp.post(this).api(new LogoutApi()).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                // Both in-memory session objects and the persisted "login_token" entry are cleared
                // before finishing, so later checks of getLoginBackData see a logged-out state.
                MyApplication.getInstance().setLoginBackData(null);
                MyApplication.getInstance().setUserData(null);
                mmkv.remove("login_token");
                finish();
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isShowStatusBarLight() {
        return true;
    }
}
