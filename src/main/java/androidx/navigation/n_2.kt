package androidx.navigation

import android.content.Intent
import android.net.Uri
import callbacks.Action
import executors.BackgroundTasks
import io.sentry.SentryOptions
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomic$default$3$1`
import io.sentry.android.replay.capture.a_2
import io.sentry.android.replay.capture.d_2
import java.util.concurrent.atomic.AtomicReference

/**
 * The meaning of b, c and d depends on a; casts elsewhere assume the matching form.
 */
class n_2 {
	// 0 for a deep link request, 1 for a capture strategy holder
	@JvmField var a: Int
	@JvmField val b: Any?
	@JvmField val c: Any?
	@JvmField val d: Any?

	constructor(uri: Uri?, action: String?, mimeType: String?) {
		this.a = 0
		this.b = uri
		this.c = action
		this.d = mimeType
	}

	constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

	constructor(strategy: a_2, target: a_2) {
		this.a = 1
		this.c = strategy
		this.d = target
		this.b = AtomicReference<Any?>(null)
		// Must follow the assignment of c, since a(...) casts c to a_2.
		this.a(`BaseCaptureStrategy$special$$inlined$persistableAtomic$default$3$1`("replay.type", null, target, "replay.type"))
	}

	fun a(action: Action) {
		val strategy = this.c as a_2
		val options: SentryOptions = strategy.a
		// When the checker reports true the action goes to a background task; otherwise it runs on
		// the calling thread.
		if (options.mainThreadChecker.a()) {
			BackgroundTasks.submit(strategy.n(), options, "CaptureStrategy.runInBackground", d_2(action))
		} else {
			action.invoke()
		}
	}

	override fun toString(): String {
		// Capture holders fall back to the default object string.
		if (this.a != 0) {
			return super.toString()
		}
		val builder = StringBuilder("NavDeepLinkRequest{")
		val uri = this.b as Uri?
		if (uri != null) {
			builder.append(" uri=")
			builder.append(uri.toString())
		}
		val action = this.c as String?
		if (action != null) {
			builder.append(" action=")
			builder.append(action)
		}
		val mimeType = this.d as String?
		if (mimeType != null) {
			builder.append(" mimetype=")
			builder.append(mimeType)
		}
		builder.append(" }")
		return builder.toString()
	}
}
