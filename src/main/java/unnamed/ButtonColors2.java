/*
 * Immutable set of four packed long colors for a button's active, hover, pressed and disabled
 * states, with a copy that can override single slots and value equality through
 * ColorValue.colorsEqual.
 */
package unnamed;

public final class ButtonColors2 {
    public final long activeColor;
    public final long hoverColor;
    public final long pressedColor;
    public final long disabledColor;

    public ButtonColors2(long j, long j2, long j3, long j4) {
        this.activeColor = j;
        this.hoverColor = j2;
        this.pressedColor = j3;
        this.disabledColor = j4;
    }

    /**
     * A value of 16 means keep this object's color for that slot; for example copy(16, x, 16, 16)
     * replaces only the hover color and keeps the other three.
     */
    public final ButtonColors2 copy(long activeColor, long hoverColor, long pressedColor, long disabledColor) {
        if (activeColor == 16) {
            activeColor = this.activeColor;
        }
        if (hoverColor == 16) {
            hoverColor = this.hoverColor;
        }
        if (pressedColor == 16) {
            pressedColor = this.pressedColor;
        }
        if (disabledColor == 16) {
            disabledColor = this.disabledColor;
        }
        return new ButtonColors2(activeColor, hoverColor, pressedColor, disabledColor);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof ButtonColors2)) {
            return false;
        }
        ButtonColors2 that = (ButtonColors2) o;
        // All four slots must match under ColorValue.colorsEqual; one differing slot makes the
        // objects unequal.
        if (!ColorValue.colorsEqual(this.activeColor, that.activeColor) || !ColorValue.colorsEqual(this.hoverColor, that.hoverColor) || !ColorValue.colorsEqual(this.pressedColor, that.pressedColor) || !ColorValue.colorsEqual(this.disabledColor, that.disabledColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.hashSeed;
        // Starts from the active color's hash times 31, chains AnalyticsTracker.hashLong over the
        // hover and then the pressed color with 31, and adds the disabled color's hash at the end.
        return Long.hashCode(this.disabledColor) + AnalyticsTracker.hashLong(AnalyticsTracker.hashLong(Long.hashCode(this.activeColor) * 31, 31, this.hoverColor), 31, this.pressedColor);
    }
}
