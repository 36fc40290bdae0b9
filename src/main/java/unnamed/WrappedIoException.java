/*
 * IOException that carries another throwable as its cause, so the throwable can travel through
 * code that handles IOException.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends IOException {
   public WrappedIoException(Throwable cause) {
      super(cause);
   }
}
