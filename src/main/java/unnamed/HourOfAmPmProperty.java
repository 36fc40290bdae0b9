/*
 * A reflective property object for hourOfAmPm on a RangeProvider; get and set cast the receiver
 * and treat the value as an Integer.
 */
package unnamed;

public final class HourOfAmPmProperty extends ReflectiveMutableProperty {
    /**
     * The single shared instance, built from the owner class, the property name, a getter
     * signature string and 0.
     */
    public static final HourOfAmPmProperty hourOfAmPmProperty = new HourOfAmPmProperty(RangeProvider.class, "hourOfAmPm", "getHourOfAmPm()Ljava/lang/Integer;", 0);

    @Override
    public final void set(Object obj, Object obj2) {
        ((RangeProvider) obj).setHourOfAmPm((Integer) obj2);
    }

    @Override
    public final Object get(Object obj) {
        return ((RangeProvider) obj).getHourOfAmPm();
    }

    public HourOfAmPmProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
