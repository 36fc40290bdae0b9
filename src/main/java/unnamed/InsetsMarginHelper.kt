/*
 * Turns window insets into view margins as an OnApplyWindowInsetsListener, and also implements o36
 * and z27, whose methods return fixed results chosen by variant. The companion object gathers
 * static helpers that cast a value to a platform type, return fixed java.nio copy or open options,
 * or build a message and throw an exception with it. The class keeps no mutable state, so one
 * instance can serve many views.
 */
package unnamed

import android.app.RemoteAction
import android.media.metrics.LogSessionId
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.view.textclassifier.TextClassifier
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import java.security.GeneralSecurityException

class InsetsMarginHelper(@JvmField val variant: Int) : o36, z27<Void, Any>, OnApplyWindowInsetsListener {

    /**
     * Ignores source and fixes variant at 23, which f() handles like any variant other than 8.
     */
    constructor(source: agb) : this(23)

    // Applies the window insets as the view's margins and consumes them
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The bitmask selects which inset types are combined into one Insets value; it is passed
        // on unchanged.
        val bars = insets.getInsets(519)
        // Throws if the layout params are null or are not MarginLayoutParams, so the view must sit
        // in a parent whose params support margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = bars.top
        params.leftMargin = bars.left
        params.bottomMargin = bars.bottom
        params.rightMargin = bars.right
        // Assigning the params back makes the view request a new layout; changing the margins on
        // the params object alone does not.
        view.layoutParams = params
        // Returning CONSUMED keeps these insets from reaching the view's children, so they are not
        // applied twice below it.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Ignores its input and returns the same value on every call.
     */
    override fun apply(input: Void?): Any = glc.b

    /**
     * Builds a new one-element array on each call: variant 8 gives xjb, and every other variant,
     * including 23 from the agb constructor, gives jsc.
     */
    override fun f(): Array<l36> = when (variant) {
        8 -> arrayOf<l36>(xjb())
        else -> arrayOf<l36>(jsc())
    }

    companion object {
        /**
         * A null value passes through as null, while a non-null value of another type throws
         * ClassCastException.
         */
        @JvmStatic
        fun asRemoteAction(value: Any?): RemoteAction? = value as RemoteAction?

        @JvmStatic
        fun noneLogSessionId(): LogSessionId = LogSessionId.LOG_SESSION_ID_NONE

        @JvmStatic
        fun asAutofillManager(value: Any?): AutofillManager? = value as AutofillManager?

        @JvmStatic
        fun asTextClassifier(value: Any?): TextClassifier? = value as TextClassifier?

        @JvmStatic
        fun autofillManagerClass(): Class<*> = AutofillManager::class.java

        @JvmStatic
        fun atomicMoveOption(): StandardCopyOption = StandardCopyOption.ATOMIC_MOVE

        @JvmStatic
        fun readOption(): StandardOpenOption = StandardOpenOption.READ

        @JvmStatic
        fun throwClassCast() {
            throw ClassCastException()
        }

        @JvmStatic
        fun throwIllegalStateWithCode(code: Int, message: String) {
            // Appends the code right after the message with no separator, so "bad state: " with 3
            // gives "bad state: 3".
            throw IllegalStateException("$message$code")
        }

        @JvmStatic
        fun throwIllegalState(value: Any?, message: String) {
            throw IllegalStateException("$message$value")
        }

        @JvmStatic
        fun throwNullPointer(message: String) {
            throw NullPointerException(message)
        }

        /**
         * The int is turned into a character and placed after the value, so "x=", 5 and the code
         * of ')' give "x=5)".
         */
        @JvmStatic
        fun throwIllegalArgumentWithChar(message: String, char: Int, value: Any?) {
            throw IllegalArgumentException("$message$value${char.toChar()}")
        }

        @JvmStatic
        fun throwIllegalStateWithTwo(message: String, first: Any?, second: Any?) {
            throw IllegalStateException("$message$first$second")
        }

        @JvmStatic
        fun throwIllegalArgumentWithThree(message: String, first: Any?, second: Any?, third: Any?) {
            throw IllegalArgumentException("$message$first$second$third")
        }

        @JvmStatic
        fun throwIllegalStateAppending(builder: StringBuilder, value: Any?) {
            // Changes the caller's builder in place before throwing, so the builder keeps the
            // added ", value" afterwards.
            builder.append(", ")
            builder.append(value)
            throw IllegalStateException(builder.toString())
        }

        @JvmStatic
        fun replaceExistingOption(): StandardCopyOption = StandardCopyOption.REPLACE_EXISTING

        @JvmStatic
        fun throwIllegalArgument(value: Any?, message: String) {
            throw IllegalArgumentException("$message$value")
        }

        @JvmStatic
        fun createNewOption(): StandardOpenOption = StandardOpenOption.CREATE_NEW

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun throwGeneralSecurity(value: Any?, message: String) {
            // GeneralSecurityException is checked, and @Throws lets Java callers see that it can
            // be thrown.
            throw GeneralSecurityException("$message$value")
        }

        @JvmStatic
        fun createOption(): StandardOpenOption = StandardOpenOption.CREATE

        @JvmStatic
        fun throwAssertion(value: Any?, message: String) {
            throw AssertionError("$message$value")
        }
    }
}
