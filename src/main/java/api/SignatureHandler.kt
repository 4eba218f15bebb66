/*
 * Answers requests from another app's activity. dispatch reads the ACTION_TYPE extra and calls one
 * of the four constructor callbacks. Those callbacks then reply through the return and fail
 * methods. Each reply sets a result Intent on the given activity and finishes it, so one request
 * gets exactly one answer. isSignatureApproved decides whether to serve the caller: it finds the
 * calling package, hashes its signing certificates with SHA1 through getSignatureHashes, and
 * compares the encoded hashes with a caller-supplied list.
 */
package api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import encoding.ByteEncoding
import base.BaseActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SignatureHandler(
    private val onGetBiomUUID: () -> Unit,
    private val onGetApt54: () -> Unit,
    private val onUpdateApt54: () -> Unit,
    private val onSignIn: (hasData: String?) -> Unit
) : ApiAction() {

    /**
     * Stores the single value under the action's target key, then returns RESULT_OK. Because the
     * activity finishes here, it cannot send a second result afterwards.
     */
    private fun respond(activity: BaseActivity, action: ApiActionType, value: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(action.target, value)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    private fun respondWithLists(
        activity: BaseActivity,
        action: ApiActionType,
        list: List<String>,
        secondAction: ApiActionType,
        secondList: List<String>
    ) {
        val resultIntent = Intent()
        // The two lists go out as separate string arrays under two keys, so the receiver pairs
        // them by index.
        resultIntent.putExtra(action.target, list.toTypedArray())
        resultIntent.putExtra(secondAction.target, secondList.toTypedArray())
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    // Encodes the SHA1 digest of the certificate; null if SHA1 is unavailable
    private fun hashSignature(signature: Signature): String? {
        val rawCert = signature.toByteArray()
        var certHash: String? = null
        try {
            val md = MessageDigest.getInstance("SHA1")
            val digest = md.digest(rawCert)
            certHash = ByteEncoding.getInstance().configured().encode(digest)
        } catch (e: NoSuchAlgorithmException) {
        }
        return certHash
    }

    /**
     * A certificate whose hash comes back null is skipped, so the result can be shorter than the
     * input, or empty.
     */
    private fun hashSignatures(signatures: Array<Signature>): List<String> {
        val result = mutableListOf<String>()
        for (signature in signatures)
            hashSignature(signature)?.let {
                result.add(it)
            }
        return result
    }

    /**
     * Returns null when the package is not found or exposes no signing data. Otherwise it returns
     * one encoded hash per certificate, found through the signing-info API on P and later and
     * through the older signatures field before P.
     */
    fun getSignatureHashes(pm: PackageManager, packageName: String): List<String>? {
        var result: List<String>? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                if (packageInfo?.signingInfo == null) {
                    return result
                }
                // With several signers, every current signer is hashed. With a single signer, the
                // certificate history is hashed instead, so earlier rotated certificates are
                // included.
                result = if (packageInfo.signingInfo.hasMultipleSigners()) {
                    hashSignatures(packageInfo.signingInfo.apkContentsSigners)
                } else {
                    hashSignatures(packageInfo.signingInfo.signingCertificateHistory)
                }
            } else {
                @Suppress("DEPRECATION")
                val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                @Suppress("DEPRECATION")
                result = if (packageInfo?.signatures != null && (packageInfo.signatures.isNotEmpty() && packageInfo.signatures[0] != null)) {
                    hashSignatures(packageInfo.signatures)
                } else {
                    return null
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return result
    }

    fun dispatch(intent: Intent?) {
        // A null intent, or an unknown or missing ACTION_TYPE, matches no branch. No callback runs
        // and no result is set.
        when (intent?.getStringExtra("ACTION_TYPE")) {
            ApiActionType.GET_BIOM_UUID.action -> {
                onGetBiomUUID()
            }
            ApiActionType.GET_APT54.action -> {
                onGetApt54()
            }
            ApiActionType.UPDATE_APT54.action -> {
                onUpdateApt54()
            }
            ApiActionType.GET_SESSIONS.action -> {
                // HAS_DATA is passed through unchanged and is null when the extra is absent.
                onSignIn(intent?.getStringExtra("HAS_DATA"))
            }
        }
    }

    /**
     * Cancels with a fixed message, so the caller can tell this refusal apart from
     * failWithMessage's free text.
     */
    fun denyAccess(activity: BaseActivity) {
        val resultIntent = Intent()
        resultIntent.putExtra("FAILED_MESSAGE", "Access denied")
        activity.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity.finish()
    }

    fun returnApt54(activity: BaseActivity, value: String) {
        respond(activity, ApiActionType.GET_APT54, value)
    }

    fun returnBiomUUID(activity: BaseActivity, value: String) {
        respond(activity, ApiActionType.GET_BIOM_UUID, value)
    }

    fun failWithMessage(activity: BaseActivity, message: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("FAILED_MESSAGE", message)
        activity.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity.finish()
    }

    fun returnSessionTokenAndDomain(activity: BaseActivity, sessions: List<String>, domains: List<String>) {
        // Sessions go under the GET_SESSIONS target and domains under the GET_DOMAINS target.
        respondWithLists(activity, ApiActionType.GET_SESSIONS, sessions, ApiActionType.GET_DOMAINS, domains)
    }

    fun returnUpdatedApt54(activity: BaseActivity, value: String) {
        respond(activity, ApiActionType.UPDATE_APT54, value)
    }

    // True only if every signature hash of the calling app is in the approved list
    fun isSignatureApproved(activity: BaseActivity, approve: List<String>): Boolean {
        val approvedHashes = mutableListOf<String>()
        approvedHashes.addAll(approve)

        val packageManager = activity.packageManager
        // Prefers the package of callingActivity, which is set when the activity was started for a
        // result, and falls back to callingPackage. If neither is known, the caller is not
        // approved.
        val currentPackage = activity.callingActivity?.packageName ?: activity.callingPackage ?: return false
        val signatures = getSignatureHashes(packageManager, currentPackage)

        // A package with no hashable certificates is rejected.
        if (signatures == null || signatures.isEmpty()) {
            return false
        }

        // A single unlisted hash rejects the caller. For example, hashes [A, B] against approved
        // [A] return false at B.
        for (signature in signatures) {
            if (!approvedHashes.contains(signature))
                return false
        }

        // This loop is reached only when the list is non-empty and every hash is approved, so it
        // returns true on its first element.
        for (signature in signatures) {
            if (approvedHashes.contains(signature))
                return true
        }

        return false
    }

}
