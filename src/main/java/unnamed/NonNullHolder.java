/*
 * Holds one PlaceResult, passing it through BaseAuthHandler.checkNotNull before storing it.
 */
package unnamed;

public final class NonNullHolder {
    public final PlaceResult value;

    public NonNullHolder(PlaceResult placeResult) {
        BaseAuthHandler.checkNotNull(placeResult);
        this.value = placeResult;
    }
}
