/*
 * Clickable text span that, when tapped, hands an activity and its three strings to c0.W; type 0
 * takes the activity from a DetailTableRenderer target, any other type from a LinkTextFormatter.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ReportLinkSpan extends ClickableSpan {
    public final int type;
    public final Object target;
    public final String first;
    public final String second;
    public final String third;

    public ReportLinkSpan(Object obj, String str, String str2, String str3, int i) {
        this.type = i;
        this.target = obj;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final void onClick(View widget) {
        // The clicked widget is not used; target must be of the class the type expects, or the
        // cast throws ClassCastException.
        switch (this.type) {
            case 0:
                com.zoho.creator.ui.report.base.c0.W(((DetailTableRenderer) this.target).activity, this.first, this.second, this.third);
                return;
            default:
                com.zoho.creator.ui.report.base.c0.W(((LinkTextFormatter) this.target).activity, this.first, this.second, this.third);
                return;
        }
    }


}
