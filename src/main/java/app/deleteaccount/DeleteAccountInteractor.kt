/*
 * The deletion has to complete before the account list is subscribed to, so the emptiness and
 * default checks see the list without the removed account. Example: with [a, b] and default a
 * deleted, b becomes the default. If the last account is deleted, nothing more happens.
 */
package app.deleteaccount

import app.account.Account
import app.interactor.ChangeDefaultAccountInteractor
import app.repository.LocalRepository
import io.reactivex.Completable

class DeleteAccountInteractor(
    private val localRepository: LocalRepository,
    private val changeDefaultAccountInteractor: ChangeDefaultAccountInteractor
) {

    /** Removes the account; when no account is left as the default, the first one left becomes it. */
    fun delete(account: Account): Completable = localRepository.deleteAccount(account)
        .andThen(localRepository.getAccounts().flatMapCompletable { accounts ->
            if (accounts.isEmpty() || accounts.any { it.config.isDefault }) Completable.complete()
            else changeDefaultAccountInteractor.change(accounts.first())
        })
}
