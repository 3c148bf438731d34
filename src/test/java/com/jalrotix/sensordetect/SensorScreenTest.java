/*
 * Drives the single-sensor screen through a device built with chosen sensor types and checks the
 * rows it shows. Each test opens a screen with tap, sends events and reads the rows back by index.
 * The checks cover value counts of one, three, four and six, counted events, angles computed from
 * two sensors, and a missing sensor. The last three tests check that listeners follow the activity
 * lifecycle: pause, resume, turning the device and recreation.
 */
package com.jalrotix.sensordetect;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensorScreenTest {

    @Test
    public void threeValuesShowWithLabelsAndUnitsAndAreReplaced() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER);
        device.tap(1);
        assertEquals("Accelerometer", device.text("txtSensorName"));
        assertEquals("Sensor Information", device.text("txtSensorInfoTitle"));
        assertTrue(device.text("txtSensorInfo").contains("Vendor = "));
        // No rows exist until the first event arrives.
        assertNull(device.row(0));

        device.send(Sensor.TYPE_ACCELEROMETER, 1, 2, 3);
        // The second event replaces the first one's values row by row rather than adding rows.
        device.send(Sensor.TYPE_ACCELEROMETER, 0.5f, -9.8f, 4);

        assertEquals("X 0.5 m/s\u00b2", device.row(0));
        assertEquals("Y -9.8 m/s\u00b2", device.row(1));
        assertEquals("Z 4.0 m/s\u00b2", device.row(2));
        assertNull(device.row(3));
    }

    @Test
    public void rotationVectorShowsWOnlyOnceAnEventCarriesIt() {
        Device device = new Device(Sensor.TYPE_ROTATION_VECTOR);
        device.tap(5);

        device.send(Sensor.TYPE_ROTATION_VECTOR, 0.1f, 0.2f, 0.3f);
        // The rotation vector has no unit, so the row text ends in a bare space.
        assertEquals("Z 0.3 ", device.row(2));
        // A three-value event leaves the W row out entirely.
        assertNull(device.row(3));

        device.send(Sensor.TYPE_ROTATION_VECTOR, 0.1f, 0.2f, 0.3f, 0.9f);
        assertEquals("W 0.9 ", device.row(3));
    }

    @Test
    public void sixValuesFillRowsZeroToFive() {
        Device device = new Device(Sensor.TYPE_GYROSCOPE_UNCALIBRATED);
        device.tap(6);
        device.send(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 1, 2, 3, 4, 5, 6);

        assertEquals("X 1.0 rad/s", device.row(0));
        // Values four to six go to rows 3 to 5 under the Drift label.
        assertEquals("Drift X 4.0 rad/s", device.row(3));
        assertEquals("Drift Z 6.0 rad/s", device.row(5));
    }

    @Test
    public void oneValueFillsOneRow() {
        Device device = new Device(Sensor.TYPE_LIGHT);
        device.tap(18);
        device.send(Sensor.TYPE_LIGHT, 120);

        assertEquals("Light", device.text("txtSensorName"));
        assertEquals("Illuminance 120.0 lx", device.row(0));
        assertNull(device.row(1));
    }

    @Test
    public void stepDetectorCountsEachEventAsAStep() {
        Device device = new Device(Sensor.TYPE_STEP_DETECTOR);
        device.tap(9);
        // The event value plays no part in the count. Two events of value 1 give a count of 2,
        // shown as a whole number.
        device.send(Sensor.TYPE_STEP_DETECTOR, 1);
        device.send(Sensor.TYPE_STEP_DETECTOR, 1);

        assertEquals("Steps 2 steps", device.row(0));
    }

    @Test
    public void significantMotionCountsTriggers() {
        Device device = new Device(Sensor.TYPE_SIGNIFICANT_MOTION);
        device.tap(7);
        // No row exists before the first trigger.
        assertNull(device.row(0));

        // Robolectric delivers no trigger, so the device's part calls the armed listener.
        device.activity.lsnrSignificantMotion.onTrigger(null);
        device.activity.lsnrSignificantMotion.onTrigger(null);

        assertEquals("Triggered 2 times", device.row(0));
    }

    @Test
    public void orientationShowsTheAnglesOfAnAccelerometerAndAMagneticReading() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        device.tap(12);
        // This screen has no sensor of its own, so the info text names the two sensors it
        // combines.
        assertEquals("Computed from the Accelerometer and the Geomagnetic Field sensor", device.text("txtSensorInfo"));

        // Lying flat, with magnetic north along the device's X axis: the top points west.
        device.send(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        // One accelerometer reading alone is not enough to compute any angle.
        assertNull(device.row(0));
        device.send(Sensor.TYPE_MAGNETIC_FIELD, 30, 0, -40);

        // Worked through the standard rotation-matrix math: east = magnetic × gravity = (0,
        // -294.3, 0), which normalises to (0, -1, 0). Azimuth is therefore atan2(-1, 0) = -90°.
        // Pitch and roll come out as signed zeros, giving -0.0.
        assertEquals("Azimuth -90.0 \u00b0", device.row(0));
        assertEquals("Pitch -0.0 \u00b0", device.row(1));
        assertEquals("Roll -0.0 \u00b0", device.row(2));
    }

    @Test
    public void aMissingSensorShowsAMessageAndStartsNothing() {
        // A device with no sensors at all makes the gyroscope screen fall back to its notice.
        Device device = new Device();
        device.tap(2);

        assertEquals("Gyroscope", device.text("txtSensorName"));
        assertEquals("This device does not support the Gyroscope sensor.", device.text("txtSensorInfo"));
        // The info title is hidden when the sensor is missing.
        assertFalse(device.view("txtSensorInfoTitle").isShown());
        assertTrue(device.sensors.getListeners().isEmpty());
    }

    @Test
    public void listenersRunOnlyWhileTheScreenShows() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY);
        device.tap(1);
        device.send(Sensor.TYPE_ACCELEROMETER, 1, 2, 3);

        device.controller.pause();
        // Pausing unregisters the listener and resuming registers it again. Only one listener
        // comes back, because the gravity sensor belongs to another screen.
        assertTrue(device.sensors.getListeners().isEmpty());
        device.controller.resume();
        assertEquals(1, device.sensors.getListeners().size());

        device.activity.onBackPressed();
        assertTrue(device.sensors.getListeners().isEmpty());
        device.tap(3);
        assertEquals("Gravity", device.text("txtSensorName"));
        // The accelerometer reading from the earlier screen does not carry over to the gravity
        // screen.
        assertNull(device.row(0));
    }

    @Test
    public void readingsGoOnAfterTheDeviceIsTurned() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER);
        device.tap(1);
        Configuration landscape = new Configuration(device.activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change yields a new activity. It must be stored back in
        // device.activity, or the later reads would query the old one.
        device.activity = device.controller.configurationChange(landscape).get();

        device.send(Sensor.TYPE_ACCELEROMETER, 1, 2, 3);
        assertEquals("Accelerometer", device.text("txtSensorName"));
        assertEquals("X 1.0 m/s\u00b2", device.row(0));

        device.activity.onBackPressed();
        assertTrue(device.sensors.getListeners().isEmpty());
    }

    @Test
    public void theResultIsBuiltAnewWhenTheActivityIsRecreated() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER);
        device.tap(1);
        // After recreation the screen rebuilds its result. The reading sent afterwards must still
        // reach a registered listener.
        device.activity = device.controller.recreate().get();

        device.send(Sensor.TYPE_ACCELEROMETER, 1, 2, 3);
        assertEquals("Accelerometer", device.text("txtSensorName"));
        assertEquals("X 1.0 m/s\u00b2", device.row(0));

        device.activity.onBackPressed();
        assertTrue(device.sensors.getListeners().isEmpty());
        // Going back from the recreated screen shows the list again.
        assertNotNull(device.list());
    }
}
