package com.evlenex.thomas.sceneform

import com.evlenex.thomas.sceneform.environment.Environment
import com.evlenex.thomas.sceneform.material.destroy
import com.evlenex.thomas.sceneform.scene.ev100
import com.evlenex.thomas.sceneform.scene.setEnvironment
import com.google.android.filament.Camera
import com.google.android.filament.IndirectLight
import com.google.android.filament.Scene
import com.google.android.filament.Skybox
import com.google.android.filament.Texture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.math.log2

/** The fork's extensions the AR screens use on the renderer's scene, camera and textures. */
class SceneformExtensionsTest {

    @Test
    fun environmentLightsTheSceneAndNoEnvironmentClearsIt() {
        val scene = Scene()
        val environment = Environment(IndirectLight(), Skybox())
        scene.setEnvironment(environment)
        assertSame(environment.indirectLight, scene.indirectLight)
        assertSame(environment.skybox, scene.skybox)
        scene.setEnvironment(null)
        assertNull(scene.indirectLight)
        assertNull(scene.skybox)
    }

    @Test
    fun exposureValueFollowsApertureShutterAndSensitivity() {
        val camera = Camera()
        camera.setExposure(16f, 1f / 125f, 100f)
        assertEquals(log2(32000f), camera.ev100, 0.01f)
    }

    @Test
    fun destroyedTextureIsGoneFromTheSharedEngine() {
        val texture = Texture(Filament.getEngine())
        texture.destroy()
        assertFalse(Filament.getEngine().isValidTexture(texture))
    }
}
