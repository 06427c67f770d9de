/*
 * Stand-in for afinal's net.tsz.afinal.FinalDb (the afinal jar is not served by a registry).
 * It stores beans for real in SQLite (android.database.sqlite): one table per class, named by
 * @Table or by the class name, one column per field of a plain type (String, numbers, boolean,
 * Date), the primary key being the @Id field or else a field called "id" / "_id". An int/long key
 * left at 0 is filled in by SQLite. Beans need a no-argument constructor to be read back.
 * Values always go in as parameters. Only create, save, findAll and findById are provided.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps beans to SQLite by reflection. Each public call first runs checkTable, which issues CREATE
 * TABLE IF NOT EXISTS once per class. It then builds ContentValues from a bean, or fills a new
 * bean, using the fields that columns() lists, so a field whose type sqlType rejects is neither
 * stored nor read. One instance exists per database name, and every public call is synchronized on
 * it. Unlike afinal's save, which leaves the bean unchanged (saveBindId is the afinal method that
 * writes the key back), save here puts the new row id into an int or long key left null or 0. A
 * key set explicitly is inserted as given.
 */
public class FinalDb {

	private static final String DB_NAME = "afinal.db";
	private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

	private FinalDb(Context context, String dbName) {
		db = new SQLiteOpenHelper(context, dbName, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// tables are made when a class is first used
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	public static synchronized FinalDb create(Context context) {
		FinalDb finalDb = INSTANCES.get(DB_NAME);
		if (finalDb == null) {
			Context app = context.getApplicationContext();
			finalDb = new FinalDb(app != null ? app : context, DB_NAME);
			INSTANCES.put(DB_NAME, finalDb);
		}
		return finalDb;
	}

	/** Inserts the bean as a new row. */
	public synchronized void save(Object entity) {
		Class<?> clazz = entity.getClass();
		checkTable(clazz);
		Field idField = idField(clazz);
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(clazz)) {
				Object v = f.get(entity);
				if (f.equals(idField) && isAutoId(f) && (v == null || ((Number) v).longValue() == 0)) {
					continue;
				}
				put(values, column(f), v);
			}
			long rowId = db.insert(tableName(clazz), null, values);
			if (rowId != -1 && idField != null && isAutoId(idField)
					&& values.get(column(idField)) == null) {
				setValue(entity, idField, rowId);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Every stored bean of the class, in insertion order; empty when none. */
	public synchronized <T> List<T> findAll(Class<T> clazz) {
		checkTable(clazz);
		return query(clazz, null, null);
	}

	/** The bean stored under the id, or null. */
	public synchronized <T> T findById(Object id, Class<T> clazz) {
		checkTable(clazz);
		Field idField = idField(clazz);
		if (id == null || idField == null) {
			return null;
		}
		List<T> list = query(clazz, "\"" + column(idField) + "\" = ?", new String[] { String.valueOf(id) });
		return list.isEmpty() ? null : list.get(0);
	}

	private <T> List<T> query(Class<T> clazz, String selection, String[] args) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = db.query(tableName(clazz), null, selection, args, null, null, "rowid");
		try {
			List<Field> fields = columns(clazz);
			while (cursor.moveToNext()) {
				T bean = newInstance(clazz);
				for (Field f : fields) {
					int index = cursor.getColumnIndex(column(f));
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					setValue(bean, f, read(cursor, index, f.getType()));
				}
				result.add(bean);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private void checkTable(Class<?> clazz) {
		if (checkedTables.contains(clazz)) {
			return;
		}
		Field idField = idField(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
				.append(tableName(clazz)).append("\" (");
		boolean first = true;
		for (Field f : columns(clazz)) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append('"').append(column(f)).append("\" ").append(sqlType(f.getType()));
			if (f.equals(idField)) {
				sql.append(isAutoId(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		if (first) {
			sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT");
		}
		sql.append(')');
		db.execSQL(sql.toString());
		checkedTables.add(clazz);
	}

	private static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		if (table != null && table.name().trim().length() > 0) {
			return table.name().trim();
		}
		return clazz.getName().replace('.', '_');
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		Set<String> names = new HashSet<String>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
						|| sqlType(f.getType()) == null
						|| !names.add(column(f).toLowerCase())) {
					continue;
				}
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static Field idField(Class<?> clazz) {
		Field byName = null;
		for (Field f : columns(clazz)) {
			if (f.getAnnotation(Id.class) != null) {
				return f;
			}
			if (byName == null && (f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id"))) {
				byName = f;
			}
		}
		return byName;
	}

	private static String column(Field f) {
		Id id = f.getAnnotation(Id.class);
		if (id != null && id.column().trim().length() > 0) {
			return id.column().trim();
		}
		return f.getName();
	}

	private static boolean isAutoId(Field f) {
		Class<?> t = f.getType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == short.class || t == Short.class || t == boolean.class
				|| t == Boolean.class || t == Date.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static void put(ContentValues values, String key, Object v) {
		if (v == null) {
			values.putNull(key);
		} else if (v instanceof String) {
			values.put(key, (String) v);
		} else if (v instanceof Boolean) {
			values.put(key, ((Boolean) v) ? 1 : 0);
		} else if (v instanceof Date) {
			values.put(key, ((Date) v).getTime());
		} else if (v instanceof Float || v instanceof Double) {
			values.put(key, ((Number) v).doubleValue());
		} else {
			values.put(key, ((Number) v).longValue());
		}
	}

	private static Object read(Cursor cursor, int index, Class<?> t) {
		if (t == String.class) {
			return cursor.getString(index);
		}
		if (t == int.class || t == Integer.class) {
			return cursor.getInt(index);
		}
		if (t == long.class || t == Long.class) {
			return cursor.getLong(index);
		}
		if (t == short.class || t == Short.class) {
			return cursor.getShort(index);
		}
		if (t == boolean.class || t == Boolean.class) {
			return cursor.getInt(index) != 0;
		}
		if (t == Date.class) {
			return new Date(cursor.getLong(index));
		}
		if (t == float.class || t == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getDouble(index);
	}

	private static void setValue(Object bean, Field f, Object v) {
		try {
			Class<?> t = f.getType();
			if (v instanceof Long && (t == int.class || t == Integer.class)) {
				v = ((Long) v).intValue();
			}
			f.set(bean, v);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> c = clazz.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(clazz.getName() + " needs a no-argument constructor for FinalDb", e);
		}
	}
}
