// Stand-in for the YouTube Data API and YouTube's timed-text server (neither can be reached here):
// a local HTTP server (the JDK's own) that answers the three requests the app makes from the files in
// stubs/youtube-data: videos/<id>.json for `youtube/v3/videos`, and captions/<id>.<lang>.xml for
// `api/timedtext?type=list` (one track per caption file) and `api/timedtext?lang=&v=`.
// start() points the app's two base URLs (system properties read by GoogleApisClient and
// YoutubeApiClient) at this server.
package standin.youtube

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale

class YoutubeStandInServer(private val dataDir: File = File("stubs/youtube-data")) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    fun start(): YoutubeStandInServer {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        val root = "http://127.0.0.1:${server.address.port}/"
        System.setProperty("googleapis.baseUrl", root)
        System.setProperty("youtube.api.baseUrl", root + "api/")
        return this
    }

    fun shutdown() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, type, body) = when (exchange.requestURI.path) {
            "/youtube/v3/videos" -> Triple(200, "application/json", videos(query["id"].orEmpty()))
            "/api/timedtext" -> {
                val vid = query["v"].orEmpty()
                val text = if (query["type"] == "list") trackList(vid)
                else captionFile(vid, query["lang"].orEmpty())?.readText() ?: ""
                Triple(200, "text/xml; charset=utf-8", text)
            }
            else -> Triple(404, "text/plain", "")
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun videos(id: String): String {
        // Only the id parameter is read; the real videos endpoint also requires part and an API
        // key or token, answers 400 without them, and returns only the requested parts, whereas
        // this returns each stored JSON file whole.
        val items = id.split(',').mapNotNull { File(dataDir, "videos/$it.json").takeIf(File::isFile)?.readText() }
        // etag is always empty here, unlike the real API, which sends one with each response.
        return """{"kind":"youtube#videoListResponse","etag":"","pageInfo":{"totalResults":${items.size},""" +
            """"resultsPerPage":${items.size}},"items":[${items.joinToString(",")}]}"""
    }

    private fun captionFiles(vid: String) =
        File(dataDir, "captions").listFiles { f -> f.name.startsWith("$vid.") && f.name.endsWith(".xml") }
            .orEmpty().sortedBy { it.name }

    private fun captionFile(vid: String, lang: String) = File(dataDir, "captions/$vid.$lang.xml").takeIf { it.isFile }

    private fun trackList(vid: String): String {
        val tracks = captionFiles(vid).mapIndexed { i, file ->
            val lang = file.name.removePrefix("$vid.").removeSuffix(".xml")
            val name = Locale(lang).getDisplayLanguage(Locale.ENGLISH)
            """<track id="$i" name="" lang_code="$lang" lang_original="$name" lang_translated="$name"""" +
                """ lang_default="${i == 0}"/>"""
        }
        return """<?xml version="1.0" encoding="utf-8" ?><transcript_list docid="$vid">""" +
            tracks.joinToString("") + "</transcript_list>"
    }

}
