/*
 * Builds the AsyncProperties for a splash request, choosing the case by the request type's
 * ordinal. Each case binds the splash screen's view model and sets the loader type and message
 * layout. The first two cases also attach a retry that hands the same properties object back to
 * the caller's callback. The third case hides the loader and uses its own network-error layout.
 */
package com.zoho.creator.app;

import com.zoho.creator.ui.base.AsyncProperties;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.ScreenPresenter;
import unnamed.SplashRequestType;

/**
 * Factory responsible for creating the AsyncProperties instances for the different splash requests.
 */
public final class SplashPropertiesFactory {

    public final SplashScreen splashScreen;

    public SplashPropertiesFactory(SplashScreen splashScreen, SplashScreen screen) {
        this.splashScreen = splashScreen;
    }

    public final AsyncProperties createProperties(SplashRequestType requestType, Function1<AsyncProperties, Unit> callback) {
        int defaultValue = SplashScreen.defaultValue;
        ScreenPresenter presenter = splashScreen.getSplashViewModel();
        // The switch uses the enum's ordinal, so reordering the constants of SplashRequestType
        // changes which settings each request receives.
        switch (requestType.ordinal()){
            case 0: {
                AsyncProperties properties =
                        new AsyncProperties(presenter);
                properties.loaderViewId =
                        R.id.relativelayout_splashprogress;
                properties.messageLayoutId =
                        R.id.relativeLayoutneterrorsplash;
                // Case 0 also keeps its message layout and sets action id 701.
                properties.loaderType = 998;
                properties.actionId = 701;
                properties.retainMessageLayout = true;
                properties.retryFun = retryWith(callback, properties);
                return properties;
            }
            case 1: {

                AsyncProperties properties =
                        new AsyncProperties(presenter);
                // Case 1 turns alerts off and does not keep the message layout.
                properties.showAlert = false;
                properties.loaderViewId =
                        R.id.relativelayout_splashprogress;
                properties.messageLayoutId =
                        R.id.relativeLayoutneterrorsplash;
                properties.loaderType = 998;
                properties.retryFun = retryWith(callback, properties);
                return properties;
            }
            case 2: {

                AsyncProperties properties =
                        new AsyncProperties(presenter);
                properties.retainMessageLayout = true;
                properties.loaderType = 998;
                properties.showAlert = false;
                properties.messageLayoutId =
                        R.id.deeplinking_networkerror_layout;
                // Case 2 has no retry, even when a callback is passed.
                properties.showLoader = false;
                return properties;
            }
            default:
                // An ordinal outside 0 to 2 is reported as an unmatched branch.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The retry of the splash's network-error layout: the request's callback runs again with the same
     * properties (none when the request has no callback).
     */
    private static Function0<Unit> retryWith(Function1<AsyncProperties, Unit> callback,
            AsyncProperties properties) {
        // A null callback leaves retryFun null, so the request has no retry action.
        if (callback == null) {
            return null;
        }
        return () -> callback.invoke(properties);
    }
}
