/*
 * Passes each observed value, cast to Number and truncated to Int, to the presenter's selectTab.
 */
package ecosystem54.android.ui

import androidx.lifecycle.Observer
import app.ui2.MainPresenter

class CountObserver<T>(private val mainPresenter: MainPresenter) : Observer<T> {
    override fun onChanged(count: T) {
        mainPresenter.selectTab((count as Number).toInt())
    }
}
