/*
 * Holds one typeface loading result of any type. Equality, hash and text form depend only on that
 * result, and a null result hashes to 0.
 */
package unnamed;

public final class AsyncTypefaceResult {
    public final Object result;

    public AsyncTypefaceResult(Object result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AsyncTypefaceResult)) return false;
        AsyncTypefaceResult that = (AsyncTypefaceResult)other;
        if (!MediaUtils2.areEqual(this.result, that.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.result == null ? 0 : this.result.hashCode();
    }

    @Override
    public String toString() {
        return "AsyncTypefaceResult(result=" + this.result + ")";
    }
}
