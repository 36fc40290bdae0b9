/*
 * Wraps a one-shot flag around one of two targets chosen by constructor: a ResultProducer in mode
 * 0 or a CompletionProcessor in mode 1. Only the release() call that wins the flag acts. In mode 0
 * it passes null to the producer; in mode 1 it decrements the processor's pending count under its
 * lock and launches a job once the count reaches zero while the processor is not closed.
 */
package unnamed;

public final class CompletionToken {
    public final int mode;
    public final Object target;
    public final AtomicFlag latch;

    public CompletionToken(ResultProducer producer) {
        this.mode = 0;
        // getClass() on a null producer throws NullPointerException, so a null target is rejected
        // here.
        producer.getClass();
        this.target = producer;
        this.latch = new AtomicFlag(false);
    }

    public boolean isReady() {
        switch (mode) {
            case 0:
                return latch.isValue();
            default:
                return latch.isValue();
        }
    }

    public boolean release() {
        int mode = this.mode;
        boolean claimed = false;
        switch (mode) {
            case 0:
                claimed = this.latch.tryAcquire();
                if (claimed)
                    ((ResultProducer) target).consume(null);
                return claimed;
            default:
                claimed = latch.tryAcquire();
                if (claimed) {
                    CompletionProcessor completionProcessor;
                    completionProcessor = (CompletionProcessor) target;
                    Object lock = completionProcessor.lock;
                    synchronized(lock) {
                        completionProcessor.pendingCount--;
                        // For example, with pendingCount 2 and two tokens, only the second
                        // successful release launches the job; a closed processor never launches
                        // one.
                        if (completionProcessor.pendingCount == 0 && !completionProcessor.closed) {
                            CoroutineScope2 scope = (CoroutineScope2) completionProcessor.scope;
                            completionProcessor.job = CoroutineLauncher.launch(scope, null, null, new SuspendBlockRunner(completionProcessor, null, 26), 3);
                        }
                    }
                }
                return claimed;
        }
    }

    public CompletionToken(CompletionProcessor completionProcessor) {
        this.mode = 1;
        this.target = completionProcessor;
        this.latch = new AtomicFlag(false);
    }
}
