package ecosystem54.android.feature.welcome.presentation

/** The welcome screen has no state of its own. */
object WelcomeState
