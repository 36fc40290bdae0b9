/*
 * Per-thread holder whose first get on each thread looks up UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Utf8CharsetHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Charset.forName("UTF-8");
    }
}
