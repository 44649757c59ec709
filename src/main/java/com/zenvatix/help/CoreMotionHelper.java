/*
 * Sets an activity's requested orientation from accelerometer readings, using two listeners and
 * two shared flags. OrientationSensorListener2 handles every reading, turning it into a 0–359
 * angle and setting sensor_flag to portrait (true) or landscape (false), while stretch_flag holds
 * the orientation last applied. Only while the two flags differ, and system rotation is enabled,
 * does OrientationSensorListener post the angle to the main-thread handler, which picks one of
 * four orientations and sets both flags equal again. registerSensor must run before readings
 * arrive, because the handler uses the stored activity.
 */
package com.zenvatix.help;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvatix.util.ZimaUtils;

public class CoreMotionHelper {

    private static CoreMotionHelper                      instance;
    private SensorManager                                sensorManager;
    private OrientationSensorListener                    listener;
    private Sensor                                       sensor;
    private Activity                                     mActivity;
    /**
     * True means the device is held in a portrait sector; written by the second listener and by
     * the handler.
     */
    private boolean                                      sensor_flag  = true;
    /**
     * Orientation last applied by the handler, true for portrait; it starts equal to sensor_flag,
     * so nothing rotates until the device is turned.
     */
    private boolean                                      stretch_flag = true;
    private SensorManager                                sensorManager2;
    private OrientationSensorListener2                   listener2;
    private Sensor                                       sensor2;

    private CoreMotionHelper() {
    }

    public static CoreMotionHelper getInstance() {
        if (instance == null)
            instance = new CoreMotionHelper();
        return instance;
    }

    /**
     * Stores the activity and registers both listeners on the default accelerometer at UI rate;
     * each call creates new listener objects, so unRegisterSensor removes only those from the
     * latest call.
     */
    public void registerSensor(Activity activity) {
        mActivity = activity;

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener();
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

        sensorManager2 = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor2 = sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener2 = new OrientationSensorListener2();
        sensorManager2.registerListener(listener2, sensor2, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Null checks make this a no-op when registerSensor was never called.
     */
    public void unRegisterSensor() {
        if (sensorManager != null && null != listener) {
            sensorManager.unregisterListener(listener);
        }

        if (sensorManager2 != null && null != listener2) {
            sensorManager2.unregisterListener(listener2);
        }

    }

    /**
     * Bound to the main looper, so setRequestedOrientation runs on the UI thread even though the
     * angles come from sensor callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 0x378:

                                            int data = msg.arg1;
                                            // Angles are degrees with 0 as upright portrait; the
                                            // exact borders 0, 45, 135, 225 and 315 and
                                            // ORIENTATION_UNKNOWN (-1) match no branch and change
                                            // nothing. Example: 270 sets LANDSCAPE and both flags
                                            // false.
                                            if ((data > 45 && data < 135)) {
                                                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                                // Setting both flags equal stops the first listener
                                                // from posting until the second listener sees a
                                                // different sector.
                                                sensor_flag = false;
                                                stretch_flag = false;
                                            } else if ((data > 135 && data < 225)) {
                                                // Upside-down portrait still counts as portrait for
                                                // the flags.
                                                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                                                sensor_flag = true;
                                                stretch_flag = true;
                                            } else if ((data > 225 && data < 315)) {
                                                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                                sensor_flag = false;
                                                stretch_flag = false;
                                            } else if ((data > 315 && data < 360) || (data > 0 && data < 45)) {
                                                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                sensor_flag = true;
                                                stretch_flag = true;
                                            }
                                            break;

                                    }
                                }
                            };

    // 传感器监听器
    private class OrientationSensorListener implements SensorEventListener {

        private static final int _DATA_X          = 0;

        private static final int _DATA_Y          = 1;

        private static final int _DATA_Z          = 2;

        public static final int  ORIENTATION_UNKNOWN = -1;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Acts only when the sector seen by the second listener differs from the orientation
            // last applied.
            if (sensor_flag != stretch_flag) {
                // 系统是否允许屏幕旋转
                boolean canRotation = ZimaUtils.screenIsOpenRotate(mActivity);
                if (!canRotation) { // 未开启旋转
                    return;
                }

                // Axes are negated; held upright the accelerometer's Y reads about +9.8, so Y here
                // is about -9.8 and X about 0.
                float X = -event.values[_DATA_X];
                float Y = -event.values[_DATA_Y];
                float Z = -event.values[_DATA_Z];
                float magnitude = X * X + Y * Y;
                // Don't trust the angle if the magnitude is small compared to the y
                // value
                int orientation = ORIENTATION_UNKNOWN;
                // The angle is used only when 4(X² + Y²) ≥ Z², so a phone lying flat, with X = Y =
                // 0, stays ORIENTATION_UNKNOWN.
                if (magnitude * 4 >= Z * Z) {
                    float OneEightyOverPi = 57.29577957855f;
                    float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                    // Shifts so upright is 0: with X = -9.8 and Y = 0, atan2 gives 180, so 90 −
                    // 180 = −90, which the loops below turn into 270.
                    orientation = 90 - Math.round(angle);
                    // normalize to 0 - 359 range
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }

                if (null != handler) {
                    // Passes the angle in arg1 under code 0x378, the only code the handler reacts
                    // to.
                    handler.obtainMessage(0x378, orientation, 0).sendToTarget();
                }

            }
        }
    };

    private class OrientationSensorListener2 implements SensorEventListener {

        private static final int _DATA_X                   = 0;

        private static final int _DATA_Y                   = 1;

        private static final int _DATA_Z                   = 2;

        public static final int  ORIENTATION_UNKNOWN       = -1;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float X = -event.values[_DATA_X];
            float Y = -event.values[_DATA_Y];
            float Z = -event.values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the y
            // value
            int orientation = ORIENTATION_UNKNOWN;
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // Landscape sectors set sensor_flag false and the upright sector sets it true; 135 to
            // 225 and the exact borders leave it unchanged.
            if ((orientation > 225 && orientation < 315) || (orientation > 45 && orientation < 135)) {
                sensor_flag = false;
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                sensor_flag = true;
            }

            // When the sectors agree, registers the first listener again on the same manager and
            // sensor stored by registerSensor.
            if (stretch_flag == sensor_flag) {
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

            }
        }
    };

}
