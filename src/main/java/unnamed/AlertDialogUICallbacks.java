/*
 * Holds two callback objects, one built for table insertion and one for image options, and treats
 * the pair as a value: equality, hash and text form all come from the two callbacks.
 */
package unnamed;

public final class AlertDialogUICallbacks {
    public final c27 onTableInsert;
    public final c27 onImageOptions;

    public AlertDialogUICallbacks() {
        // Both callbacks are built here with fixed arguments, so every instance starts with
        // callbacks of the same types.
        EmptyPlacement tableInsert = new EmptyPlacement(29);
        DispatchFunction4 imageOptions = new DispatchFunction4(0);
        this.onTableInsert = tableInsert;
        this.onImageOptions = imageOptions;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertDialogUICallbacks)) {
            return false;
        }
        AlertDialogUICallbacks that = (AlertDialogUICallbacks) other;
        if (!this.onTableInsert.equals(that.onTableInsert) || !this.onImageOptions.equals(that.onImageOptions)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the hashes as onTableInsert * 31 + onImageOptions, so swapping the two callbacks
     * usually changes the result.
     */
    public final int hashCode() {
        return this.onImageOptions.hashCode() + (this.onTableInsert.hashCode() * 31);
    }

    public final String toString() {
        return "AlertDialogUICallbacks(onTableInsert=" + this.onTableInsert + ", onImageOptions=" + this.onImageOptions + ")";
    }
}
