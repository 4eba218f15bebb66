/*
 * Ties a Disposable to lifecycle destruction: an anonymous observer disposes it at onDestroy and
 * then unregisters itself. The LifecycleOwner overload only resolves the owner's lifecycle.
 */
@file:JvmName("RxExtensions")

package ecosystem54.android.common.ui.rx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

fun Disposable.disposeOnDestroy(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dispose()
            lifecycle.removeObserver(this)
        }
    })
}

fun Disposable.disposeOnDestroy(lifecycleOwner: LifecycleOwner) {
    val lifecycle = lifecycleOwner.lifecycle
    disposeOnDestroy(lifecycle)
}
