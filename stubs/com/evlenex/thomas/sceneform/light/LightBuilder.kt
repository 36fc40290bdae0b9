// Stand-in for the Sceneform fork's light helper (the fork and Filament are not served by any registry here):
// builds a Filament light on a new entity of the shared engine and returns that entity.
package com.evlenex.thomas.sceneform.light

import com.evlenex.thomas.sceneform.Filament
import com.google.android.filament.EntityManager
import com.google.android.filament.LightManager

fun LightManager.Builder.build(): Int {
    val entity = EntityManager.get().create()
    build(Filament.getEngine(), entity)
    return entity
}
