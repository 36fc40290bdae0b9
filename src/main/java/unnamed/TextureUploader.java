/*
 * Turns queued bitmaps into GL textures and feeds them to a frame consumer as timestamped frames.
 * Q, T, a0 and u submit their work through f on the c0h context, while uploadNextFrame drains
 * pendingBitmaps: each head bitmap is uploaded once, may yield several frames, and is recycled
 * when pending.c.b() returns false. Once the queue is empty after inputEnded is set, the
 * consumer's b() is called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class TextureUploader extends yf {
    public dp4 frameConsumer;
    public ta7 currentTexture;
    /**
     * Frames the consumer can accept now; each frame handed over spends one, and Z resets it to 0
     * along with a new consumer.
     */
    public int availableFrames;
    public boolean inputEnded;
    /**
     * True while the current head bitmap already has a texture, so repeat frames from it skip the
     * upload.
     */
    public boolean textureUploaded;
    public final ka7 glObjects;
    public final LinkedBlockingQueue<qm1> pendingBitmaps;
    public final boolean forceOutputFlags;

    public TextureUploader(
            ka7 glObjects,
            c0h graphicsDeviceContext,
            boolean forceOutputFlags
    ) {
        super(graphicsDeviceContext);
        this.glObjects = glObjects;
        this.pendingBitmaps = new LinkedBlockingQueue<>();
        this.forceOutputFlags = forceOutputFlags;
    }

    @Override
    public final void E() {
        try {
            // Resets the queue, flags and frame count, releases any held texture, then runs the
            // superclass reset.
            this.pendingBitmaps.clear();
            this.textureUploaded = false;
            this.inputEnded = false;
            this.availableFrames = 0;
            if (this.currentTexture != null) {
                try {
                    this.currentTexture.a();
                } catch (wa7 e) {
                    throw xzg.a(-9223372036854775807L, e);
                }
                this.currentTexture = null;
            }
            super.E();
        } catch (Throwable th) {
            // sneakyThrow rethrows the original Throwable unchanged, including checked exceptions,
            // without declaring them.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int H() {
        return 0;
    }

    /**
     * Wraps the bitmap, frame info and time in a pm1 task and submits it through c0h.f.
     */
    @Override
    public final void Q(Bitmap bitmap, y07 frameInfo, yp3 time) {
        ((c0h) c).f(new pm1(this, bitmap, frameInfo, time), true);
    }

    @Override
    public final void T() {
        ((c0h) c).f(new om1(this, 2), true);
    }

    @Override
    public final void Z(dp4 frameConsumer) {
        this.availableFrames = 0;
        this.frameConsumer = frameConsumer;
    }

    @Override
    public final void a0() {
        ((c0h) c).f(new om1(this, 0), true);
    }

    /**
     * Uploads the head of the bitmap queue as a texture if needed and hands the next frame
     * to the consumer.
     */
    public final void uploadNextFrame() {
        try {
            // Nothing happens until a bitmap is queued and the consumer has room for a frame.
            if (this.pendingBitmaps.isEmpty() || this.availableFrames == 0) {
                return;
            }
            // element() peeks, so the bitmap stays queued while more frames may come from it.
            qm1 pending = this.pendingBitmaps.element();
            y07 frameInfo = pending.b;
            yp3 time = pending.c;
            nu9.F(time.b());
            long j = pending.b.b;
            nu9.F(time.b());
            // The timestamp is the frame info's base value plus round(time.b × time.e), with
            // time.e advanced afterwards; base 1000 and time.b 33.3 give 1000, then 1033, then
            // 1067.
            long round = Math.round(time.b * time.e++);
            nu9.F(round >= 0);
            long j2 = round + j;
            if (!this.textureUploaded) {
                this.textureUploaded = true;
                Bitmap bitmap = pending.a;
                try {
                    if (this.currentTexture != null) {
                        this.currentTexture.a();
                    }
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    nu9.w();
                    int textureId = textures[0];
                    nu9.e(bitmap.getWidth(), bitmap.getHeight());
                    nu9.g(3553, textureId, 9729);
                    GLUtils.texImage2D(3553, 0, bitmap, 0);
                    nu9.w();
                    ix6 format = frameInfo.a;
                    // The texture record takes its size from the frame format's u and v, not from
                    // the bitmap's own dimensions.
                    this.currentTexture = new ta7(textureId, -1, format.u, format.v);
                    if (Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
                        dp4 consumer = this.frameConsumer;
                        Gainmap gainmap = bitmap.getGainmap();
                        gainmap.getClass();
                        consumer.o(gainmap);
                    }
                    // With forceOutputFlags, each new upload sets the consumer's u to true and v
                    // to false, after the nu9.F check on consumer.a.b.
                    if (this.forceOutputFlags) {
                        dp4 consumer2 = this.frameConsumer;
                        consumer2.getClass();
                        nu9.F(consumer2.a.b == 1);
                        consumer2.u = true;
                        consumer2.v = false;
                    }
                } catch (wa7 e) {
                    throw xzg.a(-9223372036854775807L, e);
                }
            }
            this.availableFrames--;
            dp4 consumer3 = this.frameConsumer;
            ka7 glObjects = this.glObjects;
            ta7 texture = this.currentTexture;
            consumer3.getClass();
            consumer3.c(glObjects, texture, j2);
            ix6 format2 = frameInfo.a;
            int width = format2.u;
            int height = format2.v;
            LinkedHashMap events = ch4.a;
            synchronized (ch4.class) {
            }
            // A true result keeps the same bitmap and texture at the head for the next call.
            if (pending.c.b()) {
                return;
            }
            this.textureUploaded = false;
            // Only now is the bitmap dequeued and recycled, so the next call uploads a fresh
            // texture.
            this.pendingBitmaps.remove().a.recycle();
            if (!this.pendingBitmaps.isEmpty() || !this.inputEnded) {
                return;
            }
            dp4 consumer4 = this.frameConsumer;
            consumer4.getClass();
            consumer4.b();
            ch4.a();
            this.inputEnded = false;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void u() {
        ((c0h) c).f(new om1(this, 1), true);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
