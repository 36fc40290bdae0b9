/*
 * Fragment base whose isFinishOnBackEnabled is locked to true for all subclasses.
 */
package com.zoho.creator.ui.base

public abstract class ZCFragmentExtended : ZCFragment() {
    final override fun isFinishOnBackEnabled(): Boolean {
        return true
    }
}
