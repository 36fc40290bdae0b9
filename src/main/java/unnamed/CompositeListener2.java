/*
 * Routes capture callbacks by a kind code fixed at construction. Kind 0 fans every callback out to
 * a list of listeners, kind 1 posts progress and completion work to the main handler, kind 2
 * stores each response in a ResultCollector, and kind 3 forwards responses to the listeners of
 * every use case of a weakly held camera. A callback with no branch for the current kind does
 * nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CompositeListener2 extends CaptureListener {
    /**
     * Selects the branch in every callback; target must have the type that branch casts to, or the
     * cast fails when the callback runs.
     */
    public final int kind;
    public final Object target;

    public CompositeListener2(List listeners) {
        this.kind = 0;
        // IgnoredCaptureListener instances are dropped here, so fan-out reaches only the rest; an
        // empty or all-ignored list makes every kind 0 callback a no-op.
        this.target = new ArrayList();
        for (CaptureListener listener : (List<CaptureListener>) listeners) {
            if (!(listener instanceof IgnoredCaptureListener)) {
                ((ArrayList) this.target).add(listener);
            }
        }
    }

    public CompositeListener2(VirtualCameraAdapter camera) {
        this.kind = 3;
        // Held weakly, so this listener does not keep the camera alive; once the camera is
        // collected, onResponse finds null and forwards nothing.
        this.target = new WeakReference(camera);
    }

    /**
     * Nothing ties target to kind here: kind 2 needs a ResultCollector and kind 0 an ArrayList of
     * listeners.
     */
    public CompositeListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageStarted(int pageNumber) {
        switch (this.kind) {
            case 0:
                for (CaptureListener listener :
                        (ArrayList<CaptureListener>) this.target) {
                    listener.onPageStarted(pageNumber);
                }
                break;
            case 3:
            default:
                break;
        }
    }

    @Override
    public void onResponse(int pageNumber, CaptureResult request) {
        switch (this.kind) {
            case 0:
                for (CaptureListener listener :
                        (ArrayList<CaptureListener>) this.target) {
                    listener.onResponse(pageNumber, request);
                }
                break;
            case 2:
                ResultCollector holder = (ResultCollector) this.target;
                Object obj = holder.lock;
                // Checking closed and inserting under the collector's own lock keeps the two steps
                // together for any other code using that lock; once closed, later responses are
                // dropped.
                synchronized (obj) {
                    if (!holder.closed) {
                        // Results are keyed by request.key(), so a later response with the same
                        // key replaces the earlier one before onResultsChanged runs.
                        holder.results.put(request.key(), new ImageProcessor(request));
                        holder.onResultsChanged();
                    }
                }
                break;
            case 3:
                VirtualCameraAdapter camera = (VirtualCameraAdapter) ((WeakReference) this.target).get();
                if (camera != null) {
                    for (ChangeEvent useCase : (HashSet<ChangeEvent>) camera.useCases) {
                        PipelineConfig pipeline = useCase.pipeline;
                        for (CaptureListener listener : (List<CaptureListener>) pipeline.session.listeners) {
                            // Each listener gets a fresh SplitFileHelper combining the result with
                            // its pipeline session's tags and -1L.
                            listener.onResponse(pageNumber, new SplitFileHelper(request, pipeline.session.tags, -1L));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onData(int pageNumber, OutputType outputPolicy) {
        switch (this.kind) {
            case 0:
                for (CaptureListener listener :
                        (ArrayList<CaptureListener>) this.target) {
                    listener.onData(pageNumber, outputPolicy);
                }
                break;
            case 3:
            default:
                break;
        }
    }

    @Override
    public void onProgress(int loaded, int loading) {
        switch (this.kind) {
            case 0:
                for (CaptureListener listener :
                        (ArrayList<CaptureListener>) this.target) {
                    listener.onProgress(loaded, loading);
                }
                break;
            case 1:
                // Only the loading argument is passed on; loaded is not used by this branch.
                ErrorDataHolder.getMainHandlerHolder().execute(
                        new TaskRunnable(this, loading, 7));
                break;
            case 3:
            default:
                break;
        }
    }

    @Override
    public void onComplete(int result) {
        switch (this.kind) {
            case 0:
                for (CaptureListener listener :
                        (ArrayList<CaptureListener>) this.target) {
                    listener.onComplete(result);
                }
                break;
            case 1:
                ErrorDataHolder.getMainHandlerHolder().execute(new ListenerRunnable(this, 23));
                break;
            case 3:
            default:
                break;
        }
    }
}
