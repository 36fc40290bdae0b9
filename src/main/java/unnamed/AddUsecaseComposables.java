/*
 * Builds a form for adding a use case: a header with a title and a close icon, a bordered card
 * holding a name text field, and a primary button below it. AddUsecaseSheet owns two remembered
 * states, the current name Event and a Boolean flag. It passes the Event state through
 * AddUsecaseCard into UsecaseNameField, whose text field shows that Event and gets a change
 * callback built around the same state. A remembered NameValidationEffect gets both states, and
 * the flag decides whether the create button is enabled and fully opaque. Each method follows one
 * shape: open a restart group, fold parameter change checks into a flags word, then emit or skip,
 * and finally register a block that re-runs it with the same arguments.
 */
package unnamed;

import com.zoho.creator.app.R;

public final class AddUsecaseComposables {
    /**
     * Shared instance; the sheet and the card call their child composables through it rather than
     * through this.
     */
    public static final AddUsecaseComposables INSTANCE = new AddUsecaseComposables();

    /**
     * The int i carries change bits the caller already knows, with one slot per parameter at masks
     * 6 (state), 48 (helper) and 384 (modifier); bits this method works out itself are ORed into
     * i2.
     */
    public final void UsecaseNameField(MutableState mutableState, ReportListFragmentHelper reportListFragmentHelper, Composer composer, int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(415418835);
        // When the caller set neither bit of the state slot, the composer is asked: 4 records a
        // changed state and 2 an unchanged one.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(mutableState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Same check for the helper slot, recording 32 for changed and 16 for unchanged.
        if ((i & 48) == 0) {
            i2 |= composerImpl.changed(reportListFragmentHelper) ? 32 : 16;
        }
        // The modifier is always the ModifierCompanion singleton; its bits are asked of the
        // composer only if the caller left them clear, and AddUsecaseCard passes 3456, which
        // already contains 384.
        int modifierFlag = i & 384;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        if (modifierFlag == 0) {
            i2 |= composerImpl.changed(modifierCompanion) ? 256 : 128;
        }
        // The second argument to shouldExecute is false only when the masked flags equal 146 (2 +
        // 16 + 128, every slot known unchanged); a changed state gives 4 + 16 + 128 = 148, and 148
        // & 147 = 144, so the field is emitted again.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Event eventValue = (Event) mutableState.getValue();
            Modifier2 modifier2 = ChangedFlagsHelper.withHelper(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), reportListFragmentHelper);
            TextStyle textStyle = TextStyle.copy(TextStyle.DEFAULT, DragCallback.colorResource(R.color.ai_app_creation_input_screen_edittext_text_color, composerImpl), SyncUtils.sp(16), null, null, null, null, 0L, 0, SyncUtils.sp(24), null, null, 16646140);
            TextFieldColors textFieldColors = AiCreationComponents.textFieldColors(composerImpl);
            KeyboardOptions defaultOptions = KeyboardOptions.DEFAULT;
            KeyboardOptions keyboardOptions = KeyboardOptions.create(3, 0, 0, null, 126);
            // The callback is rebuilt only when the state slot reads 4 or nothing is remembered
            // yet; otherwise the remembered instance is reused, so the text field keeps getting
            // the same callback object.
            int i3 = (i2 & 14) == 4 ? 1 : 0;
            Object objM = composerImpl.rememberedValue();
            if (i3 != 0 || objM == ComposerEmpty.EMPTY) {
                objM = new ReportLayoutFactory(mutableState, 0);
                composerImpl.updateRememberedValue(objM);
            }
            // The text field gets the Event value, the callback, the modifier, the style, a fixed
            // placeholder, the keyboard options and the colors; the trailing ints are flag words
            // for its own parameters.
            DrawableLoader.textField(eventValue, (UnaryFunction) objM, modifier2, false, textStyle, NameFieldSingletons.PLACEHOLDER, null, keyboardOptions, null, 0, 0, null, textFieldColors, null, composerImpl, 12582912, 0, 12549976);
        } else {
            // Skipping leaves the previously emitted field as it was.
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The registered block calls this method again with the same state, helper and flags;
            // the trailing 1 differs from the 0 that AddUsecaseCard passes to the same lambda
            // class.
            recomposeScope.updateBlock = new UsecaseRestartLambda(this, mutableState, reportListFragmentHelper, i, 1);
        }
    }

    /**
     * Emits the card: a column sized 186 by full width, with a background color, 16-rounded
     * corners and a 1-wide border, holding the name field and a weighted clickable spacer under
     * it.
     */
    public final void AddUsecaseCard(MutableState mutableState, ReportListFragmentHelper reportListFragmentHelper, Composer composer, int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(675010681);
        // Change bits for the state and helper slots are filled exactly as in UsecaseNameField.
        if ((i & 6) == 0) {
            i2 = i | (composerImpl.changed(mutableState) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changed(reportListFragmentHelper) ? 32 : 16;
        }
        // With only two slots, the skip value is 18 (2 + 16) under mask 19.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            // Storage info is read from a composition local and captured by the spacer's click
            // handler.
            StorageContentInfo storageContentInfo = (StorageContentInfo) composerImpl.consume(DensityLocal.STORAGE_CONTENT);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // Height 186 and full width are applied first, then the background with 16 corners;
            // the border below wraps this result with the same corners.
            Modifier2 backgroundModifier = BackgroundModifiers.background(DpSizeBuilder.fillMaxWidth(DpSizeBuilder.height(modifierCompanion, 186.0f), 1.0f), DragCallback.colorResource(R.color.ai_app_creation_add_usecase_input_container_bg_color, composerImpl), CornerRadius.rounded(16.0f));
            Modifier2 borderedModifier = BorderModifiers.border(1.0f, DragCallback.colorResource(R.color.ai_app_creation_add_usecase_input_container_border_color, composerImpl), backgroundModifier, CornerRadius.rounded(16.0f));
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.columnMeasurePolicy(Arrangement.TOP, ComposeHelpers.VERTICAL_TOP, composerImpl, 0);
            // The key hash, current locals and materialized modifier are gathered before the node
            // starts, because the setters below apply them to it.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap persistentMap = composerImpl.currentLocals();
            Modifier2 materializedModifier = ComposeUtils.materializeModifier(composerImpl, borderedModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            // A new layout node is created only while the composer is inserting; on recomposition
            // the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(ApplierAdapter.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            // Node properties are set in this order: measure policy, locals, key hash followed by
            // applyCompositeKey, then the modifier.
            Utils.set(composerImpl, OfflineFormUtils.twoHelper, columnLayoutMeasurePolicy);
            Utils.set(composerImpl, OfflineFormUtils.oneHelper, persistentMap);
            Integer integer = hashCode;
            Utils.set(composerImpl, OfflineFormUtils.threeHelper, integer);
            Utils.applyCompositeKey(composerImpl);
            Utils.set(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
            int helperFlags = i2 & 112;
            // The child's flags forward the state slot (i2 & 14) and the helper slot (helperFlags)
            // and add 3456, which sets the modifier slot (3456 & 384 = 384), so UsecaseNameField
            // does not query the composer about the modifier.
            AddUsecaseComposables.INSTANCE.UsecaseNameField(mutableState, reportListFragmentHelper, composerImpl, (i2 & 14) | 3456 | helperFlags);
            Modifier2 weightedModifier = ListUtil.weight(1.0f, DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), true);
            // The handler is rebuilt when the helper slot reads 32 or the storage info differs
            // from last time; otherwise the remembered handler is reused.
            boolean changed = (helperFlags == 32) | composerImpl.changed(storageContentInfo);
            Object objM = composerImpl.rememberedValue();
            if (changed || objM == ComposerEmpty.EMPTY) {
                objM = new HideInputLambda(reportListFragmentHelper, storageContentInfo, 0);
                composerImpl.updateRememberedValue(objM);
            }
            // Clicking the spacer runs that handler.
            IconPainterBuilder.spacer(composerImpl, ButtonUtils.clickableCustom(weightedModifier, null, null, false, null, (Function0) objM, 28));
            // Closes the column node opened above; the name field and the spacer are its children.
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Mirrors UsecaseNameField's restart block, passing 0 instead of 1.
            recomposeScope.updateBlock = new UsecaseRestartLambda(this, mutableState, reportListFragmentHelper, i, 0);
        }
    }

    /**
     * Top-level form; function0 is wrapped in the close icon's click handler, unaryFunction in the
     * create button's handler together with the Event state, and the helper is handed to the card.
     */
    public final void AddUsecaseSheet(ReportListFragmentHelper reportListFragmentHelper, Function0 function0, UnaryFunction unaryFunction, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1004653906);
        // Only function0 (32/16) and unaryFunction (256/128) are compared by instance, and their
        // bits are ORed in whatever i held; the helper slot gets its bits only from i.
        int i2 = i | (composerImpl.changedInstance(function0) ? 32 : 16) | (composerImpl.changedInstance(unaryFunction) ? 256 : 128);
        // Same skip test as UsecaseNameField: a masked value of 146 means all three slots are
        // unchanged.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            Object objM = composerImpl.rememberedValue();
            AppHelper appHelper = ComposerEmpty.EMPTY;
            if (objM == appHelper) {
                // The Event state is created once and read back from the remembered slot on every
                // later composition; it is the state the card and its text field work on.
                objM = StateFactory.mutableStateOf(new Event("", 0L, 6));
                composerImpl.updateRememberedValue(objM);
            }
            MutableState mutableState = (MutableState) objM;
            Object objM2 = composerImpl.rememberedValue();
            if (objM2 == appHelper) {
                // The flag starts false, so the create button starts dimmed and disabled until the
                // flag becomes true.
                objM2 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(objM2);
            }
            MutableState mutableState2 = (MutableState) objM2;
            // Reading the value here ties this composition to the current Event, and the value is
            // handed to the effect below.
            Object value = mutableState.getValue();
            Object objM3 = composerImpl.rememberedValue();
            if (objM3 == appHelper) {
                // The effect object is created once with both state objects and is not rebuilt
                // afterwards.
                objM3 = new NameValidationEffect(mutableState2, mutableState, null, 0);
                composerImpl.updateRememberedValue(objM3);
            }
            // The effect is launched with the current Event as its key argument.
            ErrorDataHolder.launchedEffect(composerImpl, (TwoArgFunction) objM3, value);
            HorizontalAlignment horizontalAlignment = ComposeHelpers.VERTICAL_TOP;
            VerticalArrangement verticalArrangement = Arrangement.TOP;
            // The outer column holds the header box and the inner column; its arrangement and
            // alignment objects are reused for the inner column.
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy = ComposeStateDefaults.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
            int i3 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap persistentMap = composerImpl.currentLocals();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 columnModifier = ComposeUtils.materializeModifier(composerImpl, modifierCompanion);
            ApplierProps.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            // The node factory and the four setters are held in locals so the three nested nodes
            // use the same ones.
            NodeFactory nodeFactory = ApplierAdapter.CONSTRUCTOR;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = OfflineFormUtils.twoHelper;
            Utils.set(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicy);
            NodeSetter setLocals = OfflineFormUtils.oneHelper;
            Utils.set(composerImpl, setLocals, persistentMap);
            Integer integer = i3;
            NodeSetter setKeyHash = OfflineFormUtils.threeHelper;
            Utils.set(composerImpl, setKeyHash, integer);
            Utils.applyCompositeKey(composerImpl);
            NodeSetter setModifier = OfflineFormUtils.zeroHelper;
            Utils.set(composerImpl, setModifier, columnModifier);
            Modifier2 fullWidthModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            State canCreateState = mutableState2;
            // The header box is full width with sizeIn given a 60 value; the title and the close
            // icon both use TITLE_ALIGNMENT inside it.
            Modifier2 headerModifier = DpSizeBuilder.sizeIn(fullWidthModifier, 0.0f, 60.0f, 0.0f, 13);
            BoxMeasurePolicy boxMeasurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.TOP_START, false);
            int i4 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap persistentMap2 = composerImpl.currentLocals();
            Modifier2 boxModifier = ComposeUtils.materializeModifier(composerImpl, headerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, setMeasurePolicy, boxMeasurePolicy);
            Utils.set(composerImpl, setLocals, persistentMap2);
            ListUtil.setCompositeKeyHash(i4, composerImpl, setKeyHash, composerImpl);
            Utils.set(composerImpl, setModifier, boxModifier);
            String titleText = SectionContent.stringResource(R.string.ai_app_creation_add_usecase_label, composerImpl);
            long titleColor = DragCallback.colorResource(R.color.ai_app_creation_primary_text_color, composerImpl);
            FontWeight fontWeight = FontWeight.TITLE;
            long titleSize = SyncUtils.sp(18);
            Modifier2 titleModifier = DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f);
            Alignment alignment = ComposeHelpers.TITLE_ALIGNMENT;
            BoxScope boxScope = BoxScope.INSTANCE;
            OgeRendererHelper.text(titleText, boxScope.align(titleModifier, alignment), titleColor, titleSize, fontWeight, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, null, composerImpl, 1597440, 0, 261032);
            Painter painter = ListUtils.painterResource(R.drawable.ai_app_creation_close_icon, 0, composerImpl);
            // Close icon touch area: padding 11 and 5, clipped to a circle, made clickable, then
            // 10 more padding applied after the clickable.
            Modifier2 closeModifier = MiscHelpers.clip(DragCallback.symmetricPadding(boxScope.align(modifierCompanion, alignment), 11.0f, 5.0f), CornerRadius.CIRCLE);
            // The close handler is rebuilt only when the function0 slot reads 32, meaning a
            // different instance was passed.
            int i5 = (i2 & 112) == 32 ? 1 : 0;
            Object objM4 = composerImpl.rememberedValue();
            if (i5 != 0 || objM4 == appHelper) {
                objM4 = new CloseClickLambda(0, function0);
                composerImpl.updateRememberedValue(objM4);
            }
            AccountMapper.image(painter, null, DragCallback.allPadding(ButtonUtils.clickable(15, (Function0) objM4, closeModifier, null, false), 10.0f), null, null, 0.0f, null, composerImpl, 56, 120);
            // Closes the header box.
            composerImpl.endNode(true);
            // The inner column, padded by 20, holds the card, the spacers and the button.
            Modifier2 paddedModifier = DragCallback.symmetricPaddingDefault(modifierCompanion, 20.0f, 0.0f, 2);
            ColumnLayoutMeasurePolicy columnLayoutMeasurePolicy2 = ComposeStateDefaults.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl, 0);
            int i6 = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap persistentMap3 = composerImpl.currentLocals();
            Modifier2 innerColumnModifier = ComposeUtils.materializeModifier(composerImpl, paddedModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Utils.set(composerImpl, setMeasurePolicy, columnLayoutMeasurePolicy2);
            Utils.set(composerImpl, setLocals, persistentMap3);
            ListUtil.setCompositeKeyHash(i6, composerImpl, setKeyHash, composerImpl);
            Utils.set(composerImpl, setModifier, innerColumnModifier);
            // 438 fills both slots of AddUsecaseCard (438 & 6 = 6, 438 & 48 = 48), so that method
            // makes no changed() checks of its own for the state and the helper.
            AddUsecaseComposables.INSTANCE.AddUsecaseCard(mutableState, reportListFragmentHelper, composerImpl, 438);
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifierCompanion, 24.0f));
            String buttonLabel = SectionContent.stringResource(R.string.ai_app_creation_add_usecase_add_btn_label, composerImpl);
            // The create handler is rebuilt only when the unaryFunction slot reads 256; it
            // captures both the callback and the Event state.
            int i7 = (i2 & 896) == 256 ? 1 : 0;
            Object objM5 = composerImpl.rememberedValue();
            if (i7 != 0 || objM5 == appHelper) {
                objM5 = new CreateClickLambda(unaryFunction, mutableState, 0);
                composerImpl.updateRememberedValue(objM5);
            }
            Function0 onCreateClick = (Function0) objM5;
            // The button is dimmed while the entered name is not accepted.
            Modifier2 buttonModifier = ((Boolean) canCreateState.getValue()).booleanValue() ? DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 56.0f)
                    : ColorUtils3.alpha(DpSizeBuilder.height(DpSizeBuilder.fillMaxWidth(modifierCompanion, 1.0f), 56.0f), 0.5f);
            // The same flag gates the button, so its look and its clickability switch together.
            boolean enabled = (Boolean) canCreateState.getValue();
            AiCreationComponents.INSTANCE.primaryButton(null, buttonLabel, onCreateClick, buttonModifier, enabled, composerImpl, 196608, 1);
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifierCompanion, 20.0f));
            // The first endNode closes the inner column, the second the outer column.
            composerImpl.endNode(true);
            composerImpl.endNode(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Re-runs AddUsecaseSheet with the same helper, callbacks and flags.
            recomposeScope.updateBlock = new ComposeLambdaDispatcher(this, reportListFragmentHelper, function0, unaryFunction, i, 1);
        }
    }
}
