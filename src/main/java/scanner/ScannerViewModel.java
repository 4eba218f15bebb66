/*
 * Runs a QR scanner screen in one of two modes, AUTH or SIGN_UP, and reports each stage through
 * SingleLiveEvent fields that the screen observes. startScanner has to run first, because it sets
 * the mode and the account. It also sets the state to the matching instruction. onScanResult saves
 * the scan and parses its text with qrParser, firing loadingScanner when the parse subscribes. In
 * AUTH mode an Auth QR is sent to authorizeInteractor. In SIGN_UP mode a SignUp QR only opens
 * SIGN_UP_INFO. signUp then parses the saved scan again and hands it, along with the entered
 * details, to signUpInteractor. Every result reaches the screen through stopScannerWithScreen, and
 * each Rx chain is registered with addSubscription.
 */
package scanner;

import app.account.Account;
import app.base.BaseViewModel;
import app.di.SignUpRequest;
import events.SingleLiveEvent;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.qr.QrAuthInfo;
import app.qr.QrParser;
import app.signup.ClassicAuthorization;
import app.signup.SignUpInteractor;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.subject.RxExtensionsKt;
import com.google.zxing.Result;

public final class ScannerViewModel extends BaseViewModel {
	public static final Companion Companion = new Companion(null);
	/**
	 * This is the starting mode before startScanner is first called, and the Companion also
	 * exposes it.
	 */
	private static final ScannerAction DEFAULT_ACTION = ScannerAction.SIGN_UP;
	private final ClassicAuthorization authorizeInteractor;
	private final SignUpInteractor signUpInteractor;
	private final QrParser qrParser;
	/**
	 * Carries the screen to show. startScanner sets it directly, and the Rx callbacks post to it.
	 */
	private final SingleLiveEvent<ScannerState> state;
	private final SingleLiveEvent<Void> resetEvent;
	private final SingleLiveEvent<Void> loadingScanner;
	private final SingleLiveEvent<Void> pendingEvent;
	/**
	 * Holds the most recent scan so that signUp can parse it again. It stays null until
	 * onScanResult has run at least once.
	 */
	private Result lastScan;
	private ScannerAction scannerAction;
	/**
	 * This may be null. Only AUTH mode needs it, and a null account there ends at UNSUPPORTED_SCAN
	 * without parsing.
	 */
	private Account account;

	public ScannerViewModel(ClassicAuthorization authorizeInteractor, SignUpInteractor signUpInteractor, QrParser qrParser) {
		Intrinsics.checkNotNullParameter(authorizeInteractor, "authorizeInteractor");
		Intrinsics.checkNotNullParameter(signUpInteractor, "signUpInteractor");
		Intrinsics.checkNotNullParameter(qrParser, "qrParser");
		this.authorizeInteractor = authorizeInteractor;
		this.signUpInteractor = signUpInteractor;
		this.qrParser = qrParser;
		this.state = new SingleLiveEvent<>();
		this.resetEvent = new SingleLiveEvent<>();
		this.loadingScanner = new SingleLiveEvent<>();
		this.pendingEvent = new SingleLiveEvent<>();
		this.scannerAction = DEFAULT_ACTION;
	}

	public static final ScannerAction getDefaultAction() {
		return DEFAULT_ACTION;
	}

	private void loadingScanner() {
		this.loadingScanner.call();
	}

	/**
	 * Runs as soon as the parse is subscribed, before it emits, so the loading event always comes
	 * before any state post from this chain.
	 */
	private static void onAuthSubscribe(ScannerViewModel viewModel, Disposable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.loadingScanner();
	}

	/**
	 * This sits before the filter, so it sees only errors from qrParser.parse. The fallback
	 * handler further down sees the same parse error again, and also the empty-result error.
	 */
	private static void onAuthUnsupportedError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
	}

	/**
	 * When this returns false the Maybe completes empty, and switchIfEmpty then turns that into an
	 * error.
	 */
	private static boolean isAuthQr(QrAuthInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it instanceof QrAuthInfo.Auth;
	}

	/**
	 * The cast holds because this runs only after isAuthQr has passed in the chain.
	 */
	private static QrAuthInfo.Auth castAuthQr(QrAuthInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return (QrAuthInfo.Auth) it;
	}

	private static void onAuthFallbackError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
	}

	// Classic accounts authorize by the service URL, the others by the scanned QR data.
	private static CompletableSource authorizeScan(Account account, ScannerViewModel viewModel, QrAuthInfo.Auth it) {
		// The account argument is the local copy taken in onScanResult, so a later startScanner
		// call does not change an authorization already in progress.
		Intrinsics.checkNotNullParameter(account, "$account");
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		Intrinsics.checkNotNullParameter(it, "it");
		Consumer<Throwable> handler;
		Completable authorization;
		boolean shouldHandleClassicAuth = account.getConfig().isClassic();
		if (shouldHandleClassicAuth) {
			// Only a trailing "/about/" is removed, so "svc/about/" becomes "svc". A URL without
			// that suffix is passed on unchanged.
			authorization = viewModel.authorizeInteractor.authorizeClassic(account, StringsKt.removeSuffix(it.getAboutUrl(), "/about/"));
			handler = e -> onAuthClassicError(viewModel, e);
		} else if (!shouldHandleClassicAuth) {
			authorization = viewModel.authorizeInteractor.authorizeQr(account, it);
			handler = e -> onAuthQrError(viewModel, e);
		} else {
			throw new NoWhenBranchMatchedException();
		}
		// This error handler is attached inside flatMapCompletable, so it sees only authorization
		// failures, never parse errors. The error still goes on to logError in subscribe.
		return authorization.doOnError(handler);
	}

	private static void onAuthClassicError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.AUTH_ERROR);
	}

	private static void onAuthQrError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.AUTH_ERROR);
	}

	/**
	 * Runs only when the authorization Completable finishes without an error.
	 */
	private static void onAuthSuccess(ScannerViewModel viewModel) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.AUTH_SUCCESS);
	}

	/**
	 * These handlers mirror the AUTH ones for the scan taken in SIGN_UP mode.
	 */
	private static void onSignUpSubscribe(ScannerViewModel viewModel, Disposable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.loadingScanner();
	}

	private static void onSignUpUnsupportedError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
	}

	private static boolean isSignUpQr(QrAuthInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it instanceof QrAuthInfo.SignUp;
	}

	private static QrAuthInfo.SignUp castSignUpQr(QrAuthInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return (QrAuthInfo.SignUp) it;
	}

	private static void onSignUpFallbackError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
	}

	/**
	 * The parsed SignUp data is discarded here. signUp recovers it later by parsing lastScan
	 * again.
	 */
	private static void onSignUpInfo(ScannerViewModel viewModel, QrAuthInfo.SignUp it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.SIGN_UP_INFO);
	}

	/**
	 * These handlers belong to the chain in signUp, which repeats the SIGN_UP parse before it
	 * registers.
	 */
	private static void onInfoSubscribe(ScannerViewModel viewModel, Disposable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.loadingScanner();
	}

	private static void onInfoUnsupportedError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
	}

	/**
	 * This is the same test as isSignUpQr, so a scan that opened SIGN_UP_INFO passes here as well.
	 */
	private static boolean isInfoQr(QrAuthInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it instanceof QrAuthInfo.SignUp;
	}

	private static QrAuthInfo.SignUp castInfoQr(QrAuthInfo it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return (QrAuthInfo.SignUp) it;
	}

	private static void onInfoFallbackError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
	}

	/**
	 * The name fields are captured from signUp. The error handler is attached to the interactor
	 * call alone, so parse errors never produce SIGN_UP_ERROR.
	 */
	private static CompletableSource signUpQr(ScannerViewModel viewModel, String firstName, String lastName, String email, QrAuthInfo.SignUp it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		Intrinsics.checkNotNullParameter(firstName, "$firstName");
		Intrinsics.checkNotNullParameter(lastName, "$lastName");
		Intrinsics.checkNotNullParameter(email, "$email");
		Intrinsics.checkNotNullParameter(it, "it");
		return viewModel.signUpInteractor.signUpQr(it, firstName, lastName, email).doOnError(e -> onSignUpError(viewModel, e));
	}

	private static void onSignUpError(ScannerViewModel viewModel, Throwable it) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.SIGN_UP_ERROR);
	}

	private static void onSignUpSuccess(ScannerViewModel viewModel) {
		Intrinsics.checkNotNullParameter(viewModel, "this$0");
		viewModel.stopScannerWithScreen(ScannerState.SIGN_UP_SUCCESS);
	}

	private void clearPending() {
		this.pendingEvent.call();
	}

	/**
	 * Every final screen goes through here. pendingEvent fires first, so observers see the pending
	 * state end before the new screen arrives.
	 */
	private void stopScannerWithScreen(ScannerState screenState) {
		clearPending();
		this.state.postValue(screenState);
	}

	public final SingleLiveEvent<ScannerState> getState() {
		return this.state;
	}

	public final SingleLiveEvent<Void> getLoadingScanner() {
		return this.loadingScanner;
	}

	public final SingleLiveEvent<Void> getResetEvent() {
		return this.resetEvent;
	}

	public final SingleLiveEvent<Void> getPendingEvent() {
		return this.pendingEvent;
	}

	/**
	 * When reset is true, resetEvent fires before the mode changes. For example,
	 * startScanner(false, AUTH, acc) leaves resetEvent alone and sets AUTH_INSTRUCTION.
	 */
	public final void startScanner(boolean reset, ScannerAction scannerAction, Account account) {
		Intrinsics.checkNotNullParameter(scannerAction, "scannerAction");
		if (reset) {
			resetScanner();
		}

		this.scannerAction = scannerAction;
		// This is stored without a null check. A missing account only matters when a scan arrives
		// in AUTH mode.
		this.account = account;
		this.state.setValue(switch (scannerAction) {
			case AUTH -> ScannerState.AUTH_INSTRUCTION;
			case SIGN_UP -> ScannerState.SIGN_UP_INSTRUCTION;
			// Any action other than AUTH or SIGN_UP throws here, after scannerAction and account
			// have already been overwritten.
			default -> throw new NoWhenBranchMatchedException();
		});
	}

	public final void onScanResult(Result scan) {
		Intrinsics.checkNotNullParameter(scan, "scan");
		// The scan is saved before the mode is checked, so even a scan taken in AUTH mode becomes
		// what signUp will parse.
		this.lastScan = scan;
		switch (this.scannerAction) {
			case AUTH -> {
				// The account is read into a local that the lambda captures, which fixes the
				// account for this chain.
				Account account = this.account;
				if (account == null) {
					stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
					return;
				}

				// A parse failure, or a QR that is not QrAuthInfo.Auth, ends at UNSUPPORTED_SCAN. The
				// type check leaves an empty result, which is turned into an error. Only a
				// completed authorization posts AUTH_SUCCESS. Errors then go only to logError,
				// since the screen state has already been set.
				Disposable disposable = this.qrParser.parse(scan.getText())
					.doOnSubscribe(it -> onAuthSubscribe(this, it))
					.doOnError(it -> onAuthUnsupportedError(this, it))
					.filter(ScannerViewModel::isAuthQr)
					.map(ScannerViewModel::castAuthQr)
					.switchIfEmpty(RxExtensionsKt.toErrorSingle(new Throwable("QR not supported for AUTH")))
					.doOnError(it -> onAuthFallbackError(this, it))
					.flatMapCompletable(it -> authorizeScan(account, this, it))
					.subscribe(() -> onAuthSuccess(this), this::logError);
				// The long string is only the message used if subscribe returns null. It has no
				// effect on the chain.
				Intrinsics.checkNotNullExpressionValue(disposable, "qrParser.parse(scan.text)\n\t\t\t\t\t.doOnSubscribe { loadingScanner() }\n\t\t\t\t\t.doOnError { stopScannerWithScreen(UNSUPPORTED_SCAN) }\n\t\t\t\t\t.filter {\n\t\t\t\t\t\tit is QrData.Auth\n\t\t\t\t\t}\n\t\t\t\t\t.map {\n\t\t\t\t\t\tit as QrData.Auth\n\t\t\t\t\t}\n\t\t\t\t\t.switchIfEmpty(\n\t\t\t\t\t\tThrowable(\"QR not supported for AUTH\").wrapErrorSingle()\n\t\t\t\t\t)\n\t\t\t\t\t.doOnError { stopScannerWithScreen(UNSUPPORTED_SCAN) }\n\t\t\t\t\t.flatMapCompletable {\n\t\t\t\t\t\twhen (account.config.isClassic) {\n\t\t\t\t\t\t\ttrue -> {\n\t\t\t\t\t\t\t\tauthorizeInteractor.authorizeClassic(\n\t\t\t\t\t\t\t\t\taccount,\n\t\t\t\t\t\t\t\t\tit.aboutUrl.removeSuffix(\"/about/\")\n\t\t\t\t\t\t\t\t)\n\t\t\t\t\t\t\t\t\t.doOnError { stopScannerWithScreen(AUTH_ERROR) }\n\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\tfalse -> {\n\t\t\t\t\t\t\t\tauthorizeInteractor.authorizeQr(account, it)\n\t\t\t\t\t\t\t\t\t.doOnError { stopScannerWithScreen(AUTH_ERROR) }\n\t\t\t\t\t\t\t}\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t\t.subscribe({ stopScannerWithScreen(AUTH_SUCCESS) }, ::logError)");
				// The disposable is handed to BaseViewModel, which keeps it with the view model's
				// other subscriptions.
				addSubscription(disposable);
			}
			case SIGN_UP -> {
				// Scanning in SIGN_UP mode registers nothing. A QrAuthInfo.SignUp only opens
				// SIGN_UP_INFO, and signUp performs the registration later.
				Disposable disposable = this.qrParser.parse(scan.getText())
					.doOnSubscribe(it -> onSignUpSubscribe(this, it))
					.doOnError(it -> onSignUpUnsupportedError(this, it))
					.filter(ScannerViewModel::isSignUpQr)
					.map(ScannerViewModel::castSignUpQr)
					.switchIfEmpty(RxExtensionsKt.toErrorSingle(new Throwable("QR not supported for SIGN UP")))
					.doOnError(it -> onSignUpFallbackError(this, it))
					.subscribe(it -> onSignUpInfo(this, it), this::logError);
				Intrinsics.checkNotNullExpressionValue(disposable, "qrParser.parse(scan.text)\n\t\t            .doOnSubscribe { loadingScanner() }\n\t\t            .doOnError { stopScannerWithScreen(UNSUPPORTED_SCAN) }\n\t\t            .filter { it is QrData.SignUp }\n\t\t            .map { it as QrData.SignUp }\n\t\t            .switchIfEmpty(Throwable(\"QR not supported for SIGN UP\").wrapErrorSingle())\n\t\t            .doOnError { stopScannerWithScreen(UNSUPPORTED_SCAN) }\n\t\t            .subscribe({ stopScannerWithScreen(SIGN_UP_INFO) }, ::logError)");
				addSubscription(disposable);
			}
			// Any other action ignores the scan, apart from saving it in lastScan.
			default -> {
				return;
			}
		}
	}

	/**
	 * Call this after a SIGN_UP scan has reached SIGN_UP_INFO. It registers the user against the
	 * saved QR.
	 */
	public final void signUp(SignUpRequest infoModel) {
		Intrinsics.checkNotNullParameter(infoModel, "infoModel");
		Result lastScan = this.lastScan;
		// Without an earlier scan there is nothing to parse, so the screen goes straight to
		// UNSUPPORTED_SCAN and loadingScanner never fires.
		if (lastScan == null) {
			stopScannerWithScreen(ScannerState.UNSUPPORTED_SCAN);
			return;
		}

		// The fields are read once, before the chain starts, so the lambda captures plain strings
		// and not the request object.
		String firstName = infoModel.getFirstName();
		String lastName = infoModel.getLastName();
		String email = infoModel.getEmail();
		Disposable disposable = this.qrParser.parse(lastScan.getText())
			.doOnSubscribe(it -> onInfoSubscribe(this, it))
			.doOnError(it -> onInfoUnsupportedError(this, it))
			.filter(ScannerViewModel::isInfoQr)
			.map(ScannerViewModel::castInfoQr)
			.switchIfEmpty(RxExtensionsKt.toErrorSingle(new Throwable("QR not supported for SIGN UP")))
			.doOnError(it -> onInfoFallbackError(this, it))
			.flatMapCompletable(it -> signUpQr(this, firstName, lastName, email, it))
			.subscribe(() -> onSignUpSuccess(this), this::logError);
		Intrinsics.checkNotNullExpressionValue(disposable, "qrParser.parse(lastScan.text)\n\t\t\t.doOnSubscribe { loadingScanner() }\n\t\t\t.doOnError { stopScannerWithScreen(UNSUPPORTED_SCAN) }\n\t\t\t.filter { it is QrData.SignUp }\n\t\t\t.map { it as QrData.SignUp }\n\t\t\t.switchIfEmpty(\n\t\t\t\tThrowable(\"QR not supported for SIGN UP\").wrapErrorSingle()\n\t\t\t)\n\t\t\t.doOnError { stopScannerWithScreen(UNSUPPORTED_SCAN) }\n\t\t\t.flatMapCompletable {\n\t\t\t\tsignUpInteractor.signUpQr(it, firstName, lastName, email)\n\t\t\t\t\t.doOnError { stopScannerWithScreen(SIGN_UP_ERROR) }\n\t\t\t}\n\t\t\t.subscribe({ stopScannerWithScreen(SIGN_UP_SUCCESS) }, ::logError)");
		// The chain ends with SIGN_UP_SUCCESS when signUpQr completes. Errors post their state
		// through the doOnError handlers and then go to logError.
		addSubscription(disposable);
	}

	/**
	 * Only fires resetEvent. It leaves the mode, account and lastScan unchanged.
	 */
	public final void resetScanner() {
		this.resetEvent.call();
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * The static Companion field calls this with null. The marker serves only to give this
		 * constructor a distinct signature.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final ScannerAction getDefaultAction() {
			return ScannerViewModel.getDefaultAction();
		}
	}
}
