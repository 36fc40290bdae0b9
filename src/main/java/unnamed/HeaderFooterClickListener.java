/*
 * One click listener class serves three screens: the constructor used sets the mode and decides
 * what the five generic value slots hold. Mode 0 opens a settings bottom sheet that says which of
 * six header and footer slots was tapped, together with the page's current header and footer maps.
 * Mode 1 either dispatches a summary-preview event for a field or, when flag is false, renders the
 * field's content into the container with a layout animation and hides the tapped text view. Mode
 * 2 starts a report download when the device is online, and shows a no-network toast otherwise.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportActions;
import com.zoho.creator.ui.report.base.ReportDownloadConfig;
import com.zoho.creator.ui.report.base.ReportDownloadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HeaderFooterClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 for print header and footer slots, 1 for a report field, 2 for
     * a download prompt. Only the constructors set it.
     */
    public final int mode;
    public final boolean flag;
    public final Object listener;
    /**
     * The value slots hold different types per mode and are cast back in onClick. Each
     * constructor's slot order must therefore match the casts in its own branch, or the click
     * fails with a ClassCastException.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final ViewGroup container;
    public final Object fourthValue;
    public final Object fifthValue;

    /**
     * Mode 2. The TextView is removed from container before the download starts, and str, flag and
     * the listener are forwarded unchanged to ReportActions.startDownload.
     */
    public HeaderFooterClickListener(HostActivity hostActivity, ViewGroup container, TextView textView, ImageDownloadUtil.FileDownloadDataHolderForReport holder, ReportDownloadConfig config, String str, boolean flag, ReportDownloadListener listener) {
        this.mode = 2;
        this.firstValue = hostActivity;
        this.container = container;
        this.secondValue = textView;
        this.thirdValue = holder;
        this.fourthValue = config;
        this.fifthValue = str;
        this.flag = flag;
        this.listener = listener;
    }

    /**
     * Mode 1. When flag is true, a click opens a summary preview; when it is false, the field is
     * rendered into container and the text view passed as listener is hidden.
     */
    public HeaderFooterClickListener(boolean flag, FieldInfo fieldInfo, FormField2 formField2, ReportFieldViewBinder binder, ViewGroup container, XmlElementInfo xmlElementInfo, List list, ZCCustomTextView listener) {
        this.mode = 1;
        this.flag = flag;
        this.firstValue = fieldInfo;
        this.secondValue = formField2;
        this.thirdValue = binder;
        this.container = container;
        this.fourthValue = xmlElementInfo;
        this.fifthValue = list;
        this.listener = listener;
    }

    /**
     * Mode 0. container is the header-left slot, and the other five groups fill the remaining
     * slots in order: header center and right, then footer left, center and right. flag is passed
     * to DateFormats.newSettingsSheet.
     */
    public HeaderFooterClickListener(boolean flag, ViewGroup container, ViewGroup headerCenter, ViewGroup headerRight, ViewGroup footerLeft, ViewGroup footerCenter, ViewGroup footerRight, PrintPageSettingsFragment listener) {
        this.mode = 0;
        this.flag = flag;
        this.container = container;
        this.firstValue = headerCenter;
        this.secondValue = headerRight;
        this.thirdValue = footerLeft;
        this.fourthValue = footerCenter;
        this.fifthValue = footerRight;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        XmlElementInfo xmlElementInfo;
        LayoutTransition layoutTransition;
        switch (this.mode) {
            case 0:
                PrintPageSettingsFragment printPageSettingsFragment = (PrintPageSettingsFragment) this.listener;
                ViewGroup viewGroup = (ViewGroup) this.fifthValue;
                ViewGroup viewGroup2 = this.container;
                // A new sheet is built on every click, and its arguments always carry the screen
                // code 1005.
                ZCSecureBottomSheetDialogFragment zCSecureBottomSheetDialogFragmentA = DateFormats.newSettingsSheet(this.flag);
                Bundle bundle = new Bundle();
                bundle.putInt("screen", 1005);
                // The clicked view is compared with each slot in turn. For example, tapping the
                // footer-center group (fourthValue) gives isHeader false and the position center.
                // A view that matches none of the six leaves both keys out of the bundle.
                if (MediaUtils2.areEqual(view, viewGroup2)) {
                    bundle.putBoolean("isHeader", true);
                    bundle.putString("headerFooterPosition", "left");
                } else if (MediaUtils2.areEqual(view, (ViewGroup) this.firstValue)) {
                    bundle.putBoolean("isHeader", true);
                    bundle.putString("headerFooterPosition", "center");
                } else if (MediaUtils2.areEqual(view, (ViewGroup) this.secondValue)) {
                    bundle.putBoolean("isHeader", true);
                    bundle.putString("headerFooterPosition", "right");
                } else if (MediaUtils2.areEqual(view, (ViewGroup) this.thirdValue)) {
                    bundle.putBoolean("isHeader", false);
                    bundle.putString("headerFooterPosition", "left");
                } else if (MediaUtils2.areEqual(view, (ViewGroup) this.fourthValue)) {
                    bundle.putBoolean("isHeader", false);
                    bundle.putString("headerFooterPosition", "center");
                } else if (MediaUtils2.areEqual(view, viewGroup)) {
                    bundle.putBoolean("isHeader", false);
                    bundle.putString("headerFooterPosition", "right");
                }
                ExportListener exportListener = printPageSettingsFragment.pageDetails;
                // pageDetails is a late-set property. If the fragment has not set it yet, the
                // click ends with an exception instead of opening the sheet.
                if (exportListener == null) {
                    MediaUtils2.throwUninitializedProperty("pageDetails");
                    throw null;
                }
                Map mapK = exportListener.headerMap;
                // headerMap must be a non-null HashMap: getClass rejects null, and the cast
                // rejects any other Map type needed by putSerializable. The same rule holds for
                // footerMap below.
                mapK.getClass();
                bundle.putSerializable("headerMap", (HashMap) mapK);
                ExportListener exportListener2 = printPageSettingsFragment.pageDetails;
                if (exportListener2 == null) {
                    MediaUtils2.throwUninitializedProperty("pageDetails");
                    throw null;
                }
                Map mapL = exportListener2.footerMap;
                mapL.getClass();
                bundle.putSerializable("footerMap", (HashMap) mapL);
                zCSecureBottomSheetDialogFragmentA.setArguments(bundle);
                zCSecureBottomSheetDialogFragmentA.show(printPageSettingsFragment.getParentFragmentManager(), "headerFooterSettings");
                break;
            case 1:
                if (this.flag) {
                    // Builds a download holder from the field's record and form field, with no
                    // task, two null arguments and an empty position. It then sends that holder as
                    // an OPEN_SUMMARY_PREVIEW event through the binder's task queue.
                    ImageDownloadUtil.FileDownloadDataHolderForReport fileDownloadDataHolderForReportCreateReportHolderWithoutTask = ImageDownloadUtil.createReportHolderWithoutTask(((FieldInfo) this.firstValue).record, (FormField2) this.secondValue, null, null, ListDataPositionInfo.EMPTY);
                    SummaryPreviewEvent summaryPreviewEvent = new SummaryPreviewEvent(fileDownloadDataHolderForReportCreateReportHolderWithoutTask, true);
                    ((ReportFieldViewBinder) this.thirdValue).taskQueue.dispatch(EventType.OPEN_SUMMARY_PREVIEW, summaryPreviewEvent);
                } else {
                    // A fresh LayoutTransition is set on the container before rendering, so the
                    // views that renderFields adds are animated by it.
                    layoutTransition = new LayoutTransition();
                    ViewGroup viewGroup3 = this.container;
                    viewGroup3.setLayoutTransition(layoutTransition);
                    ReportFieldViewBinder reportFieldViewBinder = (ReportFieldViewBinder) this.thirdValue;
                    ViewGroup viewGroup4 = this.container;
                    xmlElementInfo = (XmlElementInfo) this.fourthValue;
                    FieldInfo fieldInfo = (FieldInfo) this.firstValue;
                    FormField2 formField2 = (FormField2) this.secondValue;
                    List list = (List) this.fifthValue;
                    // After rendering, the tapped text view is set to GONE (8), so it no longer
                    // takes up space or receives clicks.
                    reportFieldViewBinder.renderFields(viewGroup4, xmlElementInfo, fieldInfo, formField2, list, -1);
                    ((ZCCustomTextView) this.listener).setVisibility(8);
                }
                break;
            default:
                HostActivity hostActivity = (HostActivity) this.firstValue;
                TextView textView = (TextView) this.secondValue;
                ImageDownloadUtil.FileDownloadDataHolderForReport holder = (ImageDownloadUtil.FileDownloadDataHolderForReport) this.thirdValue;
                ReportDownloadConfig config = (ReportDownloadConfig) this.fourthValue;
                String str = (String) this.fifthValue;
                ReportDownloadListener downloadListener = (ReportDownloadListener) this.listener;
                // When offline, only the no-network toast is shown and the text view stays in
                // place, so the user can tap again later.
                if (!ZCBaseUtil.isOnlineMode(hostActivity)) {
                    ZCToast.makeTextWithSequence(hostActivity, hostActivity.getResources().getString(R.string.commonerror_nonetwork), 0).show();
                    break;
                } else {
                    // When online, the text view is removed before the download starts, so it
                    // cannot be tapped to start the same download a second time.
                    this.container.removeView(textView);
                    ReportActions.startDownload(hostActivity, holder, config, str, this.flag, downloadListener);
                    break;
                }
        }
    }
}
