/*
 * Declares Retrofit endpoints that each return an RxJava Single, so a request runs only when
 * subscribed and delivers one parsed response or an error. Every path parameter is marked encoded,
 * so a caller's domain or URL, slashes included, is put into the path without percent-escaping.
 * Most methods take a complete path from the caller, while submitApplication,
 * submitApplicationForm, fetchAboutInfo and authActorMe add a fixed suffix to what they are given.
 * Every method sends a JSON Content-Type header.
 */
package app.network

import io.reactivex.Single
import app.model.ActorMeResponseModel
import app.model.AboutResponseModel
import app.model.Apt54RequestModel
import app.model.Apt54Step1RequestModel
import app.model.Apt54Step2RequestModel
import app.model.AuthClassicRequestModel
import app.model.AuthClassicResponseModel
import app.model.AuthQrRequestModel
import app.model.AuthQrResponseModel
import app.model.AuthStep1RequestModel
import app.model.AuthStep1ResponseModel
import app.model.AuthStep2RequestModel
import app.model.AuthStep2ResponseModel
import app.model.SignUpClassicRequestModel
import app.model.SignUpClassicResponseModel
import app.model.SignUpQrRequestModel
import app.model.SignUpQrResponseModel
import app.model.Step1Response
import app.model.Step2Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {
    /**
     * Posts to the same domain + "/apt54/" path as submitApplicationForm; only the body type and
     * the response type it is parsed into differ.
     */
    @Headers("Content-Type: application/json")
    @POST("{domain}/apt54/")
    fun submitApplication(
        @Path(value = "domain", encoded = true) domain: String,
        @Body body: Apt54Step1RequestModel
    ): Single<Step1Response>

    @Headers("Content-Type: application/json")
    @POST("{domain}/apt54/")
    fun submitApplicationForm(
        @Path(value = "domain", encoded = true) domain: String,
        @Body body: Apt54Step2RequestModel
    ): Single<Step2Response>

    /**
     * Unlike the two calls above, the caller supplies the whole path, and the reply is parsed as
     * the same Step2Response that submitApplicationForm returns.
     */
    @Headers("Content-Type: application/json")
    @POST("{url}")
    fun getAPT54(
        @Path(value = "url", encoded = true) url: String,
        @Body body: Apt54RequestModel
    ): Single<Step2Response>


    /**
     * The caller's string is used as the entire path, and no suffix is added.
     */
    @GET("{url}")
    @Headers("Content-Type: application/json")
    fun getInfoAboutService(@Path(value = "url", encoded = true) url: String): Single<AboutResponseModel>

    /**
     * Unlike getInfoAboutService, this builds the path from the domain, e.g. "example.org" becomes
     * "example.org/about/".
     */
    @GET("{domain}/about/")
    @Headers("Content-Type: application/json")
    fun fetchAboutInfo(@Path(value = "domain", encoded = true) domain: String): Single<AboutResponseModel>

    /**
     * Sends the first-step authentication body to a caller-supplied path and parses the reply as
     * the first-step response type.
     */
    @POST("{url}")
    @Headers("Content-Type: application/json")
    fun postAuth(
        @Path(value = "url", encoded = true) authUrl: String,
        @Body body: AuthStep1RequestModel
    ): Single<AuthStep1ResponseModel>

    /**
     * Same path handling as postAuth, but with the second-step request and response types.
     */
    @POST("{url}")
    @Headers("Content-Type: application/json")
    fun postAuthSession(
        @Path(value = "url", encoded = true) authUrl: String,
        @Body body: AuthStep2RequestModel
    ): Single<AuthStep2ResponseModel>



    /**
     * Despite the name, this posts a SignUpQrRequestModel to the given path and returns a
     * SignUpQrResponseModel.
     */
    @POST("{url}")
    @Headers("Content-Type: application/json")
    fun updateProfile(
        @Path(value = "url", encoded = true) url: String,
        @Body body: SignUpQrRequestModel
    ): Single<SignUpQrResponseModel>

    /**
     * Posts an AuthQrRequestModel to the given path, whatever the method name suggests.
     */
    @POST("{url}")
    @Headers("Content-Type: application/json")
    fun updateSettings(
        @Path(value = "url", encoded = true) url: String,
        @Body body: AuthQrRequestModel
    ): Single<AuthQrResponseModel>

    @POST("{url}")
    @Headers("Content-Type: application/json")
    fun authorize(
        @Path(value = "url", encoded = true) url: String,
        @Body body: AuthClassicRequestModel
    ): Single<AuthClassicResponseModel>

    @POST("{url}")
    @Headers("Content-Type: application/json")
    fun updateProfileDetails(
        @Path(value = "url", encoded = true) url: String,
        @Body body: SignUpClassicRequestModel
    ): Single<SignUpClassicResponseModel>


    /**
     * Appends "/actor/me" to the given path, so "example.org" becomes "example.org/actor/me", and
     * sends the session string in the Session-Token header.
     */
    @GET("{url}/actor/me")
    @Headers("Content-Type: application/json")
    fun authActorMe(
        @Path(value = "url", encoded = true) authUrl: String,
        @Header("Session-Token") session: String
    ): Single<ActorMeResponseModel>
}
