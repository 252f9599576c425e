/*
 * Declares group-contact operations for a chat client: listing and looking up groups, creating,
 * destroying, joining and leaving them, adding members and reading member lists. Lookups return
 * values directly, while changes and loads report back through result or load listeners. It relies
 * on a ContactManager passed in through setContactManager and on the user set through
 * setCurrentUser.
 */
package com.welridex.core.chat.manager;

import com.welridex.core.chat.listener.ContactListener;
import com.welridex.core.chat.listener.GroupInfoListener;
import com.welridex.core.chat.listener.OnLoadListener;
import com.welridex.core.chat.listener.OnResultListener;

import java.util.List;

/**
 * T is the group contact type returned by the group lookups; E is the member contact type in
 * getGroupMemberContacts.
 */
public interface GroupContactManager<T,E> {
	public void init();
	public List<T> getGroupContacts(int enterpriseid);
	public T getGroupContact(String code);
	public void addGroupContactListener(ContactListener contactListener);
	public void removeGroupContactListener(ContactListener contactListener);
	public void loadGroupContact(OnLoadListener resultListener);
	/**
	 * Loading a group's info uses two listeners: one for the load outcome and one for the group
	 * data.
	 */
	public void loadGroupInfo(String resid,OnLoadListener loadListener,GroupInfoListener groupListener);
	public void addGroup(String groupName,OnResultListener resultListener);
	public void destroyGroup(String groupname,OnResultListener resultListener);
	public void setCurrentUser(String userid);
	public void exitGroup(String roomId,OnResultListener resultListener);
	/**
	 * Creating a group takes a name, a description, the initial member ids and an encryption flag,
	 * and reports through the result listener.
	 */
	public void createGroup(String roomName,String roomDesc,String[] member,boolean isEncrypt,OnResultListener resultListener);
	public List<E> getGroupMemberContacts(String roomId,boolean isCrypt);
	public void addUsersToGroup(String groupId,String[] persons,OnResultListener resultListener);
	public void setContactManager(ContactManager contactManager);
}
