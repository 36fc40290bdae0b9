/*
 * Three-argument composable callback whose behaviour is fixed by the constructor used. The
 * ThemeHolder constructor sets kind 0, which draws the indicator box for one tab index from a list
 * of tab positions. The ComposableLambda3 constructor sets kind 1, which passes a box scope and
 * the index on to that lambda's content. Both branches return UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class LambdaFunction3 implements TriArgCallback {
    // 0: tab indicator, 1: bottom sheet content
    public final int kind;
    public final int index;
    public final Object target;

    public LambdaFunction3(int index, ThemeHolder target) {
        this.kind = 0;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.index;
        Object obj4 = this.target;
        switch (i) {
            case 0:
                ThemeHolder themeHolder = (ThemeHolder) obj4;
                List list = (List) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // When the caller left the list slot empty, it is probed with changed, or with
                // changedInstance if bit 8 is set; the body is skipped when intValue & 19 is 18.
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? ((ComposerImpl) composer).changed(list) : ((ComposerImpl) composer).changedInstance(list)) ? 4 : 2;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // list.get(index) throws if the index lies outside the tab positions passed
                    // in.
                    TabPosition2 tabPosition = (TabPosition2) list.get(i2);
                    ComposeContentLambda9 composeContentLambda9 = new ComposeContentLambda9(tabPosition, 20);
                    Modifier2 modifier2 = ModifierCompanion.INSTANCE;
                    Object obj5 = themeHolder.secondary.value;
                    // The indicator is built from a layout step taken from the tab position, then
                    // padding 4, full width and height, and finally a background in the secondary
                    // style color with 100 percent corners.
                    LayoutPolicies.box(ColorUtils.background(DpSizeBuilder.fillMaxHeight(DpSizeBuilder.fillMaxWidth(ColorResources.padding(DurationFactory.applyLayout(modifier2, composeContentLambda9), 4.0f), 1.0f), 1.0f), ColorUtils.solidColor(((BorderStyle) ((ThemeWrapper) obj5).style).color), CornerRadius.percent(100.0f)), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            default:
                ComposableLambda3 lh = (ComposableLambda3) obj4;
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer2).changed(boxScope) ? 4 : 2;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 19) != 18)) {
                    // Only the box scope's change bits (intValue2 & 14) are forwarded to the
                    // content.
                    lh.content(boxScope, i2, composerImpl2, intValue2 & 14);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unitValue;
        }
    }

    public LambdaFunction3(ComposableLambda3 target, int index) {
        this.kind = 1;
        this.target = target;
        this.index = index;
    }
}
