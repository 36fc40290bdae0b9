/*
 * Maps each AlignmentSide ordinal to a small case number (Left 1, Top 2, None 3) so a switch can
 * branch on a plain int.
 */
package unnamed;

public abstract class AlignmentSwitchMap2 {
    public static final int[] alignmentSideSwitchMap;

    static {
        // Slots not assigned stay 0, and each catch lets an absent constant be skipped.
        int[] iArr = new int[AlignmentSide.values().length];
        try {
            iArr[AlignmentSide.Left.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AlignmentSide.Top.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AlignmentSide.None.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        alignmentSideSwitchMap = iArr;
    }
}
