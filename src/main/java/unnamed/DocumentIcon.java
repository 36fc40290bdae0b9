/*
 * Builds a fixed vector picture as a list of StrokeStyle entries. Each entry wraps one
 * android.graphics.Path plus its fill, stroke and paint settings, and the finished list goes to an
 * IndexedListReader. The constructor resolves three colors once from the Context. getSource then
 * rebuilds every Path and style from literal coordinates on each call, mixing those colors with
 * hard-coded dark, white and transparent values. A style reaches the list either through
 * entries.add or by being passed, together with the list, to PathLists.addAndMoveTo, whose
 * returned Path starts the next shape. The shapes are a large gradient dome, two rounded panels
 * each holding a circle with a triangle and short rules, a framed area with hill shapes and corner
 * brackets, and two faint tracks of rounded dashes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.zoho.quartz.R;

import java.util.ArrayList;

/**
 * Its only state is the three final color fields set in the constructor, so getSource depends on
 * nothing else and one instance can be asked for its source repeatedly.
 */
public final class DocumentIcon implements ImageSource {

    /**
     * Fill for the accent shapes: the hill area, the small mound, the small disk beside the
     * glyphs, and both triangles. Resolved from R.color.white_46.
     */
    public final int detailColor;
    /**
     * Start color of the dome gradient and the fill of the two inset rounded rectangles. Resolved
     * from R.color.white_95.
     */
    public final int bodyColor;
    /**
     * Fill of the two faint dash tracks, which also get opacity 0.39. Resolved from
     * R.color.black_50.
     */
    public final int inkColor;

    /**
     * Each color comes from ColorUtils3.resolve, given the value field of
     * TypefaceProvider.getDefaultFontFamily(context) and a color read from resources; the three
     * calls differ only in the resource id. The fields are final, so the colors stay as resolved
     * here for the object's lifetime, and a change in what resolve would return needs a new
     * DocumentIcon.
     */
    public DocumentIcon(final Context context) {
        super();
        this.detailColor = ColorUtils3.resolve(TypefaceProvider.getDefaultFontFamily(context).value, context.getColor(R.color.white_46));
        this.bodyColor = ColorUtils3.resolve(TypefaceProvider.getDefaultFontFamily(context).value, context.getColor(R.color.white_95));
        this.inkColor = ColorUtils3.resolve(TypefaceProvider.getDefaultFontFamily(context).value, context.getColor(R.color.black_50));
    }

    @Override
    public IndexedListReader getSource() {
        // Collects the finished styles in the order they are built below; that order is the order
        // in which the list reaches IndexedListReader.
        final ArrayList entries = new ArrayList<>();
        // Both variables are reused for every shape. A style must be handed over, by entries.add
        // or by PathLists.addAndMoveTo, before style is reassigned, or that shape never reaches
        // the list.
        Path path;
        StrokeStyle style;

        // Dome: one open subpath of two cubics from (285.05, 159.04) over the apex (142.52, 13.03)
        // down to (0, 159.04). It is never closed, and filling treats the open end as joined by
        // the straight base along y 159.04.
        path = new Path();
        // With a single contour that does not cross itself, even-odd and the default non-zero rule
        // cover the same area.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(285.05f, 159.04f);
        path.cubicTo(285.05f, 78.4f, 221.24f, 13.03f, 142.52f, 13.03f);
        path.cubicTo(63.81f, 13.03f, 0, 78.4f, 0, 159.04f);
        style = new StrokeStyle(path);
        // This is the only style given a gradient, and no fill color is set on it; opacity and
        // scale both take 0.860586.
        style.setOpacity(0.860586f);
        style.setScale(0.860586f);
        // Vertical gradient, since both x values are 142.52. It runs from the apex at y 13.03 to y
        // 159.03, 0.01 above the base, moving from bodyColor at stop 0.0 to the
        // ColorUtils3.withAlpha(bodyColor, 0.0f) result at stop 1.0. Halfway, at y 86.03, the two
        // colors mix evenly. CLAMP extends the end color below y 159.03.
        style.gradient = new LinearGradient(
                142.52f,
                13.03f,
                142.52f,
                159.03f,
                new int[] {
                        this.bodyColor,
                        ColorUtils3.withAlpha(this.bodyColor,
                                0.0f
                        ),
                },
                new float[] {
                        0.0f,
                        1.0f,
                },
                Shader.TileMode.CLAMP
        );

        // The dome style is handed over here rather than through entries.add. The returned Path
        // starts the large rounded rectangle at (127, 40), spanning x 121 to 190 and y 40 to 144
        // with corner radius 6. Each corner's control points sit 3.31 from the ends, which is 6 ×
        // 0.552, the usual constant for approximating a quarter circle with one cubic.
        path = PathLists.addAndMoveTo(entries, style, 127.0f, 40.0f);
        path.lineTo(184.0f, 40.0f);
        path.cubicTo(187.31f, 40.0f, 190.0f, 42.69f, 190.0f, 46.0f);
        path.lineTo(190.0f, 138.0f);
        path.cubicTo(190.0f, 141.31f, 187.31f, 144.0f, 184.0f, 144.0f);
        path.lineTo(127.0f, 144.0f);
        path.cubicTo(123.69f, 144.0f, 121.0f, 141.31f, 121.0f, 138.0f);
        path.lineTo(121.0f, 46.0f);
        path.cubicTo(121.0f, 42.69f, 123.69f, 40.0f, 127.0f, 40.0f);
        path.close();
        style = new StrokeStyle(path);
        // Opaque white fill with a dark outline.
        style.setFillColor(Color.parseColor("#ffffff"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);

        // A stroke-only segment from x 165 back to 146 at y 141, 3 units above the rectangle's
        // bottom edge at 144. The #00000000 fill is fully transparent because Color.parseColor
        // reads eight hex digits as alpha, red, green and blue, so only the stroke shows.
        path = PathLists.addAndMoveTo(entries, style, 165.0f, 141.0f);
        path.lineTo(146.0f, 141.0f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.strokeJoin = Paint.Join.ROUND;

        // Inner rounded rectangle spanning x 128.29 to 183.27 and y 68.57 to 88.57, corner radius
        // about 4.2 (183.27 − 179.07). It is filled with bodyColor and has no stroke color set.
        path = PathLists.addAndMoveTo(entries, style, 132.49f, 68.57f);
        path.lineTo(179.07f, 68.57f);
        path.cubicTo(181.39f, 68.57f, 183.27f, 70.46f, 183.27f, 72.78f);
        path.lineTo(183.27f, 84.38f);
        path.cubicTo(183.27f, 86.69f, 181.39f, 88.57f, 179.07f, 88.57f);
        path.lineTo(132.49f, 88.57f);
        path.cubicTo(130.18f, 88.57f, 128.29f, 86.69f, 128.29f, 84.38f);
        path.lineTo(128.29f, 72.78f);
        path.cubicTo(128.29f, 70.46f, 130.18f, 68.57f, 132.49f, 68.57f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.bodyColor);
        entries.add(style);

        // Hill area: its top edge rises to about y 74.29 near x 140.6, dips to y 80.88 near x 152
        // and rises again near x 159. It closes along the base at y 82.79 and is filled with
        // detailColor.
        path = new Path();
        path.moveTo(131.61f, 82.79f);
        path.cubicTo(131.71f,82.16f,132.02f,80.42f,132.97f,78.7f);
        path.cubicTo(134.55f,75.84f,137.02f,74.36f,140.33f,74.29f);
        path.cubicTo(140.43f,74.29f,140.52f,74.29f,140.62f,74.29f);
        path.cubicTo(145.07f,74.29f,146.8f,76.46f,148.32f,78.38f);
        path.cubicTo(149.39f,79.72f,150.31f,80.88f,151.96f,80.88f);
        path.lineTo(152.05f, 80.88f);
        path.cubicTo(154.04f,80.84f,155.13f,80.04f,156.1f,79.33f);
        path.cubicTo(156.96f,78.7f,157.7f,78.16f,158.95f,78.14f);
        path.lineTo(159.01f, 78.14f);
        path.cubicTo(162.54f,78.14f,163.34f,81.78f,163.5f,82.79f);
        path.lineTo(131.6f, 82.79f);
        path.lineTo(131.61f, 82.79f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.detailColor);
        entries.add(style);

        // Dark outline of the same hill, built as two closed subpaths. The inner contour (y 74.52
        // to 82.55) is traced across the top from left to right, and the outer one (y 74.05 to
        // 83.02) the other way. Under the default non-zero fill the opposite directions cancel
        // inside the inner contour, so only the band about 0.47 units wide between the two is
        // painted.
        path = new Path();
        path.moveTo(140.62f,74.52f);
        path.cubicTo(144.96f,74.52f,146.66f,76.64f,148.15f,78.52f);
        path.cubicTo(149.21f,79.85f,150.21f,81.11f,151.97f,81.11f);
        path.lineTo(152.06f, 81.11f);
        path.cubicTo(154.13f,81.06f,155.25f,80.24f,156.24f,79.51f);
        path.cubicTo(157.07f,78.91f,157.78f,78.39f,158.96f,78.37f);
        path.lineTo(159.02f, 78.37f);
        path.cubicTo(162.11f,78.37f,162.99f,81.34f,163.23f,82.55f);
        path.lineTo(131.89f, 82.55f);
        path.cubicTo(132.02f,81.8f,132.36f,80.29f,133.18f,78.8f);
        path.cubicTo(134.72f,76.02f,137.12f,74.58f,140.34f,74.52f);
        path.cubicTo(140.43f,74.52f,140.53f,74.52f,140.62f,74.52f);
        path.close();
        // Outer contour of the outline band; its direction must stay opposite to the inner contour
        // above, or the whole hill would fill dark.
        path.moveTo(140.62f,74.05f);
        path.cubicTo(140.52f,74.05f,140.43f,74.05f,140.33f,74.05f);
        path.cubicTo(132.12f,74.22f,131.35f,83.02f,131.35f,83.02f);
        path.lineTo(163.77f, 83.02f);
        path.cubicTo(163.77f,83.02f,163.3f,77.91f,159.02f,77.91f);
        path.cubicTo(159.0f,77.91f,158.98f,77.91f,158.96f, 77.91f);
        path.cubicTo(156.13f,77.94f,155.68f,80.56f,152.05f, 80.65f);
        path.cubicTo(152.02f,80.65f,152.0f,80.65f,151.97f, 80.65f);
        path.cubicTo(148.22f,80.65f,148.37f,74.05f,140.63f,74.05f);
        path.lineTo(140.62f, 74.05f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#232323"));
        entries.add(style);

        // Small mound on y 82.81 from x 166.05 to 177.34, peaking at y 79.11, filled with
        // detailColor and outlined dark.
        path = new Path();
        path.moveTo(166.05f, 82.81f);
        path.cubicTo(166.05f,82.81f,167.87f,79.11f,171.95f,79.11f);
        path.cubicTo(176.04f,79.11f,177.38f,82.81f,177.34f,82.81f);
        path.lineTo(166.05f, 82.81f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.detailColor);
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.4f);
        entries.add(style);

        // Baseline at the same y 82.81 as the mound's base. It runs from x 163.17 to 179.02, so it
        // extends 2.88 units left and 1.68 units right of the mound, and round caps finish both
        // ends.
        path = new Path();
        path.moveTo(163.17f, 82.81f);
        path.lineTo(179.02f, 82.81f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.4f);
        style.setRoundCap();
        entries.add(style);

        // First of four corner brackets inside the large rectangle. This one runs from (176, 46)
        // right to 179.6, bends down and ends at (184.1, 55.59). The other three mirror it: x
        // values pair to sum 311.17 (176 with 135.17, 184.17 with 127) and y values to sum 183.59
        // (46 with 137.59, 55.59 with 128).
        path = new Path();
        path.moveTo(176.0f, 46.0f);
        path.lineTo(179.6f, 46.0f);
        path.cubicTo(182.06f, 45.93f, 184.1f, 47.87f, 184.17f,
                50.33f
        );
        path.cubicTo(184.17f, 50.39f, 184.17f, 50.45f,
                184.17f, 50.52f
        );
        path.lineTo(184.1f, 55.59f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.setRoundCap();

        // Top-left bracket, the mirror of the previous one in x, ending at (127.07, 55.59).
        path = PathLists.addAndMoveTo(entries, style, 135.17f, 46.0f);
        path.lineTo(131.57f, 46.0f);
        path.cubicTo(129.11f, 45.93f, 127.07f, 47.87f, 127.0f,
                50.33f
        );
        path.cubicTo(127.0f, 50.39f, 127.0f, 50.45f, 127.0f,
                50.52f
        );
        path.lineTo(127.07f, 55.59f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.setRoundCap();

        // Bottom-right bracket, the mirror of the top-right one in y, rising to end at y 128.
        path = PathLists.addAndMoveTo(entries, style, 176.0f, 137.59f);
        path.lineTo(179.6f, 137.59f);
        path.cubicTo(182.06f, 137.66f, 184.1f, 135.72f, 184.17f,
                133.26f
        );
        path.cubicTo(184.17f, 133.2f, 184.17f, 133.14f,
                184.17f, 133.07f
        );
        path.lineTo(184.1f, 128.0f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.setRoundCap();

        // Bottom-left bracket, mirrored in both x and y from the first one.
        path = PathLists.addAndMoveTo(entries, style, 135.17f, 137.59f);
        path.lineTo(131.57f, 137.59f);
        path.cubicTo(129.11f, 137.66f, 127.07f, 135.72f, 127.0f,
                133.26f
        );
        path.cubicTo(127.0f, 133.2f, 127.0f, 133.14f, 127.0f,
                133.07f
        );
        path.lineTo(127.07f, 128.0f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.setRoundCap();

        // Glyph outline beside the top-right bracket, spanning x 169.39 to 172.01 and y 52.04 to
        // 55.47. This first contour runs clockwise on screen: left along the bottom, up the left
        // side, right across the top, then down the right side.
        path = PathLists.addAndMoveTo(entries, style, 172.01f, 55.46f);
        path.lineTo(171.51f, 55.46f);
        path.cubicTo(171.41f, 55.46f, 171.34f,
                55.43f, 171.3f, 55.35f
        );
        path.lineTo(170.5f, 54.2f);
        path.cubicTo(170.5f, 54.2f, 170.45f,
                54.13f, 170.41f, 54.11f
        );
        path.cubicTo(170.38f, 54.09f, 170.33f,
                54.09f, 170.26f, 54.09f
        );
        path.lineTo(169.95f, 54.09f);
        path.lineTo(169.95f, 55.47f);
        path.lineTo(169.39f, 55.47f);
        path.lineTo(169.39f, 52.04f);
        path.lineTo(170.4f, 52.04f);
        path.cubicTo(170.63f, 52.04f, 170.82f,
                52.06f, 170.99f, 52.11f
        );
        path.cubicTo(171.16f, 52.17f, 171.29f,
                52.22f, 171.4f, 52.3f
        );
        path.cubicTo(171.51f, 52.39f, 171.58f,
                52.49f, 171.63f, 52.61f
        );
        path.cubicTo(171.67f, 52.73f, 171.7f,
                52.85f, 171.7f, 53
        );
        path.cubicTo(171.7f, 53.12f, 171.68f,
                53.23f, 171.64f,53.33f
        );
        path.cubicTo(171.61f, 53.43f, 171.55f,
                53.52f, 171.49f, 53.62f
        );
        path.cubicTo(171.42f, 53.7f, 171.34f,
                53.77f, 171.24f, 53.84f
        );
        path.cubicTo(171.14f, 53.9f, 171.03f,
                53.95f, 170.9f, 53.98f
        );
        path.cubicTo(170.96f, 54.03f, 171.03f,
                54.09f, 171.07f, 54.16f
        );
        path.lineTo(172f, 55.47f);
        path.lineTo(172.01f, 55.46f);
        path.close();
        // Second contour of the same glyph, traced counter-clockwise from (170.39, 53.67). Against
        // the clockwise outer contour, the default non-zero fill leaves this area as an unfilled
        // hole.
        path.moveTo(170.39f, 53.67f);
        path.cubicTo(170.52f, 53.67f, 170.63f,
                53.65f, 170.72f, 53.63f
        );
        path.cubicTo(170.82f, 53.6f, 170.9f,
                53.55f, 170.96f, 53.5f
        );
        path.cubicTo(171.03f, 53.44f, 171.07f,
                53.38f, 171.11f, 53.3f
        );
        path.cubicTo(171.14f, 53.22f, 171.16f,
                53.13f, 171.16f, 53.04f
        );
        path.cubicTo(171.16f, 52.85f, 171.09f,
                52.71f, 170.97f, 52.61f
        );
        path.cubicTo(170.84f, 52.51f, 170.66f,
                52.46f, 170.41f, 52.46f
        );
        path.lineTo(169.96f, 52.46f);
        path.lineTo(169.96f, 53.67f);
        path.lineTo(170.4f, 53.67f);
        path.lineTo(170.39f, 53.67f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#232323"));
        entries.add(style);

        // Second glyph, made only of straight segments between x 172.42 and 174.57 and y 52.03 to
        // 55.46. It is a single contour with three arms opening to the right, so it needs no hole
        // subpath.
        path = new Path();
        path.moveTo(174.57f, 55.01f);
        path.lineTo(174.57f, 55.46f);
        path.lineTo(172.42f, 55.46f);
        path.lineTo(172.42f, 52.03f);
        path.lineTo(174.56f, 52.03f);
        path.lineTo(174.56f, 52.48f);
        path.lineTo(172.98f, 52.48f);
        path.lineTo(172.98f, 53.52f);
        path.lineTo(174.25f, 53.52f);
        path.lineTo(174.25f, 53.96f);
        path.lineTo(172.98f, 53.96f);
        path.lineTo(172.98f, 55.02f);
        path.lineTo(174.57f, 55.02f);
        path.lineTo(174.57f, 55.01f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#232323"));
        entries.add(style);

        // Third glyph, an open ring spanning x 174.9 to 177.8 and y 52 to 55.5 with its gap on the
        // right between (177.8, 54.97) and (177.74, 52.44). Outer and inner edges join at those
        // two ends into one contour, so no second subpath is needed.
        path = new Path();
        path.moveTo(177.49f, 54.69f);
        path.cubicTo(177.49f,
                54.69f, 177.55f, 54.7f, 177.58f,
                54.73f
        );
        path.lineTo(177.8f, 54.97f);
        path.cubicTo(177.66f, 55.13f, 177.49f,
                55.27f, 177.28f, 55.36f
        );
        path.cubicTo(177.08f, 55.45f, 176.83f,
                55.5f, 176.55f, 55.5f
        );
        path.cubicTo(176.3f, 55.5f, 176.07f,
                55.45f, 175.87f, 55.37f
        );
        path.cubicTo(175.67f, 55.29f, 175.49f,
                55.16f, 175.35f, 55.01f
        );
        path.cubicTo(175.2f, 54.86f, 175.09f,
                54.67f, 175.01f, 54.46f
        );
        path.cubicTo(174.94f, 54.25f, 174.9f,
                54.01f, 174.9f, 53.75f
        );
        path.cubicTo(174.9f, 53.5f, 174.93f,
                53.26f, 175.01f, 53.05f
        );
        path.cubicTo(175.1f, 52.84f, 175.21f,
                52.64f, 175.36f, 52.49f
        );
        path.cubicTo(175.51f, 52.33f, 175.69f,
                52.21f, 175.9f, 52.13f
        );
        path.cubicTo(176.11f, 52.05f, 176.34f,
                52, 176.59f, 52
        );
        path.cubicTo(176.83f, 52, 177.05f,
                52.04f, 177.25f, 52.12f
        );
        path.cubicTo(177.44f, 52.2f, 177.6f,
                52.3f, 177.74f, 52.44f
        );
        path.lineTo(177.56f, 52.7f);
        path.cubicTo(177.56f, 52.7f, 177.53f,
                52.73f, 177.51f, 52.74f
        );
        path.cubicTo(177.49f, 52.75f, 177.47f,
                52.76f, 177.44f, 52.76f
        );
        path.cubicTo(177.41f, 52.76f, 177.38f,
                52.74f, 177.33f, 52.72f
        );
        path.cubicTo(177.28f, 52.69f, 177.24f,
                52.65f, 177.17f, 52.62f
        );
        path.cubicTo(177.11f, 52.58f, 177.04f,
                52.55f, 176.93f, 52.51f
        );
        path.cubicTo(176.84f, 52.49f, 176.72f,
                52.47f, 176.58f, 52.47f
        );
        path.cubicTo(176.41f, 52.47f, 176.26f,
                52.5f, 176.13f, 52.55f
        );
        path.cubicTo(175.99f, 52.61f, 175.87f,
                52.69f, 175.78f, 52.8f
        );
        path.cubicTo(175.68f, 52.91f, 175.6f,
                53.04f, 175.55f, 53.2f
        );
        path.cubicTo(175.49f, 53.36f, 175.46f,
                53.54f, 175.46f, 53.74f
        );
        path.cubicTo(175.46f, 53.93f, 175.49f,
                54.12f, 175.55f, 54.28f
        );
        path.cubicTo(175.6f, 54.43f, 175.68f,
                54.57f, 175.79f, 54.68f
        );
        path.cubicTo(175.89f, 54.79f, 176.01f,
                54.88f, 176.13f, 54.93f
        );
        path.cubicTo(176.27f, 54.99f, 176.42f,
                55.01f, 176.58f, 55.01f
        );
        path.cubicTo(176.67f, 55.01f, 176.76f,
                55.01f, 176.83f, 54.99f
        );
        path.cubicTo(176.91f, 54.99f, 176.98f,
                54.97f, 177.04f, 54.95f
        );
        path.cubicTo(177.11f, 54.93f, 177.16f,
                54.89f, 177.23f, 54.87f
        );
        path.cubicTo(177.28f, 54.83f, 177.34f,
                54.79f, 177.39f, 54.74f
        );
        path.cubicTo(177.42f, 54.71f, 177.46f,
                54.69f, 177.49f, 54.69f
        );
        path.lineTo(177.49f, 54.69f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#232323"));
        entries.add(style);

        // Small disk of radius 1.55 centred on (165.55, 53.75) (167.1 − 165.55 and 55.3 − 53.75),
        // filled with detailColor to the left of the three glyphs.
        path = new Path();
        path.moveTo(165.55f, 55.3f);
        path.cubicTo(166.41f, 55.3f, 167.1f, 54.6f, 167.1f, 53.75f);
        path.cubicTo(167.1f, 52.89f, 166.41f, 52.19f, 165.55f, 52.19f);
        path.cubicTo(164.7f, 52.19f, 164, 52.89f, 164, 53.75f);
        path.cubicTo(164, 54.6f, 164.7f, 55.3f, 165.55f, 55.3f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.detailColor);
        entries.add(style);

        // Second white panel, spanning x 128.8 to 183.07 and y 94.21 to 115.56 with corner radius
        // about 3.05 (183.07 − 180.02). It lies below the hill rectangle inside the large
        // rectangle.
        path = new Path();
        path.moveTo(180.02f, 94.21f);
        path.cubicTo(181.71f, 94.21f, 183.07f, 95.58f, 183.07f, 97.26f);
        path.lineTo(183.07f, 112.51f);
        path.cubicTo(183.07f, 114.2f, 181.71f, 115.56f, 180.02f, 115.56f);
        path.lineTo(131.85f, 115.56f);
        path.cubicTo(130.16f, 115.56f, 128.8f, 114.19f, 128.8f, 112.51f);
        path.lineTo(128.8f, 97.26f);
        path.cubicTo(128.8f, 95.57f, 130.18f, 94.21f, 131.85f, 94.21f);
        path.lineTo(180.02f, 94.21f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#ffffff"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.7f);

        // White circle centred near (139.95, 104.88) with radius about 5.29 (145.23 − 139.94),
        // outlined dark.
        path = PathLists.addAndMoveTo(entries, style, 139.95f, 99.6f);
        path.lineTo(139.94f, 99.6f);
        path.cubicTo(137.02f, 99.6f, 134.66f, 101.96f, 134.66f, 104.88f);
        path.lineTo(134.66f, 104.89f);
        path.cubicTo(134.66f, 107.81f, 137.02f, 110.17f, 139.94f, 110.17f);
        path.lineTo(139.95f, 110.17f);
        path.cubicTo(142.86f, 110.17f, 145.23f, 107.81f, 145.23f, 104.89f);
        path.lineTo(145.23f, 104.88f);
        path.cubicTo(145.23f, 101.96f, 142.86f, 99.6f, 139.95f, 99.6f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#ffffff"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.5f);

        // Two stroke-only rules starting at x 151.46: the upper one at y 101.97 is 26.08 long, and
        // the lower one at y 106.37 is 20.89 long. Both have round caps.
        path = PathLists.addAndMoveTo(entries, style, 151.46f, 101.97f);
        path.lineTo(177.54f, 101.97f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.7f);
        style.setRoundCap();

        path = PathLists.addAndMoveTo(entries, style, 151.46f, 106.37f);
        path.lineTo(172.35f, 106.37f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.7f);
        style.setRoundCap();
        entries.add(style);

        // Right-pointing triangle inside the circle. Its flat side is at x 138.62 from about y
        // 103.06 to 106.73, and its tip is near (141.46, 105.09), with small cubics rounding each
        // corner. Its vertical middle, about 104.9, matches the circle centre.
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(139.02f,
                103.11f
        );
        path.lineTo(141.37f, 104.66f);
        path.cubicTo(141.49f, 104.75f, 141.54f,
                104.94f, 141.46f, 105.09f
        );
        path.cubicTo(141.45f, 105.14f, 141.4f,
                105.18f, 141.37f, 105.2f
        );
        path.lineTo(139.02f, 106.73f);
        path.cubicTo(138.9f, 106.82f, 138.73f,
                106.76f, 138.65f, 106.61f
        );
        path.cubicTo(138.63f, 106.56f, 138.62f,
                106.51f, 138.62f, 106.45f
        );
        path.lineTo(138.62f, 103.37f);
        path.cubicTo(138.62f, 103.2f, 138.74f,
                103.06f, 138.88f, 103.06f
        );
        path.cubicTo(138.93f, 103.06f, 138.99f,
                103.07f, 139.02f, 103.1f
        );
        path.lineTo(139.02f, 103.11f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.detailColor);
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.4f);
        // Round joins make the outline follow the triangle's corners without sharp miter points.
        style.strokeJoin = Paint.Join.ROUND;

        // The triangle's style is handed over here. The returned Path begins the upper-left white
        // panel, spanning x 77.09 to 137.2 and y 0.5 to 70.22 with corner radius 4.8 (137.2 −
        // 132.4 and 5.3 − 0.5).
        path = PathLists.addAndMoveTo(entries, style, 81.89f, 0.5f);
        path.lineTo(132.4f, 0.5f);
        path.cubicTo(135.05f, 0.5f, 137.2f, 2.65f, 137.2f,
                5.3f
        );
        path.lineTo(137.2f, 65.42f);
        path.cubicTo(137.2f, 68.07f, 135.05f,
                70.22f, 132.4f, 70.22f
        );
        path.lineTo(81.89f, 70.22f);
        path.cubicTo(79.23f, 70.22f, 77.09f,
                68.07f, 77.09f, 65.42f
        );
        path.lineTo(77.09f, 5.3f);
        path.cubicTo(77.09f, 2.65f, 79.23f,
                0.5f, 81.89f, 0.5f
        );
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#ffffff"));
        entries.add(style);

        // The panel border is a filled ring rather than a stroke. The inner contour (x 77.59 to
        // 136.7) is traced clockwise on screen and the outer one (x 76.59 to 137.7)
        // counter-clockwise, so the non-zero fill paints only a 1-unit band straddling the panel
        // edges at 77.09 and 137.2, 0.5 units on each side.
        path = new Path();
        path.moveTo(136.7f, 5.3f);
        path.lineTo(136.7f, 65.43f);
        path.cubicTo(136.7f, 67.8f, 134.76f, 69.73f, 132.4f, 69.73f);
        path.lineTo(81.89f, 69.73f);
        path.cubicTo(79.52f, 69.73f, 77.59f, 67.8f, 77.59f, 65.43f);
        path.lineTo(77.59f, 5.3f);
        path.cubicTo(77.59f, 2.93f, 79.52f, 1, 81.89f, 1);
        path.lineTo(132.4f, 1);
        path.cubicTo(134.76f, 1, 136.7f, 2.93f, 136.7f, 5.3f);
        path.close();
        path.moveTo(81.89f, 0);
        path.cubicTo(78.96f, 0, 76.59f, 2.37f, 76.59f, 5.3f);
        path.lineTo(76.59f, 65.43f);
        path.cubicTo(76.59f, 68.36f, 78.96f, 70.73f, 81.89f, 70.73f);
        path.lineTo(132.4f, 70.73f);
        path.cubicTo(135.32f, 70.73f, 137.7f, 68.36f, 137.7f, 65.43f);
        path.lineTo(137.7f, 5.3f);
        path.cubicTo(137.7f, 2.37f, 135.32f, 0, 132.4f, 0);
        path.lineTo(81.89f, 0);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#232323"));
        entries.add(style);

        // Inset frame spanning x 83.94 to 130.34 and y 7.11 to 48.8 with corner radius about 2.03,
        // filled with bodyColor and outlined dark.
        path = new Path();
        path.moveTo(85.97f, 7.11f);
        path.lineTo(128.31f, 7.11f);
        path.cubicTo(129.43f, 7.11f, 130.34f, 8.02f, 130.34f,
                9.14f
        );
        path.lineTo(130.34f, 46.77f);
        path.cubicTo(130.34f, 47.89f, 129.43f,
                48.8f, 128.31f, 48.8f
        );
        path.lineTo(85.97f, 48.8f);
        path.cubicTo(84.84f, 48.8f, 83.94f,
                47.89f, 83.94f, 46.77f
        );
        path.lineTo(83.94f, 9.14f);
        path.cubicTo(83.94f, 8.02f, 84.84f,
                7.11f, 85.97f, 7.11f
        );
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.bodyColor);
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        entries.add(style);

        // Two rules below the inset, both starting at x 85.82: one 30.06 long at y 57.45, the
        // other 12.03 long at y 63.62.
        path = new Path();
        path.moveTo(85.82f, 57.45f);
        path.lineTo(115.88f, 57.45f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.setRoundCap();

        path = PathLists.addAndMoveTo(entries, style, 85.82f, 63.62f);
        path.lineTo(97.85f, 63.62f);
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#00000000"));
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(1.0f);
        style.setRoundCap();

        // White disk centred on (107.14, 27.96) with radius 7.27 (35.23 − 27.96), inside the inset
        // frame.
        path = PathLists.addAndMoveTo(entries, style, 107.14f, 35.23f);
        path.cubicTo(103.13f, 35.23f, 99.87f, 31.97f, 99.87f, 27.96f);
        path.cubicTo(99.87f, 23.95f, 103.13f, 20.69f, 107.14f, 20.69f);
        path.cubicTo(111.15f, 20.69f, 114.41f, 23.95f, 114.41f, 27.96f);
        path.cubicTo(114.41f, 31.97f, 111.15f, 35.23f, 107.14f, 35.23f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#ffffff"));
        entries.add(style);

        // Ring around that disk, built like the panel border. The inner contour has radius 6.89
        // and is traced clockwise, the outer has radius 7.64 and is traced counter-clockwise, so
        // the 0.75-unit band straddles the disk's edge at 7.27.
        path = new Path();
        path.moveTo(107.14f, 21.07f);
        path.cubicTo(110.94f, 21.07f, 114.03f, 24.16f, 114.03f, 27.96f);
        path.cubicTo(114.03f, 31.76f, 110.94f, 34.85f, 107.14f, 34.85f);
        path.cubicTo(103.34f, 34.85f, 100.25f, 31.76f, 100.25f, 27.96f);
        path.cubicTo(100.25f, 24.16f, 103.34f, 21.07f, 107.14f, 21.07f);
        path.close();
        path.moveTo(107.14f, 20.32f);
        path.cubicTo(102.92f, 20.32f, 99.5f, 23.74f, 99.5f, 27.96f);
        path.cubicTo(99.5f, 32.18f, 102.92f, 35.6f, 107.14f, 35.6f);
        path.cubicTo(111.36f, 35.6f, 114.78f, 32.18f, 114.78f, 27.96f);
        path.cubicTo(114.78f, 23.74f, 111.36f, 20.32f, 107.14f, 20.32f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(Color.parseColor("#232323"));
        entries.add(style);

        // Right-pointing triangle in the disk. Its flat side is at x 105.84 from about y 25.41 to
        // 30.52, and its tip is near (109.79, 28.19), centred on the disk's y of 27.96.
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(106.41f,
                25.46f
        );
        path.lineTo(109.65f, 27.6f);
        path.cubicTo(109.83f, 27.72f, 109.89f,
                27.98f, 109.79f, 28.19f
        );
        path.cubicTo(109.76f, 28.26f, 109.71f,
                28.31f, 109.65f, 28.35f
        );
        path.lineTo(106.41f, 30.47f);
        path.cubicTo(106.23f, 30.59f, 106,
                30.52f, 105.89f, 30.31f
        );
        path.cubicTo(105.86f, 30.24f, 105.84f,
                30.17f, 105.84f, 30.1f
        );
        path.lineTo(105.84f, 25.84f);
        path.cubicTo(105.84f, 25.6f, 106.01f,
                25.41f, 106.22f, 25.41f
        );
        path.cubicTo(106.29f, 25.41f, 106.35f,
                25.43f, 106.41f, 25.47f
        );
        path.lineTo(106.41f, 25.46f);
        path.close();
        style = new StrokeStyle(path);
        style.setFillColor(this.detailColor);
        style.setStrokeColor(Color.parseColor("#232323"));
        style.setDashOffset(0.75f);
        style.strokeJoin = Paint.Join.ROUND;
        entries.add(style);

        // First faint track: six separate closed capsules, each a rounded bar about 1.2 units
        // thick, running from (147.35, 12.46) right of the upper panel and curving down to
        // (169.82, 34.49). The gaps come from these coordinates, not from a stroke setting; for
        // example, the first bar ends at x 150.41 and the second starts at 152.93. No two capsules
        // overlap, so even-odd and non-zero fills give the same result.
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(147.35f,
                12.46f
        );
        path.cubicTo(147.35f, 12.13f, 147.62f,
                11.86f, 147.95f, 11.86f
        );
        path.cubicTo(148.59f, 11.86f, 149.22f,
                11.87f, 149.82f, 11.88f
        );
        path.cubicTo(150.16f, 11.89f, 150.42f,
                12.16f, 150.41f, 12.49f
        );
        path.cubicTo(150.4f, 12.82f, 150.13f,
                13.09f, 149.8f, 13.08f
        );
        path.cubicTo(149.2f, 13.07f, 148.58f,
                13.06f, 147.95f, 13.06f
        );
        path.cubicTo(147.62f, 13.06f, 147.35f,
                12.79f, 147.35f, 12.46f
        );
        path.close();
        path.moveTo(152.93f, 12.61f);
        path.cubicTo(152.95f,
                12.28f, 153.24f, 12.03f, 153.57f,
                12.06f
        );
        path.cubicTo(154.93f, 12.17f, 156.17f,
                12.32f, 157.31f, 12.51f
        );
        path.cubicTo(157.64f, 12.57f, 157.86f,
                12.88f, 157.8f, 13.2f
        );
        path.cubicTo(157.75f, 13.53f, 157.44f,
                13.75f, 157.11f, 13.69f
        );
        path.cubicTo(156.01f, 13.51f, 154.81f,
                13.36f, 153.48f, 13.26f
        );
        path.cubicTo(153.15f, 13.23f, 152.9f,
                12.94f, 152.93f, 12.61f
        );
        path.close();
        path.moveTo(160.25f, 13.78f);
        path.cubicTo(160.35f,
                13.47f, 160.69f, 13.29f, 161.01f, 13.4f
        );
        path.cubicTo(162.38f, 13.85f, 163.53f,
                14.4f, 164.51f, 15.05f
        );
        path.cubicTo(164.78f, 15.24f, 164.85f,
                15.61f, 164.67f, 15.89f
        );
        path.cubicTo(164.49f, 16.16f, 164.11f,
                16.23f, 163.84f, 16.05f
        );
        path.cubicTo(162.97f, 15.47f, 161.92f,
                14.96f, 160.63f, 14.54f
        );
        path.cubicTo(160.32f, 14.43f, 160.14f,
                14.1f, 160.25f, 13.78f
        );
        path.close();
        path.moveTo(166.44f, 17.66f);
        path.cubicTo(166.72f,
                17.48f, 167.09f, 17.56f, 167.27f, 17.84f
        );
        path.cubicTo(167.98f, 18.92f, 168.45f,
                20.13f, 168.77f, 21.44f
        );
        path.cubicTo(168.85f, 21.76f, 168.65f,
                22.08f, 168.33f, 22.16f
        );
        path.cubicTo(168.01f, 22.24f, 167.68f,
                22.05f, 167.6f, 21.73f
        );
        path.cubicTo(167.3f, 20.51f, 166.88f,
                19.44f, 166.27f, 18.49f
        );
        path.cubicTo(166.09f, 18.21f, 166.17f,
                17.84f, 166.44f, 17.66f
        );
        path.close();
        path.moveTo(168.7f, 24.65f);
        path.cubicTo(169.03f,
                24.62f, 169.32f, 24.87f, 169.35f, 25.2f
        );
        path.cubicTo(169.45f, 26.38f, 169.51f,
                27.63f, 169.56f, 28.93f
        );
        path.cubicTo(169.57f, 29.26f, 169.31f,
                29.54f, 168.98f, 29.56f
        );
        path.cubicTo(168.65f, 29.57f, 168.37f,
                29.31f, 168.36f, 28.98f
        );
        path.cubicTo(168.31f, 27.68f, 168.25f,
                26.45f, 168.15f, 25.3f
        );
        path.cubicTo(168.12f, 24.97f, 168.37f,
                24.68f, 168.7f, 24.65f
        );
        path.close();
        path.moveTo(169.08f, 32.07f);
        path.cubicTo(169.41f,
                32.05f, 169.69f, 32.31f, 169.71f, 32.64f
        );
        path.cubicTo(169.74f, 33.25f, 169.77f,
                33.86f, 169.82f, 34.49f
        );
        path.cubicTo(169.84f, 34.82f, 169.59f,
                35.1f, 169.26f, 35.13f
        );
        path.cubicTo(168.93f, 35.15f, 168.64f,
                34.9f, 168.62f, 34.57f
        );
        path.cubicTo(168.58f, 33.93f, 168.54f,
                33.31f, 168.51f, 32.7f
        );
        path.cubicTo(168.49f, 32.37f, 168.75f,
                32.09f, 169.08f, 32.07f
        );
        path.close();
        style = new StrokeStyle(path);
        // Drawn faint with opacity 0.39 over inkColor; the same value goes to setScale, as with
        // the dome.
        style.setOpacity(0.39f);
        style.setFillColor(this.inkColor);
        style.setScale(0.39f);
        entries.add(style);

        // Second faint track, built the same way. Six capsules start at (91.77, 77.3) below the
        // upper panel, bend from vertical to horizontal, and end at (116.37, 105.35), short of the
        // lower panel's left edge at x 128.8.
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(91.77f,
                77.3f
        );
        path.cubicTo(92.1f, 77.3f, 92.37f, 77.57f,
                92.37f, 77.9f
        );
        path.cubicTo(92.37f, 78.63f, 92.37f,
                79.35f, 92.38f, 80.05f
        );
        path.cubicTo(92.38f, 80.38f, 92.11f,
                80.65f, 91.78f, 80.66f
        );
        path.cubicTo(91.45f, 80.66f, 91.18f,
                80.39f, 91.18f, 80.06f
        );
        path.cubicTo(91.17f, 79.36f, 91.17f,
                78.64f, 91.17f, 77.9f
        );
        path.cubicTo(91.17f, 77.57f, 91.43f,
                77.3f, 91.77f, 77.3f
        );
        path.close();
        path.moveTo(91.87f, 83.75f);
        path.cubicTo(92.2f,
                83.74f, 92.48f, 83.99f, 92.5f, 84.32f
        );
        path.cubicTo(92.58f, 85.83f, 92.69f,
                87.25f, 92.86f, 88.57f
        );
        path.cubicTo(92.9f, 88.9f, 92.67f,
                89.2f, 92.34f, 89.24f
        );
        path.cubicTo(92.01f, 89.28f, 91.71f,
                89.05f, 91.67f, 88.72f
        );
        path.cubicTo(91.5f, 87.36f, 91.38f,
                85.92f, 91.3f, 84.38f
        );
        path.cubicTo(91.28f, 84.05f, 91.54f,
                83.77f, 91.87f, 83.75f
        );
        path.close();
        path.moveTo(92.93f, 92.29f);
        path.cubicTo(93.25f,
                92.2f, 93.58f, 92.39f, 93.67f, 92.71f
        );
        path.cubicTo(94.07f, 94.13f, 94.58f,
                95.4f, 95.24f, 96.54f
        );
        path.cubicTo(95.41f, 96.83f, 95.31f,
                97.19f, 95.02f, 97.36f
        );
        path.cubicTo(94.74f, 97.52f, 94.37f,
                97.43f, 94.2f, 97.14f
        );
        path.cubicTo(93.49f, 95.9f, 92.94f,
                94.53f, 92.52f, 93.03f
        );
        path.cubicTo(92.43f, 92.71f, 92.61f,
                92.38f, 92.93f, 92.29f
        );
        path.close();
        path.moveTo(96.99f, 99.75f);
        path.cubicTo(97.21f,
                99.5f, 97.59f, 99.48f, 97.84f, 99.69f
        );
        path.cubicTo(98.81f, 100.54f, 99.95f,
                101.27f, 101.32f, 101.9f
        );
        path.cubicTo(101.61f, 102.04f, 101.75f,
                102.4f, 101.61f, 102.7f
        );
        path.cubicTo(101.47f, 103, 101.11f,
                103.13f, 100.81f, 102.99f
        );
        path.cubicTo(99.36f, 102.32f, 98.11f,
                101.52f, 97.05f, 100.6f
        );
        path.cubicTo(96.8f, 100.38f, 96.77f,
                100, 96.99f, 99.75f
        );
        path.close();
        path.moveTo(104.54f, 103.72f);
        path.cubicTo(104.62f,
                103.4f, 104.95f, 103.2f, 105.27f, 103.29f
        );
        path.cubicTo(106.53f, 103.61f, 107.91f,
                103.89f, 109.42f, 104.11f
        );
        path.cubicTo(109.75f, 104.16f, 109.98f,
                104.47f, 109.93f, 104.8f
        );
        path.cubicTo(109.88f, 105.12f, 109.58f,
                105.35f, 109.25f, 105.3f
        );
        path.cubicTo(107.7f, 105.07f, 106.27f,
                104.79f, 104.97f, 104.45f
        );
        path.cubicTo(104.65f, 104.36f, 104.46f,
                104.04f, 104.54f, 103.72f
        );
        path.close();
        path.moveTo(113.03f, 105.13f);
        path.cubicTo(113.05f,
                104.8f, 113.34f, 104.56f, 113.67f, 104.58f
        );
        path.cubicTo(114.36f, 104.64f, 115.07f,
                104.68f, 115.81f, 104.72f
        );
        path.cubicTo(116.14f, 104.74f, 116.39f,
                105.02f, 116.37f, 105.35f
        );
        path.cubicTo(116.36f, 105.68f, 116.07f,
                105.94f, 115.74f, 105.92f
        );
        path.cubicTo(115, 105.88f, 114.28f,
                105.83f, 113.58f, 105.78f
        );
        path.cubicTo(113.25f, 105.75f, 113,
                105.46f, 113.03f, 105.13f
        );
        path.close();
        style = new StrokeStyle(path);
        style.setOpacity(0.39f);
        style.setFillColor(this.inkColor);
        style.setScale(0.39f);
        entries.add(style);

        // The list is passed as built, together with the fixed value 160, so the reader receives
        // the shapes in the order they were created above.
        return new IndexedListReader(160, entries);
    }

}
