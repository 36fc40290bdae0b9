/*
 * Renders the list entry at index obj2 in one of two layouts chosen by kind, with obj3 as the
 * composer and obj4 as a dirty bitmask; obj is not read. Kind 0 draws a spacer and then either a
 * banner or a feature row, cycling through the list. Any other kind draws a column holding a
 * monthly/yearly switch row backed by a remembered boolean state, followed by the plan summary and
 * features. Both branches start with the same dirty-bit check and emit content only when P returns
 * true, calling S otherwise.
 */
package unnamed;

import com.zoho.creator.app.R;

import java.util.List;

public final class PlanItemsRenderer implements t27 {

    /**
     * 0 selects the feature row; any other value selects the subscription plan layout.
     */
    public final int kind;

    /**
     * Holds PlanFeature entries for kind 0 and SubscriptionPlan entries otherwise, since each
     * branch casts the entries it reads to that type.
     */
    public final List items;

    public PlanItemsRenderer(int i, List list) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4) {
        vlg unit = vlg.a;
        nx0 rowArrangement = sx0.a;
        s98 nodeFactory = v49.T;
        List items = this.items;
        switch (kind) {
            case 0: {
                int index = (Integer) obj2;
                gk3 composerParam = (gk3) obj3;
                int dirty = (Integer) obj4;
                // Only when both 0x30 bits are clear does d(index) decide which bit gets set: 32
                // when it returns true, 16 when it returns false.
                if ((dirty & 0x30) == 0) {
                    dirty |= ((a67) composerParam).d(index) ? 32 : 16;
                }
                // 0x91 masks bits 128, 16 and 1, so shouldCompose is false only when bits 128 and
                // 16 are set and bit 0 is clear. For example, dirty 144 gives false, while dirty
                // 16 or 145 gives true.
                boolean shouldCompose = (dirty & 0x91) != 144;
                a67 composer = (a67) composerParam;
                if (composer.P(dirty & 1, shouldCompose)) {
                    srd rowPolicy = rrd.a(rowArrangement, s44.j, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    w4c locals = composer.l();
                    rga modifierCompanion = rga.a;
                    uga rowModifier = vvc.r0(composer, modifierCompanion);
                    // c0 starts a fixed sequence: k(nodeFactory) runs when field S is set and l0
                    // otherwise, then jyd.r with a54.g, f, h and e passes the measure policy,
                    // locals, key hash and modifier. The later p(true) in this branch matches this
                    // c0.
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, a54.g, rowPolicy);
                    jyd.r(composer, a54.f, locals);
                    Integer boxedKeyHash = keyHash;
                    jyd.r(composer, a54.h, boxedKeyHash);
                    jyd.q(composer);
                    jyd.r(composer, a54.e, rowModifier);
                    // items wrap around, so the row repeats once the list runs out
                    PlanFeature feature = (PlanFeature) items.get(index % items.size());
                    // With 3 items, index 7 reads item 1, and an empty list makes the modulo above
                    // throw ArithmeticException. The eqe.q spacer with 25.0F comes before the
                    // feature content.
                    kce.a(composer, eqe.q(modifierCompanion, 25.0F));
                    int type = feature.type;
                    PlanFeatureViews views = PlanFeatureViews.INSTANCE;
                    // Type 2 draws only ZiaLogoBanner and ignores the feature's icon and text;
                    // every other type draws FeatureRow from them. Each branch passes its own key
                    // to Y and is followed by p(false).
                    if (type == 2) {
                        composer.Y(-165840996);
                        views.ZiaLogoBanner(6, composer);
                        composer.p(false);
                    } else {
                        composer.Y(-165757668);
                        views.FeatureRow(am7.c(feature.iconRes), feature.text, composer, 384);
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.S();
                }
                return unit;
            }
            default: {
                int index = (Integer) obj2;
                gk3 composerParam = (gk3) obj3;
                int dirty = (Integer) obj4;
                if ((dirty & 0x30) == 0) {
                    dirty |= ((a67) composerParam).d(index) ? 32 : 16;
                }
                boolean shouldCompose = (dirty & 0x91) != 144;
                int forceFlag = dirty & 1;
                a67 composer = (a67) composerParam;
                if (composer.P(forceFlag, shouldCompose)) {
                    // There is no wrap-around here, so index must be below items.size() or get
                    // throws IndexOutOfBoundsException.
                    SubscriptionPlan subscriptionType = (SubscriptionPlan) items.get(index);
                    Object rememberedState = composer.M();
                    d54 emptyMarker = fk3.a;
                    // When M returns the fk3.a marker, the state is created with
                    // xae.r(Boolean.FALSE) and passed to i0; otherwise the object M returned is
                    // reused.
                    if (rememberedState == emptyMarker) {
                        rememberedState = xae.r(Boolean.FALSE);
                        composer.i0(rememberedState);
                    }
                    rsa subscriptionSelected = (rsa) rememberedState;
                    d3e scrollState = x2e.p(composer);
                    rga modifierCompanion = rga.a;
                    uga columnModifier = eqe.d(x2e.q(modifierCompanion, scrollState, true), 1.0F);
                    al1 columnAlignment = s44.m;
                    ox0 columnArrangement = sx0.c;
                    ka3 columnPolicy = ja3.a(columnArrangement, columnAlignment, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    w4c locals = composer.l();
                    // The outer column begins here and the row inside it begins below; both follow
                    // the same c0, k or l0, jyd.r sequence as kind 0.
                    uga materializedColumn = vvc.r0(composer, columnModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    uj3 setMeasurePolicy = a54.g;
                    jyd.r(composer, setMeasurePolicy, columnPolicy);
                    uj3 setLocals = a54.f;
                    jyd.r(composer, setLocals, locals);
                    Integer boxedKeyHash = keyHash;
                    uj3 setKeyHash = a54.h;
                    jyd.r(composer, setKeyHash, boxedKeyHash);
                    jyd.q(composer);
                    uj3 setModifier = a54.e;
                    jyd.r(composer, setModifier, materializedColumn);
                    al1 rowAlignment = s44.n;
                    dn7 rowModifier = new dn7(rowAlignment);
                    srd rowPolicy = rrd.a(rowArrangement, s44.j, composer, 0);
                    int rowKeyHash = Long.hashCode(composer.T);
                    w4c rowLocals = composer.l();
                    uga materializedRow = vvc.r0(composer, rowModifier);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, setMeasurePolicy, rowPolicy);
                    jyd.r(composer, setLocals, rowLocals);
                    // For the row and details nodes, the key hash goes through yp2.w with
                    // setKeyHash in place of the jyd.r and jyd.q pair used above.
                    yp2.w(rowKeyHash, composer, setKeyHash, composer);
                    jyd.r(composer, setModifier, materializedRow);
                    String monthlyLabel = x5e.u(R.string.subscription_screen_label_monthly, composer);
                    long monthlyFontSize = cbe.l(14);
                    long monthlyColor;
                    // One label takes b() from the ha3.a local and the other takes the default
                    // term color resource. With the state false, monthly uses b() and yearly uses
                    // the resource; with the state true, the two swap.
                    if (!(Boolean) subscriptionSelected.getValue()) {
                        composer.Y(745421191);
                        monthlyColor = ((ea3) composer.j(ha3.a)).b();
                    } else {
                        composer.Y(745421671);
                        monthlyColor = q7a.s(R.color.subscription_screen_plan_term_default_text_color, composer);
                    }
                    composer.p(false);
                    long letterSpacing = cbe.k(0.25);
                    bl1 centerHorizontally = s44.k;
                    quf.b(monthlyLabel, new cxg(centerHorizontally), monthlyColor, monthlyFontSize, null, letterSpacing, 0L, 0,
                            false, 0, 0, null, composer, 12585984, 130928);
                    // The switch reads the same state as the label colors, and its change handler
                    // is a StateToggle around that state, built once and kept through M and i0.
                    boolean checked = (Boolean) subscriptionSelected.getValue();
                    Object rememberedToggle = composer.M();
                    if (rememberedToggle == emptyMarker) {
                        rememberedToggle = new StateToggle(subscriptionSelected, 5);
                        composer.i0(rememberedToggle);
                    }
                    c27 onCheckedChange = (c27) rememberedToggle;
                    f3f colorsLocal = ha3.a;
                    tif.a(checked, onCheckedChange, null, false,
                            pyf.a(((ea3) composer.j(colorsLocal)).c(), ((ea3) composer.j(colorsLocal)).c(), 0L, 0L,
                                    composer, 999),
                            composer, 48, 28);
                    String yearlyLabel = x5e.u(R.string.subscription_screen_label_yearly, composer);
                    long yearlyFontSize = cbe.l(14);
                    long yearlyColor;
                    if ((Boolean) subscriptionSelected.getValue()) {
                        composer.Y(745452359);
                        yearlyColor = ((ea3) composer.j(colorsLocal)).b();
                    } else {
                        composer.Y(745452839);
                        yearlyColor = q7a.s(R.color.subscription_screen_plan_term_default_text_color, composer);
                    }
                    composer.p(false);
                    long letterSpacing2 = cbe.k(0.25);
                    quf.b(yearlyLabel, new cxg(centerHorizontally), yearlyColor, yearlyFontSize, null, letterSpacing2, 0L, 0,
                            false, 0, 0, null, composer, 12585984, 130928);
                    composer.p(true);
                    uga detailsPadding = q7a.V(modifierCompanion, 23.0F, 0.0F, 20.0F, 0.0F, 10);
                    ka3 detailsPolicy = ja3.a(columnArrangement, columnAlignment, composer, 0);
                    int detailsKeyHash = Long.hashCode(composer.T);
                    w4c detailsLocals = composer.l();
                    uga materializedDetails = vvc.r0(composer, detailsPadding);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.l0();
                    }
                    jyd.r(composer, setMeasurePolicy, detailsPolicy);
                    jyd.r(composer, setLocals, detailsLocals);
                    yp2.w(detailsKeyHash, composer, setKeyHash, composer);
                    jyd.r(composer, setModifier, materializedDetails);
                    PlanItemView planItemView = PlanItemView.INSTANCE;
                    planItemView.PlanSummary(subscriptionType, composer, 48);
                    // The eqe.e spacers with 15.0F and 20.0F separate the summary from the
                    // features and follow the features.
                    kce.a(composer, eqe.e(modifierCompanion, 15.0F));
                    planItemView.PlanFeatures(null, composer, 48);
                    kce.a(composer, eqe.e(modifierCompanion, 20.0F));
                    // The first p(true) matches the details c0 and the second matches the outer
                    // column's c0 at the start of this branch. Removing either leaves the c0 and
                    // p(true) calls unpaired.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return unit;
            }
        }
    }
}
