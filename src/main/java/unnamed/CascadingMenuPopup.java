/*
 * Shows a menu and its submenus as a chain of popup windows, and each submenu opens beside the row
 * that leads to it. Menus given before show() wait in pendingMenus and are then shown in order;
 * after that, setMenu and onSubMenuSelected show them at once. showingMenus is a stack of
 * Segments, each pairing a popup window, its menu and the side it opened to, and dropDownDirection
 * tracks which side the next submenu tries first. When a menu closes, the submenu above it is
 * closed first. Once the stack is empty, the listeners are removed and the dismiss listener is
 * notified.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class CascadingMenuPopup extends BaseMenuPopup implements View.OnKeyListener, PopupWindow.OnDismissListener {
    public static final int ITEM_LAYOUT;
    public final Context context;
    public View anchorView;
    public View attachedView;
    public boolean animateDismiss;
    public final int defStyleAttr;
    public final int defStyleRes;
    public PopupWindow.OnDismissListener dismissListener;
    public int dropDownGravity;
    /**
     * 1 opens submenus to the right and 0 to the left; it starts at 0 for a right-to-left anchor
     * (layout direction 1) and at 1 otherwise.
     */
    public int dropDownDirection;
    public boolean forceShowIcon;
    public final Handler handler;
    public final AttachStateListener attachStateListener;
    public final LayoutListener globalLayoutListener;
    public final MultiRoleDelegate itemHoverListener;
    /**
     * Limit passed when measuring menu width: half the screen width or the preference-dialog
     * width, whichever is larger. For example, a 1080 px screen with that dimension at 320 px
     * gives 540.
     */
    public final int contentWidth;
    /**
     * Menus set while nothing is showing; show() displays them in order and then clears the list.
     */
    public final ArrayList pendingMenus;
    public SelectionStateListener presenterCallback;
    public int resolvedGravity;
    /**
     * Stack of Segments with the root menu at index 0 and the deepest submenu last.
     */
    public final ArrayList showingMenus;
    /**
     * Set through setModal; when true, the root menu's header title is added as a non-selectable
     * list header.
     */
    public boolean shouldShowHeader;
    /**
     * Kept so the global layout listener is added once and removed when the last menu closes; null
     * means no listener is attached.
     */
    public ViewTreeObserver treeObserver;
    /**
     * The custom x and y offsets apply only to popups that are not anchored to a parent row.
     */
    public boolean hasCustomXOffset;
    public boolean hasCustomYOffset;
    public int xOffset;
    public int yOffset;
    public final boolean overflowOnly;

    static {
        ITEM_LAYOUT = R.layout.abc_cascading_menu_item_layout;
    }

    public CascadingMenuPopup(
            Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean overflowOnly) {
        this.pendingMenus = new ArrayList();
        this.showingMenus = new ArrayList();
        this.globalLayoutListener = new LayoutListener(this, 2);
        this.attachStateListener = new AttachStateListener(this, 1);
        this.itemHoverListener = new MultiRoleDelegate(this);
        this.dropDownGravity = 0;
        this.resolvedGravity = 0;
        this.context = context;
        this.anchorView = anchorView;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
        this.overflowOnly = overflowOnly;
        this.forceShowIcon = false;
        int layoutDirection = anchorView.getLayoutDirection();
        this.dropDownDirection = layoutDirection == 1 ? 0 : 1;
        Resources resources = context.getResources();
        this.contentWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        // Binds to the calling thread's Looper, so the popup must be created on a thread that has
        // one.
        this.handler = new Handler();
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Reacts only to the release (action 1) of the menu key (code 82) and dismisses the whole
        // chain; every other key passes through.
        if (keyEvent.getAction() != 1 || i != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public void setForceShowIcon(boolean z) {
        this.forceShowIcon = z;
    }

    @Override
    public void setGravity(int i) {
        // The raw gravity is stored, but positioning uses the absolute form (for example, START
        // becomes LEFT in a left-to-right layout); it is recomputed only when the value changes.
        if (this.dropDownGravity != i) {
            this.dropDownGravity = i;
            this.resolvedGravity = Gravity.getAbsoluteGravity(i, this.anchorView.getLayoutDirection());
        }
    }

    @Override
    public void setHorizontalOffset(int i) {
        this.hasCustomXOffset = true;
        this.xOffset = i;
    }

    @Override
    public void setModal(boolean z) {
        this.shouldShowHeader = z;
    }

    @Override
    public void setVerticalOffset(int i) {
        this.hasCustomYOffset = true;
        this.yOffset = i;
    }

    @Override
    public void setAnchorView(View view) {
        if (this.anchorView != view) {
            this.anchorView = view;
            // The gravity is resolved again using the new view's layout direction, which may
            // differ from the old anchor's.
            this.resolvedGravity = Gravity.getAbsoluteGravity(this.dropDownGravity, view.getLayoutDirection());
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void setCallback(SelectionStateListener selectionStateListener) {
        this.presenterCallback = selectionStateListener;
    }

    @Override
    public boolean isExpandedForOverflow() {
        return false;
    }

    @Override
    public void refreshAdapters() {
        for (Segment segment : (ArrayList<Segment>) this.showingMenus) {
            ScrollableList scrollableList = segment.source.dropDownList;
            ListAdapter adapter = scrollableList.getAdapter();
            // Once a header view is added, the list may hold a HeaderViewListAdapter, so the
            // MenuAdapter is unwrapped before it is notified.
            MenuAdapter menuAdapter = adapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuAdapter) adapter;
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        // A second call while the root popup is visible is ignored.
        if (isShowing()) {
            return;
        }
        Iterator it = this.pendingMenus.iterator();
        while (it.hasNext()) {
            PopupAnchor2 item = (PopupAnchor2) it.next();
            // The first queued menu becomes the root; later ones find isShowing() true and are
            // pushed on top of it.
            showSubMenu(item);
        }
        this.pendingMenus.clear();
        View view = this.anchorView;
        this.attachedView = view;
        if (view != null) {
            // The layout listener is added only when no observer is stored yet, so repeated shows
            // do not register it twice.
            boolean z = this.treeObserver == null;
            ViewTreeObserver observer = view.getViewTreeObserver();
            this.treeObserver = observer;
            if (z) {
                observer.addOnGlobalLayoutListener(this.globalLayoutListener);
            }
            this.attachedView.addOnAttachStateChangeListener(this.attachStateListener);
        }
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        Iterator it = this.showingMenus.iterator();
        while (it.hasNext()) {
            Segment segment = (Segment) it.next();
            // If this submenu is already open, focus moves to its list instead of opening it
            // again.
            if (subMenuBuilder == segment.target) {
                ScrollableList scrollableList = segment.source.dropDownList;
                scrollableList.requestFocus();
                return true;
            }
        }
        // A submenu with no visible items is not opened, and false is returned.
        if (subMenuBuilder.hasVisibleItems()) {
            setMenu(subMenuBuilder);
            SelectionStateListener selectionStateListener = this.presenterCallback;
            if (selectionStateListener != null) {
                selectionStateListener.isSelected(subMenuBuilder);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    public final void showSubMenu(PopupAnchor2 popupAnchor2) {
        int i;
        Segment segment;
        View view;
        Context context = this.context;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        MenuAdapter menuAdapter = new MenuAdapter(popupAnchor2, layoutInflaterFrom, this.overflowOnly, ITEM_LAYOUT);
        // Before the first popup, forceShowIcon decides whether icons show. Once the chain is
        // showing, a menu shows icons only if at least one visible item has one. Otherwise the
        // adapter keeps its default.
        if (!isShowing() && this.forceShowIcon) {
            menuAdapter.forceShowIcon = true;
        } else if (isShowing()) {
            int size = popupAnchor2.items.size();
            int i2 = 0;
            while (true) {
                if (i2 < size) {
                    MenuItem item = popupAnchor2.getItem(i2);
                    if (item.isVisible() && item.getIcon() != null) {
                        menuAdapter.forceShowIcon = true;
                        break;
                    }
                    i2++;
                } else {
                    menuAdapter.forceShowIcon = false;
                    break;
                }
            }
        }
        // The width is measured from the adapter's items, with contentWidth passed as the limit.
        int iMeasureContentWidth = BaseMenuPopup.measureContentWidth(menuAdapter, context, this.contentWidth);
        MenuPopupWindow menuPopupWindow = new MenuPopupWindow(context, null, this.defStyleAttr, this.defStyleRes);
        menuPopupWindow.hoverListener = this.itemHoverListener;
        menuPopupWindow.itemClickListener = this;
        PopupWindow popupWindow = menuPopupWindow.popup;
        popupWindow.setOnDismissListener(this);
        menuPopupWindow.dropDownAnchorView = this.anchorView;
        menuPopupWindow.dropDownGravity = this.resolvedGravity;
        menuPopupWindow.modal = true;
        popupWindow.setFocusable(true);
        // Mode 2 is PopupWindow's INPUT_METHOD_NOT_NEEDED, so the popup does not interact with the
        // soft keyboard.
        popupWindow.setInputMethodMode(2);
        menuPopupWindow.setMenu(menuAdapter);
        menuPopupWindow.setContentWidth(iMeasureContentWidth);
        menuPopupWindow.dropDownGravity = this.resolvedGravity;
        ArrayList arrayList = this.showingMenus;
        View view2 = null;
        // When menus are already showing, the top one is the parent; this block finds the
        // on-screen row of the parent item whose submenu is this menu.
        if (arrayList.size() > 0) {
            segment = (Segment) ListUtil.getFromEnd(1, arrayList);
            PopupAnchor2 menuBuilder = segment.target;
            int size2 = menuBuilder.items.size();
            MenuItem item2;
            // Find the item of the last shown menu that opens this submenu
            int i3 = 0;
            while (true) {
                if (i3 >= size2) {
                    item2 = null;
                    break;
                }
                item2 = menuBuilder.getItem(i3);
                if (item2.hasSubMenu() && popupAnchor2 == item2.getSubMenu()) {
                    break;
                }
                i3++;
            }
            if (item2 != null) {
                ScrollableList scrollableList = segment.source.dropDownList;
                ListAdapter adapter = scrollableList.getAdapter();
                int count = 0;
                if (adapter instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
                    i = headerViewListAdapter.getHeadersCount();
                    adapter = headerViewListAdapter.getWrappedAdapter();
                } else {
                    i = 0;
                }
                MenuAdapter menuAdapter2 = (MenuAdapter) adapter;
                int count2 = menuAdapter2.getCount();
                while (true) {
                    if (count >= count2) {
                        count = -1;
                        break;
                    } else if (item2 == menuAdapter2.getItem(count)) {
                        break;
                    } else {
                        count++;
                    }
                }
                if (count != -1) {
                    // The child index is header count plus adapter position minus first visible
                    // position. For example, one header, item at position 3 and the list scrolled
                    // to position 2 give child 2. A row scrolled out of view leaves view null.
                    int iCeil = i + count;
                    int firstVisiblePosition = iCeil - scrollableList.getFirstVisiblePosition();
                    if (firstVisiblePosition >= 0 && firstVisiblePosition < scrollableList.getChildCount()) {
                        view2 = scrollableList.getChildAt(firstVisiblePosition);
                    }
                }
                view = view2;
            } else {
                view = null;
            }
        } else {
            segment = null;
            view = null;
        }
        if (view != null) {
            // Touch modality is switched off so touches outside this submenu can reach the menus
            // behind it; on API 28 and below this goes through a reflected method, and failures
            // are ignored.
            if (Build.VERSION.SDK_INT <= 28) {
                Method method = MenuPopupWindow.setTouchModalMethod;
                if (method != null) {
                    try {
                        method.invoke(popupWindow, Boolean.FALSE);
                    } catch (Exception unused) {
                    }
                }
            } else {
                PopupWindowUtils.setModal(popupWindow, false);
            }
            PopupTransitionCompat.applyEnterTransition(popupWindow, null);
            ScrollableList scrollableList2 = ((Segment) arrayList.get(arrayList.size() - 1)).source.dropDownList;
            int[] iArr = new int[2];
            scrollableList2.getLocationOnScreen(iArr);
            Rect rect = new Rect();
            this.attachedView.getWindowVisibleDisplayFrame(rect);
            int i4 = this.dropDownDirection;
            boolean z;
            // Keep opening to the right while the submenu fits there, otherwise switch sides
            if (i4 == 1) {
                // For example, a parent list at x=600 that is 300 wide, a submenu 400 wide and a
                // frame right edge of 1080 give 600+300+400=1300 > 1080, so the direction flips to
                // the left.
                z = iArr[0] + scrollableList2.getWidth() + iMeasureContentWidth <= rect.right;
            } else {
                // When heading left, the direction switches to the right only if the submenu would
                // pass x=0; with the numbers above, 600-400=200 keeps it on the left.
                z = iArr[0] - iMeasureContentWidth < 0;
            }
            int i5 = z ? 1 : 0;
            // The chosen side is kept for the next, deeper submenu and is also saved in this
            // menu's Segment.
            this.dropDownDirection = i5;
            int i6 = 0;
            // From API 26 the parent row itself is the anchor, so both offsets start at 0. Before
            // that, the original anchor stays, and the row's screen position relative to it
            // becomes the offsets.
            if (Build.VERSION.SDK_INT >= 26) {
                menuPopupWindow.dropDownAnchorView = view;
                i = 0;
            } else {
                int[] iArr2 = new int[2];
                this.anchorView.getLocationOnScreen(iArr2);
                int[] iArr3 = new int[2];
                view.getLocationOnScreen(iArr3);
                // With right gravity (horizontal bits equal to 5), both positions are measured
                // from their right edges.
                if ((this.resolvedGravity & 7) == 5) {
                    iArr2[0] = this.anchorView.getWidth() + iArr2[0];
                    iArr3[0] = iArr3[0] + view.getWidth();
                }
                i6 = iArr3[0] - iArr2[0];
                i = iArr3[1] - iArr2[1];
            }
            // For example, with left gravity on API 26+, a row 300 wide and a submenu 400 wide:
            // opening right gives an offset of 300, just past the row, and opening left gives
            // -400, so the submenu ends at the row's left edge.
            if ((this.resolvedGravity & 5) == 5) {
                if (i5 != 0) {
                    iMeasureContentWidth += i6;
                } else {
                    iMeasureContentWidth = i6 - view.getWidth();
                }
            } else if (i5 != 0) {
                iMeasureContentWidth = view.getWidth() + i6;
            } else {
                iMeasureContentWidth = i6 - iMeasureContentWidth;
            }
            menuPopupWindow.horizontalOffset = iMeasureContentWidth;
            menuPopupWindow.overlapAnchor = true;
            menuPopupWindow.overlapAnchorSet = true;
            menuPopupWindow.setVerticalOffset(i);
        } else {
            // No parent row was found: this is the root menu, a menu that no item of the top menu
            // opens, or a parent row scrolled out of view. The popup is placed from the anchor
            // like a root.
            if (this.hasCustomXOffset) {
                menuPopupWindow.horizontalOffset = this.xOffset;
            }
            if (this.hasCustomYOffset) {
                menuPopupWindow.setVerticalOffset(this.yOffset);
            }
            Rect rect2 = this.anchorBounds;
            // A copy is stored, so later changes to anchorBounds do not move this popup's
            // epicenter.
            menuPopupWindow.epicenterBounds = rect2 != null ? new Rect(rect2) : null;
        }
        // The Segment records the direction used here, and onMenuClosed restores it when the menu
        // above this one closes.
        arrayList.add(new Segment(menuPopupWindow, popupAnchor2, this.dropDownDirection));
        menuPopupWindow.show();
        ScrollableList scrollableList3 = menuPopupWindow.dropDownList;
        // Every list in the chain gets the menu-key listener, so that key closes everything from
        // any level.
        scrollableList3.setOnKeyListener(this);
        // Only the root menu gets the header, and show() runs again after the header is added so
        // the visible popup picks it up.
        if (segment == null && this.shouldShowHeader && popupAnchor2.headerTitle != null) {
            FrameLayout frameLayout = (FrameLayout) layoutInflaterFrom.inflate(R.layout.abc_popup_menu_header_item_layout, scrollableList3, false);
            TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
            frameLayout.setEnabled(false);
            textView.setText(popupAnchor2.headerTitle);
            scrollableList3.addHeaderView(frameLayout, null, false);
            menuPopupWindow.show();
        }
    }

    @Override
    public void setMenu(PopupAnchor2 popupAnchor2) {
        popupAnchor2.addMenuPresenter(this, this.context);
        // Shown right away when the chain is visible; otherwise queued until show().
        if (isShowing()) {
            showSubMenu(popupAnchor2);
        } else {
            this.pendingMenus.add(popupAnchor2);
        }
    }

    @Override
    public void dismiss() {
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        if (size > 0) {
            // A copied array is walked from the deepest menu down to the root, so showingMenus may
            // change while popups close.
            Segment[] segmentArr2 = (Segment[]) arrayList.toArray(new Segment[size]);
            for (int i = size - 1; i >= 0; i--) {
                Segment segment = segmentArr2[i];
                if (segment.source.popup.isShowing()) {
                    segment.source.dismiss();
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        ArrayList arrayList = this.showingMenus;
        // Visibility follows the root popup alone.
        return arrayList.size() > 0 && ((Segment) arrayList.get(0)).source.popup.isShowing();
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        Segment segment;
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            // Finds the first popup in the stack that is no longer showing and closes its menu; if
            // every popup is still showing, nothing happens.
            if (i < size) {
                segment = (Segment) arrayList.get(i);
                if (!segment.source.popup.isShowing()) {
                    break;
                } else {
                    i++;
                }
            } else {
                segment = null;
                break;
            }
        }
        if (segment != null) {
            segment.target.close(false);
        }
    }

    @Override
    public ScrollableList getListView() {
        ArrayList arrayList = this.showingMenus;
        if (arrayList.isEmpty()) {
            return null;
        }
        // Returns the deepest menu's list, or null when nothing is shown.
        return ((Segment) ListUtil.getFromEnd(1, arrayList)).source.dropDownList;
    }

    @Override
    public void onMenuClosed(PopupAnchor2 popupAnchor2, boolean z) {
        ArrayList arrayList = this.showingMenus;
        int size = arrayList.size();
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                i2 = -1;
                break;
            } else if (popupAnchor2 == ((Segment) arrayList.get(i2)).target) {
                break;
            } else {
                i2++;
            }
        }
        // Menus that are not in the stack are ignored.
        if (i2 < 0) {
            return;
        }
        int i3 = i2 + 1;
        // The submenu directly above this one is closed before this one is removed.
        if (i3 < arrayList.size()) {
            ((Segment) arrayList.get(i3)).target.close(false);
        }
        Segment segment = (Segment) arrayList.remove(i2);
        PopupAnchor2 popupAnchor22 = segment.target;
        PopupHost popupHost = segment.source;
        PopupWindow popupWindow = popupHost.popup;
        popupAnchor22.removeMenuPresenter(this);
        // With animateDismiss set, the exit transition and animation style are cleared before the
        // popup is dismissed.
        if (this.animateDismiss) {
            PopupTransitionCompat.applyExitTransition(popupWindow, null);
            popupWindow.setAnimationStyle(0);
        }
        popupHost.dismiss();
        int size2 = arrayList.size();
        // The next submenu tries the side saved by the new top menu, or the starting side once the
        // stack is empty.
        if (size2 > 0) {
            this.dropDownDirection = ((Segment) arrayList.get(size2 - 1)).count;
        } else {
            this.dropDownDirection = this.anchorView.getLayoutDirection() == 1 ? 0 : 1;
        }
        if (size2 != 0) {
            // When z is true and menus remain, the root menu is closed as well.
            if (z) {
                ((Segment) arrayList.get(0)).target.close(false);
                return;
            }
            return;
        }
        // The last menu is gone: remaining popups are dismissed, the callback receives true, the
        // observers are detached and dismissListener runs. attachedView and dismissListener must
        // both be set by this point.
        dismiss();
        SelectionStateListener selectionStateListener = this.presenterCallback;
        if (selectionStateListener != null) {
            selectionStateListener.setSelected(popupAnchor2, true);
        }
        ViewTreeObserver viewTreeObserver = this.treeObserver;
        if (viewTreeObserver != null) {
            if (viewTreeObserver.isAlive()) {
                this.treeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            }
            this.treeObserver = null;
        }
        this.attachedView.removeOnAttachStateChangeListener(this.attachStateListener);
        this.dismissListener.onDismiss();
    }
}
