/*
 * Value object for one timeline entry, made of title, description, date, hour and color. equals,
 * hashCode and toString each cover all five fields, so events with equal fields behave as one key
 * in hashed collections.
 */
package unnamed;

public final class TimelineEvent {
    public final String title;
    public final String description;
    public final String date;
    public final int hour;
    public final String color;

    /**
     * The hour comes first here but fourth among the fields. The four strings must be non-null,
     * because equals and hashCode call methods on them.
     */
    public TimelineEvent(int hour, String title, String description, String date, String color) {
        super();
        this.title = title;
        this.description = description;
        this.date = date;
        this.hour = hour;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof TimelineEvent) {
                TimelineEvent event = (TimelineEvent)other;
                // The && chain stops at the first field that differs.
                return this.title.equals(event.title) && this.description.equals(event.description) && this.date.equals(event.date) && this.hour == event.hour && this.color.equals(event.color);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The helpers fold in title, description and date with a multiplier of 31, then the hour.
        // Color's hash is added last with no further multiply.
        int hash = ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(this.title.hashCode() * 31, 31, this.description), 31, this.date);
        int combined = HashHelpers.combineInt(this.hour, hash, 31);
        return this.color.hashCode() + combined;
    }

    @Override
    public String toString() {
        // The output has the form TimelineEvent(title=A, description=B, date=C, hour=9, color=D).
        StringBuilder builder = ErrorMessages.buildStringQuint("TimelineEvent(title=", this.title, ", description=", this.description, ", date=");
        builder.append(this.date);
        builder.append(", hour=");
        builder.append(this.hour);
        builder.append(", color=");
        return ViewAndMathUtils.appendTwoStrings(builder, this.color, ")");
    }
}
