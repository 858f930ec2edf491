/*
 * Covers app-wide behaviour outside the order and point screens: a connectivity change that
 * uploads pending clock-ins and created orders, the crash handler that reports an uncaught
 * exception from another thread, and the list, edit and loading dialogs shown over LoginActivity.
 * Each test drives real activities under Robolectric and checks the local database, the shown
 * toasts or the dialog's views.
 */
package com.zalvorix.point_inspect;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.library.view.dialog.EditDialog;
import com.zalvorix.library.view.dialog.ListDialog;
import com.zalvorix.library.view.dialog.LoginLoadingDialog;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.ui.LoginActivity;
import com.zalvorix.point_inspect.ui.MainActivity;
import com.zalvorix.point_inspect.util.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkDialogTest extends AppTest {

    @Test
    public void aConnectivityBroadcastUploadsPendingWorkOrSaysTheNetworkIsDown() {
        login("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_order).performClick();
        // Opening the order tab starts the task download. Task 5001 appearing in the database
        // shows it has arrived, and the test lets the remaining work settle before editing it.
        waitFor(() -> DBUtil.queryItemById("5001") != null);
        settle();
        PointTask task = DBUtil.queryItemById("5001");
        // Marking 5001 clocked with the current time gives one clock-in waiting for upload. With
        // the created order queued below, the connectivity broadcast has two kinds of pending work
        // to send.
        task.clockStatus = "1";
        task.icCardClockTime = String.valueOf(System.currentTimeMillis());
        DBUtil.insertOrReplace(task);
        OrderInfo order = new OrderInfo();
        order.id = "local-1";
        order.isNeedUpload = true;
        order.isCreate = true;
        order.leader = "1003";
        order.description = "空压机漏油";
        DBUtil.insertOrderInfo(order);

        network(true);
        // Both queues must drain: no clock-in left pending for the empty filter and no order still
        // flagged for upload.
        waitFor(() -> DBUtil.queryItemClockCount("") == 0 && DBUtil.queryNeedUploadOrderList().isEmpty());

        network(false);
        // Dropping the network shows the network-down toast instead of uploading.
        assertTrue(ShadowToast.showedToast("网络断开"));
    }

    @Test
    public void anUncaughtExceptionGoesToTheCrashHandler() throws Exception {
        // The thread is started and joined, so the exception is thrown uncaught off the main
        // thread. The check then waits for the crash handler's toast.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();
        waitFor(() -> "这里崩溃了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listDialogListsItsItemsAndReportsThePickedOne() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] picked = new String[1];
        // The callback stores the position followed by the text, so tapping row 1 gives "1乙".
        new ListDialog(activity, new String[]{"甲", "乙", "丙"}, (dialog, text, position) -> picked[0] = position + text).show();
        RecyclerView items = dialog().findViewById(R.id.recycler);
        assertEquals(3, items.getChildCount());
        assertEquals("丙", text(items.getChildAt(2), R.id.tv_text));
        items.getChildAt(1).performClick();
        assertEquals("1乙", picked[0]);
    }

    @Test
    public void editDialogReturnsTheTypedText() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] typed = new String[1];
        // The field starts with 旧 and the test overwrites it. The confirmed content therefore
        // comes from the field, not from the initial value.
        EditDialog dialog = new EditDialog(activity, "备注", "旧", (d, content) -> typed[0] = content);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et)).setText("新的备注");
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("新的备注", typed[0]);
    }

    @Test
    public void loginLoadingDialogShowsItsMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginLoadingDialog dialog = new LoginLoadingDialog(activity, "正在登录");
        dialog.show();
        assertEquals("正在登录", text(dialog, R.id.tv_message));
    }
}
