/*
 * Runs the header buttons and screen stack of a tablet actions dialog. The title, positive and
 * negative text views are bound once from the dialog's view. Integer modes set their labels, tags,
 * enabled state and visibility, and each set call also makes the button visible. Search
 * sub-screens are added to the dialog fragment's child fragment manager over
 * tablet_actions_primary_parent. finishWithResult returns through navigateBack, which either
 * dismisses the whole dialog and delivers the result to the dialog fragment, or keeps it open and
 * delivers the result to the given fragment.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.ReportUtils;

import unnamed.AlertDialogHolder;
import unnamed.AnimatorTargetHolder;
import unnamed.AutomationIds;
import unnamed.FileChooserHost;
import unnamed.HistoryView;
import unnamed.MediaUtils2;
import unnamed.ObjectUtils;
import unnamed.SearchConditionFragment;
import unnamed.SearchFragment;

public final class TabletActionsController implements FileChooserHost {
    public final ZCBaseActivity activity;
    /**
     * Owner of the child fragment manager that every navigation here uses, and of
     * screenDimensions, which sizes the window.
     */
    public final TabletActionsDialogFragment dialogFragment;
    public final ZCCustomTextView negativeBtnTextView;
    public final ZCCustomTextView positiveBtnTextView;
    public final ZCCustomTextView titleTextView;

    /**
     * view must hold all three ids: each getClass() throws NullPointerException on a missing view,
     * so a wrong layout fails here.
     */
    public TabletActionsController(ZCBaseActivity zCBaseActivity, TabletActionsDialogFragment dialogFragment, View view) {
        this.activity = zCBaseActivity;
        this.dialogFragment = dialogFragment;
        View findViewById = view.findViewById(R.id.tablet_actions_title);
        findViewById.getClass();
        this.titleTextView = (ZCCustomTextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tablet_actions_positive_btn);
        findViewById2.getClass();
        this.positiveBtnTextView = (ZCCustomTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tablet_actions_negative_btn);
        findViewById3.getClass();
        this.negativeBtnTextView = (ZCCustomTextView) findViewById3;
    }

    /**
     * callOnClick runs the positive button's click listener directly, so a programmatic confirm
     * goes down the same path as a tap on the button.
     */
    @Override
    public final void performPositiveClick() {
        ZCCustomTextView zCCustomTextView = this.positiveBtnTextView;
        if (zCCustomTextView != null) {
            zCCustomTextView.callOnClick();
        } else {
            MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
            throw null;
        }
    }

    /**
     * i picks label and tag: 1 gives the apply label with tag "Apply", 2 the clear label with
     * "Clear", 3 the done label with "DoneAction"; any other value keeps the current label and
     * tag. z then enables the button at full alpha or disables it at 0.4 alpha. E.g. (2, false)
     * leaves a visible, dimmed, disabled button labelled clear.
     */
    @Override
    public final void setPositiveAction(int i, boolean z) {
        ZCCustomTextView zCCustomTextView = this.positiveBtnTextView;
        ZCBaseActivity activity = this.activity;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    if (zCCustomTextView == null) {
                        MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                        throw null;
                    }
                    ZCBaseUtil.setTextUpperCaseIf(zCCustomTextView, activity.getResources().getString(R.string.ui_label_done), true);
                    ZCCustomTextView zCCustomTextView2 = this.positiveBtnTextView;
                    if (zCCustomTextView2 != null) {
                        zCCustomTextView2.setTag("DoneAction");
                    } else {
                        MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                        throw null;
                    }
                }
            } else if (zCCustomTextView == null) {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            } else {
                ZCBaseUtil.setTextUpperCaseIf(zCCustomTextView, activity.getResources().getString(R.string.ui_label_clear), true);
                ZCCustomTextView zCCustomTextView3 = this.positiveBtnTextView;
                if (zCCustomTextView3 != null) {
                    zCCustomTextView3.setTag("Clear");
                } else {
                    MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                    throw null;
                }
            }
        } else if (zCCustomTextView == null) {
            MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
            throw null;
        } else {
            ZCBaseUtil.setTextUpperCaseIf(zCCustomTextView, activity.getResources().getString(R.string.searchfilterhistory_label_apply), true);
            ZCCustomTextView zCCustomTextView4 = this.positiveBtnTextView;
            if (zCCustomTextView4 != null) {
                zCCustomTextView4.setTag("Apply");
            } else {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
        }
        if (z) {
            ZCCustomTextView zCCustomTextView5 = this.positiveBtnTextView;
            if (zCCustomTextView5 == null) {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
            zCCustomTextView5.setAlpha(1.0f);
            ZCCustomTextView zCCustomTextView6 = this.positiveBtnTextView;
            if (zCCustomTextView6 == null) {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
            zCCustomTextView6.setEnabled(true);
        } else {
            ZCCustomTextView zCCustomTextView7 = this.positiveBtnTextView;
            if (zCCustomTextView7 == null) {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
            zCCustomTextView7.setAlpha(0.4f);
            ZCCustomTextView zCCustomTextView8 = this.positiveBtnTextView;
            if (zCCustomTextView8 == null) {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
            zCCustomTextView8.setEnabled(false);
        }
        // 0 is View.VISIBLE, so a button hidden through setButtonVisibility shows again whenever
        // its action is set.
        if (zCCustomTextView.getVisibility() != 0) {
            ZCCustomTextView zCCustomTextView9 = this.positiveBtnTextView;
            if (zCCustomTextView9 != null) {
                zCCustomTextView9.setVisibility(0);
            } else {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
        }
    }

    /**
     * Nothing happens when the dialog has no window yet. Clearing flag 2, FLAG_DIM_BEHIND, stops
     * the content behind the dialog from being dimmed. The width is three quarters of
     * screenDimensions[0] and the height is WRAP_CONTENT (-2), so 1600 px gives a 1200 px wide
     * dialog, with any fraction dropped by the cast.
     */
    @Override
    public final void configureDialogWindow(AlertDialogHolder alertDialogHolder) {
        if (alertDialogHolder.getWindow() != null) {
            boolean dialogShowing = ReportUtils.dialogShowing;
            Window window = alertDialogHolder.getWindow();
            window.clearFlags(2);
            Window window2 = alertDialogHolder.getWindow();
            window2.setLayout((int) (((double) this.dialogFragment.screenDimensions[0]) * 0.75d), -2);
        }
    }

    /**
     * 1 shows the close icon and 2 the back-arrow icon, both as glyph text from string resources;
     * other values keep the current text. The button is then made visible.
     */
    @Override
    public final void setNegativeAction(int i) {
        ZCCustomTextView zCCustomTextView = this.negativeBtnTextView;
        ZCBaseActivity activity = this.activity;
        if (i != 1) {
            if (i == 2) {
                if (zCCustomTextView != null) {
                    zCCustomTextView.setText(activity.getResources().getString(R.string.icon_backarrow));
                } else {
                    MediaUtils2.throwUninitializedProperty("negativeBtnTextView");
                    throw null;
                }
            }
        } else if (zCCustomTextView != null) {
            zCCustomTextView.setText(activity.getResources().getString(R.string.icon_close));
        } else {
            MediaUtils2.throwUninitializedProperty("negativeBtnTextView");
            throw null;
        }
        if (zCCustomTextView.getVisibility() != 0) {
            ZCCustomTextView zCCustomTextView2 = this.negativeBtnTextView;
            if (zCCustomTextView2 != null) {
                zCCustomTextView2.setVisibility(0);
            } else {
                MediaUtils2.throwUninitializedProperty("negativeBtnTextView");
                throw null;
            }
        }
    }

    /**
     * str must be non-null: getClass() throws NullPointerException before the title is touched.
     */
    @Override
    public final void setTitle(String str) {
        str.getClass();
        ZCCustomTextView zCCustomTextView = this.titleTextView;
        if (zCCustomTextView != null) {
            zCCustomTextView.setText(str);
        } else {
            MediaUtils2.throwUninitializedProperty("titleTextView");
            throw null;
        }
    }

    /**
     * i picks the button, 1 for positive and 2 for negative, and any other value does nothing; i2
     * goes straight to setVisibility, so (2, View.GONE) hides the negative button.
     */
    @Override
    public final void setButtonVisibility(int i, int i2) {
        ZCCustomTextView zCCustomTextView;
        if (i != 1) {
            if (i != 2) {
                return;
            }
            zCCustomTextView = this.negativeBtnTextView;
            if (zCCustomTextView == null) {
                MediaUtils2.throwUninitializedProperty("negativeBtnTextView");
                throw null;
            }
        } else {
            zCCustomTextView = this.positiveBtnTextView;
            if (zCCustomTextView == null) {
                MediaUtils2.throwUninitializedProperty("positiveBtnTextView");
                throw null;
            }
        }
        zCCustomTextView.setVisibility(i2);
    }

    /**
     * The int and the intent's extras (null when there is no intent) are wrapped in an
     * AnimatorTargetHolder; navigateBack then decides whether the dialog or the given fragment
     * receives it.
     */
    @Override
    public final void finishWithResult(Fragment fragment, Intent intent, int i) {
        fragment.getClass();
        Bundle extras = intent != null ? intent.getExtras() : null;
        navigateBack(fragment, new AnimatorTargetHolder(i, extras, 0));
    }

    /**
     * i picks the screen: 1 opens a SearchConditionFragment under tag SEARCH_CONDITION_SELECT, 2
     * opens a SearchFragment under SEARCH_SUB_FIELD, and anything else returns false with nothing
     * opened. The new screen gets bundle as arguments and searchFragment as target with request
     * code 4000, which links it back to the search screen that opened it.
     */
    @Override
    public final boolean openSearchScreen(SearchFragment searchFragment, int i, Bundle bundle) {
        TabletActionsDialogFragment dialogFragment = this.dialogFragment;
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            SearchFragment subFieldFragment = new SearchFragment();
            subFieldFragment.setArguments(bundle);
            subFieldFragment.setTargetFragment(searchFragment, 4000);
            FragmentManager childFragmentManager = dialogFragment.getChildFragmentManager();
            BackStackRecord transaction = ObjectUtils.beginTransaction(childFragmentManager, childFragmentManager);
            int i2 = R.anim.slide_in_from_right;
            int i3 = R.anim.slide_out_to_right;
            // Enter and pop-enter slide in from the right; exit and pop-exit slide out to the
            // right.
            transaction.setCustomAnimations(i2, i3, i2, i3);
            transaction.doAddOp(R.id.tablet_actions_primary_parent, subFieldFragment, "SEARCH_SUB_FIELD", 1);
            // The same string serves as fragment tag and back-stack name, so the entry can be
            // looked up by either.
            transaction.addToBackStack("SEARCH_SUB_FIELD");
            transaction.j();
        } else {
            SearchConditionFragment conditionFragment = new SearchConditionFragment();
            conditionFragment.setArguments(bundle);
            conditionFragment.setTargetFragment(searchFragment, 4000);
            FragmentManager childFragmentManager2 = dialogFragment.getChildFragmentManager();
            BackStackRecord transaction2 = ObjectUtils.beginTransaction(childFragmentManager2, childFragmentManager2);
            int i4 = R.anim.slide_in_from_right;
            int i5 = R.anim.slide_out_to_right;
            transaction2.setCustomAnimations(i4, i5, i4, i5);
            transaction2.doAddOp(R.id.tablet_actions_primary_parent, conditionFragment, "SEARCH_CONDITION_SELECT", 1);
            transaction2.addToBackStack("SEARCH_CONDITION_SELECT");
            transaction2.j();
        }
        return true;
    }

    /**
     * navigateBack reads this right after W() to find the fragment to tell onReturnedTo, and calls
     * it only on the branch where I() was above 1.
     */
    public final Fragment getCurrentFragment() {
        FragmentManager childFragmentManager = this.dialogFragment.getChildFragmentManager();
        childFragmentManager.getClass();
        return childFragmentManager.E(childFragmentManager.H(childFragmentManager.I() - 1).i);
    }

    /**
     * With I() at 1 or less, the dialog is dismissed and the result goes to the dialog fragment
     * itself. Otherwise the dialog stays open, W() runs, the result goes to fragment, and the
     * fragment that getCurrentFragment then returns is told onReturnedTo if it is a HistoryView.
     */
    public final void navigateBack(Fragment fragment, AnimatorTargetHolder animatorTargetHolder) {
        TabletActionsDialogFragment dialogFragment = this.dialogFragment;
        FragmentManager childFragmentManager = dialogFragment.getChildFragmentManager();
        childFragmentManager.getClass();
        if (childFragmentManager.I() <= 1) {
            // dismiss is requested before the result is delivered, so the receiver sees the dialog
            // already on its way out.
            dialogFragment.dismiss();
            AutomationIds.deliverResult(dialogFragment, animatorTargetHolder);
            return;
        }
        // W() comes first so that getCurrentFragment, read after the result is delivered, sees the
        // manager's state after it.
        childFragmentManager.W();
        AutomationIds.deliverResult(fragment, animatorTargetHolder);
        Fragment currentFragment = getCurrentFragment();
        HistoryView historyView = currentFragment instanceof HistoryView ? (HistoryView) currentFragment : null;
        if (historyView != null) {
            historyView.onReturnedTo();
        }
    }
}
