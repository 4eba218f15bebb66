/*
 * Takes preview frames from ScannerView and runs ZXing's QR reader on them while in SINGLE mode;
 * the first decoded Result is posted and the mode switches back to PREVIEW. The state becomes 1 on
 * each camera start or scan-again tap, 2 on pauseScanning and 3 on resumeScanning. Decoding starts
 * again only through resetScanning.
 */
package core.tech.android.scanner.ui

import androidx.lifecycle.LiveData
import app.camera.CaptureMode
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import events.SingleLiveEvent

/**
 * Decodes the QR codes in the camera's preview frames. In SINGLE mode one code is reported per
 * start; PREVIEW shows the camera without decoding.
 */
class CodeScannerViewModel : ScannerViewModel() {

	private val scanResultEvent = SingleLiveEvent<Result?>()
	private val permissionDeniedEvent = SingleLiveEvent<Void?>()
	private val cameraReadyEvent = SingleLiveEvent<Void?>()
	private val reader = QRCodeReader()
	private var mode = CaptureMode.PREVIEW
	/**
	 * Only ever set to true, so the ready event fires once per view model, while scanning restarts
	 * on every camera start.
	 */
	private var cameraStarted = false

	fun getScanResultEvent(): LiveData<Result?> = scanResultEvent

	/**
	 * The state of getState; 1 each time scanning (re)starts.
	 */
	fun getCameraState(): LiveData<Byte> = state

	fun getPermissionDeniedEvent(): LiveData<Void?> = permissionDeniedEvent

	/**
	 * Sent once, when the camera first starts.
	 */
	fun getCameraReadyEvent(): LiveData<Void?> = cameraReadyEvent

	fun onCameraStarted() {
		if (!cameraStarted) {
			cameraStarted = true
			cameraReadyEvent.call()
		}
		resetScanning()
	}

	fun onPermissionDenied() {
		permissionDeniedEvent.call()
	}

	/**
	 * An NV21 (or any Y-first) preview frame: its luminance plane is searched for a QR code.
	 */
	fun onFrame(data: ByteArray, width: Int, height: Int) {
		if (mode == CaptureMode.PREVIEW) {
			return
		}
		// The whole frame is searched, uncropped and unmirrored, using its first width times
		// height bytes as luminance.
		val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
		val result = try {
			reader.decode(BinaryBitmap(HybridBinarizer(source)))
		} catch (e: ReaderException) {
			// No code was found in this frame, so it is dropped and the next frame is tried.
			return
		} finally {
			reader.reset()
		}
		// Switched before the result is posted, so no further frame is decoded until
		// resetScanning.
		if (mode == CaptureMode.SINGLE) {
			mode = CaptureMode.PREVIEW
		}
		scanResultEvent.value = result
	}

	fun pauseScanning() {
		mode = CaptureMode.PREVIEW
		state.value = HANDLING
	}

	/**
	 * The preview goes on, and a tap on the image starts the next scan.
	 */
	fun resumeScanning() {
		if (cameraStarted) {
			state.value = WAITING
		}
	}

	fun resetScanning() {
		if (cameraStarted) {
			mode = CaptureMode.SINGLE
			state.value = SCANNING
		}
	}

	override fun onScanAgainClick() {
		resetScanning()
	}
}
