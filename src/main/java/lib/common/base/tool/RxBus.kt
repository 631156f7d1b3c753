package lib.common.base.tool

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app's event bus. The default bus and each tagged bus deliver only what is posted on them.
 */
class RxBus private constructor() {
    private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        subject.onNext(event)
    }

    /** Events of [type] posted on this bus from now on. */
    fun <T> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val default = RxBus()
        private val tagged = HashMap<String, RxBus>()

        @JvmStatic
        fun getDefault(): RxBus = default

        @JvmStatic
        fun withTag(tag: String): RxBus = synchronized(tagged) { tagged.getOrPut(tag) { RxBus() } }
    }
}
