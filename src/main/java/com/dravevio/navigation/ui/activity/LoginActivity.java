/*
 * Login screen: a token restored at startup skips straight to MainActivity. Otherwise the login
 * click posts the phone and password, and a successful reply stores the new token before
 * MainActivity opens.
 */
package com.dravevio.navigation.ui.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevio.navigation.BaseApp;
import com.dravevio.navigation.R;
import com.dravevio.navigation.base.BaseActivity;
import com.dravevio.navigation.retrofit.BaseObjObserver;
import com.dravevio.navigation.retrofit.RetrofitClient;
import com.dravevio.navigation.retrofit.RxUtils;
import com.dravevio.navigation.ui.bean.UserInfoBean;
import com.dravevio.navigation.utils.SharedPreferencesUtil;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Runs inside BaseActivity.onCreate after binding; an empty token means there is no saved
        // login, so the form stays.
        if (!isEmpty(BaseApp.token)) {
            toActivity(MainActivity.class);
            finish();
        }
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        String phone = etPhone.getText().toString().trim();
        // Unlike the phone, the password is not trimmed, so surrounding spaces are sent.
        String password = etPassword.getText().toString();
        RetrofitClient.getInstance().createApi().login(phone, password)
                .compose(RxUtils.io_main()).subscribe(new BaseObjObserver<UserInfoBean>(activity, "登录中..") {
            @Override
            protected void onHandleSuccess(UserInfoBean login) {
                // Preferences keep the login for the next start, and the static field makes later
                // requests use the token at once.
                SharedPreferencesUtil.getInstance().putString("token", login.getToken());
                BaseApp.token = login.getToken();
                toActivity(MainActivity.class);
                finish();
            }
        });
    }
}
