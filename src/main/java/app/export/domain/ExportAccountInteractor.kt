/*
 * Builds the picker request for a backup file and writes the encrypted account to the location the
 * picker returns; exportAccountToCreatedFile takes the Uri that the picker gives back.
 */
package app.export.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import account.transfer.AccountTransferService
import app.account.Account

class ExportAccountInteractor(
    private val context: Context,
    private val accountTransferService: AccountTransferService
) {

    /** The system "create document" picker, offering the given file name. */
    fun createIntentForBackupFile(fileName: String): Intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/octet-stream")
            .putExtra(Intent.EXTRA_TITLE, fileName)

    /** Writes the encrypted account into the created file; false on any failure, never throws. */
    fun exportAccountToCreatedFile(account: Account, uri: Uri, password: String): Boolean {
        return try {
            // A null from encryption ends the export with false before any file is opened, so
            // nothing is written.
            val bytes = accountTransferService.encryptAccount(account, password) ?: return false
            val stream = context.contentResolver.openOutputStream(uri) ?: return false
            // use closes the stream even when write throws, and the exception then reaches the
            // catch below.
            stream.use { it.write(bytes) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
