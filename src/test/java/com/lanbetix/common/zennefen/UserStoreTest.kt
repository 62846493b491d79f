/*
 * Checks the user-store functions. After saveUserToken and storeUserInfo, isUserLogin and isVip
 * hold and userName and vipExpiredDate read back the stored values. clearUserInfo undoes all of it
 * and tells the host each time. The second test shows a VIP flag counts only with a login.
 */
package com.lanbetix.common.zennefen

import android.app.Application
import com.lanbetix.common.zennefen.manager.clearUserInfo
import com.lanbetix.common.zennefen.manager.isUserLogin
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.manager.saveUserToken
import com.lanbetix.common.zennefen.manager.storeUserInfo
import com.lanbetix.common.zennefen.manager.userName
import com.lanbetix.common.zennefen.manager.vipExpiredDate
import com.lanbetix.common.zennefen.net.bean.UserInfoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStoreTest {
    @Test
    fun keepsAndClearsALogin() {
        val app = RuntimeEnvironment.getApplication()
        val host = TestOperateFun()
        BaseApplicationManager.initialization(app, host)

        saveUserToken("token-1", true)
        // The true and the date among the positional fields are what isVip and vipExpiredDate read
        // back below.
        storeUserInfo(UserInfoData("7", "Ali", null, null, null, "138", null, null, null, true, "2030-01-01", null, null, null), "")
        assertTrue(isUserLogin())
        assertTrue(isVip())
        assertEquals("Ali", userName)
        assertEquals("2030-01-01", vipExpiredDate)

        clearUserInfo()
        assertFalse(isUserLogin())
        assertFalse(isVip())
        assertEquals("", userName)
        // the host hears both changes of the login
        assertEquals(2, host.tokenChangedCount)
    }

    @Test
    fun membershipNeedsALogin() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplicationManager.initialization(app, TestOperateFun())
        // The store outlives a single test, so any token left by an earlier one is cleared first.
        clearUserInfo()
        // The record carries the VIP flag, but no token was saved.
        storeUserInfo(UserInfoData("7", "Ali", null, null, null, null, null, null, null, true, null, null, null, null), "")
        assertFalse(isVip())
    }
}
