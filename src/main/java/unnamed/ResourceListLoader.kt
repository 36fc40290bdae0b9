package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

internal suspend fun loadResourceList(
	viewModel: ResourceListViewModel,
	paginationToken: String,
	asyncProperties: AsyncProperties,
	pageNumber: Int,
	pageSize: Int
) {
	// Load one page of the resource list
	val resultChannel = viewModel.listState
	val resourceValue = resultChannel.currentValue()
	var previousData = resourceValue?.data
	// Pages after the first are appended to the current data instead of replacing it.
	val merged = pageNumber > 1
	val context = viewModel.getApplication<Application>()
	// Execute pagination-aware service call
	val result = executeAsync(context, asyncProperties, viewModel.listState) {
		viewModel.fetchPage(paginationToken, pageNumber, pageSize, merged)
	}
	// Merge with previous data if paging/pagination is detected
	if (result != null) {
		if (merged) {
			// A later page requires earlier data with sections; otherwise this throws.
			val currentItems = previousData!!.sections!!
			val newItems = result.sections
			if (newItems != null && !newItems.isEmpty()) {
				// A section split across pages merges into the previous last section, dropping its
				// repeated header.
				if (currentItems.last().key.equals(newItems.first().key)) {
					currentItems.last().items.addAll(newItems.first().items)
					newItems.removeAt(0)
				}
				currentItems.addAll(newItems)
			}
			// Paging info always comes from the latest page.
			previousData.pagingInfo = result.pagingInfo
		} else {
			previousData = result
		}
		// Post successful data back to the UI layer
		resultChannel.update(Resource.success(previousData, asyncProperties))
	}
}
