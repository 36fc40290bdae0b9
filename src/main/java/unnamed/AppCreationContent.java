/*
 * Compose content lambda taking a composer and changed flags, where caseIndex picks one of three
 * bodies. Case 0 builds a constraint layout with a header column (header, app name text and
 * spacers) constrained against an actions column. Case 1 builds an input area with a hint text, a
 * spacer and a toolbar row chained together; the row holds an add button with its menu, two error
 * dialogs and an optional voice button. Any other index passes every field to
 * DurationFactory.render. Cases 0 and 1 follow the same steps: reset the refs holder, build the
 * children, then schedule onExit as a side effect if the holder's revision moved during the pass.
 */
package unnamed;

import com.zoho.creator.app.R;

public final class AppCreationContent extends AbstractFunctionBase implements TwoArgFunction {
   /**
    * Chooses the branch of invoke. The first constructor takes it from its caller; the second
    * always sets 2, which falls to the default branch.
    */
   public final int caseIndex;
   /**
    * Fields are typed Object so both constructors can share them. Each branch casts them to its
    * own types, so the names do not fit every branch: in case 0 slot holds the screen callbacks,
    * and in case 1 it holds the voice click function.
    */
   public final Object stateHolder;
   public final Object composeScope;
   public final Object onExit;
   public final Object uiModel;
   public final Object slot;
   public final Object theme;

   /**
    * Used for branches 0 and 1. The arguments must match the casts made in the chosen branch, or
    * invoke throws ClassCastException.
    */
   public AppCreationContent(MutableState stateHolder, ListItemsHolder composeScope, Function0 onExit, Object uiModel, Object slot, ComposeContentHolder theme, int caseIndex) {
      super(2);
      this.caseIndex = caseIndex;
      this.stateHolder = stateHolder;
      this.composeScope = composeScope;
      this.onExit = onExit;
      this.uiModel = uiModel;
      this.slot = slot;
      this.theme = theme;
   }

   /**
    * Every branch returns unit. The locals read here are shared by the branches: empty is the
    * marker compared against rememberedValue results to find a slot not yet filled, and config is
    * the factory passed to createNode when a layout node must be inserted.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int caseIndex = this.caseIndex;
      CacheConfig config = LayoutNode.FACTORY;
      AppHelper empty = ComposerEmpty.EMPTY;
      ModifierCompanion modifier = ModifierCompanion.INSTANCE;
      UnitValue unit = UnitValue.INSTANCE;
      Object theme = this.theme;
      Object slot = this.slot;
      Object onExit = this.onExit;
      Object composeScope = this.composeScope;
      Object stateHolder = this.stateHolder;
      Object uiModel = this.uiModel;
      switch (caseIndex) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            CreatedAppInfo appInfo = (CreatedAppInfo)uiModel;
            ListItemsHolder holder = (ListItemsHolder)composeScope;
            // nothing changed and the composer may skip this group
            if ((changed & 3) == 2) {
               ComposerImpl impl = (ComposerImpl)composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }

            ((MutableState)stateHolder).setValue(unit);
            // Revision is sampled before reset. After the children are built, a different value
            // shows that the holder changed during this pass and onExit must run.
            int savedRevision = holder.revision;
            holder.reset();
            ComposerImpl composerImpl = (ComposerImpl)composer;
            // This group key must pair with the end(false) that follows the actions column.
            composerImpl.startGroup(1876757498);
            // Refs come from the scope returned by createRefs and are created in a fixed order on
            // each pass: header first, then actions.
            ListItemsHolder refsScope = (ListItemsHolder)holder.createRefs().scope;
            ConstrainedRef headerRef = refsScope.createRef();
            ConstrainedRef actionsRef = refsScope.createRef();
            // Header constraints capture actionsRef, so they are rebuilt when that ref changes or
            // the slot is still empty. Otherwise the remembered lambda is reused.
            boolean actionsChanged = composerImpl.changed(actionsRef);
            Object headerConstraints = composerImpl.rememberedValue();
            if (actionsChanged || headerConstraints == empty) {
               headerConstraints = new MostDiscussedFetchSuccess(actionsRef, 4);
               composerImpl.updateRememberedValue(headerConstraints);
            }

            Modifier2 headerModifier = DragCallback.paddingDefault(
               ListItemsHolder.constrainAs(modifier, headerRef, (UnaryFunction)headerConstraints), 35.0F, 0.0F, 2
            );
            DpValue columnAlignment = ComposeHelpers.columnAlignment;
            ColumnLayoutMeasurePolicy headerPolicy = ComposeStateDefaults.rememberVertical(
               Arrangement.columnArrangement, columnAlignment, composerImpl, 6
            );
            // Hash, locals and the materialized modifier are read before startNode because they
            // are written into the node that call opens.
            int headerHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap headerLocals = composerImpl.currentLocals();
            Modifier2 headerNodeModifier = DurationFactory.materialize(composerImpl, headerModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startNode();
            // inserting is true when this position is composed for the first time, and a new node
            // is then created with config. On later passes the existing node is reused.
            if (composerImpl.inserting) {
               composerImpl.createNode(config);
            } else {
               composerImpl.useNode();
            }

            // Each value is applied to the node only when it differs from the last one applied.
            // The same four keys are reused for the actions node below.
            ComposeKey policyKey = OfflineFormUtils.MEASURE_POLICY;
            Utils.emitIfChanged(composerImpl, policyKey, headerPolicy);
            ComposeKey localsKey = OfflineFormUtils.LOCALS;
            Utils.emitIfChanged(composerImpl, localsKey, headerLocals);
            Integer boxedHash = headerHash;
            ComposeKey hashKey = OfflineFormUtils.KEY_HASH;
            Utils.emitIfChanged(composerImpl, hashKey, boxedHash);
            Utils.emitUnit(composerImpl);
            ComposeKey modifierKey = OfflineFormUtils.MODIFIER;
            Utils.emitIfChanged(composerImpl, modifierKey, headerNodeModifier);
            DpValue itemAlignment = ComposeHelpers.itemAlignment;
            DpValueElement alignElement = new DpValueElement(itemAlignment);
            CompletedAppScreen screen = CompletedAppScreen.INSTANCE;
            screen.header(appInfo, alignElement, composerImpl, 384);
            // The column places children in call order: header, a 28 spacer, the app name text,
            // then a 16 spacer.
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifier, 28.0F));
            String appName = appInfo.appName;
            long nameColor = DragCallback.colorResource(R.color.ai_app_creation_completed_screen_app_name_text_color, composerImpl);
            long fontSize = SyncUtils.sp(20);
            FontWeight weight = FontWeight.EMPHASIZED;
            ToolbarButtonBuilder.text(
               appName, new DpValueElement(itemAlignment), nameColor, fontSize, weight, null, 0L, null, new TextStyleProvider(3), 0L, 0, false, 0, 0, null, null, composerImpl,
               1597440, 0, 261032
            );
            IconPainterBuilder.spacer(composerImpl, DpSizeBuilder.height(modifier, 16.0F));
            // Closes the header node opened by startNode, so the actions node below is its
            // sibling, not its child.
            composerImpl.end(true);
            // The actions constraints capture nothing, so the constant lambda is stored once, when
            // the slot is empty, and never rebuilt.
            Object actionsConstraints = composerImpl.rememberedValue();
            if (actionsConstraints == empty) {
               actionsConstraints = ConstraintLambdas.ACTIONS;
               composerImpl.updateRememberedValue(actionsConstraints);
            }

            Modifier2 actionsModifier = ListItemsHolder.constrainAs(modifier, actionsRef, (UnaryFunction)actionsConstraints);
            ColumnLayoutMeasurePolicy actionsPolicy = ComposeStateDefaults.rememberVertical(Arrangement.stackArrangement, columnAlignment, composerImpl, 0);
            int actionsHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap actionsLocals = composerImpl.currentLocals();
            Modifier2 actionsNodeModifier = DurationFactory.materialize(composerImpl, actionsModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(config);
            } else {
               composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, policyKey, actionsPolicy);
            Utils.emitIfChanged(composerImpl, localsKey, actionsLocals);
            // The hash goes through CompositeKeyHelper.updateKeyHash here, under the same key the
            // header node used.
            CompositeKeyHelper.updateKeyHash(actionsHash, composerImpl, hashKey, composerImpl);
            Utils.emitIfChanged(composerImpl, modifierKey, actionsNodeModifier);
            screen.actions((ScreenCallbacks)slot, (CreatedAppInfo)uiModel, (ComposeContentHolder)theme, composerImpl, 3072);
            composerImpl.end(true);
            // Ends the group opened with the group key above. Only after this is the revision
            // compared.
            composerImpl.end(false);
            // Example: revision 4 is saved and reads 5 after the children were built, so onExit is
            // handed to sideEffect rather than called during the build.
            if (holder.revision != savedRevision) {
               EffectHelpers.sideEffect((Function0)onExit, composerImpl);
            }

            return unit;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            TwoArgFunction onVoiceClick = (TwoArgFunction)slot;
            AiAppCreationViewModel d = (AiAppCreationViewModel)uiModel;
            ListItemsHolder holder = (ListItemsHolder)composeScope;
            // nothing changed and the composer may skip this group
            if ((changed & 3) == 2) {
               ComposerImpl impl = (ComposerImpl)composer;
               if (impl.isSkipping()) {
                  impl.skipToGroupEnd();
                  return unit;
               }
            }

            ((MutableState)stateHolder).setValue(unit);
            // Same revision check as case 0: sample, reset, then compare after the children are
            // built.
            int savedRevision = holder.revision;
            holder.reset();
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startGroup(247130489);
            ListItemsHolder refsScope = (ListItemsHolder)holder.createRefs().scope;
            ConstrainedRef hintRef = refsScope.createRef();
            ConstrainedRef dividerRef = refsScope.createRef();
            ConstrainedRef toolbarRef = refsScope.createRef();
            // Chains hint, divider spacer and toolbar in that order, so all three refs must exist
            // before this call.
            holder.chainRefs(new LayoutReference[]{hintRef, dividerRef, toolbarRef});
            String hint = StringResources.get(R.string.ai_app_creation_input_hint, composerImpl);
            long hintSize = SyncUtils.sp(20);
            long lineHeight = SyncUtils.sp(23);
            FontWeight weight = FontWeight.EMPHASIZED;
            long hintColor = DragCallback.colorResource(R.color.ai_app_creation_input_hint_text_color, composerImpl);
            // The hint constraints are a constant lambda, stored only when the slot is empty.
            Object hintConstraints = composerImpl.rememberedValue();
            if (hintConstraints == empty) {
               hintConstraints = ConstraintLambdas.HINT;
               composerImpl.updateRememberedValue(hintConstraints);
            }

            // After its constraints are applied, the hint gets a padding of 20 on every edge.
            ToolbarButtonBuilder.text(
               hint,
               DragCallback.paddingEdges(ListItemsHolder.constrainAs(modifier, hintRef, (UnaryFunction)hintConstraints), 20.0F, 20.0F, 20.0F, 20.0F),
               hintColor,
               hintSize,
               weight,
               null,
               0L,
               null,
               null,
               lineHeight,
               0,
               false,
               0,
               0,
               null,
               null,
               composerImpl,
               1597440,
               48,
               260008
            );
            Modifier2 dividerModifier = DpSizeBuilder.height(DpSizeBuilder.fillWidth(modifier, 1.0F), 27.0F);
            // The non-short-circuit | makes both changed checks run on every pass. This keeps the
            // composer's reads in the same order even when the first check is true.
            boolean refsChanged = composerImpl.changed(hintRef) | composerImpl.changed(toolbarRef);
            Object dividerConstraints = composerImpl.rememberedValue();
            if (refsChanged || dividerConstraints == empty) {
               // Divider constraints capture both neighbouring refs and are rebuilt when either
               // one changes.
               dividerConstraints = new RefConstraints(hintRef, toolbarRef, 3);
               composerImpl.updateRememberedValue(dividerConstraints);
            }

            // A spacer of full width and height 27 sits between the hint and the toolbar in the
            // chain.
            IconPainterBuilder.spacer(composerImpl, ListItemsHolder.constrainAs(dividerModifier, dividerRef, (UnaryFunction)dividerConstraints));
            Modifier2 toolbarBase = DpSizeBuilder.fillWidth(modifier, 1.0F);
            Object toolbarConstraints = composerImpl.rememberedValue();
            if (toolbarConstraints == empty) {
               toolbarConstraints = ConstraintLambdas.TOOLBAR;
               composerImpl.updateRememberedValue(toolbarConstraints);
            }

            // The toolbar fills the width and gets a padding of 8 and 8 after its constraints are
            // applied.
            Modifier2 toolbarModifier = DragCallback.padding(ListItemsHolder.constrainAs(toolbarBase, toolbarRef, (UnaryFunction)toolbarConstraints), 8.0F, 8.0F);
            // This row node holds the add box, a weight spacer and the optional voice button.
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(Arrangement.rowArrangement, ComposeHelpers.rowAlignment, composerImpl, 0);
            int rowHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap rowLocals = composerImpl.currentLocals();
            Modifier2 rowNodeModifier = DurationFactory.materialize(composerImpl, toolbarModifier);
            ApplierProps.COMPANION.getClass();
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(config);
            } else {
               composerImpl.useNode();
            }

            ComposeKey policyKey = OfflineFormUtils.MEASURE_POLICY;
            Utils.emitIfChanged(composerImpl, policyKey, rowPolicy);
            ComposeKey localsKey = OfflineFormUtils.LOCALS;
            Utils.emitIfChanged(composerImpl, localsKey, rowLocals);
            Integer boxedHash = rowHash;
            ComposeKey hashKey = OfflineFormUtils.KEY_HASH;
            Utils.emitIfChanged(composerImpl, hashKey, boxedHash);
            Utils.emitUnit(composerImpl);
            ComposeKey modifierKey = OfflineFormUtils.MODIFIER;
            Utils.emitIfChanged(composerImpl, modifierKey, rowNodeModifier);
            // The box node groups the add button with its menu and the two dialogs, and uses the
            // plain modifier.
            BoxMeasurePolicy boxPolicy = BoxPolicies.boxPolicy(ComposeHelpers.boxAlignment, false);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            PersistentMap boxLocals = composerImpl.currentLocals();
            Modifier2 boxNodeModifier = DurationFactory.materialize(composerImpl, modifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(config);
            } else {
               composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, policyKey, boxPolicy);
            Utils.emitIfChanged(composerImpl, localsKey, boxLocals);
            CompositeKeyHelper.updateKeyHash(boxHash, composerImpl, hashKey, composerImpl);
            Utils.emitIfChanged(composerImpl, modifierKey, boxNodeModifier);
            // Three Boolean states, each false at first, are remembered in this order: menu
            // visible, first error dialog visible, upload limit dialog visible. The order must
            // stay the same on every pass.
            Object menuState = composerImpl.rememberedValue();
            if (menuState == empty) {
               menuState = StateFactory.stateOf(Boolean.FALSE);
               composerImpl.updateRememberedValue(menuState);
            }

            MutableState menuVisible = (MutableState)menuState;
            Object openAiErrorState = composerImpl.rememberedValue();
            if (openAiErrorState == empty) {
               openAiErrorState = StateFactory.stateOf(Boolean.FALSE);
               composerImpl.updateRememberedValue(openAiErrorState);
            }

            MutableState openAiErrorVisible = (MutableState)openAiErrorState;
            Object uploadLimitState = composerImpl.rememberedValue();
            if (uploadLimitState == empty) {
               uploadLimitState = StateFactory.stateOf(Boolean.FALSE);
               composerImpl.updateRememberedValue(uploadLimitState);
            }

            MutableState uploadLimitErrorVisible = (MutableState)uploadLimitState;
            IconPainter addIcon = PainterResources.load(R.drawable.ai_app_creation_add_icon, 0, composerImpl);
            // The add click handler captures the view model, the menu state and the first error
            // state. It is rebuilt whenever a different view model instance arrives.
            boolean modelChanged = composerImpl.changedInstance(d);
            Object addClick = composerImpl.rememberedValue();
            if (modelChanged || addClick == empty) {
               addClick = new AddClickHandler(d, menuVisible, openAiErrorVisible, 0);
               composerImpl.updateRememberedValue(addClick);
            }

            Modifier2 addModifier = ClickModifiers.clickableDefault(15, (Function0)addClick, modifier, null, false);
            // The menu's current visibility is read here during composition and passed into the
            // icon button.
            boolean menuShown = (Boolean)menuVisible.getValue();
            IconButtons iconButtons = IconButtons.INSTANCE;
            iconButtons.iconButton(addIcon, addModifier, false, menuShown, 0L, 0.0F, composerImpl, 1572872, 52);
            ComposeContentHolder contentHolder = (ComposeContentHolder)theme;
            AddOptionsMenu.INSTANCE.menu(menuVisible, contentHolder, composerImpl, 390);
            String openAiErrorTitle = StringResources.get(R.string.ai_app_creation_open_ai_error_dialog_title, composerImpl);
            String openAiErrorMessage = StringResources.get(R.string.ai_app_creation_open_ai_error_dialog_message, composerImpl);
            ErrorDialogs dialogs = ErrorDialogs.INSTANCE;
            // Each error dialog is driven by its own state from above, with its title and message
            // read from string resources.
            dialogs.errorDialog(openAiErrorVisible, openAiErrorTitle, openAiErrorMessage, null, null, composerImpl, 196614, 24);
            dialogs.errorDialog(
               uploadLimitErrorVisible,
               StringResources.get(R.string.ai_app_creation_upload_limit_error_dialog_title, composerImpl),
               StringResources.get(R.string.ai_app_creation_upload_limit_error_dialog_message, composerImpl),
               null,
               null,
               composerImpl,
               196614,
               24
            );
            // Closes the box node; the spacer and voice button that follow are row children.
            composerImpl.end(true);
            // A weight 1 spacer takes the row's remaining width, so the voice button, when shown,
            // sits at the row's end.
            IconPainterBuilder.spacer(composerImpl, new WeightElement(1.0F, true));
            // Each branch opens its own group key, so flipping voiceInputEnabled swaps groups
            // instead of matching the voice button's slots against an empty branch.
            if (d.voiceInputEnabled) {
               composerImpl.startGroup(-1787526149);
               IconPainter voiceIcon = PainterResources.load(R.drawable.ai_app_creation_voice_icon, 0, composerImpl);
               // The voice click handler is rebuilt when the passed function changes.
               boolean voiceChanged = composerImpl.changed(onVoiceClick);
               Object voiceClick = composerImpl.rememberedValue();
               if (voiceChanged || voiceClick == empty) {
                  voiceClick = new VoiceClickHandler(onVoiceClick, 0);
                  composerImpl.updateRememberedValue(voiceClick);
               }

               iconButtons.iconButton(
                  voiceIcon, ClickModifiers.clickableDefault(15, (Function0)voiceClick, modifier, null, false), false, false, 0L, 0.0F, composerImpl, 1572872, 60
               );
               composerImpl.end(false);
            } else {
               composerImpl.startGroup(-1787073518);
               composerImpl.end(false);
            }

            // Closes the row node, then the group opened at the start of this case.
            composerImpl.end(true);
            composerImpl.end(false);
            if (holder.revision != savedRevision) {
               EffectHelpers.sideEffect((Function0)onExit, composerImpl);
            }

            return unit;
         }
         default: {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            // Passes all six fields, recast to the second constructor's types, to
            // DurationFactory.render along with the composer. The flags passed on come from
            // ChangedFlagsHelper.updateChangedFlags, not from changedArg.
            DurationFactory.render(
               (ToggleState3)stateHolder,
               (Modifier2)composeScope,
               (ApiRequestHelper)onExit,
               (ItemDescriptor)uiModel,
               (String)slot,
               (ComposableLambda3)theme,
               composer,
               ChangedFlagsHelper.updateChangedFlags(196609)
            );
            return unit;
         }
      }
   }

   /**
    * Used for the render case: caseIndex is fixed at 2 so invoke takes its default branch.
    */
   public AppCreationContent(
      ToggleState3 stateHolder,
      Modifier2 composeScope,
      ApiRequestHelper onExit,
      ItemDescriptor uiModel,
      String slot,
      ComposableLambda3 theme,
      int index
   ) {
      super(2);
      this.caseIndex = 2;
      this.stateHolder = stateHolder;
      this.composeScope = composeScope;
      this.onExit = onExit;
      this.uiModel = uiModel;
      this.slot = slot;
      this.theme = theme;
   }
}
