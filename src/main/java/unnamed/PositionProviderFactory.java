/*
 * Gathers unrelated static helpers beside a small per-edge geometry object. An instance pairs a
 * SideSheetBehavior with an edge code: code 0 takes the first branch of each switch, working from
 * the view's right edge, the left margin and direction 1, and any other code from the left edge,
 * the right margin and direction 0. The static methods cover menu filtering, media checks,
 * conversion between AppDetails and PreparedTask, MIME and size lookups, rotation folding and
 * layout suppression. None reads instance state, and only setSuppressLayout uses the shared useApi
 * flag.
 */
package unnamed;

import android.content.Context;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PositionProviderFactory {
    /**
     * Starts true and is cleared for good the first time a pre-29 call throws NoSuchMethodError,
     * after which such calls do nothing.
     */
    public static boolean useApi = true;

    public final int edge;
    public final SideSheetBehavior behavior;

    public PositionProviderFactory(SideSheetBehavior sideSheetBehavior, int i) {
        this.edge = i;
        this.behavior = sideSheetBehavior;
    }

    public final int getInnerMargin() {
        int i = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (i) {
            case 0:
                // Both results are clamped at zero, so a negative sum or difference of the
                // behavior's fields yields 0.
                return Math.max(0, sideSheetBehavior.Y + sideSheetBehavior.Z);
            default:
                return Math.max(0, sideSheetBehavior.X - sideSheetBehavior.W - sideSheetBehavior.Z);
        }
    }

    public final int getOuterEdge() {
        int i = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (i) {
            case 0:
                // For code 0 the result is the negated sum, e.g. W 300 and Z 16 give -316.
                return -sideSheetBehavior.W - sideSheetBehavior.Z;
            default:
                return sideSheetBehavior.X;
        }
    }

    public final int getViewEdge(View view) {
        int i = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (i) {
            case 0:
                // Z is added past the right edge for code 0 and subtracted before the left edge
                // otherwise.
                return view.getRight() + sideSheetBehavior.Z;
            default:
                return view.getLeft() - sideSheetBehavior.Z;
        }
    }

    public final int getDirection() {
        switch (this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    public final void setEdgeMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        switch (this.edge) {
            case 0:
                marginLayoutParams.leftMargin = i;
                return;
            default:
                marginLayoutParams.rightMargin = i;
                return;
        }
    }

    /**
     * The traversal is given functions bound to collected; the loop then reads collected.first as
     * menu components and collected.second as predicates, keeps each non-separator that every
     * predicate accepts, and tidies the separators around the kept items.
     */
    public static final PopupPositionProvider buildFilterList(LifecycleListener componentListener) {
        DualChannel collected = new DualChannel();
        DraftSelectionReference draftSelectionReference = new DraftSelectionReference(1, collected, DualChannel.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 28);

        DispatchingFunction2 function2 = new DispatchingFunction2(collected, 6);
        DispatchingFunction2 composed = new DispatchingFunction2(function2, draftSelectionReference);
        ComposableGroupQ.forEachAncestor(componentListener, MenuTraverseKey.KEY, composed);

        ObjectArrayList builder = new ObjectArrayList();
        ObjectArrayList listA = collected.first;
        // firstIteration is cleared by the first non-separator even if the predicates then reject
        // it, so in [A, separator, B] with A rejected the separator is kept.
        boolean firstIteration = true;
        MenuComponent previousActiveNode = null;

        Object[] itemsA = listA.content;
        int sizeA = listA.size;
        // Example: [separator, A, separator, X, separator, B] with X rejected gives [A, separator,
        // B], because previousActiveNode only tracks kept items and the second separator still
        // follows the first.
        for (int indexA = 0; indexA < sizeA; indexA++) {
            MenuComponent node = (MenuComponent) itemsA[indexA];

            // Leading separators are dropped
            if (firstIteration && node == MenuSeparator.INSTANCE) {
                continue;
            }
            firstIteration = false;

            // Consecutive separators collapse into one
            if (node == MenuSeparator.INSTANCE && previousActiveNode == MenuSeparator.INSTANCE) {
                continue;
            }

            if (node != MenuSeparator.INSTANCE) {
                ObjectArrayList listB = collected.second;
                Object[] itemsB = listB.content;
                int sizeB = listB.size;

                // With an empty predicate list allMatch stays true and every component is kept.
                boolean allMatch = true;
                for (int i = 0; i < sizeB; i++) {
                    if (!(Boolean) ((OneArgFunction) itemsB[i]).invoke(node)) {
                        allMatch = false;
                        break;
                    }
                }

                if (!allMatch) {
                    continue;
                }
            }

            builder.add(node);
            previousActiveNode = node;
        }

        // A trailing separator is dropped as well
        if ((MenuComponent) (!builder.isEmpty() ? builder.content[builder.size - 1] : null) == MenuSeparator.INSTANCE) {
            builder.removeAt(builder.size - 1);
        }
        ObjectListWrapper result = builder.listView;
        if (result == null) {
            result = new ObjectListWrapper(builder, 0);
            builder.listView = result;
        }
        return new PopupPositionProvider(result);
    }

    /**
     * True when any audio codec is an AudioTimeProcessor or returns something other than
     * 1000000000 from passthrough(1000000000), or when any video effect is a TimedEffect; z
     * exempts index 0 of both lists.
     */
    public static boolean needsRendering(MediaTrackInfo mediaTrackInfo, boolean z) {
        ImmutableList immutableList = mediaTrackInfo.audioCodecs;
        ImmutableList videoEffects = mediaTrackInfo.videoEffects;

        // Starting at 1 when z is true skips the first codec, so a one-codec list is then never
        // checked.
        int i = z ? 1 : 0;
        while (i < immutableList.size()) {
            if (immutableList.get(i) instanceof AudioTimeProcessor || ((ByteStream) immutableList.get(i)).passthrough(1000000000L) != 1000000000L) {
                return true;
            }
            i++;
        }

        for (int j = 0; j < videoEffects.size(); j++) {
            if ((PiMarker) videoEffects.get(j) instanceof TimedEffect && (!z || j > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies a stored task row into an AppDetails. When environments are present it sorts them in
     * place with KeyComparator(15) and exposes their environment objects as supportedStages; a
     * null list leaves supportedStages untouched.
     */
    public static AppDetails fromPreparedTask(PreparedTask task) {
        task.getClass();
        TaskRecord dbTask = task.record;
        List<AccessibleEnvironment> environmentList = task.environments;

        AppDetails result = new AppDetails(task.workspace.id, dbTask.appName, dbTask.descriptionText, false, dbTask.createdAt);
        result.setRequestedStage(dbTask.requestedStage);
        result.shortName = dbTask.shortName;
        String stageKey = dbTask.sortKey;
        stageKey.getClass();
        result.sortKey = stageKey;
        result.schemaVersion = dbTask.schemaVersion;
        result.appType = dbTask.appType;
        result.locale = dbTask.locale;
        result.versionCode = dbTask.versionCode;
        result.displayColor = dbTask.displayColor;
        result.displayName = dbTask.displayName;
        result.webhookUrl = dbTask.webhookUrl;
        result.ownerEmail = dbTask.ownerEmail;
        result.logoUrl = dbTask.logoUrl;
        result.serverUrl = dbTask.serverUrl;
        result.isArchived = dbTask.hidden;
        result.isOffline = dbTask.offline;
        result.extraInfo = dbTask.extraInfo;
        result.isHidden = dbTask.hidden;

        if (environmentList != null && environmentList.size() > 1) {
            ListSorting.sortWith(environmentList, new KeyComparator(15));
        }

        if (environmentList != null) {
            ArrayList<Environment3> stageList = new ArrayList<>();
            for (AccessibleEnvironment env : environmentList) {
                stageList.add(env.environment);
            }
            result.supportedStages = stageList;
        }

        return result;
    }

    /**
     * Reverses fromPreparedTask: builds the TaskRecord, one AccessibleEnvironment per supported
     * stage and the name and id pair, stamping timestamp on the record and on every environment
     * and resetting syncStatus to 0.
     */
    public static PreparedTask toPreparedTask(AppDetails details, int status, long timestamp) {
        details.getClass();
        String p0 = details.sortKey;
        String p1 = details.shortName;
        // Each getClass call here and below throws NullPointerException when that field is null.
        p1.getClass();
        String p2 = details.appDescriptionText;
        p2.getClass();
        String p3 = details.appName;
        p3.getClass();
        int p5 = details.schemaVersion;
        // The sixth argument is true only for schema versions 1 and 3.
        TaskRecord dbTask = new TaskRecord(p0, p1, p2, p3, p5, p5 == 1 || p5 == 3, details.isHidden,
                details.appType, details.locale, details.versionCode, details.displayColor,
                details.displayName, details.createdAt, details.serverUrl, details.logoUrl,
                details.ownerEmail, details.webhookUrl, details.isOffline, details.requestedStage, status);
        dbTask.cachedTime = timestamp;
        dbTask.syncStatus = 0;
        dbTask.extraInfo = details.extraInfo;

        ArrayList<AccessibleEnvironment> environments = null;
        if (details.supportedStages != null) {
            environments = new ArrayList<>();
            ArrayList<Environment3> stageList = details.supportedStages;
            if (stageList != null) {
                int i = 0;
                for (Object obj : stageList) {
                    // Positions are 1-based, so the first stage gets 1 and the second gets 2; the
                    // negative check catches an index that wrapped past Integer.MAX_VALUE.
                    int idx = i + 1;
                    if (i < 0) {
                        ListUtils4.throwIndexOverflow();
                        throw null;
                    }
                    Environment3 env = (Environment3) obj;
                    String sortKey = details.sortKey;
                    env.getClass();
                    sortKey.getClass();
                    AccessibleEnvironment accessEnv = new AccessibleEnvironment(env, sortKey, idx);
                    accessEnv.cachedTime = timestamp;
                    environments.add(accessEnv);
                    i = idx;
                }
            }
        }

        String shortName = details.shortName;
        shortName.getClass();
        String appId = details.appId;
        appId.getClass();
        WorkspaceIdName appIdName = new WorkspaceIdName(shortName, appId);
        return new PreparedTask(dbTask, environments, appIdName);
    }

    /**
     * Resolves a MIME type for a media item. No clipping config gives null, a non-null mediaId is
     * returned as is, and a content Uri asks the ContentResolver. Otherwise the path's extension
     * is lower-cased and matched against a fixed table of image types.
     */
    public static String getMimeType(Context context, MediaItem mediaItem) {
        MediaItemHolder mediaItemHolder = mediaItem.clippingConfig;
        if (mediaItemHolder == null) {
            return null;
        }
        String str = mediaItemHolder.mediaId;
        Uri uri = mediaItemHolder.uri;
        if (str != null) {
            return str;
        }
        String scheme = uri.getScheme();
        if (Objects.equals(scheme, "content")) {
            return context.getContentResolver().getType(uri);
        }
        String path = uri.getPath();
        if (path != null) {
            int i = path.lastIndexOf(".");
            // The dot must exist and not be last, so "photo." yields null; "/a/IMG.JPG" gives
            // "jpg" and thus image/jpeg, while "/dir.v2/file" gives "v2/file" and falls to null.
            if (i >= 0 && i < path.length() - 1) {
                String substring = CharMatcher.toAsciiLowerCase(path.substring(i + 1));
                substring.getClass();
                switch (substring) {
                    case "raw": case "cr2": case "k25":
                    case "arw": return "image/raw";
                    case "tif": case "tiff": return "image/tiff";
                    case "svgz": case "svg": return "image/svg+xml";
                    case "webp": return "image/webp";
                    case "gif": return "image/gif";
                    case "ico": return "image/x-icon";
                    case "avif": return "image/avif";
                    case "heic": return "image/heic";
                    case "heif": return "image/heif";
                    case "jpg": case "jpe": case "jpeg":
                    case "jif": case "jfif": case "jfi": return "image/jpeg";
                    case "png": return "image/png";
                    case "bmp": case "dib": return "image/bmp";
                    default: return null;
                }
            }
        }
        return str;
    }

    /**
     * Passes every code from MimeUtils.getTrackType through unchanged except 4, which becomes 2.
     */
    public static int mapTypeCode(String typeCode) {
        int result = MimeUtils.getTrackType(typeCode);
        return (result == 4) ? 2 : result;
    }

    /**
     * Throws NullPointerException if either argument is null, then returns the function's result.
     */
    public static final Object invokeAction(ZeroArgFunction function, SourceProvider4 source) {
        function.getClass();
        source.getClass();
        return function.invoke();
    }

    /**
     * Picks a preview size within the window's maximum bounds using CamcorderProfile quality 1. No
     * profile gives the window size, and the profile's frame is swapped for portrait. A frame
     * smaller than the window on either side is cut to the window's aspect ratio.
     */
    public static Size getMaxPreviewSize(Context context) {
        context.getClass();
        MetricsCalculatorCompanion.INSTANCE.getClass();
        MetricsCalculator provider = MetricsCalculators.current;
        provider.getClass();
        WindowBounds metrics = provider.computeMaxMetrics(context).bounds;

        int maxWidth = (metrics.toRect().width() * 100) / 100;
        int maxHeight = (metrics.toRect().height() * 100) / 100;

        CamcorderProfile profile = CamcorderProfile.get(1);
        int videoWidth = profile != null ? profile.videoFrameWidth : -1;
        int videoHeight = profile != null ? profile.videoFrameHeight : -1;

        // A missing profile sets both values to -1, so the window size is used.
        if (videoWidth == -1 && videoHeight == -1) {
            return new Size(maxWidth, maxHeight);
        }

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; in portrait the profile's width
        // and height trade places.
        boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
        int w = isLandscape ? videoWidth : videoHeight;
        int h = isLandscape ? videoHeight : videoWidth;

        // A frame at least as large as the window on both sides is capped to the window; the long
        // products below keep the cross-multiplied comparison from overflowing int.
        if (w >= maxWidth && h >= maxHeight) {
            return new Size(maxWidth, maxHeight);
        }

        // Keep the window's aspect ratio within the profile's frame size
        if ((long) w * maxHeight > (long) h * maxWidth) {
            // For example, a 1080x2400 portrait window with a 1080x1920 profile gives w =
            // 1080*1920/2400 = 864, so the size is 864x1920.
            w = maxWidth * h / maxHeight;
        } else {
            // Otherwise the height is fitted: a 2400x1080 landscape window with a 1920x1080
            // profile gives h = 1080*1920/2400 = 864, so the size is 1920x864.
            h = maxHeight * w / maxWidth;
        }

        return new Size(w, h);
    }

    /**
     * UTF-8 continuation bytes run from 0x80 to 0xBF, which as signed bytes are -128 to -65, so
     * this is true for every other byte: 0xBF (-65) gives false, while 0xC3 (-61) and 0x41 give
     * true.
     */
    public static boolean isAsciiOrLeadByte(byte b) {
        return b > -65;
    }

    /**
     * Folds a chain of effects into one rotation in degrees. It returns -1 when any effect is not
     * an ImageLoader, rotates by other than a multiple of 90, or is not a no-op at the current
     * display size.
     */
    public static float computeRotationDegrees(DrmSession session, ImmutableList<PiMarker> effects) {
        int width = session.width;
        int height = session.height;
        int rotation = session.rotationDegrees;

        // The starting display size swaps width and height for a quarter-turn session rotation,
        // e.g. 1920x1080 at rotation 90 gives 1080x1920.
        int displayWidth = (rotation % 180 == 0) ? width : height;
        int displayHeight = (rotation % 180 == 0) ? height : width;
        float degrees = 0.0f;

        for (int i = 0; i < effects.size(); i++) {
            PiMarker effect = effects.get(i);
            if (!(effect instanceof ImageLoader)) {
                return -1.0f;
            }

            ImageLoader visualEffect = (ImageLoader) effect;
            if (effect instanceof RotationTransform) {
                float step = ((RotationTransform) effect).degrees;
                if (step % 90.0f != 0.0f) {
                    return -1.0f;
                }
                degrees += step;
                // After a rotation step the display size follows only the degrees accumulated from
                // effects, not the session rotation.
                displayWidth = ((degrees % 180.0f) == 0.0f) ? width : height;
                displayHeight = ((degrees % 180.0f) == 0.0f) ? height : width;
            } else if (!visualEffect.isNoOp(displayWidth, displayHeight)) {
                return -1.0f;
            }
        }

        // Java's float remainder keeps the sign, so 450 becomes 90 and -90 stays -90.
        degrees %= 360.0f;
        return (degrees % 90.0f == 0.0f) ? degrees : -1.0f;
    }

    /**
     * From API 29 the call is made directly. Below that it is tried until a NoSuchMethodError
     * clears useApi, after which the request is dropped.
     */
    public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupSuppressor.suppressLayout(viewGroup, suppress);
        } else if (useApi) {
            try {
                ViewGroupSuppressor.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError e) {
                useApi = false;
            }
        }
    }

    /**
     * Maps 0 through 13 to one more than the input, e.g. 13 gives 14; any other value, including
     * 14 or a negative, gives 0.
     */
    public static int toOneBased(int value) {
        switch (value) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            case 13: return 14;
            default: return 0;
        }
    }
}
