/*
 * Implements the subtitle DAO on Room, with one row per video_path in local_bookmark_video_table
 * holding the chosen subtitle path and a created_at stamp. Writes go through the insertion adapter
 * or the shared delete statement, inside explicit transactions on Room's coroutine executor. Reads
 * map cursor columns by name into SubtitleEntry objects. The upsert runs the interface's default
 * body wrapped in withTransaction. The observed query stays acquired for the LiveData's lifetime,
 * while one-shot queries are released as soon as their cursor closes.
 */
package com.brabevex.parrotplayer.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brabevex.parrotplayer.database.entity.SubtitleEntry;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SubtitleDao over local_bookmark_video_table, keyed by video_path. Only insertionAdapter and
 * deleteAdapter are used by the methods below.
 */
public final class SubtitleDao_Impl implements SubtitleDao {
    /**
     * The Room database that every statement and query runs against and whose transactions wrap
     * each write.
     */
    private final RoomDatabase database;
    /**
     * Builds and reuses the INSERT OR REPLACE statement; its bind fills the three placeholders
     * from one entry.
     */
    private final EntityInsertionAdapter<SubtitleEntry> insertionAdapter;
    /**
     * Shared DELETE-by-path statement; acquire hands out a compiled statement, and release must
     * return it after each use.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public SubtitleDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SubtitleEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SubtitleEntry value) {
                // Each nullable text column is bound as SQL NULL when absent and as text
                // otherwise. Placeholders are 1-based in column order, so video_path is 1,
                // subtitle_path 2 and created_at 3.
                if (value.getVideoPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVideoPath());
                }
                if (value.getSubtitlePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSubtitlePath());
                }
                statement.bindLong(3, value.getTimestamp());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means saving an entry for an existing video_path replaces that whole
                // row, including subtitle_path and created_at.
                return "INSERT OR REPLACE INTO `local_bookmark_video_table` (`video_path`,`subtitle_path`,`created_at`) VALUES (?,?,?)";
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<SubtitleEntry>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `local_bookmark_video_table` WHERE `video_path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubtitleEntry value) {
                statement.bindString(1, value.getVideoPath());
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<SubtitleEntry>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `local_bookmark_video_table` SET `video_path` = ?,`subtitle_path` = ?,`created_at` = ? WHERE `video_path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubtitleEntry value) {
                statement.bindString(1, value.getVideoPath());
                statement.bindString(2, value.getSubtitlePath());
                statement.bindLong(3, value.getTimestamp());
                statement.bindString(4, value.getVideoPath());
            }
        };
        // Uses the same WHERE clause as the entity delete, but takes a bare path, so
        // deleteSubtitle can remove a row without building an entry.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_bookmark_video_table WHERE video_path = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM local_bookmark_video_table";
            }
        };
    }

    /**
     * Runs the interface's default upsertSubtitle body inside withTransaction, so all the reads
     * and writes it makes commit or roll back together. The default body receives this instance as
     * the DAO it works on.
     */
    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object upsertSubtitle(final String videoPath, final String subtitlePath, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return SubtitleDao.DefaultImpls.upsertSubtitle(SubtitleDao_Impl.this, videoPath, subtitlePath, transactionContinuation);
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object insertSubtitle(final SubtitleEntry subtitleEntry, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable on its transaction executor. The explicit
        // begin and end below wrap the single insert, so a failure rolls it back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SubtitleDao_Impl.this.database.beginTransaction();
                // g() is in finally, so it runs even when h throws. v() is reached only after h
                // returns.
                try {
                    SubtitleDao_Impl.this.insertionAdapter.insert(subtitleEntry);
                    SubtitleDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SubtitleDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object deleteSubtitle(final String videoPath, Continuation<? super Unit> continuation) {
        // As with insert, the work runs on Room's transaction executor and suspends the caller.
        // The count of deleted rows is discarded and Unit returned.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is bound before c() runs. Deleting a video_path that has no row is
                // not an error and changes nothing.
                SupportSQLiteStatement acquire = SubtitleDao_Impl.this.deleteAdapter.acquire();
                String path = videoPath;
                // A null path binds NULL, and video_path = NULL is never true in SQL, so such a
                // call deletes nothing.
                if (path == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, path);
                }
                SubtitleDao_Impl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    SubtitleDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // f(acquire) is in finally, so the statement taken from a() is handed back on
                    // every path, after g().
                    SubtitleDao_Impl.this.database.endTransaction();
                    SubtitleDao_Impl.this.deleteAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public List<SubtitleEntry> getSubtitles(String videoPath) {
        // Blocking read with LIMIT 1, so the list holds zero or one entry. For example, a path
        // with no saved row gives an empty list rather than null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `local_bookmark_video_table`.`video_path` AS `video_path`, `local_bookmark_video_table`.`subtitle_path` AS `subtitle_path`, `local_bookmark_video_table`.`created_at` AS `created_at` from local_bookmark_video_table WHERE video_path = ? LIMIT 1", 1);
        if (videoPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, videoPath);
        }
        // Fails fast if called inside a suspending transaction on this database, where this
        // blocking read is not allowed.
        this.database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null passes no cancellation signal, so
        // the cursor stays backed by the database until closed below.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the mapping still holds if the order of the SELECT
            // list changes.
            int indexVideoPath = CursorUtil.getColumnIndexOrThrow(cursor, "video_path");
            int indexSubtitlePath = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_path");
            int indexTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            // Sized by the row count, at most 1 here, so the list never grows.
            ArrayList<SubtitleEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // getString yields null for SQL NULL text, so an entry saved with a null path
                // reads back with a null path.
                result.add(new SubtitleEntry(cursor.getString(indexVideoPath), cursor.getString(indexSubtitlePath), cursor.getLong(indexTimestamp)));
            }
            return result;
        } finally {
            // The cursor is closed before query.release() releases the query, both on normal return and
            // on exceptions.
            cursor.close();
            query.release();
        }
    }

    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public Object getAllSubtitles(Continuation<? super List<SubtitleEntry>> continuation) {
        // There is no ORDER BY, so which 30 rows come back, and in what order, is left to SQLite.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `local_bookmark_video_table`.`video_path` AS `video_path`, `local_bookmark_video_table`.`subtitle_path` AS `subtitle_path`, `local_bookmark_video_table`.`created_at` AS `created_at` from local_bookmark_video_table LIMIT 30", 0);
        // The false flag runs this read outside a transaction. The query is captured by the
        // callable and released in its finally, so each call to getAllSubtitles uses a fresh query
        // once.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<SubtitleEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<SubtitleEntry> call() throws Exception {
                Cursor cursor = DBUtil.query(SubtitleDao_Impl.this.database, query, false, null);
                try {
                    int indexVideoPath = CursorUtil.getColumnIndexOrThrow(cursor, "video_path");
                    int indexSubtitlePath = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_path");
                    int indexTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    ArrayList<SubtitleEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SubtitleEntry(cursor.getString(indexVideoPath), cursor.getString(indexSubtitlePath), cursor.getLong(indexTimestamp)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns LiveData that reruns the query whenever Room marks local_bookmark_video_table
     * changed while the LiveData is active, delivering a fresh list each time. false means the
     * callable runs outside a transaction.
     */
    @Override // com.brabevex.parrotplayer.database.dao.SubtitleDao
    public LiveData<List<SubtitleEntry>> observeSubtitles() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `local_bookmark_video_table`.`video_path` AS `video_path`, `local_bookmark_video_table`.`subtitle_path` AS `subtitle_path`, `local_bookmark_video_table`.`created_at` AS `created_at` from local_bookmark_video_table LIMIT 30", 0);
        // call() leaves query unreleased so it can run again. query.release() runs only in finalize.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"local_bookmark_video_table"}, false, new Callable<List<SubtitleEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<SubtitleEntry> call() throws Exception {
                Cursor cursor = DBUtil.query(SubtitleDao_Impl.this.database, query, false, null);
                try {
                    int indexVideoPath = CursorUtil.getColumnIndexOrThrow(cursor, "video_path");
                    int indexSubtitlePath = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle_path");
                    int indexTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    ArrayList<SubtitleEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SubtitleEntry(cursor.getString(indexVideoPath), cursor.getString(indexSubtitlePath), cursor.getLong(indexTimestamp)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // finalize runs only when the garbage collector reclaims the callable, so the release
            // is tied to collection and not to observers going away.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
