package com.zenvatix.help;

import android.content.Context;
import android.os.Environment;

import com.zenvatix.util.ZimaLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies the app's logcat output into a file, one file per day, under ZenvaTix/Logs on the
 * external storage (or the app's files dir when none is mounted). start() is called once from
 * MobellApp.onCreate and stop() when the user leaves the app. Where no logcat command can be run
 * (a desktop JVM, a test) the capture thread only logs the failure and ends.
 */
public class LogCatHelper {
    private static LogCatHelper instance;
    private final String mLogDir;
    private LogDumper mDumper;

    private LogCatHelper(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mLogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZenvaTix/Logs";
        } else {
            mLogDir = context.getFilesDir().getAbsolutePath() + "/Logs";
        }
    }

    public static synchronized LogCatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogCatHelper(context);
        }
        return instance;
    }

    public synchronized void start() {
        if (mDumper == null) {
            mDumper = new LogDumper(mLogDir);
            mDumper.start();
        }
    }

    public synchronized void stop() {
        if (mDumper != null) {
            mDumper.stopLogs();
            mDumper = null;
        }
    }

    private static class LogDumper extends Thread {
        private final String mDir;
        private volatile boolean mRunning = true;
        private Process mLogcatProc;

        LogDumper(String dir) {
            this.mDir = dir;
        }

        void stopLogs() {
            mRunning = false;
            synchronized (this) {
                if (mLogcatProc != null) {
                    mLogcatProc.destroy();
                }
            }
        }

        @Override
        public void run() {
            BufferedReader reader = null;
            FileOutputStream out = null;
            try {
                File dir = new File(mDir);
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + mDir);
                }
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                out = new FileOutputStream(new File(dir, "logcat-" + day + ".log"), true);
                synchronized (this) {
                    if (!mRunning) {
                        return;
                    }
                    // An app reads only its own log lines, so no filter is needed.
                    mLogcatProc = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                }
                reader = new BufferedReader(new InputStreamReader(mLogcatProc.getInputStream()), 1024);
                String line;
                while (mRunning && (line = reader.readLine()) != null) {
                    out.write((line + "\n").getBytes());
                }
            } catch (IOException | RuntimeException e) {
                ZimaLog.e("LogCatHelper: no log capture: " + e);
            } finally {
                synchronized (this) {
                    if (mLogcatProc != null) {
                        mLogcatProc.destroy();
                        mLogcatProc = null;
                    }
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    ZimaLog.e("LogCatHelper: " + e);
                }
            }
        }
    }
}
