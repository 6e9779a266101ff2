package callback

/** Told what the picker picked, or that it was closed without a pick. */
interface ResultListener<T> {
    fun onResult(result: ArrayList<T>?)
    fun onCancel()
}
