package model

import app.account.Account

/**
 * One row of the accounts list: the account and whether it is the default one.
 */
data class AccountModel(val account: Account, val isDefault: Boolean)
