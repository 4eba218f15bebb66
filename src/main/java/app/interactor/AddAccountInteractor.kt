package app.interactor

import app.account.Account
import app.repository.LocalRepository
import io.reactivex.Completable

class AddAccountInteractor(
    private val localRepository: LocalRepository,
    private val changeDefaultAccountInteractor: ChangeDefaultAccountInteractor
) {

    /** Stores the account whole and makes it the default. */
    fun add(account: Account): Completable =
        localRepository.addAccount(account).andThen(changeDefaultAccountInteractor.change(account))
}
