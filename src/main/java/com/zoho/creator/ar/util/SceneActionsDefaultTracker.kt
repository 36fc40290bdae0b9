/*
 * Keeps two stacks of the user's annotation changes, fed by the model's listener callbacks once
 * attachTo registers this tracker. Each callback builds a SceneAction, and record pushes it onto
 * the undo stack only when the change came from the user. Undo takes the newest entry, applies its
 * reverse through the model helper and moves it to the redo stack. Redo does the opposite. Undo
 * and redo tag their calls with types 2 and 3, so if the helper reports those changes back, record
 * skips them.
 */
package com.zoho.creator.ar.util

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.Point3
import java.util.ArrayDeque

/**
 * Undo and redo for the user's annotation changes on one model: each change the user makes
 * (client action type 1) is recorded; undoing applies its opposite through the model helper,
 * and redoing applies it again. A new change clears what could be redone. Changes that are not
 * client actions (saved annotations being replayed) are not recorded.
 */
class SceneActionsDefaultTracker : ModelActionsListener {

    /**
     * Each kind keeps just what is needed to reverse and reapply it: Added and Deleted need only
     * the entity, Moved keeps both positions, and DataUpdated keeps both old and new data.
     */
    private sealed class SceneAction(val annotationEntity: AnnotationEntity) {
        class Added(annotationEntity: AnnotationEntity) : SceneAction(annotationEntity)
        class Deleted(annotationEntity: AnnotationEntity) : SceneAction(annotationEntity)
        class Moved(
            annotationEntity: AnnotationEntity, val oldPosition: Point3, val oldCameraPosition: Point3,
            val newPosition: Point3, val newCameraPosition: Point3
        ) : SceneAction(annotationEntity)
        class DataUpdated(annotationEntity: AnnotationEntity, val oldData: AnnotationData?, val newData: AnnotationData?) :
            SceneAction(annotationEntity)
    }

    /**
     * The model whose history the stacks hold; attaching a different model wipes the history.
     */
    private var modelEntity: ModelEntity? = null
    /**
     * Both deques work as stacks: push and pollFirst use the head, so the head is always the
     * newest entry.
     */
    private val undoActions = ArrayDeque<SceneAction>()
    private val redoActions = ArrayDeque<SceneAction>()

    /** Follows the changes made to this model's annotations from now on. */
    fun attachTo(modelEntity: ModelEntity) {
        // Reattaching the same model keeps its undo and redo history. A different model starts
        // from empty stacks.
        if (this.modelEntity !== modelEntity) {
            undoActions.clear()
            redoActions.clear()
            this.modelEntity = modelEntity
        }
        modelEntity.registerModelActionsListener(this)
    }

    fun isActionsAvailableToUndo(): Boolean = undoActions.isNotEmpty()

    fun isActionsAvailableToRedo(): Boolean = redoActions.isNotEmpty()

    fun undoLastAction() {
        // With an empty undo stack this returns at once and nothing is applied.
        val action = undoActions.pollFirst() ?: return
        val entity = action.annotationEntity
        val helper = entity.modelEntity.modelHelper
        // Type 2 rather than 1 means record neither adds this reversal to the undo stack nor
        // clears the redo stack.
        val data = ModelClientActionData(true, CLIENT_ACTION_UNDO)
        when (action) {
            is SceneAction.Added -> helper.deleteAnnotationFromModel(entity, data)
            is SceneAction.Deleted -> helper.addAnnotationToModel(entity.modelEntity, entity, data)
            is SceneAction.Moved -> helper.moveAnnotation(entity, action.oldPosition, action.oldCameraPosition, data)
            is SceneAction.DataUpdated -> helper.updateAnnotationData(entity, action.oldData, data)
        }
        // Only after its reverse is applied does the action become redoable.
        redoActions.push(action)
    }

    /**
     * Undoes the last change; with [redoable] false the change is dropped instead of being offered
     * for redo (a tag whose input was cancelled).
     */
    fun undoLastAction(redoable: Boolean) {
        // This is checked before undoing because undoLastAction gives no sign of whether it did
        // anything. Without it, a call on an empty undo stack would drop an older redo entry. For
        // example, with undo [A] and redo [B], the action A is undone and pushed (redo [A, B]),
        // then removed, leaving [B].
        val hadAction = undoActions.isNotEmpty()
        undoLastAction()
        if (hadAction && !redoable) {
            // The action just undone sits at the head of the redo stack.
            redoActions.pollFirst()
        }
    }

    fun redoLastUndo() {
        // An empty redo stack makes this a no-op.
        val action = redoActions.pollFirst() ?: return
        val entity = action.annotationEntity
        val helper = entity.modelEntity.modelHelper
        val data = ModelClientActionData(true, CLIENT_ACTION_REDO)
        when (action) {
            is SceneAction.Added -> helper.addAnnotationToModel(entity.modelEntity, entity, data)
            is SceneAction.Deleted -> helper.deleteAnnotationFromModel(entity, data)
            is SceneAction.Moved -> helper.moveAnnotation(entity, action.newPosition, action.newCameraPosition, data)
            is SceneAction.DataUpdated -> helper.updateAnnotationData(entity, action.newData, data)
        }
        // A redone action can be undone again.
        undoActions.push(action)
    }

    private fun record(action: SceneAction, modelClientActionData: ModelClientActionData) {
        // Only user changes (a client action with type 1) are recorded, and each one ends the redo
        // history. For example, after undoing A, a new user change C clears the redo stack, so A
        // can no longer be redone.
        if (modelClientActionData.isClientAction && modelClientActionData.clientActionType == CLIENT_ACTION_USER) {
            undoActions.push(action)
            redoActions.clear()
        }
    }

    override fun onAnnotationAdded(annotationEntity: AnnotationEntity, modelClientActionData: ModelClientActionData) {
        record(SceneAction.Added(annotationEntity), modelClientActionData)
    }

    override fun onAnnotationDeleted(annotationEntity: AnnotationEntity, modelClientActionData: ModelClientActionData) {
        record(SceneAction.Deleted(annotationEntity), modelClientActionData)
    }

    override fun onAnnotationMoved(
        annotationEntity: AnnotationEntity, oldPosition: Point3, oldCameraPosition: Point3,
        toPosition: Point3, toCameraPosition: Point3, modelClientActionData: ModelClientActionData
    ) {
        record(
            SceneAction.Moved(
                annotationEntity, Point3(oldPosition), Point3(oldCameraPosition),
                Point3(toPosition), Point3(toCameraPosition)
            ),
            modelClientActionData
        )
    }

    override fun onAnnotationDataUpdated(
        annotationEntity: AnnotationEntity, oldData: AnnotationData?, newData: AnnotationData?,
        modelClientActionData: ModelClientActionData
    ) {
        record(SceneAction.DataUpdated(annotationEntity, oldData, newData), modelClientActionData)
    }

    companion object {
        /** A change the user made (the default client action type). */
        const val CLIENT_ACTION_USER = 1
        const val CLIENT_ACTION_UNDO = 2
        const val CLIENT_ACTION_REDO = 3
    }
}
