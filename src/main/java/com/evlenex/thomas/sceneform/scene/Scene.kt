/*
 * Applies an environment's indirect light and skybox to a scene, writing each only when it
 * differs; a null environment clears both.
 */
package com.evlenex.thomas.sceneform.scene

import com.google.android.filament.Scene
import com.evlenex.thomas.sceneform.environment.Environment

fun Scene.setEnvironment(environment: Environment?) {
    if (indirectLight != environment?.indirectLight)
        indirectLight = environment?.indirectLight
    if (skybox != environment?.skybox)
        skybox = environment?.skybox
}
