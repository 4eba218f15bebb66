@file:OptIn(ExperimentalStdlibApi::class)

package coroutine

import kotlin.coroutines.AbstractCoroutineContextKey as AbstractKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext as Context
import kotlin.coroutines.EmptyCoroutineContext as EmptyContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

public interface Interceptor : Context.Element {
	
	companion object Key : Context.Key<Interceptor>
	
	// Matches either this interceptor's own key or a polymorphic key that covers it
	override operator fun <E : Context.Element> get(key: Context.Key<E>): E? {
		if (key is AbstractKey<*, *>) {
			@Suppress("UNCHECKED_CAST")
			return getPolymorphicElement(key)
		}
		/**
		 * Without a polymorphic key, only the exact companion Key matches, compared by identity.
		 */
		@Suppress("UNCHECKED_CAST")
		return if (Key === key) this as E else null
	}
	
	override fun minusKey(key: Context.Key<*>): Context {
		if (key is AbstractKey<*, *>) {
			// The interceptor removes itself only when the key covers it and the cast succeeds.
			return minusPolymorphicKey(key)
		}
		return if (Key === key) EmptyContext else this
	}
	
	fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
	
	fun releaseInterceptedContinuation(continuation: Continuation<*>)
	
}
