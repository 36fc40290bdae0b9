/*
 * Holds the views of one model list item, found once by id in the given item view, so binding code
 * can reach the thumbnail, name, annotated icon, progress container and error icon directly.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ModelViewHolder {
    public final ImageView errorIconView;
    public final View annotatedIconView;
    public final LinearLayout progressBarContainer;
    public final View itemView;
    public final ImageView thumbnailImageView;
    public final TextView nameTextView;

    public ModelViewHolder(View itemView) {
        this.itemView = itemView;

        // The casts expect these ids on views of the matching types; an id missing from the layout
        // leaves its field null.
        View view = itemView.findViewById(R.id.ar_model_thumbnail_imageview);
        this.thumbnailImageView = (ImageView) view;
        view = itemView.findViewById(R.id.ar_model_name_textview);
        this.nameTextView = (TextView) view;
        view = itemView.findViewById(R.id.ar_model_annotated_icon);
        this.annotatedIconView = view;
        this.progressBarContainer = (LinearLayout) itemView.findViewById(R.id.progress_bar_container);
        this.errorIconView = (ImageView) itemView.findViewById(R.id.error_icon_view);
    }
}
