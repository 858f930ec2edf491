package com.zalvorix.point_inspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.bean.DaoSession;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.PageInfo;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.User;
import com.zalvorix.point_inspect.ui.LoginActivity;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs under MyApplication (from the manifest) against a fresh backend
 * stand-in on 127.0.0.1, which HttpUtil.BASE_URL points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    /**
     * Statics outlive a test under Robolectric, which makes a new application and data folder for
     * each: ButterKnife's click debounce (re-enabled by a runnable that is dropped when a test ends
     * right after a click), the default EventBus (earlier tests' screens stay subscribed),
     * FileProvider's roots (an earlier test's folders) and the leader loaded at login. Start them afresh.
     */
    @Before
    public void startServer() throws Exception {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        MyApplication.leaderId = null;
        server = StandInServer.start(0);
        HttpUtil.BASE_URL = server.baseUrl();
    }

    /**
     * Calls still running would fail in the next test, so they end first. DBUtil keeps its first
     * session for the whole JVM; dropping it lets the next test's MyApplication.onCreate open that
     * test's own (empty) database.
     */
    @After
    public void stopServer() throws Exception {
        settle();
        server.stop();
        DaoSession session = (DaoSession) setStatic(DBUtil.class, "mDaoSession", null);
        if (session != null) {
            session.getDatabase().close();
        }
    }

    /** Sets a private static field and returns its old value. */
    private static Object setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no HTTP call is left and the main looper has run the answers and what they started. */
    public static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Records what HttpUtil hands back. Use as {@code new Got<Type>() {}} so the type is known. */
    public static class Got<T> extends HttpCallBack<T> {
        public T data;
        public String failed;
        boolean done;

        @Override
        public void onSucceed(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailed(String msg) {
            failed = msg;
            done = true;
        }

        public Got<T> await() {
            waitFor(() -> done);
            return this;
        }

        /** The data, once answered; an error fails the test. */
        public T get() {
            assertNull(await().failed, failed);
            return data;
        }
    }

    /** Logs in through HttpUtil and stores the user as the login screen does. */
    protected User login(String account) {
        Got<User> got = new Got<User>() {};
        HttpUtil.login(account, "123456", got);
        User user = got.get();
        SPUtil.put("userId", user.id);
        SPUtil.put("userName", user.name);
        SPUtil.put("token", user.sessionId);
        SPUtil.put("account", user.account);
        return user;
    }

    /** Types an account and password into the login screen and presses login. */
    protected static LoginActivity typeLogin(Intent intent, String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    /** The logged-in user's current tasks (two pages) as the stand-in reports them. */
    protected static Map<String, PointTask> serverTasks() {
        Map<String, PointTask> tasks = new HashMap<>();
        for (int page = 1; page <= 2; page++) {
            Got<PageInfo<PointTask>> got = new Got<PageInfo<PointTask>>() {};
            HttpUtil.pageTask(page, got);
            for (PointTask t : got.get().getList()) {
                tasks.put(t.id, t);
            }
        }
        return tasks;
    }

    /** Switches the network; a connectivity broadcast tells the app, as the system would. */
    protected static void network(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    /** Clicks and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    protected static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** The view with the id under root: an Activity, a Dialog or a View. */
    protected static <T extends View> T find(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    protected static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** The item at position of root, a RecyclerView or what holds R.id.recycler; laid out tall if it is off screen. */
    protected static View row(Object root, int position) {
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : find(root, R.id.recycler);
        waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 20000);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog showing last, once it shows. */
    protected static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row at position in the dialog now showing. */
    protected static void pick(int position) {
        click(row(dialog(), position));
    }

    /** Taps addCell, which opens the picture picker, and picks a small PNG file, which it returns. */
    protected static File addPhoto(Activity a, View addCell) throws Exception {
        click(addCell);
        File f = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    /** The ids of tasks or orders, in order. */
    protected static List<String> ids(List<?> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof PointTask ? ((PointTask) row).id : ((OrderInfo) row).id);
        }
        return ids;
    }
}
