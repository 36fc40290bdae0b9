/*
 * Packs many unrelated one-argument callbacks into a single UnaryFunction type: each instance
 * holds a case index and three captured objects, and invoke switches on the index, casts the
 * captures and its argument to that case's types, and runs the matching body. The constructors fix
 * the index, either explicitly or as 21 or 24, so an instance always runs the same case. The
 * bodies cover Compose drawing and placement, camera tap-to-focus, scroll and fling feedback, form
 * and chat state updates, menu building and saving a domain configuration. Most cases return
 * UnitResult.INSTANCE; case 28 returns a registration object instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.camera.core.MeteringPoint;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.media.model.camera.CameraProperties;
import com.zoho.creator.ui.base.media.model.camera.CameraRequest;
import com.zoho.creator.ui.base.media.model.camera.CameraResult;
import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.camera.ComposeVideoActivity;
import com.zoho.creator.ui.form.FormFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class MultiCaseLambda3 implements UnaryFunction {
    /**
     * Selects the switch branch in invoke; it is final, so it never changes after construction,
     * and any value without its own case (including negatives and anything above 28) runs the
     * default anchored-placement branch.
     */
    public final int caseIndex;
    /**
     * The three captures are untyped so that every case can share one layout; each case casts them
     * to its own types, so a capture of the wrong type for the index fails with ClassCastException
     * only when invoke runs.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    /**
     * Always builds a case-21 instance; the animation spec argument is not stored, and only the
     * owner, continuation and handle become captures one to three.
     */
    public MultiCaseLambda3(ScrollingOwner owner, ScrollAnimationSpec animationSpec, ChainSeed continuation, ScrollHandle handle) {
        this.caseIndex = 21;
        this.firstCapture = owner;
        this.secondCapture = continuation;
        this.thirdCapture = handle;
    }

    /**
     * Case 27 body: derives a full domain from the typed text and the domain currently held in
     * state, then saves it both to the API client and to the offline configuration, reusing the
     * stored config values and falling back to defaults where they are missing.
     */
    private final Object updateCreatorDomain(Object input) {
        Context context = (Context) this.firstCapture;
        StateHolder mutableState = (StateHolder) this.secondCapture;
        StateHolder mutableState2 = (StateHolder) this.thirdCapture;
        String newDomain = (String) input;
        String currentDomain = (String) mutableState.getValue();
        // The input is trimmed and lower-cased with Locale.ROOT, so the result does not depend on
        // the device locale; for example " MyApp " becomes "myapp".
        String lowerCase = StringUtils.trim(newDomain).toString().toLowerCase(Locale.ROOT);
        String fullDomain = null;
        // A full domain is built only when both the current domain and the cleaned input are
        // non-blank; otherwise fullDomain stays null and the toast below is shown.
        if (!StringUtils.isBlank(currentDomain) && !StringUtils.isBlank(lowerCase)) {
            // The suffix comes from the current domain after '.', with "" as the fallback; if the
            // current value is "old.example.com" and the suffix is "example.com", input "myapp"
            // gives "myapp.example.com", and an empty suffix keeps just "myapp".
            String suffix = StringUtils.substringAfter('.', currentDomain, "");
            fullDomain = suffix.length() == 0 ? lowerCase : ListUtil.concat(lowerCase, ".", suffix);
        }
        UnitResult unit = UnitResult.INSTANCE;
        // Returning here leaves both state holders and the stored configuration unchanged, so a
        // failed update has no side effects beyond the toast.
        if (fullDomain == null) {
            Toast.makeText(context, "Unable to update creator domain", 0).show();
            return unit;
        }
        // The stored config is read by position: index 0, 2, 3 and 4 each fall back to a default
        // when the list is null, too short or holds null there, while index 1 is replaced by the
        // new full domain in the save call below.
        ArrayList config = CreatorOfflineManager.getDomainConfig(context);
        String scheme;
        // The assignment inside the condition only runs when config is non-null, so the fallback
        // is taken both for a missing list and for a missing element.
        if (config == null || (scheme = (String) ListUtils3.getOrNull(0, config)) == null) {
            scheme = CreatorApiClient.scheme;
        }
        String serviceHost;
        if (config == null || (serviceHost = (String) ListUtils3.getOrNull(2, config)) == null) {
            serviceHost = AppHelper.rewriteUrlNoScheme(AppHelper.getServiceHost(5));
        }
        String appName;
        if (config == null || (appName = (String) ListUtils3.getOrNull(3, config)) == null) {
            appName = CreatorApiClient.appName;
        }
        String serviceName;
        if (config == null || (serviceName = (String) ListUtils3.getOrNull(4, config)) == null) {
            serviceName = "creatorapi";
        }
        // Indices 6 to 9 have no default; a missing list or element is passed on as null.
        String value6 = config != null ? (String) ListUtils3.getOrNull(6, config) : null;
        String value7 = config != null ? (String) ListUtils3.getOrNull(7, config) : null;
        String value8 = config != null ? (String) ListUtils3.getOrNull(8, config) : null;
        String value9 = config != null ? (String) ListUtils3.getOrNull(9, config) : null;
        // The API client is switched to the new domain before the config is saved and before the
        // UI state changes, so anything that reacts to the state update already sees the new
        // domain.
        CreatorApiClient.setCreatorDomain(fullDomain);
        CreatorOfflineManager.saveDomainConfig(context, scheme, fullDomain, serviceHost, appName, serviceName, value6, value7, value8, value9);
        // The first state receives the new domain and the second is set to false, which is the
        // only place this method writes that second holder.
        mutableState.setValue(fullDomain);
        mutableState2.setValue(false);
        return unit;
    }

    @Override
    public final Object invoke(Object input) {
        // Each branch is independent; the comments on a case describe what its captures and
        // argument must be.
        switch (this.caseIndex) {
            // Case 0: adds three items to the spec builder, each wrapping the same three captures
            // in an ImageSourceSheet that differs only by its last argument, 0, 1 and 2, so the
            // items render in that order.
            case 0: {
                ActionColorSet actionColorSet = (ActionColorSet) this.firstCapture;
                StateHolder mutableState = (StateHolder) this.secondCapture;
                Counter4 counter4 = (Counter4) this.thirdCapture;
                SpecBuilder specBuilder = (SpecBuilder) input;
                SpecBuilder.item(specBuilder, null, null, new ComposableLambda3(1784291182, true, new ImageSourceSheet(actionColorSet, mutableState, counter4, 0)), 3);
                SpecBuilder.item(specBuilder, null, null, new ComposableLambda3(-1940450985, true, new ImageSourceSheet(actionColorSet, mutableState, counter4, 1)), 3);
                SpecBuilder.item(specBuilder, null, null, new ComposableLambda3(422559030, true, new ImageSourceSheet(actionColorSet, mutableState, counter4, 2)), 3);
                return UnitResult.INSTANCE;
            }
            // Case 1: a completion handler whose Throwable argument is read but not otherwise
            // used; the cleanup and the disposal run only when tryComplete returns true.
            case 1: {
                FlowConfig flowConfig = (FlowConfig) this.firstCapture;
                ReportListFragmentHelper reportListFragmentHelper = (ReportListFragmentHelper) this.secondCapture;
                DisposableCallbackHolder disposableCallbackHolder = (DisposableCallbackHolder) this.thirdCapture;
                Throwable th = (Throwable) input;
                if (flowConfig.tryComplete()) {
                    ReportListFragmentHelper.cleanup(reportListFragmentHelper);
                    // The callback holder may be null, in which case only the helper cleanup runs.
                    if (disposableCallbackHolder != null) {
                        ((CallbackRegistration) disposableCallbackHolder).dispose();
                    }
                }
                return UnitResult.INSTANCE;
            }
            // Case 2: routes a feedback event for one message, either as a FeedbackAction that
            // also updates the view model's last feedback and enabled flag, or as an ElementMarker
            // applied to the message.
            case 2: {
                ChatHistory chatHistory = (ChatHistory) this.firstCapture;
                MessageItem messageItem = (MessageItem) this.secondCapture;
                ChatAgentViewModel chatAgentViewModel = (ChatAgentViewModel) this.thirdCapture;
                FeedbackEvent feedbackEvent = (FeedbackEvent) input;
                if (feedbackEvent instanceof FeedbackAction) {
                    chatHistory.onFeedbackAction(messageItem.id);
                    chatAgentViewModel.setLastFeedback((FeedbackAction) feedbackEvent);
                    chatAgentViewModel.setFeedbackEnabled(((FeedbackAction) feedbackEvent).enabled);
                } else {
                    // Any event that is not a FeedbackAction is cast to ElementMarker, so another
                    // event type here fails with ClassCastException.
                    chatHistory.applyMarker(messageItem, (ElementMarker) feedbackEvent);
                }
                // After either branch, a coroutine is launched in the view model's scope only if a
                // stop was requested and the history still has state.
                if (chatAgentViewModel.isStopRequested && chatHistory.state != null) {
                    CoroutineLauncher.launch(ViewModelScope.of(chatAgentViewModel), null, null, new SuspendTaskRunner3(chatAgentViewModel, null, 0), 3);
                }
                return UnitResult.INSTANCE;
            }
            // Case 3: draws an embedded Android view into the Compose canvas during the draw pass.
            case 3: {
                ViewHolderBase viewHolder = (ViewFactoryHost) this.firstCapture;
                ComposeLayoutNode layoutNode = (ComposeLayoutNode) this.secondCapture;
                View hostView = (ViewFactoryHost) this.thirdCapture;
                CanvasOps canvasOps = ((DrawScope2) input).getDensityScope().getCanvas();
                // Visibility 8 is View.GONE, so a gone view is skipped entirely and isDrawing is
                // never set for it.
                if (viewHolder.view.getVisibility() != 8) {
                    // isDrawing brackets the draw so that code reached from the view's own draw
                    // can tell it is being drawn from here; it is reset only on normal return,
                    // since there is no finally.
                    viewHolder.isDrawing = true;
                    NodeOwner owner = layoutNode.owner;
                    AndroidComposeViewHolder androidComposeViewHolder = owner instanceof AndroidComposeViewHolder ? (AndroidComposeViewHolder) owner : null;
                    // Drawing happens only when the node's owner is an AndroidComposeViewHolder;
                    // with any other owner the flag is still set and cleared but nothing is drawn.
                    if (androidComposeViewHolder != null) {
                        Canvas canvas = CanvasConverter.toNativeCanvas(canvasOps);
                        androidComposeViewHolder.getAndroidViewsHandler$ui();
                        hostView.draw(canvas);
                    }
                    viewHolder.isDrawing = false;
                }
                return UnitResult.INSTANCE;
            }
            // Case 4: the Long argument is only unboxed, so its value is ignored, but a null or
            // non-Long input still fails at this line.
            case 4: {
                FormSaveHandler formSaveHandler = (FormSaveHandler) this.firstCapture;
                String label = (String) this.secondCapture;
                String source = (String) this.thirdCapture;
                ((Long) input).longValue();
                FormFragment formFragment = formSaveHandler.fragment;
                EditableMessageState editableMessageState = formSaveHandler.messageState;
                StateHolder sourceState = formSaveHandler.sourceState;
                FormField formField = formSaveHandler.formField;
                // The fragment is put into its loading state first, then the message state is
                // marked modified and given the captured source and label before the field is
                // refreshed.
                formFragment.setLoadingState(true);
                editableMessageState.modified = true;
                editableMessageState.setSource(source);
                editableMessageState.setLabel(label);
                // The source is read back from the message state rather than taken from the
                // capture, so the state holder mirrors whatever setSource stored.
                sourceState.setValue(editableMessageState.getSource());
                FormFragment.refreshField(formFragment, formField, editableMessageState);
                return UnitResult.INSTANCE;
            }
            // Case 5: like case 4 the Long argument is unboxed and ignored; the two captured
            // strings are passed in order to applySource.
            case 5: {
                MediaSourceHandler mediaSourceHandler = (MediaSourceHandler) this.firstCapture;
                String first = (String) this.secondCapture;
                String second = (String) this.thirdCapture;
                ((Long) input).longValue();
                MediaSourceHandler.applySource(mediaSourceHandler, first, second);
                return UnitResult.INSTANCE;
            }
            // Case 6: starts a coroutine in the captured scope that receives the ScopeState
            // argument together with the captured state and sheet controller; this call returns at
            // once without waiting for it.
            case 6: {
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.firstCapture;
                StateHolder mutableState3 = (StateHolder) this.secondCapture;
                SheetController sheetController = (SheetController) this.thirdCapture;
                ScopeState scopeState = (ScopeState) input;
                CoroutineLauncher.launch(coroutineScope2, null, null, new SuspendTaskRunner(scopeState, mutableState3, sheetController, null), 3);
                return UnitResult.INSTANCE;
            }
            // Case 7: registers a click handler on the emitter, pairing the captured label with an
            // action that closes over the captured scope and sheet controller.
            case 7: {
                String actionLabel = (String) this.firstCapture;
                CoroutineScope2 coroutineScope22 = (CoroutineScope2) this.secondCapture;
                SheetController sheetController2 = (SheetController) this.thirdCapture;
                Emitter emitter = (Emitter) input;
                DispatchingLambda3 action = new DispatchingLambda3(26, coroutineScope22, sheetController2);
                emitter.set(CallbackKey.ON_CLICK, new Pair2(actionLabel, action));
                return UnitResult.INSTANCE;
            }
            // Case 8: places every recorded placeable relative to an origin taken from the two
            // collectors.
            case 8: {
                BufferedFlowCollector bufferedFlowCollector = (BufferedFlowCollector) this.firstCapture;
                BufferedFlowCollector bufferedFlowCollector2 = (BufferedFlowCollector) this.secondCapture;
                ArrayList arrayList = (ArrayList) this.thirdCapture;
                ItemMeasureScope itemMeasureScope = (ItemMeasureScope) input;
                // The two collector values are subtracted from each record's position, so a record
                // at (120, 80) with offsets 100 and 50 is placed at (20, 30).
                int offsetX = bufferedFlowCollector.upstream.intValue();
                int offsetY = bufferedFlowCollector2.upstream.intValue();
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    PlacementRecord placementRecord = (PlacementRecord) next;
                    // Records are placed in list order with placeWithLayer; an empty list places
                    // nothing.
                    ItemMeasureScope.placeWithLayer(itemMeasureScope, placementRecord.placeable, placementRecord.x - offsetX, placementRecord.y - offsetY, null, 12);
                }
                return UnitResult.INSTANCE;
            }
            // Case 9: draws a border for a rounded rectangle using the captured bounds and brush,
            // choosing one of three strategies by comparing the stroke width with the shape size
            // and corner radius.
            case 9: {
                ActionInvoker3 actionInvoker3 = (ActionInvoker3) this.firstCapture;
                RoundedBounds bounds = (RoundedBounds) this.secondCapture;
                AbstractDrawOp brush = (AbstractDrawOp) this.thirdCapture;
                DrawScope2 drawScope2 = (DrawScope2) input;
                BorderSpec borderSpec = (BorderSpec) actionInvoker3.style;
                // A negative border width is clamped to 0, so the later comparisons and insets
                // never grow the shape.
                float strokeWidth = Float.valueOf(borderSpec.width).floatValue();
                if (strokeWidth < 0.0f) {
                    strokeWidth = 0.0f;
                }
                float halfStroke = strokeWidth / 2.0f;
                float doubleStroke = strokeWidth * 2.0f;
                float minSide = Math.min(Math.abs(bounds.getWidth()), Math.abs(bounds.getHeight()));
                float left = bounds.left;
                float top = bounds.top;
                // When twice the stroke exceeds the shorter side, a stroke would cover the whole
                // shape, so the shape is filled instead; for a 30 by 10 shape with stroke 6, 12 >
                // 10 takes this branch.
                boolean fillsShape = doubleStroke > minSide;
                long cornerRadius = bounds.cornerRadius;
                StrokeStyle strokeStyle = new StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30);
                if (fillsShape) {
                    // Points and sizes are packed as two float bit patterns in one long, x in the
                    // high 32 bits and y in the low 32; masking the low part with 0xffffffffL
                    // stops a negative y's sign bits from overwriting x.
                    long topLeft = (long) Float.floatToRawIntBits(left) << 32
                            | Float.floatToRawIntBits(top) & 0xffffffffL;
                    float width = bounds.getWidth();
                    float height = bounds.getHeight();
                    DrawScope2.drawTextDefaults(drawScope2, brush, topLeft,
                            (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                            cornerRadius, 0.0f, null, null, 0, 240);
                } else if (Float.intBitsToFloat((int) (cornerRadius >> 32)) < halfStroke) {
                    float clipLeft = left + strokeWidth;
                    float clipTop = top + strokeWidth;
                    float clipRight = bounds.right - strokeWidth;
                    float clipBottom = bounds.bottom - strokeWidth;
                    ThemeWrapper density = drawScope2.getDensityScope();
                    // The canvas is saved before clipping and the draw scope is restored with the
                    // saved size in finally, so the clip cannot leak into later drawing even if
                    // the draw throws.
                    long savedSize = density.getSize();
                    density.getCanvas().save();
                    try {
                        ((TypedHolder) density.transform).clipRect(clipLeft, clipTop, clipRight, clipBottom, 0);
                        long topLeft = (long) Float.floatToRawIntBits(left) << 32
                                | Float.floatToRawIntBits(top) & 0xffffffffL;
                        float width = bounds.getWidth();
                        float height = bounds.getHeight();
                        DrawScope2.drawTextDefaults(drawScope2, brush, topLeft,
                                (long) Float.floatToRawIntBits(width) << 32
                                | Float.floatToRawIntBits(height) & 0xffffffffL, cornerRadius, 0.0f, null, null, 0, 240);
                    } finally {
                        ObjectUtils.resetAndSeek(density, savedSize);
                    }
                } else {
                    long topLeft = (long) Float.floatToRawIntBits(left + halfStroke) << 32
                            | Float.floatToRawIntBits(top + halfStroke) & 0xffffffffL;
                    float width = bounds.getWidth() - strokeWidth;
                    float height = bounds.getHeight() - strokeWidth;
                    DrawScope2.drawTextDefaults(drawScope2, brush, topLeft,
                            (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                            CornerRadiusUtils.shrink(cornerRadius, halfStroke), 0.0f, strokeStyle, null, 0, 208);
                }
                return UnitResult.INSTANCE;
            }
            // Case 10: the rectangle version of case 9 without corners, reading the edges from the
            // captured AnimationValue.
            case 10: {
                ActionInvoker3 actionInvoker32 = (ActionInvoker3) this.firstCapture;
                AnimationValue animationValue = (AnimationValue) this.secondCapture;
                float top = animationValue.top;
                float bottom = animationValue.bottom;
                float left = animationValue.left;
                float right = animationValue.right;
                AbstractDrawOp brush2 = (AbstractDrawOp) this.thirdCapture;
                DrawScope2 drawScope22 = (DrawScope2) input;
                BorderSpec borderSpec2 = (BorderSpec) actionInvoker32.style;
                float strokeWidth2 = Float.valueOf(borderSpec2.width).floatValue();
                if (strokeWidth2 < 0.0f) {
                    strokeWidth2 = 0.0f;
                }
                // Like case 9, the rectangle is filled when twice the clamped stroke exceeds the
                // shorter side; for a 20 by 8 rectangle with stroke 5, 10 > 8 fills it.
                boolean fillsRect = strokeWidth2 * 2.0f > Math.min(Math.abs(right - left), Math.abs(bottom - top));
                long topLeft;
                if (fillsRect) {
                    topLeft = animationValue.getTopLeft();
                } else {
                    float halfStroke2 = strokeWidth2 / 2.0f;
                    long packedLeft = Float.floatToRawIntBits(left + halfStroke2);
                    // In the stroked branch the origin moves in by half the stroke and the size
                    // shrinks by the full stroke, so a stroke of 4 on (0, 0, 50, 30) draws at (2,
                    // 2) with size 46 by 26.
                    topLeft = Float.floatToRawIntBits(halfStroke2 + top) & 0xffffffffL | packedLeft << 32;
                }
                // The fill case passes NullContextElement.INSTANCE as the draw style, and the
                // stroked case passes a new StrokeStyle of the clamped width.
                DrawScope2.drawRectangle(drawScope22, brush2, topLeft,
                        fillsRect ? animationValue.getSize()
                        : (long) Float.floatToRawIntBits(right - left - strokeWidth2) << 32
                        | Float.floatToRawIntBits(bottom - top - strokeWidth2) & 0xffffffffL, 0.0f,
                        fillsRect ? NullContextElement.INSTANCE : new StrokeStyle(strokeWidth2, 0.0f, 0, 0, null, 30), null, 0, 104);
                return UnitResult.INSTANCE;
            }
            // Case 11: stores the received list in state first, then starts a coroutine holding
            // the refresh trigger, so that coroutine runs after the new list is already in state.
            case 11: {
                CoroutineScope2 coroutineScope23 = (CoroutineScope2) this.firstCapture;
                StateHolder mutableState4 = (StateHolder) this.secondCapture;
                RefreshTrigger refreshTrigger = (RefreshTrigger) this.thirdCapture;
                ListHolder listHolder = (ListHolder) input;
                mutableState4.setValue(listHolder);
                CoroutineLauncher.launch(coroutineScope23, null, null, new DelayedTaskCoroutine(refreshTrigger, null, 1), 3);
                return UnitResult.INSTANCE;
            }
            // Case 12: places two lists of placeables, the first list entirely before the second,
            // each at its packed position plus a vertical offset.
            case 12: {
                ArrayList arrayList2 = (ArrayList) this.firstCapture;
                ArrayList arrayList3 = (ArrayList) this.secondCapture;
                OffsetProvider offsetProvider = (OffsetProvider) this.thirdCapture;
                ItemMeasureScope itemMeasureScope2 = (ItemMeasureScope) input;
                Iterator firstIterator = arrayList2.iterator();
                while (firstIterator.hasNext()) {
                    Pair3 pair3 = (Pair3) firstIterator.next();
                    Dimensions2 placeable = (Dimensions2) pair3.first;
                    // The position long packs x as an int in the high 32 bits and y in the low 32;
                    // the offset is read again for each item and truncated to an int before it is
                    // added to y.
                    long position = ((LongValue) pair3.second).value;
                    ItemMeasureScope.place(itemMeasureScope2, placeable, (int) (position >> 32), (int) (position & 0xffffffffL) + (int) offsetProvider.getOffset());
                }
                Iterator secondIterator = arrayList3.iterator();
                while (secondIterator.hasNext()) {
                    Pair3 pair32 = (Pair3) secondIterator.next();
                    Dimensions2 placeable2 = (Dimensions2) pair32.first;
                    long position2 = ((LongValue) pair32.second).value;
                    ItemMeasureScope.place(itemMeasureScope2, placeable2, (int) (position2 >> 32), (int) (position2 & 0xffffffffL) + (int) offsetProvider.getOffset());
                }
                return UnitResult.INSTANCE;
            }
            // Case 13: configures the PDF view scope by setting its item source, its loading,
            // error and empty content, the page composable, the page style, the padding and the
            // background.
            case 13: {
                List list2 = (List) this.firstCapture;
                ThemeColors themeColors = (ThemeColors) this.secondCapture;
                ThemeHolder themeHolder = (ThemeHolder) this.thirdCapture;
                PdfViewScope pdfViewScope = (PdfViewScope) input;
                DispatchFunction itemsProvider = new DispatchFunction(0, list2);
                // The same scope object is cast to both PdfViewScopeBase and PdfViewScopeImpl, so
                // the argument must be an instance of both types.
                PdfViewScopeBase scopeBase = (PdfViewScopeBase) pdfViewScope;
                scopeBase.itemsProvider = itemsProvider;
                scopeBase.loadingContent = new SwitchFunction(7);
                scopeBase.errorContent = new SwitchFunction(8);
                scopeBase.emptyContent = new SwitchFunction(9);
                PdfPageContent pageContent = new PdfPageContent(themeColors, themeHolder);
                ComposableLambda3 pageLambda = new ComposableLambda3(305383221, true, pageContent);
                PdfViewScopeImpl scopeImpl = (PdfViewScopeImpl) pdfViewScope;
                scopeImpl.pageContent = pageLambda;
                scopeImpl.pageStyle = StyleResolver.PAGE_STYLE;
                pdfViewScope.setContentPadding(StyleResolver.CONTENT_PADDING);
                pdfViewScope.setBackground(StyleResolver.BACKGROUND);
                return UnitResult.INSTANCE;
            }
            // Case 14: forwards to the captured three-argument callback, passing the list, the
            // Integer argument and the date in that order.
            case 14: {
                TriArgCallback triArgCallback = (TriArgCallback) this.firstCapture;
                List list3 = (List) this.secondCapture;
                Date date = (Date) this.thirdCapture;
                triArgCallback.invoke(list3, (Integer) input, date);
                return UnitResult.INSTANCE;
            }
            // Case 15: the Boolean argument decides whether the camera is launched; false reports
            // CameraResult(101) to the callback at once, and a null argument fails when it is
            // unboxed.
            case 15: {
                CameraResultHandler cameraResultHandler = (CameraResultHandler) this.firstCapture;
                CameraRequest cameraRequest = (CameraRequest) this.secondCapture;
                UnaryFunction unaryFunction = (UnaryFunction) this.thirdCapture;
                if ((Boolean) input) {
                    Fragment fragment = cameraResultHandler.fragment;
                    CameraProperties cameraProperties = cameraRequest.properties;
                    // A request without properties falls back to a fresh default CameraProperties,
                    // so every field copied below has a source.
                    if (cameraProperties == null) {
                        cameraProperties = new CameraProperties();
                    }
                    Context context = cameraResultHandler.context;
                    ImageFieldPropertiesValue fieldProperties = new ImageFieldPropertiesValue();
                    fieldProperties.title = cameraRequest.title;
                    fieldProperties.lensFacing = cameraProperties.lensFacing;
                    fieldProperties.message = cameraRequest.message;
                    fieldProperties.flashEnabled = cameraProperties.flashEnabled;
                    fieldProperties.allowEdit = cameraProperties.allowEdit;
                    fieldProperties.showPreview = cameraProperties.showPreview;
                    fieldProperties.source = cameraRequest.source;
                    // The field properties merge values from the request, from its camera
                    // properties and from the handler's cache key before they are turned into the
                    // camera intent.
                    fieldProperties.cacheKey = cameraResultHandler.cacheKey;
                    Intent intentCreateCameraIntent = BitmapUtils.createCameraIntent(context, fieldProperties);
                    Activity activity = cameraResultHandler.activity;
                    // The screen tracking id from the activity and fragment is attached as an
                    // extra so the launched screen can carry it.
                    intentCreateCameraIntent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(activity, fragment));
                    ResultRequestLauncher cameraLauncher = cameraResultHandler.cameraLauncher;
                    // The pending callback is stored only when a launcher exists; with no launcher
                    // the intent is dropped and the callback is never called.
                    if (cameraLauncher != null) {
                        cameraLauncher.onValue(intentCreateCameraIntent);
                        cameraResultHandler.pendingCallback = unaryFunction;
                    }
                } else {
                    unaryFunction.invoke(new CameraResult(101));
                }
                return UnitResult.INSTANCE;
            }
            // Case 16: reacts only to event names containing "dataPointSelect" and then applies
            // the actions attached to the element's selected series.
            case 16: {
                UiElement uiElement = (UiElement) this.firstCapture;
                ChartHost chartHost = (ChartHost) this.secondCapture;
                ActionContext actionContext = (ActionContext) this.thirdCapture;
                String eventName = (String) input;
                if (StringUtils.contains(eventName, "dataPointSelect", false)) {
                    PiActionContainer piActionContainer = uiElement.element.actionContainer;
                    List selectedSeries = null;
                    if (piActionContainer != null) {
                        selectedSeries = piActionContainer.selectedSeries;
                    }
                    // A missing action container or series list becomes EmptyItems.INSTANCE, and
                    // actions run only when the list is non-empty and a chart host was captured.
                    List series = selectedSeries == null ? EmptyItems.INSTANCE : selectedSeries;
                    if (!series.isEmpty() && chartHost != null) {
                        ReportSyncHelper.applyActions(series, chartHost, actionContext, null, null, null);
                    }
                }
                return UnitResult.INSTANCE;
            }
            // Case 17: opens a rename sheet for the chosen conversation, passing the current title
            // through the arguments bundle and a listener built from the fragment and the
            // conversation.
            case 17: {
                Fragment fragment = (ChatAgentHistoryFragment) this.firstCapture;
                ChatAgentTheme chatAgentTheme = (ChatAgentTheme) this.secondCapture;
                ChatThemeResolver themeResolver = (ChatThemeResolver) this.thirdCapture;
                ConversationItem conversationItem = (ConversationItem) input;
                String currentTitle = conversationItem.title;
                ResponseMapper listener = new ResponseMapper(10, fragment, conversationItem);
                RenameConversationSheet renameSheet = new RenameConversationSheet();
                renameSheet.theme = chatAgentTheme;
                renameSheet.themeResolver = themeResolver;
                renameSheet.listener = listener;
                Bundle bundle = new Bundle();
                bundle.putString("current_title", currentTitle);
                renameSheet.setArguments(bundle);
                // The sheet is shown on the activity's fragment manager, so requireActivity throws
                // if the fragment is not attached at that moment.
                renameSheet.show(fragment.requireActivity().getSupportFragmentManager(), "AIChatRenameConversationBottomSheetFragment");
                return UnitResult.INSTANCE;
            }
            // Case 18: stores the typed value for one form field in a value map and, when allowed,
            // clears that field's errors in an error map, replacing each map rather than changing
            // it in place.
            case 18: {
                FormInputField formInputField = (FormInputField) this.firstCapture;
                StateHolder mutableState5 = (StateHolder) this.secondCapture;
                StateHolder mutableState6 = (StateHolder) this.thirdCapture;
                String inputValue = (String) input;
                Map map = (Map) mutableState5.getValue();
                String fieldName = formInputField.name;
                // An empty map is replaced by an immutable single-entry map, and a non-empty one
                // is copied into a LinkedHashMap before the put, so the map previously in state is
                // never modified.
                if (map.isEmpty()) {
                    map = Collections.singletonMap(fieldName, inputValue);
                } else {
                    LinkedHashMap linkedHashMap = new LinkedHashMap(map);
                    linkedHashMap.put(fieldName, inputValue);
                    map = linkedHashMap;
                }
                mutableState5.setValue(map);
                // Errors are cleared only for a field without keepErrors and only for non-blank
                // input; typing "a" into field email stores email=a and then sets the email errors
                // to EmptyItems.INSTANCE.
                if (!formInputField.keepErrors && !StringUtils.isBlank(inputValue)) {
                    Map map2 = (Map) mutableState6.getValue();
                    if (map2.isEmpty()) {
                        map2 = Collections.singletonMap(fieldName, EmptyItems.INSTANCE);
                    } else {
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap(map2);
                        linkedHashMap2.put(fieldName, EmptyItems.INSTANCE);
                        map2 = linkedHashMap2;
                    }
                    mutableState6.setValue(map2);
                }
                return UnitResult.INSTANCE;
            }
            // Case 19: tap-to-focus for the photo camera, converting the tap from layout
            // coordinates to preview-view coordinates and focusing only when the tap falls inside
            // the area the preview image covers.
            case 19: {
                ObserverHolder observerHolder = (ObserverHolder) this.firstCapture;
                ComposeCameraActivity composeCameraActivity = (ComposeCameraActivity) this.thirdCapture;
                StateHolder mutableState7 = (StateHolder) this.secondCapture;
                PointerPosition pointerPosition = (PointerPosition) input;
                // The layout size is packed as two ints, width high and height low; each side is
                // clamped to at least 1 so the divisions below never divide by zero.
                float layoutWidth = (int) (((SizedNode) observerHolder).size >> 32);
                if (layoutWidth < 1.0f) {
                    layoutWidth = 1.0f;
                }
                float rawHeight = (int) (((SizedNode) observerHolder).size & 0xffffffffL);
                float layoutHeight = rawHeight < 1.0f ? 1.0f : rawHeight;
                CameraXController cameraXController = composeCameraActivity.controller;
                if (cameraXController == null) {
                    // A missing controller throws through throwUninitializedProperty; the throw
                    // null that follows is never reached and only ends the branch for the
                    // compiler.
                    MediaUtils2.throwUninitializedProperty("controller");
                    throw null;
                }
                // The tap is first made relative to the layout and then scaled to the preview
                // view, so a tap at x 270 in a 540-wide layout maps to x 540 in a 1080-wide view.
                float relativeX = Float.intBitsToFloat((int) (pointerPosition.packedValue >> 32)) / layoutWidth;
                float relativeY = Float.intBitsToFloat((int) (pointerPosition.packedValue & 0xffffffffL)) / layoutHeight;
                PreviewView previewView = cameraXController.previewView;
                if (previewView != null) {
                    float tapX = relativeX * previewView.getWidth();
                    float tapY = relativeY * previewView.getHeight();
                    float viewWidth = previewView.getWidth();
                    float viewHeight = previewView.getHeight();
                    RectF previewRect;
                    // A view with zero or negative width or height skips the aspect calculation
                    // and uses its full bounds as the preview rectangle.
                    if (!(viewWidth <= 0.0f) && !(viewHeight <= 0.0f)) {
                        // Area of the view actually covered by the preview at the cached aspect ratio
                        Integer cachedAspectRatio = cameraXController.cachedAspectRatio;
                        int aspectRatio;
                        if (cachedAspectRatio != null) {
                            aspectRatio = cachedAspectRatio;
                        } else {
                            aspectRatio = 0;
                        }
                        // A cached ratio of 1 selects 9 by 16 and any other value, including a
                        // missing cache, selects 3 by 4.
                        float shortSide = aspectRatio == 1 ? 9.0f : 3.0f;
                        float longSide = aspectRatio == 1 ? 16.0f : 4.0f;
                        Display display = previewView.getDisplay();
                        int rotation = display != null ? display.getRotation() : 0;
                        // Display rotations 0 and 2 are 0 and 180 degrees, where the short side
                        // over the long side is used; at 90 or 270 degrees the ratio is inverted.
                        float targetRatio = (rotation != 0 && rotation != 2) ? longSide / shortSide : shortSide / longSide;
                        float contentWidth;
                        float contentHeight;
                        // The content keeps the target ratio and fits inside the view, centered on
                        // both axes: a 1080 by 1920 view with ratio 0.75 gives content 1080 by
                        // 1440 and the rectangle (0, 240, 1080, 1680).
                        if (viewWidth / viewHeight > targetRatio) {
                            contentWidth = targetRatio * viewHeight;
                            contentHeight = viewHeight;
                        } else {
                            contentHeight = viewWidth / targetRatio;
                            contentWidth = viewWidth;
                        }
                        float offsetX = (viewWidth - contentWidth) / 2.0f;
                        float offsetY = (viewHeight - contentHeight) / 2.0f;
                        previewRect = new RectF(offsetX, offsetY, contentWidth + offsetX, contentHeight + offsetY);
                    } else {
                        previewRect = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
                    }
                    // Taps in the bars outside the preview are ignored, so neither focus nor state
                    // changes; with the rectangle above, a tap at y 100 does nothing.
                    if (previewRect.contains(tapX, tapY)) {
                        MeteringPoint meteringPoint = previewView.getMeteringPointFactory().createPoint(tapX, tapY);
                        // The metering point is wrapped twice in PopupAnchor, with 5000 set on the
                        // inner one, and the outer one is handed to startFocus.
                        PopupAnchor actionEndValue = new PopupAnchor(meteringPoint);
                        actionEndValue.offset = 5000L;
                        PopupAnchor focusAction = new PopupAnchor(actionEndValue);
                        CameraHandle camera = cameraXController.camera;
                        if (camera != null) {
                            ControlHandle control = camera.getControl();
                            if (control != null) {
                                ((FocusControl) control).startFocus(focusAction);
                            }
                        }
                        // The tap position is saved only after a tap inside the preview, whether
                        // or not a camera or control was there to focus.
                        mutableState7.setValue(pointerPosition);
                    }
                }
                return UnitResult.INSTANCE;
            }
            // Case 20: tap-to-focus for the video camera, the same as case 19 except that the tap
            // is stored before anything else and there is no check against the preview rectangle.
            case 20: {
                ObserverHolder observerHolder2 = (ObserverHolder) this.firstCapture;
                ComposeVideoActivity composeVideoActivity = (ComposeVideoActivity) this.thirdCapture;
                StateHolder mutableState8 = (StateHolder) this.secondCapture;
                PointerPosition pointerPosition2 = (PointerPosition) input;
                // The position is saved even when the controller is missing and the next lines
                // throw, and even when no preview view exists.
                mutableState8.setValue(pointerPosition2);
                float layoutWidth2 = (int) (((SizedNode) observerHolder2).size >> 32);
                if (layoutWidth2 < 1.0f) {
                    layoutWidth2 = 1.0f;
                }
                float rawHeight2 = (int) (((SizedNode) observerHolder2).size & 0xffffffffL);
                float layoutHeight2 = rawHeight2 < 1.0f ? 1.0f : rawHeight2;
                CameraPreviewController cameraPreviewController = composeVideoActivity.controller;
                if (cameraPreviewController == null) {
                    MediaUtils2.throwUninitializedProperty("controller");
                    throw null;
                }
                float relativeX2 = Float.intBitsToFloat((int) (pointerPosition2.packedValue >> 32)) / layoutWidth2;
                float relativeY2 = Float.intBitsToFloat((int) (pointerPosition2.packedValue & 0xffffffffL)) / layoutHeight2;
                PreviewView previewView2 = cameraPreviewController.previewView;
                if (previewView2 != null) {
                    MeteringPoint meteringPoint2 = previewView2.getMeteringPointFactory().createPoint(relativeX2 * previewView2.getWidth(), relativeY2 * previewView2.getHeight());
                    PopupAnchor actionEndValue3 = new PopupAnchor(meteringPoint2);
                    actionEndValue3.offset = 5000L;
                    PopupAnchor focusAction2 = new PopupAnchor(actionEndValue3);
                    CameraHandle camera2 = cameraPreviewController.camera;
                    if (camera2 != null) {
                        ControlHandle control2 = camera2.getControl();
                        if (control2 != null) {
                            ((FocusControl) control2).startFocus(focusAction2);
                        }
                    }
                }
                return UnitResult.INSTANCE;
            }
            // Case 21: one step of an animated scroll; the step is sent to the scroll handle and
            // the animation is cancelled when less was consumed than asked for.
            case 21: {
                ScrollingOwner scrollingOwner = (ScrollingOwner) this.firstCapture;
                ChainSeed chainSeed = (ChainSeed) this.secondCapture;
                ScrollHandle scrollHandle = (ScrollHandle) this.thirdCapture;
                float requested = (Float) input;
                // forward picks the sign, and the consumed amount is multiplied by the same sign,
                // so both are compared in the caller's direction.
                float direction = scrollingOwner.forward ? 1.0f : -1.0f;
                float delta = direction * requested;
                ScrollingLogic scrollingLogic = scrollingOwner.scrollingLogic;
                long offset = scrollingLogic.reverseIfNeeded(scrollingLogic.toOffset(delta));
                ScrollingLogic handleLogic = scrollHandle.scrollingLogic;
                // The delta is turned into an offset, reversed if the logic requires it,
                // dispatched through the handle's logic and scope, and then reversed and converted
                // back to a float in the same way.
                float consumed = scrollingLogic.toFloat(scrollingLogic.reverseIfNeeded(handleLogic.dispatchScroll(handleLogic.scrollScope, offset, 1))) * direction;
                // Comparing magnitudes covers both directions: requesting 10 and consuming 6
                // cancels the continuation with the message "(6.0 < 10.0)", while consuming all 10
                // lets the animation go on.
                if (Math.abs(consumed) < Math.abs(requested)) {
                    chainSeed.cancel(CreatorUtils.createCancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + requested + ")", null));
                }
                return UnitResult.INSTANCE;
            }
            // Case 22: draws a text field's content, first at most one highlight and then the
            // paragraphs, clipped to the layout size when the text overflows.
            case 22: {
                EmptyStyleInfo emptyStyleInfo = EmptyStyleInfo.INSTANCE;
                TextDrawState textDrawState = (TextDrawState) this.firstCapture;
                Event event = (Event) this.secondCapture;
                OffsetMapper offsetMapper = (OffsetMapper) this.thirdCapture;
                DrawScope2 drawScope23 = (DrawScope2) input;
                OffsetClamper textLayoutResultProxy = textDrawState.getLayoutResult();
                // With no layout result nothing is drawn at all, not even the highlight.
                if (textLayoutResultProxy != null) {
                    CanvasOps canvasOps = drawScope23.getDensityScope().getCanvas();
                    long selection = ((SelectionRange) textDrawState.selectionState.getValue()).packedValue;
                    long composition = ((SelectionRange) textDrawState.compositionState.getValue()).packedValue;
                    TextLayoutInfo textLayoutInfo = textLayoutResultProxy.layoutInfo;
                    ParagraphSet paragraphs = textLayoutInfo.paragraphs;
                    TextLayoutInput layoutInput = textLayoutInfo.input;
                    HighlightPaint highlightPaint = textDrawState.highlightPaint;
                    long highlightColor = textDrawState.highlightColor;
                    // Only one highlight is drawn, checked in order: a non-empty selection, then a
                    // non-empty composition range, then the captured event's range.
                    if (!SelectionRange.isCollapsed(selection)) {
                        highlightPaint.setColor(highlightColor);
                        // Offsets are mapped to the transformed text first, so a range that maps
                        // to a single point draws nothing.
                        int start = offsetMapper.toTransformed(SelectionRange.getMin(selection));
                        int end = offsetMapper.toTransformed(SelectionRange.getMax(selection));
                        if (start != end) {
                            canvasOps.drawPath(textLayoutInfo.getPath(start, end), highlightPaint);
                        }
                    } else if (!SelectionRange.isCollapsed(composition)) {
                        long textColor = layoutInput.textStyle.getColor();
                        Color2 color = new Color2(textColor);
                        Color2 specifiedColor = null;
                        // When the style color differs from the value 16 it is used; otherwise
                        // Color2.UNSPECIFIED is used, and the composition highlight keeps that
                        // color with its alpha scaled by 0.2, so alpha 1.0 becomes 0.2.
                        if (textColor != 16L) {
                            specifiedColor = color;
                        }
                        long baseColor;
                        if (specifiedColor != null) {
                            baseColor = specifiedColor.value;
                        } else {
                            baseColor = Color2.UNSPECIFIED;
                        }
                        highlightPaint.setColor(Color2.withAlpha(baseColor, Color2.getAlpha(baseColor) * 0.2f));
                        int start = offsetMapper.toTransformed(SelectionRange.getMin(composition));
                        int end = offsetMapper.toTransformed(SelectionRange.getMax(composition));
                        if (start != end) {
                            canvasOps.drawPath(textLayoutInfo.getPath(start, end), highlightPaint);
                        }
                    } else if (!SelectionRange.isCollapsed(event.range)) {
                        highlightPaint.setColor(highlightColor);
                        long eventRange = event.range;
                        int start = offsetMapper.toTransformed(SelectionRange.getMin(eventRange));
                        int end = offsetMapper.toTransformed(SelectionRange.getMax(eventRange));
                        if (start != end) {
                            canvasOps.drawPath(textLayoutInfo.getPath(start, end), highlightPaint);
                        }
                    }
                    // Clipping happens only when the layout reports visual overflow and the
                    // overflow mode is not 3.
                    boolean clipToBounds = textLayoutInfo.hasVisualOverflow() && layoutInput.overflow != 3;
                    if (clipToBounds) {
                        long layoutSize = textLayoutInfo.size;
                        // The layout size is packed as ints; each side is converted to a float and
                        // repacked as float bits, width high and height low, to form a clip
                        // rectangle starting at the origin.
                        long packedWidth = Float.floatToRawIntBits((int) (layoutSize >> 32));
                        AnimationValue clipBounds = DiffCallbackBase.rectOf(0L,
                                Float.floatToRawIntBits((int) (layoutSize & 0xffffffffL)) & 0xffffffffL | packedWidth << 32);
                        // save comes before the clip and restore runs in the finally block only
                        // when clipping happened, so calls to save and restore always stay
                        // balanced.
                        canvasOps.save();
                        CanvasOps.clipRect(canvasOps, clipBounds);
                    }
                    ActionRunner spanStyle = layoutInput.textStyle.spanStyle;
                    ShadowStyle shadowValue = spanStyle.shadow;
                    ForegroundStyle foreground = spanStyle.foreground;
                    // A missing shadow, decoration or draw style is replaced by its NONE or empty
                    // default before painting.
                    ShadowStyle shadow = shadowValue == null ? ShadowStyle.NONE : shadowValue;
                    DecorationStyle decorationValue = spanStyle.decoration;
                    DecorationStyle decoration = decorationValue == null ? DecorationStyle.NONE : decorationValue;
                    PaintStyle drawStyleValue = spanStyle.drawStyle;
                    PaintStyle drawStyle = drawStyleValue == null ? NullContextElement.INSTANCE : drawStyleValue;
                    try {
                        AbstractDrawOp foregroundBrush = foreground.getBrush();
                        // A foreground brush is painted with the foreground's alpha, or 1.0 when
                        // the foreground is EmptyStyleInfo; without a brush, the foreground color
                        // is used, or Color2.UNSPECIFIED for EmptyStyleInfo.
                        if (foregroundBrush != null) {
                            ParagraphSet.paintWithBrush(paragraphs, canvasOps, foregroundBrush, foreground != emptyStyleInfo ? foreground.getAlpha() : 1.0f, decoration, shadow, drawStyle);
                        } else {
                            long foregroundColor;
                            if (foreground != emptyStyleInfo) {
                                foregroundColor = foreground.getColor();
                            } else {
                                foregroundColor = Color2.UNSPECIFIED;
                            }
                            ParagraphSet.paintWithColor(paragraphs, canvasOps, foregroundColor, decoration, shadow, drawStyle);
                        }
                    } finally {
                        if (clipToBounds) {
                            canvasOps.restore();
                        }
                    }
                }
                return UnitResult.INSTANCE;
            }
            // Case 23: completion handler that passes the outcome of the pending result on to the
            // completer.
            case 23: {
                UnitResult unit2 = UnitResult.INSTANCE;
                PendingResult pendingResult = (PendingResult) this.firstCapture;
                ResultCompleter resultCompleter = (ResultCompleter) this.secondCapture;
                ResultCallback onCameraScannerInitialized = (ResultCallback) this.thirdCapture;
                Throwable error = (Throwable) input;
                if (error != null) {
                    // A CancellationException cancels the completer and any other error completes
                    // it exceptionally, and in both cases the callback is skipped.
                    if (error instanceof CancellationException) {
                        resultCompleter.cancel((CancellationException) error);
                    } else {
                        resultCompleter.completeExceptionally(error);
                    }
                } else {
                    // On success the callback receives the completed value before the completer is
                    // completed, so anything waiting on the completer sees the callback's effects.
                    onCameraScannerInitialized.invoke(pendingResult.getCompleted());
                    resultCompleter.complete(unit2);
                }
                return unit2;
            }
            // Case 24: one frame of a fling animation; it scrolls by the change since the last
            // frame and records the new value and velocity.
            case 24: {
                EventSink eventSink = (EventSink) this.firstCapture;
                ScrollConsumer scrollConsumer = (ScrollConsumer) this.secondCapture;
                EventSink eventSink2 = (EventSink) this.thirdCapture;
                DecayProgress decayProgress = (DecayProgress) input;
                // The delta is the animation's current value minus the value saved on the previous
                // frame, so the first sink must start at the animation's initial value.
                float delta = ((Number) decayProgress.valueState.getValue()).floatValue() - eventSink.value;
                float consumed = scrollConsumer.scrollBy(delta);
                // The saved value is read again from the animation rather than derived from the
                // consumed amount, so an unconsumed part is not carried into the next frame.
                eventSink.value = ((Number) decayProgress.valueState.getValue()).floatValue();
                eventSink2.value = ((Number) decayProgress.getVelocity()).floatValue();
                // More than half a pixel left unconsumed ends the fling: value 120 after 100 gives
                // delta 20, and consuming 18 leaves 2, which cancels the animation.
                if (Math.abs(delta - consumed) > 0.5f) {
                    decayProgress.cancelAnimation();
                }
                return UnitResult.INSTANCE;
            }
            // Case 25: turns the captured menu entries into menu builder items, keeping their
            // order.
            case 25: {
                MenuItemList menuItemList = (MenuItemList) this.firstCapture;
                Context context2 = (Context) this.secondCapture;
                ResourceHandle resourceHandle = (ResourceHandle) this.thirdCapture;
                MenuBuilder menuBuilder = (MenuBuilder) input;
                List items = menuItemList.items;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    MenuEntry menuEntry = (MenuEntry) items.get(index);
                    if (menuEntry instanceof MenuAction) {
                        MenuAction menuAction = (MenuAction) menuEntry;
                        ComposeLambdaDispatcher2 labelContent = new ComposeLambdaDispatcher2(menuAction, 2);
                        ComposableLambda3 iconContent;
                        // An icon resource of 0 means no icon, so the item gets a null icon
                        // content.
                        if (menuAction.iconRes == 0) {
                            iconContent = null;
                        } else {
                            MenuIconContent menuIconContent = new MenuIconContent(menuAction, 0);
                            iconContent = new ComposableLambda3(-1930700965, true, menuIconContent);
                        }
                        MenuBuilder.addItem(menuBuilder, labelContent, iconContent, new DispatchTask(18, menuAction, resourceHandle), 6);
                    } else if (menuEntry instanceof PlatformMenuEntry) {
                        // Platform entries are added only on API level 28 or higher and are
                        // skipped without a placeholder on older devices.
                        if (Build.VERSION.SDK_INT >= 28) {
                            PlatformMenuHelper.addPlatformItem(menuBuilder, context2, (PlatformMenuEntry) menuEntry);
                        }
                    } else if (menuEntry instanceof MenuSeparator) {
                        menuBuilder.items.add(MenuDividers.SEPARATOR);
                    }
                }
                return UnitResult.INSTANCE;
            }
            // Case 26: shows the resource state on the captured view and, on success, adds a data
            // block built from the returned list to the layout.
            case 26: {
                CrmSummaryFragment crmSummaryFragment = (CrmSummaryFragment) this.firstCapture;
                View view = (View) this.secondCapture;
                LinearLayout linearLayout = (LinearLayout) this.thirdCapture;
                Resource resource = (Resource) input;
                ZCBaseActivity zCBaseActivity = crmSummaryFragment.activity;
                if (zCBaseActivity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                // The state handler runs for every status, so loading and error states are shown
                // before the success check.
                ZCBaseUtilKt.handleResourceState(zCBaseActivity, null, view, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    Object data = resource.data;
                    // On success the data is assumed to be a List and is wrapped with three empty
                    // strings before it is turned into field info.
                    List entries = (List) data;
                    FieldInfo fieldInfo = CursorUtils.toFieldInfo(new NameValueEntry("", "", "", entries));
                    crmSummaryFragment.addDataBlock(fieldInfo, linearLayout);
                }
                return UnitResult.INSTANCE;
            }
            case 27: {
                return updateCreatorDomain(input);
            }
            // Case 28: adds the captured choice to the list and returns a registration for it
            // instead of UnitResult; the SelectorInput argument is only cast.
            case 28: {
                ChoiceList choiceList = (ChoiceList) this.firstCapture;
                ChoiceItem choiceItem = (ChoiceItem) this.secondCapture;
                DialogNavigator dialogNavigator = (DialogNavigator) this.thirdCapture;
                SelectorInput selectorInput = (SelectorInput) input;
                choiceList.add(choiceItem);
                return new ChoiceRegistration(dialogNavigator, choiceItem, choiceList);
            }
            // Default case: places a node that follows an anchored drag state; the offset comes
            // from the anchor position of the current value during lookahead and from the live
            // offset otherwise.
            default: {
                ViewFactory viewFactory = (ViewCreator) this.firstCapture;
                AnchoredNode anchoredNode = (AnchoredNode) this.secondCapture;
                Dimensions2 dimensions2 = (Dimensions2) this.thirdCapture;
                ItemMeasureScope itemMeasureScope3 = (ItemMeasureScope) input;
                UnitResult unit3 = UnitResult.INSTANCE;
                boolean lookahead = viewFactory.isLookahead();
                AnchoredState anchoredState = anchoredNode.state;
                float scrollPixels;
                if (lookahead) {
                    scrollPixels = anchoredState.getAnchors().positionOf(anchoredNode.state.currentValueState.getValue());
                } else {
                    scrollPixels = anchoredState.offsetState.getFloatValue();
                }
                boolean lookaheadAgain = viewFactory.isLookahead();
                // A NaN offset, for example when the current value has no anchor, throws
                // InvalidAnchorException together with the lookahead flag, the reverse flag, the
                // anchors and the current value.
                if (Float.isNaN(scrollPixels)) {
                    boolean reverse = anchoredNode.reverse;
                    AnchorSet anchors = anchoredNode.state.getAnchors();
                    Object currentValue = anchoredNode.state.currentValueState.getValue();
                    throw new InvalidAnchorException(lookaheadAgain, reverse, anchors, currentValue);
                }
                // The offset is negated only for a horizontal node in a right-to-left layout, so
                // 40 pixels there places the content at x -40.
                float direction = NodeUtils.requireLayoutInfo(anchoredNode).layoutDirection == LayoutDir.Rtl && anchoredNode.orientation == Orientation4.Horizontal ? -1.0f : 1.0f;
                Orientation4 orientation4 = anchoredNode.orientation;
                // Horizontal nodes move only on x and vertical ones only on y; any other
                // orientation places at (0, 0).
                float x = orientation4 == Orientation4.Horizontal ? direction * scrollPixels : 0.0f;
                float y = orientation4 != Orientation4.Vertical ? 0.0f : scrollPixels;
                // isPlacing is true only for the placeAt call; it has no finally, so an exception
                // from placeAt leaves it set.
                itemMeasureScope3.isPlacing = true;
                itemMeasureScope3.placeAt(dimensions2, DiffCallbackBase.roundToInt(x), DiffCallbackBase.roundToInt(y), 0.0f);
                itemMeasureScope3.isPlacing = false;
                return unit3;
            }
        }
    }

    /**
     * The activity is stored as the third capture and the state as the second, which is the order
     * cases 19 and 20 read them in.
     */
    public MultiCaseLambda3(ObserverHolder observerHolder, BaseCameraActivity activity, StateHolder state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = observerHolder;
        this.thirdCapture = activity;
        this.secondCapture = state;
    }

    /**
     * Always builds a case-24 instance; the animation handle argument is not stored.
     */
    public MultiCaseLambda3(EventSink previous, ScrollConsumer consumer, EventSink velocity, AnimationHandle animationHandle) {
        this.caseIndex = 24;
        this.firstCapture = previous;
        this.secondCapture = consumer;
        this.thirdCapture = velocity;
    }

    /**
     * General constructor; the caller must pass captures whose types match what the chosen case
     * casts them to.
     */
    public MultiCaseLambda3(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstCapture = first;
        this.secondCapture = second;
        this.thirdCapture = third;
    }
}
