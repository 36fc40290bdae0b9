/*
 * Applies one of three functions of the owner node to its argument, chosen by the fixed kind: 0
 * uses eventKeyProvider, 1 the primary date mapper, and any other value the secondary date mapper.
 */
package unnamed;

import java.util.Date;

public final class TimestampExtractor2 implements Function1 {
    public final int kind;
    public final DrawingNode owner;

    public TimestampExtractor2(DrawingNode node, int kind) {
        this.kind = kind;
        this.owner = node;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        DrawingNodeBase node = this.owner;
        switch (i) {
            case 0: {
                Function1 function1 = (Function1) node.eventKeyProvider;
                if (function1 == null) {
                    // With kind 0 and no eventKeyProvider set, no value is returned. The property
                    // name is reported here, and the throw below ends the call either way.
                    MediaUtils2.throwUninitializedProperty("eventKeyProvider");
                    throw null;
                }
                return function1.invoke(obj);
            }
            case 1:
                // The cast to Date means a mapper returning another type fails here with
                // ClassCastException.
                return (Date) node.primaryDateMapper().invoke(obj);
            default:
                return (Date) node.secondaryDateMapper().invoke(obj);
        }
    }
}
