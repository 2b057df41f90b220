package theme

/** The theme's spacing and corner sizes under the name the screens import them by. */
typealias ThemeSizes = app.theme.Dimens
