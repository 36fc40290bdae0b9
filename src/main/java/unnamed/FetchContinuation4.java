/*
 * Holds the suspended local state of FieldJsonParser.parseForm between suspension points: maps,
 * lists, an iterator, counters, flags and the resumed result. invokeSuspend stores the result,
 * sets the label's high bit, and calls parseForm again with null, zero and false arguments and
 * itself as the continuation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FetchContinuation4 extends ContinuationImpl2 {
    public HashMap map;
    public ArrayList pendingList;
    public ArrayList list;
    public String  pageId;
    public String title;
    public FormField FormFieldPage;
    public ResultHolder2 request;
    public Object result;
    public FormTemplate response;
    public int count;
    public int i;
    public boolean isLoaded, isDone;
    public Iterator iterator;
    public final FieldJsonParser owner;
    public int label;

    public FetchContinuation4(FieldJsonParser owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        this.result = arg1;
        this.label |= 0x80000000;
        return this.owner.parseForm(null, null, null,null,  false, false,
                null,0,this);
    }
}
