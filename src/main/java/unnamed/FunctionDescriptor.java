/*
 * Read-only view of a function descriptor: its dispatch receiver, parameters, return type, suspend
 * flag and the descriptors it overrides.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface FunctionDescriptor extends DescriptorMarker {

    BuiltInsModule getDispatchReceiverParameter();

    List getParameters();

    DescriptorNode getReturnType();

    boolean isSuspend();

    Collection getOverriddenDescriptors();
}
