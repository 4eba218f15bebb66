/*
 * Immutable holder of the three sign-in entries: each value is set once in the constructor and
 * only read back through its getter, with no validation, so blank or null values pass through
 * unchanged.
 */
package accountdashboard.presentation;

/**
 * Value object for the sign-in form.
 */
public final class AuthInfoModel {

	private final String domain;

	private final String email;

	private final String password;

	public AuthInfoModel(final String domain, final String email, final String password) {
		this.domain = domain;
		this.email = email;
		this.password = password;
	}

	public final String getDomain() {
		return domain;
	}

	public final String getEmail() {
		return email;
	}

	public final String getPassword() {
		return password;
	}
}
