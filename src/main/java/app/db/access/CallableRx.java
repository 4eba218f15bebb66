package app.db.access;

import reactive.Emitter;
import reactive.Result;
import reactive.Source;

import java.util.concurrent.Callable;

public class CallableRx {
    /**
     * The callable's value goes to onSuccess and a QueryException to onError; other exceptions
     * propagate out of subscribe.
     */
    public static <T> Result<T> fromCallable(Callable<T> callable) {
        return Result.create(new Source<T>() {
            @Override
            public void subscribe(Emitter<T> emitter) throws Exception {
                try {
                    T value = callable.call();
                    emitter.onSuccess(value);
                } catch (QueryException e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
