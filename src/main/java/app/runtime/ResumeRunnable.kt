package app.runtime

import kotlinx.coroutines.CancellableContinuation

// Resumes the continuation in place on the handler context, without dispatching again
class ResumeRunnable(val continuation: CancellableContinuation<Unit>,
val handlerContext: HandlerContext) : Runnable {
	override fun run() {
		// resumeUndispatched resumes on the current thread instead of posting to handlerContext
		// again.
		with(continuation) { handlerContext.resumeUndispatched(Unit) }
	}
}
