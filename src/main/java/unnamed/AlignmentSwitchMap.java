/*
 * Builds a lookup table from each AnchorPosition ordinal to a fixed case number from 1 to 9, so
 * code that switches on an anchor can branch on these stable numbers instead of on ordinals.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
  public static final int[] $SwitchMap$unnamed$AnchorPosition;

  static {
    int[] table = new int[AnchorPosition.values().length];
    // Each slot is filled in its own try block, so a constant absent at run time leaves its slot
    // at 0 while the others still get their numbers.
    try {
      table[AnchorPosition.TopLeft.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.TopRight.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.Top.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.BottomLeft.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.BottomRight.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.Bottom.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.Left.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.Right.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      table[AnchorPosition.Center.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$AnchorPosition = table;
  }
}
