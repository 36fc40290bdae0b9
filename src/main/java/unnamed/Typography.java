/*
 * An immutable value grouping thirteen MentionOnboardingHolder entries: six heading levels plus
 * subtitle, body, button, caption and overline slots, with field-by-field equality, hashing and
 * text output.
 */
package unnamed;

public final class Typography {
    public final MentionOnboardingHolder body1;
    public final MentionOnboardingHolder body2;
    public final MentionOnboardingHolder button;
    public final MentionOnboardingHolder caption;
    public final MentionOnboardingHolder h1;
    public final MentionOnboardingHolder h2;
    public final MentionOnboardingHolder h3;
    public final MentionOnboardingHolder h4;
    public final MentionOnboardingHolder h5;
    public final MentionOnboardingHolder h6;
    public final MentionOnboardingHolder overline;
    public final MentionOnboardingHolder subtitle1;
    public final MentionOnboardingHolder subtitle2;

    /**
     * Parameters run h1 to h6, subtitle1, subtitle2, body1, body2, button, caption, overline;
     * swapping two arguments of the same type compiles silently, so callers must keep this order.
     */
    public Typography(MentionOnboardingHolder h1, MentionOnboardingHolder h2, MentionOnboardingHolder h3, MentionOnboardingHolder h4, MentionOnboardingHolder h5, MentionOnboardingHolder h6, MentionOnboardingHolder subtitle1, MentionOnboardingHolder subtitle2, MentionOnboardingHolder body1, MentionOnboardingHolder body2, MentionOnboardingHolder button, MentionOnboardingHolder caption, MentionOnboardingHolder overline) {
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.h5 = h5;
        this.h6 = h6;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.body1 = body1;
        this.body2 = body2;
        this.button = button;
        this.caption = caption;
        this.overline = overline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null, and since the class is final it matches an exact class check.
        // Each of the thirteen fields is then compared with MediaUtils2.areEqual, and the first
        // mismatch returns false.
        if (!(obj instanceof Typography)) {
            return false;
        }
        Typography typography = (Typography) obj;
        if (!MediaUtils2.areEqual(this.h1, typography.h1) || !MediaUtils2.areEqual(this.h2, typography.h2) || !MediaUtils2.areEqual(this.h3, typography.h3) || !MediaUtils2.areEqual(this.h4, typography.h4) || !MediaUtils2.areEqual(this.h5, typography.h5) || !MediaUtils2.areEqual(this.h6, typography.h6) || !MediaUtils2.areEqual(this.subtitle1, typography.subtitle1) || !MediaUtils2.areEqual(this.subtitle2, typography.subtitle2) || !MediaUtils2.areEqual(this.body1, typography.body1) || !MediaUtils2.areEqual(this.body2, typography.body2) || !MediaUtils2.areEqual(this.button, typography.button) || !MediaUtils2.areEqual(this.caption, typography.caption) || !MediaUtils2.areEqual(this.overline, typography.overline)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts with h1.hashCode() times 31, then passes each field from h2 through caption, with
        // the running value and 31, to StringFormatter.combineHash, and adds overline.hashCode()
        // last. h1 and overline are dereferenced directly, so both must be non-null, and the
        // fields used match those compared in equals.
        return this.overline.hashCode() + StringFormatter.combineHash(this.caption, StringFormatter.combineHash(this.button, StringFormatter.combineHash(this.body2, StringFormatter.combineHash(this.body1, StringFormatter.combineHash(this.subtitle2, StringFormatter.combineHash(this.subtitle1, StringFormatter.combineHash(this.h6, StringFormatter.combineHash(this.h5, StringFormatter.combineHash(this.h4, StringFormatter.combineHash(this.h3, StringFormatter.combineHash(this.h2, this.h1.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Lists all thirteen fields in constructor order.
        return "Typography(h1=" + this.h1 + ", h2=" + this.h2 + ", h3=" + this.h3 + ", h4=" + this.h4 + ", h5=" + this.h5 + ", h6=" + this.h6 + ", subtitle1=" + this.subtitle1 + ", subtitle2=" + this.subtitle2 + ", body1=" + this.body1 + ", body2=" + this.body2 + ", button=" + this.button + ", caption=" + this.caption + ", overline=" + this.overline + ")";
    }
}
