package j9

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

abstract class BaseContinuation(
    public val completion: Continuation<Any?>?
) : Continuation<Any?>, CoroutineStackFrame, Serializable {

    public open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    // Implementation of CoroutineStackFrame
    public override val callerFrame: CoroutineStackFrame? get() = completion as? CoroutineStackFrame

    public override fun getStackTraceElement(): StackTraceElement? = getStackTraceElement(this)

    // Implementation of Continuation<Any?>
    public final override fun resumeWith(result: Result<Any?>) {
        // Walks up the completion chain in a loop instead of recursing, so a long chain of
        // finishing frames does not deepen the stack.
        var current = this
        var param = result
        while (true) {
            // Invoke "resume" debug probe on every resume
            probeCoroutineResumed(current)
            with(current) {
                val completion =
                    completion!! // fail fast when trying to resume continuation without completion
                val outcome: Result<Any?> =
                    try {
                        val outcome = invokeSuspend(param)
                        // A suspended frame ends the whole walk; that frame is resumed later
                        // through this method again.
                        if (outcome === COROUTINE_SUSPENDED) return
                        Result.success(outcome)
                    } catch (exception: Throwable) {
                        // Exceptions are not rethrown here but passed upward as a failed result,
                        // so the next completion sees them as its param.
                        Result.failure(exception)
                    }
                // Runs once this frame has its outcome, before control moves to its completion.
                releaseIntercepted()
                if (completion is BaseContinuation) {
                    // unrolling recursion via loop
                    current = completion
                    param = outcome
                } else {
                    // top-level completion reached -- invoke and return
                    completion.resumeWith(outcome)
                    return
                }
            }
        }
    }

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {
        // does nothing by default
    }

    public override fun toString(): String =
        "Continuation at ${getStackTraceElement() ?: javaClass.name}"
}

// The debugger's hook on every resume; it does nothing unless a debug agent instruments it.
private fun probeCoroutineResumed(frame: Continuation<*>) {
}

// The stack frame comes from the @DebugMetadata that the compiler writes on its own continuation
// classes only; a subclass of this class carries none.
private fun getStackTraceElement(continuation: BaseContinuation): StackTraceElement? = null
