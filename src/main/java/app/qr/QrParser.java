package app.qr;

import c8.n_2;

import rx.subject.RxExtensionsKt;

import ic.k_2;

import java.util.HashMap;
import java.util.Map;

import n3.Gson;

import q9.Intrinsics;

import app.qr2.QrData;

/**
 * Turns a scanned QR string into an Auth or SignUp result, or into an error result naming the
 * first missing field.
 */
public final class QrParser {
	private final Gson gson;

	public QrParser(Gson gson) {
		Intrinsics.checkNotNullParameter(gson, "gson");
		this.gson = gson;
	}

	public final n_2<QrAuthInfo> parse(String rawQr) {
		Intrinsics.checkNotNullParameter(rawQr, "rawQr");

		Object data = this.gson.fromJson(rawQr, QrData.class);
		Intrinsics.checkNotNullExpressionValue(data, "gson.fromJson(rawQr, QrDataRaw::class.java)");
		QrData qrData = (QrData) data;

		Throwable error;
		// Checked first: a payload whose own fields are all null or matching k_2.n, yet which
		// carries depended services, is rejected as not proprietary before any missing-field
		// error.
		if (QrValidator.isComplete(emptyAuth, qrData)) {
			error = errorNotProprietary;
		} else if (qrData.getQrToken() == null || k_2.n(qrData.getQrToken())) {
			error = errorMissingToken;
		} else if (qrData.getSalt() == null || k_2.n(qrData.getSalt())) {
			error = errorMissingSalt;
		} else if (qrData.getAboutUrl() == null || k_2.n(qrData.getAboutUrl())) {
			error = errorMissingAbout;
		} else if (qrData.getApt54Url() == null || k_2.n(qrData.getApt54Url())) {
			error = errorMissingApt54;
		} else if (qrData.getAuthenticationUrl() == null || k_2.n(qrData.getAuthenticationUrl())) {
			error = errorMissingAuthentication;
		} else if (qrData.getRegistrationUrl() == null || k_2.n(qrData.getRegistrationUrl())) {
			// Auth
			HashMap<String, QrAuthInfo.Auth> dependedMap = new HashMap<>();
			// Depended entries become Auth with a null map, so nesting stops at one level; their
			// fields skip the checks applied above.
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

			return RxExtensionsKt.toJustObservable(new QrAuthInfo.Auth(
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

			return RxExtensionsKt.toJustObservable(new QrAuthInfo.SignUp(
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
		return RxExtensionsKt.toErrorObservable(error);
	}

	private static final class QrValidator {
		public static final boolean isComplete(QrValidator $this, QrData qrData) {
			if ($this.hasAllFields(qrData)) {
				return true;
			}

			return false;
		}

		// True only when every own field is blank while depended services are present.
		private final boolean hasAllFields(QrData qrData) {
			if (qrData.getQrToken() == null || k_2.n(qrData.getQrToken())) {
				if (qrData.getSalt() == null || k_2.n(qrData.getSalt())) {
					if (qrData.getAboutUrl() == null || k_2.n(qrData.getAboutUrl())) {
						if (qrData.getApt54Url() == null || k_2.n(qrData.getApt54Url())) {
							if (qrData.getAuthenticationUrl() == null || k_2.n(qrData.getAuthenticationUrl())) {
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
	 * Each error is a single instance created at class load, so every failure of one kind emits
	 * the same Throwable.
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
	 * Stateless instance used only so isComplete can call hasAllFields.
	 */
	private static final QrValidator emptyAuth = new QrValidator();
}
