/*
 * Contract for matching a class key, collecting its rules into a list, and resolving them through
 * a filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface RuleCollector {
 boolean matches(ClassKey classKey);  
 void collectRules(ClassKey classKey, ArrayList contentContainerStack);  
   Collection resolve(ClassKey classKey, UnaryFunction filter); 
}
