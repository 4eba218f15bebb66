/*
 * The three taps of the welcome screen, pushed into WelcomeViewModel.actions.
 */
package ecosystem54.android.feature.welcome.presentation

sealed class WelcomeAction {
    /** Create an account: QR sign-up. */
    object SignUp : WelcomeAction()

    /** Import an account from a file. */
    object ImportAccount : WelcomeAction()

    /** Help. */
    object Help : WelcomeAction()
}
