package theme

/** The theme under the name the screens import it by. */
typealias ThemeDefaults = app.theme.AppTheme
