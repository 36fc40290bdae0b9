package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Called whenever UI initialisation cannot be completed. Updates the SDK status to FAILED and
 * throws an exception.
 */
public final class InitFailureAction extends Lambda implements Function0 {
    public final ZPlatformSDK sdk;

    @Override
    public final Object invoke() {
        try {
            // Status is set before throwing, so callers see FAILED even though the exception
            // propagates.
            sdk.initializeStatus = InitializeStatus.FAILED;
            throw new Exception("UI Initialization Failed");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public InitFailureAction(ZPlatformSDK sdk) {
        super(0);
        this.sdk = sdk;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the checked exception escapes invoke without being
        // declared.
        throw (T) thrown;
    }
}
