/*
 * Bundles unrelated behaviours behind one class whose instances differ only by an integer kind: a
 * subtype checker over a type model reached through RecordStore, Android window-bound and
 * camera-capture helpers, form-field value resolution for URL parameters, plugin installation, and
 * small converters. The companion's type functions call each other recursively: isSubtypeOf
 * reaches isSubtypeForSameConstructor, which reaches equalTypes and back to isSubtypeOf. They all
 * share one SubtypingState, whose supertype deque and visited set must be bracketed by initialize
 * and clear around each search, and whose argumentsDepth caps nesting. resolveUrlParameters calls
 * resolveFieldValue once per mapped parameter. Only install, apply and toString read kind.
 */
package unnamed

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.Size
import android.view.WindowManager
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import androidx.fragment.app.Fragment
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.ui.base.contentdescription.testidprovider.ZCTestIdProvider
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.util.ArrayDeque
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance carries only its kind, so one object can serve every listed interface at once; the
 * methods that do not switch on kind behave the same for every instance, including the shared
 * companion ones.
 */
public class AutomationIds(@JvmField val kind: Int) : ScaleCalculator, WindowBoundsSource, ZCTestIdProvider,
    ImageTransform, ValueConverter, ByteRangeCopier, PluginInstaller, EnumValueMap, EncodingNameProvider {

    /**
     * Returns the same provider name for every instance, whatever its kind.
     */
    public override fun getProviderName(): String {
        return "form"
    }

    /**
     * Returns the same encoding name for every instance, whatever its kind.
     */
    public override fun getEncodingName(): String {
        return "gzip"
    }

    /**
     * Holds shared instances of fixed kinds, plus static helpers that keep no state of their own
     * and take everything they need as arguments.
     */
    companion object {

        @JvmField
        val KIND_0 = AutomationIds(0)

        /**
         * Passed as the checker argument in every recursive isSubtypeOf call made inside the
         * companion.
         */
        @JvmField
        val TYPE_CHECKER = AutomationIds(1)

        @JvmField
        val KIND_2 = AutomationIds(2)

        @JvmField
        val KIND_3 = AutomationIds(3)

        @JvmField
        val KIND_4 = AutomationIds(4)

        /**
         * Used as the receiver by resolveUrlParameters for every field lookup, whichever instance
         * resolveUrlParameters is called on.
         */
        @JvmField
        val FIELD_VALUES = AutomationIds(5)

        /**
         * Its kind is 6, so toString on this instance returns the fixed NullRequestData name.
         */
        @JvmField
        val NULL_REQUEST_DATA = AutomationIds(6)

        /**
         * Its kind is 8, which routes install to the receive pipeline.
         */
        @JvmField
        val KIND_8 = AutomationIds(8)

        @JvmField
        val KIND_9 = AutomationIds(9)

        @JvmField
        val KIND_10 = AutomationIds(10)

        /**
         * Acts only when x reduces to a captured type that is not marked old, whose captured
         * constructor projects a star, and whose capture status is FOR_SUBTYPING.
         * isSubtypeForSameConstructor calls it in both argument orders for each invariant pair.
         */
        @JvmStatic
        fun addStubSubtype(recordStore: RecordStore, x: TypeAttributes, y: TypeAttributes) {
            val simpleType = recordStore.asSimpleType(x)
            if (simpleType is CapturedTypeRef && !recordStore.isOldCapturedType(simpleType) &&
                recordStore.isStarProjection(recordStore.projection(recordStore.capturedConstructor(simpleType)))
            ) {
                if (recordStore.captureStatus(simpleType) === CaptureMode.FOR_SUBTYPING) {
                    recordStore.typeConstructor(y)
                }
            }
        }

        /**
         * Forwards a result to the fragment's target fragment through onActivityResult, keyed by
         * the fragment's targetRequestCode. Nothing happens when the fragment or the result is
         * null, or when no target is set. A null data bundle is sent as a null Intent rather than
         * an empty one.
         */
        @JvmStatic
        fun deliverTargetResult(fragment: Fragment?, result: AnimatorTargetHolder?) {
            if (fragment != null && result != null) {
                val data: Bundle? = result.data as Bundle?
                val intent: Intent? = if (data != null) Intent().putExtras(data) else null
                val targetFragment: Fragment? = fragment.targetFragment
                if (targetFragment != null) {
                    targetFragment.onActivityResult(fragment.targetRequestCode, result.resultCode, intent)
                }
            }
        }

        /**
         * Adds to [matches] the first record for which every value is found in local storage.
         */
        @JvmStatic
        suspend fun addFirstMatchingRecord(
            matches: ArrayList<StoredRecord>,
            values: Array<String>,
            records: ArrayList<StoredRecord>
        ) {
            // The holder is fetched once, but its store is read again for every value, so each
            // value check uses the store present at that moment.
            val holder = LocalStores.current()
            // Records are tried in list order and at most one is added: the first for which every
            // value is found. With an empty values array the first record matches at once, because
            // allMatch stays true; with no records nothing is added.
            for (record in records) {
                var allMatch = true
                for (value in values) {
                    // A missing store, or a record for which no key can be built, counts as not
                    // found and rejects the record.
                    val storage = holder.store as RecordStorage?
                    val found = if (storage != null) {
                        val key = RecordKeys.keyFor(storage.database as ZCDatabase, record)
                        if (key != null) {
                            val dao = storage.dao as LookupDao
                            // Runs a ValueLookup for this key and value through the DAO's Room
                            // database and reads the outcome as a Boolean.
                            DatabaseCalls.perform(dao.roomDatabase, true, false, ValueLookup(key, value, 12)) as Boolean
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    // The first value that is not found ends the inner loop, so the remaining
                    // values of a rejected record are never queried.
                    if (!found) {
                        allMatch = false
                        break
                    }
                }
                if (allMatch) {
                    matches.add(record)
                    // Returning here stops the scan after the first matching record.
                    return
                }
            }
        }

        /**
         * True for an integer literal type, or for a captured type whose captured projection has
         * an argument type with an integer-literal upper bound. A projection without an argument
         * type yields false.
         */
        @JvmStatic
        fun isDefinitelyNotNull(recordStore: RecordStore, qod: RigidTypeRef): Boolean {
            if (recordStore.isIntegerLiteralType(qod)) {
                return true
            }
            if (qod is CapturedTypeRef) {
                val owner = recordStore.argumentType(recordStore.projection(recordStore.capturedConstructor(qod)))
                if (owner != null && recordStore.isIntegerLiteralType(recordStore.upperBound(owner))) {
                    return true
                }
            }
            return false
        }

        /**
         * Tests whether type belongs to the set of integer types the literal may stand for. A
         * candidate matches when its constructor equals type's constructor or, only when
         * checkSupertypes is set, when type is a subtype of that candidate. isSubtypeOf passes
         * false when the literal is the sub type and true when it is the super type.
         */
        @JvmStatic
        fun isTypeInIntegerLiteralType(
            recordStore: RecordStore,
            state: SubtypingState,
            literalType: RigidTypeRef,
            type: RigidTypeRef,
            checkSupertypes: Boolean
        ): Boolean {
            val possibleTypes = recordStore.possibleIntegerTypes(literalType) as Iterable<TypeAttributes>
            return possibleTypes.any { possibleType ->
                recordStore.typeConstructor(possibleType) == recordStore.rigidConstructor(type) ||
                    checkSupertypes && isSubtypeOf(TYPE_CHECKER, state, type, possibleType)
            }
        }

        /**
         * Gathers subType's supertypes, including subType itself, whose constructor matches
         * constructor, each captured for subtyping. The result is empty when constructor is not a
         * class constructor but subType is a class type. For a final class constructor only
         * subType itself can match, so no search runs. Otherwise a traversal over the state's
         * shared deque finds every matching supertype.
         */
        @JvmStatic
        fun collectSupertypesWithConstructor(
            state: SubtypingState,
            subType: RigidTypeRef,
            constructor: TypeConstructorRef
        ): List<RigidTypeRef> {
            // NONE is compared by equality below and means "record or skip this node, but do not
            // expand it".
            val none = SupertypePolicies.NONE
            val context = state.context as RecordStore
            context.fastCorrespondingSupertypes(subType, constructor)
            if (context.isClassConstructor(constructor) || !context.isClassType(subType)) {
                if (!context.isFinalClassConstructor(constructor)) {
                    val result = SmartTypeList<RigidTypeRef>()
                    // initialize prepares the state's shared deque and visited set. The clear at
                    // the end must pair with it, because isSubtypeOf and later searches reuse the
                    // same containers.
                    state.initialize()
                    val deque = state.supertypesDeque as ArrayDeque<RigidTypeRef>
                    val visited = state.supertypesSet as VisitedTypeSet<RigidTypeRef>
                    // push puts the start at the head, add appends supertypes at the tail, and pop
                    // takes from the head, so the walk is breadth-first. For A : B, C with B : D,
                    // the visit order is A, B, C, D.
                    deque.push(subType)
                    while (!deque.isEmpty()) {
                        val current = deque.pop()
                        // add returns false for a type already seen, so diamonds and cycles in the
                        // hierarchy are expanded only once.
                        if (visited.add(current)) {
                            val captured = context.captureFromArguments(current, CaptureMode.FOR_SUBTYPING) ?: current
                            // A match is captured, recorded and not expanded, so its own
                            // supertypes are not searched. Argument-free types are lowered if
                            // flexible. The rest use the substitution policy of the captured type,
                            // so their supertypes receive its arguments.
                            val policy = if (context.sameConstructors(context.rigidConstructor(captured), constructor)) {
                                result.add(captured)
                                none
                            } else if (context.argumentsCount(captured) == 0) {
                                SupertypePolicies.LOWER_IF_FLEXIBLE
                            } else {
                                context.substitutionPolicy(captured)
                            }
                            if (policy == none) {
                                continue
                            }
                            // Supertypes come from the uncaptured type's constructor and are
                            // rewritten by the chosen policy before being queued.
                            for (type in context.supertypes(context.rigidConstructor(current)) as Collection<TypeAttributes>) {
                                deque.add(policy.transformType(state, type))
                            }
                        }
                    }
                    state.clear()
                    return result
                }
                // With a final constructor, only subType itself can carry it; it is captured when
                // its arguments allow.
                if (context.sameConstructors(context.rigidConstructor(subType), constructor)) {
                    val captured = context.captureFromArguments(subType, CaptureMode.FOR_SUBTYPING)
                    return listOf(captured ?: subType)
                }
            }
            return emptyList()
        }

        /**
         * Returns the matching supertypes; when there are two or more, it narrows them to those
         * whose top-level type arguments contain no flexible type. If every candidate has a
         * flexible argument, the full list is kept. Example: A<String!> and A<String> narrow to
         * A<String>. A single candidate is never filtered.
         */
        @JvmStatic
        fun collectAndFilter(
            state: SubtypingState,
            subType: RigidTypeRef,
            constructor: TypeConstructorRef
        ): List<RigidTypeRef> {
            val list = collectSupertypesWithConstructor(state, subType, constructor)
            val context = state.context as RecordStore
            if (list.size >= 2) {
                // Prefer supertypes whose arguments are all free of flexible types
                val pure = list.filter { type ->
                    val arguments = context.asArgumentList(type)
                    // A star argument has no argument type and counts as free of flexible types.
                    val count = context.listSize(arguments)
                    (0 until count).all { i ->
                        val argumentType = context.argumentType(context.argumentAt(arguments, i))
                        (if (argumentType != null) context.asFlexibleType(argumentType) else null) == null
                    }
                }
                if (pure.isNotEmpty()) {
                    return pure
                }
            }
            return list
        }

        /**
         * Decides type equality. Identical references are equal at once. Two common denotable
         * types with different constructors are unequal; with the same constructor and no
         * arguments, they are equal if either side has flexible nullability or both carry the same
         * nullable mark. Every other case needs subtyping in both directions.
         */
        @JvmStatic
        fun equalTypes(state: SubtypingState, a: TypeAttributes, b: TypeAttributes): Boolean {
            val context = state.context as RecordStore
            if (a === b) {
                return true
            }
            if (isCommonDenotableType(context, a) && isCommonDenotableType(context, b)) {
                // Both sides are refined and prepared before their constructors are compared, so
                // the comparison sees the same forms isSubtypeOf works on.
                val refinedA = state.prepareType(state.refineType(a))
                val refinedB = state.prepareType(state.refineType(b))
                val simpleA = context.lowerBound(refinedA)
                if (!context.sameConstructors(context.typeConstructor(refinedA), context.typeConstructor(refinedB))) {
                    return false
                }
                // Only argument-free types are decided here; generic types with the same
                // constructor fall through to the two subtype checks.
                if (context.argumentsCount(simpleA) == 0) {
                    // Example: String! against String is equal through flexible nullability, while
                    // String? against String is not, because only one side is marked nullable.
                    return context.hasFlexibleNullability(refinedA) || context.hasFlexibleNullability(refinedB) ||
                        context.isMarkedNullable(simpleA) == context.isMarkedNullable(context.lowerBound(refinedB))
                }
            }
            return isSubtypeOf(TYPE_CHECKER, state, a, b) && isSubtypeOf(TYPE_CHECKER, state, b, a)
        }

        /**
         * Creates a line from (fromX, fromY) to (toX, toY).
         */
        @JvmStatic
        fun linePath(
            fromX: Float,
            fromY: Float,
            toX: Float,
            toY: Float
        ): Path {
            // Each call builds a new Path holding one contour from the start point to the end
            // point.
            val path = Path()
            path.moveTo(fromX, fromY)
            path.lineTo(toX, toY)
            return path
        }

        /**
         * Searches baseType's arguments depth-first for targetType and returns the type parameter
         * of the constructor that directly holds it. A match is exact equality, or two variable
         * stubs (compared by lower bound) sharing a constructor. Star projections are skipped.
         * Example: for Map<K, List<T>> with target T, the search recurses into List<T> and returns
         * List's parameter at index 0. Returns null when nothing matches.
         */
        @JvmStatic
        fun typeParameterForArgument(
            context: RecordStore,
            baseType: TypeAttributes,
            targetType: TypeAttributes
        ): TypeParameterRef? {
            val count = context.argumentsCount(baseType)
            for (i in 0 until count) {
                val candidate = context.argument(baseType, i)
                val argument = if (!context.isStarProjection(candidate)) candidate else null
                if (argument != null) {
                    val argumentType = context.argumentType(argument)
                    if (argumentType != null) {
                        val bothStubs = context.isVariableStub(context.lowerBound(argumentType)) &&
                            context.isVariableStub(context.lowerBound(targetType))
                        if (argumentType == targetType ||
                            bothStubs && context.typeConstructor(argumentType) == context.typeConstructor(targetType)
                        ) {
                            return context.parameter(context.typeConstructor(baseType), i)
                        }
                        val found = typeParameterForArgument(context, argumentType, targetType)
                        if (found != null) {
                            return found
                        }
                    }
                }
            }
            return null
        }

        /**
         * True when the type's constructor is denotable and the type is neither dynamic, a
         * not-null type parameter, nor definitely not null. equalTypes takes its shortcut only
         * when both sides pass.
         */
        @JvmStatic
        fun isCommonDenotableType(context: RecordStore, type: TypeAttributes): Boolean {
            if (context.isDenotable(context.typeConstructor(type))) {
                context.flexibleTypeOf(type)
                if (!context.isDynamic(type) && !context.isNotNullTypeParameter(type) && !context.isDefinitelyNotNull(type)) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares capturedSubArguments with superType's arguments position by position. It first
         * requires that the argument count, the super constructor's parameter count and
         * superType's argument count are all equal; any mismatch gives false. Star arguments on
         * the super side accept anything and are skipped.
         */
        @JvmStatic
        fun isSubtypeForSameConstructor(
            state: SubtypingState,
            capturedSubArguments: TypeArgumentList,
            superType: RigidTypeRef
        ): Boolean {
            val context = state.context as RecordStore
            val superConstructor = context.rigidConstructor(superType)
            val argumentsSize = context.listSize(capturedSubArguments)
            val parametersSize = context.parametersCount(superConstructor)
            if (argumentsSize == parametersSize && argumentsSize == context.argumentsCount(superType)) {
                for (i in 0 until parametersSize) {
                    val superArgument = context.argument(superType, i)
                    val superArgumentType = context.argumentType(superArgument)
                    if (superArgumentType != null) {
                        val subArgument = context.argumentAt(capturedSubArguments, i)
                        context.argumentVariance(subArgument)
                        val subArgumentType = context.argumentType(subArgument)!!
                        val parameterVariance = context.parameterVariance(context.parameter(superConstructor, i))
                        val argumentVariance = context.argumentVariance(superArgument)
                        // Effective variance: an invariant parameter uses the use-site argument
                        // variance. Otherwise, an invariant or equal argument keeps the parameter
                        // variance, and a conflicting pair gives null. Example: parameter OUT with
                        // argument IN gives null; parameter IN with argument INV stays IN.
                        val variance = if (parameterVariance == Variance.INV) {
                            argumentVariance
                        } else if (argumentVariance != Variance.INV && parameterVariance != argumentVariance) {
                            null
                        } else {
                            parameterVariance
                        }
                        if (variance == null) {
                            // A variance conflict is answered by the state's
                            // errorTypeEqualsToAnything flag instead of by a subtype check.
                            return state.errorTypeEqualsToAnything
                        }
                        if (variance == Variance.INV) {
                            addStubSubtype(context, subArgumentType, superArgumentType)
                            addStubSubtype(context, superArgumentType, subArgumentType)
                        }
                        // Beyond 100 nested argument comparisons, the failure is reported together
                        // with the sub argument and the check answers false.
                        if (state.argumentsDepth > 100) {
                            Failures.fail(subArgumentType, "Arguments depth is too high. Some related argument: ")
                            return false
                        }
                        // The depth is raised only around the recursive call and lowered before
                        // the result is inspected, so an early false still leaves the counter
                        // balanced for the caller.
                        state.argumentsDepth++
                        val result = when (variance) {
                            // INV requires equality, OUT requires sub <: super, and IN reverses
                            // the check to super <: sub.
                            Variance.INV -> equalTypes(state, subArgumentType, superArgumentType)
                            Variance.OUT -> isSubtypeOf(TYPE_CHECKER, state, subArgumentType, superArgumentType)
                            else -> isSubtypeOf(TYPE_CHECKER, state, superArgumentType, subArgumentType)
                        }
                        state.argumentsDepth--
                        if (!result) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * Decides whether subType is a subtype of superType in stages, any of which may settle the
         * answer: identity, a special block for captured, intersection and error types, a
         * nullability check, an integer-literal block, and finally a search for supertypes of the
         * sub side that carry the super constructor, whose arguments are then compared. Reaching
         * the end undecided means true.
         */
        @JvmStatic
        fun isSubtypeOf(
            checker: AutomationIds,
            state: SubtypingState,
            subType: TypeAttributes,
            superType: TypeAttributes
        ): Boolean {
            val context = state.context as RecordStore
            if (subType === superType) {
                return true
            }
            // Refined and prepared forms are used from here on. The sub side's lower bound and the
            // super side's upper bound give the broadest test for flexible types.
            val preparedSub = state.prepareType(state.refineType(subType))
            val preparedSuper = state.prepareType(state.refineType(superType))
            val subLower = context.lowerBound(preparedSub)
            val superUpper = context.upperBound(preparedSuper)
            // special is null when this block cannot decide, which lets the later stages run.
            val special: Boolean? = run special@{
                if (!context.isError(subLower) && !context.isError(superUpper)) {
                    context.isStubType(subLower)
                    context.isBuilderStub(subLower)
                    context.isBuilderStub(superUpper)
                    // For a captured super type that has a lower type, that lower type takes on
                    // the super type's nullable or definitely-not-null mark before the comparison.
                    val captured = context.asCapturedType(superUpper)
                    var lowerType = if (captured != null) context.lowerType(captured) else null
                    if (captured != null && lowerType != null) {
                        if (context.isMarkedNullable(superUpper)) {
                            lowerType = context.makeNullable(lowerType)
                        } else if (context.isDefinitelyNotNullType(superUpper)) {
                            lowerType = context.makeDefinitelyNotNull(lowerType)
                        }
                        // The policy is fixed to CHECK_SUBTYPE_AND_LOWER. A successful check
                        // against the lower type returns true; a failed one falls through to the
                        // intersection and captured-type checks.
                        val policy = LowerTypePolicy.CHECK_SUBTYPE_AND_LOWER
                        when (policy) {
                            LowerTypePolicy.CHECK_ONLY_LOWER ->
                                return@special isSubtypeOf(TYPE_CHECKER, state, subLower, lowerType)
                            LowerTypePolicy.CHECK_SUBTYPE_AND_LOWER ->
                                if (isSubtypeOf(TYPE_CHECKER, state, subLower, lowerType)) {
                                    return@special true
                                }
                            LowerTypePolicy.SKIP_LOWER -> {}
                        }
                    }
                    val superConstructor = context.rigidConstructor(superUpper)
                    // An intersection super type requires the sub type to be a subtype of every
                    // component; an empty component set gives true.
                    if (context.isIntersection(superConstructor)) {
                        context.isMarkedNullable(superUpper)
                        val supertypes = context.supertypes(superConstructor) as Iterable<TypeAttributes>
                        return@special supertypes.all { isSubtypeOf(TYPE_CHECKER, state, subLower, it) }
                    }
                    val subConstructor = context.rigidConstructor(subLower)
                    // Beyond this point, only a captured sub type, or an intersection made
                    // entirely of captured types, is examined further; anything else returns null.
                    if (subLower !is CapturedTypeRef) {
                        if (!context.isIntersection(subConstructor)) {
                            return@special null
                        }
                        val supertypes = context.supertypes(subConstructor) as Iterable<TypeAttributes>
                        if (!supertypes.all { it is CapturedTypeRef }) {
                            return@special null
                        }
                    }
                    // If the sub type appears as an argument of the super type and the parameter
                    // holding it has recursive bounds on the super constructor, the relation is
                    // accepted.
                    val typeParameter = typeParameterForArgument(context, superUpper, subLower)
                    if (typeParameter != null && context.hasRecursiveBounds(typeParameter, context.rigidConstructor(superUpper))) {
                        true
                    } else {
                        null
                    }
                } else if (state.errorTypeEqualsToAnything) {
                    // When either bound is an error type, this flag accepts the pair outright.
                    // Otherwise a nullable sub type against a non-nullable super type fails, and
                    // the remaining cases compare strictly with nullability stripped.
                    true
                } else if (context.isMarkedNullable(subLower) && !context.isMarkedNullable(superUpper)) {
                    false
                } else {
                    StrictTypes.equalTypes(
                        context,
                        context.withoutNullability(subLower),
                        context.withoutNullability(superUpper)
                    )
                }
            }
            if (special != null) {
                return special
            }

            val subBound = context.lowerBound(preparedSub)
            val superBound = context.upperBound(preparedSuper)
            val none = SupertypePolicies.NONE
            val lowerIfFlexible = SupertypePolicies.LOWER_IF_FLEXIBLE
            // This stage runs only when the super type is not nullable and nothing shows the sub
            // type to be non-null. That means the sub type is not definitely not null, not a
            // not-null type parameter, not a captured not-null projection, and has no not-null
            // supertype when flexible types are lowered.
            if (!context.isMarkedNullable(superBound) && !context.isDefinitelyNotNullType(subBound) &&
                !context.isNotNullTypeParameter(subBound) &&
                (subBound !is CapturedTypeRef || !context.isProjectionNotNull(subBound)) &&
                !NullabilityChecks.hasNotNullSupertype(state, subBound, lowerIfFlexible)
            ) {
                // A possibly nullable sub type cannot fit a definitely-not-null super type or a
                // super type with a not-null supertype, and it cannot be a class type here.
                if (context.isDefinitelyNotNullType(superBound) ||
                    NullabilityChecks.hasNotNullSupertype(state, superBound, SupertypePolicies.UPPER_IF_FLEXIBLE) ||
                    context.isClassType(subBound)
                ) {
                    return false
                }
                val superConstructor = context.rigidConstructor(superBound)
                // Without a direct path through not-null nodes, the sub type's non-nullable
                // supertypes are searched for one that has such a path; nullable nodes are not
                // expanded.
                if (!NullabilityChecks.hasPathByNotNullNodes(state, subBound, superConstructor)) {
                    state.initialize()
                    val deque = state.supertypesDeque as ArrayDeque<RigidTypeRef>
                    val visited = state.supertypesSet as VisitedTypeSet<RigidTypeRef>
                    deque.push(subBound)
                    // The labelled loop exits in two ways: an exhausted deque returns false, and a
                    // supertype with a not-null path breaks out so the later stages run. Both
                    // exits clear the shared state first.
                    search@ while (true) {
                        if (deque.isEmpty()) {
                            state.clear()
                            return false
                        }
                        val current = deque.pop()
                        if (visited.add(current)) {
                            val policy = if (context.isMarkedNullable(current)) none else lowerIfFlexible
                            if (policy == none) {
                                continue
                            }
                            for (type in context.supertypes(context.rigidConstructor(current)) as Collection<TypeAttributes>) {
                                val next = policy.transformType(state, type)
                                if (NullabilityChecks.hasPathByNotNullNodes(state, next, superConstructor)) {
                                    state.clear()
                                    break@search
                                }
                                deque.add(next)
                            }
                        }
                    }
                }
            }

            // Integer literal stage; a null result again means no decision here.
            val integerLiteralResult: Boolean? = run literal@{
                if (context.isIntegerLiteralType(subBound) || context.isIntegerLiteralType(superBound)) {
                    // Two definitely-not-null sides, each an integer literal or a captured type
                    // over one, are accepted.
                    if (isDefinitelyNotNull(context, subBound) && isDefinitelyNotNull(context, superBound)) {
                        true
                    } else if (context.isIntegerLiteralType(subBound)) {
                        // A literal sub type passes when one of its possible types has exactly the
                        // super type's constructor; otherwise this stage stays undecided.
                        if (isTypeInIntegerLiteralType(context, state, subBound, superBound, false)) true else null
                    } else if (context.isIntegerLiteralType(superBound)) {
                        val subConstructor = context.rigidConstructor(subBound)
                        // Against a literal super type, an intersection sub type with an
                        // integer-literal component is accepted. Otherwise the sub type must match
                        // one of the literal's possible types, or be a subtype of one.
                        if (subConstructor is IntersectionConstructor) {
                            val supertypes = context.supertypes(subConstructor) as Iterable<TypeAttributes>
                            if (supertypes.any {
                                    val simple = context.asSimpleType(it)
                                    simple != null && context.isIntegerLiteralType(simple)
                                }
                            ) {
                                return@literal true
                            }
                        }
                        if (isTypeInIntegerLiteralType(context, state, superBound, subBound, true)) true else null
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            if (integerLiteralResult != null) {
                return integerLiteralResult
            }

            // This final stage is skipped, giving true, when both sides share a constructor that
            // has no parameters or the super constructor is Any.
            val superConstructor = context.rigidConstructor(superBound)
            if ((!context.sameConstructors(context.rigidConstructor(subBound), superConstructor) ||
                    context.parametersCount(superConstructor) != 0) &&
                !context.isAnyConstructor(context.rigidConstructor(superBound))
            ) {
                // Supertypes carrying the super constructor are gathered in one of three ways. A
                // class sub type uses collectAndFilter. A super constructor that is neither a
                // class nor an integer literal uses the plain search. Otherwise every nearest
                // class type reachable from the sub type is collected first, and each is searched
                // in turn.
                val supertypes: List<RigidTypeRef> = if (context.isClassType(subBound)) {
                    collectAndFilter(state, subBound, superConstructor)
                } else if (!context.isClassConstructor(superConstructor) &&
                    !context.isIntegerLiteralConstructor(superConstructor)
                ) {
                    collectSupertypesWithConstructor(state, subBound, superConstructor)
                } else {
                    val classTypes = SmartTypeList<RigidTypeRef>()
                    state.initialize()
                    val deque = state.supertypesDeque as ArrayDeque<RigidTypeRef>
                    val visited = state.supertypesSet as VisitedTypeSet<RigidTypeRef>
                    deque.push(subBound)
                    while (!deque.isEmpty()) {
                        val current = deque.pop()
                        if (visited.add(current)) {
                            val policy = if (context.isClassType(current)) {
                                classTypes.add(current)
                                // Class types are recorded and not expanded, so only the nearest
                                // class type along each path is kept.
                                none
                            } else {
                                lowerIfFlexible
                            }
                            if (policy == none) {
                                continue
                            }
                            for (type in context.supertypes(context.rigidConstructor(current)) as Collection<TypeAttributes>) {
                                deque.add(policy.transformType(state, type))
                            }
                        }
                    }
                    // The shared state is cleared before the loop below, because collectAndFilter
                    // starts its own search on the same deque and visited set.
                    state.clear()
                    val collected = ArrayList<RigidTypeRef>()
                    for (classType in classTypes) {
                        collected.addAll(collectAndFilter(state, classType, superConstructor))
                    }
                    collected
                }
                // Each found supertype is prepared; when asSimpleType gives null, the original
                // type is kept.
                val capturedSupertypes = supertypes.map { type ->
                    context.asSimpleType(state.prepareType(type)) ?: type
                }
                when (capturedSupertypes.size) {
                    // No supertype carries the super constructor. A class sub type then passes
                    // only if it is Nothing. A non-class, non-Nothing sub type passes only if a
                    // Nothing type is reachable through its non-class supertypes. A Nothing sub
                    // type that is not a class constructor falls through to true.
                    0 -> {
                        val subConstructor = context.rigidConstructor(subBound)
                        if (context.isClassConstructor(subConstructor)) {
                            return context.isNothingConstructor(subConstructor)
                        }
                        if (!context.isNothingConstructor(context.rigidConstructor(subBound))) {
                            state.initialize()
                            val deque = state.supertypesDeque as ArrayDeque<RigidTypeRef>
                            val visited = state.supertypesSet as VisitedTypeSet<RigidTypeRef>
                            deque.push(subBound)
                            while (!deque.isEmpty()) {
                                val current = deque.pop()
                                if (visited.add(current)) {
                                    val policy = if (context.isClassType(current)) none else lowerIfFlexible
                                    if (policy == none) {
                                        continue
                                    }
                                    for (type in context.supertypes(context.rigidConstructor(current)) as Collection<TypeAttributes>) {
                                        val next = policy.transformType(state, type)
                                        if (context.isNothingConstructor(context.rigidConstructor(next))) {
                                            state.clear()
                                            return true
                                        }
                                        deque.add(next)
                                    }
                                }
                            }
                            state.clear()
                            return false
                        }
                    }
                    // With exactly one candidate, its arguments alone decide the result.
                    1 -> return isSubtypeForSameConstructor(
                        state,
                        context.asArgumentList(capturedSupertypes.single()),
                        superBound
                    )
                    else -> {
                        // With several candidates, while every parameter so far is OUT, the
                        // invariant arguments at that position across all candidates are
                        // intersected into one synthetic argument list.
                        val newArguments = CapturedArgumentList(context.parametersCount(superConstructor))
                        val count = context.parametersCount(superConstructor)
                        var anyNonOutParameter = false
                        for (i in 0 until count) {
                            // Once a non-OUT parameter is seen, the flag stays set and no further
                            // intersections are built. Example: parameters (OUT, IN) build only
                            // index 0.
                            anyNonOutParameter = anyNonOutParameter ||
                                context.parameterVariance(context.parameter(superConstructor, i)) != Variance.OUT
                            if (!anyNonOutParameter) {
                                val projections = capturedSupertypes.map { type ->
                                    val argument = context.argumentOrNull(type, i)
                                        ?.takeIf { context.argumentVariance(it) == Variance.INV }
                                    val argumentType = if (argument != null) context.argumentType(argument) else null
                                    // A candidate without an invariant argument at that index
                                    // aborts with an IllegalStateException naming the types
                                    // involved.
                                    argumentType ?: throw IllegalStateException(
                                        "Incorrect type: $type, subType: $subBound, superType: $superBound"
                                    )
                                }
                                newArguments.add(context.asTypeArgument(context.intersectTypes(projections)))
                            }
                        }
                        // If the intersected arguments cannot be used or fail, the check passes
                        // when any single candidate passes on its own. A passing intersection
                        // falls through to true.
                        if (anyNonOutParameter || !isSubtypeForSameConstructor(state, newArguments, superBound)) {
                            return capturedSupertypes.any {
                                isSubtypeForSameConstructor(state, context.asArgumentList(it), superBound)
                            }
                        }
                    }
                }
            }
            return true
        }
    }

    /**
     * Kind 8 treats the plugin as a ReceivePlugin and adds a ReceiveInterceptor at the receive
     * phase. Every other kind treats it as a SendPlugin at the send phase. A plugin of the other
     * type fails the cast with ClassCastException.
     */
    public override fun install(scope: ClientScope, plugin: ClientPlugin) {
        when (kind) {
            8 -> {
                val receivePlugin = plugin as ReceivePlugin
                scope.receivePipeline.intercept(PipelinePhases.RECEIVE_PHASE, ReceiveInterceptor(receivePlugin, null, 6))
            }
            else -> {
                val sendPlugin = plugin as SendPlugin
                scope.sendPipeline.intercept(PipelinePhases.SEND_PHASE, SendInterceptor(sendPlugin, null, 6))
            }
        }
    }

    /**
     * Copies length bytes starting at offset into a new array. A negative length fails when the
     * array is created, and a range past the end of source makes System.arraycopy throw
     * IndexOutOfBoundsException. Example: a 10-byte source with offset 4 and length 3 returns
     * bytes 4, 5 and 6.
     */
    public override fun copyBytes(source: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(source, offset, copy, 0, length)
        return copy
    }

    /**
     * Kind 17 returns input unchanged. Every other kind turns a CaptureInput into a
     * ProcessedPacket, reading EXIF from JPEG images. When no rotation-option quirk is registered,
     * it also folds the remaining rotation into the output size, crop rectangle and transform.
     */
    public override fun apply(input: Any?): Any? {
        when (kind) {
            17 -> return input
            else -> {
                val captureInput = input as CaptureInput
                val image = captureInput.image
                val request = captureInput.request
                val exif: ExifInfo? = if (ImageFormats.isJpeg(image.format)) {
                    try {
                        // The first plane's buffer is rewound so its whole capacity is copied
                        // whatever its current position. It is rewound again after parsing so
                        // later readers of the image start at byte 0.
                        val buffer = image.getPlanes()[0].getBuffer()
                        (buffer as Buffer).rewind()
                        val bytes = ByteArray(buffer.capacity())
                        buffer.get(bytes)
                        val stream = ByteArrayInputStream(bytes)
                        val extracted = ExifInfo(ExifReader(stream))
                        (image.getPlanes()[0].getBuffer() as Buffer).rewind()
                        extracted
                    } catch (e: IOException) {
                        // An IOException while parsing becomes a CaptureException with code 1 that
                        // keeps the cause.
                        throw CaptureException("Failed to extract EXIF data.", 1, e)
                    }
                } else {
                    null
                }
                // The quirk registry is looked up by class; a null result selects the path that
                // applies the rotation here.
                val rotationQuirk =
                    QuirkRegistry.quirks.get(ImageCaptureRotationOptionQuirk::class.java) as ImageCaptureRotationOptionQuirk?
                if (rotationQuirk == null && ImageFormats.isJpeg(image.format)) {
                    Checks.checkNotNull(exif, "JPEG image must have exif.")
                    val size = Size(image.width, image.height)
                    // The rotation still to apply is the requested rotation minus what EXIF
                    // already records. Example: a request of 90 with EXIF 0 leaves 90, which is
                    // sideways, so a 4000x3000 image becomes 3000x4000; a request of 90 with EXIF
                    // 90 leaves 0 and keeps the size.
                    val rotation = request.rotationDegrees - exif!!.rotation()
                    val rotatedSize = if (RotationMath.isSideways(RotationMath.normalizeDegrees(rotation))) {
                        Size(size.height, size.width)
                    } else {
                        size
                    }
                    // The matrix maps the unrotated image rectangle onto the rotated one using the
                    // remaining rotation.
                    val matrix = RotationMath.rectToRectMatrix(
                        RectF(0.0f, 0.0f, size.width.toFloat(), size.height.toFloat()),
                        RectF(0.0f, 0.0f, rotatedSize.width.toFloat(), rotatedSize.height.toFloat()),
                        rotation,
                        false
                    )
                    // The crop rectangle goes through the same matrix. sort restores left <= right
                    // and top <= bottom, which rotation can invert, and round snaps the result to
                    // whole pixels.
                    val cropRect = RectF(request.cropRect)
                    matrix.mapRect(cropRect)
                    cropRect.sort()
                    val rect = Rect()
                    cropRect.round(rect)
                    // The packet's rotation becomes the EXIF value, while the remaining rotation
                    // is already built into the size, crop and transform.
                    val exifRotation = exif.rotation()
                    // The sensor-to-buffer transform is copied and then post-multiplied by the
                    // rotation matrix, so the request's own matrix is left untouched.
                    val transform = Matrix(request.sensorToBufferTransform)
                    transform.postConcat(matrix)
                    // Image info that carries no capture result is paired with a
                    // StubCaptureResult.
                    val captureResult = if (image.getImageInfo() is CaptureResultImageInfo) {
                        (image.getImageInfo() as CaptureResultImageInfo).captureResult
                    } else {
                        StubCaptureResult(12)
                    }
                    return ProcessedPacket(image, exif, image.format, rotatedSize, rect, exifRotation, transform, captureResult)
                }
                // On this path (a quirk is present, or the image is not JPEG), the request's crop,
                // rotation and transform pass through unchanged with the image's own size.
                val cropRect = request.cropRect
                val rotationDegrees = request.rotationDegrees
                val transform = request.sensorToBufferTransform
                val captureResult = if (image.getImageInfo() is CaptureResultImageInfo) {
                    (image.getImageInfo() as CaptureResultImageInfo).captureResult
                } else {
                    StubCaptureResult(12)
                }
                val size = Size(image.width, image.height)
                if (ImageFormats.isJpeg(image.format)) {
                    Checks.checkNotNull(exif, "JPEG image must have Exif.")
                }
                return ProcessedPacket(image, exif, image.format, size, cropRect, rotationDegrees, transform, captureResult)
            }
        }
    }

    /**
     * Works out the activity's window bounds from the current Configuration's windowConfiguration,
     * read by reflection: its bounds in multi-window mode, its app bounds otherwise. Outside
     * multi-window mode, the result is then widened over a navigation bar or display cutout that
     * it stops short of.
     */
    public override fun getAppWindowBounds(activity: Activity): Rect {
        val bounds = Rect()
        val config = activity.resources.configuration

        try {
            // The field is reached by reflection with setAccessible. Any of the four reflection
            // failures falls back to the default display's rect size; any other exception is
            // rethrown.
            val windowConfiguration = Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfiguration.isAccessible = true
            val windowConfig = windowConfiguration.get(config)
            val result: Any?
            if (activity.isInMultiWindowMode) {
                result = windowConfig.javaClass.getDeclaredMethod("getBounds").invoke(windowConfig)
                bounds.set(result as Rect)
            } else {
                result = windowConfig.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfig)
                bounds.set(result as Rect)
            }
        } catch (e: Exception) {
            if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException || e is InvocationTargetException) {
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            } else {
                throw e
            }
        }

        // getRealSize gives the full physical size, including system bars, which is the yardstick
        // for the adjustments below.
        val disp = activity.windowManager.defaultDisplay
        val physicalSize = Point()
        disp.getRealSize(physicalSize)
        if (!activity.isInMultiWindowMode) {
            val res = activity.resources
            // The navigation bar height comes from the platform dimen resource; a missing resource
            // gives id 0 and a height of 0.
            val dimenId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            val navbarHeight = if (dimenId > 0) res.getDimensionPixelSize(dimenId) else 0

            // Only one edge is adjusted. The bottom is extended if adding the bar height reaches
            // the physical height; otherwise the right if that reaches the physical width;
            // otherwise the left is reset to 0 when it equals the bar height. Example: physical
            // 1080x2340, bottom 2214 and bar 126 give 2340, so the bottom becomes 2340.
            val bottom = bounds.bottom + navbarHeight
            val right = bounds.right + navbarHeight
            if (bottom == physicalSize.y) {
                bounds.bottom = bottom
            } else if (right == physicalSize.x) {
                bounds.right = right
            } else if (bounds.left == navbarHeight) {
                bounds.left = 0
            }
        }

        // The cutout pass runs only if the bounds are still smaller than the display after the
        // navigation bar step. Each edge that sits exactly at its safe inset is pushed out to the
        // display edge.
        if ((bounds.width() < physicalSize.x || bounds.height() < physicalSize.y) && !activity.isInMultiWindowMode) {
            val cutout = DeviceCompat.getCutout(disp)
            if (cutout != null) {
                if (bounds.left == DeviceCompat.safeInsetLeft(cutout)) {
                    bounds.left = 0
                }

                // The right and bottom edges compare their gap to the display edge with the inset,
                // because those insets are measured from the far side.
                if (physicalSize.x - bounds.right == DeviceCompat.safeInsetRight(cutout)) {
                    bounds.right = bounds.right + DeviceCompat.safeInsetRight(cutout)
                }

                if (bounds.top == DeviceCompat.safeInsetTop(cutout)) {
                    bounds.top = 0
                }

                if (physicalSize.y - bounds.bottom == DeviceCompat.safeInsetBottom(cutout)) {
                    bounds.bottom = bounds.bottom + DeviceCompat.safeInsetBottom(cutout)
                }
            }
        }
        return bounds
    }

    /**
     * Converts any value to its toString text.
     */
    public override fun convert(value: Any): Any {
        return value.toString()
    }

    /**
     * Each Long packs two floats: the first in the high 32 bits, the second in the low 32 bits.
     * The result is the larger of the two destination/source ratios, stored in both halves.
     * Example: source (100, 50) and destination (200, 200) give ratios 2 and 4, so both halves
     * hold 4.0. A zero source component gives an infinite or NaN ratio.
     */
    public override fun combine(source: Long, destination: Long): Long {
        val f = Math.max(
            Float.fromBits((destination shr 32).toInt()) / Float.fromBits((source shr 32).toInt()),
            Float.fromBits((destination and 0xFFFFFFFFL).toInt()) / Float.fromBits((source and 0xFFFFFFFFL).toInt())
        )
        val i = f.toRawBits()
        // The low half is masked before the or, so the sign extension of a negative bit pattern
        // cannot overwrite the high half.
        return i.toLong().shl(32) or (i.toLong() and 0xFFFFFFFFL)
    }

    /**
     * Only number 0 maps to a value, NULL_VALUE; every other number, including negative ones,
     * gives null.
     */
    public override fun findValueByNumber(number: Int): EnumValue? {
        if (number != 0) {
            return null
        }
        return EnumValueType.NULL_VALUE
    }

    /**
     * Returns the whole physical display, from the origin to the getRealSize extent, regardless of
     * system bars or the current window.
     */
    public override fun getWindowRealBounds(context: Context): Rect {
        val wm = context.getSystemService("window") as WindowManager
        val disp = wm.defaultDisplay
        val physicalSize = Point()
        disp.getRealSize(physicalSize)
        return Rect(0, 0, physicalSize.x, physicalSize.y)
    }

    /**
     * Numbers parameters from 1 for display: i = 0 gives "parameter #1".
     */
    fun describeParameter(method: Method, i: Int): String {
        return "parameter #" + (i + 1)
    }

    fun describe(lw: AddressPart): String {
        return render(lw)
    }

    fun describeWithName(name: String?, lw: AddressPart): String {
        return renderNamed(name, lw)
    }

    /**
     * Resolves a reference s, written either as a field name or as field.subfield, against the
     * field's parent form. It returns whatever ends up in result, which stays at its initial value
     * when the parent form or the field is missing. When z is true, multi-line and rich text
     * fields use their display value instead of the rich text resolution.
     */
    suspend fun resolveFieldValue(field: FormField, s: String, context: Context, z: Boolean): Any? {
        val result = ValueRef()
        // Only the first two dot-separated parts are read, so for "a.b.c" only a and b matter.
        // Subfields are resolved only for name and address fields, matched against the target
        // field's own key names.
        if (s.contains(".")) {
            val parts = s.split(".")
            val fieldName = parts[0]
            val subFieldName = parts[1]
            val target = field.parentForm?.findField(fieldName)
            if (target != null) {
                val type = target.type
                // A name subfield that matches none of the four keys sets nothing, whereas the
                // address branch sets null explicitly for an unknown key.
                if (type == ZCFieldType.NAME) {
                    val name = target.fieldValue as NameValue
                    if (subFieldName == target.prefixKey) {
                        result.value = name.prefix()
                    } else if (subFieldName == target.suffixKey) {
                        result.value = name.suffix()
                    } else if (subFieldName == target.firstNameKey) {
                        result.value = name.firstName()
                    } else if (subFieldName == target.lastNameKey) {
                        result.value = name.lastName()
                    }
                } else if (type == ZCFieldType.ADDRESS) {
                    val address = target.fieldValue as AddressValue
                    if (subFieldName == target.addressLine1Key) {
                        result.value = address.addressLine1()
                    } else if (subFieldName == target.addressLine2Key) {
                        result.value = address.addressLine2()
                    } else if (subFieldName == target.cityKey) {
                        result.value = address.city()
                    } else if (subFieldName == target.stateKey) {
                        result.value = address.state()
                    } else if (subFieldName == target.postalCodeKey) {
                        result.value = address.postalCode()
                    } else if (subFieldName == target.countryKey) {
                        result.value = address.country()
                    } else if (subFieldName == target.latitudeKey) {
                        result.value = address.latitude()
                    } else if (subFieldName == target.longitudeKey) {
                        result.value = address.longitude()
                    } else {
                        result.value = null
                    }
                }
            }
        } else {
            val target = field.parentForm?.findField(s)
            if (target != null) {
                val type = target.type
                // Whole-field references return composite values for name and address, one string
                // for single-choice types, and a comma-joined string for multi-choice types.
                when {
                    type == ZCFieldType.NAME -> {
                        val name = target.fieldValue as NameValue
                        val prefix = name.prefix()
                        val firstName = name.firstName()
                        val lastName = name.lastName()
                        val suffix = name.suffix()
                        result.value = NameParts(firstName, lastName, prefix, suffix)
                    }
                    type == ZCFieldType.ADDRESS -> {
                        val address = target.fieldValue as AddressValue
                        val line1 = address.addressLine1()
                        val line2 = address.addressLine2()
                        val city = address.city()
                        val state = address.state()
                        val postalCode = address.postalCode()
                        val country = address.country()
                        val latitude = address.latitude()
                        val longitude = address.longitude()
                        result.value = AddressParts(line1, line2, city, state, postalCode, country, latitude, longitude)
                    }
                    type == ZCFieldType.RADIO || type == ZCFieldType.DROPDOWN || type == ZCFieldType.NEW_PICKLIST ||
                        type == ZCFieldType.EXTERNAL_FIELD || type == ZCFieldType.USERS || type == ZCFieldType.NEW_RADIO ||
                        type == ZCFieldType.INTEGRATION -> {
                        val choiceValue = target.fieldValue as SingleChoiceValue
                        var selected: String? = choiceValue.selection?.choice?.value
                        // The other-choice marker is replaced by the free text entered for it.
                        if (selected == "ALLOW_OTHER_CHOICES") {
                            selected = choiceValue.otherChoiceText
                        }
                        // An empty selection is returned as null, and a null selection stays null.
                        result.value = if (selected == null || selected.length != 0) selected else null
                    }
                    type == ZCFieldType.MULTISELECT || type == ZCFieldType.USERS_MULTISELECT ||
                        type == ZCFieldType.CHECKBOXES -> {
                        val choiceValue = target.fieldValue as MultiChoiceValue
                        val list = ArrayList<Any?>()
                        for (choice in choiceValue.selectedChoices()) {
                            list.add((choice as Choice).value)
                        }
                        // Example: selected choices with values a and b give "a,b"; no selections
                        // give null.
                        result.value = if (!list.isEmpty()) list.joinToString(",") else null
                    }
                    type == ZCFieldType.AR_FIELD -> {
                        result.value = (target.fieldValue as ArFieldValue).arValue
                    }
                    // && binds tighter than ||, so this branch takes every type except multi-line
                    // and rich text, and those two as well when z is true. Within it, only phone
                    // numbers and text-based types set a value; other types leave result unset.
                    type != ZCFieldType.MULTI_LINE && type != ZCFieldType.RICH_TEXT || z -> {
                        if (type == ZCFieldType.PHONE_NUMBER) {
                            result.value = (target.fieldValue as PhoneValue).number.toString()
                        } else if (ZCFieldType.isTextBased(type)) {
                            result.value = (target.fieldValue as TextValue).displayValue()
                        }
                    }
                    else -> {
                        // Reached only for multi-line or rich text with z false. Empty raw text
                        // skips the work and leaves result unset.
                        val text = (target.fieldValue as TextValue).rawValue()
                        if (text.length > 0) {
                            // Multi-line and rich text are resolved off the main thread
                            withContext(
                                Dispatchers.IO,
                                RichTextBlock(result, context, text, null, 20) as suspend CoroutineScope.() -> Any?
                            )
                        }
                    }
                }
            }
        }
        // withContext suspends until the rich text block finishes, so anything that block stores
        // in result is visible when it is read here.
        return result.value
    }

    /**
     * Builds URL parameters from the field's mapping, or returns null when the field has none.
     * Field parameters resolve with z false and keep any non-null value except an empty string, so
     * composite name and address values pass through. Query parameters resolve with z true and
     * keep only non-empty strings.
     */
    suspend fun resolveUrlParameters(field: FormField, context: Context): UrlParameters? {
        val mapping = field.urlMapping ?: return null
        val fieldParams = mapping.fieldParams as HashMap<*, *>
        val queryParams = mapping.queryParams as HashMap<*, *>
        val parameters = UrlParameters()
        val values = HashMap<String, Any>()
        for (entry in fieldParams.entries) {
            val key = entry.key as String
            val value = entry.value as String
            // resolveFieldValue does not depend on kind, so using FIELD_VALUES gives the same
            // result as using this instance.
            val resolved = FIELD_VALUES.resolveFieldValue(field, value, context, false)
            if (resolved != null) {
                if (resolved is String) {
                    if (resolved.length > 0) {
                        values[key] = resolved
                    }
                } else {
                    values[key] = resolved
                }
            }
        }
        parameters.values = values
        val query = HashMap<String, Any>()
        for (entry in queryParams.entries) {
            val key = entry.key as String
            val value = entry.value as String
            val resolved = FIELD_VALUES.resolveFieldValue(field, value, context, true)
            if (resolved != null && resolved is String && resolved.length > 0) {
                query[key] = resolved
            }
        }
        // Pairs are joined with & in the HashMap's iteration order, with no separator before the
        // first; keys and values are inserted as they are. Example: {a=1, b=2} can give "a=1&b=2".
        // With no query values, the string stays empty.
        var queryString = ""
        for (entry in query.entries) {
            val key = entry.key
            val value = entry.value as String
            val pair = key + "=" + value
            if (queryString.length == 0) {
                queryString = key + "=" + value
                continue
            }
            queryString = queryString + "&" + pair
        }
        parameters.query = queryString
        return parameters
    }

    /**
     * Maps priority 7 to 6 and every other priority to 3.
     */
    fun adjustLogPriority(priority: Int): Int {
        if (priority == 7) {
            return 6
        }
        return 3
    }

    /**
     * Kinds 6 and 24 give fixed names; every other kind uses Object's default toString.
     */
    public override fun toString(): String {
        return when (kind) {
            6 -> "coil.request.NullRequestData"
            24 -> "ReusedSlotId"
            else -> super.toString()
        }
    }

    /**
     * Throws AssertionError on every call, whatever the arguments.
     */
    @Throws(Throwable::class)
    fun unsupportedInvoke(method: Method, c: Class<*>, o1: Any?, os: Array<Any?>?): Any? {
        throw AssertionError()
    }

    /**
     * Returns false for every method.
     */
    fun shouldSkipMethod(method: Method): Boolean {
        return false
    }
}
