/*
 * Packs many unrelated single-argument callbacks into one class. Each instance stores a receiver
 * object and a classId, and invoke switches on classId to cast the receiver and the argument to
 * the types that branch needs. Each value from 0 through 28 selects its own branch, and any other
 * value runs the navigation branch at the end. Branches that act only for their side effects
 * return UnitValue.INSTANCE, while the others return a computed value, a new object or null. The
 * two constructors differ only in argument order and the ignored third argument.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.form.image.crop.ImageCropActivity;
import com.zoho.creator.ui.report.kanban.KanbanColumnFragment;
import com.zoho.creator.ui.report.kanban.KanbanFragment2;
import com.zoho.creator.ui.report.kanban.NewThemeKanbanColumnFragment;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.ReportMapBottomSheetFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class ResultHandler implements SingleArgFunction {
    /**
     * Fixed at construction; it alone decides which branch invoke runs, so the receiver must match
     * the type that branch casts to, or invoke throws ClassCastException.
     */
    public final int classId;
    public final Object receiver;

    /**
     * The third argument is accepted and ignored.
     */
    public ResultHandler(int classId, Object receiver, Object unused) {
        this.classId = classId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        Object captured = this.receiver;
        switch (this.classId) {
            // The request is marked FAILED only when a non-null throwable arrives; a null argument
            // leaves its state alone.
            case 0:
                RequestHolder requestHolder = (RequestHolder) captured;
                if (((Throwable) obj) != null) {
                    requestHolder.state.update(RequestState.FAILED);
                }
                return unit;
            // Ends the captured job whenever the engine job finishes. With an error, it fails the
            // job with a cancellation exception wrapping that error; otherwise it completes the
            // job. Both paths log first.
            case 1:
                Job3 job3 = (Job3) captured;
                Throwable error = (Throwable) obj;
                Logger2 logger2 = RequestLifecycleSupport.LOGGER;
                if (error != null) {
                    logger2.logError("Cancelling request because engine Job failed with error: " + error);
                    job3.fail(CreatorUtils.createCancellationException("Engine failed", error));
                } else {
                    logger2.logError("Cancelling request because engine Job completed");
                    job3.complete();
                }
                return unit;
            // Disposes the resource whatever the cause, including a null one.
            case 2:
                DisposableResource disposableResource = (DisposableResource) captured;
                Throwable disposeCause = (Throwable) obj;
                disposableResource.dispose();
                return unit;
            // Cancels the job with a null cause; the incoming throwable is not passed on.
            case 3:
                LaunchedJob launchedJob = (LaunchedJobImpl) captured;
                Throwable cancelCause = (Throwable) obj;
                launchedJob.cancel(null);
                return unit;
            // Returns the intent to the caller with result code -1, which is Activity.RESULT_OK,
            // and then closes the activity.
            case 4:
                Activity activity = (ImageCropActivity) captured;
                Intent intent = (Intent) obj;
                // reading the static field makes sure the activity class is initialized
                int classInit = ImageCropActivity.classInitMarker;
                intent.getClass();
                activity.setResult(-1, intent);
                activity.finish();
                return unit;
            // Turns the crop rectangle, stored as fractions of the canvas, into pixels. For a 1000
            // by 800 canvas with fractions left 0.1, top 0.2, right 0.9 and bottom 0.7, the
            // rectangle runs from 100, 160 to 900, 560.
            case 5:
                CropUiState cropUiState = (CropUiState) captured;
                DrawScope2 drawScope2 = (DrawScope2) obj;
                drawScope2.getClass();
                RectF rectF = cropUiState.cropRectCanvasFrac;
                long drawSize = drawScope2.getSize();
                float left = rectF.left;
                // Sizes and points are packed into one long: the high 32 bits hold the float bits
                // of the width or x, and the low 32 bits hold the height or y. Each half is
                // unpacked with Float.intBitsToFloat and packed back with floatToRawIntBits.
                int widthBits = (int) (drawSize >> 32);
                float cropLeft = Float.intBitsToFloat(widthBits) * left;
                float top = rectF.top;
                int heightBits = (int) (drawSize & 0xffffffffL);
                float cropTop = Float.intBitsToFloat(heightBits) * top;
                float right = rectF.right;
                float cropRight = Float.intBitsToFloat(widthBits) * right;
                float bottom = rectF.bottom;
                float cropBottom = Float.intBitsToFloat(heightBits) * bottom;
                BoundsRect cropRect = new BoundsRect(cropLeft, cropTop, cropRight, cropBottom);
                long canvasSize = drawScope2.getSize();
                PathHandle canvasPath = PathFactory.create();
                float canvasWidth = Float.intBitsToFloat((int) (canvasSize >> 32));
                float canvasHeight = Float.intBitsToFloat((int) (canvasSize & 0xffffffffL));
                PathHandle.addRect(canvasPath, new BoundsRect(0.0F, 0.0F, canvasWidth, canvasHeight));
                PathHandle cropPath = PathFactory.create();
                PathHandle.addRect(cropPath, cropRect);
                PathHandle dimPath = PathFactory.create();
                // If the canvas and crop paths cannot be combined, a warning is logged and the
                // branch returns null instead of the unit value, so the border, grid and handles
                // are not drawn.
                if (!dimPath.op(canvasPath, cropPath, 0)) {
                    Logger4.warn("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.");
                    return null;
                }
                // dimmed area outside the crop rectangle
                DrawScope2.drawPathWithDefaults(drawScope2, dimPath, ColorUtils.color(2566914048L), 0.0F, null, 60);
                long borderColor = ColorUtils.color(3439329279L);
                long topLeft = cropRect.getTopLeft();
                long rectSize = cropRect.getSize();
                // The border and the grid lines are drawn with the width that toPx(1.0F) gives in
                // this draw scope.
                float borderWidth = drawScope2.toPx(1.0F);
                DrawScope2.drawRectWithDefaults(drawScope2, borderColor, topLeft, rectSize, 0.0F,
                        new StrokeStyle(borderWidth, 0.0F, 0, 0, null, 30), null, 0, 104);
                // rule-of-thirds grid lines
                long gridColor = ColorUtils.color(2164260863L);
                float gridWidth = drawScope2.toPx(1.0F);
                float cropWidth = cropRight - cropLeft;
                float cropHeight = cropBottom - cropTop;
                // Grid lines sit at one and two thirds of the crop width and height. With the 100
                // to 900 by 160 to 560 example, the columns fall at about 366.7 and 633.3 and the
                // rows at about 293.3 and 426.7.
                float firstColumnX = cropWidth / 3.0F + cropLeft;
                DrawScope2.drawLineWithDefaults(drawScope2, gridColor,
                        (long) Float.floatToRawIntBits(firstColumnX) << 32 | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(firstColumnX) << 32 | Float.floatToRawIntBits(cropBottom) & 0xffffffffL,
                        gridWidth, 496);
                float secondColumnX = cropWidth * 2.0F / 3.0F + cropLeft;
                DrawScope2.drawLineWithDefaults(drawScope2, gridColor,
                        (long) Float.floatToRawIntBits(secondColumnX) << 32 | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(secondColumnX) << 32 | Float.floatToRawIntBits(cropBottom) & 0xffffffffL,
                        gridWidth, 496);
                float firstRowY = cropHeight / 3.0F + cropTop;
                DrawScope2.drawLineWithDefaults(drawScope2, gridColor,
                        (long) Float.floatToRawIntBits(cropLeft) << 32 | Float.floatToRawIntBits(firstRowY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(cropRight) << 32 | Float.floatToRawIntBits(firstRowY) & 0xffffffffL,
                        gridWidth, 496);
                float secondRowY = cropHeight * 2.0F / 3.0F + cropTop;
                DrawScope2.drawLineWithDefaults(drawScope2, gridColor,
                        (long) Float.floatToRawIntBits(cropLeft) << 32 | Float.floatToRawIntBits(secondRowY) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(cropRight) << 32 | Float.floatToRawIntBits(secondRowY) & 0xffffffffL,
                        gridWidth, 496);
                // corner handles
                long cornerColor = ColorValue.color;
                // Handle length and thickness come from toPx(22.0F) and toPx(3.0F), and half the
                // thickness is passed along with each corner point.
                float cornerLength = drawScope2.toPx(22.0F);
                float cornerWidth = drawScope2.toPx(3.0F);
                StrokeStyle cornerStroke = new StrokeStyle(cornerWidth, 0.0F, 1, 1, null, 18);
                long cornerTopLeft = cropRect.getTopLeft();
                float halfCornerWidth = cornerWidth / 2.0F;
                // The two trailing signs are 1 or -1 per axis: x is -1 for the right-hand corners
                // and y is -1 for the bottom corners, so each pair matches its corner's sides.
                CropOverlayKt.drawCornerSegment(halfCornerWidth, drawScope2, cornerColor, cornerStroke, cornerLength, cornerTopLeft, 1, 1);
                CropOverlayKt.drawCornerSegment(halfCornerWidth, drawScope2, cornerColor, cornerStroke, cornerLength,
                        (long) Float.floatToRawIntBits(cropRight) << 32 | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                        -1, 1);
                CropOverlayKt.drawCornerSegment(halfCornerWidth, drawScope2, cornerColor, cornerStroke, cornerLength,
                        (long) Float.floatToRawIntBits(cropLeft) << 32 | Float.floatToRawIntBits(cropBottom) & 0xffffffffL,
                        1, -1);
                CropOverlayKt.drawCornerSegment(halfCornerWidth, drawScope2, cornerColor, cornerStroke, cornerLength, cropRect.getBottomRight(), -1, -1);
                return unit;
            // Passes the upload result straight to the consumer; a null result throws at the
            // getClass check first.
            case 6:
                ResultConsumer resultConsumer = (ResultConsumer) captured;
                UploadResult uploadResult = (UploadResult) obj;
                uploadResult.getClass();
                resultConsumer.invoke(uploadResult);
                return unit;
            // Builds a node that draws a bottom divider cut by the item's shape. The thickness is
            // the dp value from densityState times the density: for example, 1 dp at density 2.5
            // gives 2.5 px, so on an item 48 px tall the rectangle spans the full width from y
            // 45.5 to 48.
            case 7:
                ProfileState profileState = (ProfileState) captured;
                DensityDelegate densityDelegate = (DensityDelegate) obj;
                float dividerDp = ((DpValue) profileState.densityState.getValue()).value;
                float dividerPx = densityDelegate.getDensity() * dividerDp;
                PathHandle shapePath = PathFactory.create();
                BorderShape shape = profileState.shape;
                // The outline comes from profileState.shape when it is set; otherwise it comes
                // from the current theme's shapes through the extra-small top corner token.
                IconComposable.fillPath(shapePath,
                        (shape == null
                                ? ShapeCornerUtils.cornerFor(((ThemeValues) CurrencyContent.findTheme(profileState, ThemeKey.CURRENT)).shapes, SliderTokens.cornerExtraSmallTop)
                                : shape)
                        .createOutline(densityDelegate.source.getSize(), densityDelegate.source.getLayoutDirection(), densityDelegate));
                PathHandle dividerPath = PathFactory.create();
                float dividerTop = Float.intBitsToFloat((int) (densityDelegate.source.getSize() & 0xffffffffL)) - dividerPx;
                float sourceWidth = Float.intBitsToFloat((int) (densityDelegate.source.getSize() >> 32));
                float sourceHeight = Float.intBitsToFloat((int) (0xffffffffL & densityDelegate.source.getSize()));
                PathHandle.addRect(dividerPath, new BoundsRect(0.0F, dividerTop, sourceWidth, sourceHeight));
                PathHandle clipPath = PathFactory.create();
                // The divider rectangle and the shape path are combined with mode 1 into clipPath,
                // which the returned node receives together with profileState.
                clipPath.op(dividerPath, shapePath, 1);
                return densityDelegate.createNode(new MultiLambda(18, clipPath, profileState));
            // Closes the holder's connection if it has one and clears that reference before
            // removing the holder from the tracker's list.
            case 8:
                ConnectionTracker connectionTracker = (ConnectionTracker) captured;
                ConnectionHolder connectionHolder = (ConnectionHolder) obj;
                PooledConnection connection = connectionHolder.connection;
                if (connection != null) {
                    connection.closeConnection();
                    connectionHolder.connection = null;
                }
                PrimitiveArrayList primitiveArrayList = connectionTracker.list;
                Object[] content = primitiveArrayList.content;
                int count = primitiveArrayList.size;
                // Searches linearly by equality for the first matching entry; index ends at -1
                // when none matches, and then nothing is removed.
                int index = 0;
                while (true) {
                    if (index >= count) {
                        index = -1;
                        break;
                    }
                    if (IntrinsicsUtil.areEqual((TrackedConnection) content[index], connectionHolder)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    primitiveArrayList.removeAt(index);
                }
                // The callback fires whenever the list is empty after this step, including when
                // the holder was not found in an already empty list.
                if (primitiveArrayList.size == 0) {
                    connectionTracker.callback.invoke();
                }
                return unit;
            // Builds a preference-key checker for the file named by syncService.name, with the
            // shared key set wrapped in a SetFilter and the secondary key set passed as is, and
            // returns it wrapped by WrapperFactory.
            case 9:
                SyncService syncService = (SyncService) captured;
                Context context = (Context) obj;
                context.getClass();
                String fileName = syncService.name;
                LinkedHashSet linkedHashSet = LinkedHashSetHolder.values;
                linkedHashSet.getClass();
                SetFilter setFilter = new SetFilter(linkedHashSet, null, 10);
                LoggerFilter loggerFilter = new LoggerFilter(3, null);
                LinkedHashSet secondaryValues = SecondaryKeySetHolder.values;
                return WrapperFactory.create(new PreferenceKeysChecker(context, fileName, secondaryValues, setFilter, loggerFilter));
            // isDragging is true only while the status is LOADING, and a SUCCESS reloads the cards
            // before the footer is updated.
            case 10:
                BaseKanbanColumnFragment baseColumnFragment = (BaseKanbanColumnFragment) captured;
                Resource resource = (Resource) obj;
                resource.getClass();
                ResourceStatus resourceStatus = resource.status;
                baseColumnFragment.isDragging = resourceStatus == ResourceStatus.LOADING;
                if (resourceStatus == ResourceStatus.SUCCESS) {
                    baseColumnFragment.reloadCards();
                }
                boolean isOnlineMode = ZCBaseUtil.isOnlineMode(baseColumnFragment.getFragmentContext());
                RecordListingFooterAdapter recordListingFooterAdapter = baseColumnFragment.dragAdapter;
                if (recordListingFooterAdapter != null) {
                    boolean hadLoadMore = recordListingFooterAdapter.hasLoadMore;
                    boolean hadNetworkError = recordListingFooterAdapter.hasNetworkError;
                    // When the column is not showing its load-more loader, the footer offers
                    // load-more when online and shows a network error when offline; when the
                    // loader is showing, both are off. The search button is turned off either way.
                    if (!baseColumnFragment.getKanbanColumn().showLoadMoreLoader) {
                        if (isOnlineMode) {
                            recordListingFooterAdapter.hasLoadMore = true;
                            recordListingFooterAdapter.hasNetworkError = false;
                        } else {
                            recordListingFooterAdapter.hasLoadMore = false;
                            recordListingFooterAdapter.hasNetworkError = true;
                        }
                        recordListingFooterAdapter.hasSearchButton = false;
                    } else {
                        recordListingFooterAdapter.hasLoadMore = false;
                        recordListingFooterAdapter.hasNetworkError = false;
                        recordListingFooterAdapter.hasSearchButton = false;
                    }
                    // The card list is redrawn only when the load-more or network-error flag
                    // actually changed; hasSearchButton is not compared.
                    if (hadLoadMore != recordListingFooterAdapter.hasLoadMore || hadNetworkError != recordListingFooterAdapter.hasNetworkError) {
                        androidx.recyclerview.widget.d cardAdapter = baseColumnFragment.cardAdapter;
                        if (cardAdapter != null) {
                            cardAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return unit;
            // Stops the refresh spinner for any status except LOADING and reloads the view only on
            // SUCCESS.
            case 11:
                NewThemeKanbanColumnFragment newThemeKanbanColumnFragment = (NewThemeKanbanColumnFragment) captured;
                Resource columnResource = (Resource) obj;
                columnResource.getClass();
                ResourceStatus columnStatus = columnResource.status;
                if (columnStatus != ResourceStatus.LOADING) {
                    SwipeRefreshLayout swipeRefreshLayout = newThemeKanbanColumnFragment.swipeRefreshLayout;
                    // An unset swipeRefreshLayout throws here instead of continuing.
                    if (swipeRefreshLayout == null) {
                        IntrinsicsUtil.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                        throw null;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (columnStatus == ResourceStatus.SUCCESS) {
                    newThemeKanbanColumnFragment.reloadView();
                }
                return unit;
            // Once loading ends in SUCCESS or ERROR, brings the pager in line with the reloaded
            // report: columns whose category is gone are removed, columns still showing progress
            // are refreshed, and the pager and tabs are updated.
            case 12:
                KanbanFragment2 kanbanFragment2 = (KanbanFragment2) captured;
                Resource kanbanResource = (Resource) obj;
                kanbanResource.getClass();
                ResourceStatus kanbanStatus = kanbanResource.status;
                if (kanbanStatus == ResourceStatus.SUCCESS || kanbanStatus == ResourceStatus.ERROR) {
                    KanbanPagerAdapter kanbanPagerAdapter = kanbanFragment2.pagerAdapter;
                    if (kanbanPagerAdapter != null) {
                        KanbanReport reload = kanbanFragment2.getKanbanViewModel().reload();
                        SparseArray sparseArray = kanbanPagerAdapter.fragments;
                        ArrayList arrayList = kanbanPagerAdapter.columnFragments;
                        int position = 0;
                        // position advances only when a column is kept, because a removal shifts
                        // the next column into the same slot. Removing B from A, B, C leaves C at
                        // index 1, and its columnIndex and container view tag are set to 1.
                        while (position < arrayList.size()) {
                            Category category = ((KanbanColumnFragment) arrayList.get(position)).getKanbanColumn();
                            if (!reload.categories.contains(category)) {
                                arrayList.remove(position);
                                int size = arrayList.size();
                                for (int nextIndex = position; nextIndex < size; nextIndex++) {
                                    BaseKanbanColumnFragment shiftedFragment = (KanbanColumnFragment) arrayList.get(nextIndex);
                                    shiftedFragment.columnIndex = nextIndex;
                                    View view = shiftedFragment.containerFrame;
                                    if (view != null) {
                                        view.setTag(Integer.valueOf(nextIndex));
                                    }
                                }
                                kanbanPagerAdapter.hasChanges = true;
                            } else {
                                position++;
                            }
                        }
                        int fragmentCount = sparseArray.size();
                        for (int fragmentIndex = 0; fragmentIndex < fragmentCount; fragmentIndex++) {
                            KanbanColumnFragment columnFragment = (KanbanColumnFragment) sparseArray.get(sparseArray.keyAt(fragmentIndex));
                            // Visibility 0 is View.VISIBLE, so only columns whose progress view is
                            // showing are refreshed.
                            if (columnFragment.getProgressView().getVisibility() == 0) {
                                columnFragment.refreshColumn();
                            }
                        }
                        // Only when hasChanges is set is the adapter refreshed and a runnable
                        // posted to the view pager; the tab views are updated every time this
                        // point is reached.
                        if (kanbanPagerAdapter.hasChanges) {
                            kanbanPagerAdapter.refresh();
                            View viewPager = kanbanFragment2.kanbanViewPager;
                            if (viewPager == null) {
                                IntrinsicsUtil.throwUninitializedPropertyAccessException("kanbanViewPager");
                                throw null;
                            }
                            viewPager.post(new ResetFlagRunnable2(kanbanPagerAdapter, 1));
                        }
                        kanbanFragment2.updateTabViews();
                    }
                }
                return unit;
            // Installs a socket factory built for sslConfig.host, together with its trust manager,
            // on the OkHttp builder. The factory is initialized first only when it has no SSL
            // context yet.
            case 13:
                SslConfig sslConfig = (SslConfig) captured;
                OkHttpClient.Builder builder = (OkHttpClient.Builder) obj;
                builder.getClass();
                String host = sslConfig.host;
                PinnedSocketFactory pinnedSocketFactory = new PinnedSocketFactory(host);
                if (pinnedSocketFactory.sslContext == null) {
                    pinnedSocketFactory.init();
                }
                TrustManager trustManager = pinnedSocketFactory.trustManager;
                // A null trust manager throws NullPointerException here before the builder is
                // touched, and one that is not an X509TrustManager fails the cast.
                trustManager.getClass();
                builder.sslSocketFactory(pinnedSocketFactory, (X509TrustManager) trustManager);
                return unit;
            // Delegates to the captured mapper with the index as given.
            case 14:
                return ((IndexMapper) captured).map((Integer) obj);
            // The incoming delta is negated, and scrolling goes ahead only if the layout can move
            // that way: forward for a negative delta and backward for a positive one. Otherwise 0
            // is consumed.
            case 15:
                IntRangeBounds intRangeBounds = (IntRangeBounds) captured;
                float delta = -((Float) obj).floatValue();
                float consumed = 0.0F;
                if ((!(delta < 0.0F) || intRangeBounds.canScrollForward()) && (!(delta > 0.0F) || intRangeBounds.canScrollBackward())) {
                    if (!(Math.abs(intRangeBounds.scrollToBeConsumed) <= 0.5F)) {
                        ErrorLogger.logError("entered drag with non-zero pending scroll");
                    }
                    // Deltas build up in scrollToBeConsumed, and the layout is shifted only once
                    // more than half a pixel is pending, by that amount rounded to whole pixels.
                    intRangeBounds.scrollToBeConsumed += delta;
                    if (Math.abs(intRangeBounds.scrollToBeConsumed) > 0.5F) {
                        float pending = intRangeBounds.scrollToBeConsumed;
                        int rounded = MathUtils.roundToInt(pending);
                        LayoutSnapshot candidate = ((LayoutSnapshot) intRangeBounds.layoutInfoState.getValue()).copyWithScrollDelta(rounded, !intRangeBounds.hasLookaheadOccurred);
                        LayoutSnapshot applied = null;
                        // The shifted snapshot is used only if the main snapshot accepts the delta
                        // and, when an approach layout exists, that one accepts it too. Otherwise
                        // the remeasure target is invalidated instead.
                        if (candidate != null) {
                            LayoutSnapshot approachLayoutInfo = intRangeBounds.approachLayoutInfo;
                            if (approachLayoutInfo != null) {
                                LayoutSnapshot approachResult = approachLayoutInfo.copyWithScrollDelta(rounded, true);
                                if (approachResult != null) {
                                    intRangeBounds.approachLayoutInfo = approachResult;
                                    applied = candidate;
                                }
                            } else {
                                applied = candidate;
                            }
                        }
                        if (applied != null) {
                            intRangeBounds.applyMeasureResult(applied, intRangeBounds.hasLookaheadOccurred, true);
                            intRangeBounds.remeasureTrigger.setValue(unit);
                            // The amount reported for prefetch is the part that left the pending
                            // total during this step.
                            intRangeBounds.notifyPrefetchOnScroll(pending - intRangeBounds.scrollToBeConsumed, applied);
                        } else {
                            RemeasureTarget remeasureTarget = intRangeBounds.remeasureTarget;
                            if (remeasureTarget != null) {
                                remeasureTarget.invalidate();
                            }
                            intRangeBounds.notifyPrefetchOnScroll(pending - intRangeBounds.scrollToBeConsumed, intRangeBounds.getLayoutInfo());
                        }
                    }
                    // Any amount still pending above half a pixel is taken out of the result and
                    // dropped. For an input of -3.7 with 1.2 left pending, delta 3.7 becomes 2.5
                    // and the method returns -2.5.
                    if (!(Math.abs(intRangeBounds.scrollToBeConsumed) <= 0.5F)) {
                        delta -= intRangeBounds.scrollToBeConsumed;
                        intRangeBounds.scrollToBeConsumed = 0.0F;
                    }
                    consumed = delta;
                }
                return Float.valueOf(-consumed);
            // Each of these two branches wraps the receiver in a DisposableAction with its own
            // code and ignores the argument.
            case 16:
                return new DisposableAction((DispatchEntry) captured, 11);
            case 17:
                return new DisposableAction((RefCountedItem) captured, 13);
            // The index is only unboxed, so a null argument throws, and the receiver is returned
            // unchanged.
            case 18:
                ((Integer) obj).intValue();
                return captured;
            // Creates the placeable for the given index using the measure's current cacheSize.
            case 19:
                ItemPlacementMeasure itemPlacementMeasure = (ItemPlacementMeasure) captured;
                return itemPlacementMeasure.createPlaceable((Integer) obj, itemPlacementMeasure.cacheSize);
            // Runs the same scroll steps as classId 15 for a list controller, with two
            // differences. dragStarted is set once the direction is allowed, and the pending
            // amount is rounded with Math.round, which rounds halves up, so 2.5 becomes 3 and -2.5
            // becomes -2.
            case 20:
                ListScrollController listScrollController = (ListScrollController) captured;
                float listDelta = -((Float) obj).floatValue();
                float listConsumed = 0.0F;
                if ((!(listDelta < 0.0F) || listScrollController.canScrollForward()) && (!(listDelta > 0.0F) || listScrollController.canScrollBackward())) {
                    if (!(Math.abs(listScrollController.scrollToBeConsumed) <= 0.5F)) {
                        ErrorLogger.logError("entered drag with non-zero pending scroll");
                    }
                    listScrollController.dragStarted = true;
                    listScrollController.scrollToBeConsumed += listDelta;
                    if (Math.abs(listScrollController.scrollToBeConsumed) > 0.5F) {
                        float listPending = listScrollController.scrollToBeConsumed;
                        int listRounded = Math.round(listPending);
                        ModuleConfig listCandidate = ((ModuleConfig) listScrollController.layoutInfoState.getValue()).copyWithScrollDelta(listRounded, !listScrollController.hasLookaheadOccurred);
                        ModuleConfig listApplied = null;
                        if (listCandidate != null) {
                            ModuleConfig listApproachLayoutInfo = listScrollController.approachLayoutInfo;
                            if (listApproachLayoutInfo != null) {
                                ModuleConfig listApproachResult = listApproachLayoutInfo.copyWithScrollDelta(listRounded, true);
                                if (listApproachResult != null) {
                                    listScrollController.approachLayoutInfo = listApproachResult;
                                    listApplied = listCandidate;
                                }
                            } else {
                                listApplied = listCandidate;
                            }
                        }
                        if (listApplied != null) {
                            listScrollController.applyMeasureResult(listApplied, listScrollController.hasLookaheadOccurred, true);
                            listScrollController.remeasureTrigger.setValue(unit);
                            listScrollController.notifyPrefetchOnScroll(listPending - listScrollController.scrollToBeConsumed, listApplied);
                        } else {
                            RemeasureTarget listRemeasureTarget = listScrollController.remeasureTarget;
                            if (listRemeasureTarget != null) {
                                listRemeasureTarget.invalidate();
                            }
                            listScrollController.notifyPrefetchOnScroll(listPending - listScrollController.scrollToBeConsumed, listScrollController.getLayoutInfo());
                        }
                    }
                    if (!(Math.abs(listScrollController.scrollToBeConsumed) <= 0.5F)) {
                        listDelta -= listScrollController.scrollToBeConsumed;
                        listScrollController.scrollToBeConsumed = 0.0F;
                    }
                    listConsumed = listDelta;
                }
                return Float.valueOf(-listConsumed);
            // With no bindings, every value counts as registered and TRUE is returned.
            case 21:
                ScriptBindings scriptBindings = (ScriptBindings) captured;
                return scriptBindings != null ? scriptBindings.isRegistered(obj) : Boolean.TRUE;
            // Ignores the argument and returns the descriptor's stored value.
            case 22:
                TaskDescriptor taskDescriptor = (TaskDescriptor) captured;
                Void unusedArgument = (Void) obj;
                return taskDescriptor.value;
            // Saves the chosen address through the parent listener when one is set, then dismisses
            // the sheet either way.
            case 23:
                ReportMapBottomSheetFragment reportMapBottomSheetFragment = (ReportMapBottomSheetFragment) captured;
                Address2 address2 = (Address2) obj;
                address2.getClass();
                ReportFragmentHost reportFragmentHost = reportMapBottomSheetFragment.parentListener;
                if (reportFragmentHost != null) {
                    ((AbstractMapReportFragment) reportFragmentHost).saveRecentLocation(address2);
                }
                reportMapBottomSheetFragment.dismiss();
                return unit;
            case 24:
                return ((IndexTransformer) captured).apply((Integer) obj);
            case 25:
                MimeTypeSetter mimeTypeSetter = (MimeTypeSetter) captured;
                MediaKind mediaKind = (MediaKind) obj;
                mediaKind.getClass();
                String mimeType;
                switch (mediaKind) {
                    case IMAGE:
                        mimeType = "image/*";
                        break;
                    case VIDEO:
                        mimeType = "video/*";
                        break;
                    case AUDIO:
                        mimeType = "audio/*";
                        break;
                    case FILE:
                        mimeType = "*/*";
                        break;
                    default:
                        BranchErrors.throwNoBranchMatched();
                        return null;
                }
                mimeTypeSetter.accept(mimeType);
                return unit;
            // Shows the dialog and returns a DisposableAction holding it; the argument is not
            // used.
            case 26:
                Dialog dialog = (androidx.compose.material3.a) captured;
                SelectorInput selectorInput = (SelectorInput) obj;
                dialog.show();
                return new DisposableAction(dialog, 14);
            // A null bitmap marks the item as failed. A non-null one replaces the stored bitmap
            // and leaves loadFailed as it was.
            case 27:
                MultiFileItem multiFileItem = (MultiFileItem) captured;
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    multiFileItem.bitmap = bitmap;
                } else {
                    multiFileItem.loadFailed = true;
                }
                return unit;
            // Releases the lock with a null owner and ignores the argument.
            case 28:
                ((MutexLock) captured).unlock(null);
                return unit;
            // A request without a destination yields null, as does one whose destination the
            // navigator cannot resolve. If resolution returns an equal destination, the original
            // request is reused; otherwise a new back-stack request is created for the resolved
            // destination with the entry's arguments applied.
            default:
                BackStackNavigator backStackNavigator = (BackStackNavigator) captured;
                NavRequest navRequest = (NavRequest) obj;
                navRequest.getClass();
                NavEntry navEntry = navRequest.entry;
                Destination destination = navRequest.destination;
                if (destination == null) {
                    destination = null;
                }
                Object navResult = null;
                if (destination != null) {
                    navEntry.getArguments();
                    Destination resolved = backStackNavigator.resolveDestination(destination);
                    if (resolved != null) {
                        if (resolved.equals(destination)) {
                            navResult = navRequest;
                        } else {
                            navResult = backStackNavigator.getBackStack().createRequest(resolved, resolved.withArguments(navEntry.getArguments()));
                        }
                    }
                }
                return navResult;
        }
    }

    /**
     * Same as the three-argument constructor, with the receiver first and no ignored argument.
     */
    public ResultHandler(Object receiver, int classId) {
        this.classId = classId;
        this.receiver = receiver;
    }
}
