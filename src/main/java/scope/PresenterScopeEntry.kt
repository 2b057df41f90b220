package scope

/** The retained entry a presenter factory is handed, under the name the sign-up factory uses. */
typealias PresenterScopeEntry = dev.marcellogalhardo.retained.core.RetainedEntry
