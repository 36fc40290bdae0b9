/*
 * Adapts an ActionHandler2 to a one-argument function. It stores the handler, an argument list and
 * a LinkedHashMap of results. Each invoke casts its argument to ItemMeasureScope and forwards it,
 * with those two stored collections, to the handler's dispatch. The index only selects a switch
 * branch; every branch, the default included, makes that same call and returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class DispatchingLambda4 extends AbstractFunctionBase implements UnaryFunction {
    public final int index;

    public final ActionHandler2 owner;
    public final List arguments;
    /**
     * The map instance given to the constructor is passed to every dispatch, so anything dispatch
     * puts in it is visible to whoever holds that map.
     */
    public final LinkedHashMap results;

    public DispatchingLambda4(ActionHandler2 owner, List arguments, LinkedHashMap results,
                              int index) {
        super(1);
        this.index = index;
        this.owner = owner;
        this.arguments = arguments;
        this.results = results;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        UnitValue unitValue = UnitValue.INSTANCE;
        LinkedHashMap linkedHashMap = this.results;
        List list = this.arguments;
        ActionHandler2 actionDispatcher = this.owner;

        switch (i) {
            case 0:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 1:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 2:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 3:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 4:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 5:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 6:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 7:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 8:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 9:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 10:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 11:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            case 12:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
            default:
                actionDispatcher.dispatch((ItemMeasureScope) obj, list, linkedHashMap);
                return unitValue;
        }
    }
}
