/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry serves: a small object mapping
 * over android.database.sqlite. Each entity class gets one table, named after the class, with a
 * column for each of its fields; the table is made on first use. Values are always bound as
 * parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
	private static final Map<String, DbUtils> OPENED = new HashMap<String, DbUtils>();
	private final SQLiteDatabase database;
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** One instance for each database file. */
	public static synchronized DbUtils create(Context context, String dbName) {
		String path = context.getDatabasePath(dbName).getPath();
		DbUtils dbUtils = OPENED.get(path);
		if (dbUtils == null || !dbUtils.database.isOpen()) {
			dbUtils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			OPENED.put(path, dbUtils);
		}
		return dbUtils;
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = findAll(selector.limit(1));
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.getType();
		List<T> list = new ArrayList<T>();
		try {
			Cursor cursor = query(selector, "*");
			try {
				while (cursor.moveToNext()) {
					Object entity = type.getDeclaredConstructor().newInstance();
					for (Field field : columns(type)) {
						int index = cursor.getColumnIndex(field.getName());
						if (index >= 0 && !cursor.isNull(index)) {
							field.set(entity, read(cursor, index, field.getType()));
						}
					}
					list.add((T) entity);
				}
			} finally {
				cursor.close();
			}
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		}
		return list;
	}

	public long count(Selector selector) throws DbException {
		try {
			Cursor cursor = query(selector, "COUNT(*)");
			try {
				return cursor.moveToNext() ? cursor.getLong(0) : 0;
			} finally {
				cursor.close();
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public void save(Object entity) throws DbException {
		try {
			database.insertOrThrow(table(entity.getClass()), null, values(entity));
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void saveAll(List<?> entities) throws DbException {
		for (Object entity : entities) {
			save(entity);
		}
	}

	/** Writes the named columns, or all of them when none are named, into the rows that match. */
	public void update(Object entity, WhereBuilder where, String... updateColumns) throws DbException {
		try {
			ContentValues values = values(entity);
			if (updateColumns != null && updateColumns.length > 0) {
				ContentValues some = new ContentValues();
				for (String column : updateColumns) {
					some.put(column, values.getAsString(column));
				}
				values = some;
			}
			database.update(table(entity.getClass()), values, where.getSql(), where.getArgs());
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> type, WhereBuilder where) throws DbException {
		try {
			database.delete(table(type), where.getSql(), where.getArgs());
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private Cursor query(Selector selector, String what) throws DbException {
		WhereBuilder where = selector.getWhere();
		String sql = "SELECT " + what + " FROM \"" + table(selector.getType()) + "\"";
		if (where.getSql() != null) {
			sql += " WHERE " + where.getSql();
		}
		return database.rawQuery(sql + selector.getTail(), where.getArgs());
	}

	private synchronized String table(Class<?> type) throws DbException {
		// Tables are named by the simple class name and get no primary key; xUtils 2.x names a
		// table from its @Table annotation or else the full class name with dots as underscores,
		// and makes the entity's id column the key.
		String name = type.getSimpleName();
		if (tables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
			List<Field> fields = columns(type);
			for (int i = 0; i < fields.size(); i++) {
				Class<?> c = fields.get(i).getType();
				boolean text = c == String.class;
				boolean real = c == double.class || c == float.class || c == Double.class || c == Float.class;
				sql.append(i > 0 ? ", \"" : "\"").append(fields.get(i).getName())
						.append(text ? "\" TEXT" : real ? "\" REAL" : "\" INTEGER");
			}
			try {
				database.execSQL(sql.append(")").toString());
			} catch (RuntimeException e) {
				tables.remove(type);
				throw new DbException(e);
			}
		}
		return name;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static ContentValues values(Object entity) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columns(entity.getClass())) {
			Object value = field.get(entity);
			if (value == null) {
				values.putNull(field.getName());
			} else if (value instanceof Boolean) {
				values.put(field.getName(), (Boolean) value ? 1 : 0);
			} else if (value instanceof Number) {
				values.put(field.getName(), value.toString());
			} else {
				values.put(field.getName(), String.valueOf(value));
			}
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, Class<?> c) {
		if (c == int.class || c == Integer.class) {
			return cursor.getInt(index);
		} else if (c == long.class || c == Long.class) {
			return cursor.getLong(index);
		} else if (c == boolean.class || c == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (c == double.class || c == Double.class) {
			return cursor.getDouble(index);
		} else if (c == float.class || c == Float.class) {
			return cursor.getFloat(index);
		}
		return cursor.getString(index);
	}
}
