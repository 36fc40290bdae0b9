/*
 * Packs seven different composable calls into one TwoArgFunction. The constructor that is used
 * fixes kind at 0 to 6 and stores its arguments in six untyped slots plus enabled and changedBits.
 * invoke(composer, changed) switches on kind, casts the slots back to the types that constructor
 * took and forwards them, with the composer, to one rendering call, then returns
 * UnitResult.INSTANCE. Which slot holds which argument differs from kind to kind, so each
 * constructor and its switch case must be changed together. Kind 6 is handled by the default
 * branch.
 */
package unnamed;

import unnamed.ComposeContentHolder;
import unnamed.Modifier2;
import unnamed.MeasureProvider;
import unnamed.ComposableLambda3;
import unnamed.TriState;

public final class ComposableContentLambda implements TwoArgFunction {
   /**
    * Set only by the constructors; it selects the branch in invoke.
    */
   public final int kind;
   /**
    * Untyped argument slots whose meaning depends on kind; see the matching constructor for what
    * each one holds.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final boolean enabled;
   public final Object fifth;
   public final Object sixth;
   /**
    * Kinds 0, 1, 2, 5 and 6 set its lowest bit and pass it through updateChangedFlags (for
    * example, 6 becomes 7). Kinds 3 and 4 use it as a plain int argument instead.
    */
   public final int changedBits;

   /**
    * Kind 0: first is the composables object, second the view model, third the image state, fourth
    * the content holder, fifth the modifier and sixth the report helper.
    */
   public ComposableContentLambda(
      int changedBits, ComposeContentHolder fourth, AiAppCreationComposables first, ImageState third, AiAppCreationViewModel second, ReportListFragmentHelper sixth, Modifier2 fifth, boolean enabled
   ) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.enabled = enabled;
      this.fifth = fifth;
      this.sixth = sixth;
      this.changedBits = changedBits;
   }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        int changedBits = this.changedBits;
        UnitResult unit = UnitResult.INSTANCE;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        UiComposer composerArg;
        // Any kind other than 0 to 5 falls to default, which only the kind 6 constructor produces.
        switch (kind) {
            case 0: {
                // In each branch the unboxing of changed throws unless changed is a non-null
                // Integer, even when its value is discarded.
                composerArg = (UiComposer) composer;
                ((Integer)changed).intValue();
                ((AiAppCreationComposables)first).renderTextField(
                        ChangedFlagsHelper.updateChangedFlags(changedBits | 1),
                        (ComposeContentHolder)fourth,
                        (ImageState)third,
                        (AiAppCreationViewModel)second,
                        composerArg,
                        (ReportListFragmentHelper)sixth,
                        (Modifier2)fifth,
                        (boolean)this.enabled);
                return unit;
            }
            case 1: {
                TriState state = (TriState)first;
                NoArgFunction onClick = (NoArgFunction)second;
                StrokeStyle stroke = (StrokeStyle)third;
                StrokeStyle secondStroke = (StrokeStyle)fourth;
                Modifier2 modifier = (Modifier2)fifth;
                ColorPalette3 palette = (ColorPalette3)sixth;
                composerArg = (UiComposer)composer;
                ((Integer)changed).intValue();
                // The same flag value is derived in the kind 0, 1, 2, 5 and 6 branches: stored
                // bits ORed with 1, then passed through updateChangedFlags.
                int updatedChanged = ChangedFlagsHelper.updateChangedFlags(changedBits | 1);
                ToggleSupport.renderToggle(state, onClick, stroke, secondStroke, modifier, (boolean)this.enabled, palette, composerArg, updatedChanged);
                return unit;
            }
            case 2: {
                ComposableLambda3 lambda = (ComposableLambda3) first;
                NoArgFunction onClick = (NoArgFunction) second;
                Modifier2 modifier = (Modifier2) fifth;
                TwoArgFunction item = (TwoArgFunction) third;
                ExposedMenuState menuState = (ExposedMenuState) fourth;
                MeasureProvider spacing = (MeasureProvider) sixth;
                UiComposer composer2 = (UiComposer) composer;
                ((Integer) changed).getClass();
                // For kind 2, third is the item function and fourth the menu state, matching the
                // kind 2 constructor.
                MenuItems.menuItem(lambda, onClick, modifier, item, this.enabled, menuState, spacing, composer2, ChangedFlagsHelper.updateChangedFlags(changedBits | 1));
                return unit;
            }
            // Kind 3 draws its content here instead of delegating. It builds a box node holding an
            // upload button and a dropdown menu, and remembers whether the menu is expanded across
            // calls.
            case 3: {
                UiElement element = (UiElement) first;
                String label = (String) second;
                UnaryFunction actionCallback = (UnaryFunction) third;
                FormField field = (FormField) fourth;
                UnaryFunction valueCallback = (UnaryFunction) fifth;
                UnaryFunction menuCallback = (UnaryFunction) sixth;
                composerArg = (UiComposer) composer;
                int changedValue = (Integer) changed;
                // Both values come from the caller's changed argument, not from changedBits. For
                // example, changed 2 gives notSkippable false and forceBit 0, while changed 3
                // gives true and 1.
                boolean notSkippable = (changedValue & 3) != 2;
                int forceBit = changedValue & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composerArg;
                // When shouldUpdate returns false, the whole group is skipped in the else branch
                // below.
                if (composerImpl.shouldUpdate(forceBit, notSkippable)) {
                    // Slots are read in a fixed order: expanded state, click action, dismiss
                    // action. Each one is created and stored only when the slot still holds the
                    // EMPTY marker.
                    Object expandedSlot = composerImpl.nextSlot();
                    EmptyMarker empty = ComposerCompanion.EMPTY;
                    if (expandedSlot == empty) {
                        // The menu starts closed; later calls reuse the stored state.
                        expandedSlot = StateFactory.createState(Boolean.FALSE);
                        composerImpl.updateSlot(expandedSlot);
                    }

                    MutableStateHolder expanded = (MutableStateHolder) expandedSlot;
                    LayoutPolicy policy = BoxLayouts.measurePolicy(Alignments.DEFAULT, false);
                    // The node's key hash is taken from the composer's contextHash.
                    int keyHash = Long.hashCode(composerImpl.contextHash);
                    CompositionLocals locals = composerImpl.compositionContext();
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier2 materialized = ComposeUtils.rememberScope(composerImpl, modifierCompanion);
                    ApplierProps.Companion.getClass();
                    // A new node is created only while inserting; otherwise the existing one is
                    // kept.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(NodeFactories.CONSTRUCTOR);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }

                    // Measure policy, composition locals, key hash and modifier are written to the
                    // node, with updateHash run before the modifier.
                    ComposeHelpers2.update(composerImpl, NodeSetters.SET_MEASURE_POLICY, policy);
                    ComposeHelpers2.update(composerImpl, NodeSetters.SET_LOCALS, locals);
                    Integer keyHashValue = keyHash;
                    ComposeHelpers2.update(composerImpl, NodeSetters.SET_KEY_HASH, keyHashValue);
                    ComposeHelpers2.updateHash(composerImpl);
                    ComposeHelpers2.update(composerImpl, NodeSetters.SET_MODIFIER, materialized);
                    int flags = this.changedBits;
                    // The bitwise | evaluates every change check on each pass instead of stopping
                    // at the first true one.
                    boolean inputsChanged = composerImpl.changedInt(flags) | composerImpl.changedInstance(actionCallback) | composerImpl.changedValue(field);
                    boolean enabled = this.enabled;
                    boolean actionChanged = inputsChanged | composerImpl.changedBoolean(enabled) | composerImpl.changedInstance(valueCallback);
                    Object actionSlot = composerImpl.nextSlot();
                    UnaryFunction callback;
                    // The stored click action is reused only when none of the five inputs changed
                    // and a value already exists.
                    if (!actionChanged && actionSlot != empty) {
                        callback = valueCallback;
                    } else {
                        // In both branches callback ends up as valueCallback. The new action
                        // captures changedBits, both callbacks, the field, enabled and the
                        // expanded state.
                        actionSlot = new ImagePickerAction(flags, actionCallback, field, enabled, callback = valueCallback, expanded);
                        composerImpl.updateSlot(actionSlot);
                    }

                    NoArgFunction onClick = (NoArgFunction) actionSlot;
                    UiElement.Companion.getClass();
                    // The button text is the fixed "Select Image" string, with the label passed
                    // alongside it.
                    UploadButtons.UploadButton(element, "Select Image", label, onClick, null, composerImpl, 56);
                    CornerShape shape = Shapes.rounded(8.0F);
                    boolean isExpanded = (Boolean) expanded.getValue();
                    // The modifier is clipped to an 8-unit rounded shape, then given a background,
                    // then a 1-unit border in the same shape, in that order.
                    Modifier2 background = BackgroundModifiers.background(ClipModifiers.clip(modifierCompanion, shape), ColorValues.BACKGROUND, ShapeValues.DEFAULT_SHAPE);
                    StrokeSpec stroke = BorderStrokes.stroke(OfflineFormUtils.BORDER_COLOR, 1.0F);
                    Modifier2 bordered = BorderModifiers.border(background, stroke.width, stroke.paint, shape);
                    // The dismiss action is built once around the expanded state and then reused
                    // from its slot.
                    Object dismissSlot = composerImpl.nextSlot();
                    if (dismissSlot == empty) {
                        dismissSlot = new ImagePickerAction2(expanded, 15);
                        composerImpl.updateSlot(dismissSlot);
                    }

                    // The menu's open state is read from expanded. Its content lambda closes over
                    // the value callback, the field, the menu callback and the expanded state.
                    DropdownMenus.dropdown(isExpanded, (NoArgFunction) dismissSlot, bordered, 0L, null, null, null, 0L, 0.0F, null,
                            ComposableLambdaFactory.rememberLambda(
                                    171450702, new ComposeContentLambda11(callback, field, menuCallback, expanded, 7), composerImpl
                            ),
                            composerImpl,
                            805306416,
                            1528
                    );
                    // Reached only on the shouldUpdate path, after the node and menu are emitted.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipCurrentGroup();
                }

                return unit;
            }
            // Kind 4 passes changedBits as an ordinary argument of imagePickerField and sends a
            // fixed value of 9 through updateChangedFlags.
            case 4: {
                ((Integer)changed).intValue();
                OfflineFormUtils.imagePickerField(
                        (UiElement)first,
                        (FormField)second,
                        (Modifier2)fifth,
                        this.changedBits,
                        this.enabled,
                        (UnaryFunction)third,
                        (UnaryFunction)fourth,
                        (UnaryFunction)sixth,
                        (UiComposer)composer,
                        ChangedFlagsHelper.updateChangedFlags(9)
                );
                return unit;
            }
            // For kind 5, enabled carries the useNativePicker flag.
            case 5: {
                ModifierChain lambdaContent = (ModifierChain) first;
                Modifier2 modifier = (Modifier2) fifth;
                boolean useNativePicker = this.enabled;
                ThemeColors2 resolvedTheme = (ThemeColors2) second;
                RequestRouter requestContext = (RequestRouter) third;
                ComposableLambda3 persistInfo = (ComposableLambda3) fourth;
                ComposableLambda3 field = (ComposableLambda3) sixth;
                UiComposer composer2 = (UiComposer) composer;
                ((Integer) changed).getClass();
                ComposeHelpers.renderContent(
                        lambdaContent,
                        modifier,
                        useNativePicker,
                        resolvedTheme,
                        requestContext,
                        persistInfo,
                        field,
                        composer2,
                        ChangedFlagsHelper.updateChangedFlags(changedBits | 1)
                );
                return unit;
            }
            // Kind 6: enabled is passed as renderTab's second argument.
            default: {
                UiElement element = (UiElement)first;
                TabItemStyle tabStyle = (TabItemStyle)second;
                String title = (String)third;
                String subtitle = (String)fourth;
                ThemeConstants themeConstants = (ThemeConstants)fifth;
                UnaryFunction callback = (UnaryFunction)sixth;
                composerArg = (UiComposer)composer;
                ((Integer)changed).intValue();
                TabPanelKt.renderTab(
                        element, this.enabled, tabStyle, title, subtitle, themeConstants, callback, composerArg, ChangedFlagsHelper.updateChangedFlags(changedBits | 1)
                );
                return unit;
            }
        }
    }

    /**
     * Kind 2 layout: first lambda, second click handler, third item, fourth menu state, fifth
     * modifier, sixth spacing.
     */
    public ComposableContentLambda(
      ComposableLambda3 lambda,
      NoArgFunction onClick,
      Modifier2 modifier,
      TwoArgFunction item,
      boolean enabled,
      ExposedMenuState menuState,
      MeasureProvider spacing,
      int changed
   ) {
      this.kind = 2;
      this.first = lambda;
      this.second = onClick;

      this.fifth = modifier;
      this.third = item;
      this.enabled = enabled;
      this.fourth = menuState;
      this.sixth = spacing;
      this.changedBits = changed;
   }

    /**
     * Kind 5 layout: first content chain, second theme, third request router, fourth and sixth
     * composable lambdas, fifth modifier.
     */
    public ComposableContentLambda(
            ModifierChain lambdaContent,
            Modifier2 modifier,
            boolean useNativePicker,
            ThemeColors2 resolvedTheme,
            RequestRouter requestContext,
            ComposableLambda3 persistInfo,
            ComposableLambda3 field,
            int changed
    ) {
        this.kind = 5;
        this.first = lambdaContent;
        this.fifth = modifier;
        this.enabled = useNativePicker;
        this.second = resolvedTheme;
        this.third = requestContext;
        this.fourth = persistInfo;
        this.sixth = field;
        this.changedBits = changed;
    }

    /**
     * Kind 1 layout: slots follow the parameter names, with the palette in sixth.
     */
    public ComposableContentLambda(
            TriState first,
            NoArgFunction second,
            StrokeStyle third,
            StrokeStyle fourth,
            Modifier2 fifth,
            boolean enabled,
            ColorPalette3 sixth,
            int changed
    ) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.enabled = enabled;
        this.sixth = sixth;
        this.changedBits = changed;
    }

    /**
     * Kind 4: changed is stored in changedBits; the trailing int is not stored.
     */
    public ComposableContentLambda(
            UiElement first,
            FormField second,
            Modifier2 fifth,
            int changed,
            boolean enabled,
            UnaryFunction third,
            UnaryFunction fourth,
            UnaryFunction sixth,
            int flags
    ) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.changedBits = changed;
        this.enabled = enabled;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    /**
     * Kind 3: fifth and sixth are the value and menu callbacks used by the inlined
     * upload-and-dropdown branch.
     */
    public ComposableContentLambda(
            UiElement first,
            String second,
            int changed,
            UnaryFunction third,
            FormField fourth,
            boolean enabled,
            UnaryFunction fifth,
            UnaryFunction sixth
    ) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.changedBits = changed;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Kind 6: the tab's element, style, title, subtitle, theme constants and callback fill the
     * slots in order.
     */
    public ComposableContentLambda(
            UiElement first,
            boolean enabled,
            TabItemStyle second,
            String third,
            String fourth,
            ThemeConstants fifth,
            UnaryFunction sixth,
            int changed
    ) {
        this.kind = 6;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changedBits = changed;
    }
}
