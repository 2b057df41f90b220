/*
 * Provides two small factories: one returns a WebView configurator, and the other returns a mapper
 * that sets a report model's status.
 */
package de.torledex.planetwild.android.ui

import android.webkit.WebView
import de.torledex.planetwild.missions.MissionReportPresenter
import app.mission2.ScreenAction

internal fun webViewSettings(javaScriptDisabled: Boolean): (WebView) -> Unit = { view: WebView ->
    if (!javaScriptDisabled) {
        view.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }
}

/**
 * copy changes only status: true gives Idle and false gives Error.
 */
internal fun reportStatusUpdate(idle: Boolean): (MissionReportPresenter.Model) -> MissionReportPresenter.Model =
    { model: MissionReportPresenter.Model ->
        model.copy(status = if (idle) ScreenAction.Idle else ScreenAction.Error)
    }
