/*
 * Serves requests from another app. The caller's signature is checked against the approved
 * signatures kept in PrefsRepository, and the request goes to SignatureHandler either at once or
 * after the user accepts a trust dialog. SignatureHandler is given four callbacks (BIOM UUID,
 * APT54, updated APT54 and session for a domain) and calls back into the activity. Each callback
 * reads the default account from LocalRepository, observes on the main thread, and reports the
 * result or any failure back through the handler. Each subscription is tied to the activity's
 * destruction through disposeOnDestroy.
 */
package ecosystem54.android.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import api.SignatureHandler
import app.account.Account
import app.account.Service
import base.BaseActivity
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import ecosystem54.platform.clientV3.R
import rx.subject.toJustSingle
import rx.subject.toErrorSingle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.signup.AccountSyncer
import app.signup.ClassicAuthorization
import app.signup.ServiceAuthorizer
import app.repository.LocalRepository
import storage.PrefsRepository

internal class ShareActivity : BaseActivity() {
    /**
     * These lateinit fields are never assigned in this class, but the callbacks read them. They
     * must be set before the handler invokes a callback, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localRepository: LocalRepository
    lateinit var updateAPT54UnderHoodInteractor: AccountSyncer
    lateinit var signInInteractor: ServiceAuthorizer
    lateinit var classicAuthorization: ClassicAuthorization

    private lateinit var prefsRepository: PrefsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be created before processIntent, which reads the approved signatures from it.
        prefsRepository = PrefsRepository(baseContext)
        processIntent()
    }

    override fun onPause() {
        super.onPause()
        // Passing zero for both animations removes the transition when the activity leaves the
        // foreground.
        overridePendingTransition(0, 0)
    }

    private fun processIntent() {
        // A caller whose signature is already approved skips the dialog, and its intent is handled
        // directly.
        if (serverDefaultAccountApiWorker.isSignatureApproved(this, prefsRepository.getApprovedSignatures()))

            serverDefaultAccountApiWorker.dispatch(intent)
        else showTrustDialog(applicationContext)
    }

    private fun showTrustDialog(baseContext: Context) {
        val title: String = getString(R.string.common_ui_share_trust_title)
        val msg: String = getString(R.string.common_ui_share_trust_message)
        val okBtn: String = getString(R.string.common_ui_share_trust_yes)
        val noBtn: String = getString(R.string.common_ui_share_trust_no)

        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    //Yes button clicked

                    val packageManager = baseContext.packageManager
                    // callingActivity is only set when the activity was started for a result, so
                    // callingPackage is used as a fallback. If both are null, the caller is
                    // refused.
                    val packageName = callingActivity?.packageName ?: callingPackage
                    if (packageName == null) {
                        serverDefaultAccountApiWorker.denyAccess(this)
                    } else {
                        val signatureHashes = serverDefaultAccountApiWorker.getSignatureHashes(packageManager, packageName)!!

                        // Storing every hash of the caller means its later requests pass the check
                        // at processIntent without a dialog.
                        signatureHashes.forEach { prefsRepository.addApprovedSignature(it!!) }

                        // Checks again with the updated set. If the caller is still not approved,
                        // the same dialog is shown again.
                        if (serverDefaultAccountApiWorker.isSignatureApproved(this, prefsRepository.getApprovedSignatures()))
                            serverDefaultAccountApiWorker.dispatch(intent)
                        else showTrustDialog(applicationContext)
                    }
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    //No button clicked

                    serverDefaultAccountApiWorker.denyAccess(this)
                }
            }
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(title).setMessage(msg)
        builder.setPositiveButton(okBtn, dialogClickListener)
        builder.setNegativeButton(noBtn, dialogClickListener)
        // The user can't dismiss the dialog without choosing, so every path ends in dispatch,
        // denial or another dialog.
        builder.setCancelable(false)
        builder.show()
    }


    /**
     * Lazy, so the handler is built on its first use in processIntent, after onCreate. The four
     * function references are the callbacks it calls to answer a request.
     */
    private val serverDefaultAccountApiWorker: SignatureHandler by lazy {
        SignatureHandler(
            ::returnBiomUuid,
            ::returnApt54,
            ::updateAndReturnApt54,
            ::returnSessionForDomain
        )
    }

    /**
     * Loads the default account and passes it to AccountSyncer.update. The updated account goes to
     * returnUpdatedApt54, and any failure from either step goes to returnError.
     */
    private fun updateAndReturnApt54() {
        localRepository.getDefaultAccount()
            .flatMap(updateAPT54UnderHoodInteractor::update)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::returnUpdatedApt54, ::returnError)
            .disposeOnDestroy(this)
    }

    private fun returnUpdatedApt54(account: Account) {
        val apt54 = account.authority.apt54
        // A missing APT54 is reported as an error instead of being passed to the handler.
        if (apt54 == null) {
            returnError(Throwable("Default account not have APT54"))
        } else {
            serverDefaultAccountApiWorker.returnUpdatedApt54(this, apt54)
        }
    }

    private fun handleGetExistingSession(domain: String): Single<List<Service>> {
        return localRepository.getDefaultAccount()
            .flatMap { getAllServices(it, domain) }
            .doOnError { it.toErrorSingle<List<Service>>() }
    }

    /**
     * Builds the session list from the domain's own service followed by the services that depend
     * on it. Any failure in this chain makes returnSessionForDomain fall back to sign-in.
     */
    private fun getAllServices(account: Account, domain: String): Single<List<Service>> {
        return localRepository.getServiceByDomain(account, domain)
            .onErrorResumeNext { Throwable("No service").toErrorSingle() }
            .flatMap { service ->
                val availableServices: MutableList<Service> = mutableListOf(service)
                localRepository.getDependedServices(account, service.uuid)
                    .onErrorResumeNext { Throwable("No depended service").toErrorSingle() }
                    .flatMap { dependedServices ->
                        dependedServices.forEach {
                            availableServices.add(it)
                        }

                        if (availableServices.isEmpty()) throw Throwable("No services")

                        // Example: a single service with domain "entity.a" and no dependent
                        // services fails here with "No depended notification", which leads to a
                        // fresh sign-in.
                        if (availableServices.size == 1 && availableServices[0].domain.contains("entity")) {
                            throw Throwable("No depended notification")
                        }

                        // One expired service in the list is enough to reject the whole set.
                        if (availableServices.checkSessionsExpirations()) {
                            throw Throwable("There is an expired session")
                        }

                        availableServices.toJustSingle()
                    }
            }
    }

    private fun handleSignInAction(domain: String): Single<List<Service>> {
        return localRepository.getDefaultAccount()
            .flatMap { account ->
                if (account.config.isClassic) {
                    signInInteractor.authorizeClassic(account, domain)
                } else {
                    signInInteractor.authorizeApt(account, domain)
                }

            }
    }

    private fun onSessionsLoaded(services: List<Service>) {
        val tokens = mutableListOf<String>()
        val domains = mutableListOf<String>()

        // Both lists are filled in the same order, so index i of tokens and of domains refer to
        // the same service.
        services.iterator().forEach {
            tokens.add(it.token)
            domains.add(it.domain)
        }

        serverDefaultAccountApiWorker.returnSessionTokenAndDomain(this, tokens, domains)
    }

    /**
     * Existing sessions are tried first, and any error from that lookup, including the checks in
     * getAllServices, falls back to a fresh sign-in for the domain. A request without a domain fails.
     */
    private fun returnSessionForDomain(domain: String?) {
        if (domain == null) {
            returnError(Throwable("No domain in the request"))
            return
        }
        handleGetExistingSession(domain)
            .onErrorResumeNext { handleSignInAction(domain) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSessionsLoaded, ::returnError)
            .disposeOnDestroy(this)
    }


    private fun returnApt54() {
        localRepository.getDefaultAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ returnApt54ForAccount(it) }, ::returnError)
            .disposeOnDestroy(this)
    }

    private fun returnApt54ForAccount(account: Account) {
        val apt54 = account.authority.apt54
        if (apt54 == null) {
            returnError(Throwable("Default account not have APT54"))
        } else {
            serverDefaultAccountApiWorker.returnApt54(this, apt54)
        }
    }

    private fun returnError(error: Throwable) {
        logError(error)
        // A Throwable with a null message is sent as the text "null".
        serverDefaultAccountApiWorker.failWithMessage(this, error.message.toString())
    }


    private fun returnBiomUuid() {
        localRepository.getDefaultAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ returnBiomUuidForAccount(it) }, ::returnError)
            .disposeOnDestroy(this)
    }

    private fun returnBiomUuidForAccount(account: Account) {
        // The UUID is sent as is, with no null check, unlike the APT54 callbacks.
        serverDefaultAccountApiWorker.returnBiomUUID(this, account.biom.uuid)
    }

    private fun logError(error: Throwable) {
        // Logs under a fixed tag, with the class name as the message and the stack trace attached.
        Log.e("ECOSYSTEM_54", ShareActivity::class.java.simpleName, error)
    }


    /**
     * Returns true at the first expired service. An empty list gives false.
     */
    private fun List<Service>.checkSessionsExpirations(): Boolean {
        forEach {
            if (it.isExpired()) {
                return true
            }
        }
        return false
    }

}
