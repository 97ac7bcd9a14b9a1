/*
 * Replaces the IxnoFen store backend for runs and tests here (the real one can't be had): a small
 * HTTP server on 127.0.0.1 that serves every endpoint of IxnoFenApi and the APK downloads, in the
 * ApiResponse envelope, computed from stubs/store.json and its own in-memory state.
 */
package com.ixnofen.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.ceil

class StoreBackend(
    dataFile: File = File("stubs/store.json"),
    private val apiToken: String = "YOUR_API_TOKEN",
) {
    private class HttpError(val status: Int, val key: String) : Exception(key)

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val apps = data.getAsJsonArray("apps").map { it.asJsonObject }
    private val categories = data.getAsJsonArray("categories").map { it.asJsonObject }
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
    private val sessions = ConcurrentHashMap<String, JsonObject>()

    /** Installations and downloads reported by the app, as received. */
    val installations = mutableListOf<JsonObject>()
    val downloads = mutableListOf<JsonObject>()

    /** Each APK request's Range header, or "" when it had none. */
    val apkRanges = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = Executors.newCachedThreadPool { r -> Thread(r, "store-backend").apply { isDaemon = true } }
        createContext("/") { exchange -> handle(exchange) }
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): StoreBackend = apply { server.start() }

    fun stop() = server.stop(0)

    /** The APK served for an app: a small file that names its package, 256 KiB long. */
    fun apkBytes(id: Int): ByteArray {
        val seed = app(id).get("paquete").asString.toByteArray()
        return ByteArray(APK_SIZE) { seed[it % seed.size] }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiToken") {
                throw HttpError(401, "invalid_api_token")
            }
            val path = exchange.requestURI.path.trim('/').split('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = if (exchange.requestMethod == "POST") {
                JsonParser.parseString(exchange.requestBody.reader().readText().ifBlank { "{}" }).asJsonObject
            } else {
                JsonObject()
            }
            if (path.size == 4 && path[1] == "app" && path[3] == "apk") {
                return sendApk(exchange, path[2].toInt())
            }
            val result: Any = when (path.drop(1).joinToString("/")) {
                "version" -> mapOf("api_version" to data["api_version"], "store_name" to data["store_name"], "maintenance" to false)
                "home" -> mapOf("avisos" to data["avisos"], "publicidad" to data["publicidad"])
                "apps" -> page(appList(query), query)
                "search" -> {
                    val q = query["q"].orEmpty().lowercase(Locale.ROOT)
                    page(apps.filter { app -> listOf("nombre", "autor").any { app.get(it).asString.lowercase(Locale.ROOT).contains(q) } }.map(::card), query)
                }
                "recent" -> apps.sortedByDescending { it.get("fecha_publicacion").asString }.take(limit(query, 10)).map(::card)
                "featured" -> apps.filter { it.get("destacada").asBoolean }.take(limit(query, 10)).map(::card)
                "categories" -> categories
                "updates" -> updates(body)
                "installations" -> synchronized(installations) { installations += body; mapOf("status" to "ok") }
                "download" -> recordDownload(body)
                "auth/register" -> register(body)
                "auth/login" -> login(body)
                "auth/me" -> mapOf("user" to publicUser(currentUser(exchange)))
                "auth/logout" -> {
                    currentUser(exchange)
                    sessions.remove(exchange.requestHeaders.getFirst("X-User-Token"))
                    mapOf("status" to "ok")
                }
                else -> if (path.size == 3 && path[1] == "app") detail(path[2].toInt()) else throw HttpError(404, "not_found")
            }
            send(exchange, 200, mapOf("success" to true, "data" to result, "error" to null))
        } catch (e: HttpError) {
            send(exchange, e.status, mapOf("success" to false, "data" to null, "error" to e.key))
        } catch (e: Exception) {
            send(exchange, 400, mapOf("success" to false, "data" to null, "error" to "bad_request"))
        }
    }

    // ── Apps ──────────────────────────────────────────────────────────────

    private fun app(id: Int): JsonObject =
        apps.firstOrNull { it.get("id").asInt == id } ?: throw HttpError(404, "app_not_found")

    /** An app as the lists show it: its category as an object and its size in words. */
    private fun card(app: JsonObject): JsonObject = JsonObject().apply {
        listOf(
            "id", "nombre", "paquete", "autor", "descripcion_corta", "version", "version_code", "icono_url",
            "tamano_bytes", "destacada", "descargas", "fecha_publicacion", "fecha_actualizacion",
        ).forEach { add(it, app.get(it)) }
        add("categoria", categories.firstOrNull { it.get("id").asInt == app.get("categoria_id").asInt })
        addProperty("tamano_legible", String.format(Locale.US, "%.1f MB", app.get("tamano_bytes").asLong / 1048576.0))
    }

    private fun detail(id: Int): JsonObject = app(id).let { app ->
        card(app).apply { listOf("descripcion", "changelog", "permisos", "capturas", "versiones").forEach { add(it, app.get(it)) } }
    }

    /** The catalogue filtered by category_id and sorted by sort/order (fecha_actualizacion, DESC by default). */
    private fun appList(query: Map<String, String>): List<JsonObject> {
        val category = query["category_id"]?.toInt()
        val field = when (val sort = query["sort"] ?: "fecha_actualizacion") {
            "descargas_count" -> "descargas"
            "fecha_actualizacion", "nombre", "tamano_bytes", "version_code" -> sort
            else -> throw HttpError(400, "invalid_sort")
        }
        val comparator = Comparator<JsonObject> { a, b ->
            val x = a.get(field).asJsonPrimitive
            val y = b.get(field).asJsonPrimitive
            if (x.isNumber) x.asDouble.compareTo(y.asDouble) else x.asString.compareTo(y.asString, ignoreCase = true)
        }
        val sorted = apps.filter { category == null || it.get("categoria_id").asInt == category }.sortedWith(comparator)
        return (if (query["order"].equals("ASC", ignoreCase = true)) sorted else sorted.reversed()).map(::card)
    }

    private fun limit(query: Map<String, String>, default: Int) = query["limit"]?.toInt()?.coerceAtLeast(1) ?: default

    private fun page(items: List<JsonObject>, query: Map<String, String>): Map<String, Any> {
        val page = query["page"]?.toInt()?.coerceAtLeast(1) ?: 1
        val limit = limit(query, 20).coerceAtMost(MAX_PAGE_SIZE)
        val pages = ceil(items.size / limit.toDouble()).toInt()
        return mapOf(
            "items" to items.drop((page - 1) * limit).take(limit),
            "pagination" to mapOf("page" to page, "limit" to limit, "total" to items.size, "pages" to pages),
        )
    }

    /** For each posted package, the app with that package whose version_code is higher. */
    private fun updates(body: JsonObject): List<JsonObject> =
        body.getAsJsonArray("packages").map { it.asJsonObject }.mapNotNull { installed ->
            apps.firstOrNull {
                it.get("paquete").asString == installed.get("packageName").asString &&
                    it.get("version_code").asInt > installed.get("versionCode").asInt
            }
        }.map(::card)

    private fun recordDownload(body: JsonObject): Map<String, String> {
        val app = app(body.get("app_id").asInt)
        synchronized(downloads) {
            downloads += body
            app.addProperty("descargas", app.get("descargas").asInt + 1)
        }
        return mapOf("status" to "ok")
    }

    /** The APK, from the Range start when asked (206), a chunk at a time as a slow network would. */
    private fun sendApk(exchange: HttpExchange, id: Int) {
        val bytes = apkBytes(id)
        val range = exchange.requestHeaders.getFirst("Range").orEmpty()
        synchronized(apkRanges) { apkRanges += range }
        val from = Regex("bytes=(\\d+)-").find(range)?.groupValues?.get(1)?.toInt() ?: 0
        if (from >= bytes.size) throw HttpError(416, "range_not_satisfiable")
        exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
        if (from > 0) exchange.responseHeaders.add("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
        exchange.sendResponseHeaders(if (from > 0) 206 else 200, (bytes.size - from).toLong())
        try {
            exchange.responseBody.use { out ->
                for (offset in from until bytes.size step CHUNK) {
                    out.write(bytes, offset, minOf(CHUNK, bytes.size - offset))
                    out.flush()
                    Thread.sleep(CHUNK_DELAY_MS)
                }
            }
        } catch (e: java.io.IOException) {
            // The app closed the connection (a cancelled download).
        }
    }

    // ── Accounts ──────────────────────────────────────────────────────────

    /** Validates like AuthRepository.register, then refuses a taken user name or e-mail. */
    private fun register(body: JsonObject): Map<String, Any> {
        val usuario = body.get("usuario")?.asString?.trim().orEmpty()
        val email = body.get("email")?.asString?.trim()?.lowercase(Locale.ROOT).orEmpty()
        val password = body.get("password")?.asString.orEmpty()
        when {
            usuario.length < 3 -> throw HttpError(422, "username_short")
            !email.contains("@") -> throw HttpError(422, "email_invalid")
            password.length < 6 -> throw HttpError(422, "password_short")
        }
        synchronized(users) {
            if (users.any { it.get("usuario").asString.equals(usuario, ignoreCase = true) }) throw HttpError(409, "username_taken")
            if (users.any { it.get("email").asString.equals(email, ignoreCase = true) }) throw HttpError(409, "email_taken")
            val user = JsonObject().apply {
                addProperty("id", (users.maxOfOrNull { it.get("id").asInt } ?: 0) + 1)
                addProperty("usuario", usuario)
                addProperty("email", email)
                addProperty("password", password)
                add("nombre", body.get("nombre"))
                add("idioma", body.get("idioma"))
                addProperty("blocked", false)
                addProperty("created_at", java.time.LocalDate.now().toString())
            }
            users += user
            return issueToken(user)
        }
    }

    /** By user name or e-mail: no_account, account_blocked or invalid_credentials when refused. */
    private fun login(body: JsonObject): Map<String, Any> {
        val identifier = body.get("identifier")?.asString?.trim().orEmpty()
        val user = synchronized(users) {
            users.firstOrNull { u -> listOf("usuario", "email").any { u.get(it).asString.equals(identifier, ignoreCase = true) } }
        } ?: throw HttpError(404, "no_account")
        if (user.get("blocked").asBoolean) throw HttpError(403, "account_blocked")
        if (user.get("password").asString != body.get("password")?.asString) throw HttpError(401, "invalid_credentials")
        user.addProperty("ultimo_login", java.time.LocalDateTime.now().toString())
        return issueToken(user)
    }

    /** Signs a user in as api/auth/login does, for runs that start signed in: (id, token, e-mail). */
    fun login(identifier: String, password: String): Triple<Int, String, String> {
        val payload = login(JsonObject().apply {
            addProperty("identifier", identifier)
            addProperty("password", password)
        })
        val user = payload["user"] as JsonObject
        return Triple(user.get("id").asInt, payload["token"] as String, user.get("email").asString)
    }

    fun hasSession(token: String) = sessions.containsKey(token)

    private fun issueToken(user: JsonObject): Map<String, Any> {
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return mapOf("user" to publicUser(user), "token" to token)
    }

    private fun currentUser(exchange: HttpExchange): JsonObject =
        exchange.requestHeaders.getFirst("X-User-Token")?.let { sessions[it] } ?: throw HttpError(401, "unauthorized")

    private fun publicUser(user: JsonObject): JsonObject =
        user.deepCopy().apply { remove("password"); remove("blocked") }

    // ── HTTP ──────────────────────────────────────────────────────────────

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun send(exchange: HttpExchange, status: Int, envelope: Map<String, Any?>) {
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val APK_SIZE = 256 * 1024

        /** The most items one page holds, whatever limit the app asks for. */
        const val MAX_PAGE_SIZE = 10
        private const val CHUNK = 4096
        private const val CHUNK_DELAY_MS = 20L
    }
}
