/*
 * Six shared zero-argument callbacks whose invoke does nothing and returns Unit; step only sets
 * the instances apart and is never read by invoke.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


// Shared parameterless lambdas that do nothing.
public final class NoOpLambda extends Lambda implements Function0 {

    public static final NoOpLambda ZERO = new NoOpLambda(0, 0);
    public static final NoOpLambda ONE = new NoOpLambda(0, 1);
    public static final NoOpLambda TWO = new NoOpLambda(0, 2);
    public static final NoOpLambda THREE = new NoOpLambda(0, 3);
    public static final NoOpLambda FOUR = new NoOpLambda(0, 4);
    public static final NoOpLambda FIVE = new NoOpLambda(0, 5);

    public final int step;

    /**
     * arity goes to Lambda; every shared instance passes 0, matching Function0.
     */
    public NoOpLambda(int arity, int step) {
        super(arity);
        this.step = step;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
