/*
 * Tests three shared pieces against the real caches: Lite.tableCache saving, reading and deleting
 * strings and objects, Platform.matchingPlatform and PlatfromCompat.data choosing a platform item,
 * and UserType parsing roles and comma-separated function values.
 */
package com.welridex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvetro.UserType;
import com.calvetro.compat.PlatfromCompat;
import com.welridex.core.platform.Platform;
import com.welridex.model.platform.PlatfromItem;
import com.welridex.model.result.login.ChildrenInfo;
import com.welridex.model.result.login.LoginResult;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void tableCacheRoundTripsStringsAndObjects() {
		Lite.tableCache.saveString("loginMode", "integrate");
		LoginResult login = new LoginResult();
		login.setSid("s1");
		Lite.tableCache.saveObject("_user_login", login);
		assertEquals("integrate", Lite.tableCache.readString("loginMode"));
		assertEquals("s1", ((LoginResult) Lite.tableCache.readObject("_user_login")).getSid());
		Lite.tableCache.deleteValue("loginMode");
		assertNull(Lite.tableCache.readString("loginMode"));
		// A key never saved reads as null, as a deleted one does.
		assertNull(Lite.tableCache.readObject("missing"));
	}

	@Test
	public void platformMatchesByPrefixUnlessAVersionIsGiven() {
		Platform<PlatfromItem, Context> platform = Platform.getInstance();
		// With no version the prefix 925 finds its own platform; a version such as 836 picks that
		// platform instead.
		assertEquals("925", platform.matchingPlatform("925", null).getIiprefix());
		assertEquals("836", platform.matchingPlatform("925", "836").getIiprefix());
		assertNull(platform.matchingPlatform("4711", null));
		// PlatfromCompat.data is null until a platform prefix is saved in the cache.
		assertNull(PlatfromCompat.data());
		Lite.tableCache.saveString("com.calvetro.iischool.ACCOUNT_FLATFORM", "9836");
		assertEquals("9836", PlatfromCompat.data().getIiprefix());
	}

	@Test
	public void userTypeReadsRolesAndFunctionTypes() {
		ChildrenInfo child = new ChildrenInfo();
		child.setSid("c1");
		child.setFeatures("1,0,5");
		UserType user = UserType.getInstance();
		// Features "2,1, 3" give 2 at index 0 and 3 at index 2, even with the space; index 25 is
		// out of range and gives 0.
		user.init("parent", "2,1, 3", "836", Arrays.asList(child));
		assertTrue(user.isParent());
		assertFalse(user.isStudent() || user.isTeacher());
		assertEquals(2, user.getUserFunctionType(0));
		assertEquals(3, user.getUserFunctionType(2));
		assertEquals(0, user.getUserFunctionType(25));
		// The child c1's features "1,0,5" give 5 at index 2, and an unknown child gives 0.
		assertEquals(5, user.childPackageType("c1", 2));
		assertEquals(0, user.childPackageType("c2", 2));
		assertTrue(user.isSchoolTaocanFree("0"));
		user.init("teacher", null, "836", null);
		assertTrue(user.isTeacher());
		// Null features give 0 for any index.
		assertEquals(0, user.getUserFunctionType(0));
	}
}
