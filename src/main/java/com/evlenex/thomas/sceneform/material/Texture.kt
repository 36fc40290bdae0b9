/*
 * Adds a Texture extension that frees the texture through the shared Filament engine.
 */
package com.evlenex.thomas.sceneform.material

import com.google.android.filament.Texture
import com.evlenex.thomas.sceneform.Filament

fun Texture.destroy() =
    Filament.getEngine().destroyTexture(this)
