/*
 * An exception whose message wraps a text chosen by errorCode in "LoaderException{...}"; the only
 * constructor sets code 1.
 */
package unnamed;

public final class LoaderException extends Exception {
    public final int errorCode;

    public LoaderException() {
        this.errorCode = 1;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        String str;
        if (this.errorCode != 1) {
            str = "Unknown error";
        } else {
            str = "Package not available";
        }
        // The builder is sized to the text plus 17 characters, the length of "LoaderException{"
        // and "}".
        return StringFormatter.appendAll(new StringBuilder(str.length() + 17), "LoaderException{", str, "}");
    }
}
