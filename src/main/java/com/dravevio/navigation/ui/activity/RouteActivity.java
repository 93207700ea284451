/*
 * Screen that hosts a BaseMapfragment, added to the R.id.map container under the tag map_fragment
 * when the view is set up, and titled as the history view in initData.
 */
package com.dravevio.navigation.ui.activity;

import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevio.navigation.R;
import com.dravevio.navigation.base.BaseActivity;
import com.dravevio.navigation.ui.BaseMapfragment;

/**
 * 路线规划
 */

public class RouteActivity extends BaseActivity {
    private FragmentManager mFragmentManager;
    private BaseMapfragment mapFragment;
    @BindView(R.id.center_title_tv)
    TextView mCenterTitleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    public void initView() {
        mapFragment = BaseMapfragment.getInstance(true);
        mFragmentManager = getSupportFragmentManager();
        // The fragment is added with the tag map_fragment each time initView runs.
        mFragmentManager.beginTransaction()
                .add(R.id.map, mapFragment, "map_fragment").commit();
    }

    @Override
    public void initData() {
        mCenterTitleTv.setText("历史记录");
    }

    @Override
    public void configViews() {

    }



    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // The back image only finishes this activity, which returns to the screen that opened it.
        finish();
    }
}
