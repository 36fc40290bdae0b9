/*
 * Lays out payment gateway cards in a wrapping flow row, using two kinds of one class. Kind 0
 * measures the available width, picks a column count and a per-card width, and passes a kind 1
 * instance to FlowLayouts.flowRow as its content. Kind 1 emits one card per gateway: a bordered,
 * rounded column holding the gateway icon, its name, a connected or not-connected badge and the
 * gateway actions. The two click callbacks are passed to each card's actions together with that
 * gateway.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;

import java.util.List;

public final class PaymentGatewayItemsContent implements TriArgCallback {
    // 0: lays the items out in a flow row, 1: renders the item cards
    public final int kind;
    /**
     * In kind 1 this holds the card width already computed by kind 0, not the minimum width.
     */
    public final float itemMinWidth;
    public final List items;
    public final ThemeHolder theme;
    public final UnaryFunction onPrimaryClick;
    public final UnaryFunction onSecondaryClick;

    /**
     * Taking the float first selects kind 0; the list-first constructor below selects kind 1.
     */
    public PaymentGatewayItemsContent(float f, List list, ThemeHolder themeHolder, UnaryFunction unaryFunction, UnaryFunction unaryFunction2) {
        this.kind = 0;
        this.itemMinWidth = f;
        this.items = list;
        this.theme = themeHolder;
        this.onPrimaryClick = unaryFunction;
        this.onSecondaryClick = unaryFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        float itemMinWidth = this.itemMinWidth;
        switch (i) {
            case 0:
                {
                    boolean z = false;
                    ConstraintsScope constraintsScope = (ConstraintsScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = (Integer) obj3;
                    // When bits 6 of changed are clear, 4 or 2 is ORed in depending on the result
                    // of f for the constraints scope.
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerImpl) composer).f(constraintsScope) ? 4 : 2;
                    }
                    // The result is false only when the masked bits equal 18, for example changed
                    // 18 or 22; the result and the lowest bit go to P, which picks between laying
                    // out the row and calling S.
                    boolean shouldRun = (changed & 0x13) != 18 ? true : z;
                    int i2 = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.P(i2, shouldRun)) {
                        float maxWidth = constraintsScope.getMaxWidth();
                        Context context = (Context) composerImpl.j(AndroidLocals.LOCAL_CONTEXT);
                        DeviceUtil deviceUtil = DeviceUtil.INSTANCE;
                        int columns;
                        // On a wide layout each column needs itemMinWidth plus an 8 gap; with
                        // maxWidth 600 and itemMinWidth 192 that gives 600 / 200 = 3 columns, and
                        // a width below 200 still gives 1.
                        if (DeviceUtil.isWideLayout(new ContextProvider(context, 1))) {
                            // On a narrow layout there is always one column, so each card is
                            // maxWidth minus 0.5 wide.
                            columns = Math.max(1, (int) (maxWidth / (itemMinWidth + 8.0F)));
                        } else {
                            columns = 1;
                        }
                        // share the row width between the columns, minus the 8dp gaps
                        float itemWidth = (maxWidth - (columns - 1) * 8.0F) / columns - 0.5F;
                        // The horizontal and vertical spacing both use 8, the same gap as the
                        // column arithmetic, and the content is a kind 1 instance that receives
                        // the computed card width.
                        FlowLayouts.flowRow(SizeModifiers.fillMaxWidth(modifier, 1.0F), new SpacedArrangement(8.0F, true, new AlignmentLambda(19)), new SpacedArrangement(8.0F, true, new AlignmentLambda(19)), null,
                                0, 0, ComposableLambdaFactory.rememberLambda(1292919998, new PaymentGatewayItemsContent(this.items, itemWidth, this.theme, this.onPrimaryClick, this.onSecondaryClick), composerImpl), composerImpl, 1573302,
                                56);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            default:
                {
                    FlowScope flowScope = (FlowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = (Integer) obj3;
                    // The result is false only when the masked bits equal 16; the result and the
                    // lowest bit go to P, which picks between emitting the cards and calling S.
                    boolean shouldRun = (changed & 0x11) != 16;
                    int i2 = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.P(i2, shouldRun)) {
                        // Each gateway yields one card, and an empty list emits nothing inside the
                        // row.
                        for (PaymentGateway gateway : (List<PaymentGateway>) this.items) {
                            // Every card gets the same fixed width computed by kind 0, so all
                            // cards in a row line up.
                            Modifier widthModifier = SizeModifiers.width(modifier, itemMinWidth);
                            ThemeHolder theme = this.theme;
                            ThemeSpec spec = theme.spec;
                            Modifier backgroundModifier = ColorKt.background(widthModifier, ColorKt.toColor(((ColorSet) spec.cardColors).background), Shapes.rounded(16.0F));
                            // The background and the 1-unit outline border share one 16-unit
                            // rounded shape, so the border follows the filled corners.
                            Modifier cardModifier = BorderModifiers.border(1.0F, ColorKt.toColor(((BorderColors) ((ValueHolder) spec.borderColors).value).outline), backgroundModifier, Shapes.rounded(16.0F));
                            HorizontalAlignment alignment = Alignments.columnAlignment;
                            VerticalArrangement arrangement = Arrangements.verticalArrangement;
                            // Three nested nodes are built with the same sequence: card column,
                            // full-width box, then the inner content column. Each one takes a
                            // measure policy, a key hash, the locals and a materialized modifier
                            // before its node is started.
                            ColumnMeasurePolicy cardPolicy = ColumnLayouts.measurePolicy(arrangement, alignment, composerImpl, 48);
                            int cardKeyHash = Long.hashCode(composerImpl.T);
                            CompositionLocals cardLocals = composerImpl.l();
                            Modifier cardMaterialized = ModifierMaterializer.materialize(composerImpl, cardModifier);
                            ComposeUiNode.Companion.getClass();
                            composerImpl.c0();
                            boolean inserting = composerImpl.S;
                            NodeFactory nodeFactory = LayoutNodes.CONSTRUCTOR;
                            // When S is true the node comes from the layout node factory through
                            // k; otherwise l0 is called instead.
                            if (inserting) {
                                composerImpl.k(nodeFactory);
                            } else {
                                composerImpl.l0();
                            }
                            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                            // Measure policy, locals and key hash are set before commit, and the
                            // modifier after it; the two inner nodes repeat the same order.
                            Updater.set(composerImpl, setMeasurePolicy, cardPolicy);
                            NodeSetter setLocals = NodeSetters.SET_LOCALS;
                            Updater.set(composerImpl, setLocals, cardLocals);
                            Integer cardKeyHashValue = cardKeyHash;
                            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                            Updater.set(composerImpl, setKeyHash, cardKeyHashValue);
                            Updater.commit(composerImpl);
                            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                            Updater.set(composerImpl, setModifier, cardMaterialized);
                            Modifier boxModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                            BoxMeasurePolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false);
                            int boxKeyHash = Long.hashCode(composerImpl.T);
                            CompositionLocals boxLocals = composerImpl.l();
                            Modifier boxMaterialized = ModifierMaterializer.materialize(composerImpl, boxModifier);
                            composerImpl.c0();
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory);
                            } else {
                                composerImpl.l0();
                            }
                            Updater.set(composerImpl, setMeasurePolicy, boxPolicy);
                            Updater.set(composerImpl, setLocals, boxLocals);
                            KeyHashUpdater.update(boxKeyHash, composerImpl, setKeyHash, composerImpl);
                            Updater.set(composerImpl, setModifier, boxMaterialized);
                            Modifier contentModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                            ColumnMeasurePolicy contentPolicy = ColumnLayouts.measurePolicy(arrangement, alignment, composerImpl, 48);
                            int contentKeyHash = Long.hashCode(composerImpl.T);
                            CompositionLocals contentLocals = composerImpl.l();
                            Modifier contentMaterialized = ModifierMaterializer.materialize(composerImpl, contentModifier);
                            composerImpl.c0();
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory);
                            } else {
                                composerImpl.l0();
                            }
                            Updater.set(composerImpl, setMeasurePolicy, contentPolicy);
                            Updater.set(composerImpl, setLocals, contentLocals);
                            KeyHashUpdater.update(contentKeyHash, composerImpl, setKeyHash, composerImpl);
                            Updater.set(composerImpl, setModifier, contentMaterialized);
                            // Top to bottom the content is a 20 spacer, the icon, a 12 spacer, the
                            // name, the badge, a closing 20 spacer and the actions.
                            Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 20.0F));
                            PaymentGatewayComposeUIKt.PaymentGatewayIcon(gateway.icon, composerImpl, 0);
                            Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 12.0F));
                            String name = gateway.name;
                            ResolvedTextStyle textStyle = ComposeExtensionsM3Kt.resolveTextStyle(((TextStyles) theme.typography.styles).bodyMedium(), composerImpl);
                            // The name uses the secondary text colour and the theme's bodyMedium
                            // style.
                            TextComposables.text(name, null, ColorKt.toColor(((ColorSet) spec.textColors).secondary), 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                                    null, textStyle, composerImpl, 0, 24960, 110586);
                            // Each branch passes its own key to Y before its badge, so the
                            // connected and not-connected badges are kept apart.
                            if (gateway.isConnected) {
                                composerImpl.Y(-467524132);
                                PaymentGatewayNewThemeComposeUIKt.ConnectedBadge(0, composerImpl);
                                composerImpl.p(false);
                            } else {
                                composerImpl.Y(-467426947);
                                PaymentGatewayNewThemeComposeUIKt.NotConnectedBadge(0, composerImpl);
                                composerImpl.p(false);
                            }
                            LayoutHelpers.endWithSpacer(modifier, 20.0F, composerImpl, true);
                            // Both click callbacks are handed to the gateway's actions together
                            // with that gateway.
                            PaymentGatewayNewThemeComposeUIKt.GatewayActions(gateway, this.onPrimaryClick, this.onSecondaryClick, composerImpl, 0);
                            composerImpl.p(true);
                            composerImpl.p(true);
                        }
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
        }
    }

    public PaymentGatewayItemsContent(List list, float f, ThemeHolder themeHolder, UnaryFunction unaryFunction, UnaryFunction unaryFunction2) {
        this.kind = 1;
        this.items = list;
        this.itemMinWidth = f;
        this.theme = themeHolder;
        this.onPrimaryClick = unaryFunction;
        this.onSecondaryClick = unaryFunction2;
    }
}
