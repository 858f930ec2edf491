/*
 * Robolectric tests of the mine tab and of version updates. The first test logs in through the
 * form, opens the mine tab, changes the text size from a dialog, which recreates MainActivity,
 * then checks that tabs still switch and that logout returns to login. The other tests set the
 * version the server reports, start MainActivity or MyUpdateService, and follow the started
 * intents, dialogs, DownloadManager requests and files to check the download and install paths.
 * Storage and install permissions are granted before a download is started.
 */
package com.zalvorix.point_inspect;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.bean.Version;
import com.zalvorix.point_inspect.ui.LoginActivity;
import com.zalvorix.point_inspect.ui.MainActivity;
import com.zalvorix.point_inspect.ui.OrderFragment;
import com.zalvorix.point_inspect.ui.UpdateVersionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineUpdateTest extends AppTest {

    @Test
    public void mineTabShowsTheUserTextSizeRecreatesMainAndLogoutOpensLogin() {
        // Logging in through the form fills the user details the mine tab shows.
        waitFor(typeLogin(null, "zhangsan", "123456")::isFinishing);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The order tab is opened before the mine tab, so the recreated activity must take over an
        // existing order fragment; the count after recreation checks it was not added twice.
        click(main.findViewById(R.id.layout_order));
        click(main.findViewById(R.id.layout_mine));
        View mine = main.getSupportFragmentManager().findFragmentByTag("mine").requireView();
        assertEquals("华安示范工厂", text(mine, R.id.tv_title));
        assertEquals("zhangsan", text(mine, R.id.tv_user_name));
        assertEquals("张三", text(mine, R.id.tv_name));
        assertEquals("13800000001", text(mine, R.id.tv_phone));
        assertEquals("1.0.0", text(mine, R.id.tv_version));
        // The size is read before any value is stored, so the default index 1 applies to it.
        float size = ((TextView) main.findViewById(R.id.tv_mine)).getTextSize();

        click(mine.findViewById(R.id.tv_textSize));
        RecyclerView sizes = dialog().findViewById(R.id.recycler);
        assertEquals(4, sizes.getChildCount());
        // The third entry stores index 2.
        click(sizes.getChildAt(2));
        assertEquals(2, SPUtil.getInt("text_size", 1));
        // The controller returns the new instance once the activity has been recreated.
        MainActivity recreated = controller.get();
        assertNotSame(main, recreated);
        // Index 2 scales the default size by 1.15 within half a pixel: 42 px becomes 48.3 px.
        assertEquals(1.15f * size, ((TextView) recreated.findViewById(R.id.tv_mine)).getTextSize(), 0.5f);
        // the recreated activity stays on the mine tab
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag("mine").isVisible());
        // the tabs still work on the fragments the recreated activity took over
        click(recreated.findViewById(R.id.layout_order));
        FragmentManager fm = recreated.getSupportFragmentManager();
        int orders = 0;
        // Exactly one OrderFragment means the tab click reused the fragment restored with the
        // activity.
        for (Fragment f : fm.getFragments()) {
            orders += f instanceof OrderFragment ? 1 : 0;
        }
        assertEquals(1, orders);
        assertTrue(fm.findFragmentByTag("order").isVisible());

        click(recreated.findViewById(R.id.layout_mine));
        fm.findFragmentByTag("mine").requireView().findViewById(R.id.bt_logout).performClick();
        // Logout asks for confirmation in a dialog; confirming starts LoginActivity and finishes
        // the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recreated.isFinishing());
    }

    @Test
    public void aHigherVersionOpensTheUpdateScreenWhichDownloadsAndInstalls() throws Exception {
        // The second argument is 0 here and 1 in the forced test, which expects back to be
        // ignored.
        server.setVersion("1.2.1", 0, "修复若干问题");
        Application app = RuntimeEnvironment.getApplication();
        // a local version with fewer parts than the server's
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2";
        login("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check is asynchronous; peek waits without consuming the intent that
        // getNextStartedActivity then takes.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateVersionActivity.class.getName(), update.getComponent().getClassName());

        // With storage access and install permission granted, the confirm button goes straight to
        // downloading and then starting the installer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ActivityController<UpdateVersionActivity> controller = Robolectric.buildActivity(UpdateVersionActivity.class, update).setup();
        UpdateVersionActivity activity = controller.get();
        assertEquals("修复若干问题", text(activity, R.id.tv_content));
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file is named after the package and the server's version, in the external cache
        // directory.
        String name = app.getPackageName() + "_1.2.1.apk";
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("/" + name));
        File file = new File(activity.getExternalCacheDir(), name);
        // The saved file must hold the server's whole response body.
        assertEquals("stand-in installer bytes of the inspection app, served by StandInServer at /standin/download/app.apk",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("100", text(activity, R.id.tv_progress));
        // back from the installer without installing: an optional update is not offered again
        controller.pause().resume();
        // No intent is started again when the activity resumes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSameVersionOpensNothingAndAForcedUpdateIgnoresBack() {
        login("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check finishes with the server still reporting the app's own version, so nothing is
        // started.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        server.setVersion("2.0", 1, "必须更新");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent update = shadowOf(again).getNextStartedActivity();
        // The download URL is passed in extra p0; pointing it at another path makes the download
        // fail as the test expects.
        update.putExtra("p0", update.getStringExtra("p0").replace("app.apk", "gone.apk"));
        UpdateVersionActivity forced = Robolectric.buildActivity(UpdateVersionActivity.class, update).setup().get();
        // A forced update must not close on back.
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
        // a failed download leaves the button to try again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(forced.findViewById(R.id.bt_confirm));
        waitFor(() -> "更新失败".equals(text(forced, R.id.tv_tip)));
        assertEquals(View.VISIBLE, forced.findViewById(R.id.bt_confirm).getVisibility());
    }

    @Test
    public void theUpdateServicePromptsForAnotherVersionAndConfirmingEnqueuesTheServersFile() {
        login("zhangsan");
        startUpdateService();
        settle();
        // The server still reports the current version, so the service shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        server.setVersion("1.0.3", null, "服务端说明");
        MainActivity main = startUpdateService();
        Dialog dialog = dialog();
        assertEquals("更新提醒", text(dialog, R.id.tv_caution));
        assertEquals("服务端说明", text(dialog, R.id.tv_message));
        // the system's download provider, which the service checks before enqueueing
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        shadowOf(main.getPackageManager()).installPackage(provider);
        click(dialog.findViewById(R.id.bt_confirm));
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming enqueues exactly one request, whose id is stored under downloadId.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(SPUtil.getLong("downloadId"));
        assertEquals(server.baseUrl() + "/standin/download/app.apk", shadowOf(request).getUri().toString());

        // the user clears the download: asking again downloads anew, with one completion receiver
        manager.remove(SPUtil.getLong("downloadId"));
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Completion receivers are counted before asking again, so a second registration would
        // show.
        int receivers = shadowOf(main.getApplication()).getReceiversForIntent(complete).size();
        Version version = new Version();
        version.url = server.baseUrl() + "/standin/download/app.apk";
        // Posting the "download" event asks again; after the removal the count is 1 again, so one
        // new request replaced the removed one.
        EventBusUtil.post("download", version);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(receivers, shadowOf(main.getApplication()).getReceiversForIntent(complete).size());
    }

    /** Starts MainActivity and runs the update service it starts. */
    private static MainActivity startUpdateService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity starts the update service when it is created, and Robolectric only records
        // the intent, so the service is built here with flags 0 and start id 1.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(MyUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyUpdateService.class, started).create().startCommand(0, 1);
        return main;
    }
}
