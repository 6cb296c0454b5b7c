package com.shopping.android.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Posts forms to the server through ApiService and answers on the main thread.
 * <p>
 * Callback order: onStart() on the calling thread; then onSucceed(rawJson, code, model) when the
 * envelope's "code" is "200", onOtherStatus(rawJson, code) for any other code, or onFailed(e) on a
 * transport or parse error; onFinish() last, in every case.
 * <p>
 * The host is the system property "shopping.host" when set, else BaseHttpConsts.HOST.
 */
public class HttpUtils {

    private static final Gson gson = new Gson();

    private static String mHost;
    private static ApiService mApiService;

    private static synchronized ApiService getApiService(String host) {
        if (mApiService == null || !host.equals(mHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            mApiService = new Retrofit.Builder()
                    .baseUrl(host + "/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            mHost = host;
        }
        return mApiService;
    }

    public static String getHost() {
        String host = System.getProperty("shopping.host");
        return host != null && host.length() > 0 ? host : BaseHttpConsts.HOST;
    }

    public static <T> void POST(String url, Class<T> clazz, Callback<T> callback) {
        POST(url, new HashMap<String, String>(), false, clazz, callback);
    }

    /**
     * For callers that read only the raw body: the data argument of onSucceed is null.
     */
    public static void POST(String url, Map<String, ?> params, Callback callback) {
        POST(url, params, false, null, callback);
    }

    public static <T> void POST(String url, Map<String, ?> params, Class<T> clazz, Callback<T> callback) {
        POST(url, params, false, clazz, callback);
    }

    /**
     * flag is false at every call site; it changes nothing here. Map values are sent as their
     * text.
     */
    public static <T> void POST(String url, Map<String, ?> params, boolean flag, Class<T> clazz,
                                Callback<T> callback) {
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            fields.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        String host = getHost();
        callback.onStart();
        request(getApiService(host).postRequest(host + url, fields), clazz, callback);
    }

    /**
     * Multipart post: textParams as text parts, fileParams as file parts (part name -> local file
     * path). The third map is passed empty at the only call site and is not sent; flag changes
     * nothing. clazz may be null, then onSucceed gets null data.
     */
    public static <T> void POST_WHITH_UPLOAD(String url, Map<String, String> textParams,
                                             Map<String, String> fileParams, Map<String, String> otherParams,
                                             boolean flag, Class<T> clazz, Callback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : textParams.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : fileParams.entrySet()) {
            File file = new File(entry.getValue());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), file);
            builder.addFormDataPart(entry.getKey(), file.getName(), body);
        }
        String host = getHost();
        callback.onStart();
        request(getApiService(host).postRequestWithUpload(host + url, builder.build()), clazz, callback);
    }

    /**
     * Reads the body and parses the envelope and model on the IO thread; answers on the main
     * thread.
     */
    private static <T> void request(Observable<ResponseBody> observable, final Class<T> clazz,
                                    final Callback<T> callback) {
        observable
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<T>>() {
                    @Override
                    public Result<T> apply(ResponseBody responseBody) throws Exception {
                        String json = responseBody.string();
                        JsonElement code = new JsonParser().parse(json).getAsJsonObject().get("code");
                        if (code == null || code.isJsonNull()) {
                            throw new JsonParseException("no code in response: " + json);
                        }
                        Result<T> result = new Result<>();
                        result.json = json;
                        result.code = code.getAsString();
                        if ("200".equals(result.code) && clazz != null) {
                            result.model = gson.fromJson(json, clazz);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Result<T> result) {
                        if ("200".equals(result.code)) {
                            callback.onSucceed(result.json, result.code, result.model);
                        } else {
                            callback.onOtherStatus(result.json, result.code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                        callback.onFinish();
                    }

                    @Override
                    public void onComplete() {
                        callback.onFinish();
                    }
                });
    }

    private static class Result<T> {
        String json;
        String code;
        T model;
    }
}
