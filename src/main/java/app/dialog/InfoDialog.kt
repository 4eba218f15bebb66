/*
 * Shows a one-button dialog with an icon and a message that only informs the user. newInstance
 * stores the info and the button style in the arguments, the lazy properties unpack them, and
 * onCreateDialog inflates and fills the layout. Unlike the confirm and edit dialogs, it sets no
 * target fragment and sends no result; its button only dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resourceids.ColorIds
import resourceids.ImageIds
import resourceids.LayoutIds
import resourceids.StyleIds
import resourceids.TextIds
import resourceids.ViewIds

class InfoDialog : AppDialog() {

    /**
     * Both lazy values throw if the arguments or the keyed parcelable are missing, so instances
     * need to come from newInstance.
     */
    private val args by lazy { requireArguments() }

    private val info by lazy {
        args.getParcelable<Info.ImagedInfo>(EXTRA_INFO)!!
    }

    private val button by lazy {
        args.getParcelable<ButtonInfo>(EXTRA_BUTTON)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val inflater = activity.layoutInflater
        // With no fragment view the root passed is null, so inflate returns the layout's own root,
        // which the cast requires to be a ViewGroup.
        val contentView = inflater.inflate(LayoutIds.infoDialogLayoutId, view?.findViewById(ViewIds.containerId)) as ViewGroup
        val icon = contentView.findViewById<ImageView>(ViewIds.iconId)
        icon.setImageResource(info.iconId)
        val message = contentView.findViewById<TextView>(ViewIds.messageId)
        message.text = info.text
        val buttonView = contentView.findViewById<MaterialButton>(ViewIds.buttonId)
        buttonView.apply {
            text = button.text
            setBackgroundColor(ContextCompat.getColor(activity, button.colorId))
            setOnClickListener {
                // Nothing is reported back; the caller learns nothing about how the dialog closed.
                dialog?.dismiss()
            }

        }
        return MaterialAlertDialogBuilder(activity, StyleIds.appDialog)
            .setView(contentView).create()
    }

    companion object {

        private const val EXTRA_INFO = "EXTRA_INFO"
        private const val EXTRA_BUTTON = "EXTRA_BUTTON"

        @JvmField
        val tagName = InfoDialog::class.java.name

        fun getTagName(): String {
            return tagName
        }

        /**
         * No target fragment is set, which is why this takes no Fragment or Callback.
         */
        fun newInstance(info: Info.ImagedInfo, button: ButtonInfo): InfoDialog {
            val dialog = InfoDialog()
            val args = Bundle().apply {
                putParcelable(EXTRA_INFO, info)
                putParcelable(EXTRA_BUTTON, button)
            }
            dialog.arguments = args
            return dialog
        }

        /**
         * Takes only a Context for string lookup, since no target is needed, and pairs the
         * internet-error icon and message with a positive-coloured button.
         */
        fun newInternetError(context: Context): InfoDialog {
            return newInstance(
                Info.ImagedInfo(
                    ImageIds.internetErrorIcon,
                    context.getString(TextIds.internetErrorMessage)
                ),
                ButtonInfo(
                    context.getString(TextIds.clear),
                    ColorIds.positiveColorId
                )
            )
        }

    }

}
