/*
 * One two-argument callback class serves four composable bodies, chosen by mode. Mode 0 draws a
 * clickable top-bar row with gradient fill and border, logo, divider, gradient text and arrow, and
 * runs content on tap. Mode 1 shows a button that runs content with a fixed label. Mode 2 and any
 * other value render authorized-gateway UI from the new-theme or old-theme payment gateway kit,
 * passing content through. The first argument is always cast to a composer and the second unboxed
 * as an Integer, and every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayOldThemeComposeUIKt;

public final class DashboardTopBarLambda implements TwoArgFunction {
    public final int mode;
    public final Function0 content;

    public DashboardTopBarLambda(int mode, Function0 function0) {
        this.mode = mode;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        // Any mode other than 0, 1 or 2 falls to the old-theme gateway header.
        switch (this.mode) {
            case 0:
                // Clickable top bar entry for creating an app with AI
                ComposerImpl appTheme = (ComposerImpl) obj;
                int intValue = ((Integer) obj2).intValue();
                // Only the low two bits of the flags matter here: a value of 2 makes z false,
                // while 0, 1 or 3 make it true; shouldExecute then weighs bit 0 with z to decide
                // whether to compose or skip to the group end.
                if ((intValue & 3) != 2) {
                    z = true;
                } else {
                    z = false;
                }
                if (((ComposerImpl) appTheme).shouldExecute(intValue & 1, z)) {
                    // When the slot reads EMPTY a RequestRouter is obtained from
                    // ListUtil.rememberRouter; it is later passed to clickable.
                    Object rememberedValue = ((ComposerImpl) appTheme).rememberedValue();
                    if (rememberedValue == ComposerEmpty.EMPTY) {
                        rememberedValue = ListUtil.rememberRouter(appTheme);
                    }
                    RequestRouter navController = (RequestRouter) rememberedValue;
                    // The row is sized 44 and filled with a two-colour gradient built from the
                    // start and end colour resources, clipped to a 9-radius corner shape.
                    Modifier e = DpSizeBuilder.size(ModifierCompanion.INSTANCE, 44.0F);
                    Color2[] colors = {new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar, appTheme)), new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_end_color_for_dashboard_top_bar, appTheme))};
                    Brush horizontalGradient = DataSourceType.createEmptyBounds(6, ListUtils4.asList(colors));
                    Modifier backBtnShape = ColorUtils.background(e, horizontalGradient, CornerRadius.of(9.0F), 4);
                    Color2[] colors2 = {new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_border, appTheme)), new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_end_color_for_dashboard_top_bar_border, appTheme))};
                    Brush borderBrush = DataSourceType.createEmptyBounds(6, ListUtils4.asList(colors2));
                    // A 1-wide gradient border and the final applyBackground use the same 9 radius
                    // as the fill, so fill, border and clip line up.
                    Modifier appTheme2 = MiscHelpers.applyBackground(BorderModifiers.border(backBtnShape, 1.0F, borderBrush, CornerRadius.of(9.0F)), CornerRadius.of(9.0F));
                    Function0 function0 = this.content;
                    RippleSpec rememberRipple = StrokeSpecFactory.of(2, DragCallback.colorResource(R.color.black_ripple_color, appTheme));
                    // The click lambda is rebuilt only when content changed or nothing is
                    // remembered, so an unchanged content keeps the same ActionLambda across
                    // recompositions.
                    boolean changedOnBackPressAction = appTheme.changed(function0);
                    Object onClickAction = appTheme.rememberedValue();
                    if (changedOnBackPressAction || onClickAction == ComposerEmpty.EMPTY) {
                        onClickAction = new ActionLambda(7, function0);
                        appTheme.updateRememberedValue(onClickAction);
                    }
                    Modifier m = InsertionAdapterBase.clickable(appTheme2, navController, rememberRipple, false, null, (Function0) onClickAction, 28);
                    LayoutContext CenterVertically = ComposeHelpers.CENTER_VERTICALLY;
                    // Row children are placed from the start and centred vertically.
                    RowMeasurePolicy horizontal = RowLayout.measurePolicy(Arrangement.START, CenterVertically, appTheme, 48);
                    int i2 = Long.hashCode(((ComposerImpl) appTheme).compoundKeyHash);
                    PersistentMap appTheme3 = ((ComposerImpl) appTheme).currentLocalMap();
                    Modifier appTheme4 = DurationFactory.materialize(appTheme, m);

                    ApplierProps.COMPANION.getClass();
                    ((ComposerImpl) appTheme).startReusableNode();
                    // A new layout node is created while inserting and the existing one reused
                    // otherwise; the emitIfChanged calls below then push measure policy, locals,
                    // key hash and modifier only when they differ from the stored values.
                    if (((ComposerImpl) appTheme).inserting) {
                        ((ComposerImpl) appTheme).createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        ((ComposerImpl) appTheme).useNode();
                    }
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_MEASURE_POLICY, horizontal);
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_LOCALS, appTheme3);
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_KEY_HASH, Integer.valueOf(i2));
                    Utils.emitUnit(appTheme);
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_MODIFIER, appTheme4);
                    // f is 12 and is used for both spacers flanking the logo.
                    float f = 12;
                    Modifier m2 = DpSizeBuilder.width(ModifierCompanion.INSTANCE, f);
                    IconPainterBuilder.spacer(appTheme, m2);
                    Painter painter = ListUtils.painter(R.drawable.ai_app_creation_zia_logo, 0, appTheme);

                    float dimensionResource = 16;
                    Modifier m3 = DpSizeBuilder.size(ModifierCompanion.INSTANCE, dimensionResource);

                    long j = DragCallback.colorResource(R.color.ai_app_creation_dashboard_top_bar_icon_color, appTheme);

                    // The 16-sized logo is tinted with the top-bar icon colour through a
                    // BlendModeColorFilter with mode 5.
                    AccountMapper.image(painter, null, m3, null, null, 0.0F, new BlendModeColorFilter(j, 5), appTheme, 440, 56);
                    Modifier m4 = DpSizeBuilder.width(ModifierCompanion.INSTANCE, f);
                    IconPainterBuilder.spacer(appTheme, m4);
                    // The divider is 1 wide and fills the row's height, with 8 padding and a
                    // 30-radius gradient background.
                    Modifier m5 = DpSizeBuilder.fillMaxHeight(DpSizeBuilder.width(ModifierCompanion.INSTANCE, 1.0F), 1.0F);
                    Modifier divider = DragCallback.padding(m5, 0.0F, 8.0F, 1);
                    Color2[] colors3 = {new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_divider, appTheme)), new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_divider, appTheme))};
                    Brush brush = DataSourceType.createEmptyBounds(14, ListUtils4.asList(colors3));
                    Modifier appTheme5 = ColorUtils.background(divider, brush, CornerRadius.of(30.0F), 4);
                    // The divider is emitted as its own column node, carrying the divider
                    // modifier, with the same create-or-reuse and emit sequence as the row.
                    ColumnMeasurePolicy horizontal2 = ColumnLayout.measurePolicy(Arrangement.TOP, ComposeHelpers.START, appTheme, 0);
                    int i3 = Long.hashCode(((ComposerImpl) appTheme).compoundKeyHash);
                    PersistentMap appTheme6 = ((ComposerImpl) appTheme).currentLocalMap();
                    Modifier appTheme7 = DurationFactory.materialize(appTheme, appTheme5);

                    ((ComposerImpl) appTheme).startReusableNode();
                    if (((ComposerImpl) appTheme).inserting) {
                        ((ComposerImpl) appTheme).createNode(LayoutNode.CONSTRUCTOR);
                    } else {
                        ((ComposerImpl) appTheme).useNode();
                    }
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_MEASURE_POLICY, horizontal2);
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_LOCALS, appTheme6);
                    ListUtil.setCompositeHash(i3, appTheme, OfflineFormUtils.SET_KEY_HASH, appTheme);
                    Utils.emitIfChanged(appTheme, OfflineFormUtils.SET_MODIFIER, appTheme7);
                    // endWithSpacer receives true, a modifier and 12 before the text is drawn.
                    NodeHelpers.endWithSpacer(appTheme, true, ModifierCompanion.INSTANCE, 12.0F, appTheme);
                    String u = SectionContent.string(R.string.ai_app_creation_message_create_app_using_ai, appTheme);
                    FontWeight SemiBold = FontWeight.SEMI_BOLD;

                    // The label uses 16 sp semibold text with a 25 sp line height, coloured by
                    // applying a two-colour gradient brush to the default style.
                    long fontSize = SyncUtils.sp(16);

                    long lineHeight = SyncUtils.sp(25);
                    ChartColors textStyle = ChartColors.DEFAULT;
                    Color2[] colors4 = {new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_text_color, appTheme)), new Color2(DragCallback.colorResource(R.color.ai_app_creation_theme_gradient_end_color_for_dashboard_top_bar_text_color, appTheme))};
                    Brush brush2 = DataSourceType.createEmptyBounds(14, ListUtils4.asList(colors4));
                    ToolbarButtonBuilder.text(u, null, 0L, fontSize, SemiBold, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, ChartColors.withBrush(textStyle, brush2), appTheme, 1597440, 48, 128942);
                    // The weight-1 filling spacer takes the leftover width, pushing the 14-sized
                    // arrow and the closing 16-wide spacer to the far end.
                    Modifier appTheme8 = new WeightElement(1.0F, true);
                    IconPainterBuilder.spacer(appTheme, appTheme8);
                    Painter painter2 = ListUtils.painter(R.drawable.ai_app_creation_right_arrow, 0, appTheme);
                    Modifier m7 = DpSizeBuilder.size(ModifierCompanion.INSTANCE, 14.0F);
                    long j2 = DragCallback.colorResource(R.color.ai_app_creation_dashboard_top_bar_icon_color, appTheme);
                    AccountMapper.image(painter2, null, m7, null, null, 0.0F, new BlendModeColorFilter(j2, 5), appTheme, 440, 56);
                    Modifier m8 = DpSizeBuilder.width(ModifierCompanion.INSTANCE, 16.0F);
                    IconPainterBuilder.spacer(appTheme, m8);
                    ((ComposerImpl) appTheme).end(true);
                } else {
                    ((ComposerImpl) appTheme).skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                ComposerImpl composer = (ComposerImpl) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if ((intValue11 & 3) != 2) {
                    z = true;
                } else {
                    z = false;
                }
                if (((ComposerImpl) composer).shouldExecute(intValue11 & 1, z)) {
                    // The button runs content on click and shows the fixed ButtonContent.LABEL
                    // content.
                    Function0 lambda = this.content;

                    ComposableLambda l2 = ButtonContent.LABEL;

                    AnimationSpecFactory.button(lambda, null, false, null, null, null, l2, composer, 805306368, 510);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags argument is only unboxed; ChangedFlags.update(1) is passed in place of
                // the caller's flags.
                PaymentGatewayNewThemeComposeUIKt.AuthorizedGatewaysSection(this.content, composer2, ChangedFlags.update(1));
                return UnitValue.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same call shape as mode 2, but using the old-theme gateway header.
                PaymentGatewayOldThemeComposeUIKt.showAuthorizedGatewaysHeader(this.content, composer3, ChangedFlags.update(1));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Takes content first; arity is not stored, only mode and content are kept.
     */
    public DashboardTopBarLambda(Function0 function0, int arity, int mode) {
        this.mode = mode;
        this.content = function0;
    }
}
