/*
 * States the scanner screen can be in, from scan prompts to the outcome of an authorization or
 * sign-up attempt.
 */
package scanner;

public enum ScannerState {
	AUTH_ERROR,
	AUTH_INSTRUCTION,
	AUTH_SUCCESS,
	SIGN_UP_ERROR,
	SIGN_UP_INFO,
	SIGN_UP_INSTRUCTION,
	SIGN_UP_SUCCESS,
	UNKNOWN_SERVICE,
	UNSUPPORTED_SCAN
}
