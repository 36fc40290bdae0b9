/*
 * Routes a click to one of twelve handlers chosen by caseIndex, and each handler casts the stored
 * target to its own type. Most handlers use position as a list index to pick an item, then notify
 * a listener, move a selection or turn a pager. Others open a confirmation or settings dialog, or
 * run a menu action by id. The target must match caseIndex, since every branch casts without
 * checking, and position must be valid for whatever it indexes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.zoho.creator.ui.base.FilePreviewActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.connection.ConnectionFilterAdapter;
import com.zoho.creator.ui.base.connection.RadioButtonItem;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.filepreview.file.ReportFilePreviewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PositionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 pick named branches; any other value treats the target as a dots indicator.
     */
    public final int caseIndex;
    public final Object target;
    /**
     * Fixed when the listener is created, so it keeps pointing at the same index even if the list
     * changes afterwards.
     */
    public final int position;

    public PositionClickListener(Object target, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = caseIndex;
        int i2 = position;
        Object obj = target;
        switch (i) {
            case 0: {
                // Any null link in this chain of handler, options handler and selection silently
                // ignores the click.
                ItemClickHandler clickHandler = ((ApprovalNameViewHolder) obj).clickHandler;
                if (clickHandler != null) {
                    OptionClickHandler optionClickHandler = ((SpinnerOptionsList) clickHandler.host).optionClickHandler;
                    if (optionClickHandler != null) {
                        SpinnerSelection selection = ((SpinnerDialog) optionClickHandler.dialog).selection;
                        if (selection != null) {
                            TextView spinnerTextView = ((SpinnerView) selection.spinner).spinnerTextView;
                            if (spinnerTextView == null) {
                                // Unlike the nulls above, a missing text view is reported as an
                                // uninitialized property.
                                SharedUtils.throwUninitializedProperty("spinnerTextView");
                                throw null;
                            }
                            // The chosen text is shown first, then the callback receives the
                            // position, then the dialog closes.
                            spinnerTextView.setText((CharSequence) ((ArrayList) selection.options).get(i2));
                            ((OnOptionSelected) selection.onSelected).invoke(i2);
                            ((SpinnerDialog) selection.dialog).dismiss();
                        }
                    }
                }
                return;
            }
            case 1: {
                ErrorListAdapter errorAdapter = (ErrorListAdapter) obj;
                // Disabled items ignore the click entirely.
                if (!((ErrorListItem) errorAdapter.items.get(i2)).disabled) {
                    if (((ErrorListItem) errorAdapter.items.get(i2)).needsConfirmation) {
                        Context context = errorAdapter.context;
                        String message = ((ErrorListItem) errorAdapter.items.get(i2)).message;
                        boolean reportFlag = ReportUtils.initialized;
                        // The item's message is rendered from HTML to plain text and shown with
                        // the item's own button labels.
                        ConfirmDialog dialog = ZCBaseUtil.showAlertDialog(context, "", Html.fromHtml(message, 0).toString(),
                                ((ErrorListItem) errorAdapter.items.get(i2)).positiveText,
                                ((ErrorListItem) errorAdapter.items.get(i2)).negativeText);
                        // Confirmation items do not call the listener here. Instead, the positive
                        // button gets a listener built from the adapter, the position and the
                        // dialog.
                        AlertDialogUtil.getButton(dialog, -1).setOnClickListener(new IndexedDialogClickListener(errorAdapter, i2, dialog, 4));
                    } else {
                        ErrorItemListener listener = errorAdapter.listener;
                        if (listener != null) {
                            // Only items without confirmation reach the listener directly, and
                            // only if one is set.
                            listener.onItemClick((ErrorListItem) errorAdapter.items.get(i2));
                        }
                    }
                }
                return;
            }
            case 2: {
                ConnectionFilterAdapter filterAdapter = (ConnectionFilterAdapter) obj;
                ArrayList items = filterAdapter.items;
                int size = items.size();
                // Clicking a checked item clears it; otherwise only the clicked item becomes checked.
                for (int index = 0; index < size; index++) {
                    if (!((RadioButtonItem) items.get(index)).checked) {
                        ((RadioButtonItem) items.get(index)).checked = index == i2;
                    } else {
                        ((RadioButtonItem) items.get(index)).checked = false;
                    }
                }
                // Every row is refreshed because any item's checked state may have changed.
                filterAdapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                FilterableHost host = (FilterableHost) obj;
                FieldSetting fieldSetting = host.fieldSetting;
                // Position is offset by one, so position 1 selects fields[0] and position 0 would
                // index -1 and throw.
                SubformField field = (SubformField) host.fields.get(i2 - 1);
                ExportSettingsFragment settingsFragment = (ExportSettingsFragment) fieldSetting.fragment;
                ExportSettingsViewModel viewModel = settingsFragment.viewModel;
                if (viewModel == null) {
                    SharedUtils.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // The chosen subfield is stored in the view model before the dialog opens.
                viewModel.selectedSubfield.setValue(field);
                SimpleDateFormat dateFormat = SubfieldExportDialogs.DATE_FORMAT;
                ZCSecureBottomSheetDialogFragment dialogFragment = SubfieldExportDialogs.newExportAsDialog(fieldSetting.dialogOwner);
                Bundle bundle = new Bundle();
                bundle.putInt("screen", 1007);
                Map subfieldExportTypeMap = (Map) settingsFragment.getExportState().subfieldExportTypes;
                // Both maps are cast to HashMap, so any other Map implementation throws
                // ClassCastException.
                bundle.putSerializable("subfieldExportTypeMap", (HashMap) subfieldExportTypeMap);
                Map selectedSubfieldMap = (Map) settingsFragment.getExportState().selectedSubfields;
                bundle.putSerializable("selectedSubfieldMap", (HashMap) selectedSubfieldMap);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(settingsFragment.getParentFragmentManager(), "subFieldExportAsSettings");
                return;
            }
            case 4: {
                ThemeOptionAdapter themeAdapter = (ThemeOptionAdapter) obj;
                ThemeSelectionListener listener = themeAdapter.listener;
                if (listener != null) {
                    // Passes the theme string at this position, if a listener is set.
                    listener.onThemeSelected((String) themeAdapter.themes.get(i2));
                }
                return;
            }
            case 5: {
                FilePreviewActivity.FilePreviewListAdapter previewAdapter = (FilePreviewActivity.FilePreviewListAdapter) obj;
                // Jumps to the page without smooth scrolling, then tells the activity a file was
                // selected.
                previewAdapter.pager.setCurrentItem(i2, false);
                previewAdapter.activity.onFileSelected();
                return;
            }
            case 6: {
                ThumbnailAdapter thumbnailAdapter = (ThumbnailAdapter) obj;
                // The old selection is refreshed before selectedPosition is overwritten; otherwise
                // its index would be lost and its row would keep its selected look.
                thumbnailAdapter.notifyItemChanged(thumbnailAdapter.selectedPosition);
                thumbnailAdapter.selectedPosition = i2;
                thumbnailAdapter.notifyItemChanged(i2);
                thumbnailAdapter.onThumbnailClick.invoke(i2);
                return;
            }
            case 7: {
                Menu menu = (Menu) obj;
                view.performHapticFeedback(1);
                // Position is used as the menu item id, not as an index.
                menu.performIdentifierAction(i2, 0);
                return;
            }
            case 8: {
                androidx.media3.ui.e eVar = (androidx.media3.ui.e) obj;
                androidx.media3.ui.k kVar = eVar.u;
                // The call runs only when the position differs from the stored one, but the
                // dismiss below runs either way.
                if (i2 != eVar.t) {
                    androidx.media3.ui.k.b(kVar, eVar.s[i2]);
                }
                kVar.r.dismiss();
                return;
            }
            case 9: {
                MultiImageThumbnailAdapter multiImageAdapter = (MultiImageThumbnailAdapter) obj;
                multiImageAdapter.notifyItemChanged(multiImageAdapter.selectedPosition);
                multiImageAdapter.selectedPosition = i2;
                multiImageAdapter.notifyItemChanged(i2);
                multiImageAdapter.onThumbnailClick.invoke(i2);
                return;
            }
            case 10: {
                ViewPager viewPager = ((ReportFilePreviewActivity) obj).viewPager;
                if (viewPager == null) {
                    SharedUtils.throwUninitializedProperty("viewPager");
                    throw null;
                }
                // Jumps to the page without smooth scrolling; a missing pager is reported as an
                // uninitialized property.
                viewPager.setCurrentItem(i2, false);
                return;
            }
            default: {
                DotsIndicatorBase indicator = (SpringDotsIndicator) obj;
                int indicatorConstant = SpringDotsIndicator.q;
                // Clicks on non-clickable dots are ignored.
                if (indicator.getDotsClickable()) {
                    DotsPager pager = indicator.getPager();
                    // A missing pager counts as zero pages, so the click is ignored. For example,
                    // with 3 pages, positions 0 to 2 move the pager and position 3 does nothing.
                    if (i2 < (pager != null ? pager.getCount() : 0)) {
                        DotsPager currentPager = indicator.getPager();
                        currentPager.setCurrentItem(i2);
                    }
                }
                return;
            }
        }
    }
}
