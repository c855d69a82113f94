/*
 * SQLiteOpenHelper for my_database.db at version 1, with a single table, t_browse. Its
 * autoincrement _id is followed by the text columns title, type, contentId and url. getDBHelper
 * returns one shared instance created with double-checked locking over a volatile field. onCreate
 * builds the table the first time the database is opened. onUpgrade is empty, so raising
 * DB_VERSION leaves existing tables as they are.
 */
package com.nordetra.fsapplication.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Nullable;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "my_database.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_BROWSE = "t_browse";

    /**
     * Declared volatile so that a thread checking outside the lock never sees a partly built
     * helper.
     */
    private static volatile MyDatabaseHelper myDBHelper;

    public MyDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MyDatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version, @Nullable DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public static MyDatabaseHelper getDBHelper(Context context) {
        if (myDBHelper == null) {
            /*双重检查加锁的单例*/
            synchronized (MyDatabaseHelper.class) {
                if (myDBHelper == null) {
                    // The context from the first call is the one kept; contexts passed on later
                    // calls are ignored.
                    myDBHelper = new MyDatabaseHelper(context, DB_NAME, null, DB_VERSION);
                }
            }
        }
        return myDBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table " + TABLE_BROWSE + "(" +
                "_id integer primary key autoincrement, title varchar," +
                "type varchar,contentId varchar," +
                "url varchar" + ")";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
