/*
 * Observer for HttpResult streams: a 200 code hands the data to onHandleSuccess, and any other
 * code toasts the server message. An optional progress dialog or swipe refresh is cleared when the
 * stream ends or fails.
 */
package com.dravevio.navigation.retrofit;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dravevio.navigation.base.BaseActivity;
import com.dravevio.navigation.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObjObserver<T> extends DisposableObserver<HttpResult<T>> {
    private final BaseActivity activity;
    private ProgressDialog dialog;
    private SwipeRefreshLayout refresh;

    public BaseObjObserver(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseObjObserver(BaseActivity activity, String loading) {
        this(activity);
        // The dialog appears at construction, before the request is subscribed.
        dialog = ProgressDialog.show(activity, null, loading);
    }

    public BaseObjObserver(BaseActivity activity, SwipeRefreshLayout refresh) {
        this(activity);
        this.refresh = refresh;
    }

    protected abstract void onHandleSuccess(T t);

    @Override
    public void onNext(HttpResult<T> result) {
        if (result.code == 200) {
            onHandleSuccess(result.data);
        } else {
            activity.showToastMsg(result.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.toString());
        // Rx sends no onComplete after onError, so this call is what clears the dialog and the
        // refresh spinner; the failure itself is only logged.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (dialog != null) dialog.dismiss();
        if (refresh != null) refresh.setRefreshing(false);
    }
}
