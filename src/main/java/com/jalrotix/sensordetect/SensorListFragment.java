/*
 * Shows every supported sensor in one scrolling list split into five headed sections: motion,
 * position, environment, other and related. It reports the sensor the user taps to a registered
 * listener as a MainActivity.SensorType. onCreateView builds one list of title and caption maps
 * per section and wraps each in a SimpleAdapter. It registers those lists under their headers in a
 * single SeparatedListAdapter and attaches a click handler. The handler turns the tapped row's
 * flat position into a sensor type. That handler depends on the exact number and order of the
 * rows, so changing any list means renumbering it.
 */
package com.jalrotix.sensordetect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * The owner registers a {@link SensorListFragment.CallbackInterface}
 * through {@link #setCallbackListener(CallbackInterface)}
 * to handle interaction events.
 */
public class SensorListFragment extends Fragment {

    /**
     * Holds the sectioned adapter; the positions of its rows, headers included, are what the click
     * handler compares against.
     */
    ListView mlstSensor;
    private View view;
    /**
     * The click handler calls this directly, so setCallbackListener must run before the user can
     * tap a sensor row.
     */
    private CallbackInterface mCallback;

    /**
     * Replaces any earlier listener, so only the most recently set one receives selections.
     */
    public void setCallbackListener(CallbackInterface callback) {
        mCallback = callback;
    }

    /**
     * Receives the sensor type chosen in the list of this fragment.
     */
    public interface CallbackInterface {
        /**
         * Receives only real sensor types; taps on header rows or unmapped rows never reach it,
         * because the handler filters out NONE.
         */
        public void onSensorListSelected(MainActivity.SensorType type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sensor_list, container, false);

        mlstSensor = view.findViewById(R.id.lstSensor);

        // A single SeparatedListAdapter builds each item map through createItem and later holds
        // all five sections in display order.
        SeparatedListAdapter adapter = new SeparatedListAdapter(getActivity().getApplicationContext());
        // Motion section has nine rows, which the click handler expects at positions 1 to 9 in
        // exactly this order, from accelerometer through step detector.
        List<Map<String, ?>> mlstmotion = new LinkedList<Map<String, ?>>();
        mlstmotion.add(adapter.createItem(getResources().getString(R.string.accelerometer_name),
                getResources().getString(R.string.accelerometer_desc)));

        mlstmotion.add(adapter.createItem(getResources().getString(R.string.gyroscope_name), getResources()
                .getString(R.string.gyroscope_desc)));
        mlstmotion.add(adapter.createItem(getResources().getString(R.string.gravity_name), getResources()
                .getString(R.string.gravity_desc)));
        mlstmotion.add(adapter.createItem(getResources().getString(R.string.linear_accelerometer_name),
                getResources().getString(R.string.linear_accelerometer_desc)));
        mlstmotion.add(adapter.createItem(getResources().getString(R.string.rotation_vector_sensor_name),
                getResources()
                        .getString(R.string.rotation_vector_sensor_desc)));

        mlstmotion.add(adapter.createItem(getResources().getString(R.string.gyroscope_uncalibrated_name),
                getResources()
                        .getString(R.string.gyroscope_uncalibrated_desc)));

        mlstmotion.add(adapter.createItem(getResources().getString(R.string.significant_motion_sensor_name),
                getResources()
                        .getString(R.string.significant_motion_sensor_desc)));

        mlstmotion.add(adapter.createItem(getResources().getString(R.string.step_counter_sensor_name),
                getResources()
                        .getString(R.string.step_counter_sensor_desc)));

        mlstmotion.add(adapter.createItem(getResources().getString(R.string.step_detector_sensor_name),
                getResources()
                        .getString(R.string.step_detector_sensor_desc)));


        // Position section has six rows, which the handler reads as positions 11 to 16, after the
        // header at 10.
        List<Map<String, ?>> mlstposition = new LinkedList<Map<String, ?>>();
        mlstposition.add(adapter.createItem(getResources().getString(R.string.geomagnetic_field_sensor_name),
                getResources().getString(R.string.geomagnetic_field_sensor_desc)));
        mlstposition.add(adapter.createItem(getResources().getString(R.string.orientation_sensor_name),
                getResources()
                        .getString(R.string.orientation_sensor_desc)));
        mlstposition.add(adapter.createItem(getResources().getString(R.string.proximity_sensor_name),
                getResources()
                        .getString(R.string.proximity_sensor_desc)));

        mlstposition.add(adapter.createItem(getResources().getString(R.string.game_rotation_vector_sensor_name),
                getResources()
                        .getString(R.string.game_rotation_vector_sensor_desc)));

        mlstposition.add(adapter.createItem(getResources().getString(R.string.uncalibrated_magnetometer_name),
                getResources()
                        .getString(R.string.uncalibrated_magnetometer_desc)));
        mlstposition.add(adapter.createItem(getResources().getString(R.string.geomagnetic_rotation_vector_sensor_name),
                getResources()
                        .getString(R.string.geomagnetic_rotation_vector_sensor_desc)));


        // Environment section has four rows, positions 17 as header and 18 to 21 as light,
        // pressure, temperature and humidity.
        List<Map<String, ?>> mlstenvironment = new LinkedList<Map<String, ?>>();
        mlstenvironment.add(adapter.createItem(getResources().getString(R.string.light_sensor_name), getResources()
                .getString(R.string.light_sensor_desc)));

        mlstenvironment.add(adapter.createItem(getResources().getString(R.string.pressure_sensor_name), getResources()
                .getString(R.string.pressure_sensor_desc)));
        mlstenvironment.add(adapter.createItem(getResources().getString(R.string.temperature_sensor_name),
                getResources()
                        .getString(R.string.temperature_sensor_desc)));

        mlstenvironment.add(adapter.createItem(getResources().getString(R.string.humidity_sensor_name),
                getResources()
                        .getString(R.string.humidity_sensor_desc)));


        // Other section holds one row, heart rate, which the handler expects at position 23 after
        // the header at 22.
        List<Map<String, ?>> mlstothersensor = new LinkedList<Map<String, ?>>();

        mlstothersensor.add(adapter.createItem(getResources().getString(R.string.heart_rate_sensor_name),
                getResources().getString(R.string.heart_rate_sensor_desc)));

        // Related section compares sensor variants, so each caption joins the compared sensor
        // names with " vs " instead of using a description string. The header sits at 24 and the
        // rows at 25 to 28.
        List<Map<String, ?>> mlstrelatedsensor = new LinkedList<Map<String, ?>>();
        mlstrelatedsensor.add(adapter.createItem(getResources().getString(R.string.related_accelerometer_name),
                getResources()
                        .getString(R.string.accelerometer_name) +" vs "+ getResources().getString(R.string.gravity_name) +" vs "+ getResources().getString(R.string.linear_accelerometer_name)));

        mlstrelatedsensor.add(adapter.createItem(getResources().getString(R.string.related_gyroscope_name),
                getResources()
                        .getString(R.string.gyroscope_name) +" vs "+ getResources().getString(R.string.gyroscope_uncalibrated_name)));

        mlstrelatedsensor.add(adapter.createItem(getResources().getString(R.string.related_rotation_vector_sensor_name),
                getResources()
                        .getString(R.string.rotation_vector_sensor_name) +" vs "+ getResources().getString(R.string.game_rotation_vector_sensor_name)+" vs "+
                        getResources().getString(R.string.geomagnetic_rotation_vector_sensor_name) ));

        mlstrelatedsensor.add(adapter.createItem(getResources().getString(R.string.related_geomagnetic_field_sensor_name),
                getResources()
                        .getString(R.string.geomagnetic_field_sensor_name) +" vs "+ getResources().getString(R.string.uncalibrated_magnetometer_name)));


        // Sections are added in the order motion, position, environment, other, related. Together
        // with the row counts, that order fixes the positions tested in the click handler. Adding,
        // removing or reordering a row or section shifts every later position and needs the same
        // change there. Each SimpleAdapter binds a map's "title" and "caption" entries to the two
        // text views of list_complex.
        adapter.addSection(getResources().getString(R.string.motion_sensors),
                new SimpleAdapter(getActivity().getApplicationContext(), mlstmotion,
                        R.layout.list_complex,
                        new String[]{"title", "caption"}, new int[]{R.id.list_complex_title,
                        R.id.list_complex_caption}));

        adapter.addSection(getResources().getString(R.string.position_sensors),
                new SimpleAdapter(getActivity().getApplicationContext(), mlstposition, R.layout.list_complex,
                        new String[]{"title", "caption"}, new int[]{R.id.list_complex_title,
                        R.id.list_complex_caption}));

        adapter.addSection(getResources().getString(R.string.environment_sensors),
                new SimpleAdapter(getActivity().getApplicationContext(), mlstenvironment, R.layout.list_complex,
                        new String[]{"title", "caption"}, new int[]{R.id.list_complex_title,
                        R.id.list_complex_caption}));

        adapter.addSection(getResources().getString(R.string.other_sensors),
                new SimpleAdapter(getActivity().getApplicationContext(), mlstothersensor, R.layout.list_complex,
                        new String[]{"title", "caption"}, new int[]{R.id.list_complex_title,
                        R.id.list_complex_caption}));

        adapter.addSection(getResources().getString(R.string.related_sensors),
                new SimpleAdapter(getActivity().getApplicationContext(), mlstrelatedsensor, R.layout.list_complex,
                        new String[]{"title", "caption"}, new int[]{R.id.list_complex_title,
                        R.id.list_complex_caption}));

        mlstSensor.setAdapter(adapter);

        // Maps the flat list position to a sensor type, with each section header taking one
        // position before its rows. For example, the third position row comes after header 10, so
        // it is 13, which is PROXIMITY_SENSOR.
        mlstSensor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // NONE remains for every position not listed below, namely the headers at 0, 10,
                // 17, 22 and 24 and anything past 28, so tapping those rows sends nothing.
                MainActivity.SensorType type = MainActivity.SensorType.NONE;
                //motion sensor
                if(position == 1)
                    type = MainActivity.SensorType.ACCELEROMETER;
                if(position == 2)
                    type = MainActivity.SensorType.GYROSCOPE;
                if(position == 3)
                    type = MainActivity.SensorType.GRAVITY;
                if(position == 4)
                    type = MainActivity.SensorType.LINEAR_ACCELEROMETER;
                if(position == 5)
                    type = MainActivity.SensorType.ROTATION_VECTOR_SENSOR;
                if(position == 6)
                    type = MainActivity.SensorType.GYROSCOPE_UNCALIBRATED;
                if(position == 7)
                    type = MainActivity.SensorType.SIGNIFICANT_MOTION_SENSOR;
                if(position == 8)
                    type = MainActivity.SensorType.STEP_COUNTER_SENSOR;
                if(position == 9)
                    type = MainActivity.SensorType.STEP_DETECTOR_SENSOR;

                //position sensor
                if (position == 11)
                    type = MainActivity.SensorType.GEOMAGNETIC_FIELD_SENSOR;
                if (position == 12)
                    type = MainActivity.SensorType.ORIENTATION_SENSOR;
                if (position == 13)
                    type = MainActivity.SensorType.PROXIMITY_SENSOR;
                if (position == 14)
                    type = MainActivity.SensorType.GAME_ROTATION_VECTOR_SENSOR;
                if (position == 15)
                    type = MainActivity.SensorType.UNCALIBRATED_MAGNETOMETER;
                if (position == 16)
                    type = MainActivity.SensorType.GEOMAGNETIC_ROTATION_VECTOR_SENSOR;

                //environment sensor
                if (position == 18)
                    type = MainActivity.SensorType.LIGHT_SENSOR;
                if (position == 19)
                    type = MainActivity.SensorType.PRESSURE_SENSOR;
                if (position == 20)
                    type = MainActivity.SensorType.AMBIENT_TEMPERATURE_SENSOR;
                if(position == 21)
                    type = MainActivity.SensorType.RELATIVE_HUMIDITY_SENSOR;

                //other sensor
                if (position == 23)
                    type = MainActivity.SensorType.HEART_RATE_SENSOR;

                //related sensor
                if (position == 25)
                    type = MainActivity.SensorType.ACCELEROMETER_RELATED;
                if (position == 26)
                    type = MainActivity.SensorType.GYROSCOPE_RELATED;
                if (position == 27)
                    type = MainActivity.SensorType.ROTATION_VECTOR_SENSOR_RELATED;
                if (position == 28)
                    type = MainActivity.SensorType.GEOMAGNETIC_FIELD_SENSOR_RELATED;
                // Only a matched sensor row reaches the listener, which keeps header taps from
                // being reported as a selection.
                if (type != MainActivity.SensorType.NONE)
                    mCallback.onSensorListSelected(type);
            }
        });
        // The returned view is the same one stored in the view field, so both point at the
        // inflated layout.
        return view;

    }

}
