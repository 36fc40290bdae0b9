/*
 * Renders a record's sections, and the summaries of their related records, as composable UI by
 * calling the composer API directly with explicit groups, remembered slots and restart scopes.
 * renderSectionByType chooses the path from section.type. Type 1 goes through renderContent,
 * renderContainer and renderSections to an Android view that a RecordViewAdapter creates and
 * binds. Type 2 goes through renderResourceState, which launches fetchResource and, once related
 * data is found, shows renderRecordSummary and renderRecordList; renderRecordList calls
 * renderContent again for each related record. Each function packs the change state of every
 * parameter into 3-bit slots of an Int, skips its body when all slots read unchanged, and
 * registers a restart block that calls itself again with bit 0 set.
 */
package unnamed

import android.content.Context
import android.view.View
import com.zoho.creator.ui.base.common.GenericResource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.report.base.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so all state lives in the composer's remembered slots and in the MutableState
 * that renderResourceState creates.
 */
object RecordSummaryRenderer {

    /**
     * Wraps one record view in renderContainer at full width, taking scrolling from
     * controller.settings.scrollable. The container's content lambda calls renderSections with the
     * same record arguments, a plain Modifier3 and the index the container hands in. The three
     * related parameters are null when renderSectionByType calls this. When renderRecordList calls
     * it, they carry the related data, the first related section and one related record.
     */
    fun renderContent(
        controller: RecordScreenController,
        report: ReportInfo,
        section: XmlElementInfo,
        record: FieldInfo,
        relatedReport: ReportInfo?,
        relatedSection: XmlElementInfo?,
        relatedRecord: FieldInfo?,
        modifier: Modifier2,
        adapter: RecordViewAdapter?,
        composer: Composer,
        changed: Int,
    ) {
        // changed packs the caller's knowledge about each parameter into 3 bits, with slot i at
        // bits 3i+1 to 3i+3 and bit 0 kept for a forced run. A slot left at 0 is unknown, so the
        // code compares the value here and writes 4 (changed) or 2 (same) into that slot.
        val composerImpl = composer as ComposerImpl
        // Every path must pair this with endRestartGroup, early returns included, or the
        // composer's group stack is left unbalanced for the code that follows.
        composerImpl.startRestartGroup(43330413)
        // When bit 8 of the controller slot is set, the controller is compared by identity through
        // changedInstance instead of changed. renderRecordList and renderSectionByType set this
        // bit.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(controller) else composerImpl.changedInstance(controller)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(report)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(section)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(record)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedReport)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedSection)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedRecord)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            // Bit 0x8000000 does the same for the adapter slot: when set, the adapter is compared
            // by identity. renderRecordList sets it because it passes one shared adapter to every
            // row.
            dirty = dirty or (if (if ((0x8000000 and changed) == 0) composerImpl.changed(adapter) else composerImpl.changedInstance(adapter)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            // The object itself takes slot 9 (bits 28 to 30), so the skip test also covers a
            // change of receiver.
            dirty = dirty or (if (composerImpl.changed(this)) 536870912 else 268435456)
        }
        // The mask keeps bit 0 and the low "same" bit of each of the ten slots. The result equals
        // 0x12492492 only when every slot reads same and no run is forced. For example, a changed
        // report puts 32 in slot 1, which clears bit 4, so the test passes and the body runs.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            val contentModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val scrollable = controller.settings.scrollable
            // The 0x180 bits fill the content slot of renderContainer, so that function does not
            // compare the remembered lambda again. The receiver slot of dirty, shifted right by
            // 18, lands in bits 10 to 12.
            renderContainer(
                ((dirty shr 18) and 0x1c00) or 0x180,
                ComposableLambdas.rememberComposableLambda(
                    45822968,
                    { index: Int, contentComposer: Composer, _: Int ->
                        renderSections(
                            controller, report, section, record, relatedReport, relatedSection, relatedRecord,
                            Modifier3, adapter, index, contentComposer, 0
                        )
                    },
                    composerImpl
                ),
                composerImpl,
                contentModifier,
                scrollable
            )
        } else {
            // Nothing was reported changed, so the content this group emitted before is kept as it
            // is.
            composerImpl.skipToGroupEnd()
        }
        // A scope comes back only when this group can be recomposed on its own. Its block calls
        // the function again with bit 0 set, so the skip test cannot bypass that run.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderContent(
                    controller, report, section, record, relatedReport, relatedSection, relatedRecord,
                    modifier, adapter, restartComposer, changed or 1
                )
            }
        }
    }

    /**
     * Hosts the adapter's Android view. It remembers one RecordViewAdapter per group: the one
     * supplied or, when that is null, a new one from controller.adapterFactory, built from report,
     * section, relatedReport, settings and index. The adapter sits in a remembered slot, so a
     * different adapter argument on a later pass does not replace it. The view factory and the
     * bind lambda are cached in the next two slots and rebuilt only when what they capture changes
     * identity.
     */
    fun renderSections(
        controller: RecordScreenController,
        report: ReportInfo,
        section: XmlElementInfo,
        record: FieldInfo,
        relatedReport: ReportInfo?,
        relatedSection: XmlElementInfo?,
        relatedRecord: FieldInfo?,
        modifier: Modifier2,
        adapter: RecordViewAdapter?,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1185329069)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(controller) else composerImpl.changedInstance(controller)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(report)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(section)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(record)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedReport)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedSection)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedRecord)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (if ((0x8000000 and changed) == 0) composerImpl.changed(adapter) else composerImpl.changedInstance(adapter)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            // index takes the last slot, where renderContent tracks the receiver.
            dirty = dirty or (if (composerImpl.changed(index)) 536870912 else 268435456)
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            // Remembered slots are read by position: adapter, then factory, then update. This
            // order must stay the same on every pass; adding or dropping a rememberedValue call in
            // between would hand each later read the wrong object.
            var rememberedAdapter = composerImpl.rememberedValue()
            // EMPTY marks a slot that has never been written. The identity test (===) keeps a
            // stored null or an equal value from counting as unwritten.
            val empty = ComposerCompanion.EMPTY
            if (rememberedAdapter === empty) {
                rememberedAdapter = adapter
                    ?: controller.adapterFactory.create(report, section, relatedReport, controller.settings, index)
                composerImpl.updateRememberedValue(rememberedAdapter)
            }
            val viewAdapter = rememberedAdapter as RecordViewAdapter
            val viewModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            // A value of 4 means the caller already reported the controller changed. When bit 8 is
            // set, the caller asked for an identity comparison, which is done here again.
            val controllerFlags = dirty and 0xe
            // A new controller or adapter instance rebuilds the factory, so any view created after
            // that uses the new pair.
            val factoryChanged = (controllerFlags == 4 || ((dirty and 8) != 0 && composerImpl.changedInstance(controller))) or
                composerImpl.changedInstance(viewAdapter)
            var factory = composerImpl.rememberedValue()
            if (factoryChanged || factory === empty) {
                factory = { context: Context -> viewAdapter.createView(context, controller) }
                composerImpl.updateRememberedValue(factory)
            }
            // The bind lambda captures all six record arguments plus the controller and adapter. A
            // change of identity in any of them replaces the lambda, so the existing view is bound
            // again with the new values.
            val updateChanged = composerImpl.changedInstance(relatedReport) or composerImpl.changedInstance(report) or
                composerImpl.changedInstance(relatedRecord) or composerImpl.changedInstance(record) or
                composerImpl.changedInstance(relatedSection) or composerImpl.changedInstance(section) or
                (controllerFlags == 4 || ((dirty and 8) != 0 && composerImpl.changedInstance(controller))) or
                composerImpl.changedInstance(viewAdapter)
            var update = composerImpl.rememberedValue()
            if (updateChanged || update === empty) {
                val bindView = { view: View ->
                    viewAdapter.bind(
                        view, controller, relatedSection, section, relatedRecord, record, relatedReport, report
                    )
                }
                composerImpl.updateRememberedValue(bindView)
                update = bindView
            }
            // factory and update come out of slots typed as Any, hence the casts. Both hold
            // lambdas at this point, because each is written on first composition in the branches
            // above.
            @Suppress("UNCHECKED_CAST")
            AndroidViews.androidView(
                factory as (Context) -> View,
                viewModifier,
                update as (View) -> Unit,
                composerImpl,
                0,
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderSections(
                    controller, report, section, record, relatedReport, relatedSection, relatedRecord,
                    modifier, adapter, index, restartComposer, changed or 1
                )
            }
        }
    }

    /**
     * Chooses how a failed fetch is shown. Error code 1 shows renderRetryView wired to onRetry;
     * any other code shows the generic renderErrorMessage text. Besides that choice, the function
     * only remaps its own dirty slots into each callee's layout.
     */
    fun renderResourceResult(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        error: ApiException,
        onRetry: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1674954060)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(controller) else composerImpl.changedInstance(controller)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(section)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(error)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onRetry)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(this)) 131072 else 65536)
        }
        // There are six slots here (controller, section, modifier, error, onRetry and the
        // receiver), hence the shorter mask 0x12493 and its target value.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12493) != 74898)) {
            if (error.errorCode == 1) {
                composerImpl.startReplaceGroup(373920858)
                // Worked remap: onRetry sits in bits 13 to 15 here and in bits 10 to 12 in
                // renderRetryView, so shifting right by 3 and masking with 0x1c00 moves it. A
                // changed onRetry (16384) becomes 2048, which renderRetryView reads as changed, so
                // it rebuilds its click binding. The controller gets bit 8 so the callee compares
                // it by identity.
                val shifted = dirty shr 3
                renderRetryView(
                    controller, section, modifier, onRetry, composerImpl,
                    (shifted and 0xe000) or ((dirty and 0xe) or 8 or (dirty and 0x70) or (dirty and 0x380) or (shifted and 0x1c00))
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(374009952)
                // The receiver slot (bits 16 to 18) is shifted right by 6 into bits 10 to 12.
                // Controller, section and modifier keep their positions.
                renderErrorMessage(
                    controller, section, modifier, composerImpl,
                    (dirty and 0xe) or 8 or (dirty and 0x70) or (dirty and 0x380) or ((dirty shr 6) and 0x1c00)
                )
                composerImpl.end(false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderResourceResult(controller, section, modifier, error, onRetry, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Shows the common error-occurred string at 14 sp in the summary text color. Only modifier is
     * tracked for skipping; controller and section are accepted but neither compared nor read.
     */
    fun renderErrorMessage(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-2101598037)
        val dirty = if ((changed and 0x180) == 0) {
            (if (composerImpl.changed(modifier)) 256 else 128) or changed
        } else {
            changed
        }
        // Mask 0x81 tests bit 0 and the "same" bit of the modifier slot (128). The body is skipped
        // only when modifier reads same and no run is forced.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x81) != 128)) {
            val message = ResourceStrings.stringResource(R.string.commonerror_erroroccured, composerImpl)
            val fontSize = TextUnits.sp(14)
            // Shifting dirty right by 3 and masking with 0x70 moves the modifier slot from bits 7
            // to 9 into bits 4 to 6, the slot of the second argument of the text call.
            TextComposable.text(
                message, modifier,
                UiHelpers.colorResource(R.color.rec_summary_lft_col_txt_color_like_crm, composerImpl),
                fontSize, null, null, 0L, null, TextAlignment(3),
                0L, 0, false, 0, 0, null, null, composerImpl, ((dirty shr 3) and 0x70) or 0x6000, 0, 261096
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderErrorMessage(controller, section, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Loads and shows related records for one section. It remembers a coroutine scope, a nullable
     * resource state and a derived flag. While the flag is false it shows a spinner or an error,
     * and a launched effect fetches data whenever the state is null. Once a result is stored and
     * the report finds related data for this section and the current record, it switches to
     * renderRecordSummary.
     */
    fun renderResourceState(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val centerHorizontally = Alignments.centerHorizontally
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(315321569)
        // Controller and section are compared on every pass, whatever the caller passed in
        // changed. The modifier slot comes only from changed.
        val dirty = changed or (if (composerImpl.changedInstance(controller)) 4 else 2) or
            (if (composerImpl.changedInstance(section)) 32 else 16)
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val context = composerImpl.consume(AndroidLocals.localContext) as Context
            var rememberedScope = composerImpl.rememberedValue()
            val empty = ComposerCompanion.EMPTY
            if (rememberedScope === empty) {
                // The scope is stored in the first slot. Below, it only serves as an input that
                // forces the effect lambda to be rebuilt when its identity changes.
                rememberedScope = Effects.rememberCoroutineScope(composerImpl)
                composerImpl.updateRememberedValue(rememberedScope)
            }
            val coroutineScope = rememberedScope as CoroutineScope
            var rememberedResource = composerImpl.rememberedValue()
            if (rememberedResource === empty) {
                // null means "not fetched yet, or retry requested". The effect fetches only while
                // the state is null, and the retry in the ERROR branch sets it back to null.
                rememberedResource = Snapshots.mutableStateOf(null)
                composerImpl.updateRememberedValue(rememberedResource)
            }
            @Suppress("UNCHECKED_CAST")
            val resourceState = rememberedResource as MutableState<GenericResource<FormQuery>?>
            var rememberedSummary = composerImpl.rememberedValue()
            if (rememberedSummary === empty) {
                // The flag needs both a stored result and a non-null lookup for the section id and
                // the id of the current record. A stored result alone is not enough.
                rememberedSummary = Snapshots.derivedStateOf {
                    resourceState.value != null &&
                        controller.report.findRelatedData(section.id, controller.currentState().record().id) != null
                }
                composerImpl.updateRememberedValue(rememberedSummary)
            }
            @Suppress("UNCHECKED_CAST")
            val showSummary = rememberedSummary as State<Boolean>
            val columnModifier = SizeModifiers.heightIn(modifier, 48.0f, 0.0f, 2)
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.center, Alignments.start, composerImpl, 6)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materializedModifier = ComposedModifiers.materialize(composerImpl, columnModifier)
            // Emits the column layout node by hand: it is created on first insertion and reused
            // afterwards, then the measure policy, locals, key hash and modifier are pushed onto
            // it. The matching end(true) after the branches closes the node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositionLocals, localMap)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.setModifier, materializedModifier)
            if (showSummary.value) {
                composerImpl.startReplaceGroup(440868389)
                // The non-null assertion relies on showSummary having been true in this pass. The
                // lookup is repeated because the derived state stores only a Boolean.
                val relatedData = controller.report.findRelatedData(section.id, controller.currentState().record().id)!!
                renderRecordSummary(
                    controller, controller.report, controller.currentState().record(), section, relatedData,
                    SizeModifiers.FILL_MAX_WIDTH, composerImpl,
                    (dirty and 0xe) or 0x1b0008 or ((dirty shl 6) and 0x1c00)
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(441206754)
                val resource = resourceState.value
                val status = if (resource != null) resource.status else null
                when (status) {
                    // SUCCESS reaches this branch only when the report lookup returned null, so
                    // the user sees a spinner rather than an empty area.
                    ResourceStatus.SUCCESS -> {
                        composerImpl.startReplaceGroup(441340860)
                        renderLoadingIndicator(
                            controller, section,
                            ColumnAlignment.align(centerHorizontally, UiHelpers.paddingWithDefaults(Modifier3, 0.0f, 10.0f, 0.0f, 0.0f, 13)),
                            composerImpl, (dirty and 0xe) or 0xc08 or (dirty and 0x70)
                        )
                        composerImpl.end(false)
                    }
                    ResourceStatus.ERROR -> {
                        composerImpl.startReplaceGroup(441756415)
                        val errorModifier = ColumnAlignment.align(centerHorizontally, SizeModifiers.fillMaxWidth(Modifier3, 1.0f))
                        // fetchResource builds ERROR resources with a non-null error, so both
                        // assertions hold for any value it stores.
                        val error = resource!!.error!!
                        var retry = composerImpl.rememberedValue()
                        if (retry === empty) {
                            // Retry only clears the state. Trace: ERROR, then retry sets null, so
                            // the effect key changes; the effect body sees null and calls
                            // fetchResource again, which writes SUCCESS or ERROR back.
                            retry = { resourceState.value = null }
                            composerImpl.updateRememberedValue(retry)
                        }
                        @Suppress("UNCHECKED_CAST")
                        renderResourceResult(
                            controller, section, errorModifier, error, retry as () -> Unit, composerImpl,
                            (dirty and 0xe) or 0x36008 or (dirty and 0x70)
                        )
                        composerImpl.end(false)
                    }
                    else -> {
                        composerImpl.startReplaceGroup(442333015)
                        renderLoadingIndicator(
                            controller, section,
                            ColumnAlignment.align(centerHorizontally, UiHelpers.paddingWithDefaults(Modifier3, 0.0f, 10.0f, 0.0f, 0.0f, 13)),
                            composerImpl, (dirty and 0xe) or 0xc08 or (dirty and 0x70)
                        )
                        composerImpl.end(false)
                    }
                }
                // Closes the replace group opened for the non-summary branch. It must come before
                // the column node is closed below.
                composerImpl.end(false)
            }
            // end(true) closes the column node opened by startReusableNode, after all of its
            // children.
            composerImpl.end(true)
            // The effect is keyed on the value read here, so each change of the stored value gives
            // a different key: null to a result, or a result to null on retry.
            val currentResource = resourceState.value
            val inputsChanged = composerImpl.changedInstance(context) or composerImpl.changedInstance(coroutineScope)
            // The loader lambda is rebuilt when controller, section, context or scope changes
            // identity. context is only compared; the lambda never reads it.
            val effectChanged = ((dirty and 0xe) == 4 || composerImpl.changedInstance(controller)) or inputsChanged or
                composerImpl.changedInstance(section)
            var effect = composerImpl.rememberedValue()
            if (effectChanged || effect === empty) {
                // This check stops a second fetch when the effect runs again while a result is
                // already stored.
                val loadResource: suspend CoroutineScope.() -> Unit = {
                    if (resourceState.value == null) {
                        fetchResource(controller, section) { resourceState.value = it }
                    }
                }
                composerImpl.updateRememberedValue(loadResource)
                effect = loadResource
            }
            @Suppress("UNCHECKED_CAST")
            Effects.launchedEffect(composerImpl, effect as suspend CoroutineScope.() -> Unit, currentResource)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderResourceState(controller, section, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Draws a 20 by 20 circular progress indicator placed by the given modifier. Like
     * renderErrorMessage, it tracks only modifier and does not read controller or section.
     */
    fun renderLoadingIndicator(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-234141436)
        val dirty = if ((changed and 0x180) == 0) {
            (if (composerImpl.changed(modifier)) 256 else 128) or changed
        } else {
            changed
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x81) != 128)) {
            ProgressIndicators.circular(
                SizeModifiers.size(modifier, 20.0f, 20.0f), 0L, 2.0f, 0L, 0, 0.0f, composerImpl, 384, 58
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderLoadingIndicator(controller, section, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Uses the same text style as renderErrorMessage but shows the no-records-found string.
     * renderRecordList uses it when the related data has a section but no records.
     */
    fun renderNoRecordsMessage(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-705404745)
        val dirty = if ((changed and 0x180) == 0) {
            (if (composerImpl.changed(modifier)) 256 else 128) or changed
        } else {
            changed
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x81) != 128)) {
            val message = ResourceStrings.stringResource(R.string.commonerror_norecordsfound, composerImpl)
            val fontSize = TextUnits.sp(14)
            TextComposable.text(
                message, modifier,
                UiHelpers.colorResource(R.color.rec_summary_lft_col_txt_color_like_crm, composerImpl),
                fontSize, null, null, 0L, null, TextAlignment(3),
                0L, 0, false, 0, 0, null, null, composerImpl, ((dirty shr 3) and 0x70) or 0x6000, 0, 261096
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderNoRecordsMessage(controller, section, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Wraps renderRecordList in renderContainer at full width, taking scrolling from
     * controller.settings.scrollable. Unlike renderContent, it compares controller, report, record
     * and relatedData on every pass regardless of changed, and compares section only when its slot
     * is 0.
     */
    fun renderRecordSummary(
        controller: RecordScreenController,
        report: ReportInfo,
        record: FieldInfo,
        section: XmlElementInfo,
        relatedData: FormQuery,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1088191436)
        val flags = (if (composerImpl.changedInstance(controller)) 4 else 2) or changed or
            (if (composerImpl.changedInstance(report)) 32 else 16) or
            (if (composerImpl.changedInstance(record)) 256 else 128)
        // relatedData takes slot 4 (8192 same, 16384 changed). The modifier slot and the slot
        // after it come only from the caller, which is why mask 0x92493 reads seven slots.
        val dirty = (if ((changed and 0xc00) == 0) flags or (if (composerImpl.changedInstance(section)) 2048 else 1024) else flags) or
            (if (composerImpl.changedInstance(relatedData)) 16384 else 8192)
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
            val contentModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val scrollable = controller.settings.scrollable
            // 3456 (0xd80) includes 0x180 in the content slot, so renderContainer does not compare
            // the remembered lambda again.
            renderContainer(
                3456,
                ComposableLambdas.rememberComposableLambda(
                    -772524191,
                    { index: Int, contentComposer: Composer, _: Int ->
                        renderRecordList(
                            controller, report, record, section, relatedData, Modifier3, index, contentComposer, 0
                        )
                    },
                    composerImpl
                ),
                composerImpl,
                contentModifier,
                scrollable
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderRecordSummary(controller, report, record, section, relatedData, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Lays out related records in a column. Each record in relatedData.records is drawn through
     * renderContent against the first related section, with dividers between rows. When more than
     * five exist and settings do not ask for all, a view-more button follows the fifth row. If
     * relatedData has no sections, nothing is emitted; if it has no records, a message is shown.
     */
    fun renderRecordList(
        controller: RecordScreenController,
        report: ReportInfo,
        record: FieldInfo,
        section: XmlElementInfo,
        relatedData: FormQuery,
        modifier: Modifier2,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1317612110)
        // Records the current group position before any child group opens. The empty-records exit
        // passes it to endToMarker to close every group opened after it in one call.
        val marker = if (composerImpl.inserting) -composerImpl.writer.parent else composerImpl.reader.parent
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(controller) else composerImpl.changedInstance(controller)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(report)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(record)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(section)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(relatedData)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(index)) 1048576 else 524288)
        }
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
            var rememberedAdapter = composerImpl.rememberedValue()
            if (rememberedAdapter === ComposerCompanion.EMPTY) {
                // One adapter is remembered per list and shared by every row passed to
                // renderContent. The index argument counts only when the adapter is first created.
                rememberedAdapter = controller.adapterFactory.create(report, section, relatedData, controller.settings, index)
                composerImpl.updateRememberedValue(rememberedAdapter)
            }
            val adapter = rememberedAdapter as RecordViewAdapter
            val records = relatedData.records
            val firstSection = relatedData.sections.getOrNull(0)
            // With no first section there is no section for the related rows, so the function ends
            // its restart group, registers the restart block and returns without emitting the
            // column.
            if (firstSection == null) {
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    scope.block = { restartComposer: Composer, _: Int ->
                        renderRecordList(controller, report, record, section, relatedData, modifier, index, restartComposer, changed or 1)
                    }
                }
                return
            }
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materializedModifier = ComposedModifiers.materialize(composerImpl, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositionLocals, localMap)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.setModifier, materializedModifier)
            composerImpl.startReplaceGroup(1084309391)
            val isEmpty = records.isEmpty()
            // For empty records, the message is shown and endToMarker closes the column node and
            // the open replace groups together. On the normal path, endGroups at the end closes
            // them.
            if (isEmpty) {
                composerImpl.startReplaceGroup(1084290480)
                renderNoRecordsMessage(
                    controller, firstSection, SizeModifiers.fillMaxWidth(Modifier3, 1.0f), composerImpl,
                    0xd88 or (dirty and 0xe)
                )
                composerImpl.endToMarker(marker)
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    scope.block = { restartComposer: Composer, _: Int ->
                        renderRecordList(controller, report, record, section, relatedData, modifier, index, restartComposer, changed or 1)
                    }
                }
                return
            }
            // In the non-empty case an empty replace group stands where the message group would
            // be, so the group layout at this position stays the same between the two cases.
            composerImpl.startReplaceGroup(1084526886)
            composerImpl.end(false)
            composerImpl.startReplaceGroup(1974649145)
            val size = records.size
            // Only the first five records are shown, followed by a "view more" entry, unless all records are requested.
            for (position in 0 until size) {
                val item = records[position] as FieldInfo
                val controllerFlags = dirty and 0xe
                val shifted = dirty shr 3
                val sectionFlags = shifted and 0x380
                // Flag remap into renderContent's slots: record moves from slot 2 to slot 3 (shift
                // left 3, 0x1c00), and section moves from slot 3 to slot 2 (shift right 3, 0x380).
                // relatedData stays in slot 4 as relatedReport, and the controller keeps slot 0
                // with bit 8 for an identity comparison. 0x8000000 makes renderContent compare the
                // shared adapter by identity.
                renderContent(
                    controller, report, section, record, relatedData, firstSection, item, Modifier3, adapter, composerImpl,
                    ((dirty shl 3) and 0x1c00) or (0x30c00008 or controllerFlags or (dirty and 0x70) or sectionFlags) or
                        (0xe000 and dirty) or 0x8000000
                )
                // Example with three records: dividers follow positions 0 and 1, and the last row
                // has none.
                if (position != records.size - 1) {
                    composerImpl.startReplaceGroup(1085148002)
                    Dividers.horizontalDivider(
                        0.5f, 48, 1, UiHelpers.colorResource(R.color.sub_form_divider_color, composerImpl), composerImpl, null
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(1085274854)
                    composerImpl.end(false)
                }
                // Example with 8 records and showAllRecords false: positions 0 to 4 render, each
                // followed by a divider. At position 4 the test 7 > 4 holds, so the button follows
                // and the loop stops. With exactly 5 records the test fails at position 4, so no
                // button is shown.
                if (!controller.settings.showAllRecords && records.size - 1 > position && position == 4) {
                    composerImpl.startReplaceGroup(1085455429)
                    // relatedData is passed in the button's report argument, and the click handler
                    // forwards it from there to showMoreRecords.
                    renderViewMoreButton(
                        controller, record, section, relatedData, SizeModifiers.fillMaxWidth(Modifier3, 1.0f), composerImpl,
                        0x36008 or controllerFlags or (shifted and 0x70) or sectionFlags or (shifted and 0x1c00)
                    )
                    composerImpl.end(false)
                    break
                }
                composerImpl.startReplaceGroup(1085825414)
                composerImpl.end(false)
            }
            // Closes the groups opened around the loop together with the column node. This matches
            // what endToMarker closes on the empty-records exit.
            ComposerGroups.endGroups(composerImpl, false, false, true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderRecordList(controller, report, record, section, relatedData, modifier, index, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Shows a plain Android View whose only behavior is a click listener that calls onRetry. A
     * remembered factory creates the view once. The update lambda that sets the listener is
     * rebuilt only when the onRetry slot reads exactly changed.
     */
    fun renderRetryView(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        onRetry: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1912566231)
        var dirty = if ((changed and 0x180) == 0) {
            (if (composerImpl.changed(modifier)) 256 else 128) or changed
        } else {
            changed
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onRetry)) 2048 else 1024)
        }
        // Mask 0x481 tests bit 0 and the "same" bits of the modifier slot (128) and the onRetry
        // slot (1024). Both must read same, with no forced run, for the body to be skipped.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x481) != 1152)) {
            var factory = composerImpl.rememberedValue()
            val empty = ComposerCompanion.EMPTY
            if (factory === empty) {
                factory = { context: Context -> View(context) }
                composerImpl.updateRememberedValue(factory)
            }
            // The 3-bit onRetry slot must equal 2, that is 2048 in bits 10 to 12. A reading of
            // same (1024), or any other value, keeps the stored listener lambda.
            val retryChanged = (dirty and 0x1c00) == 2048
            var update = composerImpl.rememberedValue()
            if (retryChanged || update === empty) {
                update = { view: View -> view.setOnClickListener { onRetry() } }
                composerImpl.updateRememberedValue(update)
            }
            @Suppress("UNCHECKED_CAST")
            AndroidViews.androidView(
                factory as (Context) -> View,
                modifier,
                update as (View) -> Unit,
                composerImpl,
                ((dirty shr 3) and 0x70) or 6,
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderRetryView(controller, section, modifier, onRetry, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Entry point for one section: a top-aligned column whose content depends on section.type.
     * Type 1 draws the controller's current record directly, with no related data and no adapter,
     * so renderSections creates one. Type 2 hands off to renderResourceState to fetch related
     * records. Any other type leaves the column empty.
     */
    fun renderSectionByType(
        controller: RecordScreenController,
        section: XmlElementInfo,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-149246825)
        val dirty = changed or (if (composerImpl.changedInstance(controller)) 4 else 2) or
            (if (composerImpl.changedInstance(section)) 32 else 16)
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materializedModifier = ComposedModifiers.materialize(composerImpl, modifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositionLocals, localMap)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.setModifier, materializedModifier)
            when (section.type) {
                1 -> {
                    composerImpl.startReplaceGroup(225078236)
                    renderContent(
                        controller, controller.report, section, controller.currentState().record(), null, null, null,
                        SizeModifiers.FILL_MAX_WIDTH, null, composerImpl,
                        0x36db6008 or (dirty and 0xe) or ((dirty shl 3) and 0x380)
                    )
                    composerImpl.end(false)
                }
                2 -> {
                    composerImpl.startReplaceGroup(225305962)
                    renderResourceState(
                        controller, section, SizeModifiers.FILL_MAX_WIDTH, composerImpl,
                        (dirty and 0xe) or 0xd88 or (dirty and 0x70)
                    )
                    composerImpl.end(false)
                }
                else -> {
                    // An empty replace group keeps the group structure at this position the same
                    // when the section type changes.
                    composerImpl.startReplaceGroup(225434209)
                    composerImpl.end(false)
                }
            }
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderSectionByType(controller, section, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Draws a clickable, padded column at least 50 tall that centers the view-more label,
     * upper-cased, in the theme's primary color. A click calls controller.showMoreRecords with the
     * record, section and report it received.
     */
    fun renderViewMoreButton(
        controller: RecordScreenController,
        record: FieldInfo,
        section: XmlElementInfo,
        report: ReportInfo,
        modifier: Modifier2,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(53559397)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(controller) else composerImpl.changedInstance(controller)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(record)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(section)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(report)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 16384 else 8192)
        }
        // There are five slots (controller, record, section, report, modifier). The body is
        // skipped only when all five read same and no run is forced.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            val buttonModifier = SizeModifiers.heightIn(modifier, 50.0f, 0.0f, 2)
            // The click lambda captures controller, record, section and report, so a change of
            // identity in any of them replaces it. Otherwise the stored lambda would keep calling
            // showMoreRecords with the old values.
            val clickChanged = ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composerImpl.changedInstance(controller))) or
                composerImpl.changedInstance(record) or composerImpl.changedInstance(section) or
                composerImpl.changedInstance(report)
            var onClick = composerImpl.rememberedValue()
            if (clickChanged || onClick === ComposerCompanion.EMPTY) {
                val showMore = { controller.showMoreRecords(record, section, report) }
                composerImpl.updateRememberedValue(showMore)
                onClick = showMore
            }
            @Suppress("UNCHECKED_CAST")
            val contentModifier = UiHelpers.padding(
                ClickModifiers.clickable(15, onClick as () -> Unit, buttonModifier, null, false),
                12.0f, 11.0f, 12.0f, 12.0f
            )
            val centerHorizontally = Alignments.centerHorizontally
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.center, centerHorizontally, composerImpl, 54)
            val keyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val materializedModifier = ComposedModifiers.materialize(composerImpl, contentModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositionLocals, localMap)
            NodeUpdater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composerImpl)
            NodeUpdater.set(composerImpl, NodeSetters.setModifier, materializedModifier)
            val label = ResourceStrings.stringResource(R.string.recordsummary_viewmorerecords, composerImpl)
            // Upper-casing follows the device's default locale, so letters with locale-specific
            // case rules come out in the user's language conventions.
            val locale = Locale.getDefault()
            val text = label.uppercase(locale)
            val fontSize = TextUnits.sp(14)
            val fontWeight = FontWeightValue.buttonWeight
            val color = ZCComposeTheme.current(composerImpl).colors.primary
            val textAlign = TextAlignment(3)
            TextComposable.text(
                text, Modifier3, color, fontSize, fontWeight, null, 0L, null, textAlign,
                0L, 0, false, 0, 0, null, null, composerImpl, 1597488, 0, 261032
            )
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderViewMoreButton(controller, record, section, report, modifier, restartComposer, changed or 1)
            }
        }
    }

    /**
     * Hosts a content lambda either inside a constraints box or in a plain top-start box. Both
     * paths invoke content with index 0, so every renderSections and renderRecordList call reached
     * through here gets index 0. The parameter order differs from the other functions: changed
     * comes first, and modifier, scrollable and content take slots 0, 1 and 2.
     */
    fun renderContainer(
        changed: Int,
        content: ComposableLambda,
        composer: Composer,
        modifier: Modifier2,
        scrollable: Boolean,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1767237640)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(scrollable)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
        }
        // Mask 0x93 reads the three slots. A change in modifier, scrollable or content identity
        // makes the body run.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val density = composerImpl.consume(UiCompositionLocals.density) as ScreenDensity
            val remembered = composerImpl.rememberedValue()
            val scrollState = (if (remembered === ComposerCompanion.EMPTY) ScrollStateFactory.create(0, composerImpl) else remembered) as ListScrollState
            // Scrollable content is placed in a constraints box, other content in a plain box.
            if (scrollable) {
                composerImpl.startReplaceGroup(-67098795)
                ConstraintBoxes.boxWithConstraints(
                    modifier,
                    null,
                    false,
                    ComposableLambdas.rememberComposableLambda(
                        1062855785,
                        { _: Any?, boxComposer: Composer, _: Int -> content.invoke(0, boxComposer, 6) },
                        composerImpl
                    ),
                    composerImpl,
                    (dirty and 0xe) or 0xc00,
                    6
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-66700817)
                val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalMap()
                val materializedModifier = ComposedModifiers.materialize(composerImpl, modifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(NodeFactories.layoutNode)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, NodeSetters.setMeasurePolicy, measurePolicy)
                NodeUpdater.set(composerImpl, NodeSetters.setCompositionLocals, localMap)
                NodeUpdater.set(composerImpl, NodeSetters.setCompositeKeyHash, keyHash)
                NodeUpdater.updateKeyHash(composerImpl)
                NodeUpdater.set(composerImpl, NodeSetters.setModifier, materializedModifier)
                // Shifting dirty right by 3 and masking with 0x70 moves the content slot (bits 7
                // to 9) into bits 4 to 6 of the invocation flags.
                content.invoke(0, composerImpl, ((dirty shr 3) and 0x70) or 6)
                // end(true) closes the box node and end(false) closes the replace group opened for
                // this branch; this order matches the order they were opened in.
                composerImpl.end(true)
                composerImpl.end(false)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = { restartComposer: Composer, _: Int ->
                renderContainer(changed or 1, content, restartComposer, modifier, scrollable)
            }
        }
    }

    // Results are only delivered while the same record is still selected.
    suspend fun fetchResource(
        controller: RecordScreenController,
        section: XmlElementInfo,
        callback: (GenericResource<FormQuery>) -> Unit,
    ) {
        // The record is read before the suspension point so the result can be matched to it
        // afterwards. The holder may point at another record by the time the IO call returns.
        val record = controller.currentRecordHolder().value as FieldInfo
        try {
            // fetchRelatedData runs on Dispatchers.IO. Once withContext returns, execution
            // continues on the calling coroutine's dispatcher, so the callback does not run on the
            // IO pool.
            val relatedData = withContext(Dispatchers.IO) {
                controller.fetchRelatedData(section, record)
            } as FormQuery
            // The comparison uses ==. If another record is current by now, no callback is made and
            // the stored state is left unchanged.
            if ((controller.currentRecordHolder().value as FieldInfo) == record) {
                callback(GenericResource<FormQuery>(ResourceStatus.SUCCESS, relatedData, null))
            }
        } catch (error: ApiException) {
            error.printStackTrace()
            // The same current-record check applies on failure. The ERROR resource carries the
            // exception, which renderResourceState later reads through resource.error to choose
            // between retry and message.
            if ((controller.currentRecordHolder().value as FieldInfo) == record) {
                callback(GenericResource<FormQuery>(ResourceStatus.ERROR, null, error))
            }
        }
    }
}
