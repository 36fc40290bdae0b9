/*
 * Gathers many interface implementations into one class that has no instance fields, so the static
 * instances built once in the static initializer all behave the same. Most type-system methods
 * pass straight through to static helpers in CurrencyContent. A few combine them, for example by
 * taking the lower or upper bound of a flexible type before asking for its constructor or
 * nullability. Other members open and close file streams, look up Cipher objects, check for an
 * optimized file through a reflected static method, and add interceptors to an owner's pipeline.
 * The rest describe a fixed float range or create, configure and start a MediaCodec wrapped in an
 * adapter.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.util.Size;
import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.Cipher;

public class TypeUtilsAdapter implements ComparableSupport, RecordStore, TypeSystemOperations, FloatRange, RequestBuilder2, FileStreamOpener, ClientPlugin, Marker2, CipherProvider, ImageCodec, CodecAdapterFactory, ConnectionCallback, CompiledFileChecker {
    /**
     * Nine instances are set once in the static block, and the class keeps no per-instance state,
     * so any one of them can stand in for another.
     */
    public static final TypeUtilsAdapter instance;
    public static final TypeUtilsAdapter instanceB;
    public static final TypeUtilsAdapter instanceD;
    public static final TypeUtilsAdapter instanceE;
    public static final TypeUtilsAdapter instanceF;
    public static final TypeUtilsAdapter instanceG;
    public static final TypeUtilsAdapter instanceH;
    public static final TypeUtilsAdapter instanceI;
    public static final TypeUtilsAdapter instanceJ;
    /**
     * Built in the static block with a null constructor argument.
     */
    public static final KeyHolder keyHolder;

    /**
     * getClass() acts only as a null check and throws NullPointerException on null. The cast then
     * throws ClassCastException unless the classifier is an AbstractPolicy.
     */
    public static PolicyWrapper wrapClassifier(Classifier classifier) {
        classifier.getClass();
        return new PolicyWrapper((AbstractPolicy) classifier);
    }

    /**
     * Uses the same recurrence as String.hashCode, but on each character after
     * Character.toLowerCase, so "AB" and "ab" hash alike. For "Ab": 'a' gives h=97, then 31*97+98
     * = 3105. Long inputs wrap silently in int arithmetic.
     */
    public static final int hashCodeIgnoreCase(String name) {
        int h = 0;
        for (int i = 0; i < name.length(); ++i) {
            h = 31 * h + Character.toLowerCase(name.charAt(i));
        }

        return h;
    }

    public static StreamConfig createRenderer(int width, int type, OutputType output,
                                 InputProfileOption inputProfile,
                                 StreamUseCaseOption useCase,
                                 ColorProfileOption colorProfile, CodecOption codec,
                                 Size size, String title) {
        // Bits of "type" select the default for the matching optional argument.
        if ((type & 8) != 0) output = OutputType.DEFAULT;
        // For example, type = 0x48 sets bits 8 and 0x40, which forces output to DEFAULT and drops
        // inputProfile. useCase has no such bit and is always passed through.
        if ((type & 0x40) != 0) inputProfile = null;
        if ((type & 0x80) != 0) colorProfile = null;
        if ((type & 0x100) != 0) codec = null;
        // Fails fast with NullPointerException on a null size, before any config is built.
        size.getClass();
        EmptyList surfaces = EmptyList.INSTANCE;
        // && binds tighter than ||, so the SDK 35 check applies only to the two RECENT_* outputs.
        // PRIMARY and SECONDARY are accepted on any API level.
        if (output == OutputType.PRIMARY ||
                output == OutputType.SECONDARY ||
                (output == OutputType.RECENT_PRIMARY || output == OutputType.RECENT_SECONDARY) &&
                        Build.VERSION.SDK_INT >= 35) {
            // Both config kinds get the same shared empty surface list.
            return new TypedStreamConfig(size, width, title, output, useCase, inputProfile, colorProfile, codec, surfaces);
        } else if (output == OutputType.DEFAULT) {
            return new DefaultStreamConfig(size, width, title, useCase, inputProfile, colorProfile, codec, surfaces);
        } else {
            // This covers any other output, including RECENT_* below API 35. If fail returns
            // instead of throwing, the caller receives null.
            Logger8.fail("Check failed.");
            return null;
        }
    }

    public static MediaCodec createCodec(TextStyles textStyles) throws IOException {
        // The codec is looked up only by the name stored in the CodecInfo, and the cast fails if
        // codecInfo is some other type. The trace section is labelled with that name.
        String codecName = ((CodecInfo) textStyles.codecInfo).name;
        Trace.beginSection("createCodec:" + codecName);
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        Trace.endSection();
        return codec;
    }

    /**
     * Each element is cast to String, and a comma is appended to every element except the last.
     * ["a","b","c"] gives "a,b,c", and an empty list gives "".
     */
    public static String joinWithCommas(ArrayList entries) {
        entries.getClass();
        String result = "";
        int i = 0;

        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ++i) {
            Object element = iterator.next();
            // The index only turns negative if the int counter overflows after more than
            // Integer.MAX_VALUE elements.
            if (i < 0) {
                ListUtils4.indexOverflow();
                throw null;
            }

            String current = (String) element;
            // The index is compared with size() - 1 on each pass, so the comma rule depends on the
            // list not changing during the loop.
            if (entries.size() - 1 != i) {
                current = ViewAndMathUtils.concat(current, ",");
            }
            result = result + current;
        }

        return result;
    }

    @Override
    public void assertSimple(TypeAttributes type) {
        CurrencyContent.assertSimple(type);
    }

    @Override
    public FunctionDescriptor typeConstructorOf(TypeRef type) {
        type.getClass();
        // If the type has no simple view, the lower bound of its flexible form is used instead.
        // That way both kinds yield a constructor.
        AbstractSimpleType simpleType = CurrencyContent.asSimpleType(type);
        if (simpleType == null) simpleType = lowerBoundIfFlexible(type);

        return CurrencyContent.constructorOf(simpleType);
    }

    @Override
    public int parametersCount(TypeConstructorMarker type) {
        return CurrencyContent.parametersCount(type);
    }

    @Override
    public boolean isClassConstructor(TypeConstructorMarker type) {
        return CurrencyContent.isClassConstructor(type);
    }

    @Override
    public boolean dependsOn(TypeParameterRef type, TypeConstructorMarker other) {
        return CurrencyContent.dependsOn(type, other);
    }

    @Override
    public void installObserver(Owner owner, ArityContinuation continuation) {
        // The cast fails with ClassCastException unless the continuation is a TriArgCallback.
        TriArgCallback callback = (TriArgCallback) continuation;

        owner.getClass();
        // Each call creates a new handle object, so two calls add two separate phases.
        ChatAgentChangeSet handle = new ChatAgentChangeSet("ObservableContent", 3);
        // The new phase is inserted relative to ANCHOR before anything intercepts it, so the
        // intercept on the next line targets a phase already in the pipeline.
        owner.pipeline.insertPhase(PipelinePhases.ANCHOR, handle);
        owner.pipeline.intercept(handle, new ChainedSuspendLambda(callback, null, 0));
    }

    @Override
    public CapturedTypeRef asCapturedType(TypeAttributes type) {
        type.getClass();
        DefinitelyNonNullType notNull = CurrencyContent.asDefinitelyNotNull(type);
        ModelBinding delegate;
        // A definitely-not-null wrapper is unwrapped to its delegate. If there is no wrapper, or
        // its delegate is null, the type itself is used, and the cast throws unless it is a
        // ModelBinding.
        if (notNull == null || (delegate = notNull.delegate) == null) {
            delegate = (ModelBinding) type;
        }
        return CurrencyContent.asCapturedType(this, delegate);
    }

    @Override
    public AbstractSimpleType upperBoundIfFlexible(TypeRef type) {
        type.getClass();
        // A flexible type answers with its upper bound. Otherwise the simple view is returned, and
        // the null check throws if the type is neither flexible nor simple.
        DelegatingTypeBase flexible = CurrencyContent.asFlexibleType(type);
        AbstractSimpleType bound = flexible != null ? CurrencyContent.upperBound(flexible) : null;
        if (bound != null) return bound;
        AbstractSimpleType simple = CurrencyContent.asSimpleType(type);
        simple.getClass();
        return simple;
    }

    @Override
    public boolean isIntersection(TypeConstructorMarker type) {
        return CurrencyContent.isIntersection(type);
    }

    @Override
    public AbstractSimpleType asNotNullable(TypeAttributes type) {
        return CurrencyContent.withNullability(type, false);
    }

    @Override
    public boolean isProjectionNotNull(CapturedTypeRef type) {
        return CurrencyContent.isProjectionNotNull(type);
    }

    @Override
    public AbstractBuilder intersect(ArrayList types) {
        // With no types, fail is called. With one type, that type is returned as is. With more,
        // every input is sorted into simple or flexible before intersecting.
        int size = types.size();
        AbstractBuilder result;
        switch (size) {
            case 0:
                Logger8.fail("Expected some types");
                result = null;
                break;
            case 1:
                result = (AbstractBuilder) ListUtils3.single(types);
                break;
            default:
                // The capacity hint comes from CollectionUtil2.sizeOrDefault, which falls back to
                // 10.
                ArrayList simpleTypes = new ArrayList(CollectionUtil2.sizeOrDefault(types, 10));
                boolean hasError = false;
                boolean mixed = false;
                for (Object item : types) {
                    AbstractBuilder type = (AbstractBuilder) item;
                    // The error flag only accumulates here, so the loop still visits every type. A
                    // type that is neither simple nor flexible returns null at once, even after an
                    // error has been seen.
                    hasError = hasError || ErrorDataHolder.isError(type);
                    AbstractSimpleType simpleType = null;
                    if (type instanceof AbstractSimpleType) {
                        simpleType = (AbstractSimpleType) type;
                    } else if (type instanceof DelegatingTypeBase) {
                        // A flexible input adds its primary type to the simple list and marks the
                        // set as mixed, so that its upper bound can be handled below.
                        simpleType = ((DelegatingTypeBase) type).primary;
                        mixed = true;
                    } else {
                        ErrorLogger.unreachable();
                        return null;
                    }
                    simpleTypes.add(simpleType);
                }

                // Any error among the inputs gives one error type whose text is the list's
                // toString.
                if (hasError) result = ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
                else {
                    TypeIntersector factory = TypeIntersector.INSTANCE;
                    if (!mixed) {
                        result = factory.intersect(simpleTypes);
                    } else {
                        // The upper side applies ComposeHelpers2.upperBoundOf to every input,
                        // simple ones included. For [A, flexible B..C], the lower intersection is
                        // of A and B, and the upper one is of the upper bounds of A and of B..C.
                        ArrayList flexibleTypes = new ArrayList(CollectionUtil2.sizeOrDefault(types, 10));
                        Iterator iterator = types.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            flexibleTypes.add(ComposeHelpers2.upperBoundOf((AbstractBuilder) item));
                        }

                        result = ApiRequestHelper.flexibleType(factory.intersect(simpleTypes), factory.intersect(flexibleTypes));
                    }
                }
                break;
        }

        return result;
    }

    @Override
    public TypeProjection argumentAt(TypeArgumentList arguments, int index) {
        arguments.getClass();
        // Two representations are accepted: a type itself, read through CurrencyContent, or a
        // TypeArgumentArray, whose element must be non-null. Anything else goes to failWith with a
        // message that names the runtime class.
        if (arguments instanceof ModelBinding) return CurrencyContent.getArgument((TypeRef) arguments, index);
        if (arguments instanceof TypeArgumentArray) {
            Object result = ((TypeArgumentArray) arguments).get(index);
            result.getClass();
            return (TypeProjection) result;
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        FailureHelper.failWith(builder, ImplementationLoader.implementation.classOf(argumentsClass));
        return null;
    }

    @Override
    public boolean hasOptimizedFile(Object target, File dexFile, File outputDir) {
        Class targetClass = target.getClass();
        // The method is looked up on the target's own class as optimizedPathFor(File, File). It is
        // invoked with a null receiver, so it must be static.
        Method method = ReflectUtils.findMethod(targetClass, "optimizedPathFor", File.class, File.class);
        Object path;
        try {
            Object[] args = {dexFile, outputDir};
            // String.class.cast rejects a non-String result with ClassCastException. That
            // exception, like any failure from the lookup result or from invoke, is wrapped in a
            // ClassLoaderException that names the type.
            path = String.class.cast(method.invoke(null, args));
        } catch (Exception exception) {
            throw new ClassLoaderException(StringFormatter.describe(targetClass, "Failed to invoke static method optimizedPathFor on type "), exception);
        }
        String optimizedPath = (String) path;
        // The method returns only whether a file exists at the reported path. A null path makes
        // the File constructor throw NullPointerException.
        return new File(optimizedPath).exists();
    }

    @Override
    public boolean hasDifferentBoundConstructors(TypeRef type) {
        type.getClass();
        // A non-flexible type gives the same simple type for both bounds, so this returns false.
        // Only a flexible type whose bounds have different constructors returns true.
        return !MediaUtils2.areEqual(CurrencyContent.constructorOf(this.lowerBoundIfFlexible(type)), CurrencyContent.constructorOf(this.upperBoundIfFlexible(type)));
    }

    @Override
    public TypeDetail detailOf(TypeRef type) {
        return CurrencyContent.detailOf(type);
    }

    @Override
    public AbstractSimpleType upperBoundOf(DelegatingTypeBase type) {
        return CurrencyContent.upperBound(type);
    }

    @Override
    public boolean isMarkedNullable(TypeRef type) {
        return CurrencyContent.isMarkedNullable(type);
    }

    @Override
    public TypeParameterRef parameterAt(TypeConstructorMarker constructor, int index) {
        return CurrencyContent.getParameter(constructor, index);
    }

    @Override
    public void recordConstructor(TypeAttributes type, TypeConstructorMarker constructor) {
        // Does nothing, whatever is passed in.
        return;
    }

    @Override
    public void install(Object impl, Owner owner) {
        // The plugin must be an HttpSendPlugin. Both arguments are null-checked before a
        // SendInterceptor bound to them is added to the SEND phase.
        HttpSendPlugin plugin = (HttpSendPlugin) impl;
        plugin.getClass();
        owner.getClass();
        owner.pipeline.intercept(PipelinePhases.SEND, new SendInterceptor(plugin, owner, null));
    }

    @Override
    public boolean isMarkedType(TypeRef type) {
        type.getClass();
        return type instanceof MarkedType;
    }

    @Override
    public AbstractBuilder combineBounds(ModelBinding lower, ModelBinding upper) {
        return CurrencyContent.combineBounds(this, lower, upper);
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // open, close and getDataClass work as a set: streams opened here are FileInputStreams,
        // close casts its argument back to InputStream, and getDataClass reports InputStream.
        return new FileInputStream(file);
    }

    @Override
    public void assertNotError(TypeAttributes type) {
        CurrencyContent.assertNotError(type);
    }

    @Override
    public AbstractSimpleType asSimpleType(TypeRef type) {
        return CurrencyContent.asSimpleType(type);
    }

    @Override
    public boolean isDenotable(TypeConstructorMarker constructor) {
        return CurrencyContent.isDenotable(constructor);
    }

    /**
     * The range reports start 0 and end 1 and counts as closed. It also reports itself as empty,
     * never contains a value, and throws for containsValue and getBounds.
     */
    @Override
    public float getEnd() {
        return 1.0F;
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public boolean isAnyConstructor(TypeConstructorMarker constructor) {
        return CurrencyContent.isAnyConstructor(constructor);
    }

    @Override
    public TypeProjection typeArgument(TypeRef type, int index) {
        return CurrencyContent.getArgument(type, index);
    }

    @Override
    public void close(Object stream) throws IOException {
        ((InputStream) stream).close();
    }

    @Override
    public TypeArgumentList argumentsOf(TypeAttributes type) {
        return CurrencyContent.argumentsOf(type);
    }

    @Override
    public TypeRef normalize(TypeRef type) {
        return CurrencyContent.normalize(this, type);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public int argumentsCount(TypeRef type) {
        return CurrencyContent.argumentsCount(type);
    }

    @Override
    public boolean containsValue(float value) {
        throw (new IllegalStateException("not implemented"));
    }

    @Override
    public boolean isStubType(TypeAttributes type) {
        return CurrencyContent.isStubType(type);
    }

    /**
     * A null provider falls back to the platform's default provider lookup.
     */
    @Override
    public Object getInstance(String name, Provider provider) {
        try {
            if (provider == null) {
                return Cipher.getInstance(name);
            }
            else {
                return Cipher.getInstance(name, provider);
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones such as NoSuchAlgorithmException or
            // NoSuchPaddingException, is rethrown unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CaptureInfo captureInfoOf(CapturedTypeRef type) {
        return CurrencyContent.captureInfoOf(type);
    }

    @Override
    public RangeBound getBounds() {
        throw (new IllegalStateException("not implemented"));
    }

    @Override
    public AbstractSimpleType captureFromArguments(TypeAttributes type, CaptureMode mode) {
        return CurrencyContent.captureFromArguments(type, mode);
    }

    @Override
    public boolean isInRange(float value) {
        return false;
    }

    @Override
    public TypeProjection projectionOf(CapturedConstructor constructor) {
        return CurrencyContent.projectionOf(constructor);
    }

    @Override
    public boolean isCapturedTypeImpl(CapturedTypeRef type) {
        return type instanceof CapturedTypeImpl;
    }

    @Override
    public AbstractSimpleType lowerBoundOf(DelegatingTypeBase type) {
        return CurrencyContent.lowerBound(type);
    }

    @Override
    public int argumentListSize(TypeArgumentList arguments) {
        arguments.getClass();
        // Like argumentAt, this accepts a type or a TypeArgumentArray. Here the type case is
        // tested with TypeAttributes, and any other kind goes to failWith.
        if (arguments instanceof TypeAttributes) {
            return CurrencyContent.argumentsCount((TypeRef) arguments);
        }
        else if (arguments instanceof TypeArgumentArray) {
            return ((TypeArgumentArray) arguments).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
        Class argumentsClass = arguments.getClass();
        FailureHelper.failWith(builder, ImplementationLoader.implementation.classOf(argumentsClass));
        return 0;
    }

    @Override
    public AbstractSimpleType lowerBoundIfFlexible(TypeRef type) {
        type.getClass();
        // This mirrors upperBoundIfFlexible but takes the lower bound. typeConstructorOf,
        // hasDifferentBoundConstructors and hasFlexibleNullability all rely on it returning a
        // non-null simple type.
        DelegatingTypeBase flexible = CurrencyContent.asFlexibleType(type);
        AbstractSimpleType bound = flexible != null ? CurrencyContent.lowerBound(flexible) : null;
        if (bound != null) return bound;
        AbstractSimpleType simple = CurrencyContent.asSimpleType(type);
        simple.getClass();
        return simple;
    }

    @Override
    public ErrorClassifier getKey() {
        // The key under which the plugin created by prepare is identified.
        return HttpSendPlugin.PLUGIN;
    }

    @Override
    public Object prepare(UnaryFunction block) {
        // The configuration block runs on a fresh TypeVisitor(17) before a new plugin instance is
        // returned.
        block.invoke(new TypeVisitor(17));
        return new HttpSendPlugin();
    }

    @Override
    public Collection supertypesOf(TypeConstructorMarker constructor) {
        return CurrencyContent.supertypesOf(constructor);
    }

    @Override
    public float getStart() {
        return 0.0F;
    }

    @Override
    public boolean isNothingConstructor(TypeConstructorMarker constructor) {
        return CurrencyContent.isNothingConstructor(constructor);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void inspectFlexible(TypeRef type) {
        type.getClass();
        CurrencyContent.asFlexibleType(type);
    }

    @Override
    public FunctionDescriptor constructorOfSimple(TypeAttributes type) {
        return CurrencyContent.constructorOf(type);
    }

    @Override
    public boolean isIntegerLiteralConstructor(TypeConstructorMarker constructor) {
        return CurrencyContent.isIntegerLiteralConstructor(constructor);
    }

    @Override
    public CodecAdapter createAdapter(TextStyles factory) throws IOException {
        // Declared outside the try so that the catch can release a codec that was created but
        // failed later.
        MediaCodec codec = null;
        try {
            // The steps run in a fixed order, create, configure, start, and each sits in its own
            // trace section. start() is valid only after configure().
            codec = createCodec(factory);
            Trace.beginSection("configureCodec");
            // Without an output surface, API 35+ codecs that allow it are configured with a detached surface.
            int flags = factory.surface == null &&
                    ((CodecInfo) factory.codecInfo).supportsDetachedSurface && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
            // format, surface and crypto are cast from the factory's fields. A null surface passes
            // through to configure, together with flag 8 when the detached-surface case applies.
            codec.configure((MediaFormat) factory.format, (Surface) factory.surface,
                    (MediaCrypto) factory.crypto, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            // On success, the codec belongs to the returned adapter.
            return new DirectCodecAdapter(codec, (LoudnessController) factory.loudnessController);
        } catch (IOException | RuntimeException exception) {
            // A failure after creation releases the codec before rethrowing. If createCodec itself
            // throws, codec is still null and there is nothing to release.
            if (codec != null) codec.release();
            throw exception;
        }
    }

    @Override
    public VarianceKind varianceOfParameter(TypeParameterRef parameter) {
        parameter.getClass();
        // Both the parameter and its descriptor are null-checked before the variance is taken from
        // the descriptor.
        ParameterDescriptor descriptor = parameter.getDescriptor();
        descriptor.getClass();
        return VarianceMapper.fromDescriptor(descriptor);
    }

    @Override
    public VarianceKind varianceOfProjection(TypeProjection projection) {
        return CurrencyContent.varianceOfProjection(projection);
    }

    @Override
    public boolean isFinalClassConstructor(TypeConstructorMarker constructor) {
        return CurrencyContent.isFinalClassConstructor(constructor);
    }

    @Override
    public boolean isClassType(TypeAttributes type) {
        return CurrencyContent.isClassConstructor(CurrencyContent.constructorOf(type));
    }

    @Override
    public boolean isDefinitelyDenotable(TypeAttributes type) {
        type.getClass();
        // True only when the type's constructor is denotable and the type is not nullable.
        return CurrencyContent.isDenotable(this.typeConstructorOf(type)) && !CurrencyContent.isNullableType(type);
    }

    @Override
    public CapturedTypeRef capturedOf(AbstractSimpleType type) {
        return CurrencyContent.asCapturedType(this, type);
    }

    @Override
    public boolean isFinalClassType(TypeAttributes type) {
        type.getClass();
        return CurrencyContent.isFinalClassConstructor(CurrencyContent.constructorOf(type));
    }

    @Override
    public TypeSummary summaryOf(TypeAttributes type) {
        return CurrencyContent.summaryOf(this, type);
    }

    @Override
    public boolean hasFlexibleNullability(AbstractBuilder type) {
        type.getClass();
        // For a flexible type such as T..T?, the bounds differ in nullability, so this returns
        // true. A non-flexible type compares with itself and returns false.
        return CurrencyContent.isMarkedNullable(this.lowerBoundIfFlexible(type)) != CurrencyContent.isMarkedNullable(this.upperBoundIfFlexible(type));
    }

    public boolean isBaseSpannable(CharSequence sequence) {
        return sequence instanceof BaseSpannable;
    }

    @Override
    public TypeProjection argumentOrNull(TypeAttributes type, int index) {
        type.getClass();
        // With 2 arguments, indexes 0 and 1 return an argument. Index 2 or -1 returns null instead
        // of reaching getArgument.
        return 0 <= index && index < CurrencyContent.argumentsCount(type) ? CurrencyContent.getArgument(type, index) : null;
    }

    @Override
    public Collection relatedTypes(TypeAttributes type) {
        return CurrencyContent.relatedTypes(this, type);
    }

    @Override
    public AbstractSimpleType flexibleUpperBound(DelegatingTypeBase type) {
        return CurrencyContent.upperBound(type);
    }

    @Override
    public AbstractBuilder unwrap(TypeRef type) {
        return CurrencyContent.unwrap(type);
    }

    @Override
    public AbstractBuilder lowerTypeOf(CapturedTypeRef type) {
        return CurrencyContent.lowerTypeOf(type);
    }

    @Override
    public AbstractSimpleType asNullable(TypeAttributes type) {
        return CurrencyContent.withNullability(type, true);
    }

    @Override
    public AbstractSimpleType flexibleLowerBound(DelegatingTypeBase type) {
        return CurrencyContent.lowerBound(type);
    }

    @Override
    public boolean identicalArguments(TypeAttributes first, TypeAttributes second) {
        return CurrencyContent.identicalArguments(first, second);
    }

    @Override
    public CaptureMode captureModeOf(CapturedTypeRef type) {
        return CurrencyContent.captureModeOf(type);
    }

    @Override
    public boolean areEqualConstructors(TypeConstructorMarker first, TypeConstructorMarker second) {
        return CurrencyContent.areEqualConstructors(first, second);
    }

    @Override
    public boolean isDefinitelyNotNullType(TypeRef type) {
        type.getClass();
        AbstractSimpleType simple = CurrencyContent.asSimpleType(type);
        // True only if the type has a simple view and that view is definitely-not-null.
        return (simple != null ? CurrencyContent.asDefinitelyNotNull(simple) : null) != null;
    }

    @Override
    public boolean isCapturedType(TypeAttributes type) {
        type.getClass();
        AbstractSimpleType simple = CurrencyContent.asSimpleType(type);
        CapturedTypeRef captured = null;
        if (simple != null) {
            // A definitely-not-null wrapper is replaced by its delegate first, so a captured type
            // inside that wrapper still counts as captured.
            DefinitelyNonNullType it = CurrencyContent.asDefinitelyNotNull(simple);
            if (it != null) {
                AbstractSimpleType original = it.delegate;
                if (original != null) {
                    simple = original;
                }
            }

            captured = CurrencyContent.asCapturedType(this, simple);
        }

        return captured != null;
    }

    @Override
    public AbstractSimpleType simpleTypeOf(ListenerRequest request) {
        return CurrencyContent.asSimpleType(request);
    }

    @Override
    public boolean isStarProjection(TypeProjection projection) {
        return CurrencyContent.isStarProjection(projection);
    }

    @Override
    public boolean isDefinitelyNotNull(TypeAttributes type) {
        type.getClass();
        return CurrencyContent.asDefinitelyNotNull(type) != null;
    }

    public TypeRef resolveAlias(TypeRef type) {
        type.getClass();
        // A simple type is returned in its nullable form. Non-simple types, or a null result from
        // withNullability, leave the input unchanged.
        AbstractSimpleType it = CurrencyContent.asSimpleType(type);
        if (it != null) {
            AbstractSimpleType nullable = CurrencyContent.withNullability(it, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }

    @Override
    public AbstractBuilder typeOfProjection(TypeProjection projection) {
        return CurrencyContent.typeOfProjection(this, projection);
    }

    @Override
    public DelegatingTypeBase asFlexible(TypeRef type) {
        return CurrencyContent.asFlexibleType(type);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes unchanged. The
        // method never returns, and callers write "throw sneakyThrow(...)" so the compiler sees a
        // throw.
        throw (T) thrown;
    }

    static {
        // Runs once when the class is initialized. The creation order does not matter because none
        // of these constructors reads another static field.
        instance = new TypeUtilsAdapter();
        instanceB = new TypeUtilsAdapter();
        keyHolder = new KeyHolder(null);
        instanceD = new TypeUtilsAdapter();
        instanceE = new TypeUtilsAdapter();
        instanceF = new TypeUtilsAdapter();
        instanceG = new TypeUtilsAdapter();
        instanceH = new TypeUtilsAdapter();
        instanceI = new TypeUtilsAdapter();
        instanceJ = new TypeUtilsAdapter();
    }
}
