package de.torledex.planetwild.auth

/**
 * Distinguishes whether an auth flow was started as a sign-in or as a sign-up.
 */
enum class AuthenticationContext {
    /**
     * Used as a when expression, both entries must be handled.
     */
    SignIn,
    SignUp,
}
