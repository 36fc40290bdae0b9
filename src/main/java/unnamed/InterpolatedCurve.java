/*
 * Piecewise-linear lookup table that pairs float inputs, sorted ascending, with int outputs.
 * mapValues evaluates the curve at new inputs and returns them as a new curve. copyFrom overwrites
 * this curve's arrays in place, and equality and hashing compare array contents.
 */
package unnamed;

import java.util.Arrays;

public final class InterpolatedCurve {
    public final float[] inputs;
    public final int[] outputs;

    /**
     * Copies as many entries as the other curve has outputs. This curve's arrays must be at least
     * that long, or the copy throws ArrayIndexOutOfBoundsException.
     */
    public final void copyFrom(InterpolatedCurve other) {
        int i = 0;
        while (true) {
            int[] iArr = other.outputs;
            if (i < iArr.length) {
                float f = other.inputs[i];
                inputs[i] = f;
                this.outputs[i] = iArr[i];
                i++;
            } else {
                return;
            }
        }
    }

    public final InterpolatedCurve mapValues(float[] inputValues) {
        int outputValue;
        int[] outputValues = new int[inputValues.length];
        for (int i = 0; i < inputValues.length; i++) {
            // binarySearch needs inputs sorted ascending. A non-negative result is an exact hit
            // and is used directly.
            int control = Arrays.binarySearch(this.inputs, inputValues[i]);
            if (control >= 0) {
                outputValue = this.outputs[control];
            } else {
                // Recovers the insertion point from the negative result. With inputs {0,10,20},
                // outputs {0,100,200} and value 5, the search returns -2, start is 1, and the
                // output is interpolated between 0 and 100 at a fraction of 0.5.
                int start = (-control) - 1;
                // A value below the first input clamps to the first output.
                if (start == 0) {
                    outputValue = this.outputs[0];
                } else if (start == this.outputs.length - 1) {
                    outputValue = this.outputs[this.outputs.length - 1];
                } else {
                    int nodeBeforeHit = start - 1;
                    float below = this.inputs[nodeBeforeHit];
                    float above = this.inputs[start];
                    outputValue = CropMath.interpolate(this.outputs[nodeBeforeHit], (inputValues[i] - below) / (above - below), this.outputs[start]);
                }
            }
            outputValues[i] = outputValue;
        }
        // The new curve keeps the caller's inputValues array itself as its inputs.
        return new InterpolatedCurve(inputValues, outputValues);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return Arrays.equals(this.inputs, ((InterpolatedCurve) object).inputs) && Arrays.equals(this.outputs, ((InterpolatedCurve) object).outputs);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.outputs) + (Arrays.hashCode(this.inputs) * 31);
    }

    public InterpolatedCurve(float[] inputValues, int[] outputValues) {
        this.inputs = inputValues;
        this.outputs = outputValues;
    }
}
