/*
 * Continuation frame for AppListViewModel2.collectMediaFiles: it keeps label, result and a
 * collected list between resumptions.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiCollectStateMachine extends ContinuationImpl2 {

  public MultiCollectStateMachine(AppListViewModel2 appListViewModel2, ContinuationImpl2 continuationImpl2) {
    super(continuationImpl2);
    this.owner = appListViewModel2;
  }

  public int label;
  public final AppListViewModel2 owner;
  public Object result;
  public ArrayList collected;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // ORs in the sign bit and leaves the low bits as they are, so label 1 becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    // Re-enters collectMediaFiles with this frame as its continuation.
    return AppListViewModel2.collectMediaFiles(this.owner, null, this);
  }
}
