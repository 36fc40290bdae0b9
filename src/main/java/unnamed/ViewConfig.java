/*
 * Value holder grouping a day-view function, header and footer factories and a class name string,
 * compared, hashed and printed by those four fields.
 */
package unnamed;

public final class ViewConfig {
    public final UnaryFunction dayView;
    public final Function0 monthFooterView;
    public final Function0 monthHeaderView;
    public final String monthViewClass;

    public ViewConfig(UnaryFunction dayView, Function0 monthHeaderView, Function0 monthFooterView, String monthViewClass) {
        this.dayView = dayView;
        this.monthHeaderView = monthHeaderView;
        this.monthFooterView = monthFooterView;
        this.monthViewClass = monthViewClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewConfig)) {
            return false;
        }
        ViewConfig viewConfig = (ViewConfig) obj;
        // Two configs are equal only when all four fields match pairwise, with null matching null.
        if (!Intrinsics.areEqual(this.dayView, viewConfig.dayView) || !Intrinsics.areEqual(this.monthHeaderView, viewConfig.monthHeaderView) || !Intrinsics.areEqual(this.monthFooterView, viewConfig.monthFooterView) || !Intrinsics.areEqual(this.monthViewClass, viewConfig.monthViewClass)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        UnaryFunction unaryFunction = this.dayView;
        int i = 0;
        // Each field's hash, or 0 for null, is folded in with a multiplier of 31 so equal configs
        // hash alike; hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int hashCode = (unaryFunction == null ? 0 : unaryFunction.hashCode()) * 31;
        Function0 function0 = this.monthHeaderView;
        int hashCode2 = (hashCode + (function0 == null ? 0 : function0.hashCode())) * 31;
        Function0 function02 = this.monthFooterView;
        int hashCode3 = (hashCode2 + (function02 == null ? 0 : function02.hashCode())) * 31;
        String str = this.monthViewClass;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ViewConfig(dayView=");
        sb.append(this.dayView);
        sb.append(", monthHeaderView=");
        sb.append(this.monthHeaderView);
        sb.append(", monthFooterView=");
        sb.append(this.monthFooterView);
        sb.append(", monthViewClass=");
        // The last field and the closing parenthesis go to ChildViews.finishToString to complete
        // the string.
        return ChildViews.finishToString(sb, this.monthViewClass, ')');
    }
}
