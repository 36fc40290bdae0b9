/*
 * Immutable pair of two style objects; the constructor rejects null for either one through
 * getClass() before storing them.
 */
package unnamed;

public final class ContentStateHolder {
    public final QuartzClient primaryStyle;
    public final QuartzConfig2 secondaryStyle;

    public ContentStateHolder(QuartzClient quartzDBTableStyleArray, QuartzConfig2 quartzBoolean) {
        quartzDBTableStyleArray.getClass();
        quartzBoolean.getClass();
        this.primaryStyle = quartzDBTableStyleArray;
        this.secondaryStyle = quartzBoolean;
    }
}
