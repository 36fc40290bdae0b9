package com.zoho.creator.ui.base.interfaces

import androidx.fragment.app.Fragment

interface ZCEmbedParent {
    /** The fragment that embeds the components. */
    fun getFragmentInstance(): Fragment
}
