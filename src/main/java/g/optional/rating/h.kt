/*
 * Receives a judge reply; n calls it on the main thread.
 */
package g.optional.rating

interface h {
    fun a(code: Int, message: String?)
}
