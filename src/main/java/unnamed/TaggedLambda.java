/*
 * Bundles 29 unrelated callbacks into one function object, each picked by an integer tag given at
 * construction. The object holds up to three captured values, and its single invoke method casts
 * them, along with the argument, to the types that the selected branch expects. The branches cover
 * several kinds of work: filling lazy list builders, reacting to network, permission and resource
 * results, launching editor, camera and video screens, registering lifecycle and live-data
 * observers, and drawing into a shared draw context that must be restored afterwards. Most
 * branches return the shared RequestFactory.defaultOptions value. The exceptions are tag 6 (a
 * Boolean or null), tags 12, 16 and 17 (an object pairing the registration with its observer) and
 * tag 15 (its own argument).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.media.model.camera.CameraProperties;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest;
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult;
import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormResultLauncher;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Each instance is a closure for exactly one tag. The caller must pass captured values whose
 * runtime types match that tag's casts, or invoke throws ClassCastException.
 */
public final class TaggedLambda implements UnaryFunction {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and every other value
     * falls through to the default drawing branch.
     */
    public final int tag;
    /**
     * Captured values whose meaning depends on tag. For example, under tag 4 these fields hold the
     * adapter, the account and the sheet fragment.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The tag comes last, after the three captured values. Any field the tag's branch does not
     * read may be null.
     */
    public TaggedLambda(Object first, Object second, Object third, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.tag) {
            case 0: {
                DefaultAccessor accessor = (DefaultAccessor) this.first;
                FloatAction floatAction = (FloatAction) this.second;
                Orientation4 orientation = (Orientation4) this.third;
                // The offset is scaled by -1 when the action is reversed, so a reversed drag of
                // (0, 5) dispatches -5. The scaled result comes back as one long holding two
                // packed floats.
                long delta = ColorScheme.scale(((OffsetHolder) obj).offset, floatAction.reverse ? -1.0f : 1.0f);
                DragDefaultsHolder defaults = DragDefaults.INSTANCE;
                // A vertical orientation reads the low 32 bits and any other orientation reads the
                // high 32 bits. Either half is turned back into a float before it is dispatched as
                // the drag delta.
                accessor.dispatchDelta(Float.intBitsToFloat((int) (orientation == Orientation4.Vertical ? delta & 0xffffffffL : delta >> 32)));
                return RequestFactory.defaultOptions;
            }
            case 1: {
                List list = (List) this.first;
                String str = (String) this.second;
                UnaryFunction unaryFunction = (UnaryFunction) this.third;
                SpecBuilder specBuilder = (SpecBuilder) obj;
                // Builds the key and content-type lambdas around the same list. Each item
                // therefore gets a stable key and type for recomposition, and the content lambda
                // renders item i from the list together with the string and callback.
                KeyProviderLambda keyProvider = new KeyProviderLambda(21);
                int size = list.size();
                LoggingInstrumentation keyLambda = new LoggingInstrumentation(keyProvider, list, 1);
                LoggingInstrumentation contentTypeLambda = new LoggingInstrumentation(2, list);
                ComposeContentLambda10 content = new ComposeContentLambda10(list, str, unaryFunction, 1);
                specBuilder.items(size, keyLambda, contentTypeLambda, new ComposableLambda3(802480018, true, content));
                return RequestFactory.defaultOptions;
            }
            case 2: {
                List list2 = (List) this.first;
                HeaderFooterFragment headerFooterFragment = (HeaderFooterFragment) this.second;
                rsa mutableState = (rsa) this.third;
                SpecBuilder specBuilder2 = (SpecBuilder) obj;
                // Only the item count and a content lambda are supplied. The key and content-type
                // arguments are left to the builder's defaults, which the trailing 6 mask selects.
                SpecBuilder.items$default(specBuilder2, list2.size(), null, new ComposableLambda3(-1188511087, true, new ComposeContentLambda8(list2, headerFooterFragment, mutableState, 3)), 6);
                return RequestFactory.defaultOptions;
            }
            case 3: {
                StickyHeaderModel headerModel = (StickyHeaderModel) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                rsa mutableState2 = (rsa) this.third;
                SpecBuilder specBuilder3 = (SpecBuilder) obj;
                // Two fixed single items are emitted in order: first the header built from the
                // model, list and state, then a second item built from the model alone.
                SpecBuilder.item$default(specBuilder3, null, null, new ComposableLambda3(1725920798, true, new ComposeContentLambda2(headerModel, arrayList, mutableState2, 7)), 3);
                SpecBuilder.item$default(specBuilder3, null, null, new ComposableLambda3(264032327, true, new ComposeContentLambda9(headerModel, 9)), 3);
                return RequestFactory.defaultOptions;
            }
            case 4: {
                FavouriteAdapter favouriteAdapter = (FavouriteAdapter) this.first;
                AccountInfo2 accountInfo = (AccountInfo2) this.second;
                FavouriteBottomSheetFragment favouriteBottomSheetFragment = (FavouriteBottomSheetFragment) this.third;
                ResultWrapper networkResult = (ResultWrapper) obj;
                Object obj3 = networkResult.value;
                // A ResultFailure ends this branch with no change at all, not even the empty-state
                // update.
                boolean failed = obj3 instanceof ResultFailure;
                if (!failed) {
                    // A success value of false keeps the row but still refreshes the empty state.
                    // The row is removed only when the call reports true.
                    if ((Boolean) (failed ? Boolean.FALSE : obj3)) {
                        ArrayList arrayList2 = favouriteAdapter.favourites;
                        int indexOf = arrayList2.indexOf(accountInfo);
                        // The index is taken before removal so that notifyItemRemoved animates the
                        // same position that was removed from the backing list.
                        arrayList2.remove(indexOf);
                        favouriteAdapter.notifyItemRemoved(indexOf);
                    }
                    favouriteBottomSheetFragment.updateEmptyState();
                }
                return RequestFactory.defaultOptions;
            }
            case 5: {
                PagerSavedState savedState = (PagerSavedState) this.first;
                PagerCallbacks callbacks = (PagerCallbacks) this.second;
                a27 onAction = (a27) this.third;
                SpecBuilder specBuilder4 = (SpecBuilder) obj;
                // A spacer item is keyed "first_item_space" before the pager items and a matching
                // "footer_space" item after them. The real items therefore sit between two fixed
                // entries.
                SpecBuilder.item$default(specBuilder4, null, "first_item_space", CursorUtils.firstItemSpace, 1);
                // The count comes from the saved adapter state. The content lambda receives the
                // saved state, callbacks and action handler, and resolves each index against that
                // state.
                int size = savedState.adapterState.items.size();
                ComposeContentLambda8 lambda = new ComposeContentLambda8(savedState, callbacks, onAction, 4);
                SpecBuilder.items$default(specBuilder4, size, null, new ComposableLambda3(-2126438880, true, lambda), 6);
                SpecBuilder.item$default(specBuilder4, null, "footer_space", CursorUtils.footerSpace, 1);
                return RequestFactory.defaultOptions;
            }
            case 6: {
                FocusTarget target = (FocusTarget) this.first;
                FocusSearch focusSearch = (FocusSearch) this.second;
                UnaryFunction predicate = (UnaryFunction) this.third;
                FocusTarget candidate = (FocusTarget) obj;
                boolean found = false;
                // The starting target itself never counts as a match, so the branch returns false
                // for it without calling the predicate.
                if (!Objects.equals(candidate, target)) {
                    if (Objects.equals(candidate, focusSearch.rootNode)) {
                        Logger8.warn("Focus search landed at the root.");
                        // Reaching the root returns null rather than false. Callers of this branch
                        // can therefore tell an exhausted search apart from a non-matching
                        // candidate.
                        return null;
                    }
                    found = (Boolean) predicate.invoke(candidate);
                }
                return found;
            }
            case 7: {
                FormFragment formFragment = (FormFragment) this.first;
                FormField formField = (FormField) this.second;
                a27 onDone = (a27) this.third;
                Resource resource = (Resource) obj;
                FormFragment instance = FormFragment.instance;
                View fragmentView = formFragment.fragmentView;
                // The shared helper is applied for every status, for example to show progress or
                // an error on the fragment's view, before the status-specific handling below.
                ZCBaseUtilKt.INSTANCE.handleResourceState(formFragment.getHostActivity(), formFragment, fragmentView, resource, null);
                switch (resource.status) {
                    case SUCCESS:
                        // On success the field's child group is refreshed first, and only then is
                        // the completion callback run.
                        formFragment.refreshFields(formField.childGroup, true);
                        onDone.invoke();
                        break;
                    case ERROR:
                        // Errors also complete the callback, so the caller is released on both
                        // outcomes. Any other status, such as loading, leaves the callback
                        // pending.
                        onDone.invoke();
                        break;
                    default:
                        break;
                }
                return RequestFactory.defaultOptions;
            }
            case 8: {
                UnaryFunction lambda3 = (UnaryFunction) this.first;
                FormFragment formFragment2 = (FormFragment) this.second;
                FormField formField2 = (FormField) this.third;
                String str2 = (String) obj;
                // The new string is stored first. The fragment is then told the field changed,
                // passing false, so it reacts to the value already written.
                lambda3.invoke(str2);
                formFragment2.onFieldUpdated(formField2, false);
                return RequestFactory.defaultOptions;
            }
            case 9: {
                FormFragment formFragment3 = (FormFragment) this.first;
                TextValue3 textValue = (TextValue3) this.second;
                rsa mutableState3 = (rsa) this.third;
                FormField formField3 = (FormField) obj;
                // The state updater is handed to the result handler below, so the editor's result
                // can write back into the Compose state and not only into the field.
                StateUpdateLambda stateUpdate = new StateUpdateLambda(mutableState3, 29);
                FormFragment instance = FormFragment.instance;
                // The editor is only opened when its class can be loaded
                Class<RichTextEditorActivity> cls = null;
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    int classMarker = RichTextEditorActivity.classMarker;
                    cls = RichTextEditorActivity.class;
                } catch (ClassNotFoundException e) {
                    cls = null;
                }
                if (cls != null) {
                    ZCBaseActivity hostActivity = formFragment3.getHostActivity();
                    Intent intent = new Intent(hostActivity, cls);
                    // The editor receives the current content, the field's display name, and the
                    // chosen tools as lowercase names.
                    intent.putExtra("initialContent", textValue.getContent());
                    intent.putExtra("fieldDisplayName", formField3.displayName);
                    Iterable selectedOptions = formField3.selectedOptions;
                    ArrayList<String> arrayList3 = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(selectedOptions, 10));
                    for (ToolType name : (Iterable<ToolType>) selectedOptions) {
                        arrayList3.add(name.name().toLowerCase(Locale.ROOT));
                    }
                    // The tool names go in as a string array list, so the receiving screen reads
                    // them with getStringArrayListExtra under "toolsList".
                    intent.putStringArrayListExtra("toolsList", new ArrayList<>(arrayList3));
                    formFragment3.addSessionExtras(intent);
                    FormResultLauncher firstResultLauncher = formFragment3.firstResultLauncher;
                    // Without a registered launcher the intent is built but never started, and the
                    // result handler is never attached.
                    if (firstResultLauncher != null) {
                        firstResultLauncher.launchForData(intent, new EmojiCompatHelper(textValue, formFragment3, formField3, stateUpdate));
                    }
                }
                return RequestFactory.defaultOptions;
            }
            case 10: {
                FormField formField = (FormField) this.first;
                FormFragment formFragment4 = (FormFragment) this.second;
                t27 onResult = (t27) this.third;
                // The Boolean argument gates the capture. A false value, or a field value that is
                // not an EditableMessageState, leaves this branch without launching anything.
                if ((Boolean) obj) {
                    FieldValue fieldValue = formField.fieldValue;
                    if (fieldValue instanceof EditableMessageState) {
                        EditableMessageState messageState = (EditableMessageState) fieldValue;
                        RecorderHolder videoCaptureLauncher = formFragment4.videoCaptureLauncher;
                        VideoCallback videoCallback = new VideoCallback(onResult, messageState, formField, 0);
                        FormField messageField = messageState.field;
                        VideoRequest videoRequest = new VideoRequest();
                        // The recording limit is copied from the nested message field's spacing
                        // value into the request before launch.
                        videoRequest.maxAllowedDuration = messageField.spacing;
                        videoCaptureLauncher.launch(videoRequest, new VideoCallbackWrapper(2, videoCallback));
                    }
                }
                return RequestFactory.defaultOptions;
            }
            case 11: {
                CornerPosition cornerPosition = (CornerPosition) this.first;
                CornerSelector cornerSelector = (CornerSelector) this.second;
                CornerState cornerState = (CornerState) this.third;
                CallbackItem callbackItem = (CallbackItem) obj;
                // The item's start coordinates are packed into one long and wrapped as a
                // ColorScheme point for either receiver.
                long e = ColorScheme.pack(callbackItem.startX, callbackItem.startY);
                // A known corner position sends both the corner and the point to the selector.
                // Without one, only the point goes to the corner state.
                if (cornerPosition != null) {
                    cornerSelector.invoke(cornerPosition, new ColorScheme(e));
                } else {
                    cornerState.invoke(new ColorScheme(e));
                }
                // The item is consumed after dispatch whichever receiver handled it.
                callbackItem.consume();
                return RequestFactory.defaultOptions;
            }
            case 12: {
                JobData jobData = (JobData) this.first;
                ObserverHolder observerHolder = (ObserverHolder) this.second;
                rsa mutableState4 = (rsa) this.third;
                SelectorInput liveDataScope = (SelectorInput) obj;
                StateObserver allUsersObserver = new StateObserver(mutableState4, 0);
                // The observer writes each emitted value into the mutable state while the owner's
                // lifecycle allows delivery.
                jobData.nextLevel.e(observerHolder, allUsersObserver);
                // The source and observer are returned together, so whoever disposes this effect
                // holds both objects needed to detach the observer.
                return new ContinuationResult(4, jobData, allUsersObserver);
            }
            case 13: {
                String str3 = (String) this.first;
                HashMap hashMap = (HashMap) this.second;
                UnaryFunction unaryFunction2 = (UnaryFunction) this.third;
                StateContainer statement = (StateContainer) obj;
                RequestClient requestClient = RequestClient.INSTANCE;
                // The request mode is derived from the string before the caller's block runs. The
                // same is true of the header-like entries copied from the map.
                statement.mode = RequestClient.methodOf(str3);
                MapUtils.copyInto(statement.counter, hashMap);
                // The caller's block runs last, so it sees the mode and copied entries and can
                // override them.
                unaryFunction2.invoke(statement);
                return RequestFactory.defaultOptions;
            }
            case 14: {
                x49 naturalHolder = (x49) this.first;
                DrawState drawState = naturalHolder.a;
                ZoomState zoomState = (ZoomState) this.second;
                UnaryFunction unaryFunction3 = (UnaryFunction) this.third;
                DrawScope2 drawScope2 = (DrawScope2) obj;
                ZoomState previousZoomState = naturalHolder.b;
                // The zoom state is swapped in for the duration of the block, and the outer
                // finally puts the previous one back even if drawing throws.
                naturalHolder.b = zoomState;
                try {
                    DensityConverter density = drawScope2.getDensityScope().getDensity();
                    TextDirection layoutDirection = drawScope2.getDensityScope().getTextDirection();
                    CanvasOps canvas = drawScope2.getDensityScope().getCanvas();
                    long size2 = drawScope2.getDensityScope().getSize();
                    DrawLayer pulseGroup = (DrawLayer) drawScope2.getDensityScope().layer;
                    // The draw state's current density, direction, canvas, size and layer are
                    // saved. All five are restored after the block, letting a nested draw borrow
                    // the shared context without leaking its settings.
                    DensityConverter previousDensity = drawState.theme.getDensity();
                    TextDirection previousLayoutDirection = drawState.theme.getTextDirection();
                    CanvasOps previousCanvas = drawState.theme.getCanvas();
                    long previousSize = drawState.theme.getSize();
                    ThemeWrapper theme = drawState.theme;
                    DrawLayer previousPulseGroup = (DrawLayer) theme.layer;
                    // The shared theme is pointed at the incoming scope's density, direction,
                    // canvas, size and layer so the block draws into that scope.
                    theme.setDensity(density);
                    theme.setTextDirection(layoutDirection);
                    theme.setCanvas(canvas);
                    theme.setSize(size2);
                    theme.layer = pulseGroup;
                    // The canvas is saved after the theme is redirected and restored before the
                    // theme is reset. This keeps the save and restore calls balanced on the same
                    // canvas.
                    canvas.save();
                    try {
                        unaryFunction3.invoke(naturalHolder);
                    } finally {
                        canvas.restore();
                        ThemeWrapper theme2 = drawState.theme;
                        theme2.setDensity(previousDensity);
                        theme2.setTextDirection(previousLayoutDirection);
                        theme2.setCanvas(previousCanvas);
                        theme2.setSize(previousSize);
                        theme2.layer = previousPulseGroup;
                    }
                } finally {
                    naturalHolder.b = previousZoomState;
                }
                return RequestFactory.defaultOptions;
            }
            case 15: {
                AddressParts handler = (AddressParts) this.first;
                ImageHelper imageHelper = (ImageHelper) this.second;
                Context context = (Context) this.third;
                Void depth = (Void) obj;
                // The context is resolved through the cache before the handler applies it to the
                // image helper.
                handler.apply(imageHelper, AppContextCache.resolveContext(context));
                // The argument is typed Void, so this returns the argument itself, which can only
                // be null.
                return depth;
            }
            case 16: {
                ObserverHolder observerHolder2 = (ObserverHolder) this.first;
                LifecycleTrigger trigger = (LifecycleTrigger) this.second;
                UnaryFunction unaryFunction4 = (UnaryFunction) this.third;
                SelectorInput liveDataScope2 = (SelectorInput) obj;
                // A fresh holder is shared between the lifecycle observer and the returned
                // cleanup, so both read and write the same slot.
                ResultHolder2 resultHolder2 = new ResultHolder2(0);
                LifecycleBridge lifecycleEventObserver = new LifecycleBridge(0, resultHolder2, trigger, unaryFunction4);
                // The bridge is added to the owner's lifecycle here. The returned Cleanup keeps
                // the owner, bridge and holder together for later removal.
                observerHolder2.getLifecycle().a(lifecycleEventObserver);
                return new Cleanup(observerHolder2, lifecycleEventObserver, resultHolder2, 2);
            }
            case 17: {
                rj9 liveData = (rj9) this.first;
                ObserverHolder lifecycleOwner = (ObserverHolder) this.second;
                rsa mutableState5 = (rsa) this.third;
                SelectorInput liveDataScope3 = (SelectorInput) obj;
                // This works like tag 12, but observes the captured live data directly. The
                // observer is built with variant 1 instead of 0.
                StateObserver allUsersObserver2 = new StateObserver(mutableState5, 1);
                liveData.e(lifecycleOwner, allUsersObserver2);
                return new ContinuationResult(7, liveData, allUsersObserver2);
            }
            case 18: {
                List list = (List) this.first;
                DeleteItemViewModel deleteItemViewModel = (DeleteItemViewModel) this.second;
                SnapAnimator snapAnimator = (SnapAnimator) this.third;
                SpecBuilder source = (SpecBuilder) obj;
                // No key lambda is given, so items are keyed by position. The same list is passed
                // to the renderer twice, alongside the view model and the snap animator.
                source.items(list.size(), null, new LoggingInstrumentation(5, list), new ComposableLambda3(2039820996, true, new ItemRenderer(list, deleteItemViewModel, snapAnimator, list)));
                return RequestFactory.defaultOptions;
            }
            case 19: {
                MultiTypeHolder holder = (MultiTypeHolder) this.first;
                List list = (List) this.second;
                SectionBuilder sectionBuilder = (SectionBuilder) this.third;
                IndexHolder destination = (IndexHolder) obj;
                // Any wrap mode other than Declared makes the holder be rebuilt from its primary
                // value and its stack axis. The section content is then built from this rebuilt
                // holder.
                if ((WrapMode) holder.tertiary != WrapMode.Declared) {
                    holder = new MultiTypeHolder(holder.primary, (StackAxis) holder.secondary, 4);
                }
                // A null list leaves the destination's count and content untouched.
                if (list != null) {
                    int size = list.size();
                    ComposableLambda3 lambda4 = new ComposableLambda3(349161623, true, new ComposeContentLambda8(list, sectionBuilder, holder, 5));
                    // Count and content are written as a pair, so the destination renders exactly
                    // size entries with this lambda.
                    destination.count = size;
                    destination.content = lambda4;
                }
                return RequestFactory.defaultOptions;
            }
            case 20: {
                MultiImageCameraRequest multiImageCameraRequest = (MultiImageCameraRequest) this.first;
                MultiImageCameraLauncher multiImageCameraLauncher = (MultiImageCameraLauncher) this.second;
                UnaryFunction unaryFunction5 = (UnaryFunction) this.third;
                // The Boolean is the permission outcome. On false the camera is skipped and the
                // callback receives a MultiImageResult built with 101.
                if ((Boolean) obj) {
                    CameraProperties properties = multiImageCameraRequest.properties;
                    if (properties == null) {
                        // Missing properties fall back to a fresh CameraProperties, so the field
                        // copies below never read from null.
                        properties = new CameraProperties();
                    }
                    Context context = multiImageCameraLauncher.context;
                    Fragment fragment = multiImageCameraLauncher.fragment;
                    ImageFieldPropertiesValue imageFieldPropertiesValue = new ImageFieldPropertiesValue();
                    imageFieldPropertiesValue.title = multiImageCameraRequest.title;
                    imageFieldPropertiesValue.lensFacing = properties.lensFacing;
                    imageFieldPropertiesValue.message = multiImageCameraRequest.message;
                    imageFieldPropertiesValue.flashEnabled = properties.flashEnabled;
                    imageFieldPropertiesValue.allowEdit = properties.allowEdit;
                    imageFieldPropertiesValue.showPreview = properties.showPreview;
                    // Mode 2 selects capture mode 4 and also carries the image limit and file
                    // name. Any other mode uses capture mode 3 and leaves those two fields unset.
                    if (properties.mode == 2) {
                        imageFieldPropertiesValue.captureMode = 4;
                        imageFieldPropertiesValue.maxImages = multiImageCameraRequest.maxImages;
                        imageFieldPropertiesValue.fileName = properties.fileName;
                    } else {
                        imageFieldPropertiesValue.captureMode = 3;
                    }
                    imageFieldPropertiesValue.source = multiImageCameraRequest.source;
                    imageFieldPropertiesValue.tag = multiImageCameraLauncher.tag;
                    Intent createCameraIntent = BitmapUtils.createCameraIntent(context, imageFieldPropertiesValue);
                    Activity activity = multiImageCameraLauncher.activity;
                    // Without a direct activity, the fragment's host activity is used. If there is
                    // no fragment either, activity stays null and the tracking extra is skipped.
                    if (activity == null) {
                        FragmentActivity fragmentActivity = null;
                        if (fragment != null) {
                            fragmentActivity = fragment.requireActivity();
                        }
                        activity = fragmentActivity;
                    }
                    if (activity != null) {
                        createCameraIntent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.INSTANCE.getScreenTrackingId(activity, fragment));
                    }
                    up activityResultLauncher = multiImageCameraLauncher.launcher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.a(createCameraIntent);
                        // The result callback is stored only after a successful launch. With no
                        // launcher the camera never opens, and the callback is neither stored nor
                        // invoked.
                        multiImageCameraLauncher.resultCallback = unaryFunction5;
                    }
                    return RequestFactory.defaultOptions;
                }
                MultiImageResult multiImageResult = new MultiImageResult(101);
                unaryFunction5.invoke(multiImageResult);
                return RequestFactory.defaultOptions;
            }
            case 21: {
                ValueHolder3 valueHolder3 = (rsa) this.first;
                AppListViewModel2 channel = (AppListViewModel2) this.second;
                ValueHolder3 multiImageViewModel = (ValueHolder3) this.third;
                ViewPager2 pagerView = (ViewPager2) obj;
                RecyclerView.Adapter adapter = pagerView.getAdapter();
                MultiImagePagerAdapter adapter2 = adapter instanceof MultiImagePagerAdapter ? (MultiImagePagerAdapter) adapter : null;
                if (adapter2 != null) {
                    // Keep the current adapter when the item count is unchanged
                    int itemCount = adapter2.items.size();
                    Resource resource = (Resource) valueHolder3.getValue();
                    List data;
                    // A missing resource or missing data counts as an empty list. With 0 existing
                    // items the adapter is then kept, and with 3 existing items it is replaced.
                    if (resource == null || (data = (ArrayList) resource.data) == null) {
                        data = EmptyListHolder.INSTANCE;
                    }
                    if (itemCount == data.size()) {
                        return RequestFactory.defaultOptions;
                    }
                }
                Context context = pagerView.getContext();
                ZCComponentBasedUIContainerActivity containerActivity = ContainerActivityFinder.findContainerActivity(context);
                List value = (List) multiImageViewModel.getValue();
                // The adapter gets its own copy of the current list, so later changes to the view
                // model's list do not alter the items it already holds.
                ArrayList items = new ArrayList(value);
                boolean isRefreshing = channel.isRefreshing;
                SelectedIndexState selectedIndex = channel.selectedIndex;
                boolean isEnabled = channel.isEnabled();
                pagerView.setAdapter(new MultiImagePagerAdapter(containerActivity, items, isRefreshing, isEnabled));
                // The saved index is applied only if it differs from the shown page and is inside
                // the new list. For example, index 5 with 3 items is ignored.
                if (pagerView.getCurrentItem() != selectedIndex.getIndex() && selectedIndex.getIndex() < ((List) multiImageViewModel.getValue()).size()) {
                    // Passing false jumps straight to the page without a scroll animation.
                    pagerView.setCurrentItem(selectedIndex.getIndex(), false);
                }
                return RequestFactory.defaultOptions;
            }
            case 22: {
                Set keys = (Set) this.first;
                Store store = (Store) this.second;
                ResultHolder2 collected = (ResultHolder2) this.third;
                // Only keys in the set are looked up. A key missing from the registry, or mapped
                // to null, adds nothing.
                if (keys.contains(obj)) {
                    Object obj6 = store.registry.get(obj);
                    if (obj6 != null) {
                        // A registry entry is either a single scope or a loader holding many
                        // scopes. The loader's metadata longs each describe eight element slots,
                        // one byte per slot.
                        if (obj6 instanceof MediaLoader) {
                            MediaLoader loader = (MediaLoader) obj6;
                            Object[] elements = loader.elements;
                            long[] htable = loader.metadata;
                            // The last metadata long is not scanned, so lastGroup indexes the
                            // final group that is visited. With a metadata length below 2, nothing
                            // is collected.
                            int lastGroup = htable.length - 2;
                            if (lastGroup >= 0) {
                                int i = 0;
                                while (true) {
                                    long l = htable[i];
                                    // Only groups with at least one occupied slot are scanned
                                    if ((~l << 7 & l & 0x8080808080808080L) != -9187201950435737472L) {
                                        // This evaluates to 8 for every group before lastGroup and
                                        // to 7 for lastGroup itself. For example, i = lastGroup
                                        // gives ~0 >>> 31 = 1, so 8 - 1 = 7.
                                        int slots = 8 - (~(i - lastGroup) >>> 31);
                                        for (int one = 0; one < slots; one++) {
                                            // A low byte under 128 marks a slot whose element is
                                            // collected. Shifting by 8 then brings the next slot's
                                            // byte into the low position.
                                            if ((0xffL & l) < 128L) {
                                                // Group i, slot one maps to element i * 8 + one. For
                                                // example, group 2, slot 3 reads element 19.
                                                ObservedScope scope = (ObservedScope) elements[(i << 3) + one];
                                                // The output list is created lazily, so
                                                // collected.value stays null when no scope matches.
                                                if (collected.value == null) {
                                                    collected.value = new ArrayList<>();
                                                }
                                                ((List) collected.value).add(scope);
                                            }
                                            l >>= 8;
                                        }
                                        // A short count means the last group was just scanned, so
                                        // collection ends there.
                                        if (slots != 8) {
                                            return RequestFactory.defaultOptions;
                                        }
                                    }
                                    if (i == lastGroup) {
                                        return RequestFactory.defaultOptions;
                                    }
                                    i++;
                                }
                            }
                        } else {
                            ObservedScope scope = (ObservedScope) obj6;
                            if (collected.value == null) {
                                collected.value = new ArrayList<>();
                            }
                            ((List) collected.value).add(scope);
                        }
                    }
                }
                return RequestFactory.defaultOptions;
            }
            case 23: {
                List list = (List) this.first;
                Set set = (Set) this.second;
                UnaryFunction unaryFunction6 = (UnaryFunction) this.third;
                SpecBuilder specBuilder5 = (SpecBuilder) obj;
                // This mirrors tag 1, with a different key provider and lambda variants. The
                // content lambda receives a set instead of a string.
                RichTextActionHandler keyProvider = new RichTextActionHandler(26);
                int size = list.size();
                LoggingInstrumentation keyLambda = new LoggingInstrumentation(keyProvider, list, 8);
                LoggingInstrumentation contentTypeLambda = new LoggingInstrumentation(9, list);
                ComposeContentLambda10 content = new ComposeContentLambda10(list, set, unaryFunction6, 2);
                specBuilder5.items(size, keyLambda, contentTypeLambda, new ComposableLambda3(802480018, true, content));
                return RequestFactory.defaultOptions;
            }
            case 24: {
                ValueHolder3 matrixState = (ValueHolder3) this.first;
                ValueHolder3 clipShapeState = (ValueHolder3) this.second;
                ValueHolder3 category = (rsa) this.third;
                Scalable zcActionLayout = (Scalable) obj;
                // The first state supplies both the scale and the alpha, the second supplies the
                // rotation, and the third supplies the corner radius.
                float floatValue = ((Number) matrixState.getValue()).floatValue();
                ScalableLayer layer = (ScalableLayer) zcActionLayout;
                layer.setScale(floatValue);
                layer.setAlpha(((Number) matrixState.getValue()).floatValue());
                layer.setRotation(((Number) clipShapeState.getValue()).floatValue());
                layer.setCornerRadius(((FractionUtils) category.getValue()).value);
                return RequestFactory.defaultOptions;
            }
            case 25: {
                ErrorDispatcherSubscription errorDispatcherSubscription = (ErrorDispatcherSubscription) this.first;
                CommentsViewModel viewModel = (CommentsViewModel) this.second;
                ValueHolder3 category = (rsa) this.third;
                CommentAction commentAction = (CommentAction) obj;
                // Any pending error subscription is disposed before the action runs, so it does
                // not fire for this action.
                if (errorDispatcherSubscription != null) {
                    ((DisposableCallbackHolder) errorDispatcherSubscription).dispose();
                }
                // The action targets the comment currently held in the state, read at click time
                // rather than at capture time.
                viewModel.performAction(commentAction, (CommentItem) category.getValue());
                return RequestFactory.defaultOptions;
            }
            case 26: {
                a70 path = (a70) this.first;
                PathFill pathFill = (PathFill) this.second;
                ThemeHolder themeHolder = (ThemeHolder) this.third;
                DrawScope2 drawBehind = (DrawScope2) obj;
                // The path is filled first with default drawing options. Everything after it is
                // drawn on top inside a clip.
                DrawScope2.drawPathDefaults$default(drawBehind, path, pathFill, 0.0f, null, null, 0, 60);
                float width = Float.intBitsToFloat((int) (drawBehind.getSizeCode() >> 32));
                float height = Float.intBitsToFloat((int) (drawBehind.getSizeCode() & 0xffffffffL));
                ThemeWrapper densityScope = drawBehind.getDensityScope();
                long previousSize = densityScope.getSize();
                densityScope.getCanvas().save();
                try {
                    ((TypedHolder) densityScope.transform).addRoundedRect(0.0f, 0.0f, width, height, 1);
                    long color = ColorUtils.toLong(((ColorScheme2) themeHolder.palette.left).background);
                    float radius = drawBehind.dpToPx(8.5f);
                    // The centre sits 3.5dp left of the edge with an 8.5dp radius, so only about
                    // 5dp of the circle shows. It is placed vertically in the middle.
                    float centerX = -drawBehind.dpToPx(3.5f);
                    float centerY = Float.intBitsToFloat((int) (drawBehind.getSizeCode() & 0xffffffffL)) / 2.0f;
                    long packedX = Float.floatToRawIntBits(centerX);
                    // The centre is packed as one long with x in the high 32 bits and y in the low
                    // 32 bits, which is the same layout read from getSizeCode above.
                    DrawScope2.drawCircleDefault(drawBehind, color, radius, Float.floatToRawIntBits(centerY) & 0xffffffffL | packedX << 32, null, 120);
                } finally {
                    // The canvas and size saved before clipping are restored even if drawing
                    // throws.
                    DrawContextUtils.restoreState(densityScope, previousSize);
                }
                return RequestFactory.defaultOptions;
            }
            case 27: {
                ThemeHolder themeHolder = (ThemeHolder) this.first;
                ToolbarOptions toolbarOptions = (ToolbarOptions) this.second;
                ViewComponent condition = (ViewComponent) this.third;
                TextView textView2 = (TextView) obj;
                Drawable background = textView2.getBackground();
                GradientDrawable gradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
                // The container colour is applied only when the background is a GradientDrawable.
                // Any other background keeps its colour.
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(((ColorScheme2) themeHolder.palette.left).container);
                }
                textView2.setTextColor(((ColorScheme2) themeHolder.palette.right).background);
                Context context2 = textView2.getContext();
                TextStyler.apply(context2, toolbarOptions, condition, textView2, null);
                return RequestFactory.defaultOptions;
            }
            case 28: {
                ErrorDispatcherSubscription errorDispatcherSubscription2 = (ErrorDispatcherSubscription) this.first;
                CommentsViewModel viewModel2 = (CommentsViewModel) this.second;
                CommentState commentState = (CommentState) this.third;
                CommentAction commentAction2 = (CommentAction) obj;
                if (errorDispatcherSubscription2 != null) {
                    ((DisposableCallbackHolder) errorDispatcherSubscription2).dispose();
                }
                // This matches tag 25, except that the comment comes from the captured comment
                // state.
                viewModel2.performAction(commentAction2, commentState.comment);
                return RequestFactory.defaultOptions;
            }
            default: {
                ywe sizeSource = (ywe) this.first;
                MeasureProvider shadowOverlapModifier = (MeasureProvider) this.second;
                SizeCalculator sizeCalculator = (SizeCalculator) this.third;
                x49 drawScope = (x49) obj;
                // The item's size is read as one long. The high 32 bits hold the width and the low
                // 32 bits hold the height.
                long size = ((PackedSize2) sizeSource.get()).size;
                float itemWidth = Float.intBitsToFloat((int) (size >> 32));
                // A zero or negative width means the item is not measured yet, so the content is
                // drawn without any clip.
                if (itemWidth > 0.0f) {
                    float padding = drawScope.r0(4.0f);
                    DrawState transform = drawScope.a;
                    float start = drawScope.r0(shadowOverlapModifier.measureStart(drawScope.getLayoutDirection()));
                    float end = drawScope.r0(shadowOverlapModifier.measureEnd(drawScope.getLayoutDirection()));
                    // The item's offset is measured within the width left after the start and end
                    // insets, then shifted by the start inset.
                    float offset = sizeCalculator.measureSize(JobLogModel.roundToInt(itemWidth),
                            JobLogModel.roundToInt(Float.intBitsToFloat((int) (transform.getSize() >> 32)) - start - end),
                            drawScope.getLayoutDirection()) + start;
                    float halfWidth = itemWidth / 2.0f;
                    float center = offset + halfWidth;
                    // The clip extends 4 units of padding past each side of the item and is
                    // clamped to the canvas. For example, an offset of 10, width of 40, padding of
                    // 4 and canvas width of 100 give a clip from 6 to 54.
                    float rawLeft = center - halfWidth - padding;
                    float left = rawLeft < 0.0f ? 0.0f : rawLeft;
                    float rawRight = center + halfWidth + padding;
                    float totalWidth = Float.intBitsToFloat((int) (transform.getSize() >> 32));
                    float right = rawRight > totalWidth ? totalWidth : rawRight;
                    float itemHeight = Float.intBitsToFloat((int) (size & 0xffffffffL));
                    // The clip is vertically centred on zero and spans the item's height.
                    float top = -itemHeight / 2.0f;
                    float bottom = itemHeight / 2.0f;
                    ThemeWrapper theme = transform.theme;
                    long previousSize = theme.getSize();
                    theme.getCanvas().save();
                    try {
                        ((TypedHolder) theme.transform).addRoundedRect(left, top, right, bottom, 0);
                        drawScope.a();
                    } finally {
                        DrawContextUtils.restoreState(theme, previousSize);
                    }
                } else {
                    drawScope.a();
                }
                return RequestFactory.defaultOptions;
            }
        }
    }
}
