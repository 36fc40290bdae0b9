/*
 * Holds one row of session intent data: an id, an intent class id, a session id, optional initial
 * data and a stack position. Only cachedDescription can change after construction. equals and
 * hashCode use the other five fields, so cachedDescription never affects equality or hashing.
 */
package unnamed;

public final class AppSessionIntent {
    public String cachedDescription;
    public final String id;
    public final String initialData;
    public final String intentClassId;
    public final String sessionId;
    public final int stackOrder;

    /**
     * The three ids are checked together by checkAllNotNull; initialData is not checked and may be
     * null, which hashCode allows for.
     */
    public AppSessionIntent(int stackOrder, String id, String intentClassId, String sessionId, String initialData) {
        ObjectUtils.checkAllNotNull(id, intentClassId, sessionId);
        this.id = id;
        this.intentClassId = intentClassId;
        this.sessionId = sessionId;
        this.initialData = initialData;
        this.stackOrder = stackOrder;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSessionIntent)) {
            return false;
        }
        AppSessionIntent appSessionIntent = (AppSessionIntent) obj;
        // Strings are compared with areEqual and the stack order is compared numerically; any
        // difference returns false.
        if (!MediaUtils2.areEqual(this.id, appSessionIntent.id) || !MediaUtils2.areEqual(this.intentClassId, appSessionIntent.intentClassId) || !MediaUtils2.areEqual(this.sessionId, appSessionIntent.sessionId) || !MediaUtils2.areEqual(this.initialData, appSessionIntent.initialData) || this.stackOrder != appSessionIntent.stackOrder) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Chains the three id hashes with multiplier 31, then adds initialData as 0 when it is
        // null, and adds the stack order last.
        int result = ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(this.id.hashCode() * 31, 31, this.intentClassId), 31, this.sessionId);
        String data = this.initialData;
        return Integer.hashCode(this.stackOrder) + ((result + (data == null ? 0 : data.hashCode())) * 31);
    }

    public String toString() {
        // Produces text of the form AppSessionIntentsTable(id=..., intentClassId=...,
        // sessionId=..., initialData=..., stack_order=N).
        StringBuilder builder = ObjectUtils.startBuilder("AppSessionIntentsTable(id=", this.id, ", intentClassId=", this.intentClassId, ", sessionId=");
        ListUtil.appendStrings(builder, this.sessionId, ", initialData=", this.initialData, ", stack_order=");
        return ObjectUtils.appendIntAndString(this.stackOrder, ")", builder);
    }
}
