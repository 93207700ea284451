/*
 * Drives the real screens under Robolectric against an in-process BackendServer. Each test logs in
 * through LoginActivity, first with a wrong password and then the right one, then builds
 * MainActivity and clicks through sign-in, sign-out, reasons, history, tasks and feedback. Server
 * fields and BaseApp.endTime are set before login to choose what each step meets.
 */
package com.dravevio.navigation.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dravevio.navigation.BaseApp;
import com.dravevio.navigation.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.LocalTime;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowDialog.getShownDialogs;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

//每个测试一个新的替身服务器和 EventBus，请求在当前线程完成
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Field initializers run before the constructor body, so the server is already listening when
     * its URL is taken.
     */
    private final backend.BackendServer server = new backend.BackendServer();

    public JobsTest() throws Exception {
        System.setProperty("server.url", server.url());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // EventBus.getDefault creates a new bus when this static is null, so subscribers
        // registered in earlier tests are dropped.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    //ButterKnife 的点击防抖要等主线程空闲后才放开
    private static TextView click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view cast to TextView so callers can set text on EditText fields in one
        // line.
        return activity.findViewById(id);
    }

    private static void assertStarted(Activity activity, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so repeated checks walk through
        // the started screens in order.
        assertEquals(cls.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivityController<MainActivity> login() {
        LoginActivity login = setupActivity(LoginActivity.class);
        click(login, R.id.et_phone).setText("13800138000");
        click(login, R.id.et_password).setText("wrong");
        click(login, R.id.tv_login);
        assertEquals("账号或密码错误", getTextOfLatestToast());
        click(login, R.id.et_password).setText("123456");
        click(login, R.id.tv_login);
        assertStarted(login, MainActivity.class);
        // Robolectric does not launch the started activity, so MainActivity is built here.
        return buildActivity(MainActivity.class).setup();
    }

    @Test
    public void loginStaysUntilLogout() {
        ActivityController<MainActivity> main = login();
        // Rerunning Application onCreate reloads BaseApp.token from preferences as a restart
        // would, so LoginActivity forwards at once.
        getApplication().onCreate();
        assertStarted(setupActivity(LoginActivity.class), MainActivity.class);
        click(main.get(), R.id.tv_exit);
        main.destroy();
        getApplication().onCreate();
        // Expects tv_exit to have cleared the saved token, so LoginActivity now stays open.
        assertFalse(setupActivity(LoginActivity.class).isFinishing());
        login();
        int shown = getShownDialogs().size();
        // A task posted on EventBus as a JSON string must open exactly one new dialog.
        EventBus.getDefault().post("{\"id\":3,\"user_number\":\"D9\"}");
        assertEquals(shown + 1, getShownDialogs().size());
    }

    @Test
    public void profileSignInOnTimeAndSignOutAfterEndTime() {
        // No time is after LocalTime.MAX, so sign-in counts as on time; at 14:37 endTime becomes
        // 14:00, which is not later than now.
        server.workStart = LocalTime.MAX;
        BaseApp.endTime = LocalTime.now().getHour() + ":00";
        MainActivity main = login().get();
        assertEquals(R.mipmap.man, shadowOf(((android.widget.ImageView) main.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());
        assertEquals("下班\n签退", click(main, R.id.tv_status).getText());
        assertEquals("下班\n休息", click(main, R.id.tv_status).getText());
    }

    @Test
    public void lateSignInAndEarlySignOutNeedReason() {
        // Almost any time is after LocalTime.MIN, so sign-in is late, and an end of 24:00 makes
        // the sign-out early.
        server.workStart = LocalTime.MIN;
        BaseApp.endTime = "24:00";
        MainActivity main = login().get();
        click(main, R.id.tv_status);
        assertEquals("1次", ((TextView) main.findViewById(R.id.tv_late)).getText());
        click(main, R.id.tv_status);
        getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming before any reason is chosen must be refused with a toast.
        assertEquals("请选择原因", getTextOfLatestToast());
        GridView grid = getLatestDialog().findViewById(R.id.gridView);
        // The row is built through the adapter and clicked, choosing the second reason before
        // confirming again.
        grid.getAdapter().getView(1, null, grid).performClick();
        getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("1次", ((TextView) main.findViewById(R.id.tv_leave_early)).getText());
    }

    @Test
    public void historyAndFeedback() {
        MainActivity main = login().get();
        click(main, R.id.img_history);
        assertStarted(main, RouteActivity.class);
        assertNotNull(setupActivity(RouteActivity.class).getSupportFragmentManager().findFragmentByTag("map_fragment"));
        TaskListActivity tasks = setupActivity(TaskListActivity.class);
        server.tasks.clear();
        tasks.onRefresh();
        assertEquals(0, tasks.recyclerView.getAdapter().getItemCount());
        click(main, R.id.tv_feedback);
        assertStarted(main, FeedBackActivity.class);
        FeedBackActivity feedback = setupActivity(FeedBackActivity.class);
        click(feedback, R.id.et_content).setText("路线太绕");
        click(feedback, R.id.tv_submit);
        assertEquals("[路线太绕]", server.feedbacks.toString());
        // Stopping the server makes the last two requests fail to connect.
        server.http.stop(0);
        // An error Rx cannot deliver reaches this handler and fails the test, so both failures
        // must end in error callbacks.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> fail());
        click(main, R.id.tv_status);
        click(feedback, R.id.tv_submit);
    }
}
