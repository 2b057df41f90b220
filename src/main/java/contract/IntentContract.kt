package contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.a_2

class IntentContract : ActivityContract<Intent, a_2>() {
    /**
     * The caller's intent is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * A null intent is passed on as is.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): a_2 {
        return a_2(intent, resultCode)
    }
}
