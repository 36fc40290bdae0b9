/*
 * Looks up the thumbnail, name and annotated-icon views of one inflated row once, at construction.
 * Later binding code can then reuse them without calling findViewById again.
 */
package com.zoho.creator.ui.report.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ARFieldViewHolder(val containerView: View){

    val thumbnailImageView: ImageView
    val nameTextView: TextView
    val annotatedIconView: View

    init {
        thumbnailImageView = containerView.findViewById(R.id.ar_model_thumbnail_imageview)
        nameTextView = containerView.findViewById(R.id.ar_model_name_textview)
        annotatedIconView = containerView.findViewById(R.id.ar_model_annotated_icon)
    }
}
