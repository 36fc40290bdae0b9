/*
 * Float property over a ScalableValue that marks the value dirty on every set. Mode 0 reads and
 * writes the raw value; any other mode works in units of scale.
 */
package unnamed;

import android.util.FloatProperty;

public final class ScaleFloatProperty extends FloatProperty {
    public final int mode;

    public ScaleFloatProperty(String name, int mode) {
        super(name);
        this.mode = mode;
    }

    @Override // android.util.Property
    public final Object get(Object target) {
        switch (this.mode) {
            case 0:
                return Float.valueOf(((ScalableValue) target).value);
            default:
                // Example with scale 2: a stored value of 10 reads as 5, and setting 5 stores 10.
                // A scale of 0 makes the read infinite or NaN under float division.
                ScalableValue scalableValue = (ScalableValue) target;
                return Float.valueOf(scalableValue.value / scalableValue.scale);
        }
    }

    @Override // android.util.FloatProperty
    public final void setValue(Object target, float value) {
        switch (this.mode) {
            case 0:
                ScalableValue scalableValue = (ScalableValue) target;
                scalableValue.value = value;
                scalableValue.dirty = true;
                return;
            default:
                ScalableValue scalableValue2 = (ScalableValue) target;
                scalableValue2.value = value * scalableValue2.scale;
                scalableValue2.dirty = true;
                return;
        }
    }
}
