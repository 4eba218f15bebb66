package app.db.access;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import androidx.room.EmptyResultSetException;

import java.util.concurrent.Callable;

public class CallableRx {
    /**
     * The callable's value goes to onSuccess and an EmptyResultSetException to onError; other exceptions
     * propagate out of subscribe.
     */
    public static <T> Single<T> fromCallable(Callable<T> callable) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                try {
                    T value = callable.call();
                    emitter.onSuccess(value);
                } catch (EmptyResultSetException e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
