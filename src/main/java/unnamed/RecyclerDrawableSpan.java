/*
 * An ImageSpan that draws its drawable shifted vertically by the span's alignment. The drawable is
 * kept in a weak reference, so getDrawable runs again only after that reference is cleared.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class RecyclerDrawableSpan extends ImageSpan {
    public WeakReference drawableRef;

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.getClass();
        paint.getClass();

        // Пытаемся достать Drawable из кэша (чтобы не создавать лишних объектов)
        Reference ref = drawableRef;
        // Before the first draw the reference is null, so getDrawable fills it.
        Drawable drawable = ref != null ? (Drawable) ref.get() : null;

        if (drawable == null) {
            drawable = getDrawable();
            drawableRef = new WeakReference(drawable);
        }

        // If getDrawable returns null, nothing is drawn.
        if (drawable == null) return;

        // Сохраняем текущее состояние Canvas
        int count = canvas.save();
        // The finally block undoes the translation even when drawing throws, so the text drawn
        // after this span is not shifted.
        try {
            // The default is bottom alignment: the top of the drawable goes at bottom minus its
            // height.
            int transY = bottom - drawable.getBounds().height();

            // Логика выравнивания
            int mVerticalAlignment = this.mVerticalAlignment;
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY = y - drawable.getBounds().height();
            } else if (mVerticalAlignment == ALIGN_CENTER) {
                // Centres the drawable in the line box. With top 0, bottom 40 and height 20,
                // transY is 20 + 0 - 10 = 10; integer division cuts odd sizes.
                transY = ((bottom - top) / 2) + top - (drawable.getBounds().height() / 2);
            }

            // Смещаем холст для отрисовки
            canvas.translate(x, transY);

            // Рисуем
            drawable.draw(canvas);
        } finally {
            // Восстанавливаем состояние Canvas обратно
            canvas.restoreToCount(count);
        }
    }

    public RecyclerDrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
