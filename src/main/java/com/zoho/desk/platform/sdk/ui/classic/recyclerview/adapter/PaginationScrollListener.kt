/*
 * Fires a next-page load when the list scrolls down near its end, passing the last data item to
 * the load callback. Setting loaderVisible on the shared adapter blocks more requests until that
 * flag is cleared.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import unnamed.RecyclerScrollListener

internal class PaginationScrollListener(val pagingState: HeaderFooterAdapter, val loadListener: ValueCallback<ZPItem>) : RecyclerScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy >= 0 && !pagingState.loaderVisible && pagingState.items.size >= pagingState.maxSize && pagingState.hasMore) {
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = pagingState.items.size + pagingState.extraViewCount
            (recyclerView.layoutManager as LinearLayoutManager).let {
                val lastItemPosition = totalItemCount - pagingState.extraViewCount
                // Example: 40 items, 2 extra views, 10 children shown, maxSize 20 gives 42 - 10 =
                // 32 <= first visible + 20, so the load fires once the first visible position
                // reaches 12.
                if (totalItemCount - visibleItemCount <= it.findFirstVisibleItemPosition() + pagingState.maxSize) {
                    pagingState.loaderVisible = true
                    loadListener.accept(pagingState.items[lastItemPosition - 1])
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
