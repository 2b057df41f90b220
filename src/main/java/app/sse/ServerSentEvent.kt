/*
 * Holds one server-sent event and renders its non-null fields as text lines, always in the order
 * data, event, id, retry, comment.
 */
package app.sse

class ServerSentEvent(val data:String? =null,val event:String?=null,val id:String?=null,val retry:Long?=null,val comment:String?=null){

    override fun toString(): String {
       return StringBuilder().apply {
           appendField("data",data)
           appendField("event",event)
           appendField("id",id)
           appendField("retry",retry)
           // The empty name makes each comment line start with a colon, which is the comment form.
           appendField("",comment)
       }.toString()
    }

}
