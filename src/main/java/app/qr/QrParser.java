/*
 * Turns the raw text of a scanned QR code into a Single holding a QrAuthInfo, or into an error
 * Single naming the first problem found. parse decodes the text into QrData with the injected
 * Gson. It then asks QrValidator whether only depended services are present and checks the
 * required strings in a fixed order. Finally it picks Auth or SignUp by whether a registration URL
 * is set.
 */
package app.qr;

import io.reactivex.Single;

import rx.subject.RxExtensionsKt;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.qr2.QrData;

public final class QrParser {
	private final Gson gson;

	public QrParser(Gson gson) {
		Intrinsics.checkNotNullParameter(gson, "gson");
		this.gson = gson;
	}

	/**
	 * Check order decides which error comes back. Example: for text missing both token and salt,
	 * only errorMissingToken is reported.
	 */
	public final Single<QrAuthInfo> parse(String rawQr) {
		Intrinsics.checkNotNullParameter(rawQr, "rawQr");

		// Text that is not one JSON object, or no text at all, is reported through the Single too.
		QrData qrData;
		try {
			qrData = this.gson.fromJson(rawQr, QrData.class);
		} catch (RuntimeException e) {
			// The Gson exception itself becomes the error, so callers see its own type and message
			// rather than one of the fixed errors below.
			return RxExtensionsKt.toErrorSingle(e);
		}
		if (qrData == null) {
			return RxExtensionsKt.toErrorSingle(errorNotProprietary);
		}

		Throwable error;
		// Checked first: a payload whose own fields are all null or blank, yet which
		// carries depended services, is rejected as not proprietary before any missing-field
		// error.
		if (QrValidator.hasOnlyDependedServices(validator, qrData)) {
			error = errorNotProprietary;
		} else if (qrData.getQrToken() == null || StringsKt.isBlank(qrData.getQrToken())) {
			error = errorMissingToken;
		} else if (qrData.getSalt() == null || StringsKt.isBlank(qrData.getSalt())) {
			error = errorMissingSalt;
		} else if (qrData.getAboutUrl() == null || StringsKt.isBlank(qrData.getAboutUrl())) {
			error = errorMissingAbout;
		} else if (qrData.getApt54Url() == null || StringsKt.isBlank(qrData.getApt54Url())) {
			error = errorMissingApt54;
		} else if (qrData.getAuthenticationUrl() == null || StringsKt.isBlank(qrData.getAuthenticationUrl())) {
			error = errorMissingAuthentication;
		} else if (qrData.getRegistrationUrl() == null || StringsKt.isBlank(qrData.getRegistrationUrl())) {
			// Auth
			HashMap<String, QrAuthInfo.Auth> dependedMap = new HashMap<>();
			// Depended entries become Auth with a null map, so nesting stops at one level; their
			// fields skip the checks applied above, and an entry missing one is reported through
			// the Single.
			try {
				// Even with no depended services the result gets an empty map, not null. So a
				// top-level Auth or SignUp from this parser always has a map, while its nested
				// entries have null.
				if (qrData.getDependedServices() != null) {
					for (Map.Entry<String, QrData> entry : qrData.getDependedServices().entrySet()) {
						dependedMap.put(
								entry.getKey(),
								new QrAuthInfo.Auth(
										entry.getValue().getQrToken(),
										entry.getValue().getSalt(),
										entry.getValue().getAboutUrl(),
										entry.getValue().getApt54Url(),
										entry.getValue().getAuthenticationUrl(),
										null
								)
						);
					}
				}
			} catch (RuntimeException e) {
				return RxExtensionsKt.toErrorSingle(e);
			}

			// Example: a payload with token, salt, about, apt54 and authentication values and no
			// registration URL yields an Auth holding those five strings and the map built above.
			return RxExtensionsKt.toJustSingle(new QrAuthInfo.Auth(
					qrData.getQrToken(),
					qrData.getSalt(),
					qrData.getAboutUrl(),
					qrData.getApt54Url(),
					qrData.getAuthenticationUrl(),
					dependedMap
			));
		} else if (qrData.getRegistrationUrl().length() > 0) {
			// Sign Up
			HashMap<String, QrAuthInfo.Auth> dependedMap = new HashMap<>();
			// Same conversion as in the Auth branch. This branch is reached only when the
			// registration URL has non-blank text.
			try {
				if (qrData.getDependedServices() != null) {
					for (Map.Entry<String, QrData> entry : qrData.getDependedServices().entrySet()) {
						dependedMap.put(
								entry.getKey(),
								new QrAuthInfo.Auth(
										entry.getValue().getQrToken(),
										entry.getValue().getSalt(),
										entry.getValue().getAboutUrl(),
										entry.getValue().getApt54Url(),
										entry.getValue().getAuthenticationUrl(),
										null
								)
						);
					}
				}
			} catch (RuntimeException e) {
				return RxExtensionsKt.toErrorSingle(e);
			}

			return RxExtensionsKt.toJustSingle(new QrAuthInfo.SignUp(
					qrData.getQrToken(),
					qrData.getSalt(),
					qrData.getAboutUrl(),
					qrData.getRegistrationUrl(),
					qrData.getApt54Url(),
					qrData.getAuthenticationUrl(),
					dependedMap
			));
		} else {
			error = errorNotProprietary;
		}
		return RxExtensionsKt.toErrorSingle(error);
	}

	/**
	 * Holds the rule that marks a payload as not proprietary when it carries depended services but
	 * none of its own fields.
	 */
	private static final class QrValidator {
		public static final boolean hasOnlyDependedServices(QrValidator validator, QrData qrData) {
			if (validator.onlyDependedServicesPresent(qrData)) {
				return true;
			}

			return false;
		}

		// True only when every own field is blank while depended services are present.
		private final boolean onlyDependedServicesPresent(QrData qrData) {
			// Example: a payload whose only content is an empty depended-services object returns
			// true, since an empty map is still non-null. Adding a salt to that payload makes it
			// return false.
			if (qrData.getQrToken() == null || StringsKt.isBlank(qrData.getQrToken())) {
				if (qrData.getSalt() == null || StringsKt.isBlank(qrData.getSalt())) {
					if (qrData.getAboutUrl() == null || StringsKt.isBlank(qrData.getAboutUrl())) {
						if (qrData.getApt54Url() == null || StringsKt.isBlank(qrData.getApt54Url())) {
							if (qrData.getAuthenticationUrl() == null || StringsKt.isBlank(qrData.getAuthenticationUrl())) {
								if (qrData.getDependedServices() != null) {
									return true;
								}
							}
						}
					}
				}
			}

			return false;
		}
	}

	/**
	 * Each constant is created once, so every failure of one kind returns the same Throwable. Its
	 * stack trace records class initialization, not the failing parse call.
	 */
	@Deprecated
	private static final Throwable errorNotProprietary = new Throwable("QR code is not proprietary. Use the QR code shown on the web service.");
	@Deprecated
	private static final Throwable errorMissingToken = new Throwable("Qr token not present. Check QR code and try again.");
	@Deprecated
	private static final Throwable errorMissingSalt = new Throwable("Salt not present. Check QR code and try again.");
	@Deprecated
	private static final Throwable errorMissingAbout = new Throwable("About info not present. Check QR code and try again.");
	@Deprecated
	private static final Throwable errorMissingApt54 = new Throwable("APT54 info not present. Check QR code and try again.");
	@Deprecated
	private static final Throwable errorMissingAuthentication = new Throwable("Authentication info not present. Check QR code and try again.");

	/**
	 * Stateless instance used only so hasOnlyDependedServices can call onlyDependedServicesPresent.
	 */
	private static final QrValidator validator = new QrValidator();
}
