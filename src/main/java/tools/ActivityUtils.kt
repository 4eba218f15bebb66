/*
 * Hiding works through the focused view's window token with flags 0; without a focused view or an
 * input method service the call returns having done nothing.
 */
package tools

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object ActivityUtils {
	/**
	 * Hides the soft keyboard from the activity's focused view, if any.
	 */
	fun dismissKeyboard(activity: Activity) {
		val view = activity.currentFocus ?: return
		val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
		manager?.hideSoftInputFromWindow(view.windowToken, 0)
	}
}
