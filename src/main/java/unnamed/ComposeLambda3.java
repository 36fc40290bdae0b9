/*
 * Packs four unrelated two-argument bodies into one class, chosen by caseId, which each
 * constructor fixes: 0 renders a choice list, 1 renders a scrollable element area, 2 renders a
 * comments column, and 3 measures a row of tabs. The four Object fields hold a different type in
 * each case, and invoke casts them back by caseId, so a field stored under the wrong case fails
 * with ClassCastException. Cases 0 and 2 hand the stored flags, with bit 0 set, to their renderer.
 * Case 1 decides for itself whether to render or to skip its group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ComposeLambda3 implements TwoArgFunction {

    /**
     * The switch treats 0, 1 and 2 explicitly, and any other value, in practice the 3 set by the
     * tab constructor, takes the measuring branch.
     */
    public final int caseId;
    /**
     * owner, state, items and scope change meaning per case; the constructor that sets caseId
     * shows which argument lands in which field.
     */
    public final Object owner;
    public final Object state;
    public final Object items;
    public final Object scope;
    public final float spacing;
    public final int flags;

    public ComposeLambda3(float f, int i, ComposeModifier composeModifier, ElementSections elementSections, UiElement uiElement, List list) {
        this.caseId = 1;
        this.spacing = f;
        this.flags = i;
        this.scope = composeModifier;
        this.owner = elementSections;
        this.state = uiElement;
        this.items = list;
    }

    /**
     * Tab-measuring case: owner is the tab content that gets measured, items and scope go to the
     * measure policy, and state is passed to it as the secondary content.
     */
    public ComposeLambda3(
            float f,
            ComposableLambda3 content,
            TwoArgFunction twoArgFunction,
            TabsSpec tabsSpec,
            int i,
            ComposableLambda3 secondaryContent) {
        this.caseId = 3;
        this.spacing = f;
        this.owner = content;
        this.items = twoArgFunction;
        this.scope = tabsSpec;
        this.flags = i;
        this.state = secondaryContent;
    }

    public ComposeLambda3(CommentsColumnState commentsColumnState, CommentsViewModel commentsViewModel, CommentsInputState commentsInputState, float f, NoArgFunction noArgFunction, int i) {
        this.caseId = 2;
        this.items = commentsColumnState;
        this.scope = commentsViewModel;
        this.state = commentsInputState;
        this.spacing = f;
        this.owner = noArgFunction;
        this.flags = i;
    }

    public ComposeLambda3(List list, ChoiceListStyle choiceListStyle, float f, Modifier2 modifier2, ComposableLambda3 composableLambda3, int i) {
        this.caseId = 0;
        this.items = list;
        this.scope = choiceListStyle;
        this.spacing = f;
        this.state = modifier2;
        this.owner = composableLambda3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.caseId) {
            case 0: {
                final UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on before updateFlags, so the renderer always sees it set
                // whatever flags were stored.
                final int updatedFlags = ComposeUtils.updateFlags(this.flags | 1);
                CropMath.renderChoices((List) this.items, (ChoiceListStyle) this.scope, this.spacing, (Modifier2) this.state, (ComposableLambda3) this.owner, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                UiComposer composer2 = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // i is 1 unless the incoming low two bits equal 2; shouldRender gets this together
                // with bit 0 of the flags.
                i = (intValue & 3) != 2 ? 1 : 0;
                UiComposerImpl composerImpl = (UiComposerImpl) composer2;
                if (composerImpl.shouldRender(intValue & 1, i != 0)) {
                    ComposeModifier composeModifier = (ComposeModifier) this.scope;
                    int stability = ComposeModifier.STABILITY;
                    Modifier2 labelModifier = FormUtils.buildStyledLabel(composeModifier, null, null, null, null, composerImpl, 127);
                    Modifier2 modifier2 = FormUtils.resolveModifier(composeModifier, 1);
                    float f = this.spacing;
                    ItemConfig itemConfig = new ItemConfig(1, 0, 0, f, 0.0f, 92);
                    ScrollMode2 scrollMode2 = ScrollMode2.Auto;
                    // The concatenated name is discarded here.
                    ViewAndMathUtils.concat(composeModifier.descriptor.name, "_Iterator");
                    ScrollPair scrollPair = ComposeUtils.rememberScrollPair(composerImpl);
                    ScrollPosition first = scrollPair.first;
                    ScrollPosition second = scrollPair.second;
                    ScrollbarSpec scrollbarSpec = ComposeUtils.createScrollbarSpec(itemConfig, scrollMode2, scrollMode2, first, second, (Boolean) composerImpl.readLocal(BooleanLocals.flag), composerImpl);
                    Modifier2 scrollModifier = ScrollModifiers.apply(labelModifier, scrollMode2, scrollMode2, first, second).then(modifier2);
                    UiElement uiElement = (UiElement) this.state;
                    List list = (List) this.items;
                    ElementSections elementSections = (ElementSections) this.owner;
                    int flagsValue = this.flags;
                    ButtonContent.render(scrollModifier, ComposableLambdaFactory.create(-1729985850, new TabsContentLambda(f, flagsValue, composeModifier, elementSections, uiElement, list), composerImpl), scrollbarSpec, composerImpl, 48);
                } else {
                    composerImpl.skipGroup();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                final UiComposer composer3 = (UiComposer) obj;
                ((Integer) obj2).getClass();
                final int updatedFlags = ComposeUtils.updateFlags(this.flags | 1);
                CommentsUi.render((CommentsColumnState) this.items, (CommentsViewModel) this.scope, (CommentsInputState) this.state, this.spacing, (NoArgFunction) this.owner, composer3, updatedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                Measurer measurer = (Measurer) obj;
                Constraints2 constraints = (Constraints2) obj2;
                // Each tab gets a minimum width of 90, converted to pixels, copied into the
                // incoming constraints for measuring.
                int minTabWidth = measurer.toPixels(90.0f);
                int padding = measurer.toPixels(this.spacing);
                long tabConstraints = Constraints2.copy(constraints.value, minTabWidth, 0, 0, 0, 14);
                List list2 = measurer.composeSlot((ComposableLambda3) this.owner, LayoutType.Tabs);
                ArrayList placeables = new ArrayList(list2.size());
                int size = list2.size();
                // Every measurable from the tab slot is measured with the same tab constraints,
                // and the placeables keep slot order.
                for (int index = 0; index < size; index++) {
                    placeables.add(((MeasurableItem) list2.get(index)).measure(tabConstraints));
                }
                CounterHolder counterHolder = new CounterHolder(0);
                // The width starts at twice the padding to leave room on both sides; with padding
                // 16 and tabs 100, 120 and 80 wide it ends at 32 + 300 = 332.
                counterHolder.value = padding * 2;
                CounterHolder counterHolder2 = new CounterHolder(0);
                ArrayList arrayList = placeables;
                int size2 = arrayList.size();
                for (int index = 0; index < size2; index++) {
                    Dimensions2 placeable = (Dimensions2) arrayList.get(index);
                    counterHolder.value += placeable.width;
                    // Height is the tallest tab, not a sum; heights 40, 48 and 44 give 48.
                    counterHolder2.value = Math.max(counterHolder2.value, placeable.height);
                }
                int totalWidth = counterHolder.value;
                int maxHeight = counterHolder2.value;
                // The holders themselves are passed, not their values, so the policy reads the
                // same totals used for the layout size.
                TabsMeasurePolicy tabsMeasurePolicy = new TabsMeasurePolicy(padding, placeables, measurer, (TwoArgFunction) this.items, (TabsSpec) this.scope, this.flags, constraints, counterHolder, counterHolder2, (ComposableLambda3) this.state);
                return measurer.layout(totalWidth, maxHeight, ComposeDefaults.EMPTY, tabsMeasurePolicy);
            }
        }
    }
}
