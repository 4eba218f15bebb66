/*
 * Each of the three entry points reads one file layout. V1 carries only the key material, V2 adds
 * services, and V3 (BackupModel) carries every field. Fields an older layout lacks become null,
 * false or an empty list, so a V1 or V2 account has no login, password, user info, biom name or
 * comment, and is not the default.
 */
package app.mapper

import app.account.Account
import app.account.Authority
import app.account.Biom
import app.account.Config
import app.account.Service
import app.backup.BackupModel
import app.backup.BackupModelV1
import app.backup.BackupModelV2

/**
 * Builds an account from each file layout. A model that lacks a required field throws here (the
 * account's constructors check them), so the transfer service can try the next layout.
 */
class BackupToAccountMapper {

    /**
     * The one uuid fills the authority, the biom's authority link and the config, so all three
     * belong together.
     */
    fun mapV1(model: BackupModelV1): Account = Account(
        Authority(model.uuid(), model.privateKey(), model.publicKey(), model.apt54(), null, null, null),
        Biom(model.uuid(), model.biomUuid(), null),
        Config(model.uuid(), false, null, false),
        emptyList()
    )

    /**
     * V2 services have the same type as V3 services and go through the same mapService.
     */
    fun mapV2(model: BackupModelV2): Account = Account(
        Authority(model.uuid(), model.privateKey(), model.publicKey(), model.apt54(), null, null, null),
        Biom(model.uuid(), model.biomUuid(), null),
        Config(model.uuid(), false, null, false),
        model.services().map(::mapService)
    )

    /**
     * Only this layout keeps isDefault from the file, so an imported account can arrive already
     * marked as default.
     */
    fun mapV3(model: BackupModel): Account {
        val authority = model.authority()
        val biom = model.biom()
        val config = model.config()
        return Account(
            Authority(
                authority.uuid(), authority.privateKey(), authority.publicKey(), authority.apt54(),
                authority.login(), authority.password(), authority.userInfo()
            ),
            Biom(biom.authorityUuid(), biom.uuid(), biom.name()),
            Config(config.authorityUuid(), config.isDefault(), config.comment(), config.isClassic()),
            model.services().map(::mapService)
        )
    }

    /**
     * The time is always 0 because no layout stores it, and a missing auth or about URL becomes an
     * empty string rather than null.
     */
    private fun mapService(service: BackupModel.Service) = Service(
        service.authorityUuid(), service.uuid(), service.name(), service.domain(), service.token(), 0L,
        service.authUrl() ?: "", service.aboutUrl() ?: "", service.dependsOn()
    )
}
