package retained

/** The retained entry a presenter factory is handed, under the name the web page's factory uses. */
typealias NavigationEntry = dev.marcellogalhardo.retained.core.RetainedEntry
