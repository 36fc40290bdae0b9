/*
 * Recycler row holder that forwards clicks and long clicks to a RecyclerItemClickListener and
 * ignores them when none is given; it must be registered on views by a subclass, as
 * CommentItemViewHolder does.
 */
package com.zoho.creator.ui.report.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
	private RecyclerItemClickListener mListener;

	public BaseViewHolder(View itemView, RecyclerItemClickListener listener)
	{
		super(itemView);
		this.mListener = listener;
	}

	@Override
	public void onClick(View v)
	{
		if (mListener != null)
			mListener.onItemClick(v, getAdapterPosition(), getLayoutPosition(), this);
	}

	@Override
	public boolean onLongClick(View v)
	{
		boolean result = false;
		if (mListener != null)
			result = mListener.onItemLongClick(v, getAdapterPosition(), this, null);
		return result;
	}

	protected RecyclerItemClickListener getClickListener()
	{
		return mListener;
	}

}
