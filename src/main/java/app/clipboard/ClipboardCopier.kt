/*
 * Puts a plain-text clip with the given label onto the system clipboard, either lazily through a
 * Completable that runs on the io scheduler or directly on the calling thread.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Simple copier for system clip board.
 * It handles data in raw text data.
 */
class ClipboardCopier(private val applicationContext: Context) {

    fun copyAsync(title: String, value: String): Completable {
        // Nothing touches the clipboard until the Completable is subscribed, and an exception
        // thrown by the write reaches the subscriber as onError.
        return Completable.fromCallable {
            val manager = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(title, value)
            manager.setPrimaryClip(clip)
        }.subscribeOn(Schedulers.io())
    }

    fun copy(title: String, value: String) {
        val manager = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(title, value)
        manager.setPrimaryClip(clip)
    }
}
