/*
 * Handles taps on a spreadsheet context menu for one workbook, identified by rid. Each menu action
 * is a prebuilt click listener handed out by a getter, and it works on the range and hyperlink
 * that the caller pushes in first through setActiveRange and setHyperlink. Copy checks a cell
 * limit before building a copy object. Share as image renders the range to a bitmap, writes it to
 * the cache directory and opens a share chooser once storage permission is granted. Note and
 * call-option dialogs go to a bottom sheet menu, and the clipboard listener added in the
 * constructor stays attached until removeListener is called.
 */
package com.zoho.sheet.android.integration.editor.view.contextmenu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.userAction.GridActionPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.CopyPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ServerClipUtilPreview;
import com.zoho.sheet.android.integration.utils.ShareImageUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;
import com.zoho.sheet.android.integration.zscomponents.contextmenu.ContextMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class MenuClickListenerImplPreview implements MenuClickListenerPreview {

    Activity activity;

    Context context;

    ViewControllerPreview viewControl;

    String rid;

    int lastActionPerformed;

    ClipboardManager clipboardManager;

    /**
     * Selected range set by setActiveRange; copy, share as image and pivot refresh all read it, so
     * it must be set before any of those listeners fire.
     */
    RangePreview range;

    BottomSheetMenuPreview subMenu;

    ContextMenu contextMenu;

    public MenuClickListenerImplPreview(Activity activity, ViewControllerPreview controller, String rid, ClipboardManager clipboardManager, View calHost, View bottomSheetHost, ContextMenu contextMenu) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.viewControl = controller;
        this.rid = rid;
        this.clipboardManager = clipboardManager;
        // The bottom sheet menu shares this controller and rid, so its note and sheet info refer
        // to the same workbook.
        subMenu = new BottomSheetMenuPreview(viewControl, calHost, bottomSheetHost, rid);
        this.contextMenu = contextMenu;
        // Attaches copyListener to the clipboard; the caller must later call removeListener, or
        // the listener stays on the clipboard manager.
        registerListener();

    }

    // A clip change within a second of the last grid copy is treated as a server clip copy
    ClipboardManager.OnPrimaryClipChangedListener copyListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            // The absolute difference means the order of the two times does not matter. If the
            // last copy was at t, a change at t+800 ms sets the flag and a change at t+1500 ms
            // clears it, so any later clip change resets it to false.
            if (Math.abs(System.currentTimeMillis() - SpreadsheetHolderPreview.getInstance().getLastCopiedTime()) < 1000) {
                SpreadsheetHolderPreview.getInstance().setServerClipCopy(true);
            } else {
                SpreadsheetHolderPreview.getInstance().setServerClipCopy(false);
            }
        }
    };

    private void registerListener() {
        clipboardManager.addPrimaryClipChangedListener(copyListener);
    }

    @Override
    public void setActiveRange(RangePreview currentRange) {
        this.range = currentRange;
    }


    @Override
    public void setNote(String note, String user) {
        subMenu.setNote(note, user);
    }

    /**
     * Set by setHyperlink and passed as is to traverseLink when openLink is tapped.
     */
    String hyperLink;

    @Override
    public void setHyperlink(String hyperlink) {
        this.hyperLink = hyperlink;
    }

    View.OnClickListener copy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            copyAction();
            contextMenu.dismiss();
        }
    };

    @Override
    public View.OnClickListener copy() {
        return copy;
    }

    View.OnClickListener shareAsImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cell count is rows times columns, inclusive: a 40 by 40 range gives 1600 and is
            // rendered, while 41 by 40 gives 1640 and shows the limit snackbar instead.
            if ((range.getEndRow() - range.getStartRow()+1) * (range.getEndCol() - range.getStartCol()+1) <= 1600){
                Bitmap bitmap = viewControl.getGridController().getCanvasCellView().getContentBitmap(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
                // When no bitmap comes back, nothing is shared, but the menu is still dismissed
                // below.
                if(bitmap!=null)
                shareIt(bitmap);
            }else {
                final Snackbar limitExceedSnackbar = ZSFactoryPreview.getSnackbar(viewControl.getGridController().getCanvasCellView(), R.string.limit_exceeds_for_share_as_image, Snackbar.LENGTH_SHORT, null, 0);
                limitExceedSnackbar.setAction(R.string.dismiss_label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        limitExceedSnackbar.dismiss();
                    }
                });
                limitExceedSnackbar.show();
            }

            contextMenu.dismiss();
        }
    };

    @Override
    public View.OnClickListener shareAsImage() {
        return shareAsImage;
    }

    View.OnClickListener showNote = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lastActionPerformed = 6;
            subMenu.showNoteDialog();
            contextMenu.dismiss();
        }
    };

    @Override
    public View.OnClickListener showNote() {
        return showNote;
    }

    View.OnClickListener openLink = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lastActionPerformed = 10;
            viewControl.getAssistorObj().traverseLink(hyperLink);
        }
    };

    @Override
    public View.OnClickListener openLink() {
        return openLink;
    }

    View.OnClickListener refreshPivot = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lastActionPerformed = 11;
            String pivotId = null;
            try {
                WorkbookPreview workbookPreview = ZSheetContainerPreview.getWorkbook(rid);
                // The pivot id is looked up from the active sheet and the current range, so the
                // refresh targets the pivot under the selection.
                pivotId = workbookPreview.getPivotId(workbookPreview.getActiveSheetId(), range);
                GridActionPreview.refreshPivot(viewControl, pivotId, "false",rid);
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
            contextMenu.dismiss();
        }
    };

    @Override
    public View.OnClickListener refreshPivot() {
        return refreshPivot;
    }

    @Override
    public void setActiveSheetInfo(SheetPreview activeSheet, RangePreview selRange) {
        subMenu.setSheetInfo(activeSheet, selRange);
    }

    @Override
    public void showCallOptionsDialog() {
        subMenu.showCallOptionsDialog();
    }

    @Override
    public void dismissCallOptionsDialog() {
        subMenu.dismissCallOptionsDialog();
    }

    @Override
    public void setLastClickedMenuItem(int menuType) {

    }

    @Override
    public void copyAction() {
        // Clears the drag and drop flags so this copy is taken as a plain copy.
        ServerClipUtilPreview.getInstance().setDrag(false);
        ServerClipUtilPreview.getInstance().setDrop(false);
        try {
            WorkbookPreview workbookPreview = ZSheetContainerPreview.getWorkbook(rid);
            // The size check runs against the active sheet's used area; see allowCopy for how
            // full-row and full-column selections are counted.
            if(allowCopy(range,workbookPreview.getActiveSheet())){
                CopyPreview copyObject = new CopyPreview(clipboardManager, 760, workbookPreview.getResourceId(), workbookPreview.getActiveSheetId(),
                        range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol(), workbookPreview.getActiveSheet().getName());
            }else {
                ZSFactoryPreview.getSnackbar(viewControl.getGridController().getSheetLayout(), R.string.copy_exceeds_cell_limit, Snackbar.LENGTH_LONG, null, 0).show();
            }

        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }
    }

    private void shareIt(final Bitmap shareBitmap) {
        viewControl.requestStorageAccessPermission(new PermissionGrantedListenerPreview() {
            @Override
            public void onPermissionResult(int requestCode, boolean granted) {
                // When permission is refused, nothing is written and no chooser is shown.
                if (granted) {
                    try {
                        String packageName = activity.getApplicationContext().getPackageName();
                        File file = storeImage(shareBitmap);

                        // A FileProvider URI with authority packageName plus ".ZSheetFileProvider"
                        // lets the receiving app read a file held in this app's cache directory.
                        Uri uri = FileProvider.getUriForFile(context, packageName + ".ZSheetFileProvider", file);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/*");
                        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private File getOutputMediaFile() {
        // Images go to a "ZS" folder in the app cache, which is created on first use.
        File mediaStorageDir = new File(context.getCacheDir() + File.separator + "ZS/");

        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                // Returning null tells storeImage the folder could not be made.
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        // The minute-level timestamp alone would repeat within one minute, so current milliseconds
        // are appended to keep each name distinct.
        String mImageName = "ZS_"+ timeStamp + System.currentTimeMillis() + ".jpg";
        return new File(mediaStorageDir.getPath() + File.separator + mImageName);
    }

    private File storeImage(Bitmap image) throws IOException {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            ZSLoggerPreview.LOGD("Menuclicklistnere","Error creating media file, check storage permissions: ");
            // Null means no file was written; the caller gets null in place of a file.
            return null;
        }
        FileOutputStream fos = null;
        Boolean isSuccess = false;
        try {
            fos = new FileOutputStream(pictureFile);
            isSuccess = image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            if(isSuccess){
                ZSLoggerPreview.LOGD("Menuclicklistnere", "File : "+pictureFile.getAbsolutePath());
                ShareImageUtilPreview.getInstance();
            }
        } catch (FileNotFoundException e) {
            ZSLoggerPreview.LOGD("Menuclicklistnere","File not found: " + e.getMessage());
            // A file that cannot be opened also yields null.
            return null;
        } finally{
            // The stream is closed on every path; a failure while closing is thrown to shareIt.
            if(fos != null)fos.close();
        }
        return pictureFile;
    }

    boolean allowCopy(RangePreview copyRange, SheetPreview sheet){
        boolean allow = false;

        int maxrow = sheet.getMaxUsedRow();
        int maxcol = sheet.getMaxUsedCol() ;

        int selectedRow = copyRange.getEndRow() - copyRange.getStartRow()+1;
        int selectedCol = copyRange.getEndCol() - copyRange.getStartCol()+1;
        int allowLimit = 65536;

        int calculatedCell;

        // A selection height of 65536 is taken as whole columns, so rows are counted only up to
        // the sheet's last used row; this test comes first, so a whole-sheet selection is counted
        // as selected columns times used rows.
        if (selectedRow == 65536) {
            calculatedCell = selectedCol * maxrow;

        } else if (selectedCol == 256) {
            calculatedCell = selectedRow * maxcol;
        } else {
            // Otherwise the plain area counts: 300 rows by 300 columns gives 90000, above 65536,
            // so copy is refused and the snackbar shows.
            calculatedCell = selectedRow * selectedCol;
        }

        /**
         * Determines if copying is allowed or not.
         *
         *  If user has selected the whole row and if User has used column 'A' ,column 'B' ,column 'C' ,column 'D' ,column 'E'
         *  user has selected 'row 1 to row 65536' --> A,B,C,D and E will be copied for each row. So copy limit will be like 5 (maxColumnUsed) * 65536 (selected row)
         *  which will be equal to number of cell copied by user.
         *
         *  Similarly for the whole column selection.
         */
        if(calculatedCell<=allowLimit){
            allow = true;
        }

        return allow;
    }

    @Override
    public void removeListener() {
        // Detaches the listener added in the constructor; without this call the clipboard manager
        // keeps a reference to this object.
        clipboardManager.removePrimaryClipChangedListener(copyListener);
    }
}
