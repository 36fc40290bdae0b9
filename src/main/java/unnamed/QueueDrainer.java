/*
 * Runs one of two actions on a pair of ChoiceLists. caseId 0 empties both lists; any other caseId
 * moves the value of the last pending item into drained and empties pending.
 */
package unnamed;

public final class QueueDrainer implements Function0 {
    public final int caseId;
    public final ChoiceList pending;
    public final ChoiceList drained;

    public QueueDrainer(ChoiceList pending, ChoiceList drained, int caseId) {
        this.caseId = caseId;
        this.pending = pending;
        this.drained = drained;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.pending.clear();
                this.drained.clear();
                return UnitValue.INSTANCE;
            default:
                ChoiceList choiceList = this.pending;
                if (!choiceList.isEmpty()) {
                    // Example: pending [a, b, c] adds only c's value, and a and b are dropped.
                    this.drained.add(BaseAuthHandler.last(choiceList).value);
                    choiceList.clear();
                }
                return UnitValue.INSTANCE;
        }
    }
}
