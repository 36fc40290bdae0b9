/*
 * Shows a list of image URIs in a RecyclerView and reports taps on each row's remove control to a
 * listener, by row position. The adapter never removes an item itself: the listener's owner has to
 * drop the attachment from its own list and pass the new list back through setAttachments.
 */
package com.zoho.creator.a.feedback

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.R

/** The images attached to a feedback message, each with a button that removes it. */
class AttachmentsAdapter(private val context: Context) : RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>() {

    interface AttachmentClickListener {
        fun onRemoveButtonClicked(position: Int)
    }

    private val attachments = ArrayList<Uri>()
    private var listener: AttachmentClickListener? = null

    fun setListener(listener: AttachmentClickListener) {
        this.listener = listener
    }

    fun setAttachments(attachments: List<Uri>) {
        this.attachments.clear()
        this.attachments.addAll(attachments)
        // No per-item change is computed, so removing one attachment rebinds every row.
        notifyDataSetChanged()
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.feedback_attachment_image)
        val removeView: View = view.findViewById(R.id.feedback_attachment_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.feedback_attachment_item, parent, false)
        return AttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.imageView.setImageURI(attachments[position])
        holder.removeView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, so a
            // row that has moved since binding reports where it is now. NO_POSITION, for a row
            // being removed or not yet laid out, sends nothing.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onRemoveButtonClicked(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = attachments.size
}
