package com.zoho.creator.ui.form

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A task run for the connection form shows its loader in the form's loader layout and hides its network error layout. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ConnectionFormFragmentTest {

    @Test
    fun tasksUseTheFormsLoaderAndErrorLayouts() {
        val form = ConnectionFormFragment()
        // The two layout ids the form's view sets on its view model.
        form.viewModel = ConnectionFormViewModel(RuntimeEnvironment.getApplication()).apply {
            progressBarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
        }
        assertEquals(R.id.relativelayout_progressbar, form.progressBarId)
        assertEquals(R.id.networkerrorlayout, form.reloadPageId)
    }
}
