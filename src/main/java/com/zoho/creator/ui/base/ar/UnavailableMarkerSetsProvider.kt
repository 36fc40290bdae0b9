/*
 * Reports marker assets for arSets that are missing from the cache. It re-evaluates
 * checkMarkerAssetsCache on each invocation against the fragment's current component.
 */
package com.zoho.creator.ui.base.ar

import com.zoho.creator.framework.model.ar.ARSet

internal class UnavailableMarkerSetsProvider(
    private val fragment: ARViewerFragment,
    private val arSets : List<ARSet>
) : () -> List<String>{

    override fun invoke(): List<String> {
        return ARAssetManager.checkMarkerAssetsCache(fragment.fragmentContext,
            fragment.viewModel.requireComponent(), arSets,true)
    }
}
