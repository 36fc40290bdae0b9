/*
 * Supplies view models with two caches. A ResultViewModel is kept on its own, and a single screen
 * view model is created on first request and reused for every later non-result request. Whichever
 * of the four screen types is asked for first fixes that instance; later requests for another type
 * receive the same object cast to T.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel

import unnamed.ClosableViewModel
import unnamed.Logger8
import unnamed.ViewModelFactory

internal class ZPlatformViewModelFactory: ViewModelFactory {

    private var viewModel: BaseViewModel? = null
    private var defaultViewModel: ResultViewModel? = null

    override fun <T : ClosableViewModel> create(modelClass: Class<T>): T {

        // The result view model is cached apart from the screen view model
        if (modelClass.isAssignableFrom(ResultViewModel::class.java)) {
            if (defaultViewModel == null) defaultViewModel = ResultViewModel()
            return defaultViewModel as T
        }
        if (viewModel == null) {
            when {
                modelClass.isAssignableFrom(DetailViewModel::class.java) -> viewModel = DetailViewModel()
                modelClass.isAssignableFrom(ListViewModel::class.java) -> viewModel = ListViewModel()
                modelClass.isAssignableFrom(EditListViewModel::class.java) -> viewModel = EditListViewModel()
                modelClass.isAssignableFrom(BottomSheetViewModel::class.java) -> viewModel = BottomSheetViewModel()
                else -> Logger8.error("Unknown ViewModel class")
            }
        }
        return viewModel as T
    }
}
