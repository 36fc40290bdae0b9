/*
 * Surface-style composables. Each entry point fills in omitted arguments from the i2 bitmask, adds
 * elevation to the value inherited through defaultSpacing and provides that sum plus a color
 * through twc.c. The content lambda is wrapped by gii.J so it runs under those provided values.
 * withBorderAndBackground chains an optional shadow and border and then a background onto a
 * modifier. tonalElevationColor blends a color by elevation.
 */
package unnamed;

public abstract class ContentLayouts {
    /**
     * Key whose values are v65 elevations. It is read with composerImpl.j and overridden for
     * children with defaultSpacing.a.
     */
    public static final vl3 defaultSpacing;

    static {
        defaultSpacing = new vl3(new w5f(9));
    }

    public static final void drawSurfaceContent(uga modifier, fge shape, long contentColor, long tonalElevation,
                                                     float shadowElevation, float borderWidth, lq1 border, lh3 content,
                                                     gk3 composer, int i, int i2) {
        a67 composerImpl;

        // Set bits mark omitted arguments: 2 shape, 8 the provided color value, 16 shadow, 32
        // border width, 64 border.
        if ((i2 & 2) != 0 ) {
            shape = kmi.c;
        }

        if ((i2 & 8) != 0 ) {
            // When omitted, the value provided under ss3.a is derived from contentColor by v93.b.
            tonalElevation = v93.b(contentColor, composer);
        }

        if ((i2 & 16) != 0 ) {
            shadowElevation = 0.0F;
        }

        if ((i2 & 32) != 0 ) {
            borderWidth = 0.0F;
        }
        if ((i2 & 64) != 0 ) {
            border = null;
        }

        composerImpl = (a67) composer;
        // Elevations accumulate through nesting. An inherited 2 plus a shadowElevation of 4
        // provides 6 to children.
        float absoluteElevation = ((v65) composerImpl.j(defaultSpacing)).a + shadowElevation;
        jrc[] arrayOfProvidedValue = {
                idf.f(tonalElevation, ss3.a),
                defaultSpacing.a(new v65(absoluteElevation))
        };

        twc.c(arrayOfProvidedValue,
                gii.J(421772006,
                        new kff(modifier, shape, contentColor, absoluteElevation, border, borderWidth, content),
                        composerImpl), composerImpl, 56);
    }

    /**
     * Bits: 4 enabled, 0x20 textColor, 0x80 elevation, 0x100 border, 0x200 requestRouter. When
     * 0x200 is set, the given router is ignored and one is remembered.
     */
    public static final void drawSurfaceRemembered(a27 isVisible, uga modifier, boolean enabled, fge shape,
                                                   long backgroundColor, long textColor, float elevation,
                                                   lq1 borderStroke,
                                                   hra requestRouter, lh3 content, gk3 composer,
                                                   int i, int i2) {
        a67 composerImpl;
        boolean enabled2;
        hra requestRouter2 = null;

        if ((i2 & 4) != 0 ) {
            enabled2 = true;
        } else {
            enabled2 = enabled;
        }

        if ((i2 & 0x20) != 0) {
            textColor = v93.b(backgroundColor, composer);
        }

        if ((i2 & 0x80) != 0 ) {
            elevation = 0.0F ;
        }
        if ((i2 & 0x100) != 0 ) {
            borderStroke = null;
        }

        if ((i2 & 0x200) == 0) {
            requestRouter2 = requestRouter;
        }

        composerImpl = (a67) composer;
        // Without a given source, one is remembered in the composition
        if (requestRouter2 == null) {
            // Each branch calls Y with its own key before the shared p(false). When M returns the
            // fk3.a marker, a fresh value from yp2.f is used instead.
            composerImpl.Y(-1701074900);
            Object nextSlot = composerImpl.M();
            requestRouter2 = (hra) (nextSlot == fk3.a ? yp2.f(composerImpl) : nextSlot);
        } else {
            composerImpl.Y(2023335947);
        }
        composerImpl.p(false);

        // Here the provided elevation equals the inherited one, because elevation is handed to mff
        // separately rather than added.
        float absoluteElevation = ((v65) composerImpl.j(defaultSpacing)).a + 0.0F;
        jrc[] arrayOfProvidedValue2 = {
                idf.f(textColor, ss3.a),
                defaultSpacing.a(new v65(absoluteElevation))
        };
        twc.c(arrayOfProvidedValue2,
                gii.J(849208527,
                        new mff(modifier, requestRouter2, shape, backgroundColor, absoluteElevation, borderStroke, enabled2,
                                isVisible, elevation, content), composerImpl), composerImpl, 56);

    }

    /**
     * Adds a shadow only for elevation above 0 and a border only when one is given. Either way it
     * then applies the background color and shape and finally uf2.h with the shape.
     */
    public static final uga withBorderAndBackground(uga modifier, fge shape, long backgroundColor, lq1 border, float elevation) {
        uga modifierCompanion = rga.a;
        return uf2.h(am7.s(modifier.d(elevation > 0.0F ? k4a.J(modifierCompanion, 0.0F, 0.0F, 0.0F, elevation, 0.0F, shape, false, 1042399) : modifierCompanion).d(border != null ? tae.m(modifierCompanion, border.a, border.b, shape) : modifierCompanion), backgroundColor, shape), shape);
    }

    // Tints the base color by elevation when it matches the scheme color and tinting is enabled
    public static final long tonalElevationColor(long baseColor, float elevationDp, a67 composerImpl) {
        s93 colorScheme = ((g4a) composerImpl.j(i4a.a)).a;
        boolean useSurfaceColor = (Boolean) composerImpl.j(v93.a);
        long primaryColor = colorScheme.p;
        if (b93.c(baseColor, primaryColor) && useSurfaceColor) {
            if (v65.b(elevationDp, 0.0F)) {
                return primaryColor;
            }
            // The alpha grows logarithmically. Elevation 1 gives (ln 2 * 4.5 + 2)/100 ≈ 0.051, and
            // elevation 3 gives ≈ 0.082. Colour t is applied at that alpha over primaryColor.
            float alpha = ((float) Math.log(elevationDp + 1.0F) * 4.5F + 2.0F) / 100.0F;
            baseColor = am7.w(b93.b(colorScheme.t, alpha), primaryColor);
        }
        return baseColor;
    }


}
