/*
 * Composable lambda that draws parts of a banner, choosing by variant: 0 lays out a column with
 * header, spacer and a button row, 2 draws the body, and 1 and the default re-run the header or
 * body with updated change flags. The Composer and an Integer change-flag mask arrive as the two
 * arguments, and every path returns the Unit value.
 */
package unnamed;

public final class UpdateBannerContent implements TwoArgFunction {
    public final int variant;
    public final BannerComposable content;

    public UpdateBannerContent(BannerComposable bannerComposable, int i) {
        this.variant = i;
        this.content = bannerComposable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        BannerComposable bannerComposable = this.content;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (this.variant) {
            case 0: {
                int intValue = integer;
                // z is true unless the low two bits equal 2; for flags 3, z is true and i is 1,
                // while for flags 2 both are off. shouldExecute uses the pair to decide between
                // composing and skipping to the group's end.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, z)) {
                    Modifier modifier = PaddingModifiers.padding(DpSizeBuilder.FILL_MAX_WIDTH, 10.0f, 0.0f, 2);
                    ColumnMeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.TOP, Alignments.START, composerImpl, 0);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(composerImpl, modifier);
                    UiNode.Companion.getClass();
                    // The setters below act on the node opened here, so they run after it and
                    // before the children are emitted; end(true) closes it.
                    composerImpl.startReusableNode();
                    // a new node is created while inserting, an existing one is reused otherwise
                    if (composerImpl.inserting) {
                        composerImpl.createNode(UiNodeFactory.LAYOUT_NODE);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composerImpl, UiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    NodeUpdater.set(composerImpl, UiNodeSetters.SET_LOCALS, localMap);
                    Integer hashCodeValue = hashCode;
                    NodeUpdater.set(composerImpl, UiNodeSetters.SET_KEY_HASH, hashCodeValue);
                    NodeUpdater.applyKeyHash(composerImpl);
                    NodeUpdater.set(composerImpl, UiNodeSetters.SET_MODIFIER, materialized);
                    bannerComposable.renderHeader(0, composerImpl);
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Spacers.spacer(composerImpl, DpSizeBuilder.height(modifierCompanion, 8.0f));
                    // Each BannerAction is kept in the composition and rebuilt only when
                    // bannerComposable changed or nothing has been remembered yet, so
                    // recomposition reuses the same callback objects.
                    boolean changed = composerImpl.changed(bannerComposable);
                    Object remembered = composerImpl.rememberedValue();
                    EmptyValue empty = ComposerEmpty.EMPTY;
                    if (changed || remembered == empty) {
                        remembered = new BannerAction(bannerComposable, 2);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Callback firstAction = (Callback) remembered;
                    Modifier rowModifier = ListUtil.weighted(1.0f, ModifierDecorations.decorate(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f)), true);
                    boolean changed1 = composerImpl.changed(bannerComposable);
                    Object remembered1 = composerImpl.rememberedValue();
                    if (changed1 || remembered1 == empty) {
                        remembered1 = new BannerAction(bannerComposable, 0);
                        composerImpl.updateRememberedValue(remembered1);
                    }
                    // The variant 2 action goes first and the variant 0 action third; the two
                    // remember calls must keep the same order on every composition to match their
                    // slots.
                    ButtonContent.render(firstAction, rowModifier, (Callback) remembered1, composerImpl, 0, 0);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1:
                // Null-checks the flags, then re-runs the header with flags from
                // updateChangedFlags(1).
                integer.getClass();
                bannerComposable.renderHeader(ComposeUtils.updateChangedFlags(1), composer);
                return unitValue;
            case 2: {
                int intValue = integer;
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, z)) {
                    // Unlike variant 0, only the body is drawn and nothing is remembered.
                    bannerComposable.renderBody(0, composerImpl);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            default:
                integer.getClass();
                bannerComposable.renderBody(ComposeUtils.updateChangedFlags(1), composer);
                return unitValue;
        }
    }

    /**
     * The first int is ignored; only the second selects the variant.
     */
    public UpdateBannerContent(BannerComposable bannerComposable, int i, int i1) {
        this.variant = i1;
        this.content = bannerComposable;
    }
}
