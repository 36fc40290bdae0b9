/*
 * Builds a preview carousel from an element's common style. Titled slides come from slide_title_N
 * and slide_desc_N keys, or three placeholder slides are used when none exist. The starting slide
 * comes from active_slide, and text color and size come from the element's font. The slides are
 * spread over size × 1000 pager pages, with the initial page near the middle and CarouselPage
 * drawing each page, and a row of dots inside the box marks the slide the pager currently shows.
 * When c.P rejects the dirty mask, c.S() runs instead of the body, and in both cases an
 * ElementRestartLambda is stored on the scope returned by c.s().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CarouselKt {
    public static final long activeIndicatorColor = am7.e(4280900601L);
    public static final long inactiveIndicatorColor = am7.e(4291876317L);

    /**
     * changed is read only for its 8 flag and low bits here, and the unmodified value is handed to
     * the restart lambda.
     */
    public static final void CarouselPreview(ComponentElement element, gk3 composer, int changed) {
        a67 c = (a67) composer;
        c.a0(1071341014);
        // With the 8 flag clear, element is checked with c.f, otherwise with c.h. A true answer
        // adds 4 to dirty and a false one adds 2.
        int dirty = changed | (((changed & 8) == 0 ? c.f(element) : c.h(element)) ? 4 : 2);
        // (dirty & 3) != 2 is false only when the element slot holds 2 and bit 0 is clear.
        if (c.P(dirty & 1, (dirty & 3) != 2)) {
            StyleProperties common = element.uiElement.style.common;
            ElementStyles styles = element.styles;
            FontSpec font;
            if (styles != null) {
                font = styles.font;
            } else {
                font = null;
            }
            List slides;
            if (common != null) {
                // Each index the wd8(1, 20, 1) range yields is tried. A slide is kept only if
                // slide_title_<index> is set, and a missing description becomes "". Gaps do not
                // stop the loop, so titles at 1 and 3 give two slides.
                ud8 range = new wd8(1, 20, 1);
                ArrayList collected = new ArrayList<>();
                slides = collected;
                Iterator iterator = range.iterator();
                while (((vd8) iterator).c) {
                    int index = ((od8) iterator).nextInt();
                    String title = StyleValues.get(common, "slide_title_" + index);
                    dre slide;
                    if (title == null) {
                        slide = null;
                    } else {
                        String description = StyleValues.get(common, "slide_desc_" + index);
                        slide = new dre(title, description == null ? "" : description);
                    }
                    if (slide != null) {
                        collected.add(slide);
                    }
                }
            } else {
                slides = null;
            }
            // Without a common style the list is tl5.a. An empty list from either source is
            // replaced by the three placeholder slides below.
            if (slides == null) {
                slides = tl5.a;
            }
            List shownSlides = slides.isEmpty()
                    ? tg8.B(new dre[]{new dre("Slide 1", "This is the first slide of the carousel."),
                    new dre("Slide 2", "This is the second slide of the carousel."),
                    new dre("Slide 3", "This is the third slide of the carousel.")}) : slides;
            String activeText;
            Integer parsed;
            int activeSlide;
            // active_slide is used only when the key is present and h7f.K(10, ...) returns
            // non-null; otherwise slide 1 is the start.
            if (common != null && (activeText = StyleValues.get(common, "active_slide")) != null && (parsed = h7f.K(10, activeText)) != null) {
                activeSlide = parsed;
            } else {
                activeSlide = 1;
            }
            // activeSlide is 1-based. It is passed to ip3.s with bounds 1 and the slide count, and
            // subtracting 1 gives the 0-based activeIndex.
            int activeIndex = ip3.s(activeSlide, 1, shownSlides.size()) - 1;
            String fontColor = font != null ? font.color : null;
            long textColor = ColorParser.parse(b93.b, fontColor);
            long fontSize = font != null ? cbe.t(4294967296L, font.size) : cbe.l(14);
            // Slides repeat many times so the pager can wrap around in both directions.
            int pageCount = shownSlides.size() * 1000;
            int middle = pageCount / 2;
            // Example: 3 slides with active_slide 2 give pageCount 3000 and middle 1500. Since
            // 1500 % 3 = 0, initialPage is 1501, and 1501 % 3 = 1 matches activeIndex. middle
            // equals size × 500, so it is a multiple of the slide count.
            int initialPage = middle - middle % shownSlides.size() + activeIndex;
            boolean pageCountChanged = c.d(pageCount);
            Object pageCountProvider = c.M();
            // The stored provider is replaced only when c.d reports a different pageCount or the
            // slot still holds fk3.a, so the lambda captures the current count.
            if (pageCountChanged || pageCountProvider == fk3.a) {
                pageCountProvider = (a27) () -> Integer.valueOf(pageCount);
                c.i0(pageCountProvider);
            }
            zxb pagerState = ayb.b(initialPage, 0, 2, c, (a27) pageCountProvider);
            uga modifier = StyleUtils.elementModifier(element, c, dirty & 0xe | ComponentElement.$stable);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int keyHash = Long.hashCode(c.T);
            w4c localMap = c.l();
            uga materialized = vvc.r0(c, modifier);
            vj3.A0.getClass();
            c.c0();
            boolean inserting = c.S;
            s98 factory = v49.T;
            if (inserting) {
                c.k(factory);
            } else {
                c.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(c, setMeasurePolicy, boxPolicy);
            uj3 setLocalMap = a54.f;
            jyd.r(c, setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            uj3 setKeyHash = a54.h;
            jyd.r(c, setKeyHash, boxedKeyHash);
            jyd.q(c);
            uj3 setModifier = a54.e;
            jyd.r(c, setModifier, materialized);
            am7.i(pagerState, eqe.c, null, null, 1, 0.0F, null, null, false, null, null, null,
                    gii.J(-1572333905, new CarouselPage(shownSlides, textColor, fontSize), c), c, 24624, 16364);
            // Taking the pager's page modulo the slide count maps any repeated page back to its
            // slide; page 1502 with 3 slides is index 2.
            int currentIndex = pagerState.k() % shownSlides.size();
            cl1 indicatorAlignment = s44.h;
            at1 boxScope = at1.a;
            rga base = rga.a;
            uga indicatorModifier = q7a.V(boxScope.a(base, indicatorAlignment), 0.0F, 0.0F, 0.0F, 16.0F, 7);
            srd rowPolicy = rrd.a(new qx0(6.0F, true, new e20(19)), s44.k, c, 54);
            int rowKeyHash = Long.hashCode(c.T);
            w4c rowLocalMap = c.l();
            uga rowModifier = vvc.r0(c, indicatorModifier);
            c.c0();
            if (c.S) {
                c.k(factory);
            } else {
                c.l0();
            }
            jyd.r(c, setMeasurePolicy, rowPolicy);
            jyd.r(c, setLocalMap, rowLocalMap);
            NodeUpdates.setCompositeKeyHash(rowKeyHash, c, setKeyHash, c);
            jyd.r(c, setModifier, rowModifier);
            c.Y(448086062);
            int size = shownSlides.size();
            // One dot per slide: the current one uses 8.0F and activeIndicatorColor, the others
            // 6.0F and inactiveIndicatorColor. Each value passes through va0.a or fpe.a before
            // drawing.
            for (int index = 0; index < size; index++) {
                boolean isActive = currentIndex == index;
                u1f dotSize = va0.a(isActive ? 8.0F : 6.0F, null, c, 0, 14);
                u1f dotColor = fpe.a(isActive ? CarouselKt.activeIndicatorColor : CarouselKt.inactiveIndicatorColor, null, null, c, 0, 14);
                os1.a(am7.s(uf2.h(eqe.m(base, ((v65) dotSize.getValue()).a), ard.a), ((b93) dotColor.getValue()).a, kmi.c), c, 0);
            }
            ComposeGroups.endGroups(c, false, true, true);
        } else {
            c.S();
        }
        // When c.s() returns null no restart lambda is stored; otherwise it receives element, the
        // original changed and 4.
        f2d scope = c.s();
        if (scope != null) {
            scope.d = new ElementRestartLambda(element, changed, 4);
        }
    }
}
