/*
 * Variable in a constraint solver that keeps the rows it appears in and the value once it is
 * solved. Rows are added without duplicates and removed with order kept. Solving the variable or
 * replacing a row substitutes into every row and then empties the list. reset returns a variable
 * to its first state, except baseValues.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable
{
    /**
     * compareTo orders variables by this value, and -1 means none has been set.
     */
    public int priority;
    public boolean inUse;
    /**
     * -1 means no index is cached; reset and updateFromSystem both set it back to -1.
     */
    public int cachedIndex;
    public float computedValue;
    public int count;
    public VariableType type;
    public boolean computed;
    /**
     * Both arrays have a fixed length of 9; reset zeroes tempValues but leaves baseValues as they
     * are.
     */
    public final float[] baseValues;
    public final float[] tempValues;
    public SolverRow[] constraints;
    public int constraintCount;
    public int groupCount;
    
    public SolverVariable(final VariableType type) {
        this.priority = -1;
        this.cachedIndex = -1;
        this.count = 0;
        this.computed = false;
        this.baseValues = new float[9];
        this.tempValues = new float[9];
        // Starts at 16 slots and grows by doubling in addConstraint.
        this.constraints = new SolverRow[16];
        this.constraintCount = 0;
        this.groupCount = 0;
        this.type = type;
    }
    
    /**
     * Scans for the same row by identity and returns without change if found. Otherwise it
     * appends, doubling the array when full, for example 16 rows grow to 32 slots before the 17th
     * is stored.
     */
    public final void addConstraint(final SolverRow row) {
        int i = 0;
        while (true) {
            final int constraintCount = this.constraintCount;
            final SolverRow[] constraints = this.constraints;
            if (i >= constraintCount) {
                if (constraintCount >= constraints.length) {
                    this.constraints = Arrays.copyOf(constraints, constraints.length * 2);
                }
                final SolverRow[] constraints2 = this.constraints;
                final int constraintCount2 = this.constraintCount;
                constraints2[constraintCount2] = row;
                this.constraintCount = constraintCount2 + 1;
                return;
            }
            if (constraints[i] == row) {
                return;
            }
            ++i;
        }
    }
    
    /**
     * Finds the row by identity and shifts the later rows one slot left, so order is kept. The
     * count drops by one, and a row not present leaves everything unchanged.
     */
    public final void removeConstraint(final SolverRow row) {
        final int constraintCount = this.constraintCount;
        for (int i = 0; i < constraintCount; ++i) {
            if (this.constraints[i] == row) {
                // For example, removing slot 1 of [a, b, c] gives [a, c, c] with count 2, so the
                // stale last slot lies past the count.
                while (i < constraintCount - 1) {
                    final SolverRow[] constraints = this.constraints;
                    constraints[i] = constraints[i + 1];
                    ++i;
                }
                this.constraintCount--;
                return;
            }
        }
    }
    
    public final void reset() {
        this.type = VariableType.UNKNOWN;
        this.count = 0;
        this.priority = -1;
        this.cachedIndex = -1;
        this.computedValue = 0.0f;
        this.computed = false;
        // Only the used slots are nulled, and the array keeps its grown size.
        for (int constraintCount = this.constraintCount, i = 0; i < constraintCount; ++i) {
            this.constraints[i] = null;
        }
        this.constraintCount = 0;
        this.groupCount = 0;
        this.inUse = false;
        Arrays.fill(this.tempValues, 0.0f);
    }
    
    @Override
    public final int compareTo(final Object o) {
        // Uses subtraction, so priorities far apart in sign can overflow int.
        return this.priority - ((SolverVariable)o).priority;
    }
    
    /**
     * Records the solved value, then calls substituteVariable on each row holding this variable.
     * The list is emptied afterwards, so the count is read before the loop.
     */
    public final void updateFromSystem(final SolverSystem system, final float computedValue) {
        this.computedValue = computedValue;
        this.computed = true;
        final int constraintCount = this.constraintCount;
        this.cachedIndex = -1;
        for (int i = 0; i < constraintCount; ++i) {
            this.constraints[i].substituteVariable(system, this, false);
        }
        this.constraintCount = 0;
    }
    
    /**
     * Calls substituteRow for the given row in each recorded row and then empties the list.
     * computedValue and computed are left unchanged.
     */
    public final void removeFromSystem(final SolverSystem system, final SolverRow row) {
        for (int constraintCount = this.constraintCount, i = 0; i < constraintCount; ++i) {
            this.constraints[i].substituteRow(system, row, false);
        }
        this.constraintCount = 0;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.priority);
        return sb.toString();
    }
}
