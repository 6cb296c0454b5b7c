/*
 * Declares the Retrofit calls the HTTP layer can make, each taking its address through @Url and
 * returning the raw ResponseBody as an RxJava Observable. Form posts send a field map, the body
 * variants send a RequestBody or any object, and GET sends query parameters; the one-argument GET
 * streams the body for downloads.
 */
package com.shopping.android.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postRequest(@Url String url,@FieldMap Map<String, String> data);
    @POST
    Observable<ResponseBody> postRequestWithUpload(@Url String url,@Body RequestBody body);
    @POST
    Observable<ResponseBody> postRequestBody(@Url String url, @Body Object body);
    @GET
    Observable<ResponseBody> getRequest(@Url String url, @QueryMap Map<String, String> options);

    /**
     * http下载
     *
     * @param url 下载地址
     * @return ResponseBody
     */
    @GET
    @Streaming
    Observable<ResponseBody> getRequest(@Url String url);
}
