/*
 * Base for flows that carry a caller context, a buffer capacity and an overflow policy, and that
 * can be rebuilt with merged settings or run into a channel. buffer merges requested settings into
 * the current ones and asks the subclass's createWith for a new instance only when something
 * changed. produceIn starts a ProducerJob that drives this flow into a newly created channel.
 * collect runs a coroutine body in a scope and maps any finished outcome to UnitValue; subclasses
 * supply collectTo and createWith.
 */
package unnamed;

import java.util.ArrayList;

/**
 * All three settings are final, so any change goes through createWith and yields a new instance
 * instead of altering this one.
 */
public abstract class AbstractChannelFlow implements BufferedFlow {
    public final CallerContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public AbstractChannelFlow(CallerContext aContext, int aCapacity, BufferOverflow aOnBufferOverflow) {
        context = aContext;
        capacity = aCapacity;
        onBufferOverflow = aOnBufferOverflow;
    }

    /**
     * Extra text that toString puts first; null here means nothing extra is printed.
     */
    public String additionalInfo() {
        return null;
    }

    public abstract Object collectTo(ProducerJob producer, Continuation continuation);

    @Override
    public Object collect(DataFlowCollector collector, Continuation continuation) {
        // A suspended scope result is passed straight back; any other outcome is replaced by
        // UnitValue, so callers never see the body's own return value.
        Object result = SharedUtils.runInScope(new CoroutineBody4(collector, this, null, 0), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    public abstract AbstractChannelFlow createWith(CallerContext newContext, int newCapacity, BufferOverflow overflow);

    public DataFlow createChannelOrNull() {
        return null;
    }

    @Override
    public final DataFlow buffer(CallerContext newContext, int i2, BufferOverflow overflow) {
        DataFlow channel;

        // The equality check below compares this combined context, not newContext alone.
        CallerContext bx = newContext.andThen(context);
        BufferOverflow currentOverflow = onBufferOverflow;
        int i = capacity;

        // Only a SUSPEND request merges capacities; any other policy replaces capacity and policy
        // outright with the given arguments.
        if (overflow == BufferOverflow.SUSPEND) {
            // -3 on either side yields the other side, then -2 on either side yields the other,
            // otherwise the two are added and a negative (overflowed) sum is clamped to
            // Integer.MAX_VALUE. Example: capacity 64 with request 16 gives 80; capacity -3 with
            // request 16 gives 16.
            int i3 = -3;
            if (i == i3) {
                i3 = i2;
            } else if (i2 == i3) {
                i3 = i;
            } else {
                i3 = -2;
                if (i == i3) {
                    i3 = i2;
                } else if (i2 == i3) {
                    i3 = i;
                } else {
                    i3 = i + i2;
                    if (i3 < 0) {
                        i3 = Integer.MAX_VALUE;
                    }
                }
            }

            i2 = i3;
            // Under SUSPEND the existing policy is kept rather than the requested one.
            overflow = currentOverflow;
        }

        // When context, capacity and policy all come out unchanged, this same instance is returned
        // and no copy is made.
        if (!ObjectUtils.areEqual(bx, context) || i2 != i || overflow != currentOverflow) {
            channel = createWith(bx, i2, overflow);
            return channel;
        }

        channel = this;

        return channel;
    }

    public InboundChannel produceIn(CoroutineScope3 scope) {
        // Capacity -3 becomes -2 before the channel is created; every other value, including -2,
        // passes through.
        int i = capacity == -3 ? -2 : capacity;
        StartMode2 start = StartMode2.ATOMIC;
        PackedUnit block = new PackedUnit(this, null, 4);
        MessageChannel channel = ChannelFactory.create(i, onBufferOverflow, null, 4);
        CallerContext producerContext = ContextUtils.newContext(scope, context);
        ProducerJob producer = new ProducerJob(producerContext, channel);
        // The producer itself is returned, so the caller reads from the job that runs this flow.
        producer.start(start, producer, block);
        return producer;
    }

    @Override
    public String toString() {
        // Each part is added only when it differs from the value omitted here, so a flow with an
        // empty context, capacity -3 and SUSPEND prints as ClassName[].
        ArrayList arrayList = new ArrayList(4);
        String additionalInfo = additionalInfo();
        if (additionalInfo != null) {
            arrayList.add(additionalInfo);
        }
        if (context != EmptyContext.INSTANCE) {
            arrayList.add("context=" + context);
        }
        if (capacity != -3) {
            arrayList.add("capacity=" + capacity);
        }
        if (onBufferOverflow != BufferOverflow.SUSPEND) {
            arrayList.add("onBufferOverflow=" + onBufferOverflow);
        }
        return StringBuilderUtils.appendAndBuild(new StringBuilder().append(getClass().getSimpleName()).append('['),
                ListUtils3.joinToString(arrayList, ", ", null, null, null, 62), ']');
    }
}
