/*
 * Runs a code scanner screen by embedding a CodeScannerFragment as a child and linking its
 * CodeScannerViewModel to this fragment's own ScannerViewModel. Control runs from onCreateView,
 * which inflates the binding, to onViewCreated, whose child transaction calls attachViewModel once
 * committed. The camera-ready event then runs onReady, which binds the layout, subscribes to
 * ScannerViewModel events and starts the scanner. Those events pause, reset or resume the child
 * scanner, or replace the content_screen area with an info fragment. The arguments bundle built by
 * newInstance supplies the action and optional account each time the scanner starts.
 */
package scanner

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.account.Account
import app.dialog.ConfirmDialog
import app.viewmodel.BaseFragment
import com.google.android.material.snackbar.Snackbar
import core.tech.android.scanner.ui.CodeScannerFragment
import core.tech.android.scanner.ui.CodeScannerViewModel
import core.tech.android.scanner.ui.ScannerViewModel.Companion.SCANNING
import views.SignUpViewIds
import ecosystem54.android.ui.MainActivity
import ecosystem54.platform.clientV3.R
import tools.ActivityUtils
import app.network.NetworkUtils
import ui.binding.DualFrameBindingBase
import com.google.zxing.Result as ScanResult

class ScannerFragment : BaseFragment() {

	/**
	 * Set in onCreateView; onReady writes to it, so it must be inflated before the camera-ready
	 * event arrives.
	 */
	private lateinit var binding: DualFrameBindingBase

	private val viewModel: ScannerViewModel by viewModels { getViewModelFactory() }

	/**
	 * Scoped to the child CodeScannerFragment, not to this fragment, and filled only by
	 * attachViewModel; every observe and scanner call checks it for null first.
	 */
	private var scannerViewModel: CodeScannerViewModel? = null
	private var vibrator: Vibrator? = null
	/**
	 * Stays 0 if onViewCreated had no context to resolve the brand colour from.
	 */
	private var snackbarColor: Int = 0
	/**
	 * Kept so showSnackbar can tell whether its last snackbar is still visible.
	 */
	private var snackbar: Snackbar? = null

	/**
	 * Null when there are no arguments or the stored account was null.
	 */
	private fun getAccount(): Account? {
		val args = getArguments()
		return if (args == null) null else args.getParcelable(ScannerFragment.KEY_ACCOUNT)
	}

	/**
	 * Falls back to ScannerViewModel.getDefaultAction() when no action was stored.
	 */
	private fun getScannerAction(): ScannerAction {
		val args = getArguments()
		val action = (if (args == null) null else args.getParcelable<ScannerAction?>(ScannerFragment.KEY_ACTION))
		return if (action != null) action else ScannerViewModel.getDefaultAction()
	}

	private fun observeNavigation() {
		viewModel.getState().observe(viewLifecycleOwner) { state -> showMessage(state) }
	}

	private fun showMessage(state: ScannerState) {
		// Each new state replaces whatever fragment occupies content_screen with the mapped info
		// fragment.
		showFragment(ScannerStateMappingKt.toInfo(state))
	}

	private fun observeDismissRequest() {
		viewModel.getLoadingScanner().observe(viewLifecycleOwner) { v -> pauseCodeScanner(v) }
	}

	/**
	 * The event payload is ignored; only the arrival of the loading event matters.
	 */
	private fun pauseCodeScanner(v: Void?) {
		if (scannerViewModel != null) {
			scannerViewModel!!.pauseScanning()
		}
	}

	private fun observePermissionDenied() {
		if (scannerViewModel == null) {
			return
		}
		val event = scannerViewModel!!.getPermissionDeniedEvent() ?: return
		event.observe(viewLifecycleOwner) { v -> showWrongPermission(v) }
	}

	/**
	 * PERMISSION_REQUEST ties the dialog's result back to onActivityResult.
	 */
	private fun showWrongPermission(v: Void?) {
		ConfirmDialog.newWrongPermission(ScannerFragment.PERMISSION_REQUEST, this)
			.show(parentFragmentManager, ConfirmDialog.getTagName())
	}

	private fun observeCameraReady() {
		if (scannerViewModel == null) {
			return
		}
		val event = scannerViewModel!!.getCameraReadyEvent() ?: return
		event.observe(viewLifecycleOwner) { v -> onReady(v) }
	}

	/**
	 * The ViewModel and lifecycle owner are set on the binding before the scanner starts, and the
	 * four event observers are added first. The true flag marks this start; camera-state restarts
	 * in onCameraState pass false.
	 */
	private fun onReady(v: Void?) {
		binding.setViewModel(viewModel)
		binding.setLifecycleOwner(viewLifecycleOwner)
		observeNavigation()
		observeCloseRequest()
		observeDismissRequest()
		observeCancel()
		viewModel.startScanner(true, getScannerAction(), getAccount())
	}

	private fun observeScanResult() {
		if (scannerViewModel == null) {
			return
		}
		val event = scannerViewModel!!.getScanResultEvent() ?: return
		event.observe(viewLifecycleOwner) { scanResult -> handleScanResult(scanResult) }
	}

	/**
	 * Example: with no network, the scanner is reset, the error snackbar is shown and a short 50
	 * ms buzz is given; with network, a 150 ms buzz is given and the result goes to the ViewModel.
	 * A null result or a detached fragment does nothing.
	 */
	private fun handleScanResult(scanResult: ScanResult?) {
		if (scanResult == null) {
			return
		}
		val context = getContext() ?: return
		val connected = NetworkUtils.isConnected(context)
		if (!connected) {
			viewModel.resetScanner()
			showSnackbar()
			vibrate(50L)
			return
		}
		vibrate(150L)
		viewModel.onScanResult(scanResult)
	}

	private fun observeCameraState() {
		if (scannerViewModel == null) {
			return
		}
		val event = scannerViewModel!!.getCameraState() ?: return
		event.observe(viewLifecycleOwner) { cameraState -> onCameraState(cameraState) }
	}

	private fun onCameraState(cameraState: Byte?) {
		// Only SCANNING (1) restarts the scanner, passing false. Null or any other value is ignored.
		if (cameraState != null && cameraState == SCANNING) {
			viewModel.startScanner(false, getScannerAction(), getAccount())
		}
	}

	private fun observeCloseRequest() {
		viewModel.getResetEvent().observe(viewLifecycleOwner) { v -> resetCodeScanner(v) }
	}

	private fun resetCodeScanner(v: Void?) {
		if (scannerViewModel != null) {
			scannerViewModel!!.resetScanning()
		}
	}

	private fun observeCancel() {
		viewModel.getPendingEvent().observe(viewLifecycleOwner) { v -> resumeCodeScanner(v) }
	}

	private fun resumeCodeScanner(v: Void?) {
		if (scannerViewModel != null) {
			scannerViewModel!!.resumeScanning()
		}
	}

	private fun attachViewModel() {
		// Looks the child up by the same class-name tag used when it was added in onViewCreated.
		val child = getChildFragmentManager().findFragmentByTag(CodeScannerFragment::class.java.getName())
		// If the child is missing or of another type, nothing is observed and scannerViewModel
		// stays null. Every scanner call below then does nothing.
		val fragment = if ((if (child is CodeScannerFragment) child as CodeScannerFragment? else null) != null) child as CodeScannerFragment? else return
		scannerViewModel = ViewModelProvider(fragment!!).get(CodeScannerViewModel::class.java)
		observeCameraState()
		observeScanResult()
		observePermissionDenied()
		observeCameraReady()
		// Scanning resumes only after all four observers are attached.
		if (scannerViewModel != null) {
			scannerViewModel!!.resumeScanning()
		}
	}

	private fun showFragment(fragment: Fragment): Int {
		return getChildFragmentManager().beginTransaction().replace(R.id.content_screen, fragment)
			.commit()
	}

	/**
	 * Shows nothing unless the host is MainActivity with the coordinator view; the returned
	 * context is not used by the caller.
	 */
	private fun showSnackbar(): Context? {
		val context = getContext()
		if (context == null) {
			return null
		}
		val activity = getActivity()
		val coordinator =
			if (activity is MainActivity) activity.findViewById<CoordinatorLayout>(SignUpViewIds.coordinator) else null
		if (coordinator == null) {
			return context
		}
		// Skips a new snackbar while the previous one is still on screen, so repeated offline
		// scans do not stack messages.
		val shown = snackbar != null && snackbar!!.isShown()
		if (shown) {
			return context
		}
		val message = context.getString(R.string.common_ui_action_error_internet_title)
		snackbar = Snackbar.make(coordinator, message, Snackbar.LENGTH_SHORT)
		snackbar!!.getView().setBackgroundColor(snackbarColor)
		snackbar!!.show()
		return context
	}

	/**
	 * Does nothing when the vibrator service was unavailable in onViewCreated.
	 */
	private fun vibrate(ms: Long) {
		if (vibrator == null) {
			return
		}
		vibrator!!.vibrate(ms)
	}

	@SuppressLint("SourceLockedOrientationActivity")
	public override fun onResume() {
		super.onResume()
		if (getActivity() != null) {
			getActivity()!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
		}
	}

	public override fun onPause() {
		super.onPause()
		if (getActivity() != null) {
			getActivity()!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
		}
	}

	public override fun getTitleResId(): Int {
		return R.string.common_ui_scanner
	}

	/**
	 * runOnCommit delays attachViewModel until the child is actually added, so findFragmentByTag
	 * can see it.
	 */
	public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val serviceObject: Any? =
			if (getActivity() == null) null else getActivity()!!.getSystemService(Context.VIBRATOR_SERVICE)
		vibrator = if (serviceObject is Vibrator) serviceObject else null
		val context = getContext()
		if (context != null) {
			snackbarColor = ContextCompat.getColor(context, R.color.common_ui_brand_red)
		}
		getChildFragmentManager().beginTransaction()
			.add(R.id.content_scanner, CodeScannerFragment.newInstance(), CodeScannerFragment::class.java.getName())
			.runOnCommit { attachViewModel() }
			.commit()
	}

	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// For the permission dialog's request, a result code of 1 also dismisses the keyboard, and
		// every result for that request leaves the screen via back.
		if (requestCode == ScannerFragment.PERMISSION_REQUEST) {
			if (resultCode == 1) {
				val activity = requireActivity()
				ActivityUtils.dismissKeyboard(activity)
			}
			requireActivity().onBackPressed()
		}
	}

	public override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflated without attaching to the container; the fragment manager attaches the returned
		// root.
		binding = DataBindingUtil.inflate(inflater, R.layout.app_frag_scanner, container, false)
		return binding.getRoot()
	}

	companion object {
		private val KEY_ACCOUNT: String = "KEY_ACCOUNT"
		private val KEY_ACTION: String = "KEY_SCANNER_ACTION"

		private val PERMISSION_REQUEST: Int = 1

		/**
		 * Both values are stored as parcelables and read back by getScannerAction and getAccount.
		 */
		fun newInstance(scannerAction: ScannerAction, account: Account?): ScannerFragment {
			val fragment = ScannerFragment()
			val args = Bundle()
			args.putParcelable(KEY_ACTION, scannerAction)
			args.putParcelable(KEY_ACCOUNT, account)
			fragment.setArguments(args)
			return fragment
		}
	}
}
