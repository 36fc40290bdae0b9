/*
 * Captures a context, a ResolveInfo, a flag, a label and a version, and on invoke hands them to
 * the shared ComposableLambdaFactory.resolveInfoWriter. The ResourceHandle passed to invoke is
 * closed afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

public final class ResolveInfoInvoker implements UnaryFunction {
    public final Context context;
    public final String label;
    public final ResolveInfo resolveInfo;
    public final boolean value;
    public final long version;

    public ResolveInfoInvoker(Context context, ResolveInfo resolveInfo, boolean z, String str, long j) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.value = z;
        this.label = str;
        this.version = j;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        ResourceHandle resourceHandle = (ResourceHandle) obj;
        ResolveInfoWriter resolveInfoWriter = ComposableLambdaFactory.resolveInfoWriter;
        Boolean valueOf = Boolean.valueOf(this.value);
        // The flag is boxed to Boolean and the version wrapped in LongValue to match the writer's
        // parameter types.
        LongValue longValue = new LongValue(this.version);
        resolveInfoWriter.write(this.context, this.resolveInfo, valueOf, this.label, longValue);
        // Closed only after write returns, so the handle stays open while the writer runs.
        resourceHandle.close();
        return Unit.INSTANCE;
    }
}
