/*
 * Lists each auth request as an enum entry bundling its HTTP method, path, body serializers and
 * the suspend function that performs it, so client code can handle every entry through
 * RequestDescriptor. All seven are POSTs, and every path except sign-out sits under
 * /v1/public/auth.
 */
package de.torledex.planetwild.api.auth

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthRequest
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensRequest
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.SignUpResponse
import api.model.auth.ValidateCodeRequest
import api.model.auth.ValidateCodeResponse
import de.torledex.planetwild.api.client.RequestDescriptor
import de.torledex.planetwild.api.model.request.ApiRequest
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The auth endpoints: method, path, body serializers and the AuthApi call each stands for.
 */
enum class AuthEndpoint(
    override val method: HttpMethod,
    override val path: String,
    override val requestSerializer: KSerializer<*>?,
    override val responseSerializer: KSerializer<*>?,
    override val callable: suspend (Any?, ApiRequest?) -> Any?,
) : RequestDescriptor {
    /**
     * Each callable is a function reference taking the API object and the request body as Any? and
     * ApiRequest?, matching the constructor's shape.
     */
    SignUp(HttpMethod.Post, "/v1/public/auth/sign-up", SignUpRequest.serializer(), SignUpResponse.serializer(), ::signUpEndpoint),
    SignIn(HttpMethod.Post, "/v1/public/auth/sign-in", SignInRequest.serializer(), SignInResponse.serializer(), ::signInEndpoint),
    /**
     * SignOut alone has a null request serializer, and it answers with Unit.
     */
    SignOut(HttpMethod.Post, "/v1/auth/sign-out", null, Unit.serializer(), ::authEndpoint7),
    ValidateCode(HttpMethod.Post, "/v1/public/auth/validate-code", ValidateCodeRequest.serializer(), ValidateCodeResponse.serializer(), ::validateCodeEndpoint),
    RenewTokens(HttpMethod.Post, "/v1/public/auth/token", RenewTokensRequest.serializer(), RenewTokensResponse.serializer(), ::renewTokensEndpoint),
    GoogleSignIn(HttpMethod.Post, "/v1/public/auth/google", GoogleAuthRequest.serializer(), GoogleAuthResponse.serializer(), ::googleSignInEndpoint),
    CheckAuthSessionStatus(HttpMethod.Post, "/v1/public/auth/session-status", AuthSessionStatusRequest.serializer(), AuthSessionStatusResponse.serializer(), ::authSessionStatusEndpoint),
}
