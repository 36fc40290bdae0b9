/*
 * Coroutine body that starts a resource load at most once per empty state. It runs only when the
 * lazy loading flag is false and the device is online. It then puts a LOADING resource into the
 * state and launches a job on the scope that fills that state from the data source and loader.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.GenericResource;
import com.zoho.creator.ui.base.common.ResourceStatus;

public final class GenericResourceLoader extends ArityContinuation implements TwoArgFunction {
    public final Context context;
    public final CoroutineScope2 scope;
    public final Lazy loadingFlag;
    public final MutableState resourceState;
    public final RecordScreenController dataSource;
    public final XmlElementInfo loader;

    public GenericResourceLoader(Context context, CoroutineScope2 scope, Lazy loadingFlag, MutableState resourceState, RecordScreenController dataSource, XmlElementInfo loader, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.scope = scope;
        this.loadingFlag = loadingFlag;
        this.resourceState = resourceState;
        this.dataSource = dataSource;
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecordScreenController dataSource = this.dataSource;
        XmlElementInfo loader = this.loader;
        return new GenericResourceLoader(context, scope, loadingFlag, resourceState, dataSource, loader, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GenericResourceLoader copy = (GenericResourceLoader) create((CoroutineScope2) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure, before any state is read.
        FormUtils.throwIfFailed(obj);
        if (!(Boolean) loadingFlag.getValue() && ZCBaseUtil.isOnlineMode(context)) {
            MutableState state = this.resourceState;
            // Any stored resource, whether loading, loaded or failed, blocks a new load, because
            // only a null state proceeds.
            if ((GenericResource) state.getValue() == null) {
                ResourceStatus status = ResourceStatus.LOADING;
                // LOADING is set before the launch, so a second run in between sees a non-null
                // state and skips.
                state.setValue(new GenericResource<Object>(status, null, null));
                XmlElementInfo loader = this.loader;
                RecordScreenController dataSource = this.dataSource;
                SuspendLambdaBridge job = new SuspendLambdaBridge(dataSource, loader, state, null, 10);
                CoroutineLauncher.launch(scope, null, null, job, 3);
            }
        }
        return UnitValue.INSTANCE;
    }
}
