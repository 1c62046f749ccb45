/*
 * Stores annotated objects in SQLite and rebuilds them by reflection. Each operation comes both as
 * a blocking Sync method and as an asynchronous method. The asynchronous method posts a task to
 * the worker handler. That task records the optional listener in a shared SparseArray under an int
 * key, runs the matching Sync method, and sends ListenerHandler a message carrying the key.
 * ListenerHandler looks up the listener, calls the callback for the message type, and then drops
 * the entry. The worker thread and the listener thread both touch the array, so every access locks
 * on it.
 */
package com.rallario.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;

import com.rallario.sqlite.annotation.ColumnInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DoodleSQLite {
    private DoodleSQLiteOpenHelper mHelper;

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * it, so callbacks run on the thread that first called getInstance.
     */
    ListenerHandler mListenerHandler;
    private HandlerThread sWorkerThread;
    /**
     * Tasks posted here run one after another on a single looper, so asynchronous operations
     * complete in the order they were requested.
     */
    private Handler sWorker;
    private static DoodleSQLite sInstance = null;
    /**
     * Maps a per-call key to its listener. Entries are added on the worker thread and read and
     * removed on the listener thread.
     */
    SparseArray<SQLiteDAOListener> mSQLiteDAOListeners;

    /**
     * Values for Message.what, which ListenerHandler switches on to pick the callback.
     */
    private static final int ON_SELECT_ALL_DONE = 0;
    private static final int ON_DELETE_ALL_DONE = 1;
    private static final int ON_INSERT_DONE = 2;
    private static final int ON_UPDATE_DONE = 3;
    private static final int ON_DELETE_DONE = 4;

    private DoodleSQLite(DoodleSQLiteOpenHelper helper, Handler handler) {
        mHelper = helper;
        mSQLiteDAOListeners = new SparseArray<>();
        mListenerHandler = new ListenerHandler(this);
        // With no handler supplied, a private HandlerThread is used. It must be started before
        // getLooper, which has no looper to return until the thread runs.
        if (handler == null) {
            sWorkerThread = new HandlerThread("sqlite work thread");
            sWorkerThread.start();
            sWorker = new Handler(sWorkerThread.getLooper());
        } else {
            sWorker = handler;
        }
    }

    /**
     * The first call creates the instance. Later calls return that same instance and leave their
     * helper and handler arguments unused.
     */
    public static DoodleSQLite getInstance(DoodleSQLiteOpenHelper helper, Handler handler) {
        if (sInstance == null) {
            sInstance = new DoodleSQLite(helper, handler);
        }
        return sInstance;
    }

    public void delete(final Object obj, final SQLiteDAOListener listener) {
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                // The key is the low 32 bits of the current nanosecond clock and pairs the
                // completion message with its listener.
                int key = (int) System.nanoTime();
                // The listener is registered before the work runs, so the entry already exists
                // when the message arrives. A null listener still sends a message, which then
                // finds no entry and does nothing.
                if (listener != null) { synchronized (mSQLiteDAOListeners) { mSQLiteDAOListeners.append(key, listener); } }
                deleteSync(obj);
                Message msg = new Message();
                msg.what = ON_DELETE_DONE;
                msg.arg1 = key;
                mListenerHandler.sendMessage(msg);
            }
        });
    }

    public void deleteAll(final Class<?> c, final SQLiteDAOListener listener) {
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                int key = (int) System.nanoTime();
                if (listener != null) { synchronized (mSQLiteDAOListeners) { mSQLiteDAOListeners.append(key, listener); } }
                deleteAllSync(c);
                Message msg = new Message();
                msg.what = ON_DELETE_ALL_DONE;
                msg.arg1 = key;
                mListenerHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Deletes every row of the class's table. Exceptions are printed and swallowed, so the
     * asynchronous caller still receives onDeleteAllDone after a failure.
     */
    public void deleteAllSync(Class<?> c) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.delete(ClassParser.getTableName(c), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteSync(Object obj) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Only rows matching the object's primary-key clause and arguments are removed.
            db.delete(ClassParser.getTableName(obj), ClassParser.getPrimaryKeyWhereClause(obj), ClassParser.getPrimaryKeyWhereArgs(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(final Object obj, final SQLiteDAOListener listener) {
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                int key = (int) System.nanoTime();
                if (listener != null) { synchronized (mSQLiteDAOListeners) { mSQLiteDAOListeners.append(key, listener); } }
                insertSync(obj);
                Message msg = Message.obtain();
                msg.what = ON_INSERT_DONE;
                msg.arg1 = key;
                mListenerHandler.sendMessage(msg);
            }
        });
    }

    public void insertSync(Object obj) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns -1 when the row is not inserted, and that value is
            // still passed to setId. The long id is narrowed to int.
            long id = db.insert(ClassParser.getTableName(obj), null, ClassParser.getContentValues(obj));
            if (obj instanceof ID) {
                ((ID) obj).setId((int) id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectAll(final Class<?> c, final SQLiteDAOListener listener) {
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                int key = (int) System.nanoTime();
                if (listener != null) { synchronized (mSQLiteDAOListeners) { mSQLiteDAOListeners.append(key, listener); } }
                ArrayList<? extends Object> results = selectAllSync(c);
                Message msg = Message.obtain();
                msg.what = ON_SELECT_ALL_DONE;
                msg.arg1 = key;
                // The result list crosses to the listener thread inside msg.obj.
                msg.obj = results;
                mListenerHandler.sendMessage(msg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> selectAllSync(Class<?> c) {
        // The database is opened outside any try block, so exceptions from opening it, from
        // getClassInfo or from the query reach the caller.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        ArrayList<T> results = new ArrayList<T>();
        ClassParser.ClassInfo classInfo = ClassParser.getClassInfo(c);
        // An unmapped class yields an empty list.
        if (classInfo != null) {
            String tableName = classInfo.getTableInfo().name();
            List<ClassParser.FieldInfo> fieldInfos = classInfo.getFields();
            Cursor cursor = db.query(tableName, null, null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    try {
                        // Each row needs a no-argument constructor. A row that fails to build is
                        // printed and skipped, so the list can be shorter than the row count.
                        T e = (T) c.newInstance();
                        for (ClassParser.FieldInfo fieldInfo : fieldInfos) {
                            Field field = fieldInfo.getField();
                            ColumnInfo columnInfo = fieldInfo.getColumnInfo();
                            field.setAccessible(true);
                            // The column is found by its annotated name on every row.
                            // bindFromCursor then writes the value into the field of the new
                            // object.
                            int columnIndex = cursor.getColumnIndex(columnInfo.name());
                            fieldInfo.columnInfo.type().bindFromCursor(cursor, columnIndex, columnInfo, field, e);
                        }
                        results.add(e);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even after an exception, so the cursor is always released.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return results;
    }

    public void update(final Object obj, final SQLiteDAOListener listener) {
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                int key = (int) System.nanoTime();
                if (listener != null) { synchronized (mSQLiteDAOListeners) { mSQLiteDAOListeners.append(key, listener); } }
                updateSync(obj);
                Message msg = new Message();
                msg.what = ON_UPDATE_DONE;
                msg.arg1 = key;
                mListenerHandler.sendMessage(msg);
            }
        });
    }

    public void updateSync(Object obj) {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Writes every mapped column value into the rows matched by the object's primary key.
            db.update(ClassParser.getTableName(obj), ClassParser.getContentValues(obj),
                    ClassParser.getPrimaryKeyWhereClause(obj), ClassParser.getPrimaryKeyWhereArgs(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ListenerHandler extends Handler {

        final DoodleSQLite doodleSQLite;

        public ListenerHandler(DoodleSQLite doodleSQLite){
            this.doodleSQLite = doodleSQLite;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key = msg.arg1;
            SQLiteDAOListener listener;
            // The read is locked because the worker thread may be appending at the same moment.
            synchronized (doodleSQLite.mSQLiteDAOListeners) {
                listener = doodleSQLite.mSQLiteDAOListeners.get(key);
            }
            // A key with no listener leaves the message ignored. The entry is removed only after
            // its callback returns.
            if (listener != null) {
                switch (msg.what) {
                    case DoodleSQLite.ON_SELECT_ALL_DONE:
                        // The list was built by selectAllSync for the requested class, so the
                        // unchecked cast matches its contents.
                        listener.onSelectAllDone((ArrayList<Object>) msg.obj);
                        break;
                    case DoodleSQLite.ON_DELETE_ALL_DONE:
                        listener.onDeleteAllDone();
                        break;
                    case DoodleSQLite.ON_DELETE_DONE:
                        listener.onDeleteDone();
                        break;
                    case DoodleSQLite.ON_INSERT_DONE:
                        listener.onInsertDone();
                        break;
                    case DoodleSQLite.ON_UPDATE_DONE:
                        listener.onUpdateDone();
                        break;
                }
                synchronized (doodleSQLite.mSQLiteDAOListeners) {
                    doodleSQLite.mSQLiteDAOListeners.remove(key);
                }
            }
        }
    }

    /**
     * These callbacks run on ListenerHandler's thread. Each asynchronous call with a non-null
     * listener triggers the single callback that matches its operation.
     */
    public interface SQLiteDAOListener {
        <T> void onSelectAllDone(ArrayList<T> results);

        void onDeleteAllDone();

        void onDeleteDone();

        void onInsertDone();

        void onUpdateDone();
    }

}
