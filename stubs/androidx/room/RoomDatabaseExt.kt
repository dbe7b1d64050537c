// Stand-in for room-ktx's withTransaction (room-ktx is not served here): the block runs on one
// thread of its own inside a database transaction, so the DAO calls it makes join that
// transaction (CoroutinesRoom runs them in place).
@file:JvmName("RoomDatabaseKt")

package androidx.room

import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R {
    // Unlike room-ktx, each call gets a fresh thread rather than using the transaction executor.
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    try {
        return withContext(dispatcher) {
            beginTransaction()
            try {
                val result = block()
                setTransactionSuccessful()
                result
            } finally {
                endTransaction()
            }
        }
    } finally {
        dispatcher.close()
    }
}
