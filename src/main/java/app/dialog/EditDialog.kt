/*
 * Shows a titled dialog with a text field and a single button, and returns the edited text to the
 * fragment that opened it. The Callback's extras carry the starting text in, and
 * resultHelper.putText writes the final text back into them on the way out. newInstance stores the
 * callback together with the info and the button style and sets the caller as the target fragment.
 * The button sends result code 1 and dismisses the dialog, while a cancel sends 2 and still
 * carries whatever was typed.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import resourceids.LayoutIds
import resourceids.StyleIds
import resourceids.ViewIds

class EditDialog : AppDialog() {

    private val activity: Activity by lazy { requireActivity() }

    private val args by lazy { requireArguments() }

    private val info by lazy {
        args.getParcelable<Info.TitledInfo>(EXTRA_INFO)!!
    }

    private val button by lazy {
        args.getParcelable<ButtonInfo>(EXTRA_BUTTON)!!
    }

    private val callback by lazy {
        args.getParcelable<Callback>(EXTRA_CALLBACK)!!
    }

    /**
     * The starting text comes from the callback extras through resultHelper, so the caller seeds
     * the field through those same extras.
     */
    private val initialText by lazy { resultHelper.readText(callback.extras) }

    /**
     * The view is cached so that onCreateDialog and onCancel work on the same views, which lets
     * onCancel read the text the user typed rather than the contents of a fresh inflation.
     */
    private val contentView by lazy {
        val inflater = activity.layoutInflater
        inflater.inflate(LayoutIds.editDialogLayoutId, view?.findViewById(ViewIds.containerId)) as ViewGroup
    }

    // resultCode: 1 = confirm button, 2 = dialog cancelled
    private fun sendResult(resultCode: Int, text: String?) {
        val requestCode = callback.requestCode
        // A null text is sent as an empty string.
        val inputData = resultHelper.putText(callback.extras, text ?: "")
        targetFragment?.onActivityResult(requestCode, resultCode, resultHelper.toIntent(inputData))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = contentView.findViewById<TextView>(ViewIds.titleId)
        title.text = info.title
        val message = contentView.findViewById<TextView>(ViewIds.messageId)
        message.text = info.message
        val inputLayout = contentView.findViewById<TextInputLayout>(ViewIds.inputLayoutId)
        // The title also serves as the field's hint.
        inputLayout.hint = info.title
        val input = contentView.findViewById<TextInputEditText>(ViewIds.inputId)
        input.setText(initialText)
        val buttonView = contentView.findViewById<MaterialButton>(ViewIds.buttonId)
        buttonView.apply {
            text = button.text
            setBackgroundColor(ContextCompat.getColor(activity, button.colorId))
            setOnClickListener {
                val text = input.text
                // Dismissing afterwards does not trigger onCancel, so a press sends only result 1.
                sendResult(1, text?.toString())
                dialog?.dismiss()
            }
        }
        return MaterialAlertDialogBuilder(activity, StyleIds.appDialog)
            .setView(contentView).create()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling also returns the current input, so the receiver tells the two closes apart
        // only by result code, 2 versus 1.
        val text = contentView.findViewById<TextInputEditText>(ViewIds.inputId).text
        sendResult(2, text?.toString())
    }

    companion object {

        private const val EXTRA_INFO = "EXTRA_INFO"
        private const val EXTRA_BUTTON = "EXTRA_BUTTON"
        private const val EXTRA_CALLBACK = "EXTRA_CALLBACK"

        @JvmField
        val tagName = EditDialog::class.java.name

        fun getTagName(): String {
            return tagName
        }

        fun newInstance(info: Info.TitledInfo, button: ButtonInfo, callback: Callback, from: Fragment): EditDialog {
            val dialog = EditDialog()
            val args = Bundle().apply {
                putParcelable(EXTRA_INFO, info)
                putParcelable(EXTRA_BUTTON, button)
                putParcelable(EXTRA_CALLBACK, callback)
            }
            dialog.arguments = args
            // The request code is the same one that sendResult reads from the callback.
            dialog.setTargetFragment(from, callback.requestCode)
            return dialog
        }

    }

}
