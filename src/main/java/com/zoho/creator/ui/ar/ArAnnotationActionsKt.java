/*
 * Emits two rows with click actions, edit and remove, as node groups nested under one column, all
 * built through the composer passed in. The changed flags are merged with per-argument bits into
 * dirty, which decides whether the body runs and whether each stored click action is rebuilt.
 * Every node group follows the same order: open with c0, create through nodeFactory or call l0,
 * apply the setters, then close with p(true). Afterwards the recompose scope, when present,
 * receives an od0 built from the original arguments.
 */
package com.zoho.creator.ui.ar;

import android.content.Context;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import unnamed.a27;
import unnamed.a54;
import unnamed.a67;
import unnamed.am7;
import unnamed.ard;
import unnamed.axh;
import unnamed.b2b;
import unnamed.bl1;
import unnamed.bo2;
import unnamed.c4g;
import unnamed.cbe;
import unnamed.chg;
import unnamed.d54;
import unnamed.dug;
import unnamed.eqe;
import unnamed.f2d;
import unnamed.fk3;
import unnamed.gk3;
import unnamed.gyb;
import unnamed.ja3;
import unnamed.jyd;
import unnamed.ka3;
import unnamed.kce;
import unnamed.nd0;
import unnamed.nx0;
import unnamed.od0;
import unnamed.puf;
import unnamed.q7a;
import unnamed.rga;
import unnamed.rrd;
import unnamed.s44;
import unnamed.s98;
import unnamed.srd;
import unnamed.sx0;
import unnamed.trd;
import unnamed.uf2;
import unnamed.uga;
import unnamed.uj3;
import unnamed.v49;
import unnamed.vvc;
import unnamed.w4c;
import unnamed.x5e;
import unnamed.xs1;
import unnamed.yig;
import unnamed.ym1;
import unnamed.yqd;

public abstract class ArAnnotationActionsKt {
    public static final void AnnotationActionsMenu(Context context, a27 onEditClick, a27 onRemoveClick, gk3 composerIn, int changed) {
        a67 composer = (a67) composerIn;
        composer.a0(-1576610345);
        // Each argument contributes one of two bits: context 4 or 2, onEditClick 32 or 16,
        // onRemoveClick 256 or 128, taking the higher one when composer.h returns true for it.
        int dirty = changed | (composer.h(context) ? 4 : 2) | (composer.h(onEditClick) ? 32 : 16) | (composer.h(onRemoveClick) ? 256 : 128);
        // Composes the menu only when the inputs require it, otherwise skips the group
        if (composer.P(dirty & 1, (dirty & 0x93) != 146)) {
            // themeDetails supplies the color groups used below: c.a for the remove row, b.c for
            // the edit label, and b.d for the edit icon and the divider.
            axh themeDetails = ContextExtensionsKt.getThemeDetails(context);
            xs1 removeColors = (xs1) themeDetails.c.a;
            c4g themeColors = themeDetails.b;
            b2b menuColors = (b2b) themeColors.d;
            yqd menuShape = ard.b(24.0F);
            rga modifier = rga.a;
            // The 240 value from eqe.q is applied to the base modifier before menuShape is added
            // through uf2.h; the result is used only by the column.
            uga menuModifier = uf2.h(eqe.q(modifier, 240.0F), menuShape);

            // Column holding the edit row, a divider and the remove row
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            w4c columnLocals = composer.l();
            uga columnModifier = vvc.r0(composer, menuModifier);
            // Opens the column group, which stays open through both rows and is closed by the
            // second of the two final p(true) calls.
            composer.c0();
            boolean inserting = composer.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            // The setters run in a fixed order: measure policy, locals, key hash, then jyd.q, then
            // the modifier. Both rows repeat this sequence with their own values.
            jyd.r(composer, setMeasurePolicy, columnPolicy);
            uj3 setLocals = a54.f;
            jyd.r(composer, setLocals, columnLocals);
            uj3 setKeyHash = a54.h;
            jyd.r(composer, setKeyHash, columnKeyHash);
            jyd.q(composer);
            uj3 setModifier = a54.e;
            jyd.r(composer, setModifier, columnModifier);

            // Edit row; its click action is remembered until onEditClick changes
            int editClickChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object editClickAction = composer.M();
            d54 emptySlot = fk3.a;
            // Comparing the slot read by M with fk3.a means a slot that still holds fk3.a gets a
            // fresh action even when the argument bits report no change.
            if (editClickChanged != 0 || editClickAction == emptySlot) {
                editClickAction = new nd0(0, onEditClick);
                composer.i0(editClickAction);
            }
            // The click modifier is built first and q7a.R with 20 wraps it; the remove row builds
            // its modifier the same way.
            uga editRowModifier = q7a.R(dug.p(15, (a27) editClickAction, modifier, null, false), 20.0F);
            bl1 verticalAlignment = s44.k;
            nx0 rowArrangement = sx0.a;
            srd editRowPolicy = rrd.a(rowArrangement, verticalAlignment, composer, 48);
            int editRowKeyHash = Long.hashCode(composer.T);
            w4c editRowLocals = composer.l();
            uga editRowMaterialized = vvc.r0(composer, editRowModifier);
            composer.c0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            jyd.r(composer, setMeasurePolicy, editRowPolicy);
            jyd.r(composer, setLocals, editRowLocals);
            jyd.r(composer, setKeyHash, editRowKeyHash);
            jyd.q(composer);
            jyd.r(composer, setModifier, editRowMaterialized);
            // The edit label takes its color from themeColors.c.m, while the icon below uses
            // menuColors.o.
            puf.b(x5e.u(R.string.edit, composer), null, am7.c(((b2b) themeColors.c).m), cbe.l(16), null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 24576, 0, 262122);
            // The same kce.a call with trd.a(modifier, 1.0F) sits between label and icon in both
            // rows.
            kce.a(composer, trd.a(modifier, 1.0F));
            gyb editIcon = chg.P(R.drawable.new_theme_ar_viewer_edit_icon, 0, composer);
            // The icon's second argument is the same edit string shown as the label.
            String editLabel = x5e.u(R.string.edit, composer);
            long editIconColor = am7.c(menuColors.o);
            bo2.d(editIcon, editLabel, null, null, null, 0.0F, new ym1(editIconColor, 5), composer, 8, 60);
            // Closes the edit row group, so the divider that follows is a sibling of the two rows
            // inside the column.
            composer.p(true);

            // The divider's color comes from menuColors.d; q7a.V is given 20 for the first of its
            // four values and 0 for the other three.
            yig.d(1.0F, 390, 8, am7.c(menuColors.d), composer, q7a.V(modifier, 20.0F, 0.0F, 0.0F, 0.0F, 14));

            // Remove row; its click action is remembered until onRemoveClick changes
            int removeClickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object removeClickAction = composer.M();
            if (removeClickChanged != 0 || removeClickAction == emptySlot) {
                removeClickAction = new nd0(1, onRemoveClick);
                composer.i0(removeClickAction);
            }
            uga removeRowModifier = q7a.R(dug.p(15, (a27) removeClickAction, modifier, null, false), 20.0F);
            // rowArrangement and verticalAlignment are shared with the edit row, so a change to
            // either affects both rows.
            srd removeRowPolicy = rrd.a(rowArrangement, verticalAlignment, composer, 48);
            int removeRowKeyHash = Long.hashCode(composer.T);
            w4c removeRowLocals = composer.l();
            uga removeRowMaterialized = vvc.r0(composer, removeRowModifier);
            composer.c0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            jyd.r(composer, setMeasurePolicy, removeRowPolicy);
            jyd.r(composer, setLocals, removeRowLocals);
            jyd.r(composer, setKeyHash, removeRowKeyHash);
            jyd.q(composer);
            jyd.r(composer, setModifier, removeRowMaterialized);
            // Both the remove label and its icon use removeColors.d.
            puf.b(x5e.u(R.string.remove, composer), null, am7.c(removeColors.d), cbe.l(16), null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 24576, 0, 262122);
            kce.a(composer, trd.a(modifier, 1.0F));
            gyb removeIcon = chg.P(R.drawable.new_theme_remove_icon, 0, composer);
            String removeLabel = x5e.u(R.string.remove, composer);
            long removeIconColor = am7.c(removeColors.d);
            bo2.d(removeIcon, removeLabel, null, null, null, 0.0F, new ym1(removeIconColor, 5), composer, 8, 60);
            // The first p(true) closes the remove row and the second closes the column.
            composer.p(true);
            composer.p(true);
        } else {
            composer.S();
        }
        // Reached on both the composed and the skipped path; od0 gets changed as passed in rather
        // than dirty, and nothing is stored when s() returns null.
        f2d recomposeScope = composer.s();
        if (recomposeScope != null) {
            recomposeScope.d = new od0(context, onEditClick, onRemoveClick, changed);
        }
    }
}
