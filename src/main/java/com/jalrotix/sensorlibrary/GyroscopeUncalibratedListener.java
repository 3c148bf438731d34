/*
 * Wraps the uncalibrated gyroscope in the base listener and passes six values per event to a
 * caller-supplied callback: three rate readings followed by three drift estimates. The type is set
 * only on API level 18 and above; otherwise the base keeps -1, so hasDevice returns false and
 * start does nothing.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;

/**
 * 未校正陀螺儀偵測(Android 4.3 以上)。
 */
public class GyroscopeUncalibratedListener extends BaseSensorListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當偵測到資料變動。
         * @param x
         * @param y
         * @param z
         */
        void onSensorChanged(float x, float y, float z, float driftX, float driftY, float driftZ);
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public GyroscopeUncalibratedListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // TYPE_GYROSCOPE_UNCALIBRATED is available only from API level 18.
        if (Build.VERSION.SDK_INT >= 18)
        {
            // 未校正陀螺儀偵測
            mSensorType = Sensor.TYPE_GYROSCOPE_UNCALIBRATED;

            super.setSensorType(mSensorType);
        }
    }

    /**
     * 設定回呼事件。
     * @param callback 要處理事件的物件
     */
    public void setCallbackListener(CallbackInterface callback)
    {
        mCallback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Indexes 3 to 5 carry the estimated drift for each axis, in the same x, y, z order as the
        // first three values.
        float driftX = event.values[3];
        float driftY = event.values[4];
        float driftZ = event.values[5];

        // The callback must be set before start because it is used without a null check.
        mCallback.onSensorChanged(x, y, z, driftX, driftY, driftZ);
    }
}
