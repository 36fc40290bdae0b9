/*
 * Groups unrelated static helpers that share only this class and the logLock monitor. One chain of
 * type checks walks type descriptors and maps them to JVM descriptor strings: canReachTarget,
 * checkTypeConformance, mapToJvmDescriptor, buildClassBinaryName and hashTypeSignature.
 * mapToJvmDescriptor calls itself again for rebuilt, unwrapped or aliased types.
 * parseMotionPhotoXmp pulls an XMP document through an XmlPullParser and hands directory blocks to
 * parseContainerItems. evaluateCondition splits a text condition with splitTopLevel and resolves
 * operands through resolveExpressionValue against a FieldStateStore. The Compose functions store a
 * restart lambda with their arguments whenever a scope exists, and every logging method formats
 * through formatLogMessage while holding logLock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.GoogleMapOptions;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Abstract only because obtain() is left to subclasses; the static helpers need no instance, and
 * onView does nothing here.
 */
public abstract class MediaUtils3 implements Transformer2, ViewLifecycleListener {
    public static x58 sharedInstance;
    public static b05 sharedValue;
    public static Boolean cachedFlag;
    /**
     * Framework attribute ids for the vector root element, kept in a fixed order; a TypedArray
     * read through this array indexes values by position, so reordering entries shifts every
     * index.
     */
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    /**
     * Group-level attributes in the same positional style: name, pivot, scale, rotation and
     * translation.
     */
    public static final int[] vectorGroupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    /**
     * Path attributes covering fill, stroke, trim and fill type; the position of each id is its
     * index in any TypedArray read through this array.
     */
    public static final int[] vectorPathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    /**
     * Clip paths use only the name, path data and fill type subset of the path attributes.
     */
    public static final int[] vectorClipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] animatedVectorAttrs = {android.R.attr.drawable};
    public static final int[] animatedVectorTargetAttrs = {android.R.attr.name, android.R.attr.animation};
    public static final lh3 composableSingleton;
    public static final h25 tokenThree;
    public static final h25 tokenFour;
    public static final h25 tokenFive;
    /**
     * One shared monitor that every logging method and formatLogMessage synchronize on.
     */
    public static final Object logLock;

    static {
        // Runs once at class load; composableSingleton wraps the gi3 body in lh3, and the three
        // h25 tokens differ only in the integer passed in.
        gi3 body = new gi3(12);
        composableSingleton = new lh3(1161590113, false, body);
        tokenThree = new h25(3);
        tokenFour = new h25(4);
        tokenFive = new h25(5);
        logLock = new Object();
    }

    /**
     * Looks up a fixed value per level. Levels 20 and 30 are tested before the switch, and levels
     * 5 to 12 and 14 to 18 come from the switch. Every other level, such as 13, 0 or any negative
     * value, returns -2147483647. Some levels share a value: 6 and 18 both give 768000, and 8 and
     * 30 both give 2250000.
     */
    public static int bitrateForLevel(int level) {
        if (level == 20) {
            return 63750;
        } else if (level != 30) {
            switch (level) {
                case 5:
                    return 80000;
                case 6:
                    return 768000;
                case 7:
                    return 192000;
                case 8:
                    return 2250000;
                case 9:
                    return 40000;
                case 10:
                    return 100000;
                case 11:
                    return 16000;
                case 12:
                    return 7000;
                case 14:
                    return 3062500;
                case 15:
                    return 8000;
                case 16:
                    return 256000;
                case 17:
                    return 336000;
                case 18:
                    return 768000;
                default:
                    return -2147483647;
            }
        } else {
            return 2250000;
        }
    }

    /**
     * Any frame that is not an n35 is wrapped as km2 with first argument 1. An n35 frame returns
     * its own j() result when that result is non-null and D() is true, and is otherwise wrapped
     * with first argument 2.
     */
    public static final km2 wrapAsResult(av3 frame) {
        if (!(frame instanceof n35)) {
            return new km2(1, frame);
        } else {
            km2 claimed = ((n35) frame).j();
            return (claimed != null && claimed.D()) ? claimed : new km2(2, frame);
        }
    }


    /**
     * Searches from from for a node where p holds and J0 does not, or where y holds, and returns
     * true on the first such node. The start node is checked before any traversal, so a matching
     * start returns true without touching the deque or the visited set.
     */
    public static boolean canReachTarget(s31 s, qod from, a8e to) {
        a8e none = kgg.c;
        v33 context = (v33) s.d;
        if ((context.p(from) && !context.J0(from)) || context.y(from)) {
            return true;
        } else {
            // s.d() is paired with s.a() on both exits below, around the search that uses the
            // deque in s.g and the visited set in s.h; the early return above calls neither.
            s.d();
            ArrayDeque deque = (ArrayDeque) s.g;
            pte visited = (pte) s.h;
            deque.push(from);

            while (!deque.isEmpty()) {
                qod current = (qod) deque.pop();
                // A node is expanded only when visited.add returns true, so a node reached by two
                // routes is processed once and cycles end.
                if (visited.add(current)) {
                    a8e step;
                    if (context.J0(current)) {
                        step = none;
                    } else {
                        step = to;
                    }

                    // A step equal to none is turned into null, and the node's supertypes are then
                    // not explored. This happens either because current is J0 or because the
                    // caller passed none as to.
                    if (step.equals(none)) {
                        step = null;
                    }

                    if (step == null) {
                        continue;
                    }

                    // Each supertype of current is mapped through step.j, and a hit returns at
                    // once. Otherwise the node is appended to the tail while pop takes from the
                    // head, so nodes are visited first in, first out.
                    for (x09 supertype : (Collection<x09>) context.h0(context.j0(current))) {
                        qod next = step.j(s, supertype);
                        if (context.p(next) && !context.J0(next) || context.y(next)) {
                            s.a();
                            return true;
                        }

                        deque.add(next);
                    }
                }
            }

            s.a();
            return false;
        }
    }

    /**
     * Folds h(), the typeParameters array, every element's name and every element's kind into one
     * int with the multiply-by-31 scheme, and a null name or kind adds 0. The loops count
     * remaining down while reading index d() - remaining, so for d() = 3 they read elements 0, 1
     * and 2 in order.
     */
    public static final int hashTypeSignature(tce descriptor, tce[] typeParameters) {
        int hash = descriptor.h().hashCode() * 31 + Arrays.hashCode(typeParameters);

        int namesHash = 1;
        for (int remaining = descriptor.d(); remaining > 0; remaining--) {
            tce element = descriptor.g(descriptor.d() - remaining);
            String name = element.h();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }

        int kindsHash = 1;
        for (int remaining = descriptor.d(); remaining > 0; remaining--) {
            ade kind = descriptor.g(descriptor.d() - remaining).getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }

        return (hash * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * Formatting and writing both happen under logLock, so log calls from this class run one at a
     * time. formatLogMessage takes the same lock again, which works because Java monitors are
     * reentrant.
     */
    public static void logDebug(String message) {
        synchronized (logLock) {
            Log.d("MediaUtils3", formatLogMessage(message, null));
        }
    }

    /**
     * Same locking as logDebug; with a null th, formatLogMessage returns str unchanged.
     */
    public static void error(String str, Throwable th) {
        synchronized (logLock) {
            Log.e("MediaUtils3", formatLogMessage(str, th));
        }
    }

    /**
     * Decides with three checks on from: o(from) accepts at once, J0(from) rejects, and otherwise
     * the answer is v0 on j0(from) against of. When s.b is set, A(from) runs first and its result
     * is discarded.
     */
    public static boolean checkTypeConformance(s31 s, qod from, ngg of) {
        v33 context = (v33) s.d;
        if (context.o(from)) {
            return true;
        } else if (context.J0(from)) {
            return false;
        } else {
            if (s.b) {
                context.A(from);
            }

            return context.v0(context.j0(from), of);
        }
    }

    /**
     * Returns the descriptor object for type by trying, in order: the marker rewrite, primitives,
     * primitive arrays, mapped built-ins, intersections, error classes, arrays, inline classes,
     * the annotation Class case, ordinary classes, type parameters and type aliases. Several cases
     * rebuild the type or the configuration and recurse. The writer is called directly only on the
     * built-in, annotation Class and ordinary-class paths. Cases that find nothing pass a message
     * to a3f.q, wg1.h or aw5.m and return null.
     */
    public static final Object mapToJvmDescriptor(
            t09 type,
            fhg typeMappingConfiguration,
            r27 writeGenericType
    ) {
        fhg sameMode = typeMappingConfiguration;
        w73 defaultConfiguration = w73.j;
        // Configuration field c. When set, array elements keep the current configuration instead
        // of one chosen by variance, and classes matching t0f.Q map to java/lang/Class.
        boolean forAnnotationParameter = typeMappingConfiguration.c;

        w33 classifier = type.R().b();
        s37 noFqName = null;
        s37 fqName = classifier != null ? kmi.E(classifier) : null;
        r37 markerFqName = r37.c;

        // Such types are rebuilt as function types with one more trailing parameter
        if (ug8.p(fqName, markerFqName)) {
            bra typeMapper = jgf.a;
            w33 classifierAgain = type.R().b();
            ug8.p(classifierAgain != null ? kmi.E(classifierAgain) : noFqName, markerFqName);
            d09 builtIns = xae.j(type);
            ue0 annotations = type.getAnnotations();
            t09 receiverType = kmi.G(type);
            List contextReceivers = kmi.A(type);
            Iterable parameterProjections = kmi.H(type);
            // The initial capacity comes from s83.V(parameterProjections, 10), and the loop keeps
            // only each projection's type, not its variance.
            ArrayList parameterTypes = new ArrayList<>(s83.V(parameterProjections, 10));
            for (nhg projection : (Iterable<nhg>) parameterProjections) {
                parameterTypes.add(projection.b());
            }
            igg emptyAttributes = igg.c;
            mgg extraConstructor = jgf.a.m();
            kmi.K(type);
            t09 returnType = ((nhg) r83.A0(type.I())).b();
            // The rebuilt type keeps the annotations, the receiver and the context receivers.
            // r83.I0 appends one extra type to the parameter types, which twc.g0 builds around x0f
            // of the argument r83.A0 picked. o0_2(type.U()) is applied before recursing with the
            // same configuration and writer.
            return mapToJvmDescriptor(
                    kmi.u(
                            builtIns,
                            annotations,
                            receiverType,
                            contextReceivers,
                            r83.I0(
                                    parameterTypes,
                                    twc.g0(
                                            emptyAttributes,
                                            extraConstructor,
                                            tg8.A(new x0f(returnType)),
                                            false
                                    )
                            ),
                            xae.j(type).o(),
                            false
                    ).o0_2(type.U()),
                    typeMappingConfiguration,
                    writeGenericType
            );
        }

        // Finds the simple type with dz0.t first, then for a flexible type with dz0.r0. It falls
        // back to dz0.t again whenever a step gives null, and the constructor below comes from
        // whichever type was found.
        kne simpleType = dz0.t(type);
        if (simpleType == null) {
            hj6 flexibleType = dz0.r(type);
            if (flexibleType != null) {
                simpleType = dz0.r0(flexibleType);
                if (simpleType == null) {
                    simpleType = dz0.t(type);
                }
            } else {
                simpleType = dz0.t(type);
            }
        }
        mgg constructor = dz0.O0(simpleType);

        // Область поддерживаемых примитивных типов
        Object primitiveType;
        builtInMapping:
        {
            // Only constructors accepted by dz0.a0 are tried as primitives, primitive arrays or
            // mapped built-ins; any other constructor leaves primitiveType null and goes on to the
            // intersection and class checks.
            if (dz0.a0(constructor)) {
                gkc primitive;
                if (constructor instanceof mgg) {
                    w33 descriptor = constructor.b();
                    primitive = d09.t((bha) descriptor);
                } else {
                    StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                            .append(constructor).append(", ");
                    Class constructorClass = constructor.getClass();
                    wg1.o(yp2.n(c8d.a, constructorClass, builder));
                    primitive = null;
                }
                if (primitive != null) {
                    dr8 jvmPrimitive;
                    // Each of the eight primitive kinds maps to its own er8 constant; any other
                    // gkc value calls fh4.h() and the method returns null.
                    switch (primitive) {
                        case BOOLEAN:
                            jvmPrimitive = er8.a;
                            break;
                        case CHAR:
                            jvmPrimitive = er8.b;
                            break;
                        case BYTE:
                            jvmPrimitive = er8.c;
                            break;
                        case SHORT:
                            jvmPrimitive = er8.d;
                            break;
                        case INT:
                            jvmPrimitive = er8.e;
                            break;
                        case FLOAT:
                            jvmPrimitive = er8.f;
                            break;
                        case LONG:
                            jvmPrimitive = er8.g;
                            break;
                        case DOUBLE:
                            jvmPrimitive = er8.h;
                            break;
                        default:
                            fh4.h();
                            return null;
                    }
                    // A primitive counts as nullable when dz0.j0(type) holds or the type carries
                    // the cp8.p annotation, and hae.j picks the form for that flag.
                    boolean nullable;
                    if (!dz0.j0(type)) {
                        cy6 annotationName = cp8.p;
                        nullable = dz0.U(type, annotationName);
                    } else {
                        nullable = true;
                    }
                    primitiveType = hae.j(jvmPrimitive, nullable);
                } else {
                    gkc arrayPrimitive;
                    if (constructor instanceof mgg) {
                        w33 descriptor = constructor.b();
                        arrayPrimitive = d09.r((bha) descriptor);
                    } else {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(constructor).append(", ");
                        Class constructorClass = constructor.getClass();
                        wg1.o(yp2.n(c8d.a, constructorClass, builder));
                        arrayPrimitive = null;
                    }
                    if (arrayPrimitive != null) {
                        // A primitive array becomes "[" followed by the element text from
                        // iq8.b(arrayPrimitive).d(), passed to kk7.p.
                        primitiveType = kk7.p("[" + iq8.b(arrayPrimitive).d());
                    } else {
                        boolean builtInClass;
                        if (constructor instanceof mgg) {
                            w33 descriptor = constructor.b();
                            builtInClass = descriptor != null && d09.I(descriptor);
                        } else {
                            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(constructor).append(", ");
                            Class constructorClass = constructor.getClass();
                            wg1.o(yp2.n(c8d.a, constructorClass, builder));
                            builtInClass = false;
                        }
                        if (builtInClass) {
                            dy6 classFqName;
                            if (constructor instanceof mgg) {
                                w33 descriptor = constructor.b();
                                bha classDescriptor = (bha) descriptor;
                                int ignoredValue = ew4.a;
                                classFqName = cw4.g(classDescriptor);
                            } else {
                                StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                        .append(constructor).append(", ");
                                Class constructorClass = constructor.getClass();
                                wg1.o(yp2.n(c8d.a, constructorClass, builder));
                                classFqName = null;
                            }
                            String ignoredPrefix = zk8.a;
                            h33 javaClassId = zk8.g(classFqName);
                            if (javaClassId != null) {
                                // Unless configuration field g is set, a built-in whose Java class
                                // id appears in zk8.n is not mapped here. primitiveType becomes
                                // null and the labeled break leaves the block, so the ordinary
                                // class path further down handles the type.
                                if (!typeMappingConfiguration.g) {
                                    List mutabilityMappings = zk8.n;
                                    for (Object mapping : mutabilityMappings) {
                                        if (((yk8) mapping).a.equals(javaClassId)) {
                                            primitiveType = null;
                                            break builtInMapping;
                                        }
                                    }
                                }
                                primitiveType = new cr8(rp8.e(javaClassId));
                            } else {
                                primitiveType = null;
                            }
                        } else {
                            primitiveType = null;
                        }
                    }
                }
            } else {
                primitiveType = null;
            }
        }

        if (primitiveType != null) {
            // Every built-in result passes through hae.j with configuration field a before the
            // writer sees it, so the writer and the caller get the same corrected object.
            Object correctedType = hae.j(
                    primitiveType,
                    typeMappingConfiguration.a
            );
            writeGenericType.invoke(type, correctedType, typeMappingConfiguration);
            return correctedType;
        }

        // Обработка пересечений
        mgg typeConstructor = type.R();
        // An intersection constructor with a recorded alternative type is mapped through xae.w of
        // that type. Without one, the delegate types are listed in the message passed to wg1.h and
        // null is returned.
        if (typeConstructor instanceof gg8) {
            gg8 intersectionTypeConstructor = (gg8) typeConstructor;
            t09 alternativeType = intersectionTypeConstructor.a;

            if (alternativeType != null) {
                return mapToJvmDescriptor(xae.w(alternativeType), typeMappingConfiguration, writeGenericType);
            }
            LinkedHashSet delegateTypes = intersectionTypeConstructor.b;
            wg1.h("There should be no intersection type in existing descriptors, but found: "
                    .concat(r83.y0(delegateTypes, null, null, null, null, 63)));
            return null;
        }

        w33 nullableClass = typeConstructor.b();
        if (nullableClass != null) {
            // A classifier flagged by dt5.f maps to the fixed descriptor error/NonExistentClass,
            // and the writer is not called.
            if (dt5.f(nullableClass)) {
                cr8 descriptor = new cr8("error/NonExistentClass");
                bha errorClass = (bha) nullableClass;
                return descriptor;
            }
            boolean isClass = nullableClass instanceof bha;
            // An array needs exactly one type argument. An IN-projected argument makes the element
            // java/lang/Object; any other argument is mapped recursively, so an array of arrays
            // gains one "[" per level.
            if (isClass && d09.y(type)) {
                if (type.I().size() == 1) {
                    nhg typeProjection = (nhg) type.I().get(0);
                    t09 projectionType = typeProjection.b();

                    Object typeDesc;
                    if (typeProjection.a() == dvg.IN_VARIANCE) {
                        typeDesc = new cr8("java/lang/Object");
                    } else {
                        dvg variance = typeProjection.a();
                        fhg toCompute;
                        // Outside annotation parameters, the element's configuration comes from
                        // field i for INVARIANT and from field f for other variances. Each falls
                        // back to the current configuration when the field is null.
                        if (!forAnnotationParameter) {
                            switch (variance) {
                                case IN_VARIANCE:
                                    toCompute = typeMappingConfiguration.h;
                                    if (toCompute == null) {
                                        toCompute = sameMode;
                                    }
                                    break;
                                case INVARIANT:
                                    toCompute = typeMappingConfiguration.i;
                                    if (toCompute == null) {
                                        toCompute = sameMode;
                                    }
                                    break;
                                default:
                                    toCompute = typeMappingConfiguration.f;
                                    if (toCompute == null) {
                                        toCompute = sameMode;
                                    }
                                    break;
                            }
                        } else {
                            toCompute = sameMode;
                        }
                        typeDesc = mapToJvmDescriptor(projectionType, toCompute, writeGenericType);
                    }

                    return kk7.p("[".concat(kk7.I0((er8) typeDesc)));
                }
                aw5.m("arrays must have one type argument");
                return null;
            }
            if (isClass) {
                // Inline classes are unwrapped only while configuration field b is false. The
                // recursive call copies fields a and c to i and sets b to true, so that call does
                // not unwrap again. When vvc.W returns null, the class is mapped like any other.
                if (sa8.b(nullableClass) && !typeMappingConfiguration.b) {
                    t09 notInline = (t09) vvc.W(type, new HashSet<>());
                    if (notInline != null) {
                        return mapToJvmDescriptor(notInline, new fhg(
                                typeMappingConfiguration.a,
                                true,
                                typeMappingConfiguration.c,
                                typeMappingConfiguration.d,
                                typeMappingConfiguration.e,
                                typeMappingConfiguration.f,
                                typeMappingConfiguration.g,
                                typeMappingConfiguration.h,
                                typeMappingConfiguration.i,
                                512
                        ), writeGenericType);
                    }
                }

                cr8 descriptor;
                // For annotation parameters, a class matching t0f.Q maps straight to
                // java/lang/Class and is reported to the writer.
                if (forAnnotationParameter) {
                    bha classDescriptor = (bha) nullableClass;
                    iua ignoredName = d09.e;
                    if (d09.b(classDescriptor, t0f.Q)) {
                        descriptor = new cr8("java/lang/Class");
                        writeGenericType.invoke(type, descriptor, typeMappingConfiguration);
                        return descriptor;
                    }
                }

                bha classDescriptor = (bha) nullableClass;
                classDescriptor.M_2().getClass();
                // An enum entry is replaced by its containing declaration, so every entry maps to
                // the same name as its enum.
                if (classDescriptor.F() == i33.ENUM_ENTRY) {
                    vh4 enumClass = classDescriptor.i_3();
                    classDescriptor = (bha) enumClass;
                }

                // The name comes from M_2() of the class and the fixed w73.j configuration, not
                // from typeMappingConfiguration.
                bha originalClass = classDescriptor.M_2();
                String internalName = buildClassBinaryName(originalClass, defaultConfiguration);
                descriptor = new cr8(internalName);
                writeGenericType.invoke(type, descriptor, typeMappingConfiguration);
                return descriptor;
            }
            // A type parameter maps to its xae.m upper bound, passed through xae.q when type.U()
            // holds. The recursion passes ai3.c as the writer, so the caller's writer is not
            // invoked for that subtree.
            if (nullableClass instanceof ghg) {
                t09 upperBound = xae.m((ghg) nullableClass);
                return mapToJvmDescriptor(
                        type.U() ? xae.q(upperBound) : upperBound,
                        typeMappingConfiguration,
                        ai3.c
                );
            }
            // Type aliases are expanded only when configuration field j is set. Otherwise, like
            // any other classifier kind, the type goes to a3f.q and null is returned.
            if (nullableClass instanceof fx4 && typeMappingConfiguration.j) {
                t09 expandedType = ((fx4) nullableClass).u1();
                return mapToJvmDescriptor(expandedType, typeMappingConfiguration, writeGenericType);
            }
            a3f.q(type, "Unknown type ");
            return null;
        }

        // Reached when the type constructor has no classifier at all.
        a3f.q(type, "no descriptor for type constructor of ");
        return null;
    }


    /**
     * Reads the XMP packet event by event until kfe.k reports x:xmpmeta, then builds an i03 from
     * the timestamp and the container items found. The element after the first next() must be
     * x:xmpmeta, otherwise m0c is thrown. A Description without a motion flag equal to 1 ends with
     * null, and so does an empty item list. A non-numeric attribute makes parseInt or parseLong
     * throw NumberFormatException, which propagates to the caller.
     */
    public static i03 parseMotionPhotoXmp(String xmpData) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xmpData));
        parser.next();

        if (!kfe.l(parser, "x:xmpmeta")) {
            throw m0c.a(null, "Couldn't find xmp metadata");
        }

        in6 items = x68.b;
        AbstractCollection containerItems = y8d.e;
        // Starts at -9223372036854775807, and a timestamp attribute of -1 is stored as that same
        // value, so both cases give the result the same timestamp.
        long photoPresentationTimestampUs = -9223372036854775807L;

        do {
            parser.next();
            if (kfe.l(parser, "rdf:Description")) {
                // Process motion photo flag
                boolean isMotionPhoto = false;
                // The four keys are checked in array order and the first one present decides. For
                // example, Camera:MotionPhoto="0" returns null even when GCamera:MotionPhoto is
                // "1", and a Description with none of the keys also returns null.
                for (int i = 0; i < 4; i++) {
                    String attributeName = motionPhotoKeys[i];
                    String attributeValue = kfe.h(parser, attributeName);
                    if (attributeValue != null) {
                        isMotionPhoto = Integer.parseInt(attributeValue) == 1;
                        break;
                    }
                }
                if (!isMotionPhoto) {
                    return null; // Exit entire method if not motion photo
                }

                // Process presentation timestamp
                photoPresentationTimestampUs = -9223372036854775807L;
                for (int i = 0; i < 4; i++) {
                    String attrName = motionPhotoTimestampKeys[i];
                    String attrValue = kfe.h(parser, attrName);
                    if (attrValue != null) {
                        long timestamp = Long.parseLong(attrValue);
                        photoPresentationTimestampUs = timestamp == -1 ? -9223372036854775807L : timestamp;
                        break;
                    }
                }

                // Process micro video offset
                containerItems = y8d.e;
                for (int i = 0; i < 2; i++) {
                    String offsetAttrName = microVideoOffsetKeys[i];
                    String offsetAttrValue = kfe.h(parser, offsetAttrName);
                    if (offsetAttrValue != null) {
                        long videoOffset = Long.parseLong(offsetAttrValue);

                        // Add image and video items
                        containerItems = x68.C(
                                new bja("image/jpeg", 0L, 0L), // primary image item
                                new bja("video/mp4", videoOffset, 0L) // video item
                        );
                        break;
                    }
                }

            } else if (kfe.l(parser, "Container:Directory")) {
                // Parse container items with prefix "Container"
                containerItems = parseContainerItems(parser, "Container", "Item");
            } else if (kfe.l(parser, "GContainer:Directory")) {
                // Parse container items with prefix "GContainer"
                containerItems = parseContainerItems(parser, "GContainer", "GContainerItem");
            }

        } while (!kfe.k(parser, "x:xmpmeta"));

        return containerItems.isEmpty() ? null : new i03(photoPresentationTimestampUs, containerItems, 1);
    }

    /**
     * Adds one bja per item element until kfe.k reports the directory tag. With "GContainer" and
     * "GContainerItem", items are GContainer:Item elements whose attributes are
     * GContainerItem:Mime, GContainerItem:Semantic, GContainerItem:Length and
     * GContainerItem:Padding.
     */
    public static y8d parseContainerItems(XmlPullParser parser, String namespacePrefix, String itemPrefix)
            throws IOException, XmlPullParserException {
        u68 containerItemsBuilder = x68.s();
        String itemTag = namespacePrefix.concat(":Item");
        String directoryTag = namespacePrefix.concat(":Directory");

        do {
            parser.next();
            if (kfe.l(parser, itemTag)) {
                String mimeAttrName = itemPrefix.concat(":Mime");
                String semanticAttrName = itemPrefix.concat(":Semantic");
                String lengthAttrName = itemPrefix.concat(":Length");
                String paddingAttrName = itemPrefix.concat(":Padding");

                String mime = kfe.h(parser, mimeAttrName);
                String semanticValue = kfe.h(parser, semanticAttrName);
                String lengthValue = kfe.h(parser, lengthAttrName);
                String paddingValue = kfe.h(parser, paddingAttrName);

                // An item without mime type or semantic makes the whole directory invalid
                if (mime == null || semanticValue == null) {
                    // Returning here leaves the parser inside the directory, and the caller's loop
                    // goes on reading events from that point.
                    return y8d.e;
                }
                // A missing Length or Padding counts as 0. Semantic is only checked for presence
                // and is not stored in the item.
                long length = lengthValue != null ? Long.parseLong(lengthValue) : 0L;
                long padding = paddingValue != null ? Long.parseLong(paddingValue) : 0L;

                containerItemsBuilder.b(new bja(mime, length, padding));
            }
        } while (!kfe.k(parser, directoryTag));

        return containerItemsBuilder.g();
    }

    /**
     * Checked in this order by parseMotionPhotoXmp, and every array pairs a Camera and a GCamera
     * spelling of the same attribute.
     */
    public static final String[] motionPhotoKeys = {
            "Camera:MotionPhoto", "GCamera:MotionPhoto",
            "Camera:MicroVideo", "GCamera:MicroVideo"
    };

    public static final String[] motionPhotoTimestampKeys = {
            "Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs",
            "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"
    };

    public static final String[] microVideoOffsetKeys = {
            "Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"
    };

    /**
     * Returns true when any ||-separated group has all of its &&-separated parts true, and false
     * when none does. && binds tighter because || is split first. Delimiters inside parentheses or
     * quotes are ignored, and a fully parenthesised part is evaluated recursively. For example,
     * "a.value == 'x' || b.isEnabled" with a's value "X" is true from the first group, because ==
     * on text ignores case.
     */
    public static boolean evaluateCondition(
            String conditionExpression,
            FieldStateStore variables
    ) {
        ArrayList<String> orGroups = splitTopLevel(conditionExpression, "||");
        if (!orGroups.isEmpty()) {
            orLoop:
            for (String orGroup : orGroups) {
                ArrayList<String> andParts = splitTopLevel(a7f.F0(orGroup).toString(), "&&");
                if (!andParts.isEmpty()) {
                    for (String subCondition : andParts) {
                        String condition = a7f.F0(a7f.F0(subCondition).toString()).toString();
                        boolean matched;
                        evaluation:
                        {
                            // Handle parentheses groups first
                            if (h7f.I(condition, "(", false)) {
                                // Find the parenthesis that closes the first one
                                int closingIndex = 0;
                                int level = 0;
                                while (true) {
                                    if (closingIndex >= condition.length()) {
                                        closingIndex = -1;
                                        break;
                                    }
                                    char c = condition.charAt(closingIndex);
                                    if (c != '(') {
                                        if (c == ')' && --level == 0) {
                                            break;
                                        }
                                    } else {
                                        level++;
                                    }
                                    closingIndex++;
                                }
                                if (closingIndex == condition.length() - 1) {
                                    matched = evaluateCondition(
                                            condition.substring(1, condition.length() - 1),
                                            variables
                                    );
                                    break evaluation;
                                }
                            }

                            // Find comparison operator with priority; the first one found decides
                            Iterator operators = tg8.B(new String[]{">=", "<=", "!=", "==", ">", "<"}).iterator();
                            while (operators.hasNext()) {
                                String op = (String) operators.next();

                                // Operator index outside parentheses/quotes
                                int opIndex = 0;
                                boolean inQuotes = false;
                                int parenthesesLevel = 0;
                                while (true) {
                                    if (opIndex >= condition.length()) {
                                        opIndex = -1;
                                        break;
                                    }
                                    char c = condition.charAt(opIndex);
                                    // Either quote character flips one shared flag, so parentheses
                                    // and operators inside a quoted literal are not matched.
                                    if (c == '"' || c == '\'') {
                                        inQuotes = !inQuotes;
                                    }
                                    if (!inQuotes) {
                                        if (c == '(') {
                                            parenthesesLevel++;
                                        } else if (c == ')') {
                                            parenthesesLevel--;
                                        }
                                    }
                                    if (!inQuotes && parenthesesLevel == 0 && h7f.H(opIndex, condition, op, false)) {
                                        break;
                                    }
                                    opIndex++;
                                }
                                // An operator found at index 0, or not found at all, is skipped
                                // and the next one is tried. When none qualifies, the part is read
                                // as a boolean below.
                                if (opIndex <= 0) {
                                    continue;
                                }

                                String leftExpr = a7f.F0(condition.substring(0, opIndex)).toString();
                                // The right side is taken literally and not passed to
                                // resolveExpressionValue, so only the left side can refer to a
                                // field.
                                String rightValue = a7f.F0(condition.substring(op.length() + opIndex)).toString();

                                // Get resolved values
                                String leftValue = resolveExpressionValue(leftExpr, variables);
                                // l76.l(1, 1, ...) is applied to the right side only when it
                                // starts and ends with the same quote kind; the resolved left
                                // value is used as it comes.
                                if (h7f.I(rightValue, "\"", false) && h7f.y(rightValue, "\"", false)
                                        || h7f.I(rightValue, "'", false) && h7f.y(rightValue, "'", false)) {
                                    rightValue = l76.l(1, 1, rightValue);
                                }

                                // Numeric comparison is used only when g7f.r returns a non-null
                                // Double for both sides. For example, "20" >= "18" compares 20.0
                                // with 18.0; otherwise the text branch below decides.
                                Double numericLeft = g7f.r(leftValue);
                                Double numericRight = g7f.r(rightValue);

                                if (numericLeft != null && numericRight != null) {
                                    // Numeric comparison
                                    switch (op) {
                                        case ">=":
                                            matched = numericLeft.doubleValue() >= numericRight.doubleValue();
                                            break;
                                        case "<=":
                                            matched = numericLeft.doubleValue() <= numericRight.doubleValue();
                                            break;
                                        case ">":
                                            matched = numericLeft.doubleValue() > numericRight.doubleValue();
                                            break;
                                        case "<":
                                            matched = numericLeft.doubleValue() < numericRight.doubleValue();
                                            break;
                                        case "==":
                                            matched = numericLeft.doubleValue() == numericRight.doubleValue();
                                            break;
                                        case "!=":
                                            matched = numericLeft.doubleValue() != numericRight.doubleValue();
                                            break;
                                        default:
                                            matched = false;
                                            break;
                                    }
                                } else {
                                    // String comparison
                                    switch (op) {
                                        case "==":
                                            matched = leftValue.equalsIgnoreCase(rightValue);
                                            break;
                                        case "!=":
                                            matched = !leftValue.equalsIgnoreCase(rightValue);
                                            break;
                                        case ">=":
                                            matched = leftValue.compareTo(rightValue) >= 0;
                                            break;
                                        case "<=":
                                            matched = leftValue.compareTo(rightValue) <= 0;
                                            break;
                                        case ">":
                                            matched = leftValue.compareTo(rightValue) > 0;
                                            break;
                                        case "<":
                                            matched = leftValue.compareTo(rightValue) < 0;
                                            break;
                                        default:
                                            matched = false;
                                            break;
                                    }
                                }
                                break evaluation;
                            }

                            // Boolean condition
                            String resolved = resolveExpressionValue(condition, variables);
                            matched = !a7f.a0(resolved) && !resolved.equals("false") && !resolved.equals("0");
                        }
                        // A false part abandons the rest of its group and moves on to the next ||
                        // group. A group whose parts all pass reaches return true at once.
                        if (!matched) {
                            continue orLoop;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets slots from fromIndex up to but not including toIndex to null. Nothing happens when
     * fromIndex >= toIndex, and indices outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {
        for (; fromIndex < toIndex; fromIndex++) {
            array[fromIndex] = null;
        }
    }

    // Splits at top-level delimiters, outside parentheses and quotes
    public static ArrayList<String> splitTopLevel(String expression, String delimiter) {
        // The piece after the last delimiter is always added, so the result is never empty. ""
        // gives [""], "a||" gives ["a", ""], and "(a||b)||c" gives ["(a||b)", "c"].
        ArrayList<String> result = new ArrayList<>();
        int i = 0;
        int lastSplit = 0;
        boolean inQuotes = false;
        int level = 0;

        while (i < expression.length()) {
            char c = expression.charAt(i);
            if (c == '"' || c == '\'') {
                inQuotes = !inQuotes;
            }
            if (!inQuotes) {
                if (c == '(') {
                    level++;
                } else if (c == ')') {
                    level--;
                }
            }

            if (!inQuotes && level == 0 && h7f.H(i, expression, delimiter, false)) {
                result.add(expression.substring(lastSplit, i));
                // After a match, the scan resumes just past the delimiter, so "a|||b" gives ["a",
                // "|b"].
                lastSplit = delimiter.length() + i;
                i = lastSplit;
                continue;
            }
            i++;
        }
        result.add(expression.substring(lastSplit));
        return result;
    }

    // Resolves "key.property" references; anything else is returned as-is
    public static String resolveExpressionValue(String expr, FieldStateStore data) {
        // The first '.' must sit after index 0. "name.isVisible" reads key "name", while ".x", a
        // text without a dot, or an unknown property such as "5" in "1.5" returns expr unchanged,
        // so number literals pass through.
        int dotIndex = a7f.c0(expr, '.', 0, 6);
        if (dotIndex > 0) {
            String key = expr.substring(0, dotIndex);
            boolean visible = true;
            String property = expr.substring(dotIndex + 1);
            switch (property) {
                case "isEnabled":
                    return String.valueOf(data.isFieldEnabled(key));
                case "value":
                    return data.getFieldValue(key);
                case "isVisible":
                    // isVisible reads the state map directly through resolveKey and stays true
                    // when there is no state or no visibility, so unknown fields count as visible.
                    FieldState state = (FieldState) data.fieldStates.get(data.resolveKey(key));
                    if (state != null) {
                        tzb visibility = state.visibility;
                        if (visibility != null) {
                            visible = (Boolean) visibility.getValue();
                        }
                    }
                    return String.valueOf(visible);
                default:
                    break;
            }
        }
        return expr;
    }

    /**
     * Applies the orientation modifier first, then chains one e3e element with every scroll
     * argument and two trailing false flags.
     */
    public static final uga scrollableModifier(uga modifier, s3e state, uqb orientation, e50 effect, boolean enabled,
            lj6 behavior, ira interactions, qt1 extra) {
        return applyOrientationModifier(modifier, orientation)
                .d(new e3e(effect, extra, behavior, interactions, orientation, state, enabled, false, false));
    }

    /**
     * Defaults overload. When bit 0x20 of defaultsMask is set, interactions is replaced by null;
     * effect, extra and behavior are always null, and the final e3e flag is true.
     */
    public static uga scrollableModifier(uga modifier, s3e state, uqb orientation, boolean enabled, ira interactions,
            int defaultsMask) {
        ira usedInteractions = (defaultsMask & 0x20) != 0 ? null : interactions;
        return applyOrientationModifier(modifier, orientation)
                .d(new e3e(null, null, null, usedInteractions, orientation, state, enabled, false, true));
    }

    /**
     * Stops the executor with shutdownNow, waits up to 5 seconds, then calls shutdownNow again and
     * waits 5 more. It throws RuntimeException if the executor still has not terminated. If the
     * waiting thread is interrupted, the executor is stopped again, the interrupt flag is restored
     * for callers, and the exception goes to u07.q.
     */
    public static void shutdownExecutor(ExecutorService service) {
        service.shutdownNow();
        try {
            TimeUnit unit = TimeUnit.SECONDS;
            if (!service.awaitTermination(5L, unit)) {
                service.shutdownNow();
                if (!service.awaitTermination(5L, unit)) {
                    throw new RuntimeException("Failed to shutdown");
                }
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
            Thread.currentThread().interrupt();
            u07.q(e);
        }
    }

    /**
     * Passes r83.y0 the items of ip3.l0(0, d()) together with ", ", h() + "(" and ")", and
     * f3b(descriptor, 21) turns each item into text.
     */
    public static final String descriptorToString(tce descriptor) {
        return r83.y0(ip3.l0(0, descriptor.d()), ", ", descriptor.h() + "(", ")", new f3b(descriptor, 21), 24);
    }

    public static void logInfo(String message) {
        synchronized (logLock) {
            Log.i("MediaUtils3", formatLogMessage(message, null));
        }
    }

    public static void logWarning(String message) {
        synchronized (logLock) {
            Log.w("MediaUtils3", formatLogMessage(message, null));
        }
    }

    /**
     * Shows content in a popup placed by a cdd provider, built from the anchor's bounds and an
     * offset of 8.0F converted through r0 of the pl3.h local and truncated by the int cast. When
     * the change flags match the fixed skip pattern and B() allows it, S() skips the body and
     * modifier is kept.
     */
    public static final void anchoredPopup(uga modifier, pxc anchor, c27 content, a27 onDismiss, gk3 composer,
            int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(884273885);
        uga usedModifier;
        if (((changed | 6 | (composerImpl.h(anchor) ? 32 : 16) | (composerImpl.h(content) ? 256 : 128)) & 0x493) == 1170
                && composerImpl.B()) {
            composerImpl.S();
            usedModifier = modifier;
        } else {
            Rect bounds = anchor.a;
            composerImpl.Y(1090270285);
            float offsetPx = ((iu4) composerImpl.j(pl3.h)).r0(8.0F);
            composerImpl.p(false);
            cdd positionProvider = new cdd((int) offsetPx, bounds);
            b8e inherit = b8e.Inherit;
            p70.a(positionProvider, onDismiss, new fec(false, inherit, true),
                    gii.J(1479260027, new ag(anchor, content), composerImpl), composerImpl, 3504, 0);
            usedModifier = rga.a;
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            // The restart lambda replays this call with the same arguments, so the scope can
            // recompose the function by itself; the other composables here store theirs the same
            // way.
            scope.d = new x89(usedModifier, anchor, content, onDismiss, changed, 14);
        }
    }

    /**
     * Builds an image request from image and draws the painter from dug.V through bo2.d. When P()
     * reports nothing to redo, S() skips everything.
     */
    public static final void remoteImage(tx4 image, uga modifier, String contentDescription, bu3 contentScale,
            cl1 alignment, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(2065493291);
        int dirty = changed | (composerImpl.f(image) ? 4 : 2) | (composerImpl.f(modifier) ? 32 : 16)
                | (composerImpl.f(contentDescription) ? 256 : 128) | (composerImpl.f(contentScale) ? 2048 : 1024)
                | (composerImpl.f(alignment) ? 16384 : 8192);
        if (composerImpl.P(dirty & 1, (dirty & 0x2493) != 9362)) {
            o48 request;
            // A null image gives a null request, which dug.V still receives, so a painter is
            // created either way.
            if (image == null) {
                composerImpl.Y(-885550297);
                composerImpl.p(false);
                request = null;
            } else {
                composerImpl.Y(664170522);
                Context context = (Context) composerImpl.j(f40.b);
                iu4 density = (iu4) composerImpl.j(pl3.h);
                j48 builder = new j48(context);
                ux4 size = image.b;
                jda source = image.a;
                // When size is set, both dimensions are converted through density.N and fixed on
                // the request with h1d; without a size, the builder keeps its own default.
                if (size != null) {
                    int widthPx = density.N(size.a);
                    int heightPx = density.N(size.b);
                    oqc.c(widthPx);
                    w15 width = new w15(widthPx);
                    oqc.c(heightPx);
                    w15 height = new w15(heightPx);
                    tpe dimensions = new tpe(width, height);
                    builder.n = new h1d(dimensions);
                }
                builder.c = (String) source.b;
                kid extra = (kid) source.c;
                builder.b().a(mx4.b, extra);
                // image.c wins as the cache key and source.d is the fallback; the same key goes
                // into both builder.e and builder.g.
                String cacheKey = image.c;
                if (cacheKey == null) {
                    cacheKey = (String) source.d;
                }
                builder.e = cacheKey;
                builder.g = cacheKey;
                request = builder.a();
                composerImpl.p(false);
            }
            y0d imageLoader = mx4.a((Context) composerImpl.j(f40.b));
            int shiftedFlags = dirty << 3 & 0xe000;
            t01 painter = dug.V(request, imageLoader, contentScale, composerImpl, 44);
            boolean painterChanged = composerImpl.f(painter);
            Object remembered = composerImpl.M();
            // fk3.a marks an empty slot. The ta5 callback is rebuilt only when the painter changes
            // or nothing is remembered yet, so recompositions reuse it.
            if (painterChanged || remembered == fk3.a) {
                remembered = new ta5(painter, 17);
                composerImpl.i0(remembered);
            }
            a27 painterCallback = (a27) remembered;
            bo2.d(painter, contentDescription, e40.H(modifier, new c2(1, painterCallback)), alignment, contentScale,
                    0.0F, null, composerImpl, dirty >> 3 & 0x1c70 | shiftedFlags, 96);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new m1(image, modifier, contentDescription, contentScale, alignment, changed, 19);
        }
    }

    /**
     * Hosts a d0a map view that is created once and kept across recompositions. A remembered jw9
     * holder has its seven listener slots rewritten on each pass. Camera state, padding, settings,
     * properties and content are wrapped by xae.t and handed with the view to es1.n through vc7.
     */
    public static final void googleMap(uga modifier, aj2 cameraState, a27 optionsFactory, dy9 properties,
            sz9 settings, an4 indoorListener, c27 onMapClick, c27 onMapLongClick, a27 onMapLoaded,
            a27 onMyLocationButtonClick, c27 onMyLocationClick, c27 onPoiClick, mub contentPadding, q27 content,
            gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1659788394);
        int dirty = changed | (composerImpl.f(cameraState) ? 32 : 16) | 0x12d80
                | (composerImpl.f(settings) ? 1048576 : 524288) | 0x36c00000;
        int dirty1 = (composerImpl.f(onMapLoaded) ? 4 : 2) | 0x36db0;
        dy9 usedProperties;
        an4 usedIndoorListener;
        c27 usedOnMapClick;
        c27 usedOnMapLongClick;
        a27 usedOnMyLocationButtonClick;
        c27 usedOnMyLocationClick;
        c27 usedOnPoiClick;
        mub usedContentPadding;
        a67 endComposer;
        a27 usedOptionsFactory;
        if ((0x5b6db6db & dirty) == 306783378 && (dirty1 & 0x5b6db) == 74898 && composerImpl.B()) {
            composerImpl.S();
            usedProperties = properties;
            usedIndoorListener = indoorListener;
            usedOnMapClick = onMapClick;
            usedOnMapLongClick = onMapLongClick;
            usedOnMyLocationButtonClick = onMyLocationButtonClick;
            usedOnMyLocationClick = onMyLocationClick;
            usedOnPoiClick = onPoiClick;
            usedContentPadding = contentPadding;
            endComposer = composerImpl;
            usedOptionsFactory = optionsFactory;
        } else {
            composerImpl.U();
            int effectiveDirty;
            // Caller values are kept only when the lowest bit of changed is set and z() is false.
            // Otherwise every optional parameter, optionsFactory included, is replaced by its
            // default, while modifier, cameraState, settings, onMapLoaded and content stay as
            // passed.
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.S();
                effectiveDirty = dirty & ~0xe000;
                usedOptionsFactory = optionsFactory;
                usedProperties = properties;
                usedIndoorListener = indoorListener;
                usedOnMapClick = onMapClick;
                usedOnMapLongClick = onMapLongClick;
                usedOnMyLocationButtonClick = onMyLocationButtonClick;
                usedOnMyLocationClick = onMyLocationClick;
                usedOnPoiClick = onPoiClick;
                usedContentPadding = contentPadding;
            } else {
                // Default values
                usedOptionsFactory = p95.p;
                usedProperties = ey9.a;
                effectiveDirty = dirty & ~0xe000;
                usedOnMapClick = ya0.A;
                usedOnMapLongClick = ya0.B;
                usedOnMyLocationButtonClick = p95.q;
                usedOnMyLocationClick = ya0.C;
                usedOnPoiClick = ya0.D;
                usedContentPadding = vz9.a;
                usedIndoorListener = an4.a;
            }
            composerImpl.q();
            composerImpl.Z(1548706950);
            // When the rc8.a local is true, only os1.a is drawn for modifier and the function
            // returns after installing a restart lambda, so no map view is created.
            if ((Boolean) composerImpl.j(rc8.a)) {
                os1.a(modifier, composerImpl, 6);
                composerImpl.p(false);
                f2d scope = composerImpl.s();
                if (scope == null) {
                    return;
                }
                scope.d = new wc7(modifier, cameraState, usedOptionsFactory, usedProperties, settings,
                        usedIndoorListener, usedOnMapClick, usedOnMapLongClick, onMapLoaded,
                        usedOnMyLocationButtonClick, usedOnMyLocationClick, usedOnPoiClick, usedContentPadding,
                        content, changed, 1);
                return;
            }
            composerImpl.p(false);
            Context context = (Context) composerImpl.j(f40.b);
            composerImpl.Z(-492369756);
            Object rememberedView = composerImpl.M();
            d54 empty = fk3.a;
            if (rememberedView == empty) {
                // optionsFactory is invoked only when the slot is empty, so a later change to it
                // does not rebuild the view.
                rememberedView = new d0a(context, (GoogleMapOptions) usedOptionsFactory.invoke());
                composerImpl.i0(rememberedView);
            }
            composerImpl.p(false);
            d0a mapView = (d0a) rememberedView;
            ip3.b(new xc7(mapView, 0), modifier, null, composerImpl, 48, 4);
            // mapLifecycle runs on each pass with the remembered view.
            mapLifecycle(mapView, composerImpl, 8);
            composerImpl.Z(-492369756);
            Object rememberedListeners = composerImpl.M();
            if (rememberedListeners == empty) {
                rememberedListeners = new jw9();
                composerImpl.i0(rememberedListeners);
            }
            composerImpl.p(false);
            jw9 listeners = (jw9) rememberedListeners;
            // The callbacks are written into the remembered holder on every pass, so new callbacks
            // reach it without recreating the view.
            listeners.a.setValue(usedIndoorListener);
            listeners.b.setValue(usedOnMapClick);
            listeners.c.setValue(usedOnMapLongClick);
            listeners.d.setValue(onMapLoaded);
            listeners.e.setValue(usedOnMyLocationButtonClick);
            listeners.f.setValue(usedOnMyLocationClick);
            listeners.g.setValue(usedOnPoiClick);
            rsa nullState = xae.t(null, composerImpl);
            rsa cameraStateRef = xae.t(cameraState, composerImpl);
            rsa paddingState = xae.t(usedContentPadding, composerImpl);
            rsa settingsState = xae.t(settings, composerImpl);
            rsa propertiesState = xae.t(usedProperties, composerImpl);
            y57 compositionContext = gti.V(composerImpl);
            rsa contentState = xae.t(content, composerImpl);
            endComposer = composerImpl;
            es1.n(endComposer, new vc7(mapView, compositionContext, listeners, effectiveDirty, cameraState,
                    cameraStateRef, paddingState, nullState, propertiesState, settingsState, contentState, null),
                    vlg.a);
        }
        f2d scope = endComposer.s();
        if (scope != null) {
            scope.d = new wc7(modifier, cameraState, usedOptionsFactory, usedProperties, settings, usedIndoorListener,
                    usedOnMapClick, usedOnMapLongClick, onMapLoaded, usedOnMyLocationButtonClick,
                    usedOnMyLocationClick, usedOnPoiClick, usedContentPadding, content, changed, 0);
        }
    }

    /**
     * Passes the spec's b, a, c, e and d fields to bo2.d as separate arguments; the painter and
     * the modifier come from the caller.
     */
    public static final void specImage(j38 spec, uga modifier, gyb painter, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1825163718);
        hz alignment = spec.a;
        bu3 contentScale = spec.c;
        bo2.d(painter, spec.b, modifier, alignment, contentScale, spec.e, spec.d, composerImpl,
                changed << 3 & 0x380 | 8, 0);
        f2d scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        scope.d = new p29(spec, modifier, painter, changed);
    }

    /**
     * Remembers a state that starts at mc9.ON_CREATE and hands it with the view, the lifecycle and
     * the context to the ei5 effect registered by es1.d. es1.b attaches xc7(mapView, 1) to the
     * view.
     */
    public static final void mapLifecycle(d0a mapView, gk3 composer, int changed) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(-1013003870);
        Context context = (Context) composerImpl.j(f40.b);
        pc9 lifecycle = ((jd9) composerImpl.j(tl9.a)).getLifecycle();
        composerImpl.Z(-492369756);
        Object remembered = composerImpl.M();
        if (remembered == fk3.a) {
            remembered = xae.r(mc9.ON_CREATE);
            composerImpl.i0(remembered);
        }
        composerImpl.p(false);
        rsa previousEvent = (rsa) remembered;
        es1.d(context, lifecycle, mapView, new ei5(mapView, previousEvent, lifecycle, context, 4), composerImpl);
        es1.b(mapView, new xc7(mapView, 1), composerImpl);
        f2d scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        scope.d = new db0(mapView, changed, 2);
    }

    /**
     * Builds the settings in a fixed order: weight first, then italic, then the extra settings. A
     * weight outside 1 to 1000 or an italic outside 0.0 to 1.0 is reported through oa8.a. style is
     * an int converted to float, so only 0 and 1 pass; style 2 becomes 2.0 and is reported.
     */
    public static yr6 fontVariationSettings(zr6 weight, int style, vr6... settings) {
        so0 builder = new so0(3);
        int weightValue = weight.a;
        if (1 > weightValue || weightValue >= 1001) {
            oa8.a("'wght' value must be in [1, 1000]. Actual: " + weightValue);
        }
        builder.g(new xr6(weightValue));
        float italic = style;
        if (!(0.0F <= italic) || !(italic <= 1.0F)) {
            oa8.a("'ital' must be in 0.0f..1.0f. Actual: " + italic);
        }
        builder.g(new wr6(italic));
        builder.h(settings);
        ArrayList list = builder.a;
        vr6[] all = (vr6[]) list.toArray(new vr6[list.size()]);
        return new yr6(all);
    }

    /**
     * Formats length elements starting at offset as "[a, b, c]"; an offset plus length past the
     * array end throws ArrayIndexOutOfBoundsException.
     */
    public static final String arrayRangeToString(Object[] array, int offset, int length, zi self) {
        // length * 3 + 2 is only an initial capacity, and the builder grows as needed.
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                builder.append(", ");
            }
            Object element = array[offset + index];
            // An element that is self itself is printed as "(this Collection)", so printing does
            // not recurse into the same object without end.
            if (element == self) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    /**
     * Appends the stack trace of the given throwable to the message. If the throwable or one of its causes is an
     * {@link UnknownHostException}, a shorter message is used instead.
     */
    public static String formatLogMessage(String message, Throwable throwable) {
        String throwableString;
        if (throwable != null) {
            // Takes logLock again; the logging methods already hold it and re-enter because Java
            // monitors are reentrant.
            synchronized (logLock) {
                Throwable cause = throwable;
                while (true) {
                    if (cause == null) {
                        // The whole chain was checked without a match, so the full trace of the
                        // original throwable is used, with tabs turned into four spaces.
                        throwableString = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    }
                    if (cause instanceof UnknownHostException) {
                        throwableString = "UnknownHostException (no network)";
                        break;
                    }
                    cause = cause.getCause();
                }
            }
        } else {
            throwableString = null;
        }
        // With a trace, each of its lines is indented two spaces under the message and a final
        // newline is added. With no throwable, or with text that TextUtils.isEmpty rejects, the
        // message is returned unchanged.
        return !TextUtils.isEmpty(throwableString)
                ? l76.u(message, "\n  ").append(throwableString.replace("\n", "\n  ")).append('\n').toString()
                : message;
    }

    public static final void cancelChannel(az1 channel) {
        // Every cancellation hands channel.a a new IOException carrying the same fixed text.
        channel.a(new IOException("Channel was cancelled"));
    }

    /**
     * Throws m0c built with a null first argument and the message when condition is false;
     * otherwise it does nothing.
     */
    public static void requireType(String message, boolean condition) throws m0c {
        if (!condition) {
            throw m0c.a(null, message);
        }
    }

    /**
     * Chains uf2.h on rga.a with g23.d for Vertical and with g23.c for any other orientation,
     * including null.
     */
    public static final uga applyOrientationModifier(uga modifier, uqb orientation) {
        uqb vertical = uqb.Vertical;
        rga base = rga.a;
        return modifier.d(orientation == vertical ? uf2.h(base, g23.d) : uf2.h(base, g23.c));
    }

    /**
     * Fetches the hj3 navigator from graph.h by its class, builds an ij3 for route and content,
     * sets the four transitions, and adds the built destination to graph.k.
     */
    public static final void addComposableDestination(dwa graph, or8 route, y1 enterTransition, y1 exitTransition,
            y1 popEnterTransition, y1 popExitTransition, lh3 content) {
        lya provider = graph.h;
        hj3 navigator = (hj3) provider.b(tg8.x(hj3.class));
        ij3 builder = new ij3(navigator, route, content);
        builder.j = enterTransition;
        builder.k = exitTransition;
        builder.l = popEnterTransition;
        builder.m = popExitTransition;
        graph.k.add(builder.a());
    }

    /**
     * Joins nesting levels with '$' and package segments with '/'. For example, Inner inside Outer
     * in package a.b gives "a/b/Outer$Inner", and a class in the root package gives just its
     * simple name. A null name, or one whose b flag is set, is replaced by lye.c. A container that
     * is neither a package nor a class goes to etg.j, and the method returns null.
     */
    public static final String buildClassBinaryName(bha classDescriptor, w73 configuration) {
        vh4 container = classDescriptor.i_3();
        iua name = classDescriptor.getName();
        iua specialName = lye.a;
        String simpleName = (name == null || name.b ? lye.c : name).c();
        if (container instanceof xtb) {
            cy6 packageName = ((ytb) (xtb) container).f;
            if (packageName.a.c()) {
                return simpleName;
            }
            return h7f.E(packageName.a.a, '.', '/') + "/" + simpleName;
        }
        bha outerClass;
        if (container instanceof bha) {
            outerClass = (bha) container;
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            return buildClassBinaryName(outerClass, configuration) + "$" + simpleName;
        }
        etg.j("Unexpected container: ", container, " for ", classDescriptor);
        return null;
    }

    /**
     * Creates a dynamic proxy for proxyInterface whose calls all go to ud0. The handler gets the
     * map, the method list and two gjf wrappers around the j5 and m2 sources, built once per
     * proxy.
     */
    public static final Object createMapBackedProxy(Class proxyInterface, Map values, List methods) {
        j5 hashCodeSource = new j5(values, 6);
        gjf hashCodeLazy = new gjf(hashCodeSource);
        m2 toStringSource = new m2(3, proxyInterface, values);
        gjf toStringLazy = new gjf(toStringSource);
        return Proxy.newProxyInstance(proxyInterface.getClassLoader(), new Class[]{proxyInterface},
                new ud0(proxyInterface, values, toStringLazy, hashCodeLazy, methods));
    }

    /**
     * Logs under the MediaUtils3 tag with the fixed text "MediaCodec error" and the trace of e, or
     * the short no-network text.
     */
    public static void logCodecError(Exception e) {
        synchronized (logLock) {
            Log.e("MediaUtils3", formatLogMessage("MediaCodec error", e));
        }
    }

    /**
     * Flag 11 combines Base64.URL_SAFE, NO_WRAP and NO_PADDING, so '-' and '_' stand for '+' and
     * '/'. Null input gives null, and malformed input makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static byte[] decodeBase64Url(String encoded) {
        if (encoded == null) {
            return null;
        }
        return Base64.decode(encoded, 11);
    }

    /**
     * Logs under the caller's tag instead of MediaUtils3, and the message is formatted without a
     * throwable.
     */
    public static void logError(String tag, String message) {
        synchronized (logLock) {
            Log.e(tag, formatLogMessage(message, null));
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        synchronized (logLock) {
            Log.e(tag, formatLogMessage(message, throwable));
        }
    }

    /**
     * Uses the same flags as decodeBase64Url, so the output has no line breaks and no '=' padding
     * and decodes back through it.
     */
    public static String encodeBase64Url(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, 11);
    }

    /**
     * Calls n40.a(0, composer) before reading local from the composer, and casts the value to ak4.
     */
    public static final ak4 currentValue(grc local, gk3 composer) {
        n40.a(0, composer);
        return (ak4) ((a67) composer).j(local);
    }

    @Override
    public void onView(View view) {}

    public abstract s4d obtain();
}
