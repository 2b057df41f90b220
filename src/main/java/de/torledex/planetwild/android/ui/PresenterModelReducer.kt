/*
 * Bundles several unrelated one-argument functions into one class, with the integer given at
 * construction picking which body runs. Kinds 0 through 8 either set graphics-layer offsets,
 * accept a value and do nothing, or return a model with one state field replaced. Every other kind
 * configures a JSON builder. Each branch casts its argument first, so a value of the wrong type
 * fails with ClassCastException.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.ui.screen.ScreenLambdas
import de.torledex.planetwild.auth.MagicLinkPresenter
import de.torledex.planetwild.auth.MagicLinkStatus
import de.torledex.planetwild.linkedin.LinkedInDetailsPresenter
import de.torledex.planetwild.linkedin.SendState
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.payment.PaymentScreenState
import de.torledex.planetwild.payment.PaysheetPresenter
import de.torledex.planetwild.settings.SettingsPresenter
import de.torledex.planetwild.settings.VersionState
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import messages.Message
import payloads.Payload
import records.DataRecord
import report.ReportEvent
import report.ReportState

class PresenterModelReducer(kind: Int) : (Any?) -> Any? {
    private val kind = kind
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 8, negatives included, falls into the JSON branch.
        when (kind) {
            0 -> {
                val scope = value as GraphicsLayerScope
                with(scope) {
                    // In GraphicsLayerScope, toPx multiplies by the current density, so the offsets
                    // keep the same dp distance on every screen.
                    translationX = -20.dp.toPx()
                    translationY = 50.dp.toPx()
                }
                return Unit
            }

            1 -> {
                value as ReportEvent
                return Unit
            }

            2 -> {
                // The nullable cast accepts null as well as any String.
                value as String?
                return Unit
            }

            3 -> {
                value as String?
                return Unit
            }

            4 -> {
                val model = value as MagicLinkPresenter.MagicLinkModel
                // For kind 4, a model with any status comes back with its status set to an
                // e-mail-app error, while its other fields keep their values.
                return model.copy(status = MagicLinkStatus.Error(MagicLinkStatus.Error.Reason.EmailAppIssue))
            }

            5 -> {
                val model = value as LinkedInDetailsPresenter.Model
                return model.copy(sendState = SendState.IdleState)
            }

            6 -> {
                val model = value as MissionReportPresenter.Model
                return model.copy(status = ReportState.Idle)
            }

            7 -> {
                val model = value as PaysheetPresenter.Model
                return model.copy(donateState = PaymentScreenState.WhatToExpectSuccess)
            }

            8 -> {
                val model = value as SettingsPresenter.Model
                return model.copy(versionState = VersionState.Idle)
            }

            else -> {
                val builder = value as JsonBuilder
                builder.serializersModule = SerializersModule {
                    // Each default deserializer is the fallback used when an incoming polymorphic
                    // object's type discriminator is absent or matches no registered subclass of
                    // that base type.
                    polymorphicDefaultDeserializer(Payload::class, UiLambdas(9))
                    polymorphicDefaultDeserializer(Message::class, ScreenLambdas(7))
                    polymorphicDefaultDeserializer(DataRecord::class, UiHandlers(7))
                }
                // Structured map keys let maps with non-primitive keys be read as flat arrays,
                // lenient mode accepts unquoted strings, and unknown properties are skipped
                // instead of raising an error.
                builder.allowStructuredMapKeys = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                return Unit
            }
        }
    }

}
