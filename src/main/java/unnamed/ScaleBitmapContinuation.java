/*
 * Suspend-lambda body that scales a bitmap so its shorter side becomes 300 pixels while keeping
 * the aspect ratio. create copies the bitmap and variant into a fresh continuation. invoke builds
 * one and resumes it with the unit value, and invokeSuspend does the scaling. All three variants
 * run the same code.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ScaleBitmapContinuation extends ArityContinuation implements TwoArgFunction {
    public final int value;
    public final Bitmap bitmap;

    public ScaleBitmapContinuation(Bitmap bitmap, SuspendContinuation continuation, int value) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.value = value;
        this.bitmap = bitmap;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        Bitmap bitmap = this.bitmap;

        // Any variant other than 0 or 1 is carried over as 2, which behaves the same way.
        switch (this.value) {
            case 0:
                return new ScaleBitmapContinuation(bitmap, continuation, 0);
            case 1:
                return new ScaleBitmapContinuation(bitmap, continuation, 1);
            default:
                return new ScaleBitmapContinuation(bitmap, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit;

        switch (this.value) {
            case 0:
                unit = UnitValue.INSTANCE;
                // The first argument is cast to CoroutineScope2 and the second to
                // SuspendContinuation; any other types throw ClassCastException.
                return ((ScaleBitmapContinuation) this.create((CoroutineScope2) p1, (SuspendContinuation) p2)).invokeSuspend(unit);
            case 1:
                unit = UnitValue.INSTANCE;
                return ((ScaleBitmapContinuation) this.create((CoroutineScope2) p1, (SuspendContinuation) p2)).invokeSuspend(unit);
            default:
                unit = UnitValue.INSTANCE;
                return ((ScaleBitmapContinuation) this.create((CoroutineScope2) p1, (SuspendContinuation) p2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.value) {
            case 0:
                // The resumed result goes through FormUtils.throwIfFailed before any pixel work.
                FormUtils.throwIfFailed(obj);
                Bitmap bitmap = this.bitmap;
                // Target length in pixels for the shorter side.
                int targetMaxDim = 300;
                int currentWidth = bitmap.getWidth();
                int currentHeight = bitmap.getHeight();

                int scaledWidth;
                int scaledHeight;
                // Portrait: the width is pinned to 300 and the height scaled, so 400x1000 becomes
                // 300x750. Otherwise the height is pinned, so 600x400 becomes 450x300 and a square
                // becomes 300x300. Integer division truncates, so 700x1000 gives 300x428.
                if (currentHeight > currentWidth) {
                    scaledWidth = targetMaxDim;
                    scaledHeight = currentHeight * targetMaxDim / currentWidth;
                } else {
                    scaledWidth = currentWidth * targetMaxDim / currentHeight;
                    scaledHeight = targetMaxDim;
                }

                // The final true requests filtered scaling.
                return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            case 1:
                FormUtils.throwIfFailed(obj);
                // Same steps as variant 0.
                bitmap = this.bitmap;
                targetMaxDim = 300;
                currentWidth = bitmap.getWidth();
                currentHeight = bitmap.getHeight();

                if (currentHeight > currentWidth) {
                    scaledWidth = targetMaxDim;
                    scaledHeight = currentHeight * targetMaxDim / currentWidth;
                } else {
                    scaledWidth = currentWidth * targetMaxDim / currentHeight;
                    scaledHeight = targetMaxDim;
                }

                return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            default:
                FormUtils.throwIfFailed(obj);
                bitmap = this.bitmap;
                targetMaxDim = 300;
                currentWidth = bitmap.getWidth();
                currentHeight = bitmap.getHeight();

                if (currentHeight > currentWidth) {
                    scaledWidth = targetMaxDim;
                    scaledHeight = currentHeight * targetMaxDim / currentWidth;
                } else {
                    scaledWidth = currentWidth * targetMaxDim / currentHeight;
                    scaledHeight = targetMaxDim;
                }

                return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        }
    }
}
