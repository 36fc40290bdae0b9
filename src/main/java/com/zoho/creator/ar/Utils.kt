package com.zoho.creator.ar

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import com.google.android.filament.utils.Float3
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.math.Vector3
import com.zoho.creator.ar.model.Point3

/**
 * Small conversions shared by the AR scene and camera handlers.
 */
object Utils {

    fun getFloat3(vector: Vector3): Float3 = Float3(vector.x, vector.y, vector.z)

    fun dp2px(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** The hit point in the local frame of the node hit, as the long-press path reports it. */
    fun getPoint3(hitTestResult: HitTestResult): Point3 {
        val node = hitTestResult.node ?: return Point3(hitTestResult.point)
        return Point3(node.worldToLocalPoint(hitTestResult.point))
    }

    /** A model given as glTF (.gltf or .glb) rather than a Sceneform asset. */
    fun isGltfFile(uri: Uri): Boolean {
        val path = (uri.lastPathSegment ?: uri.toString()).lowercase()
        return path.endsWith(".gltf") || path.endsWith(".glb")
    }
}
