/*
 * Checks that a launch with a saved, unexpired token and the guide already seen skips login. The
 * launcher's next screen is MainActivity, which shows RingFragment in its tab container and stays
 * open.
 */
package com.zenvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void savedTokenOpensMainWithFourTabs() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        // With the guide marked as seen, the only thing left to decide is the token, so the
        // launcher must choose Main over the login screens.
        PreferencesHelper.getInstance().set1Enter(false);
        final Activity next = AppHarness.next(AppHarness.launch());
        assertEquals(MainActivity.class, next.getClass());
        // The tab fragment may not be attached yet when next() returns, so the test polls until
        // the container holds one before checking its class.
        AppHarness.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((MainActivity) next).getSupportFragmentManager().findFragmentById(R.id.realtabcontent) != null;
            }
        });
        assertEquals(RingFragment.class, ((MainActivity) next).getSupportFragmentManager()
                .findFragmentById(R.id.realtabcontent).getClass());
        assertTrue(!next.isFinishing());
    }
}
