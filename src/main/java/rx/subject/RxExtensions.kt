/*
 * JvmName keeps this file's class from taking the default name RxExtensionsKt, which the class
 * these functions forward to already uses.
 */
@file:JvmName("RxKotlinExtensions")

package rx.subject

import io.reactivex.Single

/** The Kotlin call forms of the helpers in [RxExtensionsKt]. */
fun <T : Any> T.toJustSingle(): Single<T> = RxExtensionsKt.toJustSingle(this)

fun <T> Throwable.toErrorSingle(): Single<T> = RxExtensionsKt.toErrorSingle(this)
