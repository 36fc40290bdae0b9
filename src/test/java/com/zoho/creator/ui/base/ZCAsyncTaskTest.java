/*
 * Runs ZCAsyncTask's two steps by hand on the test thread with an invoker whose background work
 * always throws. It checks that doInBackground returns the failure as a ZCException and that
 * onPostExecute then skips the invoker's success path. A ZCException comes back as the same
 * instance, while a CloneNotSupportedException comes back as a ZCException.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zoho.creator.framework.exception.ZCException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A task whose invoker's work fails hands the failure to its error path as a ZCException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZCAsyncTaskTest {

    /**
     * Its succeeded flag turns true only if onPostExecute reaches the invoker.
     */
    static class FailingInvoker implements ZCTaskInvoker {
        final Exception failure;
        boolean succeeded = false;

        FailingInvoker(Exception failure) {
            this.failure = failure;
        }

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * Throws the given failure as whichever checked type it is; any other exception type would
         * fail the cast.
         */
        @Override public void doInBackground() throws ZCException, CloneNotSupportedException {
            if (failure instanceof ZCException) throw (ZCException) failure;
            throw (CloneNotSupportedException) failure;
        }
        @Override public void onPostExecute() { succeeded = true; }
        @Override public int getProgressBarId() { return 0; }
        @Override public int getReloadPageId() { return 0; }
        @Override public boolean getShowCrouton() { return false; }
    }

    @Test
    public void aZCExceptionFromTheWorkIsReturnedToTheErrorPath() {
        ZCException failure = new ZCException("offline", 1);
        FailingInvoker invoker = new FailingInvoker(failure);
        ZCAsyncTask<Object> task = new ZCAsyncTask<>(invoker);
        // doInBackground is called directly rather than executed, so the failure comes back as the
        // return value on this thread.
        Object result = task.doInBackground();
        assertSame(failure, result);
        // The failure result must route to the error path, leaving succeeded false.
        task.onPostExecute(result);
        assertFalse(invoker.succeeded);
    }

    @Test
    public void aCloneFailureFromTheWorkReachesTheErrorPathAsAZCException() {
        FailingInvoker invoker = new FailingInvoker(new CloneNotSupportedException("copy"));
        ZCAsyncTask<Object> task = new ZCAsyncTask<>(invoker);
        Object result = task.doInBackground();
        assertTrue(result instanceof ZCException);
        task.onPostExecute(result);
        assertFalse(invoker.succeeded);
    }
}
