/*
 * Pairs a coroutine scope with its own new LruCache3, built with argument 5.
 */
package unnamed;

public final class ChannelPair {
	public final CoroutineScope source;

	public final LruCache3 buffer;

	public ChannelPair(CoroutineScope coroutineScope) {
		this.source = coroutineScope;
		this.buffer = new LruCache3(5);
	}
}
