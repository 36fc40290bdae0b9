/*
 * Sets up a RenderScript blur for frames of a packed size. It creates an input allocation that
 * receives frames as an IO buffer queue, an output bitmap with its own allocation, and a blur
 * intrinsic that reads from the input. A BufferAvailableListener tied to this buffer is registered
 * on the input so it hears of new frames.
 */
package unnamed;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

public final class RenderScriptBlurBuffer {
    public boolean hasNewFrame;
    public final RenderScript renderScript;
    public final long size;
    public final SignalChannel frameQueue;
    public final Allocation inputAllocation;
    public final Bitmap outputBitmap;
    public final Allocation outputAllocation;
    public final ScriptIntrinsicBlur blurScript;

    public RenderScriptBlurBuffer(RenderScript renderScript, long j) {
        renderScript.getClass();
        this.renderScript = renderScript;
        this.size = j;
        this.frameQueue = ChannelFactory.create(-1, null, null, 6);
        // Width and height are packed into the high and low 32 bits of the size
        int i = (int) (j >> 32);
        // Each dimension grows by its own remainder modulo 4: a width of 1081 becomes 1082 and a
        // width of 1082 becomes 1084.
        int i2 = i % 4;
        int i3 = i + i2;
        int i4 = (int) (j & 4294967295L);
        int i5 = i4 % 4;
        int i6 = i4 + i5;
        // Usage 33 combines USAGE_SCRIPT and USAGE_IO_INPUT, so scripts can read frames produced
        // into this allocation; U8_4 gives four bytes per pixel.
        Allocation allocationCreateTyped = Allocation.createTyped(renderScript,
                new Type.Builder(renderScript, Element.U8_4(renderScript)).setX(i3).setY(i6).create(), 33);
        allocationCreateTyped.getClass();
        this.inputAllocation = allocationCreateTyped;
        allocationCreateTyped.setOnBufferAvailableListener(new BufferAvailableListener(this));
        // The output bitmap uses the same padded size as the input, and outputAllocation is backed
        // by it.
        this.outputBitmap = Bitmap.createBitmap(i3, i6, Bitmap.Config.ARGB_8888);
        Allocation allocationCreateFromBitmap = Allocation.createFromBitmap(renderScript, this.outputBitmap);
        allocationCreateFromBitmap.getClass();
        this.outputAllocation = allocationCreateFromBitmap;
        ScriptIntrinsicBlur scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        scriptIntrinsicBlurCreate.getClass();
        this.blurScript = scriptIntrinsicBlurCreate;
        // The blur source is fixed to the input allocation once, here in the constructor.
        this.blurScript.setInput(this.inputAllocation);
    }
}
