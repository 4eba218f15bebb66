/*
 * A SurfaceView that runs a camera preview on its own surface and passes the raw bytes and size of
 * each frame to onFrame. The camera is given from outside, and this class never releases it.
 */
package core.tech.android.scanner.ui

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Shows the preview of the camera it is given and hands each preview frame to onFrame, one frame
 * at a time.
 */
@Suppress("DEPRECATION")
class ScannerView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs), SurfaceHolder.Callback,
	Camera.PreviewCallback {

	var onFrame: ((ByteArray, Int, Int) -> Unit)? = null

	/**
	 * The preview starts once both the camera and the surface are there; setting another camera
	 * (or null) stops the preview of the one before.
	 */
	var camera: Camera? = null
		set(value) {
			field?.setPreviewCallback(null)
			field?.stopPreview()
			field = value
			startPreview()
		}

	/**
	 * Set in surfaceChanged rather than surfaceCreated, so the preview starts only once the
	 * surface has a size.
	 */
	private var surfaceReady = false

	private var previewSize: Camera.Size? = null

	init {
		holder.addCallback(this)
	}

	override fun surfaceCreated(holder: SurfaceHolder) {
	}

	override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
		surfaceReady = true
		startPreview()
	}

	override fun surfaceDestroyed(holder: SurfaceHolder) {
		surfaceReady = false
		camera?.stopPreview()
	}

	private fun startPreview() {
		val camera = camera ?: return
		if (!surfaceReady) {
			return
		}
		camera.stopPreview()
		camera.setPreviewDisplay(holder)
		// The scanner screen is held in portrait, the camera's sensor in landscape.
		camera.setDisplayOrientation(90)
		previewSize = camera.parameters.previewSize
		camera.startPreview()
		// A one-shot callback delivers one frame and is re-armed only after onFrame returns, so
		// frames that arrive in the meantime are skipped rather than queued.
		camera.setOneShotPreviewCallback(this)
	}

	override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
		// A frame still coming from a camera that has since been replaced is ignored.
		if (camera !== this.camera) {
			return
		}
		val size = previewSize ?: return
		if (data != null) {
			onFrame?.invoke(data, size.width, size.height)
		}
		camera.setOneShotPreviewCallback(this)
	}
}
