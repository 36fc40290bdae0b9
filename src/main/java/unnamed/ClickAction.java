/*
 * Adapts one object to many unrelated callback and helper interfaces. Each constructor stores a
 * kind code and a target, and every method casts target to the type it needs, so only the methods
 * matching the stored target can be called; any other throws ClassCastException. One group reads
 * push message data from a copied Bundle: the typed getters and getLocalizedString all go through
 * getBundleValue, which looks a key up under the short "gcm.n." form and falls back to
 * "gcm.notification.". Other methods forward to a LoginSession, a HashSet of keys, an HTTP call's
 * pending continuation, or navigation and editor views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.kanban.KanbanReportFragment;
import com.zoho.creator.ui.report.listreport.ListReportAdapter;
import com.zoho.creator.ui.report.listreport.ListReportFragment;
import com.zoho.quartz.editor.ui.VideoEditorActivity;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingFormatArgumentException;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;

public class ClickAction implements ActionHandler4, HttpCallback, LogSink, ChoiceFieldListener, ArModelClickListener, AsyncCallback, ViewInsetsListener, ActionCallback, ProgressListener, PopupListener, ActionListener, Reloadable, ViewFilter, Predicate2 {
    /**
     * Picks the branch in the int constructor and in dispatchEvent; each constructor sets it once.
     */
    public final int kind;
    /**
     * Receiver that every method casts to its own type; only setSession replaces it after
     * construction.
     */
    public Object target;

    /**
     * Returns null when the key is absent, empty or not a base-10 int: "12" gives 12, "abc" gives
     * null.
     */
    public Integer getIntegerValue(String key) {
        String value = getBundleValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                stripGcmPrefix(key);
                return null;
            }
        }
        return null;
    }

    /**
     * A missing or empty value and malformed JSON all give null, so callers cannot tell these
     * cases apart.
     */
    public JSONArray getJsonArrayValue(String key) {
        String value = getBundleValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                stripGcmPrefix(key);
                return null;
            }
        }
        return null;
    }

    public boolean getBooleanValue(String key) {
        String value = getBundleValue(key);
        // True for "1" or for "true" in any letter case; null and every other text give false, as
        // Boolean.parseBoolean treats them.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    // checks the flag under both the short and the long key form
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static void stripGcmPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    /**
     * True whenever a LoginSession has been stored as target.
     */
    @Override
    public boolean hasState() {
        return ((LoginSession) this.target) != null;
    }

    @Override
    public void stop() {
        ((ServiceController) this.target).stop();
    }

    /**
     * Stores the insets in a lazily created Rect, pads the menu view, forwards the insets to the
     * header and returns them consumed.
     */
    @Override
    public WindowInsetsData onApplyWindowInsets(View v, WindowInsetsData insets) {
        DelegatingView b = (DelegatingView) this.target;
        if (b.insetsRect == null) {
            b.insetsRect = new Rect();
        }
        WindowInsetsImpl impl = insets.impl;
        b.insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        HeaderMenuPresenter presenter = b.menuPresenter;
        presenter.getClass();
        int top = insets.getTop();
        // Top padding is recomputed only when the top inset changes, while the bottom padding
        // below is refreshed on every call.
        if (presenter.topInset != top) {
            presenter.topInset = top;
            // The top inset becomes padding only when the header has no children and applyTopInset
            // is set: with topInset 48 and an empty header the padding is 48, with any header
            // child it is 0.
            int paddingTop = presenter.header.getChildCount() > 0 || !presenter.applyTopInset ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
        }
        View menuView = presenter.menuView;
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
        InsetsDispatcher.dispatch(presenter.header, insets);
        // Drawing is skipped when the insets are all zero or no foreground is set; the invalidate
        // then redraws with the new rect.
        b.setWillNotDraw(impl.getInsets().equals(Insets2.NONE) || b.foreground == null);
        b.postInvalidateOnAnimation();
        return impl.consume();
    }

    /**
     * A literal value under prefix wins; otherwise prefix+"_loc_key" names a string resource in
     * packageName, and prefix+"_loc_args", if present, supplies its format arguments. For prefix
     * "gcm.n.body" with only "gcm.notification.body_loc_key" set, naming a resource "%1$s new",
     * and args ["5"], both keys fall back to the long form and the result is "5 new". An unknown
     * resource or too few arguments give null.
     */
    public String getLocalizedString(Resources res, String packageName, String prefix) {
        String value = getBundleValue(prefix);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String concat = prefix.concat("_loc_key");
        String locKey = getBundleValue(concat);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int resourceId = res.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name.
        if (resourceId == 0) {
            String stripShortLoc = prefix.concat("_loc_key");
            stripGcmPrefix(stripShortLoc);
            return null;
        }
        String concat2 = prefix.concat("_loc_args");
        JSONArray jsonArgs = getJsonArrayValue(concat2);
        String[] formatArgs = null;
        if (jsonArgs != null) {
            int jsonArgsLength = jsonArgs.length();
            formatArgs = new String[jsonArgsLength];
            for (int i = 0; i < jsonArgsLength; i++) {
                // optString turns each element, numbers included, into text for the format call.
                formatArgs[i] = jsonArgs.optString(i);
            }
        }
        // Without an args array the resource text is returned unformatted.
        if (formatArgs == null) {
            return res.getString(resourceId);
        }
        try {
            return res.getString(resourceId, formatArgs);
        } catch (MissingFormatArgumentException e) {
            stripGcmPrefix(prefix);
            Arrays.toString(formatArgs);
            return null;
        }
    }

    /**
     * Falls back from a "gcm.n." key to its "gcm.notification." form only when the short key is
     * absent and the long one is present; otherwise the given key is read as is, giving null when
     * absent. "gcm.n.title" missing with "gcm.notification.title" present reads the latter.
     */
    public String getBundleValue(String key) {
        String newKey;
        Bundle bundle = (Bundle) this.target;
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            if (key.startsWith("gcm.n.")) {
                newKey = key.replace("gcm.n.", "gcm.notification.");
            } else {
                newKey = key;
            }
            if (bundle.containsKey(newKey)) {
                key = newKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Throws through throwUninitialized before the fragment's list exists; an adapter of another
     * type gives false. Otherwise true only when the item at position i records i as its own
     * index.
     */
    public boolean isItemSelected(int i) {
        RecyclerView recyclerView = ((ListReportFragment) this.target).recyclerView;
        BaseRecyclerAdapter listAdapter = null;
        if (recyclerView == null) {
            MediaUtils2.throwUninitialized("recyclerView");
            throw null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ListReportAdapter) {
            listAdapter = (ListReportAdapter) adapter;
        }
        return listAdapter != null && listAdapter.getItem(i).index == i;
    }

    /**
     * Installs the new callbacks, then runs every queued entry in insertion order; the queue is
     * cleared afterwards so no entry runs twice, and current is reset.
     */
    public void resetCallbacks(FragmentLifecycle callbacks) {
        DelegatingHolder b = (DelegatingHolder) this.target;
        b.callbacks = callbacks;
        Iterator it = ((LinkedList) b.pending).iterator();
        while (it.hasNext()) {
            ((SnapshotEntry) it.next()).run();
        }
        ((LinkedList) b.pending).clear();
        b.current = null;
    }

    /**
     * With show set, selects the overlay's timeline item, shows its toolbar and scrolls it into
     * view; otherwise clears its clip bounds, drops it as the selected view and hides the toolbar.
     * An overlay without a timeline item goes to Logger8.fail, and a missing editor view to
     * throwUninitialized.
     */
    public void updateOverlay(OverlayItem item, boolean show) {
        VideoEditorActivity b = (VideoEditorActivity) this.target;
        item.getClass();
        DraggableTimelineItem timelineItem = item.controller;
        if (timelineItem != null) {
            if (show) {
                TimelineEditorView editorView = b.timelineEditorView;
                if (editorView != null) {
                    int mode = TimelineEditorView.SELECTION_MODE;
                    editorView.selectItem(timelineItem, true);
                    b.showItemToolbar(timelineItem);
                    DraggableTimelineItem controller2 = item.controller;
                    if (controller2 == null) {
                        controller2 = null;
                    }
                    if (controller2 != null) {
                        TimelineEditorView scrollView = b.timelineEditorView;
                        if (scrollView != null) {
                            scrollView.scrollItemIntoView(controller2);
                            return;
                        } else {
                            MediaUtils2.throwUninitialized("timelineEditorView");
                            throw null;
                        }
                    }
                    return;
                }
                MediaUtils2.throwUninitialized("timelineEditorView");
                throw null;
            }
            TimelineEditorView editorView = b.timelineEditorView;
            if (editorView != null) {
                // Selection is cleared and the view redrawn only when the item still holds clip
                // bounds; the toolbar is hidden either way.
                if (timelineItem.clipBounds != null) {
                    timelineItem.clipBounds = null;
                    if (timelineItem.equals(editorView.selectedItemView)) {
                        editorView.selectedItemView = null;
                    }
                    editorView.invalidate();
                }
                b.hideItemToolbar();
                return;
            }
            MediaUtils2.throwUninitialized("timelineEditorView");
            throw null;
        }
        Logger8.fail("Unable to get timeline item for overlay");
    }

    /**
     * prepareTimeChange runs before the new values are stored; Calendar fields 11, 12 and 13 are
     * HOUR_OF_DAY, MINUTE and SECOND, so 14, 5, 0 sets 14:05:00.
     */
    public void setTime(int hour, int minute, int seconds) {
        TimePickerDialog2 b = (TimePickerDialog2) this.target;
        b.prepareTimeChange();
        b.hour = hour;
        b.minute = minute;
        b.second = seconds;
        Calendar calendar = b.calendar;
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, seconds);
    }

    /**
     * Returns a copy holding only "from" and keys starting with "google.c.a.": {from,
     * google.c.a.e, gcm.n.title} gives {from, google.c.a.e}. Keys come from the original bundle
     * while removals hit the copy, so the iterated set is never modified.
     */
    public Bundle getForwardExtras() {
        Bundle a = new Bundle((Bundle) this.target);
        for (String str : ((Bundle) this.target).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                a.remove(str);
            }
        }
        return a;
    }

    public void enableAlgorithmicDarkening() {
        ((WebSettingsBoundaryInterface) this.target).setAlgorithmicDarkeningAllowed(true);
    }

    public void setForceDarkLevel(int i) {
        ((WebSettingsBoundaryInterface) this.target).setForceDark(i);
    }

    /**
     * Registers each file's path with the context's AssetManager by calling addAssetPath through
     * reflection; synchronized, so concurrent calls on this object add their paths one batch at a
     * time.
     */
    public synchronized void addAssetPaths(Context context, HashSet hashSet) {
        AssetManager assets = context.getAssets();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((Integer) ReflectionUtil.invokeMethod(assets, "addAssetPath", Integer.class, String.class, ((File) it.next()).getPath())).intValue();
        }
    }

    @Override
    public void onPending() {
        ((NavViewModelHolder) this.target).viewModelStores.update(3);
    }

    /**
     * False when no session has been stored.
     */
    @Override
    public boolean isActive() {
        LoginSession b = (LoginSession) this.target;
        if (b != null) {
            return b.active;
        }
        return false;
    }

    /**
     * getClass acts as a null check; the throwable resumes the pending continuation as a failed
     * result.
     */
    @Override
    public void onFailure(HttpCall call, Throwable t) {
        t.getClass();
        ((PendingContinuation) this.target).resumeWith(new FailedResult(t));
    }

    /**
     * Always null: nothing is cached here.
     */
    @Override
    public ActionInfo getCachedResult() {
        return null;
    }

    /**
     * A null id throws; without a stored session the call has no effect, as in setMessageType and
     * setActive.
     */
    @Override
    public void setMessageId(String messageId) {
        messageId.getClass();
        LoginSession b = (LoginSession) this.target;
        if (b != null) {
            b.messageId = messageId;
        }
    }

    /**
     * Replaces the target with the result's session so the session accessors read it; a null value
     * throws before the assignment.
     */
    @Override
    public void setSession(ServiceResult result) {
        Object obj = result.value;
        obj.getClass();
        this.target = (LoginSession) obj;
    }

    /**
     * Moves the stored pager to one page before the given pager's current item, smoothly, only
     * while user input is enabled: from item 3 it goes to 2. Always returns true.
     */
    @Override
    public boolean matches(View view) {
        ViewPager2 page = (ViewPager2) view;
        ActionCallback2 b = (ActionCallback2) this.target;
        int pageIndex = page.getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) b.pager;
        if (pager.mUserInputEnabled) {
            pager.setCurrentItemInternal(pageIndex, true);
        }
        return true;
    }

    @Override
    public void setMessageType(String messageType) {
        messageType.getClass();
        LoginSession b = (LoginSession) this.target;
        if (b != null) {
            b.messageType = messageType;
        }
    }

    @Override
    public void onDataChanged(ActionInfo info) {
    }

    /**
     * Handles only OpenUrl actions with a non-blank URL, returning true after opening it from the
     * hosting activity; every other action returns false.
     */
    @Override
    public boolean handleOpenUrl(PageAction action, ActionRequest request) {
        ZCComponentBaseFragment b = (ZMLPageFragment) this.target;
        if (action.type == ActionType2.OpenUrl) {
            String str = action.url;
            if (!TextChecks.isBlank(str)) {
                OpenTarget openTarget;
                // Any target not listed opens in the same window.
                switch (action.target) {
                    case NewWindow:
                        openTarget = OpenTarget.NEW_WINDOW;
                        break;
                    case PopupWindow:
                        openTarget = OpenTarget.POPUP_WINDOW;
                        break;
                    case ParentWindow:
                        openTarget = OpenTarget.PARENT_WINDOW;
                        break;
                    case Iframe:
                        openTarget = OpenTarget.IFRAME;
                        break;
                    default:
                        openTarget = OpenTarget.SAME_WINDOW;
                        break;
                }
                ZCBaseActivity activity = b.getHostActivity();
                BaseUtilState state = ZCBaseUtil.state;
                OpenUrlUtil.openUrl(activity, b, str, openTarget, "", null, 2701, null, false, false);
                return true;
            }
        }
        return false;
    }

    /**
     * The event is cast to the type the kind expects: kind 5 passes a MultiChoiceValue to a
     * ChoiceFieldView, kind 15 a ChoiceSelection to a ChoiceField, and every other kind a
     * ChoiceSelection to the field view's fragment; an event of another type throws
     * ClassCastException.
     */
    @Override
    public void dispatchEvent(ChoicePagingState event) {
        switch (this.kind) {
            case 5 -> {
                ChoiceFieldView.handleEvent((ChoiceFieldView) this.target, (MultiChoiceValue) event);
            }
            case 15 -> {
                ChoiceField.handleEvent((ChoiceField) this.target, (ChoiceSelection) event);
            }
            default -> {
                ((FormFieldView) this.target).getFragment().onChoiceSelected((ChoiceSelection) event);
            }
        }
    }

    @Override
    public void log(String message) {
        message.getClass();
        ((Logger2) this.target).info(message);
    }

    /**
     * The target set holds the keys seeded by the List, Boolean constructor and changed by
     * updateSet.
     */
    @Override
    public boolean containsItem(String key) {
        key.getClass();
        return ((HashSet) this.target).contains(key);
    }

    /**
     * Adds the key when included and removes it otherwise; repeating either call leaves the set
     * unchanged.
     */
    @Override
    public void updateSet(String key, boolean isIncluded) {
        key.getClass();
        HashSet b = (HashSet) this.target;
        if (isIncluded) {
            b.add(key);
        } else {
            b.remove(key);
        }
    }

    @Override
    public void setActive(boolean active) {
        LoginSession b = (LoginSession) this.target;
        if (b != null) {
            b.active = active;
        }
    }

    /**
     * A successful response resumes the continuation with its body; a successful response without
     * body fails with a NullBodyException naming the service class and method from the request's
     * CallbackHolder tag, and an unsuccessful status fails with an ErrorCodeException.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse result) {
        PendingContinuation b = (PendingContinuation) this.target;
        if (result.raw.isSuccessful()) {
            Object body = result.body;
            if (body == null) {
                Object tag = call.request().tag(CallbackHolder.class);
                // A request without a CallbackHolder tag throws here.
                tag.getClass();
                final CallbackHolder holder = (CallbackHolder) tag;
                Class<?> cls = holder.serviceClass;
                final Method method = holder.method;
                NullBodyException nullBody = new NullBodyException("Response from " + cls.getName() + '.' + method.getName() + " was null but response body type was declared as non-null");
                b.resumeWith(new FailedResult(nullBody));
                return;
            }
            b.resumeWith(body);
            return;
        }
        Throwable error = new ErrorCodeException(result);
        b.resumeWith(new FailedResult(error));
    }

    @Override
    public void onSuccess() {
        ((NavViewModelHolder) this.target).viewModelStores.update(2);
    }

    /**
     * Unlike the other session accessors, throws when no session is stored.
     */
    @Override
    public LoginSession getSession() {
        LoginSession b = (LoginSession) this.target;
        b.getClass();
        return b;
    }

    @Override
    public String getMessageType() {
        LoginSession b = (LoginSession) this.target;
        return b != null ? b.messageType : null;
    }

    @Override
    public String getMessageId() {
        LoginSession b = (LoginSession) this.target;
        return b != null ? b.messageId : null;
    }

    /**
     * Closes the panel while the overflow menu is showing; otherwise opens it only if the window
     * callback agrees to prepare it.
     */
    @Override
    public void togglePanel(MenuModel menu) {
        ToolbarWindowCallback b = (ToolbarWindowCallback) this.target;
        boolean o = b.decorToolbar.toolbar.isOverflowMenuShowing();
        Window.Callback callback = b.windowCallback;
        if (o) {
            callback.onPanelClosed(108, menu);
            return;
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
            return;
        } else {
            return;
        }
    }

    /**
     * Forwards to the fragment's handler only when one is set.
     */
    @Override
    public void notifyItemChanged(ActionInfo info) {
        info.getClass();
        ChangeListener changeListener = ((KanbanReportFragment) this.target).errorHandler;
        if (changeListener != null) {
            changeListener.onChanged(info, null);
        }
    }

    /**
     * Always false, leaving the selection unhandled.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Kind 8 stores a MagnifierStyle on API 28 and later and a FormApiClient before it; every
     * other kind stores a logger named after Owner, checked for a name mismatch when
     * LoggerRegistry.detectNameMismatch is set.
     */
    public ClickAction(int i2) {
        this.kind = i2;
        switch (i2) {
            case 8 -> {
                if (Build.VERSION.SDK_INT >= 28) {
                    this.target = new MagnifierStyle(3);
                    return;
                } else {
                    this.target = new FormApiClient(20);
                    return;
                }
            }
            default -> {
                int initState = LoggerRegistry.state;
                Logger2 loggerFactory = LoggerRegistry.getLogger(Owner.class.getName());
                if (LoggerRegistry.detectNameMismatch) {
                    CallerSecurityManager securityManager = CallerLookup.securityManager;
                    Class callerClass = null;
                    // The security manager is created at most once; a failed attempt is
                    // remembered, so later calls skip retrying and leave the caller unknown.
                    if (securityManager == null) {
                        if (CallerLookup.securityManagerCreationAttempted) {
                            securityManager = null;
                        } else {
                            securityManager = null;
                            try {
                                securityManager = new CallerSecurityManager();
                            } catch (SecurityException e) {
                                // without a security manager the caller stays unknown
                            }
                            CallerLookup.securityManager = securityManager;
                            CallerLookup.securityManagerCreationAttempted = true;
                        }
                    }
                    if (securityManager != null) {
                        Class[] classContext = securityManager.getClassContext();
                        String name = CallerLookup.class.getName();
                        int i;
                        // Finds CallerLookup in the class context; the caller sits two frames
                        // beyond it, and a missing frame in either step is a failure.
                        for (i = 0; i < classContext.length && !name.equals(classContext[i].getName()); i++) {}
                        if (i >= classContext.length) {
                            Logger8.fail("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                            throw null;
                        }
                        i += 2;
                        if (i >= classContext.length) {
                            Logger8.fail("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                            throw null;
                        }
                        callerClass = classContext[i];
                    }
                    // Reported only when the caller class is known and Owner is neither that class
                    // nor a subclass of it.
                    if (callerClass != null && !callerClass.isAssignableFrom(Owner.class)) {
                        ErrorReporter.report("Detected logger name mismatch. Given name: \"" + loggerFactory.getName()
                                + "\"; computed name: \"" + callerClass.getName() + "\".");
                        ErrorReporter.report("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
                    }
                }
                this.target = loggerFactory;
            }
        }
    }

    /**
     * The caller supplies both the target and the kind that matches it.
     */
    public ClickAction(Object overlayElement, int i) {
        this.kind = i;
        this.target = overlayElement;
    }

    /**
     * Kind 14: a set of section keys, seeded with every visible item's key only when
     * selectedForDropped is TRUE; null or false leave it empty.
     */
    public ClickAction(List visibleItems, Boolean selectedForDropped) {
        this.kind = 14;
        visibleItems.getClass();
        this.target = new HashSet();
        if (MediaUtils2.areEqual(selectedForDropped, Boolean.TRUE)) {
            Iterator it = visibleItems.iterator();
            while (it.hasNext()) {
                ((HashSet) this.target).add(((SectionEntry) it.next()).key);
            }
        }
    }

    /**
     * Kind 6: keeps its own copy of the bundle, so later changes to the caller's bundle are not
     * seen here.
     */
    public ClickAction(Bundle bundle) {
        this.kind = 6;
        this.target = new Bundle(bundle);
    }

    /**
     * The target stays null, so only methods that tolerate a null target, such as isActive or
     * getMessageId, return normally.
     */
    public ClickAction(int i, boolean isLastPage) {
        this.kind = i;
    }

    /**
     * Kind 29: builds a graph of providers from the config, each wrapped by ProviderCache.cached
     * except the keyed indexed factory, and stores the root provider as target; each provider is
     * built after those it takes as arguments.
     */
    public ClickAction(AppComponentConfig config) {
        this.kind = 29;
        InstanceFactory instance = new InstanceFactory(config);
        ScopedProvider baseProvider = ProviderCache.cached(new BaseProviderFactory(instance));
        ScopedProvider configProvider = ProviderCache.cached(new ConfigProviderFactory(config, 26));
        ScopedProvider indexedProvider = ProviderCache.cached(new IndexedProviderFactory(instance, 25));
        ScopedProvider singleProvider = ProviderCache.cached(new SingleProviderFactory(instance));
        ScopedProvider callbackProvider = ProviderCache.cached(new ActionCallback2(baseProvider, configProvider, indexedProvider, singleProvider, 27));
        ScopedProvider keyedProvider = ProviderCache.cached(new KeyedProviderFactory(instance, 21));
        IndexedProviderFactory keyedIndexedFactory = new IndexedProviderFactory(keyedProvider, 24);
        ScopedProvider compositeProvider = ProviderCache.cached(new CompositeProviderFactory(instance, keyedProvider, indexedProvider, keyedIndexedFactory));
        ScopedProvider tripleProvider = ProviderCache.cached(new TripleProviderFactory(callbackProvider, compositeProvider, keyedProvider, 11));
        this.target = ProviderCache.cached(new RootProviderFactory(tripleProvider, 29));
    }
}
