/*
 * Reports the default display's width in pixels through a lazily created singleton that holds no
 * state. Each call reads the size anew through the window service of the context that
 * ZimaUtils.getContext returns, so it reflects the display's current size.
 */
package com.zenvatix.manger;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.zenvatix.util.ZimaUtils;

public class SysManger {

    private static SysManger instance;

    private SysManger() {
    }

    public static SysManger getInstance() {
        if (instance == null) {
            synchronized (SysManger.class) {
                if (instance == null) {
                    instance = new SysManger();
                }
            }
        }
        return instance;
    }

    public int windowWidth() {
        WindowManager wm = (WindowManager) ZimaUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getSize(outPoint);
        return outPoint.x;
    }
}
