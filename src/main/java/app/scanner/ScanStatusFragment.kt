/*
 * Shows a status screen with an icon, a title and a message, all given as resource ids in the
 * fragment's arguments. newInstance packs the three ids into a Bundle, and onViewCreated reads
 * them back into views of the scanner layout. The title id also serves as the screen title through
 * getTitleResId.
 */
package app.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.viewmodel.BaseFragment
import ecosystem54.platform.clientV3.R
import views.SignUpViewIds

class ScanStatusFragment : BaseFragment() {
    private val viewModel: ScanStatusViewModel by viewModels { viewModelFactory }

    override fun getTitleResId(): Int = titleRes

    /**
     * Bundle.getInt returns 0 for an absent key, so the error fires only when the arguments Bundle
     * itself is null.
     */
    val titleRes: Int
        get() = arguments?.getInt(ARG_TITLE) ?: error("Title not set")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.app_frag_scanner_base, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val icon = arguments?.getInt(ARG_ICON) ?: error("Icon not set")
        val title = arguments?.getInt(ARG_TITLE) ?: error("Title not set")
        val message = arguments?.getInt(ARG_MESSAGE) ?: error("Message not set")
        // requireView() is the view returned by onCreateView, so these ids must exist in that
        // layout.
        requireView().findViewById<ImageView>(SignUpViewIds.iconView).setImageResource(icon)
        requireView().findViewById<TextView>(SignUpViewIds.titleView).text = getString(title)
        requireView().findViewById<TextView>(SignUpViewIds.messageView).text = getString(message)
    }

    companion object {
        private const val ARG_ICON = "ARG_ICON"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        /**
         * icon must be a drawable id, and title and message string ids, since they reach
         * setImageResource and getString.
         */
        fun newInstance(
            icon: Int,
            title: Int,
            message: Int,
        ) = ScanStatusFragment().apply {
            // Arguments are kept when the fragment is recreated, so the three ids come back
            // without any other saved state.
            arguments =
                Bundle().apply {
                    putInt(ARG_ICON, icon)
                    putInt(ARG_TITLE, title)
                    putInt(ARG_MESSAGE, message)
                }
        }
    }
}
