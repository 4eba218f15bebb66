package reflect.erasure

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * Returns the class this classifier is erased to on the JVM: the class itself, or for a type
 * parameter the erasure of its first upper bound that is neither an interface nor an annotation
 * class (else of its first upper bound), or `Any` if it has no upper bounds.
 */
val KClassifier.jvmErasure: KClass<*>
	get() = when (this) {
		is KClass<*> -> this
		is KTypeParameter -> upperBounds.firstOrNull {
			// Only a class that is neither an interface nor an annotation is preferred. For
			// example, a parameter bounded by Comparable<T> and Number erases to Number, and one
			// bounded by Comparable<T> alone erases to Comparable. A bound that is another type
			// parameter fails this test but can still be reached through the fallback, which
			// recurses into it.
			val classifier = it.classifier
			classifier is KClass<*> && !classifier.java.isInterface && !classifier.java.isAnnotation
		}?.jvmErasure ?: upperBounds.firstOrNull()?.jvmErasure ?: Any::class
		else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
	}


/**
 * Returns the JVM erasure of this type's classifier; throws if the type has no classifier.
 */
val KType.jvmErasure: KClass<*>
	get() = classifier?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
