/*
 * Maps an integer offset to text by adding it to the stored date in SerializableBase.DEFAULT_UNIT
 * through DBUtil.plus and returning the result's toString. Both action ids take this path; offset
 * 3 yields the date three default units later.
 */
package unnamed;

public final class FormatLambda implements Function1 {
    public final int actionId;
    public final CalendarDate date;

    public FormatLambda(CalendarDate date, int i) {
        this.actionId = i;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        CalendarDate date = this.date;
        int i2 = (Integer) obj;
        switch (i) {
            case 0:
                SerializableBase.Companion.getClass();
                return DBUtil.plus(date, i2, SerializableBase.DEFAULT_UNIT).toString();
            default:
                SerializableBase.Companion.getClass();
                return DBUtil.plus(date, i2, SerializableBase.DEFAULT_UNIT).toString();
        }
    }
}
