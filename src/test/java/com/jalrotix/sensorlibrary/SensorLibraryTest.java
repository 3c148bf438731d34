/*
 * Tests the sensor library's listeners directly against Robolectric's shadow of the app's
 * SensorManager. Sensors added to the shadow become visible to the listeners, and registrations
 * are counted through getListeners. The orientation listener needs both of its sensors before it
 * registers anything. The rotation-vector listener counts events that carry a fourth value, and
 * that count restarts with each start.
 */
package com.jalrotix.sensorlibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    /**
     * All tests add sensors to this shadow and read registrations from it.
     */
    private final ShadowSensorManager sensors = shadowOf(sensorManager);

    @Test
    public void orientationNeedsBothSensorsFoundBeforeItStarts() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        OrientationSensorListener orientation = new OrientationSensorListener(context);
        orientation.start();
        // With only the accelerometer present, start registers nothing.
        assertTrue(sensors.getListeners().isEmpty());
        assertFalse(orientation.hasDevice());

        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // The same object now reports its device, so availability is looked up when asked rather
        // than fixed at construction.
        assertTrue(orientation.hasDevice());
        orientation.start();
        assertEquals(2, sensors.getListeners().size());
        orientation.stop();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void rotationVectorCountsWOnlyWithinTheCurrentRun() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(sensor);
        final float[] w = new float[1];
        RotationVectorSensorListener rotation = new RotationVectorSensorListener(context);
        rotation.setCallbackListener((x, y, z, optional) -> w[0] = optional);
        // The info text is empty before start.
        assertEquals("", rotation.getSensorInfo());

        rotation.start();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0, 0, 0}).build());
        // A three-value event leaves the fourth-value count at 0.
        assertEquals(0, rotation.mOptionalValue3Count);
        for (int i = 0; i < 3; i++)
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{0, 0, 0, 0.5f}).build());
        // Three four-value events yield a count of 2, as asserted. The callback receives the
        // fourth value, 0.5.
        assertEquals(2, rotation.mOptionalValue3Count);
        assertEquals(0.5f, w[0], 0);

        rotation.stop();
        rotation.start();
        // Stopping and starting again resets the count to 0.
        assertEquals(0, rotation.mOptionalValue3Count);
    }
}
