package com.zalvorix.point_inspect;

import com.zalvorix.library.bean.Event;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.bean.DepartmentInfo;
import com.zalvorix.point_inspect.bean.PageInfo;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.User;
import com.zalvorix.point_inspect.util.HttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HttpEnvelopeTest extends AppTest {

    /** Test helper: records what HttpUtil hands back. Use as {@code new Got<Type>() {}} so the type is known. */
    public static class Got<T> extends HttpCallBack<T> {
        public T data;
        public String failed;
        public boolean done;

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
    }

    public static class Events {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            names.add(event.name);
        }
    }

    @Test
    public void goodLoginReturnsTheUserAndWrongPasswordGivesTheServersMessage() {
        Got<User> good = new Got<User>() {};
        HttpUtil.login("zhangsan", "123456", good);
        assertEquals("1001", good.await().data.id);
        assertEquals("张三", good.data.name);

        Got<User> bad = new Got<User>() {};
        HttpUtil.login("zhangsan", "654321", bad);
        assertEquals("账号或密码错误", bad.await().failed);
        assertNull(bad.data);
    }

    @Test
    public void unknownSessionFailsAndPostsLoginExpired() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            SPUtil.put("token", "nosuchsession");
            Got<PageInfo<PointTask>> page = new Got<PageInfo<PointTask>>() {};
            HttpUtil.pageTask(1, page);
            assertEquals("登录已过期，请重新登录", page.await().failed);
            SPUtil.put("token", "");
            Got<List<DepartmentInfo>> departments = new Got<List<DepartmentInfo>>() {};
            HttpUtil.getDepartment(departments);
            assertEquals("登录已过期，请重新登录", departments.await().failed);
            assertEquals(List.of(HttpUtil.LOGIN, HttpUtil.LOGIN), events.names);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void innerDataIsAnObjectAPlainStringOrNothing() {
        Got<String> interval = new Got<String>() {};
        HttpUtil.getSyncTime(interval);
        assertEquals("30", interval.await().data);

        Got<User> waiting = new Got<User>() {};
        HttpUtil.codeLogin("AbCdEf123456", waiting);
        assertNull(waiting.await().failed);
        assertNull(waiting.data);

        Got<String> notScanned = new Got<String>() {};
        HttpUtil.scanCode("AbCdEf123456", notScanned);
        assertEquals("未扫码", notScanned.await().failed);

        server.qrConfirm("AbCdEf123456", "lisi");
        Got<User> confirmed = new Got<User>() {};
        HttpUtil.codeLogin("AbCdEf123456", confirmed);
        assertEquals("1002", confirmed.await().data.id);
    }

    @Test
    public void serverDownGivesTheNetworkMessageAndAMissingPageTheMaintenanceMessage() throws Exception {
        StandInServer down = StandInServer.start(0);
        HttpUtil.BASE_URL = down.baseUrl();
        down.stop();
        Got<String> refused = new Got<String>() {};
        HttpUtil.getSyncTime(refused);
        assertEquals("网络质量不稳定，请检查网络", refused.await().failed);

        HttpUtil.BASE_URL = server.baseUrl() + "/gone";
        Got<String> missing = new Got<String>() {};
        HttpUtil.getSyncTime(missing);
        assertEquals("系统维护中！", missing.await().failed);
    }
}
