package com.zalvorix.point_inspect;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.bean.DaoSession;
import com.zalvorix.point_inspect.bean.User;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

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
     * DBUtil keeps its first session for the whole JVM; dropping it lets the next test's
     * MyApplication.onCreate open that test's own (empty) database.
     */
    @After
    public void stopServer() throws Exception {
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

    /** Logs in through HttpUtil and stores the user as the login screen does. */
    protected User login(String account) {
        AtomicReference<User> user = new AtomicReference<>();
        HttpUtil.login(account, "123456", new com.zalvorix.okgo.callback.HttpCallBack<User>() {
            @Override
            public void onSucceed(User result) {
                user.set(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> user.get() != null);
        SPUtil.put("userId", user.get().id);
        SPUtil.put("userName", user.get().name);
        SPUtil.put("token", user.get().sessionId);
        SPUtil.put("account", user.get().account);
        return user.get();
    }
}
