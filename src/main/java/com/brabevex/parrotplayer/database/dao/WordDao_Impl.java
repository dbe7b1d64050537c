/*
 * Implements WordDao over word_table using Room's helpers. Suspend writes go through
 * CoroutinesRoom.execute inside explicit transactions, observeWords returns LiveData that re-runs
 * its query whenever the tracker reports a change to word_table, and getWord reads synchronously
 * on the calling thread. Statements built once in the constructor are shared across calls:
 * insertionAdapter does upserts, and two SharedSQLiteStatement objects are acquired, bound, run
 * and released on each call. recordWordLookup runs WordDao's default implementation inside
 * withTransaction, so whatever that implementation does through this DAO happens in one
 * transaction.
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

import com.brabevex.parrotplayer.database.entity.WordEntry;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WordDao_Impl implements WordDao {
    private final RoomDatabase database;
    /**
     * Its compiled statement is reused for every insert made through this adapter.
     */
    private final EntityInsertionAdapter<WordEntry> insertionAdapter;
    private final SharedSQLiteStatement deleteWordAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public WordDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WordEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WordEntry value) {
                // A null key is bound as SQL NULL instead of throwing here. The NOT NULL primary
                // key then makes the statement fail when it runs, because the column has no
                // default to fall back on.
                if (value.getWord() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getWord());
                }
                // Parameter indexes 1 to 5 follow the column order in the INSERT that createQuery
                // returns.
                statement.bindLong(2, value.getCreatedAt());
                statement.bindLong(3, value.getUpdatedAt());
                statement.bindLong(4, value.getCount());
                if (value.getLanguageCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLanguageCode());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE turns this into an upsert on word. An existing row with the same word
                // is deleted and the new one inserted, so all five columns take the new values,
                // created_at included.
                return "INSERT OR REPLACE INTO `word_table` (`word`,`created_at`,`updated_at`,`count`,`language_code`) VALUES (?,?,?,?,?)";
            }
        };
        new androidx.room.EntityDeletionOrUpdateAdapter<WordEntry>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `word_table` SET `word` = ?,`created_at` = ?,`updated_at` = ?,`count` = ?,`language_code` = ? WHERE `word` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WordEntry value) {
                statement.bindString(1, value.getWord());
                statement.bindLong(2, value.getCreatedAt());
                statement.bindLong(3, value.getUpdatedAt());
                statement.bindLong(4, value.getCount());
                statement.bindString(5, value.getLanguageCode());
                statement.bindString(6, value.getWord());
            }
        };
        // Compiled once and shared. acquire hands out the cached statement when it is free, and
        // release gives it back for the next call.
        this.deleteWordAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM word_table WHERE word = ? ";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM word_table";
            }
        };
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object recordWordLookup(final String word, final String languageCode, Continuation<? super Unit> continuation) {
        // The block runs inside a transaction and receives the transaction's continuation, so
        // suspend DAO calls made from it join that transaction. If it throws, the transaction
        // rolls back and the exception reaches the caller.
        return RoomDatabaseKt.withTransaction(this.database, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return WordDao.DefaultImpls.recordWordLookup(WordDao_Impl.this, word, languageCode, transactionContinuation);
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object saveWord(final WordEntry wordEntry, Continuation<? super Unit> continuation) {
        // The true flag marks this work as transactional, so Room runs it on its transaction
        // executor rather than on the query executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the insert back.
                WordDao_Impl.this.database.beginTransaction();
                try {
                    WordDao_Impl.this.insertionAdapter.insert(wordEntry);
                    WordDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WordDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object deleteWord(final String word, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is released in the finally block even when the delete fails, so
                // the next deleteWord can reuse it.
                SupportSQLiteStatement acquire = WordDao_Impl.this.deleteWordAdapter.acquire();
                String value = word;
                // A null word binds NULL. Since word = NULL is never true in SQL, nothing is
                // deleted.
                if (value == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, value);
                }
                WordDao_Impl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WordDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WordDao_Impl.this.database.endTransaction();
                    WordDao_Impl.this.deleteWordAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public Object deleteAllWords(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Unlike deleteWord, there is nothing to bind: every row is removed.
                SupportSQLiteStatement acquire = WordDao_Impl.this.deleteAllAdapter.acquire();
                WordDao_Impl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WordDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WordDao_Impl.this.database.endTransaction();
                    WordDao_Impl.this.deleteAllAdapter.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public LiveData<List<WordEntry>> observeWords() {
        // The query has no parameters, so it is acquired once here and reused by every re-run of
        // call(). Rows come back with the highest count first, so counts 5, 2 and 9 are returned
        // as 9, 5, 2, and ties have no fixed order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `word_table`.`word` AS `word`, `word_table`.`created_at` AS `created_at`, `word_table`.`updated_at` AS `updated_at`, `word_table`.`count` AS `count`, `word_table`.`language_code` AS `language_code` from word_table order by count desc", 0);
        // false runs the query outside a transaction. The callable is executed again each time the
        // tracker flags word_table as changed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"word_table"}, false, new Callable<List<WordEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<WordEntry> call() throws Exception {
                // false leaves the cursor uncopied, and null passes no cancellation signal.
                Cursor _cursor = DBUtil.query(WordDao_Impl.this.database, query, false, null);
                try {
                    // Each column index is looked up by its alias once, before the loop. A missing
                    // column throws instead of reading the wrong field.
                    int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
                    // The list is sized from the row count. An empty table yields an empty list,
                    // not null.
                    ArrayList<WordEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new WordEntry(_cursor.getString(_cursorIndexOfWord), _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getLong(_cursorIndexOfCount), _cursor.getString(_cursorIndexOfLanguageCode)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override // com.brabevex.parrotplayer.database.dao.WordDao
    public List<WordEntry> getWord(String word) {
        // LIMIT 1 caps the result at one entry. Because word is the primary key, a match gives a
        // one-element list and a miss gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `word_table`.`word` AS `word`, `word_table`.`created_at` AS `created_at`, `word_table`.`updated_at` AS `updated_at`, `word_table`.`count` AS `count`, `word_table`.`language_code` AS `language_code` from word_table WHERE word = ? LIMIT 1", 1);
        if (word == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, word);
        }
        // Room rejects this blocking read when it is made from a coroutine context inherited from
        // a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, query, false, null);
        try {
            int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
            // The capacity comes from the row count, which is 0 or 1 here.
            ArrayList<WordEntry> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new WordEntry(_cursor.getString(_cursorIndexOfWord), _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getLong(_cursorIndexOfCount), _cursor.getString(_cursorIndexOfLanguageCode)));
            }
            return _result;
        } finally {
            // The cursor is closed before query.release(), both on normal return and on exceptions.
            _cursor.close();
            query.release();
        }
    }
}
