/*
 * Composable content that emits one bordered, clickable column for each payment gateway in items.
 * Each column shows the gateway logo, loaded through imageLoader, above its service name. A click
 * calls onSelect with that item through a remembered action. Each column's layout node is emitted
 * by hand: start a reusable node, set the measure policy, composition locals, key hash and
 * modifier, emit the logo and text, then close the node with end(true).
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zoho.creator.ui.base.R;

import java.util.List;

public final class PaymentGatewayListContent implements Function3 {
   public final List items;
   public final float padding;
   public final Function1 onSelect;
   public final Context context;
   public final Drawable placeholder;
   public final ImageLoaderService imageLoader;

   public PaymentGatewayListContent(List items, float padding, Function1 onSelect, Context context, Drawable placeholder, ImageLoaderService imageLoader) {
      this.items = items;
      this.padding = padding;
      this.onSelect = onSelect;
      this.context = context;
      this.placeholder = placeholder;
      this.imageLoader = imageLoader;
   }

   @Override
   public final Object invoke(Object obj, Object obj2, Object obj3) {
      LayoutScope scope = (LayoutScope) obj;
      Composer composer = (Composer) obj2;
      int flags = (Integer) obj3;
      Integer zero = 0;
      scope.getClass();
      // These bits, together with bit 0, let shouldExecute decide whether the body runs or the
      // group is skipped.
      boolean changed = (flags & 0x11) != 16;
      int skipFlag = flags & 1;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      if (composerImpl.shouldExecute(skipFlag, changed)) {
         for (ExpandableListing item : (List<ExpandableListing>) items) {
            // one bordered, clickable row per gateway
            ModifierCompanion layer = ModifierCompanion.INSTANCE;
            float val2 = padding;
            // The box is padding wide and 10 less than that tall; for example, padding 100 gives
            // 100 by 90.
            Modifier outerFill = SizeModifiers.height(SizeModifiers.width(layer, val2), val2 - 10.0F);
            Modifier bordered = PackedSize.border(1.0F, ColorResources.colorResource(R.color.add_payment_gateway_border_color, composerImpl), outerFill, CornerRadius.rounded(5.0F));
            Function1 select = onSelect;
            // A new click action is built only when onSelect or the item changed, or when nothing
            // is remembered yet; otherwise the stored action is reused across recompositions.
            boolean changedInputs = composerImpl.changed(select) | composerImpl.changedInstance(item);
            Object remembered = composerImpl.rememberedValue();
            if (changedInputs || remembered == ComposerCompanion.EMPTY) {
               remembered = new GatewayClickAction(select, item, 0);
               composerImpl.updateRememberedValue(remembered);
            }
            Modifier clickableRow = ButtonUtils.clickable(15, (Function0) remembered, bordered, null, false);
            HorizontalAlignment alignment = AlignmentCompanion.CENTER_HORIZONTALLY;
            ColumnLayoutMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.CENTER, alignment, composerImpl, 54);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, clickableRow);
            ApplierProps.COMPANION.getClass();
            // On first composition the node is created, and on recomposition the existing node is
            // reused. The setters below apply to that node either way.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(ComposeConstants.NODE_CONSTRUCTOR);
            } else {
               composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MEASURE_POLICY, measurePolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_LOCAL_MAP, localMap);
            Integer keyHashValue = keyHash;
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_KEY_HASH, keyHashValue);
            ComposeNodeSetter.applyKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.SET_MODIFIER, materialized);
            // gateway logo, with the placeholder also used on error
            ImageRequestBuilder builder = new ImageRequestBuilder(context);
            builder.data = item.logoUrl;
            ImageScale scale = ImageScale.DEFAULT;
            builder.sizeResolver = new ConstantProvider();
            builder.resetResolvedValues();
            // The same drawable serves as placeholder and error image, and both resource ids are
            // set to 0.
            Drawable drawable = builder.placeholderDrawable = placeholder;
            builder.placeholderResId = zero;
            builder.errorDrawable = drawable;
            builder.errorResId = zero;
            // The logo is 30 high, fills the width with 16 horizontal padding, and takes its
            // content description from a string resource.
            ImageScaleUtils.paymentgatewayPainter(ImageUtils.rememberAsyncImagePainter(builder.build(), imageLoader, composerImpl, 108),
                  UserActionsUtils.stringResource(R.string.payment_gateway_logo, composerImpl),
                  ColorResources.paddingSymmetric(SizeModifiers.fillMaxWidth(SizeModifiers.height(layer, 30.0F), 1.0F), 16.0F, 0.0F, 2),
                  null, null, 0.0F, null, composerImpl, 384, 120);
            String serviceName = item.serviceName;
            // The service name is drawn in 16sp using the themed service-name color.
            long fontSize = TextUnits.sp(16);
            long textColor = ColorResources.colorResource(R.color.add_payment_gateway_service_name_text_color, composerImpl);
            TextComposables.text(serviceName, ColorResources.paddingEach(layer, 0.0F, 25.0F, 0.0F, 0.0F, 13), textColor, fontSize, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                  null, null, composerImpl, 24624, 24960, 241640);
            // Pairs with startReusableNode above, so each item emits exactly one node.
            composerImpl.end(true);
         }
      }
      else  {
         // When the body is skipped, no rows are emitted in this pass.
         composerImpl.skipToGroupEnd();
      }
      return UnitValue.INSTANCE;
   }
}
