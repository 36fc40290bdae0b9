/*
 * Creates a FrameHandle from a camera use case and an int, and supplies a shared default factory.
 */
package unnamed;

public interface FrameFactory {

    public static final DefaultFrameFactory DEFAULT_FACTORY = new DefaultFrameFactory();

    FrameHandle create(CameraUseCase camUseCase, int i);
}
