/*
 * Closeable handle exposing its FileSystem, a FilePath, a BufferedSource and a sink.
 */
package unnamed;

public interface FileHandle extends AutoCloseable {

	FileSystem getFileSystem();

	FilePath timeout();

	BufferedSource source();

	CursorUtils sink();
}
