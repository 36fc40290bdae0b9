/*
 * Produces one of many unrelated values on demand through the Function0 contract, choosing the
 * branch by the integer id fixed when the factory is built. invoke switches on id: most numbered
 * branches, 0 to 28, build a fresh object on each call, a few return shared instances, and any
 * other id falls to the default branch. The only state the class holds is id, but some branches
 * read static state from elsewhere. Branch 4 needs AppConfig.userBaseDir set before invoke is
 * called and reads a file from disk, and branch 1 checks which logger is active at call time.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.zoho.creator.ui.base.media.MediaProviderUtil;
import com.zoho.creator.ui.base.media.interfaces.MediaProvider;
import com.zoho.creator.ui.camera.MediaProviderImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Creates the value selected by {@link #id}. */
public final class InstanceFactory implements Function0 {
    /**
     * Selects the branch invoke runs; it is final, so one factory always yields the same kind of
     * value.
     */
    public final int id;

    /**
     * Any int is accepted; ids without a numbered case, including negatives and values above 28,
     * reach the default branch of invoke.
     */
    public InstanceFactory(int i) {
        this.id = i;
    }

    /**
     * Returns a new object on each call except where a branch returns a shared singleton (14, 15)
     * or a constant (5, 28), so callers that need one shared value must cache it themselves.
     */
    @Override
    public final Object invoke() {
        // Cases 0 to 28 are numbered; default catches every other id, so invoke never fails for
        // lack of a matching case.
        switch (this.id) {
            case 0: {
                // The builder records steps in the order they are appended, so the sequence below
                // defines the final structure: a zero-padded field, a ':' literal, a second
                // zero-padded field, then a set of alternative steps.
                ProviderCollector providerCollector = new ProviderCollector(new LoggerAggregator(0, false));
                // The same padding value is passed to both fields so that they pad alike.
                PaddingMode padding = PaddingMode.ZERO;
                providerCollector.append(new FilterMappedLogger(new FilterImpl(padding)));
                FormatHelpers.appendChar(providerCollector, ':');
                providerCollector.append(new FilterMappedLogger(new TextFilter(padding)));
                // Adds a choice built from the single StepFactory(29) step, with BuilderAction(0)
                // passed as the second argument; it must come after the second field to keep the
                // order above.
                FormatHelpers.appendAlternatives(providerCollector, new FormatStep[]{new StepFactory(29)}, new BuilderAction(0));
                // build is called only after every step is appended; Spacing wraps the frozen
                // structure.
                FormatStructure structure = providerCollector.build();
                return new Spacing(structure);
            }
            case 1: {
                // Made before the class probe so that both the fallback and the Android-backed
                // session use the same registry.
                LogRegistry registry = new LogRegistry(2);
                Class<?> androidLogClass;
                try {
                    // Probing by name lets this code load where android.util.Log does not exist;
                    // the catch returns a session around the plain registry instead of failing.
                    androidLogClass = Class.forName("android.util.Log");
                } catch (ClassNotFoundException e) {
                    return new NoFocusAppSession(registry);
                }
                // Only route through android.util.Log when the active logger is the Android one.
                return !(Logging.getInstance().getLogger() instanceof AndroidLogger) ? new NoFocusAppSession(registry) : new NoFocusAppSession(new NonActionableEventBanner(androidLogClass, registry));
            }
            case 2:
                // Nonzero case numbers passed to CanvasDrawScopeWrapper pick variants of that
                // class whose code is not shown here.
                return new CanvasDrawScopeWrapper(2);
            case 3: {
                // Builds a closed outline from six cubic segments that starts and ends at (62,
                // 28.6792) and spans x from 4 to 62 and y from 0 to 64, in the path's own units;
                // callers scale or translate it as needed.
                Path path = new Path();
                path.moveTo(62.0f, 28.6792f);
                path.cubicTo(62.0f, 41.6868f, 53.2435f, 53.079f, 41.2421f, 56.7364f);
                path.cubicTo(38.6296f, 57.5326f, 35.8632f, 64.0f, 33.0f, 64.0f);
                path.cubicTo(30.3588f, 64.0f, 27.8001f, 57.5967f, 25.3684f, 56.915f);
                path.cubicTo(13.0546f, 53.4631f, 4.0f, 41.9064f, 4.0f, 28.6792f);
                path.cubicTo(4.0f, 12.8401f, 16.9837f, 0.0f, 33.0f, 0.0f);
                path.cubicTo(49.0163f, 0.0f, 62.0f, 12.8401f, 62.0f, 28.6792f);
                // close ensures the outline is treated as closed for filling and stroking, even
                // though the last curve already ends at the start point.
                path.close();
                return path;
            }
            case 4: {
                // The result is always a new mutable list, so callers may change it without
                // touching the parsed data or the shared EmptyList.
                List list = new ArrayList();
                LazyRef defaults = Defaults.holder;
                FilePath filePath = AppConfig.userBaseDir;
                // An unset base directory is a precondition failure: throwUninitializedProperty
                // raises an error naming userBaseDir, so this branch must only run after AppConfig
                // is set up.
                if (filePath == null) {
                    KotlinChecks.throwUninitializedProperty("userBaseDir");
                    throw null;
                }
                FileHandle baseDir = new FileHandle(filePath);
                // The saved recent searches live in RecentSearchesFile.json directly under the
                // user base directory.
                FileHandle file = new FileHandle(baseDir, new String[]{"RecentSearchesFile.json"});
                String str;
                // A missing file is read as null, which the check below turns into an empty result
                // rather than an error.
                if (file.exists()) {
                    TextEncoding encoding = TextEncoding.INSTANCE;
                    str = file.readText();
                } else {
                    str = null;
                }
                Collection cachedLocations;
                // Both null and empty text skip parsing and yield EmptyList, so a blank file acts
                // like a missing one.
                if (str != null && str.length() != 0) {
                    ArrayList parseCachedLocations = new ArrayList();
                    // cachedLocations points to the same list that parsing fills, so entries added
                    // before a JSONException are kept and returned.
                    cachedLocations = parseCachedLocations;
                    try {
                        JSONArray jsonArray = new JSONArray(str);
                        int i = 0;
                        // Reads entries in file order, so the returned list keeps the saved order.
                        for (int length = jsonArray.length(); i < length; length = length) {
                            // getJSONObject throws JSONException when an element is not an object,
                            // which ends parsing at that element.
                            JSONObject entry = jsonArray.getJSONObject(i);
                            // label takes priority: display_name is read only when the label key
                            // is absent.
                            boolean hasLabel = entry.has("label");
                            String label = hasLabel ? entry.getString("label") : null;
                            if (!hasLabel) {
                                label = entry.has("display_name") ? entry.getString("display_name") : null;
                            }
                            // Entries with neither key give a null label and are skipped;
                            // optDouble yields NaN for a missing or non-numeric lat or lon, so an
                            // entry can have a name and no coordinates. Example:
                            // [{"label":"A","lat":1,"lon":2},{"display_name":"B"},{"x":1}] gives
                            // Address(A, 1.0, 2.0) and Address(B, NaN, NaN), and the third entry
                            // is dropped.
                            Address location = label != null ? new Address(label, entry.optDouble("lat"), entry.optDouble("lon")) : null;
                            if (location != null) {
                                parseCachedLocations.add(location);
                            }
                            i++;
                        }
                    } catch (JSONException e) {
                        // Bad JSON is logged, not rethrown, so the caller receives whatever was
                        // parsed before the error, possibly an empty list.
                        e.printStackTrace();
                    }
                } else {
                    cachedLocations = EmptyList.INSTANCE;
                }
                list.addAll(cachedLocations);
                return list;
            }
            case 5: {
                // The branch returns Boolean.FALSE whatever SettingsHolder.state holds.
                SettingsState settings = SettingsHolder.state;
                return Boolean.FALSE;
            }
            case 6: {
                // All of these argument values are passed as given to CompositionLocals.create,
                // which builds the palette from them.
                Palette palette = CompositionLocals.create(
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        -1, 65535);
                Typography typography = new Typography(null, 32767);
                Shapes shapes = new Shapes();
                SpringSpecs springSpecs = SpringSpecs.INSTANCE;
                // Palette, typography, shapes and spring specs are bundled into one value; only
                // SpringSpecs is a shared singleton, and the other three are created anew on each
                // call.
                return new ThemeValues(palette, typography, shapes, springSpecs);
            }
            case 7: {
                LazyRef providerRef = MediaProviderUtil.provider;
                MediaProvider mediaProvider = null;
                try {
                    // Built reflectively through the public no-argument constructor of
                    // MediaProviderImpl; the result is cast to the MediaProvider interface.
                    mediaProvider = (MediaProvider) MediaProviderImpl.class.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e2) {
                    // Any failure, such as a missing constructor or an exception thrown inside it,
                    // is printed and the branch returns null, so callers must handle a null
                    // provider.
                    e2.printStackTrace();
                }
                return mediaProvider;
            }
            case 8:
                // Pairs of file extension and MIME type, written lowercase and without the dot and
                // listed in ascending order of extension; several extensions share one type, for
                // example jpeg and jpg both map to image/jpeg, and many less common formats fall
                // back to application/octet-stream.
                return ListUtils.listOf(new KeyValue[]{
                        new KeyValue("3dm", "text/vnd.in3d.3dml"),
                        new KeyValue("3gp", "video/3gpp"),
                        new KeyValue("7z", "application/x-7z-compressed"),
                        new KeyValue("aac", "audio/aac"),
                        new KeyValue("adts", "audio/aac"),
                        new KeyValue("afdesign", "application/octet-stream"),
                        new KeyValue("afphoto", "application/octet-stream"),
                        new KeyValue("ai", "application/postscript"),
                        new KeyValue("amr", "audio/amr"),
                        new KeyValue("apk", "application/vnd.android.package-archive"),
                        new KeyValue("arw", "image/x-sony-arw"),
                        new KeyValue("avi", "video/avi"),
                        new KeyValue("avif", "image/avif"),
                        new KeyValue("bai2", "application/octet-stream"),
                        new KeyValue("bak", "application/x-trash"),
                        new KeyValue("bash", "application/octet-stream"),
                        new KeyValue("bat", "application/x-msdos-program"),
                        new KeyValue("blend", "application/octet-stream"),
                        new KeyValue("bmp", "image/x-ms-bmp"),
                        new KeyValue("clip", "application/octet-stream"),
                        new KeyValue("cr2", "image/x-canon-cr2"),
                        new KeyValue("crx", "application/octet-stream"),
                        new KeyValue("css", "text/css"),
                        new KeyValue("csv", "text/comma-separated-values"),
                        new KeyValue("db", "application/octet-stream"),
                        new KeyValue("deb", "application/vnd.debian.binary-package"),
                        new KeyValue("dicom", "application/octet-stream"),
                        new KeyValue("dmg", "application/x-apple-diskimage"),
                        new KeyValue("dng", "image/x-adobe-dng"),
                        new KeyValue("doc", "application/msword"),
                        new KeyValue("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
                        new KeyValue("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template"),
                        new KeyValue("dwg", "image/vnd.dwg"),
                        new KeyValue("dxf", "image/vnd.dxf"),
                        new KeyValue("eml", "message/rfc822"),
                        new KeyValue("eps", "application/postscript"),
                        new KeyValue("epub", "application/epub+zip"),
                        new KeyValue("esx", "application/octet-stream"),
                        new KeyValue("exe", "application/x-msdos-program"),
                        new KeyValue("fbx", "application/octet-stream"),
                        new KeyValue("flac", "audio/flac"),
                        new KeyValue("flv", "video/x-flv"),
                        new KeyValue("gif", "image/gif"),
                        new KeyValue("gnumeric", "application/x-gnumeric"),
                        new KeyValue("gpx", "application/octet-stream"),
                        new KeyValue("gz", "application/gzip"),
                        new KeyValue("heic", "image/heic"),
                        new KeyValue("heif", "image/heif"),
                        new KeyValue("hl7", "application/octet-stream"),
                        new KeyValue("htm", "text/html"),
                        new KeyValue("html", "text/html"),
                        new KeyValue("ico", "image/x-icon"),
                        new KeyValue("ics", "text/calendar"),
                        new KeyValue("idml", "application/octet-stream"),
                        new KeyValue("iges", "model/iges"),
                        new KeyValue("indd", "application/octet-stream"),
                        new KeyValue("ipa", "application/octet-stream"),
                        new KeyValue("iso", "application/x-iso9660-image"),
                        new KeyValue("jar", "application/java-archive"),
                        new KeyValue("java", "text/x-java"),
                        new KeyValue("jp2", "image/jp2"),
                        new KeyValue("jpeg", "image/jpeg"),
                        new KeyValue("jpg", "image/jpeg"),
                        new KeyValue("js", "text/javascript"),
                        new KeyValue("json", "application/json"),
                        new KeyValue("jxl", "image/jxl"),
                        new KeyValue("kml", "application/vnd.google-earth.kml+xml"),
                        new KeyValue("kmz", "application/vnd.google-earth.kmz"),
                        new KeyValue("kra", "application/octet-stream"),
                        new KeyValue("log", "application/octet-stream"),
                        new KeyValue("m2ts", "video/mp2t"),
                        new KeyValue("m4a", "audio/mpeg"),
                        new KeyValue("md", "text/markdown"),
                        new KeyValue("mkv", "video/x-matroska"),
                        new KeyValue("mov", "video/quicktime"),
                        new KeyValue("mp3", "audio/mpeg"),
                        new KeyValue("mp4", "video/mp4"),
                        new KeyValue("mpeg", "video/mpeg"),
                        new KeyValue("mpp", "application/vnd.ms-project"),
                        new KeyValue("msi", "application/x-msi"),
                        new KeyValue("mso", "application/octet-stream"),
                        new KeyValue("nacha", "application/octet-stream"),
                        new KeyValue("nef", "image/x-nikon-nef"),
                        new KeyValue("numbers", "application/vnd.apple.numbers"),
                        new KeyValue("obj", "model/obj"),
                        new KeyValue("odp", "application/vnd.oasis.opendocument.presentation"),
                        new KeyValue("ods", "application/vnd.oasis.opendocument.spreadsheet"),
                        new KeyValue("odt", "application/vnd.oasis.opendocument.text"),
                        new KeyValue("ofx", "application/octet-stream"),
                        new KeyValue("ogg", "audio/ogg"),
                        new KeyValue("opus", "audio/ogg"),
                        new KeyValue("otf", "font/otf"),
                        new KeyValue("p12", "application/x-pkcs12"),
                        new KeyValue("p7m", "application/pkcs7-mime"),
                        new KeyValue("p7s", "application/pkcs7-signature"),
                        new KeyValue("pages", "application/vnd.apple.pages"),
                        new KeyValue("pdf", "application/pdf"),
                        new KeyValue("png", "image/png"),
                        new KeyValue("potx", "application/vnd.openxmlformats-officedocument.presentationml.template"),
                        new KeyValue("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow"),
                        new KeyValue("ppt", "application/vnd.ms-powerpoint"),
                        new KeyValue("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
                        new KeyValue("ps", "application/postscript"),
                        new KeyValue("psd", "image/x-photoshop"),
                        new KeyValue("pst", "application/octet-stream"),
                        new KeyValue("pub", "application/vnd.exstream-package"),
                        new KeyValue("py", "text/x-python"),
                        new KeyValue("qbw", "application/octet-stream"),
                        new KeyValue("qfx", "application/vnd.intu.qfx"),
                        new KeyValue("qxp", "application/octet-stream"),
                        new KeyValue("rar", "application/vnd.rar"),
                        new KeyValue("raw", "application/octet-stream"),
                        new KeyValue("rb", "application/x-ruby"),
                        new KeyValue("rtf", "text/rtf"),
                        new KeyValue("sh", "text/x-sh"),
                        new KeyValue("shp", "application/x-qgis"),
                        new KeyValue("skp", "application/vnd.koan"),
                        new KeyValue("sla", "application/vnd.scribus"),
                        new KeyValue("sql", "application/sql"),
                        new KeyValue("sqlite", "application/vnd.sqlite3"),
                        new KeyValue("srt", "application/x-subrip"),
                        new KeyValue("step", "model/step"),
                        new KeyValue("stl", "application/vnd.ms-pki.stl"),
                        new KeyValue("svg", "image/svg+xml"),
                        new KeyValue("tar", "application/x-tar"),
                        new KeyValue("tex", "text/x-tex"),
                        new KeyValue("tiff", "image/tiff"),
                        new KeyValue("tsv", "text/tab-separated-values"),
                        new KeyValue("ttc", "font/collection"),
                        new KeyValue("ttf", "font/ttf"),
                        new KeyValue("tvalue5", "application/octet-stream"),
                        new KeyValue("txt", "text/plain"),
                        new KeyValue("vcf", "text/x-vcard"),
                        new KeyValue("vob", "application/octet-stream"),
                        new KeyValue("vsd", "application/vnd.visio"),
                        new KeyValue("vsdx", "application/octet-stream"),
                        new KeyValue("war", "application/octet-stream"),
                        new KeyValue("wav", "audio/x-wav"),
                        new KeyValue("webm", "video/webm"),
                        new KeyValue("webp", "image/webp"),
                        new KeyValue("wmv", "video/x-ms-wmv"),
                        new KeyValue("woff", "font/woff"),
                        new KeyValue("woff2", "font/woff2"),
                        new KeyValue("xhtml", "application/xhtml+xml"),
                        new KeyValue("xls", "application/vnd.ms-excel"),
                        new KeyValue("xlsb", "application/vnd.ms-excel.sheet.binary.macroenabled.12"),
                        new KeyValue("xlsm", "application/vnd.ms-excel.sheet.macroenabled.12"),
                        new KeyValue("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
                        new KeyValue("xltm", "application/vnd.ms-excel.template.macroenabled.12"),
                        new KeyValue("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template"),
                        new KeyValue("xlw", "application/vnd.ms-excel"),
                        new KeyValue("xml", "text/xml"),
                        new KeyValue("xps", "application/vnd.ms-xpsdocument"),
                        new KeyValue("yaml", "application/yaml"),
                        new KeyValue("zip", "application/zip")});
            case 9:
                // A new random (version 4) UUID on each call, so two calls never return the same
                // object.
                return UUID.randomUUID();
            case 10: {
                // The descriptor has no type parameters, so an empty array is converted to the
                // list below.
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                Object descriptor = null;
                // The name is a non-blank literal, so the error branch is never taken here; the
                // check keeps to the rule that serial names must not be blank.
                if (!StringChecks.isBlank("kotlinx.datetime.MonthBased")) {
                    DescriptorBuilder descriptorsBuilder = new DescriptorBuilder("kotlinx.datetime.MonthBased");
                    SerializerHolder serializerHolder = SerializerHolder.INSTANCE;
                    // Declares one int element named months, so size below evaluates to 1.
                    descriptorsBuilder.element("months", SerializerHolder.INT);
                    SerialKind kind = SerialKind.STRUCTURE;
                    int size = descriptorsBuilder.elements.size();
                    List typeParameterList = ArrayHelpers.toList(typeParameters);
                    // The element count is read from the builder after every element is added;
                    // reading it earlier would record the wrong size.
                    descriptor = new SerialDescriptorImpl("kotlinx.datetime.MonthBased", kind, size, typeParameterList, descriptorsBuilder);
                } else {
                    Debugging.error("Blank serial names are prohibited");
                }
                return descriptor;
            }
            case 11:
                return new DefaultModule();
            case 12: {
                // Registers a single entry for ModuleEntry, with BuilderAction(27) as its action,
                // and then builds the module.
                EmptySerializersModuleBuilder builder = new EmptySerializersModuleBuilder(1);
                BuilderAction action = new BuilderAction(27);
                builder.register(Reflection.factory.getOrCreateKotlinClass(ModuleEntry.class), action);
                return builder.build();
            }
            case 13: {
                // Creates a scope and cancels it at once with no cause, so the returned scope
                // starts out cancelled.
                TaskScopeHandle scope = AtomicPool.TaskScope(ThreadSafeCircularBuffer.EmptyScope);
                AtomicPool.cancel(scope, null);
                return scope;
            }
            case 14:
                // Returns the shared DefaultConfig instance, so each caller gets the same object.
                return DefaultConfig.INSTANCE;
            case 15:
                // Returns the shared empty map rather than a new one.
                return EmptyMap.INSTANCE;
            case 16:
                // Each call makes its own state holder starting at false, so two results never
                // share updates.
                return StateFactory.of(Boolean.FALSE);
            case 17:
                return StateFactory.of(Boolean.FALSE);
            case 18: {
                // addInterceptor adds an application-level interceptor, so RequestInterceptor sees
                // each call once before OkHttp handles redirects and retries.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(new RequestInterceptor());
                return builder.build();
            }
            case 19:
                // A new lock per call; code that needs mutual exclusion must share one returned
                // lock, not call invoke again.
                return new ReentrantLock();
            case 20:
                return ClockSource.create();
            case 21:
                return new SessionState();
            case 22: {
                PrimaryCodec first = PrimaryCodec.INSTANCE;
                SecondaryCodec second = SecondaryCodec.INSTANCE;
                // Joins the two codec singletons into a pair codec; the third argument is passed
                // as given.
                return new PairCodec(first, second, 1);
            }
            case 23: {
                PrimaryCodec first = PrimaryCodec.INSTANCE;
                // Wraps the primary codec in a collection codec for its elements.
                return new CollectionCodec(first, 0);
            }
            case 24:
                // Cases 24, 25 and 26 each return a separate new empty ArrayList per call.
                return new ArrayList<>();
            case 25:
                return new ArrayList<>();
            case 26:
                return new ArrayList<>();
            case 27: {
                // Anti-aliasing smooths the stroke edges; the style is STROKE, so shapes drawn
                // with this paint are outlined and not filled.
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Color.parseColor reads an eight-digit hex as alpha, red, green and blue, so this
                // is black at a very low alpha, a faint line.
                paint.setColor(Color.parseColor("#10000000"));
                paint.setStyle(Paint.Style.STROKE);
                DisplayUtils displayUtils = DisplayUtils.INSTANCE;
                // The width is given as one density-independent pixel and converted to screen
                // pixels, so the line looks the same thickness on any display density.
                paint.setStrokeWidth(DisplayUtils.dpToPx(1.0f));
                return paint;
            }
            case 28: {
                ProviderState state = ProviderDefaults.state;
                // This branch always returns null, whatever ProviderDefaults.state holds, so
                // callers must accept a null result for id 28.
                return null;
            }
            default: {
                // The PathMeasure starts with no path attached; MeasuredPath holds it, and a path
                // must be set before lengths or positions can be measured.
                PathMeasure measure = new PathMeasure();
                return new MeasuredPath(measure);
            }
        }
    }
}
