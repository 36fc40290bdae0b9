/*
 * Fills in a slot-configuration object passed to invoke, wiring its value source, three slots and
 * its content lambdas to a shared map and drawing node. kind picks the target type: 0 configures a
 * ListItemSlots whose slots are backed by the node, and any other value configures a CellScope
 * with fixed slots, a footer and the standard cell style. invoke always returns the unit value
 * once the fields are set.
 */
package unnamed;

import java.util.Map;

public final class ScopedLambdaConfigurer implements UnaryFunction {
    /**
     * Chooses the branch in invoke; only 0 is handled specially, and every other value takes the
     * cell path.
     */
    public final int kind;
    public final Map values;
    public final DrawingNode scope;

    public ScopedLambdaConfigurer(Map map, DrawingNode node, int i) {
        kind = i;
        values = map;
        scope = node;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        DrawingNode scope = this.scope;
        Map values = this.values;
        switch (kind) {
            case 0:
                {
                    ListItemSlots slots = (ListItemSlots) o;
                    // Dereferences the argument, so a null one fails here with a
                    // NullPointerException before any field is set.
                    slots.getClass();
                    slots.valueSource = new MapValueSource(0, values);
                    slots.firstSlot = new NodeSlot(scope, 0);
                    slots.secondSlot = new NodeSlot(scope, 1);
                    slots.thirdSlot = new NodeSlot(scope, 2);
                    // The content lambda uses node index 2 and the trailing lambda index 1, while
                    // the cell path uses 0 for both and 1 for its footer.
                    NodeContent content = new NodeContent(scope, 2);
                    slots.content = new ComposableLambda3(455602255, true, content);
                    NodeTrailingContent trailing = new NodeTrailingContent(scope, 1);
                    slots.trailingContent = new ComposableLambda3(1818028916, true, trailing);
                    return unit;
                }
            default:
                {
                    // The same argument is used as CellScope, Delegate and CellConfig, so it must
                    // implement all three; a failing CellConfig cast throws after the value source
                    // and slots are already assigned.
                    CellScope cellScope = (CellScope) o;
                    cellScope.getClass();
                    MapValueSource valueSource = new MapValueSource(1, values);
                    Delegate delegate = (Delegate) cellScope;
                    delegate.valueSource = valueSource;
                    // Unlike the list path, these slots are fixed numbers rather than indices into
                    // scope.
                    delegate.firstSlot = new ConstantSlot(21);
                    delegate.secondSlot = new ConstantSlot(22);
                    delegate.thirdSlot = new ConstantSlot(20);
                    NodeContent content = new NodeContent(scope, 0);
                    ComposableLambda3 contentLambda = new ComposableLambda3(1199017798, true, content);
                    CellConfig cellConfig = (CellConfig) cellScope;
                    cellConfig.content = contentLambda;
                    NodeTrailingContent trailing = new NodeTrailingContent(scope, 0);
                    cellConfig.trailingContent = new ComposableLambda3(295851739, true, trailing);
                    NodeContent footer = new NodeContent(scope, 1);
                    cellScope.setFooter(new ComposableLambda3(-1424007288, true, footer));
                    cellScope.setStyle(CellStyles.standard);
                    return unit;
                }
        }
    }
}
