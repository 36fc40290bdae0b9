/*
 * Holds the settings of one output: index, rotation, size, name and several optional options, plus
 * a mutable pendingResult slot. toString labels the output by its index. hasValidSettings rejects
 * one combination: frameRateRange set to a value other than 0, 1 or 3 while stabilization is set
 * to a value other than 0 or 1.
 */
package unnamed;

import android.util.Size;

public final class OutputSpec {
    public final ColorProfileOption frameRateRange;

    public final int index;
    public final String name;
    public final int rotationDegrees;
    public final Size size;
    public final StreamUseCaseOption colorSpace;
    public final InputProfileOption dynamicRange;
    public final OutputType videoCapture;
    public final StabilizationOption stabilization;
    public PendingResult pendingResult;

    /**
     * Arguments map crosswise: the InputProfileOption goes to dynamicRange, the
     * StreamUseCaseOption to colorSpace and the ColorProfileOption to frameRateRange. size and str
     * must be non-null.
     */
    public OutputSpec(int i, int i2, OutputType outputType, InputProfileOption inputProfileOption, StreamUseCaseOption streamUseCaseOption, ColorProfileOption colorProfileOption, StabilizationOption stabilizationOption, Size size, String str) {
        size.getClass();
        str.getClass();
        this.index = i;
        this.size = size;
        this.rotationDegrees = i2;
        this.name = str;
        this.colorSpace = streamUseCaseOption;
        this.dynamicRange = inputProfileOption;
        this.frameRateRange = colorProfileOption;
        this.videoCapture = outputType;
        this.stabilization = stabilizationOption;
    }

    @Override
    public final String toString() {
        return StringFormatter.format(this.index, "Output-");
    }

    public final boolean hasValidSettings() {
        ColorProfileOption colorProfileOption = this.frameRateRange;
        // Null options count as valid: frameRateRange 2 passes with stabilization null but fails
        // with stabilization 2.
        if (colorProfileOption != null) {
            if (!ColorProfileOption.isValue(colorProfileOption.value, 0L) && !ColorProfileOption.isValue(colorProfileOption.value, 1L) && !ColorProfileOption.isValue(colorProfileOption.value, 3L)) {
                StabilizationOption stabilizationOption = this.stabilization;
                if (stabilizationOption != null && !StabilizationOption.isValue(stabilizationOption.value, 0L) && !StabilizationOption.isValue(stabilizationOption.value, 1L)) {
                    return false;
                }
            }
        }
        return true;
    }
}
