/*
 * The Gson converter turns JSON bodies into models through their @SerializedName keys, and the
 * RxJava2 adapter lets ApiService methods return Rx types. Each create() call builds a new
 * Retrofit and a new service.
 */
package app.network

import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of [ApiService]; its calls run on the io scheduler. Every call passes
 * a full URL, or a domain with its scheme, so the base URL is only the placeholder Retrofit needs.
 */
object ApiServiceFactory {
    /**
     * Retrofit rejects a base URL that doesn't end in a slash, so even this placeholder needs one.
     */
    private const val BASE_URL = "http://localhost/"

    fun create(): ApiService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
        .create(ApiService::class.java)
}
