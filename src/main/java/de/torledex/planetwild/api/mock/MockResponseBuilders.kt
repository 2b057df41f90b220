/*
 * Holds two lateinit community vote responses; reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package de.torledex.planetwild.api.mock

import app.community.vote.CommunityVoteResponse
import app.community.vote.SubmitCommunityVoteResponse

class MockResponseBuilders {
    lateinit var successBuilder: SubmitCommunityVoteResponse.CommunityVoteSubmitted

    lateinit var errorBuilder: CommunityVoteResponse.Answered
}
