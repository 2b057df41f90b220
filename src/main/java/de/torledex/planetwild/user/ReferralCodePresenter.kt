/*
 * Shows the user's referral code and handles the screen's actions. Inside one coroutine scope,
 * start launches a collector that copies each non-null user's referralCode into the model. It also
 * handles actions: copying the code to the clipboard, opening the system share chooser, or
 * navigating home. Copy reads the code from the current state, so before any user has been
 * observed it copies the empty default.
 */
package de.torledex.planetwild.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.core.content.ContextCompat
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.analytics.RudderAnalytics
import de.torledex.planetwild.android.share.AndroidSharer
import de.torledex.planetwild.nav.NavigationDispatcher
import de.torledex.planetwild.store.UserRepository
import analytics.events.ReferralCodeCopiedEvent
import analytics.events.ReferralShareOrLinkedInEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ReferralCodePresenter(
  val store: UserRepository,
  val shareHelper: AndroidSharer,
  val analytics: RudderAnalytics,
  val navDispatcher: NavigationDispatcher
) : Presenter<ReferralCodePresenter.Model, ReferralCodePresenter.ReferralCodeAction>(Model()) {
  data class Model(
    val code: String = ""
  )

  sealed class ReferralCodeAction {
    data object OnCopyClicked : ReferralCodeAction()
    data class OnShareClicked(val text: String) : ReferralCodeAction()
    data object OnUpClicked : ReferralCodeAction()

  }

  override suspend fun start() {
    coroutineScope {
      launch {
        store.observeAllUsers().filterNotNull().map {
          // Copying the latest state keeps any other model fields and changes only the code.
          state.value.copy(code = it.referralCode)
        }.let { collectModels(it) }
      }
      collectEvents {
        when (it) {
          ReferralCodeAction.OnCopyClicked -> {
            analytics.trackEvent(ReferralCodeCopiedEvent())
            val code = state.value.code
            // The !! throws if no clipboard service can be obtained from shareHelper.context.
            val clipboard: ClipboardManager =
              ContextCompat.getSystemService(shareHelper.context, ClipboardManager::class.java)!!
            // The clip gets an empty label; only the code itself is placed on the clipboard.
            val clip: ClipData = ClipData.newPlainText("", code)
            clipboard.setPrimaryClip(clip)
          }
          is ReferralCodeAction.OnShareClicked -> {
            analytics.trackEvent(ReferralShareOrLinkedInEvent(1))
            val text = it.text
            val sendIntent: Intent = Intent().apply {
              action = Intent.ACTION_SEND
              putExtra(Intent.EXTRA_TEXT, text)
              type = "text/plain"
            }

            // The chooser makes the system ask which app to share with. FLAG_ACTIVITY_NEW_TASK
            // lets startActivity succeed when shareHelper.context is not an Activity.
            val shareIntent = Intent.createChooser(sendIntent, null).apply {
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            shareHelper.context.startActivity(shareIntent)
          }
          ReferralCodeAction.OnUpClicked -> {
            navDispatcher.navigateHome()
          }
        }
      }
    }
  }
}
