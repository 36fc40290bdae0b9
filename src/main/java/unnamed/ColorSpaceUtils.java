/*
 * Converts gamma-encoded channel values to linear light by raising each to the power 2.2, and
 * returns a new array of the same length.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ColorSpaceUtils
{
    public static final float[] linearize(final float[] array) {
        final ArrayList<Float> list = new ArrayList<Float>(array.length);
        for (int length = array.length, i = 0; i < length; ++i) {
            // For example 0.5 becomes about 0.218, while 0 and 1 stay unchanged.
            list.add(Float.valueOf((float)Math.pow(array[i], 2.2000000476837158)));
        }
        return ListUtils3.toFloatArray(list);
    }
}
