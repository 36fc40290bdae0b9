/*
 * Handles a click in one of three ways, chosen by the constructor that built the listener and
 * recorded in mode. Mode 0 opens a summary preview of one file value from a list. Mode 1 shows an
 * actions popup anchored on a summary bottom sheet's menu icon. Mode 2 toggles the expanded state
 * of a rich-text field in a table record view. Each constructor stores its arguments in shared
 * Object fields, and onClick casts them back to that constructor's types, so each field means
 * something different in each mode.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.listreport.SummaryBottomSheetController;
import com.zoho.creator.ui.report.listreport.TableRecordViewBuilder;

import java.util.HashMap;
import java.util.List;

public final class ClickHandler6 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 or 2, fixed by the constructor used; any value other than
     * 0 or 1 reaches the rich-text branch.
     */
    public final int mode;
    public final int index;
    public final Object reportItem;
    public final Object reportState;
    public final Object reportHolder;
    public final Object itemList;
    public final Object controller;

    /**
     * Mode 0: index selects the FileInfo in itemList whose value is previewed, and it is also
     * passed on as the list position.
     */
    public ClickHandler6(int index, FieldInfo reportItem, FormField2 reportState, XmlElementInfo reportHolder, List itemList, ReportFieldViewBinder controller) {
        super();
        this.mode = 0;
        this.index = index;
        this.reportItem = reportItem;
        this.reportState = reportState;
        this.reportHolder = reportHolder;
        this.itemList = itemList;
        this.controller = controller;
    }

    /**
     * Mode 1: the sheet controller supplies the activity, the sheet view and the anchor icon; the
     * loader, index and action list are handed straight to the popup.
     */
    public ClickHandler6(SummaryBottomSheetController reportState, ReportRecordsLoader reportHolder, int index, ActionList itemList, CalendarDataGuard controller, FieldInfo reportItem) {
        super();
        this.mode = 1;
        this.reportState = reportState;
        this.reportHolder = reportHolder;
        this.index = index;
        this.itemList = itemList;
        this.controller = controller;
        this.reportItem = reportItem;
    }

    /**
     * Mode 2: index is passed through to the rich-text toggle along with the builder's context,
     * view map and records loader.
     */
    public ClickHandler6(TableRecordViewBuilder reportItem, FrameLayout reportHolder, ShowMoreTextView itemList, ZCCustomTextView controller, FormField2 reportState, int index) {
        super();
        this.mode = 2;
        this.reportItem = reportItem;
        this.reportHolder = reportHolder;
        this.itemList = itemList;
        this.controller = controller;
        this.reportState = reportState;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                ReportFieldViewBinder controller = (ReportFieldViewBinder) this.controller;

                // Builds a download holder without starting a task, from the field name, form
                // field, element info and the value of the FileInfo at index; an index outside the
                // list makes get throw.
                ImageDownloadUtil.FileDownloadDataHolderForReport uiState = ImageDownloadUtil.createReportHolderWithoutTask(
                    ((FieldInfo) this.reportItem).fieldName,
                    (FormField2) this.reportState,
                    (XmlElementInfo) this.reportHolder,
                    ((FileInfo) ((List) this.itemList).get(this.index)).value,
                    new ListDataPositionInfo(this.index)
                );

                // The preview is not opened here; it is requested by posting an
                // OPEN_SUMMARY_PREVIEW event, with false as its flag, on the controller's task
                // queue.
                controller.taskQueue.post(EventType.OPEN_SUMMARY_PREVIEW, new SummaryPreviewEvent(uiState, false));
                break;
            case 1:
                SummaryBottomSheetController sheetController = (SummaryBottomSheetController) this.reportState;

                ZCCustomTextView summaryOverflowMenuIcon = sheetController.summaryBottomSheetNavigationMenuIcon;
                // The menu icon anchors the popup; if the sheet has not set it yet, the missing
                // property is reported by name and the handler throws instead of showing anything.
                if (summaryOverflowMenuIcon == null) {
                    MediaUtils2.throwUninitializedProperty("summaryBottomSheetNavigationMenuIcon");
                    throw null;
                } else {
                    ZCBaseActivity baseActivity = sheetController.activity;
                    View sheetView = sheetController.sheetView;
                    ActionList actionList = (ActionList) this.itemList;
                    // Wraps the CalendarDataGuard and FieldInfo given to the mode 1 constructor;
                    // the wrapper is the popup's last argument.
                    TaggedHolder handler = new TaggedHolder((CalendarDataGuard) this.controller, (FieldInfo) this.reportItem, false, 2);

                    ReportActions.showActionsPopup(
                        baseActivity, sheetView, (ReportRecordsLoader) this.reportHolder, this.index, actionList, summaryOverflowMenuIcon,
                        true, 0, handler
                    );
                }
                break;
            default:
                TableRecordViewBuilder builder = (TableRecordViewBuilder) this.reportItem;
                Context context = builder.context;

                // The toggle gets the builder's context, view map and records loader, not values
                // held by this listener.
                HashMap viewCache = builder.reportViewsMap;
                ExpandTextHelper.toggleRichTextExpansion(
                    context, (FrameLayout) this.reportHolder, (ShowMoreTextView) this.itemList, (ZCCustomTextView) this.controller,
                    (FormField2) this.reportState, false, this.index, null,
                    builder.recordsLoader, viewCache
                );
        }
    }
}
