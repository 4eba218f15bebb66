/*
 * Owns the camera for the scanner screen: it is opened on resume once CAMERA is granted (otherwise
 * the permission is requested) and released on pause. The camera goes into the ScannerView, and
 * the view's frames go to the view model. The view model also hears when the camera starts or when
 * permission is denied.
 */
package core.tech.android.scanner.ui

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.scan.ui.ScannerViewBinding
import core.tech.android.scanner.R

/**
 * The camera preview with its QR decoding. Asks for the CAMERA permission once; holds the camera
 * only while resumed.
 */
@Suppress("DEPRECATION")
class CodeScannerFragment : Fragment() {

	private val viewModel: CodeScannerViewModel by viewModels()

	private lateinit var binding: ScannerViewBinding

	private var permissionAsked = false

	/**
	 * Registered as a field initializer, because the Activity Result API needs registration before
	 * the fragment is started.
	 */
	private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
		if (granted) {
			startCamera()
		} else {
			viewModel.onPermissionDenied()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.scanner_frag_code_scanner, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.setViewModel(viewModel)
		binding.setLifecycleOwner(viewLifecycleOwner)
		binding.scannerView.onFrame = viewModel::onFrame
	}

	override fun onResume() {
		super.onResume()
		// Checked on every resume, so a permission granted elsewhere takes effect when the user
		// returns.
		val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
		if (permission == PackageManager.PERMISSION_GRANTED) {
			startCamera()
		} else if (!permissionAsked) {
			permissionAsked = true
			permissionRequest.launch(Manifest.permission.CAMERA)
		}
	}

	override fun onPause() {
		// The view drops the camera, which stops its preview, before the camera is released,
		// because a released Camera cannot be used.
		val camera = binding.scannerView.camera
		binding.scannerView.camera = null
		camera?.release()
		super.onPause()
	}

	private fun startCamera() {
		// Reached from onResume and from the permission result alike; an open camera is kept and
		// not opened again.
		if (binding.scannerView.camera != null) {
			return
		}
		// Null when the device has no back-facing camera.
		binding.scannerView.camera = Camera.open() ?: return
		viewModel.onCameraStarted()
	}

	companion object {
		fun newInstance(): CodeScannerFragment = CodeScannerFragment()
	}
}
