package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/**
 * Scope over the given context that cancels the context's job when closed.
 */
class ContextJobCanceller(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    /**
     * Does nothing when the context holds no Job; cancelling that job also cancels its child
     * coroutines.
     */
    override fun close() {
        coroutineContext[Job]?.cancel()
    }
}
