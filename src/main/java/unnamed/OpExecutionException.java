/*
 * Runtime exception wrapping the failure of one op, keeping two stacks, the op context and the
 * failing op's index. getMessage builds its text on each call: it collects the lines of an error
 * sequence over this exception, keeps at most the first 50, joins them with newlines and places
 * them under a header naming the op index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OpExecutionException extends RuntimeException {
    public final ObjectArrayList firstStack;
    public final ObjectArrayList secondStack;
    public final OpContext context;
    public final int opIndex;

    public OpExecutionException(ObjectArrayList objectArrayList, ObjectArrayList objectArrayList2, OpContext opContext, int i2, Exception cause) {
        super(cause);
        this.firstStack = objectArrayList;
        this.secondStack = objectArrayList2;
        this.context = opContext;
        this.opIndex = i2;
    }

    @Override
    public final String getMessage() {
        List opsStr;
        // Materializes the sequence, using the empty list for no element and a singleton for one,
        // so only two or more lines allocate an ArrayList.
        SequenceIterator it = OperationHolderSequence.buildIterator(new OpErrorSequence(this, null));
        if (!it.hasNext()) {
            opsStr = EmptyList.INSTANCE;
        } else {
            Object next = it.next();
            if (!it.hasNext()) {
                opsStr = ListUtils4.singletonList(next);
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(next);
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                opsStr = arrayList;
            }
        }
        // take(50) caps the listing, so a 200-line sequence shows only its first 50 lines; an
        // empty sequence still yields the header.
        String str = ListUtils3.joinToString(ListUtils3.take(50, opsStr), "\n", null, null, null, 62);
        return BaseLayoutHelper.trimIndent("\n            |Failed to execute op number " + this.opIndex + ":\n            |" + str + "\n            ");
    }
}
