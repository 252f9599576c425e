/*
 * Builds a small Org tree and checks how ListViewManager flattens it: makeGroupItem puts every org
 * and user into listItem depth first, labelled depth#NAME, while the visible temp list starts with
 * the root only. refreshListView then expands or collapses one item in that visible list and
 * updates node counts. rows prints each item as label(nodeNum) so a whole list compares as one
 * string.
 */
package com.calvetro.iischool.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvetro.iischool.db.UserDB;
import com.calvetro.im.model.GroupItem;
import com.calvetro.im.model.Org;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewManagerTest {

	private static Org org(String id, List<Org> children, UserDB... users) {
		Org org = new Org();
		org.setOrgId(id);
		// Names are the upper-cased ids, which gives labels such as 2#A1.
		org.setOrgName(id.toUpperCase());
		org.setChildOrg(children);
		org.setUsers(Arrays.asList(users));
		return org;
	}

	private static UserDB user(String id) {
		UserDB user = new UserDB();
		user.setUserid(id);
		user.setName(id.toUpperCase());
		return user;
	}

	private static String rows(List<GroupItem> items) {
		String rows = "";
		for (GroupItem item : items) {
			rows += item.getLabel() + "(" + item.getNodeNum() + ") ";
		}
		return rows;
	}

	@Test
	public void flattensExpandsAndAnswersChildren() {
		// r: a (a1 (a2; user u2); user u1), b; user u0
		Org a = org("a", Arrays.asList(org("a1", Arrays.asList(org("a2", null)), user("u2"))), user("u1"));
		Org root = org("r", Arrays.asList(a, org("b", null)), user("u0"));
		ListViewManager manager = new ListViewManager();
		manager.makeGroupItem(root);
		assertEquals("0#R(0) ", rows(manager.getTempList()));
		// Each org's child orgs, with their subtrees, come before the org's own users, so A2 and
		// U2 precede U1.
		assertEquals("0#R(0) 1#A(0) 2#A1(0) 3#A2(0) 3#U2(0) 2#U1(0) 1#B(0) 1#U0(0) ", rows(manager.listItem));

		assertFalse(manager.isLastChild("a"));
		assertTrue(manager.isLastChild("b"));
		manager.getListSonid("a");
		manager.getListSonid("b");
		// After asking for a and then b, sonidList holds only a1, since b has no child orgs;
		// isLastChild reports b as the last child org of the root.
		assertEquals(Arrays.asList("a1"), manager.sonidList);

		GroupItem itemA = manager.listItem.get(1);
		// false expands A: its direct children A1 and U1 are inserted below it, and R and A both
		// get count 1; true collapses A back to count 0 while R stays at 1.
		manager.refreshListView(itemA, false);
		assertEquals("0#R(1) 1#A(1) 2#A1(0) 2#U1(0) 1#B(0) 1#U0(0) ", rows(manager.getTempList()));
		manager.refreshListView(itemA, true);
		assertEquals("0#R(1) 1#A(0) 1#B(0) 1#U0(0) ", rows(manager.getTempList()));
	}
}
