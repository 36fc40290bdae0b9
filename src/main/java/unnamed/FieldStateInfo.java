/*
 * Immutable value holding one form field's state in a session row: its id, link name and value
 * type, plus hidden, disabled and subform-base flags. Equality, hashing and the text form all
 * cover the same eight fields, so instances built from equal arguments act alike as map keys.
 */
package unnamed;

public final class FieldStateInfo {

    public final long fieldId;
    public final String fieldLinkName;
    public final FieldValueType fieldValueType;
    public final String sessionId;
    public final boolean isHidden;
    public final boolean isDisabled;
    public final boolean isSubFormBaseField;
    public final long rowId;

    /**
     * Arguments are stored in declaration order: j is fieldId, str the link name, str2 the session
     * id, z, z2 and z3 the hidden, disabled and subform-base flags, and j2 the row id.
     */
    public FieldStateInfo(long j, String str, FieldValueType fieldValueType, String str2, boolean z, boolean z2, boolean z3, long j2) {
        this.fieldId = j;
        this.fieldLinkName = str;
        this.fieldValueType = fieldValueType;
        this.sessionId = str2;
        this.isHidden = z;
        this.isDisabled = z2;
        this.isSubFormBaseField = z3;
        this.rowId = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldStateInfo)) {
            return false;
        }
        FieldStateInfo fieldStateInfo = (FieldStateInfo) obj;
        // The value type is compared by reference and the two strings through the shared equality
        // helper; every one of the eight fields must match.
        return this.fieldId == fieldStateInfo.fieldId && MediaUtils2.areEqual(this.fieldLinkName, fieldStateInfo.fieldLinkName) && this.fieldValueType == fieldStateInfo.fieldValueType && MediaUtils2.areEqual(this.sessionId, fieldStateInfo.sessionId) && this.isHidden == fieldStateInfo.isHidden && this.isDisabled == fieldStateInfo.isDisabled && this.isSubFormBaseField == fieldStateInfo.isSubFormBaseField && this.rowId == fieldStateInfo.rowId;
    }

    @Override
    public final int hashCode() {
        // The hash chains fieldId, link name, value type, session id and the three flags through
        // the helpers with 31 as the factor, then adds rowId's hash last without scaling it.
        int result = HashCodes.hashString(Long.hashCode(this.fieldId) * 31, 31, this.fieldLinkName);
        int result2 = HashCodes.hashBoolean(HashCodes.hashBoolean(HashCodes.hashBoolean(HashCodes.hashString((this.fieldValueType.hashCode() + result) * 31, 31, this.sessionId), 31, this.isHidden), 31, this.isDisabled), 31, this.isSubFormBaseField);
        return Long.hashCode(this.rowId) + result2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FieldStateInfo(fieldId=");
        sb.append(this.fieldId);
        sb.append(", fieldLinkName=");
        sb.append(this.fieldLinkName);
        sb.append(", fieldValueType=");
        sb.append(this.fieldValueType);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", isHidden=");
        sb.append(this.isHidden);
        sb.append(", isDisabled=");
        sb.append(this.isDisabled);
        sb.append(", isSubFormBaseField=");
        sb.append(this.isSubFormBaseField);
        // The label reads rowID, unlike the field name rowId.
        sb.append(", rowID=");
        return StringHelpers.appendAndBuild(sb, this.rowId, ")");
    }
}
