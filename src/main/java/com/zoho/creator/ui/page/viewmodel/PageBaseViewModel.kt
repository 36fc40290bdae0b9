package com.zoho.creator.ui.page.viewmodel

/**
 * Base of the page view models: holds the page component, set once the page data is known. The
 * component view model of the page screens (unnamed.ZcComponentViewModel) is this class; the name
 * is kept for the page view models that extend it.
 */
typealias PageBaseViewModel = unnamed.ZcComponentViewModel
