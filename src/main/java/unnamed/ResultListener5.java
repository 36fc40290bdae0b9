/*
 * Callback interface extending ZeroHubCallbacks with a single onResult method that takes a
 * FormatStructureWrapper.
 */
package unnamed;

public interface ResultListener5 extends ZeroHubCallbacks {
    void onResult(FormatStructureWrapper formatStructure);
}
