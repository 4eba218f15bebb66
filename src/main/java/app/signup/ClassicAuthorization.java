/*
 * Signs a user in to a service either with a login and password or with a scanned QR code, then
 * stores the resulting service session, biom details and APT54 in the local repository. On the QR
 * path, a salt map keyed "main" plus one entry per depended service is signed with the account's
 * private key. An APT54 is fetched when the account has none, and one request with nested
 * per-service requests is posted. The main session and each depended session are then stored
 * through merged Completables. The classic path posts credentials to the domain's "/auth/"
 * endpoint and reads service details from "/about/". Signing in without an account first builds
 * and adds a new account with a generated key pair, then runs the classic path for it.
 */
package app.signup;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;

import crypto.EcCrypto;
import crypto.KeyPairKt;
import crypto.PrivateKeyKt;
import crypto.PublicKeyKt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

import app.interactor.AddAccountInteractor;

import kotlin.jvm.internal.Intrinsics;

import app.account.Account;
import app.account.Authority;
import app.account.Biom;
import app.account.Config;
import app.account.Service;
import app.account.UserInfo;

import app.repository.LocalRepository;

import app.network.ApiService;

import app.model.AboutResponseModel;
import app.model.Apt54RequestModel;
import app.model.AuthClassicRequestModel;
import app.model.AuthClassicResponseModel;
import app.model.AuthQrRequestModel;
import app.model.AuthQrResponseModel;

import app.qr.QrAuthInfo;

import rx.subject.RxExtensionsKt;

/**
 * All four collaborators are set once in the constructor; the class keeps no other state between
 * calls.
 */
public final class ClassicAuthorization{

	private final ApiService remoteApi;
	private final LocalRepository localRepository;
	/**
	 * Used after a depended service is stored, to run a further APT sign-in for that service's
	 * UUID.
	 */
	private final ServiceAuthorizer signInInteractor;
	private final AddAccountInteractor addAccountInteractor;

	public ClassicAuthorization(ApiService remoteApi,
															LocalRepository localRepository,
															ServiceAuthorizer signInInteractor,
															AddAccountInteractor addAccountInteractor){
		this.remoteApi = remoteApi;
		this.localRepository = localRepository;
		this.signInInteractor = signInInteractor;
		this.addAccountInteractor = addAccountInteractor;
	}

	/**
	 * Sends the "classic_user" request with the account's stored login, or "" when it has none,
	 * and its stored password hash.
	 */
	private Single<AuthClassicResponseModel> executeClassicAuthorization(Account account,
																															String authUrl){
		return remoteApi.authorize(authUrl,
			new AuthClassicRequestModel(
				"classic_user",
				account.getAuthority().getLogin() != null
					? account.getAuthority().getLogin()
					: "",
				account.getAuthority().getPswHash()
			));
	}

	/**
	 * Unlike the account-based overload, the password is sent exactly as the caller passed it.
	 */
	private Single<AuthClassicResponseModel> executeClassicAuthorization(String login,
																																						String psw,
																																						String authUrl){
		return remoteApi.authorize(authUrl,
			new AuthClassicRequestModel(
				"classic_user",
				login,
				psw
			));
	}

	/**
	 * Signs every salt value with the account's private key and keeps the same keys, so {"main":
	 * s1, "x": s2} becomes {"main": sig(s1), "x": sig(s2)}. An empty map yields an empty result.
	 * Signing stops at the first salt that cannot be signed, either because there is no private
	 * key or because signText returns null. The salts are signed when this method is called, not
	 * when the returned Single is subscribed.
	 */
	private Single<HashMap<String, String>> signSaltOrError(Account account, HashMap<String, String> salts){
		var signedSalts = new HashMap<String, String>();
		for (var salt : salts.entrySet()){
			boolean saltSigned = false;
			//Sign each salt
			if (account.getAuthority().getPrivateKey() != null){
				var signed = PrivateKeyKt.signText(account.getAuthority().getPrivateKey(),  salt.getValue());
				if (signed != null){
					signedSalts.put(salt.getKey(), signed);
					saltSigned = true;
				}
			}
			// Throwing inside flatMap turns the failure into an onError of the returned Single
			// instead of an exception thrown out of this method, so it reaches the subscriber of
			// authorizeQr.
			if (!saltSigned){
				return RxExtensionsKt.toJustSingle(signedSalts)
					.flatMap(unsigned -> {
						throw new IllegalStateException("Cant sign salt on QR");
					});
			}
		}
		return RxExtensionsKt.toJustSingle(signedSalts);
	}

	/**
	 * Runs these steps in order. It signs the salts, makes sure the account has an APT54, and
	 * posts the QR sign-in. It then stores either the main session alone or the main session plus
	 * every depended session, depending on whether the response lists depended sessions.
	 */
	public Completable authorizeQr(Account account,
																		 QrAuthInfo.Auth authQR){
		//1. Sign salt and recreate salts
		var salts = new HashMap<String, String>();
		// The key "main" stands for the QR's own salt; depended-service salts share this map under
		// their own keys, and executeAuthorization later looks up each signed salt by that same
		// key.
		salts.put("main", authQR.getSalt());
		var dependedServices = authQR.getDependedServices();
		if (dependedServices != null){
			for (var entry : dependedServices.entrySet()){
				salts.put(entry.getKey(), entry.getValue().getSalt());
			}
		}
		// The APT54 step must come before executeAuthorization, because that method requires a
		// non-null APT54 and gets it from the account returned here.
		return signSaltOrError(account, salts)
			.flatMapCompletable((signedSalts) ->
				updateAPT54IfNeed(account, authQR.getApt54Url(), Objects.requireNonNull(signedSalts.get("main")),
					authQR.getQrToken()).flatMapCompletable((updatedAccount) ->
					executeAuthorization(updatedAccount,
						authQR.getQrToken(),
						signedSalts,
						authQR.getAuthenticationUrl(),
						authQR.getDependedServices()
					).flatMapCompletable((authResponse) -> authResponse.getDependedSessions() != null && !authResponse.getDependedSessions().isEmpty()
						? handleAuthorizationWithDependedServices(
						account,
						authResponse,
						authQR.getDependedServices(),
						authQR.getAboutUrl(),
						authQR.getAuthenticationUrl()
					)
						: handleAuthorization(
						account,
						authResponse,
						authQR.getAboutUrl(),
						authQR.getAuthenticationUrl()
					)
					)
				)
			);
	}

	/**
	 * Both URLs are derived from the domain, so a domain "d" yields "d/auth/" for the sign-in
	 * request and "d/about/" for the service details.
	 */
	public Completable authorizeClassic(Account account,
																			String serviceDomain){
		return executeClassicAuthorization(account, serviceDomain + "/auth/")
			.flatMapCompletable(classicResponse ->
				handleAuthorizationClassic(
					account,
					classicResponse,
					serviceDomain + "/about/",
					serviceDomain + "/auth/"
				));
	}

	/**
	 * Builds the same "/auth/" and "/about/" URLs as authorizeClassic, but signs in with the raw
	 * login and password before any account exists.
	 */
	public Completable authorizeWithoutAccount(String login,
																						String psw,
																						String serviceDomain){
		return executeClassicAuthorization(login, psw, serviceDomain + "/auth/")
			.flatMapCompletable(classicResponse ->
				handleAuthorizationWithoutAccount(
					serviceDomain,
					login,
					psw,
					classicResponse,
					serviceDomain + "/about/",
					serviceDomain + "/auth/"
				));
	}

	/**
	 * Fetches the service details, builds the Service from the QR response and updates the biom.
	 * The service, biom and APT54 writes then run one after another through andThen, so a failure
	 * in one skips the rest.
	 */
	private Completable handleAuthorization(Account account,
																					AuthQrResponseModel authResponse,
																					String aboutURL,
																					String authUrl){
		//1. Create service and biom
		return remoteApi.getInfoAboutService(aboutURL)
			.flatMapCompletable(aboutService -> {
				var updatedService = toService(
					account,
					aboutService,
					authResponse,
					authUrl,
					aboutURL
				);
				// The biom keeps its authority UUID and takes its biom UUID and name from the
				// about response.
				var updatedBiom = account.getBiom().copy(account.getBiom().getAuthorityUUID(), aboutService.getBiomUUID(), aboutService.getBiomName());
				// The account's APT54 is overwritten only when the response carries one.
				return localRepository.addService(updatedService)
					.andThen(localRepository.updateBiom(updatedBiom))
					.andThen(updateApt54IfGiven(
						account,
						authResponse.getApt54() != null
							? authResponse.getApt54()
							: "")
					);

			});
	}

	/**
	 * Fetches the main service's details first only to get its service UUID, which becomes the
	 * dependsOn link of the depended Service. The depended service's own details then supply the
	 * rest.
	 */
	private Completable handleDependedServices(Account account,
																						 AuthQrResponseModel authResponse,
																						 String aboutURL,
																						 String authUrl,
																						 String mainAboutUrl){
		//1. Add About Service
		return remoteApi.getInfoAboutService(mainAboutUrl)
			.flatMapCompletable(mainAboutResponse -> {
					return remoteApi.getInfoAboutService(aboutURL)
						.flatMapCompletable(aboutService -> {
							var updatedService = toService(
								account,
								aboutService,
								authResponse,
								authUrl,
								aboutURL,
								mainAboutResponse.getServiceUUID()
							);
							var updatedBiom = account.getBiom().copy(account.getBiom().getAuthorityUUID(), aboutService.getBiomUUID(), aboutService.getBiomName());
							return localRepository.addService(updatedService)
								.andThen(localRepository.updateBiom(updatedBiom))
								//Добавлено потому что с сервера приходит
								// фэйл от зависимого сервиса (возможная причина
								// это два запроса аус и второй стирает токен
								.andThen(signInInteractor.authorizeAptCompletable(account, updatedService.getUuid()));
						});
				}
			);
	}

	/**
	 * Same steps as handleAuthorization, but the Service comes from the classic response. A null
	 * APT54 is passed on directly because updateApt54IfGiven treats null as absent.
	 */
	private Completable handleAuthorizationClassic(Account account,
																								 AuthClassicResponseModel authResponse,
																								 String aboutURL,
																								 String authUrl){
		//1. Create service and biom
		return remoteApi.getInfoAboutService(aboutURL)
			.flatMapCompletable(aboutService -> {
				var updatedService = toService(
					account,
					aboutService,
					authResponse,
					authUrl,
					aboutURL
				);
				var updatedBiom = account.getBiom().copy(account.getBiom().getAuthorityUUID(), aboutService.getBiomUUID(), aboutService.getBiomName());
				// The classic path stores the APT54 only when the response carries one.
				return localRepository.addService(updatedService)
					.andThen(localRepository.updateBiom(updatedBiom))
					.andThen(updateApt54IfGiven(
						account,
						authResponse.getApt54()));
			});
	}


	/**
	 * Builds a new account from the sign-in response and adds it. It then calls authorizeClassic
	 * for that account, which signs in to the domain again with the login and password hash read
	 * from the new account.
	 */
	private Completable handleAuthorizationWithoutAccount(String serviceDomain,
																												String login,
																												String psw,
																												AuthClassicResponseModel authResponse,
																												String aboutURL,
																												String authUrl){
		//1. Create service and biom
		return remoteApi.getInfoAboutService(aboutURL)
			.flatMapCompletable(aboutService -> {
				// A non-null APT54 that is not empty builds the account from the APT54
				// JSON. Otherwise the account is built from the biom's actor data.
				return (authResponse.getApt54() != null && !Intrinsics.areEqual(authResponse.getApt54(),
					""
					) ? toAccountWithApt(
					psw,
					authResponse,
					aboutService,
					authUrl,
					aboutURL
				) : toAccountWithActorMe(
					login,
					psw,
					authResponse,
					aboutService,
					authUrl,
					aboutURL
				))
					.flatMapCompletable((account -> {
						// andThen starts the second sign-in only after the add has completed, so
						// the service and biom writes that follow act on an account that already
						// exists in storage.
						return addAccountInteractor.add(account)
							.andThen(authorizeClassic(account, serviceDomain));
					}));
			});
	}

	/**
	 * Signs in to the biom domain at "<biomDomain>/auth/" with the same login and password and
	 * uses that session token to request the current actor. The actor's UUID becomes the owner key
	 * of the authority, biom, config and service. The service keeps the session token from the
	 * first sign-in and the current time.
	 */
	private Single<Account> toAccountWithActorMe(String login,
																							 String psw,
																							 AuthClassicResponseModel signUpResponse,
																							 AboutResponseModel aboutServiceResponse,
																							 String authUrl,
																							 String aboutUrl){
		return remoteApi.authorize(
				aboutServiceResponse.getBiomDomain() + "/auth/",
				new AuthClassicRequestModel("classic_user", login, psw)
			).flatMap((biomResponse) -> {
				return remoteApi.authActorMe(
					aboutServiceResponse.getBiomDomain(),
					biomResponse.getSessionToken()
				).flatMap((actorMe) -> {
					// The key pair may be null; in that case both key hex strings stored on the
					// authority fall back to "".
					var keyPair = EcCrypto.INSTANCE.generateKeyPair();
                    var privateKey = keyPair != null ? KeyPairKt.getPrivateKey(keyPair) : null;
                    var publicKey = keyPair != null ? KeyPairKt.getPublicKey(keyPair) : null;
					return RxExtensionsKt.toJustSingle(new Account(
						new Authority(
							actorMe.getActor().getUuid(),
							privateKey != null && PrivateKeyKt.toHex(privateKey) != null ? PrivateKeyKt.toHex(privateKey) : "",
							publicKey != null && PublicKeyKt.toHex(publicKey) != null ? PublicKeyKt.toHex(publicKey) : "",
							null, login, EcCrypto.INSTANCE.encrypt(psw), new UserInfo(
							actorMe.getActor().getUinfo() != null ? actorMe.getActor().getUinfo().getFirstName() : null,
							actorMe.getActor().getUinfo() != null ? actorMe.getActor().getUinfo().getLastName() : null,
							actorMe.getActor().getUinfo() != null ? actorMe.getActor().getUinfo().getEmail() : null,
							null, null)
						),
						new Biom(
							actorMe.getActor().getUuid(),
							aboutServiceResponse.getBiomUUID(),
							aboutServiceResponse.getBiomName()
						),
						new Config(actorMe.getActor().getUuid(), false, null, true),
						CollectionsKt.listOf(
							new Service(
								actorMe.getActor().getUuid(),
								aboutServiceResponse.getServiceUUID(),
								aboutServiceResponse.getServiceName(),
								aboutServiceResponse.getServiceDomain(),
								signUpResponse.getSessionToken(),
								System.currentTimeMillis(),
								authUrl,
								aboutUrl,
								null
							)
						)
					));
				});
			});
	}

	/**
	 * Used only when the sign-in response carries a non-empty APT54, which is parsed as JSON.
	 * Missing "user_data" or "uinfo" objects throw JSONException. Because this runs inside
	 * flatMapCompletable, that exception ends the chain with an error. Unlike
	 * toAccountWithActorMe, the service is stored with an empty session token and time 0, and the
	 * login is set to the email.
	 */
	private Single<Account> toAccountWithApt(String psw,
																										AuthClassicResponseModel signUpResponse,
																										AboutResponseModel aboutServiceResponse,
																										String authUrl,
																										String aboutUrl)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {

			// A missing "uuid" gives "", which is then used as the key for the authority, biom,
			// config and service alike.
			var authorityUUID = new JSONObject(
				signUpResponse != null
					? signUpResponse.getApt54()
					: null)
					.getJSONObject("user_data")
					.optString("uuid", "");

		var userInfoJson = new JSONObject(
			signUpResponse != null
				? signUpResponse.getApt54()
				: null)
			.getJSONObject("user_data")
			.getJSONObject("uinfo");
		// Address and phone are read here, but the UserInfo built for the authority below keeps
		// only first name, last name and email and passes null for the other two.
		var userInfo = new UserInfo(
			userInfoJson.optString("first_name", ""),
			userInfoJson.optString("last_name", ""),
			userInfoJson.optString("email", ""),
			userInfoJson.optString("address", ""),
			userInfoJson.optString("phone", "")
		);

		// As in toAccountWithActorMe, a null key pair or null hex string leaves "" in the
		// authority.
		var keyPair = EcCrypto.INSTANCE.generateKeyPair();
		BCECPrivateKey privateKey = keyPair != null ? KeyPairKt.getPrivateKey(keyPair) : null;
		BCECPublicKey publicKey = keyPair != null ? KeyPairKt.getPublicKey(keyPair) : null;
		String privateKeyHex = privateKey != null ? PrivateKeyKt.toHex(privateKey) : null;
		String publicKeyHex = publicKey != null ? PublicKeyKt.toHex(publicKey) : null;
		return RxExtensionsKt.toJustSingle(new Account(
			new Authority(
				authorityUUID,
				privateKeyHex != null? privateKeyHex : "",
				publicKeyHex != null ? publicKeyHex : "",
				null, userInfo.getEmail(), EcCrypto.INSTANCE.encrypt(psw), new UserInfo(
				userInfo.getFirstName(),
				userInfo.getLastName(),
				userInfo.getEmail(),
				null, null)),
			new Biom(authorityUUID, aboutServiceResponse.getBiomUUID(), aboutServiceResponse.getBiomName()),
			new Config(authorityUUID, false, null, true),
			CollectionsKt.listOf(
				new Service(
					authorityUUID,
					aboutServiceResponse.getServiceUUID(),
					aboutServiceResponse.getServiceName(),
					aboutServiceResponse.getServiceDomain(),
					"", 0, authUrl, aboutUrl, null)
				)
		));
	}

	/**
	 * Every depended service gets a nested request with its own signed salt, its own QR token, the
	 * shared APT54 and no further nesting. All of these ride inside the main request, which
	 * carries the "main" signed salt. A missing APT54 or a depended key without a signed salt
	 * throws NullPointerException inside the surrounding Rx lambda.
	 */
	private Single<AuthQrResponseModel> executeAuthorization(Account account,
																													 String qrToken,
																													 HashMap<String, String> signedSalts,
																													 String authURL,
																													 HashMap<String, QrAuthInfo.Auth> dependedServices){
		var apt = Objects.requireNonNull(account.getAuthority().getApt54());
		var requests = new HashMap<String, AuthQrRequestModel>();
		if (dependedServices != null) {
			for (var entry : dependedServices.entrySet()){
				requests.put(
					entry.getKey(),
					new AuthQrRequestModel(
						Objects.requireNonNull(signedSalts.get(entry.getKey())),
						apt,
						entry.getValue().getQrToken(),
						null)
				);
			}
		}
		return remoteApi.updateSettings(
			authURL,
			new AuthQrRequestModel(Objects.requireNonNull(signedSalts.get("main")), apt, qrToken, requests)
		);
	}

	/**
	 * Classic sign-in always stamps the current time with the response's session token.
	 */
	private Service toService(Account account,
																				   AboutResponseModel aboutService,
																				   AuthClassicResponseModel signUpResponse,
																				   String authUrl,
																				   String aboutURL){
		return new Service(
			account.getAuthority().getUuid(),
			aboutService.getServiceUUID(),
			aboutService.getServiceName(),
			aboutService.getServiceDomain(),
			signUpResponse.getSessionToken(),
			System.currentTimeMillis(),
			authUrl,
			aboutURL,
			null);
	}

	/**
	 * A QR response without a session token stores "" and time 0, so the stored timestamp is set
	 * only when a token was actually issued.
	 */
	private Service toService(Account account,
																		AboutResponseModel aboutService,
																		AuthQrResponseModel authResponse,
																		String authUrl,
																		String aboutURL){
		return new Service(
			account.getAuthority().getUuid(),
			aboutService.getServiceUUID(),
			aboutService.getServiceName(),
			aboutService.getServiceDomain(),
			authResponse.getSessionToken() != null ? authResponse.getSessionToken() : "",
			authResponse.getSessionToken() != null ? System.currentTimeMillis() : 0,
			authUrl,
			aboutURL,
			null);
	}

	/**
	 * Same as the five-argument QR variant, plus the UUID of the main service this one depends on.
	 */
	private Service toService(Account account,
																		AboutResponseModel aboutService,
																		AuthQrResponseModel authResponse,
																		String authUrl,
																		String aboutURL,
																		String dependsOn){
		return new Service(
			account.getAuthority().getUuid(),
			aboutService.getServiceUUID(),
			aboutService.getServiceName(),
			aboutService.getServiceDomain(),
			authResponse.getSessionToken() != null ? authResponse.getSessionToken() : "",
			authResponse.getSessionToken() != null ? System.currentTimeMillis() : 0,
			authUrl,
			aboutURL,
			dependsOn);
	}

	/**
	 * A sign-in answer without an APT54 leaves the stored one as it is.
	 */
	private Completable updateApt54IfGiven(Account account, String apt54){
		// Null and "" are both treated as absent, which is why handleAuthorization maps a null
		// APT54 to "" before calling here.
		return apt54 == null || apt54.isEmpty()
			? Completable.complete()
			: localRepository.updateAccountWithApt54(account, apt54);
	}

	/**
	 * An account that already has a non-empty APT54 is passed through unchanged. Otherwise an
	 * APT54 is requested with the signed main salt, account UUID and QR token, and then stored.
	 * The account is re-read from the repository so the caller gets the copy carrying the new
	 * APT54.
	 */
	private Single<Account> updateAPT54IfNeed(Account account, String apt54URL, String signedSalt, String qrToken){
		return account.getAuthority().getApt54() != null && !account.getAuthority().getApt54().isEmpty()
			? RxExtensionsKt.toJustSingle(account)
			: remoteApi.getAPT54(apt54URL, new Apt54RequestModel(signedSalt, account.getAuthority().getUuid(), qrToken))
			.flatMap(response -> localRepository.updateAccountWithApt54(account, response.getApt54()).andThen(localRepository.getAccount(account.getAuthority().getUuid())));
	}

	/**
	 * Every key in the response's depended sessions must also be present in authMap, since its
	 * about and auth URLs are read from there. The main service's about URL doubles as
	 * mainAboutUrl for each depended one.
	 */
	private Completable handleAuthorizationWithDependedServices(Account account,
																							 AuthQrResponseModel authResponse,
																							 HashMap<String, QrAuthInfo.Auth> authMap,
																							 String aboutURL,
																							 String authUrl){
		var listCompletable = new ArrayList<Completable>();
		listCompletable.add(
			handleAuthorization(
				account,
				authResponse,
				aboutURL,
				authUrl
			)
		);
		var dependedSessions = authResponse.getDependedSessions();
		if (dependedSessions != null){
			for (var entry : dependedSessions.entrySet()){
				listCompletable.add(
					handleDependedServices(
						account,
						entry.getValue(),
						authMap.get(entry.getKey()).getAboutUrl(),
						authMap.get(entry.getKey()).getAuthenticationUrl(),
						aboutURL
					)
				);

			}
		}
		// merge subscribes to the main and all depended handlers together and completes once all
		// of them complete; an error from any one ends the merged Completable with that error.
		return Completable.merge(listCompletable);
	}
}
