package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

/**
 * 旋轉向量(RotationVector)。
 */
public class RotationVectorSensorListener extends BaseSensorListener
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
         * @param w cos(θ/2)的w值
         */
        void onSensorChanged(float x, float y, float z, float w);
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;
    /**
     * 收到可選值 w 的次數(最多計到 2)
     */
    public int mOptionalValue3Count = 0;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public RotationVectorSensorListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // 旋轉向量(RotationVector)
        mSensorType = Sensor.TYPE_ROTATION_VECTOR;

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

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // w stays 0 when the event carries only three values.
        float w = 0;
        // The length check keeps the read of index 3 from throwing on three-value events.
        if (event.values.length >= 4)
        {
            w = event.values[3];

            // The cap at 2 keeps the counter bounded. A value of 2 means w arrived at least twice
            // since start().
            if (mOptionalValue3Count < 2) mOptionalValue3Count++;
        }

        // The callback must be set before start(), because it is called without a null check.
        mCallback.onSensorChanged(x, y, z ,w);
    }

    @Override
    public void start()
    {
        // The reset makes the count cover only the current run.
        mOptionalValue3Count = 0;
        super.start();
    }
}
