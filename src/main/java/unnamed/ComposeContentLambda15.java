/*
 * Implements one three-argument callback whose behavior is picked by the kind value fixed at
 * construction, covering both layout measurement and composable content. Kinds 0 through 4 treat
 * the arguments as a view creator, a measurable and constraints. They measure the child, adjust
 * the reported size and return the result of layout or createFull. All other kinds treat the third
 * argument as an Integer bit mask of change flags. They decide through shouldExecute whether to
 * emit content or call skipToGroupEnd, and return the shared Unit instance. Kinds 7, 20, 27, 28
 * and the default build a layout node by hand with a fixed sequence of composer calls.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.CustomToolbarDefaults;

public final class ComposeContentLambda15 implements TriArgCallback {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value,
     * negative ones included, falls through to the default branch.
     */
    public final int kind;

    public ComposeContentLambda15(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch casts the three untyped arguments to the types it expects, so arguments of
        // the wrong type for the chosen kind fail with ClassCastException at the cast.
        int kind = this.kind;
        // Constants shared by the branches below: the empty alignment-line set for layout results,
        // the node factory used when a hand-built node is inserted, the empty modifier every chain
        // starts from, and the Unit result of the content branches.
        ComposeDefaults noAlignmentLines = ComposeDefaults.EMPTY;
        CacheConfig nodeFactory = LayoutNode.CONSTRUCTOR;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // always stands for true and zero for 0 in the ternaries below. They are never reassigned,
        // so they never change a branch's outcome.
        boolean always = true;
        int zero = 0;
        switch (kind) {
            // Horizontal inset: the child is measured with doublePadding as the first inset
            // argument, and the reported width drops by the same amount while the height passes
            // through unchanged.
            case 0: {
                ViewCreator viewCreator = (ViewCreator) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints2 constraints = (Constraints2) obj3;
                // roundToPx turns 10 density units into whole pixels. If it returns 25,
                // doublePadding is 50, and a child measured 300 wide is reported as 250 wide.
                int padding = viewCreator.roundToPx(10.0F);
                // The constraints arrive packed in a single long and are handed to
                // SizeHelper.inset as they are.
                long value = constraints.value;
                int doublePadding = padding * 2;
                Dimensions2 dimensions = measurable.measure(SizeHelper.inset(doublePadding, 0, value));
                int height = dimensions.height;
                // OffsetLambda2 gets the single padding, mode 0 and the measured dimensions, so it
                // works from the child's measured size, not the reduced width.
                return viewCreator.layout(dimensions.width - doublePadding, height, noAlignmentLines,
                        new OffsetLambda2(padding, 0, dimensions));
            }
            // Vertical counterpart of case 0: doublePadding goes in the second inset argument and
            // is taken off the height, while the width passes through unchanged. OffsetLambda2
            // receives mode 1 instead of 0.
            case 1: {
                ViewCreator viewCreator = (ViewCreator) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints2 constraints = (Constraints2) obj3;
                int padding = viewCreator.roundToPx(10.0F);
                long value = constraints.value;
                int doublePadding = padding * 2;
                Dimensions2 dimensions = measurable.measure(SizeHelper.inset(0, doublePadding, value));
                // With padding 25, a child measured 120 high is reported as 70 high.
                int height = dimensions.height - doublePadding;
                return viewCreator.layout(dimensions.width, height, noAlignmentLines,
                        new OffsetLambda2(padding, 1, dimensions));
            }
            // Measures the child with the incoming constraints unchanged and reports exactly its
            // size. It goes through createFull instead of layout, adding a DispatchFunction4 built
            // with 29 and a placement built with mode 4.
            case 2: {
                ViewCreator viewCreator = (ViewCreator) obj;
                Dimensions2 dimensions = ((Measurable) obj2).measure(((Constraints2) obj3).value);
                int width = dimensions.width;
                int height = dimensions.height;
                DispatchFunction4 extra = new DispatchFunction4(29);
                PlacementLambdaFactory placement = new PlacementLambdaFactory(dimensions, 4);
                return viewCreator.createFull(width, height, ComposeDefaults.EMPTY, extra, placement);
            }
            // Reports the child's measured height minus 4 density units converted to pixels, with
            // the width unchanged.
            case 3: {
                ViewCreator viewCreator = (ViewCreator) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints2 constraints = (Constraints2) obj3;
                // Calling getClass() on a null argument throws NullPointerException, so both
                // arguments are checked before any measurement starts.
                viewCreator.getClass();
                measurable.getClass();
                Dimensions2 dimensions = measurable.measure(constraints.value);
                // The shift is computed after measuring, so it never affects the constraints given
                // to the child.
                int shift = viewCreator.roundToPx(4.0F);
                int width = dimensions.width;
                int height = dimensions.height - shift;
                // A negative difference is clamped to zero. A child 6 pixels high with a shift of
                // 10 gives -4, which is reported as 0.
                return viewCreator.layout(width, height >= 0 ? height : zero, noAlignmentLines,
                        new PlacementLambdaFactory(dimensions, 5));
            }
            // Measures the child but reports a height of 0 whatever was measured, keeping only the
            // width. The placement built with mode 6 still receives the full measured dimensions.
            case 4: {
                ViewCreator viewCreator = (ViewCreator) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints2 constraints = (Constraints2) obj3;
                viewCreator.getClass();
                measurable.getClass();
                Dimensions2 dimensions = measurable.measure(constraints.value);
                return viewCreator.layout(dimensions.width, 0, noAlignmentLines,
                        new PlacementLambdaFactory(dimensions, 6));
            }
            // Row content: an icon, a spacer and a label. The icon tint and the label color come
            // from the same color resource.
            case 5: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Null check on the row scope, which nothing else in this branch reads.
                rowScope.getClass();
                // Bits 0 and 4 of the flag mask decide whether to run. The value 16 (bit 4 set,
                // bit 0 clear) gives changed false, while 17 or 0 give true.
                boolean changed = (intValue & 0x11) != 16;
                // Bit 0 goes to shouldExecute on its own, next to the changed result.
                int flags = 1 & intValue;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, the body is skipped with skipToGroupEnd and
                // nothing is emitted. Every content branch below follows this shape.
                if (composerImpl.shouldExecute(flags, changed)) {
                    Painter painter = ListUtils.painterResource(R.drawable.ai_app_creation_ai_icon, 0, composerImpl);
                    // The icon is a 16-unit square. The same empty starting modifier is extended
                    // separately for each child, so sizes never stack.
                    Modifier iconModifier = DpSizeBuilder.size(modifier, 16.0F);
                    long tint = DragCallback.colorResource(R.color.ai_app_creation_btn_text_color, composerImpl);
                    AccountMapper.iconFromPainter(painter, null, iconModifier, null, null, 0.0F,
                            new BlendModeColorFilter(tint, 9), composerImpl, 440, 56);
                    // A 7.75-unit wide spacer separates icon and label.
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(modifier, 7.75F));
                    String label = SectionContent.stringResource(R.string.ai_app_creation_completed_access_app_label,
                            composerImpl);
                    FontWeight fontWeight = FontWeight.SEMI_BOLD;
                    long fontSize = SyncUtils.sp(16);
                    // The label is drawn at 16sp with SEMI_BOLD weight. The color resource is read
                    // again here instead of reusing tint, which gives the same value.
                    ToolbarButtonBuilder.text(label, null,
                            DragCallback.colorResource(R.color.ai_app_creation_btn_text_color, composerImpl), fontSize,
                            fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1597440, 0,
                            262058);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Box content with a scope parameter checked for changes. When bits 1 and 2 are both
            // clear, the composer is asked whether the scope changed, and bit 2 (4) or bit 1 (2)
            // is set.
            case 6: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(boxScope) ? 4 : 2;
                }
                // Mask 0x13 checks bits 0, 1 and 4, and only 18 counts as unchanged. An incoming
                // 16 with an unchanged scope becomes 18 and is skipped. A changed scope makes it
                // 20, which masks to 16 and runs the body.
                int changed = (intValue & 0x13) != 18 ? 1 : zero;
                int flags = 1 & intValue;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    // Emits a 20-unit square spacer placed through the box scope's align with
                    // argument 7.
                    IconPainterBuilder.spacer(composerImpl,
                            BoxScopeReceiver.align(boxScope, DpSizeBuilder.size(modifier, 20.0F), 7));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Builds a column node by hand inside the box, padded by 20 units through the first
            // padding argument and placed through the box scope. It holds a spacer, another
            // composable, a second spacer and a divider.
            case 7: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(boxScope) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Modifier columnModifier = BoxScopeReceiver.align(boxScope,
                            DragCallback.padding(modifier, 20.0F, 0.0F, 2), 7);
                    ColumnLayoutMeasurePolicy column = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP,
                            Alignment2.START, composerImpl, 0);
                    // Long.hashCode folds the 64-bit key into an int as the upper half XOR the
                    // lower half. For 0x100000002 that gives 1 ^ 2 = 3.
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValues localValues = composerImpl.currentCompositionLocalMap();
                    // The measure policy, local values, key hash and materialized modifier are all
                    // computed before the node opens. They are then written into it below.
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, columnModifier);
                    ApplierProps.INSTANCE.getClass();
                    // Opens the node that endNode(true) closes after the children. While
                    // inserting, a new node is created with the shared factory; otherwise the
                    // existing node is reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // Properties are written in a fixed order: measure policy, local values and
                    // key hash, then syncCompositeKeyHash, then the modifier.
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MEASURE_POLICY, column);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.LOCAL_MAP, localValues);
                    Integer keyHash = compoundKeyHash;
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.KEY_HASH, keyHash);
                    BuiltInLayoutProps.syncCompositeKeyHash(composerImpl);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MODIFIER, materialized);
                    // Everything emitted between here and endNode(true) becomes content of this
                    // column, laid out top to bottom from the start edge.
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 16.0F));
                    AiAppCreationComposables2.instance.render(6, composerImpl);
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 16.0F));
                    // The divider closes the column, passing 1.0F, 48 and 1 together with a
                    // divider color resource.
                    ListUtils.divider(1.0F, 48, 1,
                            DragCallback.colorResource(R.color.ai_app_creation_usecase_item_divider_color, composerImpl),
                            composerImpl, null);
                    // Balances startReusableNode above. Leaving this out, or adding an early
                    // return before it, would leave the composer's node stack unbalanced.
                    composerImpl.endNode(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Spacer-only branches 8, 11, 12, 22 and 23 differ only in the square size: 12, 4, 9,
            // 16 and 30 units. Unlike case 6, they never ask whether the box scope changed, so
            // only bits 0 and 4 decide.
            case 8: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 12.0F));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Runs a content lambda supplied by the caller. When bits 1 and 2 are still unset, its
            // identity is checked with changedInstance and bit 2 or bit 1 is recorded.
            case 9: {
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                // always is true, so this is the same test as (intValue & 0x13) != 18.
                boolean changed = (intValue & 0x13) == 18 ? false : always;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Only bits 1 to 3 (mask 0xe) are passed on, so the content sees its own
                    // change state but not bit 0 or bit 4. For 0x17 it receives 6.
                    content.invoke(composerImpl, intValue & 0xe);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Identical to case 9: the same identity check, the same skip rule and the same
            // forwarded bits.
            case 10: {
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) == 18 ? false : always;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    content.invoke(composerImpl, intValue & 0xe);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 4.0F));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 9.0F));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Draws a full-width bar, read from the inside out: vertical padding from
            // ComponentDefaults, then full width, then LINE_HEIGHT tall, then the holder's color
            // as a rectangle background. It is emitted as an empty box.
            case 13: {
                ShapeHolder holder = (ShapeHolder) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    // The holder's change state sets bit 2 or bit 1, as the box scope does in case
                    // 6.
                    intValue |= ((ComposerImpl) composer).changed(holder) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    LayoutPolicies.box(ColorUtils.background(DpSizeBuilder.size(DpSizeBuilder.fillMaxWidth(
                            DragCallback.padding(modifier, 0.0F, ComponentDefaults.VERTICAL_PADDING, 1), 1.0F),
                            ComponentDefaults.LINE_HEIGHT), holder.color, CreatorUtils.RECTANGLE), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Gallery button content: a vector icon, a 9-unit spacer and an 18sp label. The icon
            // tint and the label color use the same color resource.
            case 14: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    ImageVector2 icon = ImageVectors.vectorResource(
                            R.drawable.ic_creator_dashboard_welcome_layout_explore_gallery_icon, 6, composerImpl);
                    long tint = DragCallback.colorResource(R.color.welcome_layout_explore_gallery_button_primary_color,
                            composerImpl);
                    // The tint is wrapped in a BlendModeColorFilter with mode value 5, where case
                    // 5 uses 9.
                    AccountMapper.iconFromVector(icon, null, new BlendModeColorFilter(tint, 5), composerImpl, 48, 60);
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.width(modifier, 9.0F));
                    String label = SectionContent.stringResource(
                            R.string.creatordashboard_label_welcome_layout_gallery_button_label, composerImpl);
                    long fontSize = SyncUtils.sp(18);
                    ToolbarButtonBuilder.text(label, null,
                            DragCallback.colorResource(R.color.welcome_layout_explore_gallery_button_primary_color,
                                    composerImpl),
                            fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0,
                            262122);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Emits nothing when executed. When shouldExecute returns false, it still calls
            // skipToGroupEnd like every other content branch.
            case 15: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(flags, changed != 0)) {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Toolbar text with a click callback kept across recompositions.
            case 16: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    // rememberedValue returns FunctionHandler.EMPTY until something is stored. The
                    // LocalProviderFactory callback is created on the first pass and stored, so
                    // later passes reuse that same instance.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == FunctionHandler.EMPTY) {
                        remembered = new LocalProviderFactory(5);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Callback0 onClick = (Callback0) remembered;
                    long fontSize = SyncUtils.sp(14);
                    // The glyph string is drawn at 14sp and wired to the remembered click
                    // callback.
                    CustomToolbarDefaults.INSTANCE.ToolbarText("\ue984", onClick, null, false, 0L, 0.0F, fontSize,
                            composerImpl, 102236214, 188);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Draws a chip for the handle. Bits 1 to 3 of the flags are forwarded, so the chip
            // receives the handle's change state computed above.
            case 17: {
                ContinuationHandle handle = (ContinuationHandle) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                handle.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(handle) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) == 18 ? false : always;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    ActionChipBuilder.chip(handle, null, null, 0L, 0L, 0L, 0L, 0L, composerImpl, intValue & 0xe, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 18 and 19 emit fixed literal labels and leave every other text parameter at 0,
            // null or false.
            case 18: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    ToolbarButtonBuilder.text("Submit", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    ToolbarButtonBuilder.text("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Wraps the content in a box node with 10 units of padding on the second padding
            // argument and TOP_START alignment. The node is built with the same call sequence as
            // case 7.
            case 20: {
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                content.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Modifier paddedModifier = DragCallback.padding(modifier, 0.0F, 10.0F, 1);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(Alignment2.TOP_START, false);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValues localValues = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, paddedModifier);
                    ApplierProps.INSTANCE.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MEASURE_POLICY, boxPolicy);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.LOCAL_MAP, localValues);
                    Integer keyHash = compoundKeyHash;
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.KEY_HASH, keyHash);
                    BuiltInLayoutProps.syncCompositeKeyHash(composerImpl);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MODIFIER, materialized);
                    // The content goes to emitContent together with the forwarded change bits
                    // (intValue & 0xe), the composer and true.
                    ComposeSlots.emitContent(intValue & 0xe, content, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Bit 3 (8) of the incoming flags decides how item is compared: changed when it is
            // clear, changedInstance when it is set. The answer sets bit 2 or bit 1.
            case 21: {
                ItemHolder item = (ItemHolder) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                item.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? ((ComposerImpl) composer).changed(item)
                            : ((ComposerImpl) composer).changedInstance(item)) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) == 18 ? false : always;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    // Bits 1 to 3 are forwarded and bit 3 is always added, so show always receives
                    // bit 3 set. For intValue 0x12 it gets 0x2 | 8 = 10.
                    AbstractSuspendTask.show(item, composerImpl, intValue & 0xe | 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 16.0F));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                BoxScopeReceiver boxScope = (BoxScopeReceiver) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                boxScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.size(modifier, 30.0F));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Cases 24 and 25 draw a string-resource label at 17sp MEDIUM in Color2.ACTION_TEXT.
            // They differ only in the resource read.
            case 24: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    ToolbarButtonBuilder.text(
                            SectionContent.stringResource(com.zoho.creator.ui.form.R.string.ui_label_cancel,
                                    composerImpl),
                            null, Color2.ACTION_TEXT, SyncUtils.sp(17), FontWeight.MEDIUM, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composerImpl, 1597824, 0, 262058);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    ToolbarButtonBuilder.text(
                            SectionContent.stringResource(com.zoho.creator.ui.form.R.string.ui_label_done,
                                    composerImpl),
                            null, Color2.ACTION_TEXT, SyncUtils.sp(17), FontWeight.MEDIUM, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composerImpl, 1597824, 0, 262058);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Fixed label whose 13sp MEDIUM style arrives as a MentionOnboardingHolder style
            // object, not as separate size and weight arguments.
            case 26: {
                WeightModifier rowScope = (WeightModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                int changed = (intValue & 0x11) != 16 ? 1 : zero;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed != 0)) {
                    ToolbarButtonBuilder.text("Upload Image", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null,
                            new MentionOnboardingHolder(0L, SyncUtils.sp(13), FontWeight.MEDIUM, null, 0L, 0L, 0, 0L,
                                    null, 16777209),
                            composerImpl, 6, 12582912, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Like case 20 but with 12 units of padding. Case 28 and the default branch repeat
            // this branch line for line.
            case 27: {
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                content.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Modifier paddedModifier = DragCallback.padding(modifier, 0.0F, 12.0F, 1);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(Alignment2.TOP_START, false);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValues localValues = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, paddedModifier);
                    ApplierProps.INSTANCE.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MEASURE_POLICY, boxPolicy);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.LOCAL_MAP, localValues);
                    Integer keyHash = compoundKeyHash;
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.KEY_HASH, keyHash);
                    BuiltInLayoutProps.syncCompositeKeyHash(composerImpl);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MODIFIER, materialized);
                    ComposeSlots.emitContent(intValue & 0xe, content, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                content.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Modifier paddedModifier = DragCallback.padding(modifier, 0.0F, 12.0F, 1);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(Alignment2.TOP_START, false);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValues localValues = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, paddedModifier);
                    ApplierProps.INSTANCE.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MEASURE_POLICY, boxPolicy);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.LOCAL_MAP, localValues);
                    Integer keyHash = compoundKeyHash;
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.KEY_HASH, keyHash);
                    BuiltInLayoutProps.syncCompositeKeyHash(composerImpl);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MODIFIER, materialized);
                    ComposeSlots.emitContent(intValue & 0xe, content, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Any kind outside 0 to 28, including negative values and 29, lands here and gets the
            // 12-unit padded box.
            default: {
                TwoArgFunction content = (TwoArgFunction) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                content.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, changed)) {
                    Modifier paddedModifier = DragCallback.padding(modifier, 0.0F, 12.0F, 1);
                    BoxPolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(Alignment2.TOP_START, false);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    LocalValues localValues = composerImpl.currentCompositionLocalMap();
                    Modifier materialized = DurationFactory.materializeModifier(composerImpl, paddedModifier);
                    ApplierProps.INSTANCE.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MEASURE_POLICY, boxPolicy);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.LOCAL_MAP, localValues);
                    Integer keyHash = compoundKeyHash;
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.KEY_HASH, keyHash);
                    BuiltInLayoutProps.syncCompositeKeyHash(composerImpl);
                    BuiltInLayoutProps.emit(composerImpl, NodeSetters.MODIFIER, materialized);
                    ComposeSlots.emitContent(intValue & 0xe, content, composerImpl, true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
