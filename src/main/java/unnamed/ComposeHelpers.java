/*
 * Gathers unrelated helpers in one class with no instance fields: shared alignment and bias
 * constants, environment parsing, on-screen anchor bounds, feature group resolution, a full-screen
 * Compose popup, two composable bodies, and small implementations of its many interfaces (type
 * equality, flexible type creation, key agreement, a lazy singleton, a clock, console logging,
 * constant zero values). showFullScreenPopup puts computeAnchorBounds results into a StateHolder5
 * and starts a ToggleState-backed visibility state at false. renderContent takes the same kinds of
 * holder and visibility state, animates from them and hands dismissal to effects. The composable
 * methods rely on the composer's call order for their remembered slots, so their sequence of steps
 * must stay fixed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.views.ZCPopupWindow;

import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.crypto.KeyAgreement;

public final class ComposeHelpers implements SharedOperations, Logger2, SharedCallbacks, FlexibleTypeFactory, KeyAgreementProvider, RequestBuilder2, ItemComparator, Marker2, ImageCodec, EnumValueResolver, TimeProvider {
    /**
     * Pairs are (horizontal, vertical) biases from -1 to 1: -1 is start or top, 0 the centre, 1
     * end or bottom; for example TOP_END is (1, -1).
     */
    public static final VerticalAlignment TOP_START = new VerticalAlignment(-1.0f, -1.0f);
    public static final VerticalAlignment TOP_CENTER = new VerticalAlignment(0.0f, -1.0f);
    public static final VerticalAlignment TOP_END = new VerticalAlignment(1.0f, -1.0f);
    public static final VerticalAlignment CENTER_START = new VerticalAlignment(-1.0f, 0.0f);
    public static final VerticalAlignment CENTER_ALIGN = new VerticalAlignment(0.0f, 0.0f);
    public static final VerticalAlignment CENTER_END = new VerticalAlignment(1.0f, 0.0f);
    public static final VerticalAlignment BOTTOM_START = new VerticalAlignment(-1.0f, 1.0f);
    public static final VerticalAlignment BOTTOM_CENTER = new VerticalAlignment(0.0f, 1.0f);
    public static final VerticalAlignment BOTTOM_END = new VerticalAlignment(1.0f, 1.0f);
    /**
     * Single-axis horizontal biases on the same -1 to 1 scale.
     */
    public static final LayoutContext HORIZONTAL_START = new LayoutContext(-1.0f);
    public static final LayoutContext HORIZONTAL_CENTER = new LayoutContext(0.0f);
    public static final LayoutContext HORIZONTAL_END = new LayoutContext(1.0f);
    /**
     * Single-axis vertical biases on the same -1 to 1 scale.
     */
    public static final AlignmentBias VERTICAL_TOP = new AlignmentBias(-1.0f);
    public static final AlignmentBias VERTICAL_CENTER = new AlignmentBias(0.0f);
    public static final AlignmentBias VERTICAL_BOTTOM = new AlignmentBias(1.0f);
    public static final Logger4 emptyPlaceholder = new Logger4();
    /**
     * Shared instances of this field-free class; any of them gives the same results from every
     * method.
     */
    public static final ComposeHelpers instanceOne = new ComposeHelpers();
    public static final ComposeHelpers instanceTwo = new ComposeHelpers();
    public static final ComposeHelpers instanceThree = new ComposeHelpers();
    public static final ComposeHelpers instanceFour = new ComposeHelpers();
    public static final ComposeHelpers instanceFive = new ComposeHelpers();
    public static final ComposeHelpers instanceSix = new ComposeHelpers();
    public static final ComposeHelpers instanceSeven = new ComposeHelpers();

    /**
     * The string argument is ignored.
     */
    public ComposeHelpers(String str) {
    }

    public ComposeHelpers() {
    }

    /**
     * Always throws IllegalArgumentException naming the null parameter: index 1 reports 'b' and
     * every other index reports 'a'. The message names the equals method of the class given in
     * objArr[1].
     */
    public static void throwNullParameter(int i) {
        String str;
        Object[] objArr = new Object[3];
        if (i != 1) {
            str = "a";
        } else {
            str = "b";
        }
        objArr[0] = str;
        objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        objArr[2] = "equals";
        String str2 = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(str2);
    }

    /**
     * Maps exactly 'PRODUCTION', 'STAGE' or 'DEVELOPMENT' to the matching Environment2 and returns
     * null for null or any other string, including a different case such as 'stage'. The hash code
     * only selects a branch, and equals then confirms the match, so a string with a colliding hash
     * still returns null.
     */
    public static Environment2 parseEnvironment(String str) {
        if (str != null) {
            int iHashCode = str.hashCode();
            if (iHashCode != -2056856391) {
                if (iHashCode != 79219422) {
                    if (iHashCode == 1928147227 && str.equals("DEVELOPMENT")) {
                        return Environment2.DEVELOPMENT;
                    }
                } else if (str.equals("STAGE")) {
                    return Environment2.STAGE;
                }
            } else if (str.equals("PRODUCTION")) {
                return Environment2.PRODUCTION;
            }
        }
        return null;
    }

    /**
     * Reads the view's on-screen position. With no options, or with flag false, the bounds are the
     * top-left corner plus the view's size. With flag set, the corner is zeroed and the width and
     * height slots carry the right and bottom edges instead. Example: a 50×30 view at (100, 200)
     * gives [100, 200], 50, 30 normally and [0, 0], 150, 230 with flag set.
     */
    public static AnchorBounds computeAnchorBounds(View view, AnchorOptions anchorOptions) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        if (anchorOptions == null || !anchorOptions.flag) {
            return new AnchorBounds(iArr, view.getWidth(), view.getHeight(), anchorOptions);
        }
        int i = iArr[0];
        int width = view.getWidth() + i;
        int i2 = iArr[1];
        int height = view.getHeight() + i2;
        // The same array is passed on, so it is zeroed only after both coordinates have been read
        // into the edge values.
        iArr[0] = 0;
        iArr[1] = 0;
        return new AnchorBounds(iArr, width, height, anchorOptions);
    }

    /**
     * Returns the chosen variant holder, or null when there are no required or preferred features
     * or the group is unsupported. The checks run in order. Any target of UNDEFINED kind throws
     * '... is not supported'. Next, a required feature with a missing dependency throws '... must
     * be added for ...'. Otherwise the usable preferred features go to resolveFeatureGroups: a
     * ResolvedGroup yields its holder, and an UnsupportedGroup logs an error and yields null.
     */
    public static VariantHolder resolveFeatureGroup(FeatureGroup featureGroup, GroupSpec groupSpec) {
        CallbackAdapter featureGroupResolverCallbackAdapter = new CallbackAdapter(featureGroup);
        List<FeatureBase> list = (List) groupSpec.preferred;
        groupSpec.toString();
        featureGroup.describe();
        MediaUtils2.truncateTag("ResolvedFeatureGroup");
        Set<FeatureBase> set = (Set) groupSpec.required;
        // An empty required set together with an empty preferred list returns null before any
        // target is examined.
        if (set.isEmpty() && list.isEmpty()) {
            return null;
        }
        List<ChangeEvent> list2 = (List) groupSpec.targets;
        if (((Collection) set).isEmpty() && list.isEmpty()) {
            Logger4.reportError("Must have at least one required or preferred feature");
            return null;
        }
        Object obj = null;
        // Stops at the first target whose kind is UNDEFINED; later targets are not looked at.
        for (ChangeEvent changeEvent : list2) {
            if (FeatureKindUtils.kindOf(changeEvent) == FeatureKind.UNDEFINED) {
                obj = new UnsupportedFeature(changeEvent);
                break;
            }
        }
        if (obj == null) {
            // The first required feature that cannot be used decides the result.
            for (FeatureBase feature : set) {
                MissingFeature missingFeature = CallbackAdapter.resolveCameraConfig(feature, list2);
                if (missingFeature != null) {
                    obj = missingFeature;
                    break;
                }
            }
        }
        if (obj == null) {
            // Only preferred features without a missing dependency are passed on.
            ArrayList arrayList = new ArrayList();
            // Surviving preferred features keep their original order.
            for (FeatureBase obj2 : list) {
                MissingFeature missingFeatureResolveCameraConfig = CallbackAdapter.resolveCameraConfig(obj2, list2);
                if (missingFeatureResolveCameraConfig != null) {
                    missingFeatureResolveCameraConfig.toString();
                    MediaUtils2.truncateTag("DefaultFeatureGroupResolver");
                }
                if (missingFeatureResolveCameraConfig == null) {
                    arrayList.add(obj2);
                }
            }
            arrayList.toString();
            MediaUtils2.truncateTag("DefaultFeatureGroupResolver");
            obj = featureGroupResolverCallbackAdapter.resolveFeatureGroups(groupSpec, arrayList, 0, EmptyItems.INSTANCE);
        }
        if (obj instanceof ResolvedGroup) {
            VariantHolder variantHolder = ((ResolvedGroup) obj).holder;
            Objects.toString(variantHolder);
            MediaUtils2.truncateTag("ResolvedFeatureGroup");
            return variantHolder;
        }
        if (obj instanceof UnsupportedGroup) {
            Logger4.reportError("Feature group is not supported");
            return null;
        }
        if (obj instanceof UnsupportedFeature) {
            throw new IllegalArgumentException(((UnsupportedFeature) obj).feature + " is not supported");
        }
        if (obj instanceof MissingFeature) {
            throw new IllegalArgumentException(((MissingFeature) obj).feature + " must be added for " + ((MissingFeature) obj).requiredBy);
        }
        // Any other result type falls through to IllegalStateHandler.throwUnexpected.
        IllegalStateHandler.throwUnexpected();
        return null;
    }

    /**
     * Opens a full-screen dialog that hosts Compose content. The bounds of snapshotNames (with the
     * iconSize options) and of contentPadding (without options) go into a StateHolder5. That
     * holder, the visibility state, the remaining arguments and the dialog itself all go to the
     * content lambda.
     */
    public static void showFullScreenPopup(Context context, View lifecycleOwner, Report report, List focusIndicator, View snapshotNames, View contentPadding, AnchorOptions iconSize, Object obj, ColorValue2 popupContent, ExportRequest diagnosticStateInfo) {
        WritableState popupVisible = StateFactory.createMutable(new ToggleState(Boolean.FALSE));
        AnchorBounds anchorBoundsComputeAnchorBounds = computeAnchorBounds(snapshotNames, iconSize);
        AnchorBounds anchorBoundsComputeAnchorBounds2 = computeAnchorBounds(contentPadding, null);
        StateHolder5 objO = new StateHolder5(11, anchorBoundsComputeAnchorBounds, anchorBoundsComputeAnchorBounds2);
        Dialog view = new ZCPopupWindow(context, R.style.FullScreenDialogTheme);
        // Sized to wrap its content, while the root below fills the dialog.
        ComposeView composeView = new ComposeView(context, null, 6);
        ComposeContentLambda3 content = new ComposeContentLambda3(report, focusIndicator, objO, popupVisible, obj, popupContent, diagnosticStateInfo, view, 5);
        composeView.setContent(new ComposableBlock(1319436457, true, content));
        composeView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        FrameLayout root = new FrameLayout(context);
        root.setId(android.R.id.content);
        // A ComposeView inside a dialog cannot find a lifecycle or saved-state owner in its own
        // view tree. Both are therefore taken from the given view and set as view-tree tags on the
        // root; without them, attaching the ComposeView fails.
        LifecycleHolder lifecycleHolder = ViewTreeLookup.findLifecycleOwner(lifecycleOwner);
        root.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycleHolder);
        root.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, androidx.savedstate.a.a(lifecycleOwner));
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        root.addView(composeView);
        // Clicks that reach the root go to ActionClickListener5 together with the visibility
        // state.
        root.setOnClickListener(new ActionClickListener5(popupVisible, 24));
        view.setContentView(root);
        Window window = view.getWindow();
        // A null window stops the method with NullPointerException before anything is shown.
        Objects.requireNonNull(window);
        WindowUtils.setSystemBarsHidden(window, false);
        view.show();
    }

    /**
     * Composable body of the popup. It builds two float animations on the visibility state's
     * transition, each running between 0 and 1 with a spring spec. It passes them, with the
     * colour, density, theme, layout info, bounds and a remembered size state, into
     * PopupBodyLambda under report.themeSpec. It then launches two effects: one that syncs
     * shownState with visibleState, and one keyed on the shown and target values that is built
     * with onDismiss.
     */
    public void renderContent(Report report, List items, StateHolder5 bounds, WritableState visibleState, boolean useFallbackColor, ColorValue2 colorValue, TwoArgCallback content, NoArgCallback onDismiss, ComposerHandle composer, int changedFlags) {
        ComposerEngine composerImpl = (ComposerEngine) composer;
        composerImpl.beginRestartGroup(639130132);
        // Each parameter gets a three-bit slot, where the higher bit of its pair marks it changed
        // and the lower one unchanged (report 4/2, items 32/16, bounds 256/128, and so on up to
        // onDismiss 8388608/4194304). Bits from changedFlags are ORed in.
        int dirty = changedFlags | (composerImpl.instanceChanged(report) ? 4 : 2) | (composerImpl.changed(items) ? 32 : 16)
                | (composerImpl.instanceChanged(bounds) ? 256 : 128) | (composerImpl.changed(visibleState) ? 2048 : 1024)
                | (composerImpl.booleanChanged(useFallbackColor) ? 16384 : 8192) | (composerImpl.changed(colorValue) ? 131072 : 65536)
                | (composerImpl.instanceChanged(content) ? 1048576 : 524288)
                | (composerImpl.instanceChanged(onDismiss) ? 8388608 : 4194304);
        // 0x492493 keeps bit 0 plus every slot's unchanged bit. The comparison is false only when
        // all eight parameters report unchanged and bit 0 is clear (dirty masked equals 0x492492),
        // and that is the one case that lets the composer skip the body.
        if (composerImpl.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            LocalKey contextKey = PlatformLocals.LOCAL_CONTEXT;
            float density = ((Context) composerImpl.consume(contextKey)).getResources().getDisplayMetrics().density;
            ThemeConfig theme = ContextExtensionsKt.getThemeConfig((Context) composerImpl.consume(contextKey));
            LayoutInfo layoutInfo = (LayoutInfo) composerImpl.consume(UiLocals.LOCAL_LAYOUT);
            // useFallbackColor selects ColorDefaults.FALLBACK; otherwise the theme's primary
            // surface colour is converted to its long form.
            long color = useFallbackColor ? ColorDefaults.FALLBACK
                    : ClipModifier.toColorLong(((ColorEntry) ((ColorGroup) theme.palette.surface).primary).value);
            // Remembered values are matched by call order, so the sequence of rememberedValue and
            // updateRememberedValue calls must be the same on every composition. EMPTY means the
            // slot is new.
            Object shownValue = composerImpl.rememberedValue();
            EmptySentinel empty = ComposerConstants.EMPTY;
            if (shownValue == empty) {
                // shownState starts false on first composition and is kept across recompositions.
                shownValue = StateFactory.createMutable(Boolean.FALSE);
                composerImpl.updateRememberedValue(shownValue);
            }
            ObservableState shownState = (SnapshotStateCell) shownValue;
            Object sizeValue = composerImpl.rememberedValue();
            if (sizeValue == empty) {
                long initialSize = SizeValue.INITIAL;
                // The size state starts at SizeValue.INITIAL and is handed on to PopupBodyLambda.
                sizeValue = StateFactory.createMutable(new SizeValue(initialSize));
                composerImpl.updateRememberedValue(sizeValue);
            }
            SnapshotStateCell sizeState = (SnapshotStateCell) sizeValue;
            TransitionHandle transition = TransitionFactory.rememberTransition((TransitionStateBase) visibleState.getValue(), null, composerImpl, 0, 2);
            ValueConverter floatConverter = ValueConverters.FLOAT_CONVERTER;
            boolean seeking = transition.isSeeking();
            TransitionStateBase transitionState = transition.transitionState;

            // Current state, read without recording the read in the snapshot.
            Object current;
            // When not seeking, the current value is cached and read again only when the
            // transition instance changes or the slot is new. While seeking, it is read directly
            // on every pass.
            if (!seeking) {
                composerImpl.startReplaceGroup(1666573488);
                boolean transitionChanged = composerImpl.changed(transition);
                current = composerImpl.rememberedValue();
                if (transitionChanged || current == empty) {
                    SnapshotFrame snapshot = SnapshotSupport.currentOrNull();
                    OneArgCallback readObserver;
                    if (snapshot != null) {
                        readObserver = snapshot.readObserver();
                    } else {
                        readObserver = null;
                    }
                    // The finally block restores the previous snapshot and read observer even if
                    // getCurrent throws.
                    SnapshotFrame previous = SnapshotSupport.makeCurrentNonObservable(snapshot);
                    try {
                        current = transitionState.getCurrent();
                    } finally {
                        SnapshotSupport.restoreNonObservable(snapshot, previous, readObserver);
                    }
                    composerImpl.updateRememberedValue(current);
                }
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1666827533);
                composerImpl.endGroup(false);
                current = transitionState.getCurrent();
            }
            boolean currentShown = (Boolean) current;
            composerImpl.startReplaceGroup(617557030);
            // true maps to 1 and false to 0. The replace groups around each mapping give it a
            // fixed slot position.
            float initialFirst = currentShown ? 1.0f : 0.0f;
            composerImpl.endGroup(false);
            Float initialFirstValue = initialFirst;
            boolean firstTargetChanged = composerImpl.changed(transition);
            Object firstTarget = composerImpl.rememberedValue();
            if (firstTargetChanged || firstTarget == empty) {
                // Derived state rebuilt only when the transition instance changes; reading it
                // yields the transition's target as a boolean.
                firstTarget = StateFactory.createDerived(new TransitionStateLambda(transition, 14));
                composerImpl.updateRememberedValue(firstTarget);
            }
            boolean targetShown = (Boolean) ((ObservableState) firstTarget).getValue();
            composerImpl.startReplaceGroup(617557030);
            float targetFirst = targetShown ? 1.0f : 0.0f;
            composerImpl.endGroup(false);
            Float targetFirstValue = targetFirst;
            boolean firstSegmentChanged = composerImpl.changed(transition);
            Object firstSegment = composerImpl.rememberedValue();
            if (firstSegmentChanged || firstSegment == empty) {
                firstSegment = StateFactory.createDerived(new TransitionStateLambda(transition, 15));
                composerImpl.updateRememberedValue(firstSegment);
            }
            TransitionSegment value = (TransitionSegment) ((ObservableState) firstSegment).getValue();
            composerImpl.startReplaceGroup(-985243360);
            SpringConfig firstSpec = AnimationSpecs.spring(0.0f, null, 0.0f, 7);
            composerImpl.endGroup(false);
            // The first animation runs from the current to the target float. The second, below, is
            // built the same way with its own group keys, so the same 0 to 1 change drives two
            // independent animations.
            TransitionAnimation firstAnimation = TransitionFactory.createAnimation(transition, initialFirstValue, targetFirstValue, firstSpec, floatConverter, composerImpl, 0);

            // Repeats the current-value read because the second animation needs its own remembered
            // slots in this order.
            Object currentAgain;
            if (!transition.isSeeking()) {
                composerImpl.startReplaceGroup(1666573488);
                boolean transitionChangedAgain = composerImpl.changed(transition);
                currentAgain = composerImpl.rememberedValue();
                if (transitionChangedAgain || currentAgain == empty) {
                    SnapshotFrame snapshot = SnapshotSupport.currentOrNull();
                    OneArgCallback readObserver;
                    if (snapshot != null) {
                        readObserver = snapshot.readObserver();
                    } else {
                        readObserver = null;
                    }
                    SnapshotFrame previous = SnapshotSupport.makeCurrentNonObservable(snapshot);
                    try {
                        currentAgain = transitionState.getCurrent();
                    } finally {
                        SnapshotSupport.restoreNonObservable(snapshot, previous, readObserver);
                    }
                    composerImpl.updateRememberedValue(currentAgain);
                }
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1666827533);
                composerImpl.endGroup(false);
                currentAgain = transitionState.getCurrent();
            }
            boolean currentShownAgain = (Boolean) currentAgain;
            composerImpl.startReplaceGroup(87522450);
            float initialSecond = currentShownAgain ? 1.0f : 0.0f;
            composerImpl.endGroup(false);
            Float initialSecondValue = initialSecond;
            boolean secondTargetChanged = composerImpl.changed(transition);
            Object secondTarget = composerImpl.rememberedValue();
            if (secondTargetChanged || secondTarget == empty) {
                secondTarget = StateFactory.createDerived(new TransitionStateLambda(transition, 16));
                composerImpl.updateRememberedValue(secondTarget);
            }
            boolean targetShownAgain = (Boolean) ((ObservableState) secondTarget).getValue();
            composerImpl.startReplaceGroup(87522450);
            float targetSecond = targetShownAgain ? 1.0f : 0.0f;
            composerImpl.endGroup(false);
            Float targetSecondValue = targetSecond;
            boolean secondSegmentChanged = composerImpl.changed(transition);
            Object secondSegment = composerImpl.rememberedValue();
            if (secondSegmentChanged || secondSegment == empty) {
                secondSegment = StateFactory.createDerived(new TransitionStateLambda(transition, 17));
                composerImpl.updateRememberedValue(secondSegment);
            }
            TransitionSegment value1 = (TransitionSegment) ((ObservableState) secondSegment).getValue();
            composerImpl.startReplaceGroup(-985243360);
            SpringConfig secondSpec = AnimationSpecs.spring(0.0f, null, 0.0f, 7);
            composerImpl.endGroup(false);
            TransitionAnimation secondAnimation = TransitionFactory.createAnimation(transition, initialSecondValue, targetSecondValue, secondSpec, floatConverter, composerImpl, 0);

            ThemeSpec themeSpec = report.themeSpec;
            // Both animations, the colour, density and bounds reach the popup body through this
            // remembered block, which is shown inside the theme of report.themeSpec.
            ComposableBlock block = ComposableBlocks.rememberBlock(1779256262, new PopupBodyLambda(color, bounds, density, colorValue, layoutInfo, sizeState, items, report, firstAnimation, secondAnimation, theme, content), composerImpl);
            ZCThemeUtil.INSTANCE.ProvideTheme(themeSpec, block, composerImpl, 432);
            // True only when visibleState's slot holds exactly its changed bit (2048 within mask
            // 0x1c00); the sync lambda is then rebuilt.
            boolean visibleStateChanged = (dirty & 0x1c00) == 2048;
            Object syncEffect = composerImpl.rememberedValue();
            if (visibleStateChanged || syncEffect == empty) {
                syncEffect = new StateSyncLambda(shownState, visibleState, null, 27);
                composerImpl.updateRememberedValue(syncEffect);
            }
            // Its only key is the constant UnitResult.INSTANCE.
            Effects.launchEffect(composerImpl, (TwoArgCallback) syncEffect, UnitResult.INSTANCE);
            Object shown = shownState.getValue();
            Object target = ((ToggleState) visibleState.getValue()).stateValue.getValue();
            // The dismiss lambda is rebuilt when either visibleState or onDismiss reports changed
            // (8388608 within mask 0x1c00000).
            boolean dismissChanged = visibleStateChanged || (dirty & 0x1c00000) == 8388608;
            Object dismissEffect = composerImpl.rememberedValue();
            if (dismissChanged || dismissEffect == empty) {
                DispatchingSuspendLambda dispatching = new DispatchingSuspendLambda(shownState, visibleState, onDismiss, null, 27);
                composerImpl.updateRememberedValue(dispatching);
                dismissEffect = dispatching;
            }
            // Keyed on the shown flag and on the ToggleState's current value, so a change in
            // either gives the effect new keys.
            Effects.launchEffectWithKeys(shown, target, (TwoArgCallback) dismissEffect, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart lambda captures the original changedFlags, not dirty, so a restarted call
        // computes its change bits again.
        ComposerScope composerScope = composerImpl.endRestartGroup();
        if (composerScope != null) {
            composerScope.block = new ContentRestartLambda(this, report, items, bounds, visibleState, useFallbackColor, colorValue, content, onDismiss, changedFlags);
        }
    }

    /**
     * Composable list screen for a content scope. It remembers a mutable state holding either a
     * ComposeStatusBlock or an OptionsScreenRenderer and derives two values from it. It shows them
     * in a lazy column whose padding is built from 15f. It then launches an effect keyed on the
     * derived list and the current record, plus one tied to the list's scroll controller.
     */
    public void renderScaffold(ContentScope contentScope, Modifier2 modifier, ComposerHandle composer, int i) {
        ComposerEngine composerImplH = (ComposerEngine) composer;
        composerImplH.beginRestartGroup(-2108021804);
        // contentScope sets 4 or 2 and modifier sets 32 or 16. Masked with 19, the value 18 means
        // both are unchanged and bit 0 is clear, the only case passed as false.
        int iF = i | (composerImplH.changed(contentScope) ? 4 : 2) | (composerImplH.changed(modifier) ? 32 : 16);
        if (composerImplH.shouldExecute(iF & 1, (iF & 19) != 18)) {
            ThemeConfig theme = ZCComposeTheme.getTheme(composerImplH);
            ListScrollController listScrollControllerA = ListStates.rememberState(0, 0, composerImplH, 3);
            Object objM = composerImplH.rememberedValue();
            EmptySentinel empty = ComposerConstants.EMPTY;
            if (objM == empty) {
                // A theme picks ComposeStatusBlock and no theme picks OptionsScreenRenderer. The
                // choice is made only while the slot is empty, so a later theme change keeps the
                // first renderer.
                objM = StateFactory.createMutable(theme != null ? new ComposeStatusBlock(contentScope) : new OptionsScreenRenderer(contentScope));
                composerImplH.updateRememberedValue(objM);
            }
            SnapshotStateCell mutableState = (SnapshotStateCell) objM;
            Object objM2 = composerImplH.rememberedValue();
            if (objM2 == empty) {
                objM2 = StateFactory.createDerived(new DerivedItemsLambda(mutableState, 27));
                composerImplH.updateRememberedValue(objM2);
            }
            ObservableState lazy = (ObservableState) objM2;
            Object objM3 = composerImplH.rememberedValue();
            if (objM3 == empty) {
                objM3 = StateFactory.createDerived(new DispatchTask(19, contentScope, lazy));
                composerImplH.updateRememberedValue(objM3);
            }
            ObservableState lazy2 = (ObservableState) objM3;
            FloatPaddingValues floatPaddingValuesF = ColorResources.createPaddingValues(0.0f, 15.0f, 0.0f, 0.0f, 13);
            Object objM4 = composerImplH.rememberedValue();
            if (objM4 == empty) {
                objM4 = new ListItemsLambda(23, lazy2, mutableState);
                composerImplH.updateRememberedValue(objM4);
            }
            // ((iF >> 3) & 14) moves the modifier's change bits (16 or 32) down to 2 or 4, into
            // the first parameter slot of lazyColumn.
            ListUtils4.lazyColumn(modifier, listScrollControllerA, floatPaddingValuesF, null, null, null, false, null, (OneArgCallback) objM4, composerImplH, ((iF >> 3) & 14) | 0x30000180, 504);
            CompositeList value = (CompositeList) lazy.getValue();
            RecordInfo recordInfoA = contentScope.current().record();
            Object objM5 = composerImplH.rememberedValue();
            if (objM5 == empty) {
                objM5 = new DispatchingSuspendLambda(mutableState, lazy, lazy2, null, 5);
                composerImplH.updateRememberedValue(objM5);
            }
            Effects.launchEffectWithKeys(value, recordInfoA, (TwoArgCallback) objM5, composerImplH);
            RecordInfo recordInfoA2 = contentScope.current().record();
            boolean fL = composerImplH.changed(listScrollControllerA);
            Object objM6 = composerImplH.rememberedValue();
            if (fL || objM6 == empty) {
                // Rebuilt when the scroll controller instance changes, and launched keyed on the
                // current record.
                objM6 = new CommentCountCoroutine(listScrollControllerA, null, 1);
                composerImplH.updateRememberedValue(objM6);
            }
            Effects.launchEffect(composerImplH, (TwoArgCallback) objM6, recordInfoA2);
        } else {
            composerImplH.skipToGroupEnd();
        }
        ComposerScope composerScopeS = composerImplH.endRestartGroup();
        if (composerScopeS != null) {
            composerScopeS.block = new RestartLambda(this, contentScope, modifier, i, 12);
        }
    }

    /**
     * A null argument throws IllegalArgumentException through throwNullParameter (index 0 reports
     * 'a', index 1 reports 'b'); otherwise plain equals decides.
     */
    @Override
    public boolean isSameItem(TypeConstructorNode a, TypeConstructorNode b) {
        if (a == null) {
            throwNullParameter(0);
            // throwNullParameter always throws; this statement only lets the branch end without a
            // return.
            throw null;
        }
        if (b == null) {
            throwNullParameter(1);
            throw null;
        }
        return a.equals(b);
    }

    /**
     * Accepts only the 'kotlin.jvm.PlatformType' id. With innerBoolExtension present on module, it
     * builds a RawFlexibleType and runs the logger's verify on both bounds before returning it.
     * Without the extension, ApiRequestHelper builds the flexible type. Any other id yields an
     * ERROR_FLEXIBLE_TYPE error type whose text includes both bounds, and a null str throws
     * NullPointerException.
     */
    @Override
    public KotlinTypeNode createFlexibleType(TypeProto module, String str, SimpleTypeNode lowerBound, SimpleTypeNode upperBound) {
        if (str.equals("kotlin.jvm.PlatformType")) {
            if (module.hasExtension(ProtoExtensionDescriptors.innerBoolExtension)) {
                RawFlexibleType delegate = new RawFlexibleType(lowerBound, upperBound, 0);
                VBPropertyChangeListener2.logger.verify(lowerBound, upperBound);
                return delegate;
            }
            return ApiRequestHelper.createFlexible(lowerBound, upperBound);
        }
        return ErrorTypes.createErrorType(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, str, lowerBound.toString(), upperBound.toString());
    }

    /**
     * A null provider uses the standard lookup over installed providers; otherwise only the given
     * provider is asked. Any failure, such as NoSuchAlgorithmException, is rethrown as is, without
     * wrapping.
     */
    @Override
    public Object createKeyAgreement(String str, Provider provider) {
        try {
            if (provider == null) {
                return KeyAgreement.getInstance(str);
            }
            return KeyAgreement.getInstance(str, provider);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates the shared DatabaseConfig2 once, checking again inside a lock held on this instance.
     * Later calls return that instance and ignore their context.
     */
    public DatabaseConfig2 getInstance(Context context) {
        if (DatabaseConfig2.instance == null) {
            synchronized (this) {
                if (DatabaseConfig2.instance == null) {
                    DatabaseConfig2.instance = new DatabaseConfig2(context);
                }
            }
        }
        DatabaseConfig2 instance = DatabaseConfig2.instance;
        Objects.requireNonNull(instance);
        return instance;
    }

    /**
     * Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes, so it
     * measures intervals rather than dates.
     */
    @Override
    public long getTimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Prints to standard output with an 'HttpClient: ' prefix; a null message throws
     * NullPointerException from concat.
     */
    @Override
    public void log(String str) {
        System.out.println((Object) ("HttpClient: ".concat(str)));
    }

    @Override
    public ProtoEnumValue findValueByNumber(int i) {
        return EnumLookup.forNumber(i);
    }

    /**
     * This and the next four methods ignore their arguments and return zero.
     */
    @Override
    public float getZeroFloat(float f, float f2) {
        return 0.0f;
    }

    @Override
    public float getZeroFloatFromLong(long j, float f) {
        return 0.0f;
    }

    @Override
    public float getZeroFloatFromLongAndFloats(long j, float f, float f2) {
        return 0.0f;
    }

    @Override
    public float getZeroFloatNoArgs() {
        return 0.0f;
    }

    @Override
    public long getZeroLong(float f) {
        return 0L;
    }

    /**
     * Returns its argument unchanged.
     */
    @Override
    public long transform(long j) {
        return j;
    }

    /**
     * Returns the ChildProvider's children, or the shared EmptyItems.INSTANCE when the argument or
     * its children are null. A non-ChildProvider argument throws ClassCastException.
     */
    @Override
    public Iterable asIterable(Object javaGenericArrayA) {
        ChildProvider childProvider = (ChildProvider) javaGenericArrayA;
        if (childProvider != null) {
            Collection collectionJ = childProvider.getChildren();
            if (collectionJ != null) {
                return (Iterable) collectionJ;
            }
        }
        return EmptyItems.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable leaves as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
