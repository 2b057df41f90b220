/*
 * Gathers the four vote-step content lambdas in one object; @JvmStatic also exposes each as a
 * static getter for Java callers.
 */
package de.torledex.planetwild.android.ui

object VoteStepLambdas {
    @JvmStatic
    val voteStepOne = VoteStepContentFirst.instance

    @JvmStatic
    val voteStepTwo = VoteStepContentSecond.instance

    @JvmStatic
    val voteStepThree = VoteStepContentThird.instance

    @JvmStatic
    val voteStepFour = VoteStepContentFourth.instance
}
