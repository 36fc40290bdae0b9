/*
 * Binds a mutable list of FileInfo entries to rows inflated from qz_attached_file, showing each
 * entry's name and size beside a delete icon. Every row's icon gets the same click listener, which
 * the owner assigns. Each row shows its divider except the row at position 4.
 */
package com.zoho.quartz.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.core.model.FileInfo

internal class AttachedFileAdapter(private val fileList: MutableList<FileInfo>) : RecyclerView.Adapter<AttachedFileAdapter.FileViewHolder>() {

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it and an unset
     * lateinit throws; the same instance is set on every row's delete icon.
     */
    lateinit var deleteClickListener: View.OnClickListener
    class FileViewHolder(fileListView: View) : RecyclerView.ViewHolder(fileListView) {

        val fileName: TextView = fileListView.findViewById(R.id.file_name)
        val fileSize: TextView = fileListView.findViewById(R.id.file_size)
        val deleteIcon: AppCompatImageView = fileListView.findViewById(R.id.delete_button)
        val line: View = fileListView.findViewById(R.id.lineBar)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        // attachToRoot is false so RecyclerView adds the row itself, while passing the parent
        // still lets the row XML's layout params apply.
        val fileListView = LayoutInflater.from(parent.context).inflate(R.layout.qz_attached_file, parent, false)
        return FileViewHolder(fileListView)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = fileList[position]
        holder.fileName.text = file.name
        holder.fileSize.text = file.size
        val pos = holder.absoluteAdapterPosition
        holder.deleteIcon.setOnClickListener(deleteClickListener)
        // The divider line is hidden on the fifth item
        if (position == 4) {holder.line.visibility = View.GONE} else {holder.line.visibility = View.VISIBLE }
    }

    override fun getItemCount(): Int {
        // The count is read from the list on each call, so changes to fileList appear only after
        // the adapter is notified.
        return fileList.size
    }

    companion object
}
