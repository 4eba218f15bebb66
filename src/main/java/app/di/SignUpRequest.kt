package app.di

/**
 * The details that the QR sign-up form sends with the scanned sign-up code.
 */
data class SignUpRequest(val firstName: String, val lastName: String, val email: String)
