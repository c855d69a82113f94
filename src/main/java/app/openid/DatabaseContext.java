/*
 * Wraps an Android Context so that database files resolve under a caller-supplied base path.
 * getDatabasePath builds each file location and creates missing parent directories. Both
 * openOrCreateDatabase overloads open through that path with one fixed flag value, so the mode and
 * error-handler arguments are not used.
 */
package app.openid;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class DatabaseContext extends ContextWrapper {

    private String basePath;

    public DatabaseContext(Context base, String basePath) {
        super(base);
        this.basePath = basePath;
    }

    @Override
    public File getDatabasePath(String name) {
        // The base path and name are joined with no separator. For example, "/data/db/" plus
        // "a.db" gives "/data/db/a.db", while "/data/db" plus "a.db" gives "/data/dba.db", so
        // basePath must end with a separator.
        File result = new File(basePath + name);
        if (!result.getParentFile().exists() && !result.getParentFile().isDirectory()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), factory, 0x10000010);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), factory, 0x10000010);
    }
}
