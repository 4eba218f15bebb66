/*
 * Offers two ways to register. The classic way posts the form to the domain's sign-up path and
 * then signs in through ClassicAuthorization. The QR way makes a new EC key pair and signs the QR
 * salt with it, then registers the public key at the QR's registration URL. It then fetches the
 * service details from the QR's about URL and builds the account from both answers.
 * AddAccountInteractor stores that account and makes it the default.
 */
package app.signup

import app.account.Account
import app.account.Authority
import app.account.Biom
import app.account.Config
import app.account.Service
import app.account.UserInfo
import app.interactor.AddAccountInteractor
import app.model.AboutResponseModel
import app.model.SignUpClassicRequestModel
import app.model.SignUpQrRequestModel
import app.model.UserInfoClassicModel
import app.model.UserInfoModel
import app.network.ApiService
import app.qr.QrAuthInfo
import crypto.EcCrypto
import crypto.privateKey
import crypto.publicKey
import crypto.signText
import crypto.toHex
import io.reactivex.Completable

/**
 * Registers a new user with a service and stores the account it gets.
 */
class SignUpInteractor(
    private val remoteApi: ApiService,
    private val addAccountInteractor: AddAccountInteractor,
    private val authorizeInteractor: ClassicAuthorization
) {

    /** Registers at the domain's sign-up page, then signs in, which stores the account. */
    fun signUpClassic(
        email: String,
        password: String,
        passwordConfirmation: String,
        firstName: String,
        lastName: String,
        domain: String
    ): Completable = remoteApi.updateProfileDetails(
        "$domain/signup/",
        SignUpClassicRequestModel(email, password, passwordConfirmation, "classic_user", UserInfoClassicModel(firstName, lastName))
    ).flatMapCompletable { authorizeInteractor.authorizeWithoutAccount(email, password, domain) }

    /** Registers a new key with the QR's salt signed by it, and stores the key account. */
    fun signUpQr(qr: QrAuthInfo.SignUp, firstName: String, lastName: String, email: String): Completable {
        // Without a key pair the sign-up fails at once and no request is sent.
        val keyPair = EcCrypto.generateKeyPair() ?: return Completable.error(Throwable("Cannot make a key pair"))
        val privateKey = keyPair.privateKey
        val publicKey = keyPair.publicKey
        val userInfo = UserInfo(firstName, lastName, email, null, null)
        // The about request runs only after registration succeeds, and the account's uuid is the
        // one the server assigned to the new user.
        return remoteApi.updateProfile(
            qr.registrationUrl,
            SignUpQrRequestModel(qr.qrToken, privateKey.signText(qr.salt), publicKey.toHex(), UserInfoModel(firstName, lastName, email))
        ).flatMap { signUp ->
            remoteApi.getInfoAboutService(qr.aboutUrl).map { about ->
                toAccount(signUp.user.uuid, privateKey.toHex(), publicKey.toHex(), userInfo, about, qr)
            }
        }.flatMapCompletable(addAccountInteractor::add)
    }

    /**
     * The new account has the key pair but no APT54, login or password. Its one service has an
     * empty token and time 0 until a sign-in stores a token. The config starts as not default, and
     * adding the account changes that.
     */
    private fun toAccount(
        uuid: String,
        privateKeyHex: String,
        publicKeyHex: String,
        userInfo: UserInfo,
        about: AboutResponseModel,
        qr: QrAuthInfo.SignUp
    ) = Account(
        Authority(uuid, privateKeyHex, publicKeyHex, null, null, null, userInfo),
        Biom(uuid, about.biomUUID, about.biomName),
        Config(uuid, false, null, false),
        listOf(Service(uuid, about.serviceUUID, about.serviceName, about.serviceDomain, "", 0, qr.authenticationUrl, qr.aboutUrl, null))
    )
}
