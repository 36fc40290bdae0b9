/*
 * A Runnable that passes the stored intent to target.onValue and then stores the callback in one
 * slot of the holder. The constructor chooses the slot: the four-argument form sets kind 1, which
 * writes primaryCallback, and the five-argument form sets kind 0, which writes secondaryCallback
 * and ignores its flags argument.
 */
package unnamed;

import android.content.Intent;

public final class IntentDispatchRunnable2 implements Runnable {
    public final int kind;
    public final ResultRequestLauncher target;
    public final Intent intent;
    public final CallbackHolder holder;
    public final UnaryFunction callback;

    public IntentDispatchRunnable2(ResultRequestLauncher callback, Intent intent, CallbackHolder callbackHolder, UnaryFunction unaryFunction) {
        kind = 1;
        this.target = callback;
        this.intent = intent;
        this.holder = callbackHolder;
        this.callback = unaryFunction;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        UnaryFunction unaryFunction = this.callback;
        CallbackHolder callbackHolder = this.holder;
        Intent intent = this.intent;
        ResultRequestLauncher target = this.target;
        switch (kind) {
            case 0:
                // The callback is stored only after onValue returns, so if onValue throws, the
                // holder keeps its earlier callback.
                target.onValue(intent);
                callbackHolder.secondaryCallback = unaryFunction;
                return;
            default:
                target.onValue(intent);
                callbackHolder.primaryCallback = unaryFunction;
                return;
        }
    }

    public IntentDispatchRunnable2(ResultRequestLauncher callback, Intent intent, CallbackHolder callbackHolder, UnaryFunction unaryFunction, int flags) {
        kind = 0;
        this.target = callback;
        this.intent = intent;
        this.holder = callbackHolder;
        this.callback = unaryFunction;
    }
}
