package app.proto;

import gb.i_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProtoExtensionsKt
{

    public static final <M extends i_2.d_2<M>, T> T getExtensionOrNull(i_2.d_2<M> message, i_2.f_2<M, T> extension)
    {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Gives null instead of calling z when message.C(extension) is false.
        return message.C(extension) ? message.z(extension) : null;
    }

    public static final <M extends i_2.d_2<M>, T> T getRepeatedExtensionOrNull(i_2.d_2<M> message, i_2.f_2<M, List<T>> extension, int index)
    {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // An index that is not below message.B(extension) gives null without calling message.A.
        return index < message.B(extension) ? message.A(extension, index) : null;
    }
}
