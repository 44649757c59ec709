package com.zenvatix;

import android.app.Activity;
import android.widget.EditText;

import com.zenvatix.ui.main.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, from the launcher entry, against the backend stand-in,
 * and logs in through the screens: launcher, guide, code login, account login, main screen.
 * Not part of the test suite; README names the command. The account is the run's input:
 * -Dzenvatix.run.phone (without country code) and -Dzenvatix.run.password.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        String phone = System.getProperty("zenvatix.run.phone", "13800000001");
        String password = System.getProperty("zenvatix.run.password", AppHarness.PASSWORD);
        AppHarness.server().getBackend().register("+86-" + phone, password);
        Activity screen = reached(AppHarness.launch());
        screen = reached(AppHarness.next(screen));
        if (screen instanceof GuideActivity) {
            ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_guide)).setCurrentItem(2);
            screen.findViewById(R.id.btn).performClick();
            screen = reached(AppHarness.next(screen));
            screen.findViewById(R.id.tv_account_login).performClick();
            screen = reached(AppHarness.next(screen));
        }
        ((EditText) screen.findViewById(R.id.account_et_photo)).setText(phone);
        ((EditText) screen.findViewById(R.id.account_et_verify)).setText(password);
        screen.findViewById(R.id._btn_login).performClick();
        reached(AppHarness.next(screen));
    }

    private static Activity reached(Activity screen) {
        System.out.println("[app] reached " + screen.getClass().getSimpleName());
        return screen;
    }
}
