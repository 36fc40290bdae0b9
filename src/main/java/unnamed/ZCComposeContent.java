/*
 * A composable body selected by kind. Kind 0 draws a full-width no-network banner, and any other
 * kind renders the screen container content under the theme found from the context. Both branches
 * ask the composer whether to run and otherwise skip to the end of the group. Both return the Unit
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources;
import com.zoho.creator.ui.base.views.ComposableSingletons$ZCScreenContainerKt;
import com.zoho.creator.ui.base.views.ZCScreenContainer;

public final class ZCComposeContent implements TwoArgFunction {
   public final int kind;
   public final Context context;

   public ZCComposeContent(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      boolean skipped = false;
      Context context = this.context;
      switch (kind) {
         case 0: {
            // No-network banner.
            ComposerHandle composerHandle = (ComposerHandle) composerArg;
            int changed = (Integer) changedArg;
            // shouldRun is false only when the low two bits of changed equal 2, and bit 0 becomes
            // the force flag. For example, changed 6 gives shouldRun false with force 0, letting
            // the composer skip.
            boolean shouldRun = (changed & 3) != 2 ? true : skipped;
            int force = changed & 1;
            ComposerImplementation composer = (ComposerImplementation) composerHandle;
            if (composer.shouldExecute(force, shouldRun)) {
               String message = context.getString(R.string.commonerror_nonetwork);
               // The banner background spans the full width and uses the crouton background color
               // with the default shape.
               Modifier2 background = ClipModifier.background(DpSizeBuilder.width(ModifierCompanion.INSTANCE, 1.0F),
                     ClipModifier.intToColorLong(context.getColor(R.color.crouton_bg_color)), ShapeDefaults.DEFAULT);
               ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
               // Padding and height are 10 and 70 pixels converted to dp through the system
               // display density, so at density 2.0 they are 5 and 35. The text is white, bold,
               // size 14.
               ToolbarButtonBuilder.StyledText(message,
                     DpSizeBuilder.size(AppBarsComponentsProvider.padding(background, 10.0F / Resources.getSystem().getDisplayMetrics().density),
                     70.0F / Resources.getSystem().getDisplayMetrics().density),
                     ClipModifier.intToColorLong(context.getColor(android.R.color.white)), SyncUtils.packInt(14), FontWeights.BOLD, null, 0L, null, new TextStyleProvider(3),
                     0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 261032);
            } else {
               // When skipped, the composer jumps past this group's content.
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            // Screen content wrapped in the app theme.
            ComposerHandle composerHandle = (ComposerHandle) composerArg;
            int changed = (Integer) changedArg;
            int initialState = ZCScreenContainer.initialState;
            boolean shouldRun = (changed & 3) != 2 ? true : skipped;
            int force = changed & 1;
            ComposerImplementation composer = (ComposerImplementation) composerHandle;
            if (composer.shouldExecute(force, shouldRun)) {
               // The theme comes from the context. Its color schemes and extras feed the custom
               // theme that wraps the shared screen content.
               ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
               ZCAndroidThemeResources resources = theme.resources;
               ColorTheme schemes = resources.schemes;
               FontSettings extras = resources.extras;
               ZCThemeUtil.instance.applyCustomTheme(schemes, extras, 0, null, ComposableSingletons$ZCScreenContainerKt.screenContent, composer, 221184, 12);
            } else {
               // When skipped, the themed content is not emitted for this pass.
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
