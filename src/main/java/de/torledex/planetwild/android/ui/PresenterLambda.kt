/*
 * Packs several unrelated one-argument functions into one class. The index fixed at construction
 * picks which branch invoke runs, and each branch casts its argument to the type it expects, so a
 * wrong argument type throws ClassCastException. The branches shift a graphics layer, negate a
 * number, reset a status field on presenter models by copying them, set up HTTP retries, read a
 * cursor column or register JSON descriptor elements.
 */
package de.torledex.planetwild.android.ui

import db.Cursor
import de.torledex.planetwild.android.di.AppComponent
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.auth.MagicLinkStatus
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.linkedin.SendState
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.settings.VersionState
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import descriptors.DescriptorBuilder
import io.ktor.client.plugins.HttpRequestRetryConfig
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import json.DeferredDescriptor
import lambdas.JsonArrayDescriptorLambda
import lambdas.JsonLiteralDescriptorLambda
import lambdas.JsonNullDescriptorLambda
import lambdas.JsonObjectDescriptorLambda
import lambdas.JsonPrimitiveDescriptorLambda
import report.ReportEvent
import report.ReportStatus

/**
 * Several small lambdas in one class; [index] selects the one that runs.
 */
class PresenterLambda(val index: Int) : (Any) -> Any {

  /**
   * Always selects branch 4, the HTTP retry setup.
   */
  constructor(component: AppComponent): this(4)

  override fun invoke(p1: Any): Any {
    return when (index) {
      // The shift is 50dp converted to pixels with the layer's density, to the left.
      0 -> with(p1 as GraphicsLayerScope) { translationX = -50.dp.toPx() }
      1 -> -(p1 as Int)
      // Branches 2 and 3 only check the argument's type and return Unit.
      2 -> {
        p1 as ReportEvent
        Unit
      }
      3 -> {
        p1 as String
        Unit
      }
      // Retries on exceptions or server errors at most twice, with exponentially growing delays
      // between attempts.
      4 -> with(p1 as HttpRequestRetryConfig) {
        retryOnExceptionOrServerErrors(maxRetries = 2)
        exponentialDelay()
      }
      // Each copy changes only the status or version field and keeps every other field of the
      // model.
      5 -> (p1 as MagicLinkPresenter.MagicLinkModel).copy(status = MagicLinkStatus.Error(0))
      6 -> (p1 as LinkedInDetailsPresenter.Model).copy(status = SendState.SentState)
      7 -> (p1 as MissionReportPresenter.Model).copy(status = ReportStatus.AllReactions)
      8 -> (p1 as SettingsPresenter.Model).copy(version = VersionState.AppVersion)
      9 -> {
        @Suppress("UNCHECKED_CAST")
        (p1 as (String) -> Unit).invoke("defaultProfilePicture")
      }
      // Reads the first column of the current row; a null value there throws.
      10 -> (p1 as Cursor).getString(0)!!
      11 -> (p1 as UpdatesPresenter.Model).copy(status = UpdatesSheetState.Idle)
      12 -> (p1 as io.ktor.client.plugins.contentnegotiation.a_2.a_3).a.toString()
      else -> {
        val builder = p1 as DescriptorBuilder
        builder.element("JsonPrimitive", DeferredDescriptor(JsonPrimitiveDescriptorLambda(9)))
        builder.element("JsonNull", DeferredDescriptor(JsonNullDescriptorLambda(10)))
        builder.element("JsonLiteral", DeferredDescriptor(JsonLiteralDescriptorLambda(9)))
        builder.element("JsonObject", DeferredDescriptor(JsonObjectDescriptorLambda(11)))
        builder.element("JsonArray", DeferredDescriptor(JsonArrayDescriptorLambda(9)))
        Unit
      }
    }
  }
}
