/*
 * Two shared checks on a CheckContext's value parameters: noValueParams passes when the list is
 * empty and singleValueParam when it holds exactly one; kind picks the test.
 */
package unnamed;

public final class ValueParameterCheck extends ValueCheckBase {
    public static final ValueParameterCheck noValueParams = new ValueParameterCheck("must have no value parameters", 0);
    public static final ValueParameterCheck singleValueParam = new ValueParameterCheck("must have a single value parameter", 1);
    public final int kind;

    public ValueParameterCheck(String str, int i) {
        super(str, 1);
        this.kind = i;
    }

    @Override
    public final boolean isApplicable(CheckContext checkContext) {
        // Any kind other than 0 uses the exactly-one test.
        switch (this.kind) {
            case 0:
                return checkContext.getValueParameters().isEmpty();
            default:
                return checkContext.getValueParameters().size() == 1;
        }
    }
}
