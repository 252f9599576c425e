/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry serves: conditions joined by AND,
 * their values kept apart so that they are bound as parameters; a null value is tested with IS NULL.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().and(column, op, value);
	}

	public WhereBuilder and(String column, String op, Object value) {
		if (sql.length() > 0) {
			sql.append(" AND ");
		}
		sql.append('"').append(column).append('"');
		if (value == null && "=".equals(op)) {
			sql.append(" IS NULL");
		} else if (value == null && ("!=".equals(op) || "<>".equals(op))) {
			sql.append(" IS NOT NULL");
		} else if (value == null) {
			sql.append(' ').append(op).append(" NULL");
		} else {
			sql.append(' ').append(op).append(" ?");
			args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
		}
		return this;
	}

	/** The condition, or null when there is none. */
	public String getSql() {
		return sql.length() == 0 ? null : sql.toString();
	}

	public String[] getArgs() {
		return args.toArray(new String[0]);
	}
}
