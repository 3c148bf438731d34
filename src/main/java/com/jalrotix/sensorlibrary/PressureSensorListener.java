/*
 * Wraps the default pressure sensor in the base listener and forwards the first value of each
 * event to a caller-supplied callback. The type is set unconditionally in the constructor, so the
 * base hasDevice, start and stop can be used at once.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * 壓力感測(Pressure)。
 */
public class PressureSensorListener extends BaseSensorListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當偵測到資料變動。
         * @param pressure 壓力
         */
        void onSensorChanged(float pressure);
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public PressureSensorListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // 壓力感測
        mSensorType = Sensor.TYPE_PRESSURE;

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
     * Only values[0] is read; the callback must be set before start because it is called without a
     * null check.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float pressure = event.values[0];
        mCallback.onSensorChanged(pressure);
    }
}
