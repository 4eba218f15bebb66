/*
 * Reads every stored account and sets each one's default flag in turn, true only where the
 * authority UUID matches; an account that isn't stored leaves none default.
 */
package app.interactor

import app.account.Account
import app.repository.LocalRepository
import io.reactivex.Completable

class ChangeDefaultAccountInteractor(private val localRepository: LocalRepository) {

    /** The account becomes the default and every other account stops being it. */
    fun change(account: Account): Completable = localRepository.getAccounts().flatMapCompletable { accounts ->
        Completable.concat(accounts.map { localRepository.updateAccountDefault(it, it.authority.uuid == account.authority.uuid) })
    }
}
