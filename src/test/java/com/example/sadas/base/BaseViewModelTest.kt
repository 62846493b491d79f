/*
 * Runs BaseViewModel.launch with blocks that unwrap failing ApiResults. It checks that the error
 * callback receives an ApiException with the reply's code, that the rest of the block is skipped,
 * and whether a toast with the message appears.
 */
package com.example.sadas.base

import com.example.sadas.api.ApiException
import com.example.sadas.api.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until SadaApplication compiles
class BaseViewModelTest {
    @Test
    fun failedReplyGoesToErrorWithItsCodeAndToast() {
        var error: Throwable? = null
        var after = false
        BaseViewModel().launch({
            ApiResult<String>(40001, "bad code", null).apiData()
            after = true
        }, error = { error = it })
        // The error callback and the toast are only observed after the main looper has been
        // drained.
        ShadowLooper.idleMainLooper()
        assertTrue(error is ApiException)
        assertEquals(40001, (error as ApiException).code)
        // apiData threw, so the line after it in the block never ran.
        assertEquals(false, after)
        assertEquals("bad code", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun successWithoutResultIsAnErrorAndNoToastWhenAskedSo() {
        var error: Throwable? = null
        // Code 200 with a null result still fails, and showErrorToast = false keeps the toast from
        // appearing.
        BaseViewModel().launch({ ApiResult<String>(200, null, null).apiData() }, error = { error = it }, showErrorToast = false)
        ShadowLooper.idleMainLooper()
        assertEquals(200, (error as ApiException).code)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
