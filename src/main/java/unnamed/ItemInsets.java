/*
 * Observable insets and visibility for one inset type mask. updateFrom copies values from a wdh
 * snapshot, and the four getters read the current value. Equality and hashing depend only on the
 * mask.
 */
package unnamed;

public final class ItemInsets implements uch {
    public final String label;
    public final int mask;
    /**
     * Starts at gc8.e and visible, until the first matching update.
     */
    public final tzb insetsState = xae.r(gc8.e);
    public final tzb isVisible = xae.r(Boolean.TRUE);

    public final gc8 currentInsets() {
        return (gc8) insetsState.getValue();
    }

    public final void setVisible(boolean z) {
        isVisible.setValue(z);
    }

    public ItemInsets(int mask, String label) {
        this.mask = mask;
        this.label = label;
    }

    public final void updateFrom(wdh insets, int typeMask) {
        // A zero typeMask always updates; otherwise the masks must share a bit. For example, mask
        // 2 with typeMask 6 updates, and with typeMask 4 it is skipped.
        if (typeMask == 0 || (typeMask & this.mask) != 0) {
            tzb mutableState2 = this.insetsState;
            // Insets and visibility are read for this object's own mask, not for the typeMask
            // argument.
            gc8 insetsForType = insets.a.i(this.mask);
            mutableState2.setValue(insetsForType);
            setVisible(insets.a.u(this.mask));
        }
    }

    // left inset
    @Override
    public int d(iu4 density, c49 layoutDirection) {
        return currentInsets().a;
    }

    // top inset
    @Override
    public int a(iu4 density) {
        return currentInsets().b;
    }

    // right inset
    @Override
    public int b(iu4 density, c49 layoutDirection) {
        return currentInsets().c;
    }

    // bottom inset
    @Override
    public int c(iu4 density) {
        return currentInsets().d;
    }

    @Override
    public boolean equals(Object other) {
        // The label and the current insets are ignored, so two objects with the same mask are
        // equal.
        return this == other || ((other instanceof ItemInsets) && this.mask == ((ItemInsets) other).mask);
    }

    public int hashCode() {
        return this.mask;
    }

    public String toString() {
        int left = currentInsets().a;
        int top = currentInsets().b;
        int right = currentInsets().c;
        int bottom = currentInsets().d;
        StringBuilder builder = new StringBuilder();
        builder.append(this.label);
        builder.append('(');
        builder.append(left);
        builder.append(", ");
        builder.append(top);
        // Right and bottom are added by ToastUtil.appendPair with the given separators.
        ToastUtil.appendPair(right, bottom, ", ", ", ", builder);
        builder.append(')');
        return builder.toString();
    }
}
