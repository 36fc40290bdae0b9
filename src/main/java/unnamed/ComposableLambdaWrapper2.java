/*
 * A three-argument callback that runs one of two Compose content bodies, picked by the kind its
 * constructor sets. Kind 0 is built from a comment list state, actions and style. It emits a
 * column holding a load-more footer and then a full-width spacer, whose height is the stored
 * spacing and whose background is the style's divider color. Kind 1 is built from a session list,
 * a theme and a click function. It sizes rows from the available height and lays the sessions out
 * in a flow row, using an image loader and a logo placeholder remembered per context. Both bodies
 * return the unit value and skip their group when the composer reports nothing to do.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;

import java.util.ArrayList;
import java.util.List;

public final class ComposableLambdaWrapper2 implements TriArgCallback {
    /**
     * 0 selects the comment footer body and any other value selects the session logo body. It is
     * set only by the constructor used.
     */
    public final int kind;

    public ComposableLambdaWrapper2(CommentListState commentListState, CommentActions commentActions, float f, CommentListStyle commentListStyle) {
        this.kind = 0;
        this.slot1 = commentListState;
        this.slot2 = commentActions;
        this.spacing = f;
        this.slot3 = commentListStyle;
    }

    public ComposableLambdaWrapper2(float f, List list, ThemeHolder themeHolder, UnaryFunction unaryFunction) {
        this.kind = 1;
        this.spacing = f;
        this.slot1 = list;
        this.slot2 = themeHolder;
        this.slot3 = unaryFunction;
    }

    /**
     * The slot types depend on kind: state, actions and style for kind 0, and list, theme and
     * click function for kind 1. invoke casts them to match.
     */
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    /**
     * For kind 0 this is the spacer height. For kind 1 it is the target row height used to work
     * out how many rows fit.
     */
    public final float spacing;

    @Override
    public final Object invoke(Object boxWithConstraintsScopeImpl, Object composer, Object intValue) {
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        Object third = this.slot3;
        Object second = this.slot2;
        Object first = this.slot1;
        float spacing = this.spacing;
        switch (i) {
            case 0:
                CommentListState constraint = (CommentListState) first;
                CommentActions config = (CommentActions) second;
                CommentListStyle paddingConfig = (CommentListStyle) third;
                BoxScopeReceiver scope = (BoxScopeReceiver) boxWithConstraintsScopeImpl;
                scope.getClass();
                int i2 = (Integer) intValue;
                // The flag is true unless bits 0 and 4 of the mask equal exactly 16. shouldExecute
                // gets bit 0 and this flag, and a false result sends control to skipToGroupEnd.
                boolean z = (i2 & 17) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i2 & 1, z)) {
                    ColumnLayoutMeasurePolicy verticalArrangement = ComposeStateDefaults.rememberPair(Arrangement.top, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentMap compositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier2 modifier = DurationFactory.materializeModifier(composerImpl, companion);
                    ApplierProps.INSTANCE.getClass();
                    // Starting a reusable node, then creating it when inserting or reusing it
                    // otherwise, must come before the emitIfChanged calls. Those calls set the
                    // node's measure policy, composition locals, key hash and modifier.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, verticalArrangement);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionLocalMap);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, hashCode);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, modifier);
                    CommentUiKt.renderLoadMoreFooter(constraint.loadMoreState, constraint.loadMoreLabel, (NullaryFunction) config.onLoadMore, composerImpl, 0);
                    LayoutPolicies.spacer(ColorUtils.background(DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(companion, 1.0f), spacing), paddingConfig.dividerColor, CreatorUtils.layoutCache), composerImpl, 0);
                    // Closes the node group opened by startReusableNode above.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                List sessions = (List) first;
                ThemeHolder paymentTheme = (ThemeHolder) second;
                UnaryFunction onSessionClick = (UnaryFunction) third;
                BoxWithConstraintsScopeImpl constraintsScope = (BoxWithConstraintsScopeImpl) boxWithConstraintsScopeImpl;
                Composer rowComposer = (Composer) composer;
                int i4 = (Integer) intValue;
                constraintsScope.getClass();
                // When the low bits of the mask are clear, this records whether the constraints
                // scope changed (4) or not (2) so the skip check below can use it.
                if ((i4 & 6) == 0) {
                    i4 |= ((ComposerImpl) rowComposer).changed(constraintsScope) ? 4 : 2;
                }
                boolean shouldRender = (i4 & 19) != 18;
                ComposerImpl composerImpl2 = (ComposerImpl) rowComposer;
                if (composerImpl2.shouldExecute(i4 & 1, shouldRender)) {
                    float maxHeight = constraintsScope.getMaxHeight();
                    // Gives the number of rows that fit, with a minimum of 1. Example: max height
                    // 200 and spacing 40 give 200 / 48 = 4 rows.
                    int maxVisibleRows = Math.max(1, (int) (maxHeight / (spacing + 8.0f)));
                    // Shares the height left after the 8-unit gaps between rows. Example: (200 - 3
                    // * 8) / 4 - 0.5 = 43.5, so 4 * 43.5 + 24 = 198 stays below 200.
                    float itemHeight = (maxHeight - ((maxVisibleRows - 1) * 8.0f)) / maxVisibleRows - 0.5f;
                    Context context = (Context) composerImpl2.consume(CompositionLocals.localContext);
                    boolean f = composerImpl2.changed(context);
                    Object date = composerImpl2.rememberedValue();
                    ComposerEmpty empty = ComposerConstants.EMPTY;
                    // The loader is rebuilt only when the context changed or nothing has been
                    // remembered yet, so recompositions reuse the same instance.
                    if (f || date == empty) {
                        ImageLoaderBuilder nimlibConfig = new ImageLoaderBuilder(context);
                        ArrayList customViews = new ArrayList<>();
                        ArrayList customMessageViews = new ArrayList<>();
                        ArrayList customInlineViews = new ArrayList<>();
                        ArrayList customMessageAttachments = new ArrayList<>();
                        ArrayList customAttachmentTypes = new ArrayList<>();
                        // Of the five component lists, only the last one gets an entry, a
                        // DecoderFactory. All five are passed as immutable copies.
                        customAttachmentTypes.add(new DecoderFactory());
                        nimlibConfig.components = new LoaderComponents(ListUtils.toImmutable(customViews), ListUtils.toImmutable(customMessageViews), ListUtils.toImmutable(customInlineViews), ListUtils.toImmutable(customMessageAttachments), ListUtils.toImmutable(customAttachmentTypes));
                        date = nimlibConfig.build();
                        composerImpl2.updateRememberedValue(date);
                    }
                    LogoImageLoader nimlib = (LogoImageLoader) date;
                    boolean f2 = composerImpl2.changed(context);
                    Object date2 = composerImpl2.rememberedValue();
                    // Uses the same remember pattern as the loader: the placeholder drawable is
                    // created again only when the context changes.
                    if (f2 || date2 == empty) {
                        date2 = PaymentGatewayComposeUIKt.createLogoPlaceholder(context);
                        composerImpl2.updateRememberedValue(date2);
                    }
                    Drawable logoPlaceholder = (Drawable) date2;
                    // Both arrangements space items by 8, which matches the 8-unit gap used in the
                    // row-count math above. Each item receives the computed itemHeight.
                    CoroutineLauncher.flowRow(DpSizeBuilder.fillMaxWidth(companion, 1.0f), new SpacedArrangement(8.0f, true, new Unreachable(19)), new SpacedArrangement(8.0f, true, new Unreachable(19)), null, 0, 0, ComposableLambdaFactory.composableLambda(-1189449359, new PaymentLogosContent(sessions, itemHeight, paymentTheme, onSessionClick, context, logoPlaceholder, nimlib), composerImpl2), composerImpl2,
                            1573302, 56);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
