/*
 * Abstract base combining FlowConvert with MediaSourceListener; it declares no members of its own.
 */
package unnamed;

public abstract class AbstractMediaSource extends FlowConvert implements MediaSourceListener {}
