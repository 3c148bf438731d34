/*
 * Wraps the default gravity sensor in the base listener and passes the three axis values of each
 * event to a caller-supplied callback. The constructor sets the type unconditionally, so the base
 * hasDevice, start and stop can be used immediately.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * 重力(Gravity)。
 */
public class GravityListener extends BaseSensorListener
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
        void onSensorChanged(float x, float y, float z);
    }

    /**
     * Duplicate of the base type; only the value handed to setSensorType affects behaviour.
     */
    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public GravityListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // 重力感測
        mSensorType = Sensor.TYPE_GRAVITY;

        super.setSensorType(mSensorType);
    }

    /**
     * 設定回呼事件。
     * @param callback 要處理事件的物件
     */
    public void setCallbackListener(CallbackInterface callback)
    {
        mCallback = callback;
    }

    /**
     * Reads values[0] to values[2] as x, y, z; the callback must already be set, as it is used
     * without a null check.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        mCallback.onSensorChanged(x, y, z);
    }
}
