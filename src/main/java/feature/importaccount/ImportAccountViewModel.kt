package feature.importaccount

import androidx.lifecycle.ViewModel
import feature.importaccount.domain.ImportAccountInteractor

/** Wired by the component; the import dialog does its work without a view model. */
class ImportAccountViewModel(private val importAccountInteractor: ImportAccountInteractor) : ViewModel()
