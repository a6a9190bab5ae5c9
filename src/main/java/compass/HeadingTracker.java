package compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/**
 * Heading source for the AR views: the rotation-vector sensor, or the accelerometer with the
 * magnetometer where there is none, turned into an azimuth in degrees for a CompassListener.
 */
public final class HeadingTracker implements SensorEventListener {

    /**
     * Filter settings: values[0] is the smallest change in degrees that is reported, values[1]
     * the smoothing divisor (a reading moves the heading by 1/values[1] of the difference),
     * values[2] the change in degrees above which a reading is taken at once.
     */
    public static final class Thresholds {
        public final ArrayList values = new ArrayList();

        public final double get(int index, double fallback) {
            return this.values.size() > index ? ((Number) this.values.get(index)).doubleValue() : fallback;
        }
    }

    public final Thresholds thresholds = new Thresholds();
    public final CompassListener listener;
    public final SensorManager sensorManager;
    public final Sensor rotationSensor;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public boolean hasGravity;
    public boolean hasGeomagnetic;
    public boolean started;
    public double azimuth = Double.NaN;
    public double reported = Double.NaN;

    public HeadingTracker(Context context, CompassListener listener) {
        this.listener = listener;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager != null) {
            this.rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            this.rotationSensor = null;
            this.accelerometer = null;
            this.magnetometer = null;
        }
    }

    /** True when the device has a sensor set that gives a heading. */
    public final boolean isSupported() {
        return this.rotationSensor != null || (this.accelerometer != null && this.magnetometer != null);
    }

    public final void start() {
        if (this.started || !isSupported()) return;
        this.started = true;
        if (this.rotationSensor != null) {
            this.sensorManager.registerListener(this, this.rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public final void stop() {
        if (!this.started) return;
        this.started = false;
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, this.gravity, 0, 3);
                this.hasGravity = true;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, this.geomagnetic, 0, 3);
                this.hasGeomagnetic = true;
            }
            if (!this.hasGravity || !this.hasGeomagnetic
                    || !SensorManager.getRotationMatrix(rotation, null, this.gravity, this.geomagnetic)) {
                return;
            }
        }
        // The phone is held up, camera forward: the matrix is turned to the camera's axes, so the
        // heading is where the camera points.
        float[] cameraAxes = new float[9];
        SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, cameraAxes);
        float[] orientation = new float[3];
        SensorManager.getOrientation(cameraAxes, orientation);
        onAzimuth(Math.toDegrees(orientation[0]));
    }

    /** Smooths a raw heading and tells the listener when it moved far enough. */
    public final void onAzimuth(double degrees) {
        degrees = (degrees + 360) % 360;
        if (Double.isNaN(this.azimuth)) {
            this.azimuth = degrees;
        } else {
            // The shortest way round, so 359 -> 1 is a change of 2 degrees.
            double delta = ((degrees - this.azimuth + 540) % 360) - 180;
            double factor = Math.abs(delta) > this.thresholds.get(2, 360) ? 1 : 1 / Math.max(1, this.thresholds.get(1, 1));
            this.azimuth = (this.azimuth + delta * factor + 360) % 360;
        }
        double change = Double.isNaN(this.reported) ? 360
                : Math.abs(((this.azimuth - this.reported + 540) % 360) - 180);
        if (change >= this.thresholds.get(0, 0)) {
            this.reported = this.azimuth;
            this.listener.onAngleChanged(this.azimuth);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
