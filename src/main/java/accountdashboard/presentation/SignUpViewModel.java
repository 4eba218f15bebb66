/*
 * Drives a classic sign-up or sign-in screen: it holds the chosen ClassicAction, starts the
 * authorization or sign-up request, and reports the outcome as a SignUpScreen value on
 * screenState. Requests run as RxJava streams; on failure the error path posts SIGN_UP_ERROR
 * before the error is logged, and on completion SIGN_UP_SUCCESS is posted. Each subscription is
 * handed to the base class through addSubscription. closeEvent carries no value and only signals
 * that the screen should close.
 */
package accountdashboard.presentation;

import app.account.Account;

import app.accountdashboard.ui.RegistrationFragment.ClassicAction;

import app.base.BaseViewModel;

import events.SingleLiveEvent;

import app.signup.ClassicAuthorization;
import app.signup.SignUpInteractor;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpViewModel extends BaseViewModel {

	private final ClassicAuthorization authorizeInteractor;

	private final SignUpInteractor signUpInteractor;

	/**
	 * Fixed at SIGN_UP in the constructor and used as the starting authType.
	 */
	private final ClassicAction defaultAuthType;

	private final SingleLiveEvent<SignUpScreen> screenState;

	private final SingleLiveEvent<Void> closeEvent;

	/**
	 * The only mutable field; changed solely by setAuthType.
	 */
	private ClassicAction authType;

	public SignUpViewModel(final ClassicAuthorization authorizeInteractor,
		final SignUpInteractor signUpInteractor) {
		super();
		Intrinsics.checkNotNullParameter(authorizeInteractor, "authorizeInteractor");
		Intrinsics.checkNotNullParameter(signUpInteractor, "signUpInteractor");
		this.authorizeInteractor = authorizeInteractor;
		this.signUpInteractor = signUpInteractor;
		this.defaultAuthType = ClassicAction.SIGN_UP;
		this.screenState = new SingleLiveEvent<SignUpScreen>();
		this.closeEvent = new SingleLiveEvent<Void>();
		this.authType = this.defaultAuthType;
	}

	/**
	 * The four static handlers map any failure to SIGN_UP_ERROR and any success to
	 * SIGN_UP_SUCCESS, whichever throwable occurred.
	 */
	private static final void onAuthorizeError(final SignUpViewModel viewModel,
		final Throwable it) {
		viewModel.postScreen(SignUpScreen.SIGN_UP_ERROR);
	}

	private static final void onAuthorizeSuccess(final SignUpViewModel viewModel) {
		viewModel.postScreen(SignUpScreen.SIGN_UP_SUCCESS);
	}

	private static final void onSignUpError(final SignUpViewModel viewModel,
		final Throwable it) {
		viewModel.postScreen(SignUpScreen.SIGN_UP_ERROR);
	}

	private static final void onSignUpSuccess(final SignUpViewModel viewModel) {
		viewModel.postScreen(SignUpScreen.SIGN_UP_SUCCESS);
	}

	/**
	 * Single point through which all four result handlers publish a screen, using postValue.
	 */
	private final void postScreen(final SignUpScreen screen) {
		this.screenState.postValue(screen);
	}

	public final void authorizeWithoutAccount(final AuthInfoModel infoModel) {
		Intrinsics.checkNotNullParameter(infoModel, "infoModel");
		final SignUpViewModel viewModel = this;

		// The interactor receives email, password, domain, not the model's field order. doOnError
		// posts the error screen first, then the error reaches the subscribe error consumer, which
		// logs it; with that consumer present RxJava does not treat the error as unhandled.
		io.reactivex.disposables.Disposable disposable = this.authorizeInteractor.authorizeWithoutAccount(infoModel.getEmail(), infoModel.getPassword(), infoModel.getDomain())
			.doOnError(throwable -> onAuthorizeError(viewModel, throwable))
			.subscribe(() -> onAuthorizeSuccess(viewModel), it -> viewModel.logError(it));
		Intrinsics.checkNotNullExpressionValue(disposable, "authorizeInteractor.authorizeClassicWithoutAccount(\n\t\t\tinfoModel.email,\n\t\t\tinfoModel.password,\n\t\t\tinfoModel.domain\n\t\t)\n\t\t\t.doOnError { stopScannerWithScreen(SignUpScreen.SIGN_UP_ERROR) }\n\t\t\t.subscribe({ stopScannerWithScreen(SignUpScreen.SIGN_UP_SUCCESS) }, ::logError)");
		// Hands the disposable to the base class; nothing in this method disposes it.
		this.addSubscription(disposable);
	}

	public final void signUp(final SignUpInfoModel infoModel) {
		Intrinsics.checkNotNullParameter(infoModel, "infoModel");
		final SignUpViewModel viewModel = this;

		// Same error and success flow as authorizeWithoutAccount, with six arguments in the order
		// email, password, password confirmation, first name, last name, domain.
		io.reactivex.disposables.Disposable disposable = this.signUpInteractor.signUpClassic(infoModel.getEmail(), infoModel.getPassword(), infoModel.getPasswordConfirmation(), infoModel.getFirstName(), infoModel.getLastName(), infoModel.getDomain())
			.doOnError(throwable -> onSignUpError(viewModel, throwable))
			.subscribe(() -> onSignUpSuccess(viewModel), it -> viewModel.logError(it));
		Intrinsics.checkNotNullExpressionValue(disposable, "signUpInteractor.signUpClassic(\n\t\t\tinfoModel.email,\n\t\t\tinfoModel.password,\n\t\t\tinfoModel.passwordConfirmation,\n\t\t\tinfoModel.firstName,\n\t\t\tinfoModel.lastName,\n\t\t\tinfoModel.domain\n\t\t)\n\t\t\t.doOnError { stopScannerWithScreen(SignUpScreen.SIGN_UP_ERROR) }\n\t\t\t.subscribe({ stopScannerWithScreen(SignUpScreen.SIGN_UP_SUCCESS) }, ::logError)");
		this.addSubscription(disposable);
	}

	public final ClassicAction getAuthType() {
		return this.authType;
	}

	public final ClassicAction getDefaultAuthType() {
		return this.defaultAuthType;
	}

	public final SingleLiveEvent<SignUpScreen> getScreenState() {
		return this.screenState;
	}

	public final SingleLiveEvent<Void> getCloseEvent() {
		return this.closeEvent;
	}

	public final void setAuthType(final Account account,
		final ClassicAction action) {
		// A null action throws before authType changes.
		Intrinsics.checkNotNullParameter(action, "action");
		// Set before the switch, so authType is already updated if the switch throws for a
		// constant other than AUTH or SIGN_UP.
		this.authType = action;
		final SingleLiveEvent<SignUpScreen> screenEvents = this.screenState;
		SignUpScreen screen;
		// AUTH shows AUTH_INSTRUCTION and SIGN_UP shows SIGN_UP_INSTRUCTION.
		switch (action) {
			case AUTH:
				screen = SignUpScreen.AUTH_INSTRUCTION;
				break;
			case SIGN_UP:
				screen = SignUpScreen.SIGN_UP_INSTRUCTION;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		// Uses setValue here, while postScreen uses postValue.
		screenEvents.setValue(screen);
	}

	public final void close() {
		// Fires the event with no payload.
		this.closeEvent.call();
	}
}
