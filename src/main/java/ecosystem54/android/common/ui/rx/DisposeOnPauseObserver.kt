/*
 * Disposes the subscription at the lifecycle's first pause, then unregisters itself. The caller
 * must add it to the same lifecycle passed in.
 */
package ecosystem54.android.common.ui.rx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

class DisposeOnPauseObserver(
    private val disposable: Disposable,
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        disposable.dispose()
        lifecycle.removeObserver(this)
    }
}
