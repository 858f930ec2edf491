package com.zalvorix.library.utils;

import com.zalvorix.library.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an Event on the default EventBus. A String argument goes into Event.param, any other
 * object into Event.object.
 */
public class EventBusUtil {

    public static void post(String name) {
        Event event = new Event();
        event.name = name;
        EventBus.getDefault().post(event);
    }

    public static void post(String name, String param) {
        Event event = new Event();
        event.name = name;
        event.param = param;
        EventBus.getDefault().post(event);
    }

    public static void post(String name, Object object) {
        Event event = new Event();
        event.name = name;
        event.object = object;
        EventBus.getDefault().post(event);
    }
}
