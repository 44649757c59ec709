/*
 * Drives DataManager calls through the full request path: each call builds the base header map,
 * adds the stored session keys and a signature, then blocks on the Rx result after handleMyResult
 * has turned backend errors into ApiException. Each test starts signed in through the @Before
 * hook, so session() has a token to add. The tests cover login success and failure codes, the
 * return to the login screen when a logged-out token is reused, and paging of device messages.
 */
package com.zenvatix.model.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvatix.AppHarness;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.http.exciption.ApiException;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.mine.activity.ConsultFeedbackActivity;
import com.zenvatix.util.RxUtil;
import com.zenvatix.widget.CommonSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * DataManager calls against the backend stand-in, signed in as the owner of the devices in
 * stubs/devices.json.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    /**
     * Runs before every test, so the stored session keys read by session() belong to the owner
     * account.
     */
    @Before
    public void signIn() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
    }

    /**
     * A fresh base map for each request; callers add their own keys to it before signing.
     */
    private static Map<String, String> header() {
        return RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
    }

    /** Session keys and signature, added as the presenters add them. */
    private static Map<String, String> session(Map<String, String> map) {
        // Session keys go in first so that headerSigna signs the map with them already in it.
        RequestParameter.getInstance().getParamsSP(RuntimeEnvironment.getApplication(), map);
        return RequestParameter.getInstance().headerSigna(map);
    }

    /**
     * Signs the credentials without session keys, since this request is what creates a session;
     * blocking single() rethrows any error on the calling thread.
     */
    private static ResponseData login(String password) {
        Map<String, String> map = header();
        map.put("userName", AppHarness.OWNER);
        map.put("password", password);
        return DataManager.getInstance().doLogin(RequestParameter.getInstance().headerSigna(map))
                .compose(RxUtil.<ResponseData>handleMyResult()).toBlocking().single();
    }

    @Test
    public void loginWithRightPasswordStoresSessionAndWrongOneFails() {
        // saveLoginModeMsg stores the returned session, which the two assertions then read back
        // from preferences.
        DataManager.getInstance().saveLoginModeMsg(login(AppHarness.PASSWORD), "Account");
        assertTrue(Long.parseLong(PreferencesHelper.getInstance().getExpiresIn()) > 0);
        assertEquals(AppHarness.OWNER, PreferencesHelper.getInstance().getUserName());
        try {
            login("wrong");
            fail("wrong password accepted");
        } catch (RuntimeException e) {
            // The blocking call wraps the error, so the backend's code sits on the cause; the test
            // expects 2001 for a wrong password.
            assertEquals("2001", ((ApiException) e.getCause()).getCode());
        }
    }

    @Test
    public void rejectedTokenReturnsToTheLoginScreen() {
        // Ends the session on the backend, so the token the next request carries is expected to be
        // rejected.
        DataManager.getInstance().loginOut(session(header())).toBlocking().single();
        // setup() takes the activity through its creation, so that CommonSubscriber has a live
        // activity to start the next screen from.
        ConsultFeedbackActivity activity = Robolectric.buildActivity(ConsultFeedbackActivity.class).setup().get();
        // No onError override: the rejection is left to CommonSubscriber, whose handling the
        // assertions check; they run right after subscribe, so they rely on the error having been
        // delivered by the time subscribe returns.
        DataManager.getInstance().getInformation(session(header()))
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(activity) {
                    @Override
                    public void onNext(ResponseData data) {
                        fail("token still accepted");
                    }
                });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAccActivity.class.getName(), next.getComponent().getClassName());
        // An expiry of 0 marks the stored session as ended.
        assertEquals("0", PreferencesHelper.getInstance().getExpiresIn());
    }

    @Test
    public void visitorMessagesComeNewestFirstInPagesOfTwenty() {
        // Adds 25 messages one minute apart, minute i for i from 0 to 24, so minute 24 is the
        // newest.
        for (int i = 0; i < 25; i++) {
            AppHarness.server().getBackend().addMessage("ZV100004", "visitor", "1", null, null, null,
                    String.format("2026-03-05 10:%02d:00", i), "");
        }
        // With 20 per page, page 1 holds the 20 newest (minutes 24 down to 5) and page 2 the 5
        // that are left.
        List<DevMsgInfo> first = page(1);
        assertEquals(20, first.size());
        assertEquals("2026-03-05 10:24:00", first.get(0).getTimestamp());
        assertEquals(5, page(2).size());
    }

    private static List<DevMsgInfo> page(int page) {
        Map<String, String> map = header();
        // The day is sent without zero padding while the stored timestamps use it; the test
        // expects the backend to match them anyway.
        map.put("date", "2026-3-5");
        map.put("cloudId", "ZV100004");
        map.put("page", String.valueOf(page));
        return DataManager.getInstance().getDeviceMessage(session(map))
                .compose(RxUtil.<ResponseData>handleMyResult()).toBlocking().single().getMessageList();
    }
}
