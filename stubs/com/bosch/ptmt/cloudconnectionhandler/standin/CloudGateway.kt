/*
 * STAND-IN for the cloud gateway the app talks to (the REST service under .../gateway/v1/, the promotions
 * under .../gateway/proms/) and for the blob storage its picture endpoints point to; none of them is here.
 * A small HTTP server on this machine (the JDK's com.sun.net.httpserver) that keeps what the app sends and
 * gives it back; it makes no answer up. The app's base-URL setting (AppSharedPreference.baseURLInDebug)
 * points the app at it. The tests and the start command start it (src/test/.../CloudHost.kt) and may hand
 * it data with put, as the service's operator would (the config, a user's settings, promotions, vouchers).
 *
 * Paths under /gateway/ (each needs "Authorization: Bearer <token>", else 401, except GET v1/config and the
 * promotions; a token that is a JWT past its "exp" counts as none):
 *   v1/config                                   GET   the app configuration held (its configType)
 *   v1/usersettings                             GET   the user's settings, their storage use counted here
 *                                               POST  replaces them (a profile without a "userID" gets one); PUT merges
 *                                               the fields sent, answers the profile
 *   v1/subscription                             POST  keeps the purchase report with the earlier ones
 *   v1/projects?page=&size=                     GET   a page of the projects ({"content":[...],"totalPages":n})
 *                                               POST  adds the project sent (by its "uuid")
 *   v1/projects/{p}                             GET, PUT, DELETE (the project with its canvases and pictures; a project
 *                                               is given with "references": {"canvas": [the canvases held under it]})
 *   v1/projects/{p}/canvases?page=&size=        GET   a page of the project's canvases; POST adds one
 *   v1/projects/{p}/canvases/{c}                DELETE
 *   v1/projects/{p}/canvases/{c}/recursive      GET, PUT, DELETE the canvas with its referenced objects
 *   v1/projects/{p}/canvases/{c}/recursive/picdelivery   GET  the same
 *   v1/projects/{p}/pictures/{id}, v1/projects/{p}/canvases/{c}/photomarkups/{m}/pictures/{id},
 *   v1/users/{u}/logo/{id}, v1/logos/{u}/{id}/picdelivery
 *                                               GET, PUT  the address of the picture's blob, as text (PUT: where to
 *                                               write it; GET: 404 until it is written)
 *   proms/config, proms/promotions, proms/promotions/{id}    GET
 *   proms/vouchers/{id} GET; proms/vouchers/{id}/activate POST (404 for a voucher not held)
 * and under /blob/ the blob storage those addresses name ("Put Blob" and "Get Blob" of Azure storage, raw bytes).
 * Missing items answer 404.
 */
package com.bosch.ptmt.cloudconnectionhandler.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object CloudGateway {

    private var server: HttpServer? = null

    /** What the gateway holds, by path (JSON under "v1/" and "proms/", bytes under "blob/"), oldest first. */
    private val store = LinkedHashMap<String, ByteArray>()

    /** The requests served, as "METHOD /path?query -> status", oldest first. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Requests ("METHOD v1/path") answered 500, as a server in trouble would; a test sets them. */
    val failing: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private class Reply(
        val status: Int,
        val body: ByteArray? = null,
        val type: String = "application/json",
        val headers: Map<String, String> = emptyMap(),
    )

    /** Starts the server (once, on a free port of this machine) and gives the gateway's base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> serve(exchange) }
            executor = Executors.newCachedThreadPool { task -> Thread(task, "cloud-gateway").apply { isDaemon = true } }
            start()
        }
        server = running
        return "${origin()}/gateway/v1/"
    }

    /** Forgets everything held and the requests served. */
    @Synchronized
    fun reset() {
        store.clear()
        requests.clear()
        failing.clear()
    }

    /** Holds [json] at [path] (under /gateway/, e.g. "v1/config", "v1/usersettings", "proms/promotions"). */
    @Synchronized
    fun put(path: String, json: String) {
        store[path] = json.toByteArray()
    }

    /** What is held at [path] (as for [put]), as text; null when nothing is. */
    @Synchronized
    fun get(path: String): String? = store[path]?.let { String(it) }

    private fun origin() = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server!!.address.port}"

    private fun serve(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val segments = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
            val query = exchange.requestURI.query.orEmpty().split('&')
                .mapNotNull { pair -> pair.split('=', limit = 2).takeIf { it.size == 2 } }
                .associate { it[0] to it[1] }
            val body = exchange.requestBody.readBytes()
            val reply = try {
                synchronized(this) {
                    when {
                        segments.firstOrNull() == "blob" -> blob(method, segments.joinToString("/"), body)
                        segments.size >= 2 && segments[0] == "gateway" ->
                            gateway(method, segments[1], segments.drop(2), query, exchange.requestHeaders.getFirst("Authorization"), body)
                        else -> Reply(404)
                    }
                }
            } catch (e: RuntimeException) {
                // A body that is not the JSON the path takes.
                Reply(400, json(JsonObject().apply { addProperty("message", e.toString()) }))
            }
            requests += "$method ${exchange.requestURI} -> ${reply.status}"
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = reply.body
            if (bytes != null) exchange.responseHeaders.add("Content-Type", reply.type)
            if (method == "HEAD") {
                exchange.responseHeaders.add("Content-Length", "${bytes?.size ?: 0}")
                exchange.sendResponseHeaders(reply.status, -1)
            } else if (bytes == null || bytes.isEmpty()) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    private fun gateway(method: String, area: String, path: List<String>, query: Map<String, String>, authorization: String?, body: ByteArray): Reply {
        val key = (listOf(area) + path).joinToString("/")
        val open = method == "GET" && (key == "v1/config" || (area == "proms" && path.firstOrNull() != "vouchers"))
        if (!open && !signedIn(authorization)) return Reply(401)
        if ("$method $key" in failing) return Reply(500, json(JsonObject().apply { addProperty("message", "Internal Server Error") }))
        return when (area) {
            "v1" -> api(method, key, path, query, body)
            "proms" -> promotions(method, key, path, body)
            else -> Reply(404)
        }
    }

    /** A bearer token that is there and, where it is a JWT with an expiry, not expired. */
    private fun signedIn(authorization: String?): Boolean {
        val token = authorization?.removePrefix("Bearer")?.trim().orEmpty()
        if (token.isEmpty()) return false
        val claims = token.split('.').getOrNull(1) ?: return true
        val expiry = runCatching {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(claims))).asJsonObject.get("exp")?.asLong
        }.getOrNull() ?: return true
        return expiry * 1000 > System.currentTimeMillis()
    }

    private fun api(method: String, key: String, path: List<String>, query: Map<String, String>, body: ByteArray): Reply {
        val last = path.lastOrNull()
        return when {
            isPicture(path) -> pictureAddress(method, key)
            key == "v1/config" && method == "GET" -> read(key)
            key == "v1/usersettings" -> userSettings(method, key, body)
            key == "v1/subscription" && method == "POST" -> {
                val reports = store[key]?.let { JsonParser.parseString(String(it)).asJsonArray } ?: JsonArray()
                reports.add(JsonParser.parseString(String(body)))
                store[key] = json(reports)
                Reply(201)
            }
            path.firstOrNull() != "projects" -> Reply(404)
            last == "projects" || last == "canvases" -> collection(method, key, path, query, body)
            path.size == 2 -> when (method) {
                "GET" -> store[key]?.let { Reply(200, json(withReferences(JsonParser.parseString(String(it)).asJsonObject))) } ?: Reply(404)
                "PUT" -> {
                    store[key] = body
                    Reply(200, body)
                }
                "DELETE" -> delete(key)
                else -> Reply(405)
            }
            path.size == 4 && method == "DELETE" -> delete(key)
            path.size in 5..6 && path[4] == "recursive" && (path.size == 5 || last == "picdelivery") -> {
                val canvas = path.take(4).joinToString("/", prefix = "v1/")
                when {
                    method == "GET" -> read(canvas)
                    path.size == 6 -> Reply(405)
                    method == "PUT" -> if (store.containsKey(path.take(2).joinToString("/", prefix = "v1/"))) {
                        store[canvas] = body
                        Reply(200)
                    } else Reply(404)
                    method == "DELETE" -> delete(canvas)
                    else -> Reply(405)
                }
            }
            else -> Reply(404)
        }
    }

    private fun isPicture(path: List<String>) = when (path.size) {
        4 -> (path[0] == "projects" && path[2] == "pictures") || (path[0] == "users" && path[2] == "logo") ||
            (path[0] == "logos" && path[3] == "picdelivery")
        8 -> path[0] == "projects" && path[2] == "canvases" && path[4] == "photomarkups" && path[6] == "pictures"
        else -> false
    }

    /** The blob address of a picture (with a signature, as the storage's addresses carry one). */
    private fun pictureAddress(method: String, key: String): Reply {
        val blob = "blob/store/$key"
        val address = "${origin()}/$blob?sv=2019-02-02&sr=b&sp=rw&sig=stand-in".toByteArray()
        return when (method) {
            "PUT" -> Reply(200, address, "text/plain")
            "GET" -> if (store.containsKey(blob)) Reply(200, address, "text/plain") else Reply(404)
            else -> Reply(405)
        }
    }

    private fun userSettings(method: String, key: String, body: ByteArray): Reply = when (method) {
        "GET" -> store[key]?.let { Reply(200, json(withUsage(JsonParser.parseString(String(it)).asJsonObject))) } ?: Reply(404)
        "POST" -> {
            val settings = JsonParser.parseString(String(body)).asJsonObject
            // The server gives a new user's profile its id.
            ((settings.get("userAccountData") as? JsonObject)?.get("userProfile") as? JsonObject)
                ?.takeIf { it.get("userID")?.isJsonPrimitive != true }?.addProperty("userID", UUID.randomUUID().toString())
            store[key] = json(settings)
            Reply(201, json(withUsage(settings)))
        }
        "PUT" -> {
            val held = store[key]?.let { JsonParser.parseString(String(it)).asJsonObject } ?: JsonObject()
            merge(held, JsonParser.parseString(String(body)).asJsonObject)
            store[key] = json(held)
            val profile = held.getAsJsonObject("userAccountData")?.get("userProfile")
            Reply(200, json(JsonObject().apply { if (profile != null) add("userProfile", profile) }))
        }
        else -> Reply(405)
    }

    /** The user's storage use as held now: projects, canvases and the megabytes of the pictures. */
    private fun withUsage(settings: JsonObject): JsonObject {
        val subscription = settings.getAsJsonObject("userSubscriptionData") ?: return settings
        val usage = subscription.getAsJsonObject("userResUsage") ?: JsonObject().also { subscription.add("userResUsage", it) }
        val bytes = store.filterKeys { it.startsWith("blob/") }.values.sumOf { it.size.toLong() }
        usage.addProperty("numberOfProjects", children("v1/projects").size.toString())
        usage.addProperty("numberOfCanvases", store.keys.count { Regex("v1/projects/[^/]+/canvases/[^/]+").matches(it) }.toString())
        usage.addProperty("storageCapacity", String.format(Locale.ROOT, "%.2f", bytes / (1024.0 * 1024.0)))
        return settings
    }

    /** Fields of [update] into [held]; objects field by field, anything else replaced. */
    private fun merge(held: JsonObject, update: JsonObject) {
        for ((name, value) in update.entrySet()) {
            val old = held.get(name)
            if (old is JsonObject && value is JsonObject) merge(old, value) else held.add(name, value)
        }
    }

    /** GET a page of the projects or a project's canvases; POST one more (kept by its "uuid"). */
    private fun collection(method: String, key: String, path: List<String>, query: Map<String, String>, body: ByteArray): Reply {
        val canvases = path.last() == "canvases"
        if (canvases && !store.containsKey(path.take(2).joinToString("/", prefix = "v1/"))) return Reply(404)
        return when (method) {
            "GET" -> {
                val items = children(key).map { JsonParser.parseString(String(it)).asJsonObject }
                    .map { if (canvases) it.get("content") else withReferences(it) }
                val size = query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: maxOf(items.size, 1)
                val page = query["page"]?.toIntOrNull() ?: 0
                val content = JsonArray().apply { items.drop(page * size).take(size).forEach { add(it) } }
                Reply(200, json(JsonObject().apply {
                    add("content", content)
                    addProperty("totalPages", (items.size + size - 1) / size)
                }))
            }
            "POST" -> {
                val item = JsonParser.parseString(String(body)).asJsonObject
                val uuid = item.get("uuid")?.asString ?: return Reply(400)
                store["$key/$uuid"] = if (canvases) json(JsonObject().apply { add("content", item) }) else body
                Reply(201, body)
            }
            else -> Reply(405)
        }
    }

    /** A project as the service gives it: its references name the canvases held under it. */
    private fun withReferences(project: JsonObject): JsonObject {
        val uuid = project.get("uuid")?.asString ?: return project
        val ids = JsonArray().apply { children("v1/projects/$uuid/canvases").forEach { add(JsonParser.parseString(String(it)).asJsonObject.getAsJsonObject("content").get("uuid")) } }
        project.add("references", JsonObject().apply { add("canvas", ids) })
        return project
    }

    /** What is held directly under [key] (one more path segment), oldest first. */
    private fun children(key: String) = store.filterKeys { it.startsWith("$key/") && '/' !in it.removePrefix("$key/") }.values

    private fun read(key: String) = store[key]?.let { Reply(200, it) } ?: Reply(404)

    /** Drops [key] with everything below it and its pictures' blobs. */
    private fun delete(key: String): Reply {
        if (!store.containsKey(key)) return Reply(404)
        store.keys.removeAll { it == key || it.startsWith("$key/") || it.startsWith("blob/store/$key/") }
        return Reply(200)
    }

    private fun promotions(method: String, key: String, path: List<String>, body: ByteArray): Reply = when {
        method == "GET" && path.size in 1..2 -> read(key)
        method == "POST" && path.size == 3 && path[0] == "vouchers" && path[2] == "activate" ->
            if (store.containsKey(key.removeSuffix("/activate"))) {
                store[key] = body
                Reply(200)
            } else Reply(404)
        else -> Reply(404)
    }

    /** Azure storage's "Put Blob" and "Get Blob" (and its properties): the bytes at the address's path. */
    private fun blob(method: String, key: String, body: ByteArray): Reply {
        val held = store[key]
        val headers = mapOf(
            "ETag" to "\"0x${Integer.toHexString((held ?: body).contentHashCode()).uppercase(Locale.ROOT)}\"",
            "Last-Modified" to SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date()),
            "x-ms-version" to "2019-02-02",
        )
        return when (method) {
            "PUT" -> {
                store[key] = body
                Reply(201, headers = headers)
            }
            "GET", "HEAD" -> held?.let { Reply(200, it, "application/octet-stream", headers + ("x-ms-blob-type" to "BlockBlob")) }
                ?: Reply(404)
            "DELETE" -> if (store.remove(key) != null) Reply(202) else Reply(404)
            else -> Reply(405)
        }
    }

    private fun json(element: JsonElement) = element.toString().toByteArray()
}
