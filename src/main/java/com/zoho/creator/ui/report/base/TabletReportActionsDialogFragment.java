/*
 * Shows one report action in a fixed-size tablet dialog. The action's screens live on a child
 * fragment back stack inside the dialog's card container. The static show method replaces any
 * dialog already shown under the same tag. onCreateView builds the title bar and pushes the first
 * screen, and the screens call back through the ReportActionsFragmentHelper methods to push more
 * screens, reach the title bar views or finish. The negative button pops one screen, or dismisses
 * at the root. The positive button asks the top screen for a result and closes only on 200, after
 * reporting success to the TabletReportActionsHelper.
 */
package com.zoho.creator.ui.report.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.ui.base.ReportActionsFragmentHelper;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;
import com.zoho.creator.ui.report.base.actions.externalmodule.FormModuleHelperForReport;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import java.util.List;

public class TabletReportActionsDialogFragment extends DialogFragment implements ReportActionsFragmentHelper {
    /**
     * Set by the constructor; onCreateView falls back to the activity when it is null.
     */
    private Context mContext;
    private ZCReport zcReport;
    /**
     * Captured in onCreateView and read by setWidthAndHeightToParams to size the window from the
     * screen.
     */
    private Display display;
    /**
     * Compared to -1 in onDismiss to decide whether the column hidden states are reset.
     */
    private int resultStatus = 0;
    private ZCActionType actionType;
    private View fragmentView;
    private CardView containerView;
    private ZCCustomTextView negativeBtn;
    private ZCCustomTextView positiveBtn;
    private ZCCustomTextView titleTextview;
    private List<ZCColumn> zcColumns;
    private TabletReportActionsHelper mActionsHelper;
    /**
     * Width at index 0 and height at index 1 of the window as last sized; setChildDialogConfigs
     * sizes nested alert dialogs from the width.
     */
    private int[] dialogWidhtHeight = new int[2];
    /**
     * Holds the stack of action screens. Each back stack entry's name equals its fragment's tag,
     * and getCurrentFragmentAtTopOfStack relies on that.
     */
    private FragmentManager childFragmentManager;

    /**
     * An instance made this way has no report or action type, so onCreateView returns null for it.
     */
    public TabletReportActionsDialogFragment() {
    }

    /**
     * The report is read from the helper at once, so the helper must be non-null; actionIndex is
     * not kept.
     */
    public TabletReportActionsDialogFragment(Context mContext, TabletReportActionsHelper actionHelper, ZCActionType actionType, int actionIndex) {
        this.mContext = mContext;
        this.actionType = actionType;
        this.mActionsHelper = actionHelper;
        this.zcReport = mActionsHelper.getZCView();
    }


    /**
     * zcAction must be non-null for its type to be read, and the activity must be an
     * AppCompatActivity or the cast below throws ClassCastException.
     */
    public static void showReportActionsDialogFragmentForTablet(Activity activity, TabletReportActionsHelper reportActionsHelper, ZCAction zcAction, int actionIndex) {
        if(reportActionsHelper == null) {
            throw new IllegalArgumentException("TabletReportActionsHelper should not be null");
        }
        DialogFragment reportActionsDialogFragment =  new TabletReportActionsDialogFragment(activity, reportActionsHelper, zcAction.getType(), actionIndex);
        // The helper is marked as showing before any transaction runs; onDismiss clears the flag
        // again.
        reportActionsHelper.setActionsDialogShown(true);

        FragmentManager fragmentManager =  ((AppCompatActivity) activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = "TabletActions";
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);

        // A fragment already shown under "TabletActions" is removed in its own transaction, so a
        // repeated call replaces the dialog instead of adding a second one under the same tag.
        if(existingFragment != null) {
            FragmentTransaction removeFragmentTransaction = fragmentManager.beginTransaction();
            removeFragmentTransaction.remove(existingFragment);
            removeFragmentTransaction.commitAllowingStateLoss();
        }

        // Putting the show on the back stack means popping that entry removes the dialog.
        fragmentTransaction.addToBackStack(null);
        reportActionsDialogFragment.show(fragmentTransaction, tag);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mContext == null) {
            mContext = getActivity();
        }
        // No view is built without a context, report and action type, or when
        // ZCBaseUtil.startAppFromSplashIfAppKilled returns true.
        if ((mContext == null) || (zcReport == null) || (actionType == null) || (ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity()))) {
            return null;
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        this.display = display;
        fragmentView = inflater.inflate(R.layout.tablet_actions_layout, container, false);
        containerView = fragmentView.findViewById(R.id.tablet_dialog_container);
        // The card corner radius is set in code only below Lollipop.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int radius = ZCBaseUtil.dp2px(3, mContext);
            containerView.setRadius(radius);
        }
        negativeBtn = fragmentView.findViewById(R.id.tablet_actions_negative_btn);
        positiveBtn = fragmentView.findViewById(R.id.tablet_actions_positive_btn);

        positiveBtn.setAllCaps(true);

        titleTextview = fragmentView.findViewById(R.id.tablet_actions_title);
        fragmentView.findViewById(R.id.tablet_actions_primary_parent);
        childFragmentManager = getChildFragmentManager();
        setTitle();

        // The first screen is added without custom animations. Its back stack name matches its
        // tag, so the top-of-stack lookup can find it; commit runs asynchronously.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.tablet_actions_primary_parent, getFragment(), "Report_actions_fragment");
        fragmentTransaction.addToBackStack("Report_actions_fragment");
        fragmentTransaction.commit();

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count of 1 or less means only the first screen is showing, so the dialog
                // closes. Otherwise, with a stack of [first, detail], the detail screen gets
                // onNegativeBtnPressed and is popped at once, so the count is already updated when
                // the first screen is asked to refresh the title bar.
                int stackCount = childFragmentManager.getBackStackEntryCount();
                if(stackCount <= 1) {
                    dismiss();
                }
                else {
                    Fragment currentFragment = getCurrentFragmentAtTopOfStack();
                    if(currentFragment instanceof TitleBarListener) {
                        ( (TitleBarListener)currentFragment).onNegativeBtnPressed();
                    }
                    childFragmentManager.popBackStackImmediate();
                    currentFragment = getCurrentFragmentAtTopOfStack();
                    if(currentFragment instanceof TitleBarListener) {
                        ((TitleBarListener) currentFragment).updateTitleBar();
                    }
                }
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any result other than 200 keeps the dialog open. A top fragment that is not a
                // TitleBarListener makes the button do nothing.
                Fragment currentFragment = getCurrentFragmentAtTopOfStack();
                if(currentFragment instanceof TitleBarListener) {
                    TitleBarListener titleBarListener = (TitleBarListener)currentFragment;
                    int result = titleBarListener.onPositiveBtnPressed();
                    if(result == 200) {
                        if(mActionsHelper != null) {
                            mActionsHelper.onReportActionSuccess(actionType);
                        }
                        TabletReportActionsDialogFragment.this.dismiss();
                    }
                }
            }
        });
        return fragmentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the tablet theme; the content comes from onCreateView.
        return new Dialog(mContext, R.style.TabletDialogTheme);
    }

    /**
     * Needs at least one back stack entry, because with none getBackStackEntryAt(-1) throws. It
     * finds the fragment by looking up the entry's name as a tag.
     */
    private Fragment getCurrentFragmentAtTopOfStack() {
        int backstackEntryCount = childFragmentManager.getBackStackEntryCount();
        String tag = childFragmentManager.getBackStackEntryAt(backstackEntryCount - 1).getName();
        return childFragmentManager.findFragmentByTag(tag);
    }


    /**
     * Picks the first screen from the action type; any type not listed gets an empty Fragment.
     */
    private Fragment getFragment() {
        switch (actionType){
            case BULK_EDIT:
                // Bulk edit opens the form module as its own screen, as ReportActionHandler does (request code 7
                // back to the report that opened this dialog, or to the activity when no report is its target, as
                // through showReportActionsDialogFragmentForTablet); the dialog itself shows an empty page.
                Fragment reportFragment = getTargetFragment();
                // The chosen host, the target fragment or else the activity, is cast to
                // ZCAppBasedContainerHelper, so a host that does not implement it throws
                // ClassCastException.
                Intent bulkEditIntent = new FormModuleHelperForReport((ZCBaseActivity) getActivity(), (ZCAppBasedContainerHelper)
                        (reportFragment != null ? reportFragment : getActivity()), zcReport).getBulkEditIntent(null);
                if(reportFragment != null) {
                    reportFragment.startActivityForResult(bulkEditIntent, 7);
                } else {
                    getActivity().startActivityForResult(bulkEditIntent, 7);
                }
                return new Fragment();

            case SHOW_HIDE_COLUMN:
            case SORT:
            case GROUP_BY:
            case SEARCH:
                // One fragment class serves four actions; it can read which one through
                // getActionType on this helper.
                ReportActionsFragment reportActionsFragment = new ReportActionsFragment();
                reportActionsFragment.setReportActionsFragmentHelper(this);
                return reportActionsFragment;

            case FILTER:
                FilterOnlyFragment filterOnlyFragment = new FilterOnlyFragment();
                filterOnlyFragment.setReportActionsFragmentHelper(this);
                return filterOnlyFragment;
        }
        return new Fragment();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The helper must be non-null here, since the shown flag is cleared without a check.
        mActionsHelper.setActionsDialogShown(false);
        // For show/hide columns, resetHiddenState is called on every column of the report unless
        // resultStatus is -1.
        if(resultStatus != -1 && actionType == ZCActionType.SHOW_HIDE_COLUMN) {
            zcColumns = zcReport.getColumns();
            for (int j = 0; j < zcColumns.size(); j++) {
                zcColumns.get(j).resetHiddenState();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public ZCReport getZCView() {
        return zcReport;
    }

    @Override
    public ZCCustomTextView getBackOrCancelTextview() {
        return negativeBtn;
    }

    @Override
    public ZCCustomTextView getPositiveBtnTextview() {
        return positiveBtn;
    }

    @Override
    public ZCCustomTextView getTitleTextView() {
        return titleTextview;
    }

    @Override
    public ZCActionType getActionType() {
        return actionType;
    }


    /**
     * Screens pushed with this transaction slide in from the right, and popped screens slide out
     * to the right.
     */
    private FragmentTransaction getFragmentTransaction() {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        int backInAnim = R.anim.slide_in_from_right;
        int backOutAnim = R.anim.slide_out_to_right;
        int forOutAnim = R.anim.slide_out_to_right;
        int forInAnim = R.anim.slide_in_from_right;

        transaction.setCustomAnimations(backInAnim, backOutAnim, forInAnim, forOutAnim);
        return transaction;
    }


    /**
     * Same as the negative button's back step, but the popped screen is not notified. It needs at
     * least two entries, since popping the last one leaves the top-of-stack lookup with none.
     */
    public void navigateToBack() {
        childFragmentManager.popBackStackImmediate();
        Fragment currentFragment = getCurrentFragmentAtTopOfStack();
        if(currentFragment instanceof TitleBarListener) {
            ((TitleBarListener)currentFragment).updateTitleBar();
        }
    }

    @Override
    public void finishAction(int resultCode) {
        if(resultCode == 200) {
            if(mActionsHelper != null) {
                mActionsHelper.onReportActionSuccess(actionType);
            }
        }
        dismiss();
    }



    @Override
    public void startFragment(Fragment fragment, String TAG) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        fragmentTransaction.add(R.id.tablet_actions_primary_parent, fragment, TAG);
        fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        setWidthAndHeightToParams(getResources().getConfiguration());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setWidthAndHeightToParams(newConfig);
    }

    /**
     * Portrait gives 75% of screen width and 70% of screen height; landscape takes both from the
     * screen height. For example, landscape 1920x1200 gives 900x1020, and portrait 1200x1920 gives
     * 900x1344.
     */
    private void setWidthAndHeightToParams(Configuration configuration) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = (int) (display.getWidth() * 0.75);
            params.height = (int) (display.getHeight() * 0.7);
        }
        else {
            params.width = (int) (display.getHeight() * 0.75);
            params.height = (int) (display.getHeight() * 0.85);
        }
        dialogWidhtHeight[0] = params.width;
        dialogWidhtHeight[1] = params.height;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Show/hide columns uses fixed text; action types not listed get an empty title.
     */
    private void setTitle() {
        switch (actionType) {
            case SEARCH:
                titleTextview.setText(getString(R.string.ui_label_search));
                break;

            case GROUP_BY:
                titleTextview.setText(getString(R.string.recordlisting_label_group));
                break;

            case SORT:
                titleTextview.setText(getString(R.string.recordlisting_label_sort));
                break;

            case SHOW_HIDE_COLUMN:
                titleTextview.setText("Show or hide columns");
                break;


            case FILTER:
                titleTextview.setText(getString(R.string.recordlisting_label_filter));
                break;

            default:
                titleTextview.setText("");

        }
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    /**
     * A nested dialog gets 75% of this dialog's width (900 gives 675) and wraps its height. Until
     * onStart has sized the window the stored width is 0. Above Lollipop the area behind it is not
     * dimmed.
     */
    public void setChildDialogConfigs(AlertDialog dialog) {
        if(dialog == null || dialog.getWindow() == null) {
            return;
        }
        if(ZCViewUtil.IS_ABOVE_LOLLIPOP) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        int parentDialogWidth = (int)(dialogWidhtHeight[0] * 0.75);
        dialog.getWindow().setLayout(parentDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Always true, so screens shown through this helper can tell they are in the tablet dialog.
     */
    @Override
    public boolean isTabletView() {
        return true;
    }

    /**
     * Callbacks to the report host: it supplies the report at construction, learns which action
     * succeeded, and is told when the dialog is shown or dismissed.
     */
    public interface TabletReportActionsHelper {
        ZCReport getZCView();
        void onReportActionSuccess(ZCActionType actionType);
        void setActionsDialogShown(boolean isShown);
    }
}
