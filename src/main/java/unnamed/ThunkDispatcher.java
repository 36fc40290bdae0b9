/*
 * Runs a wrapped no-argument block and returns UnitValue.INSTANCE, whatever caseIndex it was built
 * with, except for index 21. Index 21 does not call the block here; it hands the block to
 * Handshake.a and returns that result. Indexes 19 and 20 also read FormFragment.Companion first.
 */
package unnamed;

import com.zoho.creator.ui.form.FormFragment;
import okhttp3.Handshake;

public final class ThunkDispatcher implements NoArgFunction {

    /**
     * Any int is accepted; values outside 0 to 28, including negatives, fall to the default
     * branch.
     */
    public final int caseIndex;
    public final NoArgFunction block;

    public ThunkDispatcher(int caseIndex, NoArgFunction block) {
        this.caseIndex = caseIndex;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        NoArgFunction block = this.block;
        switch (this.caseIndex) {
            // Cases 0 to 18 and 22 to 28 differ only in their index; each one just calls the
            // block.
            case 0:
                block.invoke();
                break;
            case 1:
                block.invoke();
                break;
            case 2:
                block.invoke();
                break;
            case 3:
                block.invoke();
                break;
            case 4:
                block.invoke();
                break;
            case 5:
                block.invoke();
                break;
            case 6:
                block.invoke();
                break;
            case 7:
                block.invoke();
                break;
            case 8:
                block.invoke();
                break;
            case 9:
                block.invoke();
                break;
            case 10:
                block.invoke();
                break;
            case 11:
                block.invoke();
                break;
            case 12:
                block.invoke();
                break;
            case 13:
                block.invoke();
                break;
            case 14:
                block.invoke();
                break;
            case 15:
                block.invoke();
                break;
            case 16:
                block.invoke();
                break;
            case 17:
                block.invoke();
                break;
            case 18:
                block.invoke();
                break;
            case 19:
                // Reading this static field makes the JVM initialize FormFragment, if it has not
                // been initialized yet, before the block runs.
                FormFragment companion = FormFragment.Companion;
                block.invoke();
                break;
            case 20:
                FormFragment companion2 = FormFragment.Companion;
                block.invoke();
                break;
            case 21:
                // Returns at once, so this index never reaches the UnitValue return.
                return Handshake.a(block);
            case 22:
                block.invoke();
                break;
            case 23:
                block.invoke();
                break;
            case 24:
                block.invoke();
                break;
            case 25:
                block.invoke();
                break;
            case 26:
                block.invoke();
                break;
            case 27:
                block.invoke();
                break;
            case 28:
                block.invoke();
                break;
            default:
                block.invoke();
                break;
        }
        // Reached by every index except 21.
        return UnitValue.INSTANCE;
    }
}
