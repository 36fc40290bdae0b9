/*
 * Serves as one adapter for many roles, where the role depends on what mWrapped holds. Each
 * callback casts mWrapped to the type it needs, so an instance works only for the methods that
 * match the object it was built with; other calls fail with a cast or null error. The int
 * constructor creates a fresh container chosen by a code, the Object constructor wraps an existing
 * owner such as a fragment, menu view or StringBuilder, and the no-argument constructor leaves
 * mWrapped null. getInstance creates a shared instance with code 0 on first use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.accounts.zohoaccounts.PhotoCropView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.model.ARAvailablity;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.ArModelSectionAdapter;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.report.kanban.KanbanFragment2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class WrapperAdapter implements ArModelClickListener, MenuCallback, SummaryActionListener, Dismissable, OverlayElementListener, TreeVisitor, ValueProvider6, FileUploadResultListener, ResultCallback3, ImageRequestTarget, OverlayBoundsProvider {

    public static WrapperAdapter sInstance;
    public static final WrapperAdapter sDefaultInstance = new WrapperAdapter();
    public Object mWrapped;

    /**
     * Codes 7, 9, 11, 12, 13 and 21 each select a container; every other code, including the 0
     * used by getInstance, gets an ExecutorHolder.
     */
    public WrapperAdapter(int i) {
        switch (i) {
            case 7:
                this.mWrapped = new AtomicInteger(0);
                return;
            case 9:
                this.mWrapped = new ArrayDeque(0);
                return;
            case 11:
                // Stores whatever the global quirk collection returns for the camera-close quirk
                // class.
                QuirkCollection holder = GlobalStateHolder.all;
                this.mWrapped = (CloseCameraDeviceOnCameraGraphCloseQuirk) GlobalStateHolder.getAll().get(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
                return;
            case 12:
                this.mWrapped = new HashMap();
                return;
            case 13:
                this.mWrapped = new ArrayList();
                return;
            case 21:
                this.mWrapped = new StateMap();
                return;
            default:
                this.mWrapped = new ExecutorHolder();
                return;
        }
    }

    public WrapperAdapter(Object obj) {
        this.mWrapped = obj;
    }

    /**
     * Leaves mWrapped null, as sDefaultInstance does, so such an instance suits only methods that
     * never touch mWrapped, such as getOverlayScaleFactor and the empty overlay and image
     * callbacks.
     */
    public WrapperAdapter() {
    }

    /**
     * Needs mWrapped to be a HashMap from strings to integer lists, as code 12 creates, and a
     * non-null str. It cycles through the list, so with three values, i = 4 returns element 4 % 3
     * = 1. A missing or empty list gives null, and i must be non-negative because a negative i
     * gives a negative remainder.
     */
    public static Integer getIndexedValue(WrapperAdapter wrapper, String str, int i) {
        wrapper.getClass();
        str.getClass();
        List list = (List) ((HashMap) wrapper.mWrapped).get(str);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return (Integer) list.get(i % list.size());
    }

    public static WrapperAdapter getInstance() {
        if (sInstance == null) {
            synchronized (WrapperAdapter.class) {
                // The second check inside the lock stops a thread that waited for the lock from
                // replacing an instance another thread has just created.
                if (sInstance == null) {
                    sInstance = new WrapperAdapter(0);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onSummaryClicked() {
        // Needs mWrapped to be a KanbanFragment2, and it submits a view-aggregate-summary event to
        // the fragment's errorHandler, failing through getClass() if the handler is null.
        CalendarDataGuard errorHandler = ((KanbanFragment2) this.mWrapped).errorHandler;
        errorHandler.getClass();
        errorHandler.submit(EventType.VIEW_AGGREGATE_SUMMARY, new ApiRequestHandler(18));
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onElementAdded(OverlayElement overlayElement) {
    }

    @Override
    public void showPopup() {
        // Needs mWrapped to be an OverflowMenuOwner. Does nothing if the popup is already showing,
        // shows it at offset 0,0 when it has an anchor, and otherwise reports failure.
        PopupMenuHelper popup = ((OverflowMenuOwner) this.mWrapped).popupHelper;
        if (popup.isShowing()) {
            return;
        }
        if (popup.anchor != null) {
            popup.show(0, 0, false, false);
            return;
        }
        Logger8.fail("MenuPopupHelper cannot be used without an anchor");
    }

    @Override
    public void onElementRemoved(OverlayElement overlayElement) {
        overlayElement.getClass();
    }

    @Override
    public void appendTextNode(HtmlAttributeNode itemProperties) {
        // Writes into the wrapped StringBuilder: a text node adds its normalised text, and an
        // element adds one separating space under the conditions below.
        StringBuilder sb = (StringBuilder) this.mWrapped;
        if (itemProperties instanceof ValueNode) {
            HtmlElement.appendNormalisedText(sb, (ValueNode) itemProperties);
        } else if (itemProperties instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) itemProperties;
            // No space is written before any text exists, so leading elements add nothing.
            if (sb.length() <= 0) {
                return;
            }
            // A block element, or one that passes matches, gets a space straight away. An inline
            // element needs flag 1024 and at least one child, and then the nested
            // DispatchingCallback traversal must set found.
            if (!element.isBlock() && !element.matches("")) {
                if (!element.tag.hasFlag(1024) || element.childNodes.size() <= 0) {
                    return;
                }
                AtomicBoolean found = new AtomicBoolean(false);
                new DispatchingCallback(found, 25).traverse(element);
                if (!found.get()) {
                    return;
                }
            }
            // Skips the space when the buffer already ends in whitespace, so consecutive elements
            // don't add a second one.
            if (!ValueNode.lastCharIsWhitespace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public void getBounds(RectF rectF) {
        rectF.getClass();
        // Needs mWrapped to be a FontFamilySpec whose target is a ViewState2. Reports the
        // content's full size from origin 0,0, so a 1080 by 600 content gives the rect (0, 0,
        // 1080, 600).
        FontFamilySpec spec = (FontFamilySpec) this.mWrapped;
        rectF.set(0.0f, 0.0f, ((ViewState2) spec.target).content.getWidth(), ((ViewState2) spec.target).content.getHeight());
    }

    @Override
    public void onElementSelected(OverlayElement overlayElement) {
    }

    @Override
    public void onActivityResultDispatch(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // Needs mWrapped to be a FragmentManager. Takes the last LabeledCount through
        // G.pollLast(), finds a fragment by its label with c.c, and passes the count as the
        // request code together with the result code and data. Nothing happens if no entry is
        // returned or no fragment matches the label.
        FragmentManager fragmentManager = (FragmentManager) this.mWrapped;
        LabeledCount labeled = (LabeledCount) fragmentManager.G.pollLast();
        if (labeled != null) {
            String fragmentWho = labeled.label;
            int count = labeled.count;
            Fragment fragment = fragmentManager.c.c(fragmentWho);
            if (fragment != null) {
                fragment.onActivityResult(count, activityResult.resultCode, activityResult.data);
            }
        }
    }

    @Override
    public float getOverlayScaleFactor() {
        // The value is fixed at 1, so overlays are never scaled.
        return 1.0f;
    }

    @Override
    public Object getValue3() {
        // Needs mWrapped to be a ConfigurableHolder, and builds a new ThemedComponent from its
        // value and payload on every call.
        ConfigurableHolder holder = (ConfigurableHolder) this.mWrapped;
        return new ThemedComponent((ComponentSource) holder.value, (ThemeWrapper) holder.payload);
    }

    @Override
    public void onItemClick(View view, int position, androidx.recyclerview.widget.i viewHolder) {
        // Needs mWrapped to be an ARModelBottomSheetFragment. Maps the flat adapter position to a
        // section index and an item index, and fetches each with getOrNull, so a position with no
        // model ends the click with no effect.
        ARModelBottomSheetFragment fragment = (ARModelBottomSheetFragment) this.mWrapped;
        ArModelSectionAdapter sectionAdapter = fragment.modelAdapter;
        sectionAdapter.getClass();
        PositionInfo positionInfo = sectionAdapter.getPositionInfo(position);
        ArSet arSet = (ArSet) ListUtils3.getOrNull(positionInfo.sectionIndex, sectionAdapter.sections);
        ArModel arModel = null;
        ArrayList models;
        if (arSet != null && (models = arSet.models) != null) {
            arModel = (ArModel) ListUtils3.getOrNull(positionInfo.itemIndex, models);
        }

        if (arModel != null) {
            // When AR is supported, opens a markerless viewer through ARUtil with the model, the
            // field and the field's header visibility. Otherwise it stores a copy of the model as
            // the selection, marks a model as chosen, dismisses the sheet and posts a
            // FragmentRunnable 300 ms later.
            if (fragment.arAvailability == ARAvailablity.SUPPORTED) {
                FormARViewerInputData data = new FormARViewerInputData(Objects.requireNonNull(fragment.sessionData));
                data.model = arModel;
                FormField formField = fragment.choiceInfo;
                data.field = formField;
                LazyValue lazyValue = ARUtil.arSupport;
                ZCBaseActivity activity = fragment.hostActivity;
                // hostActivity must be set before any click, or the uninitialised-property error
                // is thrown.
                if (activity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                ARViewerType type = ARViewerType.MARKERLESS;
                formField.getClass();
                type.getClass();
                ARViewerConfig config = new ARViewerConfig(type);
                config.headerVisible = formField.headerVisible2;
                config.fromForm = true;
                ARUtil.launchViewer(activity, fragment, 56, data, config, ArViewerHelper.FORM);
                return;
            }
            ArModel selectedModel = arModel.copy();
            NodeItem nodeItem = fragment.getArViewModel().selectionState;
            nodeItem.getClass();
            nodeItem.model = selectedModel;
            fragment.getArViewModel().modelChosen = true;
            fragment.dismiss();
            // new Handler() binds to the calling thread's looper, so this path must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new FragmentRunnable(fragment, 1), 300L);
        }
    }

    @Override
    public void onElementTransformed(OverlayElement overlayElement, MediaUtils rectF, EditArgs editArgs, PointF pointF) {
        // Only checks that the rect, edit arguments and point are non-null; the transform itself
        // is ignored.
        rectF.getClass();
        editArgs.getClass();
        pointF.getClass();
    }

    public void applyPathTransforms(Path path) {
        // Needs mWrapped to be a list of CompositeDependency entries, as code 13 creates. Walks
        // the list from last to first and, for each non-null entry whose enabled field is false,
        // trims the path with inputA / 100, inputB / 100 and inputC / 360. For example, inputs of
        // 25, 75 and 90 pass 0.25, 0.75 and 0.25.
        ArrayList list = (ArrayList) this.mWrapped;
        for (int i = list.size() - 1; i >= 0; i--) {
            CompositeDependency dependency = (CompositeDependency) list.get(i);
            Matrix tempMatrix = GraphicsUtil.tempMatrix;
            if (dependency != null && !dependency.enabled) {
                GraphicsUtil.trimPath(path, dependency.inputA.getValue() / 100.0f, dependency.inputB.getValue() / 100.0f, dependency.inputC.getValue() / 360.0f);
            }
        }
    }

    @Override
    public void appendSpaceAfter(HtmlAttributeNode nextItem) {
        // After an element, adds a space to the wrapped StringBuilder only if both tests below
        // pass and the buffer does not already end in whitespace.
        StringBuilder sb = (StringBuilder) this.mWrapped;
        if (nextItem instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) nextItem;
            HtmlAttributeNode parent = nextItem.nextSibling();
            // First test: the element passes if it has flag 1024, has flag bit 4 set, or contains
            // at least one block child; otherwise nothing is added.
            if (!element.tag.hasFlag(1024) && (element.tag.flags & 4) == 0) {
                int size = element.childNodes.size();
                boolean z = false;
                for (int i = 0; i < size; i++) {
                    HtmlAttributeNode child = element.childNode(i);
                    if ((child instanceof HtmlElement) && ((HtmlElement) child).isBlock()) {
                        z = true;
                        break;
                    }
                }
                if (!z) {
                    return;
                }
            }
            // Second test: the node from nextSibling must be text or an element without flag bit
            // 4; a null or any other kind of node adds nothing.
            if (!(parent instanceof ValueNode)) {
                if (!(parent instanceof HtmlElement)) {
                    return;
                }
                if ((((HtmlElement) parent).tag.flags & 4) != 0) {
                    return;
                }
            }
            if (!ValueNode.lastCharIsWhitespace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public void onBitmapLoaded(Drawable drawable) {
        // Needs mWrapped to be a MultiRoleHolder whose owner is a PhotoCropView, and the drawable
        // must be a BitmapDrawable or the cast fails.
        MultiRoleHolder holder = (MultiRoleHolder) this.mWrapped;
        drawable.getClass();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ((PhotoCropView) holder.owner).setBitmap(bitmap);
    }

    public void onRowEvent(ActionInfo actionData, FieldInfo dyeData) {
        actionData.getClass();
        dyeData.getClass();
        // Needs mWrapped to be a RecordsDetailFragment. Forwards both arguments, with null as the
        // third, and drops the event when pagerHelper is null.
        CalendarDataGuard pagerHelper = ((RecordsDetailFragment) this.mWrapped).pagerHelper;
        if (pagerHelper != null) {
            pagerHelper.dispatch(actionData, dyeData, null);
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menuBuilder) {
        // Needs mWrapped to be an ActionMenuView, and relays the change to the MenuCallback in v
        // when v is non-null.
        MenuCallback listener = ((ActionMenuView) this.mWrapped).v;
        if (listener != null) {
            listener.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public void onFileUploadResult(FileUploadActivityResult list) {
        // Needs mWrapped to be a FormFieldView, and all handling happens in
        // FileUploadResultHandler.
        FileUploadResultHandler.handle(list, (FormFieldView) this.mWrapped);
    }

    public void showMessage(FormApiClient loaderManager) {
        loaderManager.getClass();
        // Needs mWrapped to be a StateMap, as code 21 creates, and passes the value get4 returns
        // for the loader to ToastUtil.show.
        ToastUtil.show(((StateMap) this.mWrapped).get4(loaderManager));
    }

    /**
     * Needs mWrapped to be the ArrayDeque from code 9. Clears both references before queuing the
     * entry for reuse, and is synchronized on this instance because ArrayDeque has no locking of
     * its own.
     */
    public synchronized void recycle(PooledEntry poolable) {
        poolable.first = null;
        poolable.second = null;
        ((ArrayDeque) this.mWrapped).offer(poolable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public boolean onMenuItemClick(MenuModel menuBuilder, MenuItem item) {
        MenuItemClickCallback presenter = ((ActionMenuView) this.mWrapped).A;
        if (presenter != null) {
            Toolbar toolbar = (Toolbar) ((ServiceHolder) presenter).delegate;
            boolean handled = false;
            if (toolbar.G.a(item)) {
                handled = true;
            } else {
                ToolbarItemListener popupMenu = toolbar.I;
                if (popupMenu != null) {
                    handled = ((ToolbarWidgetState) ((ScrollListenerHolder) popupMenu).target).windowCallback.onMenuItemSelected(0, item);
                }
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }
}
