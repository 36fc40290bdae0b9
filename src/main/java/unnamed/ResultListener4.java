/*
 * A LifecycleListener that also receives an OperationResult through onResult.
 */
package unnamed;

public interface ResultListener4 extends LifecycleListener {
    void onResult(OperationResult result);

}
