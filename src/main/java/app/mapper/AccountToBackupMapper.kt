/*
 * Fills BackupModel's authority, biom, config and services from an Account, keeping the services
 * in list order. BackupToAccountMapper.mapV3 reads the same fields back and sets each service's
 * time to 0.
 */
package app.mapper

import app.account.Account
import app.backup.BackupModel

/**
 * Copies an account into the current file layout, field by field; the token time is not kept.
 */
class AccountToBackupMapper {

    fun map(account: Account): BackupModel {
        val authority = account.authority
        val biom = account.biom
        val config = account.config
        return BackupModel(
            BackupModel.Authority(
                authority.uuid, authority.rawPrivateKey, authority.rawPublicKey, authority.apt54,
                authority.login, authority.rawPsw, authority.userInfo
            ),
            BackupModel.Biom(biom.authorityUUID, biom.uuid, biom.name),
            BackupModel.Config(config.authorityUUID, config.isDefault, config.comment, config.isClassic),
            account.services.map {
                // Each service keeps its token and its dependsOn link, so dependencies between
                // services survive the round trip.
                BackupModel.Service(it.authorityUUID, it.uuid, it.name, it.domain, it.token, it.authUrl, it.aboutUrl, it.dependsOn)
            }
        )
    }
}
