/*
 * Wraps the platform step detector sensor. On KitKat and later, the constructor passes that sensor
 * type to the base listener. Each event's first value goes to the callback registered through
 * setCallbackListener.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;

public class StepDetectorSensorListener extends BaseSensorListener {

    /**
     * Stays -1 below KitKat, where setSensorType is not called.
     */
    private int mSensorType = -1;

    private CallbackInterface mCallback;

    public interface CallbackInterface{
        void onSensorChanged(float stepDetector);
    }

    public StepDetectorSensorListener(Context context){
        super(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSensorType = Sensor.TYPE_STEP_DETECTOR;
            super.setSensorType(mSensorType);
        }
    }

    public void setCallbackListener(CallbackInterface callback){
        mCallback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;

        // For this sensor, values[0] is 1.0 for each detected step.
        mCallback.onSensorChanged(values[0]);
    }
}
