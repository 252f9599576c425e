package com.welridex.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lidroid.xutils.DbUtils;
import com.welridex.core.databases.WhereBean;
import com.welridex.model.chat.entity.ChatMessage;
import com.welridex.model.chat.entity.KeyValue;
import com.welridex.model.platform.PlatfromItem;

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
		assertEquals("b", table.query(new WhereBean("keys", "=", "k1")).getValue());
		table.delete(new WhereBean("keys", "=", "k1"));
		assertNull(table.query(new WhereBean("keys", "=", "k1")));
		assertEquals("c", table.query(new WhereBean("keys", "=", "k2")).getValue());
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
		assertEquals(4, alice.getCount());
		assertEquals(3, alice.getCount(new WhereBean("isRoom", "=", "1")));
		assertEquals(1, bob.queryList().size());
		bob.delete();
		assertEquals(0, bob.getCount());
		assertEquals(4, alice.getCount());
	}

	@Test
	public void platformTableUpsertsByPrefixAndDeletesByFilter() {
		PlatformTable table = new PlatformTable(RuntimeEnvironment.getApplication());
		table.save(platform("836", "http://a"));
		table.save(platform("836", "http://b"));
		table.save(platform("925", "http://c"));
		assertEquals(2, table.getCount());
		assertEquals("http://b", table.query(new WhereBean("iiprefix", "=", "836")).getIm());
		table.delete(new WhereBean("iiprefix", "=", "836"));
		assertEquals(1, table.getCount());
		assertEquals("925", table.queryList().get(0).getIiprefix());
	}

	private static PlatfromItem platform(String prefix, String im) {
		PlatfromItem item = new PlatfromItem();
		item.setIiprefix(prefix);
		item.setIm(im);
		return item;
	}
}
