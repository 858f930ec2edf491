/*
 * Robolectric tests that drive the app's entry screens: the launcher's password login, a rejected
 * password, a session whose stored token was replaced, the QR-code login, and tab switching with
 * double-back exit on the main screen. Each test builds activities with Robolectric, acts on their
 * views, then reads the next started intent from the activity's shadow to see where control went,
 * and checks values written through SPUtil. Network replies are awaited with waitFor, and
 * timer-driven polling is moved on by idling the main looper's clock, so the order of idles and
 * actions decides what each screen has seen.
 */
package com.zalvorix.point_inspect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.ui.LoginActivity;
import com.zalvorix.point_inspect.ui.MainActivity;
import com.zalvorix.point_inspect.ui.QrLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void launcherLogsInAndOpensMainOnTheIndexTab() {
        // The running application must be the app's own class, so the launch intent and later
        // screens use the app's setup rather than a bare Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The launch intent is resolved by the package manager, so the check that follows proves
        // the manifest's launcher entry is LoginActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = typeLogin(launch, "zhangsan", "123456");
        // The login reply arrives asynchronously and the activity finishes only after a successful
        // one, so waiting on isFinishing puts every later check after that reply.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", SPUtil.getString("password"));

        // MainActivity is built from the exact intent LoginActivity started, so it receives
        // whatever extras the login passed on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("index").isVisible());
        assertEquals("当前登录人员：张三", ((TextView) main.findViewById(R.id.tv_login_name)).getText().toString());
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenAndShowsTheServerMessage() {
        LoginActivity activity = typeLogin(null, "zhangsan", "654321");
        // With the wrong password the test waits for the server's error text as a toast; the
        // activity must then still be open and must not have started any screen.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSessionTakenOverElsewhereSendsMainBackToLogin() {
        login("zhangsan");
        // Replacing the stored token after login means the app no longer sends the token the login
        // returned; MainActivity's first requests are expected to produce the other-device toast
        // and a start of LoginActivity.
        SPUtil.put("token", "replaced-by-a-later-login");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.showedToast("账号已经在其他设备登录，请重新登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the bitmap behind the QR image view and decodes it with ZXing: the pixels go in as
     * ARGB ints, RGBLuminanceSource turns them into brightness, HybridBinarizer turns that into
     * black and white, and QRCodeReader returns the encoded text or throws if no code is found.
     */
    private static String qrText(Activity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels fills the array row by row with a stride of w, the layout RGBLuminanceSource
        // expects; a 300 x 300 image fills 90000 entries.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** The QR screen polls on two CountDownTimers, which tick every 2 s of the looper's clock. */
    private static void tick() {
        // idleFor runs every task that falls due in those 2 s, so each call lets each polling
        // timer fire about once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void qrLoginShowsACodePollsScanAndConfirmAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric does not launch the next activity on a click; it only records the intent,
        // which the test then builds itself.
        login.findViewById(R.id.tv_qr_login).performClick();
        Intent qr = shadowOf(login).getNextStartedActivity();
        assertEquals(QrLoginActivity.class.getName(), qr.getComponent().getClassName());

        QrLoginActivity activity = Robolectric.buildActivity(QrLoginActivity.class, qr).setup().get();
        String first = qrText(activity);
        // Twelve seconds pass before the refresh, so the code shown after it must differ from the
        // first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        activity.findViewById(R.id.tv_refresh).performClick();
        String code = qrText(activity);
        assertNotEquals(first, code);
        assertTrue(code, code.endsWith("&scanLoginType=1"));
        // Takes the text between "appSign=" (8 characters) and the fixed suffix:
        // "...appSign=abc&scanLoginType=1" gives "abc".
        String appSign = code.substring(code.indexOf("appSign=") + 8, code.length() - "&scanLoginType=1".length());

        TextView state = activity.findViewById(R.id.tv_login_success);
        // the refresh stopped the first code's timers: 22 s in, the new code's 20 s are still running
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Nothing has scanned the code yet, so the status view must still be hidden.
        assertEquals(View.GONE, state.getVisibility());
        server.qrScan(appSign);
        // One tick lets the next poll see the scan before the test waits for the success text.
        tick();
        waitFor(() -> "扫码成功".contentEquals(state.getText()));
        // The confirmation is made by a second user, so the stored identity below must be that
        // user's, not one typed on the login form.
        assertTrue(server.qrConfirm(appSign, "lisi"));
        tick();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1002", SPUtil.getString("userId"));
        assertEquals("李四", SPUtil.getString("userName"));
    }

    @Test
    public void mainSwitchesTabsAndBackTwiceWithinTwoSecondsFinishes() {
        login("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        main.findViewById(R.id.layout_order).performClick();
        // Fragment transactions committed by the tab clicks run on the main looper, so it is idled
        // before each visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("order").isVisible());
        assertTrue(fm.findFragmentByTag("index").isHidden());
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("mine").isVisible());
        assertTrue(fm.findFragmentByTag("order").isHidden());
        main.findViewById(R.id.layout_index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("index").isVisible());
        assertTrue(fm.findFragmentByTag("mine").isHidden());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast and must leave the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press also ends the process with System.exit, which is stopped here.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is let through, so the test keeps running and can
            // remove this manager again.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turning System.exit into an exception lets assertThrows catch the second back
                // press instead of the JVM stopping.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        } finally {
            // Removed in finally so later tests run without this manager even when the assertion
            // fails.
            System.setSecurityManager(null);
        }
        // The activity must have been finished before the exit call was reached.
        assertTrue(main.isFinishing());
    }
}
