/*
 * Holds a failure outcome: an optional error drawable and the throwable that caused it, compared
 * by value. Two failures are equal when both fields match under MediaUtils2.areEqual. hashCode
 * combines the field hashes as 31 times the drawable hash plus the reason hash, using 0 for a null
 * field, so a null drawable with a reason hash of 7 gives 7.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class FailureState extends ResultState {
    public final Drawable errorDrawable;
    public final Throwable reason;

    public FailureState(Drawable errorDrawable, Throwable reason) {
        this.errorDrawable = errorDrawable;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailureState)) {
            return false;
        }
        FailureState failure = (FailureState) other;
        if (!MediaUtils2.areEqual(this.errorDrawable, failure.errorDrawable)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.reason, failure.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        Drawable drawable = this.errorDrawable;
        if (drawable == null) {
            result = 0;
        } else {
            result = drawable.hashCode();
        }
        Throwable throwable = this.reason;
        int i = throwable != null ? throwable.hashCode() : 0;
        int result2 = (result * 31) + i;
        return result2;
    }

    @Override
    public final String toString() {
        return "Failure(errorDrawable=" + this.errorDrawable + ", reason=" + this.reason + ')';
    }
}
