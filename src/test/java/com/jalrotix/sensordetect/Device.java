/*
 * Test helper that adds Robolectric shadow sensors of the given types, then builds MainActivity
 * through setup. It gives tests taps on list positions, sensor events, and texts looked up by view
 * name. Every lookup goes through activity, so a test that recreates the activity must store the
 * new instance there.
 */
package com.jalrotix.sensordetect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The device's part in the tests: its sensors, the user's taps and the shown texts. */
class Device {
    final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.SENSOR_SERVICE);
    final ShadowSensorManager sensors = shadowOf(sensorManager);
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Starts the app on a device that has the given sensor types. */
    Device(int... sensorTypes) {
        for (int type : sensorTypes)
            sensors.addSensor(ShadowSensor.newInstance(type));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    ListView list() {
        return activity.findViewById(R.id.lstSensor);
    }

    void tap(int position) {
        ListView list = list();
        // Builds the row's view from the adapter and passes the position as the id too, matching
        // the adapter's getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    void send(int sensorType, float... values) {
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // The event reaches only listeners registered for this type's default sensor.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(values).setTimestamp(1).build(), sensor);
    }

    View view(String name) {
        // Resolves an id from its resource name, so tests can reach rows by number, such as
        // txtR100C0.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    boolean shown(int row) {
        return view("row" + row).getVisibility() == View.VISIBLE;
    }

    /** A row's label, value and unit, or null where the row is hidden. */
    String row(int row) {
        if (!shown(row))
            return null;
        // Joins the three columns written by showRow with single spaces.
        return text("txtR" + row + "C0") + " " + text("txtR" + row + "C1") + " " + text("txtR" + row + "C2");
    }
}
