/*
 * Suspendable two-argument block that asks the form fragment's location provider for a single
 * current location and delivers the fix to the held LocationFixListener. When the fragment has no
 * provider, it reports a LocationResult2 through onError instead. create copies the captured
 * values into a new instance tied to the given continuation and scope, and invoke runs that copy
 * at once.
 */
package unnamed;

import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.LocationRequest;
import com.zoho.creator.ui.form.FormFragment;

public final class RequestLocationLambda extends ArityContinuation implements TwoArgFunction {
    public Object scope;
    public final LocationFixListener callback;
    public final boolean highAccuracy;
    public final FormLoadOptions locationHolder;
    public final FormLocationCallback onError;
    public final FormFragment formField;

    public RequestLocationLambda(FormFragment formField, LocationFixListener callback, boolean highAccuracy, FormLoadOptions locationHolder, FormLocationCallback onError, Continuation continuation) {
        super(2, continuation);
        this.formField = formField;
        this.callback = callback;
        this.highAccuracy = highAccuracy;
        this.locationHolder = locationHolder;
        this.onError = onError;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps each run's scope apart from this one.
        RequestLocationLambda requestLocationLambda = new RequestLocationLambda(this.formField, this.callback, this.highAccuracy, this.locationHolder, this.onError, continuation);
        requestLocationLambda.scope = obj;
        return requestLocationLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestLocationLambda requestLocationLambda = (RequestLocationLambda) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The body runs synchronously; its return value is discarded and Unit is returned.
        requestLocationLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // FormUtils.throwIfFailed checks the resume value before any request is built.
        FormUtils.throwIfFailed(obj);
        LocationProviderInterface locationProvider = this.formField.locationProvider;
        if (locationProvider != null) {
            LocationRequest locationRequest = new LocationRequest();
            // highAccuracy only sets allowMockLocation. requireHighAccuracy is always true,
            // priority is fixed at 2, and the timeout comes from locationHolder.
            locationRequest.allowMockLocation = this.highAccuracy;
            locationRequest.priority = 2;
            locationRequest.timeoutSeconds = this.locationHolder.timeout;
            locationRequest.requireHighAccuracy = true;
            locationProvider.requestCurrentLocation(locationRequest, this.callback);
        } else {
            // With no provider, no request is made and onError receives a result built from 108.
            LocationResult2 locationResult = new LocationResult2(108);
            this.onError.invoke(locationResult);
        }
        return UnitValue.INSTANCE;
    }
}
