/*
 * What WelcomeViewModel asks the screen itself to do after a tap.
 */
package ecosystem54.android.feature.welcome.presentation

sealed class WelcomeEvent {
    object ImportAccount : WelcomeEvent()

    object HelpNotSupported : WelcomeEvent()
}
