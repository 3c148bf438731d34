/*
 * Runs the sensor screen. A list fragment fills the container until a sensor type is chosen.
 * onSensorListSelected then swaps in a result fragment on the back stack and builds one listener
 * per watched sensor through watch. Every reading goes through showValues and showRow into the
 * fragment's texts, which are named by row and column. One selection shares state across these
 * methods: the chosen type, the related flag, a step or trigger count, whether any sensor exists,
 * and the info text gathered by addInfo. Listeners run from selection or onResume until onPause or
 * a back press, and the saved type lets onPostCreate rebuild the result after recreation.
 */
package com.jalrotix.sensordetect;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalrotix.sensorlibrary.AccelerometerListener;
import com.jalrotix.sensorlibrary.AmbientTemperatureSensorListener;
import com.jalrotix.sensorlibrary.BaseSensorListener;
import com.jalrotix.sensorlibrary.GameRotationVectorSensorListener;
import com.jalrotix.sensorlibrary.GeomagneticFieldSensorListener;
import com.jalrotix.sensorlibrary.GeomagneticRotationVectorSensorListener;
import com.jalrotix.sensorlibrary.GravityListener;
import com.jalrotix.sensorlibrary.GyroscopeListener;
import com.jalrotix.sensorlibrary.GyroscopeUncalibratedListener;
import com.jalrotix.sensorlibrary.HeartRateSensorListener;
import com.jalrotix.sensorlibrary.LightSensorListener;
import com.jalrotix.sensorlibrary.LinearAccelerometerListener;
import com.jalrotix.sensorlibrary.OrientationSensorListener;
import com.jalrotix.sensorlibrary.PressureSensorListener;
import com.jalrotix.sensorlibrary.ProximitySensorListener;
import com.jalrotix.sensorlibrary.RelativeHumiditySensorListener;
import com.jalrotix.sensorlibrary.RotationVectorSensorListener;
import com.jalrotix.sensorlibrary.SignificantMotionSensorListener;
import com.jalrotix.sensorlibrary.StepCounterSensorListener;
import com.jalrotix.sensorlibrary.StepDetectorSensorListener;
import com.jalrotix.sensorlibrary.UncalibratedMagnetometerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sensor list, and in its place the result of the sensor chosen there.
 */
public class MainActivity extends FragmentActivity implements SensorListFragment.CallbackInterface {

    /**
     * The four related values must stay last, because onSensorListSelected treats every value at
     * or after ACCELEROMETER_RELATED as a related screen. NONE has no case in watch, so selecting
     * it would register nothing.
     */
    public enum SensorType {
        NONE,
        ACCELEROMETER, GYROSCOPE, GRAVITY, LINEAR_ACCELEROMETER, ROTATION_VECTOR_SENSOR,
        GYROSCOPE_UNCALIBRATED, SIGNIFICANT_MOTION_SENSOR, STEP_COUNTER_SENSOR, STEP_DETECTOR_SENSOR,
        GEOMAGNETIC_FIELD_SENSOR, ORIENTATION_SENSOR, PROXIMITY_SENSOR, GAME_ROTATION_VECTOR_SENSOR,
        UNCALIBRATED_MAGNETOMETER, GEOMAGNETIC_ROTATION_VECTOR_SENSOR,
        LIGHT_SENSOR, PRESSURE_SENSOR, AMBIENT_TEMPERATURE_SENSOR, RELATIVE_HUMIDITY_SENSOR,
        HEART_RATE_SENSOR,
        ACCELEROMETER_RELATED, GYROSCOPE_RELATED, ROTATION_VECTOR_SENSOR_RELATED,
        GEOMAGNETIC_FIELD_SENSOR_RELATED
    }

    /**
     * Tag under which the list fragment is added, so onCreate can find the restored one after
     * recreation.
     */
    private static final String LIST_TAG = "list";
    /**
     * Bundle key for mType; a null saved while the list shows makes onPostCreate restore nothing.
     */
    private static final String TYPE_KEY = "type";
    /**
     * showValues indexes these by value position, so each label array needs at least as many
     * entries as the values passed. Only the rotation vector passes a fourth value, labelled W.
     */
    private static final String[] AXES = {"X", "Y", "Z", "W"};
    /**
     * Labels for the uncalibrated gyroscope's drift values, written from its extra row.
     */
    private static final String[] DRIFT = {"Drift X", "Drift Y", "Drift Z"};
    /**
     * Labels for the uncalibrated magnetometer's bias values, written from its extra row.
     */
    private static final String[] BIAS = {"Bias X", "Bias Y", "Bias Z"};
    /**
     * Labels for the orientation sensor's three angles, shown with no sensor-name prefix.
     */
    private static final String[] ANGLES = {"Azimuth", "Pitch", "Roll"};

    /**
     * Replaced on each selection. The listener callbacks read this field at each event, so they
     * write into the newest result fragment.
     */
    SensorResultFragment mResultFragment;
    /** The type of the result on screen, or null while the list shows. */
    private SensorType mType;
    /** The listeners of the result on screen, which run only while it shows. */
    List<BaseSensorListener> mSensorListeners = new ArrayList<BaseSensorListener>();
    /**
     * Held apart from mSensorListeners, so startListeners, stopListeners and onBackPressed reach
     * it through this field; Launch also triggers it directly.
     */
    SignificantMotionSensorListener lsnrSignificantMotion;
    /**
     * Held apart from mSensorListeners like the significant-motion listener, and started and
     * stopped through this field.
     */
    OrientationSensorListener lsnrOrientation;
    /** Steps detected or significant motions triggered since the result screen opened. */
    private int mCount;
    /**
     * True for the four related types. It makes labels carry the sensor name and keeps addInfo
     * from overwriting the related screen's title.
     */
    private boolean mRelated;
    /**
     * Set by addInfo when any watched sensor exists; only then does the info title show.
     */
    private boolean mHasSensor;
    /**
     * Collects each watched sensor's info or not-supported note; it is emptied at each selection
     * and shown once all sensors are added.
     */
    private StringBuilder mSensorInfo = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);

        // When the activity is recreated, the list fragment is restored by the fragment manager, and
        // needs this activity as its callback again.
        SensorListFragment listFragment =
                (SensorListFragment) getSupportFragmentManager().findFragmentByTag(LIST_TAG);
        if (listFragment == null) {
            listFragment = new SensorListFragment();
            // Added only on a fresh start; after recreation the fragment manager has already put
            // the old one back.
            getSupportFragmentManager().beginTransaction().add(R.id.container, listFragment, LIST_TAG).commit();
        }
        listFragment.setCallbackListener(this);
    }

    /** A recreated activity gets its result fragment back empty, so the result is built anew. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Reads the mType stored by onSaveInstanceState; a fresh start has no bundle and gives
        // null.
        SensorType type = savedInstanceState == null ? null : (SensorType) savedInstanceState.getSerializable(TYPE_KEY);
        if (type != null) {
            // Pops the restored result's back-stack entry first, which shows the list again. The
            // rebuild below then replaces the list instead of stacking a second result over the
            // first.
            getSupportFragmentManager().popBackStackImmediate();
            onSensorListSelected(type);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null while the list shows, so a recreation then rebuilds no result.
        outState.putSerializable(TYPE_KEY, mType);
    }

    @Override
    public void onSensorListSelected(SensorType type) {
        mType = type;
        // A fresh fragment each time; the back-stack entry lets the back key return to the list.
        mResultFragment = new SensorResultFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mResultFragment)
                .addToBackStack(null).commit();
        // Runs the commit now rather than later, so the fragment is in place before the setText
        // calls below.
        getSupportFragmentManager().executePendingTransactions();

        // Clears the previous screen's count, sensor flag and info text so nothing carries over
        // between selections.
        mCount = 0;
        mHasSensor = false;
        mSensorInfo.setLength(0);
        // Relies on enum order: GYROSCOPE_RELATED compares at or above ACCELEROMETER_RELATED and
        // gives a related screen, while HEART_RATE_SENSOR, the last single type, compares below
        // it.
        mRelated = type.compareTo(SensorType.ACCELEROMETER_RELATED) >= 0;
        // Related screens give each sensor its own block of rows starting at 0, 100 and 200, and
        // put an uncalibrated sensor's drift or bias at 200. A single sensor writes X, Y and Z to
        // rows 0 to 2 and its drift or bias from row 3.
        switch (type) {
            case ACCELEROMETER_RELATED:
                // The related title is set here, and addInfo leaves it in place because mRelated
                // is true.
                mResultFragment.setText("txtSensorName", getString(R.string.related_accelerometer_name));
                watch(SensorType.ACCELEROMETER, 0, 0);
                watch(SensorType.GRAVITY, 100, 0);
                watch(SensorType.LINEAR_ACCELEROMETER, 200, 0);
                break;
            case GYROSCOPE_RELATED:
                mResultFragment.setText("txtSensorName", getString(R.string.related_gyroscope_name));
                watch(SensorType.GYROSCOPE, 0, 0);
                watch(SensorType.GYROSCOPE_UNCALIBRATED, 100, 200);
                break;
            case ROTATION_VECTOR_SENSOR_RELATED:
                mResultFragment.setText("txtSensorName", getString(R.string.related_rotation_vector_sensor_name));
                watch(SensorType.ROTATION_VECTOR_SENSOR, 0, 0);
                watch(SensorType.GAME_ROTATION_VECTOR_SENSOR, 100, 0);
                watch(SensorType.GEOMAGNETIC_ROTATION_VECTOR_SENSOR, 200, 0);
                break;
            case GEOMAGNETIC_FIELD_SENSOR_RELATED:
                mResultFragment.setText("txtSensorName", getString(R.string.related_geomagnetic_field_sensor_name));
                watch(SensorType.GEOMAGNETIC_FIELD_SENSOR, 0, 0);
                watch(SensorType.UNCALIBRATED_MAGNETOMETER, 100, 200);
                break;
            default:
                // Single sensors get their title from addInfo, which sets it to the sensor's own
                // name.
                watch(type, 0, 3);
        }

        // Leaves out the title when every watched sensor is missing, so only the not-supported
        // notes show.
        if (mHasSensor)
            mResultFragment.setText("txtSensorInfoTitle", getString(R.string.sensor_info_title));
        // trim drops the newlines that addInfo appends after the last entry.
        mResultFragment.setText("txtSensorInfo", mSensorInfo.toString().trim());
        // Listeners start as soon as the screen is built, not only at the next onResume.
        startListeners();
    }

    /**
     * Creates the listener of one sensor, whose callback writes its values from the given row on.
     * @param row first row of the values
     * @param extraRow first row of the drift or bias, for the sensors that give them
     */
    private void watch(SensorType type, final int row, final int extraRow) {
        switch (type) {
            case ACCELEROMETER:
                // The prefix is fixed once, when the listener is built, and captured by its
                // callback.
                final String accelerometer = label(R.string.accelerometer_name);
                AccelerometerListener lsnrAccelerometer = new AccelerometerListener(this);
                // The callback captures row, so each sensor on a related screen keeps writing into
                // its own block.
                lsnrAccelerometer.setCallbackListener((x, y, z) -> showValues(row, accelerometer, AXES, "m/s\u00b2", x, y, z));
                addListener(R.string.accelerometer_name, lsnrAccelerometer);
                break;
            case GYROSCOPE:
                final String gyroscope = label(R.string.gyroscope_name);
                GyroscopeListener lsnrGyroscope = new GyroscopeListener(this);
                lsnrGyroscope.setCallbackListener((x, y, z) -> showValues(row, gyroscope, AXES, "rad/s", x, y, z));
                addListener(R.string.gyroscope_name, lsnrGyroscope);
                break;
            case GRAVITY:
                final String gravity = label(R.string.gravity_name);
                GravityListener lsnrGravity = new GravityListener(this);
                lsnrGravity.setCallbackListener((x, y, z) -> showValues(row, gravity, AXES, "m/s\u00b2", x, y, z));
                addListener(R.string.gravity_name, lsnrGravity);
                break;
            case LINEAR_ACCELEROMETER:
                final String linear = label(R.string.linear_accelerometer_name);
                LinearAccelerometerListener lsnrLinear = new LinearAccelerometerListener(this);
                lsnrLinear.setCallbackListener((x, y, z) -> showValues(row, linear, AXES, "m/s\u00b2", x, y, z));
                addListener(R.string.linear_accelerometer_name, lsnrLinear);
                break;
            case ROTATION_VECTOR_SENSOR:
                final String rotation = label(R.string.rotation_vector_sensor_name);
                // Declared final so the callback can read the listener's count of events that
                // carried a fourth value.
                final RotationVectorSensorListener lsnrRotation = new RotationVectorSensorListener(this);
                // W shows only once an event has carried it.
                lsnrRotation.setCallbackListener((x, y, z, w) -> showValues(row, rotation, AXES, "",
                        lsnrRotation.mOptionalValue3Count > 0 ? new float[]{x, y, z, w} : new float[]{x, y, z}));
                addListener(R.string.rotation_vector_sensor_name, lsnrRotation);
                break;
            case GYROSCOPE_UNCALIBRATED:
                final String gyroscopeUncalibrated = label(R.string.gyroscope_uncalibrated_name);
                GyroscopeUncalibratedListener lsnrGyroscopeUncalibrated = new GyroscopeUncalibratedListener(this);
                // Writes three axis rows from row and three drift rows from extraRow. On the
                // gyroscope related screen these are rows 100 to 102 and 200 to 202.
                lsnrGyroscopeUncalibrated.setCallbackListener((x, y, z, driftX, driftY, driftZ) -> {
                    showValues(row, gyroscopeUncalibrated, AXES, "rad/s", x, y, z);
                    showValues(extraRow, gyroscopeUncalibrated, DRIFT, "rad/s", driftX, driftY, driftZ);
                });
                addListener(R.string.gyroscope_uncalibrated_name, lsnrGyroscopeUncalibrated);
                break;
            case SIGNIFICANT_MOTION_SENSOR:
                // Kept out of mSensorListeners: addInfo is called directly instead of addListener,
                // and startListeners starts it through its own field.
                lsnrSignificantMotion = new SignificantMotionSensorListener(this);
                // A trigger fires once, so the listener is started again to wait for the next.
                lsnrSignificantMotion.setCallbackListener(() -> {
                    // Shares mCount with the step detector; onSensorListSelected resets it, so the
                    // first trigger shows 1.
                    showRow(row, "Triggered", String.valueOf(++mCount), "times");
                    lsnrSignificantMotion.start();
                });
                addInfo(R.string.significant_motion_sensor_name, lsnrSignificantMotion.hasDevice(),
                        lsnrSignificantMotion.getSensorInfo());
                break;
            case STEP_COUNTER_SENSOR:
                StepCounterSensorListener lsnrStepCounter = new StepCounterSensorListener(this);
                // Shows the total carried by the event, not mCount.
                lsnrStepCounter.setCallbackListener(steps -> showRow(row, "Steps", String.valueOf(steps), "steps"));
                addListener(R.string.step_counter_sensor_name, lsnrStepCounter);
                break;
            case STEP_DETECTOR_SENSOR:
                StepDetectorSensorListener lsnrStepDetector = new StepDetectorSensorListener(this);
                // Each event is one step.
                lsnrStepDetector.setCallbackListener(step -> showRow(row, "Steps", String.valueOf(++mCount), "steps"));
                addListener(R.string.step_detector_sensor_name, lsnrStepDetector);
                break;
            case GEOMAGNETIC_FIELD_SENSOR:
                final String magnetic = label(R.string.geomagnetic_field_sensor_name);
                GeomagneticFieldSensorListener lsnrMagnetic = new GeomagneticFieldSensorListener(this);
                lsnrMagnetic.setCallbackListener((x, y, z) -> showValues(row, magnetic, AXES, "\u03bcT", x, y, z));
                addListener(R.string.geomagnetic_field_sensor_name, lsnrMagnetic);
                break;
            case ORIENTATION_SENSOR:
                // Like the significant-motion listener, it is kept in its own field and reported
                // through addInfo directly.
                lsnrOrientation = new OrientationSensorListener(this);
                lsnrOrientation.setCallbackListener((azimuth, pitch, roll) ->
                        showValues(row, "", ANGLES, "\u00b0", azimuth, pitch, roll));
                addInfo(R.string.orientation_sensor_name, lsnrOrientation.hasDevice(), lsnrOrientation.getSensorInfo());
                break;
            case PROXIMITY_SENSOR:
                ProximitySensorListener lsnrProximity = new ProximitySensorListener(this);
                lsnrProximity.setCallbackListener(distance -> showRow(row, "Distance", String.valueOf(distance), "cm"));
                addListener(R.string.proximity_sensor_name, lsnrProximity);
                break;
            case GAME_ROTATION_VECTOR_SENSOR:
                final String gameRotation = label(R.string.game_rotation_vector_sensor_name);
                GameRotationVectorSensorListener lsnrGameRotation = new GameRotationVectorSensorListener(this);
                lsnrGameRotation.setCallbackListener((x, y, z) -> showValues(row, gameRotation, AXES, "", x, y, z));
                addListener(R.string.game_rotation_vector_sensor_name, lsnrGameRotation);
                break;
            case UNCALIBRATED_MAGNETOMETER:
                final String magneticUncalibrated = label(R.string.uncalibrated_magnetometer_name);
                UncalibratedMagnetometerListener lsnrMagneticUncalibrated = new UncalibratedMagnetometerListener(this);
                // Same layout as the uncalibrated gyroscope. On the geomagnetic related screen,
                // axes go to rows 100 to 102 and bias to rows 200 to 202.
                lsnrMagneticUncalibrated.setCallbackListener((x, y, z, biasX, biasY, biasZ) -> {
                    showValues(row, magneticUncalibrated, AXES, "\u03bcT", x, y, z);
                    showValues(extraRow, magneticUncalibrated, BIAS, "\u03bcT", biasX, biasY, biasZ);
                });
                addListener(R.string.uncalibrated_magnetometer_name, lsnrMagneticUncalibrated);
                break;
            case GEOMAGNETIC_ROTATION_VECTOR_SENSOR:
                final String geomagneticRotation = label(R.string.geomagnetic_rotation_vector_sensor_name);
                GeomagneticRotationVectorSensorListener lsnrGeomagneticRotation =
                        new GeomagneticRotationVectorSensorListener(this);
                lsnrGeomagneticRotation.setCallbackListener((x, y, z) ->
                        showValues(row, geomagneticRotation, AXES, "", x, y, z));
                addListener(R.string.geomagnetic_rotation_vector_sensor_name, lsnrGeomagneticRotation);
                break;
            case LIGHT_SENSOR:
                LightSensorListener lsnrLight = new LightSensorListener(this);
                lsnrLight.setCallbackListener(light -> showRow(row, "Illuminance", String.valueOf(light), "lx"));
                addListener(R.string.light_sensor_name, lsnrLight);
                break;
            case PRESSURE_SENSOR:
                PressureSensorListener lsnrPressure = new PressureSensorListener(this);
                lsnrPressure.setCallbackListener(pressure -> showRow(row, "Pressure", String.valueOf(pressure), "hPa"));
                addListener(R.string.pressure_sensor_name, lsnrPressure);
                break;
            case AMBIENT_TEMPERATURE_SENSOR:
                AmbientTemperatureSensorListener lsnrTemperature = new AmbientTemperatureSensorListener(this);
                lsnrTemperature.setCallbackListener(temperature ->
                        showRow(row, "Temperature", String.valueOf(temperature), "\u00b0C"));
                addListener(R.string.temperature_sensor_name, lsnrTemperature);
                break;
            case RELATIVE_HUMIDITY_SENSOR:
                RelativeHumiditySensorListener lsnrHumidity = new RelativeHumiditySensorListener(this);
                lsnrHumidity.setCallbackListener(humidity -> showRow(row, "Humidity", String.valueOf(humidity), "%"));
                addListener(R.string.humidity_sensor_name, lsnrHumidity);
                break;
            case HEART_RATE_SENSOR:
                HeartRateSensorListener lsnrHeartRate = new HeartRateSensorListener(this);
                lsnrHeartRate.setCallbackListener(heartBeat -> showRow(row, "Heart rate", String.valueOf(heartBeat), "bpm"));
                addListener(R.string.heart_rate_sensor_name, lsnrHeartRate);
                break;
        }
    }

    /** The sensor's name before each of its labels where a related screen shows several. */
    private String label(int nameId) {
        // For a related accelerometer screen this gives "Accelerometer ", which showValues joins
        // with "X" into "Accelerometer X"; single screens get just "X".
        return mRelated ? getString(nameId) + " " : "";
    }

    private void addListener(int nameId, BaseSensorListener listener) {
        // Every listener added here is started and stopped by startListeners and stopListeners,
        // and dropped on a back press.
        mSensorListeners.add(listener);
        addInfo(nameId, listener.hasDevice(), listener.getSensorInfo());
    }

    /** Adds a sensor's information, or that the device lacks it, to the info text. */
    private void addInfo(int nameId, boolean hasDevice, String info) {
        String name = getString(nameId);
        // On a single screen this sets the title to the sensor's name; on a related screen the
        // title set by onSensorListSelected stays.
        if (!mRelated)
            mResultFragment.setText("txtSensorName", name);
        if (hasDevice) {
            mHasSensor = true;
            // Related screens head each info block with its sensor's name, because several blocks
            // follow one another.
            mSensorInfo.append(mRelated ? name + "\n" : "").append(info).append("\n");
        } else {
            // A missing sensor adds a note and a blank line but leaves mHasSensor as it was.
            mSensorInfo.append(getString(R.string.sensor_not_supported, name)).append("\n\n");
        }
    }

    /** Writes value i into row firstRow + i. */
    private void showValues(int firstRow, String prefix, String[] labels, String unit, float... values) {
        // With firstRow 100, AXES and three values, this writes rows 100, 101 and 102 labelled
        // prefix plus X, Y and Z.
        for (int i = 0; i < values.length; i++)
            showRow(firstRow + i, prefix + labels[i], String.valueOf(values[i]), unit);
    }

    /** Writes a row's label, value and unit; its label makes it show. */
    private void showRow(int row, String label, String value, String unit) {
        // The text views are reached by the names txtR<row>C0 to C2, for the label, the value and
        // the unit.
        mResultFragment.setText("txtR" + row + "C0", label);
        mResultFragment.setText("txtR" + row + "C1", value);
        mResultFragment.setText("txtR" + row + "C2", unit);
    }

    private void startListeners() {
        // Also called from onResume, so the listeners built for the current screen resume after a
        // pause.
        for (BaseSensorListener listener : mSensorListeners)
            listener.start();
        // These fields are null when the screen watches no such sensor, and after a back press.
        if (lsnrSignificantMotion != null)
            lsnrSignificantMotion.start();
        if (lsnrOrientation != null)
            lsnrOrientation.start();
    }

    private void stopListeners() {
        for (BaseSensorListener listener : mSensorListeners)
            listener.stop();
        if (lsnrSignificantMotion != null)
            lsnrSignificantMotion.stop();
        if (lsnrOrientation != null)
            lsnrOrientation.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the shown result's listeners; with the list showing, the collections are empty
        // and nothing starts.
        startListeners();
    }

    @Override
    protected void onPause() {
        // Stops listening while paused; the listeners stay in the collections, so onResume
        // restarts the same ones.
        stopListeners();
        super.onPause();
    }

    /** Going back to the list ends the result screen and its listeners. */
    @Override
    public void onBackPressed() {
        // Stops the listeners first, then forgets them, so a later onResume over the list starts
        // none.
        stopListeners();
        mSensorListeners.clear();
        lsnrSignificantMotion = null;
        lsnrOrientation = null;
        // Clearing mType makes onSaveInstanceState store null, so the closed screen is not
        // rebuilt.
        mType = null;
        // Pops the result off the back stack to show the list, or closes the activity when the
        // list already shows.
        super.onBackPressed();
    }
}
