/*
 * Subclasses change the state and decide what the scan-again tap does; the layout only reads the
 * state through getState.
 */
package core.tech.android.scanner.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What the scanner layout binds: the camera state, which picks the views shown, and the tap on the
 * scan-again image.
 */
abstract class ScannerViewModel : ViewModel() {

	/**
	 * 0: the camera is off, nothing shows. 1: scanning. 2: a scan is being handled, with the
	 * progress bar. 3: the preview waits for a tap on the image to scan again.
	 */
	protected val state = MutableLiveData<Byte>(STOPPED)

	/**
	 * Exposed read-only; only subclasses write, through the protected field.
	 */
	fun getState(): LiveData<Byte> = state

	abstract fun onScanAgainClick()

	/**
	 * Bytes, to match the LiveData's element type.
	 */
	companion object {
		const val STOPPED: Byte = 0
		const val SCANNING: Byte = 1
		const val HANDLING: Byte = 2
		const val WAITING: Byte = 3
	}
}
