/*
 * Arms the significant motion trigger sensor through the trigger base listener and calls a
 * caller-supplied callback when it fires. The type is set only on API level 18 and above;
 * otherwise hasDevice is false and start does nothing. Because each request is one-shot, the
 * caller must call start again after every onTrigger to keep watching.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.TriggerEvent;
import android.os.Build;

/**
 * 顯著動作(SignificantMotion)。
 */
public class SignificantMotionSensorListener extends BaseTriggerEventListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當觸發事件。
         */
        void onTrigger();
    }

    private int mSensorType = -1;
    private CallbackInterface mCallback;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public SignificantMotionSensorListener(Context tmpContext)
    {
        super(tmpContext);
        analyzeSensorSupport();
    }

    // 分析系統是否支援該感測器架構
    private void analyzeSensorSupport()
    {
        // TYPE_SIGNIFICANT_MOTION and trigger requests both need API level 18.
        if (Build.VERSION.SDK_INT >= 18)
        {
            // 顯著動作
            mSensorType = Sensor.TYPE_SIGNIFICANT_MOTION;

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
     * The event's contents are ignored; only the fact that it fired is passed on, to a callback
     * that must already be set.
     */
    @Override
    public void onTrigger(TriggerEvent event)
    {
        mCallback.onTrigger();
    }
}
