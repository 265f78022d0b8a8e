package galmeren.com.haiLive.sense.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows which way up the device is held, from the accelerometer, between start() and stop(). The
 * effects need it to know how faces lie in the camera image. getDirection() is 0 upright, 1 turned
 * onto its left side, 2 upside down, 3 turned onto its right side.
 */
public class Accelerometer implements SensorEventListener {
    /**
     * Below this acceleration (m/s^2) on both axes the device lies flat and the last direction stays.
     */
    private static final float MIN_TILT = 3f;

    private static volatile int sDirection = 0;

    private final SensorManager mSensorManager;
    private boolean mRunning;

    public Accelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static int getDirection() {
        return sDirection;
    }

    public void start() {
        if (mRunning || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mRunning = mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mSensorManager.unregisterListener(this);
        mRunning = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(x) < MIN_TILT && Math.abs(y) < MIN_TILT) {
            return;
        }
        if (Math.abs(x) > Math.abs(y)) {
            sDirection = x > 0 ? 1 : 3;
        } else {
            sDirection = y > 0 ? 0 : 2;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
