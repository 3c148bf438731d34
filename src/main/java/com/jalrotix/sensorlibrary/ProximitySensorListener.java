/*
 * Wraps the default proximity sensor in the base listener and passes the first value of each event
 * to a caller-supplied callback. The constructor sets the type unconditionally, so the base
 * hasDevice, start and stop are usable immediately.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * 距離感測。
 */
public class ProximitySensorListener extends BaseSensorListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當偵測到資料變動。
         * @param distance
         */
        void onSensorChanged(float distance);
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public ProximitySensorListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // 距離感測
        mSensorType = Sensor.TYPE_PROXIMITY;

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
     * Only values[0] is read as the distance; setCallbackListener must precede start since the
     * callback is not null-checked.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float distance = event.values[0];
        mCallback.onSensorChanged(distance);
    }
}
