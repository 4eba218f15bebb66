/*
 * Shows the internet error screen and opens the internet error InfoDialog each time its
 * EventViewModel event fires. onCreateView inflates the data-bound layout, and onViewCreated then
 * hands the binding the view model and the view's lifecycle before subscribing; binding is the
 * state the two steps share.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.dialog.InfoDialog
import app.viewmodel.BaseFragment
import ecosystem54.platform.clientV3.R
import ui.binding.BaseContentBinding

class InternetErrorFragment : BaseFragment() {

	/**
	 * Returns the companion's TAG, the same value getTagName gives.
	 */
	val fragmentTag: String get() {
		return InternetErrorFragment.TAG
	}

	private lateinit var binding: BaseContentBinding

	/**
	 * Created on first access through getViewModelFactory and scoped to the fragment, so it
	 * outlives view recreation and configuration changes.
	 */
	private val viewModel: EventViewModel by viewModels { getViewModelFactory() }

	private fun observeEvents() {
		// Observing with viewLifecycleOwner ties the observer to the view. A recreated view then
		// registers a fresh observer instead of stacking duplicates.
		viewModel.getEvent().observe(viewLifecycleOwner) { v -> showErrorDialog(v) }
	}

	private fun showErrorDialog(v: Void?) {
		// requireContext throws IllegalStateException when the fragment is not attached, instead
		// of passing a null context on.
		val context = requireContext()
		// The dialog goes on the parent manager, so it is not a child of this fragment.
		InfoDialog.newInternetError(context).show(parentFragmentManager, InfoDialog.getTagName())
	}

	public override fun getTitleResId(): Int {
		return R.string.common_ui_action_error_internet_title
	}

	public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.setViewModel(viewModel)
		// Without a lifecycle owner, LiveData bound in the layout would not update the views.
		binding.setLifecycleOwner(viewLifecycleOwner)
		observeEvents()
	}

	public override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflated with attachToRoot false because the fragment manager adds the root view itself.
		// onViewCreated relies on this lateinit binding having been set here first.
		binding = DataBindingUtil.inflate(inflater, R.layout.app_frag_error_internet, container, false)
		return binding.getRoot()
	}

	companion object {
		/**
		 * The fully qualified class name, returned by both fragmentTag and getTagName.
		 */
		val TAG: String = InternetErrorFragment::class.java.getName()

		fun getTagName(): String {
			return TAG
		}

		fun newInstance(): InternetErrorFragment {
			return InternetErrorFragment()
		}
	}
}
