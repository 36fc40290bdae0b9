/*
 * Wraps a one-argument callback and a fixed RecordItem as a no-argument function. invoke passes
 * the stored argument to the consumer and returns Unit.
 */
package unnamed;

public final class ConsumerInvoker implements Function0 {
    public final int kind;
    public final Function1 consumer;
    public final RecordItem argument;

    public ConsumerInvoker(Function1 consumer, RecordItem argument, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.argument = argument;
    }

    @Override 
    public final Object invoke() {
        // Both branches make the same call, so any kind value, 0 or otherwise, gives the same
        // result.
        switch (this.kind) {
            case 0: {
                RecordItem argument = this.argument;
                this.consumer.invoke(argument);
                return Unit.INSTANCE;
            }
            default: {
                RecordItem argument2 = this.argument;
                this.consumer.invoke(argument2);
                return Unit.INSTANCE;
            }
        }
    }
}
