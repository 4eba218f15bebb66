/*
 * Stores the hashes as one string set in the private share_api preferences. Adding reads the whole
 * set, builds a new set with the hash and writes it back with apply, so a repeated hash is kept
 * once; the returned list has no fixed order.
 */
package storage

import android.content.Context

/**
 * The signature hashes of the apps the user trusts with the share requests, kept in
 * SharedPreferences.
 */
class PrefsRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getApprovedSignatures(): List<String> =
        preferences.getStringSet(KEY_APPROVED_SIGNATURES, emptySet()).orEmpty().toList()

    fun addApprovedSignature(hash: String) {
        preferences.edit()
            .putStringSet(KEY_APPROVED_SIGNATURES, getApprovedSignatures().toSet() + hash)
            .apply()
    }

    private companion object {
        const val PREFERENCES = "share_api"
        const val KEY_APPROVED_SIGNATURES = "approved_signatures"
    }
}
