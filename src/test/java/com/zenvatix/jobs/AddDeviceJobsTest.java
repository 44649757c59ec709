/*
 * Walks the add-device flows through the real screens. These cover binding by scanned or typed id,
 * Wi-Fi setup by smart link after a failed search, Wi-Fi setup again from a device's settings,
 * refusal of a 5 GHz network, Wi-Fi through a light's hotspot, Wi-Fi over Bluetooth LE, and the
 * tutorial pages. Device state comes from a JSON file named by the zenvatix.devices property;
 * devices() copies stubs/devices.json to a temporary file and edits entries, so a test can bring a
 * device online in the middle of a flow. Accounts are numbered by a static counter, bound ids are
 * collected for tearDown, and setUp and tearDown reset statics that would otherwise carry over.
 */
package com.zenvatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.activity.AddDevActivity;
import com.zenvatix.ui.mobell.activity.BellSceneActivity;
import com.zenvatix.ui.mobell.activity.DevBluetoothActivity;
import com.zenvatix.ui.mobell.activity.DevConfigHintActivity;
import com.zenvatix.ui.mobell.activity.DevConfigWaitActivity;
import com.zenvatix.ui.mobell.activity.DevConfigWifiActivity;
import com.zenvatix.ui.mobell.activity.DevExplainActivity;
import com.zenvatix.ui.mobell.activity.DevInfoLordActivity;
import com.zenvatix.ui.mobell.activity.DevNetConfigActivity;
import com.zenvatix.ui.mobell.activity.GatewayActivity;
import com.zenvatix.ui.mobell.activity.ImportDevActivity;
import com.zenvatix.ui.mobell.activity.InstanceActivity;
import com.zenvatix.ui.mobell.activity.LampDeclareActivity;
import com.zenvatix.ui.mobell.activity.NetProActivity;
import com.zenvatix.ui.mobell.activity.WifeListAc;
import com.zenvatix.widget.dailog.WifiTsDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Adding a device (by id, on Wi-Fi by smart link, light by its hotspot, over Bluetooth
 * LE) and the install tutorial pages, run from the launcher against the backend and device
 * stand-ins. Each test signs in a new account; a device it binds is removed again afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {
    private static final String PWD = "secret1";
    /**
     * Static so that it keeps counting across test instances; each setUp takes the next number for
     * a new account.
     */
    private static int accounts;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String user;
    private File devices;
    /**
     * Ids this test may bind; tearDown asks the server and unbinds those that it still lists.
     */
    private final List<String> bound = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        freshClicksAndEvents();
        RingFragment.Devs = null;
        MainActivity.Style = null;
        VideoCanvas.mPlayerCore = null;
        // A three-digit suffix: the first test gets +86-13700001001, the second +86-13700001002,
        // and at 1000 the number grows one digit longer.
        user = "+86-13700001" + String.format("%03d", ++accounts);
    }

    @After
    public void tearDown() throws Exception {
        for (String cloudId : bound) {
            // Only devices that the server still lists for this account are removed.
            if (DeviceJobsTest.serverDevice(user, cloudId) != null) {
                DeviceJobsTest.api(user, "removeDevice", "cloudId", cloudId);
            }
        }
        System.clearProperty("zenvatix.devices");
        freshClicksAndEvents();
    }

    /**
     * Robolectric keeps statics between tests but drops the main looper's queue: ButterKnife's
     * click debounce would stay off (its re-enable is posted) and screens of earlier tests would
     * stay subscribed to the app's events.
     */
    private static void freshClicksAndEvents() throws Exception {
        // The debounce flag is a private static field reached by reflection and set back to true.
        // Nulling EventBus's defaultInstance makes the next getDefault() build a new bus with no
        // subscribers.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- helpers ----

    /** Signs the new account in and opens the app from the launcher; returns Main once its (empty) list is loaded. */
    private MainActivity home() {
        AppHarness.signIn(user, PWD);
        PreferencesHelper.getInstance().set1Enter(false);
        PreferencesHelper.getInstance().putIsFirstInto();
        final MainActivity main = AppHarness.next(AppHarness.launch());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findViewById can return null until Main's tab fragment is attached, hence the
                // null check.
                View prompt = main.findViewById(R.id.adddev);
                return prompt != null && prompt.getVisibility() == View.VISIBLE;
            }
        });
        return main;
    }

    /** Home "+" → the add-device screen. */
    private static AddDevActivity plus(MainActivity main) {
        main.findViewById(R.id.actionbarEditorAdd_add).performClick();
        return AppHarness.next(main);
    }

    /** The devices of the shared data file in a copy the test changes: id → (field, value)… */
    private void devices(String cloudId, Object... fieldValues) throws Exception {
        // The copy is made once per test; later calls edit the same file, so changes add up.
        if (devices == null) {
            devices = tmp.newFile("devices.json");
            Files.copy(new File("stubs/devices.json").toPath(), devices.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.setProperty("zenvatix.devices", devices.getPath());
        }
        List<Map<String, Object>> list;
        try (Reader in = new FileReader(devices)) {
            // The file is read into a list of untyped maps, and only the fields passed in are
            // replaced before it is written back.
            list = new Gson().fromJson(in, new TypeToken<List<Map<String, Object>>>() { }.getType());
        }
        Map<String, Object> dev = null;
        for (Map<String, Object> d : list) {
            // Keeps the last entry with this cloudId, so if the file lists an id twice, the later
            // entry is the one edited.
            dev = cloudId.equals(d.get("cloudId")) ? d : dev;
        }
        if (dev == null) {
            // An unknown id gets a copy of the sixth entry, index 5, with only its cloudId
            // changed; the file must therefore hold at least six devices.
            dev = new java.util.LinkedHashMap<>(list.get(5));
            dev.put("cloudId", cloudId);
            list.add(dev);
        }
        // fieldValues alternates names and values, so ("online", false) sets online to false; an
        // odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fieldValues.length; i += 2) {
            dev.put((String) fieldValues[i], fieldValues[i + 1]);
        }
        // Written back at once, so the next read through the property sees the change.
        Files.write(devices.toPath(), new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    /** The phone is on Wi-Fi network ssid at this frequency (MHz). */
    private static void onWifi(String ssid, int frequency) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity reports a connected Wi-Fi network, and the Wi-Fi manager names ssid as the
        // current connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        // The scan list holds the current network at the given frequency plus a neighbour at 2412
        // MHz, so a screen that looks up the joined network's band finds it there.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", "[WPA2-PSK-CCMP]", -50, frequency),
                ShadowScanResult.newInstance("Neighbour", "02:00:00:00:00:02", "[WPA2-PSK-CCMP]", -70, 2412)));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void waitFor(Callable<Boolean> condition) {
        AppHarness.waitFor(condition);
    }

    private static void waitShown(final Activity screen, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(screen, id);
            }
        });
    }

    private static void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The device is in the account's list on the server; tearDown unbinds it. */
    private void assertBound(String cloudId) {
        assertNotNull(cloudId + " bound to " + user, DeviceJobsTest.serverDevice(user, cloudId));
    }

    @Test
    public void scannedOnlineDeviceIsBoundAndListed() {
        // Recorded before anything else, so tearDown unbinds the device even if the test fails
        // midway.
        bound.add("ZV100006");
        MainActivity main = home();
        AddDevActivity add = plus(main);
        // handleDecode receives the id as a scanned code would deliver it.
        add.handleDecode("ZV100006");
        DevConfigHintActivity hint = AppHarness.next(add);
        assertEquals("ZV100006", DeviceJobsTest.text(hint.getWindow().getDecorView(), R.id.adddev_config_devid));
        hint.findViewById(R.id.adddev_config_devconfirm).performClick();
        // For a device that is already online, the confirm binds it and returns to Main without
        // any Wi-Fi setup.
        assertEquals(MainActivity.class, AppHarness.next(hint).getClass());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RingFragment.Devs != null && RingFragment.Devs.size() == 1
                        && "ZV100006".equals(RingFragment.Devs.get(0).getCloudId());
            }
        });
        assertBound("ZV100006");
    }

    @Test
    public void typedIdOfAnotherAccountIsRefusedAndAnUnknownIdShowsItsError() {
        AddDevActivity add = plus(home());
        add.findViewById(R.id.adddev_import).performClick();
        ImportDevActivity typed = AppHarness.next(add);
        // The spaces around the id check that they are ignored; ZV100001 belongs to
        // AppHarness.OWNER, not to this test's account.
        type(typed, R.id.capture_devid, " ZV100001 ");
        typed.findViewById(R.id.tv_confirm).performClick();
        waitToast(string(R.string.other_user_add));
        type(typed, R.id.capture_devid, "ZV999999");
        typed.findViewById(R.id.tv_confirm).performClick();
        // An id the server does not know answers with E4040's text, and no screen opens for either
        // refusal.
        waitToast(string(R.string.E4040));
        assertNull(shadowOf(typed).getNextStartedActivity());
        // The refused add left the owner's binding unchanged.
        assertEquals(AppHarness.OWNER, DeviceJobsTest.serverDevice(AppHarness.OWNER, "ZV100001").get("userName"));
    }

    /** Waits for the "device added" question and answers it. */
    private static void answerAdded(String answer) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The dialog is matched by the over_ac text, not only by being shown, so an
                // unrelated dialog is not answered.
                return dialog != null && dialog.isShowing()
                        && AppHarness.find(dialog.getWindow().getDecorView(), string(R.string.over_ac)) != null;
            }
        });
        DeviceJobsTest.clickInDialog(answer);
    }

    /** Waits for a shown dialog with this label (e.g. a button). */
    private static void waitDialog(final String label) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && AppHarness.find(dialog.getWindow().getDecorView(), label) != null;
            }
        });
    }

    @Test
    public void doorbellNotFoundLeadsToResetHelpThenJoinsTheWifiAndIsBound() throws Exception {
        // Offline at first, so after the hint screen the app searches for the doorbell instead of
        // binding it at once.
        devices("ZV100006", "online", false);
        onWifi("HomeNet", 2437);
        bound.add("ZV100006");
        AddDevActivity add = plus(home());
        add.handleDecode("ZV100006");
        DevConfigHintActivity hint = AppHarness.next(add);
        hint.findViewById(R.id.adddev_config_devconfirm).performClick();
        DevConfigWifiActivity waiting = AppHarness.next(hint);
        // the offline doorbell is not found; the 90 s wait is cut to its last second
        Field second = DevConfigWifiActivity.class.getDeclaredField("second");
        second.setAccessible(true);
        // second is a private field reached by reflection; if it is renamed, this step fails with
        // NoSuchFieldException.
        second.setInt(waiting, 2);
        waitShown(waiting, R.id.btn_fial);
        waiting.findViewById(R.id.btn_fial).performClick();
        DevExplainActivity reset = AppHarness.next(waiting);
        reset.findViewById(R.id.btn).performClick();
        DevNetConfigActivity net = AppHarness.next(reset);
        // The network name is prefilled with the SSID that onWifi set.
        assertEquals("HomeNet", DeviceJobsTest.text(net.getWindow().getDecorView(), R.id.adddev_config_networkname));
        type(net, R.id.adddev_config_networkpwd, "home-pass-1");
        net.findViewById(R.id.adddev_config_confirm).performClick();
        // the reset doorbell hears the smart link and comes on line
        devices("ZV100006", "online", true);
        DevConfigWifiActivity linking = AppHarness.next(net);
        waitShown(linking, R.id.btn_success);
        linking.findViewById(R.id.btn_success).performClick();
        answerAdded(string(R.string.yes));
        InstanceActivity tutorial = AppHarness.next(linking);
        // The tutorial receives the new doorbell's DevAddBean under the adddevbean extra.
        assertEquals("ZV100006", ((DevAddBean) tutorial.getIntent().getSerializableExtra("adddevbean")).getDevId());
        assertBound("ZV100006");
    }

    @Test
    public void ownedDoorbellIsPutOnWifiAgainFromItsSettings() {
        onWifi("HomeNet", 2437);
        MainActivity main = DeviceJobsTest.home(AppHarness.OWNER, 5);
        DeviceJobsTest.gear(main, "ZV100001").findViewById(R.id.moresetting).performClick();
        DevInfoLordActivity lord = AppHarness.next(main);
        lord.findViewById(R.id.devInfo_network).performClick();
        DevExplainActivity reset = AppHarness.next(lord);
        reset.findViewById(R.id.btn).performClick();
        DevNetConfigActivity net = AppHarness.next(reset);
        type(net, R.id.adddev_config_networkpwd, "home-pass-1");
        net.findViewById(R.id.adddev_config_confirm).performClick();
        DevConfigWifiActivity linking = AppHarness.next(net);
        waitShown(linking, R.id.btn_success);
        linking.findViewById(R.id.btn_success).performClick();
        // For an owned device, the success button goes back to Main with its cloudId in the addDev
        // extra instead of asking whether to add it.
        Intent home = shadowOf(linking).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ZV100001", home.getStringExtra("addDev"));
    }

    @Test
    public void fiveGhzNetworkStopsWithTheWifiHint() {
        // 5180 MHz is a 5 GHz channel.
        onWifi("Home5G", 5180);
        AppHarness.signIn(user, PWD);
        DevAddBean bean = new DevAddBean(0, "", "ZV100006", "ZV100006");
        bean.setDevType("ZMB-FISHEYE-TEST");
        bean.setIntentType("add_dev_ac");
        // Built directly with a DevAddBean instead of going through the add screens; setup() runs
        // create, start and resume.
        DevNetConfigActivity net = Robolectric.buildActivity(DevNetConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DevNetConfigActivity.class).putExtra("adddevbean", bean))
                .setup().get();
        type(net, R.id.adddev_config_networkpwd, "home-pass-1");
        net.findViewById(R.id.adddev_config_confirm).performClick();
        // The confirm only opens the WifiTsDialog screen, and the second assertion shows that
        // nothing else was started.
        assertEquals(WifiTsDialog.class.getName(), shadowOf(net).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(net).getNextStartedActivity());
    }

    @Test
    public void lightGetsTheWifiThroughItsHotspotAndIsBound() throws Exception {
        // A light entry with empty ppcs and fisheyeId, offline until the hint screen is open.
        devices("ZV100007", "deviceType", "LEDLIGHT_TEST", "deviceName", "New light", "online", false,
                "ppcs", "", "fisheyeId", "");
        onWifi("HomeNet", 2437);
        bound.add("ZV100007");
        // Location is granted in advance, as Android requires it before apps read Wi-Fi scan
        // results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDevActivity add = plus(home());
        add.handleDecode("ZV100007");
        DevConfigHintActivity hint = AppHarness.next(add);
        devices("ZV100007", "online", true);
        hint.findViewById(R.id.adddev_config_devconfirm).performClick();
        // "switch to the light's hotspot": the user does so in the settings and comes back
        waitDialog("去选择");
        AppHarness.controller(hint).pause().resume();
        DeviceJobsTest.clickInDialog("是的");
        DevNetConfigActivity net = AppHarness.next(hint);
        net.findViewById(R.id.wifie).performClick();
        WifeListAc wifiList = AppHarness.next(net);
        RecyclerView networks = (RecyclerView) wifiList.findViewById(R.id.rl_wifi);
        // RecyclerView creates no item views until it is measured and laid out; exact 480 by 800
        // specs give it room for the first row.
        networks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        networks.layout(0, 0, 480, 800);
        networks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker's result is delivered by hand through receiveResult, using the intent that
        // net started for a result and the code and data the list set.
        shadowOf(net).receiveResult(shadowOf(net).getNextStartedActivityForResult().intent,
                shadowOf(wifiList).getResultCode(), shadowOf(wifiList).getResultIntent());
        assertEquals("HomeNet", DeviceJobsTest.text(net.getWindow().getDecorView(), R.id.adddev_config_networkname));
        type(net, R.id.adddev_config_networkpwd, "home-pass-1");
        net.findViewById(R.id.adddev_config_confirm).performClick();
        // the light took the values: "switch back to your router"
        waitDialog("去选择");
        AppHarness.controller(net).pause().resume();
        DeviceJobsTest.clickInDialog("是的");
        DevConfigWifiActivity linking = AppHarness.next(net);
        waitShown(linking, R.id.btn_success);
        linking.findViewById(R.id.btn_success).performClick();
        answerAdded(string(R.string.yes));
        assertEquals(MainActivity.class, AppHarness.next(linking).getClass());
        assertBound("ZV100007");
    }

    @Test
    public void doorbellGetsTheWifiOverBluetoothAndIsBound() throws Exception {
        devices("ZV100006", "online", false);
        onWifi("HomeNet", 2437);
        bound.add("ZV100006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        AddDevActivity add = plus(home());
        add.findViewById(R.id.adddev_bluetooth).performClick();
        add.handleDecode("ZV100006");
        DevBluetoothActivity allow = AppHarness.next(add);
        // Enabling Bluetooth is requested with startActivityForResult, and answering RESULT_OK
        // lets the flow continue to the network screen.
        Intent enable = shadowOf(allow).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(allow).receiveResult(enable, Activity.RESULT_OK, null);
        DevNetConfigActivity net = AppHarness.next(allow);
        type(net, R.id.adddev_config_networkpwd, "pw12345");
        net.findViewById(R.id.adddev_config_confirm).performClick();
        DevConfigWaitActivity waiting = AppHarness.next(net);
        // the doorbell advertises under its id and offers the Wi-Fi characteristic
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A fixed address gives the adapter's remote device, which is named after the doorbell's
        // id.
        BluetoothDevice bell = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bell).setName("ZV100006_BLE");
        // Calls the one registered LE scan callback as if the device had been found; the gatt read
        // on the next line is the one the app then opened on it.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(bell, -60, new byte[0]);
        final BluetoothGatt gatt = shadowOf(bell).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic wifi = new BluetoothGattCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(wifi);
        // The service and characteristic are made discoverable before the connection is reported,
        // so service discovery after connecting finds them.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection("00:11:22:33:44:55");
        // getLatestWrittenBytes holds only the most recent write, so the frames are checked one
        // after the other in the order the app sends them.
        waitWritten(gatt, "~1ssid:HomeNet");
        waitWritten(gatt, "~1password:pw12345");
        // the doorbell joined the network and answers OK
        wifi.setValue("OK");
        // A change notification carrying OK tells the app that the doorbell joined the network.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, wifi);
        waitShown(waiting, R.id.btn_success);
        waiting.findViewById(R.id.btn_success).performClick();
        answerAdded(string(R.string.yes));
        assertEquals(InstanceActivity.class, AppHarness.next(waiting).getClass());
        assertBound("ZV100006");
    }

    private static void waitWritten(final BluetoothGatt gatt, final String frame) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                byte[] written = shadowOf(gatt).getLatestWrittenBytes();
                // The whole written value is compared as UTF-8 text.
                return written != null && frame.equals(new String(written, StandardCharsets.UTF_8));
            }
        });
    }

    @Test
    public void installTutorialShowsTheNewDoorbellLiveAndTheGatewayAndLampHelp() {
        bound.add("ZV100006");
        AddDevActivity add = plus(home());
        add.findViewById(R.id.adddev_import).performClick();
        ImportDevActivity typed = AppHarness.next(add);
        type(typed, R.id.capture_devid, "ZV100006");
        typed.findViewById(R.id.tv_confirm).performClick();
        DevConfigHintActivity hint = AppHarness.next(typed);
        hint.findViewById(R.id.adddev_config_devconfirm).performClick();
        final MainActivity main = AppHarness.next(hint);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // list and adapter can be null until Main's fragment is ready; the count of 1 is
                // the newly bound doorbell.
                return DeviceJobsTest.list(main) != null && DeviceJobsTest.adapter(main) != null
                        && DeviceJobsTest.adapter(main).getCount() == 1;
            }
        });
        DeviceJobsTest.gear(main, "ZV100006").findViewById(R.id.moresetting).performClick();
        DevInfoLordActivity lord = AppHarness.next(main);
        lord.findViewById(R.id.devInfo_study).performClick();
        InstanceActivity tutorial = AppHarness.next(lord);
        // confirm_net is visible in the tutorial when it is opened from the device settings.
        assertTrue(shown(tutorial, R.id.confirm_net));
        tutorial.findViewById(R.id.confirm_bell).performClick();
        final BellSceneActivity scene = AppHarness.next(tutorial);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A drawable in iv_show means that a live frame arrived.
                return ((ImageView) scene.findViewById(R.id.iv_show)).getDrawable() != null;
            }
        });
        // The connection-failure panel stays hidden.
        assertTrue(!shown(scene, R.id.preview_conn_fail_ll));
        // Done goes back to the tutorial
        scene.findViewById(R.id.btn).performClick();
        assertEquals(InstanceActivity.class, AppHarness.next(scene).getClass());
        tutorial.findViewById(R.id.confirm_net).performClick();
        GatewayActivity gateway = AppHarness.next(tutorial);
        gateway.findViewById(R.id.prl).performClick();
        assertEquals(NetProActivity.class, AppHarness.next(gateway).getClass());
        gateway.findViewById(R.id.btn).performClick();
        assertEquals(InstanceActivity.class, AppHarness.next(gateway).getClass());
        // lord is still open under the tutorial, so its network entry is used directly.
        lord.findViewById(R.id.devInfo_network).performClick();
        DevExplainActivity reset = AppHarness.next(lord);
        reset.findViewById(R.id.iv_study).performClick();
        assertEquals(LampDeclareActivity.class, AppHarness.next(reset).getClass());
    }
}
