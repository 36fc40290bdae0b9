/*
 * Immutable value that ties a bullet to its indentation level and start position. It gives
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class BulletSpanWithLevel {
    public final Bullet bullet;
    public final int indentationLevel;
    public final int start;

    public BulletSpanWithLevel(Bullet bullet, int indentationLevel, int start) {
        this.bullet = bullet;
        this.indentationLevel = indentationLevel;
        this.start = start;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise all three fields must match, with the bullet
        // compared through MediaUtils2.areEqual.
        if (this != other) {
            if (!(other instanceof BulletSpanWithLevel)) {
                return false;
            }
            BulletSpanWithLevel bulletSpanWithLevel = (BulletSpanWithLevel) other;
            if (!MediaUtils2.areEqual(this.bullet, bulletSpanWithLevel.bullet) || this.indentationLevel != bulletSpanWithLevel.indentationLevel || this.start != bulletSpanWithLevel.start) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes all three fields that equals compares, so equal objects hash equally.
        // bullet.hashCode() is called directly, so a null bullet throws NullPointerException here.
        return Integer.hashCode(this.start) + ListUtil.combine(this.indentationLevel, this.bullet.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BulletSpanWithLevel(bullet=");
        sb.append(this.bullet);
        sb.append(", indentationLevel=");
        sb.append(this.indentationLevel);
        sb.append(", start=");
        return ErrorMessages.appendIntAndString(this.start, ")", sb);
    }
}
