/*
 * Suspension frame for FieldJsonParser.handleResponse. Its public fields keep that method's flags,
 * indexes, nodes, JSON array and texts alive while it is suspended. When resumed, invokeSuspend
 * stores the incoming result and re-enters handleResponse with this frame.
 */
package unnamed;

import org.json.JSONArray;

public final class ResumeContinuation10 extends BaseContinuation {
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public Object result;
    public int continuationState;
    public FieldSource source;
    public FieldNode firstNode;
    public FieldNode secondNode;
    public FieldBundle bundle;
    public FieldNode thirdNode;
    public FieldLayout layout;
    public JSONArray fieldsJson;
    public String firstText;
    public FieldRecord record;
    public String secondText;
    public boolean fifthFlag;
    public final FieldJsonParser owner;

    public ResumeContinuation10(FieldJsonParser fieldJsonParser, BaseContinuation completion) {
        super(completion);
        this.owner = fieldJsonParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on the state before re-entry, while the other state bits are kept.
        // handleResponse receives null and false for its other arguments and this frame as its
        // last.
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.handleResponse(null, null, false, false, false, false, false, this);
    }
}
