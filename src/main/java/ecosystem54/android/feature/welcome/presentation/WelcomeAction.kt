package ecosystem54.android.feature.welcome.presentation

sealed class WelcomeAction {
    /** Create an account: QR sign-up. */
    object Primary : WelcomeAction()

    /** Import an account from a file. */
    object Secondary : WelcomeAction()

    /** Help. */
    object Tertiary : WelcomeAction()
}
