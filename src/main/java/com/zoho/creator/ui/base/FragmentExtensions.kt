package com.zoho.creator.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment's child fragment manager while it is added to its host; null before it is attached
 * or after it is removed, when reading childFragmentManager would throw.
 */
fun Fragment.childFragmentManagerIfAdded(): FragmentManager? {
    return if (isAdded) childFragmentManager else null
}
