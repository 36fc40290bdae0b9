/*
 * Immutable value of five strings describing a calendar event: title, date, start time, end time
 * and color. Two instances are equal only when all five fields match, and hashCode and toString
 * cover the same fields in the same order. All five fields are expected non-null, since equals and
 * hashCode call methods on each.
 */
package unnamed;

public final class CalendarEventData {
	public final String title;
	public final String date;
	public final String startTime;
	public final String endTime;
	public final String color;

	public CalendarEventData(String title, String date, String startTime, String endTime, String color) {
		this.title = title;
		this.date = date;
		this.startTime = startTime;
		this.endTime = endTime;
		this.color = color;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// The instanceof test also rejects null, so equals(null) returns false before any field is
		// read.
		if (!(other instanceof CalendarEventData)) {
			return false;
		}
		CalendarEventData that = (CalendarEventData) other;
		return title.equals(that.title)
			&& date.equals(that.date)
			&& startTime.equals(that.startTime)
			&& endTime.equals(that.endTime)
			&& color.equals(that.color);
	}

	@Override
	public final int hashCode() {
		// The hash starts from title; date, startTime and endTime are each folded in through
		// hashMixString with factor 31, and color's hash is added last.
		int result = title.hashCode();
		result = ViewAndMathUtils.hashMixString(result * 31, 31, date);
		result = ViewAndMathUtils.hashMixString(result, 31, startTime);
		result = ViewAndMathUtils.hashMixString(result, 31, endTime);
		return color.hashCode() + result;
	}

	@Override
	public final String toString() {
		// Produces text of the form CalendarEventData(title=A, date=B, startTime=C, endTime=D,
		// color=E), built up over three helper calls.
		StringBuilder sb = ObjectUtils.buildStringQuint("CalendarEventData(title=", title, ", date=", date, ", startTime=");
		ListUtil.appendFields(sb, startTime, ", endTime=", endTime, ", color=");
		return ViewAndMathUtils.appendTwoStrings(sb, color, ")");
	}
}
