/*
 * Collects one reading from each of five sensors into a shared map and serves them as JSON. start
 * registers this object as the listener for every sensor that is present and stores "" for each
 * absent one, so the map can still reach five keys. Each onSensorChanged stores values[3] to
 * values[5] under the sensor's key and unregisters once all five keys exist; toJson returns an
 * empty object until then. The map is guarded by a read-write lock, and one instance is shared
 * across the process.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class BiometricSensorCollector implements SensorEventListener {
    /**
     * volatile lets the double-checked creation in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile BiometricSensorCollector instance;

    private SensorManager sensorManager;
    private String accelerometerLimitedKey = "accelerometerLimited";
    private String accelerometerKey = "accelerometer";
    private String gyroscopeLimitedKey = "gyroscopeLimited";
    private String gyroscopeKey = "gyroscope";
    private String magneticFieldKey = "magneticField";

    /**
     * Holds one entry per key, so repeated events from the same sensor overwrite instead of
     * adding. The count reaching 5 is what marks collection as complete.
     */
    private Map<String, String> readings = new HashMap<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set by start so that sensors are registered at most once per process.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    private BiometricSensorCollector() {

    }

    public static BiometricSensorCollector getInstance(){
        if(instance == null){
            synchronized (BiometricSensorCollector.class){
                if(instance == null){
                    instance = new BiometricSensorCollector();
                }
            }
        }
        return instance;
    }

    private void putReading(String key, String value){
        // Any Throwable from put is swallowed, so the unlock after the try is always reached.
        lock.writeLock().lock();
        try {
            readings.put(key, value);
        }catch (Throwable ignore){

        }
        lock.writeLock().unlock();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            String type = "";
            // The switch picks the map key from the sensor type; 40 and 41 are matched as raw
            // numbers, the same values that start registers.
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER_UNCALIBRATED:
                    type = accelerometerKey;
                    break;
                case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                    type = gyroscopeKey;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                    type = magneticFieldKey;
                    break;
                case 40:
                    type = accelerometerLimitedKey;
                    break;
                case 41:
                    type = gyroscopeLimitedKey;
                    break;
            }
            Log.e("Biometric", type + " length = " + event.values.length);
            // Only values[3] to values[5] are kept, as text like "[0.1, -0.2, 0.3]". For the
            // uncalibrated sensor types, Android puts the estimated bias in these slots. An event
            // with fewer than six values throws, is caught, and stores nothing.
            putReading(type, Arrays.toString(
                    new float[]{
                    event.values[3], event.values[4], event.values[5]
            }));
            stopListeningIfComplete();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void stopListeningIfComplete(){
        // A size of five means every key holds either a reading or an "" placeholder. Clearing
        // sensorManager after unregistering drops the reference.
        if(readings.size() == 5){
            Log.e("Biometric", "stopListening");
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void start(Context context){
        // The privacy and foreground checks come before compareAndSet. A call refused for either
        // reason therefore leaves started false, and a later call can still start.
        if(!BaseInfo.isAgreedPrivacy() || !BaseInfo.isAppForeground() || !started.compareAndSet(false, true)){
            return;
        }

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if(sensorManager == null){
            return;
        }

        Sensor sensor;
        // Each missing sensor gets an "" placeholder at once, because no event will ever arrive to
        // fill its key.
        if((sensor = sensorManager.getDefaultSensor(40)) != null){
            sensorManager.registerListener(this,
                    sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }else {
            putReading(accelerometerLimitedKey, "");
        }
        if((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED)) != null){
            sensorManager.registerListener(this,
                    sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }else {
            putReading(accelerometerKey, "");
        }
        if((sensor = sensorManager.getDefaultSensor(41)) != null){
            sensorManager.registerListener(this,
                    sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }else {
            putReading(gyroscopeLimitedKey, "");
        }
        if((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)) != null){
            sensorManager.registerListener(this,
                    sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }else {
            putReading(gyroscopeKey, "");
        }
        if((sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED)) != null){
            sensorManager.registerListener(this,
                    sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }else {
            putReading(magneticFieldKey, "");
        }
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        lock.readLock().lock();
        try {
            // Until all five keys are present the object is returned empty, so callers never get a
            // partial set.
            if(readings.size() == 5){
                jsonObject.put(accelerometerLimitedKey, readings.get(accelerometerLimitedKey));
                jsonObject.put(accelerometerKey, readings.get(accelerometerKey));
                jsonObject.put(gyroscopeLimitedKey, readings.get(gyroscopeLimitedKey));
                jsonObject.put(gyroscopeKey, readings.get(gyroscopeKey));
                jsonObject.put(magneticFieldKey, readings.get(magneticFieldKey));
            }
        }catch (Throwable ignore){

        }
        lock.readLock().unlock();
        return jsonObject;
    }
}
