/*
 * Feedback screen: the submit click posts the trimmed text with the stored token, and the screen
 * closes when the reply code is 200.
 */
package com.dravevio.navigation.ui.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevio.navigation.BaseApp;
import com.dravevio.navigation.R;
import com.dravevio.navigation.base.BaseActivity;
import com.dravevio.navigation.retrofit.RetrofitClient;
import com.dravevio.navigation.retrofit.RxUtils;
import com.dravevio.navigation.utils.LogUtils;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        RetrofitClient.getInstance().createApi().feedback(BaseApp.token, content)
                .compose(RxUtils.io_main()).subscribe(result -> {
            // The server message is toasted for any code, so a rejection stays on screen with its
            // reason; transport failures only reach the log.
            showToastMsg(result.message);
            if (result.code == 200) finish();
        }, throwable -> LogUtils.e(throwable.toString()));
    }
}
