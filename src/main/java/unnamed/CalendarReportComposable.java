/*
 * Implements a five-argument function whose behaviour is chosen by kind. Kind 0 draws a themed
 * text label, and any other kind draws a calendar event card for an EventGroup on a Date. Both
 * branches take a Composer as the fourth argument and a changed-flags bitmask as the fifth, and
 * both return the Unit singleton. The arg field must be a ThemeHolder for kind 0 and a
 * KeyStoreManager for every other kind, because each branch casts it that way.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.report.calendarreport.CalendarReportUi;
import com.zoho.creator.ui.report.calendarreport.R;

import java.util.Date;
import java.util.List;

public final class CalendarReportComposable implements QuintFunction {
  public final Object arg;
  public final int kind;

  public CalendarReportComposable(Object obj, int i) {
    this.kind = i;
    this.arg = obj;
  }

  @Override
  public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
    int i;
    // Only 0 selects the label branch; every other kind value falls through to the event-card
    // branch.
    switch (this.kind) {
      case 0:
        Modifier2 modifier2 = (Modifier2) obj;
        String str = (String) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Composer composer = (Composer) obj4;
        int intValue = ((Integer) obj5).intValue();
        // When the caller leaves a parameter's flag bits at zero, they are derived from the
        // Composer: 4 if the value changed and 2 if not. For example, a changed modifier with
        // intValue 0 gives i = 4.
        if ((intValue & 6) == 0) {
          i = (true != ((ComposerImpl) composer).changed(modifier2) ? 2 : 4) | intValue;
        } else {
          i = intValue;
        }
        // The same derivation is applied to the string's bits (mask 48): 32 if it changed, 16 if
        // not.
        if ((intValue & 48) == 0) {
          i |= true != ((ComposerImpl) composer).changed(str) ? 16 : 32;
        }
        // The boolean's bits (mask 384) are set to 256 if it changed and 128 if not.
        if ((intValue & 384) == 0) {
          i |= true != ((ComposerImpl) composer).changed(booleanValue) ? 128 : 256;
        }
        // 1171 is 1170 plus bit 0, so when bit 0 is set the second argument is always true. It is
        // false only when exactly bits 2, 16, 128 and 1024 are set; otherwise the label is drawn
        // instead of skipping the group.
        if (((ComposerImpl) composer).shouldExecute(i & 1, (i & 1171) != 1170)) {
          // The modifier gets a size argument of 48 and then a padding argument of 4 before it is
          // passed to the text call.
          Modifier2 withPadding = DragCallback.withPadding(DpSizeBuilder.withSize(modifier2, 48.0f, 0.0f, 2), 4.0f, 0.0f, 2);
          // A true booleanValue selects TextStyleProvider 3 and false selects 6. (i >> 3) & 14
          // moves the string's flag bits into the first-parameter slot: a changed string (32)
          // becomes 4.
          ToolbarButtonBuilder.renderText(str, withPadding, ColorUtils.colorOf(((ColorPalette2) ((ThemeHolder) this.arg).colors.palette).textColor), 0L, null, null, 0L, null, new TextStyleProvider(true != booleanValue ? 6 : 3), 0L, 0, false, 0, 0, null, ComposeExtensionsM3Kt.toTextStyle(((TextStyles) ((ThemeHolder) this.arg).typography.textStyles).getLabelStyle(), (ComposerImpl) composer), (ComposerImpl) composer, (i >> 3) & 14, 0, 130040);
        } else {
          ((ComposerImpl) composer).skipCurrentGroup();
        }
        return UnitValue.INSTANCE;
      default:
        // The captured arg is the KeyStoreManager; the third argument is an int forwarded to
        // EventCard.
        KeyStoreManager keyStoreManager = (KeyStoreManager) this.arg;
        Date date = (Date) obj;
        EventGroup eventGroup = (EventGroup) obj2;
        int intValue2 = ((Integer) obj3).intValue();
        Composer composer2 = (Composer) obj4;
        int intValue3 = ((Integer) obj5).intValue();
        List events = eventGroup.events;
        String title = null;
        String text;
        // A group with several events shows a count plus the localized events label, such as "3 "
        // followed by that label. Each branch opens its own replace group with a distinct key, so
        // the two layouts keep separate composition groups.
        if (events.size() > 1) {
          ((ComposerImpl) composer2).startReplaceGroup(-1190500047);
          text = events.size() + " " + SectionContent.stringResource(R.string.ui_label_events, (ComposerImpl) composer2);
          ((ComposerImpl) composer2).endReplaceGroup(false);
        } else {
          ((ComposerImpl) composer2).startReplaceGroup(-1190344179);
          ((ComposerImpl) composer2).endReplaceGroup(false);
          // A single event's htmlText has its markup stripped by Html.fromHtml with flags 0; a
          // null text or null conversion falls back to an empty string. The list must hold at
          // least one event, because get(0) runs whenever the size is 1 or less.
          String str2 = ((FieldInfo) events.get(0)).htmlText;
          Spanned fromHtml = str2 == null ? null : Html.fromHtml(str2, 0);
          if (fromHtml == null || (text = fromHtml.toString()) == null) {
            text = new String();
          }
        }
        // Subtitle and title are read only for a single event and stay null for a group.
        String subtitle = events.size() > 1 ? null : ((FieldInfo) events.get(0)).subtitle;
        if (events.size() <= 1) {
          title = ((FieldInfo) events.get(0)).title;
        }
        // The click action is rebuilt only when one of its three captured instances changed or the
        // slot is still empty. Otherwise the same Function0 instance is reused across
        // recompositions.
        boolean z = ((ComposerImpl) composer2).changedInstance(eventGroup) | ((ComposerImpl) composer2).changedInstance(keyStoreManager) | ((ComposerImpl) composer2).changedInstance(date);
        Object nextSlot = ((ComposerImpl) composer2).nextSlot();
        if (z || nextSlot == ComposerEmpty.EMPTY) {
          nextSlot = new DispatchAction(eventGroup, keyStoreManager, date, 10);
          ((ComposerImpl) composer2).updateValue(nextSlot);
        }
        // (intValue3 >> 6) & 14 forwards the flag bits of the third argument. For example, 256
        // becomes 4.
        CalendarReportUi.EventCard(text, (Function0) nextSlot, null, subtitle, title, Integer.MAX_VALUE, null, false, false, 0.0f, intValue2, null, (ComposerImpl) composer2, 196608, (intValue3 >> 6) & 14, 3012);
        return UnitValue.INSTANCE;
    }
  }
}
