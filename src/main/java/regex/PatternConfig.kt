package regex

import java.util.LinkedHashMap

import kotlin.text.Regex

// The map is accepted but not kept.
class PatternConfig(val regex: Regex, groups: LinkedHashMap<*, *>)
