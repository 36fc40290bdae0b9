/*
 * Builds a fixed 286 by 160 illustration as a list of filled and stroked path elements. The scene
 * is a gradient-filled dome behind a rounded screen frame holding a dot, three letter glyphs, an
 * image row and a media row, with a smaller card overlapping its upper left and dashed trails
 * between them. The constructor computes three tints once from the color scheme's primary color
 * blended with the white_46, white_95 and black_50 resources. Every call to getVector reuses those
 * tints while building new Path, gradient and list objects. Some outlines of constant thickness
 * are filled two-contour rings rather than strokes, and neutral parts use the literal #232323 and
 * #ffffff rather than the scheme.
 */
package com.zoho.quartz.ui.illustration

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

import androidx.core.content.ContextCompat

import com.zoho.quartz.R
import com.zoho.quartz.extensions.applyAlpha
import com.zoho.quartz.extensions.blendWith
import com.zoho.quartz.util.getQzColorScheme

/**
 * Implements VectorProvider and keeps only three derived colors. The Context passed in is read
 * during construction and is not stored, so only a new instance sees a color scheme that changes
 * after construction.
 */
class LightModeIllustrationVectorProvider(context: Context): VectorProvider {

    /**
     * Tint for the hill shapes, the small round dot and both play triangles. getQzColorScheme is
     * called separately for each of the three fields, and all three values are fixed once the
     * object is built.
     */
    private val white46BlendedPrimaryColor = getQzColorScheme(context).primaryColor.blendWith(ContextCompat.getColor(context, R.color.white_46))
    /**
     * Tint shared by the dome gradient, the upper text background inside the screen and the card's
     * thumbnail background, so changing it moves all three together.
     */
    private val white95BlendedPrimaryColor = getQzColorScheme(context).primaryColor.blendWith(ContextCompat.getColor(context, R.color.white_95))
    /**
     * Tint for both groups of dashed trails, each of which also gets a fillAlpha of 0.39.
     */
    private val black50BlendedPrimaryColor = getQzColorScheme(context).primaryColor.blendWith(ContextCompat.getColor(context, R.color.black_50))

    /**
     * Returns a new Vector on every call. The list, each Path and the LinearGradient are allocated
     * afresh, so a caller can change what it gets back without affecting later calls, at the cost
     * of rebuilding 31 elements each time.
     */
    override fun getVector(): Vector {
        // List order is the only sequence handed to Vector. Shapes that overlap, such as the card
        // and the screen, depend on it if elements are painted in order.
        val paths = ArrayList<VectorElement>()

        //background_arc
        paths.add(
            VectorElement(
                path = Path().apply {
                    // The dome is one contour that is never closed explicitly. Filling a Path
                    // joins its end back to its start, so the straight base from (0, 159.04) to
                    // (285.05, 159.04) closes it. With a single contour that does not cross
                    // itself, EVEN_ODD fills the same area WINDING would.
                    fillType = Path.FillType.EVEN_ODD
                    // Starts at the right foot. The two cubics meet at the apex (142.52, 13.03),
                    // halfway across because 285.05 / 2 ≈ 142.52, which makes the dome symmetric.
                    // Their control points sit at apex height above each foot, giving a rounded
                    // top rather than a point.
                    moveTo(285.05f, 159.04f)
                    cubicTo(285.05f, 78.40f, 221.24f, 13.03f, 142.52f, 13.03f)
                    cubicTo(63.81f, 13.03f, 0.0f, 78.40f, 0.0f, 159.04f)
                }
            ).apply {
                // fillAlpha and strokeAlpha share 0.860586. VectorElement decides how they combine
                // with the shader's own color alpha.
                fillAlpha = 0.860586f
                strokeAlpha = 0.860586f
                // The gradient runs straight down, with x fixed at 142.52, from the apex at y
                // 13.03 to y 159.03. That end is 0.01 above the base at 159.04, and CLAMP repeats
                // the end color beyond it. The end color is the same tint passed through
                // applyAlpha(0.0f).
                shader = LinearGradient(142.52f, 13.03f, 142.52f, 159.03f, intArrayOf(white95BlendedPrimaryColor, white95BlendedPrimaryColor.applyAlpha(0.0f)),
                    floatArrayOf(0.000000f, 1.000000f), Shader.TileMode.CLAMP)
            }
        )

        //monitor_screen
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Rounded rectangle from (121, 40) to (190, 144), 69 wide and 104 tall, with
                    // corner radius 6. Each corner cubic places its control points 3.31 from the
                    // corner's ends, which is 6 × 0.5523, the usual factor for approximating a
                    // quarter circle with one cubic.
                    moveTo(127.00f, 40.00f)
                    lineTo(184.00f, 40.00f)
                    cubicTo(187.31f, 40.00f, 190.00f, 42.69f, 190.00f, 46.00f)
                    lineTo(190.00f, 138.00f)
                    cubicTo(190.00f, 141.31f, 187.31f, 144.00f, 184.00f, 144.00f)
                    lineTo(127.00f, 144.00f)
                    cubicTo(123.69f, 144.00f, 121.00f, 141.31f, 121.00f, 138.00f)
                    lineTo(121.00f, 46.00f)
                    cubicTo(121.00f, 42.69f, 123.69f, 40.00f, 127.00f, 40.00f)
                    close()
                }
            ).apply {
                // White fill with a 1-unit outline. parseColor reads a six-digit #RRGGBB string
                // with full alpha.
                fillColor = Color.parseColor("#ffffff")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
            }
        )

        //bottom_bar
        paths.add(
            VectorElement(
                path = Path().apply {
                    // A 19-unit horizontal line at y 141, 3 above the screen's bottom edge at 144,
                    // running right to left from x 165 to 146.
                    moveTo(165.00f, 141.00f)
                    lineTo(146.00f, 141.00f)
                }
            ).apply {
                // #00000000 parses as ARGB with alpha 0, so no fill is painted and only the stroke
                // shows. An open two-point path encloses no area in any case.
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                strokeJoin = Paint.Join.ROUND
            }
        )

        //top_text_bg
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Rounded rectangle spanning x 128.29 to 183.27 and y 68.57 to 88.57, 20 tall,
                    // with radius 4.2. Its control offset of 2.32 is 4.2 × 0.5523. It has a fill
                    // and no outline.
                    moveTo(132.49f, 68.57f)
                    lineTo(179.07f, 68.57f)
                    cubicTo(181.39f, 68.57f, 183.27f, 70.46f, 183.27f, 72.78f)
                    lineTo(183.27f, 84.38f)
                    cubicTo(183.27f, 86.69f, 181.39f, 88.57f, 179.07f, 88.57f)
                    lineTo(132.49f, 88.57f)
                    cubicTo(130.18f, 88.57f, 128.29f, 86.69f, 128.29f, 84.38f)
                    lineTo(128.29f, 72.78f)
                    cubicTo(128.29f, 70.46f, 130.18f, 68.57f, 132.49f, 68.57f)
                    close()
                }
            ).apply {
                fillColor = white95BlendedPrimaryColor
            }
        )

        //image_hills
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Hill silhouette from x 131.61 to 163.50 with a flat base at y 82.79. The
                    // last two lineTo calls step 0.01 back to the start point before close().
                    moveTo(131.61f, 82.79f)
                    cubicTo(131.71f, 82.16f, 132.02f, 80.42f, 132.97f, 78.70f)
                    cubicTo(134.55f, 75.84f, 137.02f, 74.36f, 140.33f, 74.29f)
                    cubicTo(140.43f, 74.29f, 140.52f, 74.29f, 140.62f, 74.29f)
                    cubicTo(145.07f, 74.29f, 146.80f, 76.46f, 148.32f, 78.38f)
                    cubicTo(149.39f, 79.72f, 150.31f, 80.88f, 151.96f, 80.88f)
                    lineTo(152.05f, 80.88f)
                    cubicTo(154.04f, 80.84f, 155.13f, 80.04f, 156.10f, 79.33f)
                    cubicTo(156.96f, 78.70f, 157.70f, 78.16f, 158.95f, 78.14f)
                    lineTo(159.01f, 78.14f)
                    cubicTo(162.54f, 78.14f, 163.34f, 81.78f, 163.50f, 82.79f)
                    lineTo(131.60f, 82.79f)
                    lineTo(131.61f, 82.79f)
                    close()
                }
            ).apply {
                fillColor = white46BlendedPrimaryColor
            }
        )

        //image_hills_outline
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Two contours. The inner one (top 74.52, base 82.55) runs rightward along the
                    // top and back leftward along the base, and the outer one (top 74.05, base
                    // 83.02) runs the other way. Under the default WINDING fill of a new Path the
                    // inner region winds to zero. Only a band 0.47 thick is filled, so the hill's
                    // outline is drawn as a filled shape rather than a stroke.
                    moveTo(140.62f, 74.52f)
                    cubicTo(144.96f, 74.52f, 146.66f, 76.64f, 148.15f, 78.52f)
                    cubicTo(149.21f, 79.85f, 150.21f, 81.11f, 151.97f, 81.11f)
                    lineTo(152.06f, 81.11f)
                    cubicTo(154.13f, 81.06f, 155.25f, 80.24f, 156.24f, 79.51f)
                    cubicTo(157.07f, 78.91f, 157.78f, 78.39f, 158.96f, 78.37f)
                    lineTo(159.02f, 78.37f)
                    cubicTo(162.11f, 78.37f, 162.99f, 81.34f, 163.23f, 82.55f)
                    lineTo(131.89f, 82.55f)
                    cubicTo(132.02f, 81.80f, 132.36f, 80.29f, 133.18f, 78.80f)
                    cubicTo(134.72f, 76.02f, 137.12f, 74.58f, 140.34f, 74.52f)
                    cubicTo(140.43f, 74.52f, 140.53f, 74.52f, 140.62f, 74.52f)
                    close()
                    // Outer contour. Its direction, opposite to the first contour, leaves the
                    // middle empty. Reversing either contour would fill the whole hill in #232323.
                    moveTo(140.62f, 74.05f)
                    cubicTo(140.52f, 74.05f, 140.43f, 74.05f, 140.33f, 74.05f)
                    cubicTo(132.12f, 74.22f, 131.35f, 83.02f, 131.35f, 83.02f)
                    lineTo(163.77f, 83.02f)
                    cubicTo(163.77f, 83.02f, 163.30f, 77.91f, 159.02f, 77.91f)
                    cubicTo(159.00f, 77.91f, 158.98f, 77.91f, 158.96f, 77.91f)
                    cubicTo(156.13f, 77.94f, 155.68f, 80.56f, 152.05f, 80.65f)
                    cubicTo(152.02f, 80.65f, 152.00f, 80.65f, 151.97f, 80.65f)
                    cubicTo(148.22f, 80.65f, 148.37f, 74.05f, 140.63f, 74.05f)
                    lineTo(140.62f, 74.05f)
                    close()
                }
            ).apply {
                // Fill only, with no stroke: the ring formed by the two contours is the visible
                // line.
                fillColor = Color.parseColor("#232323")
            }
        )

        //image_small_hill
        paths.add(
            VectorElement(
                path = Path().apply {
                    // A small mound from x 166.05 to 177.34 on the base line y 82.81, peaking at y
                    // 79.11 near x 171.95. Unlike the large hill, it gets a real stroke.
                    moveTo(166.05f, 82.81f)
                    cubicTo(166.05f, 82.81f, 167.87f, 79.11f, 171.95f, 79.11f)
                    cubicTo(176.04f, 79.11f, 177.38f, 82.81f, 177.34f, 82.81f)
                    lineTo(166.05f, 82.81f)
                    close()
                }
            ).apply {
                // The 0.4 stroke width matches the ground line the mound rests on.
                fillColor = white46BlendedPrimaryColor
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.400000f
            }
        )

        //image_ground_line
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Ground line from x 163.17 to 179.02 at y 82.81, the same y as the small
                    // mound's base. It begins just left of where the large hill ends, near x
                    // 163.5.
                    moveTo(163.17f, 82.81f)
                    lineTo(179.02f, 82.81f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.400000f
                // ROUND caps extend each end of the line by half the stroke width, 0.2 units.
                strokeCap = Paint.Cap.ROUND
            }
        )

        //monitor_top_right_corner
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Open bracket: a 3.6-unit run along y 46, a rounded turn ending at (184.17,
                    // 50.52), then a line down to y 55.59. The four brackets mirror one another.
                    // Each matching pair of left and right x values sums to 311.17 (176 + 135.17,
                    // 179.60 + 131.57, 184.17 + 127), and each pair of top and bottom y values
                    // sums to 183.59 (46 + 137.59, 55.59 + 128).
                    moveTo(176.00f, 46.00f)
                    lineTo(179.60f, 46.00f)
                    cubicTo(182.06f, 45.93f, 184.10f, 47.87f, 184.17f, 50.33f)
                    // A nearly straight cubic covering 0.19 units down the side, so the turn ends
                    // heading vertically before the final lineTo.
                    cubicTo(184.17f, 50.39f, 184.17f, 50.45f, 184.17f, 50.52f)
                    lineTo(184.10f, 55.59f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                // The transparent fill leaves the stroke alone to draw the bracket. ROUND caps
                // round both open ends.
                strokeCap = Paint.Cap.ROUND
            }
        )

        //monitor_top_left_corner
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Mirror of the top-right bracket about x 155.585, half of 311.17. Changing
                    // one bracket's numbers without its mirror breaks the symmetry.
                    moveTo(135.17f, 46.00f)
                    lineTo(131.57f, 46.00f)
                    cubicTo(129.11f, 45.93f, 127.07f, 47.87f, 127.00f, 50.33f)
                    cubicTo(127.00f, 50.39f, 127.00f, 50.45f, 127.00f, 50.52f)
                    lineTo(127.07f, 55.59f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                strokeCap = Paint.Cap.ROUND
            }
        )

        //monitor_bottom_right_corner
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Mirror of the top-right bracket about y 91.795, half of 183.59.
                    moveTo(176.00f, 137.59f)
                    lineTo(179.60f, 137.59f)
                    cubicTo(182.06f, 137.66f, 184.10f, 135.72f, 184.17f, 133.26f)
                    cubicTo(184.17f, 133.20f, 184.17f, 133.14f, 184.17f, 133.07f)
                    lineTo(184.10f, 128.00f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                strokeCap = Paint.Cap.ROUND
            }
        )

        //monitor_bottom_left_corner
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Mirror of the top-right bracket in both x and y.
                    moveTo(135.17f, 137.59f)
                    lineTo(131.57f, 137.59f)
                    cubicTo(129.11f, 137.66f, 127.07f, 135.72f, 127.00f, 133.26f)
                    cubicTo(127.00f, 133.20f, 127.00f, 133.14f, 127.00f, 133.07f)
                    lineTo(127.07f, 128.00f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                strokeCap = Paint.Cap.ROUND
            }
        )

        //rec_label_r
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Letter glyph spanning x 169.39 to 172.01 and y 52.04 to 55.47, built from an
                    // outer contour plus an inner counter.
                    moveTo(172.01f, 55.46f)
                    lineTo(171.51f, 55.46f)
                    cubicTo(171.41f, 55.46f, 171.34f, 55.43f, 171.30f, 55.35f)
                    lineTo(170.50f, 54.20f)
                    cubicTo(170.50f, 54.20f, 170.45f, 54.13f, 170.41f, 54.11f)
                    cubicTo(170.38f, 54.09f, 170.33f, 54.09f, 170.26f, 54.09f)
                    lineTo(169.95f, 54.09f)
                    lineTo(169.95f, 55.47f)
                    lineTo(169.39f, 55.47f)
                    lineTo(169.39f, 52.04f)
                    lineTo(170.40f, 52.04f)
                    cubicTo(170.63f, 52.04f, 170.82f, 52.06f, 170.99f, 52.11f)
                    cubicTo(171.16f, 52.17f, 171.29f, 52.22f, 171.40f, 52.30f)
                    cubicTo(171.51f, 52.39f, 171.58f, 52.49f, 171.63f, 52.61f)
                    cubicTo(171.67f, 52.73f, 171.70f, 52.85f, 171.70f, 53.00f)
                    cubicTo(171.70f, 53.12f, 171.68f, 53.23f, 171.64f, 53.33f)
                    cubicTo(171.61f, 53.43f, 171.55f, 53.52f, 171.49f, 53.62f)
                    cubicTo(171.42f, 53.70f, 171.34f, 53.77f, 171.24f, 53.84f)
                    cubicTo(171.14f, 53.90f, 171.03f, 53.95f, 170.90f, 53.98f)
                    cubicTo(170.96f, 54.03f, 171.03f, 54.09f, 171.07f, 54.16f)
                    lineTo(172.00f, 55.47f)
                    lineTo(172.01f, 55.46f)
                    close()
                    // The counter contour runs rightward along its lower edge, up, then back left,
                    // opposite to the outer contour. Under the default WINDING fill it therefore
                    // stays unfilled. Tracing it the same way as the outer contour would fill the
                    // hole.
                    moveTo(170.39f, 53.67f)
                    cubicTo(170.52f, 53.67f, 170.63f, 53.65f, 170.72f, 53.63f)
                    cubicTo(170.82f, 53.60f, 170.90f, 53.55f, 170.96f, 53.50f)
                    cubicTo(171.03f, 53.44f, 171.07f, 53.38f, 171.11f, 53.30f)
                    cubicTo(171.14f, 53.22f, 171.16f, 53.13f, 171.16f, 53.04f)
                    cubicTo(171.16f, 52.85f, 171.09f, 52.71f, 170.97f, 52.61f)
                    cubicTo(170.84f, 52.51f, 170.66f, 52.46f, 170.41f, 52.46f)
                    lineTo(169.96f, 52.46f)
                    lineTo(169.96f, 53.67f)
                    lineTo(170.40f, 53.67f)
                    lineTo(170.39f, 53.67f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#232323")
            }
        )

        //rec_label_e
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Single contour of straight segments between x 172.42 and 174.57, y 52.03 to
                    // 55.46: three bars joined by a stem 0.56 wide from x 172.42 to 172.98. It has
                    // no enclosed hole, so no second contour is needed.
                    moveTo(174.57f, 55.01f)
                    lineTo(174.57f, 55.46f)
                    lineTo(172.42f, 55.46f)
                    lineTo(172.42f, 52.03f)
                    lineTo(174.56f, 52.03f)
                    lineTo(174.56f, 52.48f)
                    lineTo(172.98f, 52.48f)
                    lineTo(172.98f, 53.52f)
                    lineTo(174.25f, 53.52f)
                    lineTo(174.25f, 53.96f)
                    lineTo(172.98f, 53.96f)
                    lineTo(172.98f, 55.02f)
                    lineTo(174.57f, 55.02f)
                    lineTo(174.57f, 55.01f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#232323")
            }
        )

        //rec_label_c
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Single contour forming a band 0.56 wide, with outer left edge at x 174.90
                    // and inner at 175.46. Its open side faces right between y 52.74 and 54.69.
                    moveTo(177.49f, 54.69f)
                    cubicTo(177.49f, 54.69f, 177.55f, 54.70f, 177.58f, 54.73f)
                    lineTo(177.80f, 54.97f)
                    cubicTo(177.66f, 55.13f, 177.49f, 55.27f, 177.28f, 55.36f)
                    cubicTo(177.08f, 55.45f, 176.83f, 55.50f, 176.55f, 55.50f)
                    cubicTo(176.30f, 55.50f, 176.07f, 55.45f, 175.87f, 55.37f)
                    cubicTo(175.67f, 55.29f, 175.49f, 55.16f, 175.35f, 55.01f)
                    cubicTo(175.20f, 54.86f, 175.09f, 54.67f, 175.01f, 54.46f)
                    cubicTo(174.94f, 54.25f, 174.90f, 54.01f, 174.90f, 53.75f)
                    cubicTo(174.90f, 53.50f, 174.93f, 53.26f, 175.01f, 53.05f)
                    cubicTo(175.10f, 52.84f, 175.21f, 52.64f, 175.36f, 52.49f)
                    cubicTo(175.51f, 52.33f, 175.69f, 52.21f, 175.90f, 52.13f)
                    cubicTo(176.11f, 52.05f, 176.34f, 52.00f, 176.59f, 52.00f)
                    cubicTo(176.83f, 52.00f, 177.05f, 52.04f, 177.25f, 52.12f)
                    cubicTo(177.44f, 52.20f, 177.60f, 52.30f, 177.74f, 52.44f)
                    lineTo(177.56f, 52.70f)
                    cubicTo(177.56f, 52.70f, 177.53f, 52.73f, 177.51f, 52.74f)
                    cubicTo(177.49f, 52.75f, 177.47f, 52.76f, 177.44f, 52.76f)
                    cubicTo(177.41f, 52.76f, 177.38f, 52.74f, 177.33f, 52.72f)
                    cubicTo(177.28f, 52.69f, 177.24f, 52.65f, 177.17f, 52.62f)
                    cubicTo(177.11f, 52.58f, 177.04f, 52.55f, 176.93f, 52.51f)
                    cubicTo(176.84f, 52.49f, 176.72f, 52.47f, 176.58f, 52.47f)
                    cubicTo(176.41f, 52.47f, 176.26f, 52.50f, 176.13f, 52.55f)
                    cubicTo(175.99f, 52.61f, 175.87f, 52.69f, 175.78f, 52.80f)
                    cubicTo(175.68f, 52.91f, 175.60f, 53.04f, 175.55f, 53.20f)
                    cubicTo(175.49f, 53.36f, 175.46f, 53.54f, 175.46f, 53.74f)
                    cubicTo(175.46f, 53.93f, 175.49f, 54.12f, 175.55f, 54.28f)
                    cubicTo(175.60f, 54.43f, 175.68f, 54.57f, 175.79f, 54.68f)
                    cubicTo(175.89f, 54.79f, 176.01f, 54.88f, 176.13f, 54.93f)
                    cubicTo(176.27f, 54.99f, 176.42f, 55.01f, 176.58f, 55.01f)
                    cubicTo(176.67f, 55.01f, 176.76f, 55.01f, 176.83f, 54.99f)
                    cubicTo(176.91f, 54.99f, 176.98f, 54.97f, 177.04f, 54.95f)
                    cubicTo(177.11f, 54.93f, 177.16f, 54.89f, 177.23f, 54.87f)
                    cubicTo(177.28f, 54.83f, 177.34f, 54.79f, 177.39f, 54.74f)
                    cubicTo(177.42f, 54.71f, 177.46f, 54.69f, 177.49f, 54.69f)
                    lineTo(177.49f, 54.69f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#232323")
            }
        )

        //rec_dot
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Circle of radius about 1.55 centred at (165.55, 53.75), left of the three
                    // glyphs on the same row, which spans roughly y 52 to 55.5.
                    moveTo(165.55f, 55.30f)
                    cubicTo(166.41f, 55.30f, 167.10f, 54.60f, 167.10f, 53.75f)
                    cubicTo(167.10f, 52.89f, 166.41f, 52.19f, 165.55f, 52.19f)
                    cubicTo(164.70f, 52.19f, 164.00f, 52.89f, 164.00f, 53.75f)
                    cubicTo(164.00f, 54.60f, 164.70f, 55.30f, 165.55f, 55.30f)
                    close()
                }
            ).apply {
                // Uses the same tint as the hill shapes and both play triangles.
                fillColor = white46BlendedPrimaryColor
            }
        )

        //bottom_text_bg
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Rounded rectangle from (128.80, 94.21) to (183.07, 115.56) with radius about
                    // 3.05, white with a 0.7 outline. It sits below the upper text background,
                    // which ends at y 88.57.
                    moveTo(180.02f, 94.21f)
                    cubicTo(181.71f, 94.21f, 183.07f, 95.58f, 183.07f, 97.26f)
                    lineTo(183.07f, 112.51f)
                    cubicTo(183.07f, 114.20f, 181.71f, 115.56f, 180.02f, 115.56f)
                    lineTo(131.85f, 115.56f)
                    cubicTo(130.16f, 115.56f, 128.80f, 114.19f, 128.80f, 112.51f)
                    lineTo(128.80f, 97.26f)
                    cubicTo(128.80f, 95.57f, 130.18f, 94.21f, 131.85f, 94.21f)
                    lineTo(180.02f, 94.21f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#ffffff")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.700000f
            }
        )

        //bottom_play_circle
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Circle centred near (139.945, 104.885) with radius about 5.29. Each quarter
                    // is a cubic followed by a lineTo of 0.01, so the four arcs are joined by tiny
                    // straight steps.
                    moveTo(139.95f, 99.60f)
                    lineTo(139.94f, 99.60f)
                    cubicTo(137.02f, 99.60f, 134.66f, 101.96f, 134.66f, 104.88f)
                    lineTo(134.66f, 104.89f)
                    cubicTo(134.66f, 107.81f, 137.02f, 110.17f, 139.94f, 110.17f)
                    lineTo(139.95f, 110.17f)
                    cubicTo(142.86f, 110.17f, 145.23f, 107.81f, 145.23f, 104.89f)
                    lineTo(145.23f, 104.88f)
                    cubicTo(145.23f, 101.96f, 142.86f, 99.60f, 139.95f, 99.60f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#ffffff")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.500000f
            }
        )

        //bottom_text_1
        paths.add(
            VectorElement(
                path = Path().apply {
                    // First text line, 26.08 long, starting at x 151.46 at y 101.97, clear of the
                    // circle's right edge at about 145.23.
                    moveTo(151.46f, 101.97f)
                    lineTo(177.54f, 101.97f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.700000f
                strokeCap = Paint.Cap.ROUND
            }
        )

        //bottom_text_2
        paths.add(
            VectorElement(
                path = Path().apply {
                    // 4.4 below the first line and 5.19 shorter, ending at x 172.35 instead of
                    // 177.54.
                    moveTo(151.46f, 106.37f)
                    lineTo(172.35f, 106.37f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.700000f
                strokeCap = Paint.Cap.ROUND
            }
        )

        //bottom_play_icon
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Right-pointing triangle with rounded tips, about 3.76 tall (y 103.06 to
                    // 106.82), inside the lower circle. EVEN_ODD fills this single contour the
                    // same way WINDING would.
                    fillType = Path.FillType.EVEN_ODD
                    moveTo(139.02f, 103.11f)
                    lineTo(141.37f, 104.66f)
                    cubicTo(141.49f, 104.75f, 141.54f, 104.94f, 141.46f, 105.09f)
                    cubicTo(141.45f, 105.14f, 141.40f, 105.18f, 141.37f, 105.20f)
                    lineTo(139.02f, 106.73f)
                    cubicTo(138.90f, 106.82f, 138.73f, 106.76f, 138.65f, 106.61f)
                    cubicTo(138.63f, 106.56f, 138.62f, 106.51f, 138.62f, 106.45f)
                    lineTo(138.62f, 103.37f)
                    cubicTo(138.62f, 103.20f, 138.74f, 103.06f, 138.88f, 103.06f)
                    cubicTo(138.93f, 103.06f, 138.99f, 103.07f, 139.02f, 103.10f)
                    lineTo(139.02f, 103.11f)
                    close()
                }
            ).apply {
                // Shares the white46 tint and ROUND join with the larger play triangle, but uses a
                // thinner 0.4 stroke against that one's 0.75.
                fillColor = white46BlendedPrimaryColor
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.400000f
                strokeJoin = Paint.Join.ROUND
            }
        )

        //device_back
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Card body from (77.09, 0.5) to (137.2, 70.22) with radius 4.8, white fill
                    // only. It overlaps the screen rectangle added earlier across x 121 to 137.2
                    // and y 40 to 70.22. Its place after the screen elements decides which one is
                    // on top if Vector paints in list order.
                    moveTo(81.89f, 0.50f)
                    lineTo(132.40f, 0.50f)
                    cubicTo(135.05f, 0.50f, 137.20f, 2.65f, 137.20f, 5.30f)
                    lineTo(137.20f, 65.42f)
                    cubicTo(137.20f, 68.07f, 135.05f, 70.22f, 132.40f, 70.22f)
                    lineTo(81.89f, 70.22f)
                    cubicTo(79.23f, 70.22f, 77.09f, 68.07f, 77.09f, 65.42f)
                    lineTo(77.09f, 5.30f)
                    cubicTo(77.09f, 2.65f, 79.23f, 0.50f, 81.89f, 0.50f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#ffffff")
            }
        )

        //stroke
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Card outline drawn as a filled ring. The inner contour (x 77.59 to 136.70, y
                    // 1 to 69.73) starts down the right side and runs clockwise on screen. The
                    // outer one (x 76.59 to 137.70, y 0 to 70.73) runs the other way from its top
                    // left. WINDING fill cancels the middle, leaving a band 1.0 thick that
                    // straddles the body's left and right edges by 0.5 on each side.
                    moveTo(136.70f, 5.30f)
                    lineTo(136.70f, 65.43f)
                    cubicTo(136.70f, 67.80f, 134.76f, 69.73f, 132.40f, 69.73f)
                    lineTo(81.89f, 69.73f)
                    cubicTo(79.52f, 69.73f, 77.59f, 67.80f, 77.59f, 65.43f)
                    lineTo(77.59f, 5.30f)
                    cubicTo(77.59f, 2.93f, 79.52f, 1.00f, 81.89f, 1.00f)
                    lineTo(132.40f, 1.00f)
                    cubicTo(134.76f, 1.00f, 136.70f, 2.93f, 136.70f, 5.30f)
                    close()
                    // Outer contour. Its direction, reversed against the inner one, keeps the
                    // card's face unfilled.
                    moveTo(81.89f, 0.00f)
                    cubicTo(78.96f, 0.00f, 76.59f, 2.37f, 76.59f, 5.30f)
                    lineTo(76.59f, 65.43f)
                    cubicTo(76.59f, 68.36f, 78.96f, 70.73f, 81.89f, 70.73f)
                    lineTo(132.40f, 70.73f)
                    cubicTo(135.32f, 70.73f, 137.70f, 68.36f, 137.70f, 65.43f)
                    lineTo(137.70f, 5.30f)
                    cubicTo(137.70f, 2.37f, 135.32f, 0.00f, 132.40f, 0.00f)
                    lineTo(81.89f, 0.00f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#232323")
            }
        )

        //thumbnail_background
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Rounded rectangle from x 83.94 to 130.34 and y 7.11 to 48.80, radius about
                    // 2.03, sitting inside the card body with a 1-unit outline.
                    moveTo(85.97f, 7.11f)
                    lineTo(128.31f, 7.11f)
                    cubicTo(129.43f, 7.11f, 130.34f, 8.02f, 130.34f, 9.14f)
                    lineTo(130.34f, 46.77f)
                    cubicTo(130.34f, 47.89f, 129.43f, 48.80f, 128.31f, 48.80f)
                    lineTo(85.97f, 48.80f)
                    cubicTo(84.84f, 48.80f, 83.94f, 47.89f, 83.94f, 46.77f)
                    lineTo(83.94f, 9.14f)
                    cubicTo(83.94f, 8.02f, 84.84f, 7.11f, 85.97f, 7.11f)
                    close()
                }
            ).apply {
                fillColor = white95BlendedPrimaryColor
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
            }
        )

        //lines
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Two caption lines under the thumbnail, both starting at x 85.82: one 30.06
                    // long at y 57.45 and one 12.03 long at y 63.62, 6.17 apart.
                    moveTo(85.82f, 57.45f)
                    lineTo(115.88f, 57.45f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                strokeCap = Paint.Cap.ROUND
            }
        )
        // Second caption line, styled the same as the first: transparent fill, 1-unit stroke and
        // round caps.
        paths.add(
            VectorElement(
                path = Path().apply {
                    moveTo(85.82f, 63.62f)
                    lineTo(97.85f, 63.62f)
                }
            ).apply {
                fillColor = Color.parseColor("#00000000")
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 1.000000f
                strokeCap = Paint.Cap.ROUND
            }
        )

        //play_circle
        paths.add(
            VectorElement(
                path = Path().apply {
                    // White disc centred at (107.14, 27.96) with radius 7.27. Its control offsets
                    // of 4.01 are about 7.27 × 0.5523.
                    moveTo(107.14f, 35.23f)
                    cubicTo(103.13f, 35.23f, 99.87f, 31.97f, 99.87f, 27.96f)
                    cubicTo(99.87f, 23.95f, 103.13f, 20.69f, 107.14f, 20.69f)
                    cubicTo(111.15f, 20.69f, 114.41f, 23.95f, 114.41f, 27.96f)
                    cubicTo(114.41f, 31.97f, 111.15f, 35.23f, 107.14f, 35.23f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#ffffff")
            }
        )

        //play_circle_stroke
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Ring around the disc. The inner radius is 6.89, traced from the top through
                    // the right, and the outer radius is 7.64, traced from the top through the
                    // left. WINDING fill leaves a band 0.75 thick whose midline radius of 7.265
                    // matches the disc's 7.27 edge.
                    moveTo(107.14f, 21.07f)
                    cubicTo(110.94f, 21.07f, 114.03f, 24.16f, 114.03f, 27.96f)
                    cubicTo(114.03f, 31.76f, 110.94f, 34.85f, 107.14f, 34.85f)
                    cubicTo(103.34f, 34.85f, 100.25f, 31.76f, 100.25f, 27.96f)
                    cubicTo(100.25f, 24.16f, 103.34f, 21.07f, 107.14f, 21.07f)
                    close()
                    moveTo(107.14f, 20.32f)
                    cubicTo(102.92f, 20.32f, 99.50f, 23.74f, 99.50f, 27.96f)
                    cubicTo(99.50f, 32.18f, 102.92f, 35.60f, 107.14f, 35.60f)
                    cubicTo(111.36f, 35.60f, 114.78f, 32.18f, 114.78f, 27.96f)
                    cubicTo(114.78f, 23.74f, 111.36f, 20.32f, 107.14f, 20.32f)
                    close()
                }
            ).apply {
                fillColor = Color.parseColor("#232323")
            }
        )

        //play_icon
        paths.add(
            VectorElement(
                path = Path().apply {
                    fillType = Path.FillType.EVEN_ODD
                    // The same rounded right-pointing triangle as in the lower circle, scaled up:
                    // 5.18 tall here (y 25.41 to 30.59) against 3.76 there.
                    moveTo(106.41f, 25.46f)
                    lineTo(109.65f, 27.60f)
                    cubicTo(109.83f, 27.72f, 109.89f, 27.98f, 109.79f, 28.19f)
                    cubicTo(109.76f, 28.26f, 109.71f, 28.31f, 109.65f, 28.35f)
                    lineTo(106.41f, 30.47f)
                    cubicTo(106.23f, 30.59f, 106.00f, 30.52f, 105.89f, 30.31f)
                    cubicTo(105.86f, 30.24f, 105.84f, 30.17f, 105.84f, 30.10f)
                    lineTo(105.84f, 25.84f)
                    cubicTo(105.84f, 25.60f, 106.01f, 25.41f, 106.22f, 25.41f)
                    cubicTo(106.29f, 25.41f, 106.35f, 25.43f, 106.41f, 25.47f)
                    lineTo(106.41f, 25.46f)
                    close()
                }
            ).apply {
                fillColor = white46BlendedPrimaryColor
                strokeColor = Color.parseColor("#232323")
                strokeWidth = 0.750000f
                strokeJoin = Paint.Join.ROUND
            }
        )

        //particles_dark
        paths.add(
            VectorElement(
                path = Path().apply {
                    // Six separate capsule-shaped dashes, each its own moveTo-to-close() contour,
                    // form a trail curving from near (147.35, 12.46) to about (169.82, 34.49).
                    // Because the dashes are filled shapes, the gaps come from the geometry, not
                    // from a dash effect. No two dashes overlap, so EVEN_ODD fills all six.
                    fillType = Path.FillType.EVEN_ODD
                    // First dash, about 3 long and 1.2 thick (y 11.86 to 13.06), with ends rounded
                    // to radius 0.6.
                    moveTo(147.35f, 12.46f)
                    cubicTo(147.35f, 12.13f, 147.62f, 11.86f, 147.95f, 11.86f)
                    cubicTo(148.59f, 11.86f, 149.22f, 11.87f, 149.82f, 11.88f)
                    cubicTo(150.16f, 11.89f, 150.42f, 12.16f, 150.41f, 12.49f)
                    cubicTo(150.40f, 12.82f, 150.13f, 13.09f, 149.80f, 13.08f)
                    cubicTo(149.20f, 13.07f, 148.58f, 13.06f, 147.95f, 13.06f)
                    cubicTo(147.62f, 13.06f, 147.35f, 12.79f, 147.35f, 12.46f)
                    close()
                    moveTo(152.93f, 12.61f)
                    cubicTo(152.95f, 12.28f, 153.24f, 12.03f, 153.57f, 12.06f)
                    cubicTo(154.93f, 12.17f, 156.17f, 12.32f, 157.31f, 12.51f)
                    cubicTo(157.64f, 12.57f, 157.86f, 12.88f, 157.80f, 13.20f)
                    cubicTo(157.75f, 13.53f, 157.44f, 13.75f, 157.11f, 13.69f)
                    cubicTo(156.01f, 13.51f, 154.81f, 13.36f, 153.48f, 13.26f)
                    cubicTo(153.15f, 13.23f, 152.90f, 12.94f, 152.93f, 12.61f)
                    close()
                    moveTo(160.25f, 13.78f)
                    cubicTo(160.35f, 13.47f, 160.69f, 13.29f, 161.01f, 13.40f)
                    cubicTo(162.38f, 13.85f, 163.53f, 14.40f, 164.51f, 15.05f)
                    cubicTo(164.78f, 15.24f, 164.85f, 15.61f, 164.67f, 15.89f)
                    cubicTo(164.49f, 16.16f, 164.11f, 16.23f, 163.84f, 16.05f)
                    cubicTo(162.97f, 15.47f, 161.92f, 14.96f, 160.63f, 14.54f)
                    cubicTo(160.32f, 14.43f, 160.14f, 14.10f, 160.25f, 13.78f)
                    close()
                    moveTo(166.44f, 17.66f)
                    cubicTo(166.72f, 17.48f, 167.09f, 17.56f, 167.27f, 17.84f)
                    cubicTo(167.98f, 18.92f, 168.45f, 20.13f, 168.77f, 21.44f)
                    cubicTo(168.85f, 21.76f, 168.65f, 22.08f, 168.33f, 22.16f)
                    cubicTo(168.01f, 22.24f, 167.68f, 22.05f, 167.60f, 21.73f)
                    cubicTo(167.30f, 20.51f, 166.88f, 19.44f, 166.27f, 18.49f)
                    cubicTo(166.09f, 18.21f, 166.17f, 17.84f, 166.44f, 17.66f)
                    close()
                    moveTo(168.70f, 24.65f)
                    cubicTo(169.03f, 24.62f, 169.32f, 24.87f, 169.35f, 25.20f)
                    cubicTo(169.45f, 26.38f, 169.51f, 27.63f, 169.56f, 28.93f)
                    cubicTo(169.57f, 29.26f, 169.31f, 29.54f, 168.98f, 29.56f)
                    cubicTo(168.65f, 29.57f, 168.37f, 29.31f, 168.36f, 28.98f)
                    cubicTo(168.31f, 27.68f, 168.25f, 26.45f, 168.15f, 25.30f)
                    cubicTo(168.12f, 24.97f, 168.37f, 24.68f, 168.70f, 24.65f)
                    close()
                    moveTo(169.08f, 32.07f)
                    cubicTo(169.41f, 32.05f, 169.69f, 32.31f, 169.71f, 32.64f)
                    cubicTo(169.74f, 33.25f, 169.77f, 33.86f, 169.82f, 34.49f)
                    cubicTo(169.84f, 34.82f, 169.59f, 35.10f, 169.26f, 35.13f)
                    cubicTo(168.93f, 35.15f, 168.64f, 34.90f, 168.62f, 34.57f)
                    cubicTo(168.58f, 33.93f, 168.54f, 33.31f, 168.51f, 32.70f)
                    cubicTo(168.49f, 32.37f, 168.75f, 32.09f, 169.08f, 32.07f)
                    close()
                }
            ).apply {
                // The 0.39 alpha and the tint match the second trail, so the two trails look
                // alike.
                fillAlpha = 0.390000f
                fillColor = black50BlendedPrimaryColor
                strokeAlpha = 0.390000f
            }
        )

        //particles_dark_2
        paths.add(
            VectorElement(
                path = Path().apply {
                    // A second group of six dashes. It starts near (91.77, 77.30), below the
                    // card's outer bottom edge at y 70.73, and curves down and right to about
                    // (116.37, 105.35). Each contour is closed separately, so adding a dash means
                    // adding one more moveTo-to-close() block.
                    fillType = Path.FillType.EVEN_ODD
                    // First dash runs vertically from y 77.30 to about 80.66, 1.2 wide (x 91.17 to
                    // 92.37).
                    moveTo(91.77f, 77.30f)
                    cubicTo(92.10f, 77.30f, 92.37f, 77.57f, 92.37f, 77.90f)
                    cubicTo(92.37f, 78.63f, 92.37f, 79.35f, 92.38f, 80.05f)
                    cubicTo(92.38f, 80.38f, 92.11f, 80.65f, 91.78f, 80.66f)
                    cubicTo(91.45f, 80.66f, 91.18f, 80.39f, 91.18f, 80.06f)
                    cubicTo(91.17f, 79.36f, 91.17f, 78.64f, 91.17f, 77.90f)
                    cubicTo(91.17f, 77.57f, 91.43f, 77.30f, 91.77f, 77.30f)
                    close()
                    moveTo(91.87f, 83.75f)
                    cubicTo(92.20f, 83.74f, 92.48f, 83.99f, 92.50f, 84.32f)
                    cubicTo(92.58f, 85.83f, 92.69f, 87.25f, 92.86f, 88.57f)
                    cubicTo(92.90f, 88.90f, 92.67f, 89.20f, 92.34f, 89.24f)
                    cubicTo(92.01f, 89.28f, 91.71f, 89.05f, 91.67f, 88.72f)
                    cubicTo(91.50f, 87.36f, 91.38f, 85.92f, 91.30f, 84.38f)
                    cubicTo(91.28f, 84.05f, 91.54f, 83.77f, 91.87f, 83.75f)
                    close()
                    moveTo(92.93f, 92.29f)
                    cubicTo(93.25f, 92.20f, 93.58f, 92.39f, 93.67f, 92.71f)
                    cubicTo(94.07f, 94.13f, 94.58f, 95.40f, 95.24f, 96.54f)
                    cubicTo(95.41f, 96.83f, 95.31f, 97.19f, 95.02f, 97.36f)
                    cubicTo(94.74f, 97.52f, 94.37f, 97.43f, 94.20f, 97.14f)
                    cubicTo(93.49f, 95.90f, 92.94f, 94.53f, 92.52f, 93.03f)
                    cubicTo(92.43f, 92.71f, 92.61f, 92.38f, 92.93f, 92.29f)
                    close()
                    moveTo(96.99f, 99.75f)
                    cubicTo(97.21f, 99.50f, 97.59f, 99.48f, 97.84f, 99.69f)
                    cubicTo(98.81f, 100.54f, 99.95f, 101.27f, 101.32f, 101.90f)
                    cubicTo(101.61f, 102.04f, 101.75f, 102.40f, 101.61f, 102.70f)
                    cubicTo(101.47f, 103.00f, 101.11f, 103.13f, 100.81f, 102.99f)
                    cubicTo(99.36f, 102.32f, 98.11f, 101.52f, 97.05f, 100.60f)
                    cubicTo(96.80f, 100.38f, 96.77f, 100.00f, 96.99f, 99.75f)
                    close()
                    moveTo(104.54f, 103.72f)
                    cubicTo(104.62f, 103.40f, 104.95f, 103.20f, 105.27f, 103.29f)
                    cubicTo(106.53f, 103.61f, 107.91f, 103.89f, 109.42f, 104.11f)
                    cubicTo(109.75f, 104.16f, 109.98f, 104.47f, 109.93f, 104.80f)
                    cubicTo(109.88f, 105.12f, 109.58f, 105.35f, 109.25f, 105.30f)
                    cubicTo(107.70f, 105.07f, 106.27f, 104.79f, 104.97f, 104.45f)
                    cubicTo(104.65f, 104.36f, 104.46f, 104.04f, 104.54f, 103.72f)
                    close()
                    moveTo(113.03f, 105.13f)
                    cubicTo(113.05f, 104.80f, 113.34f, 104.56f, 113.67f, 104.58f)
                    cubicTo(114.36f, 104.64f, 115.07f, 104.68f, 115.81f, 104.72f)
                    cubicTo(116.14f, 104.74f, 116.39f, 105.02f, 116.37f, 105.35f)
                    cubicTo(116.36f, 105.68f, 116.07f, 105.94f, 115.74f, 105.92f)
                    cubicTo(115.00f, 105.88f, 114.28f, 105.83f, 113.58f, 105.78f)
                    cubicTo(113.25f, 105.75f, 113.00f, 105.46f, 113.03f, 105.13f)
                    close()
                }
            ).apply {
                fillAlpha = 0.390000f
                fillColor = black50BlendedPrimaryColor
                strokeAlpha = 0.390000f
            }
        )

        // Declares a 286 by 160 canvas. The dome reaches x 285.05 with its base at y 159.04, and
        // the card outline starts at y 0, so every coordinate above fits inside these bounds
        // without an offset.
        return Vector(
            width = 286,
            height = 160,
            elements = paths
        )
    }
}
