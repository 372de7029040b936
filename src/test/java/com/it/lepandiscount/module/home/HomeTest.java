package com.it.lepandiscount.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.it.lepandiscount.AppTestCase;
import com.it.lepandiscount.R;
import com.it.lepandiscount.module.common.activity.MainActivity;

import org.junit.Test;

public class HomeTest extends AppTestCase {

    @Test
    public void startShowsHomeFromBackend() {
        MainActivity activity = launchMain();
        RecyclerView goods = activity.findViewById(R.id.rlv_goods);
        TabLayout tabs = activity.findViewById(R.id.tab_qy);
        waitFor(() -> goods.getAdapter().getItemCount() == 10 && tabs.getTabCount() == 2);
        assertEquals("吃喝玩乐", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.new_tab_title)).getText().toString());
    }
}
