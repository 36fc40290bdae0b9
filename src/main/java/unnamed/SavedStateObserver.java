/*
 * Lifecycle hook for one result key, which wires a callback and a contract into a shared registry.
 * On start it stores the pair in the registry's callbacks map and delivers any result already
 * waiting for the key. On stop it drops the callback, and on destroy it unregisters the key.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateObserver implements RequestHandler {
    public final String key;
    public final ResultContract converter;
    public final ResultRegistry registry;
    public final ResultCallback3 restorer;

    public SavedStateObserver(ResultRegistry resultRegistry, String str, ResultCallback3 resultCallback3, ResultContract resultContract) {
        this.registry = resultRegistry;
        this.key = str;
        this.restorer = resultCallback3;
        this.converter = resultContract;
    }

    @Override
    public final void handleRequest(LifecycleOwner lifecycleOwner, ResponseSink responseSink) {
        ResultRegistry resultRegistry = this.registry;
        Map map = resultRegistry.callbacks;
        ResponseSink responseSink2 = ResponseSink.ON_START;
        String str = this.key;
        if (responseSink2 == responseSink) {
            Bundle bundle = resultRegistry.pendingResults;
            LinkedHashMap linkedHashMap = resultRegistry.parsedPendingResults;
            ResultCallback3 resultCallback3 = this.restorer;
            ResultContract resultContract = this.converter;
            // The callback is registered first, and only then are pending values for the key
            // consumed.
            map.put(str, new CallbackAndContract(resultContract, resultCallback3));
            // A value that was already parsed is removed before delivery, so it reaches the
            // callback only once.
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                linkedHashMap.remove(str);
                resultCallback3.onResult(obj);
            }
            // A raw ActivityResult saved in the bundle is removed and converted through the
            // contract with its result code before delivery. Both pending forms can be delivered
            // during a single start.
            ActivityResult activityResult = (ActivityResult) StyleResolver.getParcelable(bundle, str, ActivityResult.class);
            if (activityResult != null) {
                bundle.remove(str);
                int i = activityResult.resultCode;
                resultCallback3.onResult(resultContract.parseResult(activityResult.data, i));
                return;
            }
            return;
        }
        // Stop removes only the callback; the key stays registered until destroy.
        if (ResponseSink.ON_STOP == responseSink) {
            map.remove(str);
        } else if (ResponseSink.ON_DESTROY == responseSink) {
            resultRegistry.unregister(str);
        }
    }
}
