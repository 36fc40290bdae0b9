/*
 * Passes top-bar arguments down a chain of functions. TopAppBarWithIcons supplies d9g.a as the
 * measure policy to TopAppBarWithDefaults, which computes text styles and a height and calls
 * TopAppBar. TopAppBar packs everything into a noe for the fp4 read from LocalTopAppBarRenderer.
 * TopAppBarLayout separately emits a node measured by a cached f9g, with three boxes for the
 * navigation icon, title and actions. Each function builds change masks from its arguments, lets
 * composerImpl.P decide whether its body runs, and finally stores an object built from its
 * arguments on the scope returned by s().
 */
package unnamed;

public abstract class TopAppBarKt {

    /**
     * Read in TopAppBar through composerImpl.j and cast to fp4, whose a method receives the packed
     * arguments, the composer and 0.
     */
    public static final vl3 LocalTopAppBarRenderer;
    /**
     * TopAppBarLayout uses this for all three boxes: in the first float slot of the
     * navigation-icon padding, the horizontal slot of the title padding and the third slot of the
     * actions padding.
     */
    public static final float HorizontalPadding;
    public static final float LargePadding;

    static {
        LocalTopAppBarRenderer = new vl3(new i70(5));
        new ya9(new i70(6));
        new j24(0.8F, 0.0F, 0.8F, 0.15F);
        HorizontalPadding = 4.0F;
        LargePadding = 12.0F;
    }

    /**
     * Builds dirty from changed, and dirty1 and dirty2 from changed1. For each parameter whose
     * group in the caller's mask is zero, it asks the composer whether the argument differs and
     * ORs in the group's higher value when it does and the lower one when it doesn't. Example with
     * changed = 0: dirty starts at 4 if f(modifier) is true and at 2 otherwise, and a title
     * reported different then adds 32 rather than 16.
     */
    public static final void TopAppBar(uga modifier, lh3 title, zvf titleTextStyle, zvf subtitleTextStyle, q27 navigationIcon, lh3 actions, float expandedHeight, mub measurePolicy, uch insets, c9g topAppBarScrollState, gk3 composer, int changed, int changed1) {
        al1 titleAlignment = s44.m;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(703932376);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(titleTextStyle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(null) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.f(subtitleTextStyle) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.f(titleAlignment) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.h(navigationIcon) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.h(actions) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.c(expandedHeight) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.f(measurePolicy) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.f(insets) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.f(topAppBarScrollState) ? 32 : 16;
        }
        int dirty2 = (changed1 & 0x180) == 0 ? dirty1 | (composerImpl.f(null) ? 256 : 128) : dirty1;
        // 306783378 is 0x12492492, the mask 0x12492493 with bit 0 cleared. The second argument is
        // therefore false only when bit 0 of dirty is clear and each group's lowest bit (2, 16,
        // 128 and so on) is set; a group holding its higher value, such as 4 for modifier, clears
        // that bit and makes it true. The 0x93 and 146 test does the same for the three changed1
        // groups.
        if (composerImpl.P(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty2 & 0x93) != 146)) {
            // The actual drawing is delegated to the renderer provided by the composition local.
            noe content = new noe(modifier, title, titleTextStyle, subtitleTextStyle, navigationIcon, actions, expandedHeight, measurePolicy, insets, topAppBarScrollState);
            ((fp4) composerImpl.j(TopAppBarKt.LocalTopAppBarRenderer)).a(content, composerImpl, 0);
        } else {
            // When P returns false, no content is built and S is called instead.
            composerImpl.S();
        }
        // When s returns a non-null scope, fh0 stores every argument together with the caller's
        // original changed and changed1, not the computed masks.
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new fh0(modifier, title, titleTextStyle, subtitleTextStyle, navigationIcon, actions, expandedHeight, measurePolicy, insets, topAppBarScrollState, changed, changed1);
        }
    }

    /**
     * Builds its mask the same way over its seven parameters. Their order matches the first seven
     * of TopAppBarWithDefaults, so each group is forwarded at the same bit position without
     * shifting.
     */
    public static final void TopAppBarWithIcons(lh3 title, uga modifier, q27 navigationIcon, lh3 actions, float expandedHeight, uch insets, c9g topAppBarScrollState, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1784421840);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(navigationIcon) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(actions) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.c(expandedHeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.f(insets) ? 131072 : 65536;
        }
        // 0xc00000 is always ORed in, filling bits 22 and 23 even though the seven parameters only
        // reach bit 21. Once forwarded, it fills TopAppBarWithDefaults' 0xc00000 group, so that
        // function skips its f(null) check.
        int dirty1 = ((0x180000 & changed) == 0 ? dirty | (composerImpl.f(topAppBarScrollState) ? 1048576 : 524288) : dirty) | 0xc00000;
        // 4793490 is 0x492492, the mask with bit 0 cleared; bit 22 always comes from the forced
        // 0xc00000, so only bit 0 and the seven real groups decide the comparison.
        if (composerImpl.P(dirty1 & 1, (0x492493 & dirty1) != 4793490)) {
            composerImpl.U();
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.S();
            }
            composerImpl.q();
            // d9g.a fills the measurePolicy slot, and 0x6000000 marks that slot's group as already
            // filled, so TopAppBarWithDefaults doesn't compare it; the other terms copy the eight
            // three-bit groups of dirty1 unchanged.
            TopAppBarWithDefaults(title, modifier, navigationIcon, actions, expandedHeight, insets, topAppBarScrollState, d9g.a, composerImpl,
                    dirty1 & 0xe | 0x6000000 | dirty1 & 0x70 | dirty1 & 0x380 | dirty1 & 0x1c00 | 0xe000 & dirty1 | 0x70000 & dirty1
                    | 0x380000 & dirty1 | dirty1 & 0x1c00000);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            // dh0 keeps the arguments and the caller's changed; the forced and computed bits are
            // not stored.
            scope.d = new dh0(title, modifier, navigationIcon, actions, expandedHeight, insets, topAppBarScrollState, changed);
        }
    }

    /**
     * Computes the title style with fjg.a, takes zvf.d as the subtitle style and settles the
     * height, then remaps its masks into TopAppBar's different parameter order.
     */
    public static final void TopAppBarWithDefaults(lh3 title, uga modifier, q27 navigationIcon, lh3 actions, float expandedHeight, uch insets, c9g topAppBarScrollState, mub measurePolicy, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(660588393);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(navigationIcon) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(actions) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.c(expandedHeight) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.f(insets) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.f(topAppBarScrollState) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.f(null) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.f(measurePolicy) ? 67108864 : 33554432;
        }
        // 38347922 is 0x2492492, the mask with bit 0 cleared; the check covers bit 0 and all nine
        // groups, including the null-argument group that TopAppBarWithIcons always pre-fills.
        if (composerImpl.P(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            composerImpl.U();
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.S();
            }
            composerImpl.q();
            zvf titleTextStyle = fjg.a(mh0.a, composerImpl);
            zvf subtitleTextStyle = zvf.d;
            // An unspecified or infinite height falls back to the default height.
            float height = !v65.b(expandedHeight, Float.NaN) && !v65.b(expandedHeight, Float.POSITIVE_INFINITY) ? expandedHeight : d9g.b;
            // Shifting left by 3 moves a group up one slot and by 12 moves it up four: title goes
            // from group 0 to 1, navigationIcon from 2 to 6, actions from 3 to 7 and measurePolicy
            // from 8 to 9, while dirty >> 3 moves modifier down from 1 to 0.
            int shifted = dirty << 3;
            int shifted1 = dirty << 12;
            TopAppBar(modifier, title, titleTextStyle, subtitleTextStyle, navigationIcon, actions, height, measurePolicy, insets, topAppBarScrollState, composerImpl,
                    dirty >> 3 & 0xe | 0x36c00 | shifted & 0x70 | shifted1 & 0x380000 | shifted1 & 0x1c00000 | shifted & 0x70000000,
                    dirty >> 15 & 0x3fe);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            // eh0 stores the expandedHeight that was passed in, not the substituted height.
            scope.d = new eh0(title, modifier, navigationIcon, actions, expandedHeight, insets, topAppBarScrollState, measurePolicy, changed);
        }
    }

    /**
     * Unlike the other functions, every group here is computed from the composer, with changed
     * simply ORed in, and dirty2 starts from the constant 0x186c36 for the groups it doesn't
     * compute. Four nodes are opened with the same sequence (c0, then k(factory) while S is true
     * or l0 otherwise, then the jyd.r setters): the outer one measured by f9g and three boxes
     * aligned with s44.a_2.
     */
    public static final void TopAppBarLayout(uga modifier, xj6 scrolledOffset, long navigationIconColor, long titleColor, long subtitleColor, long actionIconColor, lh3 title, zvf titleTextStyle, zvf subtitleTextStyle, a27 titleAlpha,
            q27 navigationIcon, lh3 actions, float height, mub measurePolicy, gk3 composer, int changed) {
        al1 titleAlignment = s44.m;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(239553141);
        int dirty = changed | (composerImpl.f(modifier) ? 4 : 2) | (composerImpl.f(scrolledOffset) ? 32 : 16) | (composerImpl.e(navigationIconColor) ? 256 : 128) | (composerImpl.e(titleColor) ? 2048 : 1024)
                | (composerImpl.e(subtitleColor) ? 16384 : 8192) | (composerImpl.e(actionIconColor) ? 131072 : 65536) | (composerImpl.h(title) ? 1048576 : 524288)
                | (composerImpl.f(titleTextStyle) ? 8388608 : 4194304);
        int dirty1 = dirty | (composerImpl.h(null) ? 67108864 : 33554432) | (composerImpl.f(subtitleTextStyle) ? 536870912 : 268435456);
        int dirty2 = 0x186c36 | (composerImpl.f(titleAlignment) ? 256 : 128) | (composerImpl.h(navigationIcon) ? 131072 : 65536) | (composerImpl.c(height) ? 8388608 : 4194304)
                | (composerImpl.f(measurePolicy) ? 67108864 : 33554432);
        // Uses the same bit-0-cleared constants as the functions above, so the second argument is
        // true whenever any computed group took its higher value.
        if (composerImpl.P(dirty1 & 1, (dirty1 & 0x12492493) != 306783378 || (0x2492493 & dirty2) != 38347922)) {
            // The remembered measure policy is rebuilt when the offset, alignment or height changed.
            int invalid = ((dirty1 & 0x70) != 32 ? 0 : 1) | ((dirty2 & 0x380) == 256 ? 1 : 0) | ((0x1c00000 & dirty2) == 8388608 ? 1 : 0);
            Object cached = composerImpl.M();
            d54 empty = fk3.a;
            // fk3.a marks an empty slot, so the first pass always builds the f9g, which i0 then
            // writes back into the slot.
            if (invalid != 0 || cached == empty) {
                cached = new f9g(scrolledOffset, height, measurePolicy);
                composerImpl.i0(cached);
            }
            f9g layoutPolicy = (f9g) cached;
            // The composer's T value, hashed, is written as the composite key in each of the four
            // node blocks.
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga materialized = vvc.r0(composerImpl, modifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 factory = v49.T;
            if (inserting) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, layoutPolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(composerImpl, setLocalMap, localMap);
            Integer compositeKey = hashCode;
            uj3 setCompositeKey = a54.h;
            jyd.r(composerImpl, setCompositeKey, compositeKey);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, materialized);
            rga modifierCompanion = rga.a;
            // Each child's modifier is tagged with a string (navigationIcon, title, actionIcons)
            // before its padding is added.
            uga navigationIconModifier = tqi.I(modifierCompanion, "navigationIcon");
            float padding = TopAppBarKt.HorizontalPadding;
            // HorizontalPadding goes in the first of the four float slots, and the others stay 0.
            uga paddedNavigationIconModifier = q7a.V(navigationIconModifier, padding, 0.0F, 0.0F, 0.0F, 14);
            cl1 boxAlignment = s44.a_2;
            e5a boxPolicy = os1.d(boxAlignment, false);
            int hashCode1 = Long.hashCode(composerImpl.T);
            w4c localMap1 = composerImpl.l();
            uga materialized1 = vvc.r0(composerImpl, paddedNavigationIconModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            jyd.r(composerImpl, setLocalMap, localMap1);
            // yp2.w takes the place of the separate compositeKey write used for the outer node.
            yp2.w(hashCode1, composerImpl, setCompositeKey, composerImpl);
            jyd.r(composerImpl, setModifier, materialized1);
            vl3 localContentColor = ss3.a;
            // navigationIcon's group sits at bits 16 to 18 of dirty2, so shifting right by 12
            // moves it into 0x70, the slot for twc.b's second argument.
            twc.b(idf.f(navigationIconColor, localContentColor), navigationIcon, composerImpl, dirty2 >> 12 & 0x70 | 8);
            composerImpl.p(true);
            composerImpl.Y(408520308);
            uga titleModifier = q7a.T(tqi.I(modifierCompanion, "title"), padding, 0.0F, 2);
            composerImpl.Y(-402451802);
            composerImpl.p(false);
            uga combinedTitleModifier = titleModifier.d(modifierCompanion);
            Object alphaBlock = composerImpl.M();
            // Built only while the slot still holds fk3.a and reused after that; k4a.I applies it
            // to the combined title modifier.
            if (alphaBlock == empty) {
                alphaBlock = new tr(1, titleAlpha);
                composerImpl.i0(alphaBlock);
            }
            uga titleLayerModifier = k4a.I(combinedTitleModifier, (c27) alphaBlock);
            e5a boxPolicy1 = os1.d(boxAlignment, false);
            int hashCode2 = Long.hashCode(composerImpl.T);
            w4c localMap2 = composerImpl.l();
            uga materialized2 = vvc.r0(composerImpl, titleLayerModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy1);
            jyd.r(composerImpl, setLocalMap, localMap2);
            yp2.w(hashCode2, composerImpl, setCompositeKey, composerImpl);
            jyd.r(composerImpl, setModifier, materialized2);
            // The three shifts line each dirty1 group up with tqi.g's argument order: titleColor
            // at bits 10 to 12 shifted by 9 lands in 0xe, titleTextStyle at bits 22 to 24 shifted
            // by 18 lands in 0x70, and title at bits 19 to 21 shifted by 12 lands in 0x380.
            tqi.g(titleColor, titleTextStyle, title, composerImpl, dirty1 >> 9 & 0xe | dirty1 >> 18 & 0x70 | dirty1 >> 12 & 0x380);
            composerImpl.p(true);
            composerImpl.p(false);
            // Here HorizontalPadding is the third float slot, with the rest 0.
            uga actionsModifier = q7a.V(tqi.I(modifierCompanion, "actionIcons"), 0.0F, 0.0F, padding, 0.0F, 11);
            e5a boxPolicy2 = os1.d(boxAlignment, false);
            int hashCode3 = Long.hashCode(composerImpl.T);
            w4c localMap3 = composerImpl.l();
            uga materialized3 = vvc.r0(composerImpl, actionsModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy2);
            jyd.r(composerImpl, setLocalMap, localMap3);
            yp2.w(hashCode3, composerImpl, setCompositeKey, composerImpl);
            jyd.r(composerImpl, setModifier, materialized3);
            twc.b(localContentColor.a(new b93(actionIconColor)), actions, composerImpl, 56);
            // p(true) is called twice here, matching the actions box and the outer node; c0 was
            // called four times, once per node, and p(true) four times in all.
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            // gh0 stores every argument and the caller's changed, not the computed masks.
            scope.d = new gh0(modifier, scrolledOffset, navigationIconColor, titleColor, subtitleColor, actionIconColor, title, titleTextStyle, subtitleTextStyle, titleAlpha, navigationIcon, actions, height, measurePolicy, changed);
        }
    }
}
