// Stand-in for the app framework's language runtime (the main loop, promises, async functions, timers): written from the call sites.
package io.dcloud.uts

import kotlinx.coroutines.*
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The one main loop: tasks, promise callbacks and coroutine resumptions all run on the thread that settles it. */
object UTSMainLoop {
    private class Timer(val id: Int, var due: Long, val interval: Long, val repeat: Boolean, val task: () -> Unit)

    /**
     * Promise reactions, posted tasks, coroutine resumptions and finished background work all
     * share this one FIFO queue. JavaScript instead drains a separate microtask queue before any
     * other task, so reactions can interleave differently with other queued work here. Timers are
     * the only work held back until the queue is empty.
     */
    private val queue = LinkedBlockingQueue<() -> Unit>()
    private val timers = HashMap<Int, Timer>()
    private val nextId = AtomicInteger()
    private val inFlight = AtomicInteger()
    private val workers = Executors.newCachedThreadPool { r -> Thread(r, "uts-worker").apply { isDaemon = true } }
    @Volatile private var owner: Thread? = null
    /** How far the loop clock runs ahead of the wall clock, after jumps to timers. */
    @Volatile private var skew = 0L

    val dispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) = post { block.run() }
    }
    internal val scope = CoroutineScope(SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, e -> report(e) })

    /** The loop clock in epoch milliseconds (Date.now()). */
    fun now(): Long = System.currentTimeMillis() + skew

    internal fun isLoopThread(): Boolean {
        val o = owner
        return if (o == null) Thread.currentThread().name != "uts-worker" else o === Thread.currentThread()
    }

    fun post(task: () -> Unit) { queue.add(task) }

    fun setTimer(ms: Number, repeat: Boolean, task: () -> Unit): Int {
        val d = ms.toDouble()
        val delay = if (d.isNaN() || d < 1) 1L else d.toLong()
        val id = nextId.incrementAndGet()
        synchronized(timers) { timers[id] = Timer(id, now() + delay, delay, repeat, task) }
        return id
    }

    fun clearTimer(id: Int) { synchronized(timers) { timers.remove(id) } }

    /** Drops every timer, as a process exit does (the host's launch starts afresh). */
    fun clearTimers() { synchronized(timers) { timers.clear() } }

    fun <T> background(work: () -> T, done: (Result<T>) -> Unit) {
        inFlight.incrementAndGet()
        workers.execute {
            val r = runCatching(work)
            queue.add { inFlight.decrementAndGet(); done(r) }
        }
    }

    fun settle(timeBudgetMs: Long = 5000) {
        owner = Thread.currentThread()
        // only the time skipped ahead counts against the budget, not the time spent waiting on work
        var skipped = 0L
        while (true) {
            val task = queue.poll()
            if (task != null) { run(task); continue }
            val next = synchronized(timers) { timers.values.minWithOrNull(compareBy({ it.due }, { it.id })) }
            if (next != null && next.due <= now()) { fire(next); continue }
            if (inFlight.get() > 0) {
                val wait = if (next != null) (next.due - now()).coerceIn(1, 50) else 50
                queue.poll(wait, TimeUnit.MILLISECONDS)?.let { run(it) }
                continue
            }
            if (!queue.isEmpty()) continue
            // Unlike a real runtime, the loop does not wait for a future timer while the skipped
            // time stays within the budget. It moves its clock forward and fires the timer at
            // once. After a 1000 ms timeout, now() and Date read 1000 ms ahead of the wall clock.
            if (next != null && skipped + (next.due - now()) <= timeBudgetMs) {
                val jump = (next.due - now()).coerceAtLeast(0)
                skew += jump; skipped += jump; fire(next); continue
            }
            return
        }
    }

    private fun fire(t: Timer) {
        synchronized(timers) {
            if (timers[t.id] !== t) return
            if (t.repeat) t.due += t.interval else timers.remove(t.id)
        }
        run(t.task)
    }

    private fun run(task: () -> Unit) {
        try { task() } catch (e: Throwable) { report(e) }
    }

    internal fun report(e: Throwable) {
        console.error("Uncaught " + e)
        e.printStackTrace()
    }
}

open class UTSPromise<T> {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var value: Any? = null
    private var handled = false
    private val waiting = ArrayList<() -> Unit>()

    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
        try { executor({ settleWith(it) }, { finish(2, it) }) } catch (e: Throwable) { finish(2, e) }
    }

    internal constructor()

    internal fun settleWith(v: Any?) {
        if (v is UTSPromise<*>) v.subscribe({ finish(1, it) }, { finish(2, it) }) else finish(1, v)
    }

    internal fun finish(s: Int, v: Any?) {
        val run: List<() -> Unit>
        synchronized(this) {
            if (state != 0) return
            state = s; value = v
            run = ArrayList(waiting); waiting.clear()
        }
        for (h in run) UTSMainLoop.post(h)
        if (s == 2) UTSMainLoop.post { if (!handled) console.error("Uncaught (in promise) " + jsLog(v)) }
    }

    internal fun subscribe(ok: (Any?) -> Unit, err: (Any?) -> Unit) {
        val h = { if (state == 1) ok(value) else err(value) }
        synchronized(this) {
            handled = true
            if (state == 0) { waiting.add(h); return }
        }
        UTSMainLoop.post(h)
    }

    private fun <R> chain(ok: (Any?) -> Any?, err: ((Any?) -> Any?)?): UTSPromise<R> {
        val next = UTSPromise<R>()
        subscribe({
            try { next.settleWith(ok(it)) } catch (e: Throwable) { next.finish(2, e) }
        }, {
            if (err == null) next.finish(2, it) else try { next.settleWith(err(it)) } catch (e: Throwable) { next.finish(2, e) }
        })
        return next
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> then(cb: (T) -> R): UTSPromise<R> = chain({ cb(it as T) }, null)
    fun <R> then(cb: () -> R): UTSPromise<R> = chain({ cb() }, null)
    fun <R> `catch`(cb: (Any?) -> R): UTSPromise<Any?> = chain({ it }, { cb(it) })
    fun <R> `catch`(cb: () -> R): UTSPromise<Any?> = chain({ it }, { cb() })

    @Suppress("UNCHECKED_CAST")
    suspend fun await(): T = suspendCancellableCoroutine { cont ->
        subscribe({ cont.resume(it as T) }, { cont.resumeWithException(asThrowable(it)) })
    }

    companion object {
        fun <T> resolve(value: T): UTSPromise<T> = UTSPromise<T>().also { it.settleWith(value) }
        fun <T> reject(reason: Any?): UTSPromise<T> = UTSPromise<T>().also { it.finish(2, reason) }
        fun <T> all(promises: UTSArray<UTSPromise<T>>): UTSPromise<UTSArray<T>> {
            val out = UTSPromise<UTSArray<T>>()
            val results = arrayOfNulls<Any?>(promises.size)
            var left = promises.size
            if (left == 0) out.finish(1, UTSArray<T>())
            promises.forEachIndexed { i, p ->
                p.subscribe({
                    results[i] = it
                    if (--left == 0) { @Suppress("UNCHECKED_CAST") out.finish(1, _uA(*results) as UTSArray<T>) }
                }, { out.finish(2, it) })
            }
            return out
        }
    }
}

internal fun asThrowable(reason: Any?): Throwable =
    reason as? Throwable ?: UTSError(jsLog(reason)).also { it.reason = reason }

suspend fun <T> await(promise: UTSPromise<T>): T = promise.await()

/** Runs an async function: on the loop, undispatched when already there, up to its first await. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> {
    val p = UTSPromise<T>()
    val start = if (UTSMainLoop.isLoopThread()) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT
    UTSMainLoop.scope.launch(start = start) {
        try { p.settleWith(block()) } catch (e: Throwable) { p.finish(2, e) }
    }
    return p
}

fun setTimeout(cb: () -> Unit, ms: Number = 0): Number = UTSMainLoop.setTimer(ms, false, cb)
fun setInterval(cb: () -> Unit, ms: Number = 0): Number = UTSMainLoop.setTimer(ms, true, cb)
fun clearInterval(id: Number?) { if (id != null) UTSMainLoop.clearTimer(id.toInt()) }
