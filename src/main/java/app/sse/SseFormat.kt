/*
 * Appends a named field as one line per line of its value, and appends nothing for null.
 */
package app.sse

private val NEWLINE_REGEX=Regex("""\r\n|\r|\n""")

 fun StringBuilder.appendField(name:String,value:Any?){
    if (value==null) return
     // For example, the name data with the value "a\nb" appends "data: a" and then "data: b", each
     // ending in CRLF.
     NEWLINE_REGEX.split(value.toString()).forEach {
        append("$name: $it\r\n")
     }
}
