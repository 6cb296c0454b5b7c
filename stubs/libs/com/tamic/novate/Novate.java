/*
 * Stand-in for Novate (com.tamic.novate.Novate): posts a form over OkHttp on an RxJava io thread and
 * hands the answer to an RxStringCallback on the main thread. The base URL yields to the
 * "shopping.host" system property when it is set, as HttpUtils' does. Only the members the app calls.
 */
package com.tamic.novate;

import android.content.Context;

import com.tamic.novate.callback.RxStringCallback;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Novate {

    private final OkHttpClient client;
    private final String baseUrl;

    private Novate(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    /** Posts the map as a form to baseUrl + path; the callback's tag is the path. */
    public Disposable rxPost(final String path, final Map<String, Object> parameters, final RxStringCallback callback) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
                Request request = new Request.Builder().url(join(baseUrl, path)).post(form.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new Throwable("HTTP " + response.code());
                    }
                    return response.body() == null ? "" : response.body().string();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        callback.onCancel(path, new Throwable("cancelled"));
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String body) {
                        callback.onNext(path, body);
                    }
                }, new Consumer<java.lang.Throwable>() {
                    @Override
                    public void accept(java.lang.Throwable e) {
                        callback.onError(path, e instanceof Throwable ? (Throwable) e : new Throwable(e));
                    }
                });
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    public static final class Builder {
        private final Context context;
        private String baseUrl;
        private boolean cache;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** true keeps answers in an HTTP cache in the app's cache directory. */
        public Builder addCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Novate build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (cache) {
                client.cache(new Cache(new File(context.getCacheDir(), "novate"), 10 * 1024 * 1024));
            }
            String host = System.getProperty("shopping.host");
            return new Novate(client.build(), host != null && !host.isEmpty() ? host : baseUrl);
        }
    }
}
