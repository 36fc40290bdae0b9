/*
 * Holds the state behind an AR viewer screen and produces the HTTP request that opens the viewer.
 * The inputData and viewModelHelper fields must be assigned before getInputData or resolveViewer
 * is called: while they are null, both methods call MediaUtils2.throwUninitializedProperty with
 * the field's name. resolveViewer first asks the helper to find a request and asks it to create
 * one only when that lookup returns null. The constructor makes store directly and builds two
 * LazyValue objects from separate factories, and getLazyStore returns the lazy one cast to
 * ResultChannel.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ar.interfaces.ARClientHelper;
import com.zoho.creator.ui.base.ar.model.ARViewerInputData;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class ARViewerViewModel extends BaseViewModel {
   public final Application application;
   public ArModel callback;
   public final ResultChannel store;
   public final LazyValue lazyStore;
   public ARViewerInputData inputData;
   public ARClientHelper viewModelHelper;
   public final LazyValue lazyFirst;
   public boolean loaded;

   public ARViewerViewModel(Application application) {
      super(application);
      this.application = application;
      this.store = new ResultChannel();

      LazyFactory factory = new LazyFactory(1);
      lazyFirst = new LazyValue(factory);
      factory = new LazyFactory(2);
      lazyStore = new LazyValue(factory);
   }

   public final ARViewerInputData getInputData() {
      ARViewerInputData inputData = this.inputData;
      if (inputData != null) {
         return inputData;
      } else {
         MediaUtils2.throwUninitializedProperty("inputData");
         throw null;
      }
   }

   public final ResultChannel getLazyStore() {
      // The cast assumes the factory given to lazyStore yields a ResultChannel; any other value
      // fails here with ClassCastException.
      return (ResultChannel) this.lazyStore.getValue();
   }

   public final HttpRequest resolveViewer(ArModel callback) {
      ZCBaseUtilKt util = ZCBaseUtilKt.INSTANCE;
      ZCBaseUtilKt.isUiProjectHelperReady();
      ARClientHelper helper = this.viewModelHelper;
      if (helper == null) {
         MediaUtils2.throwUninitializedProperty("viewModelHelper");
         throw null;
      }

      HttpRequest request = helper.findViewerRequest(this.getInputData(), callback);
      // On a null lookup the field is read and null-checked again, and the same input and callback
      // are passed to createViewerRequest, so the caller always gets the helper's created request
      // in that case.
      if (request == null) {
         ARClientHelper fallbackHelper = this.viewModelHelper;
         if (fallbackHelper == null) {
            MediaUtils2.throwUninitializedProperty("viewModelHelper");
            throw null;
         }

         return fallbackHelper.createViewerRequest(this.getInputData(), callback);
      }

      return request;
   }
}
