/*
 * Holds the views of one row in a multi-file upload list. The constructor looks up the icon
 * layout, icon text, image view and file name text inside the given row view once, so callers can
 * bind a file to them without repeated lookups.
 */
package com.zoho.creator.ui.report.listreport;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class MultiFileUploadItemHolder {
    public final Context context;

    public final View itemView;

    public final LinearLayout fileIconLayout;

    public final ZCCustomTextView fileIconText;

    public final ImageView fileImageView;

    public final ZCCustomTextView fileNameText;

    /**
     * The row view must come from a layout that holds these four ids; findViewById returns null
     * for any id it lacks, which leaves that field null.
     */
    public MultiFileUploadItemHolder(View view) {
        this.itemView = view;
        Context context = view.getContext();
        this.context = context;
        this.fileIconLayout = (LinearLayout) view.findViewById(R.id.multi_file_upload_field_single_item_layout_file_icon_layout);
        this.fileIconText = (ZCCustomTextView) view.findViewById(R.id.multi_file_upload_field_single_item_layout_file_icon);
        this.fileImageView = (ImageView) view.findViewById(R.id.multi_file_upload_field_single_item_layout_file_image_view);
        this.fileNameText = (ZCCustomTextView) view.findViewById(R.id.multi_file_upload_field_single_item_layout_file_name);
    }
}
