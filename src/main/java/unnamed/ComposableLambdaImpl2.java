/*
 * Acts as one three-argument callback type that stands in for more than twenty different
 * callbacks. The integer given at construction picks the callback, and the two captured objects
 * feed it. Most branches are composable content bodies: they read the changed-flags argument, then
 * either emit layout nodes, images, text and interop views through the composer or skip to the
 * group end, keeping lambdas and state in the composer's remembered slots. The other branches
 * compute a pager snap offset, write route arguments into an encoder as path segments or query
 * parameters, apply a resolved typeface span to text, or build a modifier. Remembered slots are
 * read in call order, so each branch must keep its sequence of rememberedValue and
 * updateRememberedValue calls the same on every composition.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.compose.util.ComposeUtil;
import com.zoho.creator.ui.base.contentdescription.AutomationTestTagModifierKt;
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider;
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken;
import com.zoho.creator.ui.camera.ComposeVideoActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every call goes through invoke, which switches on caseIndex. Cases 20 and 21 delegate to the two
 * private helpers, and any index outside 0 to 21 falls into the touch-handling default branch.
 */
public final class ComposableLambdaImpl2 implements Function3 {
    /**
     * Chooses the branch in invoke and so fixes how both captures and all three call arguments are
     * cast. An instance built with one index and the captures meant for another fails with a
     * ClassCastException on its first call.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex: for example a Bitmap for 0, a callback for 1 and 7, and a
     * Spannable for 21.
     */
    public final Object firstCapture;
    /**
     * Cast per branch like the first capture: for example a String for 0, a LayoutDirection for 18
     * and an encoder for 19.
     */
    public final Object secondCapture;

    /**
     * Stores the index and both captures without checking them, so any mismatch shows only when
     * invoke casts them.
     */
    public ComposableLambdaImpl2(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    /**
     * Case 20: returns a modifier built from a color that follows a derived value. content is
     * wrapped in derived state, and an animation holder is seeded with that state's current color.
     * A launched effect receives both, and modifierFactory is given a function that reads the
     * holder's animation state.
     */
    private final Object composeStateBox(Object modifierArg, Object composerArg, Object changedArg) {
        Function0 content = (Function0) this.firstCapture;
        Function1 modifierFactory = (Function1) this.secondCapture;
        Modifier3 modifier = (Modifier3) modifierArg;
        Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        ComposerImpl composer = (ComposerImpl) composer2;
        // Opens a replace group that end(false) closes just before returning; every remembered
        // slot read below lives inside it.
        composer.startReplaceGroup(759876635);
        // The derived state is built only while the slot still holds the EMPTY marker, so later
        // compositions at this position reuse the stored state object.
        Object rememberedValue = composer.rememberedValue();
        ComposerEmpty empty = ComposerDefaults.EMPTY;
        if (rememberedValue == empty) {
            rememberedValue = StateFactory.derivedStateOf(content);
            composer.updateRememberedValue(rememberedValue);
        }
        Lazy lazyState = (Lazy) rememberedValue;
        boolean changed;
        Object it = composer.rememberedValue();
        if (it == empty) {
            // The holder is created once, when its slot is empty, with the derived state's color
            // at that moment as its starting value, the color converter and the visibility
            // threshold wrapped as a color.
            ColorValue2 animatable = new ColorValue2(((ColorValue2) lazyState.getValue()).value);
            TwoWayConverter converter = ColorConverters.CONVERTER;
            long threshold = ColorConverters.VISIBILITY_THRESHOLD;
            it = new ProcessingManager(animatable, converter, new ColorValue2(threshold), 8);
            composer.updateRememberedValue(it);
        }
        ProcessingManager bubbleStateManager = (ProcessingManager) it;
        // The effect lambda is rebuilt when the manager instance differs from the one recorded
        // last time or when its slot is empty; otherwise the stored lambda is reused.
        changed = composer.changedInstance(bubbleStateManager);
        it = composer.rememberedValue();
        if (changed || it == empty) {
            it = new StateEffectLambda(lazyState, bubbleStateManager, null, 14);
            composer.updateRememberedValue(it);
        }
        // The effect is keyed on the constant Unit.INSTANCE, so the key passed here is the same on
        // every composition.
        EffectUtils.launchedEffect(composer, (Function2) it, Unit.INSTANCE);
        AnimationState2 bgAnim = bubbleStateManager.animationState;
        // The reader function is rebuilt only when the animation state object differs from the one
        // seen last time, so modifierFactory gets the same function object across recompositions
        // otherwise.
        changed = composer.changed(bgAnim);
        it = composer.rememberedValue();
        if (changed || it == empty) {
            it = new UsecaseDerivedState(bgAnim, 6);
            composer.updateRememberedValue(it);
        }
        // modifierFactory receives a function rather than a color value, so it can read the
        // animation state whenever it needs it; its result is cast to Modifier3.
        Modifier3 result = (Modifier3) modifierFactory.invoke((Function0) it);
        composer.end(false);
        return result;
    }

    /**
     * Case 21: sets a font span on spannable from start to end. Style fields that are missing fall
     * back to FontWeight.NORMAL for the weight, 0 for the style and 65535 for the synthesis before
     * the resolver held by dispatcher.owner is asked for a typeface.
     */
    private final Object applyTypefaceSpan(Object styleArg, Object startArg, Object endArg) {
        Spannable spannable = (Spannable) this.firstCapture;
        LambdaDispatcher dispatcher = (LambdaDispatcher) this.secondCapture;
        MediaPickerAction style = (MediaPickerAction) styleArg;
        int start = (Integer) startArg;
        int end = (Integer) endArg;
        // The font family is passed to the resolver as it is, null included; only the weight,
        // style and synthesis get fallbacks.
        FontFamilyHolder fontFamilyHolder = style.fontFamily;
        FontWeight fontWeight = style.fontWeight;
        if (fontWeight == null) {
            fontWeight = FontWeight.NORMAL;
        }
        FontStyle2 fontStyle = style.fontStyle;
        int styleValue = fontStyle != null ? fontStyle.value : 0;
        FontStyleHolder fontSynthesis = style.fontSynthesis;
        int synthesisValue = fontSynthesis != null ? fontSynthesis.value : 65535;
        FontResolverHolder holder = (FontResolverHolder) dispatcher.owner;
        // resolve returns either a FontResult carrying a finished value or some other
        // FontResultBase. The two branches below differ only in where the Typeface is read from.
        FontResultBase result = ((FontFamilyResolver) holder.resolver).resolve(fontFamilyHolder, fontWeight, styleValue, synthesisValue);

        Typeface typeface;
        if (!(result instanceof FontResult)) {
            // Results that are not final yet are chained onto the holder's cache
            Object resolved = (holder.cache = new CacheKey(result, holder.cache)).value;
            // Here and in the other branch, getClass throws NullPointerException when no value is
            // present, so a null never reaches the span.
            resolved.getClass();
            typeface = (Typeface) resolved;
        } else {
            Object value = ((FontResult) result).value;
            value.getClass();
            typeface = (Typeface) value;
        }

        // start and end come straight from the call without a range check; Spannable.setSpan
        // throws when the range lies outside the text or ends before it starts.
        spannable.setSpan(new FontSpan(typeface, 1), start, end, 33);
        return Unit.INSTANCE;
    }

    /**
     * Casts p1 to p3 as the chosen branch expects. Composable branches and case 19 return Unit,
     * case 18 returns a Float offset, and case 20 and the default branch return a modifier.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Locals hoisted before the switch so every branch can use them. Only the branches that
        // emit layout nodes use nodeFactory, and only case 18 changes flingDirection.
        NodeFactory nodeFactory = LayoutNodeFactories.CONSTRUCTOR;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        // OR-ed into the changed flags when composer.changed reports no change for the compared
        // parameter; case 3 traces it.
        int sameFlag = 2;
        ComposerEmpty empty = ComposerDefaults.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object secondCapture = this.secondCapture;
        Object firstCapture = this.firstCapture;
        int flingDirection = 0;
        // Each case is the body of a separate lambda, selected by caseIndex
        switch (this.caseIndex) {
            // Case 0: shows the captured bitmap filling the whole box, with the captured string
            // passed alongside it, or skips when the flags allow it.
            case 0: {
                Bitmap mutableBmp = (Bitmap) firstCapture;
                String saveStr = (String) secondCapture;
                BoxContentScope box = (BoxContentScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                box.getClass();
                // Composable branches compute shouldRun this way: it is false only when bits 0x11
                // of changed equal exactly 16. Example: changed 16 gives false, while 17 or 0
                // gives true.
                boolean shouldRun = (changed & 0x11) != 16;
                int skipFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // shouldExecute combines bit 0 with shouldRun. When it returns false,
                // skipToGroupEnd moves past the stored group instead of emitting anything again.
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    ImageComposables.imageBitmap(new LoadedBitmap(mutableBmp), saveStr, SizeModifiers.FILL_MAX_SIZE, ContentScales.DEFAULT, composerImpl, 24960, 232);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 1: a fixed-height rounded box holding an Android view, with a save button
            // aligned to the box center. A remembered MutableState that starts as null is captured
            // by both the view update callback and the button's click action.
            case 1: {
                Function1 onSave = (Function1) firstCapture;
                ThemeHolder theme = (ThemeHolder) secondCapture;
                ColumnScopeBox box = (ColumnScopeBox) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                box.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (rememberedValue == empty) {
                        rememberedValue = StateFactory.mutableStateOf(null);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    MutableState viewState = (MutableState) rememberedValue;
                    // Padding 2 is applied first, then height 46, then the clip with corner 6, so
                    // the clip follows the 46-high area inside the padding.
                    Modifier3 boxModifier = ClipModifiers.clip(SizeModifiers.height(ColorResources.padding(modifierCompanion, 2.0F), 46.0F), CornerRadius.rounded(6.0F));
                    MeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(Alignments.TOP_START, false);
                    // Layout node pattern: the key hash, current locals and materialized modifier
                    // are gathered first. startReusableNode opens the node, createNode runs while
                    // inserting and useNode otherwise, and the setters then write the policy,
                    // locals, hash and modifier into it. The node's children follow, and a
                    // matching end(true) must close it.
                    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext localMap = composerImpl.currentCompositionLocalMap();
                    Modifier3 materialized = ComposeUtils.materializeModifier(composerImpl, boxModifier);
                    ApplierProps.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The setters run in a fixed order, with updateNode placed between the hash
                    // and the modifier; the other node-building branches keep the same order.
                    Utils.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
                    Utils.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
                    Integer keyHash = compositeKeyHash;
                    Utils.set(composerImpl, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH, keyHash);
                    Utils.updateNode(composerImpl);
                    Utils.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
                    FillModifier saveModifier = SizeModifiers.FILL_MAX_SIZE;
                    // The view factory is remembered once with no key, so the same factory object
                    // serves every recomposition.
                    Object viewFactory = composerImpl.rememberedValue();
                    if (viewFactory == empty) {
                        viewFactory = new DaoCallback(18);
                        composerImpl.updateRememberedValue(viewFactory);
                    }
                    Function1 factory = (Function1) viewFactory;
                    // The update callback is also remembered once; it wraps viewState, so it needs
                    // no rebuild when the state's value changes.
                    Object viewUpdate = composerImpl.rememberedValue();
                    if (viewUpdate == empty) {
                        viewUpdate = new SwitchLambda(viewState, 9);
                        composerImpl.updateRememberedValue(viewUpdate);
                    }
                    // The view fills the box at maximum size and uses the remembered factory and
                    // update callbacks.
                    ViewInterop.androidView(factory, saveModifier, (Function1) viewUpdate, composerImpl, 438, 0);
                    // The click action is rebuilt when onSave changes, so it always calls the
                    // latest callback while still sharing viewState.
                    boolean onSaveChanged = composerImpl.changed(onSave);
                    Object saveAction = composerImpl.rememberedValue();
                    if (onSaveChanged || saveAction == empty) {
                        saveAction = new TaskLambda(onSave, viewState, 3);
                        composerImpl.updateRememberedValue(saveAction);
                    }
                    Function0 onClick = (Function0) saveAction;
                    BoxAlignment center = Alignments.CENTER;
                    // The button is centered in the box, 46 high, with the theme's accent base
                    // color as its background and a remembered composable lambda built from the
                    // theme as its content.
                    ButtonComposables.button(onClick, BackgroundUtils.background(SizeModifiers.height(BoxAlignScope.INSTANCE.align(modifierCompanion, center), 46.0F), BackgroundUtils.toColor(((ColorScheme2) theme.colors.accent).baseColor), CreatorUtils.DEFAULT_SHAPE), false, null,
                            null, ComposableLambdaFactory.rememberLambda(-376872850, new ComposeLambda7(theme, 6, (byte) 0), composerImpl), composerImpl, 1572864, 60);
                    // Closes the box node opened above; the Android view and the button are its
                    // children.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 2: runs content with safeContent as its argument and 0 as its changed flags, or
            // skips when the flags allow it.
            case 2: {
                ComposableLambda3 content = (ComposableLambda3) firstCapture;
                MeasureProvider safeContent = (MeasureProvider) secondCapture;
                LayoutPolicyScope scope = (LayoutPolicyScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    content.invoke(safeContent, composerImpl, Integer.valueOf(0));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 3: a row entry made of an icon of size 16 tinted from a color resource, an 8.72
            // wide spacer and medium-weight 16sp text, with the icon and the text vertically
            // centered through the row scope.
            case 3: {
                Painter icon = (Painter) firstCapture;
                String resolvedString = (String) secondCapture;
                WeightModifier rowScope = (WeightModifier) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                rowScope.getClass();
                // When the caller left the bits of mask 6 empty, the scope is compared here and 4
                // or 2 is added. Example: changed 0 with an unchanged scope becomes 2, and 2 &
                // 0x13 is 2, not 18, so shouldRun is true; changed 16 with an unchanged scope
                // becomes 18, so shouldRun is false.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(rowScope) ? 4 : sameFlag;
                }
                boolean shouldRun = (changed & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    Modifier3 size = SizeModifiers.size(modifierCompanion, 16.0F);
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    Modifier3 iconModifier = rowScope.align(centerVertically, size);
                    long iconColor = ColorResources.colorResource(R.color.ai_app_creation_btn_icon_color, composerImpl);
                    ImageComposables.image(icon, null, iconModifier, null, null, 0.0F, new ColorFilterHolder(iconColor, 9), composerImpl, 56, 56);
                    IconPainterBuilder.spacer(composerImpl, SizeModifiers.width(modifierCompanion, 8.72F));
                    FontWeight fontWeight = FontWeight.MEDIUM;
                    long fontSize = TextUnits.sp(16);
                    long textColor = ColorResources.colorResource(R.color.ai_app_creation_btn_text_color, composerImpl);
                    // The text is aligned through the same row scope as the icon, so both sit on
                    // the row's vertical center.
                    TextComposable.text(resolvedString, rowScope.align(centerVertically, modifierCompanion), textColor, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                            1597440, 0, 262056);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 4: the platform's cancel string, colored with colors.contentColor and styled
            // with the holder's textStyle.
            case 4: {
                BidiCache styleHolder = (BidiCache) firstCapture;
                ContentColors colors = (ContentColors) secondCapture;
                WeightModifier rowScope = (WeightModifier) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                rowScope.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    // Resolved through the composer from android.R.string.cancel, so the label
                    // follows the device's locale.
                    String cancelText = StringResources.stringResource(android.R.string.cancel, composerImpl);
                    ChartColors textStyle = (ChartColors) styleHolder.textStyle;
                    TextComposable.text(cancelText, null, colors.contentColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0,
                            131066);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 5: chat content whose width is the constraints box's maximum width.
            case 5: {
                ConversationState conversationState = (ConversationState) firstCapture;
                ChatAgentViewModel viewModel = (ChatAgentViewModel) secondCapture;
                BoxWithConstraintsScopeImpl box = (BoxWithConstraintsScopeImpl) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                box.getClass();
                // Same flag check as case 3, with the constraints box as the compared parameter.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(box) ? 4 : sameFlag;
                }
                boolean shouldRun = (changed & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    float width = box.getMaxWidth();
                    // onSend is rebuilt only when a different view model instance arrives, so the
                    // same instance keeps the same callback object.
                    boolean invalid = composerImpl.changedInstance(viewModel);
                    Object value = composerImpl.rememberedValue();
                    if (invalid || value == empty) {
                        value = new ViewModelActionLambda(viewModel, 0);
                        composerImpl.updateRememberedValue(value);
                    }
                    Function1 onSend = (Function1) value;
                    // conversationState is passed through unchanged; this branch only supplies the
                    // width and the send callback.
                    ChatAgentUi.INSTANCE.chatContent(conversationState, width, onSend, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 6: runs content with the captured layout direction provided as the local layout
            // direction, so content and everything below it lay out in that direction.
            case 6: {
                LayoutDirection layoutDirection = (LayoutDirection) firstCapture;
                ComposableLambda3 content = (ComposableLambda3) secondCapture;
                ItemScope scope = (ItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    ComposeHelpers.provideLocal(CompositionLocals.LAYOUT_DIRECTION.provides(layoutDirection), content, composerImpl, 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 7: not a composable body. handleFailure receives the error handler, the second
            // capture and p3 cast to CallerContext.
            case 7: {
                Function1 errorHandler = (Function1) firstCapture;
                Throwable error = (Throwable) p1;
                CreatorUtils.handleFailure(errorHandler, secondCapture, (CallerContext) p3);
                return unit;
            }
            // Case 8: invokes content once per list element, in list order, each time with 0 as
            // its changed flags; an empty list emits nothing.
            case 8: {
                Iterable showEvery = (List) firstCapture;
                ComposableLambda3 content = (ComposableLambda3) secondCapture;
                ItemScope scope = (ItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                scope.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    for (Object item : showEvery) {
                        content.invoke(item, composerImpl, Integer.valueOf(0));
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 9: a retry button that calls the captured onClick, tinted with the error
            // colors' actionColor.
            case 9: {
                ClassingThemeErrorUIUtil.ZCErrorDisplayColors colors = (ClassingThemeErrorUIUtil.ZCErrorDisplayColors) firstCapture;
                Function0 onClick = (Function0) secondCapture;
                LayoutPolicyScope maxSize = (LayoutPolicyScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                maxSize.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    long actionColor = colors.actionColor;
                    ClassingThemeErrorUIUtil.INSTANCE.retryButton(24576, actionColor, composerImpl, onClick, null, null);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 10: two nested boxes around content. The outer box applies a composed shimmer
            // modifier and animates changes to its size with a 200 tween; the inner box adds
            // padding.
            case 10: {
                ComposableLambda3 content = (ComposableLambda3) firstCapture;
                LazyListState itemPair = (LazyListState) secondCapture;
                FlowContext weight = (FlowContext) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                weight.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    // The shimmer factory is remembered once with no key, so every recomposition
                    // passes the same factory to composed.
                    Object shimmerValue = composerImpl.rememberedValue();
                    if (shimmerValue == empty) {
                        shimmerValue = new ComposeContentLambda15(3);
                        composerImpl.updateRememberedValue(shimmerValue);
                    }
                    Function3 shimmer = (Function3) shimmerValue;
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Modifier3 animated = AnimationModifiers.animateContentSize(ModifierExtensions.composed(companion, shimmer), DurationFactory.tween(200, 2, Easings.DEFAULT));
                    BoxAlignment topStart = Alignments.TOP_START;
                    MeasurePolicy outerPolicy = LayoutPolicies.boxPolicy(topStart, false);
                    int outerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext outerLocals = composerImpl.currentCompositionLocalMap();
                    Modifier3 outerModifier = ComposeUtils.materializeModifier(composerImpl, animated);
                    ApplierProps.COMPANION.getClass();
                    // Opens the outer node; the inner node below is its only child.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
                    Utils.set(composerImpl, setMeasurePolicy, outerPolicy);
                    NodeSetter setLocalMap = ComposeNodeFactories.SET_LOCAL_MAP;
                    Utils.set(composerImpl, setLocalMap, outerLocals);
                    Integer keyHash = outerKeyHash;
                    NodeSetter setKeyHash = ComposeNodeFactories.SET_COMPOSITE_KEY_HASH;
                    Utils.set(composerImpl, setKeyHash, keyHash);
                    Utils.updateNode(composerImpl);
                    NodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
                    Utils.set(composerImpl, setModifier, outerModifier);
                    // The inner box's padding passes 4 as its fourth size; all other sizes are 0.
                    Modifier3 padded = ColorResources.paddingDefaults(companion, 0.0F, 0.0F, 0.0F, 4.0F, 7);
                    MeasurePolicy innerPolicy = LayoutPolicies.boxPolicy(topStart, false);
                    int innerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext innerLocals = composerImpl.currentCompositionLocalMap();
                    Modifier3 innerModifier = ComposeUtils.materializeModifier(composerImpl, padded);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.set(composerImpl, setMeasurePolicy, innerPolicy);
                    Utils.set(composerImpl, setLocalMap, innerLocals);
                    // setCompositeKeyHash does the work of the separate hash set used for the
                    // outer node.
                    ComposerUpdate.setCompositeKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl);
                    Utils.set(composerImpl, setModifier, innerModifier);
                    // content receives the two halves of the captured pair as its two arguments.
                    content.invokeWith(itemPair.first, itemPair.second, composerImpl, 0);
                    // The first end closes the inner box and the second closes the outer one; both
                    // are needed to balance the two startReusableNode calls.
                    composerImpl.end(true);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 11: an Android view for the video activity, placed under two pointer handlers
            // that are stacked on the incoming modifier.
            case 11: {
                ComposeVideoActivity activity = (ComposeVideoActivity) firstCapture;
                MutableState videoCaptureState = (MutableState) secondCapture;
                Modifier3 modifier = (Modifier3) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                int classInitMarker = ComposeVideoActivity.classInitMarker;
                modifier.getClass();
                // Same flag check as case 3, with the modifier argument as the compared parameter.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
                }
                boolean shouldRun = (changed & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    // Each of the three remembered objects here is rebuilt whenever a different
                    // activity instance arrives, so the callbacks follow the current activity.
                    boolean activityChanged = composerImpl.changedInstance(activity);
                    Object tapHandler = composerImpl.rememberedValue();
                    if (activityChanged || tapHandler == empty) {
                        tapHandler = new PointerHandlerLambda(activity, 2);
                        composerImpl.updateRememberedValue(tapHandler);
                    }
                    // Both pointerInput calls use the constant Unit as their key. The tap handler
                    // is applied first, and the capture handler is then added on the result.
                    Modifier3 upd1 = PointerInputModifiers.pointerInput(modifier, unit, (PointerInputEventHandler) tapHandler);
                    boolean activityChanged2 = composerImpl.changedInstance(activity);
                    Object captureHandler = composerImpl.rememberedValue();
                    if (activityChanged2 || captureHandler == empty) {
                        captureHandler = new ComposeLambda14(3, activity, videoCaptureState);
                        composerImpl.updateRememberedValue(captureHandler);
                    }
                    Modifier3 upd2 = PointerInputModifiers.pointerInput(upd1, unit, (PointerInputEventHandler) captureHandler);
                    boolean activityChanged3 = composerImpl.changedInstance(activity);
                    Object viewFactory = composerImpl.rememberedValue();
                    if (activityChanged3 || viewFactory == empty) {
                        viewFactory = new ComposeLambda3(activity, 2);
                        composerImpl.updateRememberedValue(viewFactory);
                    }
                    // No update callback is passed, so the view is set up only by the factory.
                    ViewInterop.androidView((Function1) viewFactory, upd2, null, composerImpl, 0, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 12: a remembered ItemCollector is reused across compositions. builder fills it,
            // and render then draws its items with spec.
            case 12: {
                Function1 builder = (Function1) firstCapture;
                RenderSpec spec = (RenderSpec) secondCapture;
                LayoutPolicyScope layout = (LayoutPolicyScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    Object collectorValue = composerImpl.rememberedValue();
                    if (collectorValue == empty) {
                        collectorValue = new ItemCollector();
                        composerImpl.updateRememberedValue(collectorValue);
                    }
                    ItemCollector collector = (ItemCollector) collectorValue;
                    // Cleared before builder runs, so items added in the previous composition do
                    // not pile up; without this, each recomposition would render duplicates.
                    collector.items.clear();
                    builder.invoke(collector);
                    collector.render(spec, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 13: the Boolean argument is only type-checked. What gets shown depends on the
            // value held by loop.
            case 13: {
                MutableState2 loop = (MutableState2) firstCapture;
                AppSettingsState state = (AppSettingsState) secondCapture;
                ((Boolean) p1).getClass();
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    // Each branch opens a replace group with its own key, the empty branch
                    // included, so the groups for showing and hiding the toolbar image stay
                    // distinct.
                    if ((Boolean) loop.getValue()) {
                        composerImpl.startReplaceGroup(-176874963);
                        ThemeIcon.INSTANCE.render(state.toolbarImage, composerImpl, 48);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-176788473);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 14: a filter icon labelled from a string resource, whose applied marker depends
            // on the quick filter's current value.
            case 14: {
                Activity activity = (Activity) firstCapture;
                Lazy quickFilter = (Lazy) secondCapture;
                WeightModifier rowScope = (WeightModifier) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                rowScope.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    String toolbarText = StringResources.stringResource(R.string.icon_filter, composerImpl);
                    boolean isFilterApplied;
                    // isFilterApplied is true only for a non-null filter whose status is not ALL;
                    // a missing filter and a filter with ALL both give false.
                    if ((ZcAccountUserFilter) quickFilter.getValue() != null) {
                        ZcAccountUserFilter filter = (ZcAccountUserFilter) quickFilter.getValue();
                        filter.getClass();
                        if (filter.status != UserStatusFilter.ALL) {
                            isFilterApplied = true;
                        } else {
                            isFilterApplied = false;
                        }
                    } else {
                        isFilterApplied = false;
                    }
                    // The non-short-circuit | runs both comparisons, so both values are recorded
                    // by the composer every time.
                    boolean invalid = composerImpl.changedInstance(activity) | composerImpl.changed(quickFilter);
                    Object value = composerImpl.rememberedValue();
                    if (invalid || value == empty) {
                        value = new ComposeLambda4(19, activity, quickFilter);
                        composerImpl.updateRememberedValue(value);
                    }
                    Function0 onMenuIconClick = (Function0) value;
                    // The click callback is rebuilt when the activity instance or the quick filter
                    // changes.
                    ComposeUtil.INSTANCE.filterIcon(toolbarText, isFilterApplied, onMenuIconClick, composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 15: an area search button. The two flags test the map state for
            // AREA_SEARCH_LOADER and for AREA_SEARCH, so at most one of them is true.
            case 15: {
                Function0 onBack = (Function0) firstCapture;
                Lazy mapState = (MutableState) secondCapture;
                FlowContext weight = (FlowContext) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                weight.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    com.zoho.creator.ui.report.map.MapSearchComposables.areaSearchButton(0, composerImpl, onBack, null,
                            (MapViewState) mapState.getValue() == MapViewState.AREA_SEARCH_LOADER,
                            (MapViewState) mapState.getValue() == MapViewState.AREA_SEARCH);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 16: a thumbnail for one image URL string, drawn with the shared set of selected
            // items.
            case 16: {
                List imageUrls = (List) firstCapture;
                MutableState selectedThumbnail = (MutableState) secondCapture;
                String str = (String) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                str.getClass();
                // Same flag check as case 3, with the string argument as the compared parameter.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(str) ? 4 : sameFlag;
                }
                boolean shouldRun = (changed & 0x13) != 18;
                int skipFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    Set selected = (Set) selectedThumbnail.getValue();
                    Object onSelect = composerImpl.rememberedValue();
                    // The selection callback is remembered once with no key and wraps the same
                    // selectedThumbnail state.
                    if (onSelect == empty) {
                        onSelect = new SwitchLambda(selectedThumbnail, 13);
                        composerImpl.updateRememberedValue(onSelect);
                    }
                    // The flags passed on shift changed left by three, keep mask 0x70 and add
                    // 0xc00. Example: changed 4 gives 32, and 32 & 0x70 is 32, so the result is
                    // 3104.
                    ThumbnailComposables.thumbnail(imageUrls, str, selected, (Function1) onSelect, composerImpl, changed << 3 & 0x70 | 0xc00);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 17: a search bar. An outer row with a rounded background holds a search icon
            // and a spacer, then an inner row with a weighted box for the text field. A
            // placeholder is shown while the text is empty and a clear icon while it is not.
            case 17: {
                NewThemeSearchFragment fragment = (NewThemeSearchFragment) firstCapture;
                MutableState searchText = (MutableState) secondCapture;
                ColumnScopeBox box = (ColumnScopeBox) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                box.getClass();
                boolean shouldRun = (changed & 0x11) != 16;
                int skipFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
                    // The base modifier fills the width and wraps its content height before the
                    // background is applied.
                    Modifier3 containerBase = SizeModifiers.wrapContentHeight(InlineHelpers.spacerThenFillWidth(modifierCompanion, 16.0F, composerImpl, modifierCompanion, 1.0F), 3);
                    long containerColor = BackgroundUtils.toColor(((ColorPalette2) fragment.getTheme().surface.background).baseColor);
                    fragment.getTheme();
                    // The corner radius of 12 is converted to pixels with the fragment's context;
                    // requireContext throws when the fragment has no context.
                    float cornerRadius = ZCBaseUtil.dpToPx(fragment.requireContext(), 12);
                    FixedCornerSize cornerSize = new FixedCornerSize(cornerRadius);
                    CornerRadiusPair circle = CornerRadius.CIRCLE;
                    // One FixedCornerSize instance is shared by all four corners, and padding
                    // sizes 16, 12, 16 and 12 are applied after the background.
                    Modifier3 rowModifier = ColorResources.paddingSides(BackgroundUtils.background(containerBase, containerColor, new CornerRadiusPair(cornerSize, cornerSize, cornerSize, cornerSize)), 16.0F, 12.0F, 16.0F, 12.0F);
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    HorizontalArrangement start = Arrangements.START;
                    // Both rows start at the left edge and center their children vertically.
                    RowLayoutMeasurePolicy outerPolicy = RowLayoutHelper.rowPolicy(start, centerVertically, composerImpl, 48);
                    int outerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext outerLocals = composerImpl.currentCompositionLocalMap();
                    Modifier3 outerModifier = ComposeUtils.materializeModifier(composerImpl, rowModifier);
                    ApplierProps.COMPANION.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeNodeFactories.SET_MEASURE_POLICY;
                    Utils.set(composerImpl, setMeasurePolicy, outerPolicy);
                    NodeSetter setLocalMap = ComposeNodeFactories.SET_LOCAL_MAP;
                    Utils.set(composerImpl, setLocalMap, outerLocals);
                    Integer keyHash = outerKeyHash;
                    NodeSetter setKeyHash = ComposeNodeFactories.SET_COMPOSITE_KEY_HASH;
                    Utils.set(composerImpl, setKeyHash, keyHash);
                    Utils.updateNode(composerImpl);
                    NodeSetter setModifier = ComposeNodeFactories.SET_MODIFIER;
                    Utils.set(composerImpl, setModifier, outerModifier);
                    // The search icon is 20 by 20 and is tinted with the theme's secondary icon
                    // color.
                    Modifier3 iconModifier = SizeModifiers.size(SizeModifiers.width(modifierCompanion, 20.0F), 20.0F);
                    Painter searchIcon = IconResources.painterResource(com.zoho.creator.ui.base.R.drawable.new_theme_search_icon, 0, composerImpl);
                    long iconColor = BackgroundUtils.toColor(((ColorPalette2) fragment.getTheme().surface.icon).secondaryColor);
                    ImageComposables.image(searchIcon, null, iconModifier, null, null, 0.0F, new ColorFilterHolder(iconColor, 5), composerImpl, 440, 56);
                    IconPainterBuilder.spacer(composerImpl, SizeModifiers.width(modifierCompanion, 6.0F));
                    RowLayoutMeasurePolicy innerPolicy = RowLayoutHelper.rowPolicy(start, centerVertically, composerImpl, 48);
                    int innerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext innerLocals = composerImpl.currentCompositionLocalMap();
                    Modifier3 innerModifier = ComposeUtils.materializeModifier(composerImpl, modifierCompanion);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.set(composerImpl, setMeasurePolicy, innerPolicy);
                    Utils.set(composerImpl, setLocalMap, innerLocals);
                    ComposerUpdate.setCompositeKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl);
                    // The field box gets weight 1 within the inner row.
                    WeightedModifier weighted = InlineHelpers.weightModifier(composerImpl, innerModifier, setModifier, 1.0F, true);
                    MeasurePolicy fieldPolicy = LayoutPolicies.boxPolicy(Alignments.TOP_START, false);
                    int fieldKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionContext fieldLocals = composerImpl.currentCompositionLocalMap();
                    Modifier3 fieldBoxModifier = ComposeUtils.materializeModifier(composerImpl, weighted);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    Utils.set(composerImpl, setMeasurePolicy, fieldPolicy);
                    Utils.set(composerImpl, setLocalMap, fieldLocals);
                    ComposerUpdate.setCompositeKeyHash(fieldKeyHash, composerImpl, setKeyHash, composerImpl);
                    Utils.set(composerImpl, setModifier, fieldBoxModifier);
                    // The field shows the current value of searchText; the value-change callback
                    // receives each new text.
                    String text = (String) searchText.getValue();
                    // The field text uses the theme's body style converted for Material 3, copied
                    // with the theme's primary text color.
                    ChartColors textStyle = ChartColors.copy(ComposeExtensionsM3Kt.toM3TextStyle(((RichTextHolder) fragment.getTheme().typography.body).getTextStyle(), composerImpl),
                            BackgroundUtils.toColor(((ColorPalette2) fragment.getTheme().surface.text).primaryColor), 0L, null, null, null, null, 0L, 0, 0L, null, null,
                            16777214);
                    KeyboardSettings defaultKeyboard = KeyboardSettings.DEFAULT;
                    KeyboardSettings keyboardOptions = KeyboardSettings.create(3, 1, 7, null, 114);
                    SolidBrush caretBrush = new SolidBrush(BackgroundUtils.toColor(((ColorScheme2) fragment.getTheme().primary.cursor).secondaryColor));
                    Modifier3 fieldBase = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0F), 3);
                    BaseModuleTestToken moduleToken = BaseModuleTestToken.SEARCH_FIELDS_FILTER_EDIT_TEXT;
                    BaseModuleTestIdProvider testIdProvider = BaseModuleTestIdProvider.INSTANCE;
                    // The test tag comes from the shared provider for the search field token, so
                    // tests can find the field by that identifier.
                    Modifier3 taggedField = AutomationTestTagModifierKt.automationTestTag(fieldBase, testIdProvider.getTestId(moduleToken));
                    boolean fragmentChanged = composerImpl.changedInstance(fragment);
                    Object focusCallback = composerImpl.rememberedValue();
                    if (fragmentChanged || focusCallback == empty) {
                        focusCallback = new ComposeLambda5(fragment, 0);
                        composerImpl.updateRememberedValue(focusCallback);
                    }
                    // The focus callback and the value-change callback are each rebuilt when a
                    // different fragment instance arrives; the value-change callback also captures
                    // searchText.
                    Modifier3 fieldModifier = ViewInterop.withFocusCallback(taggedField, (Function1) focusCallback);
                    boolean fragmentChanged2 = composerImpl.changedInstance(fragment);
                    Object onValueChange = composerImpl.rememberedValue();
                    if (fragmentChanged2 || onValueChange == empty) {
                        onValueChange = new ComposeLambda6(fragment, searchText, 0);
                        composerImpl.updateRememberedValue(onValueChange);
                    }
                    TextFieldComposables.textField(text, (Function1) onValueChange, fieldModifier, false, textStyle, keyboardOptions, null, true, 0, 0, null, null, null, caretBrush, null,
                            composerImpl, 100663296, 0, 48792);
                    // The placeholder is emitted after the field inside the same box, so it is
                    // drawn over the empty field. Its branch and the empty branch use distinct
                    // group keys.
                    if (((String) searchText.getValue()).length() == 0) {
                        composerImpl.startReplaceGroup(500043978);
                        String placeholder = StringResources.stringResource(com.zoho.creator.ui.base.R.string.new_theme_label_search_fields_label, composerImpl);
                        ChartColors placeholderStyle = ComposeExtensionsM3Kt.toM3TextStyle(((RichTextHolder) fragment.getTheme().typography.body).getTextStyle(), composerImpl);
                        TextComposable.text(placeholder, null, BackgroundUtils.toColor(((ColorPalette2) fragment.getTheme().surface.text).secondaryColor), 0L, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, placeholderStyle, composerImpl, 0, 0, 131066);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(500420783);
                        composerImpl.end(false);
                    }
                    InlineHelpers.endWithSpacer(composerImpl, true, modifierCompanion, 12.0F, composerImpl);
                    // The clear icon appears only when the text is not empty. Its click action
                    // captures the fragment and searchText and is rebuilt when the fragment
                    // instance changes.
                    if (((String) searchText.getValue()).length() > 0) {
                        composerImpl.startReplaceGroup(1290269989);
                        Painter closeIcon = IconResources.painterResource(com.zoho.creator.ui.base.R.drawable.new_theme_search_close_text, 0, composerImpl);
                        long closeColor = BackgroundUtils.toColor(((ColorPalette2) fragment.getTheme().surface.icon).secondaryColor);
                        ColorFilterHolder tintColor = new ColorFilterHolder(closeColor, 5);
                        Modifier3 closeModifier = AutomationTestTagModifierKt.automationTestTag(ClipModifiers.clip(SizeModifiers.size(SizeModifiers.width(modifierCompanion, 20.0F), 20.0F), CornerRadius.CIRCLE),
                                testIdProvider.getTestId(BaseModuleTestToken.SEARCH_FILTER_CLEAR_ICON));
                        boolean fragmentChanged3 = composerImpl.changedInstance(fragment);
                        Object onSearchClearClick = composerImpl.rememberedValue();
                        if (fragmentChanged3 || onSearchClearClick == empty) {
                            onSearchClearClick = new ComposeLambda4(26, fragment, searchText);
                            composerImpl.updateRememberedValue(onSearchClearClick);
                        }
                        // The clickable modifier wraps the clipped and tagged 20 by 20 circle, so
                        // taps register only on the icon.
                        ImageComposables.image(closeIcon, null, ClickableModifiers.clickable(15, (Function0) onSearchClearClick, closeModifier, null, false), null, null, 0.0F, tintColor, composerImpl, 56, 56);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1291176181);
                        composerImpl.end(false);
                    }
                    // These two end calls close nodes opened above, innermost first; an 8-size
                    // spacer then follows outside them.
                    composerImpl.end(true);
                    composerImpl.end(true);
                    IconPainterBuilder.spacer(composerImpl, SizeModifiers.size(modifierCompanion, 8.0F));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Case 18: picks a pager snap offset from velocity p1 and the two candidate offsets p2
            // and p3, and returns one of the candidates as a Float. Example: page size 1000 and
            // current offset 600 give offsetFraction 0.6. With a speed below the fling threshold,
            // the fractional part 0.6 is above 0.5, so a forward move returns p3 and any other
            // move returns p2.
            case 18: {
                ScrollState pagerState = (ScrollState) firstCapture;
                LayoutDirection layoutDirection = (LayoutDirection) secondCapture;
                float velocity = (Float) p1;
                float lowerBound = (Float) p2;
                float upperBound = (Float) p3;
                boolean forward = SnapFunction.isForward(pagerState, velocity);
                // Horizontal pagers in right-to-left layouts scroll the other way
                if (pagerState.getLayoutInfo().orientation != Orientation4.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    if (!forward) {
                        forward = true;
                    } else {
                        forward = false;
                    }
                }
                // The page size comes from the pager's layout info and can be 0 before any layout
                // has happened.
                int pageSize = pagerState.getLayoutInfo().pageSize;
                float offsetFraction;
                // A page size of 0 would divide by zero, so the fraction is set to 0.
                if (pageSize == 0) {
                    offsetFraction = 0.0F;
                } else {
                    offsetFraction = SnapFunction.currentOffset(pagerState) / pageSize;
                }
                // Casting truncates toward zero, so the fractional part keeps the sign of the
                // offset: 1.3 gives about 0.3 and -1.3 gives about -0.3. The check below uses its
                // absolute value.
                float fractionalPart = offsetFraction - (int) offsetFraction;
                Density density = pagerState.density;
                // A speed of at least 400 converted to pixels counts as a fling, with 1 for
                // positive and 2 for negative velocity; slower moves leave 0. Example: if
                // toPx(400) is 800, velocity -900 gives 2 and velocity 500 gives 0.
                if (!(Math.abs(velocity) < density.toPx(400.0F))) {
                    if (velocity > 0.0F) {
                        flingDirection = 1;
                    } else {
                        flingDirection = 2;
                    }
                }
                if (flingDirection == 0) {
                    if (Math.abs(fractionalPart) > 0.5F) {
                        if (forward) {
                            lowerBound = upperBound;
                        }
                    } else {
                        // At or below half a page, the threshold is the smaller of 56 in pixels
                        // and half the page size with spacing, divided by that size. Example: 1000
                        // and 112 give 0.112. An offset of 0.3 reaches it, so p3 is taken only
                        // when the move is not forward. An offset of 0.05 does not, so p3 is taken
                        // only when |p2| is not smaller than |p3|.
                        float absOffset = Math.abs(offsetFraction);
                        Density density2 = pagerState.density;
                        ShapeSpec defaultSpec = ListStateBuilder.DEFAULT_SPEC;
                        if (absOffset >= Math.abs(Math.min(density2.toPx(56.0F), pagerState.getPageSizeWithSpacing() / 2.0F) / pagerState.getPageSizeWithSpacing()) ? !forward
                                : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                            lowerBound = upperBound;
                        }
                    }
                } else if (flingDirection != 1) {
                    if (flingDirection != 2) {
                        lowerBound = 0.0F;
                    }
                } else {
                    // Flings ignore the offset: direction 1 returns p3, and direction 2 keeps p2.
                    lowerBound = upperBound;
                }
                return lowerBound;
            }
            // Case 19: writes one route argument into encoder. The argument becomes a path segment
            // when child is not a ParamType and the descriptor marks its index as required;
            // otherwise it becomes query parameters.
            case 19: {
                Map paramsMap = (Map) firstCapture;
                OuterContext encoder = (OuterContext) secondCapture;
                int index = (Integer) p1;
                String name = (String) p2;
                TypeHolder child = (TypeHolder) p3;
                name.getClass();
                child.getClass();
                Object current = paramsMap.get(name);
                // getClass throws NullPointerException when name has no entry in paramsMap, so
                // every argument needs an entry, even one holding an empty list.
                current.getClass();
                List values = (List) current;
                ParamKind kind = !(child instanceof ParamType) && !((KSerializer) encoder.serializer).getDescriptor().isElementOptional(index) ? ParamKind.PATH : ParamKind.QUERY;
                switch (kind) {
                    case PATH:
                        {
                            // A path argument needs exactly one value. Example: values ["42"] with
                            // path "/users" give "/users/42", while two values throw
                            // IllegalArgumentException naming the argument and the count.
                            if (values.size() != 1) {
                                String message = InlineHelpers.startMessage("Expected one value for argument ", name, ", found ")
                                        .append(values.size()).append("values instead.").toString();
                                throw new IllegalArgumentException(message.toString());
                            }
                            String value = (String) CollectionUtils.first(values);
                            encoder.path = (String) encoder.path + "/" + value;
                            break;
                        }
                    case QUERY:
                        {
                            // Each value becomes its own query parameter under the same name, in
                            // list order; an empty list adds nothing.
                            Iterator iterator = values.iterator();
                            while (iterator.hasNext()) {
                                encoder.addQueryParameter(name, (String) iterator.next());
                            }
                            break;
                        }
                    default:
                        Errors.noWhenBranchMatched();
                        unit = null;
                        break;
                }
                return unit;
            }
            // Cases 20 and 21 receive the raw arguments, and the helpers do their own casts.
            case 20:
                return composeStateBox(p1, p2, p3);
            case 21:
                return applyTypefaceSpan(p1, p2, p3);
            // Default: returns a pointer-input modifier keyed on touchTarget, built inside its own
            // replace group. A remembered coroutine scope and a remembered indicator state are
            // shared by the disposable effect and the pointer handler.
            default: {
                RequestRouter handleTouch = (RequestRouter) firstCapture;
                TouchTarget touchTarget = (TouchTarget) secondCapture;
                Modifier3 modifier = (Modifier3) p1;
                Composer composer = (Composer) p2;
                ((Integer) p3).getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-102778667);
                // The coroutine scope is remembered once, so the same scope instance serves every
                // recomposition at this position.
                Object scopeValue = composerImpl.rememberedValue();
                if (scopeValue == empty) {
                    scopeValue = EffectUtils.rememberCoroutineScope(composerImpl);
                    composerImpl.updateRememberedValue(scopeValue);
                }
                CoroutineScope2 scope = (CoroutineScope2) scopeValue;
                Object indicatorValue = composerImpl.rememberedValue();
                if (indicatorValue == empty) {
                    indicatorValue = StateFactory.mutableStateOf(null);
                    composerImpl.updateRememberedValue(indicatorValue);
                }
                MutableState touchIndicator = (MutableState) indicatorValue;
                // rememberUpdatedState returns a state holding the newest handleTouch, so the
                // handler reads the current router through it.
                MutableState latestRouter = StateFactory.rememberUpdatedState(handleTouch, composerImpl);
                // The dispose lambda is rebuilt when touchTarget changes, and the disposable
                // effect is keyed on touchTarget as well.
                boolean targetChanged = composerImpl.changed(touchTarget);
                Object disposeValue = composerImpl.rememberedValue();
                if (targetChanged || disposeValue == empty) {
                    disposeValue = new TouchIndicatorLambda(7, touchIndicator, touchTarget);
                    composerImpl.updateRememberedValue(disposeValue);
                }
                EffectUtils.disposableEffect(touchTarget, (Function1) disposeValue, composerImpl);
                // A change in the scope, the target or the router state object rebuilds the
                // handler; the non-short-circuit | runs all three comparisons.
                boolean invalid = composerImpl.changedInstance(scope) | composerImpl.changed(touchTarget) | composerImpl.changed(latestRouter);
                Object handlerValue = composerImpl.rememberedValue();
                if (invalid || handlerValue == empty) {
                    handlerValue = new ComposeLambda2(scope, touchIndicator, touchTarget, latestRouter);
                    composerImpl.updateRememberedValue(handlerValue);
                }
                Modifier3 result = PointerInputModifiers.pointerInput(modifierCompanion, touchTarget, (PointerInputEventHandler) handlerValue);
                // Closes the replace group opened at the start of this branch before the modifier
                // is returned.
                composerImpl.end(false);
                return result;
            }
        }
    }
}
