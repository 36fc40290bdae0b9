/*
 * Compose content for the form screen, with two modes that nest. Mode 0 reads the app details from
 * the form view model and applies the app theme around a new mode-1 instance. Mode 1 captures the
 * data loader from the composition and renders the form content with a list lambda bound to the
 * same screen and listener. Both modes skip to the group end when the composer reports there is
 * nothing to redo.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.form.FormFieldRenderer;
import com.zoho.creator.ui.form.FormFragment;

public final class FormContentLambda implements Function2 {
   public final FormListener formListener;
   public final FormFragment formScreen;
   public final FormFieldRenderer content;
   public final int mode;

   public FormContentLambda(FormFragment formScreen, FormFieldRenderer content, FormListener formListener, int mode) {
      this.mode = mode;
      this.formScreen = formScreen;
      this.content = content;
      this.formListener = formListener;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      int mode = this.mode;
      UnitValue unit = UnitValue.INSTANCE;
      boolean skipped = false;
      FormListener formListener = this.formListener;
      FormFieldRenderer content = this.content;
      FormFragment formScreen = this.formScreen;
      Composer composer = (Composer)composerArg;
      int flags = (Integer)flagsArg;
      ComposerImpl composerImpl;
      switch(mode) {
      case 0: {
         FormFragment fragmentInstance = FormFragment.INSTANCE;
         // Only low flag bits equal to 2 pass false here. Flags 0, 1 or 3 force execution, while 2
         // leaves the decision to shouldExecute.
         boolean changed = (flags & 3) != 2 ? true : skipped;
         int changedBit = flags & 1;
         composerImpl = (ComposerImpl)composer;
         if (composerImpl.shouldExecute(changedBit, changed)) {
            FormViewModel formViewModel = formScreen.formViewModel;
            // The view model must be assigned before this content composes; a null one is reported
            // as an uninitialised property named formVM.
            if (formViewModel == null) {
               MediaUtils2.throwUninitializedProperty("formVM");
               throw null;
            }

            ChannelConfig channelConfig = formViewModel.channelConfig;
            AppDetails appDetails = channelConfig.type;
            // The themed body is this class again in mode 1, bound to the same screen, content and
            // listener, so theming wraps the form rendering.
            ComposableLambda themedContent = ComposableLambdaFactory.create(-392206045, new FormContentLambda(formScreen, content, formListener, 1), composerImpl);
            ZCThemeUtil.INSTANCE.applyTheme(appDetails, themedContent, composerImpl, 432);
         } else {
            // Skipping keeps what the previous composition emitted for this group.
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         FormFragment fragmentInstance = FormFragment.INSTANCE;
         boolean changed = (flags & 3) != 2 ? true : skipped;
         int changedBit = flags & 1;
         composerImpl = (ComposerImpl)composer;
         if (composerImpl.shouldExecute(changedBit, changed)) {
            // Reassigned each time this branch runs, so the screen holds the loader current in
            // this composition.
            formScreen.dataLoader = (DataLoader)composerImpl.consume(DensityLocal.LOCAL);
            // Render options come from the content renderer, and the inner lambda is a mode-1
            // ListFactory bound to the same screen and listener.
            ApiRequestHelper.render(SharedConfig.defaultOptions.from(content), ComposableLambdaFactory.create(31169635, new ListFactory(1, formScreen, formListener), composerImpl), composerImpl, 48);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      }
   }
}
