/*
 * Declares one callback that hands its implementor a ViewParentHost.
 */
package unnamed;

public interface AttachInfoSetter {
    void setAttachInfoHelper(ViewParentHost viewParentHost);
}
