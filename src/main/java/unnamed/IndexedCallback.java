/*
 * Deferred no-argument call that passes a stored form field to a stored callback and returns
 * vlg.a. Every kind value, 0 through 28 and any other, takes the same path: the callback is
 * skipped when null and otherwise invoked with the field. kind therefore does not change the
 * outcome.
 */
package unnamed;

public final class IndexedCallback implements a27 {
    /**
     * Chooses a switch branch in invoke, but every branch does the same work, so any int is
     * accepted.
     */
    public final int kind;
    /**
     * May be null; invoke then does nothing beyond returning vlg.a.
     */
    public final c27 callback;
    /**
     * Handed to the callback exactly as stored.
     */
    public final FormField target;

    public IndexedCallback(c27 callback, FormField target, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        vlg unit = vlg.a;
        FormField field = target;
        c27 cb = callback;
        
        // In each branch the callback's return value is discarded and vlg.a is returned instead.
        switch (i) {
            case 0: if(cb!=null)cb.invoke(field); return unit;
            case 1: if(cb!=null)cb.invoke(field); return unit;
            case 2: if(cb!=null)cb.invoke(field); return unit;
            case 3: if(cb!=null)cb.invoke(field); return unit;
            case 4: if(cb!=null)cb.invoke(field); return unit;
            case 5: if(cb!=null)cb.invoke(field); return unit;
            case 6: if(cb!=null)cb.invoke(field); return unit;
            case 7: if(cb!=null)cb.invoke(field); return unit;
            case 8: if(cb!=null)cb.invoke(field); return unit;
            case 9: if(cb!=null)cb.invoke(field); return unit;
            case 10: if(cb!=null)cb.invoke(field); return unit;
            case 11: if(cb!=null)cb.invoke(field); return unit;
            case 12: if(cb!=null)cb.invoke(field); return unit;
            case 13: if(cb!=null)cb.invoke(field); return unit;
            case 14: if(cb!=null)cb.invoke(field); return unit;
            case 15: if(cb!=null)cb.invoke(field); return unit;
            case 16: if(cb!=null)cb.invoke(field); return unit;
            case 17: if(cb!=null)cb.invoke(field); return unit;
            case 18: if(cb!=null)cb.invoke(field); return unit;
            case 19: if(cb!=null)cb.invoke(field); return unit;
            case 20: if(cb!=null)cb.invoke(field); return unit;
            case 21: if(cb!=null)cb.invoke(field); return unit;
            case 22: if(cb!=null)cb.invoke(field); return unit;
            case 23: if(cb!=null)cb.invoke(field); return unit;
            case 24: if(cb!=null)cb.invoke(field); return unit;
            case 25: if(cb!=null)cb.invoke(field); return unit;
            case 26: if(cb!=null)cb.invoke(field); return unit;
            case 27: if(cb!=null)cb.invoke(field); return unit;
            case 28: if(cb!=null)cb.invoke(field); return unit;
            // Covers negative kinds and kinds above 28 with the same null check and call.
            default: if(cb!=null)cb.invoke(field); return unit;
        }
    }
}
