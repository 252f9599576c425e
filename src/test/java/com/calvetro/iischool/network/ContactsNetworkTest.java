/*
 * Exercises ContactsNetwork against SchoolServer with platform 836 and teacher t1001 saved in
 * Lite.tableCache before each test. The OKCall writes whatever it receives into answer, which
 * tests read after a call; answer is reset to "" before calls expected to give null, so a null
 * proves the callback ran. Covered are the direct and callback forms of the ungrouped-students
 * request, the offline cache, the class trees delivered through Lite.tasks, uploads, paging and
 * removeHttp.
 */
package com.calvetro.iischool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.calvetro.app.selectperson.bean.DepartmentBean;
import com.calvetro.app.selectperson.bean.DepartmentBean3;
import com.calvetro.iischool.enty.ClassGroupEnty;
import com.calvetro.iischool.ui.officesms.MultiLevelMenuBean;
import com.welridex.core.Lite;
import com.welridex.core.call.OKCall;
import com.welridex.model.result.login.LoginResult;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ContactsNetworkTest {
	private Object answer;
	private final OKCall call = new OKCall() {
		@Override
		public void ok(Object result) {
			answer = result;
		}
	};

	@Before
	public void signIn() throws Exception {
		SchoolServer.start();
		Lite.tableCache.saveString("com.calvetro.iischool.ACCOUNT_FLATFORM", "836");
		teacher("t1001");
	}

	/**
	 * Only the sid is saved, and a new ContactsNetwork is built after the save, the way the tree
	 * test switches to t1981.
	 */
	private ContactsNetwork teacher(String sid) {
		LoginResult login = new LoginResult();
		login.setSid(sid);
		Lite.tableCache.saveObject("_user_login", login);
		return new ContactsNetwork();
	}

	private static String names(ClassGroupEnty group) {
		String names = "";
		for (int i = 0; i < group.getArrayList().size(); i++) {
			names += group.getArrayList().get(i).getUsername() + ";";
		}
		return names;
	}

	@Test
	public void ungroupedStudentsOfAClassInBothForms() {
		ContactsNetwork network = new ContactsNetwork();
		// The callback form is read right after the call, so here it answers before returning.
		ClassGroupEnty direct = network.getnogroupusers("c301");
		network.getnogroupusers("c301", call);
		for (ClassGroupEnty group : new ClassGroupEnty[] {direct, (ClassGroupEnty) answer}) {
			// The ungrouped group uses id 88888 and name 未分组, and both forms must agree.
			assertEquals("c301/88888/未分组", group.getClassid() + "/" + group.getGroupid() + "/" + group.getGroupname());
			assertEquals("陈静;新同学;", names(group));
		}
		// c302 and c999 both give null, directly and through the callback.
		for (String classid : new String[] {"c302", "c999"}) {
			assertNull(network.getnogroupusers(classid));
			answer = "";
			network.getnogroupusers(classid, call);
			assertNull(answer);
		}
	}

	@Test
	public void offlineTheCallbackFormAnswersFromTheCachedEntryOfItsRequest() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the callback form answers from data cached by saveData.
		shadowOf(cm).setActiveNetworkInfo(null);
		ContactsNetwork network = new ContactsNetwork();
		// The cache entry is keyed by the request JSON, so c301 finds it and c302, with no entry,
		// gets null.
		network.saveData("{\"classid\":\"c301\"}", "{\"classid\":\"c301\",\"groupid\":\"88888\",\"groupname\":\"未分组\",\"groupuserlist\":[{\"userid\":\"s2004\",\"username\":\"陈静\"}]}");
		network.getnogroupusers("c301", call);
		assertEquals("陈静;", names((ClassGroupEnty) answer));
		answer = "";
		network.getnogroupusers("c302", call);
		assertNull(answer);
	}

	private Object tree(ContactsNetwork network, boolean classUsers) throws Exception {
		answer = "";
		if (classUsers) {
			network.getClassUsers(call);
		} else {
			network.getclassgroupuserstree(call);
		}
		// answer is returned only after a marker queued on Lite.tasks has run, so the tree
		// callback has had its turn.
		final CountDownLatch done = new CountDownLatch(1);
		Lite.tasks.postRunnable(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(20, TimeUnit.SECONDS));
		return answer;
	}

	@Test
	public void classTreeIsAMultiLevelMenuWithTheUngroupedGroup() throws Exception {
		MultiLevelMenuBean menu = (MultiLevelMenuBean) tree(new ContactsNetwork(), true);
		List<DepartmentBean> classes = menu.getData().getDepartmentlist();
		assertEquals(2, classes.size());
		DepartmentBean first = classes.get(0);
		// Class entries have the literal superior "techerid"; groups name their class as superior,
		// and members name their group.
		assertEquals("techerid/c301/三年级1班", first.getSuperior() + "/" + first.getDepartmentid() + "/" + first.getDepartmentname());
		String groups = "";
		for (DepartmentBean group : first.getDepartmentlist()) {
			groups += group.getSuperior() + ">" + group.getDepartmentid() + ":";
			for (DepartmentBean3 member : group.getDepmemberlist()) {
				groups += member.getUsername() + "@" + member.getSuperior() + ",";
			}
			groups += ";";
		}
		// The ungrouped group 88888 comes after the named groups and holds 陈静.
		assertEquals("c301>g1:李明@g1,王芳@g1,;c301>g2:赵雷@g2,;c301>88888:陈静@88888,;", groups);
		assertEquals(1, classes.get(1).getDepartmentlist().size());
		// For teacher t1981 the group tree answers null.
		assertNull(tree(teacher("t1981"), false));
	}

	@Test
	public void uploadsAnswerTheStoredUrlOrNothing() throws Exception {
		File picture = File.createTempFile("head", ".png");
		Files.write(picture.toPath(), new byte[] {1, 2, 3});
		ContactsNetwork network = new ContactsNetwork();
		String url = network.uploadfilePic(picture.getPath());
		// An upload answers a URL under /res/upload/ that ends with the file's name, and an empty
		// file gets "".
		assertTrue(url, url.startsWith("http://127.0.0.1:18086/res/upload/") && url.endsWith(picture.getName()));
		File empty = File.createTempFile("empty", ".txt");
		assertEquals("", network.uploadfile(empty.getPath()));
	}

	@Test
	public void pagingAndRemoveHttp() {
		ContactsNetwork network = new ContactsNetwork();
		// Right after initDta there is no next page; with totalPage 3, index 3 still counts as a
		// next page and 4 does not.
		network.initDta();
		assertFalse(network.isHaveNestPage());
		network.totalPage = 3;
		network.dataPageIndex = 3;
		assertTrue(network.isHaveNestPage());
		network.dataPageIndex = 4;
		assertFalse(network.isHaveNestPage());
		assertEquals("/res/a/b.png", network.removeHttp("http://127.0.0.1:18086/res/a/b.png"));
		assertEquals("res/a.png", network.removeHttp("res/a.png"));
		assertEquals("http://host", network.removeHttp("http://host"));
	}
}
