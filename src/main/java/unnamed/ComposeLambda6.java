/*
 * Routes one four-argument callback, f, to the branch picked by caseIndex, which is fixed when the
 * object is built. Branches 0 to 18 read a bit mask from p4 and test some of its bits. Several of
 * them first fold in a result of composer.f, g or d on another argument. Each hands the outcome to
 * composer.P, and when P returns false it calls composer.S and emits nothing else. Branches 0 to
 * 4, 8, 17, 18 and the listening path of 7 build the same bracketed layout block around their
 * content. Branches 19 and 20 return a reply-count label, and any other index builds a RenderTask
 * from the four arguments.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.app.R;

public final class ComposeLambda6 implements t27 {
    /**
     * Chooses the branch of f. It is final, so one instance always runs the same branch, and an
     * index outside 0 to 20 falls to the default branch.
     */
    public final int caseIndex;

    public ComposeLambda6(int i) {
        this.caseIndex = i;
    }

    /**
     * Each branch casts p1 to p4 to its own types, so a caller must pass arguments that match the
     * branch for this caseIndex or get a ClassCastException. In branches 0 to 20, p4 must be a
     * non-null Number. Branches 0 to 18 return vlg.a, 19 and 20 return a String, and the default
     * returns a new RenderTask, so callers must treat the result as Object.
     */
    @Override
    public final Object f(Object p1, Object p2, Object p3, Object p4) {
        switch (this.caseIndex) {
            case 0: {
                zs1 scope = (zs1) p1;
                db7 loadingState = (db7) p2;
                a67 composer = (a67) p3;
                // Bit 1 of this mask is passed to P, and bits 128 and 1 together decide whether to
                // compose.
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                // Only 128 set with 1 clear turns composing off. Changed 128 gives 128 & 129 =
                // 128, so false. Changed 129 gives 129 and changed 0 gives 0, and both give true.
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                // P gets bit 1 of changed and the computed flag, and its result alone decides
                // between building the block and calling composer.S.
                if (composer.P(changed & 1, shouldCompose)) {
                    ee6 fillModifier = eqe.c;
                    e5a measurePolicy = os1.d(s44.e, false);
                    // The hash is read from composer.T before c0 is called, and is written into
                    // the block under the a54.h key below.
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, fillModifier);
                    // c0 opens the block that composer.p(true) closes after the content. Any
                    // content added here must stay between this pair.
                    composer.c0();
                    // This test reads the boolean field S, not the method S() called when P is
                    // false, and it chooses between k(v49.T) and l0().
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    // The four jyd.r writes and the jyd.q call run in the same order (g, f, h, q,
                    // then e) in every such block in this file. New blocks should keep this order.
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    // The content is sized by eqe.m with 16.0f on rga.a. Of the five similar
                    // branches, only case 4 uses 25.0f.
                    uga sizeModifier = eqe.m(rga.a, 16.0f);
                    // When M returns the marker fk3.a, a new ViewFactoryLambda is built and passed
                    // to i0. Any other value M returns is used as the factory as it is, so no new
                    // lambda is built in that case.
                    Object factory = composer.M();
                    if (factory == fk3.a) {
                        // Case 0 uses index 7, and cases 1 to 4 differ from it mainly in this
                        // index.
                        factory = new ViewFactoryLambda(7);
                        composer.i0(factory);
                    }
                    ip3.b((c27) factory, sizeModifier, null, composer, 54, 4);
                    composer.p(true);
                } else {
                    // Reached when P returns false. Nothing is built, and vlg.a is still returned.
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 0, except that the factory is ViewFactoryLambda(5).
            case 1: {
                zs1 scope = (zs1) p1;
                db7 loadingState = (db7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ee6 fillModifier = eqe.c;
                    e5a measurePolicy = os1.d(s44.e, false);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, fillModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    uga sizeModifier = eqe.m(rga.a, 16.0f);
                    Object factory = composer.M();
                    if (factory == fk3.a) {
                        factory = new ViewFactoryLambda(5);
                        composer.i0(factory);
                    }
                    ip3.b((c27) factory, sizeModifier, null, composer, 54, 4);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 0, except that the factory is ViewFactoryLambda(6).
            case 2: {
                zs1 scope = (zs1) p1;
                db7 loadingState = (db7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ee6 fillModifier = eqe.c;
                    e5a measurePolicy = os1.d(s44.e, false);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, fillModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    uga sizeModifier = eqe.m(rga.a, 16.0f);
                    Object factory = composer.M();
                    if (factory == fk3.a) {
                        factory = new ViewFactoryLambda(6);
                        composer.i0(factory);
                    }
                    ip3.b((c27) factory, sizeModifier, null, composer, 54, 4);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 0, except that the factory is ViewFactoryLambda(8).
            case 3: {
                zs1 scope = (zs1) p1;
                db7 loadingState = (db7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ee6 fillModifier = eqe.c;
                    e5a measurePolicy = os1.d(s44.e, false);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, fillModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    uga sizeModifier = eqe.m(rga.a, 16.0f);
                    Object factory = composer.M();
                    if (factory == fk3.a) {
                        factory = new ViewFactoryLambda(8);
                        composer.i0(factory);
                    }
                    ip3.b((c27) factory, sizeModifier, null, composer, 54, 4);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 0, except for ViewFactoryLambda(9) and a size of 25.0f instead of
            // 16.0f.
            case 4: {
                zs1 scope = (zs1) p1;
                db7 loadingState = (db7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ee6 fillModifier = eqe.c;
                    e5a measurePolicy = os1.d(s44.e, false);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, fillModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    uga sizeModifier = eqe.m(rga.a, 25.0f);
                    Object factory = composer.M();
                    if (factory == fk3.a) {
                        factory = new ViewFactoryLambda(9);
                        composer.i0(factory);
                    }
                    ip3.b((c27) factory, sizeModifier, null, composer, 54, 4);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same mask test as case 0, written as a single negated call. When P is true,
            // stateContent is invoked with the composer and 6 instead of a layout block.
            case 5: {
                zs1 scope = (zs1) p1;
                db7 loadingState = (db7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                if (!composer.P(changed & 1, (changed & 129) != 128)) {
                    composer.S();
                } else {
                    ImageStateSingletons.stateContent.invoke(composer, 6);
                }
                return vlg.a;
            }
            // Same as case 5, but p2 is cast to cb7 rather than db7, so the two branches take
            // different second arguments.
            case 6: {
                zs1 scope = (zs1) p1;
                cb7 errorState = (cb7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                if (!composer.P(changed & 1, (changed & 129) != 128)) {
                    composer.S();
                } else {
                    ImageStateSingletons.stateContent.invoke(composer, 6);
                }
                return vlg.a;
            }
            // Here p2 is a Boolean, and bits 16 and 32 of the mask record what composer.g said
            // about it.
            case 7: {
                kb0 scope = (kb0) p1;
                boolean listening = ((Boolean) p2).booleanValue();
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                // When neither 16 nor 32 is set, the result of composer.g(listening) is folded in:
                // 32 if it returns true, 16 if it returns false. Bits the caller already set are
                // kept.
                if ((changed & 48) == 0) {
                    changed |= composer.g(listening) ? 32 : 16;
                }
                boolean shouldCompose = true;
                // Composing is skipped only when 128 and 16 are set and 1 is clear. Changed 128
                // with g false becomes 144, and 144 & 145 = 144 gives false. With g true it
                // becomes 160, and 160 & 145 = 128 gives true.
                if ((changed & 145) == 144) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    // Each path calls Y with its own int and later calls p(false) once, so the Y
                    // and p(false) calls stay balanced whichever way listening goes.
                    if (listening) {
                        composer.Y(1990166509);
                        uga fillWidth = eqe.d(rga.a, 1.0f);
                        ka3 measurePolicy = ja3.a(sx0.c, s44.m, composer, 0);
                        int compoundKeyHashCode = Long.hashCode(composer.T);
                        w4c localMap = composer.l();
                        uga modifier = vvc.r0(composer, fillWidth);
                        composer.c0();
                        if (composer.S) {
                            composer.k(v49.T);
                        } else {
                            composer.l0();
                        }
                        jyd.r(composer, a54.g, measurePolicy);
                        jyd.r(composer, a54.f, localMap);
                        jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                        jyd.q(composer);
                        jyd.r(composer, a54.e, modifier);
                        // The label is looked up through x5e.u with the composer. It goes to
                        // LoadingText with a full-width modifier, false and 3456.
                        String label = x5e.u(R.string.ai_app_creation_listening_label, composer);
                        uga labelModifier = eqe.d(rga.a, 1.0f);
                        AiCreationComponents.INSTANCE.LoadingText(false, label, labelModifier, composer, 3456);
                        // p(true) ends the c0 block and then p(false) matches the earlier Y call,
                        // closing them in the reverse of the order they were opened.
                        composer.p(true);
                        composer.p(false);
                    } else {
                        // When not listening, only the Y and p(false) pair runs and nothing is
                        // emitted.
                        composer.Y(1990524962);
                        composer.p(false);
                    }
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Bits 2 and 4 here record composer.f on p1, so the mask test differs from cases 0 to
            // 6.
            case 8: {
                z69 scope = (z69) p1;
                ((Number) p2).intValue();
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                // When neither 2 nor 4 is set, composer.f(scope) decides: 4 if it returns true, 2
                // if it returns false.
                if ((changed & 6) == 0) {
                    changed |= composer.f(scope) ? 4 : 2;
                }
                // Composing is skipped only when 128 and 2 are set and 1 is clear. Changed 128
                // with f false becomes 130, and 130 & 131 = 130 gives false. With f true it
                // becomes 132, and 132 & 131 = 128 gives true.
                if (!composer.P(changed & 1, (changed & 131) != 130)) {
                    composer.S();
                } else {
                    uga aligned = z69.a(scope, q7a.T(rga.a, 20.0f, 0.0f, 2), 7);
                    ka3 measurePolicy = ja3.a(sx0.c, s44.m, composer, 0);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, aligned);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    // The content runs kce.a, the header, kce.a again, then chg.j. All four sit
                    // inside the c0 block, before p(true).
                    kce.a(composer, eqe.e(rga.a, 16.0f));
                    AiCreationHeader.INSTANCE.GradientStarHeader(6, composer);
                    kce.a(composer, eqe.e(rga.a, 16.0f));
                    chg.j(1.0f, 48, 1, q7a.s(R.color.ai_app_creation_usecase_item_divider_color, composer), composer, null);
                    composer.p(true);
                }
                return vlg.a;
            }
            // Same flag handling as case 7, but neither path opens a c0 block, so each path ends
            // with a single p(false).
            case 9: {
                kb0 scope = (kb0) p1;
                boolean listening = ((Boolean) p2).booleanValue();
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                if ((changed & 48) == 0) {
                    changed |= composer.g(listening) ? 32 : 16;
                }
                boolean shouldCompose = true;
                if ((changed & 145) == 144) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    if (listening) {
                        composer.Y(-2051501785);
                        String label = x5e.u(com.zoho.creator.chatagent.R.string.chat_agent_voice_listening_label, composer);
                        uga fillWidth = eqe.d(rga.a, 1.0f);
                        LoadingComposables.INSTANCE.LoadingText(false, label, fillWidth, composer, 3456);
                        composer.p(false);
                    } else {
                        composer.Y(-2051285963);
                        // When not listening, this branch still emits kce.a with a full-width
                        // modifier, unlike case 7, which emits nothing.
                        kce.a(composer, eqe.d(rga.a, 1.0f));
                        composer.p(false);
                    }
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Bits 2 and 4 record composer.f on the modifier, and bits 16 and 32 record composer.d
            // on the hour.
            case 10: {
                uga modifier = (uga) p1;
                int hour = ((Number) p2).intValue();
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                int flags;
                // flags starts as changed plus 4 or 2 only when the caller set neither bit;
                // otherwise it is changed as given.
                if ((changed & 6) == 0) {
                    flags = changed | (composer.f(modifier) ? 4 : 2);
                } else {
                    flags = changed;
                }
                // Testing changed rather than flags is equivalent here, since the step above adds
                // only bit 2 or 4 and never 16 or 32.
                if ((changed & 48) == 0) {
                    flags |= composer.d(hour) ? 32 : 16;
                }
                boolean shouldCompose = true;
                // 146 is 128, 16 and 2 together, so composing is skipped only when the argument
                // checks gave 2 and 16, 128 is set and 1 is clear. Changed 128 with f and d both
                // false gives flags 146, which skips. If d returns true, flags becomes 162, and
                // 162 & 147 = 130, so it composes.
                if ((flags & 147) == 146) {
                    shouldCompose = false;
                }
                if (composer.P(flags & 1, shouldCompose)) {
                    // flags & 126 keeps the bits from 2 to 64 and drops 1 and 128. It is passed
                    // along with 0.0f, 0.0f and 12.
                    com.zoho.creator.ui.report.calendarreport.CalendarReportUi.HourMarker(modifier, hour, 0.0f, 0.0f, composer, flags & 126, 12);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 10, except for the values handed to HourMarker.
            case 11: {
                uga modifier = (uga) p1;
                int hour = ((Number) p2).intValue();
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                int flags;
                if ((changed & 6) == 0) {
                    flags = (composer.f(modifier) ? 4 : 2) | changed;
                } else {
                    flags = changed;
                }
                if ((changed & 48) == 0) {
                    flags |= composer.d(hour) ? 32 : 16;
                }
                boolean shouldCompose = true;
                if ((flags & 147) == 146) {
                    shouldCompose = false;
                }
                if (composer.P(flags & 1, shouldCompose)) {
                    // (flags & 14) | (flags & 112) keeps the same bits as flags & 126 in case 10,
                    // and 384 adds bits 128 and 256. The third argument is 10.0f and the last is 8
                    // instead of 12.
                    com.zoho.creator.ui.report.calendarreport.CalendarReportUi.HourMarker(modifier, hour, 10.0f, 0.0f, composer, (flags & 14) | 384 | (flags & 112), 8);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Runs the same mask test as case 0 but emits nothing when P is true. Only the false
            // path acts, by calling composer.S.
            case 12: {
                px4 scope = (px4) p1;
                ((Number) p2).intValue();
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (!composer.P(changed & 1, shouldCompose)) {
                    composer.S();
                }
                return vlg.a;
            }
            // Cases 13, 14 and 15 are identical: the same mask test as case 0, then
            // DraftImagePlaceholder with 0.
            case 13: {
                zs1 scope = (zs1) p1;
                cb7 errorState = (cb7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ImageUploadKt.DraftImagePlaceholder(0, composer);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 13.
            case 14: {
                zs1 scope = (zs1) p1;
                cb7 errorState = (cb7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ImageUploadKt.DraftImagePlaceholder(0, composer);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 13.
            case 15: {
                zs1 scope = (zs1) p1;
                cb7 errorState = (cb7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    ImageUploadKt.DraftImagePlaceholder(0, composer);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same mask test as case 13, but the placeholder comes from
            // UploadComposables.DraftPlaceholder.
            case 16: {
                zs1 scope = (zs1) p1;
                cb7 errorState = (cb7) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                boolean shouldCompose = true;
                if ((changed & 129) == 128) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    UploadComposables.DraftPlaceholder(0, composer);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // p2 is a mub, and bits 16 and 32 record composer.f on it. The test against 145 and
            // 144 then works as in case 7.
            case 17: {
                la3 scope = (la3) p1;
                mub paddingValues = (mub) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                if ((changed & 48) == 0) {
                    changed |= composer.f(paddingValues) ? 32 : 16;
                }
                boolean shouldCompose = true;
                if ((changed & 145) == 144) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    // The padding values are applied to rga.a through q7a.Q, and the result is
                    // passed to vvc.r0 for the block's modifier.
                    uga padded = q7a.Q(rga.a, paddingValues);
                    ka3 measurePolicy = ja3.a(sx0.c, s44.m, composer, 0);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, padded);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    // The spinner is the only content inside the block.
                    SpinnerHelpers.INSTANCE.Spinner(SpinnerHelpers.DEFAULT, composer, 48);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Same as case 17, but the content is LoadingHelpers.INSTANCE.Indicator with 6.
            case 18: {
                la3 scope = (la3) p1;
                mub paddingValues = (mub) p2;
                a67 composer = (a67) p3;
                int changed = ((Number) p4).intValue();
                if ((changed & 48) == 0) {
                    changed |= composer.f(paddingValues) ? 32 : 16;
                }
                boolean shouldCompose = true;
                if ((changed & 145) == 144) {
                    shouldCompose = false;
                }
                if (composer.P(changed & 1, shouldCompose)) {
                    uga padded = q7a.Q(rga.a, paddingValues);
                    ka3 measurePolicy = ja3.a(sx0.c, s44.m, composer, 0);
                    int compoundKeyHashCode = Long.hashCode(composer.T);
                    w4c localMap = composer.l();
                    uga modifier = vvc.r0(composer, padded);
                    composer.c0();
                    if (composer.S) {
                        composer.k(v49.T);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, measurePolicy);
                    jyd.r(composer, a54.f, localMap);
                    jyd.r(composer, a54.h, Integer.valueOf(compoundKeyHashCode));
                    jyd.q(composer);
                    jyd.r(composer, a54.e, modifier);
                    LoadingHelpers.INSTANCE.Indicator(6, composer);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return vlg.a;
            }
            // Returns a String rather than vlg.a. No P test is made, so the label is worked out on
            // every call.
            case 19: {
                boolean hasMore = ((Boolean) p1).booleanValue();
                int replyCount = ((Number) p2).intValue();
                a67 composer = (a67) p3;
                ((Number) p4).intValue();
                // The outer Y runs before the branch choice, so every return path ends with two
                // p(false) calls, one for each Y.
                composer.Y(-543865020);
                // hasMore wins over replyCount: when hasMore is true, the view-more text is
                // returned whatever the count is.
                if (hasMore) {
                    composer.Y(1331728642);
                    String viewMoreLabel = x5e.u(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_viewmorereplies, composer);
                    composer.p(false);
                    composer.p(false);
                    return viewMoreLabel;
                } else if (replyCount > 1) {
                    composer.Y(1331732023);
                    String repliesLabel = x5e.v(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_viewreplies, new Object[]{Integer.valueOf(replyCount)}, composer);
                    composer.p(false);
                    composer.p(false);
                    return repliesLabel;
                } else {
                    composer.Y(1331736495);
                    String replyLabel = x5e.v(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_viewreply, new Object[]{Integer.valueOf(replyCount)}, composer);
                    composer.p(false);
                    composer.p(false);
                    return replyLabel;
                }
            }
            // Makes the same choice as case 19, with different Y ints, but builds the count texts
            // by concatenation rather than by x5e.v formatting.
            case 20: {
                boolean hasMore = ((Boolean) p1).booleanValue();
                int replyCount = ((Number) p2).intValue();
                a67 composer = (a67) p3;
                ((Number) p4).intValue();
                composer.Y(1501937623);
                if (hasMore) {
                    composer.Y(253047253);
                    String viewMoreLabel = x5e.u(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_viewmorereplies, composer);
                    composer.p(false);
                    composer.p(false);
                    return viewMoreLabel;
                } else if (replyCount > 1) {
                    composer.Y(253050730);
                    // For replyCount 3, the result is "3", a space, then the replieslabel text.
                    String repliesLabel = replyCount + " " + x5e.u(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_replieslabel, composer);
                    composer.p(false);
                    composer.p(false);
                    return repliesLabel;
                } else {
                    // Counts of 1, 0 or below take this path. For replyCount 1, the result is "1",
                    // a space, then the replylabel text.
                    composer.Y(253054312);
                    String replyLabel = replyCount + " " + x5e.u(com.zoho.creator.ui.report.base.R.string.recordsummary_comment_replylabel, composer);
                    composer.p(false);
                    composer.p(false);
                    return replyLabel;
                }
            }
            // Any caseIndex other than 0 to 20, negative ones included, builds a new RenderTask
            // from the four arguments. Each cast throws ClassCastException if its argument has
            // another type.
            default:
                return new RenderTask((Pipeline) p1, (Context) p2, (TextKind) p3, (KeyHolder) p4);
        }
    }
}
