/*
 * Turns each ScannerState into the fragment that shows it, through the single extension-style
 * function toInfo. Every call builds a new fragment instance. Eight of the nine states share one
 * layout, a ScanStatusFragment built from a drawable, a title string and a message string.
 * SIGN_UP_INFO is the exception and gets a SignUpInfoFragment with no arguments. A state added to
 * ScannerState without a case here reaches the default branch and throws at runtime, not at
 * compile time.
 */
package scanner;

import app.di.SignUpInfoFragment;
import app.scanner.ScanStatusFragment;
import app.viewmodel.BaseFragment;
import ecosystem54.platform.clientV3.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerStateMappingKt {
	/**
	 * The parameter plays the Kotlin receiver role, which is why the null check reports the name
	 * "<this>". A null state throws before the switch is reached.
	 */
	public static final BaseFragment toInfo(ScannerState state) {
		Intrinsics.checkNotNullParameter(state, "<this>");
		return switch (state) {
			// Both error states, AUTH_ERROR and SIGN_UP_ERROR, use the same red error icon and
			// differ only in their title and message strings.
			case AUTH_ERROR -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_error_red;
				int title = R.string.common_ui_action_auth_error_title;
				int message = R.string.common_ui_action_auth_error_message;
				yield companion.newInstance(icon, title, message);
			}
			// Both instruction states use the scanner icon. These are the states startScanner sets
			// before any scan arrives.
			case AUTH_INSTRUCTION -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_scanner_primary;
				int title = R.string.common_ui_action_auth_instruction_title;
				int message = R.string.common_ui_action_auth_instruction_message;
				yield companion.newInstance(icon, title, message);
			}
			// AUTH_SUCCESS and SIGN_UP_SUCCESS share the green success icon.
			case AUTH_SUCCESS -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_success_green;
				int title = R.string.common_ui_action_auth_success_title;
				int message = R.string.common_ui_action_auth_success_message;
				yield companion.newInstance(icon, title, message);
			}
			case SIGN_UP_ERROR -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_error_red;
				int title = R.string.common_ui_action_sign_up_error_title;
				int message = R.string.common_ui_action_sign_up_error_message;
				yield companion.newInstance(icon, title, message);
			}
			// This is the only state that does not use ScanStatusFragment. It carries none of the
			// parsed QR data, because the later sign-up step parses the saved scan again.
			case SIGN_UP_INFO -> SignUpInfoFragment.Companion.newInstance();
			case SIGN_UP_INSTRUCTION -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_scanner_primary;
				int title = R.string.common_ui_action_sign_up_instruction_title;
				int message = R.string.common_ui_action_sign_up_instruction_message;
				yield companion.newInstance(icon, title, message);
			}
			case SIGN_UP_SUCCESS -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_success_green;
				int title = R.string.common_ui_action_sign_up_success_title;
				int message = R.string.common_ui_action_sign_up_success_message;
				yield companion.newInstance(icon, title, message);
			}
			// UNKNOWN_SERVICE and UNSUPPORTED_SCAN share the yellow question icon.
			case UNKNOWN_SERVICE -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_question_yellow;
				int title = R.string.common_ui_action_unknown_service_title;
				int message = R.string.common_ui_action_unknown_service_message;
				yield companion.newInstance(icon, title, message);
			}
			case UNSUPPORTED_SCAN -> {
				ScanStatusFragment.Companion companion = ScanStatusFragment.Companion;
				int icon = R.drawable.common_ui_ic_question_yellow;
				int title = R.string.common_ui_action_unsupported_scan_title;
				int message = R.string.common_ui_action_unsupported_scan_message;
				yield companion.newInstance(icon, title, message);
			}
			// Every current constant has its own case. This branch only runs if the enum gains a
			// constant that has no case here.
			default -> throw new NoWhenBranchMatchedException();
		};
	}

}
