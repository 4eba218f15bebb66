/*
 * Disposes the subscription at the lifecycle's first stop and then detaches itself. Registering it
 * with that same lifecycle is left to the caller.
 */
package ecosystem54.android.common.ui.rx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

class DisposeOnStopObserver(
    private val disposable: Disposable,
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        disposable.dispose()
        lifecycle.removeObserver(this)
    }
}
