/*
 * Checks screens that show a group of related sensors at once. Each test builds a device holding
 * only the listed sensor types and opens one screen with tap. It then sends readings and reads the
 * labelled rows back. Readings from different sensors of the group land in separate row ranges, so
 * one sensor's values never overwrite another's.
 */
package com.jalrotix.sensordetect;

import static org.junit.Assert.*;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelatedSensorsTest {

    @Test
    public void eachRelatedSensorShowsInItsOwnGroup() {
        // Both magnetometer types exist, so opening the screen must register exactly two
        // listeners.
        Device device = new Device(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
        device.tap(28);
        assertEquals("Magnetometers", device.text("txtSensorName"));
        assertEquals(2, device.sensors.getListeners().size());

        device.send(Sensor.TYPE_MAGNETIC_FIELD, 1, 2, 3);
        device.send(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 4, 5, 6, 7, 8, 9);

        // As asserted, the calibrated field fills rows 0 to 2, the uncalibrated X goes to row 100
        // and its bias Z to row 202.
        assertEquals("Geomagnetic Field X 1.0 \u03bcT", device.row(0));
        assertEquals("Geomagnetic Field Z 3.0 \u03bcT", device.row(2));
        assertEquals("Uncalibrated Magnetometer X 4.0 \u03bcT", device.row(100));
        assertEquals("Uncalibrated Magnetometer Bias Z 9.0 \u03bcT", device.row(202));
        // The calibrated field gives only three values, so no fourth row appears.
        assertNull(device.row(3));

        // Leaving the screen must unregister every listener in the group, not just the first.
        device.activity.onBackPressed();
        assertTrue(device.sensors.getListeners().isEmpty());
    }

    @Test
    public void aMissingSensorIsNamedWhileTheOthersRun() {
        // Gravity is left out of the device, so the middle member of this group is missing.
        Device device = new Device(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LINEAR_ACCELERATION);
        device.tap(25);

        // The info text names each group member in order and puts a notice in place of the missing
        // one.
        String info = device.text("txtSensorInfo");
        assertTrue(info, info.startsWith("Accelerometer\n"));
        assertTrue(info, info.contains("This device does not support the Gravity sensor."));
        assertTrue(info, info.contains("Linear Acceleration\n"));

        device.send(Sensor.TYPE_ACCELEROMETER, 1, 2, 3);
        device.send(Sensor.TYPE_LINEAR_ACCELERATION, 4, 5, 6);

        assertEquals("Accelerometer Y 2.0 m/s\u00b2", device.row(1));
        // No row appears in the missing sensor's range (100), while linear acceleration still
        // fills its own range from 200.
        assertNull(device.row(100));
        assertEquals("Linear Acceleration Y 5.0 m/s\u00b2", device.row(201));
    }
}
