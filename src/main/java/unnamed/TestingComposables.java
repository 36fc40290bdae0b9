/*
 * Holds three composable functions for a testing screen, and all of them follow one pattern. Each
 * opens a restart group with a fixed key, runs its body only when P allows it, and registers a
 * restart lambda that calls the same function again with the same arguments. ThemedContent applies
 * the app's theme, or a preview theme when there is no app info. TestingOptions lays out two
 * toolbar items and, while a remembered flag is true, shows ValidatedTextField to edit the server
 * domain. Remembered values are created on the first composition and reused afterwards; lambdas
 * that hold the context are rebuilt when the context changes.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

import java.util.Locale;
import java.util.regex.Pattern;

public final class TestingComposables {
    public static final TestingComposables INSTANCE = new TestingComposables();

    public final void ThemedContent(AppInfo appInfo, gk3 composer, int i) {
        a67 composerStartRestartGroup = (a67) composer;
        composerStartRestartGroup.a0(-531299394);
        // The result of h on appInfo sets bit 4 or bit 2, which is merged with the caller's flags
        // in i. The body is skipped whenever P returns false.
        int i2 = (composerStartRestartGroup.h(appInfo) ? 4 : 2) | i;
        if (composerStartRestartGroup.P(i2 & 1, (i2 & 3) != 2)) {
            // A null appInfo uses the preview theme with the fallback body instead of applyTheme.
            if (appInfo != null) {
                composerStartRestartGroup.Y(-985689995);
                // Only the appInfo bits of i2 (mask 14) are forwarded, combined with the fixed
                // 432.
                ZCThemeUtil.instance.applyTheme(appInfo, ButtonContent.themedBody, composerStartRestartGroup, (i2 & 14) | 432);
                composerStartRestartGroup.p(false);
            } else {
                composerStartRestartGroup.Y(-985572629);
                ThemeComposables.INSTANCE.CreatorThemePreview(ButtonContent.fallbackBody, composerStartRestartGroup, 438);
                composerStartRestartGroup.p(false);
            }
        } else {
            composerStartRestartGroup.S();
        }
        f2d restartScope = composerStartRestartGroup.s();
        if (restartScope != null) {
            // The restart lambda keeps the original i rather than i2, so a re-run recomputes the
            // flags.
            restartScope.d = new ComposeLambda2(this, appInfo, i, 28);
        }
    }

    public final void TestingOptions(int i, gk3 composer) {
        a67 composerStartRestartGroup = (a67) composer;
        composerStartRestartGroup.a0(-398016304);
        if (composerStartRestartGroup.P(i & 1, (i & 3) != 2)) {
            Context context = (Context) composerStartRestartGroup.j(f40.b);
            Object objRememberedValue = composerStartRestartGroup.M();
            d54 empty = fk3.a;
            // The server domain and dialog flag are built only while the slot still holds the
            // empty marker fk3.a. They are stored with i0 and reused by later compositions.
            if (objRememberedValue == empty) {
                CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                objRememberedValue = xae.r(d54.currentServerDomain());
                composerStartRestartGroup.i0(objRememberedValue);
            }
            u1f serverDomainState = (rsa) objRememberedValue;
            Object objRememberedValue2 = composerStartRestartGroup.M();
            if (objRememberedValue2 == empty) {
                // The flag starts false, so the field is hidden at first.
                objRememberedValue2 = xae.r(Boolean.FALSE);
                composerStartRestartGroup.i0(objRememberedValue2);
            }
            rsa dialogVisibleState = (rsa) objRememberedValue2;
            // From here to p(true), a full-width layout node (1.0f) is opened and given its
            // measure policy, locals, key hash and modifier before the two toolbar items are
            // added.
            uga modifierD = eqe.d(rga.a, 1.0f);
            ka3 measurePolicy = ja3.a(sx0.c, s44.m, composerStartRestartGroup, 0);
            int currentCompositeKeyHash = Long.hashCode(composerStartRestartGroup.T);
            w4c currentCompositionLocalMap = composerStartRestartGroup.l();
            uga modifierM = vvc.r0(composerStartRestartGroup, modifierD);
            vj3.A0.getClass();
            composerStartRestartGroup.c0();
            if (composerStartRestartGroup.S) {
                composerStartRestartGroup.k(v49.T);
            } else {
                composerStartRestartGroup.l0();
            }
            jyd.r(composerStartRestartGroup, a54.g, measurePolicy);
            jyd.r(composerStartRestartGroup, a54.f, currentCompositionLocalMap);
            Integer compositeKeyHash = currentCompositeKeyHash;
            jyd.r(composerStartRestartGroup, a54.h, compositeKeyHash);
            jyd.q(composerStartRestartGroup);
            jyd.r(composerStartRestartGroup, a54.e, modifierM);
            int i3 = R.string.icon_testing_space;
            String serverDomain = (String) serverDomainState.getValue();
            Object objRememberedValue3 = composerStartRestartGroup.M();
            if (objRememberedValue3 == empty) {
                // This click lambda holds only dialogVisibleState, so it is remembered once with
                // no key.
                objRememberedValue3 = new StateLambda(dialogVisibleState, 28);
                composerStartRestartGroup.i0(objRememberedValue3);
            }
            a27 onServerDomainClick = (a27) objRememberedValue3;
            TestingScreenComponents testingScreenComponents = TestingScreenComponents.instance;
            testingScreenComponents.ToolbarItem(i3, "Switch Creator Server Domain", serverDomain, onServerDomainClick, composerStartRestartGroup, 27696, 0);
            int i4 = R.string.icon_testing_space;
            boolean contextChanged = composerStartRestartGroup.h(context);
            Object objRememberedValue4 = composerStartRestartGroup.M();
            // The testing action is rebuilt whenever context changes, so it never holds an
            // outdated context.
            if (contextChanged || objRememberedValue4 == empty) {
                objRememberedValue4 = new NavigationAction(context, 1);
                composerStartRestartGroup.i0(objRememberedValue4);
            }
            testingScreenComponents.ToolbarItem(i4, "Compose Testing", null, (a27) objRememberedValue4, composerStartRestartGroup, 24624, 4);
            composerStartRestartGroup.p(true);
            // While the flag is true, the field receives the current domain, a dismiss lambda on
            // the same flag, and a confirm lambda holding the context, the domain state and the
            // flag. Each branch opens and closes its own group.
            if ((Boolean) dialogVisibleState.getValue()) {
                composerStartRestartGroup.Y(1101975610);
                String serverDomain2 = (String) serverDomainState.getValue();
                Object objRememberedValue5 = composerStartRestartGroup.M();
                if (objRememberedValue5 == empty) {
                    objRememberedValue5 = new StateLambda(dialogVisibleState, 29);
                    composerStartRestartGroup.i0(objRememberedValue5);
                }
                a27 onDismiss = (a27) objRememberedValue5;
                boolean contextChanged2 = composerStartRestartGroup.h(context);
                Object objRememberedValue6 = composerStartRestartGroup.M();
                if (contextChanged2 || objRememberedValue6 == empty) {
                    objRememberedValue6 = new MultiCaseLambda3(context, serverDomainState, dialogVisibleState, 27);
                    composerStartRestartGroup.i0(objRememberedValue6);
                }
                ValidatedTextField(serverDomain2, onDismiss, (c27) objRememberedValue6, composerStartRestartGroup, 3120);
                composerStartRestartGroup.p(false);
            } else {
                composerStartRestartGroup.Y(1102767474);
                composerStartRestartGroup.p(false);
            }
        } else {
            composerStartRestartGroup.S();
        }
        f2d restartScope = composerStartRestartGroup.s();
        if (restartScope != null) {
            restartScope.d = new ComposeLambdaDispatcher2(this, i, 3);
        }
    }

    public final void ValidatedTextField(String str, a27 onDismiss, c27 onConfirm, gk3 composer, int i) {
        int i2;
        a67 composerStartRestartGroup = (a67) composer;
        composerStartRestartGroup.a0(1637792854);
        // Each parameter gets two bits in i2 unless the caller already set them: 4 or 2 for str,
        // 32 or 16 for onDismiss, and 256 or 128 for onConfirm.
        if ((i & 6) == 0) {
            i2 = (composerStartRestartGroup.f(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerStartRestartGroup.h(onDismiss) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerStartRestartGroup.h(onConfirm) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the unchanged value for all three parameters. The second P argument
        // is false only when every parameter carries it and bit 0 is clear.
        if (composerStartRestartGroup.P(i2 & 1, (i2 & 147) != 146)) {
            // strChanged is true only when str's bits equal 4. A new str then resets the
            // remembered text.
            boolean strChanged = (i2 & 14) == 4;
            Object objRememberedValue = composerStartRestartGroup.M();
            if (strChanged || objRememberedValue == fk3.a) {
                // The remembered text is recomputed from str and '.' whenever str changes or on
                // first use.
                objRememberedValue = xae.r(a7f.y0(str, '.'));
                composerStartRestartGroup.i0(objRememberedValue);
            }
            rsa mutableState = (rsa) objRememberedValue;
            // suffix is a second split of str on '.', with an empty default. It is recomputed on
            // every composition and passed to the content lambda.
            String suffix = a7f.u0('.', str, "");
            // The typed text goes through a7f.F0 and is lowercased with Locale.ROOT, so the result
            // does not depend on the device locale.
            String strLowerCase = a7f.F0((String) mutableState.getValue()).toString().toLowerCase(Locale.ROOT);
            // The same match result goes to both the confirm lambda and the content lambda, so
            // they see one validation outcome.
            boolean zMatches = Pattern.compile("").matcher(strLowerCase).matches();
            // ((i2 >> 3) & 14) moves onDismiss's bits into the first parameter slot. For example,
            // bits 32 become (32 >> 3) & 14 = 4.
            k4a.a(onDismiss, gii.J(-1646347618, new WebViewClickHandler(onConfirm, strLowerCase, zMatches), composerStartRestartGroup), null,
                    gii.J(-47198560, new DashboardTopBarLambda(1, onDismiss), composerStartRestartGroup), ButtonContent.dialogIcon,
                    gii.J(-1943442269, new ComposeLambda9(str, mutableState, suffix, zMatches), composerStartRestartGroup), null, 0L, 0L, 0L, 0L, null,
                    composerStartRestartGroup, ((i2 >> 3) & 14) | 1772592, 16276);
        } else {
            composerStartRestartGroup.S();
        }
        f2d restartScope = composerStartRestartGroup.s();
        if (restartScope != null) {
            // The restart keeps the original i, so the flags are rebuilt when the function runs
            // again.
            restartScope.d = new RestartLambda(this, str, onDismiss, onConfirm, i, 20);
        }
    }
}
