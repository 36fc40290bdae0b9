// Stand-in for the Sceneform fork's holder of the shared Filament engine (the fork and Filament are not served
// by any registry here; a renderer is not rebuilt).
package com.evlenex.thomas.sceneform

import com.google.android.filament.Engine

object Filament {
    private val sharedEngine: Engine by lazy { Engine.create() }

    @JvmStatic
    fun getEngine(): Engine = sharedEngine
}
