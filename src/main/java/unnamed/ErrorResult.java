/*
 * Holds a failed load result, made of an optional drawable and the throwable behind it, with value
 * equality on both fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ErrorResult extends LoadResult
{
    public final Object data;
    public final Throwable reason;
    
    public ErrorResult(final Drawable data, final Throwable reason) {
        this.data = data;
        this.reason = reason;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorResult)) {
            return false;
        }
        final ErrorResult errorResult = (ErrorResult)o;
        return MediaUtils2.areEqual(this.data, errorResult.data) && MediaUtils2.areEqual(this.reason, errorResult.reason);
    }
    
    @Override
    public final int hashCode() {
        final Object data = this.data;
        final int n = 0;
        int hashCode;
        if (data == null) {
            hashCode = 0;
        }
        else {
            hashCode = data.hashCode();
        }
        // Null fields hash as 0, so a data hash of 7 and a null reason give 7 * 31 + 0 = 217.
        final int n2 = hashCode * 31;
        final Throwable reason = this.reason;
        int hashCode2 = n;
        if (reason != null) {
            hashCode2 = reason.hashCode();
        }
        return n2 + hashCode2;
    }
    
    @Override
    public final String toString() {
        // The text starts with Failure, not with the class name.
        return "Failure(data=" + this.data + ", reason=" + this.reason + ")";
    }
}
