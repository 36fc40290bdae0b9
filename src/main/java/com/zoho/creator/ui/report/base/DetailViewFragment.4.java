/*
 * Builds the rows of a record's detail table, one field per call of insertRowIntoTable. Each call
 * finds the record value for a position, either by matching a report cell's link name or, when
 * printing, by taking the value at that index. It appends a row to the shared table with a label
 * cell on the left and a value cell on the right. The value cell is chosen by field type: a media
 * view, an HTML WebView for subform and lookup entries or HTML formulas, or plain text. The fields
 * zcRecValues, table, tableWidth, scale, zcReport and zcRecord must be set before any row is
 * inserted.
 */
package com.zoho.creator.ui.report.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCCell;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.ZCRecordValue;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.utils.ZCOfflineUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.DialogActivity;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment showing one record's fields as label and value rows; it also acts as task invoker,
 * click and long-click listener, and bottom summary observer.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class DetailViewFragment extends ZCFragment implements ZCTaskInvoker, View.OnClickListener,
        View.OnLongClickListener, RelatedViewDownloaderTask.BottomSummaryViewObserver {

    // Record whose ID goes into rewritten image URLs, media views and the extras of the subform
    // summary screen.
    private ZCRecord zcRecord = null;
    private ZCBaseActivity mActivity;
    private TableLayout table;
    private Context context;
    // Width in pixels that the row cells are sized against: the label gets a third and each
    // WebView gets two thirds.
    private float tableWidth;
    private Intent intent;
    private ZCCustomTextView noFieldsTextView;
    // Only imgRecValues is initialised here, so zcRecValues stays null until assigned elsewhere.
    // imgRecValues gathers every photo, signature or video value that gets a row.
    private List<ZCRecordValue> zcRecValues, imgRecValues = new ArrayList<ZCRecordValue>();
    // When true, position i indexes zcRecValues directly instead of being resolved through the
    // report cells.
    private boolean isFromPrint;
    private LinearLayout summarylayout, customlayout;
    // Multiplier applied to every size in this code. For example, with scale 2 the 28-unit minimum
    // row height becomes 56 pixels.
    float scale;
    String displayValue;

    // When true, bare image file names inside subform HTML are kept as they are rather than turned
    // into download URLs.
    private boolean offline;
    private ZCReport zcReport;
    // Fragment passed to ZCViewUtil when building the view for an audio field.
    private ZCFragment frag;

    // Adds the row for position i to the table, or hides the table when no values exist. params
    // lays out the value cell, orginalLeftDrawable and orginalStyleDrawable are optional
    // backgrounds for the label and value cells, and cells supplies link and display names outside
    // print mode.
    private void insertRowIntoTable(ViewGroup.LayoutParams params, Drawable orginalLeftDrawable,
            Drawable orginalStyleDrawable, int i, List<ZCCell> cells) {
        ZCField field = null;
        ZCRecordValue zcRecValue = null;
        String displayName = "";
        int index = -1;
        if (!isFromPrint) {
            ZCCell cell = cells.get(i);
            // Linear search in which the first value whose field name equals the cell's link name
            // wins. If nothing matches, zcRecValue is left holding the last value tried while
            // field stays null, so no row is added.
            for (int k = 0; k < zcRecValues.size(); k++) {
                zcRecValue = zcRecValues.get(k);
                if (zcRecValue.getField().getFieldName().equals(cell.getLinkName())) {
                    field = zcRecValue.getField();
                    index = k;
                    displayName = cell.getDisplayName();
                    break;
                }
            }
        } else {
            // In print mode i must be a valid index into zcRecValues; otherwise get throws.
            zcRecValue = zcRecValues.get(i);
            field = zcRecValue.getField();
            index = i;
            displayName = zcRecValue.getField().getDisplayName();
        }
        // zcRecValue can only be null here when zcRecValues is empty and print mode is off. Every
        // layout is then hidden and the no-fields text is shown instead.
        if (zcRecValue == null) {
            summarylayout.setVisibility(View.GONE);
            table.setVisibility(View.GONE);
            customlayout.setVisibility(View.GONE);
            noFieldsTextView.setVisibility(View.VISIBLE);
        }
        if (field != null && zcRecValue != null) {
            // The check i == 0 limits the skip to the first position, so an ID field anywhere else
            // still gets a row.
            if (zcReport != null && zcReport.isGlobalSearchResultView() && i == 0
                    && field.getFieldName().equals("ID")) {
                // In global search results the ID field at index zero is not shown.
            } else {
                TableRow row = new TableRow(mActivity);
                // Draw the small line in each cell of the tabular summary

                LayerDrawable divider = (LayerDrawable) context.getResources()
                        .getDrawable(R.drawable.dividerfortable);
                // mutate gives this drawable its own state, so painting its divider layer white
                // does not change other drawables loaded from the same resource.
                divider.mutate();
                GradientDrawable item = (GradientDrawable) divider.findDrawableByLayerId(R.id.table_divider);
                item.setColor(Color.parseColor("#FFFFFF"));

                // The divider is rebuilt and set on the table on every call, not just once.
                table.setDividerDrawable(divider);

                row.setMinimumHeight((int) (28 * scale));
                final ZCCustomTextView entryLeft = new ZCCustomTextView(
                        mActivity, null);
                entryLeft.setTextColor(getResources().getColor(
                        R.color.rec_summary_lft_col_txt_color_like_crm));
                entryLeft.setTextStyle(ZCCustomTextStyle.NORMAL);
                entryLeft.setGravity(Gravity.CENTER_VERTICAL);
                // The label takes a third of the table width and the full row height. For example,
                // a tableWidth of 900 gives a 300-pixel label.
                entryLeft.setLayoutParams(new TableRow.LayoutParams(
                        (int) (this.tableWidth / 3), ViewGroup.LayoutParams.MATCH_PARENT));

                // Whichever background is used, the caller's layered drawable or the reg_lft
                // resource, its item_for_divider layer is painted white after mutate so the label
                // background gets its own drawable state.
                if (orginalLeftDrawable != null) {

                    LayerDrawable leftlayer = (LayerDrawable) orginalLeftDrawable;
                    leftlayer.mutate();
                    GradientDrawable gradient = (GradientDrawable) leftlayer
                            .findDrawableByLayerId(R.id.item_for_divider);
                    gradient.setColor(Color.parseColor("#FFFFFF"));
                    entryLeft.setBackgroundDrawable(leftlayer);
                } else {
                    LayerDrawable leftlayer = (LayerDrawable) context
                            .getResources().getDrawable(R.drawable.reg_lft);
                    leftlayer.mutate();
                    GradientDrawable gradient = (GradientDrawable) leftlayer
                            .findDrawableByLayerId(R.id.item_for_divider);

                    gradient.setColor(Color.parseColor("#FFFFFF"));
                    entryLeft.setBackgroundDrawable(leftlayer);
                }

                if (zcRecValue.getDisplayValue() != null) {
                    String url = zcRecValue.getDisplayValue();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        String fileType = mimeType.split("\\/")[0];
                    }
                }

                ZCFieldType fieldType = field.getType();
                // The label goes through createView with the flag true; the plain-text value at
                // the end of this method uses the same helper with false.
                createView(row, entryLeft, displayName, fieldType, true, field, index);

                // A photo, signature or video field takes the media branch unless the activity was
                // opened with FROM equal to FORM. In that case it is shown as media only if the
                // value also has a file value; otherwise it falls through to the later branches.
                if (((mActivity.getIntent().getStringExtra("FROM") != null
                        && mActivity.getIntent().getExtras().getString("FROM",
                                "").equals("FORM") && zcRecValue
                        .getFileValue() != null)
                        || (mActivity.getIntent().getStringExtra("FROM") == null)
                        || (!mActivity.getIntent().getExtras().getString("FROM",
                                "").equals("FORM")))
                        && field.getType() != null
                        && (ZCFieldType.isPhotoField(field.getType())
                                || field.getType().equals(
                                        ZCFieldType.SIGNATURE) || field
                                .getType().equals(ZCFieldType.VIDEO))) {
                    final LinearLayout imageLayout = new LinearLayout(
                            mActivity);
                    imageLayout.setLayoutParams(params);
                    setBgColor(imageLayout, zcRecValue,
                            orginalStyleDrawable);

                    // Every media value that gets a row is remembered here.
                    imgRecValues.add(zcRecValue);

                    // This solid colour is the fallback; when a style drawable is supplied it
                    // replaces the colour as the background.
                    imageLayout
                            .setBackgroundColor(getResources()
                                    .getColor(
                                            R.color.rec_summary_rgt_col_bg_color));
                    if (orginalStyleDrawable != null) {
                        imageLayout
                                .setBackgroundDrawable(orginalStyleDrawable);
                    }

                    // The flag tells createImageView whether the field is a signature, as opposed
                    // to a photo or video.
                    createImageView(row, imageLayout, emptyCheck(zcRecValue
                            .getDisplayValue()), field.getType().equals(
                            ZCFieldType.SIGNATURE), zcRecValue);
                } else if (field.getType() != null
                        && field.getType().equals(ZCFieldType.AUDIO)) {
                    // The audio view is built by ZCViewUtil from the record value and record ID,
                    // then padded 10, 7, 15 and 7 units, each scaled.
                    LinearLayout layout = (LinearLayout) ZCViewUtil
                            .getViewForMediaField(mActivity, frag, this,
                                    zcRecValue, null, zcRecord.getRecordId());
                    layout.setPadding((int) (10 * scale),
                            (int) (7 * scale), (int) (15 * scale),
                            (int) (7 * scale));
                    layout.setGravity(Gravity.CENTER);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    setBgColor(layout, zcRecValue, orginalStyleDrawable);

                    if (orginalStyleDrawable != null) {
                        // setBackground only exists from Jelly Bean on, so older releases use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            layout.setBackgroundDrawable(orginalStyleDrawable);
                        } else {
                            layout.setBackground(orginalStyleDrawable);
                        }
                    } else {
                        layout.setBackgroundResource(R.color.rec_summary_rgt_col_bg_color);
                    }
                    layout.setLayoutParams(params);
                    row.addView(layout);

                } else if ((zcRecValue.getField().getType() != null && ZCFieldType.SUB_FORM
                        .equals(zcRecValue.getField().getType()))
                        || zcRecValue.getField().isLookup()) {
                    // Subform and lookup values are shown as one HTML page. Each entry maps a
                    // record ID key to its HTML text, in insertion order.
                    ZCField currentField = zcRecValue.getField();
                    LinkedHashMap<String, String> subformValueEntries = zcRecValue
                            .getSubformEntriesKeyValueList();

                    // The @font-face rule points at the app's normal font asset so WebView text
                    // matches the native label font.
                    String head = "<head><style>@font-face {font-family: 'normal';src: url('file:///android_asset/"
                            + ZCViewUtil.getTypefaceManager().getAssetsPath(
                                    ZCCustomTextStyle.NORMAL)
                            + "');}body {font-family: 'normal';}</style></head>";

                    String summary = "<html>" + head
                            + "<body style=\"font-family: normal\">";

                    // One-based position of the entry; the JavaScript bridge below turns it back
                    // into a key with get(n - 1).
                    int indexCount = 1;
                    for (Map.Entry<String, String> subformvalue : subformValueEntries
                            .entrySet()) {
                        String eachSubformValue = subformvalue.getValue();
                        String recId = subformvalue.getKey();
                        if (eachSubformValue.contains("<img src = \"")
                                || eachSubformValue
                                        .contains("<img src=\"")) {

                            // Both spellings are unified to the spaced form, so one 12-character
                            // marker serves the whole scan; the + 12 below skips exactly that
                            // marker.
                            eachSubformValue = eachSubformValue.replaceAll(
                                    "<img src=\"", "<img src = \"");
                            int previousSrcStringLength = 0;
                            int currentSrcStringLength = 0;
                            // Each pass looks for the next marker starting from
                            // previousSrcStringLength and takes the src value up to the next
                            // double quote.
                            while (true) {
                                String srcString = eachSubformValue
                                        .substring(previousSrcStringLength);
                                if (srcString.contains("<img src = \"")) {

                                    int initialOffsetSrc = srcString
                                            .indexOf("<img src = \"") + 12;
                                    int lastOffsetSrc = srcString.indexOf(
                                            "\"", initialOffsetSrc);
                                    String srcValue = srcString.substring(
                                            initialOffsetSrc, lastOffsetSrc);
                                    // length of the original src value
                                    int srcLength = srcValue.length();
                                    // For a path or a URL on the creator server, the domain prefix
                                    // is removed and a download query is built. Example:
                                    // "/x/photo_field/image/a.jpg" splits into five parts, giving
                                    // "a.jpg&zcDownloadType=image&fieldLinkName=photo_field&recLinkID="
                                    // followed by the record ID.
                                    if (srcValue.startsWith("/")
                                            || srcValue
                                                    .startsWith(ZCBaseUtil
                                                            .getCreatorServerDomainWithPrefix())) {
                                        if (srcValue
                                                .startsWith(ZCBaseUtil
                                                        .getCreatorServerDomainWithPrefix())) {
                                            srcValue = srcValue
                                                    .substring(ZCBaseUtil
                                                            .getCreatorServerDomainWithPrefix()
                                                            .length());
                                        }
                                        srcValue = srcValue.split("/")[srcValue
                                                .split("/").length - 1]
                                                + "&zcDownloadType=image&fieldLinkName="
                                                + srcValue
                                                        .split("/")[srcValue
                                                        .split("/").length - 3]
                                                + "&recLinkID="
                                                + zcRecord.getRecordId();
                                        // The query is turned into a full file download URL for
                                        // the report's owner, app and component.
                                        srcValue = ZOHOCreator
                                                .getFileDownloadURL(
                                                        srcValue,
                                                        zcReport.getAppOwner(),
                                                        zcReport.getAppLinkName(),
                                                        zcReport.getComponentLinkName(),
                                                        true, null,
                                                        null, null);

                                        // String.replace rewrites every occurrence of the old src
                                        // text plus its closing quote, so identical sources in one
                                        // entry are all changed. Each one also gets a fixed 100 by
                                        // 100 size.
                                        eachSubformValue = eachSubformValue
                                                .replace(
                                                        srcString.substring(
                                                                initialOffsetSrc,
                                                                lastOffsetSrc)
                                                                + "\"",
                                                        srcValue
                                                                + "\" height=\"100\" width=\"100\"");
                                    } else if (srcValue
                                            .startsWith("https://")
                                            || srcValue
                                                    .startsWith("http://")
                                            || srcValue.contains("/")
                                            || zcReport == null || offline) {
                                        eachSubformValue = eachSubformValue
                                                .replace(srcValue + "\"",
                                                        srcValue
                                                                + "\" height=\"100\" width=\"100\"");
                                    } else {
                                        // A bare file name with no slash is passed straight to the
                                        // download URL builder.
                                        srcValue = ZOHOCreator
                                                .getFileDownloadURL(
                                                        srcValue,
                                                        zcReport.getAppOwner(),
                                                        zcReport.getAppLinkName(),
                                                        zcReport.getComponentLinkName(),
                                                        true, null,
                                                        null, null);
                                        eachSubformValue = eachSubformValue
                                                .replace(
                                                        srcString.substring(
                                                                initialOffsetSrc,
                                                                lastOffsetSrc)
                                                                + "\"",
                                                        srcValue
                                                                + "\" height=\"100\" width=\"100\"");
                                    }

                                    // The next scan starts just past the marker found on this
                                    // pass, so it reaches the following img tag.
                                    currentSrcStringLength = previousSrcStringLength
                                            + initialOffsetSrc;
                                    if (currentSrcStringLength == previousSrcStringLength) {
                                        break;
                                    }
                                    previousSrcStringLength = currentSrcStringLength;
                                } else {
                                    break;
                                }
                            }
                        }

                        // Linked subform or lookup entries become links that call the bridge
                        // registered below as Component, passing the entry's one-based position.
                        // They stay plain text while the report shows its offline view.
                        if (zcRecValue.getField().isLinkedSubform()
                                || zcRecValue.getField().isLinkedLookup()) {
                            if (!zcReport.isShowingOfflineView()) {
                                eachSubformValue = "<a href=\"#\" style=\"color:#0063FF\" onclick=\"Component.openSubformSummary("
                                        + indexCount
                                        + ")\">"
                                        + eachSubformValue
                                        + "</a>";
                            }

                        }

                        // Entries are separated by two line breaks, with none after the last.
                        if (!(indexCount == subformValueEntries.size())) {
                            eachSubformValue = eachSubformValue
                                    + "<br><br>";
                        }
                        summary = summary + eachSubformValue;
                        indexCount++;
                    }

                    summary = summary + "</body></html>";
                    LinearLayout layout = new LinearLayout(mActivity);
                    layout.setLayoutParams(params);
                    final WebView wv = new WebView(mActivity);
                    TableRow.LayoutParams parms = new TableRow.LayoutParams(
                            (int) ((this.tableWidth * 2) / 3),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // isNoSubformValues stays true only while every value is empty; the first
                    // non-empty value makes it false for good. For example, values "" and "x" give
                    // false, and an empty map gives true.
                    final List<String> list = new ArrayList<String>(
                            subformValueEntries.values());
                    boolean isNoSubformValues = true;
                    for (int subformValueIndex = 0; subformValueIndex < subformValueEntries
                            .size(); subformValueIndex++) {
                        if (isNoSubformValues
                                && (list.get(subformValueIndex).equals("") || list
                                        .get(subformValueIndex).isEmpty())) {
                            isNoSubformValues = true;
                        } else {
                            isNoSubformValues = false;
                        }
                    }

                    // Both branches give the WebView two thirds of the table width, for example
                    // 600 of 900. Only a WebView with content gets the one-pixel scrollbar on
                    // Jelly Bean and later.
                    if (isNoSubformValues == false) {
                        wv.setLayoutParams(parms);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            wv.setScrollBarSize(1);
                        }
                    } else {
                        entryLeft.measure(0, 0);
                        wv.setLayoutParams(new TableRow.LayoutParams(
                                (int) ((this.tableWidth * 2) / 3),
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    wv.setBackgroundColor(getResources().getColor(
                            R.color.rec_summary_rgt_col_bg_color));
                    LinearLayout htmlviewlay = new LinearLayout(mActivity);
                    htmlviewlay.setLayoutParams(params);
                    htmlviewlay.setBackgroundColor(Color.WHITE);
                    htmlviewlay.setGravity(Gravity.CENTER_VERTICAL);
                    final ZCField subFormField = currentField;
                    final LinkedHashMap<String, String> subformEntries = subformValueEntries;
                    // A default font size of 15 is applied to the subform HTML.
                    wv.getSettings().setDefaultFontSize(15);
                    final LinearLayout subformLayout = htmlviewlay;

                    // The wrapper keeps the same 28-unit minimum height as the row and a 3-unit
                    // left padding.
                    htmlviewlay.setMinimumHeight((int) (28 * scale));
                    htmlviewlay.setPadding((int) (3 * scale),
                            (int) (0 * scale), (int) (0 * scale),
                            (int) (0 * scale));

                    if (orginalStyleDrawable != null) {
                        subformLayout
                                .setBackgroundDrawable(orginalStyleDrawable);
                    }
                    // JavaScript must be on for the anchors' onclick calls to reach the bridge.
                    wv.getSettings().setJavaScriptEnabled(true);
                    // Local bridge class; it reads the final copies of the field and entries
                    // captured above.
                    class JavaScriptInterface {
                        JavaScriptInterface(Context c) {

                        }

                        /**
                         * From API 17 on, only methods with this annotation can be called from
                         * page script.
                         */
                        @JavascriptInterface
                        public void openSubformSummary(int currentIndexCount)
                                throws ZCException {
                            // The key list keeps the map's insertion order, so position n maps to
                            // the nth entry's record ID.
                            List<String> keyList = new ArrayList<String>(
                                    subformEntries.keySet());
                            // Opens a record list screen for the tapped entry, passing the linked
                            // view's app and link names, the subform flags, and the base view and
                            // record it came from.
                            Intent i = new Intent(getContext(),
                                    DetailViewListActivity.class);
                            i.putExtra("SUBFORM_REC_ID", keyList
                                    .get(currentIndexCount - 1));
                            i.putExtra("LINKED_VIEW_APP_LINKNAME",
                                    subFormField.getSubformAppLinkName());
                            i.putExtra("LINKED_VIEW_LINK_NAME",
                                    subFormField.getSubformViewLinkName());
                            i.putExtra("LINK_SUB_VIEW_COMPONENT_ID",
                                    subFormField.getLinkSubViewCompId());
                            i.putExtra("IS_LINKED_SUBFORM",
                                    subFormField.isLinkedSubform());
                            i.putExtra("IS_INLINE_SUBFORM",
                                    subFormField.isInlineSubform());
                            i.putExtra("LINKED_BASE_VIEW_LINK_NAME",
                                    subFormField
                                            .getLinkedBaseViewLinkName());
                            i.putExtra("IS_SUBFORM_RECORD_SUMMAR", true);
                            i.putExtra("BASE_SUBFORM_FIELD_LINK_NAME",
                                    subFormField.getFieldName());
                            i.putExtra("BASE_SUBFORM_FIELD_LINK_NAME",
                                    subFormField.getFieldName());
                            i.putExtra("BASE_VIEW_LINK_NAME",
                                    zcReport.getComponentLinkName());
                            i.putExtra("BASE_VIEW_APP_LINK_NAME",
                                    zcReport.getAppLinkName());
                            i.putExtra("BASEFORM_REC_ID",
                                    zcRecord.getRecordId());
                            startActivity(i);
                        }
                    }
                    wv.addJavascriptInterface(new JavaScriptInterface(
                            mActivity), "Component");
                    // With a null base URL, images load only through the absolute URLs produced by
                    // the rewriting above.
                    wv.loadDataWithBaseURL(null, summary, "text/html",
                            "utf-8", null);

                    try {
                        // Under OAuth, or in a portal with a signed-in user, the WebView gets a
                        // client from ZCBaseUtilKt that intercepts its requests for the report's
                        // app.
                        if (ZOHOCreator.INSTANCE.getOAuthImplementationEnabled()
                                || ((ZOHOCreator.getPortalID() != 0 && ZOHOCreator
                                        .getZohoUser(true) != null))) {
                            wv.setWebViewClient(ZCBaseUtilKt.INSTANCE.getCustomWebViewClientToInterceptRequest(
                                    zcReport.getZCApp(), true));
                        }
                    } catch (ZCException e) {
                        // On failure the page still loads, just without the custom client.
                        e.printStackTrace();
                    }

                    htmlviewlay.addView(wv);

                    row.addView(htmlviewlay);

                } else if ((zcRecValue.getField().getType() != null && ZCFieldType.FORMULA
                        .equals(zcRecValue.getField().getType()) && "html"
                        .equals(zcRecValue.getField()
                                .getFormulaDisplayType()))) {
                    LinearLayout layoutFormula = new LinearLayout(mActivity);
                    layoutFormula.setLayoutParams(params);
                    String htmlValue = zcRecValue.getDisplayValue();
                    WebView wv = new WebView(mActivity);
                    wv.setLayoutParams(new TableRow.LayoutParams(
                            (int) ((this.tableWidth * 2) / 3),
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    wv.getSettings().setDefaultFontSize(15);

                    wv.setBackgroundColor(getResources().getColor(
                            R.color.rec_summary_rgt_col_bg_color));
                    // A supplied style drawable replaces the plain background colour of the
                    // WebView.
                    if (orginalStyleDrawable != null) {
                        wv.setBackgroundDrawable(orginalStyleDrawable);
                    }
                    wv.getSettings().setJavaScriptEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        wv.setScrollBarSize(1);
                    }
                    wv.loadDataWithBaseURL(null, htmlValue, "text/html", "utf-8", null);
                    layoutFormula.setGravity(Gravity.CENTER_VERTICAL);
                    layoutFormula.addView(wv);
                    row.addView(layoutFormula);
                } else {
                    // Every other field type becomes a text cell. The final copy lets the click
                    // listener below reach the value.
                    final ZCRecordValue recordValue = zcRecValue;
                    String value = zcRecValue.getDisplayValue();

                    final ZCCustomTextView entryrght = new ZCCustomTextView(
                            mActivity, null);
                    entryrght.setLayoutParams(params);
                    entryrght.setTextStyle(ZCCustomTextStyle.NORMAL);

                    if (field.getType() != null
                            && field.getType().equals(
                                    ZCFieldType.MULTI_LINE)) {
                        // Multi-line fields may wrap onto several lines.
                        entryrght.setSingleLine(false);
                    } else if (field.getType() != null
                            && field.getType().equals(ZCFieldType.CURRENCY)) {
                        // Currency values get their symbol and a space, so "$" and "12.50" become
                        // "$ 12.50". Nothing is added when either the symbol or the value is null
                        // or empty.
                        String currencySymnol = field.getCurrencySymbol();
                        if (currencySymnol != null
                                && !currencySymnol.isEmpty() && value != null
                                && !value.isEmpty()) {
                            value = currencySymnol + " " + value;
                        }
                    }

                    int defaultBgColor = zcRecValue.getBgColor();
                    
                    // For a stored offline report, date and date-time values are converted from
                    // stored numbers using the date format and time zone saved with that
                    // downloaded report, found by the current component's offline table name.
                    if(mActivity.getIntent().getBooleanExtra("STORED_VIEW", false)){
                        HashMap<String, String> dateNTimeDetails = ZOHOCreator.INSTANCE.getRecordDBHelper().getDownloadedReportDetails(ZOHOCreator.INSTANCE.getCurrentComponent().getOfflineStoredTableName());
                        String dateFormat = dateNTimeDetails.get("DATE_FORMAT");
                        String timeZone = dateNTimeDetails.get("TIME_ZONE");
                        if(field.getType() != null && field.getType().equals(ZCFieldType.DATE)){
                            value = ZCOfflineUtil.INSTANCE.convertLongtoDateString(value, dateFormat, timeZone);
                        } else if(field.getType() != null && field.getType().equals(ZCFieldType.DATE_TIME)){
                            value = ZCOfflineUtil.INSTANCE.convertLongTimetoDateTimeString(value, dateFormat, timeZone);
                        }
                    }

                    // parseColor of a fully transparent colour is 0, so a value with no background
                    // colour is treated as white.
                    if (defaultBgColor == Color.parseColor("#00000000")) {
                        defaultBgColor = Color.parseColor("#ffffff");
                    }
                    // When a style drawable is supplied, it becomes the text cell's background.
                    if (orginalStyleDrawable != null) {
                        float[] mat = new float[] { 0, 0, 0, 0, (defaultBgColor & 0x00ff0000) / 0xffff,
                                0, 0, 0, 0, (defaultBgColor & 0xff00) / 0xff,
                                0, 0, 0, 0, defaultBgColor & 0xff,
                                0, 0, 0, 1, 0 };
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                                mat);
                        entryrght.setBackgroundDrawable(orginalStyleDrawable);
                    }

                    if (recordValue.getField().getType() != null
                            && ZCFieldType.EXTERNAL_FIELD
                                    .equals(recordValue.getField().getType())) {
                        // Tapping an external field stores the record value as the shared user
                        // object "choiceValue" before DialogActivity starts, so the dialog can
                        // read it.
                        entryrght.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(),
                                        DialogActivity.class);
                                intent.putExtra("ISFROMRECORDSUMMARY", true);
                                ZCBaseUtil.setUserObject("choiceValue",
                                        recordValue);
                                startActivity(intent);

                            }
                        });
                    }
                    // The value text goes through emptyCheck before createView adds it to the row.
                    createView(row, entryrght, emptyCheck(value),
                            field.getType(), false, field, index);
                }

                // Each row is tagged with its field name and appended, so rows appear in the order
                // of the calls.
                row.setTag(field.getFieldName());
                table.addView(row);
            }

        }
    }

}
