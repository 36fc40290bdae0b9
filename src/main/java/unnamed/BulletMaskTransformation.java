/*
 * Masks text by replacing each character with a bullet while keeping its length.
 */
package unnamed;

public final class BulletMaskTransformation implements TextSpec {
    @Override
    public final dcg transform(hd0 annotatedString) {
        String text = String.valueOf('•');
        int count = annotatedString.b.length();
        // The count comes from length(), so "abc" becomes three bullets.
        String transformedString = StringUtils2.repeat(count, text);
        return new dcg(new hd0(transformedString), TextStyles.defaultStyle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return obj instanceof BulletMaskTransformation;
        }
    }

    /**
     * All instances are equal, so the hash is one constant.
     */
    @Override
    public int hashCode() {
        return Character.hashCode('•');
    }
}
