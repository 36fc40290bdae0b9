/*
 * Copies four settings from an OffloadFormatBuilder into final fields. The class initializer calls
 * build() once on a fresh builder.
 */
package unnamed;

public final class DisplayOptions {
    public final boolean allowEdit;
    public final int maxRows;
    public final boolean showFooter;
    public final boolean showHeader;

    static {
        new OffloadFormatBuilder().build();
    }

    /**
     * showHeader and showFooter copy the primary and secondary offload-supported flags. allowEdit
     * copies the secondary-enabled flag and maxRows the buffer count.
     */
    public DisplayOptions(OffloadFormatBuilder offloadFormatBuilder) {
        this.showHeader = offloadFormatBuilder.primaryOffloadSupported;
        this.showFooter = offloadFormatBuilder.secondaryOffloadSupported;
        this.allowEdit = offloadFormatBuilder.secondaryOffloadEnabled;
        this.maxRows = offloadFormatBuilder.bufferCount;
    }
}
