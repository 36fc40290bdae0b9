/*
 * Value object holding an updated event and two optional text ranges, with equality, hashing and a
 * text form over all three.
 */
package unnamed;

public final class VoiceTranscriptApplyResult {
    public final Event updatedValue;
    public final TextRange nextRange;
    public final TextRange highlightRange;

    public VoiceTranscriptApplyResult(Event event, TextRange textRange, TextRange textRange2) {
        this.updatedValue = event;
        this.nextRange = textRange;
        this.highlightRange = textRange2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceTranscriptApplyResult)) {
            return false;
        }
        VoiceTranscriptApplyResult voiceTranscriptApplyResult = (VoiceTranscriptApplyResult) obj;
        // The ranges are compared null-aware, but updatedValue must be non-null, or equals throws.
        return this.updatedValue.equals(voiceTranscriptApplyResult.updatedValue) && MediaUtils2.areEqual(this.nextRange, voiceTranscriptApplyResult.nextRange) && MediaUtils2.areEqual(this.highlightRange, voiceTranscriptApplyResult.highlightRange);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.updatedValue.hashCode() * 31;
        TextRange textRange = this.nextRange;
        // A null range adds 0. Otherwise the range's packed long is hashed, so two ranges with the
        // same packedValue hash alike.
        int hashCode2 = (hashCode + (textRange == null ? 0 : Long.hashCode(textRange.packedValue))) * 31;
        TextRange textRange2 = this.highlightRange;
        return hashCode2 + (textRange2 != null ? Long.hashCode(textRange2.packedValue) : 0);
    }

    @Override
    public final String toString() {
        return "VoiceTranscriptApplyResult(updatedValue=" + this.updatedValue + ", nextRange=" + this.nextRange + ", highlightRange=" + this.highlightRange + ")";
    }
}
