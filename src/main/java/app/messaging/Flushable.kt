/*
 * Single-method contract for anything that can be flushed on demand.
 */
package app.messaging

interface Flushable { fun flush() }
