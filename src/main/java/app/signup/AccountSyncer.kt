/*
 * Refreshes a stored account against the first reachable service, then runs a two-step
 * application. toFirstAvailableService probes each service domain, fetches "/about/" from the
 * first one that connects, and rewrites the matching service and biom records. update then sends
 * step 1, signs the returned salt with the authority's private key, and sends the signature as
 * step 2. It stores the resulting apt54 and rereads the account.
 */
package app.signup

import app.account.Account
import app.account.Service
import app.model.Apt54Step1RequestModel
import app.model.Apt54Step2RequestModel
import app.model.AboutResponseModel
import app.network.ApiService
import crypto.signText
import io.reactivex.Single
import rx.subject.toErrorSingle
import rx.subject.toJustSingle
import app.repository.LocalRepository
import java.net.HttpURLConnection
import java.net.URL

/**
 * remoteApi handles the probing, about info and both application steps; localRepository supplies
 * services and accounts and stores the updates.
 */
class AccountSyncer(
        private val remoteApi: ApiService,
        private val localRepository: LocalRepository) {

    /**
     * Emits the service as it was stored before the rewrite, so update sends both steps to its old
     * domain.
     */
    private fun toFirstAvailableService(services: List<Service>): Single<Service> {
        // Search for a valid service from the list of known services via their domains.
        // Service domains are considered valid if connecting to them does not throw an exception.
        return services.map { it.domain }.filter {
            try {
                // Domains are probed in list order with a blocking connection, and all of them are
                // probed even after one answers. For example, if the second of three fails, the
                // first and third remain and the first is used.
                val connection = URL("$it/about/").openConnection() as HttpURLConnection
                connection.connectTimeout = 1000
                connection.connect()
                connection.disconnect()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                // With one service, a failed probe ends the call with an error. With several,
                // failed domains are dropped, and an all-empty result gets the same message from
                // toAboutInfo.
                if (services.size == 1) {
                    throw Throwable("Service not responding")
                }
                false
            }

        }.toAboutInfo(remoteApi).flatMap { about ->
            val oldService = services.find { it.uuid == about.serviceUUID }?.toJustSingle() ?: Throwable("Service not found").toErrorSingle()
            oldService.flatMap { service ->
                localRepository.getAccount(service.authorityUUID).flatMap { account ->
                    // STEP#1 Modifying the services record in the database.
                    val updatedService = service.copy(service.authorityUUID, about.serviceUUID, about.serviceName, about.serviceDomain,
                            service.token, service.lastTokenUpdateTime, service.authUrl, service.aboutUrl, service.dependsOn)

                    // Keeps the biom's authority UUID; only its UUID and name come from the about
                    // answer.
                    val updatedBiom = account.biom.copy(account.biom.authorityUUID, about.biomUUID, about.biomName)

                    // STEP#2 Store the updated service and biom, then return the original service.
                    localRepository.updateService(updatedService)
                            .andThen(localRepository.updateBiom(updatedBiom))
                            .andThen(service.toJustSingle())
                }
            }
        }

    }

    fun update(account: Account): Single<Account> {

        return localRepository.getServices(account).flatMap {
            toFirstAvailableService(it)
        }.doOnError { error ->
            throw error
        }.flatMap { service ->
            remoteApi.submitApplication(service.domain, Apt54Step1RequestModel(account.authority.uuid, 1))
                    .doOnError { error ->
                        error.toErrorSingle<List<Service>>()

                    }.flatMap { application ->
                        // STEP#2 Signing the salt and submitting the signature.
                        val signature = account.authority.privateKey?.signText(application.salt)
                        // Null when the authority has no private key or signing yields null.
                        if (signature == null) {
                            Throwable("Cannot sign salt on STEP#2").toErrorSingle()
                        } else {
                            // The step-2 apt54 is saved on the account, and the account is reread
                            // so the caller gets the stored state.
                            remoteApi.submitApplicationForm(
                                    service.domain,
                                    Apt54Step2RequestModel(account.authority.uuid, signature, 2))
                                    .doOnError { error -> error.toErrorSingle<List<Service>>() }
                                    .flatMap { response ->
                                        localRepository.updateAccountWithApt54(account, response.apt54)
                                                .andThen(localRepository.getAccount(account.authority.uuid))
                                    }.doOnError { error ->
                                        throw error
                                    }
                        }

                    }
        }.doOnError { error ->
            throw error
        }

    }
}

/** The "/about/" answer of the first domain in the list; an error when the list is empty. */
private fun List<String>.toAboutInfo(remoteApi: ApiService): Single<AboutResponseModel> =
    firstOrNull()?.let { remoteApi.fetchAboutInfo(it) } ?: Throwable("Service not responding").toErrorSingle()
