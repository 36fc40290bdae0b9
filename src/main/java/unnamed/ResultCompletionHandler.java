/*
 * One-argument callback whose behaviour depends on kind. Kind 0 configures a LengthState from four
 * captured length types, covering indents, text size, scale, weight and mode. Any other kind
 * reacts to a request's completion. An error with code 3 relaunches dispatch in the controller's
 * scope. Otherwise the captured completion is cancelled, failed or completed with the deferred
 * result.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ResultCompletionHandler implements UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ResultCompletionHandler(final Object o, final Object o2, final Object o3, final Object o4, final int n) {
        this.kind = n;
        this.first = o;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final BaseNode fallback = DimensionDefaults.FALLBACK;
                final LengthType lengthType = (LengthType)this.first;
                final LengthType lengthType2 = (LengthType)this.second;
                final LengthType lengthType3 = (LengthType)this.third;
                final LengthType lengthType4 = (LengthType)this.fourth;
                final LengthState lengthState = (LengthState)o;
                lengthState.getClass();
                // A percent becomes a fraction, so 50 gives 0.5; any other type uses the shared
                // fallback node.
                lengthState.startIndent = (lengthType instanceof PercentUnit) ? new PercentValue(((PercentUnit)lengthType).percent / 100.0f) : fallback;
                lengthState.endIndent = (lengthType2 instanceof PercentUnit) ? new PercentValue(((PercentUnit)lengthType2).percent / 100.0f) : fallback;
                // Default, unspecified, inherit, em and percent values set the text size bits and
                // the scale to 0. Auto uses the branch below. Any other type hits noMatch and
                // returns null, leaving the indents already set.
                if (!CheckUtils.areEqual(lengthType3, DefaultInstance.instance) && !CheckUtils.areEqual(lengthType3, UnspecifiedUnit.INSTANCE) && !CheckUtils.areEqual(lengthType3, InheritUnit.INSTANCE) && !(lengthType3 instanceof EmUnit) && !(lengthType3 instanceof PercentUnit)) {
                    if (!CheckUtils.areEqual(lengthType3, AutoUnit.INSTANCE)) {
                        BranchErrors.noMatch();
                        return null;
                    }
                    // The low 32 bits hold the bits of 0.0f, which are 0, and bit 32 is set,
                    // giving 0x100000000.
                    lengthState.textSizeBits = Float.floatToIntBits(0.0f) & 0xffffffffL | 0x100000000L;
                    lengthState.setScale(1.0f);
                    lengthState.weight = 0.0f;
                }
                else {
                    lengthState.textSizeBits = 0L;
                    lengthState.setScale(0.0f);
                    lengthState.weight = 0.0f;
                }
                // Mode changes only when the fourth type is auto; otherwise the previous mode is
                // kept.
                if (CheckUtils.areEqual(lengthType4, AutoUnit.INSTANCE)) {
                    lengthState.mode = 4;
                }
                return UnitResult.INSTANCE;
            }
            default: {
                final RequestController requestController = (RequestController)this.first;
                final DeferredResult deferred = (DeferredResult)this.second;
                final RequestParams requestParams = (RequestParams)this.third;
                final RequestContext requestContext = (RequestContext)this.fourth;
                final Throwable t = (Throwable)o;
                // Error code 3 does not complete the request. A new dispatch block is launched in
                // the controller's scope instead.
                if (t instanceof CodedException && ((CodedException)t).errorCode == 3) {
                    CoroutineLauncher.launch(requestController.scopeHost.scope, null, null, new DispatchBlock(requestController, requestContext, requestParams, null, 10), 3);
                }
                else {
                    final CompletableResult completion = requestParams.completion;
                    deferred.getClass();
                    // A null throwable means success, so the result is read from the deferred
                    // value.
                    if (t != null) {
                        // A cancellation is passed on as a cancel, not as a failure.
                        if (t instanceof CancellationException) {
                            completion.cancel((CancellationException)t);
                        }
                        else {
                            completion.completeExceptionally(t);
                        }
                    }
                    else {
                        completion.complete(deferred.result());
                    }
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
