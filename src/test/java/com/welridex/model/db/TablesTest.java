/*
 * Tests FileItemTable, MessageTable and PlatformTable, which store their entities through the
 * DbUtils made by DBConfig. Counts after each step show which save or update adds a row, which
 * replaces one and which changes nothing. Each WhereBean is a column, operator and value, and
 * several given together must all match. MessageTable is also scoped to an account, so two tables
 * on the same database keep separate rows.
 */
package com.welridex.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lidroid.xutils.DbUtils;
import com.welridex.core.databases.WhereBean;
import com.welridex.model.chat.entity.ChatMessage;
import com.welridex.model.chat.entity.KeyValue;
import com.welridex.model.platform.PlatfromItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {
	private final DbUtils db = DBConfig.newDbUtils(RuntimeEnvironment.getApplication());

	@Test
	public void fileItemTableKeepsOneRowPerKey() {
		FileItemTable table = new FileItemTable(db);
		table.save(new KeyValue("k1", "a"));
		table.save(new KeyValue("k1", "b"));
		table.save(new KeyValue("k2", "c"));
		assertEquals(1, table.getCount(new WhereBean("keys", "=", "k1")));
		// Saving key k1 twice leaves one row holding the later value b.
		assertEquals("b", table.query(new WhereBean("keys", "=", "k1")).getValue());
		table.delete(new WhereBean("keys", "=", "k1"));
		assertNull(table.query(new WhereBean("keys", "=", "k1")));
		assertEquals("c", table.query(new WhereBean("keys", "=", "k2")).getValue());

		// several filters narrow together; an update without filters changes no row
		table.save(new KeyValue("k3", "c"));
		assertEquals(1, table.getCount(new WhereBean("keys", "=", "k3"), new WhereBean("value", "=", "c")));
		assertNull(table.query(new WhereBean("keys", "=", "k1"), new WhereBean("value", "=", "c")));
		// No k4 row exists before this call and one exists after it, so an update that matches
		// nothing adds the entity.
		table.update(new KeyValue("k4", "c"), new WhereBean("keys", "=", "k4"), new WhereBean("value", "=", "c"));
		assertEquals("c", table.query(new WhereBean("keys", "=", "k4")).getValue());
		table.update(new KeyValue("k5", "d"));
		// Rows k2, k3 and k4 hold c, so a count of 3 shows the filterless update turned none of
		// them into d.
		assertEquals(3, table.getCount(new WhereBean("value", "=", "c")));
	}

	@Test
	public void messageTableScopesByAccountAndRoom() {
		MessageTable alice = new MessageTable(db, "alice");
		MessageTable bob = new MessageTable(db, "bob");
		alice.save(new ChatMessage("m1", false, null, null));
		alice.save(new ChatMessage("m1", false, null, null));
		alice.save(new ChatMessage("m1", true, "room1", "0"));
		alice.save(new ChatMessage("m1", true, "room1", "1"));
		alice.save(new ChatMessage("m2", true, "room1", null));
		alice.save(new ChatMessage("m2", true, "room1", null));
		bob.save(new ChatMessage("m1", false, null, null));
		// The two plain m1 saves give one row and the two m2 saves give one, while the m1 room
		// rows differing in the last argument stay apart: 4 rows, 3 of them in rooms.
		assertEquals(4, alice.getCount());
		assertEquals(3, alice.getCount(new WhereBean("isRoom", "=", "1")));
		assertEquals(1, bob.queryList().size());
		// Deleting bob's messages leaves alice's 4 rows.
		bob.delete();
		assertEquals(0, bob.getCount());
		assertEquals(4, alice.getCount());

		// saveList and update keep the account; an update without filters changes no row
		alice.saveList(Arrays.asList(new ChatMessage("m3", false, null, null)));
		alice.update(new ChatMessage("m4", false, null, null), new WhereBean("msgId", "=", "m4"));
		alice.update(new ChatMessage("m5", false, null, null));
		// 4 plus m3 from saveList plus m4 from the filtered update make 6; the filterless m5
		// update added nothing.
		assertEquals(6, alice.getCount());
		assertEquals(1, alice.getCount(new WhereBean("msgId", "=", "m4")));
	}

	@Test
	public void platformTableUpsertsByPrefixAndDeletesByFilter() {
		PlatformTable table = new PlatformTable(RuntimeEnvironment.getApplication());
		table.save(platform("836", "http://a"));
		// The second save for 836 replaces the first, so there are 2 rows and 836 holds its later
		// address.
		table.save(platform("836", "http://b"));
		table.save(platform("925", "http://c"));
		assertEquals(2, table.getCount());
		assertEquals("http://b", table.query(new WhereBean("iiprefix", "=", "836")).getIm());
		table.delete(new WhereBean("iiprefix", "=", "836"));
		assertEquals(1, table.getCount());
		assertEquals("925", table.queryList().get(0).getIiprefix());

		// No row has both prefix 836 and address c, so the update below adds one.
		assertNull(table.query(new WhereBean("iiprefix", "=", "836"), new WhereBean("im", "=", "http://c")));
		table.update(platform("836", "http://c"), new WhereBean("iiprefix", "=", "836"), new WhereBean("im", "=", "http://c"));
		table.update(platform("100", "http://d"));
		// 925 and the new 836 row hold address c; the filterless update for 100 changed neither.
		assertEquals(2, table.getCount(new WhereBean("im", "=", "http://c")));
	}

	private static PlatfromItem platform(String prefix, String im) {
		PlatfromItem item = new PlatfromItem();
		item.setIiprefix(prefix);
		item.setIm(im);
		return item;
	}
}
