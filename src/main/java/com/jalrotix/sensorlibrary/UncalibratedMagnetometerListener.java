/*
 * Wraps the uncalibrated magnetometer. On Jelly Bean MR2 and later, the constructor passes that
 * sensor type to the base listener. Each event's six values go to the callback registered through
 * setCallbackListener.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;

public class UncalibratedMagnetometerListener extends BaseSensorListener {
    /**
     * Stays -1 below Jelly Bean MR2, where setSensorType is not called.
     */
    private int mSensorType = -1;

    private CallbackInterface mCallback;

    public interface CallbackInterface{
        void onSensorChanged(float x, float y, float z,float a, float b,float c);
    }

    public UncalibratedMagnetometerListener(Context context){
        super(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mSensorType = Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED;
            super.setSensorType(mSensorType);
        }
    }

    public void setCallbackListener(CallbackInterface callback){
        mCallback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        // Indexes 0 to 2 hold the uncalibrated field on x, y and z, and indexes 3 to 5 hold the
        // estimated bias per axis, passed on as a, b and c.
        mCallback.onSensorChanged(values[0],values[1],values[2],
                                  values[3],values[4],values[5]);
    }
}
