/*
 * Presents an ActionColorSet through the InputData interface without adding behavior.
 */
package unnamed;

import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData;

public final class InputDataWrapper implements InputData {
    public final ActionColorSet action;

    public InputDataWrapper(ActionColorSet action) {
        this.action = action;
    }
}
