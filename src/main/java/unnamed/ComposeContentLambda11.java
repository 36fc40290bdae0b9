/*
 * Holds many small Compose UI bodies in one three-argument function, and invoke(receiver,
 * composer, changed) picks one of them by the variant field. The bodies range from animated
 * selection items and lists of registry components to menus, dialogs, camera gestures and a text
 * cursor. Each constructor sets variant and four captured objects in first to fourth, and the
 * chosen case casts those slots to the types it expects, so a constructor call and its case must
 * agree on slot order. Most bodies first fold the receiver's change state into the changed bits
 * and then decide whether to run or skip. They rebuild remembered callbacks only when those
 * callbacks' inputs changed, then emit layout nodes or call shared composables. Variant 13 returns
 * a modifier; the other bodies return Unit.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.compose.foundation.R;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.alertdialog.AlertDialogComposeUtil;
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.report.map.MapComposables;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda bodies sharing one class; {@link #variant} selects the body run by {@link #invoke}.
 */
public final class ComposeContentLambda11 implements Function3 {
    /**
     * Chooses the branch in invoke. Cases 0 to 11 and 13 run inline, while 12, 14 and 15 delegate
     * to private methods. Any other value, 16 and above or negative, falls to the confirm-dialog
     * default. The typed constructors fix it at 5, 6 or 4, and the generic constructor accepts any
     * int without checking it.
     */
    public final int variant;
    /**
     * The four slots first to fourth hold differently typed values for each variant. Every case
     * casts them on entry, so storing the wrong type for a variant fails with a ClassCastException
     * when invoke runs, not at construction.
     */
    public final Object first;
    /**
     * Variant 4 keeps its tap state here, and the rest of the variants use this slot for their
     * last captured value.
     */
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Builds the labeled-field-row body. Case 5 reads the label provider, content and click
     * handler from first, third and fourth, and takes its row scope from the receiver passed to
     * invoke.
     */
    public ComposeContentLambda11(Function2 labelProvider, FieldScope scope, Function3 content, Function0 onClick) {
        variant = 5;
        this.first = labelProvider;
        this.second = scope;
        this.third = content;
        this.fourth = onClick;
    }

    /**
     * Variant 12 wraps content in a Box whose graphics layer scales and fades by selection, with
     * click handling and semantics built from item, listener and description. Each animatable is
     * created once, when its slot is empty, with an initial value that depends on selected.
     * Example: unselected starts at alpha 1 and scale 1, and selected starts at alpha 0 and scale
     * 0.8. After that, selection changes reach the animatables only through the launched effects
     * below.
     */
    private final Object renderAnimatedContent(Object receiver, Object composerArg, Object changedArg) {
        ChoiceItem item = (ChoiceItem) this.first;
        ChoiceItem selectedItem = (ChoiceItem) this.second;
        ChoiceListener listener = (ChoiceListener) this.third;
        String description = (String) this.fourth;
        Function2 content = (Function2) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // If the caller left bits 1 and 2 unset (changed & 6 == 0), the content lambda is compared
        // with its stored instance; 4 marks it changed and 2 marks it unchanged. Example: changed
        // = 0 with a new lambda becomes changed = 4.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changedInstance(content) ? 4 : 2;
        }
        // Skipping is allowed only when changed & 0x13 equals 18 exactly: bit 0 clear and bits 1
        // and 4 set. Example: changed = 18 may skip, but changed = 19 (force bit set) or changed =
        // 4 (content changed) runs. Bit 0 is also handed separately to shouldExecute as the force
        // flag.
        boolean shouldRun = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            // selected is whatever areEqual reports for item against selectedItem; it is
            // recomputed on every run that executes.
            boolean selected = KotlinChecks.areEqual(item, selectedItem);
            AnimSpec alphaSpec = SharedComposables.motionSpec(MotionKind.FastEffects, impl);
            // The click action is rebuilt only when item or listener changed, or on first
            // composition when the slot still holds the EMPTY sentinel. Otherwise the stored
            // instance is reused, so onClick keeps its identity and the changed(onClick) check
            // below stays false.
            boolean clickChanged = impl.changed(item) | impl.changedInstance(listener);
            Object clickValue = impl.rememberedValue();
            EmptySlot empty = ComposerDefaults.EMPTY;
            if (clickChanged || clickValue == empty) {
                clickValue = new ChoiceClickAction(21, item, listener);
                impl.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            Object alphaValue = impl.rememberedValue();
            // There is no key here, only the empty-slot test, so the starting value is fixed at
            // first composition. A later change of selected does not recreate the animatable; it
            // only rebuilds and relaunches the effect below.
            if (alphaValue == empty) {
                alphaValue = AnimatableFactory.create(!selected ? 1.0F : 0.0F);
                impl.updateRememberedValue(alphaValue);
            }
            FloatAnimatable alpha = (FloatAnimatable) alphaValue;
            Boolean alphaKey = selected;
            // The alpha effect is rebuilt when the animatable, selected, the fast-effects spec or
            // onClick changes. The effect receives the animatable, the target selection, the spec
            // and the click action.
            boolean alphaChanged = impl.changedInstance(alpha) | impl.changed(selected) | impl.changedInstance(alphaSpec)
                    | impl.changed(onClick);
            Object alphaEffectValue = impl.rememberedValue();
            if (alphaChanged || alphaEffectValue == empty) {
                AlphaAnimationEffect alphaEffect = new AlphaAnimationEffect(alpha, selected, alphaSpec, onClick, null, 5);
                impl.updateRememberedValue(alphaEffect);
                alphaEffectValue = alphaEffect;
            }
            // launchedEffect receives selected as its key alongside the remembered effect block.
            Effects.launchedEffect(impl, (Function2) alphaEffectValue, alphaKey);
            AnimationValueHolder alphaState = alpha.state;
            AnimSpec scaleSpec = SharedComposables.motionSpec(MotionKind.FastSpatial, impl);
            Object scaleValue = impl.rememberedValue();
            if (scaleValue == empty) {
                scaleValue = AnimatableFactory.create(!selected ? 1.0F : 0.8F);
                impl.updateRememberedValue(scaleValue);
            }
            FloatAnimatable scale = (FloatAnimatable) scaleValue;
            Boolean scaleKey = selected;
            // The scale effect uses the same key pattern as alpha but without the click action,
            // and it is launched with selected as its key.
            boolean scaleChanged = impl.changedInstance(scale) | impl.changed(selected) | impl.changedInstance(scaleSpec);
            Object scaleEffectValue = impl.rememberedValue();
            if (scaleChanged || scaleEffectValue == empty) {
                scaleEffectValue = new ScaleAnimationEffect(scale, selected, scaleSpec, null, 12);
                impl.updateRememberedValue(scaleEffectValue);
            }
            Effects.launchedEffect(impl, (Function2) scaleEffectValue, scaleKey);
            AnimationValueHolder scaleState = scale.state;
            // Both axes read the same scale animatable, so X and Y stay equal. Alpha comes from
            // the separate alpha animatable read just after.
            float scaleX = ((Number) scaleState.value.getValue()).floatValue();
            float scaleY = ((Number) scaleState.value.getValue()).floatValue();
            float alphaAmount = ((Number) alphaState.value.getValue()).floatValue();
            // The layer is applied to the plain empty modifier, so this Box takes no modifier from
            // outside, only the layer and the semantics added next.
            UiModifier layerModifier = GraphicsLayers.graphicsLayer(EmptyModifier.INSTANCE, scaleX, scaleY, alphaAmount,
                    0.0F, 0.0F, null, false, 1048568);
            // Semantics are rebuilt when selected, item or description changes; listener is not
            // part of this block.
            boolean semanticsChanged = impl.changed(selected) | impl.changed(item) | impl.changed(description);
            Object semanticsValue = impl.rememberedValue();
            if (semanticsChanged || semanticsValue == empty) {
                semanticsValue = new ChoiceSemantics(selected, description, item, 4);
                impl.updateRememberedValue(semanticsValue);
            }
            UiModifier semanticModifier = SemanticsModifiers.semantics(layerModifier, false, (Function1) semanticsValue);
            // Emits a Box node. It starts a reusable node, creates one while inserting (first
            // composition) and otherwise reuses the existing one. It then sets measure policy,
            // locals, key hash and modifier before the children are composed.
            BoxPolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false);
            // Long.hashCode folds the 64-bit compound key into an int by XOR-ing its upper and
            // lower halves. Example: 0x100000001L gives 1 ^ 1 = 0.
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            LocalsMap locals = impl.currentCompositionLocalMap();
            UiModifier materialized = ComposeHelpers.materializeModifier(impl, semanticModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(NodeFactories.LAYOUT_NODE);
            } else {
                impl.useNode();
            }
            NodeUpdater.set(impl, NodeProperties.MEASURE_POLICY, boxPolicy);
            NodeUpdater.set(impl, NodeProperties.LOCALS, locals);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(impl, NodeProperties.KEY_HASH, keyHashValue);
            NodeUpdater.updateKeyHash(impl);
            NodeUpdater.set(impl, NodeProperties.MODIFIER, materialized);
            // Only the content's own bits (0xe) are forwarded, so its change state travels with
            // it. Unlike variants 1 and 6, no separate endGroup(true) follows this call.
            ContentSlots.invokeAndEnd(changed & 0xe, content, impl, true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 14 renders the children of node, looked up by id in registry.components, and all of
     * them share one holder built from the item scope. An id with no registered component yields
     * only an empty group and is skipped. A null element list yields a single empty group and
     * nothing else.
     */
    private final Object renderItemList(Object receiver, Object composerArg, Object changedArg) {
        Sendable node = (Sendable) this.first;
        ComponentRegistry registry = (ComponentRegistry) this.second;
        RecordDetailSubscriber selection = (RecordDetailSubscriber) this.third;
        ComponentListener listener = (ComponentListener) this.fourth;
        ItemScope scope = (ItemScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Bit 3 chooses how the scope is compared: changed when it is clear, changedInstance when
        // it is set. Either way 4 (changed) or 2 (unchanged) is ORed in. Example: changed = 8 uses
        // changedInstance and becomes 12 or 10.
        if ((changed & 6) == 0) {
            changed |= ((changed & 8) == 0 ? ((ComposerImpl) composer).changed(scope)
                    : ((ComposerImpl) composer).changedInstance(scope)) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            // A new holder is built on every run that executes and is passed to each child in the
            // loop.
            MultiTypeHolder holder = new MultiTypeHolder(scope, null, 6);
            Iterable childIds = node.elements;
            // The null and non-null branches open groups with different keys, so switching between
            // having and not having elements does not reuse the other branch's slots.
            if (childIds == null) {
                impl.startReplaceGroup(-1088457168);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(-1088457167);
                impl.startReplaceGroup(-1559131596);
                // Children render in the iteration order of the element list. A repeated id is
                // looked up again and rendered again.
                for (String id : (Iterable<String>) childIds) {
                    Sendable child = (Sendable) registry.components.get(id);
                    if (child == null) {
                        // Each id gets its own replace group, with one key for missing and another
                        // for present components, so a component appearing or disappearing changes
                        // only that entry's group.
                        impl.startReplaceGroup(-1657498813);
                        impl.endGroup(false);
                        continue;
                    }
                    impl.startReplaceGroup(-1657498812);
                    // Only the currently selected child receives the listener.
                    ComponentListener childListener = KotlinChecks.areEqual(selection.selectedId, id) ? listener : null;
                    ComponentRegistryCompanion registryCompanion = ComponentRegistry.Companion;
                    SendableCompanion sendableCompanion = Sendable.Companion;
                    // The child is rendered with the whole registry, the shared holder and either
                    // the listener or null. The two ints are passed through as fixed flag values.
                    ComponentRenderer.renderComponent(registry, child, holder, childListener, impl, 576, 0);
                    impl.endGroup(false);
                }
                // These two calls close the loop group and then the non-null branch group, in the
                // reverse order they were opened.
                impl.endGroup(false);
                impl.endGroup(false);
            }
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 15 shows an alert dialog whose text is the error's message, or an empty string when
     * the message is null. Its single action is remembered from dismiss, properties, the
     * error-handling actions and context.
     */
    private final Object showErrorDialog(Object receiver, Object composerArg, Object changedArg) {
        ApiException error = (ApiException) this.first;
        AsyncProperties properties = (AsyncProperties) this.second;
        ErrorHandlingActions actions = (ErrorHandlingActions) this.third;
        Context context = (Context) this.fourth;
        Function0 dismiss = (Function0) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 6) == 0) {
            // The dismiss callback's change state is computed here only when the caller left bits
            // 1 and 2 unset.
            changed |= ((ComposerImpl) composer).changedInstance(dismiss) ? 4 : 2;
        }
        boolean disabled = false;
        boolean shouldRun = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            AlertDialogComposeUtil dialogUtil = AlertDialogComposeUtil.INSTANCE;
            String message = error.getMessage();
            String text = message == null ? "" : message;
            // Reuses the bits computed above instead of comparing dismiss again: the flag is true
            // only when bits 1 to 3 equal 4. Example: changed = 4 gives true, while changed = 2
            // gives false, so only properties, actions or context can then force a rebuild.
            boolean dismissChanged = (changed & 0xe) == 4 ? true : disabled;
            boolean inputsChanged = impl.changedInstance(properties) | dismissChanged | impl.changedInstance(actions)
                    | impl.changedInstance(context);
            Object actionValue = impl.rememberedValue();
            if (inputsChanged || actionValue == ComposerDefaults.EMPTY) {
                AppCommandCommunicator action = new AppCommandCommunicator(dismiss, properties, actions, context, 17);
                impl.updateRememberedValue(action);
                actionValue = action;
            }
            // The message text is read fresh on every run, and only the action is remembered
            // across runs. The two trailing ints are passed through unchanged.
            dialogUtil.showDialog(text, null, (Function0) actionValue, null, null, null, null, impl, 100663344, 248);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the four slots and some shared constants once, then switches on variant. receiver is
     * the lambda's first argument, and depending on the variant it is a scope, a content lambda, a
     * boolean, a modifier or a callback. Variants 2, 6, 7, 9, 10 and 11 never read it. composerArg
     * is cast to ComposerImpl. changedArg is an Integer of change bits, which variants 0 and 13
     * never read.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int variant = this.variant;
        // These shared locals serve several cases. modifier starts as the empty modifier, and case
        // 13 returns it unchanged when no cursor is drawn.
        NodeFactory nodeFactory = NodeFactories.LAYOUT_NODE;
        UiModifier modifier = EmptyModifier.INSTANCE;
        EmptySlot empty = ComposerDefaults.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Fixed true and false values used by the ternaries below. For example, (changed & 0x13)
        // == 18 ? false : enabled is the same skip test the other cases write as != 18.
        boolean enabled = true;
        boolean disabled = false;
        switch (variant) {
            // Variant 0 sets up a subcompose layout. first is an optional prefetch state, second
            // the base modifier, third the measure policy, and fourth an observed state read
            // through StateReader when building item content. No change bits are read, so every
            // call runs the whole body.
            case 0:
                {
                    PrefetchState prefetchState = (PrefetchState) first;
                    UiModifier layoutModifier = (UiModifier) second;
                    LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) third;
                    ObservedState itemProviderState = (ObservedState) fourth;
                    SaveableHolder saveableHolder = (SaveableHolder) receiver;
                    Composer composer = (Composer) composerArg;
                    ComposerImpl impl = (ComposerImpl) composer;
                    // The item content factory and the subcompose state are created only while
                    // their slots are empty, at first composition. Later calls reuse them whatever
                    // receiver and fourth hold.
                    Object factoryValue = impl.rememberedValue();
                    if (factoryValue == empty) {
                        factoryValue = new ItemContentFactory(saveableHolder, new StateReader(itemProviderState, 10));
                        impl.updateRememberedValue(factoryValue);
                    }
                    ItemContentFactory factory = (ItemContentFactory) factoryValue;
                    Object stateValue = impl.rememberedValue();
                    if (stateValue == empty) {
                        stateValue = new SubcomposeState(new ItemReusePolicy(factory));
                        impl.updateRememberedValue(stateValue);
                    }
                    SubcomposeState subcomposeState = (SubcomposeState) stateValue;
                    // Only with a prefetch state does this branch choose a runner and register a
                    // disposable effect. Without one, an empty group with a different key keeps
                    // the slot layout consistent between the two cases.
                    if (prefetchState != null) {
                        impl.startReplaceGroup(1743490539);
                        impl.startReplaceGroup(887527095);
                        String fingerprint = Build.FINGERPRINT;
                        PrefetchRunner runner;
                        // Under Robolectric a plain runner is remembered instead of the view-bound one.
                        if (fingerprint != null && fingerprint.equals("robolectric")) {
                            impl.startReplaceGroup(1345548711);
                            Object runnerValue = impl.rememberedValue();
                            if (runnerValue == empty) {
                                runnerValue = new NoOpPrefetchRunner();
                                impl.updateRememberedValue(runnerValue);
                            }
                            runner = (NoOpPrefetchRunner) runnerValue;
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(1345729441);
                            // The runner is cached as a tag on the current View under
                            // compose_prefetch_scheduler. The first lookup on a view creates a
                            // ViewPrefetchRunner and stores it there, and later lookups on that
                            // view return the same object. A tag of any other type counts as
                            // absent and is overwritten.
                            View view = (View) impl.consume(AndroidLocals.LOCAL_VIEW);
                            // A different View instance triggers the tag lookup again, so the
                            // runner follows the view the composition is attached to.
                            boolean viewChanged = impl.changed(view);
                            Object runnerValue = impl.rememberedValue();
                            if (viewChanged || runnerValue == empty) {
                                Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                                if (tag instanceof PrefetchRunner) {
                                    runnerValue = (PrefetchRunner) tag;
                                } else {
                                    runnerValue = null;
                                }
                                if (runnerValue == null) {
                                    ViewPrefetchRunner viewRunner = new ViewPrefetchRunner(view);
                                    view.setTag(R.id.compose_prefetch_scheduler, viewRunner);
                                    runnerValue = viewRunner;
                                }
                                impl.updateRememberedValue(runnerValue);
                            }
                            runner = (PrefetchRunner) runnerValue;
                            impl.endGroup(false);
                        }
                        impl.endGroup(false);
                        // keys holds the same four values compared just below. The effect object
                        // is rebuilt when any of them changes, and disposableEffect receives both
                        // the keys and the effect.
                        Object[] keys = {prefetchState, factory, subcomposeState, runner};
                        boolean keysChanged = impl.changed(prefetchState) | impl.changedInstance(factory)
                                | impl.changedInstance(subcomposeState) | impl.changedInstance(runner);
                        Object effectValue = impl.rememberedValue();
                        if (keysChanged || effectValue == empty) {
                            PrefetchEffect effect = new PrefetchEffect(prefetchState, factory, subcomposeState, runner, 16);
                            impl.updateRememberedValue(effect);
                            effectValue = effect;
                        }
                        Effects.disposableEffect(keys, (Function1) effectValue, impl);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceGroup(1744076749);
                        impl.endGroup(false);
                    }
                    int stableFlag = PrefetchModifiers.$stable;
                    // The prefetch modifier element is chained after the caller's modifier only
                    // when a prefetch state exists. The null check keeps the base modifier if then
                    // returns null.
                    if (prefetchState != null) {
                        UiModifier withPrefetch = layoutModifier.then(new PrefetchModifierElement(prefetchState));
                        if (withPrefetch != null) {
                            layoutModifier = withPrefetch;
                        }
                    }
                    // The measure block pairs the factory with the measure policy and is rebuilt
                    // only when either changes. Otherwise the stored block is handed to
                    // subcomposeLayout again.
                    boolean measureChanged = impl.changed(factory) | impl.changed(measurePolicy);
                    Object measureValue = impl.rememberedValue();
                    if (measureChanged || measureValue == empty) {
                        measureValue = new MeasureBlock(8, factory, measurePolicy);
                        impl.updateRememberedValue(measureValue);
                    }
                    SubcomposeLayouts.subcomposeLayout(subcomposeState, layoutModifier, (Function2) measureValue, impl, 8);
                    return unit;
                }
            // Variant 1 draws the swipe-action row for a managed user. first is a Context, second
            // the view model, third the user, and fourth an int state that picks the status label.
            // The receiver is the swipe scope, which both actions capture.
            case 1:
                {
                    Context context = (Context) first;
                    ManageUsersViewModel viewModel = (ManageUsersViewModel) second;
                    ManagedUser user = (ManagedUser) third;
                    IntValueState statusState = (IntValueState) fourth;
                    SwipeActionScope swipeScope = (SwipeActionScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Same bit 3 rule as in the item list: changed or changedInstance on the swipe
                    // scope, then 4 or 2 is ORed in.
                    if ((changed & 6) == 0) {
                        changed |= ((changed & 8) == 0 ? ((ComposerImpl) composer).changed(swipeScope)
                                : ((ComposerImpl) composer).changedInstance(swipeScope)) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        // The row fills the available height over a resource-colored rectangle
                        // background. It holds two vertically aligned, clickable labels, the
                        // status label first and then the delete label.
                        UiModifier rowModifier = ComposeStyles.background(SizeModifiers.FILL_HEIGHT,
                                ModifierUtils.colorResource(com.zoho.creator.app.R.color.swipe_view_swipe_options_bg_color, impl),
                                Shapes.RECTANGLE);
                        RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.HORIZONTAL_DEFAULT, Alignments.ROW_VERTICAL, impl, 0);
                        int keyHash = Long.hashCode(impl.compoundKeyHash);
                        LocalsMap locals = impl.currentCompositionLocalMap();
                        UiModifier materialized = ComposeHelpers.materializeModifier(impl, rowModifier);
                        impl.startReusableNode();
                        if (impl.inserting) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        NodeUpdater.set(impl, NodeProperties.MEASURE_POLICY, rowPolicy);
                        NodeUpdater.set(impl, NodeProperties.LOCALS, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(impl, NodeProperties.KEY_HASH, keyHashValue);
                        NodeUpdater.updateKeyHash(impl);
                        NodeUpdater.set(impl, NodeProperties.MODIFIER, materialized);
                        String statusLabel;
                        // A status value of exactly 1 shows the deactivate label, and any other
                        // value, including 0, shows activate. Each branch uses its own group key.
                        if (((Number) statusState.getValue()).intValue() == 1) {
                            impl.startReplaceGroup(2114302429);
                            statusLabel = StringResources.stringResource(com.zoho.creator.app.R.string.manageusers_screen_label_deactivate, impl);
                        } else {
                            impl.startReplaceGroup(2114304539);
                            statusLabel = StringResources.stringResource(com.zoho.creator.app.R.string.manageusers_screen_label_activate, impl);
                        }
                        impl.endGroup(false);
                        UiModifier labelPadding = ModifierUtils.paddingSymmetric(modifier, 20.0F, 0.0F, 2);
                        VerticalAlignment itemAlignment = Alignments.ITEM_VERTICAL;
                        UiModifier statusModifier = RowScopeModifiers.align(itemAlignment, labelPadding);
                        boolean capturedChanged = impl.changedInstance(context) | impl.changedInstance(viewModel)
                                | impl.changedInstance(user);
                        // Reuses the scope's change bits. If bits 1 to 3 equal 4, the scope counts
                        // as changed with no further comparison. Otherwise, with bit 3 set,
                        // changedInstance decides; with bit 3 clear it counts as unchanged.
                        // Example: changed = 2 with the same context, view model and user reuses
                        // the stored action.
                        int scopeBits = changed & 0xe;
                        boolean statusChanged = capturedChanged
                                | (scopeBits == 4 || (changed & 8) != 0 && impl.changedInstance(swipeScope));
                        Object statusAction = impl.rememberedValue();
                        if (statusChanged || statusAction == empty) {
                            // The last argument of UserSwipeAction selects the behavior: 0 for the
                            // status label here and 1 for the delete label below. Both capture the
                            // same context, view model, user and scope.
                            statusAction = new UserSwipeAction(context, viewModel, user, swipeScope, 0);
                            impl.updateRememberedValue(statusAction);
                        }
                        TextComposables.text(statusLabel, ClickModifiers.clickable(15, (Function0) statusAction, statusModifier, null, false),
                                ModifierUtils.colorResource(com.zoho.creator.app.R.color.dashboard_manage_users_swipe_item_text_color, impl),
                                TextUnits.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24576, 0,
                                262120);
                        // The delete label is resource-based and, unlike the status label, does
                        // not depend on the status state.
                        String deleteLabel = StringResources.stringResource(com.zoho.creator.app.R.string.manageusers_screen_label_delete, impl);
                        UiModifier deleteModifier = RowScopeModifiers.align(itemAlignment, ModifierUtils.paddingSymmetric(modifier, 20.0F, 0.0F, 2));
                        boolean deleteChanged = impl.changedInstance(context) | impl.changedInstance(viewModel) | impl.changedInstance(user)
                                | (scopeBits == 4 || (changed & 8) != 0 && impl.changedInstance(swipeScope));
                        Object deleteAction = impl.rememberedValue();
                        if (deleteChanged || deleteAction == empty) {
                            UserSwipeAction action = new UserSwipeAction(context, viewModel, user, swipeScope, 1);
                            impl.updateRememberedValue(action);
                            deleteAction = action;
                        }
                        TextComposables.text(deleteLabel, ClickModifiers.clickable(15, (Function0) deleteAction, deleteModifier, null, false),
                                ModifierUtils.colorResource(com.zoho.creator.app.R.color.dashboard_manage_users_swipe_item_text_color, impl),
                                TextUnits.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 24576, 0,
                                262120);
                        // Closes the row node opened by startReusableNode, after both labels have
                        // been emitted inside it.
                        impl.endGroup(true);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 2 lists calendar view types as menu items. first is the list of types,
            // second the selection callback, third the theme, and fourth a menu state captured by
            // each select action. Only bits 0 and 4 decide skipping.
            case 2:
                {
                    ArrayList viewTypes = (ArrayList) first;
                    Function1 onSelect = (Function1) second;
                    AppTheme theme = (AppTheme) third;
                    ObservedState menuState = (ObservedState) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Example: changed = 16 gives 0x11 & 16 = 16, so shouldRun is false and the
                    // group may skip, while changed = 0 or 17 runs the loop.
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        int index = 0;
                        for (Object element : viewTypes) {
                            int nextIndex = index + 1;
                            // index becomes negative only after int overflow on a very long list.
                            // That case is reported through throwIndexOverflow, followed by throw
                            // null.
                            if (index < 0) {
                                CollectionChecks.throwIndexOverflow();
                                throw null;
                            }
                            CalendarViewType viewType = (CalendarViewType) element;
                            int[] switchMap = CalendarMenuMappings.$SwitchMap$unnamed$CalendarViewType;
                            String label;
                            // The switch map turns an enum ordinal into 1, 2 or 3, selecting the
                            // month, week or day label. Any other mapped value throws here, so the
                            // icon switch below only ever sees those three.
                            switch (switchMap[viewType.ordinal()]) {
                                case 1:
                                    impl.startReplaceGroup(-397992394);
                                    label = StringResources.stringResource(com.zoho.creator.ui.report.calendarreport.R.string.calendar_label_month,
                                            impl);
                                    impl.endGroup(false);
                                    break;
                                case 2:
                                    impl.startReplaceGroup(-397988619);
                                    label = StringResources.stringResource(com.zoho.creator.ui.report.calendarreport.R.string.calendar_label_week,
                                            impl);
                                    impl.endGroup(false);
                                    break;
                                case 3:
                                    impl.startReplaceGroup(-397984908);
                                    label = StringResources.stringResource(com.zoho.creator.ui.report.calendarreport.R.string.calendar_label_day,
                                            impl);
                                    impl.endGroup(false);
                                    break;
                                default:
                                    throw ComposeErrors.unexpectedBranch(impl, -397995267, false);
                            }
                            int iconRes;
                            switch (switchMap[viewType.ordinal()]) {
                                case 1:
                                    iconRes = com.zoho.creator.ui.report.calendarreport.R.drawable.calendar_month_icon;
                                    break;
                                case 2:
                                    iconRes = com.zoho.creator.ui.report.calendarreport.R.drawable.calendar_week_icon;
                                    break;
                                case 3:
                                    iconRes = com.zoho.creator.ui.report.calendarreport.R.drawable.calendar_day_icon;
                                    break;
                                default:
                                    WhenChecks.noBranchMatched();
                                    return null;
                            }
                            // Label and icon are wrapped as composable content through
                            // ComposableLambdas.remember with fixed keys. The label text and theme
                            // are captured into the label content.
                            ComposableContent labelContent = ComposableLambdas.remember(568487705, new MenuLabelContent(label, theme), impl);
                            // The select action is rebuilt when onSelect or the view type's
                            // ordinal changes, and it captures the type and the menu state.
                            boolean selectChanged = impl.changed(onSelect) | impl.changed(viewType.ordinal());
                            Object selectAction = impl.rememberedValue();
                            if (selectChanged || selectAction == empty) {
                                selectAction = new ViewTypeSelectAction(onSelect, viewType, menuState, 11);
                                impl.updateRememberedValue(selectAction);
                            }
                            MenuComposables.menuItem(labelContent, (Function0) selectAction, null,
                                    ComposableLambdas.remember(-1166283491, new MenuIconContent(iconRes, 0, theme), impl),
                                    false, null, new PaddingInsets(16.0F, 8.0F, 16.0F, 8.0F), impl, 12607494, 364);
                            // Divider between entries, none after the last one.
                            if (index < viewTypes.size() - 1) {
                                impl.startReplaceGroup(549034907);
                                // The divider spans the full width with 16 padding on its first
                                // side, and it is drawn in the theme's outline line color.
                                UiModifier dividerModifier = ModifierUtils.paddingSides(SizeModifiers.fillMaxWidth(modifier, 1.0F), 16.0F, 0.0F, 0.0F, 0.0F, 14);
                                Dividers.horizontalDivider(1.0F, 54, 0, ComposeStyles.toColor(((ColorSet) theme.palette.lineColors).outline), impl,
                                        dividerModifier);
                                impl.endGroup(false);
                            } else {
                                impl.startReplaceGroup(549432761);
                                impl.endGroup(false);
                            }
                            index = nextIndex;
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 3 decorates a text field. first is the padding given to
            // ModifierUtils.padding, second the editor value, third the colors, and fourth the
            // hint style. The receiver is the inner field content. A padded Box shows the hint
            // text only while the field is empty, then composes the inner field in the same Box.
            case 3:
                {
                    ComponentListener padding = (ComponentListener) first;
                    EditorValue textValue = (EditorValue) second;
                    AppColors colors = (AppColors) third;
                    TextStyleSpec hintStyle = (TextStyleSpec) fourth;
                    Function2 innerField = (Function2) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 6) == 0) {
                        // The inner field's lambda is compared by instance when the caller left
                        // bits 1 and 2 unset.
                        changed |= ((ComposerImpl) composer).changedInstance(innerField) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        UiModifier paddedModifier = ModifierUtils.padding(modifier, padding);
                        BoxPolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false);
                        int keyHash = Long.hashCode(impl.compoundKeyHash);
                        LocalsMap locals = impl.currentCompositionLocalMap();
                        UiModifier materialized = ComposeHelpers.materializeModifier(impl, paddedModifier);
                        impl.startReusableNode();
                        if (impl.inserting) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        NodeUpdater.set(impl, NodeProperties.MEASURE_POLICY, boxPolicy);
                        NodeUpdater.set(impl, NodeProperties.LOCALS, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(impl, NodeProperties.KEY_HASH, keyHashValue);
                        NodeUpdater.updateKeyHash(impl);
                        NodeUpdater.set(impl, NodeProperties.MODIFIER, materialized);
                        // Hint is shown only while the comment text is empty.
                        if (textValue.annotatedText.text.length() == 0) {
                            impl.startReplaceGroup(-26548981);
                            TextComposables.text(StringResources.stringResource(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_commenttypehint,
                                    impl), null, colors.hint, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, impl,
                                    0, 0, 131066);
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(-26277018);
                            impl.endGroup(false);
                        }
                        // The inner field is composed after the hint inside the same Box node, and
                        // its own bits (0xe) are forwarded with it.
                        ContentSlots.invokeAndEnd(changed & 0xe, innerField, impl, true);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 4 shows the camera preview. first is the activity, second and third the
            // zoom-start and zoom states, and fourth the tap state. The receiver is the preview
            // modifier. Three pointer-input layers are stacked in the order zoom, activity, tap,
            // each keyed on Unit.
            case 4:
                {
                    ComposeCameraActivity activity = (ComposeCameraActivity) first;
                    ObservedState tapState = (ObservedState) fourth;
                    ObservedState zoomStartState = (ObservedState) second;
                    ObservedState zoomState = (ObservedState) third;
                    UiModifier previewModifier = (UiModifier) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    int stableFlag = ComposeCameraActivity.$stable;
                    if ((changed & 6) == 0) {
                        // The preview modifier is compared with changed, and the result is ORed in
                        // as 4 or 2 when the caller left bits 1 and 2 unset.
                        changed |= ((ComposerImpl) composer).changed(previewModifier) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        CameraSession controller = activity.controller;
                        // The activity's controller must be set before this body runs. Otherwise
                        // throwUninitialized is called with the property name and the body ends
                        // with throw null.
                        if (controller == null) {
                            KotlinChecks.throwUninitialized("controller");
                            throw null;
                        }
                        Object zoomHandler = impl.rememberedValue();
                        // The zoom handler has no keys and is created once. The other two handlers
                        // are rebuilt whenever the activity instance changes.
                        if (zoomHandler == empty) {
                            zoomHandler = new ZoomGestureHandler(zoomStartState, zoomState, 0);
                            impl.updateRememberedValue(zoomHandler);
                        }
                        UiModifier zoomModifier = PointerModifiers.pointerInput(previewModifier, unit, (PointerInputEventHandler) zoomHandler);
                        boolean activityChanged = impl.changedInstance(activity);
                        Object activityHandler = impl.rememberedValue();
                        if (activityChanged || activityHandler == empty) {
                            activityHandler = new ActivityGestureHandler(activity, 1);
                            impl.updateRememberedValue(activityHandler);
                        }
                        UiModifier activityModifier = PointerModifiers.pointerInput(zoomModifier, unit, (PointerInputEventHandler) activityHandler);
                        boolean tapActivityChanged = impl.changedInstance(activity);
                        Object tapHandler = impl.rememberedValue();
                        if (tapActivityChanged || tapHandler == empty) {
                            tapHandler = new TapGestureHandler(2, activity, tapState);
                            impl.updateRememberedValue(tapHandler);
                        }
                        // The preview receives the controller and the modifier that carries all
                        // three gesture layers.
                        ComposeHelpers.cameraPreview(controller, PointerModifiers.pointerInput(activityModifier, unit, (PointerInputEventHandler) tapHandler), impl, 8);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 5 reads the label by invoking labelProvider with the composer and flags 0,
            // then hands label, true, the row scope, content and onClick to the default renderer.
            case 5:
                {
                    Function2 labelProvider = (Function2) first;
                    Function3 content = (Function3) third;
                    Function0 onClick = (Function0) fourth;
                    FieldRowScope rowScope = (FieldRowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 6) == 0) {
                        // The row scope is compared with changed, and 4 or 2 is ORed in when the
                        // caller left bits 1 and 2 unset.
                        changed |= ((ComposerImpl) composer).changed(rowScope) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : enabled;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        String label = (String) labelProvider.invoke(impl, 0);
                        // The label is requested on every run that executes, so a provider
                        // returning a blank string reaches illegalArgument with the message below.
                        if (TextChecks.isBlank(label)) {
                            ArgumentChecks.illegalArgument("Label must not be blank");
                        }
                        // changed << 9 & 0x1c00 moves the row scope's bits 1 to 3 to bits 10 to 12
                        // for the renderer. Example: changed = 4 becomes 2048 (0x800).
                        LabeledFieldRenderer.DEFAULT.render(label, Boolean.TRUE, rowScope, content, onClick, impl, changed << 9 & 0x1c00);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 6 builds the map-type panel. first is a visibility toggle, second the theme,
            // third the selection callback, and fourth an int state holding the current type. A
            // column holds three options separated by spacers of height 4.
            case 6:
                {
                    ToggleState visibility = (ToggleState) first;
                    AppTheme theme = (AppTheme) second;
                    Function1 onTypeSelected = (Function1) third;
                    IntValueState mapTypeState = (IntValueState) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        // visible decides only whether the remembered transform is applied through
                        // conditional. The panel is composed either way, sized to its maximum
                        // intrinsic width, with a rounded-12 background and 4 padding on all
                        // sides.
                        boolean visible = (Boolean) visibility.state.getValue();
                        UiModifier widthModifier = IntrinsicModifiers.width(modifier, IntrinsicSizeKind.Max);
                        Object transform = impl.rememberedValue();
                        if (transform == empty) {
                            transform = new ModifierTransform(10);
                            impl.updateRememberedValue(transform);
                        }
                        UiModifier panelModifier = ModifierUtils.paddingAll(ComposeStyles.background(ComposeExtensionsKt.conditional(widthModifier, visible, (Function1) transform),
                                ComposeStyles.toColor(((ColorSet) theme.palette.containerColors).background), CornerShapes.rounded(12.0F)), 4.0F);
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.VERTICAL_DEFAULT, Alignments.COLUMN_HORIZONTAL, impl, 0);
                        int keyHash = Long.hashCode(impl.compoundKeyHash);
                        LocalsMap locals = impl.currentCompositionLocalMap();
                        UiModifier materialized = ComposeHelpers.materializeModifier(impl, panelModifier);
                        impl.startReusableNode();
                        if (impl.inserting) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        NodeUpdater.set(impl, NodeProperties.MEASURE_POLICY, columnPolicy);
                        NodeUpdater.set(impl, NodeProperties.LOCALS, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(impl, NodeProperties.KEY_HASH, keyHashValue);
                        NodeUpdater.updateKeyHash(impl);
                        NodeUpdater.set(impl, NodeProperties.MODIFIER, materialized);
                        int standardIcon = com.zoho.creator.ui.report.map.R.drawable.map_type_standard;
                        String standardLabel = StringResources.stringResource(com.zoho.creator.ui.report.map.R.string.map_type_label_standard, impl);
                        // Selection is an exact match: 100 for standard, 101 for satellite and 103
                        // for terrain. Any other value leaves all three options unselected.
                        boolean standardSelected = ((Number) mapTypeState.getValue()).intValue() == 100;
                        boolean standardChanged = impl.changed(onTypeSelected);
                        Object standardAction = impl.rememberedValue();
                        if (standardChanged || standardAction == empty) {
                            // MapTypeSelection gets 10, 11 or 12 as its first argument for the
                            // three options, and they share the same callback. Each action is
                            // rebuilt only when onTypeSelected changes.
                            standardAction = new MapTypeSelection(10, onTypeSelected);
                            impl.updateRememberedValue(standardAction);
                        }
                        MapComposables.mapTypeOption(standardIcon, standardLabel, standardSelected, (Function0) standardAction, impl, 0);
                        Spacers.spacer(impl, SizeModifiers.height(modifier, 4.0F));
                        int satelliteIcon = com.zoho.creator.ui.report.map.R.drawable.map_type_satellite;
                        String satelliteLabel = StringResources.stringResource(com.zoho.creator.ui.report.map.R.string.map_type_label_satellite, impl);
                        boolean satelliteSelected = ((Number) mapTypeState.getValue()).intValue() == 101;
                        boolean satelliteChanged = impl.changed(onTypeSelected);
                        Object satelliteAction = impl.rememberedValue();
                        if (satelliteChanged || satelliteAction == empty) {
                            satelliteAction = new MapTypeSelection(11, onTypeSelected);
                            impl.updateRememberedValue(satelliteAction);
                        }
                        MapComposables.mapTypeOption(satelliteIcon, satelliteLabel, satelliteSelected, (Function0) satelliteAction, impl, 0);
                        Spacers.spacer(impl, SizeModifiers.height(modifier, 4.0F));
                        int terrainIcon = com.zoho.creator.ui.report.map.R.drawable.may_type_terrain;
                        String terrainLabel = StringResources.stringResource(com.zoho.creator.ui.report.map.R.string.map_type_label_terrain, impl);
                        boolean terrainSelected = ((Number) mapTypeState.getValue()).intValue() == 103;
                        boolean terrainChanged = impl.changed(onTypeSelected);
                        Object terrainAction = impl.rememberedValue();
                        if (terrainChanged || terrainAction == empty) {
                            terrainAction = new MapTypeSelection(12, onTypeSelected);
                            impl.updateRememberedValue(terrainAction);
                        }
                        MapComposables.mapTypeOption(terrainIcon, terrainLabel, terrainSelected, (Function0) terrainAction, impl, 0);
                        // Closes the column node after the third option, so all three options and
                        // both spacers are its children.
                        impl.endGroup(true);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 7 is the image picker sheet. It shows two option rows, Take Photo and Choose
            // from Gallery, with a 0.5-thick divider between them. Each action captures its own
            // callback, the picker state and the sheet state, with index 0 for the photo row and 1
            // for the gallery row.
            case 7:
                {
                    Function1 onTakePhoto = (Function1) first;
                    ImagePickerState pickerState = (ImagePickerState) second;
                    Function1 onPickGallery = (Function1) third;
                    ObservedState sheetState = (ObservedState) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        ComposableContent cameraIcon = ComposeStyles.TAKE_PHOTO_ICON;
                        // The photo action is rebuilt when onTakePhoto or the picker state
                        // changes, and the gallery action below follows the same rule with
                        // onPickGallery.
                        boolean photoChanged = impl.changed(onTakePhoto) | impl.changedInstance(pickerState);
                        Object photoAction = impl.rememberedValue();
                        if (photoChanged || photoAction == empty) {
                            photoAction = new PickerOptionAction(onTakePhoto, pickerState, sheetState, 0);
                            impl.updateRememberedValue(photoAction);
                        }
                        PickerSheet.optionRow("Take Photo", cameraIcon, (Function0) photoAction, impl, 54);
                        Dividers.horizontalDivider(0.5F, 432, 1, PickerSheet.DIVIDER_COLOR, impl, null);
                        ComposableContent galleryIcon = ComposeStyles.GALLERY_ICON;
                        boolean galleryChanged = impl.changed(onPickGallery) | impl.changedInstance(pickerState);
                        Object galleryAction = impl.rememberedValue();
                        if (galleryChanged || galleryAction == empty) {
                            galleryAction = new PickerOptionAction(onPickGallery, pickerState, sheetState, 1);
                            impl.updateRememberedValue(galleryAction);
                        }
                        PickerSheet.optionRow("Choose from Gallery", galleryIcon, (Function0) galleryAction, impl, 54);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 8 forwards the option, the selection's selected ids, colors, trailing
            // content and the boolean receiver to optionContent.
            case 8:
                {
                    OptionItem option = (OptionItem) first;
                    SelectionModel selection = (SelectionModel) second;
                    AppColors colors = (AppColors) third;
                    Function2 trailing = (Function2) fourth;
                    boolean checked = (Boolean) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 6) == 0) {
                        // The checked flag is compared as a value, and 4 or 2 is ORed in when the
                        // caller left bits 1 and 2 unset.
                        changed |= ((ComposerImpl) composer).changed(checked) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : enabled;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        // changed << 15 & 0x70000 moves the checked flag's bits 1 to 3 to bits 16
                        // to 18. Example: changed = 4 becomes 0x20000.
                        OptionComposables.optionContent(option, selection.selectedIds, colors, trailing, checked, impl, changed << 15 & 0x70000);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 9 draws the selection control for one option. first is the selection, second
            // the option, third the colors, and fourth the handler, and only bits 0 and 4 decide
            // skipping.
            case 9:
                {
                    SelectionModel selection = (SelectionModel) first;
                    OptionItem option = (OptionItem) second;
                    AppColors colors = (AppColors) third;
                    OptionSelectionHandler handler = (OptionSelectionHandler) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 0x11) != 16 ? true : disabled;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        // selected is recomputed from selectedIds on every run that executes, so
                        // it follows the set's current contents and is not remembered.
                        boolean selected = selection.selectedIds.contains(option.id);
                        boolean toggleChanged = impl.changedInstance(handler) | impl.changedInstance(option);
                        Object toggleAction = impl.rememberedValue();
                        if (toggleChanged || toggleAction == empty) {
                            // The toggle action is rebuilt when the handler or option instance
                            // changes. The last argument, 1, is passed to OptionToggleAction as
                            // is.
                            toggleAction = new OptionToggleAction(handler, option, 1);
                            impl.updateRememberedValue(toggleAction);
                        }
                        SelectionControls.selectionControl(selected, colors, 50.0F, (Function0) toggleAction, null, ControlDefaults.colors(impl), ControlShapes.DEFAULT, 0.0F,
                                new PaddingInsets(10.0F, 10.0F, 10.0F, 10.0F), 10.0F, 0.0F, 24.0F, 0.0F, impl, 920125824, 54, 4112);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 10 lists the actions available for a payment gateway: revoke when canRevoke
            // is set, update when canUpdate is set, both, or neither. An absent item still opens
            // and closes an empty group with its own key.
            case 10:
                {
                    PaymentGateway gateway = (PaymentGateway) first;
                    Function1 onRevoke = (Function1) second;
                    Function1 onUpdate = (Function1) third;
                    ObservedState sheetState = (ObservedState) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        if (gateway.canRevoke) {
                            impl.startReplaceGroup(661346137);
                            int revokeLabel = com.zoho.creator.ui.base.R.string.payment_gateway_revoke;
                            int revokeIcon = com.zoho.creator.ui.base.R.drawable.payment_gateway_revoke_icon;
                            boolean revokeChanged = impl.changed(onRevoke) | impl.changedInstance(gateway);
                            Object revokeAction = impl.rememberedValue();
                            if (revokeChanged || revokeAction == empty) {
                                // GatewayAction takes 0 for revoke and 1 for update. Both capture
                                // their callback, the gateway and the sheet state, and are rebuilt
                                // when the callback or the gateway instance changes.
                                revokeAction = new GatewayAction(onRevoke, gateway, sheetState, 0);
                                impl.updateRememberedValue(revokeAction);
                            }
                            PaymentGatewayComposeUIKt.gatewayOptionItem(revokeLabel, revokeIcon, 0, impl,
                                    (Function0) revokeAction);
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(661658462);
                            impl.endGroup(false);
                        }
                        if (gateway.canUpdate) {
                            impl.startReplaceGroup(661724368);
                            int updateLabel = com.zoho.creator.ui.base.R.string.payment_gateway_update_to_new_version;
                            int updateIcon = com.zoho.creator.ui.base.R.drawable.payment_gateway_update_to_new_version_icon;
                            boolean updateChanged = impl.changed(onUpdate) | impl.changedInstance(gateway);
                            Object updateAction = impl.rememberedValue();
                            if (updateChanged || updateAction == empty) {
                                updateAction = new GatewayAction(onUpdate, gateway, sheetState, 1);
                                impl.updateRememberedValue(updateAction);
                            }
                            PaymentGatewayComposeUIKt.gatewayOptionItem(updateLabel,
                                    updateIcon, 0, impl, (Function0) updateAction);
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(662076094);
                            impl.endGroup(false);
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variant 11 shows the themed option list when first holds a theme and the plain list
            // when first is null. Both lists get the same options and the two action handlers.
            case 11:
                {
                    AppTheme theme = (AppTheme) first;
                    List options = (List) second;
                    ActionHandler primaryAction = (ActionHandler) third;
                    ActionHandler secondaryAction = (ActionHandler) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceFlag = 1 & changed;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        if (theme != null) {
                            impl.startReplaceGroup(-679229681);
                            SharedComposables.themedOptionList(options, theme, primaryAction, secondaryAction, impl, 0);
                            impl.endGroup(false);
                        } else {
                            impl.startReplaceGroup(-678943675);
                            SharedComposables.optionList(options, primaryAction, secondaryAction, impl, 0);
                            impl.endGroup(false);
                        }
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variants 12, 14 and 15 pass the three invoke arguments straight through, and those
            // methods read the slots themselves.
            case 12:
                return renderAnimatedContent(receiver, composerArg, changedArg);
            // Variant 13 builds a cursor modifier. first is the cursor brush, second the focus
            // state, third the editor value, and fourth the text layout state. The receiver is the
            // base modifier. A boolean composition local feeds a remembered blink state, which is
            // rebuilt when that flag changes.
            case 13:
                {
                    BrushSpec cursorBrush = (BrushSpec) first;
                    FocusState focusState = (FocusState) second;
                    EditorValue textValue = (EditorValue) third;
                    TextLayoutState layoutState = (TextLayoutState) fourth;
                    UiModifier baseModifier = (UiModifier) receiver;
                    Composer composer = (Composer) composerArg;
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(-84507373);
                    boolean flag = (Boolean) impl.consume(CompositionLocals.LOCAL_FLAG);
                    boolean flagChanged = impl.changed(flag);
                    Object blinkValue = impl.rememberedValue();
                    if (flagChanged || blinkValue == empty) {
                        blinkValue = new CursorBlinkState(flag);
                        impl.updateRememberedValue(blinkValue);
                    }
                    CursorBlinkState blinkState = (CursorBlinkState) blinkValue;
                    // A SolidBrushSpec whose color equals 16L counts as no visible cursor, and any
                    // other brush type or color counts as visible.
                    boolean hasVisibleBrush = cursorBrush instanceof SolidBrushSpec && ((SolidBrushSpec) cursorBrush).color == 16L ? false : enabled;
                    // The cursor is drawn only when the window is focused, the field has focus,
                    // the selection is collapsed and the brush is visible. Otherwise the shared
                    // empty modifier set at the top of invoke is returned.
                    if (((WindowStateImpl) impl.consume(CompositionLocals.WINDOW_INFO)).isFocused() && focusState.hasFocus()
                            && TextSpan.isCollapsed(textValue.selection) && hasVisibleBrush) {
                        impl.startReplaceGroup(-707487962);
                        StyledText text = textValue.annotatedText;
                        long selection = textValue.selection;
                        TextSpan selectionSpan = new TextSpan(selection);
                        boolean blinkChanged = impl.changedInstance(blinkState);
                        Object blinkEffect = impl.rememberedValue();
                        if (blinkChanged || blinkEffect == empty) {
                            blinkEffect = new CursorBlinkEffect(blinkState, null, 17);
                            impl.updateRememberedValue(blinkEffect);
                        }
                        // The blink effect is keyed on the current text and the selection span,
                        // and the effect block is rebuilt only when the blink state instance
                        // changes.
                        Effects.launchedEffectWithKeys(text, selectionSpan, (Function2) blinkEffect, impl);
                        // The draw block captures five inputs and is rebuilt when any of them
                        // changes. drawWithContent then wraps the base modifier with it.
                        boolean drawChanged = impl.changedInstance(blinkState) | impl.changedInstance(layoutState) | impl.changed(textValue)
                                | impl.changedInstance(focusState) | impl.changed(cursorBrush);
                        Object drawValue = impl.rememberedValue();
                        if (drawChanged || drawValue == empty) {
                            CursorDrawBlock drawBlock = new CursorDrawBlock(blinkState, layoutState, textValue, focusState, cursorBrush, 15);
                            impl.updateRememberedValue(drawBlock);
                            drawValue = drawBlock;
                        }
                        modifier = DrawModifiers.drawWithContent(baseModifier, (Function1) drawValue);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceGroup(-705473241);
                        impl.endGroup(false);
                    }
                    // Closes the group opened at the start of this case, after the inner branch
                    // group has been closed.
                    impl.endGroup(false);
                    return modifier;
                }
            case 14:
                return renderItemList(receiver, composerArg, changedArg);
            case 15:
                return showErrorDialog(receiver, composerArg, changedArg);
            // Any variant not listed above, 16 and above or negative, shows a confirm dialog.
            // first is the title, second the error, third the button text and fourth the action,
            // while the receiver is the close callback. A null title or a null message each
            // becomes an empty string.
            default:
                {
                    String title = (String) first;
                    ApiException error = (ApiException) second;
                    String buttonText = (String) third;
                    Function0 onAction = (Function0) fourth;
                    Function0 closeDialog = (Function0) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerImpl) composer).changedInstance(closeDialog) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : enabled;
                    int forceFlag = changed & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(forceFlag, shouldRun)) {
                        AlertDialogComposeUtil dialogUtil = AlertDialogComposeUtil.INSTANCE;
                        String titleText = title == null ? "" : title;
                        String message = error.getMessage();
                        // changed << 9 & 0x1c00 moves the close callback's bits 1 to 3 to bits 10
                        // to 12. Example: changed = 2 becomes 1024 (0x400).
                        dialogUtil.showConfirmDialog(titleText, message == null ? "" : message, buttonText, closeDialog, onAction, null, null, null, null, impl,
                                changed << 9 & 0x1c00, 992);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds the map-type panel body (variant 6), storing its arguments in slot order first to
     * fourth.
     */
    public ComposeContentLambda11(ToggleState visibility, AppTheme theme, Function1 onTypeSelected, IntValueState mapTypeState) {
        variant = 6;
        this.first = visibility;
        this.second = theme;
        this.third = onTypeSelected;
        this.fourth = mapTypeState;
    }

    /**
     * Builds the camera preview body (variant 4). tapState goes into fourth and the zoom states
     * into second and third, which matches the slots case 4 reads even though the parameter order
     * differs.
     */
    public ComposeContentLambda11(ComposeCameraActivity activity, ObservedState tapState, ObservedState zoomStartState, ObservedState zoomState) {
        variant = 4;
        this.first = activity;
        this.fourth = tapState;
        this.second = zoomStartState;
        this.third = zoomState;
    }

    /**
     * Used for every other variant. Nothing checks that variant matches the slot types, so a
     * mismatch surfaces only as a cast failure inside invoke.
     */
    public ComposeContentLambda11(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
