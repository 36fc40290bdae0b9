/*
 * Defines four color constants, each built once by am7.e from a packed long, and a dialog routine
 * that derives per-argument flag bits, keeps a text state and a handler across calls, and
 * delegates to ComposeCallTarget.show with a content lambda.
 */
package unnamed;

public abstract class DialogColors {
    public static final long ColorDark;
    public static final long ColorLight;
    public static final long ColorAccent;
    public static final long ColorBorder;

    static {
        ColorDark = am7.e(4280232247L);
        ColorLight = am7.e(4293980400L);
        ColorAccent = am7.e(4289113531L);
        ColorBorder = am7.e(4288455599L);
    }

    public static final void showDialog(final String string1, final boolean boolean1, final a27 function0, boolean n, final String s, final ComposableLambda3 composableLambda3, gk3 composer, final int n2, final int n3) {
        // These getClass calls throw NullPointerException at once when string1 or function0 is
        // null.
        string1.getClass();
        function0.getClass();
        a67 objectImpl = (a67) composer;
        objectImpl.a0(798218999);
        // Flag slots: string1 adds 4 or 2 depending on objectImpl.f, and boolean1 adds 32 or 16
        // depending on g. For example, f true and g false give 4|16 = 20, which is then ORed with
        // n2.
        int n5 = (objectImpl.f(string1) ? 4 : 2) | n2 | (objectImpl.g(boolean1) ? 32 : 16);
        // Bit 0x8 of n3 marks n as not supplied. Its slot then gets 0xC00 and n is forced to true
        // before use.
        int n4 = n3 & 0x8;
        if (n4 != 0x0) {
            n5 |= 0xC00;
        } else if ((n2 & 0xC00) == 0x0) {
            n5 |= objectImpl.g(n) ? 2048 : 1024;
        }
        if ((n2 & 0x6000) == 0x0) {
            n5 |= objectImpl.f(s) ? 16384 : 8192;
        }
        if (objectImpl.P(n5 & 0x1, (n5 & 0x12493) != 0x12492)) {
            if (n4 != 0x0) {
                n = true;
            }
            // The state and the handler are built only when M() returns fk3.a, and are then passed
            // to i0. Otherwise the earlier objects are reused, so the handler keeps the function0
            // of the call that created it.
            Object empty = objectImpl.M();
            d54 emptyMarker = fk3.a;
            if (empty == emptyMarker) {
                empty = StateFactory.mutableStateOf$default("");
                objectImpl.i0(empty);
            }
            rsa textState = (rsa) empty;
            Object mutableStateOf = objectImpl.M();
            if (mutableStateOf == emptyMarker) {
                mutableStateOf = new WebViewFocusHandler(function0, textState, 1);
                objectImpl.i0(mutableStateOf);
            }
            ComposeCallTarget.show(string1, boolean1, (a27) mutableStateOf, null, null, null, null, false, false, ComposableLambdaFactory.composableLambda(-379513082, new ComposeLambda9(n, composableLambda3, textState, s), objectImpl), objectImpl, n5 & 0xE | 0x30000000 | (n5 & 0x70), 504);
        } else {
            objectImpl.S();
        }
        // Whichever branch ran, the record from s() gets a restarter holding every argument.
        f2d update = objectImpl.s();
        if (update != null) {
            update.d = new ShowDialogRestarter(string1, boolean1, function0, n, s, composableLambda3, n2, n3);
        }
    }
}
