/*
 * Calls the API interface through RetrofitClient against StubServer, started in setUp before
 * initialization. apiData unwraps the response envelope: it returns the data on success and throws
 * NetRequestException carrying the server's code on failure. The tests check one paged list and
 * one failing detail lookup.
 */
package com.lanbetix.common.zennefen.net

import android.app.Application
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.TestOperateFun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer

/** The music API client against the stand-in backend: the envelope's data, or its failure code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiGatherTest {
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        // StubServer.start returns the base URL the server answers on. It is kept for the URL
        // check on songs.
        baseUrl = StubServer.start()
        BaseApplicationManager.initialization(RuntimeEnvironment.getApplication(), TestOperateFun())
    }

    @Test
    fun aCallReturnsTheServersData() = runBlocking {
        // apiData()!! asserts the envelope held data. A failure code would throw here instead.
        val page = RetrofitClient.getApiGather.querySingleList(2, 4).apiData()!!

        assertEquals(4, page.records!!.size)
        assertTrue(page.total!! > 8)
        val song = page.records!![0]
        assertTrue(song.music_name!!.isNotEmpty())
        // Song URLs point at the same server that answered the call.
        assertTrue(song.url.startsWith(baseUrl))
    }

    @Test
    fun aFailureCodeRaisesNetRequestException() = runBlocking {
        // runCatching turns the thrown failure into a value the asserts can inspect.
        val e = runCatching { RetrofitClient.getApiGather.musicDetail("no-such-song").apiData() }.exceptionOrNull()

        assertTrue(e is NetRequestException)
        // The code comes back as a string, so it is compared with "1001", not a number.
        assertEquals("1001", (e as NetRequestException).code)
    }
}
