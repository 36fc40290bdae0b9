/*
 * Builds a welcome screen from composable methods. WelcomeLayout measures the window and keeps the
 * largest width and height breakpoints that fit. It then calls WelcomeCompactLayout or
 * WelcomeWideLayout according to the resulting width class. Both layouts stack
 * WelcomeBackgroundEffects, WelcomeImageGrid (which hosts AppCategories and its two CategoryList
 * rows) and WelcomeContent, whose toggle and gallery buttons follow two view-model flows. Most
 * methods fold the caller's changed bits and their own argument checks into a dirty mask, run
 * their body only when P accepts it, and on the normal path store an object holding their
 * arguments in the scope from s(). Values kept across calls are read with M() and replaced through
 * i0() only when the fk3.a marker comes back or an input bit shows a change.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Has no fields besides INSTANCE; state that outlives one call lives in values stored through
 * i0(), in TypographyManager.g and in the static sle.c.
 */
public final class EventEmitterFour {
    /**
     * Most nested calls in this class go through INSTANCE rather than this.
     */
    public static final EventEmitterFour INSTANCE = new EventEmitterFour();

    /**
     * Renders text in the font from zc-app-brand-icons.ttf inside a box built from eqe.m with 49,
     * the color argument and ard.b with 7, the same size and corner values that ZiaLogoBanner
     * uses.
     */
    public final void BrandIconText(long color, String text, gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-2006887251);
        // color adds 4 or 2 and text adds 32 or 16, from the results of e and f; for example
        // changed 0 with both checks false gives 2|16 = 18, and f true gives 2|32 = 34.
        int dirty = changed | (composeUtils.e(color) ? 4 : 2) | (composeUtils.f(text) ? 32 : 16);
        // 0x13 keeps bits 1, 2 and 16, so the second argument is false only when bits 2 and 16 are
        // set and bit 1 is clear: 18 & 0x13 = 18 gives false, while 34 & 0x13 = 2 gives true.
        if (composeUtils.P(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composeUtils.j(f40.b);
            uga background = am7.s(eqe.m(rga.a, 49.0F), color, ard.b(7.0F));
            ka3 measurePolicy = ja3.a(sx0.e, s44.m, composeUtils, 6);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, background);
            vj3.A0.getClass();
            composeUtils.c0();
            // When S is true the node is made with k(v49.T), otherwise l0() runs; either way the
            // jyd.r calls that follow store the layout, local map, key hash and modifier in the
            // same order the other blocks here use.
            if (composeUtils.S) {
                composeUtils.k(v49.T);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, a54.g, measurePolicy);
            jyd.r(composeUtils, a54.f, localMap);
            Integer numValueOf = Integer.valueOf(compositeKeyHash);
            jyd.r(composeUtils, a54.h, numValueOf);
            jyd.q(composeUtils);
            jyd.r(composeUtils, a54.e, materialized);
            long fontSize = cbe.l(25);
            long textColor = b93.f;
            al1 centerHorizontally = s44.n;
            dn7 alignModifier = new dn7(centerHorizontally);
            TypographyManager typographyManager = TypographyManager.a;
            HashMap fonts = TypographyManager.g;
            cq6 fontFamily;
            // Brand icon font is loaded from assets once and cached
            if (fonts.containsKey("zc-app-brand-icons.ttf")) {
                // The cast works for stored pq6 values because pq6 is assignable to cq6, as the
                // assignment fontFamily = loaded shows; any other value type stored under this key
                // would throw ClassCastException here.
                Object cached = fonts.get("zc-app-brand-icons.ttf");
                fontFamily = (cq6) cached;
            } else {
                AssetManager assets = context.getAssets();
                pq6 loaded = wsg.H(zsg.d("zc-app-brand-icons.ttf", assets, null, 0, 28));
                // The key is the asset file name and the map is the static TypographyManager.g, so
                // one load serves every later call in the process that looks up this key.
                fonts.put("zc-app-brand-icons.ttf", loaded);
                fontFamily = loaded;
            }
            // dirty >> 3 & 0xe moves text's bits 32/16 down to 4/2 (34 >> 3 & 0xe = 4) before the
            // fixed 0x6180 is ORed in.
            puf.b(text, alignModifier, textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composeUtils, dirty >> 3 & 0xe | 0x6180, 0, 261992);
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        // The object stored in d holds this method's own arguments and the caller's original
        // changed, not the computed dirty.
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new o40(this, color, text, changed, 2);
        }
    }

    /**
     * Draws the logo drawable at 18 units with a tint, centred in a 49-unit box that has a
     * two-colour gradient from the start and end colour resources and a 7-unit corner value.
     */
    public final void ZiaLogoBanner(int changed, gk3 composer) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(1844176880);
        int skipBit = changed & 1;
        // No argument checks run here, so only bit 1 of changed decides both arguments of P:
        // changed 0 passes (0, false) and changed 1 passes (1, true).
        if (composeUtils.P(skipBit, skipBit != 0)) {
            rga modifier = rga.a;
            uga sizeModifier = eqe.m(modifier, 49.0F);
            b93[] gradientColors = new b93[2];
            long startColor = q7a.s(R.color.ai_app_creation_theme_gradient_start_color_for_btn, composeUtils);
            gradientColors[0] = new b93(startColor);
            long endColor = q7a.s(R.color.ai_app_creation_theme_gradient_end_color_for_btn, composeUtils);
            gradientColors[1] = new b93(endColor);
            // tg8.B turns the two-element array into the colour list given to df9, with the start
            // colour first.
            List colorList = tg8.B(gradientColors);
            uga background = am7.r(sizeModifier, new df9(0, 0L, 9187343241974906880L, colorList, null), ard.b(7.0F), 4);
            al1 centerHorizontally = s44.m;
            ka3 measurePolicy = ja3.a(sx0.e, centerHorizontally, composeUtils, 6);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, background);
            vj3.A0.getClass();
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(v49.T);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, a54.g, measurePolicy);
            jyd.r(composeUtils, a54.f, localMap);
            jyd.r(composeUtils, a54.h, Integer.valueOf(compositeKeyHash));
            jyd.q(composeUtils);
            jyd.r(composeUtils, a54.e, materialized);
            gyb logo = chg.P(R.drawable.ai_app_creation_zia_logo, 0, composeUtils);
            uga iconSize = eqe.e(modifier, 18.0F);
            uga iconModifier = yp2.e(s44.n, iconSize);
            long tint = q7a.s(R.color.welcome_layout_app_list_zia_icon_color, composeUtils);
            bo2.d(logo, null, iconModifier, null, null, 0.0F, new ym1(tint, 5), composeUtils, 56, 56);
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new dd(this, changed, 26);
        }
    }

    /**
     * Builds two fixed rows of five labelled entries, keeps each as stored state, and passes them
     * to CategoryList with a 35-unit gap between them; only the second row is passed with
     * isSecondRow set.
     */
    public final void AppCategories(uga modifier, gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(1185532486);
        int dirty = (composeUtils.f(modifier) ? 4 : 2) | changed;
        // Only modifier is checked. The result is false only when bit 2 is set and bit 1 is clear:
        // changed 0 with f false gives 2 & 3 = 2 (false), and with f true gives 4 & 3 = 0 (true).
        if (composeUtils.P(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composeUtils.j(f40.b);
            ka3 measurePolicy = ja3.a(sx0.c, s44.m, composeUtils, 0);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, modifier);
            vj3.A0.getClass();
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(v49.T);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, a54.g, measurePolicy);
            jyd.r(composeUtils, a54.f, localMap);
            jyd.r(composeUtils, a54.h, Integer.valueOf(compositeKeyHash));
            jyd.q(composeUtils);
            jyd.r(composeUtils, a54.e, materialized);
            // Only when M() returns the fk3.a marker are the labels read from context and the list
            // built and handed to i0; later passes reuse the stored list without calling getString
            // again.
            Object firstRowState = composeUtils.M();
            d54 composerEmpty = fk3.a;
            if (firstRowState == composerEmpty) {
                // requireNonNull throws NullPointerException if a lookup returns null. The first
                // row's middle entry is the only one built with 2 as its first argument and
                // without a string resource.
                firstRowState = xae.r(tg8.B(new LabelledOption[]{
                        new LabelledOption(1, -16746753, Objects.requireNonNull(context.getString(R.string.zc_ab_project_mgmt6))),
                        new LabelledOption(1, -14699430, Objects.requireNonNull(context.getString(R.string.zc_ab_sales_and_supp8))),
                        new LabelledOption(2, am7.T(b93.i), ""),
                        new LabelledOption(1, -14737372, Objects.requireNonNull(context.getString(R.string.zc_ab_finance3))),
                        new LabelledOption(1, -1684150, Objects.requireNonNull(context.getString(R.string.zc_ab_approval7)))}));
                composeUtils.i0(firstRowState);
            }
            u1f firstRow = (rsa) firstRowState;
            Object secondRowState = composeUtils.M();
            if (secondRowState == composerEmpty) {
                secondRowState = xae.r(tg8.B(new LabelledOption[]{
                        new LabelledOption(1, -14699430, Objects.requireNonNull(context.getString(R.string.zc_ab_finance5))),
                        new LabelledOption(1, -1684150, Objects.requireNonNull(context.getString(R.string.zc_ab_education_12))),
                        new LabelledOption(1, -1339094, Objects.requireNonNull(context.getString(R.string.zc_ab_education_10))),
                        new LabelledOption(1, -16746753, Objects.requireNonNull(context.getString(R.string.zc_ab_education_2))),
                        new LabelledOption(1, -14737372, Objects.requireNonNull(context.getString(R.string.zc_ab_sales_and_supp4)))}));
                composeUtils.i0(secondRowState);
            }
            u1f secondRow = (rsa) secondRowState;
            List firstItems = (List) firstRow.getValue();
            rga companion = rga.a;
            uga rowModifier = eqe.d(companion, 1.0F);
            EventEmitterFour eventEmitterFour = EventEmitterFour.INSTANCE;
            // 28032 is 0x6D80, which sets bits 0x400 and 0x80 of CategoryList's 0x493 mask and
            // leaves the rest to its own checks.
            eventEmitterFour.CategoryList(firstItems, rowModifier, false, composeUtils, 28032);
            kce.a(composeUtils, eqe.e(companion, 35.0F));
            // The second list goes through the same call with isSecondRow true, which makes
            // CategoryList start its list state at an offset index.
            eventEmitterFour.CategoryList((List) secondRow.getValue(), eqe.d(companion, 1.0F), true, composeUtils, 28032);
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new bx1(this, modifier, changed, 19);
        }
    }

    /**
     * Shows the list through tg8.i and runs two side effects that share one scrolling flag: a k04
     * effect restarted when that flag changes, and a zp1 effect tied to the current lifecycle
     * owner.
     */
    public final void CategoryList(List list, uga modifier, boolean isSecondRow, gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-690961015);
        int dirty = changed | (composeUtils.f(list) ? 4 : 2) | (composeUtils.e(30000L) ? 32 : 16);
        // With 28032 and both checks false, dirty is 0x6D92 and dirty & 0x493 is 0x492 = 1170, so
        // P gets false as its second argument; either check returning true changes that.
        if (composeUtils.P(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composeUtils.j(f40.b);
            // The start index is list.size() * 10 for the second row and 0 otherwise, so a
            // five-entry second row starts at 50; an empty list gives 0 in both cases.
            ea9 listState = ga9.a(isSecondRow ? list.size() * 10 : 0, 0, composeUtils, 2);
            Object scrollingState = composeUtils.M();
            d54 composerEmpty = fk3.a;
            // The flag starts as TRUE and is created only once; the same rsa object is later given
            // to both k04 and zp1.
            if (scrollingState == composerEmpty) {
                scrollingState = xae.r(Boolean.TRUE);
                composeUtils.i0(scrollingState);
            }
            rsa scrolling = (rsa) scrollingState;
            jd9 lifecycleOwner = (jd9) composeUtils.j(tl9.a);
            int listBits = dirty & 0xe;
            // Bits 0xe equal 4 only when f(list) returned true or the caller supplied 4, and that
            // alone forces a new d62 for the list.
            int listChanged = listBits != 4 ? 0 : 1;
            Object itemContent = composeUtils.M();
            if (listChanged != 0 || itemContent == composerEmpty) {
                itemContent = new d62(1, list);
                composeUtils.i0(itemContent);
            }
            tg8.i(modifier, listState, null, null, null, null, false, null, (c27) itemContent, composeUtils, 12582918, 380);
            Boolean scrollingValue = (Boolean) scrolling.getValue();
            boolean listDirty = listBits == 4;
            // A new effect object is made when h(context), f(listState), bits 0xe == 4 or bits
            // 0x70 == 32 holds; all four calls run every time because | does not short-circuit.
            boolean effectInvalid = composeUtils.h(context) | listDirty | composeUtils.f(listState) | (dirty & 0x70) == 32;
            Object autoScrollEffect = composeUtils.M();
            if (effectInvalid || autoScrollEffect == composerEmpty) {
                k04 effect = new k04(list, isSecondRow, context, listState, scrolling, null);
                composeUtils.i0(effect);
                autoScrollEffect = effect;
            }
            // Auto-scroll restarts whenever the scrolling flag changes
            es1.n(composeUtils, (q27) autoScrollEffect, scrollingValue);
            // The lifecycle block keys only on lifecycleOwner: a new owner gets a new zp1 holding
            // that owner and the shared scrolling flag, and es1.b then receives it along with the
            // owner.
            boolean ownerChanged = composeUtils.h(lifecycleOwner);
            Object lifecycleEffect = composeUtils.M();
            if (ownerChanged || lifecycleEffect == composerEmpty) {
                lifecycleEffect = new zp1(18, lifecycleOwner, scrolling);
                composeUtils.i0(lifecycleEffect);
            }
            es1.b(lifecycleOwner, (c27) lifecycleEffect, composeUtils);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new u3(this, list, modifier, isSecondRow, changed, 8);
        }
    }

    /**
     * Stacks the welcome image drawable and AppCategories in one box, both placed with alignment
     * s44.e; isWideLayout changes only the padding added to modifier.
     */
    public final void WelcomeImageGrid(int changed, gk3 composer, uga modifier, boolean isWideLayout) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-1012112565);
        int dirty = changed | (composeUtils.f(modifier) ? 4 : 2);
        // With the 432 that both layouts pass, 0x1B0 & 0x13 is 0x10, so f false gives 18 (second
        // argument false) and f true leaves 16 (true).
        if (composeUtils.P(dirty & 1, (dirty & 0x13) != 18)) {
            composeUtils.Y(-1977561404);
            f3f localDensity = pl3.h;
            iu4 density = (iu4) composeUtils.j(localDensity);
            WeakHashMap insetsCache = beh.w;
            ha0 insets = k84.u(composeUtils).b;
            iu4 densityAgain = (iu4) composeUtils.j(localDensity);
            // The top inset read from k84.u is converted by the density's n0; Y(-1977561404) and
            // p(false) enclose only these reads.
            float topInset = density.n0(insets.e().a);
            composeUtils.p(false);
            rga companion = rga.a;
            // Wide layouts get top padding from q7a.V using gii.H applied to the top inset and 15;
            // compact layouts get q7a.T with 15. The chosen modifier is appended to the caller's
            // through d.
            uga padded = modifier.d(isWideLayout
                    ? q7a.V(companion, ((v65) gii.H(new v65(topInset), new v65(15.0F))).a, 0.0F, 0.0F, 0.0F, 14)
                    : q7a.T(companion, 15.0F, 0.0F, 2));
            e5a measurePolicy = os1.d(s44.a_2, false);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, padded);
            vj3.A0.getClass();
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(v49.T);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, a54.g, measurePolicy);
            jyd.r(composeUtils, a54.f, localMap);
            jyd.r(composeUtils, a54.h, Integer.valueOf(compositeKeyHash));
            jyd.q(composeUtils);
            jyd.r(composeUtils, a54.e, materialized);
            x58 imageGrid = ide.p(R.drawable.dashboard_welcome_screen_image_grid, 6, composeUtils);
            cl1 alignment = s44.e;
            at1 boxScope = at1.a;
            // The grid image is drawn first and AppCategories second, the latter filling the width
            // through eqe.d(companion, 1.0F).
            bo2.c(imageGrid, boxScope.a(companion, alignment), null, composeUtils, 48, 120);
            uga categoriesModifier = boxScope.a(eqe.d(companion, 1.0F), alignment);
            // 48 is 0x30, which leaves bits 1 and 2 clear, so the result of AppCategories' mask
            // test rests on its f(modifier) check alone.
            EventEmitterFour.INSTANCE.AppCategories(categoriesModifier, composeUtils, 48);
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            // i04 gets 0 here and 1 in WelcomeBackgroundEffects, which stores the same argument
            // list.
            recomposeScope.d = new i04(this, modifier, isWideLayout, changed, 0);
        }
    }

    /**
     * Lays out the title, a description computed from two view-model flows and context, and the
     * optional toggle and gallery buttons in one column, with q7a.T and 33 applied to modifier.
     */
    public final void WelcomeContent(WelcomeViewModel viewModel, uga modifier, WelcomeActionHandler actionHandler, gk3 composer,
            int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-2137283252);
        int dirty;
        // An argument is checked only when the caller left its bit pair clear; for viewModel the
        // pair is 6, and bit 8 selects h instead of f. A caller that passes 4 or 2 there skips the
        // check, and the bit is kept as given.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composeUtils.f(viewModel) : composeUtils.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composeUtils.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // actionHandler follows the same rule, with pair 0x180, bit 0x200 choosing h over f,
            // and 256 or 128 as the result.
            dirty |= ((changed & 0x200) == 0 ? composeUtils.f(actionHandler) : composeUtils.h(actionHandler)) ? 256 : 128;
        }
        // 0x93 tests bits 0x80, 0x10, 0x2 and 0x1, and 146 = 0x92 needs the first three set and
        // bit 1 clear: dirty 0x92 gives false, while 0x94 gives 0x90 and so true.
        if (composeUtils.P(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composeUtils.j(f40.b);
            m8a toggleFlow = viewModel.toggleButtonVisible;
            Boolean initial = Boolean.FALSE;
            // Both flows are read through w95.V with Boolean.FALSE as the initial value.
            u1f toggleVisible = w95.V(toggleFlow, initial, composeUtils, 48);
            u1f galleryVisible = w95.V(viewModel.exploreGalleryVisible, initial, composeUtils, 48);
            // The f3 calculation depends on both visibility states and on context. A new one is
            // stored when any of the three checks reports a change, and xae.g wraps it so that
            // description.getValue() yields the string shown below.
            boolean descriptionInvalid = composeUtils.f(galleryVisible) | composeUtils.f(toggleVisible) | composeUtils.h(context);
            Object descriptionCalculation = composeUtils.M();
            d54 composerEmpty = fk3.a;
            if (descriptionInvalid || descriptionCalculation == composerEmpty) {
                descriptionCalculation = new f3(context, galleryVisible, toggleVisible, 21);
                composeUtils.i0(descriptionCalculation);
            }
            gv4 description = xae.g((a27) descriptionCalculation);
            uga padded = q7a.T(modifier, 33.0F, 0.0F, 2);
            ka3 measurePolicy = ja3.a(sx0.c, s44.m, composeUtils, 0);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, padded);
            vj3.A0.getClass();
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(v49.T);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, a54.g, measurePolicy);
            jyd.r(composeUtils, a54.f, localMap);
            jyd.r(composeUtils, a54.h, Integer.valueOf(compositeKeyHash));
            jyd.q(composeUtils);
            jyd.r(composeUtils, a54.e, materialized);
            String title = x5e.u(R.string.creatordashboard_label_welcome_layout_title, composeUtils);
            long titleSize = cbe.l(20);
            zr6 titleWeight = zr6.j;
            long titleColor = q7a.s(R.color.welcome_layout_label_color, composeUtils);
            al1 centerHorizontally = s44.n;
            puf.b(title, new dn7(centerHorizontally), titleColor, titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composeUtils, 1597440, 0, 262056);
            rga companion = rga.a;
            kce.a(composeUtils, eqe.e(companion, 11.0F));
            String descriptionText = (String) description.getValue();
            long descriptionSize = cbe.l(18);
            long descriptionColor = q7a.s(R.color.welcome_layout_description_color, composeUtils);
            puf.b(descriptionText, new dn7(centerHorizontally), descriptionColor, descriptionSize, null, null, 0L, null, new spf(3),
                    0L, 0, false, 0, 0, null, null, composeUtils, 24576, 0, 261096);
            kce.a(composeUtils, eqe.e(companion, 30.0F));
            // The same toggleVisible state gates this section and, read again as toggleValue,
            // becomes ToggleSectionButton's checked argument.
            boolean showToggle = (Boolean) toggleVisible.getValue();
            EventEmitterFour eventEmitterFour = EventEmitterFour.INSTANCE;
            if (showToggle) {
                composeUtils.Y(-2023739474);
                dn7 toggleModifier = new dn7(centerHorizontally);
                boolean toggleValue = (Boolean) toggleVisible.getValue();
                // The stored h04 is replaced when bits 0x380 of dirty equal 256, or when bit 0x200
                // is set and h(actionHandler) is true. h04 takes 0 for the toggle and 1 for the
                // gallery, so each button gets its own object.
                int handlerChanged = (dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composeUtils.h(actionHandler)) ? 0 : 1;
                Object onToggleClick = composeUtils.M();
                if (handlerChanged != 0 || onToggleClick == composerEmpty) {
                    onToggleClick = new h04(actionHandler, 0);
                    composeUtils.i0(onToggleClick);
                }
                // 3072 is 0xC00, outside the 0x93 bits that ToggleSectionButton tests, so its own
                // three checks decide its mask.
                eventEmitterFour.ToggleSectionButton(toggleModifier, toggleValue, (a27) onToggleClick, composeUtils, 3072);
                xw3.z(companion, 20.0F, composeUtils, false);
            } else {
                composeUtils.Y(-2023464628);
                composeUtils.p(false);
            }
            // Both outcomes call Y with their own number and end with p(false).
            if ((Boolean) galleryVisible.getValue()) {
                composeUtils.Y(-2023416082);
                dn7 galleryModifier = new dn7(centerHorizontally);
                int handlerChanged = (dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composeUtils.h(actionHandler)) ? 0 : 1;
                Object onGalleryClick = composeUtils.M();
                if (handlerChanged != 0 || onGalleryClick == composerEmpty) {
                    onGalleryClick = new h04(actionHandler, 1);
                    composeUtils.i0(onGalleryClick);
                }
                // 384 is 0x180 and leaves bits 0x13 clear, so ExploreGalleryButton's mask comes
                // from its f(modifier) and h(onClick) checks.
                eventEmitterFour.ExploreGalleryButton(galleryModifier, (a27) onGalleryClick, composeUtils, 384);
                composeUtils.p(false);
            } else {
                composeUtils.Y(-2023233492);
                composeUtils.p(false);
            }
            // Ends the column started by c0() above.
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new g04(this, viewModel, modifier, actionHandler, changed, 2);
        }
    }

    /**
     * Measures the window, reduces each breakpoint set to its largest fitting value, and builds
     * fold-feature records from a stored flow. It then calls WelcomeCompactLayout or
     * WelcomeWideLayout by width class; any other class draws nothing.
     */
    public final void WelcomeLayout(WelcomeViewModel viewModel, uga modifier, WelcomeActionHandler actionHandler, gk3 composer,
            int changed) {
        hu horizontal = hu.h;
        hu vertical = hu.g;
        a67 composeUtils = (a67) composer;
        composeUtils.a0(2035420798);
        // viewModel uses h and actionHandler uses f, and modifier is not checked; comparing
        // against 0x493 and 1170 = 0x492 also tests bits 0x400 and 0x10, which only changed can
        // supply.
        int dirty = changed | (composeUtils.h(viewModel) ? 4 : 2) | (composeUtils.f(actionHandler) ? 256 : 128);
        if (composeUtils.P(dirty & 1, (dirty & 0x493) != 1170)) {
            composeUtils.Y(280825064);
            // The size comes from the object behind pl3.u, converted by tqi.j0 and then by the
            // density's n; z65.b feeds the width comparison below and z65.a feeds the height
            // comparison.
            long windowSize = ((iu4) composeUtils.j(pl3.h)).n(tqi.j0(((za9) (qch) composeUtils.j(pl3.u)).a()));
            composeUtils.p(false);
            List breakpoints = seh.c;
            Set widthBreakpoints = c75.a;
            Set heightBreakpoints = x65.a;
            // Largest width breakpoint that still fits the window
            Iterable widthCandidates = (Iterable) widthBreakpoints;
            // Keeps each width breakpoint whose v65.a result against the window width is at least
            // 0, then takes the maximum; for example, kept values 0 and 600 leave maxWidth 600.
            ArrayList fittingWidths = new ArrayList<>();
            for (Object candidate : widthCandidates) {
                float breakpoint = ((v65) candidate).a;
                if (v65.a(z65.b(windowSize), breakpoint) >= 0) {
                    fittingWidths.add(candidate);
                }
            }
            Iterator widthIterator = fittingWidths.iterator();
            // With no kept width, a3f.o() runs and the method returns at once, so neither layout
            // is drawn and the scope at the end is not set on this path.
            if (!widthIterator.hasNext()) {
                a3f.o();
                return;
            }
            float maxWidth = ((v65) widthIterator.next()).a;
            while (widthIterator.hasNext()) {
                maxWidth = Math.max(maxWidth, ((v65) widthIterator.next()).a);
            }
            // Largest height breakpoint that still fits the window
            Iterable heightCandidates = (Iterable) heightBreakpoints;
            // Applies the same reduction to heights, using z65.a of the window size; an empty
            // result takes the same early return.
            ArrayList fittingHeights = new ArrayList<>();
            for (Object candidate : heightCandidates) {
                float breakpoint = ((v65) candidate).a;
                if (v65.a(z65.a(windowSize), breakpoint) >= 0) {
                    fittingHeights.add(candidate);
                }
            }
            Iterator heightIterator = fittingHeights.iterator();
            if (!heightIterator.hasNext()) {
                a3f.o();
                return;
            }
            float maxHeight = ((v65) heightIterator.next()).a;
            while (heightIterator.hasNext()) {
                maxHeight = Math.max(maxHeight, ((v65) heightIterator.next()).a);
            }
            // Both maxima are cast to int, which drops any fraction: 600.5 becomes 600.
            seh windowSizeClass = new seh((int) maxWidth, (int) maxHeight);
            Context context = (Context) composeUtils.j(f40.b);
            boolean contextChanged = composeUtils.f(context);
            Object layoutInfoFlow = composeUtils.M();
            // The layout-info flow is built once and kept; a new one is made only when f(context)
            // reports a change or the slot holds the fk3.a marker.
            if (contextChanged || layoutInfoFlow == fk3.a) {
                tch.B1.getClass();
                // A backend from sch.b is used when present; only when it is null does the code
                // fall back to sle.c.
                jch backend = (jch) sch.b.getValue();
                if (backend == null) {
                    sle existing = sle.c;
                    // Double-checked creation: the outer test avoids the lock once sle.c is set,
                    // and the inner test under sle.d stops two threads that both saw null from
                    // each creating an sle.
                    if (sle.c == null) {
                        ReentrantLock lock = sle.d;
                        lock.lock();
                        try {
                            if (sle.c == null) {
                                qle extension;
                                try {
                                    // An extension is kept only when ole.b() returns a version
                                    // whose BigInteger is at least vwg.f's and e() on the new qle
                                    // returns true; every other outcome, including any Throwable,
                                    // leaves it null.
                                    vwg version = ole.b();
                                    if (version != null) {
                                        vwg minimumVersion = vwg.f;
                                        BigInteger current = (BigInteger) version.e.getValue();
                                        if (current.compareTo((BigInteger) minimumVersion.e.getValue()) >= 0) {
                                            extension = new qle(context);
                                            if (!extension.e()) {
                                                extension = null;
                                            }
                                        } else {
                                            extension = null;
                                        }
                                    } else {
                                        extension = null;
                                    }
                                } catch (Throwable e) {
                                    extension = null;
                                }
                                // sle.c is assigned even when extension is null, so the version
                                // check runs only until some sle is stored.
                                sle.c = new sle(extension);
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                    backend = sle.c;
                }
                leh tracker = new leh();
                n6i executor = new n6i(26);
                x26.a();
                // The repository combines a new leh, the chosen backend and an n6i built with 26;
                // x26.a() is called before it is created.
                eva repository = new eva(tracker, backend, executor);
                sch.c.getClass();
                nb2 flow = iai.t(new jzg(repository, context, null, 2));
                xo4 dispatcher = u35.a;
                mk6 mainFlow = iai.P(flow, lu9.a);
                layoutInfoFlow = new ga0(mainFlow, 0);
                composeUtils.i0(layoutInfoFlow);
            }
            Iterable features = (List) xae.b((mk6) layoutInfoFlow, tl5.a, null, composeUtils, 48, 2).getValue();
            lp6 fullOcclusion = lp6.d;
            nv halfOpened = nv.g;
            ArrayList hinges = new ArrayList<>();
            // Each ri7 feature becomes an em7 made from its bounds rectangle and the four flags
            // derived below.
            for (ri7 feature : (Iterable<ri7>) features) {
                fs1 featureBounds = feature.a;
                if (featureBounds.b() > featureBounds.a()) {}
                fs1 bounds = feature.a;
                nv state = feature.c;
                s4d rect = am7.U(bounds.c());
                boolean isFlat = state == nv.f;
                fs1 orientationBounds = feature.a;
                // A feature counts as horizontal when bounds.b() exceeds bounds.a() and vertical
                // otherwise, so equal values count as vertical.
                boolean isVertical = (orientationBounds.b() > orientationBounds.a() ? horizontal : vertical) == vertical;
                cw type = feature.b;
                // Separating is true for type cw.g, and for cw.f only while the state is nv.g.
                boolean isSeparating = type == cw.g || type == cw.f && state == halfOpened;
                // lp6.d is picked only when both bounds.b() and bounds.a() are non-zero; a zero in
                // either picks lp6.c.
                boolean isOccluding = (bounds.b() != 0 && bounds.a() != 0 ? fullOcclusion : lp6.c) == fullOcclusion;
                hinges.add(new em7(rect, isFlat, isVertical, isSeparating, isOccluding));
            }
            teh widthClass = windowSizeClass.a();
            // teh.b leads to WelcomeCompactLayout, and teh.c or teh.d to WelcomeWideLayout; each
            // outcome, including the empty one, calls Y with its own number and ends with
            // p(false).
            if (widthClass.equals(teh.b)) {
                composeUtils.Y(872996127);
                // Keeps dirty's 0xe and 0x380 bits and sets 0x38 and 0xc00. Dirty 132 (4|128)
                // gives 0xCBC, so the callee skips all three checks and 0xCBC & 0x93 = 0x90 sends
                // true to its P; dirty 130 gives 0xCBA and 0x92 = 146, so false.
                WelcomeCompactLayout(viewModel, modifier, actionHandler, composeUtils, dirty & 0xe | 0x38 | dirty & 0x380 | 0xc00);
                composeUtils.p(false);
            } else if (widthClass.equals(teh.c) || widthClass.equals(teh.d)) {
                composeUtils.Y(873232130);
                WelcomeWideLayout(viewModel, modifier, actionHandler, composeUtils, dirty & 0xe | 0x38 | dirty & 0x380 | 0xc00);
                composeUtils.p(false);
            } else {
                composeUtils.Y(873366980);
                composeUtils.p(false);
            }
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new h4b(this, viewModel, modifier, actionHandler, changed, 16);
        }
    }

    /**
     * Applies the left and right effect drawables through two nta.E calls to a 160 by 160 area
     * from oqc.j, padded by 22 only in wide layouts and passed through nu9.c with 0.5; the inner
     * column gets only this modifier.
     */
    public final void WelcomeBackgroundEffects(int changed, gk3 composer, uga modifier, boolean isWideLayout) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-23473201);
        // No dirty mask is built; changed goes straight to P. Both layouts pass 438 = 0x1B6, and
        // 0x1B6 & 0x13 = 0x12 = 18, so P receives (0, false) on those calls.
        if (composeUtils.P(changed & 1, (changed & 0x13) != 18)) {
            e5a measurePolicy = os1.d(s44.a_2, false);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, modifier);
            vj3.A0.getClass();
            composeUtils.c0();
            boolean inserting = composeUtils.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composeUtils.k(nodeFactory);
            } else {
                composeUtils.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composeUtils, setMeasurePolicy, measurePolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(composeUtils, setLocalMap, localMap);
            Integer numValueOf = Integer.valueOf(compositeKeyHash);
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composeUtils, setCompositeKeyHash, numValueOf);
            jyd.q(composeUtils);
            uj3 setModifier = a54.e;
            jyd.r(composeUtils, setModifier, materialized);
            gyb leftEffect = chg.P(R.drawable.creator_dashboard_welcome_layout_left_effect, 0, composeUtils);
            gyb rightEffect = chg.P(R.drawable.creator_dashboard_welcome_screen_right_effect, 0, composeUtils);
            uga effectModifier = nu9.c(nta.E(nta.E(q7a.T(oqc.j(eqe.c, 160.0F, 160.0F), isWideLayout ? 22.0F : 0.0F, 0.0F, 2),
                    leftEffect, s44.d, null, 0.0F, null, 58), rightEffect, s44.c, null, 0.0F, null, 58), 0.5F);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composeUtils, 0);
            int columnKeyHash = Long.hashCode(composeUtils.T);
            w4c columnLocalMap = composeUtils.l();
            uga columnModifier = vvc.r0(composeUtils, effectModifier);
            // The column's c0 follows the box's, so the first p(true) below ends the column and
            // the second ends the box.
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(nodeFactory);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, setMeasurePolicy, columnPolicy);
            jyd.r(composeUtils, setLocalMap, columnLocalMap);
            // yp2.w receives the key hash and the setter that the outer block passes to jyd.r
            // directly.
            yp2.w(columnKeyHash, composeUtils, setCompositeKeyHash, composeUtils);
            jyd.r(composeUtils, setModifier, columnModifier);
            composeUtils.p(true);
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new i04(this, modifier, isWideLayout, changed, 1);
        }
    }

    /**
     * Puts WelcomeBackgroundEffects in a box and, over it, a column holding WelcomeImageGrid and
     * WelcomeContent; isWideLayout is false throughout.
     */
    public final void WelcomeCompactLayout(WelcomeViewModel viewModel, uga modifier, WelcomeActionHandler actionHandler,
            gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(1674673505);
        int dirty;
        // The argument checks follow the same bit-pair rules as WelcomeContent; the flags that
        // WelcomeLayout passes already fill all three pairs.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composeUtils.f(viewModel) : composeUtils.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composeUtils.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composeUtils.f(actionHandler) : composeUtils.h(actionHandler)) ? 256 : 128;
        }
        if (composeUtils.P(dirty & 1, (dirty & 0x93) != 146)) {
            e5a measurePolicy = os1.d(s44.a_2, false);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, modifier);
            vj3.A0.getClass();
            composeUtils.c0();
            boolean inserting = composeUtils.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composeUtils.k(nodeFactory);
            } else {
                composeUtils.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composeUtils, setMeasurePolicy, measurePolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(composeUtils, setLocalMap, localMap);
            Integer numValueOf = Integer.valueOf(compositeKeyHash);
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composeUtils, setCompositeKeyHash, numValueOf);
            jyd.q(composeUtils);
            uj3 setModifier = a54.e;
            jyd.r(composeUtils, setModifier, materialized);
            ee6 fillMaxSize = eqe.c;
            EventEmitterFour eventEmitterFour = EventEmitterFour.INSTANCE;
            // With 438, WelcomeBackgroundEffects always gives P (0, false); false here means no
            // extra 22 padding.
            eventEmitterFour.WelcomeBackgroundEffects(438, composeUtils, fillMaxSize, false);
            ka3 columnPolicy = ja3.a(sx0.e, s44.m, composeUtils, 6);
            int columnKeyHash = Long.hashCode(composeUtils.T);
            w4c columnLocalMap = composeUtils.l();
            uga columnModifier = vvc.r0(composeUtils, fillMaxSize);
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(nodeFactory);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, setMeasurePolicy, columnPolicy);
            jyd.r(composeUtils, setLocalMap, columnLocalMap);
            yp2.w(columnKeyHash, composeUtils, setCompositeKeyHash, composeUtils);
            jyd.r(composeUtils, setModifier, columnModifier);
            rga companion = rga.a;
            uga fullWidth = eqe.d(companion, 1.0F);
            // 432 leaves the decision to WelcomeImageGrid's f(modifier) check; the modifier spans
            // the full width and is aligned through yp2.e with s44.n.
            eventEmitterFour.WelcomeImageGrid(432, composeUtils, yp2.e(s44.n, fullWidth), false);
            // 0xc38 sets 0x30, so WelcomeContent skips its modifier check, unlike with the wide
            // layout's 0xc08; the 0xe and 0x380 bits pass on the results already in dirty.
            eventEmitterFour.WelcomeContent(viewModel, xw3.g(companion, 7.0F, composeUtils, companion, 1.0F), actionHandler,
                    composeUtils, dirty & 0xe | 0xc38 | dirty & 0x380);
            composeUtils.p(true);
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new g04(this, viewModel, modifier, actionHandler, changed, 0);
        }
    }

    /**
     * Splits a row into a 0.52 box, holding background effects and the image grid with
     * isWideLayout true, and a 0.48 WelcomeContent; the two fractions add up to 1.0.
     */
    public final void WelcomeWideLayout(WelcomeViewModel viewModel, uga modifier, WelcomeActionHandler actionHandler,
            gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-760786795);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composeUtils.f(viewModel) : composeUtils.h(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composeUtils.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composeUtils.f(actionHandler) : composeUtils.h(actionHandler)) ? 256 : 128;
        }
        if (composeUtils.P(dirty & 1, (dirty & 0x93) != 146)) {
            bl1 verticalAlignment = s44.k;
            srd rowPolicy = rrd.a(sx0.a, verticalAlignment, composeUtils, 48);
            int compositeKeyHash = Long.hashCode(composeUtils.T);
            w4c localMap = composeUtils.l();
            uga materialized = vvc.r0(composeUtils, modifier);
            vj3.A0.getClass();
            composeUtils.c0();
            boolean inserting = composeUtils.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composeUtils.k(nodeFactory);
            } else {
                composeUtils.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composeUtils, setMeasurePolicy, rowPolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(composeUtils, setLocalMap, localMap);
            Integer numValueOf = Integer.valueOf(compositeKeyHash);
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composeUtils, setCompositeKeyHash, numValueOf);
            jyd.q(composeUtils);
            uj3 setModifier = a54.e;
            jyd.r(composeUtils, setModifier, materialized);
            rga companion = rga.a;
            uga leftPane = trd.a(companion, 0.52F);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int boxKeyHash = Long.hashCode(composeUtils.T);
            w4c boxLocalMap = composeUtils.l();
            uga boxModifier = vvc.r0(composeUtils, leftPane);
            composeUtils.c0();
            if (composeUtils.S) {
                composeUtils.k(nodeFactory);
            } else {
                composeUtils.l0();
            }
            jyd.r(composeUtils, setMeasurePolicy, boxPolicy);
            jyd.r(composeUtils, setLocalMap, boxLocalMap);
            yp2.w(boxKeyHash, composeUtils, setCompositeKeyHash, composeUtils);
            jyd.r(composeUtils, setModifier, boxModifier);
            ee6 fillMaxSize = eqe.c;
            EventEmitterFour eventEmitterFour = EventEmitterFour.INSTANCE;
            eventEmitterFour.WelcomeBackgroundEffects(438, composeUtils, fillMaxSize, true);
            cl1 alignment = s44.e;
            eventEmitterFour.WelcomeImageGrid(432, composeUtils, at1.a.a(fillMaxSize, alignment), true);
            // Ends the 0.52 box before WelcomeContent is added; the final p(true) below ends the
            // row.
            composeUtils.p(true);
            // 0xc08 leaves bits 0x30 clear, so WelcomeContent runs its own f check on the new 0.48
            // modifier, while the viewModel and actionHandler bits come from dirty.
            eventEmitterFour.WelcomeContent(viewModel, trd.a(companion, 0.48F), actionHandler, composeUtils,
                    dirty & 0x380 | (dirty & 0xe | 0xc08));
            composeUtils.p(true);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new g04(this, viewModel, modifier, actionHandler, changed, 1);
        }
    }

    /**
     * Applies eqe.s with 206 to modifier and forwards it, together with checked and onClick, to
     * ActionButtons.ActionButton.
     */
    public final void ToggleSectionButton(dn7 modifier, boolean checked, a27 onClick, gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-1789014577);
        int dirty = (composeUtils.f(modifier) ? 4 : 2) | changed | (composeUtils.g(checked) ? 32 : 16)
                | (composeUtils.h(onClick) ? 256 : 128);
        if (composeUtils.P(dirty & 1, (dirty & 0x93) != 146)) {
            uga buttonModifier = eqe.s(modifier, 206.0F, 0.0F, 2);
            // Shifting by 3 moves checked's 32/16 to 256/128 (inside 0x380) and onClick's 256/128
            // to 2048/1024 (inside 0x1c00); dirty holding 32 and 256 yields 0x100 | 0x800 before
            // 0x6000 is ORed in.
            int shifted = dirty << 3;
            ActionButtons.INSTANCE.ActionButton(shifted & 0x1c00 | (shifted & 0x380 | 0x6000), composeUtils, onClick,
                    buttonModifier, false, checked);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new u3(this, modifier, checked, onClick, changed, 9);
        }
    }

    /**
     * Draws a button through wsg.I with onClick, a 206 by 44 size from eqe.p, corner value
     * ard.b(9), and the gallery-button colour resource passed to zsg.a with 1.0.
     */
    public final void ExploreGalleryButton(dn7 modifier, a27 onClick, gk3 composer, int changed) {
        a67 composeUtils = (a67) composer;
        composeUtils.a0(-51222008);
        // onClick is checked with h and adds 32 or 16; the 0x13 test against 18 works as in
        // BrandIconText.
        int dirty = (composeUtils.f(modifier) ? 4 : 2) | changed | (composeUtils.h(onClick) ? 32 : 16);
        if (composeUtils.P(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composeUtils.j(f40.b);
            // dirty >> 3 & 0xe moves onClick's 32/16 to 4/2, matching onClick as wsg.I's first
            // argument, and 0x30000000 is ORed in.
            wsg.I(onClick, eqe.p(modifier, 206.0F, 44.0F, 0.0F, 12), false, ard.b(9.0F), null,
                    zsg.a(q7a.s(R.color.welcome_layout_explore_gallery_button_primary_color, composeUtils), 1.0F), null, zh3.a,
                    composeUtils, dirty >> 3 & 0xe | 0x30000000, 436);
        } else {
            composeUtils.S();
        }
        f2d recomposeScope = composeUtils.s();
        if (recomposeScope != null) {
            recomposeScope.d = new xx2(this, modifier, onClick, changed, 6);
        }
    }
}
