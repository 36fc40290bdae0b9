/*
 * Defines the contract between a report action fragment and the container that hosts it: the
 * container sets the title, button visibility and button actions, and forwards button clicks. The
 * fragment answers through ActionFragmentListener with a ResultHolder. sendResultToParentFragment
 * turns that holder into an Intent and delivers it to the parent's target fragment.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

interface ReportActionFragmentContainerHelper {
    fun doButtonClick(buttonId: Int)

    fun setConfigToDialog(dialog: AlertDialog)

    fun setTitle(title: String)

    fun setVisibility(buttonId: Int, visibility: Int)

    fun setNegativeButtonAction(buttonId: Int, isEnabled: Boolean)

    fun setPositiveButtonAction(buttonId: Int, isEnabled: Boolean)

    fun sendResultToParent(
        parentFragment: Fragment,
        requestCode: Int,
        resultIntent: Intent?
    )

    fun handleOpenScreenReportAction(
        parentFragment: Fragment,
        requestCode: Int,
        reportAction: Bundle,
        fieldProvider: Int
    ): Boolean {
        // Returns false unless an implementer overrides it.
        return false
    }

    interface ActionFragmentListener {
        fun onPositiveButtonClicked(): ResultHolder?

        fun onNegativeButtonClicked(): ResultHolder? {
            return null
        }

        fun onInterceptButtonClick(buttonId: Int): Boolean {
            return false
        }

        fun updateContainerConfiguration()

        fun setFragmentContainerHelper(containerHelper: ReportActionFragmentContainerHelper?)
    }

    /**
     * Pairs an Activity result code with optional extras.
     */
    class ResultHolder(val resultCode: Int, val data: Bundle?) {
        companion object {
            val RESULT_OK: ResultHolder = ResultHolder(Activity.RESULT_OK, null)

            private val RESULT_CANCELLED: ResultHolder = ResultHolder(Activity.RESULT_CANCELED, null)
        }
    }

    companion object {
        fun sendResultToParentFragment(
            parentFragment: Fragment?,
            resultHolder: ResultHolder?
        ) {
            // If the fragment or the holder is null, nothing is sent.
            if (parentFragment != null && resultHolder != null) {
                // The extras are copied into a new Intent only when data exists; otherwise the
                // result is delivered with a null Intent.
                val resultIntent = if (resultHolder.data != null) {
                    Intent().apply {
                        putExtras(resultHolder.data)
                    }
                } else {
                    null
                }

                // The result goes to the parent's target fragment with the parent's target request
                // code, not to the parent itself; if there is no target, the result is dropped.
                parentFragment.targetFragment?.onActivityResult(
                    parentFragment.targetRequestCode,
                    resultHolder.resultCode,
                    resultIntent
                )
            }
        }
    }
}
