/*
 * Derives azimuth, pitch and roll in degrees by combining an accelerometer listener and a magnetic
 * field listener. Each child callback stores its latest three values and sets a received flag,
 * then calls onSensorChanged, which waits until both flags are set, builds a rotation matrix with
 * SensorManager.getRotationMatrix and converts the radians from SensorManager.getOrientation to
 * degrees for the caller's callback. hasDevice must be called, and must succeed, before start or
 * stop do anything, because it is the only place that moves the type off -1. setCallbackListener
 * must precede start, since the callback is not null-checked.
 */
package com.jalrotix.sensorlibrary;

import android.content.Context;
import android.hardware.SensorManager;

/**
 * 方向感測。
 */
public class OrientationSensorListener
{
    /**
     * 要求繼承的類別實作的事件。
     */
    public interface CallbackInterface
    {
        /**
         * 當偵測到資料變動。
         * @param azimuth 方位角
         * @param pitch 俯仰角
         * @param roll 翻滾角
         */
        void onSensorChanged(float azimuth, float pitch, float roll);
    }

    /**
     * Set to -99 by hasDevice once both sensors exist; only whether it differs from -1 is ever
     * tested.
     */
    private int mSensorType = -1;
    private Context mContext;
    private CallbackInterface mCallback;
    private AccelerometerListener lsnrAccelerometer;
    private GeomagneticFieldSensorListener lsnrGeomagneticFieldSensor;

    /**
     * Set to 1 by the first accelerometer reading and never cleared, so after stop and start the
     * first new reading is combined with the last stored magnetic values.
     */
    int mAccelerometerFlag = 0;
    float[] mAccelerometerValue = new float[3];

    int mGeomagneticFieldSensorFlag = 0;
    float[] mGeomagneticFieldSensorValue = new float[3];

    /**
     * 建構子。
     * @param tmpContext Context of Activity
     */
    public OrientationSensorListener(Context tmpContext)
    {
        mContext = tmpContext;

        lsnrAccelerometer = new AccelerometerListener(tmpContext);
        lsnrAccelerometer.setCallbackListener(new AccelerometerListener.CallbackInterface() {
            public void onSensorChanged(float xAxis, float yAxis, float zAxis)
            {
                AccelerometerListener_onSensorChanged(xAxis, yAxis, zAxis);
            }
        });

        lsnrGeomagneticFieldSensor = new GeomagneticFieldSensorListener(tmpContext);
        lsnrGeomagneticFieldSensor.setCallbackListener(new GeomagneticFieldSensorListener.CallbackInterface() {
            public void onSensorChanged(float xAxisMagnetic, float yAxisMagnetic, float zAxisMagnetic) {
                GeomagneticFieldSensorListener_onSensorChanged(xAxisMagnetic, yAxisMagnetic, zAxisMagnetic);
            }
        });
    }

    /**
     * 設定回呼事件。
     * @param callback 要處理事件的物件
     */
    public void setCallbackListener(CallbackInterface callback)
    {
        mCallback = callback;
    }

    void AccelerometerListener_onSensorChanged(float xAxis, float yAxis, float zAxis)
    {
        mAccelerometerFlag = 1;
        mAccelerometerValue[0] = xAxis;
        mAccelerometerValue[1] = yAxis;
        mAccelerometerValue[2] = zAxis;

        onSensorChanged();
    }

    void GeomagneticFieldSensorListener_onSensorChanged(float xAxisMagnetic,  float yAxisMagnetic, float zAxisMagnetic)
    {
        mGeomagneticFieldSensorFlag = 1;
        mGeomagneticFieldSensorValue[0] = xAxisMagnetic;
        mGeomagneticFieldSensorValue[1] = yAxisMagnetic;
        mGeomagneticFieldSensorValue[2] = zAxisMagnetic;

        onSensorChanged();
    }

    /**
     * 是否支援該感測器(需同時有加速度與地磁場感測器)。
     * @return true：支援；false：不支援。
     */
    public boolean hasDevice()
    {
        boolean tmpHasDevice = false;

        // Both children must report a sensor; each hasDevice call also caches that child's manager
        // and sensor.
        if (lsnrAccelerometer.hasDevice() && lsnrGeomagneticFieldSensor.hasDevice())
        {
            mSensorType = -99;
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

        // Returns one fixed text resource rather than details of the two underlying sensors.
        if (mContext != null)
            tmpString = mContext.getResources().getString(R.string.OrientationSensor_SensorInfo);

        return tmpString;
    }

    /**
     * 開始偵測感測器。
     */
    public void start()
    {
        if (mSensorType == -1)
            return;

        // The children register separately, so their events arrive independently and in any order.
        lsnrAccelerometer.start();
        lsnrGeomagneticFieldSensor.start();
    }

    /**
     * 暫停偵測感測器。
     */
    public void stop()
    {
        if (mSensorType == -1)
            return;

        lsnrAccelerometer.stop();
        lsnrGeomagneticFieldSensor.stop();
    }

    public void onSensorChanged()
    {
        // Until each sensor has reported at least once, there is not enough data for a rotation
        // matrix.
        if (mAccelerometerFlag == 0 || mGeomagneticFieldSensorFlag == 0)
            return;

        // Both are 3x3 matrices stored in nine floats; this local R hides the generated resource
        // class within this method.
        float[] R = new float[9];
        float[] I = new float[9];

        boolean success = SensorManager.getRotationMatrix(R, I, mAccelerometerValue, mGeomagneticFieldSensorValue);
        // getRotationMatrix returns false when the inputs give no valid matrix, for example in
        // free fall when gravity is near zero; the reading is then dropped with no callback.
        if (success)
        {
            float[] orientation = new float[3];
            SensorManager.getOrientation(R, orientation);

            // Radians become degrees, e.g. orientation[0] = 1.5708 gives an azimuth of about 90.0;
            // the azimuth spans -180 to 180.
            float azimuth = (float)Math.toDegrees(orientation[0]); // 方位角
            float pitch = (float)Math.toDegrees(orientation[1]); // 俯仰角
            float roll = (float)Math.toDegrees(orientation[2]); // 翻滾角

            mCallback.onSensorChanged(azimuth, pitch, roll);
        }
    }
}
