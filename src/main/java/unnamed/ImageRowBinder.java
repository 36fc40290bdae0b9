/*
 * Builds and fills rows of image thumbnails for a list-style record view. getOrCreateRow creates,
 * for an index, a vertical wrapper holding a horizontal image row and a hidden "view all" label,
 * or reuses the container's existing child at that index. bindImages then clears that row and
 * shows at most two images unless viewAll is set. It fetches each file through ImageDownloadUtil,
 * loads it with Glide into a bordered ImageView, and reveals the label when the total reported by
 * size exceeds two. Request options for signatures and barcodes are cached on the
 * TableRecordViewBuilder held by the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestBuilder;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.fileutil.ReportCreatorFileUtil;
import com.zoho.creator.ui.report.listreport.R;
import com.zoho.creator.ui.report.listreport.TableRecordViewBuilder;

import java.util.List;

public final class ImageRowBinder {
    public final Context context;
    public final CalendarDataGuard callbacks;
    public final MultiTargetAdapter holder;

    public ImageRowBinder(Context context, ReportRecordsLoader viewProvider, CalendarDataGuard callbacks, MultiTargetAdapter holder) {
        this.context = context;
        this.callbacks = callbacks;
        this.holder = holder;
    }

    /**
     * Rows are only ever appended, so indexes should arrive in order. With three children, index 1
     * returns the existing child cast to LinearLayout, while index 5 appends a new row at position
     * 3, not 5.
     */
    public final LinearLayout getOrCreateRow(FormField3 field, LinearLayout container, int index) {
        if (index >= container.getChildCount()) {
            LinearLayout view = new LinearLayout(this.context);
            view.setBaselineAligned(false);
            view.setOrientation(0);
            FieldType3 fieldType = field.type;
            // Every field type except barcode gets a minimum image-row height of 64dp.
            if (fieldType != FieldType3.BARCODE) {
                if (view.getMinimumHeight() < ZCBaseUtil.dpToPxInt(this.context, 64)) {
                    view.setMinimumHeight(ZCBaseUtil.dpToPxInt(this.context, 64));
                }
            }
            ZCCustomTextView textView = new ZCCustomTextView(this.context, null);
            // The label has 14sp text, sits 16dp below the image row, starts gone, and gets the
            // theme text colour with a ripple over its existing background.
            textView.setTextSize(2, 14.0f);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
            params.topMargin = ZCBaseUtil.dpToPxInt(this.context, 16);
            textView.setLayoutParams(params);
            textView.setVisibility(8);
            textView.setTextColor(ZCBaseUtilKt.getThemeTextColor(this.context));
            textView.setBackground(ZCBaseUtil.createThemedRipple(this.context, textView.getBackground()));
            LinearLayout linearLayout = new LinearLayout(this.context);
            linearLayout.setOrientation(1);
            // Child order matters: bindImages reads child 0 as the image row and child 1 as the
            // label.
            linearLayout.addView(view);
            linearLayout.addView(textView);
            // Every wrapper after the first is full width with a 15dp top margin; the first keeps
            // default layout params.
            if (index > 0) {
                ViewGroup.MarginLayoutParams wrapper = new ViewGroup.MarginLayoutParams(-1, -2);
                wrapper.topMargin = ZCBaseUtil.dpToPxInt(this.context, 15);
                linearLayout.setLayoutParams(wrapper);
            }
            container.addView(linearLayout);
            return linearLayout;
        }
        View childAt = container.getChildAt(index);
        return (LinearLayout) childAt;
    }

    /**
     * linearLayout must be a wrapper from getOrCreateRow. index is the data position of the first
     * image, so image i uses index + i. size supplies the total file count and is invoked once for
     * the label check and again for its text.
     */
    public final void bindImages(FormField3 field, FieldInfo multiFileField, FormField2 valueProvider, List<String> imageNames, int index, LinearLayout linearLayout, boolean viewAll, NoArgFunction size) {
        int visibleCount;
        MultiTargetAdapter multiTargetAdapter = this.holder;
        TableRecordViewBuilder tableRecordViewBuilder = (TableRecordViewBuilder) multiTargetAdapter.target;
        View childAt = linearLayout.getChildAt(0);
        LinearLayout imageRow = (LinearLayout) childAt;
        View childAt2 = linearLayout.getChildAt(1);
        ZCCustomTextView viewAllLabel = (ZCCustomTextView) childAt2;
        // Clearing first keeps a rebound wrapper from piling up images from an earlier bind.
        imageRow.removeAllViews();
        // For example, five names without viewAll show two images, and with viewAll all five are
        // shown.
        if (!viewAll && imageNames.size() > 2) {
            visibleCount = 2;
        } else {
            visibleCount = imageNames.size();
        }
        // The label is hidden in view-all mode or when size reports 2 or fewer. Otherwise its text
        // is formatted with that total, and a click dispatches to a listener built from the field
        // and value provider. The count comes from size, not from imageNames.
        if (viewAll || ((Number) size.invoke()).intValue() <= 2) {
            viewAllLabel.setVisibility(8);
        } else {
            String string = this.context.getResources().getString(R.string.recordlisting_multi_image_view_all_message, size.invoke());
            viewAllLabel.setText(string);
            viewAllLabel.setVisibility(0);
            viewAllLabel.setOnClickListener(new DispatchClickListener(multiFileField, valueProvider, this, 26));
        }
        for (int i = 0; i < visibleCount; i++) {
            ListDataPositionInfo listDataPositionInfo = new ListDataPositionInfo(index + i);
            String imageName = imageNames.get(i);
            FieldType3 fieldType = field.type;
            // Only image and multi-file-image fields request the 220 size variant; other types
            // fetch the file without a size.
            String imageSize = (fieldType != FieldType3.IMAGE && fieldType != FieldType3.IMAGE_MULTI_FILE) ? null : "220";
            String value = ReportCreatorFileUtil.getValueAtPosition(valueProvider, listDataPositionInfo);
            // A null name skips the fetch, and a null fetch result leaves that slot without a
            // view, so fewer than visibleCount images may appear.
            AdvanceDataProvider advanceDataProvider = imageName != null ? ImageDownloadUtil.fetchReportFile(multiFileField.recordId, valueProvider, null, null, imageName, imageSize, true, value, true) : null;
            if (advanceDataProvider != null) {
                ImageView view = new ImageView(this.context);
                view.setAdjustViewBounds(true);
                int sizePx = ZCBaseUtil.dpToPxInt(this.context, 64);
                // Signature images are 80 by 64dp, barcodes wrap their content in both dimensions,
                // and every other type is 64 by 64dp.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(fieldType == FieldType3.SIGNATURE ? ZCBaseUtil.dpToPxInt(this.context, 80) : fieldType == FieldType3.BARCODE ? -2 : sizePx, fieldType == FieldType3.BARCODE ? -2 : sizePx);
                // Images after the first get a 16dp left margin to space them apart.
                if (i > 0) {
                    layoutParams.setMargins(ZCBaseUtil.dpToPxInt(this.context, 16), 0, 0, 0);
                }
                view.setLayoutParams(layoutParams);
                // Clipping to the outline lets the 8dp rounded background also round the loaded
                // image.
                view.setClipToOutline(true);
                imageRow.addView(view);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(this.context.getColor(R.color.table_report_signature_bgcolor));
                gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(this.context, 1), this.context.getColor(R.color.table_report_image_view_border_color));
                gradientDrawable.setCornerRadius(ZCBaseUtil.dpToPxFloat(this.context, 8));
                view.setBackground(gradientDrawable);
                ImageRequestOptions imageRequestOptions = multiTargetAdapter.getRequestOptions();
                // The type of valueProvider's field, not of field, selects the options. Signature
                // and barcode options are built once, stored in fields of the builder and reused
                // by later calls; other types use the adapter's options.
                if (valueProvider.getField().type == FieldType3.SIGNATURE) {
                    Context builderContext = tableRecordViewBuilder.context;
                    if (tableRecordViewBuilder.clickListener == null) {
                        // Signature thumbnails are sized to 80 by 64dp and centred inside those
                        // bounds.
                        tableRecordViewBuilder.clickListener = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().override(ZCBaseUtil.dpToPxInt(builderContext, 80), ZCBaseUtil.dpToPxInt(builderContext, 64))).centerInside();
                    }
                    imageRequestOptions = tableRecordViewBuilder.clickListener;
                } else if (valueProvider.getField().type == FieldType3.BARCODE) {
                    if (tableRecordViewBuilder.selectionListener == null) {
                        // Integer.MIN_VALUE is Glide's original-size value, so barcode images are
                        // not downscaled.
                        tableRecordViewBuilder.selectionListener = (ImageRequestOptions) new ImageRequestOptions().override(Integer.MIN_VALUE);
                    }
                    imageRequestOptions = tableRecordViewBuilder.selectionListener;
                }
                String fileName = StorageUtil.joinNames(valueProvider.getField().name, imageName);
                if (imageSize != null) {
                    // Insert "_<size>" before the file extension, or append it when there is none
                    int dotIndex = StringSearch.indexOfWithDefaults(fileName, ".", 0, 6);
                    if (dotIndex == -1) {
                        dotIndex = fileName.length();
                    }
                    // For example, "photo.jpg" becomes "photo_220.jpg", and "photo" becomes
                    // "photo_220".
                    fileName = TextJoiner.concat(fileName.substring(0, dotIndex), "_", imageSize, fileName.substring(dotIndex));
                }
                ((RequestBuilder) ZCBaseUtilKt.getGlideRequestManager(this.context).load(ZCBaseUtilKt.getGlideModel(advanceDataProvider, fileName)).diskCacheStrategy(DiskCachePolicy.PREFERRED)).apply(imageRequestOptions)
                        .into(view);
                // The click listener gets the same position info as the fetch, so it refers to the
                // image at index + i.
                view.setOnClickListener(new ReportImageClickListener(multiFileField, valueProvider, listDataPositionInfo, this, 20));
            }
        }
    }
}
