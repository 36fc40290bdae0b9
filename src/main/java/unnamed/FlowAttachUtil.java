/*
 * Chains a ScopedTransaction, built from the given function and flag, onto a Modifier2 and returns
 * the chained result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

abstract public class FlowAttachUtil {

    public static final AtomicInteger counter=new AtomicInteger(0);

    public final static Modifier2 attach(Modifier2 modifier, boolean flag, final UnaryFunction function){
       return modifier.chain(new ScopedTransaction(function,flag));
    }
}
