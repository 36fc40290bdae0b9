/*
 * Creates the page view models for a ViewModelProvider, giving each one the Application it was
 * built with.
 */
package com.zoho.creator.ui.page.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider


class PageViewModelFactory(private val application: Application): ViewModelProvider.Factory {

    /**
     * Matches the requested class against the two known models in order, so asking for plain
     * ViewModel yields a ZMLPageViewModel. Any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when{
            modelClass.isAssignableFrom(ZMLPageViewModel::class.java) -> {
                ZMLPageViewModel(application) as T
            }
            modelClass.isAssignableFrom(HTMLPageViewModel::class.java) -> {
                HTMLPageViewModel(application) as T
            }
            else -> throw IllegalArgumentException("ViewModel Class Not Found")
        }
    }
}
