/*
 * Immutable value for one server-sent event holding data, event name, id, retry delay and comment,
 * any of which may be null. equals compares all five fields, hashCode folds them with 31 and uses
 * 0 for null, and toString writes them in text form.
 */
package unnamed;

public final class ServerSentEvent {
    public final String data;
    public final String event;
    public final String id;
    public final Long retry;
    public final String comment;

    public ServerSentEvent(String data, String event, String id, Long retry, String comment) {
        this.data = data;
        this.event = event;
        this.id = id;
        this.retry = retry;
        this.comment = comment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerSentEvent)) {
            return false;
        }

        ServerSentEvent serverSentEvent = (ServerSentEvent) other;

        // All five fields take part, retry included, so two events equal here also get equal hash
        // codes.
        return MediaUtils2.areEqual(this.data, serverSentEvent.data) && MediaUtils2.areEqual(this.event, serverSentEvent.event) && MediaUtils2.areEqual(this.id, serverSentEvent.id) && MediaUtils2.areEqual(this.retry, serverSentEvent.retry) && MediaUtils2.areEqual(this.comment, serverSentEvent.comment);
    }

    @Override
    public final int hashCode() {
        String str = this.data;
        int i = 0;
        // With only data "a" (hash 97) set, the running value goes 3007, 93217, 2889727, 89581537,
        // and the null comment adds 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        str = this.event;
        hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        str = this.id;
        hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.retry;
        hashCode = (hashCode + (l == null ? 0 : l.hashCode())) * 31;
        str = this.comment;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Fields are written in the order event, data, id, retry, then the comment.
        ServerSentEventFormat.appendField(stringBuilder, "event", this.event);
        ServerSentEventFormat.appendField(stringBuilder, "data", this.data);
        ServerSentEventFormat.appendField(stringBuilder, "id", this.id);
        ServerSentEventFormat.appendField(stringBuilder, "retry", this.retry);
        // The comment is passed with an empty field name, as in the event-stream format, where a
        // comment line has nothing before its colon.
        ServerSentEventFormat.appendField(stringBuilder, "", this.comment);
        return stringBuilder.toString();
    }
}
