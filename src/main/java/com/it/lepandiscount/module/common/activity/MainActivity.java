/*
 * Builds the home screen with a bottom tab bar. Four tab fragments are each put in the slot given
 * by their own FragmentDataBean index and added to one container in a single transaction, with all
 * but index 0 hidden, and one tab view is inflated per fragment. fragments, tabViews and
 * currentIndex together record which tab is showing, and switchContent swaps the hidden and shown
 * fragments. Until agreement stores a policy_agree flag, a policy dialog appears; agreeing saves
 * the flag and exiting closes the screen.
 */
package com.it.lepandiscount.module.common.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.home.fragment.HomeFragment;
import com.it.lepandiscount.module.mine.fragment.MineFragment;
import com.it.lepandiscount.module.rights.fragment.RightsFragment;
import com.it.lepandiscount.module.shopping.fragment.ShoppingFragment;
import com.it.lepandiscount.widget.dialog.PolicyDialog;

/**
 * 主页：四个 tab fragment 只添加一次，切换时显示或隐藏；首次启动先同意隐私政策
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed by each fragment's declared index, so the indices must be 0 to 3 and distinct; a
     * duplicate overwrites a slot and leaves another null, and adding that null tab view to the
     * bar then fails.
     */
    private final BaseFragment[] fragments = new BaseFragment[4];
    private final View[] tabViews = new View[4];
    /**
     * Starts at 0, matching the fragment left visible and the tab marked selected in initData.
     */
    private int currentIndex;

    /**
     * Tab setup still happens in BaseActivity.onCreate through initData, so a rebuilt activity
     * adds four fresh fragments and starts on tab 0.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //重建时不恢复旧的 tab 和弹窗，由 initData 重新添加
        super.onCreate(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        LinearLayout ll_tabs = findViewById(R.id.ll_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseFragment fragment : new BaseFragment[]{HomeFragment.init(), RightsFragment.init(), ShoppingFragment.init(), MineFragment.init()}) {
            FragmentDataBean tabData = fragment.getTabData();
            // The slot comes from the fragment, not from the loop order; for example
            // RightsFragment declares 1 and always lands in fragments[1].
            fragments[tabData.getIndex()] = fragment;
            transaction.add(R.id.fl_content, fragment);
            // Only index 0 stays visible, which matches currentIndex starting at 0.
            if (tabData.getIndex() != 0) {
                transaction.hide(fragment);
            }

            // Inflated with the bar as parent for layout params but not attached; the views are
            // attached after the loop.
            View tabView = LayoutInflater.from(this).inflate(R.layout.main_tab_item, ll_tabs, false);
            ((ImageView) tabView.findViewById(R.id.iv_tab_icon)).setImageResource(tabData.getIconSelector());
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(tabData.getTitle());
            tabView.setOnClickListener(v -> switchContent(tabData.getIndex()));
            tabViews[tabData.getIndex()] = tabView;
        }
        // Added after the loop so the bar order follows the declared indices, not the order the
        // fragments were created in.
        for (View tabView : tabViews) {
            ll_tabs.addView(tabView);
        }
        // Runs synchronously, so all four fragments are attached before a tab tap can call
        // switchContent, which hides and shows them.
        transaction.commitNow();
        // The selected state is what the tab icon selectors and title react to.
        tabViews[0].setSelected(true);

        if (mmkv.getString("policy_agree", "").isEmpty()) {
            PolicyDialog policyDialog = PolicyDialog.init();
            policyDialog.setOnPolicyDialogClickListener(new PolicyDialog.OnPolicyDialogClickListener() {
                @Override
                public void onAgreeClick() {
                    // Only whether a value is present is checked, so any non-empty value counts as
                    // agreement.
                    mmkv.putString("policy_agree", "1");
                }

                @Override
                public void onExitClick() {
                    // Declining closes the main screen, so the app cannot be used without
                    // agreeing.
                    finish();
                }
            });
            policyDialog.show(getSupportFragmentManager(), "policy");
        }
    }

    @Override
    protected void initListener() {
    }

    public void switchContent(int index) {
        // Tapping the current tab does nothing; for example, while on tab 2 a tap on tab 2 returns
        // here with no transaction.
        if (index == currentIndex) {
            return;
        }
        // Hide and show keep every fragment and its view alive, so each tab keeps its loaded data
        // and scroll position between switches.
        getSupportFragmentManager().beginTransaction().hide(fragments[currentIndex]).show(fragments[index]).commitNow();
        tabViews[currentIndex].setSelected(false);
        tabViews[index].setSelected(true);
        // Updated last, so the next call hides the fragment that is showing now.
        currentIndex = index;
    }
}
