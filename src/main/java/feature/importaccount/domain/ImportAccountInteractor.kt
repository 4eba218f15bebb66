package feature.importaccount.domain

import android.content.Context

/** Wired by the component; the import itself runs in ImportAccountDialog. */
class ImportAccountInteractor(private val context: Context)
