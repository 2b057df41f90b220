package app.theme

/** The theme under the second name the screens import it by. */
typealias AppTheme2 = AppTheme
