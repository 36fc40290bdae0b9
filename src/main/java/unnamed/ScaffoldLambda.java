/*
 * Shows a scaffold from two stored content pieces. invoke gets the Composer and a changed-flags
 * int, and either calls ZCScaffoldUtil.showScaffold with first and second or skips the group. Both
 * classId branches behave the same.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil;

public final class ScaffoldLambda implements Function2 {
    public final int classId;
    public final ComposableContent first;
    public final ComposableContent second;

    public ScaffoldLambda(ComposableContent first, ComposableContent second, int i) {
        this.classId = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposableContent first = this.first;
        ComposableContent second = this.second;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.classId) {
            case 0:
                // Flags 3 passes 1 and true, and flags 2 passes 0 and false. In each case
                // shouldExecute makes the decision, and a false result skips the scaffold.
                if (((ComposerImpl) composer).shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ZCScaffoldUtil.INSTANCE.showScaffold(first, second, (ComposerImpl) composer, 384);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnding();
                }
                break;
            default:
                if (((ComposerImpl) composer).shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ZCScaffoldUtil.INSTANCE.showScaffold(first, second, (ComposerImpl) composer, 384);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnding();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
