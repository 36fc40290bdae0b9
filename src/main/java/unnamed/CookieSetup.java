/*
 * Loading this class creates a wki for the "Cookie" header, built with marshaller ali.d.
 */
package unnamed;

import java.util.BitSet;

public final class CookieSetup {
    static {
        HeaderMarshaller marshaller = ali.d;
        BitSet allowedChars = HeaderChars.allowed;
        new wki("Cookie", marshaller);
    }
}
