// Stands in for the Openbravo ERP's JSON REST (org.openbravo.service.json.jsonrest) and the web services (/ws/...)
// that the Alliance app calls. Small and in-memory, seeded from seed.json beside this file; it filters, pages,
// updates and changes states for real. Started in-process by tests, or alone through main().
package erp

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private typealias Row = MutableMap<String, Any?>

class ErpStandIn(private val seedFile: java.io.File = File("stubs/erp/seed.json")) {
    private class Fail(val code: Int, msg: String) : Exception(msg)

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private val tables = LinkedHashMap<String, MutableList<Row>>()
    private var refs: Map<String, String> = emptyMap()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null

    init { reset() }

    val port: Int get() = server?.address?.port ?: error("ErpStandIn not started")
    val baseUrl: String get() = "http://127.0.0.1:$port/erp//org.openbravo.service.json.jsonrest/"

    fun start(port: Int = 0): ErpStandIn = apply {
        pool = Executors.newCachedThreadPool { r -> Thread(r, "erp-stand-in").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
    }

    fun stop() {
        server?.stop(0); pool?.shutdownNow(); server = null
    }

    /** Reloads every table from the seed file. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized fun reset() {
        val seed = gson.fromJson(seedFile.readText(), Map::class.java) as Map<String, Any?>
        refs = seed["_refs"] as Map<String, String>
        tables.clear()
        seed.forEach { (k, v) -> if (v is List<*>) tables[k] = v.map { LinkedHashMap(it as Map<String, Any?>) }.toMutableList() }
    }

    @Synchronized fun rows(entity: String): List<MutableMap<String, Any?>> = tables[entity] ?: emptyList()
    @Synchronized fun row(entity: String, id: String): MutableMap<String, Any?>? = tables[entity]?.firstOrNull { it["id"] == id }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val (code, answer) = try {
            synchronized(this) { route(ex) }
        } catch (e: Fail) {
            e.code to failure(e.message)
        } catch (e: Exception) {
            500 to failure(e.toString())
        }
        val bytes = gson.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun route(ex: HttpExchange): Pair<Int, Any> {
        val user = auth(ex.requestHeaders.getFirst("Authorization")) ?: throw Fail(401, "Invalid username or password")
        val path = ex.requestURI.path
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            dec(kv[0]) to dec(kv.getOrElse(1) { "" })
        }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) emptyMap() else gson.fromJson(text, Map::class.java) as Map<String, Any?>
        val name = path.trimEnd('/').substringAfterLast('/')
        return when {
            path.contains("org.openbravo.service.json.jsonrest/") -> when (ex.requestMethod) {
                "GET" -> 200 to fetch(name, q)
                "POST" -> 200 to save(name, body["data"] as? Map<String, Any?> ?: throw Fail(400, "Body needs a \"data\" object"))
                else -> throw Fail(405, "Method ${ex.requestMethod} not allowed")
            }
            path.contains("/ws/") -> 200 to service(name.substringAfterLast('.'), q, body, user)
            else -> throw Fail(404, "Not found: $path")
        }
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun auth(header: String?): Row? {
        if (header == null || !header.startsWith("Basic ", true)) return null
        val pair = runCatching { String(Base64.getDecoder().decode(header.substring(6).trim())) }.getOrNull() ?: return null
        val (u, p) = pair.split(':', limit = 2).takeIf { it.size == 2 } ?: return null
        return table("ADUser").firstOrNull { it["username"] == u && it["password"] == p }
    }

    private fun ok(data: List<Any?>, start: Int = 0, total: Int = data.size) = mapOf("response" to mapOf(
        "status" to 0, "data" to data, "startRow" to start, "endRow" to start + data.size, "totalRows" to total))
    private fun failure(msg: String?) = mapOf("response" to mapOf("status" to -1, "error" to mapOf("message" to msg)))
    private fun message(success: Boolean, text: String) =
        mapOf("response" to mapOf("message" to mapOf("severity" to if (success) "success" else "error", "text" to text)))

    // ---- JSON REST ----

    private fun table(entity: String) = tables[entity] ?: throw Fail(404, "Unknown entity: $entity")

    /** The referenced entity of a property, if it is a reference. */
    private fun refOf(prop: String) = refs[prop] ?: refs.entries.firstOrNull { it.key.equals(prop, true) }?.value

    private fun ident(r: Row?) = r?.let { it["_identifier"] ?: it["name"] ?: it["documentNo"] ?: it["id"] }

    /** GET: _where filter, _sortBy ("prop [asc|desc]", comma-separated), then paging. */
    private fun fetch(entity: String, q: Map<String, String>): Any {
        var list = filter(entity, q["_where"])
        q["_sortBy"]?.split(',')?.map { it.trim().split(Regex("\\s+")) }?.filter { it[0].isNotEmpty() }?.reversed()?.forEach { s ->
            val c = Comparator<Row> { a, b -> order(value(entity, a, s[0]), value(entity, b, s[0])) }
            list = list.sortedWith(if (s.getOrNull(1).equals("desc", true)) c.reversed() else c)
        }
        // Paging: rows [_startRow, _endRow) — _endRow is EXCLUSIVE. The app asks 0..10 for its first page of 10, keys the next
        // page (10, 20) and stops after a page of fewer than 10 rows; the login asks 0..1 for exactly one user. An inclusive
        // end would return 11 rows and repeat row 10 on the second page.
        val start = q["_startRow"]?.toIntOrNull()?.coerceIn(0, list.size) ?: 0
        val end = q["_endRow"]?.toIntOrNull()?.coerceIn(start, list.size) ?: list.size
        val selected = q["_selectedProperties"]?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        return ok(list.subList(start, end).map { out(entity, it, selected) }, start, list.size)
    }

    private fun filter(entity: String, where: String?): List<Row> {
        val test = if (where.isNullOrBlank()) { _: Row -> true } else Where(entity, where).parse()
        return table(entity).filter(test)
    }

    /** A row as the JSON REST answers it: the selected properties (all but the password if none), plus each reference's $_identifier. */
    private fun out(entity: String, r: Row, selected: List<String>?): Map<String, Any?> {
        val m = LinkedHashMap<String, Any?>()
        val keys = selected?.let { listOf("id") + it }?.mapNotNull { k -> r.keys.firstOrNull { it.equals(k, true) } }
        for (k in (keys ?: r.keys.filter { it != "password" }).distinct()) {
            m[k] = r[k]
            refOf(k)?.let { t -> m["$k\$_identifier"] = r[k]?.let { ident(find(t, it.toString())) } }
        }
        m["_identifier"] = ident(r); m["_entityName"] = entity
        return m
    }

    private fun find(entity: String, id: String?) = id?.let { tables[entity]?.firstOrNull { r -> r["id"] == it } }

    /** POST {"data":{...}}: merges into the row with that id, else creates one (with a new id and the entity's defaults). */
    private fun save(entity: String, data: Map<String, Any?>): Any {
        val t = table(entity)
        data.forEach { (k, v) ->
            val target = refOf(k)
            if (v != null && target != null && find(target, v.toString()) == null) throw Fail(400, "No $target with id '$v' for $k")
        }
        val now = now()
        val old = find(entity, data["id"]?.toString())
        val r: Row = old ?: linkedMapOf<String, Any?>("id" to (data["id"] ?: UUID.randomUUID().toString().replace("-", "").uppercase()), "creationDate" to now)
        data.forEach { (k, v) -> if (!k.startsWith("_")) r[k] = v }
        if (old == null && entity == "SHR_Leave") leaveDefaults(t, r)
        if (old == null) t.add(r)
        r["updated"] = now
        return ok(listOf(out(entity, r, null)))
    }

    private fun leaveDefaults(t: List<Row>, r: Row) {
        val max = t.mapNotNull { it["documentNo"]?.toString()?.substringAfter('-')?.toIntOrNull() }.maxOrNull() ?: 1000
        if (r["employee"] == null || r["leaveType"] == null) throw Fail(400, "employee and leaveType are required")
        r["documentNo"] = r["documentNo"] ?: "LV-${max + 1}"
        r["leaveStatus"] = r["leaveStatus"] ?: "Draft"
        r["halfDay"] = r["halfDay"] ?: false
        r["sHRHead"] = r["sHRHead"] ?: find("SHR_Employee", r["employee"]?.toString())?.get("sHRHead")
        if (r["leaveDays"] == null) {
            val (from, to) = listOf("leaveFromDate", "leaveToDate").map { k ->
                runCatching { LocalDate.parse(r[k].toString().take(10)) }.getOrElse { throw Fail(400, "$k is not a date") }
            }
            if (to < from) throw Fail(400, "To date is before From date")
            r["leaveDays"] = if (r["halfDay"] == true) 0.5 else ChronoUnit.DAYS.between(from, to) + 1
        }
    }

    private fun now() = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).truncatedTo(ChronoUnit.SECONDS).toString()

    // ---- web services ----

    private fun service(name: String, q: Map<String, String>, body: Map<String, Any?>, user: Row): Any {
        val p = { k: String -> q[k] ?: body[k] ?: (body["data"] as? Map<*, *>)?.get(k) }
        val s = { k: String -> p(k)?.toString() }
        return when (name) {
            "GetTransactionCount" -> {
                val entity = s("_entityName") ?: throw Fail(400, "_entityName is required")
                ok(listOf(mapOf("count" to filter(entity, s("_where")).size)))
            }
            "pendingApprovals" -> {
                val (approver, status) = when (s("type")) {
                    "discount" -> "discountaprover" to "discountaprovalStatus"
                    "payment-schedule" -> "payschaprover" to "payschaprovalstatus"
                    else -> throw Fail(400, "type must be discount or payment-schedule")
                }
                val id = s("approver-id") ?: throw Fail(400, "approver-id is required")
                ok(listOf(mapOf("count" to table("WEC_Booking").count { it[approver] == id && it[status] == "Waiting" })))
            }
            "LeaveSubmitService" -> moveLeave(s("leaveSubmitId"), "Draft", "Pending", user)
            "LeaveApprovalService" -> moveLeave(s("leaveApproveId"), "Pending", "Approved", user)
            "LeaveRejectionService" -> moveLeave(s("leaveRejectionId"), "Pending", "Rejected", user)
            "OrderApprove" -> decideOrder(s("orderId") ?: s("id"), p("approve"), s("action"), s("rejectReason") ?: s("reason"), user)
            else -> throw Fail(404, "Unknown service: $name")
        }
    }

    /** Leave state change. Submitting and approving need the balance; approving deducts it. Only the head decides. */
    private fun moveLeave(id: String?, from: String, to: String, user: Row): Any {
        val l = find("SHR_Leave", id) ?: return message(false, "Leave '$id' not found")
        val doc = l["documentNo"]
        if (l["leaveStatus"] != from) return message(false, "Leave $doc is ${l["leaveStatus"]}, not $from")
        if (to != "Pending" && l["sHRHead"] != user["id"]) return message(false, "Leave $doc does not wait for your approval")
        val bal = table("SHR_Emp_Leave").firstOrNull { it["employee"] == l["employee"] && it["leaveType"] == l["leaveType"] }
        val days = num(l["leaveDays"]) ?: 0.0
        val avail = num(bal?.get("availableLeaves")) ?: 0.0
        if (bal != null && to != "Rejected" && days > avail) return message(false,
            "Only ${fmt(avail)} day(s) of ${ident(find("SHR_Leavetype", l["leaveType"]?.toString()))} available")
        if (bal != null && to == "Approved") {
            bal["availableLeaves"] = fmt(avail - days); bal["leavesTaken"] = fmt((num(bal["leavesTaken"]) ?: 0.0) + days)
            bal["updated"] = now()
        }
        l["leaveStatus"] = to; l["updated"] = now()
        return message(true, "Leave $doc " + mapOf("Pending" to "submitted", "Approved" to "approved", "Rejected" to "rejected")[to])
    }

    private fun decideOrder(id: String?, approve: Any?, action: String?, reason: String?, user: Row): Any {
        val o = find("Order", id) ?: return message(false, "Order '$id' not found")
        val yes = when {
            approve is Boolean -> approve
            approve != null -> approve.toString().toBooleanStrictOrNull()
            else -> mapOf("approve" to true, "approved" to true, "reject" to false, "rejected" to false)[action?.lowercase()]
        } ?: return message(false, "Say approve (true|false) or action (approve|reject)")
        val doc = o["documentNo"]
        if (o["samStatus"] != "Waiting") return message(false, "Order $doc is already ${o["samStatus"]}")
        if (o["samNextapprover"] != user["id"]) return message(false, "Order $doc does not wait for your approval")
        if (!yes && reason.isNullOrBlank()) return message(false, "A reason is needed to reject order $doc")
        o["samStatus"] = if (yes) "Approved" else "Rejected"
        o["samRejectreason"] = if (yes) null else reason
        o["updated"] = now()
        return message(true, if (yes) "Order Approved" else "Order Rejected")
    }

    // ---- values ----

    private fun num(x: Any?) = (x as? Number)?.toDouble() ?: (x as? String)?.toDoubleOrNull()
    private fun fmt(d: Double): Number = if (d % 1.0 == 0.0) d.toLong() else d

    private fun order(a: Any?, b: Any?): Int {
        if (a == null || b == null) return compareValues(a == null, b == null).unaryMinus()
        val (x, y) = num(a) to num(b)
        return if (x != null && y != null && (a is Number || b is Number)) x.compareTo(y) else a.toString().compareTo(b.toString())
    }

    /** Value of an optionally e.-prefixed path: a dotted path follows references (employee.sHRHead, sHRHead.id). */
    private fun value(entity: String, row: Row, path: String): Any? {
        val segs = path.split('.').let { if (it.size > 1 && it[0] == "e") it.drop(1) else it }
        var ent = entity
        var cur: Row? = row
        var v: Any? = null
        segs.forEachIndexed { i, s ->
            val r = cur ?: return null
            val key = r.keys.firstOrNull { it == s } ?: r.keys.firstOrNull { it.equals(s, true) }
            if (key == null && table(ent).none { t -> t.keys.any { it.equals(s, true) } })
                throw Fail(400, "Property '$s' not found in entity '$ent'")
            v = key?.let { r[it] }
            if (i < segs.size - 1) {
                ent = refOf(s) ?: throw Fail(400, "'$s' of '$ent' is not a reference")
                cur = find(ent, v?.toString())
            }
        }
        return v
    }

    /** `_where`: comparisons joined by and/AND, in optional parentheses. Ops: = <> != > >= < <= LIKE. */
    private inner class Where(val entity: String, src: String) {
        val toks = Regex("""'(?:[^']|'')*'|<>|!=|>=|<=|[=<>()]|[\w.$\-]+|\S""").findAll(src).map { it.value }.toList()
        var pos = 0
        fun peek() = toks.getOrNull(pos)
        fun next() = toks.getOrNull(pos++) ?: throw Fail(400, "Unexpected end of _where")
        fun expect(t: String) { if (!next().equals(t, true)) throw Fail(400, "Expected '$t' in _where at token ${pos}") }

        fun parse(): (Row) -> Boolean = expr().also { if (peek() != null) throw Fail(400, "Unexpected '${peek()}' in _where") }

        fun expr(): (Row) -> Boolean {
            val parts = mutableListOf(factor())
            // Only AND joins comparisons here, so an OR, a NOT or a function call ends parsing
            // with a 400. This differs from Openbravo's JSON REST, whose _where is an HQL clause
            // that accepts them.
            while (peek().equals("and", true)) { pos++; parts += factor() }
            return { r -> parts.all { it(r) } }
        }

        fun factor(): (Row) -> Boolean {
            if (peek() == "(") { pos++; return expr().also { expect(")") } }
            val path = next()
            val op = next().lowercase()
            val t = next()
            val lit: Any? = when {
                t.startsWith("'") -> t.substring(1, t.length - 1).replace("''", "'")
                t.equals("true", true) || t.equals("false", true) -> t.toBoolean()
                t.equals("null", true) -> null
                else -> t.toDoubleOrNull() ?: throw Fail(400, "Bad value '$t' in _where")
            }
            val like = (lit as? String)?.let { s ->
                Regex(s.split('%').joinToString(".*") { p -> p.split('_').joinToString(".") { Regex.escape(it) } })
            }
            return { r ->
                val v = value(entity, r, path)
                when (op) {
                    "=" -> same(v, lit)
                    "<>", "!=" -> !same(v, lit)
                    "like" -> v != null && like?.matches(v.toString()) == true
                    ">", ">=", "<", "<=" -> v != null && lit != null && order(v, lit).let {
                        when (op) { ">" -> it > 0; ">=" -> it >= 0; "<" -> it < 0; else -> it <= 0 }
                    }
                    else -> throw Fail(400, "Unknown operator '$op' in _where")
                }
            }
        }

        fun same(v: Any?, lit: Any?): Boolean {
            if (v == null || lit == null) return v == lit
            val (x, y) = num(v) to num(lit)
            if (x != null && y != null && (v is Number || lit is Number)) return x == y
            return v.toString() == lit.toString()
        }
    }
}

/** Runs the stand-in alone: port from args[0] (default 8080); prints the base URL and serves until killed. */
fun main(args: Array<String>) {
    val erp = ErpStandIn().start(args.getOrNull(0)?.toInt() ?: 8080)
    println(erp.baseUrl)
    Thread.currentThread().join()
}
