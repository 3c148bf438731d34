package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;

/**
 * 地磁旋轉向量(GeomagneticRotationVector)。
 */
public class GeomagneticRotationVectorSensorListener extends BaseSensorListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當偵測到資料變動。
         * @param x 旋轉向量 x 分量
         * @param y 旋轉向量 y 分量
         * @param z 旋轉向量 z 分量
         */
        void onSensorChanged(float x, float y, float z);
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public GeomagneticRotationVectorSensorListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // Below API 19 the type stays -1, so hasDevice() reports false and start() and stop()
        // return at once.
        if (Build.VERSION.SDK_INT >= 19)
        {
            // 地磁旋轉向量(GeomagneticRotationVector)
            mSensorType = Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR;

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
        // Only the first three values are passed on. Any further values in the event are dropped.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // The callback must be set before start(), because it is called without a null check.
        mCallback.onSensorChanged(x, y, z);
    }
}
