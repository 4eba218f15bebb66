/*
 * Gives dialog fragments parcelable argument types and a shared way to return a result. Each
 * Parcelable writes its fields in one order, and its CREATOR must read them back in exactly that
 * order; reordering one side makes reads return wrong values or crash. The private creator helper
 * builds every CREATOR from a single read lambda.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import base.BaseFragmentDialog

/**
 * Base of the confirm, edit and info dialogs, with the parts they take as arguments.
 */
abstract class AppDialog : BaseFragmentDialog() {

    /**
     * Exposes the shared ResultHelper object to subclasses as a property, so they reach it without
     * naming the nested object.
     */
    protected val resultHelper = ResultHelper

    sealed class Info : Parcelable {

        override fun describeContents() = 0

        class ImagedInfo(val iconId: Int, val text: String) : Info() {
            /**
             * Writes the int and then the string; the CREATOR reads them in the same order, and
             * its !! throws if the string comes back null.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(iconId)
                dest.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR = creator { ImagedInfo(it.readInt(), it.readString()!!) }
            }
        }

        class TitledInfo(val title: String, val message: String) : Info() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(message)
            }

            companion object {
                @JvmField
                val CREATOR = creator { TitledInfo(it.readString()!!, it.readString()!!) }
            }
        }
    }

    class ButtonInfo(val text: String, val colorId: Int) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeInt(colorId)
        }

        companion object {
            @JvmField
            val CREATOR = creator { ButtonInfo(it.readString()!!, it.readInt()) }
        }
    }

    /**
     * The request code the target fragment gets its result under, and the extras that come back
     * with it.
     */
    class Callback(val requestCode: Int, val extras: Bundle) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(requestCode)
            dest.writeBundle(extras)
        }

        companion object {
            /**
             * Reading the Bundle with this class's loader lets any Parcelable values inside it be
             * rebuilt; a missing bundle fails at the !!.
             */
            @JvmField
            val CREATOR = creator { Callback(it.readInt(), it.readBundle(Callback::class.java.classLoader)!!) }
        }
    }

    /**
     * Packs a dialog's extras into the result Intent and back. The text a dialog returns (the
     * edited text, a comment, a service domain) is kept under one key.
     */
    object ResultHelper {
        private const val EXTRA_TEXT = "EXTRA_TEXT"

        fun toIntent(extras: Bundle) = Intent().putExtras(extras)

        /**
         * Null when the result Intent carries no extras.
         */
        fun bundleFrom(data: Intent): Bundle? = data.extras

        /**
         * Writes into the given Bundle and returns that same Bundle, so the call can be chained
         * straight into toIntent.
         */
        fun putText(extras: Bundle, text: String) = extras.apply { putString(EXTRA_TEXT, text) }

        /**
         * Null when no text was stored under the key.
         */
        fun readText(extras: Bundle) = extras.getString(EXTRA_TEXT)
    }
}

private inline fun <reified T> creator(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = read(source)

    // A reified T is what allows a typed array of nulls to be built here, which is why the helper
    // is inline.
    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
