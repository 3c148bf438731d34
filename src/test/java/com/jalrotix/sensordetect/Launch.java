package com.jalrotix.sensordetect;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app on Robolectric's device, which has every sensor that the list names, and prints
 * the screen. -Dtap=N then taps list position N, and -Dvalues=a,b,c sends that reading to the
 * sensor that the app listens to; readings separated by ';' go to each of several sensors in the
 * order of their type numbers. Run: mvn -q test -Dtest=Launch -Dtap=1 -Dvalues=1,2,3
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Every sensor type that the list names, in the order of their numbers. */
    static final int[] SENSOR_TYPES = {
            Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_LIGHT, Sensor.TYPE_PRESSURE, Sensor.TYPE_PROXIMITY, Sensor.TYPE_GRAVITY,
            Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_RELATIVE_HUMIDITY,
            Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED,
            Sensor.TYPE_GAME_ROTATION_VECTOR, Sensor.TYPE_GYROSCOPE_UNCALIBRATED,
            Sensor.TYPE_SIGNIFICANT_MOTION, Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_STEP_COUNTER,
            Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR, Sensor.TYPE_HEART_RATE};

    @Test
    public void start() {
        Device device = new Device(SENSOR_TYPES);
        for (int type : SENSOR_TYPES)
            shadowOf(device.sensorManager.getDefaultSensor(type)).setName("Robolectric sensor of type " + type);
        MainActivity activity = device.activity;
        print(activity);
        if (System.getProperty("tap") == null)
            return;
        int position = Integer.parseInt(System.getProperty("tap"));
        device.tap(position);
        System.out.println("--- tapped position " + position);
        print(activity);
        if (System.getProperty("values") == null)
            return;

        String[] readings = System.getProperty("values").split(";");
        List<Integer> listened = new ArrayList<Integer>();
        for (int type : SENSOR_TYPES) {
            Sensor sensor = device.sensorManager.getDefaultSensor(type);
            for (SensorEventListener listener : device.sensors.getListeners())
                if (device.sensors.hasListener(listener, sensor) && !listened.contains(type))
                    listened.add(type);
        }
        // Significant motion is a trigger, which Robolectric's sensor manager does not deliver.
        if (listened.isEmpty() && activity.lsnrSignificantMotion != null)
            for (String reading : readings)
                activity.lsnrSignificantMotion.onTrigger(null);
        for (int i = 0; i < readings.length && i < listened.size(); i++) {
            String[] parts = readings[i].split(",");
            float[] values = new float[parts.length];
            for (int j = 0; j < parts.length; j++)
                values[j] = Float.parseFloat(parts[j].trim());
            device.send(listened.get(i), values);
        }
        System.out.println("--- sent " + System.getProperty("values"));
        print(activity);
    }

    static void print(MainActivity activity) {
        StringBuilder screen = new StringBuilder("[" + activity.getTitle() + "]\n");
        print(activity.findViewById(R.id.container), screen);
        System.out.print(screen);
    }

    /** Each shown text on its own line; a list row or a table row on one line. */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                screen.append(String.format("%2d ", i)).append(texts(list.getAdapter().getView(i, null, list)).trim()).append('\n');
        } else if (view instanceof TableRow || view instanceof TextView) {
            String line = texts(view).trim();
            if (!line.isEmpty())
                screen.append(line).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), screen);
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "  ";
        String texts = "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts += texts(((ViewGroup) view).getChildAt(i));
        return texts;
    }
}
