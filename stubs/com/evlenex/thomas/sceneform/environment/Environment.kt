// Stand-in for the Sceneform fork's environment (the fork is not served by any registry here): the scene's
// image-based light and skybox.
package com.evlenex.thomas.sceneform.environment

import com.google.android.filament.IndirectLight
import com.google.android.filament.Skybox

open class Environment(val indirectLight: IndirectLight?, val skybox: Skybox?)
