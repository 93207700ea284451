/*
 * Home screen for a signed-in worker. On start it sends four separate requests: the sign-in state,
 * the profile, the attendance counts and the early-leave reasons, and each response is handled on
 * the main thread through RxUtils.io_main(). The status button reads the shared isSign field to
 * choose between signing in, signing out, or asking for an early-leave reason. Each sign call
 * reloads the state and the counts afterwards. Strings posted on EventBus that describe a task
 * open a dialog that can start the scanner; the subscription is made in initView and removed in
 * onDestroy.
 */
package com.dravevio.navigation.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravevio.navigation.BaseApp;
import com.dravevio.navigation.R;
import com.dravevio.navigation.base.BaseActivity;
import com.dravevio.navigation.retrofit.BaseObjObserver;
import com.dravevio.navigation.retrofit.HttpResult;
import com.dravevio.navigation.retrofit.RetrofitClient;
import com.dravevio.navigation.retrofit.RxUtils;
import com.dravevio.navigation.saomiao.CaptureActivity;
import com.dravevio.navigation.ui.adapter.ReasonAdapter;
import com.dravevio.navigation.ui.bean.IsSignBean;
import com.dravevio.navigation.ui.bean.ReasonBean;
import com.dravevio.navigation.ui.bean.SignInfoBean;
import com.dravevio.navigation.ui.bean.TaskBean;
import com.dravevio.navigation.ui.bean.UserInfoBean;
import com.dravevio.navigation.utils.LogUtils;
import com.dravevio.navigation.utils.SharedPreferencesUtil;
import com.dravevio.navigation.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.tv_sign_in_days)
    TextView tvSignInDays;
    @BindView(R.id.tv_late)
    TextView tvLateNum;
    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarlyNum;
    @BindView(R.id.tv_no_sign_in)
    TextView tvNoSignInNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_work_years)
    TextView tvWorkYears;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sign_in_time)
    TextView tvSignInTime;
    @BindView(R.id.tv_qiandao)
    TextView tvNoSignInMsg;
    @BindView(R.id.tv_sign_in_msg)
    TextView tvSignInMsg;
    /**
     * Reason texts offered in the early-leave dialog. Only getReason fills this list, and
     * ReasonAdapter is built on it, so it stays empty until that request returns a non-empty list.
     */
    List<String> reasonList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registration is needed so taskEvent can receive posted String events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from keeping this instance and delivering task events
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The four requests do not depend on each other and may finish in any order. Each one
        // writes only its own views, and isSign() also sets the state that the status button
        // reads.
        isSign();
        userInfo();
        getSign();
        getReason();

    }

    @Override
    public void configViews() {

    }

    @OnClick({R.id.img_history, R.id.tv_status, R.id.tv_feedback, R.id.tv_exit, R.id.img_main_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_main_info:
                //任务列表
                toActivity(TaskListActivity.class);
                break;
            case R.id.img_history:
                //历史记录
                toActivity(RouteActivity.class);
                break;
            // Uses the state last loaded by isSign(). State 0 signs in. State 1 signs out at once
            // if the end time is reached, or opens the reason dialog before it. State 2 (resting)
            // does nothing. The field holds 0 until the first state response arrives.
            case R.id.tv_status:
                //状态
                if (isSign == 0) {
                    //更新状态 0 未签到 1 已签到 2 下班休息
                    //上班签到
                    sign(1, "");
                } else if (isSign == 1) {
                    //下班签退
                    if (isEarlyLeave()) {
                        // Reached only when the current HHmm is at or past BaseApp.endTime, so the
                        // sign-out is sent without a reason.
                        sign(2, "");
                    } else {
                        //早退，选择原因
                        reasonDialog();
                    }
                }
                break;
            case R.id.tv_feedback:
                //意见反馈
                toActivity(FeedBackActivity.class);
                break;
            // Both the stored token and the in-memory BaseApp.token are cleared, so later requests
            // carry no token. finish() closes this screen after the login screen is opened.
            case R.id.tv_exit:
                //退出登录
                SharedPreferencesUtil.getInstance().putString("token", "");
                BaseApp.token = "";
                toActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * 更新状态
     * type 1 上班签到 2 下班签退
     */
    private void sign(int type, String reason) {
        // Type 1 signs in and type 2 signs out. The reason is empty except for an early sign-out
        // confirmed in reasonDialog.
        RetrofitClient.getInstance().createApi().sign(BaseApp.token, type, reason)
                .compose(RxUtils.io_main()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult result) throws Exception {
                // Code 200 shows the server's message and code 300 opens the late dialog. Any
                // other code shows nothing.
                if (result.code == 200) {
                    //签到成功
                    showToastMsg(result.message);
                } else if (result.code == 300) {
                    lateDialog();
                }
                // The state and counts are reloaded for every response that reaches this consumer,
                // whatever its code, so the button and figures follow the server. A failed request
                // is only logged and reloads nothing.
                isSign();
                getSign();
            }
        }, throwable -> LogUtils.e(throwable.toString()));
    }

    /**
     * 是否可以签退
     *
     * @return true 可以 false 不可以
     */
    private boolean isEarlyLeave() {
        //是否可以签退
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());
        String[] strs = format.split(" ");
        // The pattern "yyyy-MM-dd HH:mm:ss" fixes strs[1], strs2[0] (hour) and strs2[1] (minute).
        String[] strs2 = strs[1].split(":");
        String currentTime = strs2[0] + strs2[1];  //当前时间
        //签退时间
        String[] strs3 = BaseApp.endTime.split(":");
        String endTime = strs3[0] + strs3[1];
        // HHmm is compared; true (sign-out allowed) from endTime on.
        int current = Integer.valueOf(currentTime) - Integer.valueOf(endTime);

        LogUtils.e("当前时间:" + currentTime + "--------下班时间:" + endTime + "--------是否可以下班:" + (current >= 0));
        //大于等于零可以下班 否则不可以下班
        return current >= 0;
    }

    /**
     * 是否签到
     */
    private void isSign() {
        // Fetches today's sign state and passes it to setSignInfo, which stores it in isSign for
        // the click handler and redraws the status area.
        RetrofitClient.getInstance().createApi().isSign(BaseApp.token)
                .compose(RxUtils.io_main()).subscribe(new BaseObjObserver<IsSignBean>(activity) {
            @Override
            protected void onHandleSuccess(IsSignBean bean) {
                //设置签到信息
                setSignInfo(bean);
            }
        });
    }

    /**
     * Last sign state from the server: 0 not signed in, 1 signed in, 2 off work. onViewClicked
     * reads it. It holds the int default 0 until setSignInfo first runs.
     */
    private int isSign;

    /**
     * 设置签到信息
     * 状态 0 未签到 1 已签到 2 下班休息
     */
    private void setSignInfo(IsSignBean isSignBean) {
        isSign = isSignBean.getSign();
        if (isSign == 0) {
            //显示 未签到 隐藏 已签到时间
            tvNoSignInMsg.setVisibility(View.VISIBLE);
            tvSignInTime.setVisibility(View.GONE);
            tvSignInMsg.setVisibility(View.GONE);
            //上班
            tvStatus.setText("上班\n签到");
        } else if (isSign == 1) {
            //显示 已签到时间
            tvNoSignInMsg.setVisibility(View.GONE);
            tvSignInTime.setVisibility(View.VISIBLE);
            tvSignInMsg.setVisibility(View.VISIBLE);
            //下班
            tvStatus.setText("下班\n签退");
            tvSignInTime.setText(isSignBean.getSign_time());
            // A grey background marks that sign-out would still be early. It is decided only when
            // the state loads, not again as the clock passes the end time.
            if (!isEarlyLeave()) {
                tvStatus.setBackgroundResource(R.drawable.coner_gray);
            } else {
                tvStatus.setBackgroundResource(R.drawable.coner_gloal_all);
            }
            // A late value of 1 shows the late message. Any other value shows the on-time message.
            if (isSignBean.getLate() == 1) {
                //迟到
                tvSignInMsg.setText("您今天迟到了，下次注意哦~");
            } else {
                tvSignInMsg.setText("今天打卡很准时哦~明天继续保持");
            }
        } else if (isSign == 2) {
            // State 2 reuses the not-signed-in label to show the rest text and turns the button
            // grey. The click handler ignores this state.
            tvNoSignInMsg.setVisibility(View.VISIBLE);
            tvNoSignInMsg.setText("下班休息。");
            tvSignInTime.setVisibility(View.GONE);
            tvSignInMsg.setVisibility(View.GONE);

            //下班
            tvStatus.setText("下班\n休息");
            tvStatus.setBackgroundResource(R.drawable.coner_gray);
        }
    }

    private void userInfo() {
        RetrofitClient.getInstance().createApi().userInfo(BaseApp.token)
                .compose(RxUtils.io_main()).subscribe(new BaseObjObserver<UserInfoBean>(activity, "加载中..") {
            @Override
            protected void onHandleSuccess(UserInfoBean bean) {
                //设置用户数据
                setUserData(bean);
            }
        });
    }

    private void setUserData(UserInfoBean bean) {
        tvName.setText(bean.getUser_nickname());
        // The avatar path from the server is appended to a fixed host. If loading fails, the
        // default avatar is shown.
        Glide.with(this).load("http://img.example" + bean.getAvatar()).error(R.mipmap.avatar_default).into(imgAvatar);
        tvPhone.setText(bean.getUser_login());
        tvAge.setText(bean.getAge());
        tvWorkYears.setText(bean.getWork_years());
        tvWorkType.setText(bean.getWork_type());
        int sex = bean.getSex();
        // 0 hides the sex icon, and 1 or 2 pick the matching image. Any other value leaves the
        // icon as the layout defines it.
        if (sex == 0) {
            imgSex.setVisibility(View.GONE);
        } else if (sex == 1) {
            imgSex.setImageResource(R.mipmap.man);
        } else if (sex == 2) {
            imgSex.setImageResource(R.mipmap.woman);
        }
    }

    private void getSign() {
        RetrofitClient.getInstance().createApi().getsign(BaseApp.token)
                .compose(RxUtils.io_main()).subscribe(new BaseObjObserver<SignInfoBean>(activity, "加载中..") {
            @Override
            protected void onHandleSuccess(SignInfoBean bean) {
                //设置签到统计
                setSignData(bean);
            }
        });
    }

    private void setSignData(SignInfoBean bean) {
        tvSignInDays.setText(bean.getNormal() + "天");
        tvLateNum.setText(bean.getLate() + "次");
        tvLeaveEarlyNum.setText(bean.getZaotui() + "次");
        tvNoSignInNum.setText(bean.getNocard() + "次");
        // Joining with an empty string hands setText a String, so it shows the number as text.
        // Passing a bare int would make setText look it up as a resource id.
        tvCollectNum.setText(bean.getNums() + "");
    }

    private void getReason() {
        // The reason request is sent with an empty argument. A null or empty reply keeps whatever
        // reasons were loaded before.
        RetrofitClient.getInstance().createApi().reason("")
                .compose(RxUtils.io_main()).subscribe(new BaseObjObserver<List<ReasonBean>>(activity) {
            @Override
            protected void onHandleSuccess(List<ReasonBean> list) {
                if (!isEmpty(list)) {
                    reasonList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        reasonList.add(list.get(i).getReason());
                    }
                }
            }
        });

    }

    /**
     * 迟到弹出框
     */
    private void lateDialog() {
        View view = View.inflate(this, R.layout.dialog_late, null);
        // Shown after a sign call answered with code 300. Only the close image dismisses it.
        final Dialog dialog = new Dialog(this, R.style.wx_dialog);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 早退弹出框 选择原因
     */
    private void reasonDialog() {
        View view = View.inflate(this, R.layout.dialog_reason, null);
        MyGridView gridView = view.findViewById(R.id.gridView);
        // The confirm button reads adapter.reason when it is tapped, so the selection kept by
        // ReasonAdapter decides what is sent.
        final ReasonAdapter adapter = new ReasonAdapter(activity, reasonList, -1);
        gridView.setAdapter(adapter);
        final Dialog dialog = new Dialog(this, R.style.wx_dialog);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = adapter.reason;
                // With no reason chosen, a prompt is shown and the dialog stays open. Otherwise a
                // type 2 sign-out is sent with the reason and the dialog closes.
                if (isEmpty(reason)) {
                    showToastMsg("请选择原因");
                    return;
                }
                sign(2, reason);
                dialog.dismiss();
            }
        });
    }

    /**
     * Called on the main thread for every String posted to the default EventBus. Only non-empty
     * strings that contain user_number are parsed with Gson as a TaskBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskEvent(String json) {
        if (TextUtils.isEmpty(json)) return;
        if (json.contains("user_number")) {
            TaskBean taskBean = new Gson().fromJson(json, TaskBean.class);
            //显示任务弹出框
            taskDialog(taskBean);
        }
    }


    //任务弹出框
    private void taskDialog(final TaskBean taskBean) {
        View view = View.inflate(this, R.layout.dialog_task, null);
        final Dialog dialog = new Dialog(this, R.style.wx_dialog);
        dialog.setContentView(view);
        dialog.show();
        TextView peopleNo = view.findViewById(R.id.tv_task_people_no);
        TextView carNo = view.findViewById(R.id.tv_task_car_no);
        TextView tvNum = view.findViewById(R.id.tv_task_laji_num);
        peopleNo.setText("驾驶人员编号:" + taskBean.getUser_number());
        carNo.setText("驾驶车辆编号:" + taskBean.getCar_number());
        tvNum.setText("垃圾桶数量:" + taskBean.getTrash_number());

        view.findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the scanner with the task id as a String extra and request code 100, the
                // same as TaskListActivity. The task dialog stays open behind it.
                Intent scanIntent = new Intent(getActivity(),
                        CaptureActivity.class);
                scanIntent.putExtra("id", taskBean.getId() + "");
                startActivityForResult(scanIntent, 100);
            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
