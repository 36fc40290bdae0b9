/*
 * Wraps a TextLayoutSource, passing lifecycle, position and length calls straight to it, but
 * returns its own layoutData. Runs are looked up in layoutData.items at indices the delegate
 * supplies. Two instances are equal only when their delegates are equal and their layoutData are
 * equal, and hashCode combines the same two values.
 */
package unnamed;

public final class DelegatingTextLayout implements TextLayoutSource {

   public final TextLayoutSource delegate;
   public final Wrapper layoutData;

    public DelegatingTextLayout(final TextLayoutSource delegate, final Wrapper layoutData) {
        this.delegate = delegate;
        this.layoutData = layoutData;
    }

    @Override
    public final ix6 getRunAt(final int i) {
        // The delegate maps i to an index into items; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return this.layoutData.items[this.delegate.getOffset(i)];
    }

    @Override
    public final int getOffset(final int i) {
        return this.delegate.getOffset(i);
    }

    @Override
    public final boolean equals(final Object other) {
        // isSameDelegate compares delegates only, so layoutData is checked afterward; an instance
        // is equal to itself because its layoutData equals itself.
        if (this.isSameDelegate(other)) {
            if (other instanceof DelegatingTextLayout) {
               final DelegatingTextLayout that = (DelegatingTextLayout) other;
               return this.layoutData.equals(that.layoutData);
            }
        }

        return false;
    }


    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final int getLineEnd(final int line) {
        return this.delegate.getLineEnd(line);
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        this.delegate.setEnabled(enabled);
    }

    @Override
    public final void setScale(float scale) {
        this.delegate.setScale(scale);
    }

    @Override
    public final int hashCode() {
        // 31 times the delegate hash plus the layoutData hash, matching the two values equals
        // compares.
        int hashCode = this.delegate.hashCode() * 31;
        return this.layoutData.hashCode() + hashCode;
    }

    @Override
    public final void onRelease() {
        this.delegate.onRelease();
    }

    @Override
    public final int getPosition() {
        return this.delegate.getPosition();
    }

    @Override
    public final ix6 getCurrentRun() {
        // The delegate's current position is used as the index into items.
        return this.layoutData.items[this.delegate.getPosition()];
    }

    @Override
    public final void onStop() {
        this.delegate.onStop();
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final Wrapper getLayout() {
        // Returns this wrapper's layoutData, not anything taken from the delegate.
        return this.layoutData;
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    public final boolean isSameDelegate(final Object other)
    {
        // Identity is a shortcut; otherwise only the delegates are compared, never layoutData.
        if (this == other) {
           return true;
        } else if (!(other instanceof DelegatingTextLayout)) {
           return false;
        } else {
           final DelegatingTextLayout that = (DelegatingTextLayout) other;
           return this.delegate.equals((Object) that.delegate);
        }
     }
}
