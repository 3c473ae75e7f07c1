// Stand-in for Play Core's Task (shrunk name), written from the game's calls.
// Every task the review stand-in makes has already succeeded; listeners added to it are called on the
// main looper (complete and success listeners; failure listeners never, as nothing fails).
// a(..) is the game's call (addOnCompleteListener); the other members are named by the stand-in for
// the game's missing review request listener.
package c.d.b.d.a.g;

import android.os.Handler;
import android.os.Looper;

public class r<T> {
    private final T result;

    public r(T result) {
        this.result = result;
    }

    public r<T> a(final a_2<T> listener) {
        post(() -> listener.a(this));
        return this;
    }

    public r<T> addOnSuccessListener(final c_2<? super T> listener) {
        post(() -> listener.onSuccess(result));
        return this;
    }

    public r<T> addOnFailureListener(b_2 listener) {
        return this;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
