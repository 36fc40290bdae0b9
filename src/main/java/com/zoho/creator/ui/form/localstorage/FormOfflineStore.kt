package com.zoho.creator.ui.form.localstorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.FormDataStore

/**
 * A form's offline store: the form's local tables and the IO scope their reads and writes run
 * on. The supervisor job keeps one failed write from cancelling the others.
 */
class FormOfflineStore(val store: FormDataStore) {
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
