/*
 * Builds a fixed dark-mode illustration as a list of filled and stroked paths inside a 286 by 152
 * coordinate box, and hands it out through the VectorProvider interface. The constructor reads the
 * color scheme once and stores a blended primary color. Every call to getVector then runs
 * getDefaultElementList, which creates 31 new Path objects, wraps each in a VectorElement with its
 * paint settings and appends it in source order. Only the elements filled with the blended color
 * follow the theme; every other color is a fixed hex value, so after construction calls can come
 * in any order.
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
import com.zoho.quartz.extensions.blendWith
import com.zoho.quartz.util.getQzColorScheme

/**
 * The context is a plain constructor parameter, not a property, so it is used only while the color
 * field is initialized and no reference to it is kept afterwards.
 */
internal class DarkModeIllustrationVectorProvider(
    context: Context
) : VectorProvider {

    /**
     * Computed once, when the provider is created, by blending the scheme's primaryColor with the
     * white_32 color resource through blendWith, so a later theme or scheme change does not reach
     * an existing instance. Seven elements (5, 7, 16, 21, 29, 30 and 31) use it as their fill, and
     * they are the only ones whose color depends on the theme.
     */
    private val white32BlendedPrimaryColor = getQzColorScheme(context).let {
        val primaryColor = it.primaryColor
        primaryColor.blendWith(ContextCompat.getColor(context, R.color.white_32))
    }

    /**
     * Delegates to getDefaultElementList with no caching, so each call allocates a fresh list and
     * fresh Path objects; mutating a returned path or element does not affect later results.
     */
    override fun getVector(): Vector = getDefaultElementList()

    /**
     * Each block follows one pattern: Path().apply builds the geometry, then also receives that
     * path as it, wraps it in a VectorElement, sets its paint fields and appends it to elements.
     * The list keeps the order of the blocks, so moving a block changes its position in the
     * returned Vector, which matters wherever overlapping shapes are drawn in list order.
     */
    private fun getDefaultElementList(): Vector {

        val elements = mutableListOf<VectorElement>()

        // Element 1
        Path().apply {
            // Element 1 is an open half-dome: it starts at the bottom right (285.05, 151.04), arcs
            // up to the apex (142.52, 5.03) and back down to (0, 151.04) with no close(), and
            // filling treats the open contour as closed by its straight base. With one
            // non-crossing contour, EVEN_ODD fills the same area as the default rule.
            fillType = Path.FillType.EVEN_ODD
            moveTo(285.05f, 151.04f)

            // First Cubic Bezier Curve to (142.52f, 5.03f)
            cubicTo(
                285.05f, 70.4f,
                221.24f, 5.03f,
                142.52f, 5.03f
            )

            // Second Cubic Bezier Curve to (0.0f, 151.04f)
            cubicTo(
                63.81f, 5.03f,
                0.0f, 70.4f,
                0.0f, 151.04f
            )
        }.also {
            // This local value only feeds the two alpha fields below; the element's own stroke
            // width and stroke color are not set in this block.
            val strokeWidth = 0.860586f
            elements.add(VectorElement(it).apply {
                this.fillAlpha = strokeWidth
                this.strokeAlpha = strokeWidth
                // Vertical gradient at x 142.52 from y 5.03, the dome's apex, to 151.03, its base,
                // running from opaque #FF444444 to fully transparent #00252525 so the dome fades
                // toward the bottom. Null positions spread the two colors evenly over that span,
                // and CLAMP keeps the end colors beyond it, so the last 0.01 down to 151.04 stays
                // transparent.
                this.shader = LinearGradient(
                    142.52f,
                    5.03f,
                    142.52f,
                    151.03f,
                    intArrayOf(Color.parseColor("#FF444444"), Color.parseColor("#00252525")),
                    null,
                    Shader.TileMode.CLAMP,
                )
            })
        }

        // Element 2
        Path().apply {
            // Element 2 is a rounded rectangle from x 126 to 195 and y 40 to 144 with corner
            // radius 6. Each corner is one cubic whose control points sit 3.31 from the corner
            // ends, about 0.552 times the radius, the usual cubic approximation of a quarter
            // circle; for example, the top-right corner runs from (189, 40) through controls
            // (192.31, 40) and (195, 42.69) to (195, 46).
            moveTo(132f, 40f)
            lineTo(189f, 40f)
            cubicTo(192.31f, 40f, 195f, 42.69f, 195f, 46f)
            lineTo(195f, 138f)
            cubicTo(195f, 141.31f, 192.31f, 144f, 189f, 144f)
            lineTo(132f, 144f)
            cubicTo(128.69f, 144f, 126f, 141.31f, 126f, 138f)
            lineTo(126f, 46f)
            cubicTo(126f, 42.69f, 128.69f, 40f, 132f, 40f)
            close()
        }.also {
            // Inside the apply block below, the bare name strokeWidth resolves to this local 0.6,
            // so strokeAlpha becomes 0.6, while this.strokeWidth sets the element's own width to
            // 1. Renaming or removing the local changes what strokeAlpha reads.
            val strokeWidth = 0.6f
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#262626")
                this.strokeAlpha = strokeWidth
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
            })
        }

        // Element 3
        Path().apply {
            // Element 3 is a single 19-unit segment on y 141, 3 units above the frame's bottom
            // edge at 144. Its fill #00000000 has zero alpha, so only the stroke can show; every
            // open line in this list (elements 3, 8 to 12, 19, 20, 25 and 26) uses this same
            // transparent fill.
            moveTo(170f, 141f)
            lineTo(151f, 141f)
        }.also {
            // As in element 2, strokeAlpha below reads this local 0.6, while the width is set to 1
            // through this.
            val strokeWidth = 0.6f
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = strokeWidth
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeJoin = Paint.Join.ROUND
            })
        }

        // Element 4
        Path().apply {
            // Element 4 is a translucent panel from x 133 to 187.97 and y 68.57 to 88.57 with
            // corner radius 4.2 (137.2 minus 133) and control offsets of 2.32, again about 0.552
            // of the radius. It has a fill only, at 0.45 alpha.
            moveTo(137.2f, 68.57f)
            lineTo(183.77f, 68.57f)
            cubicTo(186.09f, 68.57f, 187.97f, 70.46f, 187.97f, 72.78f)
            lineTo(187.97f, 84.38f)
            cubicTo(187.97f, 86.69f, 186.09f, 88.57f, 183.77f, 88.57f)
            lineTo(137.2f, 88.57f)
            cubicTo(134.88f, 88.57f, 133f, 86.69f, 133f, 84.38f)
            lineTo(133f, 72.78f)
            cubicTo(133f, 70.46f, 134.88f, 68.57f, 137.2f, 68.57f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.45f
                this.fillColor = android.graphics.Color.parseColor("#4A4A4B")
            })
        }

        // Element 5
        Path().apply {
            // Element 5 is a wavy filled band whose flat lower edge lies on y 82.79 from x 136.6
            // to 168.5 and whose upper edge rises to about y 74.29. The last lineTo back to 136.61
            // closes a 0.01 gap before close().
            moveTo(136.61f, 82.79f)
            cubicTo(136.7f, 82.16f, 137.02f, 80.42f, 137.97f, 78.7f)
            cubicTo(139.55f, 75.84f, 142.02f, 74.36f, 145.33f, 74.29f)
            cubicTo(145.43f, 74.29f, 145.52f, 74.29f, 145.62f, 74.29f)
            cubicTo(150.07f, 74.29f, 151.8f, 76.46f, 153.32f, 78.38f)
            cubicTo(154.39f, 79.72f, 155.31f, 80.88f, 156.96f, 80.88f)
            lineTo(157.05f, 80.88f)
            cubicTo(159.04f, 80.84f, 160.13f, 80.04f, 161.1f, 79.33f)
            cubicTo(161.96f, 78.7f, 162.7f, 78.16f, 163.95f, 78.14f)
            lineTo(164.01f, 78.14f)
            cubicTo(167.54f, 78.14f, 168.34f, 81.78f, 168.5f, 82.79f)
            lineTo(136.6f, 82.79f)
            lineTo(136.61f, 82.79f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
            })
        }

        // Element 6
        Path().apply {
            // Element 6 outlines element 5 with two contours: an inner one just inside the band
            // (lower edge at 82.55) and an outer one just outside it (lower edge at 83.02). The
            // inner contour runs clockwise on screen and the outer one counter-clockwise, so under
            // the default nonzero winding fill of a new Path the inner area cancels out and only a
            // ring about a quarter unit wide is painted. Reversing either contour would fill the
            // whole band in white.
            moveTo(145.62f, 74.52f)
            cubicTo(149.96f, 74.52f, 151.66f, 76.64f, 153.15f, 78.52f)
            cubicTo(154.21f, 79.85f, 155.21f, 81.11f, 156.97f, 81.11f)
            lineTo(157.06f, 81.11f)
            cubicTo(159.13f, 81.06f, 160.25f, 80.24f, 161.24f, 79.51f)
            cubicTo(162.07f, 78.91f, 162.78f, 78.39f, 163.96f, 78.37f)
            lineTo(164.02f, 78.37f)
            cubicTo(167.11f, 78.37f, 167.99f, 81.34f, 168.23f, 82.55f)
            lineTo(136.89f, 82.55f)
            cubicTo(137.02f, 81.8f, 137.36f, 80.29f, 138.18f, 78.8f)
            cubicTo(139.72f, 76.02f, 142.12f, 74.58f, 145.34f, 74.52f)
            cubicTo(145.43f, 74.52f, 145.53f, 74.52f, 145.62f, 74.52f)
            close()

            // Move to (145.62f, 74.05f)
            moveTo(145.62f, 74.05f)
            cubicTo(145.52f, 74.05f, 145.43f, 74.05f, 145.33f, 74.05f)
            cubicTo(137.12f, 74.22f, 136.35f, 83.02f, 136.35f, 83.02f)
            lineTo(168.77f, 83.02f)
            cubicTo(168.77f, 83.02f, 168.3f, 77.91f, 164.02f, 77.91f)
            cubicTo(164f, 77.91f, 163.98f, 77.91f, 163.96f, 77.91f)
            cubicTo(161.13f, 77.94f, 160.68f, 80.56f, 157.05f, 80.65f)
            cubicTo(157.02f, 80.65f, 157f, 80.65f, 156.97f, 80.65f)
            cubicTo(153.22f, 80.65f, 153.37f, 74.05f, 145.63f, 74.05f)
            lineTo(145.62f, 74.05f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.6f
                this.fillColor = android.graphics.Color.parseColor("#ffffff")
            })
        }

        // Element 7
        Path().apply {
            // Element 7 is a small mound on the baseline y 82.81 from x 171.05 to 182.34, peaking
            // at y 79.11. It is filled with the blended color and stroked with a 0.4-wide white
            // line at 0.6 alpha.
            moveTo(171.05f, 82.81f)
            cubicTo(171.05f, 82.81f, 172.86f, 79.11f, 176.95f, 79.11f)
            cubicTo(181.04f, 79.11f, 182.38f, 82.81f, 182.34f, 82.81f)
            lineTo(171.05f, 82.81f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 0.4f
            })
        }

        // Element 8
        Path().apply {
            // Element 8 is the baseline under element 7, on the same y 82.81 but longer, from
            // 168.17 to 184.02, so it sticks out 2.88 on the left and 1.68 on the right. ROUND
            // caps extend each end by a further half of the 0.4 width.
            moveTo(168.17f, 82.81f)
            lineTo(184.02f, 82.81f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 0.4f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 9
        Path().apply {
            // Elements 9 to 12 are four corner brackets inside the frame of element 2. This
            // top-right one runs 3.6 to the right from (181, 46), turns down through a small curve
            // near (189.17, 50.33) and ends at (189.1, 55.59). The other three reuse these numbers
            // reflected across x 160.585 and y 91.795.
            moveTo(181f, 46f)
            lineTo(184.6f, 46f)
            cubicTo(187.06f, 45.93f, 189.1f, 47.87f, 189.17f, 50.33f)
            cubicTo(189.17f, 50.39f, 189.17f, 50.45f, 189.17f, 50.52f)
            lineTo(189.1f, 55.59f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 10
        Path().apply {
            // Top-left bracket, the mirror of Element 9, stroked like the other three corners.
            moveTo(140.17f, 46f)
            // Each x here is 321.17 minus the matching x in element 9, for example 140.17 for 181
            // and 132 for 189.17, so moving one bracket means moving its mirror to match.
            lineTo(136.57f, 46f)
            cubicTo(134.11f, 45.93f, 132.07f, 47.87f, 132f, 50.33f)
            cubicTo(132f, 50.39f, 132f, 50.45f, 132f, 50.52f)
            lineTo(132.07f, 55.59f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 11
        Path().apply {
            // Element 11, the bottom-right bracket, is element 9 with each y replaced by 183.59
            // minus y; for example, 46 becomes 137.59 and 55.59 becomes 128, so it runs up from
            // the bottom corner instead of down.
            moveTo(181f, 137.59f)
            lineTo(184.6f, 137.59f)
            cubicTo(187.06f, 137.66f, 189.1f, 135.72f, 189.17f, 133.26f)
            cubicTo(189.17f, 133.2f, 189.17f, 133.14f, 189.17f, 133.07f)
            lineTo(189.1f, 128f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // #Element 12
        Path().apply {
            // Element 12 applies both reflections to element 9, which places it at the bottom-left
            // corner.
            moveTo(140.17f, 137.59f)
            lineTo(136.57f, 137.59f)
            cubicTo(134.11f, 137.66f, 132.07f, 135.72f, 132f, 133.26f)
            cubicTo(132f, 133.2f, 132f, 133.14f, 132f, 133.07f)
            lineTo(132.07f, 128f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 13
        Path().apply {
            // Element 13 is a small outline of two contours. The outer shape spans x 174.39 to
            // 177.01 and y 52.04 to 55.47, and the inner loop starting at (175.39, 53.67) spans x
            // 174.96 to 176.16 and y 52.46 to 53.67. The two run in opposite directions, so the
            // nonzero fill leaves the inner loop as a hole.
            moveTo(177.01f, 55.46f)
            lineTo(176.51f, 55.46f)
            cubicTo(176.41f, 55.46f, 176.34f, 55.43f, 176.3f, 55.35f)
            lineTo(175.5f, 54.2f)
            cubicTo(175.5f, 54.2f, 175.45f, 54.13f, 175.41f, 54.11f)
            cubicTo(175.38f, 54.09f, 175.33f, 54.09f, 175.26f, 54.09f)
            lineTo(174.95f, 54.09f)
            lineTo(174.95f, 55.47f)
            lineTo(174.39f, 55.47f)
            lineTo(174.39f, 52.04f)
            lineTo(175.4f, 52.04f)
            cubicTo(175.63f, 52.04f, 175.83f, 52.06f, 175.99f, 52.11f)
            cubicTo(176.16f, 52.17f, 176.29f, 52.22f, 176.4f, 52.3f)
            cubicTo(176.51f, 52.39f, 176.58f, 52.49f, 176.63f, 52.61f)
            cubicTo(176.67f, 52.73f, 176.7f, 52.85f, 176.7f, 53f)
            cubicTo(176.7f, 53.12f, 176.68f, 53.23f, 176.64f, 53.33f)
            cubicTo(176.61f, 53.43f, 176.55f, 53.52f, 176.49f, 53.62f)
            cubicTo(176.42f, 53.7f, 176.34f, 53.77f, 176.24f, 53.84f)
            cubicTo(176.14f, 53.9f, 176.03f, 53.95f, 175.9f, 53.98f)
            cubicTo(175.96f, 54.03f, 176.03f, 54.09f, 176.07f, 54.16f)
            lineTo(177f, 55.47f)
            lineTo(177.01f, 55.46f)
            close()
            moveTo(175.39f, 53.67f)
            cubicTo(175.52f, 53.67f, 175.63f, 53.65f, 175.73f, 53.63f)
            cubicTo(175.82f, 53.6f, 175.9f, 53.55f, 175.96f, 53.5f)
            cubicTo(176.03f, 53.44f, 176.07f, 53.38f, 176.11f, 53.3f)
            cubicTo(176.14f, 53.22f, 176.16f, 53.13f, 176.16f, 53.04f)
            cubicTo(176.16f, 52.85f, 176.09f, 52.71f, 175.97f, 52.61f)
            cubicTo(175.84f, 52.51f, 175.66f, 52.46f, 175.41f, 52.46f)
            lineTo(174.96f, 52.46f)
            lineTo(174.96f, 53.67f)
            lineTo(175.4f, 53.67f)
            lineTo(175.39f, 53.67f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.6f
                this.fillColor = android.graphics.Color.parseColor("#ffffff")
            })
        }

        // Element 14
        Path().apply {
            // Element 14 is a straight-edged outline spanning x 177.42 to 179.57 and y 52.03 to
            // 55.46, filled white at 0.6 alpha. The last lineTo to 55.01 closes a 0.01 step before
            // close().
            moveTo(179.57f, 55.01f)
            lineTo(179.57f, 55.46f)
            lineTo(177.42f, 55.46f)
            lineTo(177.42f, 52.03f)
            lineTo(179.56f, 52.03f)
            lineTo(179.56f, 52.48f)
            lineTo(177.98f, 52.48f)
            lineTo(177.98f, 53.52f)
            lineTo(179.25f, 53.52f)
            lineTo(179.25f, 53.96f)
            lineTo(177.98f, 53.96f)
            lineTo(177.98f, 55.02f)
            lineTo(179.57f, 55.02f)
            lineTo(179.57f, 55.01f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.6f
                this.fillColor = android.graphics.Color.parseColor("#ffffff")
            })
        }

        // Element 15
        Path().apply {
            // Element 15 is one closed contour of short cubics spanning x 179.9 to 182.8 and y 52
            // to 55.5, to the right of elements 13 and 14. All three are filled with the same
            // white at 0.6 alpha.
            moveTo(182.49f, 54.69f)
            cubicTo(182.49f, 54.69f, 182.55f, 54.7f, 182.58f, 54.73f)
            lineTo(182.8f, 54.97f)
            cubicTo(182.66f, 55.13f, 182.49f, 55.27f, 182.28f, 55.36f)
            cubicTo(182.08f, 55.45f, 181.83f, 55.5f, 181.55f, 55.5f)
            cubicTo(181.3f, 55.5f, 181.07f, 55.45f, 180.87f, 55.37f)
            cubicTo(180.67f, 55.29f, 180.49f, 55.16f, 180.35f, 55.01f)
            cubicTo(180.2f, 54.86f, 180.09f, 54.67f, 180.01f, 54.46f)
            cubicTo(179.94f, 54.25f, 179.9f, 54.01f, 179.9f, 53.75f)
            cubicTo(179.9f, 53.5f, 179.93f, 53.26f, 180.01f, 53.05f)
            cubicTo(180.1f, 52.84f, 180.21f, 52.64f, 180.36f, 52.49f)
            cubicTo(180.51f, 52.33f, 180.69f, 52.21f, 180.9f, 52.13f)
            cubicTo(181.11f, 52.05f, 181.34f, 52f, 181.59f, 52f)
            cubicTo(181.83f, 52f, 182.05f, 52.04f, 182.25f, 52.12f)
            cubicTo(182.44f, 52.2f, 182.6f, 52.3f, 182.74f, 52.44f)
            lineTo(182.56f, 52.7f)
            cubicTo(182.56f, 52.7f, 182.53f, 52.73f, 182.51f, 52.74f)
            cubicTo(182.49f, 52.75f, 182.47f, 52.76f, 182.44f, 52.76f)
            cubicTo(182.41f, 52.76f, 182.38f, 52.74f, 182.33f, 52.72f)
            cubicTo(182.28f, 52.69f, 182.24f, 52.65f, 182.17f, 52.62f)
            cubicTo(182.11f, 52.58f, 182.04f, 52.55f, 181.93f, 52.51f)
            cubicTo(181.84f, 52.49f, 181.72f, 52.47f, 181.58f, 52.47f)
            cubicTo(181.41f, 52.47f, 181.26f, 52.5f, 181.13f, 52.55f)
            cubicTo(180.99f, 52.61f, 180.87f, 52.69f, 180.78f, 52.8f)
            cubicTo(180.68f, 52.91f, 180.6f, 53.04f, 180.55f, 53.2f)
            cubicTo(180.49f, 53.36f, 180.46f, 53.54f, 180.46f, 53.74f)
            cubicTo(180.46f, 53.93f, 180.49f, 54.12f, 180.55f, 54.28f)
            cubicTo(180.6f, 54.43f, 180.68f, 54.57f, 180.79f, 54.68f)
            cubicTo(180.89f, 54.79f, 181.01f, 54.88f, 181.13f, 54.93f)
            cubicTo(181.27f, 54.99f, 181.42f, 55.01f, 181.58f, 55.01f)
            cubicTo(181.67f, 55.01f, 181.76f, 55.01f, 181.83f, 54.99f)
            cubicTo(181.91f, 54.99f, 181.98f, 54.97f, 182.04f, 54.95f)
            cubicTo(182.11f, 54.93f, 182.16f, 54.89f, 182.23f, 54.87f)
            cubicTo(182.28f, 54.83f, 182.34f, 54.79f, 182.39f, 54.74f)
            cubicTo(182.42f, 54.71f, 182.46f, 54.69f, 182.49f, 54.69f)
            lineTo(182.49f, 54.69f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.6f
                this.fillColor = android.graphics.Color.parseColor("#ffffff")
            })
        }

        // Element 16
        Path().apply {
            // Element 16 is a near-circle of four cubics centred at (170.55, 53.75) with radius
            // about 1.55 (172.1 minus 170.55). It sits to the left of elements 13 to 15 and is
            // filled with the blended color.
            moveTo(170.55f, 55.3f)
            cubicTo(171.41f, 55.3f, 172.1f, 54.6f, 172.1f, 53.75f)
            cubicTo(172.1f, 52.89f, 171.41f, 52.19f, 170.55f, 52.19f)
            cubicTo(169.7f, 52.19f, 169f, 52.89f, 169f, 53.75f)
            cubicTo(169f, 54.6f, 169.7f, 55.3f, 170.55f, 55.3f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
            })
        }

        // Element 17
        Path().apply {
            // Element 17 is a second panel from x 133.8 to 188.07 and y 94.21 to 115.56 with
            // corner radius about 3.05. Unlike element 4, it also has a 0.7-wide white stroke.
            moveTo(185.02f, 94.21f)
            cubicTo(186.71f, 94.21f, 188.07f, 95.58f, 188.07f, 97.26f)
            lineTo(188.07f, 112.51f)
            cubicTo(188.07f, 114.2f, 186.71f, 115.56f, 185.02f, 115.56f)
            lineTo(136.85f, 115.56f)
            cubicTo(135.16f, 115.56f, 133.8f, 114.19f, 133.8f, 112.51f)
            lineTo(133.8f, 97.26f)
            cubicTo(133.8f, 95.57f, 135.18f, 94.21f, 136.85f, 94.21f)
            lineTo(185.02f, 94.21f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.45f
                this.fillColor = android.graphics.Color.parseColor("#4A4A4B")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 0.7f
            })
        }

        // Element 18
        Path().apply {
            // Element 18 is a circle of radius about 5.29 (150.23 minus 144.94) centred near
            // (144.94, 104.885). The tiny lineTo steps of 0.01 or 0.02 join four arcs whose
            // centres are slightly apart. It is filled #262626 and stroked 0.5 wide, forming the
            // disc that element 21 sits on.
            moveTo(144.95f, 99.6f)
            lineTo(144.93f, 99.6f)
            cubicTo(142.02f, 99.6f, 139.65f, 101.96f, 139.65f, 104.88f)
            lineTo(139.65f, 104.89f)
            cubicTo(139.65f, 107.81f, 142.02f, 110.17f, 144.93f, 110.17f)
            lineTo(144.95f, 110.17f)
            cubicTo(147.86f, 110.17f, 150.23f, 107.81f, 150.23f, 104.89f)
            lineTo(150.23f, 104.88f)
            cubicTo(150.23f, 101.96f, 147.86f, 99.6f, 144.95f, 99.6f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#262626")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 0.5f
            })
        }

        // Element 19
        Path().apply {
            // Elements 19 and 20 are two parallel lines that both start at x 156.46, 4.4 apart at
            // y 101.97 and 106.37. They are 26.08 and 20.89 long, so the second stops at 177.35.
            moveTo(156.46f, 101.97f)
            lineTo(182.54f, 101.97f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 0.7f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // ELement 20
        Path().apply {
            moveTo(156.46f, 106.37f)
            lineTo(177.35f, 106.37f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 0.7f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 21
        Path().apply {
            fillType = Path.FillType.EVEN_ODD
            // Element 21 is a rounded triangle pointing right, with its left side on x 143.62 and
            // its tip near (146.46, 105.09), centred in the disc of element 18 and filled with the
            // blended color. A single simple contour fills the same area under EVEN_ODD as under
            // the default rule.
            moveTo(144.02f, 103.11f)
            lineTo(146.37f, 104.66f)
            cubicTo(146.49f, 104.75f, 146.54f, 104.94f, 146.46f, 105.09f)
            cubicTo(146.45f, 105.14f, 146.4f, 105.18f, 146.37f, 105.2f)
            lineTo(144.02f, 106.73f)
            cubicTo(143.9f, 106.82f, 143.73f, 106.76f, 143.65f, 106.61f)
            cubicTo(143.63f, 106.56f, 143.62f, 106.51f, 143.62f, 106.45f)
            lineTo(143.62f, 103.37f)
            cubicTo(143.62f, 103.2f, 143.74f, 103.06f, 143.88f, 103.06f)
            cubicTo(143.93f, 103.06f, 143.99f, 103.07f, 144.02f, 103.1f)
            lineTo(144.02f, 103.11f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
            })
        }

        // Element 22
        Path().apply {
            // Element 22 is the back panel of a second card: a rounded rectangle from x 82.09 to
            // 142.2 and y 0.5 to 70.22 with corner radius 4.8 and control offsets of 2.65, filled
            // #262626 at full opacity.
            moveTo(86.89f, 0.5f)
            lineTo(137.4f, 0.5f)
            cubicTo(140.05f, 0.5f, 142.2f, 2.65f, 142.2f, 5.3f)
            lineTo(142.2f, 65.42f)
            cubicTo(142.2f, 68.07f, 140.05f, 70.22f, 137.4f, 70.22f)
            lineTo(86.89f, 70.22f)
            cubicTo(84.23f, 70.22f, 82.09f, 68.07f, 82.09f, 65.42f)
            lineTo(82.09f, 5.3f)
            cubicTo(82.09f, 2.65f, 84.23f, 0.5f, 86.89f, 0.5f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#262626")
            })
        }

        // Element 23
        Path().apply {
            // Element 23 draws the card's border as a ring rather than a stroke. The inner contour
            // (x 82.59 to 141.7, y 1 to 69.73) runs clockwise on screen, and the outer one
            // starting at (86.89, 0) (x 81.59 to 142.7, y 0 to 70.73) runs counter-clockwise, so
            // nonzero winding fills only the 1-unit band between them. That band is centred on
            // element 22's edge, about 0.5 either side of x 82.09 and 142.2 and of y 0.5 and
            // 70.22.
            moveTo(141.7f, 5.3f)
            lineTo(141.7f, 65.43f)
            cubicTo(141.7f, 67.8f, 139.76f, 69.73f, 137.4f, 69.73f)
            lineTo(86.89f, 69.73f)
            cubicTo(84.52f, 69.73f, 82.59f, 67.8f, 82.59f, 65.43f)
            lineTo(82.59f, 5.3f)
            cubicTo(82.59f, 2.93f, 84.52f, 1f, 86.89f, 1f)
            lineTo(137.4f, 1f)
            cubicTo(139.76f, 1f, 141.7f, 2.93f, 141.7f, 5.3f)
            close()

            // Move to (86.89f, 0.0f)
            moveTo(86.89f, 0.0f)
            cubicTo(83.96f, 0.0f, 81.59f, 2.37f, 81.59f, 5.3f)
            lineTo(81.59f, 65.43f)
            cubicTo(81.59f, 68.36f, 83.96f, 70.73f, 86.89f, 70.73f)
            lineTo(137.4f, 70.73f)
            cubicTo(140.32f, 70.73f, 142.7f, 68.36f, 142.7f, 65.43f)
            lineTo(142.7f, 5.3f)
            cubicTo(142.7f, 2.37f, 140.32f, 0.0f, 137.4f, 0.0f)
            lineTo(86.89f, 0.0f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.6f
                this.fillColor = android.graphics.Color.parseColor("#ffffff")
            })
        }

        // Element 24
        Path().apply {
            // Element 24 is the card's inner area, from x 88.94 to 135.34 and y 7.11 to 48.8 with
            // corner radius about 2.03, filled translucent grey with a 1-wide white stroke. Its
            // centre x, (88.94 + 135.34) / 2 = 112.14, is the centre x of elements 27 to 29.
            moveTo(90.97f, 7.11f)
            lineTo(133.31f, 7.11f)
            cubicTo(134.43f, 7.11f, 135.34f, 8.02f, 135.34f, 9.14f)
            lineTo(135.34f, 46.77f)
            cubicTo(135.34f, 47.89f, 134.43f, 48.8f, 133.31f, 48.8f)
            lineTo(90.97f, 48.8f)
            cubicTo(89.84f, 48.8f, 88.94f, 47.89f, 88.94f, 46.77f)
            lineTo(88.94f, 9.14f)
            cubicTo(88.94f, 8.02f, 89.84f, 7.11f, 90.97f, 7.11f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.45f
                this.fillColor = android.graphics.Color.parseColor("#4A4A4B")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
            })
        }

        // Element 25
        Path().apply {
            // Elements 25 and 26 are two lines below the inner area at y 57.45 and 63.62, both
            // starting at x 90.82, with lengths 30.06 and 12.03.
            moveTo(90.82f, 57.45f)
            lineTo(120.88f, 57.45f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 26
        Path().apply {
            moveTo(90.82f, 63.62f)
            lineTo(102.85f, 63.62f)
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#00000000")
                this.strokeAlpha = 0.6f
                this.strokeColor = android.graphics.Color.parseColor("#ffffff")
                this.strokeWidth = 1f
                this.strokeCap = Paint.Cap.ROUND
            })
        }

        // Element 27
        Path().apply {
            // Element 27 is a filled disc centred at (112.14, 27.96) with radius 7.27 (119.41
            // minus 112.14).
            moveTo(112.14f, 35.23f)
            cubicTo(108.13f, 35.23f, 104.87f, 31.97f, 104.87f, 27.96f)
            cubicTo(104.87f, 23.95f, 108.13f, 20.69f, 112.14f, 20.69f)
            cubicTo(116.15f, 20.69f, 119.41f, 23.95f, 119.41f, 27.96f)
            cubicTo(119.41f, 31.97f, 116.15f, 35.23f, 112.14f, 35.23f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = android.graphics.Color.parseColor("#262626")
            })
        }

        // Element 28
        Path().apply {
            // Element 28 is the disc's border, built like element 23: an inner circle of radius
            // 6.89 drawn clockwise on screen and an outer circle of radius 7.64 starting at
            // (112.14, 20.32) drawn counter-clockwise. Nonzero winding therefore paints only the
            // 0.75-wide band between them, centred on element 27's radius, since the average of
            // 6.89 and 7.64 is 7.265.
            moveTo(112.14f, 21.07f)
            cubicTo(115.94f, 21.07f, 119.03f, 24.16f, 119.03f, 27.96f)
            cubicTo(119.03f, 31.76f, 115.94f, 34.85f, 112.14f, 34.85f)
            cubicTo(108.34f, 34.85f, 105.25f, 31.76f, 105.25f, 27.96f)
            cubicTo(105.25f, 24.16f, 108.34f, 21.07f, 112.14f, 21.07f)
            close()

            // Move to (112.14f, 20.32f)
            moveTo(112.14f, 20.32f)
            cubicTo(107.92f, 20.32f, 104.5f, 23.74f, 104.5f, 27.96f)
            cubicTo(104.5f, 32.18f, 107.92f, 35.6f, 112.14f, 35.6f)
            cubicTo(116.36f, 35.6f, 119.78f, 32.18f, 119.78f, 27.96f)
            cubicTo(119.78f, 23.74f, 116.36f, 20.32f, 112.14f, 20.32f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillAlpha = 0.6f
                this.fillColor = android.graphics.Color.parseColor("#ffffff")
            })
        }

        // Element 29
        Path().apply {
            fillType = Path.FillType.EVEN_ODD
            // Element 29 is element 21's rounded right-pointing triangle at a larger size, placed
            // on this disc. Its left side is on x 110.83, its tip is near (114.79, 28.19), and it
            // is filled with the blended color.
            moveTo(111.4f, 25.46f)
            lineTo(114.64f, 27.6f)
            cubicTo(114.82f, 27.72f, 114.89f, 27.98f, 114.79f, 28.19f)
            cubicTo(114.75f, 28.26f, 114.71f, 28.31f, 114.64f, 28.35f)
            lineTo(111.4f, 30.47f)
            cubicTo(111.22f, 30.59f, 111f, 30.52f, 110.89f, 30.31f)
            cubicTo(110.86f, 30.24f, 110.83f, 30.17f, 110.83f, 30.1f)
            lineTo(110.83f, 25.84f)
            cubicTo(110.83f, 25.6f, 111f, 25.41f, 111.21f, 25.41f)
            cubicTo(111.29f, 25.41f, 111.35f, 25.43f, 111.4f, 25.47f)
            lineTo(111.4f, 25.46f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
            })
        }

        // Element 30
        Path().apply {
            fillType = Path.FillType.EVEN_ODD
            // Element 30 is a dashed arc built from six separate filled capsules rather than a
            // stroked path. Each capsule is 1.2 wide with rounded ends of radius 0.6; for example,
            // the first spans x 152.35 to 155.41 around y 12.46. The dashes start to the right of
            // the card's top edge and bend down to end near (174.26, 35.13). Since none overlap,
            // EVEN_ODD paints each one fully, and adding or removing a dash means adding or
            // removing a whole moveTo-to-close() group.
            moveTo(152.35f, 12.46f)
            cubicTo(152.35f, 12.13f, 152.61f, 11.86f, 152.95f, 11.86f)
            cubicTo(153.59f, 11.86f, 154.22f, 11.87f, 154.82f, 11.88f)
            cubicTo(155.15f, 11.89f, 155.42f, 12.16f, 155.41f, 12.49f)
            cubicTo(155.4f, 12.82f, 155.13f, 13.09f, 154.8f, 13.08f)
            cubicTo(154.2f, 13.07f, 153.58f, 13.06f, 152.95f, 13.06f)
            cubicTo(152.61f, 13.06f, 152.35f, 12.79f, 152.35f, 12.46f)
            close()
            moveTo(157.93f, 12.61f)
            cubicTo(157.95f, 12.28f, 158.24f, 12.03f, 158.57f, 12.06f)
            cubicTo(159.93f, 12.17f, 161.17f, 12.32f, 162.31f, 12.51f)
            cubicTo(162.64f, 12.57f, 162.86f, 12.88f, 162.8f, 13.2f)
            cubicTo(162.75f, 13.53f, 162.44f, 13.75f, 162.11f, 13.69f)
            cubicTo(161.01f, 13.51f, 159.81f, 13.36f, 158.48f, 13.26f)
            cubicTo(158.15f, 13.23f, 157.9f, 12.94f, 157.93f, 12.61f)
            close()
            moveTo(165.25f, 13.78f)
            cubicTo(165.35f, 13.47f, 165.69f, 13.29f, 166f, 13.4f)
            cubicTo(167.38f, 13.85f, 168.53f, 14.4f, 169.5f, 15.05f)
            cubicTo(169.78f, 15.24f, 169.85f, 15.61f, 169.67f, 15.89f)
            cubicTo(169.48f, 16.16f, 169.11f, 16.23f, 168.84f, 16.05f)
            cubicTo(167.97f, 15.47f, 166.91f, 14.96f, 165.63f, 14.54f)
            cubicTo(165.31f, 14.43f, 165.14f, 14.1f, 165.25f, 13.78f)
            close()
            moveTo(171.44f, 17.66f)
            cubicTo(171.72f, 17.48f, 172.09f, 17.56f, 172.27f, 17.84f)
            cubicTo(172.98f, 18.92f, 173.45f, 20.13f, 173.77f, 21.44f)
            cubicTo(173.85f, 21.76f, 173.65f, 22.08f, 173.33f, 22.16f)
            cubicTo(173.01f, 22.24f, 172.68f, 22.05f, 172.6f, 21.73f)
            cubicTo(172.3f, 20.51f, 171.88f, 19.44f, 171.27f, 18.49f)
            cubicTo(171.09f, 18.21f, 171.16f, 17.84f, 171.44f, 17.66f)
            close()
            moveTo(173.7f, 24.65f)
            cubicTo(174.03f, 24.62f, 174.32f, 24.87f, 174.35f, 25.2f)
            cubicTo(174.45f, 26.38f, 174.51f, 27.63f, 174.56f, 28.93f)
            cubicTo(174.57f, 29.26f, 174.31f, 29.54f, 173.98f, 29.56f)
            cubicTo(173.65f, 29.57f, 173.37f, 29.31f, 173.36f, 28.98f)
            cubicTo(173.31f, 27.68f, 173.25f, 26.45f, 173.15f, 25.3f)
            cubicTo(173.12f, 24.97f, 173.37f, 24.68f, 173.7f, 24.65f)
            close()
            moveTo(174.08f, 32.07f)
            cubicTo(174.41f, 32.05f, 174.69f, 32.31f, 174.71f, 32.64f)
            cubicTo(174.74f, 33.25f, 174.77f, 33.86f, 174.82f, 34.49f)
            cubicTo(174.84f, 34.82f, 174.59f, 35.1f, 174.26f, 35.13f)
            cubicTo(173.93f, 35.15f, 173.64f, 34.9f, 173.62f, 34.57f)
            cubicTo(173.58f, 33.93f, 173.54f, 33.31f, 173.51f, 32.7f)
            cubicTo(173.49f, 32.37f, 173.75f, 32.09f, 174.08f, 32.07f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
            })
        }

        // Element 31
        Path().apply {

            // Element 31 is a second dashed connector built the same way. Its six capsules start
            // near (96.77, 77.3), below the card's bottom edge at 70.73, and curve down and to the
            // right, ending around y 105, roughly level with the centre of element 18's disc.
            fillType = Path.FillType.EVEN_ODD
            // The first vertical line
            moveTo(96.77f, 77.3f) // Starting point of the first line
            cubicTo(97.1f, 77.3f, 97.37f, 77.57f, 97.37f, 77.9f) // Start of the line
            cubicTo(97.37f, 78.63f, 97.37f, 79.35f, 97.38f, 80.05f)
            cubicTo(97.38f, 80.38f, 97.11f, 80.65f, 96.78f, 80.66f)
            cubicTo(96.45f, 80.66f, 96.18f, 80.39f, 96.18f, 80.06f)
            cubicTo(96.17f, 79.36f, 96.17f, 78.64f, 96.17f, 77.9f)
            cubicTo(96.17f, 77.57f, 96.43f, 77.3f, 96.77f, 77.3f)
            close()

            // The second vertical line
            moveTo(96.87f, 83.75f) // Starting point of the second line
            cubicTo(97.2f, 83.74f, 97.48f, 83.99f, 97.5f, 84.32f)
            cubicTo(97.58f, 85.83f, 97.69f, 87.25f, 97.86f, 88.57f)
            cubicTo(97.9f, 88.9f, 97.67f, 89.2f, 97.34f, 89.24f)
            cubicTo(97.01f, 89.28f, 96.71f, 89.05f, 96.67f, 88.72f)
            cubicTo(96.5f, 87.36f, 96.38f, 85.92f, 96.3f, 84.38f)
            cubicTo(96.28f, 84.05f, 96.54f, 83.77f, 96.87f, 83.75f)
            close()

            // From here on each dash leans further toward horizontal: this third one spans x 97.52
            // to 100.41, while the sixth, starting at (118.03, 105.13), lies almost flat between y
            // 104.56 and 105.94.
            moveTo(97.93f, 92.29f)
            cubicTo(98.25f, 92.2f, 98.58f, 92.39f, 98.67f, 92.71f)
            cubicTo(99.07f, 94.13f, 99.58f, 95.4f, 100.24f, 96.54f)
            cubicTo(100.41f, 96.83f, 100.31f, 97.19f, 100.02f, 97.36f)
            cubicTo(99.74f, 97.52f, 99.37f, 97.43f, 99.2f, 97.14f)
            cubicTo(98.49f, 95.9f, 97.94f, 94.53f, 97.52f, 93.03f)
            cubicTo(97.43f, 92.71f, 97.61f, 92.38f, 97.93f, 92.29f)
            close()

            moveTo(101.99f, 99.75f)
            cubicTo(102.21f, 99.5f, 102.59f, 99.48f, 102.84f, 99.69f)
            cubicTo(103.81f, 100.54f, 104.96f, 101.27f, 106.32f, 101.9f)
            cubicTo(106.62f, 102.04f, 106.75f, 102.4f, 106.61f, 102.7f)
            cubicTo(106.47f, 103f, 106.11f, 103.13f, 105.81f, 102.99f)
            cubicTo(104.36f, 102.32f, 103.11f, 101.52f, 102.05f, 100.6f)
            cubicTo(101.8f, 100.38f, 101.77f, 100f, 101.99f, 99.75f)
            close()

            moveTo(109.54f, 103.72f)
            cubicTo(109.62f, 103.4f, 109.95f, 103.2f, 110.27f, 103.29f)
            cubicTo(111.53f, 103.61f, 112.91f, 103.89f, 114.42f, 104.11f)
            cubicTo(114.75f, 104.16f, 114.98f, 104.47f, 114.93f, 104.8f)
            cubicTo(114.88f, 105.12f, 114.58f, 105.35f, 114.25f, 105.3f)
            cubicTo(112.7f, 105.07f, 111.27f, 104.79f, 109.97f, 104.45f)
            cubicTo(109.65f, 104.36f, 109.46f, 104.04f, 109.54f, 103.72f)
            close()

            moveTo(118.03f, 105.13f)
            cubicTo(118.05f, 104.8f, 118.34f, 104.56f, 118.67f, 104.58f)
            cubicTo(119.36f, 104.64f, 120.07f, 104.68f, 120.81f, 104.72f)
            cubicTo(121.14f, 104.74f, 121.39f, 105.02f, 121.38f, 105.35f)
            cubicTo(121.36f, 105.68f, 121.07f, 105.94f, 120.74f, 105.92f)
            cubicTo(120f, 105.88f, 119.28f, 105.83f, 118.58f, 105.78f)
            cubicTo(118.25f, 105.75f, 118f, 105.46f, 118.03f, 105.13f)
            close()
        }.also {
            elements.add(VectorElement(it).apply {
                this.fillColor = white32BlendedPrimaryColor
            })
        }

        // 286 and 152 are the smallest whole numbers that contain the largest shape, element 1 (x
        // up to 285.05, y up to 151.04), in a box starting at 0. A shape moved past those bounds
        // would extend beyond the declared size.
        return Vector(width = 286, height = 152, elements = elements)
    }
}
