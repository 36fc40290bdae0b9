/*
 * Configures the two action-bar items of a record listing screen from the view's navigation record
 * action, unless the fragment is inline or opened from a map. Item 0 shows a single action as an
 * icon, with its count badge and title. Item 1 becomes a "more" icon that opens a PopupWindow
 * listing the remaining actions. Taps go to MobileUtil.executeAction, or on the bulk action screen
 * to actionMenuClickOperations. The code relies on shared fields (zcView, menu, mactivity, scale,
 * lstView, recordPosition, grpPosition) being set before addMenuOptions runs.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.ArrayList;
import java.util.List;

public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker,AbsListView.OnScrollListener,ZCViewInterface{

	/**
	 * Public integer codes for list actions; their values are not read anywhere in addMenuOptions.
	 */
	public static final int EXPORT=1010;
    public static final int BULK_EDIT = 14;
    public static final int EDIT = 5;
    public static final int DELETE = 3;
    public static final int DUPLICATE = 4;
    public static final int NOTIFY = 12;
    public static final int SAVE_OFFLINE = 17;
    public static final int ENABLE_PUSH_NOTIFICATION = 22;
    public static final int DISABLE_PUSH_NOTIFICATION = 21;
    public static final int SORT = 23;
    /**
     * List passed to MobileUtil.executeAction, so that action code can work on the listing's rows.
     */
    private SwipeMenuListView lstView=null;
    private ZCView zcView=null;
    /**
     * Row position passed to executeAction when item 0 is tapped; -1 until it is set elsewhere.
     */
    private int recordPosition=-1;
    private ZCActionBarActivity mactivity;
    /**
     * Bulk-screen action shown in item 0; this field is read there, not the local of the same name
     * declared in the icon branch.
     */
    private ZCAction action;
    private Menu menu = null;
    private SubMenu subMenu = null;
    /**
     * Becomes true only when the overflow branch runs, and decides whether item 1 stays visible at
     * the end of addMenuOptions.
     */
    private boolean menuVisibility = false;
    private boolean isFromMap = false;
    private View fragmentView = null;
    private int grpPosition = -1;
    private PopupWindow popup = null;
    View overFlowView;
    /**
     * Multiplier applied to the fixed sizes 40 (overflow width) and 4 (popup margin), so it must
     * be set before addMenuOptions runs.
     */
    float scale ;
    @SuppressLint("NewApi")
    private void addMenuOptions(){

        // Inline fragments and fragments opened from a map skip the action bar; only the inline
        // case builds a navigation menu, in the else branch.
        if(!isInlineView && !isFromMap) {

            // Resets state so each call rebuilds the menu from scratch: both items start hidden
            // and are re-shown only by the branches below.
            menuVisibility = false;
            if (subMenu != null)
                subMenu.clear();
            if (menu != null) {
                // Assumes the menu holds at least two items: index 0 for the single action icon
                // and index 1 for the overflow icon.
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
            }

            if (zcView != null && menu != null ) {
                ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
                // Default colors are white icons and a black badge; an application theme color
                // replaces both, and ZCTheme values override them only when they start with "#".
                int colorToSetForIcons = Color.WHITE;
                int colorToSetForCountView = Color.BLACK;
                if (zcApplication != null){
                    colorToSetForIcons = MobileUtil.getThemeColor(zcApplication.getThemeColor(), mactivity);
                    colorToSetForCountView = colorToSetForIcons;
                }

                if(ZCTheme.getMenuIconColor().startsWith("#")){
                    colorToSetForIcons = Color.parseColor(ZCTheme.getMenuIconColor());
                }
                if(ZCTheme.getRecordListingHeaderNotificationTextBackgroundColor().startsWith("#"))
                    colorToSetForCountView = Color.parseColor(ZCTheme.getRecordListingHeaderNotificationTextBackgroundColor());



                // The navigation record action supplies the ordered action list, the display-label
                // map keyed by action id, and the reveal-first-action flag.
                final ZCRecordAction recordAction = ZCViewUtil.getNavigationMenuAction(zcView, zcHtmlTag, isInlineView);
                boolean isFirstActionIsSaveOfflineRelatedAction = false;



                // Only the first action is checked: save offline, remove offline, go offline or go
                // online in first place keeps item 0 from showing it as an icon.
                if (recordAction != null && recordAction.getActions().size() > 0) {
                    List<ZCAction> actionsObject = recordAction.getActions();
                    ActionType actionFilteredFromArrayToCompare = actionsObject.get(0).getType();
                    if (actionFilteredFromArrayToCompare.equals(ActionType.SAVE_OFFLINE) || actionFilteredFromArrayToCompare
                            .equals(ActionType.REMOVE_OFFLINE) || actionFilteredFromArrayToCompare.equals(ActionType.GO_OFFLINE) || actionFilteredFromArrayToCompare.equals(ActionType.GO_ONLINE)) {
                        isFirstActionIsSaveOfflineRelatedAction = true;
                    }
                }

                // Equivalent to !isFirstActionIsSaveOfflineRelatedAction; it is final so the
                // overflow click listener can read it.
                final boolean isFirstActionShownAsIcon = (!isFirstActionIsSaveOfflineRelatedAction)?true:false;

                // Item 0 shows the first action when it is not offline-related, the screen is not
                // a bulk screen, and either the first action is a revealed ADD or it is the only
                // action. With one offline-related action, neither this branch nor the overflow
                // branch (which needs more than one action) makes an item visible.
                if ((isFirstActionShownAsIcon && (!zcView.isBulkActionScreen()
                        && ((recordAction != null) && ((recordAction.getActions().size() > 0 && recordAction.isRevealFirstAction()
                        && recordAction.getActions().get(0).getType() == ActionType.ADD) || recordAction.getActions().size() == 1))))) {
                    int i = 0;

                        MenuItem addMenuItem = menu.getItem(0);

                        // Local that shadows the action field; the click listener below captures
                        // this first action.
                        final ZCAction action = recordAction.getActions().get(i);
                        ActionType actionType = action.getType();

                        // The custom action view holds a text-based icon and a count badge, so the
                        // item's standard icon is not used.
                        MenuItemCompat.setActionView(addMenuItem, R.layout.layout_for_menu_icon);

                        RelativeLayout menuLayout = (RelativeLayout) MenuItemCompat.getActionView(addMenuItem);
                        ProximaNovaTextView countView = (ProximaNovaTextView) menuLayout.findViewById(
                                R.id.actionbar_notifcation_textview);
                        countView.setIsFixedFontSize(true);
                        ProximaNovaTextView imageView = (ProximaNovaTextView) menuLayout.findViewById(R.id.actionbar_menu_image);

                        // Label-map title first; the type checks below replace it with a fixed
                        // string for the types they list, and other types keep the label.
                        addMenuItem.setTitle(recordAction.getActionDisplayLablesMap().get(action.getId()));

                        imageView.setText(MobileUtil.getStringForActionType(actionType, mactivity));
                        imageView.setTextColor(colorToSetForIcons);
                        // The badge text color is parsed without the "#" check used above, so the
                        // theme must supply a string Color.parseColor accepts.
                        countView.setTextColor(Color.parseColor(ZCTheme.getRecordListingHeaderNotificationTextColor()));
            // The badge background from the layout must be a GradientDrawable for this cast to
            // work; recoloring it tints the badge shape.
            GradientDrawable gradientDrawable=  (GradientDrawable)countView.getBackground();
             gradientDrawable.setColor(colorToSetForCountView);

                        // Only search, filter, group-by and sort carry a badge; the type is stored
                        // as the tag before MobileUtil.updateNotification fills the count from
                        // zcView.
                        if (actionType == ActionType.SEARCH || actionType == ActionType.FILTER
                                || actionType == ActionType.GROUP_BY || actionType == ActionType.SORT) {
                            countView.setTag(actionType);
                            MobileUtil.updateNotification(countView, zcView);
                        }

                        // NOTIFY uses the view's current state, showing "disable" when
                        // notifications are enabled and "enable" otherwise.
                        if (actionType == ActionType.NOTIFY) {
                            if (!zcView.isNotificationEnabled())
                                addMenuItem.setTitle(getResources().getString(R.string.recordlisting_pushnotification_label_enablepushnotification));
                            else
                                addMenuItem.setTitle(
                                        getResources().getString(R.string.recordlisting_pushnotification_label_disablepushnotification));
                        } else if (actionType == ActionType.ADD) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_addrecord));
                        } else if (actionType == ActionType.BULK_EDIT || actionType == ActionType.EDIT) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_edit));
                        } else if (actionType == ActionType.DELETE) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_delete));
                        } else if (actionType == ActionType.DUPLICATE) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_duplicate));
                        } else if (actionType == ActionType.SAVE_OFFLINE) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.downloadsoffline_label_saveoffline));
                        } else if (actionType == ActionType.GO_OFFLINE) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.downloadsoffline_label_gooffline));
                        } else if (actionType == ActionType.REMOVE_OFFLINE) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.downloadsoffline_label_removeoffline));
                        } else if (actionType == ActionType.GO_ONLINE) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.downloadsoffline_label_goonline));
                        } else if (actionType == ActionType.PRINT) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_print));
                        } else if (actionType == ActionType.ENABLE_PUSH_NOTIFICATION) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.recordlisting_pushnotification_label_enablepushnotification));
                        } else if (actionType == ActionType.DISABLE_PUSH_NOTIFICATION) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.recordlisting_pushnotification_label_disablepushnotification));
                        } else if (actionType == ActionType.EXPORT) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_export));
                        } else if (actionType == ActionType.SEND_AS_LINK) {
                            addMenuItem.setTitle(mactivity.getResources().getString(R.string.ui_label_copylink));
                        }
                        menuLayout.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Taps are ignored while MobileUtil.getLoaderType() returns 1000;
                                // otherwise the snackbar is dismissed before the action runs.
                                if(MobileUtil.getLoaderType() != 1000){
                                    dismissSnackBar();
                                    MobileUtil.executeAction(mactivity, action, recordPosition,
                                                grpPosition, -1, lstView, zcView, true, ViewFragment.this);
                                }
                            }
                        });
                        addMenuItem.setVisible(true);
                } else if (zcView.isBulkActionScreen() && action != null) {
                        MenuItem addMenuItem = menu.getItem(0);
                        ActionType actionType = action.getType();
                        MenuItemCompat.setActionView(addMenuItem, R.layout.layout_for_menu_icon);
                        RelativeLayout menuLayout = (RelativeLayout) MenuItemCompat.getActionView(addMenuItem);

                        ProximaNovaTextView countView = (ProximaNovaTextView) menuLayout.findViewById(
                                R.id.actionbar_notifcation_textview);
                        countView.setIsFixedFontSize(true);
                        ProximaNovaTextView imageView = (ProximaNovaTextView) menuLayout.findViewById(R.id.actionbar_menu_image);

                        // Unlike the icon branch, the title here is set only from the label map
                        // and only when a record action exists.
                        if(recordAction != null)
                            addMenuItem.setTitle(recordAction.getActionDisplayLablesMap().get(action.getId()));

                        imageView.setText(MobileUtil.getStringForActionType(actionType, mactivity));
                        imageView.setTextColor(colorToSetForIcons);
                        countView.setTextColor(Color.parseColor(ZCTheme.getRecordListingHeaderNotificationTextColor()));
            GradientDrawable gradientDrawable=  (GradientDrawable)countView.getBackground();
            gradientDrawable.setColor(colorToSetForCountView);

                        // Bulk taps go through actionMenuClickOperations, not executeAction.
                        menuLayout.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                               if(MobileUtil.getLoaderType() != 1000) {
                                   dismissSnackBar();
                                   actionMenuClickOperations(action);
                               }
                            }
                        });
                        addMenuItem.setVisible(true);
                }

                // The overflow icon appears only outside bulk screens and only when there are at
                // least two actions, even if item 0 already shows the first one.
                if (!zcView.isBulkActionScreen() && recordAction != null
                        && recordAction.getActions().size() > 1) {
                    menuVisibility = true;
                    MenuItem item1 = menu.getItem(1);

                    MenuItemCompat.setActionView(item1, R.layout.layout_for_menu_icon);

                    final RelativeLayout menuLayout = (RelativeLayout) MenuItemCompat.getActionView(item1);
                    // Fixed width scaled by scale; for example a scale of 2.0 gives 80 pixels,
                    // with the icon left-aligned inside.
                    menuLayout.getLayoutParams().width = (int) (40 * scale);
                    menuLayout.setGravity(Gravity.LEFT);

                    ProximaNovaTextView countView = (ProximaNovaTextView) menuLayout.findViewById(R.id.actionbar_notifcation_textview);
                    countView.setIsFixedFontSize(true);
                    // The overflow icon never shows a count, so its badge is hidden; it is still
                    // colored below.
                    countView.setVisibility(View.GONE);

                    ProximaNovaTextView imageView = (ProximaNovaTextView) menuLayout.findViewById(R.id.actionbar_menu_image);
                    imageView.setGravity(Gravity.CENTER);
                    imageView.setWidth(MobileUtil.dp2px(35, mactivity));
                    imageView.setText(mactivity.getResources().getString(R.string.icon_more));

                    imageView.setTextColor(colorToSetForIcons);
                    countView.setTextColor(Color.parseColor(ZCTheme.getRecordListingHeaderNotificationTextColor()));
        GradientDrawable gradientDrawable=  (GradientDrawable)countView.getBackground();
         gradientDrawable.setColor(colorToSetForCountView);

                    // The popup is rebuilt on every tap, so labels and the action list reflect
                    // recordAction at tap time.
                    View.OnClickListener imageViewOnClickListener = new View.OnClickListener() {

                        @SuppressLint("ResourceAsColor")
                        public void onClick(View v) {
                            // The tapped view is kept in the field before the loader check, so it
                            // is updated even when the tap is ignored.
                            overFlowView = v;
                            if(MobileUtil.getLoaderType() != 1000) {
                                dismissSnackBar();
                                // Skip the first action when it is already shown as the add icon
                                int count = 0;
                                // When item 0 already shows a revealed ADD, the popup starts at
                                // index 1 so ADD is not listed twice; in every other case it lists
                                // all actions from 0.
                                if (isFirstActionShownAsIcon && recordAction.isRevealFirstAction() && recordAction.getActions().get(0).getType() == ActionType.ADD) {
                                    count = 1;
                                } else {
                                    count = 0;
                                }
                                popup = new PopupWindow(mactivity);
                                View view = mactivity.getLayoutInflater().inflate(R.layout.action_more_popup, null);
                                final ListView lv = (ListView) view.findViewById(R.id.action_more_popup_window);
                                ProximaNovaTextView titleView = (ProximaNovaTextView) view.findViewById( R.id.action_more_titleView);
                                titleView.setIsFixedFontSize(true);
                                titleView.setVisibility(View.GONE);

                                // Labels and actions are filled in step so a list index maps to
                                // the same action in both lists.
                                List<String> actions = new ArrayList<String>();
                                List<ZCAction> zcActions = new ArrayList<ZCAction>();
                                for (int i = count; i < recordAction.getActions().size(); i++) {
                                    actions.add(recordAction.getActionDisplayLablesMap().get(recordAction.getActions().get(i).getId()));
                                    zcActions.add(recordAction.getActions().get(i));
                                }

                                MobileUtil.ActionsListViewAdapter adapter = new MobileUtil.ActionsListViewAdapter(mactivity, actions, true, zcView,zcActions);
                                lv.setDivider(null);
                                lv.setAdapter(adapter);

                                // Copies into finals for the inner listener: tapped row i maps
                                // back to recordAction.getActions().get(count2 + i). For example,
                                // with [ADD, SEARCH, EXPORT] and count 1, row 1 is EXPORT.
                                final int count2=count;
                                final View overflowview = v;
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                                        // Export builds its layout from the overflow view only
                                        // when MobileUtil.checkAppPermission returns true; every
                                        // other action runs through executeAction with row, group
                                        // and extra positions all -1.
                                        if (recordAction.getActions().get(count2 + i).getType() == ActionType.EXPORT) {
                                            if (MobileUtil.checkAppPermission(mactivity, ViewFragment.this, 103, 212, true))
                                                constructLayoutForMenuScrollViewItem(overflowview);
                                        } else {
                                            MobileUtil.executeAction(mactivity,
                                                    recordAction.getActions().get(count2 + i), -1, -1, -1,
                                                    lstView, zcView, true, ViewFragment.this);
                                        }
                                        // The popup closes after any row tap, whatever the outcome
                                        // of the action or permission check.
                                        popup.dismiss();
                                    }
                                });

                                // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; the
                                // width is half the display height there and half the display
                                // width otherwise.
                                if (getResources().getConfiguration().orientation == 2)
                                    popup.setWidth(mactivity.getWindowManager().getDefaultDisplay().getHeight() / 2);
                                else
                                    popup.setWidth(mactivity.getWindowManager().getDefaultDisplay().getWidth() / 2);

                                popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                                // Outside-touchable and focusable let a tap outside or the back
                                // key dismiss the popup.
                                popup.setOutsideTouchable(true);
                                popup.setFocusable(true);
                                popup.setContentView(view);
                                popup.setAnimationStyle(R.style.popup_overflow_animation);
                                // API 21 and later get a rounded background and elevation; older
                                // versions use a plain background because PopupWindow.setElevation
                                // does not exist there.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_single_line_edittext_round_corner));
                                    popup.setElevation(MobileUtil.dp2px(7, getContext()));
                                } else {
                                    popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.profile_view_bg));
                                }

                                // Anchors the popup near the top right corner. For example, a
                                // 1080-pixel-wide display with a 540-pixel popup and scale 3 gives
                                // a margin of 12, x = 528, and y = status bar height + 12.
                                int margin = (int) (4 * scale);
                                popup.showAtLocation(v, Gravity.NO_GRAVITY,
                                        mactivity.getWindowManager().getDefaultDisplay().getWidth() - popup.getWidth() - margin,
                                        (MobileUtil.getStatusBarHeight(getContext())) + margin);
                            }
                        }
                    };

                    menuLayout.setOnClickListener(imageViewOnClickListener);
                }
                // Applied after both branches, so item 1 ends hidden unless the overflow branch
                // set menuVisibility.
                MenuItem item1 = menu.getItem(1);
                item1.setVisible(menuVisibility);
            }



        }else{
            // From the map with isInlineView false, this branch does nothing and the menu is left
            // as it was.
            if(isInlineView)
                setInlineViewNavigationMenu(fragmentView);
        }
    }

}
