package com.zalvorix.point_inspect;

import com.zalvorix.library.bean.Event;
import com.zalvorix.library.utils.SPUtil;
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

    /**
     * Subscriber that keeps the name of every Event posted on the default bus, in order.
     */
    public static class Events {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            names.add(event.name);
        }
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
            // Exactly one event, HttpUtil.LOGIN, is posted for the failed call.
            assertEquals(List.of(HttpUtil.LOGIN), events.names);
        } finally {
            // Unregistered even when an assertion fails, so the subscriber does not stay on the
            // bus.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void innerDataIsAPlainStringOrNothing() {
        Got<String> interval = new Got<String>() {};
        HttpUtil.getSyncTime(interval);
        assertEquals("30", interval.get());

        Got<User> waiting = new Got<User>() {};
        HttpUtil.codeLogin("AbCdEf123456", waiting);
        // The code-login reply carries no user yet, so onSucceed receives null and get() still
        // passes.
        assertNull(waiting.get());
    }

    @Test
    public void serverDownGivesTheNetworkMessageAndAMissingPageTheMaintenanceMessage() throws Exception {
        // A server started and stopped at once leaves a local address that refuses connections.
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
