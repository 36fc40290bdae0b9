package unnamed;

/**
 * Final subclass that adds nothing to RendererCore.
 */
public final class BaseRenderer extends RendererCore {
}
