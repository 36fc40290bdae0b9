/*
 * Wraps an Android Paint and exposes its settings through integer codes and long colors. On API 29
 * and later, color and blend mode go through sih.a; before that they go through am7 conversion or
 * a PorterDuffXfermode. The last color filter, shader and blend mode set are kept in fields.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

public final class PaintState {
    public final Paint paint;
    public f93 colorFilter;
    public Shader shader;
    public int blendMode;

    public PaintState(Paint paint) {
        this.paint = paint;
        // Starts at 3, so setBlendMode(3) does nothing until another mode has been set.
        this.blendMode = 3;
    }

    public final long getColor() {
        int i = Build.VERSION.SDK_INT;
        Paint paint = this.paint;
        if (i >= 29) {
            return sih.a.a(paint);
        }
        return am7.c(paint.getColor());
    }

    public final int getStrokeCap() {
        Paint.Cap strokeCap = this.paint.getStrokeCap();
        int i = strokeCap == null ? -1 : strokeCap == Paint.Cap.BUTT ? 1 : strokeCap == Paint.Cap.ROUND ? 2 : strokeCap == Paint.Cap.SQUARE ? 3 : 0;
        // Returns 0 for BUTT or null, 1 for ROUND and 2 for SQUARE, the same codes setStrokeCap
        // takes.
        return (i == 1 || i != 2) ? (i == -1 || i != 3) ? 0 : 2 : 1;
    }

    public final int getStrokeJoin() {
        Paint.Join strokeJoin = this.paint.getStrokeJoin();
        int i = strokeJoin == null ? -1 : v60.$SwitchMap$android$graphics$Paint$Join[strokeJoin.ordinal()];
        // Switch-map value 1 gives 0, 2 gives 2 and 3 gives 1; null and any other value give 0.
        return i != 1 ? i != 2 ? (i == 3) ? 1 : 0 : 2 : 0;
    }

    public final void setAlpha(float f) {
        // Scales 0..1 to 0..255 with rint, e.g. 0.5 becomes 127.5 and rounds to the even 128.
        this.paint.setAlpha((int) ((float) Math.rint(f * 255.0f)));
    }

    public final void setBlendMode(int i) {
        // An unchanged mode returns early, so no new Xfermode is created.
        if (this.blendMode == i) {
            return;
        }
        this.blendMode = i;
        int i2 = Build.VERSION.SDK_INT;
        Paint paint = this.paint;
        if (i2 >= 29) {
            sih.a.b(paint, i);
        } else {
            paint.setXfermode(new PorterDuffXfermode(f20.a0(i)));
        }
    }

    public final void setColor(long j) {
        int i = Build.VERSION.SDK_INT;
        Paint paint = this.paint;
        if (i >= 29) {
            sih.a.c(paint, j);
        } else {
            paint.setColor(am7.T(j));
        }
    }

    public final void setColorFilter(f93 filter) {
        this.colorFilter = filter;
        this.paint.setColorFilter(filter != null ? filter.a : null);
    }

    public final void setFilterBitmap(int i) {
        // 0 turns bitmap filtering off; any other value turns it on.
        this.paint.setFilterBitmap(!(i == 0));
    }

    public final void setPathEffect(b70 pathEffect) {
        Paint paint = this.paint;
        paint.setPathEffect(null);
    }

    public final void setShader(Shader shader) {
        this.shader = shader;
        this.paint.setShader(shader);
    }

    public final void setStrokeCap(int i) {
        // Codes other than 0, 1 and 2 fall back to BUTT.
        Paint.Cap cap = i == 2 ? Paint.Cap.SQUARE : i == 1 ? Paint.Cap.ROUND : i == 0 ? Paint.Cap.BUTT : Paint.Cap.BUTT;
        this.paint.setStrokeCap(cap);
    }

    public final void setStrokeJoin(int i) {
        Paint.Join join = i == 0 ? Paint.Join.MITER : i == 2 ? Paint.Join.BEVEL : i == 1 ? Paint.Join.ROUND : Paint.Join.MITER;
        this.paint.setStrokeJoin(join);
    }

    public final void setStrokeWidth(float f) {
        this.paint.setStrokeWidth(f);
    }

    public final void setStyle(int i) {
        this.paint.setStyle(i == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
