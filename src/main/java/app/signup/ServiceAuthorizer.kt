/*
 * Offers two ways to get a new session token for a stored service. The classic way sends the
 * account's login and password hash to the service's auth URL. The APT54 way first posts the APT54
 * to get a salt, then posts the salt signed with the account's private key. Either way storeToken
 * saves the token with the current time. It then returns the updated service followed by its
 * depended services, which callers can sign in one by one through authorizeAptCompletable.
 */
package app.signup

import app.account.Account
import app.account.Service
import app.model.AuthClassicRequestModel
import app.model.AuthStep1RequestModel
import app.model.AuthStep2RequestModel
import app.network.ApiService
import app.repository.LocalRepository
import crypto.signText
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Signs a stored service in again and stores its new session token and time.
 */
class ServiceAuthorizer(
    private val remoteApi: ApiService,
    private val localRepository: LocalRepository
) {

    /** With the account's login and password; gives the service and its depended services. */
    fun authorizeClassic(account: Account, domain: String): Single<List<Service>> =
        localRepository.getServiceByDomain(account, domain).flatMap { service ->
            remoteApi.authorize(
                service.resolveAuthUrl(),
                AuthClassicRequestModel("classic_user", account.authority.login ?: "", account.authority.pswHash)
            ).flatMap { storeToken(account, service, it.sessionToken) }
        }

    /** With the two APT54 steps; gives the service and its depended services. */
    fun authorizeApt(account: Account, domain: String): Single<List<Service>> =
        localRepository.getServiceByDomain(account, domain).flatMap { service ->
            signInWithApt54(account, service).flatMap { storeToken(account, service, it) }
        }

    /** Signs in one depended service. The account is read again, since its APT54 may be new. */
    fun authorizeAptCompletable(account: Account, serviceUuid: String): Completable =
        localRepository.getAccount(account.authority.uuid).flatMapCompletable { current ->
            localRepository.getServices(current).flatMapCompletable { services ->
                val service = services.first { it.uuid == serviceUuid }
                // first() throws NoSuchElementException when no stored service has this UUID. Only
                // the token is stored here; dependents are not listed.
                signInWithApt54(current, service).flatMapCompletable { localRepository.updateService(service.withToken(it)) }
            }
        }

    private fun signInWithApt54(account: Account, service: Service): Single<String> {
        val apt54 = account.authority.apt54
        val privateKey = account.authority.privateKey
        // Fails before any network call when the APT54 is null or empty, or when there is no
        // private key.
        if (apt54.isNullOrEmpty() || privateKey == null) {
            return Single.error(Throwable("The account has no APT54 or key to sign in with"))
        }
        val authUrl = service.resolveAuthUrl()
        // Step two runs only after step one succeeds, and both steps go to the same auth URL.
        return remoteApi.postAuth(authUrl, AuthStep1RequestModel(apt54, 1, null))
            .flatMap { remoteApi.postAuthSession(authUrl, AuthStep2RequestModel(apt54, privateKey.signText(it.salt), 2, null)) }
            .map { it.sessionToken }
    }

    private fun storeToken(account: Account, service: Service, token: String): Single<List<Service>> {
        val updated = service.withToken(token)
        // The token is written before the dependents are read. For service A with dependents B and
        // C the result is [A with the new token, B, C].
        return localRepository.updateService(updated)
            .andThen(localRepository.getDependedServices(account, service.uuid))
            .map { listOf(updated) + it }
    }

    private fun Service.withToken(token: String): Service =
        copy(authorityUUID, uuid, name, domain, token, System.currentTimeMillis(), authUrl, aboutUrl, dependsOn)
}
