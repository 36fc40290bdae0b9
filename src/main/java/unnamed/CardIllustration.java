/*
 * Builds a layered vector illustration and hands it out through SkbSource: a grey arch that fades
 * to transparent, two overlapping rounded cards with inset panels, circles, triangles, small
 * glyphs and dashed trails. The constructor fixes one tint color from two colors looked up through
 * the Context. Each getSource call builds a fresh list of VectorElement objects, each pairing one
 * Path with fill, opacity, gradient or stroke settings, and wraps the list in an
 * IndexedListReader. Elements are appended in the order the code creates them. Most shapes after
 * the first reuse one running Path variable, which ListUtil.addAndMoveTo passes from one shape to
 * the next.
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
 * The only field is final and set in the constructor, so getSource can be called any number of
 * times, and each call builds its own list from the same coordinates and tint.
 */
public final class CardIllustration
        implements SkbSource
{

    /**
     * Used as the fill of seven shapes: the hill silhouette, the small mound, the dot beside the
     * glyphs, both triangles and both dashed trails. It is computed once, so an existing instance
     * does not pick up later changes to what the Context returns.
     */
    public final int tintColor;

    /**
     * Context.getColor(int) exists only from API level 23, so this constructor needs at least that
     * level.
     */
    public CardIllustration(Context context)
    {
        // The Context is read only here and is not stored, so the instance keeps no reference to
        // it after construction.
        tintColor = ColorUtils3.blendColors(TypefaceProvider.getDefaultFontFamily(context).family,
                                           context.getColor(R.color.white_32));
    }


    /**
     * Every call allocates a new ArrayList, new Paths and new elements, so a caller can keep or
     * change the returned data without affecting later calls.
     */
    @Override
    public IndexedListReader getSource()
    {
        // Thirty-one VectorElement objects are created below, and each is passed exactly once to
        // either iconPaths.add or ListUtil.addAndMoveTo, so list position follows code order.
        ArrayList<VectorElement> iconPaths = new ArrayList<>();
        // Reassigned for each new shape, either to a new Path or to the Path that addAndMoveTo
        // returns. Every element after the arch is created from the current value before the
        // variable is replaced.
        Path iconPath;//main-bg
        // The backdrop arch: two cubic curves rise from (285.05, 151.04) to an apex at (142.52,
        // 5.03) and come back down to (0, 151.04). The contour is never closed, and at 285.05
        // units it is the widest shape here.
        Path path1 = new Path();
        path1.setFillType(Path.FillType.EVEN_ODD);
        path1.moveTo(285.05f, 151.04f);
        path1.cubicTo(285.05f, 70.4f, 221.24f, 5.03f, 142.52f, 5.03f);
        path1.cubicTo(63.81f, 5.03f, 0.0f, 70.4f, 0.0f, 151.04f);
        VectorElement strokeStyle2 = new VectorElement(path1);
        strokeStyle2.setOpacity(0.860586f);
        strokeStyle2.setScale(0.860586f);
        // parseColor reads eight hex digits with alpha first, so the start color is opaque and the
        // end color has alpha 0x00. The arch therefore fades from solid grey to fully transparent.
        int mainBgColorStart = Color.parseColor("#FF444444");
        int mainBgColorEnd = Color.parseColor("#00252525");
        // The gradient runs vertically at the apex x of 142.52, from the top y of 5.03 down to
        // 151.03, 0.01 above the arch base. Null positions spread the two colors evenly, and CLAMP
        // keeps the end colors beyond that span.
        LinearGradient gradient = new LinearGradient(142.52f, 5.03f, 142.52f, 151.03f, new int[]{mainBgColorStart, mainBgColorEnd}, null, Shader.TileMode.CLAMP);
        strokeStyle2.shader = gradient;
        // addAndMoveTo takes the finished arch element together with (132, 40), the start of the
        // next shape. The lineTo and cubicTo calls that follow extend the Path it returns, which
        // becomes the first card's outline.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 132.0f, 40.0f);
        //screen
        iconPath.lineTo(189.0f, 40.0f);
        // Card corners are cubic arcs of radius 6: the edge at x 189 bends out to x 195 while y
        // goes from 40 to 46. The result is a rounded rectangle spanning x 126–195 and y 40–144.
        iconPath.cubicTo(192.31f, 40.0f, 195.0f, 42.69f, 195.0f, 46.0f);
        iconPath.lineTo(195.0f, 138.0f);
        iconPath.cubicTo(195.0f, 141.31f, 192.31f, 144.0f, 189.0f, 144.0f);
        iconPath.lineTo(132.0f, 144.0f);
        iconPath.cubicTo(128.69f, 144.0f, 126.0f, 141.31f, 126.0f, 138.0f);
        iconPath.lineTo(126.0f, 46.0f);
        iconPath.cubicTo(126.0f, 42.69f, 128.69f, 40.0f, 132.0f, 40.0f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        // #262626 has no alpha digits, so parseColor makes it opaque. This dark body also carries
        // white stroke settings.
        strokeStyle2.setFillColor(Color.parseColor("#262626"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        // A single 19-unit horizontal segment runs from x 170 back to 151 at y 141, three units
        // above the card's bottom edge at 144.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 170.0f, 141.0f);
        iconPath.lineTo(151.0f, 141.0f);
        strokeStyle2 = new VectorElement(iconPath);
        // #00000000 has alpha 0, so this segment's fill adds nothing. The same transparent fill is
        // used on every open line and bracket below.
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.strokeJoin = Paint.Join.ROUND;
        // The next shape is a panel inset in the first card: x 133–187.97 and y 68.57–88.57, with
        // corners of radius about 4.2 (137.2 − 133).
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 137.2f, 68.57f);
        //rect
        iconPath.lineTo(183.77f, 68.57f);
        iconPath.cubicTo(186.09f, 68.57f, 187.97f, 70.46f, 187.97f, 72.78f);
        iconPath.lineTo(187.97f, 84.38f);
        iconPath.cubicTo(187.97f, 86.69f, 186.09f, 88.57f, 183.77f, 88.57f);
        iconPath.lineTo(137.2f, 88.57f);
        iconPath.cubicTo(134.88f, 88.57f, 133.0f, 86.69f, 133.0f, 84.38f);
        iconPath.lineTo(133.0f, 72.78f);
        iconPath.cubicTo(133.0f, 70.46f, 134.88f, 68.57f, 137.2f, 68.57f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.45f);
        strokeStyle2.setFillColor(Color.parseColor("#4A4A4B"));
        // This panel has only fill and opacity settings, so it is added directly, and the next
        // shape starts from a new Path rather than one returned by addAndMoveTo.
        iconPaths.add(strokeStyle2);
        iconPath = new Path();
        // A filled silhouette on baseline y 82.79, running from x 136.61 to 168.5. Its higher hump
        // is near x 145 (y 74.29) and a lower one is near x 164 (y 78.14). It takes the tint
        // color.
        iconPath.moveTo(136.61f, 82.79f);
        iconPath.cubicTo(136.7f, 82.16f, 137.02f, 80.42f, 137.97f, 78.7f);
        iconPath.cubicTo(139.55f, 75.84f, 142.02f, 74.36f, 145.33f, 74.29f);
        iconPath.cubicTo(145.43f, 74.29f, 145.52f, 74.29f, 145.62f, 74.29f);
        iconPath.cubicTo(150.07f, 74.29f, 151.8f, 76.46f, 153.32f, 78.38f);
        iconPath.cubicTo(154.39f, 79.72f, 155.31f, 80.88f, 156.96f, 80.88f);
        iconPath.lineTo(157.05f, 80.88f);
        iconPath.cubicTo(159.04f, 80.84f, 160.13f, 80.04f, 161.1f, 79.33f);
        iconPath.cubicTo(161.96f, 78.7f, 162.7f, 78.16f, 163.95f, 78.14f);
        iconPath.lineTo(164.01f, 78.14f);
        iconPath.cubicTo(167.54f, 78.14f, 168.34f, 81.78f, 168.5f, 82.79f);
        iconPath.lineTo(136.6f, 82.79f);
        iconPath.lineTo(136.61f, 82.79f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        iconPaths.add(strokeStyle2);
        // Two contours follow nearly the same silhouette: the first lies about 0.24 inside the
        // filled shape above and the second about 0.23 outside it, with baselines 82.55 and 83.02
        // around 82.79.
        iconPath = new Path();
        iconPath.moveTo(145.62f, 74.52f);
        iconPath.cubicTo(149.96f, 74.52f, 151.66f, 76.64f, 153.15f, 78.52f);
        iconPath.cubicTo(154.21f, 79.85f, 155.21f, 81.11f, 156.97f, 81.11f);
        iconPath.lineTo(157.06f, 81.11f);
        iconPath.cubicTo(159.13f, 81.06f, 160.25f, 80.24f, 161.24f, 79.51f);
        iconPath.cubicTo(162.07f, 78.91f, 162.78f, 78.39f, 163.96f, 78.37f);
        iconPath.lineTo(164.02f, 78.37f);
        iconPath.cubicTo(167.11f, 78.37f, 167.99f, 81.34f, 168.23f, 82.55f);
        iconPath.lineTo(136.89f, 82.55f);
        iconPath.cubicTo(137.02f, 81.8f, 137.36f, 80.29f, 138.18f, 78.8f);
        iconPath.cubicTo(139.72f, 76.02f, 142.12f, 74.58f, 145.34f, 74.52f);
        iconPath.cubicTo(145.43f, 74.52f, 145.53f, 74.52f, 145.62f, 74.52f);
        iconPath.close();
        // This outer contour runs in the opposite direction to the inner one. Under the default
        // winding fill their winding numbers cancel inside the inner contour, so only a band about
        // 0.47 wide around the silhouette is painted, at 60% white.
        iconPath.moveTo(145.62f, 74.05f);
        iconPath.cubicTo(145.52f, 74.05f, 145.43f, 74.05f, 145.33f, 74.05f);
        iconPath.cubicTo(137.12f, 74.22f, 136.35f, 83.02f, 136.35f, 83.02f);
        iconPath.lineTo(168.77f, 83.02f);
        iconPath.cubicTo(168.77f, 83.02f, 168.3f, 77.91f, 164.02f, 77.91f);
        iconPath.cubicTo(164.0f, 77.91f, 163.98f, 77.91f, 163.96f, 77.91f);
        iconPath.cubicTo(161.13f, 77.94f, 160.68f, 80.56f, 157.05f, 80.65f);
        iconPath.cubicTo(157.02f, 80.65f, 157.0f, 80.65f, 156.97f, 80.65f);
        iconPath.cubicTo(153.22f, 80.65f, 153.37f, 74.05f, 145.63f, 74.05f);
        iconPath.lineTo(145.62f, 74.05f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.6f);
        strokeStyle2.setFillColor(Color.parseColor("#ffffff"));
        iconPaths.add(strokeStyle2);
        iconPath = new Path();
        // A small mound from x 171.05 to 182.34, peaking at y 79.11. It sits on the same y 82.81
        // as the line that follows, and it is tinted and also carries white stroke settings.
        iconPath.moveTo(171.05f, 82.81f);
        iconPath.cubicTo(171.05f, 82.81f, 172.86f, 79.11f, 176.95f, 79.11f);
        iconPath.cubicTo(181.04f, 79.11f, 182.38f, 82.81f, 182.34f, 82.81f);
        iconPath.lineTo(171.05f, 82.81f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(0.4f);
        // A 15.85-unit ground line from x 168.17 to 184.02 at y 82.81. It reaches about 2.9 units
        // past the mound on the left and 1.7 on the right.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 168.17f, 82.81f);
        iconPath.lineTo(184.02f, 82.81f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(0.4f);
        strokeStyle2.setRoundCap();
        iconPaths.add(strokeStyle2);
        // Top-right bracket: a 3.6-unit horizontal stroke from x 181, a bend of about 4.6 down to
        // (189.17, 50.52), then a short vertical stroke to y 55.59. The four brackets frame x
        // 132–189.17 and y 46–137.59, about 6 units in from the card edges.
        iconPath = new Path();
        iconPath.moveTo(181.0f, 46.0f);
        iconPath.lineTo(184.6f, 46.0f);
        iconPath.cubicTo(187.06f, 45.93f, 189.1f, 47.87f, 189.17f, 50.33f);
        iconPath.cubicTo(189.17f, 50.39f, 189.17f, 50.45f, 189.17f, 50.52f);
        iconPath.lineTo(189.1f, 55.59f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.setRoundCap();
        // Top-left bracket: the mirror image of the top-right one about x 160.585, the midpoint of
        // 132 and 189.17 (for example, 181 + 140.17 = 321.17, and half of that is 160.585).
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 140.17f, 46.0f);
        iconPath.lineTo(136.57f, 46.0f);
        iconPath.cubicTo(134.11f, 45.93f, 132.07f, 47.87f, 132.0f, 50.33f);
        iconPath.cubicTo(132.0f, 50.39f, 132.0f, 50.45f, 132.0f, 50.52f);
        iconPath.lineTo(132.07f, 55.59f);
        // Like the three other brackets, this one is stroked white at the same scale.
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.setRoundCap();
        // Bottom-right bracket: the mirror image of the top-right one about y 91.795. Since 46 +
        // 137.59 = 183.59 and 55.59 + 128 = 183.59, its vertical stroke ends at y 128.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 181.0f, 137.59f);
        iconPath.lineTo(184.6f, 137.59f);
        iconPath.cubicTo(187.06f, 137.66f, 189.1f, 135.72f, 189.17f, 133.26f);
        iconPath.cubicTo(189.17f, 133.2f, 189.17f, 133.14f, 189.17f, 133.07f);
        iconPath.lineTo(189.1f, 128.0f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.setRoundCap();
        // Bottom-left bracket: mirrored both ways from the top-right one, which completes the four
        // corners.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 140.17f, 137.59f);
        iconPath.lineTo(136.57f, 137.59f);
        iconPath.cubicTo(134.11f, 137.66f, 132.07f, 135.72f, 132.0f, 133.26f);
        iconPath.cubicTo(132.0f, 133.2f, 132.0f, 133.14f, 132.0f, 133.07f);
        iconPath.lineTo(132.07f, 128.0f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.setRoundCap();
        // Three small filled glyphs occupy x 174.39–182.8 and y 52–55.5, each about 3.4 units tall
        // and drawn at 60% white. The first one starts here, at its lower-right corner.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 177.01f, 55.46f);
        iconPath.lineTo(176.51f, 55.46f);
        iconPath.cubicTo(176.41f, 55.46f, 176.34f, 55.43f, 176.3f, 55.35f);
        iconPath.lineTo(175.5f, 54.2f);
        iconPath.cubicTo(175.5f, 54.2f, 175.45f, 54.13f, 175.41f, 54.11f);
        iconPath.cubicTo(175.38f, 54.09f, 175.33f, 54.09f, 175.26f, 54.09f);
        iconPath.lineTo(174.95f, 54.09f);
        iconPath.lineTo(174.95f, 55.47f);
        iconPath.lineTo(174.39f, 55.47f);
        iconPath.lineTo(174.39f, 52.04f);
        iconPath.lineTo(175.4f, 52.04f);
        iconPath.cubicTo(175.63f, 52.04f, 175.83f, 52.06f, 175.99f, 52.11f);
        iconPath.cubicTo(176.16f, 52.17f, 176.29f, 52.22f, 176.4f, 52.3f);
        iconPath.cubicTo(176.51f, 52.39f, 176.58f, 52.49f, 176.63f, 52.61f);
        iconPath.cubicTo(176.67f, 52.73f, 176.7f, 52.85f, 176.7f, 53.0f);
        iconPath.cubicTo(176.7f, 53.12f, 176.68f, 53.23f, 176.64f, 53.33f);
        iconPath.cubicTo(176.61f, 53.43f, 176.55f, 53.52f, 176.49f, 53.62f);
        iconPath.cubicTo(176.42f, 53.7f, 176.34f, 53.77f, 176.24f, 53.84f);
        iconPath.cubicTo(176.14f, 53.9f, 176.03f, 53.95f, 175.9f, 53.98f);
        iconPath.cubicTo(175.96f, 54.03f, 176.03f, 54.09f, 176.07f, 54.16f);
        iconPath.lineTo(177.0f, 55.47f);
        iconPath.lineTo(177.01f, 55.46f);
        iconPath.close();
        // This second contour runs opposite to the first, so the default winding fill leaves the
        // region it encloses (x 174.96–176.16, y 52.46–53.67) unpainted, which leaves a hole in
        // the glyph.
        iconPath.moveTo(175.39f, 53.67f);
        iconPath.cubicTo(175.52f, 53.67f, 175.63f, 53.65f, 175.73f, 53.63f);
        iconPath.cubicTo(175.82f, 53.6f, 175.9f, 53.55f, 175.96f, 53.5f);
        iconPath.cubicTo(176.03f, 53.44f, 176.07f, 53.38f, 176.11f, 53.3f);
        iconPath.cubicTo(176.14f, 53.22f, 176.16f, 53.13f, 176.16f, 53.04f);
        iconPath.cubicTo(176.16f, 52.85f, 176.09f, 52.71f, 175.97f, 52.61f);
        iconPath.cubicTo(175.84f, 52.51f, 175.66f, 52.46f, 175.41f, 52.46f);
        iconPath.lineTo(174.96f, 52.46f);
        iconPath.lineTo(174.96f, 53.67f);
        iconPath.lineTo(175.4f, 53.67f);
        iconPath.lineTo(175.39f, 53.67f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.6f);
        strokeStyle2.setFillColor(Color.parseColor("#ffffff"));
        iconPaths.add(strokeStyle2);
        // The second glyph uses only straight segments: a vertical stem at x 177.42–177.98, with
        // bars reaching x 179.57 at the top and bottom and x 179.25 in the middle.
        iconPath = new Path();
        iconPath.moveTo(179.57f, 55.01f);
        iconPath.lineTo(179.57f, 55.46f);
        iconPath.lineTo(177.42f, 55.46f);
        iconPath.lineTo(177.42f, 52.03f);
        iconPath.lineTo(179.56f, 52.03f);
        iconPath.lineTo(179.56f, 52.48f);
        iconPath.lineTo(177.98f, 52.48f);
        iconPath.lineTo(177.98f, 53.52f);
        iconPath.lineTo(179.25f, 53.52f);
        iconPath.lineTo(179.25f, 53.96f);
        iconPath.lineTo(177.98f, 53.96f);
        iconPath.lineTo(177.98f, 55.02f);
        iconPath.lineTo(179.57f, 55.02f);
        iconPath.lineTo(179.57f, 55.01f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.6f);
        strokeStyle2.setFillColor(Color.parseColor("#ffffff"));
        iconPaths.add(strokeStyle2);
        iconPath = new Path();
        // The third glyph is one curved contour that runs from (182.8, 54.97) around through x
        // 179.9 to (182.74, 52.44) and back along an inner edge. It stays open toward larger x,
        // between about y 52.7 and 54.7.
        iconPath.moveTo(182.49f, 54.69f);
        iconPath.cubicTo(182.49f, 54.69f, 182.55f, 54.7f, 182.58f, 54.73f);
        iconPath.lineTo(182.8f, 54.97f);
        iconPath.cubicTo(182.66f, 55.13f, 182.49f, 55.27f, 182.28f, 55.36f);
        iconPath.cubicTo(182.08f, 55.45f, 181.83f, 55.5f, 181.55f, 55.5f);
        iconPath.cubicTo(181.3f, 55.5f, 181.07f, 55.45f, 180.87f, 55.37f);
        iconPath.cubicTo(180.67f, 55.29f, 180.49f, 55.16f, 180.35f, 55.01f);
        iconPath.cubicTo(180.2f, 54.86f, 180.09f, 54.67f, 180.01f, 54.46f);
        iconPath.cubicTo(179.94f, 54.25f, 179.9f, 54.01f, 179.9f, 53.75f);
        iconPath.cubicTo(179.9f, 53.5f, 179.93f, 53.26f, 180.01f, 53.05f);
        iconPath.cubicTo(180.1f, 52.84f, 180.21f, 52.64f, 180.36f, 52.49f);
        iconPath.cubicTo(180.51f, 52.33f, 180.69f, 52.21f, 180.9f, 52.13f);
        iconPath.cubicTo(181.11f, 52.05f, 181.34f, 52.0f, 181.59f, 52.0f);
        iconPath.cubicTo(181.83f, 52.0f, 182.05f, 52.04f, 182.25f, 52.12f);
        iconPath.cubicTo(182.44f, 52.2f, 182.6f, 52.3f, 182.74f, 52.44f);
        iconPath.lineTo(182.56f, 52.7f);
        iconPath.cubicTo(182.56f, 52.7f, 182.53f, 52.73f, 182.51f, 52.74f);
        iconPath.cubicTo(182.49f, 52.75f, 182.47f, 52.76f, 182.44f, 52.76f);
        iconPath.cubicTo(182.41f, 52.76f, 182.38f, 52.74f, 182.33f, 52.72f);
        iconPath.cubicTo(182.28f, 52.69f, 182.24f, 52.65f, 182.17f, 52.62f);
        iconPath.cubicTo(182.11f, 52.58f, 182.04f, 52.55f, 181.93f, 52.51f);
        iconPath.cubicTo(181.84f, 52.49f, 181.72f, 52.47f, 181.58f, 52.47f);
        iconPath.cubicTo(181.41f, 52.47f, 181.26f, 52.5f, 181.13f, 52.55f);
        iconPath.cubicTo(180.99f, 52.61f, 180.87f, 52.69f, 180.78f, 52.8f);
        iconPath.cubicTo(180.68f, 52.91f, 180.6f, 53.04f, 180.55f, 53.2f);
        iconPath.cubicTo(180.49f, 53.36f, 180.46f, 53.54f, 180.46f, 53.74f);
        iconPath.cubicTo(180.46f, 53.93f, 180.49f, 54.12f, 180.55f, 54.28f);
        iconPath.cubicTo(180.6f, 54.43f, 180.68f, 54.57f, 180.79f, 54.68f);
        iconPath.cubicTo(180.89f, 54.79f, 181.01f, 54.88f, 181.13f, 54.93f);
        iconPath.cubicTo(181.27f, 54.99f, 181.42f, 55.01f, 181.58f, 55.01f);
        iconPath.cubicTo(181.67f, 55.01f, 181.76f, 55.01f, 181.83f, 54.99f);
        iconPath.cubicTo(181.91f, 54.99f, 181.98f, 54.97f, 182.04f, 54.95f);
        iconPath.cubicTo(182.11f, 54.93f, 182.16f, 54.89f, 182.23f, 54.87f);
        iconPath.cubicTo(182.28f, 54.83f, 182.34f, 54.79f, 182.39f, 54.74f);
        iconPath.cubicTo(182.42f, 54.71f, 182.46f, 54.69f, 182.49f, 54.69f);
        iconPath.lineTo(182.49f, 54.69f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.6f);
        strokeStyle2.setFillColor(Color.parseColor("#ffffff"));
        iconPaths.add(strokeStyle2);
        //screen-loop  button
        iconPath = new Path();
        // A round dot of radius about 1.55 centred at (170.55, 53.75), just left of the glyph row,
        // which starts at x 174.39.
        iconPath.moveTo(170.55f, 55.3f);
        iconPath.cubicTo(171.41f, 55.3f, 172.1f, 54.6f, 172.1f, 53.75f);
        iconPath.cubicTo(172.1f, 52.89f, 171.41f, 52.19f, 170.55f, 52.19f);
        iconPath.cubicTo(169.7f, 52.19f, 169.0f, 52.89f, 169.0f, 53.75f);
        iconPath.cubicTo(169.0f, 54.6f, 169.7f, 55.3f, 170.55f, 55.3f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        iconPaths.add(strokeStyle2);
        //screen2
        iconPath = new Path();
        // Second inset panel: x 133.8–188.07 and y 94.21–115.56, with corner radius about 3.05
        // (97.26 − 94.21). It sits below the first panel, which ends at y 88.57.
        iconPath.moveTo(185.02f, 94.21f);
        iconPath.cubicTo(186.71f, 94.21f, 188.07f, 95.58f, 188.07f, 97.26f);
        iconPath.lineTo(188.07f, 112.51f);
        iconPath.cubicTo(188.07f, 114.2f, 186.71f, 115.56f, 185.02f, 115.56f);
        iconPath.lineTo(136.85f, 115.56f);
        iconPath.cubicTo(135.16f, 115.56f, 133.8f, 114.19f, 133.8f, 112.51f);
        iconPath.lineTo(133.8f, 97.26f);
        iconPath.cubicTo(133.8f, 95.57f, 135.18f, 94.21f, 136.85f, 94.21f);
        iconPath.lineTo(185.02f, 94.21f);
        iconPath.close();
        // Unlike the first panel, this one carries white stroke settings in addition to its
        // translucent grey fill, so it is handed to addAndMoveTo along with the start of the
        // circle.
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.45f);
        strokeStyle2.setFillColor(Color.parseColor("#4A4A4B"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(0.7f);
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 144.95f, 99.6f);
        //circle
        iconPath.lineTo(144.93f, 99.6f);
        iconPath.cubicTo(142.02f, 99.6f, 139.65f, 101.96f, 139.65f, 104.88f);
        iconPath.lineTo(139.65f, 104.89f);
        iconPath.cubicTo(139.65f, 107.81f, 142.02f, 110.17f, 144.93f, 110.17f);
        iconPath.lineTo(144.95f, 110.17f);
        iconPath.cubicTo(147.86f, 110.17f, 150.23f, 107.81f, 150.23f, 104.89f);
        iconPath.lineTo(150.23f, 104.88f);
        iconPath.cubicTo(150.23f, 101.96f, 147.86f, 99.6f, 144.95f, 99.6f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#262626"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(0.5f);
        //screen2 dash
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 156.46f, 101.97f);
        iconPath.lineTo(182.54f, 101.97f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(0.7f);
        strokeStyle2.setRoundCap();
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 156.46f, 106.37f);
        iconPath.lineTo(177.35f, 106.37f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(0.7f);
        strokeStyle2.setRoundCap();
        iconPaths.add(strokeStyle2);
        // screen2 button
        iconPath = new Path();
        // A three-cornered shape pointing toward larger x, spanning x 143.62–146.54 and y
        // 103.06–106.82. That keeps it within the circle's 5.29 radius around (144.94, 104.885).
        // It is tinted.
        iconPath.setFillType(Path.FillType.EVEN_ODD);
        iconPath.moveTo(144.02f, 103.11f);
        iconPath.lineTo(146.37f, 104.66f);
        iconPath.cubicTo(146.49f, 104.75f, 146.54f, 104.94f, 146.46f, 105.09f);
        iconPath.cubicTo(146.45f, 105.14f, 146.4f, 105.18f, 146.37f, 105.2f);
        iconPath.lineTo(144.02f, 106.73f);
        iconPath.cubicTo(143.9f, 106.82f, 143.73f, 106.76f, 143.65f, 106.61f);
        iconPath.cubicTo(143.63f, 106.56f, 143.62f, 106.51f, 143.62f, 106.45f);
        iconPath.lineTo(143.62f, 103.37f);
        iconPath.cubicTo(143.62f, 103.2f, 143.74f, 103.06f, 143.88f, 103.06f);
        iconPath.cubicTo(143.93f, 103.06f, 143.99f, 103.07f, 144.02f, 103.1f);
        iconPath.lineTo(144.02f, 103.11f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        //screen
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 86.89f, 0.5f);
        iconPath.lineTo(137.4f, 0.5f);
        iconPath.cubicTo(140.05f, 0.5f, 142.2f, 2.65f, 142.2f, 5.3f);
        iconPath.lineTo(142.2f, 65.42f);
        iconPath.cubicTo(142.2f, 68.07f, 140.05f, 70.22f, 137.4f, 70.22f);
        iconPath.lineTo(86.89f, 70.22f);
        iconPath.cubicTo(84.23f, 70.22f, 82.09f, 68.07f, 82.09f, 65.42f);
        iconPath.lineTo(82.09f, 5.3f);
        iconPath.cubicTo(82.09f, 2.65f, 84.23f, 0.5f, 86.89f, 0.5f);
        iconPath.close();
        // An opaque dark body with no stroke settings. Its visible edge comes from the separate
        // ring built next.
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#262626"));
        iconPaths.add(strokeStyle2);
        // Two contours traced in opposite directions, one unit apart: x 82.59–141.7 inside and
        // 81.59–142.7 outside. The default winding fill paints a 1-unit band, and the card edge at
        // 82.09 and 142.2 lies midway in it.
        iconPath = new Path();
        iconPath.moveTo(141.7f, 5.3f);
        iconPath.lineTo(141.7f, 65.43f);
        iconPath.cubicTo(141.7f, 67.8f, 139.76f, 69.73f, 137.4f, 69.73f);
        iconPath.lineTo(86.89f, 69.73f);
        iconPath.cubicTo(84.52f, 69.73f, 82.59f, 67.8f, 82.59f, 65.43f);
        iconPath.lineTo(82.59f, 5.3f);
        iconPath.cubicTo(82.59f, 2.93f, 84.52f, 1.0f, 86.89f, 1.0f);
        iconPath.lineTo(137.4f, 1.0f);
        iconPath.cubicTo(139.76f, 1.0f, 141.7f, 2.93f, 141.7f, 5.3f);
        iconPath.close();
        iconPath.moveTo(86.89f, 0.0f);
        iconPath.cubicTo(83.96f, 0.0f, 81.59f, 2.37f, 81.59f, 5.3f);
        iconPath.lineTo(81.59f, 65.43f);
        iconPath.cubicTo(81.59f, 68.36f, 83.96f, 70.73f, 86.89f, 70.73f);
        iconPath.lineTo(137.4f, 70.73f);
        iconPath.cubicTo(140.32f, 70.73f, 142.7f, 68.36f, 142.7f, 65.43f);
        iconPath.lineTo(142.7f, 5.3f);
        iconPath.cubicTo(142.7f, 2.37f, 140.32f, 0.0f, 137.4f, 0.0f);
        iconPath.lineTo(86.89f, 0.0f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.6f);
        strokeStyle2.setFillColor(Color.parseColor("#ffffff"));
        iconPaths.add(strokeStyle2);
        //screen3
        iconPath = new Path();
        iconPath.moveTo(90.97f, 7.11f);
        iconPath.lineTo(133.31f, 7.11f);
        iconPath.cubicTo(134.43f, 7.11f, 135.34f, 8.02f, 135.34f, 9.14f);
        iconPath.lineTo(135.34f, 46.77f);
        iconPath.cubicTo(135.34f, 47.89f, 134.43f, 48.8f, 133.31f, 48.8f);
        iconPath.lineTo(90.97f, 48.8f);
        iconPath.cubicTo(89.84f, 48.8f, 88.94f, 47.89f, 88.94f, 46.77f);
        iconPath.lineTo(88.94f, 9.14f);
        iconPath.cubicTo(88.94f, 8.02f, 89.84f, 7.11f, 90.97f, 7.11f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.45f);
        strokeStyle2.setFillColor(Color.parseColor("#4A4A4B"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        // Two strokes below the panel, at y 57.45 and 63.62, both starting at x 90.82. The second
        // covers 12.03 units, against 30.06 for the first.
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 90.82f, 57.45f);
        //screen3 dash
        iconPath.lineTo(120.88f, 57.45f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.setRoundCap();
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 90.82f, 63.62f);
        iconPath.lineTo(102.85f, 63.62f);
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#00000000"));
        strokeStyle2.setScale(0.6f);
        strokeStyle2.setStrokeColor(Color.parseColor("#ffffff"));
        strokeStyle2.setDashOffset(1);
        strokeStyle2.setRoundCap();
        //circle
        iconPath = ListUtil.addAndMoveTo(iconPaths, strokeStyle2, 112.14f, 35.23f);
        iconPath.cubicTo(108.13f, 35.23f, 104.87f, 31.97f, 104.87f, 27.96f);
        iconPath.cubicTo(104.87f, 23.95f, 108.13f, 20.69f, 112.14f, 20.69f);
        iconPath.cubicTo(116.15f, 20.69f, 119.41f, 23.95f, 119.41f, 27.96f);
        iconPath.cubicTo(119.41f, 31.97f, 116.15f, 35.23f, 112.14f, 35.23f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(Color.parseColor("#262626"));
        iconPaths.add(strokeStyle2);
        // Rings of radius 6.89 and 7.64 traced in opposite directions leave a 0.75-wide band under
        // the default winding fill. The filled circle's 7.27 radius falls near the middle of that
        // band.
        iconPath = new Path();
        iconPath.moveTo(112.14f, 21.07f);
        iconPath.cubicTo(115.94f, 21.07f, 119.03f, 24.16f, 119.03f, 27.96f);
        iconPath.cubicTo(119.03f, 31.76f, 115.94f, 34.85f, 112.14f, 34.85f);
        iconPath.cubicTo(108.34f, 34.85f, 105.25f, 31.76f, 105.25f, 27.96f);
        iconPath.cubicTo(105.25f, 24.16f, 108.34f, 21.07f, 112.14f, 21.07f);
        iconPath.close();
        iconPath.moveTo(112.14f, 20.32f);
        iconPath.cubicTo(107.92f, 20.32f, 104.5f, 23.74f, 104.5f, 27.96f);
        iconPath.cubicTo(104.5f, 32.18f, 107.92f, 35.6f, 112.14f, 35.6f);
        iconPath.cubicTo(116.36f, 35.6f, 119.78f, 32.18f, 119.78f, 27.96f);
        iconPath.cubicTo(119.78f, 23.74f, 116.36f, 20.32f, 112.14f, 20.32f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setOpacity(0.6f);
        strokeStyle2.setFillColor(Color.parseColor("#ffffff"));
        iconPaths.add(strokeStyle2);
        //screen3 button
        iconPath = new Path();
        // A tinted triangle pointing toward larger x, spanning x 110.83–114.89 and y 25.41–30.59.
        // It lies within the 6.89 inner radius around (112.14, 27.96).
        iconPath.setFillType(Path.FillType.EVEN_ODD);
        iconPath.moveTo(111.4f, 25.46f);
        iconPath.lineTo(114.64f, 27.6f);
        iconPath.cubicTo(114.82f, 27.72f, 114.89f, 27.98f, 114.79f, 28.19f);
        iconPath.cubicTo(114.75f, 28.26f, 114.71f, 28.31f, 114.64f, 28.35f);
        iconPath.lineTo(111.4f, 30.47f);
        iconPath.cubicTo(111.22f, 30.59f, 111.0f, 30.52f, 110.89f, 30.31f);
        iconPath.cubicTo(110.86f, 30.24f, 110.83f, 30.17f, 110.83f, 30.1f);
        iconPath.lineTo(110.83f, 25.84f);
        iconPath.cubicTo(110.83f, 25.6f, 111.0f, 25.41f, 111.21f, 25.41f);
        iconPath.cubicTo(111.29f, 25.41f, 111.35f, 25.43f, 111.4f, 25.47f);
        iconPath.lineTo(111.4f, 25.46f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        iconPaths.add(strokeStyle2);
        //screen1 Dots
        iconPath = new Path();
        iconPath.setFillType(Path.FillType.EVEN_ODD);
        iconPath.moveTo(152.35f, 12.46f);
        iconPath.cubicTo(152.35f, 12.13f, 152.61f, 11.86f, 152.95f, 11.86f);
        iconPath.cubicTo(153.59f, 11.86f, 154.22f, 11.87f, 154.82f, 11.88f);
        iconPath.cubicTo(155.15f, 11.89f, 155.42f, 12.16f, 155.41f, 12.49f);
        iconPath.cubicTo(155.4f, 12.82f, 155.13f, 13.09f, 154.8f, 13.08f);
        iconPath.cubicTo(154.2f, 13.07f, 153.58f, 13.06f, 152.95f, 13.06f);
        iconPath.cubicTo(152.61f, 13.06f, 152.35f, 12.79f, 152.35f, 12.46f);
        iconPath.close();
        iconPath.moveTo(157.93f, 12.61f);
        iconPath.cubicTo(157.95f, 12.28f, 158.24f, 12.03f, 158.57f, 12.06f);
        iconPath.cubicTo(159.93f, 12.17f, 161.17f, 12.32f, 162.31f, 12.51f);
        iconPath.cubicTo(162.64f, 12.57f, 162.86f, 12.88f, 162.8f, 13.2f);
        iconPath.cubicTo(162.75f, 13.53f, 162.44f, 13.75f, 162.11f, 13.69f);
        iconPath.cubicTo(161.01f, 13.51f, 159.81f, 13.36f, 158.48f, 13.26f);
        iconPath.cubicTo(158.15f, 13.23f, 157.9f, 12.94f, 157.93f, 12.61f);
        iconPath.close();
        iconPath.moveTo(165.25f, 13.78f);
        iconPath.cubicTo(165.35f, 13.47f, 165.69f, 13.29f, 166.0f, 13.4f);
        iconPath.cubicTo(167.38f, 13.85f, 168.53f, 14.4f, 169.5f, 15.05f);
        iconPath.cubicTo(169.78f, 15.24f, 169.85f, 15.61f, 169.67f, 15.89f);
        iconPath.cubicTo(169.48f, 16.16f, 169.11f, 16.23f, 168.84f, 16.05f);
        iconPath.cubicTo(167.97f, 15.47f, 166.91f, 14.96f, 165.63f, 14.54f);
        iconPath.cubicTo(165.31f, 14.43f, 165.14f, 14.1f, 165.25f, 13.78f);
        iconPath.close();
        iconPath.moveTo(171.44f, 17.66f);
        iconPath.cubicTo(171.72f, 17.48f, 172.09f, 17.56f, 172.27f, 17.84f);
        iconPath.cubicTo(172.98f, 18.92f, 173.45f, 20.13f, 173.77f, 21.44f);
        iconPath.cubicTo(173.85f, 21.76f, 173.65f, 22.08f, 173.33f, 22.16f);
        iconPath.cubicTo(173.01f, 22.24f, 172.68f, 22.05f, 172.6f, 21.73f);
        iconPath.cubicTo(172.3f, 20.51f, 171.88f, 19.44f, 171.27f, 18.49f);
        iconPath.cubicTo(171.09f, 18.21f, 171.16f, 17.84f, 171.44f, 17.66f);
        iconPath.close();
        iconPath.moveTo(173.7f, 24.65f);
        iconPath.cubicTo(174.03f, 24.62f, 174.32f, 24.87f, 174.35f, 25.2f);
        iconPath.cubicTo(174.45f, 26.38f, 174.51f, 27.63f, 174.56f, 28.93f);
        iconPath.cubicTo(174.57f, 29.26f, 174.31f, 29.54f, 173.98f, 29.56f);
        iconPath.cubicTo(173.65f, 29.57f, 173.37f, 29.31f, 173.36f, 28.98f);
        iconPath.cubicTo(173.31f, 27.68f, 173.25f, 26.45f, 173.15f, 25.3f);
        iconPath.cubicTo(173.12f, 24.97f, 173.37f, 24.68f, 173.7f, 24.65f);
        iconPath.close();
        iconPath.moveTo(174.08f, 32.07f);
        iconPath.cubicTo(174.41f, 32.05f, 174.69f, 32.31f, 174.71f, 32.64f);
        iconPath.cubicTo(174.74f, 33.25f, 174.77f, 33.86f, 174.82f, 34.49f);
        iconPath.cubicTo(174.84f, 34.82f, 174.59f, 35.1f, 174.26f, 35.13f);
        iconPath.cubicTo(173.93f, 35.15f, 173.64f, 34.9f, 173.62f, 34.57f);
        iconPath.cubicTo(173.58f, 33.93f, 173.54f, 33.31f, 173.51f, 32.7f);
        iconPath.cubicTo(173.49f, 32.37f, 173.75f, 32.09f, 174.08f, 32.07f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        iconPaths.add(strokeStyle2);
        //screen 2 loop2
        iconPath = new Path();
        iconPath.setFillType(Path.FillType.EVEN_ODD);
        iconPath.moveTo(96.77f, 77.3f);
        iconPath.cubicTo(97.1f, 77.3f, 97.37f, 77.57f, 97.37f, 77.9f);
        iconPath.cubicTo(97.37f, 78.63f, 97.37f, 79.35f, 97.38f, 80.05f);
        iconPath.cubicTo(97.38f, 80.38f, 97.11f, 80.65f, 96.78f, 80.66f);
        iconPath.cubicTo(96.45f, 80.66f, 96.18f, 80.39f, 96.18f, 80.06f);
        iconPath.cubicTo(96.17f, 79.36f, 96.17f, 78.64f, 96.17f, 77.9f);
        iconPath.cubicTo(96.17f, 77.57f, 96.43f, 77.3f, 96.77f, 77.3f);
        iconPath.close();
        iconPath.moveTo(96.87f, 83.75f);
        iconPath.cubicTo(97.2f, 83.74f, 97.48f, 83.99f, 97.5f, 84.32f);
        iconPath.cubicTo(97.58f, 85.83f, 97.69f, 87.25f, 97.86f, 88.57f);
        iconPath.cubicTo(97.9f, 88.9f, 97.67f, 89.2f, 97.34f, 89.24f);
        iconPath.cubicTo(97.01f, 89.28f, 96.71f, 89.05f, 96.67f, 88.72f);
        iconPath.cubicTo(96.5f, 87.36f, 96.38f, 85.92f, 96.3f, 84.38f);
        iconPath.cubicTo(96.28f, 84.05f, 96.54f, 83.77f, 96.87f, 83.75f);
        iconPath.close();
        iconPath.moveTo(97.93f, 92.29f);
        iconPath.cubicTo(98.25f, 92.2f, 98.58f, 92.39f, 98.67f, 92.71f);
        iconPath.cubicTo(99.07f, 94.13f, 99.58f, 95.4f, 100.24f, 96.54f);
        iconPath.cubicTo(100.41f, 96.83f, 100.31f, 97.19f, 100.02f, 97.36f);
        iconPath.cubicTo(99.74f, 97.52f, 99.37f, 97.43f, 99.2f, 97.14f);
        iconPath.cubicTo(98.49f, 95.9f, 97.94f, 94.53f, 97.52f, 93.03f);
        iconPath.cubicTo(97.43f, 92.71f, 97.61f, 92.38f, 97.93f, 92.29f);
        iconPath.close();
        iconPath.moveTo(101.99f, 99.75f);
        iconPath.cubicTo(102.21f, 99.5f, 102.59f, 99.48f, 102.84f, 99.69f);
        iconPath.cubicTo(103.81f, 100.54f, 104.96f, 101.27f, 106.32f, 101.9f);
        iconPath.cubicTo(106.62f, 102.04f, 106.75f, 102.4f, 106.61f, 102.7f);
        iconPath.cubicTo(106.47f, 103.0f, 106.11f, 103.13f, 105.81f, 102.99f);
        iconPath.cubicTo(104.36f, 102.32f, 103.11f, 101.52f, 102.05f, 100.6f);
        iconPath.cubicTo(101.8f, 100.38f, 101.77f, 100.0f, 101.99f, 99.75f);
        iconPath.close();
        iconPath.moveTo(109.54f, 103.72f);
        iconPath.cubicTo(109.62f, 103.4f, 109.95f, 103.2f, 110.27f, 103.29f);
        iconPath.cubicTo(111.53f, 103.61f, 112.91f, 103.89f, 114.42f, 104.11f);
        iconPath.cubicTo(114.75f, 104.16f, 114.98f, 104.47f, 114.93f, 104.8f);
        iconPath.cubicTo(114.88f, 105.12f, 114.58f, 105.35f, 114.25f, 105.3f);
        iconPath.cubicTo(112.7f, 105.07f, 111.27f, 104.79f, 109.97f, 104.45f);
        iconPath.cubicTo(109.65f, 104.36f, 109.46f, 104.04f, 109.54f, 103.72f);
        iconPath.close();
        iconPath.moveTo(118.03f, 105.13f);
        iconPath.cubicTo(118.05f, 104.8f, 118.34f, 104.56f, 118.67f, 104.58f);
        iconPath.cubicTo(119.36f, 104.64f, 120.07f, 104.68f, 120.81f, 104.72f);
        iconPath.cubicTo(121.14f, 104.74f, 121.39f, 105.02f, 121.38f, 105.35f);
        iconPath.cubicTo(121.36f, 105.68f, 121.07f, 105.94f, 120.74f, 105.92f);
        iconPath.cubicTo(120.0f, 105.88f, 119.28f, 105.83f, 118.58f, 105.78f);
        iconPath.cubicTo(118.25f, 105.75f, 118.0f, 105.46f, 118.03f, 105.13f);
        iconPath.close();
        strokeStyle2 = new VectorElement(iconPath);
        strokeStyle2.setFillColor(tintColor);
        iconPaths.add(strokeStyle2);
        // The list is passed on as built, in creation order, together with the fixed value 152.
        return new IndexedListReader(152, iconPaths);
    }
}
