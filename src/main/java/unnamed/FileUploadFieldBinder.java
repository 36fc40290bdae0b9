/*
 * Fills a prepared list layout with the values of a file field, one row per file name. Rows are
 * built once from an inflated item layout. Each row is kept as a child of an inner container, with
 * a MultiFileUploadItemHolder as its tag, and later binds hide all rows and then reuse them. Each
 * row shows a file-type label or, when FilePreviewUtil allows a preview, an image loaded through
 * Glide from a report-file request. Every row gets a click listener carrying its index, and a
 * separate message view offers to view all files when the list is cut short.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.FilePreviewUtil;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil;
import com.zoho.creator.ui.report.base.ZCViewUtil;
import com.zoho.creator.ui.report.listreport.MultiFileUploadItemHolder;
import com.zoho.creator.ui.report.listreport.R;

import java.util.ArrayList;
import java.util.Objects;

// Binds the values of a file upload field to a list layout: one item per file
// (with an image preview where the file can be previewed) and a "view all"
// message when not all files are shown.

public final class FileUploadFieldBinder {

    public final Context context;
    public final CalendarDataGuard reportContext;
    /**
     * Supplies the Glide request options applied to every preview image load.
     */
    public final MultiTargetAdapter requestOptionsProvider;

    public FileUploadFieldBinder(Context context, CalendarDataGuard reportContext, MultiTargetAdapter requestOptionsProvider) {
        this.context = context;
        this.reportContext = reportContext;
        this.requestOptionsProvider = requestOptionsProvider;
    }

    /** True for field types whose values are uploaded files. */
    public static boolean isFileUploadType(FormField3 formField) {
        // Any other field type falls through the switch and returns false.
        ZCFieldType fieldType = formField.type;
        switch (fieldType) {
            case AUDIO:
            case VIDEO:
            case FILE_UPLOAD:
            case FILE_UPLOAD_MULTI_FILE:
                return true;
        }
        return false;
    }

    /**
     * Shows the file values of a field in the given layout. Unless showAll is set, at most
     * maxVisible files are shown and a message offers to view all of them.
     */
    public final void bindFileUploadField(FieldInfo fieldInfo, FormField2 formField, ArrayList values,
                                             int maxVisible, LinearLayout layout, boolean showAll) {
        // The layout must hold the row container as child 0 and the message view as child 1; other
        // child types make these casts throw ClassCastException.
        View firstChild = layout.getChildAt(0);
        LinearLayout container = (LinearLayout) firstChild;
        View secondChild = layout.getChildAt(1);
        ZCCustomTextView messageView = (ZCCustomTextView) secondChild;

        // Hides every row from an earlier bind first, so a shorter list leaves no stale rows
        // visible; rows become visible again only as they are filled below.
        int childCount = container.getChildCount();
        int index = 0;
        while (index < childCount) {
            container.getChildAt(index).setVisibility(View.GONE);
            index += 1;
        }
        messageView.setVisibility(View.GONE);

        // With no values the method ends here, leaving all rows and the message hidden.
        if (!values.isEmpty()) {
            // Example: 5 values, maxVisible 3 and showAll false give 3 rows plus a message built
            // with the count "5"; with showAll true all 5 rows are shown and no message appears.
            int visibleCount = values.size();
            if (visibleCount > maxVisible && !showAll) {
                visibleCount = maxVisible;
            }
            Context context = this.context;
            if (!showAll && values.size() > maxVisible) {
                String countLabel = String.valueOf(values.size());
                messageView.setText(context.getResources().getString(
                        R.string.recordsummary_file_upload_view_all_message, countLabel));
                messageView.setVisibility(View.VISIBLE);
                messageView.setOnClickListener(new ClickActionListener4(fieldInfo, formField, values, this, 23));
            }
            int index2 = 0;
            while (index2 < visibleCount) {
                String entry = (String) values.get(index2);
                StringTriple triple = FormUtils.resolveFileName(formField, entry);
                MultiFileUploadItemHolder holder;
                // Reuses the row already at this index; its tag is the holder stored when that row
                // was created in the branch below.
                if (index2 < container.getChildCount()) {
                    Object tag = container.getChildAt(index2).getTag();
                    holder = (MultiFileUploadItemHolder) tag;
                } else {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View resolvedView = inflater.inflate(
                            R.layout.multi_file_upload_field_single_item_layout, container, false);
                    // A new row is styled only once, here: a rounded clip for the preview, a
                    // themed ripple background, themed text colors, and a box with a 4 corner
                    // radius and a 1 dp border behind the file-type label.
                    holder = new MultiFileUploadItemHolder(Objects.requireNonNull(resolvedView));
                    View imageView = holder.fileImageView;
                    imageView.setClipToOutline(true);
                    Context itemContext = holder.context;
                    imageView.setOutlineProvider(new RoundedOutlineProvider(itemContext, 0));
                    resolvedView.setBackground(
                            ZCBaseUtil.createThemedRipple(itemContext, resolvedView.getBackground()));

                    ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                    int textColor = ZCBaseUtilKt.getThemeTextColor(itemContext);
                    holder.fileIconText.setTextColor(textColor);

                    GradientDrawable boxDrawable = new GradientDrawable();
                    boxDrawable.setColor(itemContext.getColor(
                            R.color.table_report_multi_file_upload_single_file_box_bg_color));
                    boxDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(itemContext, 4));
                    boxDrawable.setStroke(ZCBaseUtil.dpToPxInt(itemContext, 1),
                            itemContext.getColor(R.color.table_report_multi_file_upload_single_file_box_border_color));
                    holder.fileIconLayout.setBackground(boxDrawable);

                    int valueColor = itemContext.getColor(R.color.table_report_record_value_default_textcolor);
                    holder.fileNameText.setTextColor(valueColor);
                    resolvedView.setTag(holder);

                    // Both dimensions wrap content (-2); rows after the first get a 9.5 dp top
                    // margin, so the first row sits flush with the container top.
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(-2, -2);
                    if (index2 > 0) {
                        params.setMargins(0, ZCBaseUtil.dpToPx(9.5f, context), 0, 0);
                    }
                    container.addView(resolvedView, params);
                }

                ZCCustomTextView fileIconText = holder.fileIconText;
                ImageView fileImageView = holder.fileImageView;
                View itemView = holder.itemView;
                itemView.setVisibility(View.VISIBLE);
                // The resolved name's third part picks the file-type label text, and its second
                // part is shown as the file name.
                String label = ZCViewUtil.getFileTypeIconSummaryForMultiFileUpload(triple.third, context);
                fileIconText.setText(label);
                holder.fileNameText.setText(triple.second);
                // A previewable file shows the image view and hides the type label, and a
                // non-previewable one does the reverse, so a reused row never keeps the other
                // mode's view.
                if (FilePreviewUtil.canPreview(formField.getField().type, entry, false)) {
                    fileImageView.setVisibility(View.VISIBLE);
                    fileIconText.setVisibility(View.GONE);
                    ImageRequestOptions options = this.requestOptionsProvider.getRequestOptions();
                    // The report-file request and the path joined from the field key and entry go
                    // to createGlideUrl, and Glide loads the result into the row's image view.
                    String fileKey = ReportCreatorFileUtil.getValueForKey(formField, entry);
                    HttpRequest request = ImageDownloadUtil.fetchReportFile(
                            fieldInfo.linkName, formField, null, null, entry, null, true, fileKey, true);
                    String filePath = StorageUtil.joinNames(formField.getField().key, entry);
                    ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
                    ZCBaseUtilKt.getGlideRequestManager(context)
                            .load(ZCBaseUtilKt.createGlideUrl(request, filePath))
                            .apply(options).into(fileImageView).getClass();
                } else {
                    fileImageView.setVisibility(View.GONE);
                    fileIconText.setVisibility(View.VISIBLE);
                }
                // Set on every bind so a reused row reports its current index, not the one it had
                // when created.
                itemView.setOnClickListener(
                        new DispatchingClickListener(fieldInfo, formField, index2, this, 4));
                index2 += 1;
            }
        }
    }
}
