// Part of the device stand-ins (com.stream, com.ubia, cn.sylato.manager, smart link): the in-process
// devices, read from the shared data file. Not code of the camera SDK.
package com.stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices of the JSON array in the file named by the system property "zenvatix.devices"
 * (default stubs/devices.json). The file is read again whenever it changed, so a run can switch a
 * device on or off line. A device is found by cloudId, ppcs or fisheyeId. What a device does while
 * the process runs (light, upgrade, SD-card format) is kept here, in memory, by cloudId.
 */
public class StandInDevices {

    /** One entry of the data file. signal, wifi and battery are optional (percent). */
    public static class Device {
        public String cloudId;
        public String deviceType;
        public String deviceName;
        public boolean online;
        public String ppcs;
        public String fisheyeId;
        public String version;
        public String lanIp;
        public String owner;
        public String mac;
        public Integer signal;
        public Integer wifi;
        public Integer battery;

        public String key() {
            return cloudId != null ? cloudId : (ppcs != null ? ppcs : fisheyeId);
        }

        public boolean isLight() {
            return deviceType != null && deviceType.toUpperCase().contains("LEDLIGHT");
        }

        /** The MAC from the file, else a fixed locally administered one made from the id. */
        public String macAddress() {
            if (mac != null && mac.length() > 0) {
                return mac;
            }
            int h = key().hashCode();
            return String.format("02:5A:%02X:%02X:%02X:%02X", (h >>> 24) & 0xff, (h >>> 16) & 0xff, (h >>> 8) & 0xff, h & 0xff);
        }

        /** "signal_wifi_battery", as the preview's status bar reads it. */
        public String status() {
            return value(signal, 100) + "_" + value(wifi, 80) + "_" + value(battery, 100);
        }

        private static int value(Integer v, int def) {
            return v == null ? def : v;
        }
    }

    public static final Map<String, Boolean> LIGHT = new ConcurrentHashMap<>();
    public static final Map<String, Long> UPGRADE_START = new ConcurrentHashMap<>();
    public static final Map<String, Long> FORMAT_TIME = new ConcurrentHashMap<>();

    private static List<Device> sDevices = Collections.emptyList();
    private static long sStamp = -1;

    public static File file() {
        return new File(System.getProperty("zenvatix.devices", "stubs/devices.json"));
    }

    /** All devices of the file (none when it is missing or unreadable). */
    public static synchronized List<Device> all() {
        File f = file();
        long stamp = f.isFile() ? f.lastModified() * 31 + f.length() : -1;
        if (stamp != sStamp) {
            sStamp = stamp;
            sDevices = Collections.emptyList();
            if (stamp != -1) {
                try (Reader in = new InputStreamReader(new java.io.FileInputStream(f), "UTF-8")) {
                    List<Device> list = new Gson().fromJson(in, new TypeToken<List<Device>>() {
                    }.getType());
                    if (list != null) {
                        sDevices = list;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sDevices;
    }

    /** The device whose cloudId, ppcs or fisheyeId is id (any case), or null. */
    public static Device find(String id) {
        if (id == null || id.trim().length() == 0) {
            return null;
        }
        String key = id.trim();
        for (Device d : all()) {
            if (key.equalsIgnoreCase(d.cloudId) || key.equalsIgnoreCase(d.ppcs) || key.equalsIgnoreCase(d.fisheyeId)) {
                return d;
            }
        }
        return null;
    }

    /** The online devices, lights only or all but lights. */
    public static List<Device> online(boolean lights) {
        List<Device> out = new ArrayList<>();
        for (Device d : all()) {
            if (d.online && d.isLight() == lights) {
                out.add(d);
            }
        }
        return out;
    }

    public static boolean lightOn(Device d) {
        Boolean on = LIGHT.get(d.key());
        return on != null && on;
    }

    /** Epoch seconds since which the device has recordings: 00:00 today, or its last format. */
    public static long recordStart(Device d) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis() / 1000;
        Long formatted = FORMAT_TIME.get(d.key());
        return formatted != null ? Math.max(start, formatted) : start;
    }

    /** Upgrade progress in percent: a started upgrade takes 60 s. */
    public static int upgradeProgress(Device d) {
        Long start = UPGRADE_START.get(d.key());
        if (start == null) {
            return 0;
        }
        return (int) Math.min(100, (System.currentTimeMillis() - start) * 100 / 60000);
    }

    public static final int WIDTH = 128;
    public static final int HEIGHT = 72;

    /**
     * A video frame in the format DecodeDisplay decodes: the device's own colour, bright with the
     * light on and dim with it off, a white bar that moves with the frame number, a red top line
     * for recorded video and a green bottom line as long as the battery level.
     */
    public static byte[] frame(Device d, int frameNo, boolean playback) {
        byte[] out = new byte[4 + WIDTH * HEIGHT * 3];
        out[0] = (byte) (WIDTH >> 8);
        out[1] = (byte) WIDTH;
        out[2] = (byte) (HEIGHT >> 8);
        out[3] = (byte) HEIGHT;
        int h = d.key().hashCode();
        int scale = lightOn(d) ? 255 : 120;
        int r = (((h >>> 16) & 0x7f) + 64) * scale / 255;
        int g = (((h >>> 8) & 0x7f) + 64) * scale / 255;
        int b = ((h & 0x7f) + 64) * scale / 255;
        int bar = (frameNo * 2) % WIDTH;
        int battery = Device.value(d.battery, 100) * WIDTH / 100;
        int p = 4;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int pr = r, pg = g, pb = b;
                if (x == bar || x == bar + 1) {
                    pr = pg = pb = 255;
                } else if (y < 3 && playback) {
                    pr = 220; pg = 0; pb = 0;
                } else if (y >= HEIGHT - 3 && x < battery) {
                    pr = 0; pg = 200; pb = 0;
                }
                out[p++] = (byte) pr;
                out[p++] = (byte) pg;
                out[p++] = (byte) pb;
            }
        }
        return out;
    }
}
