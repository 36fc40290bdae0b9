/*
 * Emits a chip as three nested nodes: a box whose modifier uses backgroundColor, an outer column
 * drawn by ChipBackgroundDrawer, and an inner column placed by HorizontalRectLayout. Inside,
 * ChipPalette renders the items with the supplied content on a shadowed, bordered surface. invoke
 * receives the composer and an integer of change bits, and calls S() instead when P says the pass
 * may be skipped. Every node is set up in the same order: start, create or reuse, then measure
 * policy, local map, key hash and modifier. The drawer, layout, icon lambda and content wrapper
 * are cached in composer slots and rebuilt only when the inputs they are compared on change.
 */
package unnamed;

import java.util.List;

public final class ChipLayoutContent implements q27 {
   public final long backgroundColor;
   public final jr7 geometry;
   public final float offset;
   public final jjb alignment;
   public final c49 direction;
   public final rsa state;
   public final List items;
   public final wyh textStyle;
   public final u1f iconStart;
   public final u1f iconEnd;
   public final axh typography;
   public final q27 content;

   public ChipLayoutContent(long backgroundColor, jr7 geometry, float offset, jjb alignment, c49 direction, rsa state, List items, wyh textStyle, xcg iconStart, xcg iconEnd, axh typography, q27 content) {
      this.backgroundColor = backgroundColor;
      this.geometry = geometry;
      this.offset = offset;
      this.alignment = alignment;
      this.direction = direction;
      this.state = state;
      this.items = items;
      this.textStyle = textStyle;
      this.iconStart = iconStart;
      this.iconEnd = iconEnd;
      this.typography = typography;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      gk3 composerBase = (gk3) composerArg;
      int changed = (Integer) changedArg;
      // Only the low two bits count here: changed = 2 gives false and lets P skip, while 0, 1 or 3
      // give true.
      boolean shouldCompose = (changed & 3) != 2;
      int forceFlag = changed & 1;
      a67 composer = (a67) composerBase;
      // When P returns false, nothing below runs and only S() at the else branch is called.
      if (composer.P(forceFlag, shouldCompose)) {
         ee6 baseModifier = eqe.c;
         g23 backgroundShape = kmi.c;
         long backgroundColor = this.backgroundColor;
         uga backgroundModifier = am7.s(baseModifier, backgroundColor, backgroundShape);
         e5a boxPolicy = os1.d(s44.a_2, false);
         // The key hash is read before c0() starts the node, so the value stored by the setter
         // belongs to this position.
         int compositeKeyHash = Long.hashCode(composer.T);
         w4c localMap = composer.l();
         uga boxModifier = vvc.r0(composer, backgroundModifier);
         vj3.A0.getClass();
         composer.c0();
         boolean inserting = composer.S;
         s98 nodeFactory = v49.T;
         // The same choice between k with the node factory and l0 is repeated for the outer and
         // inner columns.
         if (inserting) {
            composer.k(nodeFactory);
         } else {
            composer.l0();
         }

         // The setters run in this fixed order, and the two columns repeat it through the same
         // keys.
         uj3 setMeasurePolicy = a54.g;
         jyd.r(composer, setMeasurePolicy, boxPolicy);
         uj3 setLocalMap = a54.f;
         jyd.r(composer, setLocalMap, localMap);
         Integer hashValue = compositeKeyHash;
         uj3 setCompositeKeyHash = a54.h;
         jyd.r(composer, setCompositeKeyHash, hashValue);
         jyd.q(composer);
         uj3 setModifier = a54.e;
         jyd.r(composer, setModifier, boxModifier);
         composer.Y(182010274);
         composer.p(false);
         // The comparisons are joined with | rather than || so that each comparison call runs on
         // every pass, whatever the earlier results were.
         boolean changedColor = composer.e(backgroundColor);
         jr7 geometry = this.geometry;
         boolean changedGeometry = changedColor | composer.h(geometry);
         float offset = this.offset;
         boolean invalidDraw = changedGeometry | composer.c(offset);
         Object drawBlock = composer.M();
         d54 empty = fk3.a;
         // The empty sentinel marks a slot with nothing stored yet, so the first pass always
         // builds the drawer.
         if (invalidDraw || drawBlock == empty) {
            drawBlock = new ChipBackgroundDrawer(backgroundColor, geometry, offset);
            composer.i0(drawBlock);
         }

         uga drawModifier = dz0.J(baseModifier, (c27) drawBlock);
         al1 horizontalAlignment = s44.m;
         ox0 verticalArrangement = sx0.c;
         ka3 outerColumnPolicy = ja3.a(verticalArrangement, horizontalAlignment, composer, 0);
         int outerColumnHash = Long.hashCode(composer.T);
         w4c outerColumnLocalMap = composer.l();
         uga outerColumnModifier = vvc.r0(composer, drawModifier);
         composer.c0();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.l0();
         }

         jyd.r(composer, setMeasurePolicy, outerColumnPolicy);
         jyd.r(composer, setLocalMap, outerColumnLocalMap);
         yp2.w(outerColumnHash, composer, setCompositeKeyHash, composer);
         jyd.r(composer, setModifier, outerColumnModifier);
         boolean changedLayout = composer.h(geometry) | composer.c(offset);
         jjb alignment = this.alignment;
         boolean changedAlignment = changedLayout | composer.f(alignment);
         c49 direction = this.direction;
         // Direction is compared by its ordinal. state is passed to the new layout but is not
         // compared, so a change to state alone keeps the cached layout.
         boolean invalidLayout = changedAlignment | composer.d(direction.ordinal());
         Object layoutBlock = composer.M();
         rsa state = this.state;
         if (invalidLayout || layoutBlock == empty) {
            HorizontalRectLayout layout = new HorizontalRectLayout(geometry, offset, alignment, direction, state);
            composer.i0(layout);
            layoutBlock = layout;
         }

         r27 measureBlock = (r27) layoutBlock;
         rga modifierCompanion = rga.a;
         uga layoutModifier = e40.H(modifierCompanion, measureBlock);
         ka3 innerColumnPolicy = ja3.a(verticalArrangement, horizontalAlignment, composer, 0);
         int innerColumnHash = Long.hashCode(composer.T);
         w4c innerColumnLocalMap = composer.l();
         uga innerColumnModifier = vvc.r0(composer, layoutModifier);
         composer.c0();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.l0();
         }

         jyd.r(composer, setMeasurePolicy, innerColumnPolicy);
         jyd.r(composer, setLocalMap, innerColumnLocalMap);
         yp2.w(innerColumnHash, composer, setCompositeKeyHash, composer);
         jyd.r(composer, setModifier, innerColumnModifier);
         ChipPalette palette = ChipPalette.INSTANCE;
         u1f iconStart = this.iconStart;
         boolean changedIconStart = composer.f(iconStart);
         u1f iconEnd = this.iconEnd;
         boolean invalidIcons = changedIconStart | composer.f(iconEnd);
         Object iconBlock = composer.M();
         // Only iconStart and iconEnd are compared; state and the constant 24 do not trigger a
         // rebuild.
         if (invalidIcons || iconBlock == empty) {
            iconBlock = new ChipStateLambda(iconStart, iconEnd, state, 24);
            composer.i0(iconBlock);
         }

         uga iconModifier = k4a.I(modifierCompanion, (c27) iconBlock);
         c4g theme = k.b;
         utb themeColors = (utb) theme.f;
         // Both shadows and the surface and border below use the same ard.b(16.0F) shape, and both
         // shadows take their color from themeColors.b.
         yqd upperShadowShape = ard.b(16.0F);
         long upperShadowColor = am7.c(((c2b) themeColors.b).b);
         // Shadow offset (x = 0, y = -3) packed as two float bit patterns in one long
         long upperShadowOffset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(-3.0F) & 0xffffffffL;
         tfe upperShadow = new tfe(4.0F, upperShadowColor, upperShadowOffset);
         uga upperShadowModifier = iconModifier.d(new cne(upperShadowShape, upperShadow));
         yqd lowerShadowShape = ard.b(16.0F);
         long lowerShadowColor = am7.c(((c2b) themeColors.b).b);
         // Shadow offset (x = 0, y = 5) packed as two float bit patterns in one long
         long lowerShadowOffset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(5.0F) & 0xffffffffL;
         tfe lowerShadow = new tfe(8.0F, lowerShadowColor, lowerShadowOffset);
         // The lower shadow is chained after the upper one, and then the surface color from
         // theme.e is applied over both.
         uga surfaceModifier = am7.s(upperShadowModifier.d(new cne(lowerShadowShape, lowerShadow)), am7.c(((b2b) theme.e).a), ard.b(16.0F));
         // A border of width 1 in the theme.d color wraps the shadowed surface.
         uga borderedModifier = tae.l(1.0F, am7.c(((b2b) theme.d).d), surfaceModifier, ard.b(16.0F));
         q27 content = this.content;
         boolean changedContent = composer.f(content);
         Object contentBlock = composer.M();
         // The wrapper is keyed on content alone, so a new content instance yields a new
         // ThemeHolder4.
         if (changedContent || contentBlock == empty) {
            contentBlock = new ThemeHolder4(4, content);
            composer.i0(contentBlock);
         }

         q27 contentLambda = (q27) contentBlock;
         palette.render(this.items, this.textStyle, borderedModifier, null, contentLambda, composer, 196608, 8);
         tda.z(composer, true, true, true);
      } else {
         composer.S();
      }

      // The same value is returned whether the content was emitted or skipped.
      return vlg.a;
   }
}
