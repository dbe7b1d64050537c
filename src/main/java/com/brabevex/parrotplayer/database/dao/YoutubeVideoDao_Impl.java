/*
 * Stores watched YouTube videos in youtube_video_history, one row per vid with title, duration and
 * created and updated stamps. Writes replace the whole row through one insertion adapter inside a
 * transaction, and the upsert runs the interface's default body under withTransaction. Reads share
 * readVideos to map columns by name into VideoEntry objects. They run either once and blocking, or
 * as a Flowable that Room re-queries when the table changes.
 */
package com.brabevex.parrotplayer.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabevex.parrotplayer.database.entity.VideoEntry;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * YoutubeVideoDao over youtube_video_history, keyed by vid.
 */
public final class YoutubeVideoDao_Impl implements YoutubeVideoDao {
    private final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement used by updateVideo; a row with an existing vid is
     * replaced, and a new vid is inserted.
     */
    private final EntityInsertionAdapter<VideoEntry> insertionAdapter;

    public YoutubeVideoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VideoEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, VideoEntry value) {
                // Bound in the column order of the INSERT, from vid at 1 through updated_at at 5.
                statement.bindString(1, value.getVid());
                statement.bindString(2, value.getTitle());
                statement.bindString(3, value.getDuration());
                statement.bindLong(4, value.getCreatedAt());
                statement.bindLong(5, value.getUpdatedAt());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `youtube_video_history` (`vid`,`title`,`duration`,`created_at`,`updated_at`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object upsertVideo(final String vid, final String title, final String duration, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return YoutubeVideoDao.DefaultImpls.upsertVideo(YoutubeVideoDao_Impl.this, vid, title, duration, transactionContinuation);
            }
        }, continuation);
    }

    /**
     * Works as insert-or-replace: a video missing from the table is added, and one already present
     * has every column overwritten, created_at included.
     */
    @Override
    public Object updateVideo(final VideoEntry video, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                YoutubeVideoDao_Impl.this.database.beginTransaction();
                try {
                    YoutubeVideoDao_Impl.this.insertionAdapter.insert(video);
                    YoutubeVideoDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    YoutubeVideoDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public List<VideoEntry> getVideo(String vid) {
        // vid is the key, so the list holds at most one entry, and an unknown vid gives an empty
        // list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `vid`,`title`,`duration`,`created_at`,`updated_at` FROM youtube_video_history WHERE vid = ?", 1);
        query.bindString(1, vid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return readVideos(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flowable<List<VideoEntry>> observeVideos() {
        // Newest updated_at first. The query is acquired once here and reused for every re-query,
        // so it is released only in finalize below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `vid`,`title`,`duration`,`created_at`,`updated_at` FROM youtube_video_history ORDER BY updated_at DESC", 0);
        // Room emits a new list whenever youtube_video_history is invalidated while the Flowable
        // is subscribed; false runs the callable outside a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"youtube_video_history"}, new Callable<List<VideoEntry>>() {
            @Override
            public List<VideoEntry> call() throws Exception {
                Cursor cursor = DBUtil.query(YoutubeVideoDao_Impl.this.database, query, false, null);
                try {
                    return readVideos(cursor);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Shared by the blocking and observed reads. It reads the cursor from its current position to
     * the end but leaves closing to the caller; for example, three rows give a three-entry list in
     * query order.
     */
    private static List<VideoEntry> readVideos(Cursor cursor) {
        int indexVid = CursorUtil.getColumnIndexOrThrow(cursor, "vid");
        int indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int indexDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int indexCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int indexUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
        ArrayList<VideoEntry> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new VideoEntry(cursor.getString(indexVid), cursor.getString(indexTitle), cursor.getString(indexDuration), cursor.getLong(indexCreatedAt), cursor.getLong(indexUpdatedAt)));
        }
        return result;
    }
}
