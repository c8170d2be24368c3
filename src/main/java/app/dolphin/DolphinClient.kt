/*
 * Builds the Retrofit DolphinService once per DolphinClient: an OkHttp client with 16-second
 * connect and write timeouts and a 90-second read timeout runs HeaderInterceptor and then
 * AuthTokenInterceptor on each request, and Moshi with Kotlin reflection converts the bodies. The
 * companion holds a volatile slot for a shared instance.
 */
package app.dolphin

import java.util.concurrent.TimeUnit

import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import retrofit2.Retrofit

import sse.DolphinService

import retrofit2.converter.moshi.MoshiConverterFactory

import okhttp3.OkHttpClient

class DolphinClient(baseUrl: String, token: String) {
    companion object {
        @Volatile
        var instance: DolphinClient? = null
        lateinit var baseUrl: String
    }

    val service: DolphinService
//获取token拦截
    init {
        /**
         * 请求头
         */
        val headerMap = mutableMapOf<String, String>()
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        service = Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")

            .client(OkHttpClient.Builder()
                .connectTimeout(16, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor(headerMap))//请求头拦截器
                .addInterceptor(AuthTokenInterceptor(token))
                .build())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(DolphinService::class.java);


    }

}
