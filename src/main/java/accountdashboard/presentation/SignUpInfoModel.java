/*
 * Immutable value object carrying the six text fields of a sign-up form, which
 * SignUpViewModel.signUp reads through the getters and passes on to the sign-up interactor. Every
 * field must be non-null, and equality and hashing cover all six, so two models are equal only
 * when every field matches.
 */
package accountdashboard.presentation;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpInfoModel {

	private final String domain;

	private final String email;

	private final String password;

	private final String passwordConfirmation;

	private final String firstName;

	private final String lastName;

	public SignUpInfoModel(final String domain,
		final String email,
		final String password,
		final String passwordConfirmation,
		final String firstName,
		final String lastName) {
		// Throws on the first null argument in parameter order, so no partly built object can
		// exist; empty strings are accepted.
		Intrinsics.checkNotNullParameter(domain, "domain");
		Intrinsics.checkNotNullParameter(email, "email");
		Intrinsics.checkNotNullParameter(password, "password");
		Intrinsics.checkNotNullParameter(passwordConfirmation, "passwordConfirmation");
		Intrinsics.checkNotNullParameter(firstName, "firstName");
		Intrinsics.checkNotNullParameter(lastName, "lastName");
		this.domain = domain;
		this.email = email;
		this.password = password;
		this.passwordConfirmation = passwordConfirmation;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public final String getDomain() {
		return domain;
	}

	public final String getEmail() {
		return email;
	}

	public final String getFirstName() {
		return firstName;
	}

	public final String getLastName() {
		return lastName;
	}

	public final String getPassword() {
		return password;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SignUpInfoModel)) {
			return false;
		} else if (!Intrinsics.areEqual(domain, ((SignUpInfoModel) other).domain)) {
			return false;
		} else if (!Intrinsics.areEqual(email, ((SignUpInfoModel) other).email)) {
			return false;
		} else if (!Intrinsics.areEqual(password, ((SignUpInfoModel) other).password)) {
			return false;
		} else if (!Intrinsics.areEqual(passwordConfirmation, ((SignUpInfoModel) other).passwordConfirmation)) {
			return false;
		} else if (!Intrinsics.areEqual(firstName, ((SignUpInfoModel) other).firstName)) {
			return false;
		} else if (!Intrinsics.areEqual(lastName, ((SignUpInfoModel) other).lastName)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The confirmation is only stored and compared here; nothing in this class checks that it
	 * matches password.
	 */
	public final String getPasswordConfirmation() {
		return passwordConfirmation;
	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier fold in field order, domain first and lastName last; no null
		// guard is needed because the constructor rejects nulls. Each earlier field is multiplied
		// by 31 once more per later field, so swapping the values of two fields normally changes
		// the result.
		return ((((domain.hashCode() * 31 + email.hashCode()) * 31 + password.hashCode()) * 31 + passwordConfirmation.hashCode()) * 31 + firstName.hashCode()) * 31 + lastName.hashCode();
	}

	@Override
	public String toString() {
		return "SignUpInfoModel(domain=" + domain + ", email=" + email + ", password=" + password + ", passwordConfirmation=" + passwordConfirmation + ", firstName=" + firstName + ", lastName=" + lastName + ")";
	}
}
