/*
 * Declares a coroutine context element that can wrap and release continuations. Its get and
 * minusKey answer both to its own Key and to polymorphic keys that cover it.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package coroutine

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

public interface Interceptor : CoroutineContext.Element {
	
	companion object Key : CoroutineContext.Key<Interceptor>
	
	// Matches either this interceptor's own key or a polymorphic key that covers it
	override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
		/**
		 * For a polymorphic key, the lookup is delegated to getPolymorphicElement, which returns
		 * this element only when the key covers its type.
		 */
		if (key is AbstractCoroutineContextKey<*, *>) {
			@Suppress("UNCHECKED_CAST")
			return getPolymorphicElement(key)
		}
		@Suppress("UNCHECKED_CAST")
		return if (Key === key) this as E else null
	}
	
	override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
		if (key is AbstractCoroutineContextKey<*, *>) {
			return minusPolymorphicKey(key)
		}
		// Removing this element's own key leaves an empty context. Any other key leaves this
		// element unchanged.
		return if (Key === key) EmptyCoroutineContext else this
	}
	
	/**
	 * Returns the continuation to be used in place of the given one. The result may be a wrapper
	 * around it.
	 */
	fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
	
	fun releaseInterceptedContinuation(continuation: Continuation<*>)
	
}
