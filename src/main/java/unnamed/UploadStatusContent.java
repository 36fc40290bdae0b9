/*
 * Renders a form's upload field as a two-argument content function called with a composer and a
 * change mask. When the mask and composer.P allow it, one of four layouts is emitted. While
 * uploading, it is a progress row reading "Uploading…". With a file name and a thumbnail, it is an
 * AttachmentChip; with only a name, a row with the file-type icon, the clickable name and a remove
 * box; with an empty name, a clickable "Select File" row with an Upload button. Click handlers are
 * IndexedCallback wrappers around the supplied functions and interactionState, cached in composer
 * slots across calls.
 */
package unnamed;

import android.graphics.Bitmap;

public final class UploadStatusContent implements TwoArgFunction {
  /**
   * When null, no style is derived and null is passed wherever style is used.
   */
  public final InputBoxConfig imageSource;
  public final boolean uploading;
  public final String fileName;
  public final Bitmap thumbnail;
  public final UnaryFunction onFileClick;
  public final FormField interactionState;
  public final UnaryFunction onCancelUpload;
  public final UnaryFunction onRetry;
  public final long textColor;
  public final long iconTint;
  public final long errorColor;

  public UploadStatusContent(
      InputBoxConfig imageSource, boolean uploading, String fileName, Bitmap thumbnail,
      UnaryFunction onFileClick, FormField interactionState, UnaryFunction onCancelUpload,
      UnaryFunction onRetry, long textColor, long iconTint, long errorColor) {
    this.imageSource = imageSource;
    this.uploading = uploading;
    this.fileName = fileName;
    this.thumbnail = thumbnail;
    this.onFileClick = onFileClick;
    this.interactionState = interactionState;
    this.onCancelUpload = onCancelUpload;
    this.onRetry = onRetry;
    this.textColor = textColor;
    this.iconTint = iconTint;
    this.errorColor = errorColor;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    NodeSetter zeroHelper = OfflineFormUtils.zeroHelper;
    NodeSetter threeHelper = OfflineFormUtils.threeHelper;
    NodeSetter oneHelper = OfflineFormUtils.oneHelper;
    NodeSetter twoHelper = OfflineFormUtils.twoHelper;
    gk3 composerArg = (gk3) p1;
    int changed = (Integer) p2;
    bl1 verticalCenter = ComposeHelpers.HORIZONTAL_CENTER;
    // Only the low two bits of changed count here: 2 makes shouldRun false, while 0, 1 or 3 make
    // it true. Bit 0 is passed on separately as forceFlag.
    boolean shouldRun = (changed & 3) != 2;
    int forceFlag = changed & 1;
    a67 composer = (a67) composerArg;
    if (composer.P(forceFlag, shouldRun)) {
      InputBoxConfig source = this.imageSource;
      Style style;
      if (source != null) {
        style = CursorUtils.toStyle(source);
      } else {
        style = null;
      }
      ModifierCompanion companion = ModifierCompanion.INSTANCE;
      // Base modifier for every branch: full width (fraction 1.0) with a 40 size bound, passed
      // through progressModifier with the derived style.
      uga modifier = ComposeUtilsKt.progressModifier(
          DpSizeBuilder.sizeIn(DpSizeBuilder.fraction(companion, 1.0F), 40.0F, 0.0F, 2), style, composer, 64);
      boolean isUploading = this.uploading;
      long color = this.textColor;
      NodeFactory nodeFactory = NodeFactories.layoutNode;
      nx0 arrangement = sx0.a;
      if (isUploading) {
        // Each branch opens a group under its own key through Y and closes it at the branch's end.
        composer.Y(1842416775);
        uga styledModifier = StyleModifiers.applyStyle(style, modifier);
        srd rowPolicy = AbstractSuspendTask.rowPolicy(arrangement, verticalCenter, composer, 48);
        int keyHash = Long.hashCode(composer.T);
        w4c localMap = composer.l();
        uga materialized = DurationFactory.applyModifier(composer, styledModifier);
        vj3.A0.getClass();
        // Opens the row node. With composer.S set, a new node is built from nodeFactory; otherwise
        // l0 is called. The four emitIfChanged and updateGroup calls then set the row policy,
        // local map, key hash and modifier, in the same order the other rows use.
        composer.c0();
        if (composer.S) {
          composer.k(nodeFactory);
        } else {
          composer.l0();
        }
        Utils.emitIfChanged(composer, twoHelper, rowPolicy);
        Utils.emitIfChanged(composer, oneHelper, localMap);
        GroupHelpers.updateGroup(keyHash, composer, threeHelper, composer);
        Utils.emitIfChanged(composer, zeroHelper, materialized);
        // Inside the row: an 18-wide progress indicator, a 12 spacer and the "Uploading…" text
        // colored with ThemeConstants.surfaceColor and textColor.
        ProgressIndicators.show(DpSizeBuilder.width(companion, 18.0F), StyleModifiers.border, 2.0F, 0L, 0, 0.0F,
            composer, 438, 56);
        IconPainterBuilder.spacer(composer, DpSizeBuilder.height(companion, 12.0F));
        ToolbarButtonBuilder.text("Uploading…", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            new ChartColors(ThemeConstants.surfaceColor, color, null, null, 0L, 0L, 0, 0L, null, 16777212),
            composer, 6, 0, 131070);
        // Closes the row, then the branch group.
        composer.p(true);
        composer.p(false);
      } else {
        String name = this.fileName;
        // fileName is read only when not uploading, and it must be non-null then because length()
        // is called on it.
        int length = name.length();
        UnaryFunction fileClick = this.onFileClick;
        FormField state = this.interactionState;
        UnaryFunction cancelUpload = this.onCancelUpload;
        d54 empty = fk3.a;
        Bitmap image;
        // A thumbnail counts only together with a non-empty name. With an empty name, the Select
        // File branch runs even if thumbnail is set.
        if (length > 0 && (image = this.thumbnail) != null) {
          composer.Y(1842438451);
          // Bitwise | makes both f and h run on every pass. The stored callback is rebuilt when
          // either input changed or the slot still holds the empty marker fk3.a, and reused
          // otherwise. The same pattern guards every callback below.
          boolean clickInvalid = composer.f(fileClick) | composer.h(state);
          Object clickCallback = composer.M();
          if (clickInvalid || clickCallback == empty) {
            clickCallback = new IndexedCallback(fileClick, state, 14);
            composer.i0(clickCallback);
          }
          a27 onClick = (a27) clickCallback;
          boolean dismissInvalid = composer.f(cancelUpload) | composer.h(state);
          Object dismissCallback = composer.M();
          if (dismissInvalid || dismissCallback == empty) {
            dismissCallback = new IndexedCallback(cancelUpload, state, 15);
            composer.i0(dismissCallback);
          }
          // The chip shows the name, reports clicks through onClick and dismissal through
          // onCancelUpload, and draws the thumbnail through a remembered ThumbnailContent.
          AttachmentChip.show(name, onClick, null, null, 0L, 0L, (a27) dismissCallback,
              LambdaHolders.rememberLambda(91943483, new ThumbnailContent(0, image, name), composer), composer,
              12582912, 60);
          composer.p(false);
        } else if (name.length() > 0) {
          composer.Y(1842461503);
          uga styledModifier = StyleModifiers.applyStyle(style, modifier);
          srd rowPolicy = AbstractSuspendTask.rowPolicy(arrangement, verticalCenter, composer, 48);
          int keyHash = Long.hashCode(composer.T);
          w4c localMap = composer.l();
          uga materialized = DurationFactory.applyModifier(composer, styledModifier);
          vj3.A0.getClass();
          composer.c0();
          if (composer.S) {
            composer.k(nodeFactory);
          } else {
            composer.l0();
          }
          Utils.emitIfChanged(composer, twoHelper, rowPolicy);
          Utils.emitIfChanged(composer, oneHelper, localMap);
          GroupHelpers.updateGroup(keyHash, composer, threeHelper, composer);
          Utils.emitIfChanged(composer, zeroHelper, materialized);
          // The icon is chosen from the name's file extension and tinted with iconTint.
          gyb fileIcon = ListUtils.loadIcon(FileTypeUtil.getFileIconDrawable(FileTypeUtil.getFileExtension(name)), 0,
              composer);
          uga iconModifier = DpSizeBuilder.width(companion, 28.0F);
          // Both the file icon and the file name trigger onFileClick through separate
          // remembered callbacks.
          boolean iconInvalid = composer.f(fileClick) | composer.h(state);
          Object iconCallback = composer.M();
          if (iconInvalid || iconCallback == empty) {
            iconCallback = new IndexedCallback(fileClick, state, 16);
            composer.i0(iconCallback);
          }
          ActionHandler7.icon(fileIcon, null,
              InsertionAdapterBase.clickable(15, (a27) iconCallback, iconModifier, null, false), iconTint, composer,
              56);
          IconPainterBuilder.spacer(composer, DpSizeBuilder.height(companion, 10.0F));
          // The name takes a weight of 1.0, filling the space between the icon and the remove box.
          WeightElement weight = new WeightElement(1.0F, true);
          boolean nameInvalid = composer.f(fileClick) | composer.h(state);
          Object nameCallback = composer.M();
          if (nameInvalid || nameCallback == empty) {
            nameCallback = new IndexedCallback(fileClick, state, 17);
            composer.i0(nameCallback);
          }
          // The file name is colored with errorColor, where the other texts use
          // ThemeConstants.surfaceColor.
          ToolbarButtonBuilder.text(name, InsertionAdapterBase.clickable(15, (a27) nameCallback, weight, null, false),
              0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
              new ChartColors(this.errorColor, color, null, null, 0L, 0L, 0, 0L, null, 16777212), composer, 0,
              24960, 110588);
          IconPainterBuilder.spacer(composer, DpSizeBuilder.height(companion, 8.0F));
          // Remove box: 24 wide, shaped by ard.a, then passed through applyBorder with
          // StyleModifiers.padding and LayoutDefaults.layoutCache.
          uga removeModifier = ColorUtils.applyBorder(
              MiscHelpers.withShape(DpSizeBuilder.width(companion, 24.0F), ard.a), StyleModifiers.padding,
              LayoutDefaults.layoutCache);
          // The "Remove file" box is wired to onCancelUpload, not to onFileClick.
          boolean removeInvalid = composer.f(cancelUpload) | composer.h(state);
          Object removeCallback = composer.M();
          if (removeInvalid || removeCallback == empty) {
            removeCallback = new IndexedCallback(cancelUpload, state, 18);
            composer.i0(removeCallback);
          }
          uga clickableRemove = InsertionAdapterBase.clickable(15, (a27) removeCallback, removeModifier, null, false);
          // The box is a second node nested in the row. It opens the same way, with a
          // center-aligned policy and the clickable remove modifier.
          e5a boxPolicy = LayoutPolicies.createPolicy(ComposeHelpers.CENTER_ALIGN, false);
          int boxKeyHash = Long.hashCode(composer.T);
          w4c boxLocalMap = composer.l();
          uga boxModifier = DurationFactory.applyModifier(composer, clickableRemove);
          composer.c0();
          if (composer.S) {
            composer.k(nodeFactory);
          } else {
            composer.l0();
          }
          Utils.emitIfChanged(composer, twoHelper, boxPolicy);
          Utils.emitIfChanged(composer, oneHelper, boxLocalMap);
          GroupHelpers.updateGroup(boxKeyHash, composer, threeHelper, composer);
          Utils.emitIfChanged(composer, zeroHelper, boxModifier);
          ActionHandler7.textButton(IconSet.removeIcon(), "Remove file", DpSizeBuilder.width(companion, 15.0F),
              StyleModifiers.cornerRadius, composer, 3504, 0);
          // Takes the place of the closing calls the other branches make; the box, the row and the
          // group opened above are all still open at this point.
          StringFormatter.endRowLayout(composer, true, true, false);
        } else {
          composer.Y(1842519853);
          // Reuses the RequestRouter held in the current slot, or makes one with
          // createRequestRouter when the slot holds the empty marker.
          Object rememberedRouter = composer.M();
          RequestRouter router =
              (RequestRouter) (rememberedRouter == empty ? GroupHelpers.createRequestRouter(composer) : rememberedRouter);
          BresenhamUtilsKt5 indication = StrokeSpecFactory.of(7, 0L);
          UnaryFunction retry = this.onRetry;
          boolean retryInvalid = composer.f(retry) | composer.h(state);
          Object retryCallback = composer.M();
          if (retryInvalid || retryCallback == empty) {
            retryCallback = new IndexedCallback(retry, state, 19);
            composer.i0(retryCallback);
          }
          // The whole row is clickable and runs onRetry, not onFileClick, with the indication from
          // StrokeSpecFactory.of(7, 0L); style is applied on top.
          uga styledModifier = StyleModifiers.applyStyle(style,
              InsertionAdapterBase.clickableWithRequest(modifier, router, indication, false, null, (a27) retryCallback,
                  28));
          srd rowPolicy = AbstractSuspendTask.rowPolicy(arrangement, verticalCenter, composer, 48);
          int keyHash = Long.hashCode(composer.T);
          w4c localMap = composer.l();
          uga materialized = DurationFactory.applyModifier(composer, styledModifier);
          vj3.A0.getClass();
          composer.c0();
          if (composer.S) {
            composer.k(nodeFactory);
          } else {
            composer.l0();
          }
          Utils.emitIfChanged(composer, twoHelper, rowPolicy);
          Utils.emitIfChanged(composer, oneHelper, localMap);
          GroupHelpers.updateGroup(keyHash, composer, threeHelper, composer);
          // The row's modifier goes through applyWeight with zeroHelper instead of the separate
          // emitIfChanged call the other rows make, so the text gets weight 1.0 and the Upload
          // button follows it.
          ToolbarButtonBuilder.text("Select File",
              RowLayoutHelpers.applyWeight(composer, materialized, zeroHelper, 1.0F, true), 0L, 0L, null, null, 0L,
              null, null, 0L, 0, false, 0, 0, null,
              new ChartColors(ThemeConstants.surfaceColor, color, null, null, 0L, 0L, 0, 0L, null, 16777212),
              composer, 6, 0, 131068);
          IconPainterBuilder.spacer(composer, DpSizeBuilder.height(companion, 8.0F));
          ActionHandler7.textButton(CursorUtils.getUploadIcon(), "Upload", DpSizeBuilder.width(companion, 22.0F),
              StyleModifiers.cornerRadius, composer, 3504, 0);
          composer.p(true);
          composer.p(false);
        }
      }
    } else {
      // Reached when composer.P declines, for example changed 2 with no force bit; nothing is
      // emitted.
      composer.S();
    }
    return vlg.a;
  }
}
