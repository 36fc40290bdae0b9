/*
 * An abstract base holding mutable state for a camera2 input session. It holds the reader, the
 * input configuration and the session handle. It also holds a listener set, a pool and lists of
 * pending frames, outputs and inputs, with state starting at 0.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class InputSessionBase {
    public ImageReaderConfig imageReader;

    /**
     * A LinkedHashSet keeps the order listeners were added in and ignores duplicate adds.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    public InputConfiguration inputConfiguration;
    public CaptureSessionHandle session;

    public final ListHolder pool =
            new ListHolder(3);

    public final ArrayList pendingFrames =
            new ArrayList();

    public final ArrayList outputs =
            new ArrayList();

    public final ArrayList inputs =
            new ArrayList();
    public int state = 0;
}
