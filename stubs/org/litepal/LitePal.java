/*
 * Stand-in for LitePal (org.litepal), not served here: a small object store over Android's own
 * SQLite. initialize() reads assets/litepal.xml (<dbname value>, <version value>, <mapping class>)
 * and opens that database, with one table per mapped class named after the class, holding an id
 * (integer primary key) and a column per field (String as text, whole numbers and booleans as
 * integer, float and double as real). Models extend LitePalSupport and declare a long "id".
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        String xml;
        // The library's initialize only keeps the context and reads litepal.xml when the database
        // is first used; this stub reads the file now, so a missing file or tag throws at once.
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("assets/litepal.xml is missing", e);
        }
        String name = value(xml, "dbname");
        int version = Integer.parseInt(value(xml, "version"));
        List<String> classes = new ArrayList<>();
        Matcher m = Pattern.compile("<mapping\\s+class=\"([^\"]+)\"").matcher(xml);
        while (m.find()) {
            classes.add(m.group(1));
        }
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String c : classes) {
                    db.execSQL(createTable(c));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (String c : classes) {
                    db.execSQL("drop table if exists " + table(load(c)));
                    db.execSQL(createTable(c));
                }
            }
        };
    }

    private static String value(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + "\\s+value=\"([^\"]*)\"").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("litepal.xml has no " + tag);
        }
        return m.group(1);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String createTable(String className) {
        Class<?> type = load(className);
        StringBuilder sql = new StringBuilder("create table " + table(type) + " (id integer primary key autoincrement");
        for (Field f : columns(type)) {
            Class<?> t = f.getType();
            // Here a char or a Date field also gets an integer column, and findAll never reads
            // either back; the library stores a char as text and a Date as its time in
            // milliseconds.
            sql.append(", ").append(f.getName()).append(t == String.class ? " text"
                    : t == float.class || t == double.class || t == Float.class || t == Double.class ? " real" : " integer");
        }
        return sql.append(")").toString();
    }

    /** The stand-in's own: the open database, the table, the id field and the values of a model, for LitePalSupport. */
    public static SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return helper.getWritableDatabase();
    }

    public static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    /** The stored fields of a model: its own and its superclasses' below LitePalSupport, id aside. */
    static List<Field> columns(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && !c.getName().startsWith("org.litepal."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.getName().equals("id")) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }

    public static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException(type + " declares no id field");
    }

    /**
     * The library's findAll also takes optional ids and has an eager-loading variant; this stub
     * only reads every row of the table.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> out = new ArrayList<>();
        try (Cursor c = db().query(table(modelClass), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                idField(modelClass).setLong(model, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        continue;
                    } else if (t == String.class) {
                        f.set(model, c.getString(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, c.getInt(i) != 0);
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, c.getLong(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, c.getFloat(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(model, c.getDouble(i));
                    }
                }
                out.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " needs a no-argument constructor", e);
        }
    }

    /** Deletes the row of that id; gives the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return db().delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
