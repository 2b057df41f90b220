package contract

import android.content.Context
import android.content.Intent

import java.io.Serializable

abstract class ActivityContract<I, O> {

    /**
     * Creates an intent for a specific action to do with the result
     *
     * @param context
     *   Android Context
     * @param input
     *   The parameters we want to pass to the activity
     * @return
     *   The intent that launches for result
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Converts the result of the launched activity into the return type [O]
     *
     * @param intent
     *   The resulting data the launched Activity sent back.
     * @param resultCode
     *   The result code the launched Activity sent back.
     *
     * @return
     *   The parsed [intent] in the format [O]
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Optional method that returns a value for certain inputs without launching an intent
     *
     * @param context
     *   Android Context
     * @param input
     *   The parameters we want to pass to the activity
     *
     * @return
     *   The result of the contract or null for continuing with a new intent
     */
    open fun createResult(context: Context, input: I): Result2<O>? {
        // Returning null by default means every input goes through createIntent.
        return null
    }

    /**
     * Wraps a result that is available without launching an activity.
     */
    class Result2<T>(val value: Serializable)
}
