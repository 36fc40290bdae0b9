/*
 * Compose content lambda for a checkout bottom sheet, with id choosing one of four bodies. Ids 0
 * and 1 wrap new instances with ids 2 and 3 in the app theme through ZCThemeUtil. Id 2 renders the
 * existing-organizations content and any other id renders the payment gateway content, both from
 * the fragment's PaymentGatewayViewModel. Each body runs only when the composer says it must,
 * otherwise it skips its group, and it returns the unit value.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.base.connection.CheckoutExistingOrgBottomSheetFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayViewModel;

import java.util.ArrayList;

public final class PaymentGatewayLambda implements TwoArgFunction {
   public final int id;
   public final CheckoutExistingOrgBottomSheetFragment fragment;

   public PaymentGatewayLambda(CheckoutExistingOrgBottomSheetFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      int id = this.id;
      ZCThemeUtil themeUtil = ZCThemeUtil.INSTANCE;
      EmptyMarker empty = ComposerConstants.EMPTY;
      UnitValue unit = UnitValue.INSTANCE;
      CheckoutExistingOrgBottomSheetFragment fragment = this.fragment;
      UiComposer composer = (UiComposer) composerArg;
      // The composer passes itself and an Integer flag word; both are cast before the switch.
      int flags = (Integer) flagsArg;
      switch (id) {
         case 0: {
            // shouldExecute gets bit 0 as the force flag and whether the low two bits differ from
            // 2. Flags 2 give force 0 and changed false, flags 3 give force 1 and changed true,
            // and flags 0 give force 0 and changed true.
            boolean changed = (flags & 3) != 2;
            int forceFlag = flags & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(forceFlag, changed)) {
               AppDetails appDetails = fragment.appDetails;
               // ComposableLambdas.create receives a constant, the id-2 instance and the composer;
               // the result is the content that applyTheme renders with appDetails.
               themeUtil.applyTheme(appDetails, ComposableLambdas.create(-1722173157, new PaymentGatewayLambda(fragment, 2), composerImpl), composerImpl, 432);
            } else {
               // When execution is not needed, the composer skips to the end of this group instead
               // of running the body.
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         case 1: {
            boolean changed = (flags & 3) != 2;
            int forceFlag = flags & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(forceFlag, changed)) {
               AppDetails appDetails = fragment.appDetails;
               // Same as case 0, but the wrapped instance has id 3, which leads to the default
               // body.
               themeUtil.applyTheme(appDetails, ComposableLambdas.create(1791514180, new PaymentGatewayLambda(fragment, 3), composerImpl), composerImpl, 432);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         case 2: {
            boolean changed = (flags & 3) != 2;
            int forceFlag = flags & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(forceFlag, changed)) {
               PaymentGatewayViewModel viewModel = fragment.paymentGatewayViewModel;
               if (viewModel == null) {
                  // The view model must be set before this content composes; a null one is
                  // reported by name through throwUninitializedProperty.
                  MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                  throw null;
               }
               ArrayList existingOrgs = fragment.existingOrgs;
               boolean fragmentChanged = composerImpl.changed(fragment);
               // The callback is kept in a remembered slot and rebuilt only when the fragment
               // changed or the slot still holds the EMPTY marker, so the same instance is passed
               // on otherwise.
               Object callback = composerImpl.rememberedValue();
               if (fragmentChanged || callback == empty) {
                  callback = new FragmentCallbackLambda(fragment, 1);
                  composerImpl.updateRememberedValue(callback);
               }
               PaymentGatewayComposeUIKt.existingOrgsContent(viewModel, existingOrgs, (OneArgFunction) callback, composerImpl, 8);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            boolean changed = (flags & 3) != 2;
            int forceFlag = flags & 1;
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            if (composerImpl.shouldExecute(forceFlag, changed)) {
               PaymentGatewayViewModel viewModel = fragment.paymentGatewayViewModel;
               if (viewModel == null) {
                  MediaUtils2.throwUninitializedProperty("paymentGatewayViewModel");
                  throw null;
               }
               // rememberedValue is read twice in a row. The action and then the callback each
               // come from their own remembered slot, and each is rebuilt when the fragment
               // changed or its slot holds EMPTY.
               boolean fragmentChanged = composerImpl.changed(fragment);
               Object action = composerImpl.rememberedValue();
               if (fragmentChanged || action == empty) {
                  action = new FragmentActionLambda(fragment, 8);
                  composerImpl.updateRememberedValue(action);
               }
               NoArgFunction noArgAction = (NoArgFunction) action;
               boolean fragmentChangedAgain = composerImpl.changed(fragment);
               Object callback = composerImpl.rememberedValue();
               if (fragmentChangedAgain || callback == empty) {
                  callback = new FragmentCallbackLambda(fragment, 0);
                  composerImpl.updateRememberedValue(callback);
               }
               // The flags value 8 comes first here and the view model last, unlike the
               // existing-orgs call, which takes the view model first.
               PaymentGatewayComposeUIKt.paymentGatewayContent(8, composerImpl, (OneArgFunction) callback, noArgAction, viewModel);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return unit;
         }
      }
   }
}
