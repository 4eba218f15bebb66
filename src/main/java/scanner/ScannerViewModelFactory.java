package scanner;

import app.qr.QrParser;
import app.signup.ClassicAuthorization;
import app.signup.SignUpInteractor;
import c9.a_2;
import d5.c_2;

/**
 * Builds ScannerViewModel from three dependency providers.
 */
public final class ScannerViewModelFactory implements c_2<ScannerViewModel> {
	private final a_2<ClassicAuthorization> authorizeInteractorProvider;
	private final a_2<SignUpInteractor> signUpInteractorProvider;
	private final a_2<QrParser> qrParserProvider;

	public ScannerViewModelFactory(a_2<ClassicAuthorization> authorizeInteractorProvider, a_2<SignUpInteractor> signUpInteractorProvider, a_2<QrParser> qrParserProvider) {
		this.authorizeInteractorProvider = authorizeInteractorProvider;
		this.signUpInteractorProvider = signUpInteractorProvider;
		this.qrParserProvider = qrParserProvider;
	}

	public static ScannerViewModelFactory create(a_2<ClassicAuthorization> authorizeInteractorProvider, a_2<SignUpInteractor> signUpInteractorProvider, a_2<QrParser> qrParserProvider) {
		return new ScannerViewModelFactory(authorizeInteractorProvider, signUpInteractorProvider, qrParserProvider);
	}

	public static ScannerViewModel newInstance(ClassicAuthorization authorizeInteractor, SignUpInteractor signUpInteractor, QrParser qrParser) {
		return new ScannerViewModel(authorizeInteractor, signUpInteractor, qrParser);
	}

	@Override
	public ScannerViewModel get() {
		// Each call asks every provider again and constructs a new view model. newInstance does
		// the same construction for callers that already hold the dependencies.
		return newInstance(authorizeInteractorProvider.get(), signUpInteractorProvider.get(), qrParserProvider.get());
	}
}
