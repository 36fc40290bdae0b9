/*
 * Layout callback that stores the bounds of the given coordinates, computed by boundsOf with true,
 * into the holder's bounds field. Both kinds do the same work and return UnitValue.INSTANCE; a
 * null argument throws at getClass before anything is stored.
 */
package unnamed;

public final class StateUpdater3 implements UnaryFunction {
    public final int kind;
    public final ListItem2 holder;

    public StateUpdater3(ListItem2 listItem2, int i) {
        this.kind = i;
        this.holder = listItem2;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                LayoutCoordinates coords = (LayoutCoordinates) it;
                coords.getClass();
                this.holder.bounds = AbstractSuspendTask.boundsOf(coords, true);
                return UnitValue.INSTANCE;
            default:
                LayoutCoordinates it2 = (LayoutCoordinates) it;
                it2.getClass();
                this.holder.bounds = AbstractSuspendTask.boundsOf(it2, true);
                return UnitValue.INSTANCE;
        }
    }
}
