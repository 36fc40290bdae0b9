/*
 * Immutable pairing of a ResultPayload with a boolean isCached flag, both fixed by the
 * constructor.
 */
package unnamed;

public final class ResultWithFlag
{
    public final boolean isCached;
    public final ResultPayload result;

    public ResultWithFlag(final ResultPayload result, final boolean isCached) {
        this.result = result;
        this.isCached = isCached;
    }
}
