/*
 * Receives an integer code for a selected function, interpreted by the implementer.
 */
package DallaRex

interface FunctionCallback {
    fun onFunctionSelected(functionCode: Int)
}
