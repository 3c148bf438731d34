/*
 * Counterpart of the base sensor listener for trigger-mode sensors: a subclass sets the sensor
 * type, and this class resolves the default sensor and arms it with
 * SensorManager.requestTriggerSensor instead of registerListener. A type of -1 means unset and
 * makes hasDevice, getSensorInfo, start and stop return early. As in the continuous listener,
 * hasDevice and start cache the manager and sensor that getSensorInfo and stop rely on. A trigger
 * request fires once and is then cancelled by the system, so start must be called again after each
 * onTrigger to keep listening.
 */
package com.jalrotix.sensorlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;

/**
 * TriggerEventListener and requestTriggerSensor need API level 18, which is why subclasses only
 * set a type from that level.
 */
@TargetApi(18)
public class BaseTriggerEventListener extends TriggerEventListener
{
    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private int mSensorType = -1;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public BaseTriggerEventListener(Context tmpContext)
    {
        mContext = tmpContext;
    }

    public void setSensorType(int sensorType)
    {
        mSensorType = sensorType;
    }

    /**
     * 是否支援該感測器。
     * @return true：支援；false：不支援。
     */
    public boolean hasDevice()
    {
        boolean tmpHasDevice = false;

        if (mSensorType == -1)
            return false;

        // Also caches the manager and sensor, letting getSensorInfo report on them afterwards.
        mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null)
        {
            mSensor = mSensorManager.getDefaultSensor(mSensorType);

            if (mSensor != null)
                tmpHasDevice = true;
        }

        return tmpHasDevice;
    }

    /**
     * 取得感測器資訊。
     * @return sensor information
     */
    public String getSensorInfo()
    {
        String tmpString = "";

        if (mSensorType == -1)
            return "";

        // Empty until hasDevice or start has found a default sensor.
        if (mSensor != null)
        {
            tmpString += mSensor.getName() + "\n";
            tmpString += "Vendor = " + mSensor.getVendor() + "\n";
            tmpString += "Version = " + mSensor.getVersion() + "\n";
            tmpString += "Power = " + mSensor.getPower() + "mA" + "\n";
            tmpString += "Resolution = " + String.format("%.9f", mSensor.getResolution()) + "\n";
            tmpString += "MaximumRange = " + mSensor.getMaximumRange() + "\n";

            if (Build.VERSION.SDK_INT >= 9)
                tmpString += "MinDelay = " + mSensor.getMinDelay() + "\u03bcs" + "\n";

            if (Build.VERSION.SDK_INT >= 21)
                tmpString += "MaxDelay = " + mSensor.getMaxDelay() + "\u03bcs" + "\n";

            if (Build.VERSION.SDK_INT >= 19)
                tmpString += "FifoMaxEventCount = " + mSensor.getFifoMaxEventCount() + "\n";

            if (Build.VERSION.SDK_INT >= 19)
                tmpString += "FifoReservedEventCount = " + mSensor.getFifoReservedEventCount() + "\n";

            if (Build.VERSION.SDK_INT >= 21)
                tmpString += "ReportingMode = " + mSensor.getReportingMode() + "\n";

            if (Build.VERSION.SDK_INT >= 21)
                tmpString += "isWakeUpSensor = " + mSensor.isWakeUpSensor() + "\n";
        }

        return tmpString;
    }

    /**
     * 開始偵測感測器。
     */
    public void start()
    {
        if (mSensorType == -1)
            return;

        mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null)
        {
            mSensor = mSensorManager.getDefaultSensor(mSensorType);

            if (mSensor != null)
            {
                // Arms a one-shot request, so onTrigger runs at most once per call to start.
                mSensorManager.requestTriggerSensor(this, mSensor);
            }
        }
    }

    /**
     * 暫停偵測感測器。
     */
    public void stop()
    {
        if (mSensorType == -1)
            return;

        if (mSensorManager != null && mSensor != null)
        {
            // Cancels a pending request; if none is pending, the call returns false and the result
            // is ignored here.
            mSensorManager.cancelTriggerSensor(this, mSensor);
        }
    }

    /**
     * No-op default that subclasses override to react to the trigger.
     */
    @Override
    public void onTrigger(TriggerEvent event)
    {

    }
}
