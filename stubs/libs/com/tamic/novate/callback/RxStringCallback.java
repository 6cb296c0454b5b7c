/*
 * Stand-in for Novate (com.tamic.novate.callback.RxStringCallback): receives a call's body as text,
 * its error or its cancellation, on the main thread.
 */
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

public abstract class RxStringCallback {

    public abstract void onNext(Object tag, String response);

    public abstract void onError(Object tag, Throwable e);

    public abstract void onCancel(Object tag, Throwable e);
}
