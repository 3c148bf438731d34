/*
 * Robolectric tests of the sensor list's layout and taps, of rotation, and of the application's
 * trackers, each on a fresh Device. TYPE_AT maps every list position to the type its tap should
 * deliver, with NONE at header rows.
 */
package com.jalrotix.sensordetect;

import static com.jalrotix.sensordetect.MainActivity.SensorType.*;
import static org.junit.Assert.*;

import android.hardware.Sensor;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Its 29 entries follow the list: headers sit at 0, 10, 17, 22 and 24, followed by 9, 6, 4, 1
     * and 4 sensor rows.
     */
    private static final MainActivity.SensorType[] TYPE_AT = {
            NONE, ACCELEROMETER, GYROSCOPE, GRAVITY, LINEAR_ACCELEROMETER, ROTATION_VECTOR_SENSOR,
            GYROSCOPE_UNCALIBRATED, SIGNIFICANT_MOTION_SENSOR, STEP_COUNTER_SENSOR, STEP_DETECTOR_SENSOR,
            NONE, GEOMAGNETIC_FIELD_SENSOR, ORIENTATION_SENSOR, PROXIMITY_SENSOR, GAME_ROTATION_VECTOR_SENSOR,
            UNCALIBRATED_MAGNETOMETER, GEOMAGNETIC_ROTATION_VECTOR_SENSOR,
            NONE, LIGHT_SENSOR, PRESSURE_SENSOR, AMBIENT_TEMPERATURE_SENSOR, RELATIVE_HUMIDITY_SENSOR,
            NONE, HEART_RATE_SENSOR,
            NONE, ACCELEROMETER_RELATED, GYROSCOPE_RELATED, ROTATION_VECTOR_SENSOR_RELATED,
            GEOMAGNETIC_FIELD_SENSOR_RELATED};

    @Test
    public void startShowsTheSectionedSensorList() {
        ListAdapter adapter = new Device().list().getAdapter();

        // 5 headers plus 24 sensor rows.
        assertEquals(29, adapter.getCount());
        assertEquals("Motion Sensors", adapter.getItem(0));
        assertEquals("Position Sensors", adapter.getItem(10));
        assertEquals("Environment Sensors", adapter.getItem(17));
        assertEquals("Other Sensors", adapter.getItem(22));
        assertEquals("Related Sensors", adapter.getItem(24));
        for (int position = 0; position < TYPE_AT.length; position++)
            assertEquals("row " + position, TYPE_AT[position] != NONE, adapter.isEnabled(position));
        assertEquals("Orientation", ((Map<?, ?>) adapter.getItem(12)).get("title"));
        assertEquals("Gyroscope vs Gyroscope Uncalibrated", ((Map<?, ?>) adapter.getItem(26)).get("caption"));
    }

    @Test
    public void tapsReachTheCallbackWithTheTypeOfTheirPosition() {
        Device device = new Device();
        final List<MainActivity.SensorType> selected = new ArrayList<MainActivity.SensorType>();
        SensorListFragment list = (SensorListFragment) device.activity.getSupportFragmentManager().findFragmentByTag("list");
        // Replacing the activity as callback records each tap's type instead of opening a result
        // screen.
        list.setCallbackListener(selected::add);

        for (int position = 0; position < TYPE_AT.length; position++) {
            selected.clear();
            device.tap(position);
            // Header taps must reach no callback; every other row must deliver exactly one type.
            if (TYPE_AT[position] == NONE)
                assertTrue("header " + position, selected.isEmpty());
            else
                assertEquals("row " + position, List.of(TYPE_AT[position]), selected);
        }
    }

    @Test
    public void aHeaderTapKeepsTheList() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER);
        device.tap(0);
        assertNotNull(device.list());
        // A header tap opens no result, so no sensor listener is registered.
        assertTrue(device.sensors.getListeners().isEmpty());
    }

    @Test
    public void theListStillWorksAfterRotation() {
        Device device = new Device(Sensor.TYPE_ACCELEROMETER);
        // recreate returns a new activity instance, which Device must hold for later lookups. The
        // tap then checks that onCreate reconnected the restored list fragment.
        device.activity = device.controller.recreate().get();

        device.tap(1);
        assertEquals("Accelerometer", device.text("txtSensorName"));
    }

    @Test
    public void getTrackerKeepsOneTrackerForEachName() {
        MyApp app = (MyApp) new Device().activity.getApplication();

        // The same name must give the same instance, and a different name a different one.
        assertSame(app.getTracker(MyApp.TrackerName.APP_TRACKER), app.getTracker(MyApp.TrackerName.APP_TRACKER));
        assertNotSame(app.getTracker(MyApp.TrackerName.APP_TRACKER), app.getTracker(MyApp.TrackerName.GLOBAL_TRACKER));
    }
}
