/*
 * Declares the backend HTTP endpoints as a Retrofit interface whose suspend functions are called
 * from coroutines. Every call returns its payload wrapped in ApiResponse, holding a DTO, a list of
 * DTOs or a string map. Read endpoints use GET with query or path parameters that carry defaults.
 * Writes and account actions use POST with a serialized request body.
 */
package com.ixnofen.app.data.remote

import com.ixnofen.app.data.remote.dto.ApiResponse
import com.ixnofen.app.data.remote.dto.ApiVersionDto
import com.ixnofen.app.data.remote.dto.AppDto
import com.ixnofen.app.data.remote.dto.AppsPageDto
import com.ixnofen.app.data.remote.dto.AuthMeDto
import com.ixnofen.app.data.remote.dto.AuthPayloadDto
import com.ixnofen.app.data.remote.dto.CategoryDto
import com.ixnofen.app.data.remote.dto.DownloadRequest
import com.ixnofen.app.data.remote.dto.HomeContentDto
import com.ixnofen.app.data.remote.dto.InstallationsRequest
import com.ixnofen.app.data.remote.dto.LoginRequest
import com.ixnofen.app.data.remote.dto.RegisterRequest
import com.ixnofen.app.data.remote.dto.UpdatesRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Contrato con el backend IxnoFen. */
interface IxnoFenApi {

    @GET("api/version")
    suspend fun getApiVersion(): ApiResponse<ApiVersionDto>

    @GET("api/home")
    suspend fun getHomeContent(): ApiResponse<HomeContentDto>

    /**
     * With no arguments this asks for page 1 of 20 items, newest update first. A null categoryId
     * is left out of the query by Retrofit, so no category filter is sent.
     */
    @GET("api/apps")
    suspend fun getApps(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("sort") sort: String = "fecha_actualizacion",
        @Query("order") order: String = "DESC",
        @Query("category_id") categoryId: Int? = null
    ): ApiResponse<AppsPageDto>

    /**
     * The id fills the path segment, so getApp(42) requests api/app/42.
     */
    @GET("api/app/{id}")
    suspend fun getApp(@Path("id") id: Int): ApiResponse<AppDto>

    @GET("api/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<AppsPageDto>

    /**
     * Unlike getApps and search, this and getFeatured return a plain list with no page data, 10
     * items by default.
     */
    @GET("api/recent")
    suspend fun getRecent(@Query("limit") limit: Int = 10): ApiResponse<List<AppDto>>

    @GET("api/featured")
    suspend fun getFeatured(@Query("limit") limit: Int = 10): ApiResponse<List<AppDto>>

    @GET("api/categories")
    suspend fun getCategories(): ApiResponse<List<CategoryDto>>

    @POST("api/updates")
    suspend fun getUpdates(@Body request: UpdatesRequest): ApiResponse<List<AppDto>>

    /**
     * The two reporting calls answer with a string map rather than a typed DTO.
     */
    @POST("api/installations")
    suspend fun reportInstallations(@Body request: InstallationsRequest): ApiResponse<Map<String, String>>

    @POST("api/download")
    suspend fun recordDownload(@Body request: DownloadRequest): ApiResponse<Map<String, String>>

    // --- Cuentas de usuario de la tienda ---

    @POST("api/auth/register")
    suspend fun register(@Body request: RegisterRequest): ApiResponse<AuthPayloadDto>

    @POST("api/auth/login")
    suspend fun login(@Body request: LoginRequest): ApiResponse<AuthPayloadDto>

    @GET("api/auth/me")
    suspend fun getProfile(): ApiResponse<AuthMeDto>

    @POST("api/auth/logout")
    suspend fun logout(): ApiResponse<Map<String, String>>
}
