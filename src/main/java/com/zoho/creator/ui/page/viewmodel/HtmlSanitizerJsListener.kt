/*
 * Receives the string result of a JavaScript evaluation and hands it to the HTML page view model's
 * parser.
 */
package com.zoho.creator.ui.page.viewmodel

import androidx.lifecycle.viewModelScope

import com.zoho.creator.ui.base.JsEvaluationListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HtmlSanitizerJsListener(private val model: HTMLPageViewModel): JsEvaluationListener {

    override fun onJsEvaluationFinished(result: String?) {
        // The work runs in viewModelScope on the Default dispatcher, so parsing stays off the main
        // thread and stops once the model is cleared.
        model.viewModelScope.launch {
            withContext(Dispatchers.Default){
                model.parseHtmlData(result.orEmpty())
            }
        }
    }

}
