/*
 * Returns the screen size in pixels from the application's display metrics.
 */
package com.zalvorix.library.utils;

import com.zalvorix.library.base.BaseApplication;

public class ScreenUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        // These are the metrics of the current configuration, so width and height swap when
        // orientation changes.
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
