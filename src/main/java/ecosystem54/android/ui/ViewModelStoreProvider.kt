/*
 * Callable that returns the wrapped activity's ViewModelStore on each invocation and serves as
 * ViewModelLazy's store producer.
 */
package ecosystem54.android.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
