/*
 * Passes each emitted value to onSuccess, which does nothing until a subclass overrides it; errors
 * are only logged under the "ApiCallback" tag, and completion is ignored.
 */
package app.free.freemovietvshowandmusic.util;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * An RxJava observer that hands each value to onSuccess. Being a DisposableObserver, it can be
 * disposed of or added to a CompositeDisposable.
 */
public class ApiCallback<T> extends DisposableObserver<T> {

    public void onSuccess(T value) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ApiCallback", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
