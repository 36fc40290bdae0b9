/*
 * Composable callback with two modes picked by the constructor: type 0 draws a badge showing the
 * initials text, and type 1 draws a bitmap labelled "Signature". invoke casts its three arguments
 * to a scope, a composer and an Integer flag word. It decides from the flag bits whether to emit
 * content, and otherwise calls S() on the composer. Both branches return UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;

public final class ImageComposable implements TriArgCallback {
   /**
    * 0 means content is a String of initials and 1 means it is a Bitmap; invoke casts content by
    * this value, so the two must stay in step.
    */
   public final int type;
   public final float size;
   public final Object content;

   public ImageComposable(Bitmap bitmap, float size) {
      this.type = 1;
      this.content = bitmap;
      this.size = size;
   }

   public ImageComposable(String initials, float size) {
      this.type = 0;
      this.size = size;
      this.content = initials;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int type = this.type;
      UnitValue unit = UnitValue.INSTANCE;
      boolean enabled = true;
      Object content = this.content;
      boolean disabled = false;
      switch(type) {
      case 0:
         String initials = (String)content;
         a9g scope = (a9g)first;
         gk3 composer = (gk3)second;
         int flags = ((Integer)third).intValue();
         yqd badgeShape = DataSourceComposeUIKt.badgeShape;
         // When the bits in mask 6 are both clear, the composer is asked about scope, through f or
         // h depending on bit 8, and the answer ORs in 4 (true) or 2 (false). For example, flags 0
         // with a true answer becomes 4.
         if((flags & 6) == 0) {
            boolean changed;
            if((flags & 8) == 0) {
               changed = ((a67)composer).f(scope);
            } else {
               changed = ((a67)composer).h(scope);
            }

            int changedBits;
            if(changed) {
               changedBits = 4;
            } else {
               changedBits = 2;
            }

            flags |= changedBits;
         }

         // Emission is off only when flags & 19 is exactly 18. For example, flags 18 gives false,
         // while flags 4 gives 0 and stays true.
         boolean shouldCompose = (flags & 19) == 18 ? false : enabled;
         int forceFlag = flags & 1;
         a67 composerImpl = (a67)composer;
         if(composerImpl.P(forceFlag, shouldCompose)) {
            hq4 badgeContent = q8g.b;
            long accent = DataSourceComposeUIKt.accentColor;
            long unspecified = Color2.unspecified;
            yqd shape = DataSourceComposeUIKt.smallCornerRadius;
            lh3 lambda = gii.J(-1928524470, new CoroutineFunction((byte)0, 4, initials), composerImpl);
            v8g.a(scope, null, badgeContent, this.size, shape, unspecified, accent, 0.0F, lambda, composerImpl, flags & 14 | 0x301b6000, 193);
         } else {
            composerImpl.S();
         }

         return unit;
      default:
         Bitmap bitmap = (Bitmap)content;
         RowScopeReceiver row = (RowScopeReceiver)first;
         gk3 rowComposer = (gk3)second;
         int rowFlags = ((Integer)third).intValue();
         // Same kind of test with mask 17: rowFlags 16 gives false and any other value gives true,
         // and no check is made on the row scope first.
         boolean shouldDraw = (rowFlags & 17) != 16 ? true : disabled;
         int rowForceFlag = rowFlags & 1;
         a67 rowComposerImpl = (a67)rowComposer;
         if(rowComposerImpl.P(rowForceFlag, shouldDraw)) {
            AccountMapper.e(new w50(bitmap), "Signature", BaseAuthHandler.h(DpSizeBuilder.d(DragCallback.S(ModifierCompanion.INSTANCE, 12.0F, 8.0F), 1.0F), this.size), DrawingDefaults.markerBrushFactory, rowComposerImpl, 24624, 232);
         } else {
            rowComposerImpl.S();
         }

         return unit;
      }
   }
}
