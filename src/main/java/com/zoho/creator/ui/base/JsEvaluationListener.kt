package com.zoho.creator.ui.base

/**
 * Hears the result of a script a page ran in its WebView (handed over by JsEvaluatorInterface).
 */
interface JsEvaluationListener {
    fun onJsEvaluationFinished(result: String?)
}
