/*
 * Wraps the ambient temperature sensor in the base listener and passes the first value of each
 * event to a caller-supplied callback. Below API level 14 the type is never set, so the base keeps
 * -1: hasDevice returns false, and start and stop do nothing.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;

/**
 * 環境溫度感測(Android 4.0 以上)。
 */
public class AmbientTemperatureSensorListener extends BaseSensorListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當偵測到資料變動。
         * @param temperature 溫度
         */
        void onSensorChanged(float temperature);
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public AmbientTemperatureSensorListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // Sensor.TYPE_AMBIENT_TEMPERATURE exists only from API level 14, so older systems never
        // register any type.
        if (Build.VERSION.SDK_INT >= 14)
        {
            // 環境溫度感測
            mSensorType = Sensor.TYPE_AMBIENT_TEMPERATURE;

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

    /**
     * Only values[0] is read; the callback must be set before start because it is called without a
     * null check.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float temperature = event.values[0];
        mCallback.onSensorChanged(temperature);
    }
}
