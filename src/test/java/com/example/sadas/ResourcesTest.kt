/*
 * Checks the resource build under Robolectric with a plain Application. The first test pins
 * item_home_banner's layout id to a fixed integer and checks that the integer maps back to that
 * entry name. The second inflates the layout's view binding and checks that its viewPager field is
 * the same view that findViewById returns.
 */
package com.example.sadas

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.zennefen.music.databinding.ItemHomeBannerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resource build: ids that the first commit's R classes give stay, and a binding inflates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until SadaApplication compiles
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdResolvesToItsLayout() {
        assertEquals(2131558679, com.zennefen.music.R.layout.item_home_banner)
        assertEquals("item_home_banner", context.resources.getResourceEntryName(2131558679))
    }

    @Test
    fun bindingInflatesItsLayout() {
        val binding = ItemHomeBannerBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.viewPager, binding.root.findViewById(com.zennefen.music.R.id.viewPager))
    }
}
