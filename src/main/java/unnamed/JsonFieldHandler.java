/*
 * Routes one JSON object to one of four destinations on the owning repository, chosen by the index
 * fixed at construction.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonFieldHandler extends AbstractFunctionBase implements UnaryFunction {
    public final int index;
    public final UpdatesRepository owner;

    public JsonFieldHandler(UpdatesRepository owner, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        // Index 0 goes to pendingEvents, 1 to ratingState and 2 to updateState, and every other
        // index goes to remoteConfigState; the argument is cast to JSONObject in each case.
        switch (index) {
            case 0: {
                owner.pendingEvents.accept((JSONObject) it);
                break;
            }
            case 1: {
                owner.ratingState.post((JSONObject) it);
                break;
            }
            case 2: {
                owner.updateState.post((JSONObject) it);
                break;
            }
            default: {
                owner.remoteConfigState.post((JSONObject) it);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
