/*
 * Shows a two-button confirmation dialog with an icon and a message, and reports to the fragment
 * that opened it how the dialog closed. newInstance stores the info, both button styles and a
 * Callback in the arguments bundle, and sets the caller as the target fragment. The lazy
 * properties unpack those values on first use. onCreateDialog inflates and fills the layout and
 * wires each button to sendResult, while onCancel handles a cancelled close. All three outcomes
 * reach the target through onActivityResult, using the callback's request code and an intent built
 * from its extras.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resourceids.ColorIds
import resourceids.ImageIds
import resourceids.LayoutIds
import resourceids.StyleIds
import resourceids.TextIds
import resourceids.ViewIds

class ConfirmDialog : AppDialog() {

    /**
     * Each lazy property below throws if the arguments or the keyed parcelable are absent, so the
     * dialog has to be built through newInstance; each value is read once and then cached.
     */
    private val args by lazy { requireArguments() }

    private val info by lazy {
        args.getParcelable<Info.ImagedInfo>(EXTRA_INFO)!!
    }

    private val cancelButton by lazy {
        args.getParcelable<ButtonInfo>(EXTRA_BUTTON_CANCEL)!!
    }

    private val confirmButton by lazy {
        args.getParcelable<ButtonInfo>(EXTRA_BUTTON_CONFIRM)!!
    }

    private val callback by lazy {
        args.getParcelable<Callback>(EXTRA_CALLBACK)!!
    }

    // resultCode: 0 = cancel button, 1 = confirm button, 2 = dialog cancelled
    private fun sendResult(resultCode: Int) {
        // newInstance passes this same request code to setTargetFragment, so the receiver sees one
        // code for all three outcomes; with no target fragment set, the result is dropped without
        // error.
        val requestCode = callback.requestCode
        val extras = callback.extras
        val data = resultHelper.toIntent(extras)
        targetFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val inflater = activity.layoutInflater
        // When the fragment has no view, the root passed here is null and inflate returns the
        // layout's own root; with a non-null container the layout would be attached to it and the
        // container returned instead.
        val contentView = inflater.inflate(LayoutIds.confirmDialogLayoutId, view?.findViewById(ViewIds.containerId)) as ViewGroup
        val icon = contentView.findViewById<ImageView>(ViewIds.iconId)
        icon.setImageResource(info.iconId)
        val message = contentView.findViewById<TextView>(ViewIds.messageId)
        message.text = info.text
        val cancel = contentView.findViewById<MaterialButton>(ViewIds.cancelButtonId)
        cancel.apply {
            text = cancelButton.text
            setBackgroundColor(ContextCompat.getColor(activity, cancelButton.colorId))
            setOnClickListener {
                sendResult(0)
                // Calling dismiss does not invoke onCancel, so a button press reports only 0 or 1
                // and is never followed by a 2.
                dialog?.dismiss()
            }
        }
        val confirm = contentView.findViewById<MaterialButton>(ViewIds.confirmButtonId)
        confirm.apply {
            text = confirmButton.text
            setBackgroundColor(ContextCompat.getColor(activity, confirmButton.colorId))
            setOnClickListener {
                sendResult(1)
                dialog?.dismiss()
            }

        }
        return MaterialAlertDialogBuilder(activity, StyleIds.appDialog)
            .setView(contentView).create()
    }

    /**
     * Runs when the dialog is cancelled rather than dismissed, for example by the back key or a
     * tap outside.
     */
    override fun onCancel(dialog: DialogInterface) {
        sendResult(2)
    }

    companion object {

        private const val EXTRA_INFO = "EXTRA_INFO"
        private const val EXTRA_BUTTON_CANCEL = "EXTRA_BUTTON_CANCEL"
        private const val EXTRA_BUTTON_CONFIRM = "EXTRA_BUTTON_CONFIRM"
        private const val EXTRA_CALLBACK = "EXTRA_CALLBACK"

        @JvmField
        val tagName = ConfirmDialog::class.java.name

        fun getTagName(): String {
            return tagName
        }

        fun newInstance(info: Info.ImagedInfo, cancelButton: ButtonInfo, confirmButton: ButtonInfo, callback: Callback, from: Fragment): ConfirmDialog {
            val dialog = ConfirmDialog()
            val args = Bundle().apply {
                putParcelable(EXTRA_INFO, info)
                putParcelable(EXTRA_BUTTON_CANCEL, cancelButton)
                putParcelable(EXTRA_BUTTON_CONFIRM, confirmButton)
                putParcelable(EXTRA_CALLBACK, callback)
            }
            dialog.arguments = args
            // The target set here is what sendResult later calls back.
            dialog.setTargetFragment(from, callback.requestCode)
            return dialog
        }

        /**
         * For example, newWrongPermission(7, fragment) reports 7 with 0 for the cancel button, 7
         * with 1 for the grant button and 7 with 2 when cancelled, each with an intent built from
         * an empty Bundle.
         */
        fun newWrongPermission(requestCode: Int, from: Fragment): ConfirmDialog {
            return newInstance(
                Info.ImagedInfo(
                    ImageIds.wrongPermissionIcon,
                    from.getString(TextIds.wrongPermissionMessage)
                ),
                ButtonInfo(
                    from.getString(TextIds.cancel),
                    ColorIds.negativeColorId
                ),
                ButtonInfo(
                    from.getString(TextIds.wrongPermissionGrant),
                    ColorIds.positiveColorId
                ),
                Callback(
                    requestCode,
                    Bundle()
                ),
                from
            )
        }

    }

}
