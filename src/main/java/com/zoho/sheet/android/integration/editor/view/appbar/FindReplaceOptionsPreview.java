/*
 * Builds the find-and-replace options panel from one inflated layout and hosts it in a PopupWindow
 * on tablets or in a full-screen BottomSheetDialog otherwise. The constructor inflates the content
 * and calls initDialog, which calls setListeners; that step assigns the scope rows, both switches
 * and the tick indicator, so every state method depends on it having run. The search scope lives
 * in traverseMode and is shown by moving a single tick view into the chosen row, either on a tap
 * or through restoreState. getStateToStore and restoreState round-trip the action, the scope and
 * both switches through a Bundle, and the getters expose the current choices.
 */
package com.zoho.sheet.android.integration.editor.view.appbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.PopupWindowUtilPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.bottomsheet.BottomSheetDialog;

public class FindReplaceOptionsPreview {
    View contentView;
    BottomSheetDialog dialog;
    // traverse modes: 250 whole spreadsheet, 251 this sheet, 252 this row, 253 this column
    int action = 1, traverseMode = 251;
    ViewGroup searchSpreadsheet, searchSheet, searchRow, searchCol;
    Switch matchCase, matchCell;
    /**
     * Row that currently holds the tick indicator, kept in step with traverseMode by
     * section2ClickListener and setTraverseMode.
     */
    ViewGroup section2LastSelectedOption;
    /**
     * One shared indicator view, so it can have only one parent at a time; every move detaches it
     * first, because Android's addView throws IllegalStateException for a view that already has a
     * parent.
     */
    FrameLayout section2SelectionIndicator;
    ViewControllerPreview viewController;
    /**
     * Created only on tablets, while dialog is created only on other devices, so exactly one of
     * the two hosts is non-null after initDialog.
     */
    PopupWindow findOptionsPopUp;
    Activity activity;
    Window window;
    Context context;

    public FindReplaceOptionsPreview(Activity activity, ViewControllerPreview viewController) {
        this.viewController = viewController;
        this.activity = activity;
        // Inflated without a parent so the same view can later be handed to whichever host
        // initDialog picks.
        contentView = LayoutInflater.from(activity).inflate(R.layout.zs_find_replace_options_layout, null, false);
        window = activity.getWindow();
        context = window.getContext();
        // Runs last because setListeners reads contentView and context, which are assigned above.
        initDialog();
    }

    /**
     * Shared by the four scope rows; it maps the clicked row's id to a traverse mode and to the
     * row that should show the tick.
     */
    private View.OnClickListener section2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Detach before re-adding, since the indicator may still sit in the previously
            // selected row.
            if (section2SelectionIndicator.getParent() != null) ((ViewGroup) section2SelectionIndicator.getParent()).removeView(section2SelectionIndicator);
            if (view.getId() == R.id.option_search_in_spreadsheet) {
                traverseMode = 250;
                section2LastSelectedOption = searchSpreadsheet;
            } else if (view.getId() == R.id.option_search_in_this_sheet) {
                traverseMode = 251;
                section2LastSelectedOption = searchSheet;
            } else if (view.getId() == R.id.option_search_in_this_row) {
                traverseMode = 252;
                section2LastSelectedOption = searchRow;
            } else if (view.getId() == R.id.option_search_this_column) {
                traverseMode = 253;
                section2LastSelectedOption = searchCol;
            }
            // Only the four rows use this listener, so one branch matches; for example, tapping
            // option_search_in_this_row sets 252 and moves the tick into searchRow.
            section2LastSelectedOption.addView(section2SelectionIndicator);
        }
    };

    private CompoundButton.OnCheckedChangeListener toggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        }
    };

    private void initDialog() {
        // The isTablet resource boolean decides the host; show checks the same flag later and must
        // agree, since only the matching host exists.
        if (activity.getResources().getBoolean(R.bool.isTablet)) {
            // On tablets the layout's own app bar is hidden and the content is shown in the popup
            // sized below.
            contentView.findViewById(R.id.find_appbar).setVisibility(View.GONE);
            findOptionsPopUp = new PopupWindow(activity);
            findOptionsPopUp.setOutsideTouchable(true);
            findOptionsPopUp.setElevation(activity.getResources().getDimension(R.dimen.popup_elevation));
            findOptionsPopUp.setAnimationStyle(R.style.popup_window_anim);
            findOptionsPopUp.setWidth((int) activity.getResources().getDimension(R.dimen.find_options_popup_width));
            findOptionsPopUp.setHeight((int) activity.getResources().getDimension(R.dimen.find_options_popup_height));
            setListeners();
        } else {
            dialog = new BottomSheetDialog();
            // Non-tablet path: a full-screen bottom sheet that cannot be swiped away, so it closes
            // through the close_find_settings button.
            dialog.showFullscreen(true);
            dialog.setSwipeDownToDismiss(false);
            setListeners();
            dialog.setContentView(contentView);
        }
    }

    /**
     * Besides attaching listeners, this looks up the scope rows and switches and builds the tick
     * indicator, so no field holding them is set until it runs.
     */
    private void setListeners() {
        contentView.findViewById(R.id.close_find_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        searchSpreadsheet = (ViewGroup) contentView.findViewById(R.id.option_search_in_spreadsheet);
        searchSheet = (ViewGroup) contentView.findViewById(R.id.option_search_in_this_sheet);
        searchRow = (ViewGroup) contentView.findViewById(R.id.option_search_in_this_row);
        searchCol = (ViewGroup) contentView.findViewById(R.id.option_search_this_column);
        matchCase = (Switch) contentView.findViewById(R.id.option_match_case_toggle);
        matchCell = (Switch) contentView.findViewById(R.id.option_match_cell_toggle);

        searchSpreadsheet.setOnClickListener(section2ClickListener);
        searchSheet.setOnClickListener(section2ClickListener);
        searchRow.setOnClickListener(section2ClickListener);
        searchCol.setOnClickListener(section2ClickListener);
        matchCase.setOnCheckedChangeListener(toggleListener);
        matchCell.setOnCheckedChangeListener(toggleListener);

        ImageView section2SelectedIndicator = new ImageView(context);
        section2SelectedIndicator.setImageResource(R.drawable.zs_ic_tick);
        Resources resources = context.getResources();
        float dimension = resources.getDimension(R.dimen.find_icons_dimension);
        section2SelectedIndicator.setLayoutParams(new FrameLayout.LayoutParams((int) dimension, (int) dimension));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The indicator is a FrameLayout wrapping a tick ImageView, laid out at the end of its row
        // and centered vertically through lytParam.
        section2SelectionIndicator = new FrameLayout(context);
        ImageView tick = new ImageView(context);
        tick.setImageResource(R.drawable.zs_ic_tick);
        section2SelectionIndicator.addView(tick);
        section2SelectedIndicator.setLayoutParams(new FrameLayout.LayoutParams((int) dimension, (int) dimension));
        FrameLayout.LayoutParams lytParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lytParam.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        section2SelectionIndicator.setLayoutParams(lytParam);
        // Starting in the this-sheet row matches the default traverseMode of 251, so the tick and
        // the field agree before any tap or restore.
        searchSheet.addView(section2SelectionIndicator);
        section2LastSelectedOption = searchSheet;
    }

    /**
     * Used by restoreState. A value outside 250 to 253 is still stored, but the row stays
     * unchanged, so the tick is detached and re-added to the same row; for example, a Bundle
     * without the key yields 0 and leaves the tick where it was.
     */
    private void setTraverseMode(int mode) {
        traverseMode = mode;
        switch (mode) {
            case 253:
                section2LastSelectedOption = searchCol;
                break;
            case 251:
                section2LastSelectedOption = searchSheet;
                break;
            case 252:
                section2LastSelectedOption = searchRow;
                break;
            case 250:
                section2LastSelectedOption = searchSpreadsheet;
                break;
        }

        if (section2SelectionIndicator.getParent() != null) {
            ((ViewGroup) section2SelectionIndicator.getParent()).removeView(section2SelectionIndicator);
        }
        section2LastSelectedOption.addView(section2SelectionIndicator);
    }

    private void setAction(int value) {
        action = value;
    }

    public void enableReplaceOption() {
    }

    public void disableReplaceOption() {
    }

    /**
     * The keys written here are the ones restoreState reads back.
     */
    public Bundle getStateToStore() {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putInt("traverseMode", traverseMode);
        bundle.putBoolean("match_case", matchCase.isChecked());
        bundle.putBoolean("match_cell", matchCell.isChecked());
        return bundle;
    }

    /**
     * Missing keys come back as 0 and false from the Bundle getters, so an empty Bundle resets
     * action and both switches and leaves the tick in place.
     */
    public void restoreState(Bundle bundle) {
        int action = bundle.getInt("action");
        int traverseMode = bundle.getInt("traverseMode");
        boolean matchCase = bundle.getBoolean("match_case");
        boolean matchCell = bundle.getBoolean("match_cell");
        ZSLoggerPreview.LOGD(FindReplaceOptionsPreview.class.getSimpleName(), "restoreState " + action + " " + traverseMode);
        setAction(action);
        setTraverseMode(traverseMode);
        this.matchCase.setChecked(matchCase);
        this.matchCell.setChecked(matchCell);
    }

    /**
     * Displays the find options, as a popup on tablets and as a modal bottom sheet otherwise
     *
     * @param disableReplace : {@code true} to disable the replace option before showing
     */
    public void show(FragmentManager fm, boolean disableReplace) {
        if (disableReplace) {
            disableReplaceOption();
        }
        // The host choice is re-read from the document activity's resources; it must match
        // initDialog, because findOptionsPopUp exists only on tablets and dialog only otherwise.
        if (viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getBoolean(R.bool.isTablet)) {
            // Builds the popup's content from contentView, the popup width and the findSettings
            // view, with offsets 0 and -1.
            ViewGroup popuplayout = PopupWindowUtilPreview.getPopupContentView(activity,
                    contentView,
                    (int) activity.getResources().getDimension(R.dimen.find_options_popup_width),
                    activity.findViewById(R.id.findSettings),
                    0,
                    -1);

            // Below Android M the popup gets a plain white background drawable; from M on the
            // background drawable is cleared.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                findOptionsPopUp.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.fab_material_white)));
            } else {
                findOptionsPopUp.setBackgroundDrawable(null);
            }
            findOptionsPopUp.setContentView(popuplayout);
            findOptionsPopUp.showAsDropDown(activity.findViewById(R.id.findSettings));
            findOptionsPopUp.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
            // When the popup closes, popuplayout's children are removed, so a later show can wrap
            // contentView again.
            findOptionsPopUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popuplayout.removeAllViews();
                }
            });
        } else {
            // The bottom sheet is added to the given FragmentManager under the tag find_options.
            dialog.show(fm, "find_options");
        }
    }

    /**
     * @return {@code true} if the Match Case(Case Sensitive search) is checked, {@code false} otherwise
     */
    public boolean isMatchCaseChecked() {
        return matchCase.isChecked();
    }

    /**
     * @return {@code true} if the "Match entire cell contents" option is checked, {@code false} otherwise
     */
    public boolean isMatchEntireCellChecked() {
        return matchCell.isChecked();
    }

    /**
     * @return One of 250 (whole spreadsheet), 251 (sheet), 252 (row) or 253 (column)
     */
    public int getSelectedTraverseMode() {
        // Stays 251 until a row is tapped or a state is restored.
        return traverseMode;
    }

    public int getAction() {
        // Starts at 1 and changes only through restoreState, which calls setAction.
        return action;
    }

    /**
     * Resets the status bar to the editor's primary dark color through the dialog's activity, then
     * dismisses the bottom sheet.
     */
    private void dismissDialog() {
        dialog.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(dialog.getActivity(), R.color.editor_color_primary_dark));
        dialog.dismiss();
    }

}
