/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry serves: a query on one entity
 * table. where sets the condition anew; and adds a condition to it.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private final Class<?> type;
	private WhereBuilder where = WhereBuilder.b();
	private String orderBy;
	private int offset;
	private int limit = -1;

	private Selector(Class<?> type) {
		this.type = type;
	}

	public static Selector from(Class<?> type) {
		return new Selector(type);
	}

	public Selector where(WhereBuilder where) {
		this.where = where;
		return this;
	}

	public Selector where(String column, String op, Object value) {
		return where(WhereBuilder.b(column, op, value));
	}

	public Selector and(String column, String op, Object value) {
		where.and(column, op, value);
		return this;
	}

	public Selector orderBy(String column) {
		orderBy = column;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Class<?> getType() {
		return type;
	}

	public WhereBuilder getWhere() {
		return where;
	}

	/** The ORDER BY and LIMIT tail of the query. */
	public String getTail() {
		String tail = orderBy == null ? "" : " ORDER BY \"" + orderBy + "\"";
		if (limit >= 0 || offset > 0) {
			tail += " LIMIT " + limit + " OFFSET " + offset;
		}
		return tail;
	}
}
