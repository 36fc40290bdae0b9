/*
 * A one-argument function whose behaviour depends on mode, working on an integer index against a
 * FilterItem. Modes 0 and 1 flip that index's Boolean in the item's selectionStates and return
 * UnitValue.INSTANCE. Mode 2 and every other mode build a string from the index and the section
 * key.
 */
package unnamed;

public final class IndexFormatter implements UnaryFunction {
    public final int mode;
    public final FilterItem function;

    public IndexFormatter(FilterItem layoutInflater,int mode){
        this.mode = mode;
        function = layoutInflater;
    }

    @Override
    public final Object invoke(Object value){
        switch (mode){
            case 0:
                int index = ((Integer)value).intValue();
                ValueCache states = function.selectionStates;
                // A stored value equal to TRUE becomes false, and any other value becomes true, so
                // the first toggle of an index selects it.
                states.put(index, !MediaUtils2.areEqual(states.get(index), Boolean.TRUE));
                return UnitValue.INSTANCE;
            case 1:
                int index2 = ((Integer)value).intValue();
                ValueCache states2 = function.selectionStates;
                states2.put(index2, !MediaUtils2.areEqual(states2.get(index2), Boolean.TRUE));
                return UnitValue.INSTANCE;
            case 2:
                return ObjectUtils.concatIntString(((Integer)value).intValue(), function.section.key, "");
            // Every mode other than 0, 1 and 2 passes "_" where mode 2 passes "".
            default:
                return ObjectUtils.concatIntString(((Integer)value).intValue(), function.section.key, "_");
        }
    }
}
