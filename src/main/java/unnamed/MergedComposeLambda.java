/*
 * Runs one of many small Compose callbacks from a single class, chosen by the integer id fixed at
 * construction together with two captured objects. Most branches are composable bodies: arg1 is
 * the composer, and arg2 is a boxed Integer of changed flags that decides whether the body runs or
 * is skipped. Other branches forward to a composable with freshly computed flags, ignoring arg2.
 * Two branches are not composable: one updates a scroll-like value from a Float, and one builds
 * text actions from a target and a Context. Every branch returns the shared unit result.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.zoho.creator.app.R;
import com.zoho.creator.app.compose.activities.SubscriptionActivity;
import com.zoho.creator.app.compose.activities.SubscriptionUpgradeActivity;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ToolbarUtilDefaults;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.util.LinkedHashMap;
import java.util.List;

// Several composable lambdas merged into one class; lambdaId selects the body to run.
public final class MergedComposeLambda implements Lambda2 {
    /**
     * Picks the branch of invoke. The three constructors store it as given, except the second,
     * which fixes it at 9. Ids with no case of their own, including negative ones, fall to the
     * default branch.
     */
    public final int lambdaId;
    /**
     * The meaning of both captures depends on lambdaId. Each branch casts them to the types it
     * expects, so a mismatched pairing of id and captures fails with a ClassCastException only
     * when invoke runs.
     */
    public final Object firstCapture;
    public final Object secondCapture;

    public MergedComposeLambda(Object first, Object second, int i, int lambdaId) {
        this.lambdaId = lambdaId;
        this.firstCapture = first;
        this.secondCapture = second;
    }

    /**
     * Always builds the id-9 variant. The content lambda goes into firstCapture and the modifier
     * into secondCapture, which is the order case 9 casts them back in.
     */
    public MergedComposeLambda(Modifier3 modifier, ComposableLambda2 content, int i) {
        this.lambdaId = 9;
        this.secondCapture = modifier;
        this.firstCapture = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int lambdaId = this.lambdaId;
        // Stays null unless case 23 finds a selection. Its later null checks therefore also mean
        // that there was no selection.
        PackedRange selectionRange = null;
        // Shared by the composable branches. Each sets it to true when the low two flag bits are
        // not 2, then passes it to shouldExecute together with bit 0 of the flags.
        boolean changed = false;
        // Used only as the empty marker. rememberedValue is compared against it by identity to
        // tell whether a slot has been filled yet.
        ApiUrls apiUrls = ComposerCompanion.INSTANCE;
        UnitResult unit = UnitResult.INSTANCE;
        Object second = this.secondCapture;
        Object first = this.firstCapture;
        // For composable bodies, arg2 holds the changed flags: the body is skipped when
        // (flags & 3) == 2 and the composer allows skipping.
        switch (lambdaId) {
            case 0:
                // Ignores arg2 and passes flags derived by updateFlags. The branches below that
                // call updateFlags work the same way.
                DraftPreviewComposables.renderMap((LinkedHashMap) first, (Modifier3) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 1:
                DraftListUi.renderMap((LinkedHashMap) first, (ThemeConfig) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(1));
                return unit;
            case 2: {
                IconPainter painter = (IconPainter) first;
                ParagraphInput paragraphInput = (ParagraphInput) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // The painter takes priority. The paragraph input is used only when there is
                    // no painter, and when both are null an empty group is still opened and
                    // closed. Each of the three outcomes uses its own group key, so switching
                    // between them replaces the earlier content instead of mixing it.
                    if (painter != null) {
                        composer.startReplaceGroup(513703906);
                        composer.startReplaceGroup(-1784540090);
                        // Reads the current colour from the composition local inside a nested
                        // group, and uses it as the icon tint.
                        ColorValue colorValue = (ColorValue) composer.consume(DefaultLocationSettings.defaultInstance);
                        composer.endReplaceGroup(false);
                        IconComposable2.painterIcon(painter, "icon", modifierCompanion, colorValue.value, composer, 440);
                        composer.endReplaceGroup(false);
                    } else if (paragraphInput != null) {
                        composer.startReplaceGroup(513943102);
                        String text = paragraphInput.text;
                        composer.startReplaceGroup(-1784532250);
                        ColorValue colorValue = (ColorValue) composer.consume(DefaultLocationSettings.defaultInstance);
                        composer.endReplaceGroup(false);
                        IconComposable2.vectorIcon(paragraphInput, text, modifierCompanion, colorValue.value, composer, 384, 0);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(514142339);
                        composer.endReplaceGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3:
                ComposeWidgets.showTextScaffold((Lambda0) first, (Lambda2) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(7));
                return unit;
            case 4:
                ComposeWidgets.showBottomSheet((Lambda0) first, (Lambda1) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(7));
                return unit;
            case 5: {
                ComposableLambda2 composableLambda = (ComposableLambda2) first;
                ObservablePaddingValues observablePaddingValues = (ObservablePaddingValues) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    // Passes the padding values straight through to the wrapped content with fixed
                    // flags of 6. Case 20 does the same with a StateHolder, and case 22 with an
                    // ActionState.
                    composableLambda.invoke(observablePaddingValues, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                EventSink this_scrollableState = (EventSink) first;
                FloatTransform newRawScrollScope2 = (FloatTransform) second;
                // Not a composable body. arg1 is a Float target and arg2 is unused.
                float target = (Float) arg1;
                float current = this_scrollableState.value;
                // Only the difference between target and current goes through the transform, and
                // the result is added back onto current. For example, with current 10 and target
                // 25, a transform that returns its input leaves value at 25, while one that halves
                // it leaves value at 17.5.
                this_scrollableState.value = newRawScrollScope2.transform(target - current) + current;
                return unit;
            }
            case 7: {
                FieldTooltipBottomSheetFragment fragment = (FieldTooltipBottomSheetFragment) first;
                MutableValue state = (MutableValue) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    Object remembered = composer.rememberedValue();
                    // On the first composition the slot is empty, so a StateUpdater over the state
                    // is created and stored. Later recompositions reuse that same instance, which
                    // keeps the callback passed to FormSheetContent stable.
                    if (remembered == apiUrls) {
                        remembered = new StateUpdater(state, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    fragment.FormSheetContent(null, (Lambda1) remembered, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8:
                ChartDataUtil.renderList((List) first, (Lambda0) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 9: {
                Modifier3 modifier3 = (Modifier3) second;
                ComposableLambda2 content = (ComposableLambda2) first;
                ListComposables.render(modifier3, content, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            }
            case 10: {
                ComposableLambda2 composableLambda = (ComposableLambda2) first;
                ContinuationHandle continuationHandle = (ContinuationHandle) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    // Unlike cases 5 and 20, this one passes flags of 0 to the content.
                    composableLambda.invoke(continuationHandle, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                AppInfo appInfo = (AppInfo) first;
                SubscriptionToolbarListener listener = (SubscriptionToolbarListener) second;
                int intValue = (Integer) arg2;
                int i = SubscriptionActivity.DEFAULT_VALUE;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    SubscriptionComposables.INSTANCE.screen(appInfo, listener, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12:
                ((SubscriptionComposables) first).stateSection((SubscriptionState) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 13: {
                Modifier3 modifier = (Modifier3) second;
                ((SubscriptionComposables) first).modifierSection(modifier, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            }
            case 14:
                ((SubscriptionComposables) first).textSection((String) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 15: {
                ToolbarUtil.ToolbarListener toolbarListener = (ToolbarUtil.ToolbarListener) first;
                MutableValue action = (MutableValue) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    // Builds a titled toolbar whose title comes from a string resource. The
                    // trailing content is a remembered lambda over the action state, so it is not
                    // recreated on every recomposition.
                    ToolbarUtil.INSTANCE.showTitledToolbar(SectionContent.stringResource(R.string.creatordashboard_settings_label_subscription, composer), new ToolbarUtil.ToolbarConfig(0, 5), null, toolbarListener, ComposableLambdas.rememberLambda(-1688604056, new ComposeContentLambda9(action, 18), composer), composer, 14156336, 40);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16:
                ((SubscriptionComposables) first).listSection((List) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 17: {
                AppInfo appInfo = (AppInfo) first;
                UpgradeState upgradeState = (UpgradeState) second;
                int intValue = (Integer) arg2;
                int i = SubscriptionUpgradeActivity.DEFAULT_VALUE;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    UpgradeComposables.INSTANCE.screen(appInfo, upgradeState, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18:
                ((ProdLinkComposables) first).infoSection((ProdLinkInfo) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 19:
                ((ProdLinkComposables) first).textSection((String) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 20: {
                ComposableLambda2 composableLambda = (ComposableLambda2) first;
                StateHolder stateHolder = (StateHolder) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    composableLambda.invoke(stateHolder, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                MagnifierStyle magnifierStyle = (MagnifierStyle) first;
                Drawable drawable = (Drawable) second;
                UiComposer composer = (UiComposer) arg1;
                magnifierStyle.drawableContent(drawable, composer, ChangedFlagsHelper.updateFlags(49));
                return unit;
            }
            case 22: {
                Lambda3 this_runSave = (Lambda3) first;
                ActionState this_run = (ActionState) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    this_runSave.invoke(this_run, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                EditorState editorState = (EditorState) first;
                CoroutineScope2 handle = (CoroutineScope2) second;
                // Not a composable body. arg1 is the target that collects text actions and arg2 is
                // the Context.
                DualChannel spannable = (DualChannel) arg1;
                Context context = (Context) arg2;
                boolean isEnabled = editorState.isEnabled();
                AnnotatedSpan selectedSpan = editorState.getSpan();
                String spanText;
                if (selectedSpan != null) {
                    spanText = selectedSpan.text;
                } else {
                    spanText = null;
                }
                PackedRange textRange = editorState.selection;
                if (textRange != null) {
                    // The selection is packed into a single long, with the start in the high 32
                    // bits and the end in the low 32. For example, (3L << 32) | 7 gives start 3
                    // and end 7. Both ends are then mapped through the layout and packed again
                    // into a new range.
                    long packed = textRange.packedValue;
                    int start = (int) (packed >> 32);
                    int end = (int) (packed & 4294967295L);
                    TextLayout textLayout = editorState.layout;
                    selectionRange = new PackedRange(ComposeUtilsKt.packRange(textLayout.toPixel(start), textLayout.toPixel(end)));
                }
                SpanFactory state = editorState.spanFactory;
                // Built for both paths. On the API-28 path it is handed to showActions, and on the
                // other path it is invoked directly.
                MultiActionLambda fallbackAction = new MultiActionLambda(editorState, handle, context, 17);
                InternalUnit component = DefaultComponents.mainFactory;
                // Takes the span factory path only on API 28 or higher, with span text, a
                // selection, and a factory of the ApiSpanFactory type. Missing any one of these
                // sends control to the fallback.
                if (Build.VERSION.SDK_INT >= 28 && spanText != null && selectionRange != null && state != null && state instanceof ApiSpanFactory) {
                    ((ApiSpanFactory) state).showActions(spannable, spanText, selectionRange.packedValue, fallbackAction);
                    ButtonUtils.appendTextActions(spannable, context, isEnabled, spanText, selectionRange.packedValue);
                } else {
                    // The fallback always runs on this path. Text actions are appended only when
                    // both span text and a selection exist, so with no selection only the
                    // fallback's actions are added.
                    fallbackAction.invoke(spannable);
                    if (spanText != null && selectionRange != null) {
                        ButtonUtils.appendTextActions(spannable, context, isEnabled, spanText, selectionRange.packedValue);
                    }
                }
                return unit;
            }
            case 24: {
                FilterChipRow filterChipRow = (FilterChipRow) first;
                Modifier3 modifier = (Modifier3) second;
                filterChipRow.renderChips(modifier, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            }
            case 25:
                ((ToolbarUtil) first).showToolbarTitle((String) second, (UiComposer) arg1, ChangedFlagsHelper.updateFlags(49));
                return unit;
            case 26: {
                String title = (String) first;
                ToolbarUtil.ToolbarLayoutConfig toolbarLayoutConfig = (ToolbarUtil.ToolbarLayoutConfig) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    ToolbarUtil.ToolbarTitleConfig titleConfig = toolbarLayoutConfig.titleConfig;
                    // Renders the title using the title config taken from the layout config, and
                    // leaves the remaining style arguments at their defaults.
                    ToolbarUtilDefaults.instance.ThemedTitle(title, null, titleConfig, 0L, 0, 0, composer, 1572864, 58);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                MutableValue shouldShowLoading = (MutableValue) first;
                Lambda2 content = (Lambda2) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    // Same remember-once pattern as case 7. Here the StateUpdater wraps the
                    // loading flag, and the modifier gets it as a callback.
                    Object remembered = composer.rememberedValue();
                    if (remembered == apiUrls) {
                        remembered = new StateUpdater(shouldShowLoading, 14);
                        composer.updateRememberedValue(remembered);
                    }
                    Lambda1 updater = (Lambda1) remembered;
                    Modifier3 boxModifier = BitmapUtil.withCallback(ModifierCompanion.INSTANCE, updater);
                    // Sets up a box layout aligned to the top start. The key hash, local values
                    // and materialized modifier are read before the node is started, so they
                    // reflect the composer's state at this point.
                    LayoutMeasurePolicy measurePolicy = LayoutPolicies.boxPolicy(AlignmentCompanion.TOP_START, false);
                    int hashCode = Long.hashCode(composer.key);
                    CompositionLocalValues localValues = composer.currentLocalValues();
                    Modifier3 materialized = ComposeUtils.materializeModifier(composer, boxModifier);
                    composer.startReusableNode();
                    // A new node is created only while the composer is inserting; during
                    // recomposition the existing node is reused. The setters below must come after
                    // this step, because they apply to whichever node is current.
                    if (composer.inserting) {
                        composer.createNode(ComposeConstants.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
                    NodeUpdater.set(composer, NodeSetters.setLocalValues, localValues);
                    Integer keyHash = hashCode;
                    NodeUpdater.set(composer, NodeSetters.setKeyHash, keyHash);
                    NodeUpdater.applyKeyHash(composer);
                    NodeUpdater.set(composer, NodeSetters.setModifier, materialized);
                    // The content lambda is emitted inside the box node configured just above.
                    AnalyticsTracker.emitContent(0, content, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                ChartColors chartColors = (ChartColors) first;
                ComposableLambda2 composableLambda = (ComposableLambda2) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    // Derives a value from the chart colours and provides it to the wrapped
                    // content. The content is held in a remembered lambda, so it is not recreated
                    // on every recomposition.
                    ApiRequestHelper.provide(TextBuilder.INSTANCE.fromColors(chartColors), ComposableLambdas.rememberLambda(256120067, new WebViewLongClickHandler(composableLambda, 20), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Reached by every id not matched above. It renders the page's compose content
                // with the bridge host, using that type's default flags.
                ZMLPageFragment fragment = (ZMLPageFragment) first;
                JsBridgeHost jsBridgeHost = (JsBridgeHost) second;
                int intValue = (Integer) arg2;
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                UiComposerImpl composer = (UiComposerImpl) arg1;
                if (composer.shouldExecute(intValue & 1, changed)) {
                    fragment.renderComposeContent(jsBridgeHost, composer, JsBridgeHost.DEFAULT_FLAGS);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Takes the id first, unlike the first constructor, but stores the same three fields with no
     * adjustment.
     */
    public MergedComposeLambda(int lambdaId, Object first, Object second) {
        this.lambdaId = lambdaId;
        this.firstCapture = first;
        this.secondCapture = second;
    }
}
