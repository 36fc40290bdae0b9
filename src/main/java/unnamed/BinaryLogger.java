/*
 * Formats an int for debugging as its four bytes, low byte first, each shown as a character and a
 * number, followed by the value in hex and binary. logBytes builds that text in memory through
 * writeBytes and sends it to the class logger at FINE level. writeBytes can also write to any
 * PrintWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteOrder;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BinaryLogger {
    public ByteOrder byteOrder;
    /**
     * Set once in the static initializer, named after this class.
     */
    public static final Logger logger;

    public BinaryLogger() {
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public static void logBytes(int value, String label) {
        try {
            StringWriter stringWriter = new StringWriter();
            // The nested try blocks close the PrintWriter and then the StringWriter on success and
            // on failure, adding any close error to the first error as suppressed, as
            // try-with-resources would.
            try {
                PrintWriter printWriter = new PrintWriter(stringWriter);
                try {
                    BinaryLogger.writeBytes(printWriter, label, value);
                    printWriter.flush();
                    stringWriter.flush();
                    logger.fine(stringWriter.toString());
                }
                catch (Throwable writeError) {
                    try {
                        printWriter.close();
                    }
                    catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                printWriter.close();
            }
            catch (Throwable error) {
                try {
                    stringWriter.close();
                }
                catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
                throw error;
            }
            stringWriter.close();
        }
        catch (IOException e) {
            // Only IOException is caught here; StringWriter.close declares it. It is logged at
            // SEVERE instead of being rethrown.
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
    }

    // Prints the value's four bytes, low byte first, each as a character and a number.
    public static void writeBytes(PrintWriter printWriter, String label, int value) {
        int remaining = value;
        printWriter.print(label + ": " + value + " (");
        int index = 0;
        while (index < 4) {
            if (index > 0) {
                printWriter.print(",");
            }
            // For example, 258 (0x102) prints the bytes 2, 1, 0, 0. Masking with 0xFF keeps each
            // byte in 0..255 even when the signed shift fills a negative value with ones.
            int lowByte = remaining & 0xFF;
            printWriter.print((char)lowByte + " [" + lowByte + "]");
            remaining >>= 8;
            ++index;
        }
        printWriter.println(") [0x" + Integer.toHexString(value) + ", " + Integer.toBinaryString(value) + "]");
        printWriter.flush();
    }

    static {
        logger = Logger.getLogger(BinaryLogger.class.getName());
    }
}
