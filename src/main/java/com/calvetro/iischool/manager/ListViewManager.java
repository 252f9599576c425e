/*
 * Flattens a tree of Org nodes, each with child orgs and users, into one list of GroupItem rows,
 * then picks from that list the rows to show when a node is opened in a tree-style list.
 * makeGroupItem seeds the root row and calls parseList, which recurses through child orgs and
 * fills listItem, the shared store that getListSonid, isLastChild and refreshListView all search.
 * refreshListView clears tempList and refills it with the visible rows, then sets each row's node
 * number to mark it open (1) or closed (0). colNum is shared across the recursion and supplies the
 * depth prefix of each label, as in "2#name".
 */
package com.calvetro.iischool.manager;

import com.welridex.core.Lite;
import com.calvetro.iischool.db.UserDB;
import com.calvetro.im.model.GroupItem;
import com.calvetro.im.model.Org;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 处理ListView Item 装载
 */
public class ListViewManager {
	/**
	 * Depth written into row labels; each recursive parseList call overwrites it, so every level
	 * must set it again before using it.
	 */
	int colNum;
	/**
	 * Grows on every makeGroupItem call and is never cleared here, so a second tree adds its rows
	 * to the first.
	 */
	List<GroupItem> listItem = new ArrayList<GroupItem>();// 所有GroupItem list
															// 方便递归查找
	List<String> pidList = new ArrayList<String>();
	public List<GroupItem> getTempList() {
		return tempList;
	}

	public void setTempList(List<GroupItem> tempList) {
		this.tempList = tempList;
	}

	List<Org> list = new ArrayList<Org>();
	List<GroupItem> tempList = new ArrayList<GroupItem>();
	List<String> sonidList = new ArrayList<String>();// 选择下级部门

	/** 构造函数 */
	public ListViewManager() {
		super();
	}

	/**
	 * 将Org数据转换成GroupItem 保持所有item的上下级关系<br/>
	 * 并初始化ListItem
	 */
	public void parseList(List<Org> list, List<String> pidList,
			GroupItem pidOrg, List<UserDB> listUser) {
		// 如果存在数据
		if (null != list) {
			// Ancestor path for this level: a copy of the parent's path plus the parent uid. Every
			// row created in this call shares this one list, and each recursive call gets a new,
			// longer copy. Example: root R with child org A gives A the path [R] at depth 1, and
			// A's children get [R, A] at depth 2.
			List<String> pidListF = new ArrayList<String>();
			if (pidList != null) {
				for (String strPath : pidList) {
					pidListF.add(strPath);
				}
			}
			// pidOrg must not be null, since its uid is read before the loop.
			pidListF.add(pidOrg.getUid());
			// 遍历
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Org org = (Org) iterator.next();
				List<Org> listChild = org.getChildOrg();
				// Depth equals the path length: a null pidList is the first level under the root
				// (1), otherwise one more than the parent's path.
				if (pidList == null) {
					colNum = 1;
				} else {
					colNum = pidList.size() + 1;
				}
				// Org rows carry true and user rows false; both take the parent's uid as pid, so
				// children are found by matching pid.
				GroupItem groupItem = new GroupItem(pidOrg.getUid(), true,
						colNum + "#" + org.getOrgName(), pidListF, org);
				listItem.add(groupItem);
				List<UserDB> listUserChild = org.getUsers();
				// 递归
				parseList(listChild, pidListF, groupItem, listUserChild);

			}

			// Users come after all sub-organisations of this level. They are added only when list
			// itself was non-null. The recursion above has moved colNum, so it is set back to
			// this level's depth.
			colNum = pidListF.size();
			if (listUser != null) {
				for (Iterator iterator = listUser.iterator(); iterator
						.hasNext();) {
					UserDB user = (UserDB) iterator.next();
					// Users take the same parent uid, path and depth as the sibling orgs of this
					// level.
					GroupItem groupItemUser = new GroupItem(pidOrg.getUid(),
							false, colNum + "#" + user.getName(), pidListF,
							user);
					listItem.add(groupItemUser);
				}
			}

		}
	}

	/**
	 * 将Org做转换成GroupItem
	 */
	public void makeGroupItem(Org org) {

		// Only the root row is visible until a node is opened through refreshListView.
		tempList.clear();
		// On a new instance colNum is still 0 here, so the root label starts with "0#"; on later
		// calls it holds whatever the last parse left.
		GroupItem groupItem = new GroupItem(null, true, colNum + "#"
				+ org.getOrgName(), null, org);
		tempList.add(groupItem);
		listItem.add(groupItem);
		colNum = 1;
		parseList(org.getChildOrg(), null, groupItem, org.getUsers());

	}

	/**
	 * 在listItem中查找父节点为uid的第一个子项，并将其UID加入到sonidList
	 */
	public String getListSonid(String uid) {

		// Returns null on every path; the only effect is adding the uid of the first row whose pid
		// equals uid to sonidList. Repeated calls with the same uid add the same id again, and a
		// null uid adds nothing.
		if (uid != null) {
			for (Iterator iterator = listItem.iterator(); iterator.hasNext();) {
				GroupItem groupItem2 = (GroupItem) iterator.next();
				if (uid.equals(groupItem2.getPid())) {
					String sonId = groupItem2.getUid();
					if (sonId != null) {
						sonidList.add(sonId);
						return null;
					}
				}
			}
		}

		return null;
	}

	/**
	 * 在listItem中查找父节点为uid的对象，检查是否为最后一个
	 */
	public boolean isLastChild(String uid) {
		// True when no row has uid as its pid, that is, when the node has no children; a null uid
		// also gives true.
		if (uid != null) {
			for (Iterator iterator = listItem.iterator(); iterator.hasNext();) {
				GroupItem groupItem2 = (GroupItem) iterator.next();
				if (uid.equals(groupItem2.getPid())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 刷新ListView数据源
	 */
	public void refreshListView(GroupItem groupItem, boolean isLast) {
		// Rebuilds the visible rows from scratch on each call, so rows from earlier opens stay
		// only if they still pass the rule below.
		tempList.clear();
		String uid = groupItem.getUid();
		List<String> pidList = groupItem.getPidList();

		// 遍历所有GroupItem
		for (Iterator iterator = listItem.iterator(); iterator.hasNext();) {// iterator是每一个数据源
			GroupItem gI = (GroupItem) iterator.next();
			// Prints every row to the console on each refresh.
			Lite.printter.println(gI.toString());
			// 非末级层
			if (!isLast) {

				// A row is shown if it is the root (null pid or path), lies on the opened node's
				// ancestor path (its uid or pid is in that path), is a sibling of the opened node,
				// is a direct child of it, or is the node itself. uid is only dereferenced if the
				// earlier tests fail, and it must not be null then.
				if (gI.getPid() == null
						|| gI.getPidList() == null
						|| ((pidList != null && pidList.contains(gI.getUid())) || (pidList != null && pidList
								.contains(gI.getPid()))
								|| ((groupItem.getPid() != null && groupItem
										.getPid().equals(gI.getPid())) || uid
										.equals(gI.getPid())) || uid
								.equals(gI.getUid()))) {
					// 将pid等于uid或者是pid=gI.getUid为该节点第一层,gI.getPidList()
					// pidList中存在
					// uid或者gI.getPid() 为同级 ,gI.getUid()为打开级本身
					tempList.add(gI);
				}
			} else {
				// Same rule without the direct-child test, so when isLast is true the opened
				// node's children are left out.
				if (gI.getPid() == null
						|| gI.getPidList() == null
						|| ((pidList != null && pidList.contains(gI.getUid())) || (pidList != null && pidList
								.contains(gI.getPid()))
								|| ((groupItem.getPid() != null && groupItem
										.getPid().equals(gI.getPid()))) || uid
										.equals(gI.getUid()))) {
					// 将pid等于uid或者是pid=gI.getUid为该节点第一层,gI.getPidList()
					// pidList中存在
					// uid或者gI.getPid() 为同级 ,gI.getUid()为打开级本身
					tempList.add(gI);
				}
			}

		}

		// 遍历refreshList中修改状态
		// 数据合格，可以打开
		for (Iterator iterator = tempList.iterator(); iterator.hasNext();) {
			GroupItem ggi = (GroupItem) iterator.next();
			// Reset first so that only the rows marked below end up open.
			ggi.setNodeNum(0);

			// 之前展开
			if (pidList != null && pidList.contains(ggi.getUid())) {
				// Ancestors of the opened node stay open. Example: opening B whose path is [R, A]
				// marks R and A with 1.
				ggi.setNodeNum(1);
			}

			// 本次展开
			if (ggi.getUid().equals(groupItem.getUid())) {
				// When isLast is true the opened node itself is shown closed (0); otherwise it is
				// marked open (1).
				if (isLast) {
					ggi.setNodeNum(0);
					continue;
				}
				ggi.setNodeNum(1);
			}
		}
	}
}
