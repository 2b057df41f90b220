/*
 * Stand-in for the app's HTTP backend, which can't be had here (README, "Stand-ins and
 * replacements"). A small local HTTP server on 127.0.0.1, on a port chosen at start, that answers
 * every WildEndpoint and AuthEndpoint the client calls. Its state is kept in memory and computed
 * from the requests; its seed data (missions, feed cards, default pictures, stats) is seed.json
 * beside this file.
 * Sign-in is a plain stand-in: any e-mail gets a magic-link code, printed and readable through
 * lastCode(). Billing is a plain stand-in that answers unpaid: its session URLs point at this
 * server, and only a test's own call (setSubscription) gives an account a subscription.
 */
package stubs.backend

import api.model.auth.AuthSessionStatusRequest
import api.model.auth.AuthSessionStatusResponse
import api.model.auth.GoogleAuthResponse
import api.model.auth.RenewTokensRequest
import api.model.auth.RenewTokensResponse
import api.model.auth.SignInRequest
import api.model.auth.SignInResponse
import api.model.auth.SignUpRequest
import api.model.auth.SignUpResponse
import api.model.auth.TokenPair
import api.model.auth.User
import api.model.auth.ValidateCodeRequest
import api.model.auth.ValidateCodeResponse
import api.model.payment.CreateSubscriptionCheckoutSessionResponse
import api.model.payment.PaymentSessionResponse
import api.model.payment.StripeBillingPortalResponse
import api.model.payment.StripePaymentUpdateSessionResponse
import api.model.payment.SubscriptionResponse
import app.community.vote.CommunityStatsResponse
import app.community.vote.CommunityVoteResponse
import app.community.vote.CommunityVoteResult
import app.community.vote.SubmitCommunityVoteRequest
import app.community.vote.SubmitCommunityVoteResponse
import app.mission.MissionReactionRequest
import app.mission.MissionResponse
import app.model.Reaction
import app.notification.NotificationPreferences
import app.notification.NotificationPreferencesResponse
import app.notification.SubmitNotificationPreferencesRequest
import app.notification.SubmitNotificationPreferencesResponse
import app.updates.TaskUpdateRequest
import app.updates.UpdateCard
import app.user.model.DefaultProfilePictureResponse
import app.user.model.UpdateUserRequest
import app.user.model.UpdateUserResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.torledex.planetwild.api.auth.AuthEndpoint
import de.torledex.planetwild.api.client.RequestDescriptor
import de.torledex.planetwild.api.client.WildEndpoint
import de.torledex.planetwild.api.model.feed.UpdateCardActionRequest
import de.torledex.planetwild.api.model.payment.GiftSubscriptionResponse
import de.torledex.planetwild.api.model.updates.UpdateFeedResponse
import de.torledex.planetwild.api.model.user.UploadProfilePictureResponse
import de.torledex.planetwild.api.model.user.UserResponse
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.updates.OnboardingTaskId
import io.ktor.http.HttpMethod
import kotlinx.datetime.Clock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class WildBackend(private val seedText: String = Seed.text()) {

    private class Account(
        var user: User,
        var subscription: SubscriptionResponse.Subscription? = null,
        var preferences: NotificationPreferences,
        var vote: CommunityVoteResponse = CommunityVoteResponse.VoteNotSubmitted,
        val dismissedCards: MutableSet<String> = mutableSetOf(),
        val checklist: MutableMap<OnboardingTaskId, Boolean> = mutableMapOf(),
        val pictures: MutableMap<String, ByteArray> = mutableMapOf(),
    )

    private class Session(val email: String, val code: String, var validated: Boolean = false)

    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val accounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val codes = mutableMapOf<String, String>()
    private val accessTokens = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, String>()
    private var renewalFails = false

    /** Mission id to emoji to the ids of the users who reacted with it. */
    private val reactions = mutableMapOf<String, MutableMap<String, MutableSet<String>>>()
    private var failures = ArrayDeque<Int>()
    private val paths = mutableListOf<String>()
    private lateinit var server: HttpServer
    private lateinit var seed: Seed

    lateinit var baseUrl: String
        private set

    fun start(): WildBackend {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        baseUrl = "http://127.0.0.1:${server.address.port}"
        seed = Seed.decode(seedText.replace("{base}", baseUrl))
        server.start()
        println("[stubs] backend listening at $baseUrl")
        return this
    }

    fun stop() = server.stop(0)

    /** The magic-link code last sent to this e-mail, as whoever drives the run reads it. */
    @Synchronized
    fun lastCode(email: String): String? = codes[email]

    /** A test's own call: gives the account a subscription (null takes it away). */
    @Synchronized
    fun setSubscription(email: String, subscription: SubscriptionResponse.Subscription?) {
        accounts.getValue(email).subscription = subscription
    }

    /** The account's user as the backend holds it, as a test reads it. */
    @Synchronized
    fun user(email: String): User? = accounts[email]?.user

    /** A test's own call: every access token issued so far expires; refresh tokens stay valid. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.clear()

    /** A test's own call: the next token renewal answers a temporary failure; the refresh token stays valid. */
    @Synchronized
    fun failNextRenewal() {
        renewalFails = true
    }

    /** The headers of the last request received (names in lower case), as a test reads them. */
    @Volatile
    var lastHeaders: Map<String, String> = emptyMap()
        private set
    /** How many requests reached [path] so far: what a test reads to see that the app made a call. */
    @Synchronized
    fun calls(path: String): Int = paths.count { it == path }

    /** A test's own call: the next API request (not a page or file) is answered with this status and no body. */
    @Synchronized
    fun failNext(status: Int) = failures.addLast(status)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val method = HttpMethod.parse(exchange.requestMethod)
        lastHeaders = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        synchronized(this) { paths += path }
        if (method == HttpMethod.Get && path.startsWith("/billing/")) {
            val page = "<html><body><h1>Billing stand-in</h1><p>${path.removePrefix("/billing/")}: " +
                "no payment is taken here, the membership stays unpaid.</p>" +
                successLinks(path.removePrefix("/billing/").substringBefore('/')) + "</body></html>"
            return respond(exchange, 200, page.toByteArray(), "text/html")
        }
        if (method == HttpMethod.Get && path.startsWith("/files/")) {
            val bytes = synchronized(this) { accounts.values.firstNotNullOfOrNull { it.pictures[path] } }
            return if (bytes == null) respond(exchange, 404, ByteArray(0)) else respond(exchange, 200, bytes, "image/jpeg")
        }
        val failure = synchronized(this) { failures.removeFirstOrNull() }
        if (failure != null) return respond(exchange, failure, ByteArray(0))
        val endpoint: RequestDescriptor = WildEndpoint.entries.find { it.path == path && it.method == method }
            ?: AuthEndpoint.entries.find { it.path == path && it.method == method }
            ?: return respond(exchange, 404, ByteArray(0))
        val body = exchange.requestBody.readBytes()
        val answer = try {
            synchronized(this) {
                // The update check runs at every start, signed in or not.
                val public = path.startsWith("/v1/public/") || endpoint == WildEndpoint.AppUpdateStatus
                val email = if (public) null else signedIn(exchange)
                if (email == null && !public) {
                    exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
                    return respond(exchange, 401, ByteArray(0))
                }
                answer(endpoint, email, body, exchange.requestHeaders.getFirst("Content-Type").orEmpty())
            }
        } catch (e: Exception) {
            System.err.println("[stubs] ${endpoint.path}: $e")
            return respond(exchange, 400, ByteArray(0))
        }
        if (answer == null) return respond(exchange, 200, ByteArray(0))
        @Suppress("UNCHECKED_CAST")
        val text = json.encodeToString(endpoint.responseSerializer as KSerializer<Any?>, answer)
        respond(exchange, 200, text.toByteArray(), "application/json")
    }

    private fun signedIn(exchange: HttpExchange): String? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return accessTokens[token]?.takeIf { it in accounts }
    }

    private inline fun <reified T> decode(endpoint: RequestDescriptor, body: ByteArray): T {
        @Suppress("UNCHECKED_CAST")
        return json.decodeFromString(endpoint.requestSerializer as KSerializer<T>, body.decodeToString())
    }

    /** The answer's value, encoded with the endpoint's response serializer; null is an empty 200. */
    private fun answer(endpoint: RequestDescriptor, email: String?, body: ByteArray, contentType: String): Any? {
        val account = email?.let { accounts.getValue(it) }
        return when (endpoint) {
            AuthEndpoint.SignUp -> {
                val request = decode<SignUpRequest>(endpoint, body)
                accounts.getOrPut(request.email) { newAccount(request.email, request.firstName, request.lastName) }
                SignUpResponse.MagicLinkSent(newSession(request.email))
            }
            AuthEndpoint.SignIn -> {
                val request = decode<SignInRequest>(endpoint, body)
                if (request.email !in accounts) SignInResponse.AccountDoesNotExist
                else SignInResponse.MagicLinkSent(newSession(request.email))
            }
            AuthEndpoint.ValidateCode -> {
                val request = decode<ValidateCodeRequest>(endpoint, body)
                val session = sessions.values.find { it.code == request.code }
                if (session == null) ValidateCodeResponse.ValidationFailed
                else ValidateCodeResponse.ValidationSucceeded.also { session.validated = true }
            }
            AuthEndpoint.CheckAuthSessionStatus -> {
                val request = decode<AuthSessionStatusRequest>(endpoint, body)
                val session = sessions[request.authSession]
                when {
                    session == null -> AuthSessionStatusResponse.ValidationFailed
                    !session.validated -> AuthSessionStatusResponse.ValidationPending
                    else -> {
                        sessions.remove(request.authSession)
                        AuthSessionStatusResponse.TokenPairIssued(accounts.getValue(session.email).user, issueTokens(session.email))
                    }
                }
            }
            AuthEndpoint.RenewTokens -> if (renewalFails) {
                renewalFails = false
                RenewTokensResponse.TemporaryBackendFailure
            } else {
                val request = decode<RenewTokensRequest>(endpoint, body)
                val owner = refreshTokens.remove(request.refreshToken)
                if (owner == null || owner !in accounts) RenewTokensResponse.InvalidToken
                else RenewTokensResponse.TokenPairIssued(issueTokens(owner))
            }
            // No Google sign-in here: every Google token is refused.
            AuthEndpoint.GoogleSignIn -> GoogleAuthResponse.InvalidToken
            AuthEndpoint.SignOut -> null.also { revokeTokens(email!!) }

            WildEndpoint.User -> UserResponse(account!!.user)
            WildEndpoint.UpdateUser -> {
                val request = decode<UpdateUserRequest>(endpoint, body)
                val user = account!!.user
                account.user = user.copy(
                    firstName = request.firstName ?: user.firstName,
                    lastName = request.lastName ?: user.lastName,
                    nameAttribution = request.nameAttribution ?: user.nameAttribution,
                )
                UpdateUserResponse.UserUpdated(account.user)
            }
            WildEndpoint.DeleteUser -> null.also { revokeTokens(email!!); accounts.remove(email) }
            WildEndpoint.UploadProfilePicture -> uploadPicture(account!!, multipartParts(body, contentType))
            WildEndpoint.DefaultProfilePicture -> DefaultProfilePictureResponse(seed.defaultPictures)
            WildEndpoint.Mission -> MissionResponse(
                seed.missions.map { mission ->
                    mission.copy(reactions = reactions[mission.id].orEmpty().filterValues { it.isNotEmpty() }.map { (emoji, users) ->
                        Reaction(emoji, users.size, account!!.user.id in users)
                    })
                },
                seed.upcomingMission,
            )
            WildEndpoint.SubmitMissionReaction -> {
                val request = decode<MissionReactionRequest>(endpoint, body)
                val users = reactions.getOrPut(request.id) { mutableMapOf() }.getOrPut(request.emoji) { mutableSetOf() }
                if (request.reacted) users += account!!.user.id else users -= account!!.user.id
                null
            }
            WildEndpoint.UpdateFeed -> UpdateFeedResponse(feed(account!!))
            WildEndpoint.UpdateCardAction -> {
                val request = decode<UpdateCardActionRequest>(endpoint, body)
                if (request.action == UpdateCardActionRequest.Action.Dismiss) account!!.dismissedCards += request.id
                null
            }
            WildEndpoint.UpdateOnboardingChecklist -> {
                decode<TaskUpdateRequest>(endpoint, body).tasks.forEach { account!!.checklist[it.id] = it.checked }
                null
            }
            WildEndpoint.CommunityVote -> account!!.vote
            WildEndpoint.SubmitCommunityVote -> {
                account!!.vote = when (val request = decode<SubmitCommunityVoteRequest>(endpoint, body)) {
                    is SubmitCommunityVoteRequest.Answered -> CommunityVoteResponse.Answered(request.answers)
                    SubmitCommunityVoteRequest.SurveySkipped -> CommunityVoteResponse.SurveySkipped
                }
                SubmitCommunityVoteResponse.CommunityVoteSubmitted(voteResults())
            }
            WildEndpoint.CommunityStats -> CommunityStatsResponse(seed.communityStats.copy(totalMembers = seed.communityStats.totalMembers + accounts.size))
            WildEndpoint.NotificationPreferences -> NotificationPreferencesResponse(account!!.preferences)
            WildEndpoint.SubmitNotificationPreferences -> {
                account!!.preferences = decode<SubmitNotificationPreferencesRequest>(endpoint, body).preferences
                SubmitNotificationPreferencesResponse.Submitted(account.preferences)
            }
            WildEndpoint.AppUpdateStatus -> seed.appUpdateStatus
            WildEndpoint.Subscription -> account!!.subscription ?: SubscriptionResponse.SubscriptionNotFound
            WildEndpoint.CreateSubscriptionCheckout ->
                if (account!!.subscription != null) CreateSubscriptionCheckoutSessionResponse.ActiveSubscriptionExists
                else billingSession("checkout").let { CreateSubscriptionCheckoutSessionResponse.CheckoutSessionCreated(it.substringAfterLast('/'), it) }
            WildEndpoint.PaymentSession ->
                if (account!!.subscription != null) PaymentSessionResponse.ActiveSubscriptionExists
                else PaymentSessionResponse.PaymentSessionCreated(billingSession("payment"))
            WildEndpoint.BillingPortal ->
                if (account!!.subscription == null) StripeBillingPortalResponse.NoRunningSubscription
                else StripeBillingPortalResponse.StripeBillingPortalUrlCreated(billingSession("portal"))
            WildEndpoint.PaymentUpdateSession -> StripePaymentUpdateSessionResponse.StripePaymentUpdateSessionCreated(billingSession("payment-update"))
            WildEndpoint.GiftPaymentSession -> GiftSubscriptionResponse.GiftSubscriptionCreated(billingSession("gift"))
            else -> error("Unhandled ${endpoint.path}")
        }
    }

    private fun newAccount(email: String, firstName: String?, lastName: String?) = Account(
        user = User(
            id = UUID.randomUUID().toString(),
            analyticsId = UUID.randomUUID().toString(),
            email = email,
            firstName = firstName,
            lastName = lastName,
            hasSourceAttribution = false,
            joinedAt = Clock.System.now(),
            referralCode = UUID.randomUUID().toString().take(6).uppercase(),
        ),
        preferences = seed.notificationPreferences,
    )

    private fun newSession(email: String): String {
        val id = UUID.randomUUID().toString()
        val code = (100000..999999).random().toString()
        sessions[id] = Session(email, code)
        codes[email] = code
        println("[stubs] magic-link code for $email: $code")
        return id
    }

    private fun issueTokens(email: String): TokenPair {
        val pair = TokenPair(accessToken = "at-" + UUID.randomUUID(), refreshToken = "rt-" + UUID.randomUUID())
        accessTokens[pair.accessToken] = email
        refreshTokens[pair.refreshToken] = email
        return pair
    }

    private fun revokeTokens(email: String) {
        accessTokens.values.removeAll { it == email }
        refreshTokens.values.removeAll { it == email }
    }

    private fun billingSession(kind: String) = "$baseUrl/billing/$kind/${UUID.randomUUID()}"

    /**
     * The links a session page ends on, at the addresses the app's web-view clients watch for
     * (the first commit names them): the checkout's per plan, the payment update's, the gift's.
     */
    private fun successLinks(kind: String): String = when (kind) {
        "payment" -> listOf("starter", "hero", "legend").joinToString("") { "<a href=\"https://subscriptions.example/app/subscription/success?plan=$it\">$it</a> " }
        "payment-update" -> "<a href=\"https://planetwild.com/app/payment-update/success\">done</a>"
        "gift" -> "<a href=\"https://gifts.example/app/gift/success\">done</a>"
        else -> ""
    }

    /** The seed's cards less the dismissed ones, with the account's checklist states applied. */
    private fun feed(account: Account): List<UpdateCard> =
        seed.cards.filter { it.id !in account.dismissedCards }.map { card ->
            if (card !is UpdateCard.OnboardingChecklist) card
            else card.copy(tasks = card.tasks.map { it.copy(checked = account.checklist[it.id] ?: it.checked) })
        }

    /** Each category's share of all the points given so far, in percent. */
    private fun voteResults(): List<CommunityVoteResult> {
        val answers = accounts.values.mapNotNull { it.vote as? CommunityVoteResponse.Answered }.flatMap { it.answers }
        val total = answers.sumOf { it.answer.points }
        return CommunityVoteCategory.entries.filter { it != CommunityVoteCategory.Unknown }.map { category ->
            val points = answers.filter { it.category == category }.sumOf { it.answer.points }
            CommunityVoteResult(category, if (total == 0) 0 else points * 100 / total)
        }
    }

    private fun uploadPicture(account: Account, parts: Map<String, ByteArray>): UploadProfilePictureResponse {
        val defaultId = parts["defaultPictureId"]?.decodeToString()
        val url = if (defaultId != null) {
            seed.defaultPictures.find { it.id == defaultId }?.url ?: return UploadProfilePictureResponse.DefaultPictureNotFound
        } else {
            val bytes = parts["picture"] ?: error("No picture part")
            if (bytes.size > MAX_PICTURE_BYTES) return UploadProfilePictureResponse.PictureTooLarge
            "/files/${account.user.id}/${UUID.randomUUID()}.jpg".also { account.pictures[it] = bytes }.let { baseUrl + it }
        }
        account.user = account.user.copy(profilePictureUrl = url)
        return UploadProfilePictureResponse.ProfilePictureUploaded(account.user)
    }

    /** The parts of a multipart/form-data body by name. */
    private fun multipartParts(body: ByteArray, contentType: String): Map<String, ByteArray> {
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        return text.split(boundary).drop(1).filter { !it.startsWith("--") }.associate { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val name = NAME.find(headers)?.groupValues?.get(1) ?: ""
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    private fun respond(exchange: HttpExchange, status: Int, bytes: ByteArray, contentType: String? = null) {
        contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private companion object {
        const val MAX_PICTURE_BYTES = 5_000_000
        val NAME = Regex("""(?<![a-z])name="?([^";\r\n]+)""")
    }
}

/** Starts the backend stand-in on its own, for a run that points the app at it. */
fun main() {
    WildBackend().start()
    Thread.currentThread().join()
}
