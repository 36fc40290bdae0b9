/*
 * Draws the map report's floating controls and overlays. This includes the map-type, search and
 * location buttons, a bottom overlay that switches between a record count and a "search this area"
 * button, the map-type popup, and legend rows. MapControls is the entry point: it lays out one
 * full-size box and, inside it, calls MapTypeButton, MapLoadingOverlay and MapInfoPopup. It passes
 * on the parts of its own changed bits that belong to each child. UI state comes from
 * MapReportViewModel flows (overlayState, mapType, mapTypePopupVisible, recordCount), each
 * collected into a state holder during composition. Every function follows one pattern: open a
 * restart group, build a dirty bitmask, either emit nodes or skip the group, then store a restart
 * block.
 */
package com.zoho.creator.ui.report.map;

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsKt;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

import unnamed.AccentColors;
import unnamed.Action0;
import unnamed.Action1;
import unnamed.Action2;
import unnamed.Alignments;
import unnamed.Alphas;
import unnamed.Animations;
import unnamed.ArrangementLambda;
import unnamed.Arrangements;
import unnamed.BasicShapes;
import unnamed.BiasAlign;
import unnamed.Borders;
import unnamed.Boxes;
import unnamed.ClickDispatchLambda;
import unnamed.Clicks;
import unnamed.Clips;
import unnamed.ColorGroups;
import unnamed.ColorSet;
import unnamed.ColorSupport;
import unnamed.ColumnPolicy;
import unnamed.Columns;
import unnamed.ComposeSlots;
import unnamed.ComposeUtil;
import unnamed.ComposerCompanion;
import unnamed.ContentScales;
import unnamed.DispatchLambda;
import unnamed.Effects;
import unnamed.EmptyMarker;
import unnamed.EmptyModifier;
import unnamed.FillModifier;
import unnamed.Flows;
import unnamed.ImagePainter;
import unnamed.Images;
import unnamed.InteractionTracker;
import unnamed.Lambdas;
import unnamed.LayoutPolicy;
import unnamed.LocalKey;
import unnamed.LocalMap;
import unnamed.Locals;
import unnamed.MapBorderLambda;
import unnamed.MapButtonRestart;
import unnamed.MapClickLambda;
import unnamed.MapControlsRestart;
import unnamed.MapLegendItemRestart;
import unnamed.MapOverlayState;
import unnamed.MapReportViewModel;
import unnamed.MapRestartLambda;
import unnamed.MapTypePopupContent;
import unnamed.MapViewModelLambda;
import unnamed.NodeFactories;
import unnamed.NodeFactory;
import unnamed.NodeSetter;
import unnamed.NodeSetters;
import unnamed.NodeUpdates;
import unnamed.Paddings;
import unnamed.Painters;
import unnamed.PixelDensity;
import unnamed.PopupConfig;
import unnamed.PopupVisibilityEffect;
import unnamed.Popups;
import unnamed.RecordCountContent;
import unnamed.RecordCountMessageRestart;
import unnamed.RestartScope;
import unnamed.RoundedShape;
import unnamed.RowHelpers;
import unnamed.RowPolicy;
import unnamed.Rows;
import unnamed.SearchThisAreaButtonRestart;
import unnamed.SearchThisAreaContent;
import unnamed.Shadows;
import unnamed.Shapes;
import unnamed.Sizes;
import unnamed.SpacedBy;
import unnamed.Spacers;
import unnamed.Spinners;
import unnamed.StackScope;
import unnamed.StateHolder;
import unnamed.StateValue;
import unnamed.StringLookup;
import unnamed.TextStyleSpec;
import unnamed.Texts;
import unnamed.ThemeSpec;
import unnamed.TintFilter;
import unnamed.Transitions;
import unnamed.TypeScale;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.VerticalAlign;
import unnamed.VisibilityState;

/**
 * Has no instance members; every function here is static and takes the composer plus a changed
 * bitmask whose 3-bit slots describe each parameter.
 */
public abstract class MapComposables {
   /**
    * Pill-shaped "search this area" button: a centred box holding the label, with a spinner laid
    * on top while isLoading is true. The click handler is attached only when not loading.
    */
   public static final void SearchThisAreaButton(int changed, UiComposer composer, Action0 onClick, UiModifier modifier,
         boolean isLoading, boolean showText) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      // Opens the group that endRestartGroup closes at the end. Anything emitted between the two
      // belongs to this call's restart scope.
      composerImpl.beginRestartGroup(1691073177);
      // Each parameter owns three bits: onClick bits 1-3 (4 changed, 2 same), isLoading bits 4-6
      // (32/16), showText bits 7-9 (256/128). The modifier slot is forced to 0xc00. With nothing
      // changed dirty is 2|16|128|0xc00 = 0xc92.
      int dirty = changed | (composerImpl.instanceChanged(onClick) ? 4 : 2) | (composerImpl.booleanChanged(isLoading) ? 32 : 16)
            | (composerImpl.booleanChanged(showText) ? 256 : 128) | 0xc00;
      UiModifier usedModifier;
      // 0x493 keeps bit 0 and the low flag of each of the four slots; 1170 is 0x492, the value
      // when every slot reports "same". Example: isLoading flips, dirty becomes 0xca2, 0xca2 &
      // 0x493 = 0x482, which is not 1170, so the body runs instead of skipGroup.
      if (composerImpl.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
         ThemeSpec theme = ZCComposeTheme.current(composerImpl);
         ColorSet textColors = (ColorSet) theme.colorGroups.texts;
         RoundedShape shape = Shapes.rounded(12.0F);
         EmptyModifier base = EmptyModifier.instance;
         // Builds the background from the inner modifier outward: a 48 size constraint, a fill
         // with the secondary accent's main colour in a radius-12 shape, then a clip to the same
         // shape.
         UiModifier background = Clips.clip(ColorSupport.background(Sizes.sizeRange(base, 0.0F, 48.0F, 1),
               ColorSupport.toColor(((AccentColors) theme.accents.secondary).main), shape), shape);
         boolean clickEnabled = !isLoading;
         // True only when the onClick slot holds 4, meaning the caller passed a different handler
         // instance.
         int onClickChanged = (dirty & 0xe) == 4 ? 1 : 0;
         // Remembered slots are read by position without a key. This read has to stay paired with
         // the update below and in the same order on every pass.
         Object clickModifier = composerImpl.getRemembered();
         // A new DispatchLambda is built only on a new onClick or an empty slot. Otherwise the
         // cached wrapper is reused, so the modifier chain stays equal between recompositions.
         if (onClickChanged != 0 || clickModifier == ComposerCompanion.empty) {
            clickModifier = new DispatchLambda(16, onClick);
            composerImpl.updateRemembered(clickModifier);
         }
         // While isLoading is true the click modifier is left off, so taps on the spinner do
         // nothing.
         UiModifier container = ComposeExtensionsKt.thenIf(background, clickEnabled, (Action1) clickModifier);
         LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignments.center, false);
         // The next steps emit one layout node: begin, create or reuse, then set the measure
         // policy, local map and key hash, reconcile, and finally set the materialized modifier.
         // All other node emissions in this class use the same sequence.
         int hashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap localMap = composerImpl.currentLocalMap();
         UiModifier materialized = ComposeUtil.materialize(composerImpl, container);
         composerImpl.beginNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactories.layoutNode);
         } else {
            composerImpl.reuseNode();
         }
         NodeUpdates.set(composerImpl, NodeSetters.measurePolicy, boxPolicy);
         NodeUpdates.set(composerImpl, NodeSetters.localMap, localMap);
         Integer integer = hashCode;
         NodeUpdates.set(composerImpl, NodeSetters.keyHash, integer);
         NodeUpdates.reconcile(composerImpl);
         NodeUpdates.set(composerImpl, NodeSetters.modifier, materialized);
         String label = StringLookup.string(R.string.mapview_message_searchthisarea, composerImpl);
         TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(((TypeScale) theme.fonts.scale).body(), composerImpl);
         long textColor = ColorSupport.toColor(textColors.base);
         // The label keeps its size while hidden so the button does not shrink around the spinner.
         Texts.text(label, Alphas.alpha(Paddings.paddingEach(base, 20.0F, 9.0F, 20.0F, 10.0F), showText ? 1.0F : 0.0F), textColor,
               0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 131064);
         // The spinner is a second child of the centred box, so it draws over the transparent
         // label rather than taking its place.
         if (isLoading) {
            composerImpl.beginReplaceGroup(-544931451);
            long spinnerColor = ColorSupport.toColor(textColors.base);
            Spinners.spinner(Sizes.size(base, 16.0F), spinnerColor, 1.5F, 0L, 0, 0.0F, composerImpl, 390, 56);
            composerImpl.endGroup(false);
         } else {
            // The empty group keeps the group structure in step when isLoading is false, so
            // switching states swaps one group for the other.
            composerImpl.beginReplaceGroup(-544708189);
            composerImpl.endGroup(false);
         }
         // Closes the box node opened by beginNode.
         composerImpl.endGroup(true);
         // The run branch reports the bare EmptyModifier to the restart block; the skip branch
         // keeps the modifier it was given.
         usedModifier = base;
      } else {
         composerImpl.skipGroup();
         usedModifier = modifier;
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // A null scope means nothing read in this group can trigger recomposition, so no restart
         // block is stored.
         scope.block = new SearchThisAreaButtonRestart(onClick, isLoading, showText, usedModifier, changed);
      }
   }

   /**
    * Bottom overlay that picks between the record-count panel and the search-this-area button from
    * viewModel.overlayState, animating each in and out.
    */
   public static final void MapLoadingOverlay(MapReportViewModel viewModel, UiModifier modifier, Action0 onSearchThisAreaClick,
         Action0 onRefreshClick, UiComposer composer, int changed) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      composerImpl.beginRestartGroup(549708727);
      int dirty;
      // Zero in bits 1-2 means the caller did not say whether viewModel changed. Bit 3 then picks
      // an identity check (instanceChanged) over an equality check (valueChanged). MapControls
      // sets bit 3, so viewModel is compared by identity there.
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composerImpl.valueChanged(viewModel) : composerImpl.instanceChanged(viewModel)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      // The modifier, onSearchThisAreaClick and onRefreshClick slots are checked here only when
      // the caller left them zero. MapControls fills in the two callback slots but not the
      // modifier slot.
      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.valueChanged(modifier) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composerImpl.instanceChanged(onSearchThisAreaClick) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composerImpl.instanceChanged(onRefreshClick) ? 2048 : 1024;
      }
      // Same skip test as SearchThisAreaButton, over the viewModel, modifier, search and refresh
      // slots.
      if (composerImpl.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
         // Collecting the flow during composition makes a new overlay state recompose this
         // function.
         StateValue overlayState = Flows.collectState(viewModel.overlayState, composerImpl);
         // Applies the caller's modifier first, then 16 of padding and wrap-content sizing. The
         // box centres whichever panel is visible.
         UiModifier boxModifier = Sizes.wrapContent(Paddings.padding(modifier, 16.0F), null, 3);
         LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignments.center, false);
         int hashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap localMap = composerImpl.currentLocalMap();
         UiModifier materialized = ComposeUtil.materialize(composerImpl, boxModifier);
         composerImpl.beginNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactories.layoutNode);
         } else {
            composerImpl.reuseNode();
         }
         NodeUpdates.set(composerImpl, NodeSetters.measurePolicy, boxPolicy);
         NodeUpdates.set(composerImpl, NodeSetters.localMap, localMap);
         Integer integer = hashCode;
         NodeUpdates.set(composerImpl, NodeSetters.keyHash, integer);
         NodeUpdates.reconcile(composerImpl);
         NodeUpdates.set(composerImpl, NodeSetters.modifier, materialized);
         // AREA_SEARCH and AREA_SEARCH_LOADER both select the search button; the panel receives
         // overlayState and tells the loader variant apart itself.
         boolean showSearchThisArea = (MapOverlayState) overlayState.getValue() == MapOverlayState.AREA_SEARCH
               || (MapOverlayState) overlayState.getValue() == MapOverlayState.AREA_SEARCH_LOADER;
         // The record-count panel shows for RECORD_COUNT and RECORD_COUNT_LOADER. It fades in
         // while scaling up from 0.8 and fades out with a tween of 200 while scaling back to 0.8.
         // Any state that matches neither group hides both panels.
         ComposeUtil.animatedVisibility((MapOverlayState) overlayState.getValue() == MapOverlayState.RECORD_COUNT
               || (MapOverlayState) overlayState.getValue() == MapOverlayState.RECORD_COUNT_LOADER, null,
               Transitions.fadeIn(null, 3).combine(Transitions.scaleIn(null, 0.8F, 5)),
               Transitions.fadeOut(Animations.tween(200, 6, null), 2).combine(Transitions.scaleOut(0.8F)), null,
               Lambdas.composable(-1245097451, new RecordCountContent(viewModel, onRefreshClick, overlayState, 8), composerImpl),
               composerImpl, 200064, 18);
         // The search panel uses the mirrored animation: a tween of 200 on the fade-in, growing in
         // from 1.05 scale, shrinking out to 1.05. Both panels share one centred box, so during a
         // switch one fades out over the other fading in.
         ComposeUtil.animatedVisibility(showSearchThisArea, null,
               Transitions.fadeIn(Animations.tween(200, 6, null), 2).combine(Transitions.scaleIn(null, 1.05F, 5)),
               Transitions.fadeOut(null, 3).combine(Transitions.scaleOut(1.05F)), null,
               Lambdas.composable(745378252, new SearchThisAreaContent(15, onSearchThisAreaClick, overlayState), composerImpl),
               composerImpl, 200064, 18);
         // Closes the box node.
         composerImpl.endGroup(true);
      } else {
         composerImpl.skipGroup();
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new MapRestartLambda(viewModel, modifier, onSearchThisAreaClick, onRefreshClick, changed, 0);
      }
   }

   /**
    * Root of the map controls. A full-size box holds an end-aligned column (map-type, search,
    * location buttons), the bottom-centred loading overlay and the map-type popup, all driven by
    * one viewModel.
    */
   public static final void MapControls(MapReportViewModel viewModel, Action0 onSearchClick, Action0 onLocationClick,
         Action0 onSearchThisAreaClick, Action0 onRefreshClick, Action0 onMapTypeButtonClick, Action1 onMapTypeSelected,
         UiModifier modifier, UiComposer composer, int changed) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      composerImpl.beginRestartGroup(-736742380);
      // Slot layout: viewModel bits 1-3, onSearchClick 4-6, onLocationClick 7-9,
      // onSearchThisAreaClick 10-12, onRefreshClick 13-15, onMapTypeButtonClick 16-18,
      // onMapTypeSelected 19-21. The modifier slot 22-23 is forced on.
      int dirty = changed | (composerImpl.instanceChanged(viewModel) ? 4 : 2) | (composerImpl.instanceChanged(onSearchClick) ? 32 : 16)
            | (composerImpl.instanceChanged(onLocationClick) ? 256 : 128)
            | (composerImpl.instanceChanged(onSearchThisAreaClick) ? 2048 : 1024)
            | (composerImpl.instanceChanged(onRefreshClick) ? 16384 : 8192)
            | (composerImpl.instanceChanged(onMapTypeButtonClick) ? 131072 : 65536)
            | (composerImpl.instanceChanged(onMapTypeSelected) ? 1048576 : 524288) | 0xc00000;
      UiModifier usedModifier;
      // 0x492493 tests bit 0 and the low flag of all eight slots. Only when each reports "same"
      // (4793490, i.e. 0x492492) may the whole body be skipped.
      if (composerImpl.shouldRun(dirty & 1, (0x492493 & dirty) != 4793490)) {
         ColorGroups colorGroups = ZCComposeTheme.current(composerImpl).colorGroups;
         ColorSet surfaceColors = (ColorSet) colorGroups.surfaces;
         ColorSet controlColors = (ColorSet) colorGroups.controls;
         FillModifier fillMax = Sizes.fillMax;
         LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignments.topStart, false);
         int hashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap localMap = composerImpl.currentLocalMap();
         // The outer box fills all space with top-start alignment, so children position themselves
         // with StackScope.align.
         UiModifier boxModifier = ComposeUtil.materialize(composerImpl, fillMax);
         composerImpl.beginNode();
         boolean inserting = composerImpl.inserting;
         NodeFactory nodeFactory = NodeFactories.layoutNode;
         if (inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.reuseNode();
         }
         NodeSetter policySetter = NodeSetters.measurePolicy;
         NodeUpdates.set(composerImpl, policySetter, boxPolicy);
         NodeSetter localMapSetter = NodeSetters.localMap;
         NodeUpdates.set(composerImpl, localMapSetter, localMap);
         Integer integer = hashCode;
         NodeSetter keyHashSetter = NodeSetters.keyHash;
         NodeUpdates.set(composerImpl, keyHashSetter, integer);
         NodeUpdates.reconcile(composerImpl);
         NodeSetter modifierSetter = NodeSetters.modifier;
         NodeUpdates.set(composerImpl, modifierSetter, boxModifier);
         RoundedShape shape = Shapes.rounded(12.0F);
         BiasAlign topEnd = Alignments.topEnd;
         StackScope stackScope = StackScope.instance;
         usedModifier = EmptyModifier.instance;
         // The column is pinned to the top-end corner of the full-size box, with padding values of
         // 14 and 16 passed in two of its slots.
         UiModifier columnModifier = Paddings.paddingWithDefaults(stackScope.align(usedModifier, topEnd), 0.0F, 14.0F, 16.0F, 0.0F, 9);
         // Buttons are stacked 8 apart and aligned to the column's end edge.
         ColumnPolicy columnPolicy = Columns.measurePolicy(new SpacedBy(8.0F, true, new ArrangementLambda(19)), Alignments.end,
               composerImpl, 6);
         int columnHashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap columnLocalMap = composerImpl.currentLocalMap();
         UiModifier columnMaterialized = ComposeUtil.materialize(composerImpl, columnModifier);
         composerImpl.beginNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.reuseNode();
         }
         NodeUpdates.set(composerImpl, policySetter, columnPolicy);
         NodeUpdates.set(composerImpl, localMapSetter, columnLocalMap);
         // The column's key hash goes through ComposeSlots.applyKeyHash, in place of the
         // set-then-reconcile pair used for the outer box.
         ComposeSlots.applyKeyHash(columnHashCode, composerImpl, keyHashSetter, composerImpl);
         NodeUpdates.set(composerImpl, modifierSetter, columnMaterialized);
         int viewModelBits = dirty & 0xe;
         // Bit 3 tells each child to compare viewModel by identity, matching the instanceChanged
         // check used here.
         int viewModelFlags = 8 | viewModelBits;
         // Shifting right by 12 moves onMapTypeButtonClick's flags into MapTypeButton's onClick
         // slot. Example: 131072 >> 12 = 32 (changed) and 65536 >> 12 = 16 (same). The mask 0x70
         // keeps just that slot.
         MapTypeButton(viewModel, onMapTypeButtonClick, null, composerImpl, viewModelFlags | dirty >> 12 & 0x70);
         ImagePainter searchIcon = Painters.painterFor(R.drawable.ic_new_search, 0, composerImpl);
         String searchLabel = StringLookup.string(R.string.ui_label_search, composerImpl);
         long searchTint = ColorSupport.toColor(controlColors.emphasis);
         TintFilter searchFilter = new TintFilter(searchTint, 5);
         // Search and location buttons share one look: a 48 square with a shadow of 2, the surface
         // base colour, and clipping to the radius-12 shape.
         UiModifier searchBackground = Clips.clip(ColorSupport.background(
               Shadows.shadow(Sizes.size(usedModifier, 48.0F), 2.0F, shape, false, 0L, 0L, 28),
               ColorSupport.toColor(surfaceColors.base), shape), shape);
         // Rebuilds the search click wrapper only when the onSearchClick slot reports 32 (changed)
         // or the slot is still empty.
         int searchClickChanged = (dirty & 0x70) == 32 ? 1 : 0;
         Object searchClick = composerImpl.getRemembered();
         EmptyMarker empty = ComposerCompanion.empty;
         if (searchClickChanged != 0 || searchClick == empty) {
            searchClick = new ClickDispatchLambda(27, onSearchClick);
            composerImpl.updateRemembered(searchClick);
         }
         // The icon is tinted with the controls emphasis colour and uses the search label as its
         // content description. The 13 of padding is applied outside the clickable, so it shrinks
         // the drawn icon inside the 48 square.
         Images.image(searchIcon, searchLabel,
               Paddings.padding(Clicks.clickable(15, (Action0) searchClick, searchBackground, null, false), 13.0F), null, null,
               0.0F, searchFilter, composerImpl, 8, 56);
         ImagePainter locationIcon = Painters.painterFor(R.drawable.ic_gps_location, 0, composerImpl);
         long locationTint = ColorSupport.toColor(controlColors.emphasis);
         TintFilter locationFilter = new TintFilter(locationTint, 5);
         UiModifier locationBackground = Clips.clip(ColorSupport.background(
               Shadows.shadow(Sizes.size(usedModifier, 48.0F), 2.0F, shape, false, 0L, 0L, 28),
               ColorSupport.toColor(surfaceColors.base), shape), shape);
         // Same caching rule for the location callback, keyed on its slot value 256.
         int locationClickChanged = (dirty & 0x380) == 256 ? 1 : 0;
         Object locationClick = composerImpl.getRemembered();
         if (locationClickChanged != 0 || locationClick == empty) {
            locationClick = new ClickDispatchLambda(29, onLocationClick);
            composerImpl.updateRemembered(locationClick);
         }
         // The location icon gets an empty content description, unlike the search icon.
         Images.image(locationIcon, "",
               Paddings.padding(Clicks.clickable(15, (Action0) locationClick, locationBackground, null, false), 13.0F), null, null,
               0.0F, locationFilter, composerImpl, 56, 56);
         // Closes the column; the overlay and popup below are children of the outer box.
         composerImpl.endGroup(true);
         UiModifier overlayModifier = stackScope.align(usedModifier, Alignments.bottomCenter);
         // Shifting right by 3 lines the callbacks up with MapLoadingOverlay's slots.
         // onSearchThisAreaClick 2048/1024 becomes 256/128 (mask 0x380), and onRefreshClick
         // 16384/8192 becomes 2048/1024 (mask 0x1c00).
         int shifted = dirty >> 3;
         MapLoadingOverlay(viewModel, overlayModifier, onSearchThisAreaClick, onRefreshClick, composerImpl,
               shifted & 0x1c00 | (viewModelFlags | shifted & 0x380));
         // The dismiss action is rebuilt when the viewModel slot says changed or, failing that,
         // when instanceChanged reports a new viewModel. The short-circuit skips the second check
         // when the first already holds.
         int viewModelChanged = viewModelBits != 4 && !composerImpl.instanceChanged(viewModel) ? 0 : 1;
         Object dismiss = composerImpl.getRemembered();
         if (viewModelChanged != 0 || dismiss == empty) {
            dismiss = new MapViewModelLambda(viewModel, 0);
            composerImpl.updateRemembered(dismiss);
         }
         // Shifting right by 15 maps onMapTypeSelected's 1048576/524288 to 32/16, MapInfoPopup's
         // second slot. The dismiss slot is left for MapInfoPopup to check.
         MapInfoPopup(viewModel, onMapTypeSelected, (Action0) dismiss, null, composerImpl, viewModelFlags | dirty >> 15 & 0x70);
         // Closes the outer box node.
         composerImpl.endGroup(true);
      } else {
         composerImpl.skipGroup();
         usedModifier = modifier;
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new MapControlsRestart(viewModel, onSearchClick, onLocationClick, onSearchThisAreaClick, onRefreshClick,
               onMapTypeButtonClick, onMapTypeSelected, usedModifier, changed);
      }
   }

   /**
    * Square button showing a thumbnail of the current map type. While the map-type popup is open
    * it gains a border and thicker padding.
    */
   public static final void MapTypeButton(MapReportViewModel viewModel, Action0 onClick, UiModifier modifier, UiComposer composer,
         int changed) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      composerImpl.beginRestartGroup(392097307);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = changed | (((changed & 8) == 0 ? composerImpl.valueChanged(viewModel) : composerImpl.instanceChanged(viewModel)) ? 4 : 2);
      } else {
         dirty = changed;
      }
      // The onClick slot is checked only when the caller left it zero; 0x180 forces the modifier
      // slot. The skip test then covers bit 0 and three slots (0x93 against 146).
      int dirty2 = ((changed & 0x30) == 0 ? dirty | (composerImpl.instanceChanged(onClick) ? 32 : 16) : dirty) | 0x180;
      UiModifier usedModifier;
      if (composerImpl.shouldRun(dirty2 & 1, (dirty2 & 0x93) != 146)) {
         // Both flows are collected, so opening the popup or changing the map type recomposes this
         // button.
         StateHolder popupVisible = Flows.collectState(viewModel.mapTypePopupVisible, composerImpl);
         StateHolder mapType = Flows.collectState(viewModel.mapType, composerImpl);
         Object remembered = composerImpl.getRemembered();
         EmptyMarker empty = ComposerCompanion.empty;
         // An interaction tracker is created through ComposeSlots.rememberInteraction only when
         // the slot is empty; otherwise the stored one is reused.
         InteractionTracker interactions = (InteractionTracker) (remembered == empty
               ? ComposeSlots.rememberInteraction(composerImpl) : remembered);
         int mapTypeValue = ((Number) mapType.getValue()).intValue();
         // 101 is satellite, 103 is terrain, anything else is the standard map.
         int iconRes = mapTypeValue != 101 ? mapTypeValue != 103 ? R.drawable.map_type_standard : R.drawable.may_type_terrain
               : R.drawable.map_type_satellite;
         RoundedShape shape = Shapes.rounded(12.0F);
         ThemeSpec theme = ZCComposeTheme.current(composerImpl);
         ColorGroups colorGroups = theme.colorGroups;
         EmptyModifier base = EmptyModifier.instance;
         UiModifier background = Clips.clip(ColorSupport.background(
               Shadows.shadow(Sizes.size(base, 48.0F), 2.0F, shape, false, 0L, 0L, 28),
               ColorSupport.toColor(((ColorSet) colorGroups.surfaces).base), shape), shape);
         // The popup flag controls both the border and the padding below.
         boolean isPopupVisible = (Boolean) popupVisible.getValue();
         // The border wrapper captures theme and shape. It is rebuilt when the theme instance or
         // the shape value changes, so a theme switch redraws the border in the new colours.
         boolean borderChanged = composerImpl.instanceChanged(theme) | composerImpl.valueChanged(shape);
         Object border = composerImpl.getRemembered();
         if (borderChanged || border == empty) {
            border = new MapBorderLambda(theme, shape, 1);
            composerImpl.updateRemembered(border);
         }
         // The border is added only while the popup is visible.
         UiModifier bordered = ComposeExtensionsKt.thenIf(background, isPopupVisible, (Action1) border);
         int onClickChanged = (dirty2 & 0x70) == 32 ? 1 : 0;
         Object click = composerImpl.getRemembered();
         if (onClickChanged != 0 || click == empty) {
            click = new MapClickLambda(2, onClick);
            composerImpl.updateRemembered(click);
         }
         // Padding is 8 with the popup open and 4 otherwise, so the thumbnail shrinks inside the
         // unchanged 48 square to leave room for the border.
         UiModifier buttonModifier = Paddings.padding(
               Clicks.clickableWithSource(bordered, interactions, null, false, null, (Action0) click, 28),
               ((Boolean) popupVisible.getValue()).booleanValue() ? 8.0F : 4.0F);
         LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignments.topStart, false);
         int hashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap localMap = composerImpl.currentLocalMap();
         UiModifier materialized = ComposeUtil.materialize(composerImpl, buttonModifier);
         composerImpl.beginNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactories.layoutNode);
         } else {
            composerImpl.reuseNode();
         }
         NodeUpdates.set(composerImpl, NodeSetters.measurePolicy, boxPolicy);
         NodeUpdates.set(composerImpl, NodeSetters.localMap, localMap);
         Integer integer = hashCode;
         NodeUpdates.set(composerImpl, NodeSetters.keyHash, integer);
         NodeUpdates.reconcile(composerImpl);
         NodeUpdates.set(composerImpl, NodeSetters.modifier, materialized);
         // The thumbnail fills the box, inset by 0.5 and clipped to radius 8, and is cropped to
         // fill.
         Images.image(Painters.painterFor(iconRes, 0, composerImpl), StringLookup.string(R.string.map_type_label, composerImpl),
               Clips.clip(Paddings.padding(Sizes.fillMax, 0.5F), Shapes.rounded(8.0F)), null, ContentScales.crop, 0.0F, null,
               composerImpl, 24584, 104);
         UiModifier matchParent = StackScope.instance.matchParent();
         // The second box child matches the parent's size and draws a 1-wide line-coloured frame
         // over the thumbnail. It follows the image, so it draws on top.
         Boxes.box(Borders.border(1.0F, ColorSupport.toColor(((ColorSet) colorGroups.controls).line), matchParent,
               Shapes.rounded(8.0F)), composerImpl, 0);
         composerImpl.endGroup(true);
         usedModifier = base;
      } else {
         composerImpl.skipGroup();
         usedModifier = modifier;
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new MapButtonRestart(viewModel, onClick, usedModifier, changed, 0);
      }
   }

   /**
    * Shows the map-type selection popup. The view model's popup flag is mirrored into a locally
    * remembered VisibilityState, and the popup stays composed while either of its flags is true.
    */
   public static final void MapInfoPopup(MapReportViewModel viewModel, Action1 onMapTypeSelected, Action0 onDismiss,
         UiModifier modifier, UiComposer composer, int changed) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      composerImpl.beginRestartGroup(-468755779);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composerImpl.valueChanged(viewModel) : composerImpl.instanceChanged(viewModel)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.instanceChanged(onMapTypeSelected) ? 32 : 16;
      }
      // The onDismiss slot is filled here when the caller left it zero; 0xc00 forces the modifier
      // slot.
      int dirty2 = ((changed & 0x180) == 0 ? dirty | (composerImpl.instanceChanged(onDismiss) ? 256 : 128) : dirty) | 0xc00;
      UiModifier usedModifier;
      if (composerImpl.shouldRun(dirty2 & 1, (dirty2 & 0x493) != 1170)) {
         StateHolder popupVisible = Flows.collectState(viewModel.mapTypePopupVisible, composerImpl);
         Object remembered = composerImpl.getRemembered();
         EmptyMarker empty = ComposerCompanion.empty;
         // The VisibilityState is created once, starting from false, and kept across
         // recompositions.
         if (remembered == empty) {
            remembered = new VisibilityState(Boolean.FALSE);
            composerImpl.updateRemembered(remembered);
         }
         VisibilityState visibility = (VisibilityState) remembered;
         Boolean value = (Boolean) popupVisible.getValue();
         // The effect object captures visibility and the popup state holder. It is rebuilt only
         // when one of those changes identity or value.
         boolean effectChanged = composerImpl.instanceChanged(visibility) | composerImpl.valueChanged(popupVisible);
         Object effect = composerImpl.getRemembered();
         if (effectChanged || effect == empty) {
            effect = new PopupVisibilityEffect(visibility, popupVisible, null, 15);
            composerImpl.updateRemembered(effect);
         }
         // Keyed on the current popup flag, so the effect starts again each time the flag changes
         // value.
         Effects.launched(composerImpl, (Action2) effect, value);
         // Nothing is composed only when both current and target are false. A target that has
         // turned false while current is still true keeps the popup on screen.
         if (!(Boolean) visibility.current.getValue() && !(Boolean) visibility.target.getValue()) {
            composerImpl.beginReplaceGroup(-1761284699);
            composerImpl.endGroup(false);
         } else {
            composerImpl.beginReplaceGroup(-1764245540);
            ThemeSpec theme = ZCComposeTheme.current(composerImpl);
            StateValue mapType = Flows.collectState(viewModel.mapType, composerImpl);
            LocalKey densityKey = Locals.density;
            // Offsets are rounded to pixels at the current density. Example: at density 2, offsetX
            // = 152 and offsetY = 28, so the packed offset is (-152L << 32) | 28. That moves the
            // popup 152 px left of the top-end anchor and 28 px down.
            int offsetX = ((PixelDensity) composerImpl.readLocal(densityKey)).roundToPx(76.0F);
            int offsetY = ((PixelDensity) composerImpl.readLocal(densityKey)).roundToPx(14.0F);
            // The offset is packed with x in the high and y in the low 32 bits.
            Popups.popup(Alignments.topEnd, (long) -offsetX << 32 | offsetY & 0xffffffffL, onDismiss, new PopupConfig(true, 30),
                  Lambdas.composable(1155032421, new MapTypePopupContent(visibility, theme, onMapTypeSelected, mapType), composerImpl),
                  composerImpl, dirty2 & 0x380 | 0x6c06, 0);
            // Closes the visible-branch group; the empty branch above keeps the structure paired.
            composerImpl.endGroup(false);
         }
         // The modifier parameter is not applied in the run branch; the restart block receives the
         // empty modifier.
         usedModifier = EmptyModifier.instance;
      } else {
         composerImpl.skipGroup();
         usedModifier = modifier;
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new MapRestartLambda(viewModel, onMapTypeSelected, onDismiss, usedModifier, changed);
      }
   }

   /**
    * One legend row: a bordered 32 icon, a 12 gap, the label, then a 16 spacer. The whole row is
    * clickable and highlighted when isSelected.
    */
   public static final void MapLegendItem(int iconRes, String label, boolean isSelected, Action0 onClick, UiComposer composer,
         int changed) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      composerImpl.beginRestartGroup(1628387186);
      // Slots: iconRes bits 1-3, label 4-6, isSelected 7-9, onClick 10-12. The run test uses the
      // same 0x493 mask and 1170 value as the other four-slot functions.
      int dirty = changed | (composerImpl.intChanged(iconRes) ? 4 : 2) | (composerImpl.valueChanged(label) ? 32 : 16)
            | (composerImpl.booleanChanged(isSelected) ? 256 : 128) | (composerImpl.instanceChanged(onClick) ? 2048 : 1024);
      if (composerImpl.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
         ThemeSpec theme = ZCComposeTheme.current(composerImpl);
         ColorGroups colorGroups = theme.colorGroups;
         RoundedShape shape = Shapes.rounded(8.0F);
         EmptyModifier base = EmptyModifier.instance;
         UiModifier fillWidth = Sizes.fillWidth(base, 1.0F);
         // The selected-state decoration is cached per theme instance and shape value, like the
         // map-type button border.
         boolean backgroundChanged = composerImpl.instanceChanged(theme) | composerImpl.valueChanged(shape);
         Object selectedBackground = composerImpl.getRemembered();
         EmptyMarker empty = ComposerCompanion.empty;
         if (backgroundChanged || selectedBackground == empty) {
            selectedBackground = new MapBorderLambda(theme, shape, 0);
            composerImpl.updateRemembered(selectedBackground);
         }
         // The clip is applied after the conditional decoration, so the selection fill keeps the
         // row's radius-8 corners.
         UiModifier itemModifier = Clips.clip(ComposeExtensionsKt.thenIf(fillWidth, isSelected, (Action1) selectedBackground), shape);
         // 0x1c00 isolates the onClick slot; 2048 means a new handler instance.
         int onClickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
         Object click = composerImpl.getRemembered();
         if (onClickChanged != 0 || click == empty) {
            click = new MapClickLambda(1, onClick);
            composerImpl.updateRemembered(click);
         }
         // The 4 of padding lies outside the clickable area, leaving a margin between neighbouring
         // rows.
         UiModifier rowModifier = Paddings.padding(Clicks.clickable(15, (Action0) click, itemModifier, null, false), 4.0F);
         VerticalAlign centerVertically = Alignments.centerVertically;
         // Children are placed from the start and centred vertically.
         RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
         int hashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap localMap = composerImpl.currentLocalMap();
         UiModifier rowMaterialized = ComposeUtil.materialize(composerImpl, rowModifier);
         composerImpl.beginNode();
         boolean inserting = composerImpl.inserting;
         NodeFactory nodeFactory = NodeFactories.layoutNode;
         if (inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.reuseNode();
         }
         NodeSetter policySetter = NodeSetters.measurePolicy;
         NodeUpdates.set(composerImpl, policySetter, rowPolicy);
         NodeSetter localMapSetter = NodeSetters.localMap;
         NodeUpdates.set(composerImpl, localMapSetter, localMap);
         Integer integer = hashCode;
         NodeSetter keyHashSetter = NodeSetters.keyHash;
         NodeUpdates.set(composerImpl, keyHashSetter, integer);
         NodeUpdates.reconcile(composerImpl);
         NodeSetter modifierSetter = NodeSetters.modifier;
         NodeUpdates.set(composerImpl, modifierSetter, rowMaterialized);
         RoundedShape iconShape = Shapes.rounded(6.0F);
         UiModifier iconPadding = Paddings.padding(Sizes.size(base, 32.0F), 0.5F);
         // The icon frame uses the primary accent highlight when selected and the controls line
         // colour otherwise, with radius-6 corners.
         UiModifier iconBoxModifier = Borders.border(1.0F,
               ColorSupport.toColor(isSelected ? ((AccentColors) theme.accents.primary).highlight : ((ColorSet) colorGroups.controls).line),
               iconPadding, iconShape);
         LayoutPolicy boxPolicy = Boxes.boxPolicy(Alignments.topStart, false);
         int boxHashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap boxLocalMap = composerImpl.currentLocalMap();
         UiModifier boxMaterialized = ComposeUtil.materialize(composerImpl, iconBoxModifier);
         composerImpl.beginNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.reuseNode();
         }
         NodeUpdates.set(composerImpl, policySetter, boxPolicy);
         NodeUpdates.set(composerImpl, localMapSetter, boxLocalMap);
         ComposeSlots.applyKeyHash(boxHashCode, composerImpl, keyHashSetter, composerImpl);
         NodeUpdates.set(composerImpl, modifierSetter, boxMaterialized);
         // The painter gets the iconRes flags and the image gets the label flags, so these
         // children can skip work when only other parameters changed. The label doubles as the
         // content description.
         Images.image(Painters.painterFor(iconRes, dirty & 0xe, composerImpl), label, Clips.clip(Sizes.fillMax, iconShape), null,
               ContentScales.crop, 0.0F, null, composerImpl, 0x6008 | dirty & 0x70, 104);
         // Closes the icon box node and adds the 12 gap. Without it the text would nest inside the
         // icon box, since the row's own endGroup comes later.
         RowHelpers.endNodeWithSpacer(composerImpl, true, base, 12.0F, composerImpl);
         TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(((TypeScale) theme.fonts.scale).body(), composerImpl);
         // Shifting right by 3 with mask 0xe moves the label slot (32/16) to the text's first slot
         // (4/2).
         Texts.text(label, null, ColorSupport.toColor(((ColorSet) colorGroups.texts).label), 0L, null, null, 0L, null, null, 0L, 0,
               false, 0, 0, null, textStyle, composerImpl, dirty >> 3 & 0xe, 0, 131066);
         Spacers.spacer(composerImpl, Sizes.width(base, 16.0F));
         composerImpl.endGroup(true);
      } else {
         composerImpl.skipGroup();
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new MapLegendItemRestart(iconRes, label, isSelected, onClick, changed);
      }
   }

   /**
    * Rounded panel with the number of matching records, a thin divider, and a refresh button that
    * turns into a spinner while isLoading is true.
    */
   public static final void RecordCountMessage(MapReportViewModel viewModel, boolean isLoading, UiModifier modifier,
         Action0 onRefresh, UiComposer composer, int changed) {
      UiComposerImpl composerImpl = (UiComposerImpl) composer;
      composerImpl.beginRestartGroup(-795657146);
      // Slots: viewModel bits 1-3, isLoading 4-6, the modifier slot forced by 0x180, onRefresh
      // 10-12.
      int dirty = changed | (composerImpl.instanceChanged(viewModel) ? 4 : 2) | (composerImpl.booleanChanged(isLoading) ? 32 : 16)
            | 0x180 | (composerImpl.instanceChanged(onRefresh) ? 2048 : 1024);
      UiModifier usedModifier;
      if (composerImpl.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
         ThemeSpec theme = ZCComposeTheme.current(composerImpl);
         AccentColors accent = (AccentColors) theme.accents.primary;
         ColorGroups colorGroups = theme.colorGroups;
         ColorSet surfaceColors = (ColorSet) colorGroups.surfaces;
         RoundedShape shape = Shapes.rounded(12.0F);
         // The count is collected here, so a new count recomposes this panel.
         StateHolder recordCount = Flows.collectState(viewModel.recordCount, composerImpl);
         EmptyModifier base = EmptyModifier.instance;
         // The row wraps its content, with a shadow of 2 and the surface base colour in a
         // radius-12 shape. It is not clipped.
         UiModifier rowModifier = ColorSupport.background(
               Shadows.shadow(Sizes.wrapContent(base, null, 3), 2.0F, shape, false, 0L, 0L, 28),
               ColorSupport.toColor(surfaceColors.base), shape);
         VerticalAlign centerVertically = Alignments.centerVertically;
         RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
         int hashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap localMap = composerImpl.currentLocalMap();
         UiModifier rowMaterialized = ComposeUtil.materialize(composerImpl, rowModifier);
         composerImpl.beginNode();
         boolean inserting = composerImpl.inserting;
         NodeFactory nodeFactory = NodeFactories.layoutNode;
         if (inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.reuseNode();
         }
         NodeSetter policySetter = NodeSetters.measurePolicy;
         NodeUpdates.set(composerImpl, policySetter, rowPolicy);
         NodeSetter localMapSetter = NodeSetters.localMap;
         NodeUpdates.set(composerImpl, localMapSetter, localMap);
         Integer integer = hashCode;
         NodeSetter keyHashSetter = NodeSetters.keyHash;
         NodeUpdates.set(composerImpl, keyHashSetter, integer);
         NodeUpdates.reconcile(composerImpl);
         NodeSetter modifierSetter = NodeSetters.modifier;
         NodeUpdates.set(composerImpl, modifierSetter, rowMaterialized);
         Spacers.spacer(composerImpl, Sizes.width(base, 16.0F));
         // The count chooses the message, each in its own group so a change of branch replaces the
         // string lookup. Example: 5 gives the more_records_found format with 5 as its argument.
         int count = ((Number) recordCount.getValue()).intValue();
         String message;
         // Exactly one record uses the singular string.
         if (count == 1) {
            composerImpl.beginReplaceGroup(-1592763345);
            message = StringLookup.string(R.string.one_record_found, composerImpl);
            composerImpl.endGroup(false);
         } else if (count > 1) {
            composerImpl.beginReplaceGroup(-1592679552);
            // Counts above one are passed to the format as its sole argument.
            message = StringLookup.formattedString(R.string.more_records_found, new Object[]{count}, composerImpl);
            composerImpl.endGroup(false);
         } else {
            composerImpl.beginReplaceGroup(-1592602641);
            // Zero and any negative count both fall here.
            message = StringLookup.string(R.string.no_records_found, composerImpl);
            composerImpl.endGroup(false);
         }
         long textColor = ColorSupport.toColor(((ColorSet) colorGroups.texts).emphasis);
         TextStyleSpec textStyle = ComposeExtensionsM3Kt.toTextStyle(((TypeScale) theme.fonts.scale).body(), composerImpl);
         usedModifier = base;
         // The message uses the texts emphasis colour and the body style.
         Texts.text(message, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composerImpl, 0,
               24576, 114682);
         Spacers.spacer(composerImpl, Sizes.width(usedModifier, 16.0F));
         // A 1 by 22 bar in the surface line colour separates the message from the refresh
         // control.
         Boxes.box(ColorSupport.background(Sizes.height(Sizes.width(usedModifier, 1.0F), 22.0F),
               ColorSupport.toColor(surfaceColors.line), BasicShapes.rectangle), composerImpl, 0);
         // A 48 square centres either the spinner or the refresh icon, so the panel keeps its
         // width while loading.
         UiModifier iconBoxModifier = Sizes.size(usedModifier, 48.0F);
         BiasAlign center = Alignments.center;
         LayoutPolicy boxPolicy = Boxes.boxPolicy(center, false);
         int boxHashCode = Long.hashCode(composerImpl.keyHash);
         LocalMap boxLocalMap = composerImpl.currentLocalMap();
         UiModifier boxMaterialized = ComposeUtil.materialize(composerImpl, iconBoxModifier);
         composerImpl.beginNode();
         if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.reuseNode();
         }
         NodeUpdates.set(composerImpl, policySetter, boxPolicy);
         NodeUpdates.set(composerImpl, localMapSetter, boxLocalMap);
         ComposeSlots.applyKeyHash(boxHashCode, composerImpl, keyHashSetter, composerImpl);
         NodeUpdates.set(composerImpl, modifierSetter, boxMaterialized);
         // The spinner is 16 in size and tinted with the primary accent's main colour, matching
         // the refresh icon it replaces.
         if (isLoading) {
            composerImpl.beginReplaceGroup(335768692);
            long spinnerColor = ColorSupport.toColor(accent.main);
            UiModifier spinnerModifier = Sizes.size(usedModifier, 16.0F);
            Spinners.spinner(StackScope.instance.align(spinnerModifier, center), spinnerColor, 1.5F, 0L, 0, 0.0F, composerImpl, 384, 56);
            composerImpl.endGroup(false);
         } else {
            // The refresh icon fills the 48 box clipped to radius 12, with an empty content
            // description. It is scaled to fit inside, and tapping it runs onRefresh.
            composerImpl.beginReplaceGroup(336106406);
            ImagePainter refreshIcon = Painters.painterFor(R.drawable.ic_new_refresh, 0, composerImpl);
            long refreshTint = ColorSupport.toColor(accent.main);
            TintFilter refreshFilter = new TintFilter(refreshTint, 5);
            UiModifier refreshModifier = Clips.clip(Sizes.fillMax, shape);
            // The refresh wrapper is rebuilt only for a new onRefresh instance (slot value 2048)
            // or an empty slot.
            int onRefreshChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object refreshClick = composerImpl.getRemembered();
            if (onRefreshChanged != 0 || refreshClick == ComposerCompanion.empty) {
               refreshClick = new ClickDispatchLambda(28, onRefresh);
               composerImpl.updateRemembered(refreshClick);
            }
            Images.image(refreshIcon, "", Clicks.clickable(15, (Action0) refreshClick, refreshModifier, null, false), center,
                  ContentScales.inside, 0.0F, refreshFilter, composerImpl, 27704, 32);
            composerImpl.endGroup(false);
         }
         // The first endGroup closes the icon box and the second closes the row, in the reverse
         // order of their beginNode calls.
         composerImpl.endGroup(true);
         composerImpl.endGroup(true);
      } else {
         composerImpl.skipGroup();
         usedModifier = modifier;
      }
      RestartScope scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // The restart block keeps the caller's changed bits and the modifier chosen above.
         scope.block = new RecordCountMessageRestart(viewModel, isLoading, usedModifier, onRefresh, changed);
      }
   }
}
