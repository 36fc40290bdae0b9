/*
 * Uses one target object two ways: onComplete casts it to a CountDownLatch and counts down once,
 * ignoring the task, while create casts it to an ActionHost and builds a PackageInfoRecord from
 * its context and package name.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class InitTaskCallback implements TaskCompleteListener, InstanceFactory {
    public final Object target;

    public InitTaskCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public Object create() {
        Context context = ((ContextHolder) ((ActionHost) this.target).holder).context;
        return new PackageInfoRecord(context, context.getPackageName());
    }
}
