/*
 * Builds a themed feedback form from nested layout nodes: renderFeedbackForm reads every value and
 * callback from a FeedbackSupportData and calls the section renderers in a fixed order, some only
 * when a show flag is set. Each render method calls a0 with its own key, folds its arguments into
 * a dirty bit mask, lets P choose between building the layout and calling S, and then gives the
 * scope from s() a lambda holding the same arguments. Callers reach nested renderers through the
 * shared instance and shift their own argument bits into the callee's slots of changed. Click
 * handlers are kept across calls through M and i0.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no per-call state of its own: the only field is the static instance. All data arrives
 * through arguments, the ThemeHolder and the gk3 composer, which every method casts to a67 before
 * writing its layout into it.
 */
public final class FeedbackFormComposables {
    /**
     * Single shared object. The render methods reach nested renderers through it rather than
     * through this, so a nested call such as renderAttachmentGrid inside renderAttachmentSection
     * always lands on this one object.
     */
    public static final FeedbackFormComposables instance = new FeedbackFormComposables();

    /**
     * Lays out the upload button and the attachments as a column of rows of four cells, with the
     * optional maxCountText underneath. Worked example: six attachments give seven cells, split
     * into a row of four and a row of three, and the second row gets one filler cell. An empty
     * list still yields one row holding only the upload button plus three fillers.
     */
    public final void renderAttachmentGrid(ThemeHolder theme, ArrayList attachments, a27 onClickUploadButton, String maxCountText, gk3 composer, int changed) {
        uj3 setModifier = a54.e;
        uj3 setCompositeKeyHash = a54.h;
        uj3 setCompositionLocalMap = a54.f;
        uj3 setMeasurePolicy = a54.g;
        lh3 attachmentContent = ComposeUtils.attachmentContent;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(127443713);
        // Each argument owns a bit slot in dirty, and a check writes the slot's upper bit when it
        // returns true and the lower bit when it returns false. For theme these bits are 4 and 2.
        // theme is checked whatever changed holds, while each later argument is checked only when
        // its slot in changed is still zero, so a caller can preset a slot to skip that check.
        int dirty = (composerImpl.h(theme) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            // Which check runs for attachments depends on bit 0x40 of changed: f when that bit is
            // clear, h when it is set.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.f(attachments) : composerImpl.h(attachments)) ? 32 : 16;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(onClickUploadButton) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.f(maxCountText) ? 16384 : 8192;
        }
        // ComposeUtils.attachmentContent is a static field, not a parameter, yet it takes the
        // 0x30000 slot so that renderAttachmentItem can be handed its bits. dirtyAll is dirty with
        // that slot added.
        int dirtyAll = (0x30000 & changed) == 0 ? dirty | (composerImpl.h(attachmentContent) ? 131072 : 65536) : dirty;
        // The mask 0x12413 picks bit 0 and the lower bit of each of the five slots, and 74770 is
        // 0x12412. So P's second argument is false only when bit 0 is clear and every check chose
        // its lower bit. When P returns false, none of the grid is built and only S runs, but the
        // scope lambda at the end is still set.
        if (composerImpl.P(dirtyAll & 1, (0x12413 & dirtyAll) != 74770)) {
            // The upload button takes the first cell; the cells are laid out four to a row.
            bg9 cells = tg8.q();
            // The loop below treats a null entry as the upload button, so any null inside
            // attachments would also render as an upload button.
            cells.add(null);
            cells.addAll(attachments);
            ArrayList rows = r83.j0(tg8.m(cells), 4);
            ka3 columnPolicy = ja3.a(new qx0(8.0F, true, new e20(19)), s44.m, composerImpl, 6);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            rga companion = rga.a;
            uga columnModifier = vvc.r0(composerImpl, companion);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            // This node step repeats for every nested layout in the class. After c0,
            // k(nodeFactory) runs when S is true and l0 runs otherwise. Then the measure policy,
            // local map, key hash and modifier are passed in that order through jyd.r and yp2.w,
            // using the a54 setters captured at the top.
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            yp2.w(hashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, columnModifier);
            composerImpl.Y(-131108883);
            // Each row goes through the same node step with a full-width modifier and its own qx0
            // spacing. Then l76.x, given the row modifier, the setter, a key and the row, yields
            // the Iterator that is walked below.
            for (List row : (ArrayList<List>) rows) {
                uga rowFill = eqe.d(companion, 1.0F);
                srd rowPolicy = rrd.a(new qx0(8.0F, true, new e20(19)), s44.j, composerImpl, 6);
                int rowHashCode = Long.hashCode(composerImpl.T);
                w4c rowLocalMap = composerImpl.l();
                uga rowModifier = vvc.r0(composerImpl, rowFill);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
                jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
                yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
                Iterator iterator = l76.x(composerImpl, rowModifier, setModifier, -1704808226, row);
                while (iterator.hasNext()) {
                    AttachmentItem item = (AttachmentItem) iterator.next();
                    FeedbackFormComposables composables = FeedbackFormComposables.instance;
                    // Upload cells and attachment cells each call Y with a different key and close
                    // with p(false). Because of this, a cell that switches between the two kinds
                    // gets a different key.
                    if (item == null) {
                        composerImpl.Y(2072224240);
                        // The changed value remaps dirtyAll for renderUploadButton. The theme bits
                        // stay in 0xe, and shifting right by 6 moves the callback slot 0x1c00 onto
                        // 0x70. Worked example: an h result of true set 2048 here, and 2048 >> 6
                        // is 32, the value renderUploadButton compares against before rebuilding
                        // its click handler. Both kinds of cell get weight 1 from trd.a.
                        composables.renderUploadButton(dirtyAll & 0xe | 0xc00 | dirtyAll >> 6 & 0x70, composerImpl, onClickUploadButton, trd.a(companion, 1.0F), theme);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(2072509192);
                        // The shift by 6 carries attachmentContent's slot 0x30000 down into 0xc00
                        // of renderAttachmentItem. Since one of those bits is then set,
                        // renderAttachmentItem skips its own check of that field. 0x6000 is set on
                        // top.
                        composables.renderAttachmentItem(theme, item, trd.a(companion, 1.0F), composerImpl, dirtyAll >> 6 & 0x1c00 | (dirtyAll & 0xe | 0x6000));
                        composerImpl.p(false);
                    }
                }
                composerImpl.p(false);
                composerImpl.Y(-1704782099);
                // Fill the rest of a short row with empty cells of the same size.
                int emptyCells = 4 - row.size();
                // Worked example: a last row holding two cells gets 4 - 2 = 2 fillers, and a full
                // row gets none. Each filler uses weight 1 and the same mu9.h factor as the cells.
                for (int index = 0; index < emptyCells; index++) {
                    kce.a(composerImpl, mu9.h(trd.a(companion, 1.0F), 1.0875F));
                }
                composerImpl.p(false);
                composerImpl.p(true);
            }
            composerImpl.p(false);
            // An empty maxCountText still calls Y and p(false), so both branches make the same
            // pair of calls. When the text is present, dirtyAll >> 12 & 0xe moves its slot 0xe000
            // down into the first slot of the text call. The text uses the label regular style in
            // the subtle content color, padded by q7a.V with 4.
            if (maxCountText.length() > 0) {
                tda.y(composerImpl, 232024900, companion, 8.0F, composerImpl);
                zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.label).regular(), composerImpl);
                long textColor = am7.c(((ColorTokens) theme.neutral.content).subtle);
                puf.b(maxCountText, q7a.V(companion, 4.0F, 0.0F, 0.0F, 0.0F, 14), textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composerImpl, dirtyAll >> 12 & 0xe | 0x30, 0, 131064);
                composerImpl.p(false);
            } else {
                composerImpl.Y(232400651);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        // s() may return null. When it does not, its d field gets a ComposeRenderLambda built from
        // this and the original arguments, including the caller's changed rather than dirtyAll.
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposeRenderLambda(this, theme, attachments, onClickUploadButton, maxCountText, changed);
        }
    }

    /**
     * Shows the section label, then one of two things depending on attachments. An empty list
     * gives one wide clickable box with the upload icon and a count text; otherwise the attachment
     * grid is drawn with its limit text. The literal 7 is tracked with d like an argument, and it
     * is also the second value formatted into feedback_label_upload_count, after count.
     */
    public final void renderAttachmentSection(ThemeHolder theme, String label, int count, a27 onClickUploadButton, ArrayList attachments, String maxCountText, gk3 composer, int changed) {
        lh3 attachmentContent = ComposeUtils.attachmentContent;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-392071135);
        // Every argument is checked here whatever changed holds, one two-bit result per slot from
        // 0xe up to 0x1c00000. In order the slots hold theme, label, count, the literal 7, the
        // callback, attachments, maxCountText and attachmentContent.
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(label) ? 32 : 16) | (composerImpl.d(count) ? 256 : 128) | (composerImpl.d(7) ? 2048 : 1024)
                | (composerImpl.h(onClickUploadButton) ? 16384 : 8192) | (composerImpl.f(attachments) ? 131072 : 65536) | (composerImpl.f(maxCountText) ? 1048576 : 524288)
                | (composerImpl.h(attachmentContent) ? 8388608 : 4194304);
        // 0x492493 selects bit 0 and the lower bit of all eight slots, and 4793490 is 0x492492. So
        // P's second argument is false only when bit 0 is clear and every check returned false; in
        // the other case only S runs.
        if (composerImpl.P(dirty & 1, (0x492493 & dirty) != 4793490)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, fillWidth);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            int themeBits = dirty & 0xe;
            FeedbackFormComposables composables = FeedbackFormComposables.instance;
            // renderText gets defaults 4, which forces its isQuestion to false, so this label has
            // no asterisk. The label's 0x70 slot is copied unchanged because renderText reads text
            // from the same position, which makes renderText skip its own label check.
            composables.renderText(theme, label, false, composerImpl, themeBits | 0xc00 | dirty & 0x70, 4);
            kce.a(composerImpl, eqe.e(companion, 6.0F));
            // With no attachments, the grid is skipped altogether. One full-width box with the
            // surface fill stands in its place, padded by 12 and made clickable through the cached
            // handler.
            if (attachments.isEmpty()) {
                composerImpl.Y(-485778196);
                uga uploadBackground = am7.s(uf2.h(eqe.d(companion, 1.0F), ard.b(12.0F)), am7.c(((ColorTokens) theme.neutral.surface).fill), kmi.c);
                // The handler is rebuilt when the callback slot 0xe000 equals 16384, the value a
                // true h(onClickUploadButton) produces, or when M returns the fk3.a marker.
                // Otherwise the object M returned is used as it is, and i0 is skipped.
                int clickChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
                Object clickHandler = composerImpl.M();
                if (clickChanged != 0 || clickHandler == fk3.a) {
                    clickHandler = new ThunkDispatcher(13, onClickUploadButton);
                    composerImpl.i0(clickHandler);
                }
                uga boxModifier = q7a.R(dug.p(15, (a27) clickHandler, uploadBackground, null, false), 12.0F);
                e5a boxPolicy = os1.d(s44.e, false);
                int boxHashCode = Long.hashCode(composerImpl.T);
                w4c boxLocalMap = composerImpl.l();
                uga boxMaterialized = vvc.r0(composerImpl, boxModifier);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
                jyd.r(composerImpl, setCompositionLocalMap, boxLocalMap);
                yp2.w(boxHashCode, composerImpl, setCompositeKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, boxMaterialized);
                bl1 centerVertically = s44.k;
                // Inside the box, a row built with qx0(3.0F, ...) and s44.k holds the upload icon
                // sized by eqe.m 18 and the count text.
                srd rowPolicy = rrd.a(new qx0(3.0F, true, new e20(19)), centerVertically, composerImpl, 54);
                int rowHashCode = Long.hashCode(composerImpl.T);
                w4c rowLocalMap = composerImpl.l();
                uga rowModifier = vvc.r0(composerImpl, companion);
                composerImpl.c0();
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory);
                } else {
                    composerImpl.l0();
                }
                jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
                jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
                yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
                jyd.r(composerImpl, setModifier, rowModifier);
                bo2.d(pyf.h(ide.p(R.drawable.ic_new_theme_feedback_attachment_upload_icon, 6, composerImpl), composerImpl), null,
                        eqe.m(companion, 18.0F), null, null, 0.0F, null, composerImpl, 440, 120);
                // x5e.v formats feedback_label_upload_count with count and 7 as its two arguments.
                // The text is drawn in the brand secondary main color with the body medium style.
                String uploadCountText = x5e.v(R.string.feedback_label_upload_count, new Object[]{count, 7}, composerImpl);
                zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.body).medium(), composerImpl);
                puf.b(uploadCountText, null, am7.c(((BrandColorTokens) theme.brand.secondary).main), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, 0, 0, 131066);
                tda.z(composerImpl, true, true, false);
            } else {
                composerImpl.Y(-484363449);
                int shifted3 = dirty >> 3;
                int shifted6 = dirty >> 6;
                // The changed value moves each slot to where renderAttachmentGrid reads it, with
                // the theme bits kept in 0xe. Attachments move 0x70000 >> 12 to 0x70, the callback
                // 0xe000 >> 3 to 0x1c00, maxCountText 0x380000 >> 6 to 0xe000, and
                // attachmentContent 0x1c00000 >> 6 to 0x70000. The literal 7's slot lands on
                // 0x380, which the grid's tests and mask do not read.
                composables.renderAttachmentGrid(theme, attachments, onClickUploadButton, maxCountText, composerImpl,
                        shifted6 & 0x70000 | (themeBits | 0x180000 | dirty >> 12 & 0x70 | shifted3 & 0x380 | shifted3 & 0x1c00 | shifted6 & 0xe000));
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ContentFactory(this, theme, label, count, onClickUploadButton, attachments, maxCountText, changed);
        }
    }

    /**
     * Draws one attachment cell. The modifier gets the shared mu9.h factor and is clipped with the
     * ard.b(12.0F) shape. tae.l then adds a 1-wide edge in the border outline color, and the cell
     * is filled with the surface color. Everything inside the cell comes from
     * ComposeUtils.attachmentContent.
     */
    public final void renderAttachmentItem(ThemeHolder theme, AttachmentItem attachment, uga modifier, gk3 composer, int changed) {
        ColorGroup neutral = theme.neutral;
        lh3 attachmentContent = ComposeUtils.attachmentContent;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(2117696461);
        // attachment is checked with h and modifier with f, both whatever changed holds. Only
        // attachmentContent's slot 0xc00 can be preset by the caller, and renderAttachmentGrid
        // does preset it.
        int dirty = (composerImpl.h(theme) ? 4 : 2) | changed | (composerImpl.h(attachment) ? 32 : 16) | (composerImpl.f(modifier) ? 256 : 128);
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(attachmentContent) ? 2048 : 1024;
        }
        // 0x493 against 1170 (0x492) looks at bit 0 and the lower bits of theme, attachment,
        // modifier and attachmentContent.
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            uga clipped = uf2.h(mu9.h(modifier, 1.0875F), ard.b(12.0F));
            uga boxModifier = am7.s(tae.l(1.0F, am7.c(((ColorTokens) neutral.border).outline), clipped, ard.b(12.0F)), am7.c(((ColorTokens) neutral.surface).fill), kmi.c);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga boxMaterialized = vvc.r0(composerImpl, boxModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, boxPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHash = hashCode;
            jyd.r(composerImpl, a54.h, keyHash);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, boxMaterialized);
            // invoke receives attachment's slot 0x70 shifted to 0xe and attachmentContent's slot
            // 0x1c00 shifted to 0x70, boxed as an Integer.
            attachmentContent.invoke(attachment, composerImpl, Integer.valueOf(dirty >> 3 & 0xe | dirty >> 6 & 0x70));
            composerImpl.Y(136819919);
            composerImpl.p(false);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new RecomposeLambda(this, theme, attachment, modifier, changed, 24);
        }
    }

    /**
     * Shows a card in the brand primary light color, holding a file icon and a two-line text
     * column. fileName is drawn in label medium with the strong content color, above fileSize in
     * caption regular with the subtle color. renderToggleSection calls this method, passing its
     * switch-on text as fileName and its switch-off text as fileSize.
     */
    public final void renderFileInfo(ThemeHolder theme, String fileName, String fileSize, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1356373081);
        // theme is checked whatever changed holds, unlike fileName and fileSize. The mask 0x93
        // against 146 (0x92) then looks at bit 0 and the lower bit of the three slots.
        int dirty = (composerImpl.h(theme) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(fileName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.f(fileSize) ? 256 : 128;
        }
        if (composerImpl.P(dirty & 1, (dirty & 0x93) != 146)) {
            rga companion = rga.a;
            uga outerModifier = q7a.V(eqe.d(companion, 1.0F), 16.0F, 0.0F, 16.0F, 16.0F, 2);
            al1 start = s44.m;
            ox0 top = sx0.c;
            ka3 columnPolicy = ja3.a(top, start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, outerModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            uga cardShape = uf2.h(eqe.d(companion, 1.0F), ard.b(12.0F));
            BrandColorGroup brand = theme.brand;
            ColorTokens content = (ColorTokens) theme.neutral.content;
            TypographyGroup typography = theme.typography;
            uga cardModifier = q7a.R(am7.s(cardShape, am7.c(((BrandColorTokens) brand.primary).light), kmi.c), 16.0F);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int boxHashCode = Long.hashCode(composerImpl.T);
            w4c boxLocalMap = composerImpl.l();
            uga boxMaterialized = vvc.r0(composerImpl, cardModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, boxLocalMap);
            yp2.w(boxHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, boxMaterialized);
            bl1 centerVertically = s44.j;
            srd rowPolicy = rrd.a(sx0.a, centerVertically, composerImpl, 48);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, companion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, rowModifier);
            bo2.d(pyf.h(ide.p(R.drawable.ic_new_theme_file_text, 6, composerImpl), composerImpl), null, eqe.m(companion, 18.0F), null, null, 0.0F,
                    null, composerImpl, 440, 120);
            kce.a(composerImpl, eqe.q(companion, 8.0F));
            ka3 textColumnPolicy = ja3.a(top, start, composerImpl, 0);
            int textHashCode = Long.hashCode(composerImpl.T);
            w4c textLocalMap = composerImpl.l();
            uga textColumnModifier = vvc.r0(composerImpl, companion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, textColumnPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, textLocalMap);
            yp2.w(textHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, textColumnModifier);
            zvf nameStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.label).medium(), composerImpl);
            // dirty >> 3 & 0xe carries fileName's slot 0x70 into the first slot of the text call.
            // fileSize below uses >> 6 for its slot 0x380.
            puf.b(fileName, null, am7.c(content.strong), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composerImpl,
                    dirty >> 3 & 0xe, 0, 131066);
            kce.a(composerImpl, eqe.e(companion, 4.0F));
            zvf sizeStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.caption).regular(), composerImpl);
            puf.b(fileSize, null, am7.c(content.subtle), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, sizeStyle, composerImpl,
                    dirty >> 6 & 0xe, 0, 131066);
            l76.A(composerImpl, true, true, true, true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new RecomposeLambda(this, theme, fileName, fileSize, changed, 23);
        }
    }

    /**
     * Top-level entry. Every section sits inside one full-width column whose modifier passes
     * through x2e.q with the x2e.p state. The theme comes from ZCComposeTheme.current rather than
     * from an argument. Only formData is checked for dirty bits here, so each section renderer
     * checks its own arguments.
     */
    public final void renderFeedbackForm(FeedbackSupportData formData, gk3 composer, int changed) {
        // hintText and switchDescription are read before branching because both the details branch
        // and the header branch pass them on.
        String hintText = formData.hintText;
        String switchDescription = formData.switchDescription;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-222724940);
        int dirty = (composerImpl.h(formData) ? 4 : 2) | changed;
        // (dirty & 3) != 2 is false when the two low bits are exactly 2, as happens when bit 0 of
        // changed is clear and h(formData) returned false.
        if (composerImpl.P(dirty & 1, (dirty & 3) != 2)) {
            ThemeHolder theme = ZCComposeTheme.current(composerImpl);
            d3e scrollState = x2e.p(composerImpl);
            rga companion = rga.a;
            uga formModifier = q7a.V(q7a.T(x2e.q(uf2.x(uf2.A(eqe.d(companion, 1.0F))), scrollState, true), 16.0F, 0.0F, 2), 0.0F, 16.0F, 0.0F,
                    16.0F, 5);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, formModifier);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, columnPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHash = hashCode;
            jyd.r(composerImpl, a54.h, keyHash);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, columnModifier);
            kce.a(composerImpl, eqe.e(companion, 16.0F));
            FeedbackType2 feedbackType = formData.feedbackType;
            c27 onFeedbackTypeChanged = formData.onFeedbackTypeChanged;
            String issueReportLabel = formData.issueReportLabel;
            String userFeedbackLabel = formData.userFeedbackLabel;
            FeedbackFormComposables composables = FeedbackFormComposables.instance;
            composables.renderReportTypes(theme, feedbackType, onFeedbackTypeChanged, issueReportLabel, userFeedbackLabel, composerImpl, 196608);
            kce.a(composerImpl, eqe.e(companion, 20.0F));
            // showExtraDataOption picks one of two blocks for the same position:
            // renderDetailsSection, with two rows bound to isSendExtraData, or renderHeaderSection
            // with its fixed switch. Each branch calls Y with its own key.
            if (formData.showExtraDataOption) {
                composerImpl.Y(-1374279373);
                composables.renderDetailsSection(theme, formData.extraDataTitle, switchDescription, formData.extraDataDescription, formData.isSendExtraData,
                        formData.onSendExtraData, hintText, composerImpl, 12582912);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1373766385);
                composables.renderHeaderSection(theme, formData.headerTitle, switchDescription, hintText, composerImpl, 24576);
                composerImpl.p(false);
            }
            kce.a(composerImpl, eqe.e(companion, 20.0F));
            chg.j(1.0F, 48, 1, am7.c(((ColorTokens) theme.neutral.border).outline), composerImpl, null);
            kce.a(composerImpl, eqe.e(companion, 20.0F));
            // The subject goes through renderValidatedTextInput with true as showError. That value
            // becomes renderText's isQuestion, so the subject label carries the error-colored
            // asterisk. renderTextInput below marks its label the same way by passing true
            // directly.
            composables.renderValidatedTextInput(theme, formData.subjectLabel, formData.subjectHint, formData.subjectInput, formData.onSubjectChanged, true,
                    composerImpl, 1769472);
            kce.a(composerImpl, eqe.e(companion, 20.0F));
            // Priority, attachments and toggle are optional. When a section is hidden, its branch
            // still calls Y with its own key and then p(false).
            if (formData.showPriority) {
                composerImpl.Y(-1372657546);
                composables.renderPriorityOptions(theme, formData.priorityLabel, formData.priority, formData.onPrioritySelected, composerImpl, 24576);
                xw3.z(companion, 20.0F, composerImpl, false);
            } else {
                composerImpl.Y(-1372317352);
                composerImpl.p(false);
            }
            composables.renderTextInput(theme, formData.descriptionLabel, formData.descriptionHint, formData.descriptionInput, formData.onDescriptionChanged,
                    composerImpl, 1597440);
            kce.a(composerImpl, eqe.e(companion, 20.0F));
            if (formData.showAttachments) {
                composerImpl.Y(-1371806689);
                // Attachment data comes straight from formData. attachmentCount feeds the count
                // text shown while the list is empty, and attachmentLimitText becomes
                // maxCountText, shown under the grid when it is not empty.
                composables.renderAttachmentSection(theme, formData.attachmentLabel, formData.attachmentCount, formData.onUploadClick,
                        formData.attachments, formData.attachmentLimitText, composerImpl, 100663296);
                xw3.z(companion, 20.0F, composerImpl, false);
            } else {
                composerImpl.Y(-1371229128);
                composerImpl.p(false);
            }
            if (formData.showToggle) {
                composerImpl.Y(-1371139166);
                // formData.isToggleOn arrives in renderToggleSection as isQuestion. It drives both
                // the switch and whether the file info card under it is shown.
                composables.renderToggleSection(theme, formData.isToggleOn, formData.onToggleChanged, formData.toggleText,
                        formData.toggleDetailsSwitchOnText, formData.toggleDetailsSwitchOffText, composerImpl, 1572864);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-1370749000);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ThunkDispatcher2(this, formData, changed, 0);
        }
    }

    /**
     * Shows a full-width track, shaped with ard.b(100.0F) and colored with the accent outline,
     * holding two buttons of weight 1, one for ISSUE_REPORT and one for USER_FEEDBACK. The button
     * whose type equals selectedFeedbackType gets true as renderActionButton's isEnabled. The enum
     * is tracked through d on its ordinal.
     */
    public final void renderReportTypes(ThemeHolder theme, FeedbackType2 selectedFeedbackType, c27 onFeedbackTypeChanged, String issueReportLabel, String userFeedbackLabel, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1974622814);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.d(selectedFeedbackType.ordinal()) ? 32 : 16) | (composerImpl.h(onFeedbackTypeChanged) ? 256 : 128)
                | (composerImpl.f(issueReportLabel) ? 2048 : 1024) | (composerImpl.f(userFeedbackLabel) ? 16384 : 8192);
        // 0x2493 against 9362 (0x2492) covers bit 0 and the lower bits of theme, the enum, the
        // callback and both labels.
        if (composerImpl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
            rga companion = rga.a;
            uga pillModifier = q7a.R(am7.s(uf2.h(eqe.e(eqe.d(companion, 1.0F), 40.0F), ard.b(100.0F)), am7.c(((ColorTokens) theme.neutral.accent).outline),
                    kmi.c), 4.0F);
            e5a boxPolicy = os1.d(s44.a_2, false);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga boxModifier = vvc.r0(composerImpl, pillModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, boxModifier);
            uga rowFill = eqe.d(companion, 1.0F);
            srd rowPolicy = rrd.a(sx0.a, s44.j, composerImpl, 0);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, rowFill);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, rowModifier);
            boolean issueSelected = selectedFeedbackType == FeedbackType2.ISSUE_REPORT;
            // Both handlers depend on the same test: callbackBits equal to 256 means
            // h(onFeedbackTypeChanged) returned true. Each M call is paired with its own i0, and
            // the two handlers differ only in the first ValueDispatchThunk argument.
            int callbackBits = dirty & 0x380;
            int issueCallbackChanged = callbackBits == 256 ? 1 : 0;
            Object issueHandler = composerImpl.M();
            d54 empty = fk3.a;
            if (issueCallbackChanged != 0 || issueHandler == empty) {
                issueHandler = new ValueDispatchThunk(5, onFeedbackTypeChanged);
                composerImpl.i0(issueHandler);
            }
            a27 onIssueClick = (a27) issueHandler;
            uga issueModifier = trd.a(companion, 1.0F);
            int chipFlags = dirty & 0xe | 0x30000;
            FeedbackFormComposables composables = FeedbackFormComposables.instance;
            // dirty >> 6 & 0x70 moves issueReportLabel's slot 0x1c00 into renderActionButton's
            // label slot 0x70, so renderActionButton skips its own label check. The second button
            // uses >> 9 for userFeedbackLabel's slot 0xe000. chipFlags keeps the theme bits.
            composables.renderActionButton(theme, issueReportLabel, issueSelected, onIssueClick, issueModifier, composerImpl, chipFlags | dirty >> 6 & 0x70);
            boolean feedbackSelected = selectedFeedbackType == FeedbackType2.USER_FEEDBACK;
            int feedbackCallbackChanged = callbackBits == 256 ? 1 : 0;
            Object feedbackHandler = composerImpl.M();
            if (feedbackCallbackChanged != 0 || feedbackHandler == empty) {
                feedbackHandler = new ValueDispatchThunk(6, onFeedbackTypeChanged);
                composerImpl.i0(feedbackHandler);
            }
            composables.renderActionButton(theme, userFeedbackLabel, feedbackSelected, (a27) feedbackHandler, trd.a(companion, 1.0F), composerImpl, chipFlags | dirty >> 9 & 0x70);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new TransformLambda(this, theme, selectedFeedbackType, onFeedbackTypeChanged, issueReportLabel, userFeedbackLabel, changed, 6);
        }
    }

    /**
     * Draws a field label padded by q7a.V. When isQuestion is true, the text is built with fd0 so
     * that an asterisk follows it; otherwise it is drawn as plain text. Both branches use label
     * medium in the heading content color. Worked example: renderAttachmentSection passes defaults
     * 4, so isQuestion is taken as false, while renderTextInput passes true with defaults 0 and
     * gets the asterisk.
     */
    public final void renderText(ThemeHolder theme, String text, boolean isQuestion, gk3 composer, int changed, int defaults) {
        ColorGroup neutral = theme.neutral;
        TypographyGroup typography = theme.typography;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(72367990);
        int dirty;
        // theme is checked only when its slot 0x6 is clear in changed, whereas most methods here
        // always check it.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(theme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(text) ? 32 : 16;
        }
        // Bit 4 of defaults marks isQuestion as not supplied. Its slot is then forced to 0x180
        // instead of being checked, and the value is reset to false once P allows building.
        int questionDefaulted = defaults & 4;
        if (questionDefaulted != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(isQuestion) ? 256 : 128;
        }
        if (composerImpl.P(dirty & 1, (dirty & 0x93) != 146)) {
            if (questionDefaulted != 0) {
                isQuestion = false;
            }
            rga companion = rga.a;
            if (isQuestion) {
                composerImpl.Y(-158623891);
                // Appends an asterisk in the error color to mark the field as required.
                fd0 builder = new fd0();
                builder.c(text);
                int styleIndex = builder.g(new mxe(am7.c(((ErrorColorTokens) theme.error.tokens).main), 0L, null, null, null, null, null, 0L, null, null, null,
                        0L, null, null, 65534));
                // g returns an index that e takes back in the finally block, so the error-colored
                // style opened for the asterisk is closed even if the append throws.
                try {
                    builder.c("*");
                } finally {
                    builder.e(styleIndex);
                }
                hd0 annotatedText = builder.h();
                zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.label).medium(), composerImpl);
                long textColor = am7.c(((ColorTokens) neutral.content).heading);
                // The annotated branch draws the hd0 built above through puf.c, while the plain
                // branch below draws the String through puf.b with text's slot moved by dirty >> 3
                // & 0xe.
                puf.c(annotatedText, q7a.V(companion, 4.0F, 0.0F, 0.0F, 0.0F, 14), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, textStyle,
                        composerImpl, 48, 0, 262136);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-158094783);
                zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.label).medium(), composerImpl);
                long textColor = am7.c(((ColorTokens) neutral.content).heading);
                puf.b(text, q7a.V(companion, 4.0F, 0.0F, 0.0F, 0.0F, 14), textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, composerImpl, dirty >> 3 & 0xe | 0x30, 0, 131064);
                composerImpl.p(false);
            }
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new TextContentLambda(this, theme, text, isQuestion, changed, defaults);
        }
    }

    /**
     * Shows a surface-filled card holding a clickable row with toggleText and a sif.a switch. When
     * isQuestion is true, a renderFileInfo card follows underneath. The row's handler is a
     * ToggleClickLambda built from onToggleChanged and the current isQuestion, while the switch
     * receives onToggleChanged directly.
     */
    public final void renderToggleSection(ThemeHolder theme, boolean isQuestion, c27 onToggleChanged, String toggleText, String toggleDetailsSwitchOnText, String toggleDetailsSwitchOffText, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1536120012);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.g(isQuestion) ? 32 : 16) | (composerImpl.h(onToggleChanged) ? 256 : 128) | (composerImpl.f(toggleText) ? 2048 : 1024)
                | (composerImpl.f(toggleDetailsSwitchOnText) ? 16384 : 8192) | (composerImpl.f(toggleDetailsSwitchOffText) ? 131072 : 65536);
        // 0x12493 against 74898 (0x12492) covers bit 0 and the lower bits of all six argument
        // slots.
        if (composerImpl.P(dirty & 1, (0x12493 & dirty) != 74898)) {
            rga companion = rga.a;
            uga clipped = uf2.h(eqe.d(companion, 1.0F), ard.b(12.0F));
            ColorGroup neutral = theme.neutral;
            ColorTokens surface = (ColorTokens) neutral.surface;
            uga cardModifier = am7.s(clipped, am7.c(((ColorTokens) neutral.surface).fill), kmi.c);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, cardModifier);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            uga rowFill = eqe.d(companion, 1.0F);
            // The row handler is built with isQuestion as well as the callback, so it is rebuilt
            // when either one shows a change: callback bits 0x380 equal to 256, or isQuestion bits
            // 0x70 equal to 32.
            int clickChanged = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object clickHandler = composerImpl.M();
            if (clickChanged != 0 || clickHandler == fk3.a) {
                clickHandler = new ToggleClickLambda(onToggleChanged, isQuestion, 2);
                composerImpl.i0(clickHandler);
            }
            uga rowClickable = q7a.S(dug.p(15, (a27) clickHandler, rowFill, null, false), 16.0F, 16.0F);
            bl1 centerVertically = s44.k;
            srd rowPolicy = rrd.a(sx0.a, centerVertically, composerImpl, 48);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, rowClickable);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, rowModifier);
            zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.label).regular(), composerImpl);
            long textColor = am7.c(((ColorTokens) neutral.content).strong);
            o59 weight = new o59(1.0F, true);
            int shifted9 = dirty >> 9;
            // shifted9 & 0xe carries toggleText's slot 0x1c00 into the text call. The text is
            // given weight 1 through o59.
            puf.b(toggleText, weight, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, shifted9 & 0xe, 0, 131064);
            long checkedThumbColor = am7.c(surface.fill);
            long checkedTrackColor = am7.c(((BrandColorTokens) theme.brand.primary).main);
            long transparent = b93.i;
            // dirty >> 3 & 0x7e moves isQuestion's slot 0x70 and onToggleChanged's slot 0x380 down
            // together, to 0xe and 0x70, the first two slots of sif.a.
            sif.a(isQuestion, onToggleChanged, null, false, ade.c(checkedThumbColor, checkedTrackColor, transparent, am7.c(surface.fill), am7.c(((ColorTokens) neutral.border).outline), transparent, composerImpl), composerImpl, dirty >> 3 & 0x7e, 92);
            composerImpl.p(true);
            if (isQuestion) {
                composerImpl.Y(116282580);
                // shifted9 & 0x70 and shifted9 & 0x380 move the switch-on text's slot 0xe000 and
                // the switch-off text's slot 0x70000 onto renderFileInfo's fileName and fileSize
                // slots. Since those bits are then non-zero, renderFileInfo skips its own checks
                // of both strings.
                FeedbackFormComposables.instance.renderFileInfo(theme, toggleDetailsSwitchOnText, toggleDetailsSwitchOffText, composerImpl, dirty & 0xe | 0xc00 | shifted9 & 0x70 | shifted9 & 0x380);
                composerImpl.p(false);
            } else {
                composerImpl.Y(116470936);
                composerImpl.p(false);
            }
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ToggleLambda(this, theme, isQuestion, onToggleChanged, toggleText, toggleDetailsSwitchOnText, toggleDetailsSwitchOffText, changed, 6);
        }
    }

    /**
     * Shows a labeled input. The label comes from renderText with the asterisk. Below it, a
     * surface-filled box holds an area sized with eqe.e 120 and padded by q7a.S, where the hint is
     * drawn before the rj1.a field in the same box. onTextInputChanged takes slot 0x70000 here,
     * not 0xe000.
     */
    public final void renderTextInput(ThemeHolder theme, String label, String hint, ktf textInput, c27 onTextInputChanged, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-482170371);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(label) ? 32 : 16) | (composerImpl.f(hint) ? 256 : 128) | (composerImpl.f(textInput) ? 2048 : 1024)
                | (composerImpl.h(onTextInputChanged) ? 131072 : 65536);
        if (composerImpl.P(dirty & 1, (dirty & 0x12493) != 74898)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            al1 start = s44.m;
            ox0 top = sx0.c;
            ka3 columnPolicy = ja3.a(top, start, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, fillWidth);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            int shifted6 = dirty >> 6;
            // renderText gets isQuestion true with defaults 0 and its isQuestion slot preset to
            // 0x180, so it adds the asterisk without checking the value again.
            FeedbackFormComposables.instance.renderText(theme, label, true, composerImpl, dirty & 0xe | 0xc00 | dirty & 0x70 | 0x180, 0);
            uga clipped = uf2.h(xw3.g(companion, 6.0F, composerImpl, companion, 1.0F), ard.b(12.0F));
            ColorGroup neutral = theme.neutral;
            ColorTokens content = (ColorTokens) neutral.content;
            TextStyleSet body = (TextStyleSet) theme.typography.body;
            uga fieldBackground = am7.s(clipped, am7.c(((ColorTokens) neutral.surface).fill), kmi.c);
            cl1 topStart = s44.a_2;
            e5a boxPolicy = os1.d(topStart, false);
            int boxHashCode = Long.hashCode(composerImpl.T);
            w4c boxLocalMap = composerImpl.l();
            uga boxModifier = vvc.r0(composerImpl, fieldBackground);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, boxLocalMap);
            yp2.w(boxHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, boxModifier);
            ka3 innerColumnPolicy = ja3.a(top, start, composerImpl, 0);
            int innerHashCode = Long.hashCode(composerImpl.T);
            w4c innerLocalMap = composerImpl.l();
            uga innerColumnModifier = vvc.r0(composerImpl, companion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, innerColumnPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, innerLocalMap);
            yp2.w(innerHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, innerColumnModifier);
            uga fieldArea = q7a.S(eqe.e(eqe.d(companion, 1.0F), 120.0F), 16.0F, 12.0F);
            e5a fieldBoxPolicy = os1.d(topStart, false);
            int fieldHashCode = Long.hashCode(composerImpl.T);
            w4c fieldLocalMap = composerImpl.l();
            uga fieldModifier = vvc.r0(composerImpl, fieldArea);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, fieldBoxPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, fieldLocalMap);
            yp2.w(fieldHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, fieldModifier);
            // The hint is shown only while the field is empty.
            if (textInput.a.b.length() == 0) {
                composerImpl.Y(-390881294);
                zvf hintStyle = ComposeExtensionsM3Kt.toTextStyle(body.regular(), composerImpl);
                puf.b(hint, null, am7.c(content.muted), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl,
                        shifted6 & 0xe, 0, 131066);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-390583539);
                composerImpl.p(false);
            }
            zvf inputStyle = zvf.b(ComposeExtensionsM3Kt.toTextStyle(body.regular(), composerImpl), am7.c(content.strong), 0L, null, null, null, null, 0L, 0, 0L,
                    null, null, 16777214);
            zve cursorBrush = new zve(am7.c(((BrandColorTokens) theme.brand.tertiary).main));
            // rj1.a receives textInput's slot 0x1c00 >> 9 as 0xe, and onTextInputChanged's slot
            // 0x70000 >> 12 as 0x70. The input style is body regular passed through zvf.b with the
            // strong content color, and the cursor brush uses the brand tertiary main color.
            rj1.a(textInput, onTextInputChanged, eqe.d(companion, 1.0F), false, false, inputStyle, null, null, false, 0, 0, null, null, null, cursorBrush, null,
                    composerImpl, dirty >> 9 & 0xe | 0x180 | dirty >> 12 & 0x70, 0, 49112);
            l76.A(composerImpl, true, true, true, true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new TransformLambda(this, theme, label, hint, textInput, onTextInputChanged, changed, 5);
        }
    }

    /**
     * Draws one option for the priority row: a box of eqe.e 44 shaped by ard.b(12.0F) and filled
     * with the surface color. It holds a dot of color and the label, and a 1-wide tae.l edge in
     * color is added only while isSelected. The whole box is clickable through a handler cached
     * with M and i0, rebuilt when onClick's slot 0xe000 equals 16384.
     */
    public final void renderSelectableItem(ThemeHolder theme, String label, long color, boolean isSelected, a27 onClick, uga modifier, gk3 composer, int changed) {
        g23 rectangle = kmi.c;
        ColorGroup neutral = theme.neutral;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-528587846);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(label) ? 32 : 16) | (composerImpl.e(color) ? 256 : 128) | (composerImpl.g(isSelected) ? 2048 : 1024)
                | (composerImpl.h(onClick) ? 16384 : 8192) | (composerImpl.f(modifier) ? 131072 : 65536);
        // 0x12493 against 74898 covers bit 0 and the lower bits of theme, label, color,
        // isSelected, onClick and modifier.
        if (composerImpl.P(dirty & 1, (0x12493 & dirty) != 74898)) {
            yqd shape = ard.b(12.0F);
            uga sized = eqe.e(modifier, 44.0F);
            rga companion = rga.a;
            uga decoration;
            if (isSelected) {
                decoration = am7.s(uf2.h(tae.l(1.0F, color, companion, shape), shape), am7.c(((ColorTokens) neutral.surface).fill), rectangle);
            } else {
                decoration = am7.s(uf2.h(companion, shape), am7.c(((ColorTokens) neutral.surface).fill), rectangle);
            }
            uga combined = sized.d(decoration);
            int clickChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object clickHandler = composerImpl.M();
            if (clickChanged != 0 || clickHandler == fk3.a) {
                clickHandler = new ThunkDispatcher(14, onClick);
                composerImpl.i0(clickHandler);
            }
            uga clickable = dug.p(15, (a27) clickHandler, combined, null, false);
            e5a boxPolicy = os1.d(s44.e, false);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga boxModifier = vvc.r0(composerImpl, clickable);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, boxModifier);
            bl1 centerVertically = s44.k;
            srd rowPolicy = rrd.a(new qx0(8.0F, true, new e20(19)), centerVertically, composerImpl, 54);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, companion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, rowModifier);
            // Colored dot before the label.
            os1.a(am7.s(uf2.h(eqe.m(companion, 12.0F), ard.a), color, rectangle), composerImpl, 0);
            zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.label).regular(), composerImpl);
            puf.b(label, null, am7.c(((ColorTokens) neutral.content).strong), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl,
                    dirty >> 3 & 0xe, 0, 131066);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ToggleLambda2(this, theme, label, color, isSelected, onClick, modifier, changed);
        }
    }

    /**
     * Shows the label and a row of four renderSelectableItem options of weight 1: NONE, LOW,
     * MEDIUM and HIGH. They are colored from the surface subtle, success, warning and error
     * tokens. Only the option equal to priorityState is drawn selected; for example, MEDIUM gives
     * the edge to the third option alone. Each handler wraps onPrioritySelected in a
     * ValueDispatchThunk with its own first argument, from 1 to 4.
     */
    public final void renderPriorityOptions(ThemeHolder theme, String label, PriorityLevel priorityState, c27 onPrioritySelected, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1284990132);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(label) ? 32 : 16) | (composerImpl.d(priorityState.ordinal()) ? 256 : 128) | (composerImpl.h(onPrioritySelected) ? 2048 : 1024);
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, fillWidth);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            int themeBits = dirty & 0xe;
            FeedbackFormComposables composables = FeedbackFormComposables.instance;
            composables.renderText(theme, label, false, composerImpl, themeBits | 0xc00 | dirty & 0x70, 4);
            uga rowFill = xw3.g(companion, 8.0F, composerImpl, companion, 1.0F);
            srd rowPolicy = rrd.a(new qx0(4.0F, true, new e20(19)), s44.j, composerImpl, 6);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, rowFill);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, rowModifier);
            // The option labels come from string resources through x5e.u, not from arguments, so
            // they are not among the dirty checks.
            String noneLabel = x5e.u(R.string.feedback_label_priority_none, composerImpl);
            long noneColor = am7.c(((ColorTokens) theme.neutral.surface).subtle);
            boolean noneSelected = priorityState == PriorityLevel.NONE;
            // One test covers all four handlers: a callback slot 0x1c00 equal to 2048 means
            // h(onPrioritySelected) returned true, and every handler is then rebuilt. Otherwise
            // each handler keeps what its own M call returned, unless that is the fk3.a marker.
            int callbackBits = dirty & 0x1c00;
            int noneChanged = callbackBits == 2048 ? 1 : 0;
            Object noneHandler = composerImpl.M();
            d54 empty = fk3.a;
            if (noneChanged != 0 || noneHandler == empty) {
                noneHandler = new ValueDispatchThunk(1, onPrioritySelected);
                composerImpl.i0(noneHandler);
            }
            a27 onNoneClick = (a27) noneHandler;
            uga noneModifier = trd.a(companion, 1.0F);
            // itemFlags keeps the theme bits and sets 0x180000. renderSelectableItem checks all
            // its other arguments itself, whatever changed holds.
            int itemFlags = themeBits | 0x180000;
            composables.renderSelectableItem(theme, noneLabel, noneColor, noneSelected, onNoneClick, noneModifier, composerImpl, itemFlags);
            String lowLabel = x5e.u(R.string.feedback_label_priority_low, composerImpl);
            long lowColor = am7.c(((SuccessColorTokens) theme.success.tokens).main);
            boolean lowSelected = priorityState == PriorityLevel.LOW;
            int lowChanged = callbackBits == 2048 ? 1 : 0;
            Object lowHandler = composerImpl.M();
            if (lowChanged != 0 || lowHandler == empty) {
                lowHandler = new ValueDispatchThunk(2, onPrioritySelected);
                composerImpl.i0(lowHandler);
            }
            composables.renderSelectableItem(theme, lowLabel, lowColor, lowSelected, (a27) lowHandler, trd.a(companion, 1.0F), composerImpl, itemFlags);
            String mediumLabel = x5e.u(R.string.feedback_label_priority_medium, composerImpl);
            long mediumColor = am7.c(((WarningColorTokens) theme.warning.tokens).main);
            boolean mediumSelected = priorityState == PriorityLevel.MEDIUM;
            int mediumChanged = callbackBits == 2048 ? 1 : 0;
            Object mediumHandler = composerImpl.M();
            if (mediumChanged != 0 || mediumHandler == empty) {
                mediumHandler = new ValueDispatchThunk(3, onPrioritySelected);
                composerImpl.i0(mediumHandler);
            }
            composables.renderSelectableItem(theme, mediumLabel, mediumColor, mediumSelected, (a27) mediumHandler, trd.a(companion, 1.0F), composerImpl, itemFlags);
            String highLabel = x5e.u(R.string.feedback_label_priority_high, composerImpl);
            long highColor = am7.c(((ErrorColorTokens) theme.error.tokens).main);
            boolean highSelected = priorityState == PriorityLevel.HIGH;
            int highChanged = callbackBits == 2048 ? 1 : 0;
            Object highHandler = composerImpl.M();
            if (highChanged != 0 || highHandler == empty) {
                highHandler = new ValueDispatchThunk(4, onPrioritySelected);
                composerImpl.i0(highHandler);
            }
            composables.renderSelectableItem(theme, highLabel, highColor, highSelected, (a27) highHandler, trd.a(companion, 1.0F), composerImpl, itemFlags);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposeLambda7(this, theme, label, priorityState, onPrioritySelected, changed, 17);
        }
    }

    /**
     * Used when the extra data option is hidden. Shows titleText, then a surface-filled row with
     * switchDescription beside a sif.a switch, then hintText. switchDescription gets weight 1 from
     * o59 within the row, and the switch colors come from ade.c with the base fill and surface
     * emphasis tokens.
     */
    public final void renderHeaderSection(ThemeHolder theme, String titleText, String switchDescription, String hintText, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1403813044);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(titleText) ? 32 : 16) | (composerImpl.f(switchDescription) ? 256 : 128) | (composerImpl.f(hintText) ? 2048 : 1024);
        if (composerImpl.P(dirty & 1, (dirty & 0x493) != 1170)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, fillWidth);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            TypographyGroup typography = theme.typography;
            ColorGroup neutral = theme.neutral;
            ColorTokens base = (ColorTokens) neutral.base;
            ColorTokens surface = (ColorTokens) neutral.surface;
            ColorTokens content = (ColorTokens) neutral.content;
            zvf titleStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.label).regular(), composerImpl);
            long titleColor = am7.c(content.subtle);
            puf.b(titleText, q7a.V(companion, 16.0F, 0.0F, 0.0F, 0.0F, 14), titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, composerImpl, dirty >> 3 & 0xe | 0x30, 0, 131064);
            uga rowArea = q7a.S(am7.s(uf2.h(xw3.g(companion, 8.0F, composerImpl, companion, 1.0F), ard.b(12.0F)), am7.c(surface.fill), kmi.c), 16.0F, 16.0F);
            bl1 centerVertically = s44.k;
            srd rowPolicy = rrd.a(sx0.a, centerVertically, composerImpl, 48);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, rowArea);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, rowModifier);
            zvf switchLabelStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.label).medium(), composerImpl);
            long switchLabelColor = am7.c(content.subtle);
            puf.b(switchDescription, new o59(1.0F, true), switchLabelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, switchLabelStyle, composerImpl,
                    dirty >> 6 & 0xe, 0, 131064);
            long checkedThumbColor = am7.c(base.fill);
            long checkedTrackColor = am7.c(((BrandColorTokens) theme.brand.primary).main);
            long transparent = b93.i;
            // The switch is always on and cannot be toggled here.
            sif.a(true, null, null, false, ade.c(checkedThumbColor, checkedTrackColor, transparent, am7.c(base.fill), am7.c(surface.emphasis), transparent, composerImpl), composerImpl, 54, 92);
            composerImpl.p(true);
            kce.a(composerImpl, eqe.e(companion, 8.0F));
            zvf hintStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.caption).regular(), composerImpl);
            long hintColor = am7.c(content.subtle);
            // hintText's slot 0x1c00 shifted by 9 lands on the first slot, 0xe, of the text call.
            puf.b(hintText, q7a.T(companion, 16.0F, 0.0F, 2), hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl,
                    dirty >> 9 & 0xe | 0x30, 0, 131064);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposeLambda7(this, theme, titleText, switchDescription, hintText, changed, 18);
        }
    }

    /**
     * Used when the extra data option is shown. Shows titleText, a checkbox row for
     * switchDescription, a row for detailsDescription and then hintText, separated by spacers of
     * 8. The detailsDescription row is checked when isSendExtraData is true. Each row's handler
     * wraps onSendExtraData in a ValueDispatchThunk, with first arguments 7 and 8.
     */
    public final void renderDetailsSection(ThemeHolder theme, String titleText, String switchDescription, String detailsDescription, boolean isSendExtraData, c27 onSendExtraData, String hintText, gk3 composer, int changed) {
        TypographyGroup typography = theme.typography;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(542516492);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(titleText) ? 32 : 16) | (composerImpl.f(switchDescription) ? 256 : 128) | (composerImpl.f(detailsDescription) ? 2048 : 1024)
                | (composerImpl.g(isSendExtraData) ? 16384 : 8192) | (composerImpl.h(onSendExtraData) ? 131072 : 65536) | (composerImpl.f(hintText) ? 1048576 : 524288);
        // 0x92493 against 599186 (0x92492) covers bit 0 and the lower bits of all seven argument
        // slots, up to hintText's 524288.
        if (composerImpl.P(dirty & 1, (dirty & 0x92493) != 599186)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, fillWidth);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, columnPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHash = hashCode;
            jyd.r(composerImpl, a54.h, keyHash);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, columnModifier);
            ColorTokens content = (ColorTokens) theme.neutral.content;
            zvf titleStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.label).regular(), composerImpl);
            long titleColor = am7.c(content.subtle);
            uga titlePadding = q7a.V(companion, 16.0F, 0.0F, 0.0F, 0.0F, 14);
            int shifted3 = dirty >> 3;
            puf.b(titleText, titlePadding, titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, shifted3 & 0xe | 0x30, 0,
                    131064);
            kce.a(composerImpl, eqe.e(companion, 8.0F));
            // Two mutually exclusive options: the first is checked when extra data is not sent.
            boolean notSending = !isSendExtraData;
            // Both handlers are rebuilt when onSendExtraData's slot 0x70000 equals 131072, the
            // value a true h produces.
            int callbackBits = dirty & 0x70000;
            int declineChanged = callbackBits == 131072 ? 1 : 0;
            Object declineHandler = composerImpl.M();
            d54 empty = fk3.a;
            if (declineChanged != 0 || declineHandler == empty) {
                declineHandler = new ValueDispatchThunk(7, onSendExtraData);
                composerImpl.i0(declineHandler);
            }
            a27 onDecline = (a27) declineHandler;
            int checkboxFlags = dirty & 0xe | 0x6000;
            FeedbackFormComposables composables = FeedbackFormComposables.instance;
            // The first row's changed keeps the theme bits and moves switchDescription's slot
            // 0x380 >> 3 to 0x70, but it leaves the isChecked slot empty, so renderCheckboxRow
            // checks notSending itself. The second row also carries isSendExtraData from 0xe000 >>
            // 6 into 0x380, so that check is skipped there.
            composables.renderCheckboxRow(checkboxFlags | shifted3 & 0x70, composerImpl, onDecline, theme, switchDescription, notSending);
            kce.a(composerImpl, eqe.e(companion, 8.0F));
            int acceptChanged = callbackBits == 131072 ? 1 : 0;
            Object acceptHandler = composerImpl.M();
            if (acceptChanged != 0 || acceptHandler == empty) {
                acceptHandler = new ValueDispatchThunk(8, onSendExtraData);
                composerImpl.i0(acceptHandler);
            }
            a27 onAccept = (a27) acceptHandler;
            int shifted6 = dirty >> 6;
            composables.renderCheckboxRow(shifted6 & 0x380 | (shifted6 & 0x70 | checkboxFlags), composerImpl, onAccept, theme, detailsDescription, isSendExtraData);
            kce.a(composerImpl, eqe.e(companion, 8.0F));
            zvf hintStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) typography.caption).regular(), composerImpl);
            long hintColor = am7.c(content.subtle);
            // hintText's slot 0x380000 >> 18 lands on 0xe for the text call.
            puf.b(hintText, q7a.T(companion, 16.0F, 0.0F, 2), hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl,
                    dirty >> 18 & 0xe | 0x30, 0, 131064);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ToggleLambda3(this, theme, titleText, switchDescription, detailsDescription, isSendExtraData, onSendExtraData, hintText, changed);
        }
    }

    /**
     * Draws a clickable full-width row holding a kr2.q checkbox that reflects isChecked, and the
     * label. The click goes through a ThunkDispatcher wrapping onChecked, cached with M and i0 and
     * rebuilt when onChecked's slot 0x1c00 equals 2048. The parameters start with changed and the
     * composer and put theme after the callback.
     */
    public final void renderCheckboxRow(int changed, gk3 composer, a27 onChecked, ThemeHolder theme, String label, boolean isChecked) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1607478864);
        int dirty = (composerImpl.h(theme) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.f(label) ? 32 : 16;
        }
        // isChecked is checked only when its slot 0x180 is clear in changed, while onChecked is
        // always checked. renderDetailsSection fills the isChecked slot for its second row but not
        // its first.
        int dirtyAll = ((changed & 0x180) == 0 ? dirty | (composerImpl.g(isChecked) ? 256 : 128) : dirty) | (composerImpl.h(onChecked) ? 2048 : 1024);
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            ColorGroup neutral = theme.neutral;
            uga background = am7.s(fillWidth, am7.c(((ColorTokens) neutral.surface).fill), ard.b(12.0F));
            int clickChanged = (dirtyAll & 0x1c00) == 2048 ? 1 : 0;
            Object clickHandler = composerImpl.M();
            if (clickChanged != 0 || clickHandler == fk3.a) {
                clickHandler = new ThunkDispatcher(16, onChecked);
                composerImpl.i0(clickHandler);
            }
            uga rowClickable = q7a.S(dug.p(15, (a27) clickHandler, background, null, false), 16.0F, 16.0F);
            bl1 centerVertically = s44.k;
            srd rowPolicy = rrd.a(sx0.a, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, rowClickable);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, rowPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHash = hashCode;
            jyd.r(composerImpl, a54.h, keyHash);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, rowModifier);
            // kr2.q receives isChecked's slot 0x380 >> 6 as 0xe with 0x1b0 added. Its colors come
            // from bo2.q with the brand primary main and base muted tokens.
            kr2.q(isChecked, null, eqe.m(companion, 20.0F), false, bo2.q(am7.c(((BrandColorTokens) theme.brand.primary).main), am7.c(((ColorTokens) neutral.base).muted), composerImpl), composerImpl,
                    dirtyAll >> 6 & 0xe | 0x1b0, 40);
            kce.a(composerImpl, eqe.q(companion, 8.0F));
            zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.label).medium(), composerImpl);
            puf.b(label, null, am7.c(((ColorTokens) neutral.content).strong), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl,
                    dirtyAll >> 3 & 0xe, 0, 131066);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new RenameLambda(this, theme, label, isChecked, onChecked, changed);
        }
    }

    /**
     * Has the same label, hint and rj1.a parts as renderTextInput. Here, though, the field sits in
     * a row padded by q7a.S, inside a box whose modifier comes from xw3.f, instead of a fixed
     * eqe.e 120 area. rj1.a gets true as its ninth argument where renderTextInput passes false.
     * showError is not among the dirty checks; it reaches renderText as isQuestion with that slot
     * preset to 0x180.
     */
    public final void renderValidatedTextInput(ThemeHolder theme, String label, String hint, ktf textInput, c27 onTextInputChanged, boolean showError, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1919149406);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2) | (composerImpl.f(label) ? 32 : 16) | (composerImpl.f(hint) ? 256 : 128) | (composerImpl.f(textInput) ? 2048 : 1024)
                | (composerImpl.h(onTextInputChanged) ? 16384 : 8192);
        if (composerImpl.P(dirty & 1, (0x12493 & dirty) != 74898)) {
            rga companion = rga.a;
            uga fillWidth = eqe.d(companion, 1.0F);
            ka3 columnPolicy = ja3.a(sx0.c, s44.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga columnModifier = vvc.r0(composerImpl, fillWidth);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, columnModifier);
            int shifted9 = dirty >> 9;
            FeedbackFormComposables.instance.renderText(theme, label, showError, composerImpl, dirty & 0xe | 0xc00 | dirty & 0x70 | 0x180, 0);
            uga clipped = uf2.h(xw3.g(companion, 6.0F, composerImpl, companion, 1.0F), ard.b(12.0F));
            ColorGroup neutral = theme.neutral;
            ColorTokens content = (ColorTokens) neutral.content;
            TextStyleSet body = (TextStyleSet) theme.typography.body;
            uga fieldBackground = am7.s(clipped, am7.c(((ColorTokens) neutral.surface).fill), kmi.c);
            cl1 topStart = s44.a_2;
            e5a boxPolicy = os1.d(topStart, false);
            int boxHashCode = Long.hashCode(composerImpl.T);
            w4c boxLocalMap = composerImpl.l();
            uga boxModifier = vvc.r0(composerImpl, fieldBackground);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, boxLocalMap);
            yp2.w(boxHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, boxModifier);
            uga rowArea = q7a.S(eqe.d(companion, 1.0F), 16.0F, 12.0F);
            bl1 centerVertically = s44.k;
            srd rowPolicy = rrd.a(sx0.a, centerVertically, composerImpl, 48);
            int rowHashCode = Long.hashCode(composerImpl.T);
            w4c rowLocalMap = composerImpl.l();
            uga rowModifier = vvc.r0(composerImpl, rowArea);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, rowPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, rowLocalMap);
            yp2.w(rowHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            // xw3.f is given the row modifier, the setter and 1.0F, true. Its o59 result is the
            // modifier of the box that holds the hint and the field.
            o59 weight = xw3.f(composerImpl, rowModifier, setModifier, 1.0F, true);
            e5a fieldBoxPolicy = os1.d(topStart, false);
            int fieldHashCode = Long.hashCode(composerImpl.T);
            w4c fieldLocalMap = composerImpl.l();
            uga fieldModifier = vvc.r0(composerImpl, weight);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, fieldBoxPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, fieldLocalMap);
            yp2.w(fieldHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, fieldModifier);
            // The hint is shown only while the field is empty.
            if (textInput.a.b.length() == 0) {
                composerImpl.Y(1501403391);
                zvf hintStyle = ComposeExtensionsM3Kt.toTextStyle(body.regular(), composerImpl);
                puf.b(hint, null, am7.c(content.muted), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl,
                        dirty >> 6 & 0xe, 0, 131066);
                composerImpl.p(false);
            } else {
                composerImpl.Y(1501701146);
                composerImpl.p(false);
            }
            zvf inputStyle = zvf.b(ComposeExtensionsM3Kt.toTextStyle(body.regular(), composerImpl), am7.c(content.strong), 0L, null, null, null, null, 0L, 0, 0L,
                    null, null, 16777214);
            zve cursorBrush = new zve(am7.c(((BrandColorTokens) theme.brand.tertiary).main));
            // onTextInputChanged sits in slot 0xe000 here, so shifted9 & 0x70 brings it to rj1.a's
            // second slot, whereas renderTextInput keeps it at 0x70000 and shifts by 12.
            // textInput's slot 0x1c00 arrives through shifted9 & 0xe.
            rj1.a(textInput, onTextInputChanged, eqe.d(companion, 1.0F), false, false, inputStyle, null, null, true, 0, 0, null, null, null, cursorBrush, null, composerImpl,
                    shifted9 & 0xe | 0x6000180 | shifted9 & 0x70, 0, 48856);
            l76.A(composerImpl, true, true, true, true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ToggleLambda(this, theme, label, hint, textInput, onTextInputChanged, showError, changed);
        }
    }

    /**
     * Draws one button for renderReportTypes. The modifier is filled with eqe.c and shaped with
     * ard.b(100.0F). When isEnabled is true it gets the m1e.s step, the accent fill and onEmphasis
     * text; otherwise it gets the transparent b93.i background and subtle text. The click handler
     * is attached in both states, so the button stays clickable when isEnabled is false.
     */
    public final void renderActionButton(ThemeHolder theme, String label, boolean isEnabled, a27 onClick, uga modifier, gk3 composer, int changed) {
        g23 rectangle = kmi.c;
        ColorGroup neutral = theme.neutral;
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1234351361);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2);
        // label is checked only when its slot 0x30 is clear in changed, and renderReportTypes
        // fills that slot by moving its label bits in. isEnabled, onClick and modifier are checked
        // whatever changed holds.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composerImpl.f(label) ? 32 : 16) : dirty) | (composerImpl.g(isEnabled) ? 256 : 128) | (composerImpl.h(onClick) ? 2048 : 1024)
                | (composerImpl.f(modifier) ? 16384 : 8192);
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            yqd pillShape = ard.b(100.0F);
            uga filled = eqe.c(modifier, 1.0F);
            rga companion = rga.a;
            uga combined = filled.d(isEnabled ? am7.s(uf2.h(m1e.s(companion, 2.0F, pillShape, false, 0L, 0L, 28), pillShape), am7.c(((ColorTokens) neutral.accent).fill), rectangle)
                    : am7.s(uf2.h(companion, pillShape), b93.i, rectangle));
            // The handler is rebuilt when onClick's slot 0x1c00 equals 2048, or when M returns the
            // fk3.a marker.
            int clickChanged = (dirtyAll & 0x1c00) == 2048 ? 1 : 0;
            Object clickHandler = composerImpl.M();
            if (clickChanged != 0 || clickHandler == fk3.a) {
                clickHandler = new ThunkDispatcher(15, onClick);
                composerImpl.i0(clickHandler);
            }
            uga clickable = dug.p(15, (a27) clickHandler, combined, null, false);
            e5a boxPolicy = os1.d(s44.e, false);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga boxModifier = vvc.r0(composerImpl, clickable);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(v49.T);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, a54.g, boxPolicy);
            jyd.r(composerImpl, a54.f, localMap);
            Integer keyHash = hashCode;
            jyd.r(composerImpl, a54.h, keyHash);
            jyd.q(composerImpl);
            jyd.r(composerImpl, a54.e, boxModifier);
            zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.label).regular(), composerImpl);
            ColorTokens content = (ColorTokens) neutral.content;
            puf.b(label, null, isEnabled ? am7.c(content.onEmphasis) : am7.c(content.subtle), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, dirtyAll >> 3 & 0xe, 0, 131066);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new ToggleLambda5(this, theme, label, isEnabled, onClick, modifier, changed, 4);
        }
    }

    /**
     * Draws the upload cell for renderAttachmentGrid: a surface-filled box sized from modifier
     * with the same mu9.h factor 1.0875F that attachment cells and filler cells use. It holds a
     * column built with sx0.e and s44.n containing the upload icon, a spacer of 6 and the
     * feedback_label_upload text in brand secondary main. The parameters start with changed and
     * the composer and end with theme.
     */
    public final void renderUploadButton(int changed, gk3 composer, a27 onClickUploadButton, uga modifier, ThemeHolder theme) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-596410481);
        int dirty = changed | (composerImpl.h(theme) ? 4 : 2);
        // onClickUploadButton is checked only when slot 0x30 is clear. renderAttachmentGrid fills
        // that slot by moving its callback bits down, so the clickChanged test below reads the
        // grid's own result.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composerImpl.h(onClickUploadButton) ? 32 : 16) : dirty) | (composerImpl.f(modifier) ? 256 : 128);
        if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x93) != 146)) {
            uga background = am7.s(uf2.h(mu9.h(modifier, 1.0875F), ard.b(12.0F)), am7.c(((ColorTokens) theme.neutral.surface).fill), kmi.c);
            // Worked example: a grid callback bit of 2048 arrives here as 32, so the handler is
            // rebuilt. A bit of 1024 arrives as 16, and the object from M is kept unless it is the
            // fk3.a marker.
            int clickChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
            Object clickHandler = composerImpl.M();
            if (clickChanged != 0 || clickHandler == fk3.a) {
                clickHandler = new ThunkDispatcher(17, onClickUploadButton);
                composerImpl.i0(clickHandler);
            }
            uga clickable = dug.p(15, (a27) clickHandler, background, null, false);
            e5a boxPolicy = os1.d(s44.e, false);
            int hashCode = Long.hashCode(composerImpl.T);
            w4c localMap = composerImpl.l();
            uga boxModifier = vvc.r0(composerImpl, clickable);
            composerImpl.c0();
            boolean inserting = composerImpl.S;
            s98 nodeFactory = v49.T;
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            uj3 setMeasurePolicy = a54.g;
            jyd.r(composerImpl, setMeasurePolicy, boxPolicy);
            uj3 setCompositionLocalMap = a54.f;
            jyd.r(composerImpl, setCompositionLocalMap, localMap);
            Integer keyHash = hashCode;
            uj3 setCompositeKeyHash = a54.h;
            jyd.r(composerImpl, setCompositeKeyHash, keyHash);
            jyd.q(composerImpl);
            uj3 setModifier = a54.e;
            jyd.r(composerImpl, setModifier, boxModifier);
            al1 centerHorizontally = s44.n;
            ka3 columnPolicy = ja3.a(sx0.e, centerHorizontally, composerImpl, 54);
            int columnHashCode = Long.hashCode(composerImpl.T);
            w4c columnLocalMap = composerImpl.l();
            rga companion = rga.a;
            uga columnModifier = vvc.r0(composerImpl, companion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.l0();
            }
            jyd.r(composerImpl, setMeasurePolicy, columnPolicy);
            jyd.r(composerImpl, setCompositionLocalMap, columnLocalMap);
            yp2.w(columnHashCode, composerImpl, setCompositeKeyHash, composerImpl);
            jyd.r(composerImpl, setModifier, columnModifier);
            bo2.d(pyf.h(ide.p(R.drawable.ic_new_theme_feedback_attachment_upload_icon, 6, composerImpl), composerImpl), null,
                    eqe.m(companion, 18.0F), null, null, 0.0F, null, composerImpl, 440, 120);
            kce.a(composerImpl, eqe.e(companion, 6.0F));
            String uploadText = x5e.u(R.string.feedback_label_upload, composerImpl);
            zvf textStyle = ComposeExtensionsM3Kt.toTextStyle(((TextStyleSet) theme.typography.label).medium(), composerImpl);
            puf.b(uploadText, null, am7.c(((BrandColorTokens) theme.brand.secondary).main), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    composerImpl, 0, 0, 131066);
            composerImpl.p(true);
            composerImpl.p(true);
        } else {
            composerImpl.S();
        }
        f2d recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new RecomposeLambda(this, theme, onClickUploadButton, modifier, changed, 25);
        }
    }
}
