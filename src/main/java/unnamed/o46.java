/*
 * Forwards write, flush and close to the wrapped jpe in field a. The first IOException from any of
 * them sets flag c and goes to callback b instead of propagating. While c is set, write only calls
 * source.skip(byteCount), yet flush and close still reach the delegate. timeout always returns the
 * delegate's.
 */
package unnamed;

import java.io.IOException;

public final class o46 implements jpe {
    public boolean c;
    public final jpe a;
    public final y25 b;

    public o46(jpe a, y25 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void write(fu1 source, long byteCount) {
        if (this.c) {
            source.skip(byteCount);
            return;
        }
        try {
            // lets the IOException catch compile against the delegate's signature
            if (false) {
                throw (IOException) null;
            }
            this.a.write(source, byteCount);
        } catch (IOException e) {
            // c is set before b runs, so any write made from inside the callback already takes the
            // skip path.
            this.c = true;
            this.b.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            this.a.flush();
        } catch (IOException e) {
            this.c = true;
            this.b.invoke(e);
        }
    }

    @Override
    public final void close() {
        try {
            if (false) {
                throw (IOException) null;
            }
            this.a.close();
        } catch (IOException e) {
            this.c = true;
            this.b.invoke(e);
        }
    }

    @Override
    public final c2g timeout() {
        return this.a.timeout();
    }
}
