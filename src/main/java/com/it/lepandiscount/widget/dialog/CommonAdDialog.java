/*
 * Dialog fragment that shows one ad image, loaded with Glide from the URL given to init. Taps on
 * the image and on the close view are passed to the listener together with the dialog. The dialog
 * never dismisses itself, so the listener decides what each tap does.
 */
package com.it.lepandiscount.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;

/**
 * 图片广告弹窗：点图片为 onPointClick，点关闭为 onDismissClick
 */
public class CommonAdDialog extends DialogFragment {

    /**
     * Plain field, so a recreated dialog has no listener until one is set again, and taps are then
     * ignored.
     */
    private OnDialogClickListener listener;

    /**
     * The URL goes into the arguments, which the fragment manager keeps when it recreates the
     * dialog; onCreateView needs them, so create the dialog through this method.
     */
    public static CommonAdDialog init(String img) {
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        CommonAdDialog dialog = new CommonAdDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_common_ad, container, false);
        ImageView iv_ad = root.findViewById(R.id.iv_ad);
        Glide.with(this).load(getArguments().getString("img")).into(iv_ad);
        iv_ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPointClick(this);
            }
        });
        root.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismissClick(this);
            }
        });
        return root;
    }

    public interface OnDialogClickListener {
        void onDismissClick(CommonAdDialog dialog);

        void onPointClick(CommonAdDialog dialog);
    }
}
