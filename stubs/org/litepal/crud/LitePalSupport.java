/*
 * Stand-in for LitePal (see org.litepal.LitePal): the base of the stored models. save() inserts a
 * new model (and sets its id) or updates a saved one.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        SQLiteDatabase db = LitePal.db();
        String table = LitePal.table(getClass());
        ContentValues values = LitePal.values(this);
        Field id = LitePal.idField(getClass());
        try {
            long current = id.getLong(this);
            if (current > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(current)}) > 0) {
                return true;
            }
            long row = db.insert(table, null, values);
            if (row < 0) {
                return false;
            }
            id.setLong(this, row);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
