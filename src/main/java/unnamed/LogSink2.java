/*
 * Declares a sink that accepts a formatted String and can be flushed and closed.
 */
package unnamed;

public interface LogSink2 {
   void write(String formatted);

   void flush2();

   void close();
}
