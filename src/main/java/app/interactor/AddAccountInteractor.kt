/*
 * Passes an add followed by a default change to inTransaction; because andThen chains them, the
 * default change runs only after the account is stored, and a failed add skips it.
 */
package app.interactor

import app.account.Account
import app.repository.LocalRepository
import io.reactivex.Completable

class AddAccountInteractor(
    private val localRepository: LocalRepository,
    private val changeDefaultAccountInteractor: ChangeDefaultAccountInteractor
) {

    /** Stores the account whole and makes it the default, in one transaction. */
    fun add(account: Account): Completable =
        localRepository.inTransaction(localRepository.addAccount(account).andThen(changeDefaultAccountInteractor.change(account)))
}
