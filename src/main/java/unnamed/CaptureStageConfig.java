/*
 * Holds a non-empty, read-only copy of a list of capture stages and refuses null or empty input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureStageConfig {
    public final List captureStages;

    public CaptureStageConfig(List list) {
        if (list != null && !list.isEmpty()) {
            // Copying first means later changes to the caller's list do not show here.
            this.captureStages = Collections.unmodifiableList(new ArrayList(list));
        } else {
            Logger8.throwError("Cannot set an empty CaptureStage list.");
            throw null;
        }
    }
}
