/*
 * Keeps a browse history in the t_browse table of the app's SQLite database, with one row per
 * contentId holding title, type, contentId and url. Each DBManager gets the shared helper through
 * BaseApplication.getAppContext() and opens the writable database in its constructor. Inserts
 * first call find and skip any contentId already stored. The query reads every row back into
 * ResultsBean objects, and the delete method empties the table.
 */
package com.nordetra.fsapplication.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.CollectionOrBrowseBean;

import java.util.ArrayList;
import java.util.List;

public class DBManager {


    private SQLiteDatabase db;

    /**
     * getWritableDatabase creates the table through the helper's onCreate the first time the
     * database file is opened, so building a DBManager can touch disk.
     */
    public DBManager() {
        MyDatabaseHelper dbHelper = MyDatabaseHelper.getDBHelper(BaseApplication.getAppContext());
        db = dbHelper.getWritableDatabase();
    }

    /*向浏览历史插入数据*/
    public void insertDataToBrowse(String title, String type,String contentId, String url) {
        /*每一次都先判断插入的contentId是否已经在数据库中*/
        boolean isSameData= find(contentId);
        // For a duplicate contentId nothing is written, so the title, type and url stored first
        // are kept; inserting id A twice leaves a single row.
        if (isSameData==false){
            CollectionOrBrowseBean.DataBean.ResultsBean bean = new CollectionOrBrowseBean.DataBean.ResultsBean();
            bean.setTitle(title);
            bean.setType(type);
            bean.setContentId(contentId);
            bean.setUrl(url);
            // The ? placeholders bind the bean's values as parameters instead of putting them into
            // the SQL text.
            String sql = "insert into "+ MyDatabaseHelper.TABLE_BROWSE+"(title,type,contentId,url) values(?,?,?,?)";
            db.execSQL(sql, new Object[]{bean.getTitle(), bean.getType(), bean.getContentId(), bean.getUrl()});
        }
    }

    /*用来判断将要插入数据库的contentId是否已经存在相同的数据*/
    public boolean find(String contentId) {
        // The table name is written literally here and matches TABLE_BROWSE.
        String sql = "select * from t_browse where contentId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{contentId});
        // One matching row is enough to return true; the cursor is closed on both paths.
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    /*从浏览历史查询数据*/
    public List<CollectionOrBrowseBean.DataBean.ResultsBean> queryDataFromBrowse() {
        List<CollectionOrBrowseBean.DataBean.ResultsBean> list = new ArrayList<>();
        String sql = "select * from " + MyDatabaseHelper.TABLE_BROWSE;
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            CollectionOrBrowseBean.DataBean.ResultsBean bean = new CollectionOrBrowseBean.DataBean.ResultsBean();
            bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            bean.setType(cursor.getString(cursor.getColumnIndex("type")));
            bean.setContentId(cursor.getString(cursor.getColumnIndex("contentId")));
            bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

//删除表中的所有数据
    public void deleteDataFromBrowse() {
        // There is no WHERE clause, so every row is removed while the table itself remains.
        String sql = "delete from" + "  " + MyDatabaseHelper.TABLE_BROWSE + " ";
        db.execSQL(sql,new Object[] {});
    }

}
