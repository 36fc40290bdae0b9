/*
 * Type node contract with visitor dispatch, nullable and non-null variants, and a name.
 */
package unnamed;

public interface PairArg extends SerialDescriptorBase {
   Object accept(Visitor visitor, Object data);

   PairArg asNonNull();

   PairArg asNullable();

   Surface2 getName();
}
