/*
 * Error result of an image load. It holds an optional drawable, the request and the throwable, and
 * it exposes the request as its data source. Equality and hashing both cover all three fields.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ErrorState4 extends DataSourceHolder {
    public final Drawable drawable;
    public final ImageLoadRequest request;
    public final Throwable throwable;

    public ErrorState4(Drawable drawable, ImageLoadRequest request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // The drawable and the request go through MediaUtils2.areEqual, while the throwable is
        // compared with equals, so it must not be null.
        if(this == other || other instanceof ErrorState4 && MediaUtils2.areEqual(this.drawable, ((ErrorState4)other).drawable) && MediaUtils2.areEqual(this.request, ((ErrorState4)other).request) && this.throwable.equals(((ErrorState4)other).throwable)) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public final ImageLoadRequest getDataSource() {
        return this.request;
    }

    @Override
    public int hashCode() {
        Drawable drawable = this.drawable;
        int result = drawable == null ? 0 : drawable.hashCode();
        // A null drawable counts as 0, and the three hashes are then combined with multiplier 31.
        // For example, drawable 0, request 2 and throwable 5 give (0*31+2)*31+5 = 67.
        return this.throwable.hashCode() + (this.request.hashCode() + result * 0x1F) * 0x1F;
    }
}
