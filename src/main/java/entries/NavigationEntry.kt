package entries

/** The retained entry a presenter factory is handed, under the name the survey's factory uses. */
typealias NavigationEntry = dev.marcellogalhardo.retained.core.RetainedEntry
