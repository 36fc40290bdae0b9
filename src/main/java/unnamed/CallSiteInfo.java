/*
 * Read-only view of a call site, giving its callee, its argument list and whether the call uses
 * varargs.
 */
package unnamed;

import java.util.List;

public interface CallSiteInfo extends AnnotatedItem {
    Callee getCallee();

    List getArguments();

    boolean isVarargs();
}
