package app.domain.model

class Result2<out T>(val status: Status, val data: T?, val error: String?){
    companion object {
        fun<T> loading(data:T?=null):Result2<T>{
            return Result2(status = Status.LOADING,data = data,error = null)
        }
        fun<T> success(data:T):Result2<T>{
            return Result2(status = Status.SUCCESS,data = data, error = null)
        }
        fun<T> error(msg:String, data:T?=null):Result2<T>{
            return Result2(status = Status.ERROR, data = data, error = msg)
        }
    }
}
