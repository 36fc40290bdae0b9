/*
 * Composable content for a theme chooser block, with two layouts chosen by switchId inside a
 * constraint scope. Each call that cannot be skipped sets state to Unit, saves scope.generation,
 * resets the scope, and opens a replace group. It then creates layout references, emits children
 * constrained to them, closes the group, and calls applyChartStyle with onNavigate if the
 * generation changed meanwhile. Layout 0 shows a tinted bell icon and a rounded box of size 8 in
 * the divider color. Any other switchId shows a screen-record icon or a fallback label, a fixed
 * title and a chip row.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class ThemeChooserLambda extends AbstractFunctionBase implements TwoArgFunction {
    /**
     * 0 selects the bell layout; any other value selects the icon, title and chips layout.
     */
    public final int switchId;
    public final NoArgFunction onNavigate;
    public final ListItemsHolder scope;
    public final MutableValueHolder state;
    public final ThemeHolder spaceDetails;

    public ThemeChooserLambda(MutableValueHolder mutableState, ListItemsHolder scope, NoArgFunction function0, ThemeHolder kniSpaceDetails, int i) {
        super(2);
        this.switchId = i;
        this.state = mutableState;
        this.scope = scope;
        this.onNavigate = function0;
        this.spaceDetails = kniSpaceDetails;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switchId;
        NoArgFunction function0 = this.onNavigate;
        MutableValueHolder state = this.state;
        ThemeHolder kniSpaceDetails = this.spaceDetails;
        AppHelper ad = ComposerEmpty.EMPTY;
        ListItemsHolder scope = this.scope;
        UnitValue unitValue = UnitValue.INSTANCE;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        switch (i) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                // Work is skipped only when the low two bits of the changed flags equal 2 and the
                // composer allows skipping: flags 6 (binary 110) with skipping on go to
                // skipToGroupEnd, while flags 7 recompose.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposeContextImpl) composer).getSkipping()) {
                    state.setValue(unitValue);
                    // This generation snapshot is compared after the group closes, to detect that
                    // the scope changed during this composition.
                    int i2 = scope.generation;
                    scope.reset();
                    ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                    // Opens the replace group that the final end(false) closes; each start here
                    // needs a matching end to keep the group structure balanced.
                    composerImpl.startReplaceGroup(-1744384299);
                    // Both references come from the second value of refsPair, in order: component1
                    // for the icon, component2 for the box.
                    ListItemsHolder scopeInstance = (ListItemsHolder) scope.refsPair().second;
                    LayoutReference component1 = scopeInstance.createRef();
                    LayoutReference component2 = scopeInstance.createRef();
                    VectorImage bellIcon = VectorResources.load(R.drawable.ic_new_theme_bell_icon, 6, composerImpl);
                    TintFilter bellTint = new TintFilter(ColorUtils.intToColorLong(((ColorPalette2) kniSpaceDetails.colors.palette).iconColor), 5);
                    // rememberedValue returns ComposerEmpty.EMPTY on first composition, so the
                    // fixed bell constraints are stored once and reused afterwards.
                    Object bellConstraints = composerImpl.rememberedValue();
                    if (bellConstraints == ad) {
                        bellConstraints = IconConstraints.BELL_ICON;
                        composerImpl.updateRememberedValue(bellConstraints);
                    }
                    AccountMapper.drawIcon(bellIcon, ListItemsHolder.constrainAs(modifierCompanion, component1, (UnaryFunction) bellConstraints), bellTint, composerImpl, 48, 56);
                    Plus background = ColorUtils.applyBackground(MiscHelpers.applyBackground(DpSizeBuilder.size(modifierCompanion, 8.0f), CornerRadius.SHAPE), ColorUtils.intToColorLong(((PositionFlags) kniSpaceDetails.backgrounds.surface).dividerColor), CreatorUtils.DEFAULT);
                    // These constraints capture component1, so they are rebuilt when changed
                    // reports a new reference and reused otherwise.
                    boolean refChanged = composerImpl.changed(component1);
                    Object backgroundConstraints = composerImpl.rememberedValue();
                    if (refChanged || backgroundConstraints == ad) {
                        backgroundConstraints = new MostDiscussedFetchSuccess(component1, 18);
                        composerImpl.updateRememberedValue(backgroundConstraints);
                    }
                    Plus modifier = ListItemsHolder.constrainAs(background, component2, (UnaryFunction) backgroundConstraints);
                    LayoutChildMapper rowMeasurePolicy = ComposeStateDefaults.rememberPair(ArrangementDefaults.TOP, AlignmentCompanion.START, composerImpl, 0);
                    // The hash of the compound key is set on the node below.
                    Integer hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValueMap l = composerImpl.currentLocalMap();
                    Plus composed = DurationFactory.materialize(composerImpl, modifier);
                    ApplierProps.COMPANION.getClass();
                    // A node is created when inserting for the first time, and the existing one is
                    // reused on later passes.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNode.CONSTRUCTOR);
                    } else {
                        composerImpl.useNode();
                    }
                    // Writes the measure policy, local map, key hash and composed modifier onto
                    // the node, between startReusableNode and end(true).
                    Utils.set(composerImpl, OfflineFormUtils.twoHelper, rowMeasurePolicy);
                    Utils.set(composerImpl, OfflineFormUtils.oneHelper, l);
                    Utils.set(composerImpl, OfflineFormUtils.threeHelper, (Object) hashCode);
                    Utils.updateCompoundKey(composerImpl);
                    Utils.set(composerImpl, OfflineFormUtils.zeroHelper, composed);
                    // end(true) closes the node, and end(false) closes the replace group.
                    composerImpl.end(true);
                    composerImpl.end(false);
                    // If the generation moved during composition, onNavigate is passed to
                    // applyChartStyle.
                    if (scope.generation != i2) {
                        ErrorDataHolder.applyChartStyle(function0, composerImpl);
                    }
                } else {
                    ((ComposeContextImpl) composer).skipToGroupEnd();
                }
                return unitValue;
            default:
                ComposeContext composer2 = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposeContextImpl) composer2).getSkipping()) {
                    state.setValue(unitValue);
                    int i3 = scope.generation;
                    scope.reset();
                    ComposeContextImpl composerImpl2 = (ComposeContextImpl) composer2;
                    // Replace group for the second layout, closed by the end(false) after the chip
                    // row.
                    composerImpl2.startReplaceGroup(-1434580479);
                    ListItemsHolder scopeInstance2 = (ListItemsHolder) scope.refsPair().second;
                    LayoutReference component12 = scopeInstance2.createRef();
                    LayoutReference component22 = scopeInstance2.createRef();
                    LayoutReference component3 = scopeInstance2.createRef();
                    // Each branch opens its own replace group key, so the composer tells the icon
                    // structure apart from the label structure when spaceDetails switches between
                    // null and non-null.
                    if (kniSpaceDetails != null) {
                        composerImpl2.startReplaceGroup(-1434535809);
                        // The size-20 screen-record icon is tinted with the palette icon color.
                        ImagePainter recordPainter = ColorSchemes.rememberPainter(VectorResources.load(R.drawable.ic_new_theme_screen_record_icon, 6, composerImpl2), composerImpl2);
                        TintFilter recordTint = new TintFilter(ColorUtils.intToColorLong(((ColorPalette2) kniSpaceDetails.colors.palette).iconColor), 5);
                        Plus iconSize = DpSizeBuilder.size(modifierCompanion, 20.0f);
                        Object recordConstraints = composerImpl2.rememberedValue();
                        if (recordConstraints == ad) {
                            recordConstraints = ThemeConstraints.RECORD_ICON;
                            composerImpl2.updateRememberedValue(recordConstraints);
                        }
                        AccountMapper.drawImage(recordPainter, null, ListItemsHolder.constrainAs(iconSize, component12, (UnaryFunction) recordConstraints), null, null, 0.0f, recordTint, composerImpl2, 56, 56);
                        composerImpl2.end(false);
                    } else {
                        composerImpl2.startReplaceGroup(-1433974802);
                        String stringResource = SectionContent.getStringResource(R.string.icon_testing_space, composerImpl2);
                        TypographyManager typographyManager = TypographyManager.INSTANCE;
                        FontFamilyRef fontFamily = TypographyManager.defaultFontFamily();
                        long s = ColorResources.colorResource(R.color.dashboard_settings_primary_text_color, composerImpl2);
                        long labelSize = SyncUtils.packInt(24);
                        Object labelConstraints = composerImpl2.rememberedValue();
                        // Static label constraints, remembered once like the bell constraints.
                        if (labelConstraints == ad) {
                            labelConstraints = ThemeConstraints.SPACE_LABEL;
                            composerImpl2.updateRememberedValue(labelConstraints);
                        }
                        // The label comes from the string resource in the primary text color, with
                        // alpha 0.8 applied through ruleAlpha.
                        ToolbarButtonBuilder.text(stringResource, ColorUtils3.ruleAlpha(ListItemsHolder.constrainAs(modifierCompanion, component12, (UnaryFunction) labelConstraints), 0.8f), s, labelSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 24576, 0, 261992);
                        composerImpl2.end(false);
                    }
                    long s2 = ColorResources.colorResource(R.color.dashboard_settings_primary_text_color, composerImpl2);
                    long b = SyncUtils.packInt(16);
                    ChartColors f12 = null;
                    // The title style comes from the theme when spaceDetails is present, and is
                    // null otherwise.
                    FontStyleSpec z = kniSpaceDetails != null ? ((TextStyles) kniSpaceDetails.typography.textStyles).titleStyle() : null;
                    // Exactly one of two groups opens here, and both are closed by the following
                    // end(false); the non-null path converts the style with toTextStyle.
                    if (z == null) {
                        composerImpl2.startReplaceGroup(-1433134889);
                    } else {
                        composerImpl2.startReplaceGroup(-323324822);
                        f12 = ComposeExtensionsM3Kt.toTextStyle(z, composerImpl2);
                    }
                    composerImpl2.end(false);
                    // Without a theme style, the fallback is the style consumed from
                    // LocalTextStyle.
                    if (f12 == null) {
                        composerImpl2.startReplaceGroup(-323323525);
                        f12 = (ChartColors) composerImpl2.consume(ToolbarButtonBuilder.LocalTextStyle);
                    } else {
                        composerImpl2.startReplaceGroup(-323326129);
                    }
                    composerImpl2.end(false);
                    // The non-short-circuit | runs both change checks every time, so the composer
                    // records both values even when the first already reports a change.
                    boolean titleChanged = composerImpl2.changed(component12) | composerImpl2.changedInstance(kniSpaceDetails);
                    Object titleConstraints = composerImpl2.rememberedValue();
                    if (titleChanged || titleConstraints == ad) {
                        // Title constraints depend on component12 and spaceDetails, and are
                        // rebuilt when either changes.
                        titleConstraints = new RowWithTrailIcon(component12, kniSpaceDetails, 1);
                        composerImpl2.updateRememberedValue(titleConstraints);
                    }
                    // The title text is a fixed string, not a resource.
                    ToolbarButtonBuilder.text("Themes Chooser (New theme)", ListItemsHolder.constrainAs(modifierCompanion, component22, (UnaryFunction) titleConstraints), s2, b, null, null, 0L, null, new TextStyleProvider(5), 0L, 0, false, 0, 0, null, f12, composerImpl2, 24582, 0, 130024);
                    boolean chipsChanged = composerImpl2.changed(component22);
                    Object chipConstraints = composerImpl2.rememberedValue();
                    // Chip constraints capture the title reference component22, and are rebuilt
                    // when it changes.
                    if (chipsChanged || chipConstraints == ad) {
                        chipConstraints = new MostDiscussedFetchSuccess(component22, 19);
                        composerImpl2.updateRememberedValue(chipConstraints);
                    }
                    Plus f13 = ListItemsHolder.constrainAs(modifierCompanion, component3, (UnaryFunction) chipConstraints);
                    FilterChipRow.INSTANCE.renderChips(f13, composerImpl2, 48);
                    // Closes the replace group opened for this layout.
                    composerImpl2.end(false);
                    // Same generation check as in the first layout; both paths return Unit.
                    if (scope.generation != i3) {
                        ErrorDataHolder.applyChartStyle(function0, composerImpl2);
                        return unitValue;
                    }
                    return unitValue;
                }
                ((ComposeContextImpl) composer2).skipToGroupEnd();
                return unitValue;
        }
    }
}
