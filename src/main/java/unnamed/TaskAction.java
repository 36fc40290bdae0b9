/*
 * Runs one of four actions from invoke, chosen by kind, using the stored amount, target and source
 * together with the invoke argument. The constructors set kind to 2, to 3, or to any value passed
 * to the four-argument one. Each branch casts target, source and argument to its own types, so a
 * kind paired with objects of other types fails with a ClassCastException. Every branch returns
 * vlg.a.
 */
package unnamed;

public final class TaskAction implements c27 {
    public final int kind;
    public final float amount;
    public final Object target;
    public final Object source;

    public TaskAction(v7c target, xxf source, float amount) {
        kind = 2;
        this.target = target;
        this.source = source;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        float amount = this.amount;
        Object receiver = this.target;
        Object context = this.source;
        vlg unit = vlg.a;

        float deliverageAmount;

        switch (kind) {
            case 0:
                w50 targetMap = (w50) receiver;
                ym1 targetSpec = (ym1) context;
                x49 drawContext = (x49) arg;
                drawContext.a();
                utb transformContext = drawContext.a.b;
                // The size from I() is saved before D().q() so the finally block can hand it to
                // zm0.y even when drawing throws.
                long paintSize = transformContext.I();
                transformContext.D().q();
                try {
                    x0b transform = (x0b) transformContext.a;
                    transform.G(amount, 0.0F);
                    transform.D(0L, 45.0F);
                    y95.t(drawContext, targetMap, 0L, 0.0F, targetSpec, 0, 46);
                } finally {
                    zm0.y(transformContext, paintSize);
                }
                return unit;
            case 1:
                m6d lastEmission = (m6d) receiver;
                b3e rateLimitSpec = (ba9) context;
                pc0 pendingCommand = (pc0) arg;
                // Clamp the current value to the requested amount on the side of its sign
                if (amount > 0.0F) {
                    deliverageAmount = ((Number) pendingCommand.e.getValue()).floatValue();
                    if (amount < deliverageAmount) deliverageAmount = amount;
                } else if (amount < 0.0F) {
                    deliverageAmount = ((Number) pendingCommand.e.getValue()).floatValue();
                    if (deliverageAmount < amount) deliverageAmount = amount;
                } else {
                    deliverageAmount = 0.0F;
                }
                // Example: amount 5, value 7 and lastEmission.a 2 give a clamped 5 and a
                // deliverage of 3.
                float deliverage = deliverageAmount - lastEmission.a;
                float realDeliverage = rateLimitSpec.a(deliverage);
                // a() on the command runs when rateLimitSpec.a changed the step or the clamp
                // changed the value.
                if (deliverage != realDeliverage || deliverageAmount != ((Number) pendingCommand.e.getValue()).floatValue()) {
                    pendingCommand.a();
                }

                // The unlimited step is added, so lastEmission.a ends equal to the clamped value,
                // 5 in the example.
                lastEmission.a += deliverage;
                return unit;
            case 2:
                u7c placementScope = (u7c) arg;
                v7c receiverPlaceable = (v7c) receiver;
                // The amount is truncated, 12.7 placing at 12, unless collection.s is set, when
                // its d() value, truncated, replaces it; the vertical offset is always 0.
                int toPixels = (int) amount;
                xxf collection = (xxf) context;
                ma0 layer = collection.s;
                if (layer != null) toPixels = (int) ((Number) layer.d()).floatValue();
                u7c.l(placementScope, receiverPlaceable, toPixels, 0);
                return unit;
            default:
                aog selfHandler = (aog) receiver;
                c27 elapsed = (c27) context;
                long now = (Long) arg;
                // Long.MIN_VALUE marks that no call has happened yet, so the first call measures
                // zero elapsed time.
                if (selfHandler.b == Long.MIN_VALUE) selfHandler.b = now;
                tc0 deltaVec = new tc0(selfHandler.e);
                tc0 rv = aog.f;
                long continueTime;

                // With amount zero the time comes from a.i rather than a division by zero;
                // otherwise the time since the previous call is divided by amount, so 16 over 2
                // gives 8.0 for k4a.S.
                if (amount == 0.0F) {
                    continueTime = selfHandler.a.i(new tc0(selfHandler.e), rv, selfHandler.c);
                } else {
                    float c = (now - selfHandler.b) / amount;
                    continueTime = k4a.S(c);
                }

                tc0 newVar = (tc0) selfHandler.a.A(continueTime, deltaVec, rv, selfHandler.c);
                selfHandler.c = (tc0) selfHandler.a.y(continueTime, deltaVec, rv, selfHandler.c);
                // b moves to now, so each call measures only the time since the one before.
                selfHandler.b = now;

                float primitive1Dfloat = newVar.a;
                // elapsed gets the previous e minus the new value, so 10 then 7 gives 3, and e
                // keeps the new value.
                float delta = selfHandler.e - primitive1Dfloat;
                selfHandler.e = primitive1Dfloat;
                elapsed.invoke(delta);
                return unit;
        }
    }

    public TaskAction(float amount, Object source1, Object source2, int source_handler) {
        // Any kind outside 0 to 2 runs the default branch.
        this.kind = source_handler;
        this.amount = amount;
        this.target = source1;
        this.source = source2;
    }

    public TaskAction(aog target, float amount, c27 source) {
        kind = 3;
        this.target = target;
        this.amount = amount;
        this.source = source;
    }
}
