/*
 * Builds the image upload section and its per-image pieces as composable functions driven by a
 * view model. ImageUploadSection collects the view model's upload state, derives an image list
 * from it, and shows a loading box, a success layout (pager, thumbnail list and status line) or an
 * error text, each in its own replace group. ImageUploadItem draws one thumbnail with a selection
 * border, a too-large overlay and a delete control, and delegates the picture to ImagePreview,
 * which picks a bitmap, path, url or content source and falls back to DraftImagePlaceholder. Each
 * composable ends by storing a restarter that holds its own arguments, so it can be re-run with
 * the same inputs. findComposeActivity walks a Context chain to the container activity.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity;
import com.zoho.creator.ui.form.R;

import java.util.List;

public abstract class ImageUploadKt {
   public static final void ImageUploadSection(
      AppListViewModel2 viewModel,
      UnaryFunction onAttachClick,
      UnaryFunction onCameraClick,
      UnaryFunction onSelectionChanged,
      Modifier2 modifier,
      UiComposer composer,
      int $changed
   ) {
      NodeSetter modifierSetter = OfflineFormUtils.modifierSetter;
      NodeSetter keyHashSetter = OfflineFormUtils.keyHashSetter;
      NodeSetter localMapSetter = OfflineFormUtils.localMapSetter;
      NodeSetter policySetter = OfflineFormUtils.measurePolicySetter;
      Alignment2 center = Alignments.CENTER;
      UiComposerImpl $composer = (UiComposerImpl) composer;
      // Must be paired with the endRestartGroup call at the end; both the executing and the
      // skipping path fall through to it.
      $composer.startRestartGroup(1903435889);
      // Bits telling which parameters changed since the last composition
      int $dirty = $changed
         | ($composer.changed(viewModel) ? 4 : 2)
         | ($composer.changed(onAttachClick) ? 256 : 128)
         | ($composer.changed(onCameraClick) ? 2048 : 1024)
         | ($composer.changed(onSelectionChanged) ? 16384 : 8192)
         | 0x30000;
      // Holds the modifier actually used; it is also handed to the restarter so that a re-run sees
      // the same value.
      Modifier2 resolvedModifier;
      // 0x12483 is 74883, made of bits 1, 2, 128, 1024, 8192 and 65536; the body is skipped only
      // when the last five are set and bit 1 is clear (74882). That means each of the four tracked
      // arguments reported unchanged, because 0x30000 always supplies 65536.
      if ($composer.shouldExecute($dirty & 1, (0x12483 & $dirty) != 74882)) {
         $composer.startDefaults();
         Modifier2 emptyModifier = EmptyModifier.INSTANCE;
         // The caller's modifier is kept only when bit 1 of $changed is set and the defaults are
         // still valid; in every other case the empty modifier is used.
         if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
            $composer.skipToGroupEnd();
            resolvedModifier = modifier;
         } else {
            resolvedModifier = emptyModifier;
         }

         $composer.endDefaults();
         ThemeHolder theme = ZCComposeTheme.current($composer);
         ColorPalette2 colors = (ColorPalette2) theme.colors.text;
         TextStyles typography = (TextStyles) theme.typography.styles;
         StateStream uploadState = viewModel.uploadState;
         Counter4 counter = viewModel.selectionCounter;
         // Each status check below re-reads this state, so the branches follow its current value.
         ValueHolder3 resourceState = StateCollectors.collectAsState(uploadState, $composer);
         Object remembered = $composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         // The derived image list is built from resourceState through ResourceStateSupplier only
         // while the slot is empty, and it is not replaced afterward.
         if (remembered == empty) {
            remembered = StateFactory.derivedStateOf(new ResourceStateSupplier(resourceState, 4));
            $composer.updateRememberedValue(remembered);
         }

         ValueHolder3 images = (ValueHolder3) remembered;
         Object rememberedPreview = $composer.rememberedValue();
         if (rememberedPreview == empty) {
            // previewImages starts as null and is shared with the preview loader, the pager
            // content and the thumbnail list created below.
            rememberedPreview = StateFactory.mutableStateOf(null);
            $composer.updateRememberedValue(rememberedPreview);
         }

         MutableValueHolder previewImages = (MutableValueHolder) rememberedPreview;
         Object rememberedListener = $composer.rememberedValue();
         // The listener is created only while the slot is empty, so it keeps the
         // onSelectionChanged and viewModel from the first composition.
         if (rememberedListener == empty) {
            rememberedListener = new PageSelectionListener(onSelectionChanged, viewModel);
            $composer.updateRememberedValue(rememberedListener);
         }

         PageSelectionListener pageListener = (PageSelectionListener) rememberedListener;
         AppModule3 pagerState = FlowStateFactory.rememberFlowState(0, 0, $composer, 3);
         Integer count = counter.getCount();
         // & binds tighter than ^, so this is ($dirty & 0xe) ^ 6. For example, an unchanged view
         // model (bit 2) gives 4 and a changed one (bit 4) gives 2; only values above 4, from
         // extra bits such as 8, make the checks below ask the composer.
         int viewModelBits = $dirty & 0xe ^ 6;
         // True when bit 4 marks the view model as changed, when uncertain bits lead the composer
         // to report a change, or when the pager state instance changed; the | makes the pager
         // check run every time.
         boolean taskInvalid = (viewModelBits > 4 && $composer.changed(viewModel) || ($dirty & 6) == 4)
            | $composer.changedInstance(pagerState);
         Object task = $composer.rememberedValue();
         if (taskInvalid || task == empty) {
            task = new PageTaskCoroutine(viewModel, pagerState, images, null, 16);
            $composer.updateRememberedValue(task);
         }

         // The page task, built from the view model, the pager state and the image list, is
         // started with the current selection count as its key.
         ErrorDataHolder.launchedEffect($composer, (TwoArgFunction) task, count);
         Resource loadingValue = (Resource) resourceState.getValue();
         // A null resource gives a null status, which matches none of the three branches, so
         // nothing is shown in that case.
         ResourceStatus status = loadingValue != null ? loadingValue.status : null;
         ResourceStatus loading = ResourceStatus.LOADING;
         NodeFactory nodeFactory = NodeFactories.LAYOUT_NODE;
         // Each status branch that is not taken still opens and closes an empty replace group with
         // its own key, so each branch position always holds exactly one group.
         if (status == loading) {
            $composer.startReplaceGroup(-1190578639);
            FillModifier fill = DpSizeBuilder.FILL;
            // A full-size box, centered on its content, holds a 20-unit indicator.
            LayoutPolicy policy = LayoutPolicies.boxPolicy(center, false);
            int hash = Long.hashCode($composer.compoundKeyHash);
            ValueHolder2 localMap = $composer.currentLocalMap();
            Modifier2 localModifier = DurationFactory.materialize($composer, fill);
            // This node pattern repeats throughout: start a reusable node, create it when
            // inserting or reuse the existing one, set the measure policy, local map, key hash and
            // modifier on either path, and close the node later with endGroup(true).
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(nodeFactory);
            } else {
               $composer.useNode();
            }

            NodeUpdater.set($composer, policySetter, policy);
            NodeUpdater.set($composer, localMapSetter, localMap);
            NodeHelpers.setKeyHash(hash, $composer, keyHashSetter, $composer);
            NodeUpdater.set($composer, modifierSetter, localModifier);
            Modifier2 indicatorModifier = DpSizeBuilder.sized(emptyModifier, 20.0F);
            Object indicatorContent = $composer.rememberedValue();
            // The indicator content is created once and then reused.
            if (indicatorContent == empty) {
               indicatorContent = new RichTextActionHandler(19);
               $composer.updateRememberedValue(indicatorContent);
            }

            ButtonContent.renderButton((UnaryFunction) indicatorContent, indicatorModifier, null, $composer, 54, 4);
            // endGroup(true) closes the box node and endGroup(false) closes the replace group, in
            // that order.
            $composer.endGroup(true);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1190240367);
            $composer.endGroup(false);
         }

         Resource successValue = (Resource) resourceState.getValue();
         if ((successValue != null ? successValue.status : null) == ResourceStatus.SUCCESS) {
            $composer.startReplaceGroup(-1189900762);
            FillModifier fill = DpSizeBuilder.FILL;
            // The success layout is a full-size column holding a weighted pager box, then a padded
            // thumbnail box, then the status text.
            ColumnLayoutMeasurePolicy columnPolicy = ColumnPolicies.column(Arrangements.TOP, Alignments.START, $composer, 0);
            int hash = Long.hashCode($composer.compoundKeyHash);
            ValueHolder2 localMap = $composer.currentLocalMap();
            Modifier2 localModifier = DurationFactory.materialize($composer, fill);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(nodeFactory);
            } else {
               $composer.useNode();
            }

            NodeUpdater.set($composer, policySetter, columnPolicy);
            NodeUpdater.set($composer, localMapSetter, localMap);
            NodeHelpers.setKeyHash(hash, $composer, keyHashSetter, $composer);
            NodeUpdater.set($composer, modifierSetter, localModifier);
            // Fills the width and gets weight 1.0 within the column.
            Modifier2 pagerBoxModifier = NodeHelpers.weight(1.0F, DpSizeBuilder.fillMaxFraction(emptyModifier, 1.0F), true);
            LayoutPolicy pagerBoxPolicy = LayoutPolicies.boxPolicy(Alignments.TOP_START, false);
            int pagerBoxHash = Long.hashCode($composer.compoundKeyHash);
            ValueHolder2 pagerBoxLocalMap = $composer.currentLocalMap();
            Modifier2 pagerBoxLocalModifier = DurationFactory.materialize($composer, pagerBoxModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(nodeFactory);
            } else {
               $composer.useNode();
            }

            NodeUpdater.set($composer, policySetter, pagerBoxPolicy);
            NodeUpdater.set($composer, localMapSetter, pagerBoxLocalMap);
            NodeHelpers.setKeyHash(pagerBoxHash, $composer, keyHashSetter, $composer);
            NodeUpdater.set($composer, modifierSetter, pagerBoxLocalModifier);
            List imageList = (List) images.getValue();
            // Uses the same view-model test as the page task, so the preview loader is rebuilt
            // only when the view model changed or the slot is empty; it is then launched with the
            // current image list as its key.
            int previewInvalid = viewModelBits > 4 && $composer.changed(viewModel) || ($dirty & 6) == 4 ? 1 : 0;
            Object previewTask = $composer.rememberedValue();
            if (previewInvalid != 0 || previewTask == empty) {
               previewTask = new PreviewLoadTask(viewModel, previewImages, images, null);
               $composer.updateRememberedValue(previewTask);
            }

            ErrorDataHolder.launchedEffect($composer, (TwoArgFunction) previewTask, imageList);
            // The resolved modifier is applied only to the pager, combined with fill.
            Modifier2 pagerModifier = resolvedModifier.then(fill);
            boolean resourceChanged = $composer.changedInstance(resourceState);
            boolean viewModelChanged;
            if ((viewModelBits <= 4 || !$composer.changed(viewModel)) && ($dirty & 6) != 4) {
               viewModelChanged = false;
            } else {
               viewModelChanged = true;
            }

            // The pager content is rebuilt when the view model, the resource state instance or the
            // page listener changed.
            boolean contentInvalid = viewModelChanged | resourceChanged | $composer.changed(pageListener);
            Object pagerContent = $composer.rememberedValue();
            if (contentInvalid || pagerContent == empty) {
               pagerContent = new PagerContent(resourceState, viewModel, pageListener, previewImages, 20);
               $composer.updateRememberedValue(pagerContent);
            }

            UnaryFunction content = (UnaryFunction) pagerContent;
            // The key factory is rebuilt on a new resource state instance or a changed view model;
            // both checks always run because of the |.
            boolean keyInvalid = $composer.changedInstance(resourceState)
               | (viewModelBits > 4 && $composer.changed(viewModel) || ($dirty & 6) == 4);
            Object pageKey = $composer.rememberedValue();
            if (keyInvalid || pageKey == empty) {
               pageKey = new PageKeyFactory(resourceState, viewModel, images, 21);
               $composer.updateRememberedValue(pageKey);
            }

            // The pager gets the content and key factories; the pager state created above goes to
            // the thumbnail list instead.
            ButtonContent.renderButton(content, pagerModifier, (UnaryFunction) pageKey, $composer, 0, 0);
            // Closes the pager box and leaves the column open for the thumbnails.
            $composer.endGroup(true);
            Modifier2 thumbnailsModifier = DragCallback.withSymmetricPadding(DpSizeBuilder.fillMaxFraction(emptyModifier, 1.0F), 0.0F, 20.0F, 1);
            LayoutPolicy thumbnailsPolicy = LayoutPolicies.boxPolicy(center, false);
            int thumbnailsHash = Long.hashCode($composer.compoundKeyHash);
            ValueHolder2 thumbnailsLocalMap = $composer.currentLocalMap();
            Modifier2 thumbnailsLocalModifier = DurationFactory.materialize($composer, thumbnailsModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(nodeFactory);
            } else {
               $composer.useNode();
            }

            NodeUpdater.set($composer, policySetter, thumbnailsPolicy);
            NodeUpdater.set($composer, localMapSetter, thumbnailsLocalMap);
            NodeHelpers.setKeyHash(thumbnailsHash, $composer, keyHashSetter, $composer);
            NodeUpdater.set($composer, modifierSetter, thumbnailsLocalModifier);
            // Items are spaced by 8.0, and the list gets padding values built from 16.0 and 0.0.
            SpacedArrangement spacing = new SpacedArrangement(8.0F, true, new NoWhitespace(19));
            PaddingSpec contentPadding = DragCallback.paddingValues(2, 16.0F, 0.0F);
            // Bit 256 within 0x380 marks onAttachClick as changed and bit 2048 within 0x1c00 marks
            // onCameraClick as changed; the list content is also rebuilt for a changed view model
            // or theme.
            boolean listInvalid = (viewModelBits > 4 && $composer.changed(viewModel) || ($dirty & 6) == 4)
               | ($dirty & 0x380) == 256
               | $composer.changed(theme)
               | ($dirty & 0x1c00) == 2048;
            Object listContent = $composer.rememberedValue();
            if (listInvalid || listContent == empty) {
               listContent = new HttpUrlInputCardContent(viewModel, images, onAttachClick, theme, onCameraClick, previewImages, 6);
               $composer.updateRememberedValue(listContent);
            }

            // pagerState is the same instance the page task received, so the list and the task
            // work on the same state.
            ListUtils4.renderOutlinedTextField(
               null, pagerState, contentPadding, spacing, null, null, false, null, (UnaryFunction) listContent, $composer, 24960, 489
            );
            $composer.endGroup(true);
            int current = counter.getCount();
            int lastIndex = ((List) images.getValue()).size() - 1;
            // Clamps the selection count into the image list. For example, 3 images and a count of
            // 5 give lastIndex 2 and selected 2; an empty list gives lastIndex -1, which is raised
            // to 0.
            int selected = ButtonContent.clampIndex(current, 0, lastIndex < 0 ? 0 : lastIndex);
            Modifier2 statusModifier = DpSizeBuilder.fillMaxFraction(DragCallback.withPadding(emptyModifier, 0.0F, 0.0F, 0.0F, 20.0F, 7), 1.0F);
            // The isEmpty check comes first, so get(selected) is never called on an empty list;
            // otherwise the text reads like "2 of 5 uploaded" for two images and a maximum of 5.
            String statusText = !((List) images.getValue()).isEmpty() && ((MultiImageItem) ((List) images.getValue()).get(selected)).tooLarge
               ? "Image too large, Please select a smaller file."
               : ((List) images.getValue()).size() + " of " + viewModel.maxImageCount + " uploaded";
            MentionOnboardingHolder statusStyle = ComposeExtensionsM3Kt.toTextStyle(typography.labelStyle(), $composer);
            long statusColor;
            // This uses the same test as the text above, so the error color always goes with the
            // too-large message and the secondary text color with the count.
            if (!((List) images.getValue()).isEmpty() && ((MultiImageItem) ((List) images.getValue()).get(selected)).tooLarge) {
               statusColor = ColorUtils.colorOf(((SemanticPalette) theme.semantic.palette).error);
            } else {
               statusColor = ColorUtils.colorOf(colors.secondary);
            }

            ToolbarButtonBuilder.renderText(
               statusText, statusModifier, statusColor, 0L, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null,
               statusStyle, $composer, 48, 0, 130040
            );
            // Closes the column node, then the success replace group.
            $composer.endGroup(true);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1181095119);
            $composer.endGroup(false);
         }

         Resource errorValue = (Resource) resourceState.getValue();
         // The error state shows only a centered fixed text in the secondary text color.
         if ((errorValue != null ? errorValue.status : null) == ResourceStatus.ERROR) {
            $composer.startReplaceGroup(-1181030732);
            FillModifier fill = DpSizeBuilder.FILL;
            LayoutPolicy policy = LayoutPolicies.boxPolicy(center, false);
            int hash = Long.hashCode($composer.compoundKeyHash);
            ValueHolder2 localMap = $composer.currentLocalMap();
            Modifier2 localModifier = DurationFactory.materialize($composer, fill);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(nodeFactory);
            } else {
               $composer.useNode();
            }

            NodeUpdater.set($composer, policySetter, policy);
            NodeUpdater.set($composer, localMapSetter, localMap);
            NodeHelpers.setKeyHash(hash, $composer, keyHashSetter, $composer);
            NodeUpdater.set($composer, modifierSetter, localModifier);
            MentionOnboardingHolder errorStyle = ComposeExtensionsM3Kt.toTextStyle(typography.labelStyle(), $composer);
            ToolbarButtonBuilder.renderText(
               "Error Occured",
               null,
               ColorUtils.colorOf(colors.secondary),
               0L,
               null,
               null,
               0L,
               null,
               null,
               0L,
               0,
               false,
               0,
               0,
               null,
               errorStyle,
               $composer,
               6,
               0,
               131066
            );
            $composer.endGroup(true);
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(-1180695343);
            $composer.endGroup(false);
         }
      } else {
         // When skipped, the passed modifier is kept as it is, so the restarter receives the
         // caller's value.
         $composer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      // A null scope means no restarter is stored; otherwise the section can be re-run with the
      // original $changed and the resolved modifier.
      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SectionRestarter(viewModel, onAttachClick, onCameraClick, onSelectionChanged, resolvedModifier, $changed, 23);
      }
   }

   public static final void ImageUploadItem(
      MultiImageItem item,
      boolean isSelected,
      NoArgFunction onItemClick,
      NoArgFunction onDeleteClick,
      UiComposer composer,
      int $changed
   ) {
      ShapeSpec rectangle = ShapeConstants.RECTANGLE;
      Alignment2 center = Alignments.CENTER;
      UiComposerImpl $composer = (UiComposerImpl) composer;
      $composer.startRestartGroup(-701470522);
      int $dirty = $changed
         | ($composer.changed(item) ? 4 : 2)
         | ($composer.changedBoolean(isSelected) ? 32 : 16)
         | ($composer.changed(onItemClick) ? 256 : 128)
         | ($composer.changed(onDeleteClick) ? 2048 : 1024);
      // 0x493 is 1171, made of bits 1, 2, 16, 128 and 1024; skipping needs the item, isSelected,
      // onItemClick and onDeleteClick bits all reading unchanged (1170) with bit 1 clear.
      if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
         ThemeHolder theme = ZCComposeTheme.current($composer);
         ThemeColors colors = theme.colors;
         EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
         // A 50-unit square given a 6-unit rounded shape, with no horizontal padding when selected
         // and 2 otherwise.
         Modifier2 imageModifier = MiscHelpers.applyBackground(
            DragCallback.withHorizontalPadding(DpSizeBuilder.sized(emptyModifier, 50.0F), isSelected ? 0.0F : 2.0F),
            CornerRadius.circular(6.0F)
         );
         // Selected items get a 2-unit accent border and other items a 1-unit outline border, both
         // on the same rounded shape.
         float borderWidth = isSelected ? 2.0F : 1.0F;
         Modifier2 clickableModifier = InsertionAdapterBase.renderTextButton(
            15,
            onItemClick,
            BorderStyles.borderWithColor(
               borderWidth,
               ColorUtils.colorOf(isSelected ? ((BrandPalette) theme.brand.scheme).accent : ((ColorPalette2) colors.outline).border),
               imageModifier,
               CornerRadius.circular(6.0F)
            ),
            null,
            false
         );
         LayoutPolicy policy = LayoutPolicies.boxPolicy(Alignments.TOP_START, false);
         int hash = Long.hashCode($composer.compoundKeyHash);
         ValueHolder2 localMap = $composer.currentLocalMap();
         // The click handler and the border sit on this outer box, so the overlay and delete
         // control below lie inside the clickable area.
         Modifier2 localModifier = DurationFactory.materialize($composer, clickableModifier);
         $composer.startReusableNode();
         boolean inserting = $composer.inserting;
         NodeFactory nodeFactory = NodeFactories.LAYOUT_NODE;
         if (inserting) {
            $composer.createNode(nodeFactory);
         } else {
            $composer.useNode();
         }

         NodeSetter policySetter = OfflineFormUtils.measurePolicySetter;
         NodeUpdater.set($composer, policySetter, policy);
         NodeSetter localMapSetter = OfflineFormUtils.localMapSetter;
         NodeUpdater.set($composer, localMapSetter, localMap);
         Integer hashKey = hash;
         NodeSetter keyHashSetter = OfflineFormUtils.keyHashSetter;
         NodeUpdater.set($composer, keyHashSetter, hashKey);
         NodeUpdater.update($composer);
         NodeSetter modifierSetter = OfflineFormUtils.modifierSetter;
         NodeUpdater.set($composer, modifierSetter, localModifier);
         // Passes the item's own change bits (mask 0xe) plus 8 down to ImagePreview.
         ImagePreview(item, $composer, 8 | $dirty & 0xe);
         boolean tooLarge = item.tooLarge;
         EmptyMarker empty = ComposerEmpty.EMPTY;
         RowScopeReceiver rowScope = RowScopeReceiver.INSTANCE;
         // There are four overlay cases. Too large and selected shows a delete control on a 60%
         // error tint; too large alone shows an error icon on that tint; selected alone shows a
         // delete control on 40% black; otherwise nothing is drawn.
         if (tooLarge) {
            $composer.startReplaceGroup(373368631);
            Modifier2 overlayModifier = ColorUtils.withBrush(
               DpSizeBuilder.FILL, Color2.withAlpha(ColorUtils.colorOf(((SemanticPalette) theme.semantic.palette).error), 0.6F), rectangle
            );
            LayoutPolicy overlayPolicy = LayoutPolicies.boxPolicy(center, false);
            int overlayHash = Long.hashCode($composer.compoundKeyHash);
            ValueHolder2 overlayLocalMap = $composer.currentLocalMap();
            Modifier2 overlayLocalModifier = DurationFactory.materialize($composer, overlayModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
               $composer.createNode(nodeFactory);
            } else {
               $composer.useNode();
            }

            NodeUpdater.set($composer, policySetter, overlayPolicy);
            NodeUpdater.set($composer, localMapSetter, overlayLocalMap);
            NodeHelpers.setKeyHash(overlayHash, $composer, keyHashSetter, $composer);
            NodeUpdater.set($composer, modifierSetter, overlayLocalModifier);
            if (isSelected) {
               $composer.startReplaceGroup(1307576787);
               // Bit 2048 within 0x1c00 means onDeleteClick changed, which rebuilds the wrapper
               // around it.
               int deleteInvalid = ($dirty & 0x1c00) == 2048 ? 1 : 0;
               Object deleteAction = $composer.rememberedValue();
               if (deleteInvalid != 0 || deleteAction == empty) {
                  deleteAction = new LambdaWrapper(7, onDeleteClick);
                  $composer.updateRememberedValue(deleteAction);
               }

               // The delete control is 46 units, centered, with a transparent background, so the
               // error tint stays visible behind it.
               CurrencyContent.renderCurrencyDropdown(
                  (NoArgFunction) deleteAction,
                  ColorUtils.withBrush(DpSizeBuilder.sized(rowScope.align(emptyModifier, center), 46.0F), Color2.TRANSPARENT, rectangle),
                  false,
                  null,
                  null,
                  LambdaMemo.remember(1706671718, new DeleteIconContent(theme, 7, (byte) 0), $composer),
                  $composer,
                  1572864,
                  60
               );
               $composer.endGroup(false);
            } else {
               $composer.startReplaceGroup(1308306403);
               IconPainter errorIcon = SerializerLookup.painterResource(R.drawable.danger_circle_vector, 6, $composer);
               long iconColor = ColorUtils.colorOf(((ColorPalette2) colors.status).main);
               // Draws a 22-unit icon in the status palette's main color, with "Error" as its
               // description.
               ActionHandler7.renderIcon(errorIcon, "Error", DpSizeBuilder.sized(emptyModifier, 22.0F), iconColor, $composer, 432, 0);
               $composer.endGroup(false);
            }

            // Closes the overlay node, then the too-large replace group.
            $composer.endGroup(true);
            $composer.endGroup(false);
         } else if (isSelected) {
            $composer.startReplaceGroup(374834621);
            int deleteInvalid = ($dirty & 0x1c00) == 2048 ? 1 : 0;
            Object deleteAction = $composer.rememberedValue();
            if (deleteInvalid != 0 || deleteAction == empty) {
               deleteAction = new LambdaWrapper(6, onDeleteClick);
               $composer.updateRememberedValue(deleteAction);
            }

            // Same delete control as in the too-large case, but over a 40% black background and
            // using wrapper variant 6.
            CurrencyContent.renderCurrencyDropdown(
               (NoArgFunction) deleteAction,
               ColorUtils.withBrush(
                  DpSizeBuilder.sized(rowScope.align(emptyModifier, center), 46.0F), Color2.withAlpha(Color2.BLACK, 0.4F), rectangle
               ),
               false,
               null,
               null,
               LambdaMemo.remember(1636656030, new DeleteIconContent(theme, 5, (byte) 0), $composer),
               $composer,
               1572864,
               60
            );
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(375423714);
            $composer.endGroup(false);
         }

         // Closes the outer clickable box.
         $composer.endGroup(true);
      } else {
         $composer.skipToGroupEnd();
      }

      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // Stores the original $changed, not $dirty, together with the item arguments for a later
         // re-run.
         scope.block = new ItemRestarter(item, isSelected, onItemClick, onDeleteClick, $changed, 19);
      }
   }

   public static final void ImagePreview(MultiImageItem item, UiComposer composer, int $changed) {
      UiComposerImpl $composer = (UiComposerImpl) composer;
      $composer.startRestartGroup(1872652089);
      int $dirty = $changed | ($composer.changed(item) ? 4 : 2);
      // With mask 3, skipping needs bit 2 (item unchanged) to be set and bit 1 to be clear.
      if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
         Bitmap bitmap = item.bitmap;
         EmptyMarker empty = ComposerEmpty.EMPTY;
         // Sources are tried in a fixed order: the bitmap, then a non-empty path, then a non-empty
         // url, then content that is not too large. Path and url must be non-null whenever their
         // length check is reached.
         if (bitmap != null) {
            $composer.startReplaceGroup(848306725);
            // The image model is rebuilt when the change bits mark the item as changed (4) or the
            // composer reports a change; each source passes its own variant, 0 to 3, to
            // ImagePreviewLambda.
            int invalid = ($dirty & 0xe) != 4 && !$composer.changed(item) ? 0 : 1;
            Object model = $composer.rememberedValue();
            if (invalid != 0 || model == empty) {
               model = new ImagePreviewLambda(item, 0);
               $composer.updateRememberedValue(model);
            }

            ImageLoaderContent.renderImage(
               (NoArgFunction) model,
               DpSizeBuilder.FILL,
               null,
               null,
               null,
               null,
               null,
               null,
               BitmapUtils.IMAGE_PLACEHOLDER,
               null,
               BitmapUtils.IMAGE_ERROR,
               $composer,
               48,
               3120,
               6140
            );
            $composer.endGroup(false);
         } else if (item.path.length() > 0) {
            $composer.startReplaceGroup(849032218);
            int invalid = ($dirty & 0xe) != 4 && !$composer.changed(item) ? 0 : 1;
            Object model = $composer.rememberedValue();
            if (invalid != 0 || model == empty) {
               model = new ImagePreviewLambda(item, 1);
               $composer.updateRememberedValue(model);
            }

            ImageLoaderContent.renderImage(
               (NoArgFunction) model,
               DpSizeBuilder.FILL,
               null,
               null,
               null,
               null,
               null,
               null,
               BitmapUtils.TEXT_PLACEHOLDER,
               null,
               BitmapUtils.TEXT_ERROR,
               $composer,
               48,
               3120,
               6140
            );
            $composer.endGroup(false);
         } else if (item.url.length() > 0) {
            $composer.startReplaceGroup(849759509);
            int invalid = ($dirty & 0xe) != 4 && !$composer.changed(item) ? 0 : 1;
            Object model = $composer.rememberedValue();
            if (invalid != 0 || model == empty) {
               model = new ImagePreviewLambda(item, 2);
               $composer.updateRememberedValue(model);
            }

            ImageLoaderContent.renderImage(
               (NoArgFunction) model,
               DpSizeBuilder.FILL,
               null,
               null,
               null,
               null,
               null,
               null,
               BitmapUtils.NAME_IMAGE,
               null,
               BitmapUtils.NAME_ERROR,
               $composer,
               48,
               3120,
               6140
            );
            $composer.endGroup(false);
         } else if (item.content != null && !item.tooLarge) {
            $composer.startReplaceGroup(850491760);
            int invalid = ($dirty & 0xe) != 4 && !$composer.changed(item) ? 0 : 1;
            Object model = $composer.rememberedValue();
            if (invalid != 0 || model == empty) {
               model = new ImagePreviewLambda(item, 3);
               $composer.updateRememberedValue(model);
            }

            // Unlike the other sources, this one also passes a remembered loading content built
            // from the item.
            ImageLoaderContent.renderImage(
               (NoArgFunction) model,
               DpSizeBuilder.FILL,
               null,
               null,
               null,
               null,
               null,
               null,
               BitmapUtils.ICON_PLACEHOLDER,
               BitmapUtils.ICON_ERROR,
               LambdaMemo.remember(611086176, new PreviewLoadingContent(item, 10), $composer),
               $composer,
               48,
               3504,
               2044
            );
            $composer.endGroup(false);
         } else {
            $composer.startReplaceGroup(851671620);
            // Reached for an item with no usable source, including content that is marked too
            // large.
            DraftImagePlaceholder(0, $composer);
            $composer.endGroup(false);
         }
      } else {
         $composer.skipToGroupEnd();
      }

      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new PreviewRestarter(item, $changed, 22);
      }
   }

   // Walks the ContextWrapper chain up to the hosting activity
   public static final ZCComponentBasedUIContainerActivity findComposeActivity(Context context) {
      // An activity is itself a ContextWrapper, so the type check inside the loop sees it before
      // its base context is taken.
      while (context instanceof ContextWrapper) {
         if (context instanceof ZCComponentBasedUIContainerActivity) {
            return (ZCComponentBasedUIContainerActivity) context;
         }

         context = ((ContextWrapper) context).getBaseContext();
      }

      // Reached for a null context, or when the chain ends at a context that is not a
      // ContextWrapper before any container activity is found; callers must handle the null
      // result.
      Logger8.logError("Composable not attached to ZCComponentBasedUIContainerActivity");
      return null;
   }

   public static final void DraftImagePlaceholder(int $changed, UiComposer composer) {
      UiComposerImpl $composer = (UiComposerImpl) composer;
      $composer.startRestartGroup(283240005);
      // The only change input is $changed, so a caller that passes 0, as ImagePreview does, leaves
      // the decision to the composer.
      if ($composer.shouldExecute($changed & 1, $changed != 0)) {
         ThemeHolder theme = ZCComposeTheme.current($composer);
         FillModifier fill = DpSizeBuilder.FILL;
         LayoutPolicy policy = LayoutPolicies.boxPolicy(Alignments.CENTER, false);
         int hash = Long.hashCode($composer.compoundKeyHash);
         ValueHolder2 localMap = $composer.currentLocalMap();
         Modifier2 localModifier = DurationFactory.materialize($composer, fill);
         $composer.startReusableNode();
         if ($composer.inserting) {
            $composer.createNode(NodeFactories.LAYOUT_NODE);
         } else {
            $composer.useNode();
         }

         NodeUpdater.set($composer, OfflineFormUtils.measurePolicySetter, policy);
         NodeUpdater.set($composer, OfflineFormUtils.localMapSetter, localMap);
         Integer hashKey = hash;
         NodeUpdater.set($composer, OfflineFormUtils.keyHashSetter, hashKey);
         NodeUpdater.update($composer);
         NodeUpdater.set($composer, OfflineFormUtils.modifierSetter, localModifier);
         // A drawable placeholder icon tinted with the theme's tertiary icon color, with no
         // description.
         ActionHandler7.renderIcon(
            SerializerLookup.painterResource(R.drawable.draft_image_placeholder, 6, $composer),
            null,
            null,
            ColorUtils.colorOf(((ColorPalette2) theme.colors.icon).tertiary),
            $composer,
            48,
            4
         );
         $composer.endGroup(true);
      } else {
         $composer.skipToGroupEnd();
      }

      RestartScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.block = new PlaceholderRestarter($changed, 4);
      }
   }
}
