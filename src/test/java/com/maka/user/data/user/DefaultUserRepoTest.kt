/*
 * Drives DefaultUserRepo against a StubServer over loopback HTTP. The test asks for a code, sees a
 * wrong code refused, then binds with the issued code and checks that the login reaches both
 * UserSession and the user info call.
 */
package com.maka.user.data.user

import android.app.Application
import im.maka.wenzy.base.MakaApplicationLike
import im.maka.wenzy.base.utils.UserSession
import im.maka.wenzy.bean.model.NewSendCodeBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DefaultUserRepoTest {

    @Test
    fun bindPhoneWithTheIssuedCodeSignsThatPhoneIn() {
        MakaApplicationLike.instance = RuntimeEnvironment.getApplication()
        // Binding port 0 on loopback lets the system pick a free port. The socket is then closed
        // so StubServer can bind the same number.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        StubServer.start(port).use { server ->
            System.setProperty("wenzy.apiHost", "http://127.0.0.1:$port/")
            val repo = DefaultUserRepo.instance
            repo.sendCode(NewSendCodeBody(mobile = "13800138000", codeScene = "bind", passToken = "p"))
            // The server records each code it issues, keyed by phone number, so the test reads the
            // real code instead of guessing it.
            val code = server.codes.getValue("13800138000")

            // Adding one modulo a million and padding to six digits always gives a code that
            // differs from the issued one. For example, 123456 becomes 123457 and 999999 wraps to
            // 000000.
            val wrong = "%06d".format((code.toInt() + 1) % 1_000_000)
            assertThrows(ApiException::class.java) { repo.bindPhone("13800138000", wrong) }

            val login = repo.bindPhone("13800138000", code)
            // A successful bind saves its uid and token in UserSession, and the later userInfo
            // call reports the same uid.
            assertEquals(login.uid, UserSession.getInstance().getUid())
            assertEquals(login.token, UserSession.getInstance().getToken())
            assertEquals(login.uid, repo.userInfo().uid)
        }
    }
}
