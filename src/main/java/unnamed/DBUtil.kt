/*
 * Helpers that share no state, grouped in one object, covering several areas: Room query and
 * transaction coroutine contexts, cursor copying and removal of FTS sync triggers, Compose
 * autofill structure filling and beyond-bounds focus search, JSON error text, storage permission
 * requests, form field value conversion, and replacing captured files. Most methods stand alone,
 * but some calls chain. useInCompatibilityMode gets its context from selectQueryContext, and the
 * storage requests end in requestPermission. writeToTarget goes through replaceFile,
 * specialFloatException builds its text with specialFloatMessage, and withDefaultPadding asks
 * hasNoBorder. Shared mutable state lives outside this object, in the NamedInstance cache and the
 * TrackedEntry registry.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.view.ViewStructure
import android.view.autofill.AutofillId
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.creator.ui.base.AppPermissionsUtil
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Predicate
import java.util.stream.Stream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

object DBUtil {
    var sharedState: SharedState? = null
    /**
     * Schema steps from version n to n+1. The properties are declared out of numeric order, so any
     * code that collects them must sort or list them itself.
     */
    val migration1To2: MigrationStep = MigrationStep(1, 2, 13)
    val migration2To3: MigrationStep = MigrationStep(2, 3, 14)
    val migration3To4: MigrationStep = MigrationStep(3, 4, 15)
    val migration4To5: MigrationStep = MigrationStep(4, 5, 16)
    val migration5To6: MigrationStep = MigrationStep(5, 6, 17)
    val migration6To7: MigrationStep = MigrationStep(6, 7, 18)
    val migration7To8: MigrationStep = MigrationStep(7, 8, 19)
    val migration8To9: MigrationStep = MigrationStep(8, 9, 20)
    val migration9To10: MigrationStep = MigrationStep(9, 10, 21)
    val migration11To12: MigrationStep = MigrationStep(11, 12, 11)
    val migration12To13: MigrationStep = MigrationStep(12, 13, 12)
    val migration10To11: MigrationStep = MigrationStep(10, 11, 10)
    val composableBlock: ComposableBlock = ComposableBlock(1313161588, false, ComposableBody(1))
    /**
     * Weight names in a fixed order, so an index into this array selects a name.
     */
    val fontWeightNames: Array<String> = arrayOf("Regular", "Light", "Medium", "SemiBold", "Bold")
    val keyedLambda: KeyedLambda = KeyedLambda(13)
    /**
     * A single zero-length array that callers can share instead of allocating empty arrays.
     */
    val emptyLongs: LongArray = LongArray(0)
    val indexedLambda: IndexedLambda = IndexedLambda(1)

    /**
     * Runs block on the calling thread, which must be neither the main thread nor inside a
     * suspending transaction, because the two asserts run before any work. If the database holds a
     * suspending transaction context, it is reused, so the task joins that transaction. Otherwise
     * the task gets an empty context. runUninterruptibly blocks until the task gives its result.
     */
    fun withTransactionContext(db: RoomDatabase, inTransaction: Boolean, nested: Boolean, block: (Any?) -> Any?): Any? {
        db.assertNotMainThread()
        db.assertNotSuspendingTransaction()
        val transactionContext: CoroutineContext? = db.suspendingTransactionContext.get() as CoroutineContext?
        val context: CoroutineContext = transactionContext ?: EmptyCoroutineContext
        return BlockingRunner.runUninterruptibly(BlockingTransactionTask(context, db, nested, inTransaction, block, null))
    }

    /**
     * Decides between using a connection directly and switching coroutine context first.
     */
    suspend fun useInCompatibilityMode(db: RoomDatabase, inTransaction: Boolean, block: ConnectionAction): Any? {
        // The direct path is taken only when all three hold: compatibility mode, an open database
        // and an active transaction. The block then runs on the transaction's connection without a
        // context switch.
        if (db.inCompatibilityMode() && db.isOpenInternal && db.inTransaction()) {
            return db.useConnection(inTransaction, CompatUseConnectionLambda(null, block, db, inTransaction))
        }
        // Otherwise the context comes from selectQueryContext with inTransaction false. Any
        // transaction element already in the caller's coroutine is still carried over.
        val context: CoroutineContext = selectQueryContext(db, false)
        return withContext(context, UseConnectionLambda(null, block, db, inTransaction))
    }

    fun wrapWithLayout(el: ListNode, left: Int, top: HighlightVisualProperties): ListNode {
        return ListNodes.wrap(el, left, top)
    }

    /**
     * Fills one autofill ViewStructure from a layout node's semantics, in two passes over
     * hash-table-backed property maps. The first pass reads the node's own properties and sets the
     * flags that need no merging. The second pass reads a merged configuration for the enabled
     * state and the text. After both passes it sets the id, autofill type and value, bounds,
     * checked state, sensitivity, visibility, text and class name.
     */
    fun populateAutofillStructure(structure: ViewStructure, node: SerializedLayoutNode, autofillId: AutofillId, packageName: String?, bounds: LayoutNodeBounds) {
        val config: SemanticsConfig? = node.semanticsConfiguration()
        // Starts as true, so data is reported sensitive unless the node sets isSensitiveData to
        // false.
        var isSensitiveData = true
        var dataType: DataTypeValue? = null
        var isEditable = false
        var toggleState: ToggleState? = null
        var editableText: AnnotatedText? = null
        var autofillValue: AutofillValueHolder? = null
        var contentType: AutofillContentType? = null
        var selected: Boolean? = null
        var role: NodeRole? = null
        var isPassword = false
        var maxLength: Number? = null
        var extraData: Any? = null
        val props: PropertyMap? = config?.props
        if (props != null) {
            val keys = props.keys
            val values = props.values
            val metadata = props.metadata
            // Each group holds eight control bytes in one Long. The last array element is not
            // scanned as a group, so lastGroup is size minus 2, and a negative value means the map
            // has no slots to visit.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                // Walk the occupied slots of the open-addressing table, eight control bytes per group
                while (true) {
                    var slots = metadata[group]
                    // Each byte is checked for its high bit set and its lowest bit clear. When
                    // every byte in the group matches that pattern, the group is skipped whole
                    // without looking at its slots.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Gives 8 for every group before lastGroup and 7 for lastGroup itself. For
                        // example, with group 0 and lastGroup 2, (-2).inv() is 1, and 1 ushr 31 is
                        // 0. With group equal to lastGroup, (0).inv() is -1, and -1 ushr 31 is 1.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // The current slot is the lowest byte; a value below 128 marks an
                            // occupied slot. Shifting right by 8 after each slot moves the next
                            // byte down.
                            if ((slots and 0xffL) < 128L) {
                                // Slots are numbered eight per group, so group 2, slot 3 reads
                                // keys[19] and values[19].
                                val index = (group shl 3) + slot
                                val key = keys[index] as SemanticsKey
                                val value = values[index]
                                if (key == SemanticsPropertyKeys.contentDataType) {
                                    dataType = value as DataTypeValue
                                } else if (key == SemanticsPropertyKeys.contentDescription) {
                                    val description = (value as List<*>).firstOrNull() as String?
                                    if (description != null) {
                                        structure.setContentDescription(description)
                                    }
                                } else if (key == SemanticsPropertyKeys.contentType) {
                                    contentType = value as AutofillContentType
                                } else if (key == SemanticsPropertyKeys.autofillValue) {
                                    autofillValue = value as AutofillValueHolder
                                } else if (key == SemanticsPropertyKeys.editableText) {
                                    editableText = value as AnnotatedText
                                } else if (key == SemanticsPropertyKeys.focused) {
                                    structure.setFocused(value as Boolean)
                                } else if (key == SemanticsPropertyKeys.maxTextLength) {
                                    maxLength = value as Int
                                } else if (key == SemanticsPropertyKeys.password) {
                                    // Only the key's presence counts; the stored value is not
                                    // read.
                                    isPassword = true
                                } else if (key == SemanticsPropertyKeys.isSensitiveData) {
                                    isSensitiveData = value as Boolean
                                } else if (key == SemanticsPropertyKeys.role) {
                                    role = value as NodeRole
                                } else if (key == SemanticsPropertyKeys.selected) {
                                    selected = value as Boolean
                                } else if (key == SemanticsPropertyKeys.toggleableState) {
                                    toggleState = value as ToggleState
                                } else if (key == SemanticsActionKeys.onClick) {
                                    structure.setClickable(true)
                                } else if (key == SemanticsActionKeys.onLongClick) {
                                    structure.setLongClickable(true)
                                } else if (key == SemanticsActionKeys.requestFocus) {
                                    structure.setFocusable(true)
                                } else if (key == SemanticsActionKeys.setText) {
                                    isEditable = true
                                }
                                // Extra data is kept only on API 34 and above, and only API 35 and
                                // above acts on it, at the end of this method.
                                if (Build.VERSION.SDK_INT >= 34 && key == AutofillSemantics.extraData) {
                                    extraData = value
                                }
                            }
                            slots = slots shr 8
                        }
                        // A short count means the last group has just been scanned, so the walk
                        // stops.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        // The merged view is built only when this node merges its descendants and does not clear
        // them. A copy is merged into, so the node's own configuration is left unchanged.
        var mergedConfig: SemanticsConfig? = node.semanticsConfiguration()
        if (mergedConfig != null && mergedConfig.isMergingDescendants && !mergedConfig.isClearing) {
            mergedConfig = mergedConfig.copy()
            // A depth-first walk using an explicit stack, sized from the child count. Children
            // that merge their own descendants are skipped whole, and a child that clears stops
            // the walk from going below it.
            val stack = NodeStack(((node.children() as ChildList).vector as NodeVector).size)
            stack.addAll(node.children())
            while (stack.isNotEmpty()) {
                val child = stack.removeAt(stack.size - 1) as SerializedLayoutNode
                val childConfig: SemanticsConfig? = child.semanticsConfiguration()
                if (childConfig != null && !childConfig.isMergingDescendants) {
                    mergedConfig.mergeChild(childConfig)
                    if (!childConfig.isClearing) {
                        stack.addAll(child.children())
                    }
                }
            }
        }
        // The second pass reads only the disabled and text properties, so descendants merged in
        // can disable the node and give it text.
        var textList: List<*>? = null
        val mergedProps: PropertyMap? = mergedConfig?.props
        if (mergedProps != null) {
            val keys = mergedProps.keys
            val values = mergedProps.values
            val metadata = mergedProps.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index] as SemanticsKey
                                val value = values[index]
                                if (key == SemanticsPropertyKeys.disabled) {
                                    structure.setEnabled(false)
                                } else if (key == SemanticsPropertyKeys.text) {
                                    textList = value as List<*>
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        // The root node, which has no parent, reports virtual id -1 instead of its semantics id.
        var semanticsId: Int? = node.semanticsId
        if (node.parent() == null) {
            semanticsId = null
        }
        val virtualId: Int = semanticsId ?: -1
        AutofillApi.setAutofillId(structure, autofillId, virtualId)
        structure.setId(virtualId, packageName, null, null)
        // Type priority is an explicit data type first, then editable (1), then toggleable (2).
        // These values match the platform's View text and toggle autofill types.
        val autofillType: Number? = if (dataType != null) {
            dataType.value
        } else if (isEditable) {
            1
        } else if (toggleState != null) {
            2
        } else {
            null
        }
        if (autofillType != null) {
            AutofillApi.setAutofillType(structure, autofillType.toInt())
        }
        if (editableText != null) {
            AutofillApi.setAutofillValue(structure, AutofillApi.forText(editableText.text))
        }
        if (autofillValue != null) {
            AutofillApi.setAutofillValue(structure, autofillValue.value)
        }
        if (contentType != null) {
            val hints = ContentTypeHints.hintsOf(contentType)
            if (hints != null) {
                AutofillApi.setAutofillHints(structure, hints)
            }
        }
        // Bounds are looked up by semantics id, and nodes whose layoutState is -4 get no
        // dimensions.
        val boundsNode = bounds.nodesById.get(node.semanticsId) as SerializedLayoutNode?
        if (boundsNode != null && boundsNode.layoutState != -4) {
            // Each node holds two packed longs: x in the high 32 bits and y in the low 32 bits.
            // For example, a top-left of (10 shl 32) or 20 with a bottom-right of (110 shl 32) or
            // 70 gives left 10, top 20, width 100 and height 50.
            val rectBuffer = bounds.rects
            val index = bounds.indexOf(boundsNode)
            val rects = rectBuffer.values as LongArray
            val topLeft = rects[index]
            val bottomRight = rects[index + 1]
            val left = (topLeft shr 32).toInt()
            val top = topLeft.toInt()
            structure.setDimens(left, top, 0, 0, (bottomRight shr 32).toInt() - left, bottomRight.toInt() - top)
        }
        if (selected != null) {
            structure.setSelected(selected)
        }
        val invisible = 4
        // A toggle state wins over selected. Selected makes the node checkable only when it has no
        // role or a role whose value is not 4.
        if (toggleState != null) {
            structure.setCheckable(true)
            structure.setChecked(toggleState == ToggleState.On)
        } else if (selected != null && (role == null || role.value != 4)) {
            structure.setCheckable(true)
            structure.setChecked(selected)
        }
        // The password hint string is taken from the password content type, so a content type is
        // treated as a password when its hints include that same string.
        val passwordHint: String = ContentTypeHints.hintsOf(ContentTypeValues.password).first()
        var hasPasswordHint = false
        if (contentType != null) {
            val hints = ContentTypeHints.hintsOf(contentType)
            if (hints != null && hints.contains(passwordHint)) {
                hasPasswordHint = true
            }
        }
        val sensitive = isPassword || hasPasswordHint
        // Reported sensitive if the password flag is set, if the hints contain the password hint,
        // or if isSensitiveData stays true.
        AutofillApi.setDataIsSensitive(structure, sensitive || isSensitiveData)
        // Uses the platform visibility values: 0 when the outer coordinator is not transparent, 4
        // otherwise.
        structure.setVisibility(if (!(node.nodes.outerCoordinator as NodeCoordinator).isTransparent()) 0 else invisible)
        // Each text part is followed by a newline, so ["a", "b"] becomes "a\nb\n".
        if (textList != null) {
            val size = textList.size
            var text = ""
            for (index in 0 until size) {
                val part = (textList[index] as AnnotatedText).text
                text = text + part + "\n"
            }
            structure.setText(text)
            structure.setClassName("android.widget.TextView")
        }
        // Class names are set in sequence and the last one wins: TextView for text, then a role
        // class for a leaf node, then EditText for an editable node.
        if ((node.children() as ChildList).isEmpty() && role != null) {
            val roleClassName = RoleClassNames.forRole(role.value)
            if (roleClassName != null) {
                structure.setClassName(roleClassName)
            }
        }
        // Max length needs API 28 or above. Password input type is applied only to editable nodes
        // that count as passwords.
        if (isEditable) {
            structure.setClassName("android.widget.EditText")
            if (Build.VERSION.SDK_INT >= 28 && maxLength != null) {
                AutofillApi28.setMaxTextLength(structure, maxLength.toInt())
            }
            if (sensitive) {
                AutofillApi.setPasswordInputType(structure)
            }
        }
        if (Build.VERSION.SDK_INT >= 35 && extraData != null) {
            Api35Autofill.apply()
        }
    }

    /**
     * Returns the query's cursor, or, when requery is set, an in-memory copy.
     */
    fun queryWithCursorCopy(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, requery: Boolean): Cursor {
        val cursor: Cursor = db.query(sqLiteQuery, null)
        // The copy is made only for a windowed cursor whose window holds fewer rows than the full
        // count. For example, with 5000 rows and a window of 2000, every row is read into a
        // MatrixCursor.
        if (requery && cursor is AbstractWindowedCursor) {
            val rowsInCursor: Int = cursor.getCount()
            val rowsInWindow: Int = if (cursor.hasWindow()) cursor.getWindow().getNumRows() else rowsInCursor
            if (rowsInWindow < rowsInCursor) {
                // use closes the original cursor once all rows are copied, so the caller only gets
                // the copy.
                return cursor.use {
                    val copy: MatrixCursor = MatrixCursor(cursor.getColumnNames(), cursor.getCount())
                    while (cursor.moveToNext()) {
                        val row: Array<Any?> = arrayOfNulls<Any?>(cursor.getColumnCount())
                        val columnCount: Int = cursor.getColumnCount()
                        for (column in 0 until columnCount) {
                            // The codes match Cursor's field types: 0 null, 1 integer, 2 float, 3
                            // string and 4 blob. Any other code throws.
                            row[column] = when (cursor.getType(column)) {
                                0 -> null
                                4 -> cursor.getBlob(column)
                                2 -> cursor.getDouble(column)
                                1 -> cursor.getLong(column)
                                3 -> cursor.getString(column)
                                else -> throw IllegalStateException()
                            }
                        }
                        copy.addRow(row)
                    }
                    copy
                }
            }
        }
        return cursor
    }

    /**
     * Picks a label for a form field from composition locals. The default fallback is remembered
     * per field and is called only when every other source is null or empty.
     */
    @Composable
    fun rememberFieldLabel(field: FieldDescriptor, fallback: () -> String = remember(field) { FieldLabelFallback(field, 3) }): String {
        val id: String = field.id
        val meta: FieldMeta = field.meta
        val labelResolver: FieldLabelResolver? = LocalFieldLabelResolver.current
        val translations: Translations? = LocalTranslationProvider.current.translations()
        val stringsProvider: FieldStringsProvider? = LocalFieldStringsProvider.current
        val group: FieldGroup? = meta.group
        // A missing group id becomes an empty string, so stringsFor is still called with a
        // non-null key.
        var groupId: String? = group?.id
        if (groupId == null) {
            groupId = ""
        }
        val resolvedLabel: String? = labelResolver?.resolve(field)
        val translatedLabel: String? = if (translations != null) {
            (translations.labels as LabelMap).get(id) as String?
        } else {
            null
        }
        val groupLabel: String? = stringsProvider?.stringsFor(groupId)?.label?.value as String?
        val fieldString: String = groupLabel ?: ""
        // Only the four inputs are remember keys, so a new fallback lambda alone does not
        // recompute the label.
        return remember(id, resolvedLabel, translatedLabel, fieldString) {
            // Order: the resolver's label, then a non-empty translation, then a non-empty group
            // label, then fallback(). An empty resolver label is still used, because only null
            // moves on to the next source.
            var label: String? = resolvedLabel
            if (label == null) {
                var nonEmptyTranslation: String? = null
                if (translatedLabel != null && translatedLabel.length > 0) {
                    nonEmptyTranslation = translatedLabel
                }
                label = if (nonEmptyTranslation == null) {
                    if (fieldString.length == 0) fallback() else fieldString
                } else {
                    nonEmptyTranslation
                }
            }
            label
        }
    }

    /**
     * Searches for content beyond the visible bounds of a scrollable layout to find focus
     * candidates. It returns the first non-null block result, or null when no layout applies. The
     * target must be attached, or a precondition error is raised.
     */
    fun searchBeyondBounds(target: FocusTarget, direction: Int, block: (Any?) -> Any?): Any? {
        if (!target.node.isAttached) {
            PreconditionErrors.fail("visitAncestors called on an unattached node")
        }
        // The search begins at the parent of the target's own modifier node and then climbs
        // through each ancestor layout node, starting from its tail.
        var current: ModifierNode? = target.node.parent
        var layoutNode: SerializedLayoutNode? = NodeUtils.requireLayoutNode(target)
        var found: ModifierNode? = null
        // Nearest focus-target ancestor, walking delegates and then parent layout nodes
        outer@ while (true) {
            if (layoutNode == null) {
                found = null
                break
            }
            // A layout node is scanned only when its aggregate child kind set has bit 0x400;
            // otherwise the walk goes straight to the parent layout node.
            if (((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x400) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        found = current
                        var stack: NodeVector? = null
                        while (found != null) {
                            if (found is FocusTarget) {
                                break@outer
                            }
                            // For a delegating node, its delegates with bit 0x400 are looked at.
                            // Exactly one delegate becomes the next candidate directly. Two or
                            // more are pushed onto a stack together with the current candidate,
                            // and then popped one by one.
                            if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                                var delegate: ModifierNode? = found.delegate
                                var delegateCount = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++delegateCount == 1) {
                                            found = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (found != null) {
                                                stack.add(found)
                                                found = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (delegateCount == 1) {
                                    continue
                                }
                            }
                            // Nothing was taken from the delegates, so the next stacked candidate
                            // is tried. When the stack is empty, the walk goes on to the next
                            // parent.
                            found = NodeUtils.popOrNull(stack)
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent()
            if (layoutNode != null) {
                val chain: NodeChain? = layoutNode.nodes
                if (chain != null) {
                    current = chain.tail as TailNode
                    continue@outer
                }
            }
            // Reached only when no parent layout node or chain is left. The next pass then finds
            // layoutNode null and ends with no ancestor found.
            current = null
        }
        var count = 0
        var result: Any? = null
        // The target does its own search only when no focus ancestor exists, or when the ancestor
        // uses a different beyond-bounds layout. If they share a layout, the method returns null
        // and leaves that layout to the ancestor.
        val ancestor = found as FocusTarget?
        if (ancestor == null || ancestor.beyondBoundsLayout() != target.beyondBoundsLayout()) {
            val layout: BeyondBoundsLayoutNode? = target.beyondBoundsLayout()
            if (layout != null) {
                // Directions 1 and 2 are swapped, and 3 to 6 pass through unchanged. Any other
                // value throws.
                val layoutDirection: Int = when (direction) {
                    5 -> 5
                    6 -> 6
                    3 -> 3
                    4 -> 4
                    1 -> 2
                    2 -> 1
                    else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
                }
                // With no items, no visible items or a disabled layout, block is called once with
                // the empty scope.
                if (layout.state.itemCount > 0 && layout.state.hasVisibleItems() && layout.isEnabled) {
                    val forward = layout.isForward(layoutDirection)
                    val state: BeyondBoundsState = layout.state
                    // Moving forward starts at the last placed item, and moving backward at the
                    // first.
                    val startIndex: Int = if (forward) state.lastPlacedIndex() else state.firstPlacedIndex()
                    val holder = ObjectHolder(0)
                    val info: BeyondBoundsInfo = layout.info
                    val initial = Interval(startIndex, startIndex)
                    (info.intervals as NodeVector).add(initial)
                    holder.value = initial
                    // At most twice the visible count, capped at the item count. For example, 3
                    // visible items out of 100 give 6 steps, while 3 visible out of 4 give 4.
                    var limit = layout.state.visibleItemCount() * 2
                    val itemCount = layout.state.itemCount
                    if (limit > itemCount) {
                        limit = itemCount
                    }
                    // Each step grows the interval by one item in the search direction. It swaps
                    // the new interval into the layout's list, asks for a relayout, and calls
                    // block. The loop stops at the first non-null result, at the end of content or
                    // at the step limit.
                    while (result == null && layout.hasMoreContent(holder.value as Interval, layoutDirection) && count < limit) {
                        val interval = holder.value as Interval
                        var start = interval.start
                        var end = interval.end
                        if (layout.isForward(layoutDirection)) {
                            end++
                        } else {
                            start--
                        }
                        val next = Interval(start, end)
                        (layout.info.intervals as NodeVector).add(next)
                        val previous = holder.value as Interval
                        (layout.info.intervals as NodeVector).remove(previous)
                        holder.value = next
                        count++
                        NodeUtils.requireLayoutNode(layout).invalidateLayout()
                        result = block(BeyondBoundsScopeImpl(layout, holder, layoutDirection))
                    }
                    // The final interval is always removed and a relayout is requested, so the
                    // extra items are dropped after the search.
                    val last = holder.value as Interval
                    (layout.info.intervals as NodeVector).remove(last)
                    NodeUtils.requireLayoutNode(layout).invalidateLayout()
                    return result
                }
                return block(BeyondBoundsLayoutNode.emptyScope)
            }
        }
        return null
    }

    /** Scrambles the bits of a hash code (murmur3 mixing step). */
    fun smear(hashCode: Int): Int {
        return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    /**
     * A null value hashes as 0, and smear(0) is also 0.
     */
    fun smearedHash(value: Any?): Int {
        return smear(value?.hashCode() ?: 0)
    }

    /**
     * Settings are refreshed before enabled is read, so each call uses the current flag.
     */
    fun filterStream(settings: FilterSettings, context: FilterContext, stream: Stream<Any?>, predicate: Predicate<Any?>): Stream<Any?> {
        settings.refresh()
        val enabled = settings.enabled
        var filtered = stream
        var test = predicate
        if (enabled) {
            filtered = filtered.filter(ContextFilter(context, 0))
        }
        // When enabled, the predicate is wrapped with a new AtomicReference made for each call, so
        // nothing is shared between separate streams.
        if (enabled) {
            val reference = AtomicReference<Any?>()
            test = CachingPredicate(reference, context, test)
        }
        return filtered.filter(test)
    }

    /**
     * Lets writer fill the free tail of the sink's writable segment through a ByteBuffer, then
     * commits the bytes written and flushes the channel.
     */
    suspend fun writeByteBuffer(channel: WriteChannel, writer: ByteBufferWriter) {
        val sink: SegmentedBuffer = channel.writeBuffer()
        sink.prepareWrite()
        val segment: Segment = sink.writableSegment(1)
        val data = segment.data
        val limit = segment.limit
        // The buffer covers data from limit to the array's end with its position at limit. For
        // example, limit 100 with 20 bytes written gives position 120, so written is 20.
        val buffer: Buffer = ByteBuffer.wrap(data, limit, data.size - limit)
        writer.invoke(buffer)
        val written = buffer.position() - limit
        // One byte is the fast path and skips the range check.
        if (written == 1) {
            segment.limit += written
            sink.size += written.toLong()
        } else {
            // The count must lie between 0 and the segment's remaining capacity; anything else
            // throws before limit or size changes.
            if (written < 0 || written > segment.remainingCapacity()) {
                val message = "Invalid number of bytes written: " + written + ". Should be in 0.." + segment.remainingCapacity()
                throw IllegalStateException(message)
            }
            if (written != 0) {
                segment.limit += written
                sink.size += written.toLong()
            } else if (SegmentOps.isEmpty(segment)) {
                sink.recycleTail()
            }
        }
        // Flushes after every call, including one that wrote no bytes.
        channel.flush()
    }

    /**
     * Builds an error whose message comes from specialFloatMessage and whose second text names the
     * option that allows these values.
     */
    fun specialFloatException(key: String?, value: Number): JsonEncodingError {
        return JsonEncodingError(specialFloatMessage(key, value),
            "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'")
    }

    /**
     * Builds the error for a map key type whose kind is neither primitive nor enum, and names the
     * structured-keys option.
     */
    fun structuredKeyException(descriptor: Descriptor): JsonEncodingError {
        val message = "Value of type '" + descriptor.serialName() +
            "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
            descriptor.getKind() + "'"
        descriptor.serialName()
        return JsonEncodingError(message,
            "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")
    }

    /**
     * Adds item to the first section that is marked hidden. If there is none, it falls back to the
     * first component when that is a section. Only when the first component is not a section is a
     * new section appended.
     */
    fun addToHiddenSection(form: FormModel, components: MutableList<FormComponent>, item: FieldModel) {
        val iterator = components.iterator()
        var section: FormSection
        while (true) {
            if (!iterator.hasNext()) {
                // Reached only when no hidden section was found, so the first component is used
                // even if it is a visible section.
                if (!components.isEmpty() && components.first() is FormSection) {
                    section = components[0] as FormSection
                } else {
                    // The new section is built with fixed id strings and appended at the end of
                    // the list.
                    section = FormSection(form, "-1234567890", "zc_mobile_-1234567890", "hidden", 1, true, null)
                    components.add(section)
                }
                break
            }
            val component = iterator.next()
            if (component !is FormSection) {
                continue
            }
            section = component
            if (section.isHidden) {
                break
            }
        }
        section.fields.add(item)
    }

    /**
     * Applies 16 and 12 padding only when the style has no border, so bordered boxes keep the
     * modifier unchanged.
     */
    fun withDefaultPadding(modifier: UiModifier, style: BoxStyle?): UiModifier {
        return if (hasNoBorder(style)) ModifierPadding.padding(modifier, 16.0f, 12.0f) else modifier
    }

    /**
     * Requests a permission through AppPermissionsUtil, wrapping callback in a PermissionCallback.
     */
    fun requestPermission(requestCode: Int, activity: Activity, fragment: Fragment?, callback: (Boolean) -> Unit) {
        val permissionCallback = PermissionCallback(1, callback)
        // A true result means access is already available, so the grant path runs at once. On
        // false, callback is only reached through the PermissionCallback handed to the util.
        if (AppPermissionsUtil.checkAndRequestPermission(activity, fragment, requestCode, 211, true, false, null, permissionCallback)) {
            permissionCallback.onPermissionGranted()
        }
    }

    /**
     * Resolves storage access by SDK level, calling callback(true) right away when no request is
     * needed.
     */
    fun requestStorageAccess(activity: Activity, fragment: Fragment?, callback: (Boolean) -> Unit) {
        val sdk = Build.VERSION.SDK_INT
        // Above SDK 32, access is reported as granted without any check.
        if (sdk > 32) {
            callback(true)
            return
        }
        var requestCode = 108
        // SDK 30 to 32 checks current storage access, using the fragment's context when a fragment
        // is given and the activity otherwise. It asks for permission only if that check fails.
        if (sdk > 29) {
            if (fragment != null) {
                val context: Context = fragment.requireContext()
                if (PermissionChecks.hasStorageAccess(context)) {
                    callback(true)
                    return
                }
            } else if (PermissionChecks.hasStorageAccess(activity)) {
                callback(true)
                return
            }
        } else if (sdk <= 28) {
            requestCode = 103
        }
        requestPermission(requestCode, activity, fragment, callback)
    }

    /**
     * Same SDK steps and request codes as requestStorageAccess, with a BaseActivity as the
     * activity.
     */
    fun requestStorageAccessForActivity(activity: BaseActivity, fragment: Fragment?, callback: (Boolean) -> Unit) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk > 32) {
            callback(true)
            return
        }
        var requestCode = 108
        if (sdk > 29) {
            if (fragment != null) {
                val context: Context = fragment.requireContext()
                if (PermissionChecks.hasStorageAccess(context)) {
                    callback(true)
                    return
                }
            } else if (PermissionChecks.hasStorageAccess(activity)) {
                callback(true)
                return
            }
        } else if (sdk <= 28) {
            requestCode = 103
        }
        requestPermission(requestCode, activity, fragment, callback)
    }

    /**
     * Returns the shared empty list for size 0 and a new one-element list for size 1. For two or
     * more items, the same list is trimmed in place and returned.
     */
    fun compactList(list: ArrayList<Any?>): List<Any?> {
        val size = list.size
        if (size != 0) {
            if (size != 1) {
                list.trimToSize()
                return list
            }
            return listOf(list.first())
        }
        return emptyList()
    }

    /**
     * Builds width and height bounds in dp. Minimums come from the packed constraints through
     * density, and maximums come from the scope.
     */
    fun constrainedSize(scope: ConstraintsScope): UiModifier {
        val density: Density = scope.density
        val constraints: Long = scope.constraints
        val minWidth = density.toDp(PackedConstraints.minWidth(constraints))
        val maxWidth = scope.maxWidth()
        val base = EmptyModifier.instance
        return SizeModifiers.widthIn(base, minWidth, maxWidth)
            .then(SizeModifiers.heightIn(base, density.toDp(PackedConstraints.minHeight(constraints)), scope.maxHeight()))
    }

    /**
     * Converts a record into a typed field value. A WrappedRecord returns its stored value; every
     * other record needs acknowledged set to true, or the method throws.
     */
    fun toFieldValue(record: FieldRecord, acknowledged: Boolean): FieldValue? {
        if (record is WrappedRecord) {
            return record.value
        }
        // The type checks run in a fixed order: choice, lookup, URL, subform, then everything that
        // is not image or signature, and last the image and signature types.
        if (acknowledged) {
            val definition: FieldDefinition = record.field
            val info = FieldInfo(definition.linkName, definition.type, definition.label)
            info.numberFormat = definition.numberFormat
            val currentDefinition: FieldDefinition = record.field
            val type: FieldType = currentDefinition.type
            if (FieldType.isChoiceType(type)) {
                return FieldValues.choiceValue(info, record.choiceValues())
            }
            if (FieldType.isLookupType(type)) {
                return FieldValues.lookupValue(info, record.value, record.displayValue())
            }
            if (type == FieldType.URL) {
                val url = record.urlValue()
                val linkName = record.urlLinkName()
                val title = record.urlTitle()
                return UrlValue(info, url, linkName, title)
            }
            val empty = ""
            if (type == FieldType.SUB_FORM) {
                val value = record.value
                val rows = record.subFormRecords()
                val subFormName = record.subFormLinkName()
                val subFormValue = SubFormValue(info, value ?: empty)
                subFormValue.rows = rows
                subFormValue.formName = subFormName
                return subFormValue
            }
            if (!FieldType.isImageType(type) && FieldType.SIGNATURE != type) {
                if (FieldType.isMultiFileType(type)) {
                    // No file groups give an empty list and one group maps each entry to a
                    // FileItem. More than one is reported and gives null.
                    var files = ArrayList<FileItem>()
                    val groups = record.fileGroups()
                    if (groups != null) {
                        if (groups.size == 1) {
                            val entries = (groups[0] as FileGroup).entries as Iterable<FileEntry>
                            val items = entries.map { entry ->
                                val item = FileItem(type, UniqueIds.next())
                                item.setName(entry.name)
                                item.setPath(entry.path)
                                item
                            }
                            files = ArrayList(items)
                        }
                        if (groups.size > 1) {
                            ErrorUtils.raise("MultiFileValueModel list size should not be greater than 1")
                            return null
                        }
                    }
                    return FieldValues.multiFileValue(info, files)
                }
                // Audio and video go to the media branch. Name and address build composite values,
                // and all other types become text.
                if (type != FieldType.AUDIO && type != FieldType.VIDEO) {
                    if (type == FieldType.NAME) {
                        val prefix = record.prefix()
                        val firstName = record.firstName()
                        val lastName = record.lastName()
                        val suffix = record.suffix()
                        return NameValue(info, prefix, firstName, lastName, suffix)
                    }
                    if (type == FieldType.ADDRESS) {
                        return FieldValues.addressValue(info, record.addressLine1(), record.addressLine2(), record.city(),
                            record.state(), record.postalCode(), record.country(), record.latitude(), record.longitude())
                    }
                    var value = record.value
                    // Number, currency and decimal values are formatted with the field's number
                    // format. A null result becomes an empty string.
                    if (type == FieldType.NUMBER || type == FieldType.CURRENCY || type == FieldType.DECIMAL) {
                        val formatted = NumberFormats.format(currentDefinition.numberFormat, value)
                        value = formatted ?: empty
                    }
                    return FieldValues.textValue(info, value)
                }
                // A media value needs a non-empty local path. Without one, the result is an empty
                // file value carrying the file state.
                if (record.localFilePath().length > 0) {
                    val value = record.value
                    val fileName = record.fileName!!
                    return FieldValues.mediaValue(info, value, fileName, record.localFilePath())
                }
                return FieldValues.emptyFileValue(info, record.fileState())
            }
            // Image and signature fields need a non-empty file name to give an image value.
            // Otherwise the result is an empty file value.
            val fileName = record.fileName
            if (fileName != null && fileName.length != 0) {
                val value = record.value
                val currentFileName = record.fileName!!
                return FieldValues.imageValue(info, value, currentFileName)
            }
            return FieldValues.emptyFileValue(info, record.fileState())
        }
        throw IllegalStateException("Caller has to acknowledge the limitation of this method")
    }

    /**
     * Moves source onto target by deleting any existing target and then renaming. A failed rename
     * throws, and on success the Uri of target is returned.
     */
    @Throws(CaptureFileException::class)
    fun replaceFile(source: File, target: File): Uri {
        if (target.exists()) {
            target.delete()
        }
        if (!source.renameTo(target)) {
            throw CaptureFileException("Failed to overwrite the file: " + target.getAbsolutePath(), 1, null)
        }
        return Uri.fromFile(target)
    }

    /**
     * Returns the cached instance for key, creating and storing one on first use. The whole lookup
     * runs while holding the shared cache's lock, so two threads cannot create two instances for
     * one key.
     */
    fun getOrCreateInstance(owner: InstanceOwner, key: String): NamedInstance {
        val cache = NamedInstance.instances
        synchronized(cache) {
            var entry = cache.get(key)
            if (entry == null) {
                entry = NamedInstance(owner, key)
                cache.put(key, entry)
            }
            val instance = entry as NamedInstance
            // Throws IllegalStateException when the key already belongs to a different owner.
            check(instance.owner == owner)
            return instance
        }
    }

    /**
     * Makes a temp File next to the target file, named with a fixed prefix and a random UUID, and
     * keeping the target's extension.
     */
    @Throws(CaptureFileException::class)
    fun createTempFile(target: OutputTarget): File {
        try {
            val file = target.file as File
            val name = file.getName()
            // The extension starts at the last dot. For example, "photo.jpg" keeps ".jpg", "data"
            // gets no extension and ".hidden" keeps the whole name.
            val dotIndex = name.lastIndexOf('.')
            return File(file.getParent(),
                StringBuilder("CameraX").append(UUID.randomUUID().toString())
                    .append(if (dotIndex >= 0) name.substring(dotIndex) else "")
                    .toString())
        } catch (e: IOException) {
            throw CaptureFileException("Failed to create temp file.", 1, e)
        }
    }

    /**
     * Drops every trigger whose name starts with the Room FTS content-sync prefix, matching
     * case-sensitively.
     */
    fun dropFtsSyncTriggers(connection: DbConnection) {
        // All trigger names are read and the statement is closed before any DROP runs, so the
        // query over sqlite_master is not open while the schema changes.
        val triggers = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.step()) {
                    add(statement.getText(0))
                }
            }
        }
        for (trigger in triggers) {
            if (trigger.startsWith("room_fts_content_sync_", false)) {
                SqlExec.execSQL(connection, "DROP TRIGGER IF EXISTS " + trigger)
            }
        }
    }

    /**
     * Adapts a SupportSQLiteDatabase so the connection-based version does the work.
     */
    fun dropFtsSyncTriggers(database: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(SupportDbConnection(database))
    }

    /**
     * A null or empty query returns the input list itself.
     */
    fun filterComponents(components: List<Any?>, query: CharSequence?): List<Any?>? {
        if (query != null && query.length != 0) {
            val result = ArrayList<Any?>()
            val iterator = components.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val component = item as AppListItem
                val matches: Boolean
                if (component is AppComponent) {
                    // Matching is a case-insensitive substring test on the display name.
                    matches = component.displayName.contains(query, true)
                } else {
                    // Any item that is neither a component nor a section is reported, and the
                    // whole call returns null.
                    if (component !is AppSection) {
                        ComponentErrors.report("Component not known")
                        return null
                    }
                    matches = component.displayName.contains(query, true)
                }
                if (matches) {
                    result.add(item)
                }
            }
            return result
        }
        return components
    }

    /**
     * Builds text constraints with minimum width and minimum height 0 and the incoming maximum
     * height.
     */
    fun finalConstraints(constraints: Long, maxIntrinsicWidth: Float, overflow: Int, softWrap: Boolean): Long {
        val maxWidth: Int
        // && binds tighter than ||, so width is unbounded either when soft wrap is off and
        // overflow is not 2, 4 or 5, or when the constraints have no bounded width.
        if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !PackedConstraints.hasBoundedWidth(constraints)) {
            maxWidth = Int.MAX_VALUE
        } else {
            maxWidth = PackedConstraints.maxWidth(constraints)
        }
        val minWidth = PackedConstraints.minWidth(constraints)
        // Equal min and max fix the width. Otherwise the intrinsic width is rounded up and
        // clamped: min 0, max 300 and intrinsic 120.4 give 121.
        return ConstraintsFactory.create(0,
            if (minWidth != maxWidth) PixelMath.ceilToIntPx(maxIntrinsicWidth).coerceIn(minWidth, maxWidth) else maxWidth,
            0, PackedConstraints.maxHeight(constraints))
    }

    /**
     * Joins the optional parts in order. For example, offset 5, message "Bad", path "$.a" and no
     * hint or input give "Unexpected JSON token at offset 5: Bad at path: $.a".
     */
    fun formatJsonError(offset: Int, message: String, path: String?, hint: String?, input: String?): String {
        val builder = StringBuilder()
        // A negative offset leaves out the offset prefix.
        if (offset >= 0) {
            builder.append("Unexpected JSON token at offset " + offset + ": ")
        }
        builder.append(message)
        if (path != null && !path.isBlank()) {
            builder.append(" at path: ")
            builder.append(path)
        }
        if (hint != null && !hint.isBlank()) {
            builder.append("\n" + hint)
        }
        if (input != null) {
            builder.append("\nJSON input: ")
            builder.append(input)
        }
        return builder.toString()
    }

    /**
     * Counts registry entries whose task exists and has not completed, returning 0 early for an
     * empty registry.
     */
    fun countActiveEntries(): Int {
        val registry = TrackedEntry.registry
        val empty = registry.isEmpty()
        var count = 0
        if (empty) {
            return 0
        }
        for (entry in registry.entries) {
            val task: TaskHandle? = (entry.value as TrackedEntry).task
            if (task != null && !task.isCompleted()) {
                count++
            }
        }
        return count
    }

    /**
     * Builds the coroutine context for a query. Any transaction context is read from the caller's
     * coroutine context.
     */
    suspend fun selectQueryContext(db: RoomDatabase, inTransaction: Boolean): CoroutineContext {
        val element = coroutineContext.get(TransactionElement.key)
        val transactionContext: CoroutineContext? = element?.transactionContext
        // In compatibility mode, an existing transaction context is added to the query context.
        // Without one, inTransaction picks the database's transaction context alone.
        if (db.inCompatibilityMode()) {
            if (transactionContext != null) {
                return db.queryContext + transactionContext
            }
            if (inTransaction) {
                return db.transactionContext
            }
            return db.queryContext
        }
        // Outside compatibility mode, inTransaction is ignored. The query context is merged with
        // any transaction context, and keys on the right replace those on the left.
        return db.queryContext + (transactionContext ?: EmptyCoroutineContext)
    }

    /**
     * The when covers every LinkType, so it needs no else branch.
     */
    fun linkTypeName(type: LinkType): String {
        return when (type) {
            LinkType.Url -> "url"
            LinkType.ProfilePicture -> "profile_picture"
            LinkType.Select -> "select"
        }
    }

    /**
     * Never returns. It reports the position one before the lexer's current position, where the
     * comma was read.
     */
    fun trailingCommaError(lexer: JsonLexer, entity: String): Nothing {
        val message = "Trailing comma before the end of JSON " + entity
        lexer.fail(lexer.position - 1, message,
            "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.")
    }

    /**
     * A null style counts as no border. A parseable border width above 0 means a border; otherwise
     * each edge is checked.
     */
    fun hasNoBorder(style: BoxStyle?): Boolean {
        if (style == null) {
            return true
        }
        val borderWidth = style.borderWidth
        // A width that does not parse, such as "abc", or a width of "0" falls through to the edge
        // checks.
        val width: Float? = borderWidth?.toFloatOrNull()
        if (width != null && width > 0.0f) {
            return false
        }
        // An edge counts only if it is a SizedEdge with a width above 0; edges of other types
        // never count.
        val edges = listOf(style.topBorder, style.rightBorder, style.leftBorder, style.bottomBorder)
        return edges.none { edge ->
            val sized = edge as? SizedEdge
            sized != null && sized.width > 0.0f
        }
    }

    /**
     * Input shorter than 200 characters is returned unchanged.
     */
    fun truncateInput(offset: Int, input: CharSequence): CharSequence {
        if (input.length >= 200) {
            val ellipsis = "....."
            // Keeps 30 characters on each side of the offset, with "....." on each clipped side.
            // For example, length 500 and offset 100 give "....." + chars 70..130 + ".....", while
            // offset 10 starts at 0 with no prefix.
            if (offset != -1) {
                val start = offset - 30
                val end = offset + 30
                val prefix = if (start <= 0) "" else "....."
                val suffix = if (end >= input.length) "" else ellipsis
                val from = if (start < 0) 0 else start
                val length = input.length
                return prefix + input.subSequence(from, if (end > length) length else end).toString() + suffix
            }
            // With no offset, the last 60 characters are kept behind a "....." prefix.
            val start = input.length - 60
            if (start > 0) {
                return "....." + input.subSequence(start, input.length).toString()
            }
        }
        return input
    }

    /**
     * Moves file onto the target's file with replaceFile and turns an IOException into a
     * CaptureFileException.
     */
    @Throws(CaptureFileException::class)
    fun writeToTarget(file: File, target: OutputTarget) {
        try {
            replaceFile(file, target.file as File)
        } catch (e: IOException) {
            throw CaptureFileException("Failed to write to OutputStream.", 1, null)
        } finally {
            // Runs on success and on failure. After a successful rename, file no longer exists at
            // its old path.
            file.delete()
        }
    }

    /**
     * For example, key "x" and value NaN give "Unexpected special floating-point value NaN with
     * key x. By default, …"; a null key ends the first part with just ". ".
     */
    fun specialFloatMessage(key: String?, value: Number): String {
        return "Unexpected special floating-point value " + value +
            (if (key != null) " with key " + key + ". " else ". ") +
            "By default, non-finite floating point values are prohibited because they do not conform JSON specification."
    }
}
