// Stand-in for room-ktx's CoroutinesRoom (room-ktx is not served here): runs a DAO call off the
// main thread on the database's executors, or at once on a thread that holds a transaction.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) return callable.call()
            // Unlike room-ktx, this ignores any transaction dispatcher in the caller's coroutine
            // context.
            val executor = if (inTransaction) db.transactionExecutor else db.queryExecutor
            return withContext(executor.asCoroutineDispatcher()) { callable.call() }
        }
    }
}
