/*
 * Base for the app's screens: onCreate inflates the subclass layout and binds the ButterKnife
 * fields and click handlers. It then runs initView, initData and configViews in that order, so
 * each hook already sees the bound views.
 */
package com.dravevio.navigation.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravevio.navigation.R;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    protected BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
        configViews();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void configViews() {
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public boolean isEmpty(List<?> list) {
        // A null list counts as empty, as a null string does in the overload above.
        return list == null || list.isEmpty();
    }

    /**
     * Needs a center_title_tv view in the current layout; otherwise the lookup gives null and
     * setText throws.
     */
    public void setCenterTitle(String title) {
        ((TextView) findViewById(R.id.center_title_tv)).setText(title);
    }
}
