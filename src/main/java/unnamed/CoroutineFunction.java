/*
 * Runs one of several label renderers chosen by kind, each taking the stored label text as its
 * first argument. Most branches treat obj as a composer and obj2 as a changed bitmask, and they
 * render only when P returns true, calling S otherwise. Kind 6 instead returns the result of c2i.e
 * for a Context, and kind 7 hands obj to PaymentGatewayText. Every branch except kind 6 returns
 * the shared vlg.a value.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.compose.common.ToolbarUtil;
import com.zoho.creator.ui.base.compose.common.ui.components.SecureDialogEffectKt;
import com.zoho.creator.ui.base.connection.DataSourceComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayComposeUIKt;

public final class CoroutineFunction implements q27
{

    /**
     * Selects the branch in invoke: 0 to 9 each pick a case, and any other value falls to the
     * default branch, which renders the same title as kind 9.
     */
    public final int kind;

    public final String label;

    /**
     * Kind is always 7 here whatever i is, so instances built this way always render
     * PaymentGatewayText.
     */
    public CoroutineFunction(String label, int i) {
        this.kind = 7;
        this.label = label;
    }

    /**
     * The marker is not read; kind comes straight from the argument.
     */
    public CoroutineFunction(byte marker, int kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToolbarUtil toolbarUtil = ToolbarUtil.INSTANCE;
        LabelComposables labels = LabelComposables.INSTANCE;
        vlg unit = vlg.a;
        switch (kind) {
            case 0: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                // P receives bit 0 of changed and whether the low two bits differ from 2:
                // changed=2 gives (0, false), changed=3 gives (1, true), changed=0 gives (0,
                // true). The same test guards every composer branch below.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    labels.Label(label, composer, 48);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 1: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Kinds 1 and 3 run SecureDialogEffect before SecureLabel, while kinds 0 and 2
                    // call the plain Label.
                    SecureDialogEffectKt.SecureDialogEffect(0, composer);
                    labels.SecureLabel(label, composer, 48);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 2: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    labels.Label(label, composer, 48);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 3: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    SecureDialogEffectKt.SecureDialogEffect(0, composer);
                    labels.SecureLabel(label, composer, 48);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 4: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                yqd dataSourceLocal = DataSourceComposeUIKt.LocalDataSource;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Only this puf.b call passes non-default sizes: cbe.l(14) and cbe.l(18) fill
                    // the fourth and tenth arguments, and q7a.R applies 8.0F to the modifier.
                    long fontSize = cbe.l(14);
                    long lineHeight = cbe.l(18);
                    uga modifier = q7a.R(rga.a, 8.0F);
                    puf.b(label, modifier, 0L, fontSize, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 24624, 48, 260076);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 5: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Kinds 5 and 8 make the identical puf.b call with every optional argument
                    // left at its default.
                    puf.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 6:
                // This is the only branch whose result is not vlg.a; obj must be a Context and
                // obj2 a t1i, or the cast throws ClassCastException.
                return c2i.e((Context) obj, (t1i) obj2, label);
            case 7:
                // obj2 is not read in this branch, and bh4.v0(1) supplies the last argument.
                PaymentGatewayComposeUIKt.PaymentGatewayText(label, (gk3) obj, bh4.v0(1));
                return unit;
            case 8: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    puf.b(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 262142);
                } else {
                    composer.S();
                }
                return unit;
            }
            case 9: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    toolbarUtil.Title(label, composer, 48);
                } else {
                    composer.S();
                }
                return unit;
            }
            default: {
                a67 composer = (a67) obj;
                int changed = (Integer) obj2;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    toolbarUtil.Title(label, composer, 48);
                } else {
                    composer.S();
                }
                return unit;
            }
        }
    }
}
