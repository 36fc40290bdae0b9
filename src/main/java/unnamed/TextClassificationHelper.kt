/*
 * Runs Android text classification for a text and selection and caches the latest result, so a
 * later menu build can add classifier actions without waiting. classifyTextSuspend checks the
 * cache under a suspending lock, classifies outside it, and stores the result under the lock
 * again. applySuggestions reads the cache only if the lock is free at that moment. Each cached
 * result pairs the classification with drawables preloaded from its actions.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

import java.util.ArrayList

class TextClassificationHelper(val coroutineContext: Pipeline, val context: Context, val config: TextKind, val localeProvider: LocaleList2?) : TextActionProvider {

    var classifier: TextClassifier? = null
    val mutex = SuspendingLock()
    val cacheState = StateFactory.createState<SuggestionResult?>(null)
    val lock = Any()

    suspend fun classifyTextSuspend(text: CharSequence, selection: Long, classifier: TextClassifier) {
        mutex.lock()
        try {
            val c = cacheState.getValue()
            // Work is skipped when the cached result already matches both the selection and the
            // text.
            if (c != null && SelectionRange.areEqual(selection, c.selection) && text == c.text) {
                return
            }
        } finally {
            mutex.unlock(null)
        }

        // The packed selection is split into start and end offsets for the request.
        val min = SelectionRange.getMin(selection)
        val max = SelectionRange.getMax(selection)
        val request = TextClassification.Request.Builder(text, min, max)
            .setDefaultLocales(buildLocaleList())
            .build()
        // Classification runs without the lock held, so another call may store its result in
        // between, and the last writer wins.
        val toSuggestionResult = toSuggestionResult(text, selection, classifier.classifyText(request))

        mutex.lock()
        try {
            cacheState.setValue(toSuggestionResult)
        } finally {
            mutex.unlock(null)
        }
    }

    fun applySuggestions(menu: DualChannel, s: String, l: Long, onMenuReady: MultiActionLambda) {
        var suggestionResult: SuggestionResult?
        // Only use the cached result if the lock is free right now
        if (mutex.tryLock()) {
            suggestionResult = cacheState.getValue().let { c ->
                if (c != null && SelectionRange.areEqual(l, c.selection) && s == c.text) c else null
            }
            mutex.unlock(null)
        } else {
            suggestionResult = null
        }

        // With no matching cache, the menu is delivered unchanged.
        if (suggestionResult == null) {
            onMenuReady.invoke(menu)
            return
        }

        val classification = suggestionResult.icons
        val intent = suggestionResult.classification

        // The first action is added with index 0 and its preloaded icon. With no actions, a
        // classification that has an icon or label plus an intent or click listener is added with
        // index -1 and its own icon.
        if (!intent.getActions().isEmpty()) {
            val icon = classification.get(0) as Drawable?
            val item = ChoiceFieldListener(lock, intent, 0, icon)
            menu.items.add(item)
        } else if ((intent.getIcon() != null || !TextUtils.isEmpty(intent.getLabel())) &&
            (intent.getIntent() != null || intent.getOnClickListener() != null)) {
            val icon = intent.getIcon()
            val item = ChoiceFieldListener(lock, intent, -1, icon)
            menu.items.add(item)
        }

        // The callback fires after the primary item but before the remaining actions are appended,
        // so those land in the list afterwards.
        onMenuReady.invoke(menu)

        val actions = intent.getActions()
        val size = actions.size
        // Index 0 was added above, so only later actions are appended, each with its cached icon,
        // which may be null.
        for (actionIndex in 0 until size) {
            if (actionIndex > 0) {
                val drawable = classification.get(actionIndex) as Drawable?
                val item = ChoiceFieldListener(lock, intent, actionIndex, drawable)
                menu.items.add(item)
            }
        }
    }

    fun toSuggestionResult(sequence: CharSequence, l: Long, classification: TextClassification): SuggestionResult {
        val size = classification.getActions().size
        // The list keeps one slot per action in order, so its indices line up with getActions().
        val icons = ArrayList<Drawable?>(size)
        for (index in 0 until size) {
            val action: RemoteAction = classification.getActions().get(index)
            // Only the first action always shows its icon
            val drawable = if (index == 0 || action.shouldShowIcon()) {
                action.getIcon()?.loadDrawable(context)
            } else {
                null
            }
            icons.add(drawable)
        }
        return SuggestionResult(sequence, l, classification, icons)
    }

    fun buildLocaleList(): LocaleList {
        // The provider's locales are used in order when a provider is present; otherwise only the
        // first current platform locale is used.
        return localeProvider?.let {
            val locales = it.locales.map { locale -> locale.platformLocale }.toTypedArray()
            LocaleList(*locales)
        } ?: LocaleList(PlatformLocales.instance.getCurrent().locales[0].platformLocale)
    }
}
