/*
 * Offers two accessors for protobuf-lite extendable messages that return null instead of reading
 * an extension the message lacks.
 */
package app.proto;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProtoExtensionsKt
{

    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> message, GeneratedMessageLite.GeneratedExtension<M, T> extension)
    {
        // The receiver is named <this>, as Kotlin names extension receivers. A null for either
        // argument throws.
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Gives null instead of calling getExtension when message.hasExtension(extension) is
        // false.
        return message.hasExtension(extension) ? message.getExtension(extension) : null;
    }

    /**
     * Only the upper bound is checked, so a negative index still reaches message.getExtension.
     */
    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getRepeatedExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> message, GeneratedMessageLite.GeneratedExtension<M, List<T>> extension, int index)
    {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // An index that is not below message.getExtensionCount(extension) gives null without
        // calling message.getExtension.
        return index < message.getExtensionCount(extension) ? message.getExtension(extension, index) : null;
    }
}
