@file:JvmName("RxKotlinExtensions")

package rx.subject

import io.reactivex.Single

/** The Kotlin call forms of the helpers in [RxExtensionsKt]. */
fun <T : Any> T.toJustObservable(): Single<T> = RxExtensionsKt.toJustObservable(this)

fun <T> Throwable.toErrorObservable(): Single<T> = RxExtensionsKt.toErrorObservable(this)
