/*
 * Serves two unrelated roles over the same four untyped fields, so each method casts them to
 * different types. As an AR availability callback, a supported result stores the field's record
 * value as a shared object, builds form viewer input and a markerless viewer config, then launches
 * the AR viewer from the form fragment. Any other result goes to ARUtil.handleAvailability with
 * the stored view. As a supplier, get() resolves a context, a file and options from the fields and
 * wraps them with a scoped provider into a FileBackedComponent. Which method may be called depends
 * on what the constructor received.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback;
import com.zoho.creator.ui.base.ar.model.ARAvailablity;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;

import java.io.File;
import java.util.Objects;

public final class ArAvailabilityHandler implements ARAvailablityCallback, InstanceSupplier {

    /**
     * Typed only as Object: onAvailabilityResult treats these as form field view, field value
     * holder, view and AR model, while get() treats them as action host, two suppliers and an
     * adapter.
     */
    public final Object formField;
    public final Object arHolder;
    public final Object view;
    public final Object viewerData;

    public ArAvailabilityHandler(Object obj, Object obj2, Object obj3, Object obj4) {
        this.formField = obj;
        this.arHolder = obj2;
        this.view = obj3;
        this.viewerData = obj4;
    }

    @Override
    public final void onAvailabilityResult(ARAvailablity aRAvailablity, boolean z) {
        FieldValue2 fieldValue2 = (FieldValue2) this.arHolder;
        FormFieldView formFieldView = (FormFieldView) this.formField;
        if (aRAvailablity == ARAvailablity.SUPPORTED) {
            // The record value is published under the shared key before the viewer starts, even if
            // the form-meta lookup below then throws.
            ZCBaseUtil.putSharedObject(formFieldView.getRecValue(), "AR_FIELD_RECORD_VALUE_OBJ");
            ArModel arModel = (ArModel) this.viewerData;
            // Objects.requireNonNull throws NullPointerException when the fragment has no form
            // meta, which stops the launch.
            FormMetaData eventsData = Objects.requireNonNull(formFieldView.getFragment().getFormMeta());
            FormARViewerInputData formARViewerInputData = new FormARViewerInputData(eventsData);
            formARViewerInputData.arModel = arModel;
            formARViewerInputData.formField = fieldValue2.field;
            LazyValue lazyValue = ARUtil.lazyDelegate;
            HostActivity mActivity = formFieldView.getMActivity();
            FormFragment fragment = formFieldView.getFragment();
            ARViewerType aRViewerType = ARViewerType.MARKERLESS;
            FormField formField = fieldValue2.field;
            ARViewerConfig aRViewerConfig = new ARViewerConfig(aRViewerType);
            aRViewerConfig.uiConfig = formField.arViewerUiConfig;
            aRViewerConfig.openedFromForm = true;
            // The viewer is launched with request code 56 and ArViewerHelper.FORM, always in
            // markerless mode and flagged as opened from a form.
            ARUtil.launchViewer(mActivity, fragment, 56, formARViewerInputData, aRViewerConfig, ArViewerHelper.FORM);
        } else {
            LazyValue lazyValue = ARUtil.lazyDelegate;
            HostActivity mActivity = formFieldView.getMActivity();
            // The flag z is passed through unchanged.
            ARUtil.handleAvailability(mActivity, (View) this.view, aRAvailablity, z);
        }
    }

    @Override
    public final Object get() {
        Context context = ((ContextHolder) ((ActionHost) this.formField).instance).context;
        // arHolder and view must both be suppliers here; their results are cast to File and
        // ComponentOptions, so a supplier of another type fails with ClassCastException.
        File file = (File) ((InstanceSupplier) this.arHolder).get();
        ComponentOptions options = (ComponentOptions) ((InstanceSupplier) this.view).get();

        ScopedProvider scoped = ScopedProvider.of((DelegatingAdapter2) this.viewerData);

        return new FileBackedComponent(context, file, options, scoped);
    }
}
