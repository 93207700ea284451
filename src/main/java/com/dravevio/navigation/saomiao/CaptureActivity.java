/*
 * Only inflates activity_capture through BaseActivity's onCreate and adds no behaviour of its own.
 */
package com.dravevio.navigation.saomiao;

import com.dravevio.navigation.R;
import com.dravevio.navigation.base.BaseActivity;

//扫码上报还没有写（超出了体积上限），这里只是调用方能打开的页面
public class CaptureActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }
}
