/*
 * Shows a non-cancelable consent dialog. Its text links to the user agreement and privacy policy
 * pages, and its two buttons report agree or exit to a listener. Views are bound with ButterKnife
 * when the view is created, and each link opens NormalBrowserActivity with an address from
 * HttpConfig. The window width is reset on every resume. Callers create the dialog with init(),
 * set the listener, then show it.
 */
package com.it.lepandiscount.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.common.activity.NormalBrowserActivity;
import com.it.lepandiscount.net.HttpConfig;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.Objects;

public class PolicyDialog extends DialogFragment {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_dis_agree)
    TextView tv_dis_agree;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    /**
     * Must be set before the user taps a button. While it is null, both buttons do nothing and the
     * dialog stays open.
     */
    private OnPolicyDialogClickListener listener;

    public void setOnPolicyDialogClickListener(OnPolicyDialogClickListener listener) {
        this.listener = listener;
    }

    public static PolicyDialog init() {
        return new PolicyDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (Objects.requireNonNull(getDialog()).getWindow() != null) {
                // Width is the screen width minus 72dp. On a 1080px screen at density 3 that is
                // 1080 − 216 = 864px, and the height wraps the content.
                Objects.requireNonNull(getDialog().getWindow()).setLayout(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(72), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_policy, null);
        ButterKnife.bind(this, root);
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false);

        SpannableString spannableString = new SpannableString("我们根据相关法律制定了《用户使用协议》和《隐私政策》，请点击同意之前仔细阅读并充分理解相关条款。");
        // The span offsets index into this exact string, so any edit to the text means recounting
        // them.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NormalBrowserActivity.startNormalBrowserActivity(getActivity(), HttpConfig.USER_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F3BF44"));
                ds.setUnderlineText(false);
            }
        }, 11, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NormalBrowserActivity.startNormalBrowserActivity(getActivity(), HttpConfig.PRIVACY_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F3BF44"));
                ds.setUnderlineText(false);
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_content.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans never receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_dis_agree.setOnClickListener(v -> {
            if (listener != null) {
                // In both buttons, dismiss() is called before the listener callback.
                dismiss();
                listener.onExitClick();
            }
        });

        tv_agree.setOnClickListener(v -> {
            if (listener != null) {
                dismiss();
                listener.onAgreeClick();
            }
        });
        return root;
    }

    public interface OnPolicyDialogClickListener {
        void onAgreeClick();
        void onExitClick();
    }
}
