/*
 * A Dagger factory that builds ScannerViewModel from three injected providers. The constructor and
 * create only store the providers. Each get call asks every provider for an instance and passes
 * the three results, in order, to newInstance, which calls the view model constructor. Whether
 * those instances are new or shared depends on how the providers are bound. Callers that already
 * hold the dependencies can call newInstance directly and skip the providers.
 */
package scanner;

import app.qr.QrParser;
import app.signup.ClassicAuthorization;
import app.signup.SignUpInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScannerViewModelFactory implements Factory<ScannerViewModel> {
	private final Provider<ClassicAuthorization> authorizeInteractorProvider;
	private final Provider<SignUpInteractor> signUpInteractorProvider;
	private final Provider<QrParser> qrParserProvider;

	public ScannerViewModelFactory(Provider<ClassicAuthorization> authorizeInteractorProvider, Provider<SignUpInteractor> signUpInteractorProvider, Provider<QrParser> qrParserProvider) {
		this.authorizeInteractorProvider = authorizeInteractorProvider;
		this.signUpInteractorProvider = signUpInteractorProvider;
		this.qrParserProvider = qrParserProvider;
	}

	public static ScannerViewModelFactory create(Provider<ClassicAuthorization> authorizeInteractorProvider, Provider<SignUpInteractor> signUpInteractorProvider, Provider<QrParser> qrParserProvider) {
		return new ScannerViewModelFactory(authorizeInteractorProvider, signUpInteractorProvider, qrParserProvider);
	}

	public static ScannerViewModel newInstance(ClassicAuthorization authorizeInteractor, SignUpInteractor signUpInteractor, QrParser qrParser) {
		return new ScannerViewModel(authorizeInteractor, signUpInteractor, qrParser);
	}

	@Override
	public ScannerViewModel get() {
		// The providers are asked in the same order as the constructor parameters.
		return newInstance(authorizeInteractorProvider.get(), signUpInteractorProvider.get(), qrParserProvider.get());
	}
}
