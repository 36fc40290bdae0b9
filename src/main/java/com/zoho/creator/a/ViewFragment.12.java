/*
 * Backs a list-style report screen. It holds the report, its records and the adapter behind a
 * swipe-menu list, and routes menu, bulk and custom actions through MobileUtil along with the
 * current record and group positions. Bulk selection is a running count that each select or
 * deselect moves by one and then writes into a header label. Saving offline goes through a dialog
 * built by a static helper. That helper stores the service intent on the fragment, so a later
 * grant of request 3000 can start the same service. Custom-action responses show a success
 * message, then info values, before any follow-up actions run.
 */
package com.zoho.creator.a;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.List;

public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker, AbsListView.OnScrollListener, ZCViewInterface {


    private SwipeMenuListView lstView = null;
    private ZCView zcView = null;
    private List<ZCRecord> zcRecords = null;
    /**
     * Starts at -1 and is passed unchanged to MobileUtil.executeAction as the record index for
     * menu actions.
     */
    private int recordPosition = -1;
    private BaseAdapter viewAdap = null;
    public ZOHOUser zohoUser = null;

    private AlertDialog dialog = null;
    private ZCActionBarActivity mactivity;

    private ProximaNovaTextView bulkSelectionRecordsCountView;
    /**
     * Group index that goes with recordPosition in menu actions; it also starts at -1.
     */
    private int grpPosition = -1;
    private List<ZCRecord> selectedRecords = null;
    View overFlowView;

    /**
     * Returned by getMenuEnableState; it stays false unless something else assigns it.
     */
    private boolean menuEnableState = false;

    /**
     * Running total kept by updateRecordCountForBulkAction. It has no lower bound, so more
     * deselects than selects drive it below zero.
     */
    private int selectedRecordsCount = 0;
    /**
     * Upper limit on how many rows refreshListForInlineView hands to the adapter in an inline,
     * ungrouped report.
     */
    private int individualFlowRecordsCount;

    /**
     * Written by the save-offline dialog's positive button before the permission check, and read
     * when request 3000 is granted.
     */
    private Intent permissionRequestPendingIntent = null;

    /**
     * Callbacks a host implements to hear when bulk-action mode is switched and which report
     * interface is registered or current.
     */
    public interface InlineReportHelper{

        void onBulkActionModeChange(boolean bulkActionEnabled,
                                    ZCViewInterface currentZCViewInteface);

        void addZCViewInterface(ZCViewInterface viewFragment);

        void setCurrentZCViewInteface(ZCViewInterface viewFragment);
    }

    @Override
    public void updateRecordCountForBulkAction(boolean isRecordSelected) {
        if(isRecordSelected){
            selectedRecordsCount++;
        }else{
            selectedRecordsCount--;
        }
        setBulkSelectionRecordsCountInTextview();
    }

    private void setBulkSelectionRecordsCountInTextview(){

        if(bulkSelectionRecordsCountView !=null) {
            // Zero or a negative count shows the no-records text. A count of 1 shows "1 " plus the
            // singular string, and a count of 5 shows "5 " plus the plural string.
            if (selectedRecordsCount <= 0) {
                bulkSelectionRecordsCountView.setText(getString(R.string.recordlisting_bulkselection_norecords));
            } else if (selectedRecordsCount == 1) {
                bulkSelectionRecordsCountView.setText("1 " + getString(R.string.recordlisting_bulkselection_recordselected));
            }else {
                bulkSelectionRecordsCountView.setText(selectedRecordsCount + " " + getString(R.string.recordlisting_bulkselection_recordsselected));
            }
        }
    }

    /**
     * Swaps the fragment_place container for a TableViewFragment whose arguments carry
     * IS_VIEW_ALREADY_FETCHED=true. commitNowAllowingStateLoss runs the swap at once and does not
     * throw if the activity state is already saved.
     */
    private void replaceFragmentForTableView() {
        FragmentManager manager = mactivity.getSupportFragmentManager();
        Fragment fragment = new TableViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_VIEW_ALREADY_FETCHED",true);
        fragment.setArguments(bundle);
        manager.beginTransaction().replace(R.id.fragment_place, fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected boolean  getMenuEnableState() {
        return menuEnableState;
    }

    @Override
    protected void handleMenuSelection(ZCAction menuselectedaction) {
        // The third index is fixed at -1, the flag is true, and this fragment is passed as the
        // callback target.
        MobileUtil.executeAction(mactivity,menuselectedaction,recordPosition,grpPosition,-1,lstView,zcView,true,this);
    }

    @Override
    protected void executeBulkAction(ZCAction selectedBulkAction) {
        // Bulk actions share the path that regular action-menu clicks take.
        ZCAction action = selectedBulkAction;
        actionMenuClickOperations(action);
    }

    public View getViewToBeFrontForPrint() {
        return lstView;
    }


    public void setSelectedRecords(List<ZCRecord> selectedRecords) {
        this.selectedRecords = selectedRecords;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied entry fails the whole request. An empty results array leaves the flag true.
        boolean isAllRequestedPermissionGranted = true;
        for (int statusCode : grantResults) {
            if (statusCode != PackageManager.PERMISSION_GRANTED) {
                isAllRequestedPermissionGranted = false;
                break;
            }
        }

        switch (requestCode) {
            // Code 212 rebuilds the overflow menu layout inside overFlowView once access is
            // granted.
            case 212: {
                if (isAllRequestedPermissionGranted) {
                    constructLayoutForMenuScrollViewItem(overFlowView);
                }
                break;
            }
            case 3000: {
                // Resume the save-offline request that was waiting for the permission
                if (isAllRequestedPermissionGranted) {
                    CreatorJAnalyticsUtil.addEvent("Offline - Report", "Save Offline Performed");
                    // These are the same steps the dialog runs when no permission is needed: log
                    // the event, publish the view under "ZCVIEW" for the service, then start the
                    // stored intent.
                    MobileUtil.setUserObject("ZCVIEW", zcView);
                    mactivity.startService(permissionRequestPendingIntent);
                }
                break;
            }
        }
    }

    /**
     * Builds, shows and returns the save-offline dialog. A count of 1 picks the singular message,
     * and any other count, 0 included, picks the plural one. The media checkbox is added only when
     * the report has image, signature or file-upload columns and the device-storage option is on.
     */
    private static AlertDialog getAlertDialogForSaveOffline(final AppCompatActivity mactivity, final ViewFragment viewFragment, final ZCView zcView, final int totalRecordsCountForDownload) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);

        String positivebuttontext = mactivity.getResources().getString(R.string.downloadsoffline_label_saveoffline);
        String messageToDisplay = totalRecordsCountForDownload == 1 ? mactivity.getResources().getString(R.string.downloadsoffline_message_saveofflineactiondialog, "" + totalRecordsCountForDownload) : mactivity.getResources().getString(R.string.downloadsoffline_message_saveofflineactionmorethanonerecorddialog, "" + totalRecordsCountForDownload);
        CharSequence items[] = new CharSequence[1];
        // A one-element array is used because the anonymous checkbox listener can write into it
        // but cannot reassign a local boolean.
        final boolean[] checkedItemsList = {false};
        boolean isImageExits = false, isFileExits = false;

        List<ZCColumn> zcColumnList = zcView.getColumns();
        // The scan stops as soon as both an image-like column and a file column have been seen;
        // otherwise it walks every column.
        for (ZCColumn zcColumn : zcColumnList) {
            if (zcColumn.getType().equals(FieldType.IMAGE) || zcColumn.getType().equals(FieldType.SIGNATURE)) {
                isImageExits = true;
                if (isFileExits) {
                    break;
                }
            } else if (zcColumn.getType().equals(FieldType.FILE_UPLOAD)) {
                isFileExits = true;
                if (isImageExits) {
                    break;
                }
            }
        }

        // When storing media on the device is turned off, both flags are cleared. This hides the
        // checkbox, so media files are never requested.
        if (!StorageUtil.isStoreImageInDeviceStorageOptionEnabed(mactivity)) {
            isImageExits = false;
            isFileExits = false;
        }

        if (isFileExits && isImageExits) {
            items[0] = mactivity.getResources().getString(R.string.offline_report_files_download_include_images_files);
        } else if (isFileExits) {
            items[0] = mactivity.getResources().getString(R.string.offline_report_files_download_include_files);
        } else if (isImageExits) {
            items[0] = mactivity.getResources().getString(R.string.offline_report_files_download_include_images);
        }


        DisplayMetrics displayMetrics = mactivity.getResources().getDisplayMetrics();
        // Density converts dp to pixels. At density 2, the 20 and 10 paddings become 40 and 20
        // pixels.
        float dpWidth = (displayMetrics.density);

        LinearLayout parent = new LinearLayout(mactivity);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setPadding((int) (20 * dpWidth), (int) (10 * dpWidth), (int) (20 * dpWidth), (int) (10 * dpWidth));
        TextView display = new TextView(mactivity, null);
        display.setTextSize(16);
        display.setTextColor(mactivity.getResources().getColor(R.color.eightyseven_percent_black));
        display.setText(messageToDisplay);
        parent.addView(display);

        if (isFileExits || isImageExits) {
            CheckBox checkBox;

            // From Lollipop onward the checkbox is built in a ChoiceButtonStyle theme wrapper;
            // older versions use the plain activity context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mactivity, R.style.ChoiceButtonStyle);
                checkBox = new CheckBox(contextThemeWrapper);
            } else {
                checkBox = new CheckBox(mactivity);
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedItemsList[0] = isChecked;
                }
            });
            checkBox.setText(items[0]);
            parent.addView(checkBox);
        }


        builder.setView(parent);
        builder.setPositiveButton(positivebuttontext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean isDownloadMediaFiles = false;
                if (checkedItemsList[0]) {
                    isDownloadMediaFiles = true;
                }
                Intent saveDataInDBServiceIntent = new Intent(mactivity, StoreRecordsInDBService.class);
                saveDataInDBServiceIntent.putExtra("COMP_LINK_NAME", zcView.getComponentLinkName());
                saveDataInDBServiceIntent.putExtra("APP_LINK_NAME", zcView.getAppLinkName());
                saveDataInDBServiceIntent.putExtra("APP_OWNER", zcView.getAppOwner());
                saveDataInDBServiceIntent.putExtra("TOTAL_RECORDS_COUNT", "" + totalRecordsCountForDownload);
                saveDataInDBServiceIntent.putExtra("IS_DOWNLOAD_MEDIA_FILES", isDownloadMediaFiles);
                // The intent is stored before the permission check, so onRequestPermissionsResult
                // can start this exact intent after a later grant.
                viewFragment.permissionRequestPendingIntent = saveDataInDBServiceIntent;

                // If media download is chosen and the permission check returns false, the dialog
                // only closes, and the service waits for request 3000 to be granted. Without
                // media, or with the permission already held, the service starts at once.
                if (isDownloadMediaFiles && !MobileUtil.checkAppPermission(mactivity, viewFragment, 103, 3000, true)) {
                    dialog.dismiss();
                } else {
                    CreatorJAnalyticsUtil.addEvent("Offline - Report", "Save Offline Performed");
                    MobileUtil.setUserObject("ZCVIEW", zcView);
                    mactivity.startService(saveDataInDBServiceIntent);
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(mactivity.getString(R.string.ui_label_cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.show();

        // The buttons take the theme colour only when a current application is set.
        if (ZOHOCreator.getCurrentApplication() != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MobileUtil.getThemeColor(mactivity));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MobileUtil.getThemeColor(mactivity));
        }

        MobileUtil.customizeTextInAlertDialog(dialog, mactivity);
        // A tap outside is ignored, so the dialog closes only through Save Offline or Cancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Works only for an inline report that is not grouped. It refills listToFetch from zcRecords,
     * reusing the passed list when there is one. The list is cut to individualFlowRecordsCount, so
     * 25 records with a limit of 10 show the first 10.
     */
    private void refreshListForInlineView(List<ZCRecord> listToFetch) {
        if(isInlineView && !zcView.isGrouped()) {
            if(listToFetch == null) {
                listToFetch = new ArrayList<>(zcRecords);
            } else {
                // Clearing and refilling changes the caller's own list object rather than a copy.
                listToFetch.clear();
                listToFetch.addAll(zcRecords);
            }
            if(individualFlowRecordsCount < zcRecords.size()){
                // subList returns a view backed by listToFetch, not a separate list.
                listToFetch = listToFetch.subList(0,individualFlowRecordsCount);
            }
            // Only an MCRecordListAdapter takes the new records; any other adapter is left
            // unchanged.
            if(viewAdap != null && viewAdap instanceof MCRecordListAdapter) {
                ((MCRecordListAdapter)viewAdap).setRecords(listToFetch);
                viewAdap.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null response does nothing. With no success message, the code goes straight to info values
     * or follow-up actions. With a message, a non-cancelable dialog appears first, and its neutral
     * button closes it and then takes the same branch.
     */
    private void handleCustomActionResponse(final ZCResponse resp) {
        if(resp != null) {
            final String successMessage = resp.getSuccessMessage();
            final boolean isInfoValuesPresent = MobileUtil.isInfoValuesArePresent(resp);
            if(TextUtils.isEmpty(successMessage)) {
                if(isInfoValuesPresent) {
                    showInfoValues(resp);
                } else {
                    MobileUtil.performActionsAfterCustomAction(resp, zohoUser, mactivity, this);
                }
            } else {
                final AlertDialog dialog1 = MobileUtil.showAlertDialog(mactivity, successMessage, "");
                dialog1.setCancelable(false);
                MobileUtil.getAlertDialogButton(dialog1,DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        if (isInfoValuesPresent) {
                            showInfoValues(resp);
                        } else {
                            MobileUtil.performActionsAfterCustomAction(resp, zohoUser, mactivity, ViewFragment.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Each info value gets its own handler, and every handler's click listener runs the follow-up
     * actions for the whole response. Several info values can therefore trigger those actions more
     * than once.
     */
    private void showInfoValues(final ZCResponse zcResponse) {
        if(zcResponse != null) {
            for(int i=0 ; i<zcResponse.getInfoValues().size() ; ++i) {
                MobileUtil.handleInfoValues(mactivity, zcResponse.getInfoValues().get(i), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobileUtil.performActionsAfterCustomAction(zcResponse, zohoUser, mactivity, ViewFragment.this);
                    }
                });
            }
        }
    }
}
