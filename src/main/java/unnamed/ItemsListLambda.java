/*
 * Adds two entries to the SpecBuilder passed to invoke: one action-button item, then one raw block
 * of items.size() swatch items. Each entry's content is wrapped in a ComposableLambda3 built over
 * the shared navigator and state. Kind 0 passes variant 1 to both content lambdas with one pair of
 * fixed keys, and any other kind passes variant 0 with a different pair.
 */
package unnamed;

import java.util.List;

public final class ItemsListLambda implements UnaryFunction {

    public final int kind;
    public final List items;
    public final EditorHost scope;
    public final MutableState state;
    public final CoroutineScope2 navigator;

    public ItemsListLambda(int kind, EditorHost scope, MutableState state, CoroutineScope2 navigator, List items) {
        this.kind = kind;
        this.items = items;
        this.scope = scope;
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        SpecBuilder builder = (SpecBuilder) arg;
        switch (kind) {
            case 0: {
                // A null argument fails here with a NullPointerException; a non-SpecBuilder
                // argument has already failed at the cast above.
                builder.getClass();
                SpecBuilder.addItem(builder, null, null, new ComposableLambda3(232173752, true, new ActionButtonContent(this.navigator, this.state, 1)), 3);
                List items = this.items;
                // The count is items.size() at the moment invoke runs, and the full list is also
                // handed to the swatch content.
                SpecBuilder.addRawItem(builder, items.size(), null, new ComposableLambda3(843018063, true, new ColorSwatchContent(1, this.scope, this.state, this.navigator, items)), 6);
                break;
            }
            default: {
                builder.getClass();
                SpecBuilder.addItem(builder, null, null, new ComposableLambda3(-110710057, true, new ActionButtonContent(this.navigator, this.state, 0)), 3);
                List items = this.items;
                SpecBuilder.addRawItem(builder, items.size(), null, new ComposableLambda3(500134254, true, new ColorSwatchContent(0, this.scope, this.state, this.navigator, items)), 6);
                break;
            }
        }
        return unit;
    }
}
