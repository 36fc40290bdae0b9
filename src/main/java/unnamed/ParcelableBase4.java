/*
 * StateHolder subtype whose subclasses read and replace a Stroke state.
 */
package unnamed;

public abstract class ParcelableBase4 extends StateHolder {
    public abstract Stroke getState();

    public abstract void setState(Stroke value);
}
