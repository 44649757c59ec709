/*
 * Shows a short toast centred on screen using the MobellApp context; the int overload resolves a
 * string resource first.
 */
package com.zenvatix.util;

import android.view.Gravity;
import android.widget.Toast;

import com.zenvatix.gloable.MobellApp;

public class ToastUtils {

    public static void show(int resd) {
        show(MobellApp.getInstance().getString(resd));
    }

    public static void show(String msg) {
        Toast toast = Toast.makeText(MobellApp.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
