/*
 * Wraps one signature string. Equality, hash and text are all derived from that string alone, so
 * it must not be null for equals or hashCode.
 */
package unnamed;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object O) {
        return this == O
            || O instanceof MemberSignature
            && this.signature.equals(((MemberSignature) O).signature);
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode();
    }

    @Override
    public final String toString() {
        // Produces "MemberSignature(signature=" followed by the signature and a closing
        // parenthesis.
        return TextBuilders.appendAndClose(new StringBuilder("MemberSignature(signature="), this.signature, ')');
    }
}
