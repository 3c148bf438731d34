/*
 * Shared engine for the sensor listeners: a subclass stores a sensor type with setSensorType, and
 * this class resolves it to the system's default sensor, registers itself with SensorManager and
 * receives the events. A type of -1 means unset, and hasDevice, getSensorInfo, start and stop all
 * return early on it. hasDevice and start each look up the SensorManager and default sensor again
 * and store them in the fields that getSensorInfo and stop read, so those two find nothing until
 * one of the first two has run. Subclasses override onSensorChanged to unpack the values.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

// 實作 SensorEventListener 的基礎 class
public class BaseSensorListener implements SensorEventListener
{
    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private int mSensorType = -1;
    /**
     * Read only when start registers, so a change made through setSensorDelay takes effect at the
     * next start.
     */
    private int mSensorDelay = SensorManager.SENSOR_DELAY_NORMAL;

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public BaseSensorListener(Context tmpContext)
    {
        mContext = tmpContext;
    }

    public void setSensorType(int sensorType)
    {
        mSensorType = sensorType;
    }

    /**
     * 設定感測器分析資料變動頻率。
     * @param sensorDelay 頻率
     */
    public void setSensorDelay(int sensorDelay)
    {
        mSensorDelay = sensorDelay;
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

        // Caches the manager and sensor as a side effect, which is what lets getSensorInfo report
        // details afterwards.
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

        // mSensor stays null until hasDevice or start finds a default sensor; in that case the
        // empty string is returned.
        if (mSensor != null)
        {
            tmpString += mSensor.getName() + "\n";
            tmpString += "Vendor = " + mSensor.getVendor() + "\n";
            tmpString += "Version = " + mSensor.getVersion() + "\n";
            tmpString += "Power = " + mSensor.getPower() + " mA" + "\n";
            // Nine decimals keep very small resolutions visible, e.g. 0.0012 becomes 0.001200000;
            // the decimal separator follows the default locale.
            tmpString += "Resolution = " + String.format("%.9f", mSensor.getResolution()) + "\n";
            tmpString += "MaximumRange = " + mSensor.getMaximumRange() + "\n";

            // Each further field is added only on API levels where its Sensor getter exists.
            if (Build.VERSION.SDK_INT >= 9)
                tmpString += "MinDelay = " + mSensor.getMinDelay() + " \u03bcs" + "\n";

            if (Build.VERSION.SDK_INT >= 21)
                tmpString += "MaxDelay = " + mSensor.getMaxDelay() + " \u03bcs" + "\n";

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
                // Uses the mSensorDelay current at this moment; if no default sensor exists,
                // nothing is registered and no events arrive.
                mSensorManager.registerListener(this, mSensor, mSensorDelay);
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
            // Unregisters this listener from every sensor it was registered for, not only mSensor.
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * Accuracy changes are ignored; none of the listeners here override this.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    /**
     * No-op default; each subclass replaces it to unpack event.values and call its own callback.
     */
    @Override
    public void onSensorChanged(SensorEvent event)
    {

    }
}
