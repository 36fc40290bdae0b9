/*
 * Builds an outline for a packed size, chosen by kind. The size packs width float bits in the high
 * 32 bits and height in the low 32. Kind 0 gives a rounded rect whose corner radius is half the
 * smaller side, kind 1 stretches the rect 30 dp up and down, and kind 2 stretches it 30 dp left
 * and right. Kind 3 spans from the negative width and height to twice the width and the height
 * plus scaleToPx(4). Other kinds use the plain size rect.
 */
package unnamed;

public final class PresetShape implements Shape2 {

    public static final PresetShape CIRCLE = new PresetShape(0);

    public static final PresetShape TOP_TAB = new PresetShape(1);

    public static final PresetShape SIDE_TAB = new PresetShape(2);

    public final int kind;

    public PresetShape(int kind) {
        this.kind = kind;
    }

    @Override
    public final AnimatorListener createOutline(long size, TextDirection layoutDirection, DensityConverter density) {

        float f6;

        switch (kind) {
            case 0: {
                float radius = PackedSize2.minDimension(size) / 2.0f;
                // Packs the radius into both halves for equal x and y radii; a 100x60 size gives
                // radius 30 on both axes.
                long rad = (((long) Float.floatToRawIntBits(radius)) << 32) | (Float.floatToRawIntBits(radius) & 0xFFFFFFFFL);
                return new RoundRectOutline(DragHelperFactory.roundRectOf(DiffCallbackBase.rectOf(0L, size), rad, rad, rad, rad));
            }

            case 1: {
                f6 = density.dpToPx(30.0f);
                // With f6 = 60 px, a 200x100 size gives left 0, top -60, right 200, bottom 160.
                AnimationValue rectLtrb = new AnimationValue(0.0f, -f6,
                        Float.intBitsToFloat((int) (size >> 32)),
                        Float.intBitsToFloat((int) (size & 0xffffffffL)) + f6);
                return new RectOutline(rectLtrb);
            }

            case 2: {
                f6 = density.dpToPx(30.0f);
                // With f6 = 60 px, a 200x100 size gives left -60, top 0, right 260, bottom 100.
                AnimationValue rectLtrb = new AnimationValue(-f6, 0.0f,
                        Float.intBitsToFloat((int) (size >> 32)) + f6,
                        Float.intBitsToFloat((int) (size & 0xffffffffL)));
                return new RectOutline(rectLtrb);
            }

            case 3: {
                layoutDirection.getClass();
                density.getClass();
                int widthBits = (int) (size >> 32);
                float f8 = -Float.intBitsToFloat(widthBits);
                int heightBits = (int) (size & 0xffffffffL);
                float f9 = -Float.intBitsToFloat(heightBits);
                // A 200x100 size gives left -200, top -100, right 400 and bottom 100 plus
                // scaleToPx(4).
                float f10 = Float.intBitsToFloat(widthBits) * 2.0f;
                float height = Float.intBitsToFloat(heightBits);
                float bottom = density.scaleToPx(4.0f) + height;
                AnimationValue rectLtrb = new AnimationValue(f8, f9, f10, bottom);
                return new RectOutline(rectLtrb);
            }

            default:
                return new RectOutline(DiffCallbackBase.rectOf(0L, size));
        }
    }

    @Override
    public String toString() {
        // Only kind 4 has its own name; the three shared instances fall back to Object.toString.
        switch (this.kind) {
            case 4:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }

}
