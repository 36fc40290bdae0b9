/*
 * Blurs a bitmap with RenderScript's intrinsic blur at radius 25 and returns the result as a new
 * ARGB_8888 bitmap. A copy of the input at its own size feeds the input allocation, and the blur
 * writes into an output allocation backed by an empty bitmap of the same size. The pixels are
 * copied back into that bitmap before the allocations, the script and the context are destroyed.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.Keep

@Keep
internal class IZAImageAnnotationActionImpl : IZAImageAnnotationAction {

    override fun blurRenderScript(context: Context, bitmap: Bitmap?): Bitmap {
        // A null bitmap throws here because of the !! operator.
        val bitmap1 = Bitmap.createScaledBitmap(bitmap!!, bitmap.width, bitmap.height, true)
        val bitmap2 = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val renderScript = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

        val tmpIn = Allocation.createFromBitmap(renderScript, bitmap1)
        val tmpOut = Allocation.createFromBitmap(renderScript, bitmap2)
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        theIntrinsic.setRadius(25f)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(bitmap2)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        renderScript.destroy()
        return bitmap2

    }
}
