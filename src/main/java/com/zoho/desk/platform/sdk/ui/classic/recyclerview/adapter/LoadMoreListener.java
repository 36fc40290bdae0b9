/*
 * Callback handed to PaginationScrollListener when the adapter attaches; onLoadMore takes one
 * untyped value.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

public interface LoadMoreListener {
    void onLoadMore(Object value);
}
