/*
 * Pairs a status with optional data and error text. Only error() sets the message; loading() and
 * error() may also carry data.
 */
package app.domain.model

class Resource<out T>(val status: Status, val data: T?, val error: String?){
    companion object {
        fun<T> loading(data:T?=null):Resource<T>{
            return Resource(status = Status.LOADING,data = data,error = null)
        }
        fun<T> success(data:T):Resource<T>{
            return Resource(status = Status.SUCCESS,data = data, error = null)
        }
        fun<T> error(msg:String, data:T?=null):Resource<T>{
            return Resource(status = Status.ERROR, data = data, error = msg)
        }
    }
}
