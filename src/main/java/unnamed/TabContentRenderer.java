/*
 * Renders one tab header for a page index as a four-argument composable function. The boxed invoke
 * unboxes the page and change flags and forwards them to the typed invoke. That method skips the
 * group when nothing requires work. Otherwise it builds the modifier, header lambda, cached
 * selection callback and row content and passes them to IconPainterBuilder.TabItem.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class TabContentRenderer implements QuadFunction {
   public TabContentRenderer(List tabs, ThemeHolder pagerState, List tabIds, TabColors tabColors, TwoArgFunction onTabSelected, Set selectedKeys, boolean isScrollable, TwoArgFunction onIndicatorClick, UnaryFunction indicatorFactory) {
      this.tabs = tabs;
      this.pagerState = pagerState;
      this.tabIds = tabIds;
      this.tabColors = tabColors;
      this.onTabSelected = onTabSelected;
      this.selectedKeys = selectedKeys;
      this.isScrollable = isScrollable;
      this.onIndicatorClick = onIndicatorClick;
      this.indicatorFactory = indicatorFactory;
   }

   @Override
   public final Object invoke(Object scope, Object page, Object composer, Object changed) {
      this.invoke((BoxScopeReceiver)scope, ((Number)page).intValue(), (ComposerHandle)composer, ((Number)changed).intValue());
      return UnitValue.INSTANCE;
   }

   public final void invoke(BoxScopeReceiver scope, int page, ComposerHandle composer, int changed) {
      ComposerHandleImpl composerImpl = (ComposerHandleImpl)composer;
      int dirty = changed;
      // When the caller has not reported whether scope changed (mask 6 clear), the composer is
      // asked, and 4 records a change and 2 none. The page uses bits 32 and 16 the same way.
      if ((changed & 6) == 0) {
         dirty = changed | (composerImpl.changed(scope) ? 4 : 2);
      }

      if ((changed & 48) == 0) {
         dirty |= composerImpl.changed(page) ? 32 : 16;
      }

      // Work is skipped only when dirty's bits 1, 2, 16 and 128 read exactly 2, 16 and 128. For
      // example, changed 0 with both arguments unchanged gives 18, and 18 & 147 is not 146, so the
      // group still runs.
      if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         FieldInfo tab = (FieldInfo)this.tabs.get(page);
         composerImpl.startReplaceableGroup(-159668648);
         ModifierCompanion baseModifier = ModifierCompanion.INSTANCE;
         // With a pagerState, the first non-zero padding is 16 for page 0 and 4 otherwise, and the
         // second is 8 at the last index of tabIds and 4 otherwise. Without a pagerState only
         // alignment applies.
         ViewModifier modifier = this.pagerState != null ? BoxScopeReceiver.align(scope, DragCallback.withPadding(baseModifier, 0.0F, page != 0 ? 4 : 16, 0.0F, page == ListUtils4.lastIndex(this.tabIds) ? 8 : 4, 5), 7) : BoxScopeReceiver.align(scope, baseModifier, 7);
         ComposableLambda3 headerContent = ComposableLambdaFactory.composableLambda(-259004860, new ThemeLambda(this.pagerState, 1), composerImpl);
         TransitionStyle transitionStyle = TransitionStyle.EXPANDING_FULL;
         TwoArgFunction onSelected = this.onTabSelected;
         boolean invalid = composerImpl.changed(onSelected) | composerImpl.changedInstance(tab);
         Object remembered = composerImpl.rememberedValue();
         // The selection callback is rebuilt only when onTabSelected or the tab changed, or when
         // nothing is stored yet; otherwise recompositions reuse one instance.
         if (invalid || remembered == ComposerEmpty.EMPTY) {
            remembered = new ComposeFunctionAdapter(4, onSelected, tab);
            composerImpl.updateRememberedValue(remembered);
         }

         TabItemSpec spec = new TabItemSpec(headerContent, transitionStyle, (TwoArgFunction)remembered);
         String title = tab.title;
         ComposableLambda3 rowContent = ComposableLambdaFactory.composableLambda(-989383037, new TabRowContent(this.selectedKeys, tab, this.pagerState, this.isScrollable, this.onIndicatorClick, page, this.indicatorFactory), composerImpl);
         IconPainterBuilder.TabItem(this.tabColors, spec, title, modifier, rowContent, composerImpl, 24576);
         composerImpl.endReplaceableGroup(false);
      } else {
         composerImpl.skipToGroupEnd();
      }

   }

   public final List tabs;
   public final ThemeHolder pagerState;
   public final List tabIds;
   public final TabColors tabColors;
   public final TwoArgFunction onTabSelected;
   public final Set selectedKeys;
   public final boolean isScrollable;
   public final TwoArgFunction onIndicatorClick;
   public final UnaryFunction indicatorFactory;
}
