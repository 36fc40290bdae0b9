/*
 * Resumes the worker's continueWith: it stores the resumed result, sets the top bit of label, then
 * calls continueWith again with itself.
 */
package unnamed;

public final class WorkerContinuation extends ContinuationImpl2 { public Object result; public int label; public final SuspendWorker worker;
  public WorkerContinuation(SuspendWorker worker, ContinuationImpl2 inner) { super(inner); this.worker = worker; }
  @Override
  public final Object invokeSuspend(Object result) { this.result = result; this.label |= 0x80000000; return this.worker.continueWith(this); }
}
