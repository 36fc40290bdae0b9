/*
 * Two composable callbacks share one class: the constructor used fixes mode, and invoke renders
 * either ContentRenderer content (mode 0) or a zoom segment (mode 1) from the captured size, flag
 * and two objects. Both modes ignore the incoming changed value apart from unboxing it, and both
 * derive their flags from the captured changedBits ORed with 1 through updateFlags.
 */
package unnamed;

public final class ParamsLambda implements TwoArgFunction {
    
    public final int mode;
    
    public final float size;
    
    /**
     * content and arg hold different types per mode: RequestRouter and ChipColors for mode 0,
     * ZoomStop and a27 for mode 1.
     */
    public final Object content;
    
    public final Object arg;
    
    public final boolean flag;
    
    public final int changedBits;
    
    public ParamsLambda(float size, RequestRouter content, ChipColors arg, boolean flag, int changedBits) {
        this.mode = 0;
        this.size = size;
        this.content = content;
        this.arg = arg;
        this.flag = flag;
        this.changedBits = changedBits;
    }
    
    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        int changedBits = this.changedBits;
        Object arg = this.arg;
        Object content = this.content;
        switch (mode) {
            case 0:
                {
                    RequestRouter router = (RequestRouter) content;
                    ChipColors colors = (ChipColors) arg;
                    gk3 composerArg = (gk3) composer;
                    ((Integer) changed).getClass();
                    int flags = ComposeUtils.updateFlags(changedBits | 1);
                    ContentRenderer.render(this.size, router, colors, flag, composerArg, flags);
                    return unit;
                }
            // Any mode other than 0 draws a segment; the constructors only ever set mode 1 for
            // this.
            default:
                {
                    ZoomStop stop = (ZoomStop) content;
                    a27 onClick = (a27) arg;
                    gk3 composerArg = (gk3) composer;
                    ((Integer) changed).intValue();
                    int flags = ComposeUtils.updateFlags(changedBits | 1);
                    SegmentBarKt.drawSegment(stop, flag, this.size, onClick, composerArg, flags);
                    return unit;
                }
        }
    }
    
    public ParamsLambda(ZoomStop content, boolean flag, float size, a27 arg, int changedBits) {
        this.mode = 1;
        this.content = content;
        this.flag = flag;
        this.size = size;
        this.arg = arg;
        this.changedBits = changedBits;
    }
}
