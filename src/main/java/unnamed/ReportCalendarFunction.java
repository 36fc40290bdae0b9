/*
 * A seven-argument callback that draws a calendar date event card, with kind choosing the variant.
 * Kind 0 passes the stored TwoArgFunction straight to the card along with both boolean flags.
 * Every other kind wraps the stored KeyStoreManager in a CalendarItemAction that the composer
 * remembers. Both variants fall back to an empty label when the field has none, and both return
 * UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;

import java.util.Date;

public final class ReportCalendarFunction implements SevenArgFunction {
    public final int kind;
    public final Object target;

    public ReportCalendarFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Comparable obj5, Object obj6, Integer obj7) {
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj8 = this.target;
        switch (i) {
            case 0:
                TwoArgFunction twoArgFunction = (TwoArgFunction) obj8;
                Date date = (Date) obj;
                FieldInfo fieldInfo = (FieldInfo) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                boolean booleanValue2 = ((Boolean) obj4).booleanValue();
                Integer num = (Integer) obj5;
                Composer composer = (Composer) obj6;
                int intValue = obj7.intValue();
                String str = fieldInfo.label;
                if (str == null) {
                    str = new String();
                }
                // The last argument's bits are moved in groups of three: bits 4 to 6 go to 7 to 9,
                // bits 1 to 3 to 10 to 12, bits 7 to 9 to 25 to 27, and bits 10 to 12 to 28 to 30.
                // For example, 0x10 becomes 0x80.
                CalendarReportUi.DateEventCard(str, twoArgFunction, fieldInfo, date, null, 0, null, 0.0f, booleanValue, booleanValue2, 0, null, composer, ((intValue << 3) & 0x380) | ((intValue << 9) & 0x1c00) | ((intValue << 18) & 0xe000000) | ((intValue << 18) & 0x70000000), 0, 3312);
                return unit;
            default:
                KeyStoreManager keyStoreManager = (KeyStoreManager) obj8;
                Date date2 = (Date) obj;
                FieldInfo fieldInfo2 = (FieldInfo) obj2;
                Boolean bool = (Boolean) obj3;
                ((Boolean) obj4).booleanValue();
                int intValue2 = ((Integer) obj5).intValue();
                Composer composer2 = (Composer) obj6;
                int intValue3 = obj7.intValue();
                String str2 = fieldInfo2.label;
                if (str2 == null) {
                    str2 = new String();
                }
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                boolean h = composerImpl.changed(keyStoreManager);
                Object M = composerImpl.rememberedValue();
                // A new CalendarItemAction is built only when keyStoreManager has changed or
                // nothing is remembered yet, so later compositions reuse the stored instance.
                if (h || M == ComposerEmpty.INSTANCE) {
                    M = new CalendarItemAction(keyStoreManager, 1);
                    composerImpl.updateRememberedValue(M);
                }
                // Bits 4 to 6 go to 7 to 9, bits 16 and 17 (196608) are always set, and bits 1 to
                // 3 go to 10 to 12. The next argument takes bits 13 to 15 shifted down to
                // positions 1 to 3 by >> 12 and mask 14.
                CalendarReportUi.DateEventCard(str2, (TwoArgFunction) M, fieldInfo2, date2, null, Integer.MAX_VALUE, null, 0.0f, false, false, intValue2, null, composerImpl, (intValue3 << 3) & 0x380 | 196608 | ((intValue3 << 9) & 7168), (intValue3 >> 12) & 14, 3024);
                return unit;
        }
    }
}
