/*
 * Builds the home screen: a pull-to-refresh page wraps one RecyclerView, and a multi-type adapter
 * fills it from HomeModel LiveData. A full load or refresh replaces the whole list, and load-more
 * pages are appended. The section providers are created once in loadRv. Several of them are also
 * kept in fields, so event-bus notices about playback, collection state and the MV player closing
 * can be forwarded to them later. A flag set when the user jumps out from the made-for-you section
 * makes onResume re-query only that section. Page start and stop analytics are sent only while the
 * host reports the home tab as selected.
 */
package com.zennefen.music.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zennefen.music.R
import com.zennefen.music.databinding.FragmentHomeNewBinding
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.multi_load.MultiItemAdapter
import com.zennefen.music.multi_load.ProviderEnum
import com.zennefen.music.multi_load.provider.ArtistMultiProvider
import com.zennefen.music.multi_load.provider.SingleMultiProvider
import com.zennefen.music.multi_load.provider.SongGenreMultiProvider
import com.zennefen.music.multi_load.provider.ThemeMultiProvider
import com.zennefen.music.multi_load.provider.TopNewMultiProvider
import com.zennefen.music.multi_load.setLoadCondition
import com.zennefen.music.ui.main.MainFragmentCallBack
import com.zennefen.music.ui.main.MainMusicActivity
import com.zennefen.music.ui.main.home.provider.BannerMultiProvider
import com.zennefen.music.ui.main.home.provider.MadeForYouEnum
import com.zennefen.music.ui.main.home.provider.MadeMultiProvider
import com.zennefen.music.ui.main.home.provider.MondayMutiProvider
import com.zennefen.music.ui.main.home.provider.MvMultiNewProvider
import com.zennefen.music.ui.main.home.provider.MvPlateEntity
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.ui.search.SearchActivity
import com.lanbetix.common.zennefen.base.fragment.BaseFragment
import com.lanbetix.common.zennefen.domain.MusicDetailType
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.BuoyConfig
import com.lanbetix.common.zennefen.net.bean.DiyDoorConfig
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.loadImage
import com.lanbetix.common.zennefen.utils.setDebouncedClickListener
import org.json.JSONObject
import timber.log.Timber

class HomeFragment : BaseFragment<FragmentHomeNewBinding, HomeModel>() {

    /**
     * Assigned only in loadRv; the observers in setObserveViewModel dereference it, so loadRv must
     * have run before any data arrives.
     */
    private lateinit var homeAdapter: MultiItemAdapter
    /**
     * These provider references stay null until loadRv, so every forwarding call uses a safe call
     * and is silently skipped before then.
     */
    private var topNewMultiProvider: TopNewMultiProvider?= null
    private var mvProvider: MvMultiNewProvider ?= null
    private var monMultiProvider: MondayMutiProvider ?= null
    private var madeMultiProvider: MadeMultiProvider ?= null
    /**
     * Set in onAttach only when the host implements MainFragmentCallBack; otherwise it stays null
     * and the page start/stop analytics are never sent.
     */
    private var callBackListener: MainFragmentCallBack?= null
    /**
     * Stays empty until setupViews fills it, so a data request made before then sends an empty map
     * to the model.
     */
    private var titles = mapOf<String, String>()
    /**
     * Set by the made-for-you jump listener, consumed in onResume, and cleared by every full load
     * or refresh.
     */
    var isNeedRefreshExclusiveRecommendData = false // 是否需要刷新专属推荐数据

    /**
     * Holds the last value reported by onScrollStateChanged; the banner provider reads it lazily
     * through a lambda instead of receiving a copy.
     */
    private var scrollSate = 0


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeNewBinding = FragmentHomeNewBinding.inflate(
        inflater,
        container,
        false
    )

    override fun onPageLoadFinish() {
        // Pull-to-refresh is switched on only here, after the first page load finishes.
        binding.page.setEnableRefresh(true)
    }

    override fun onPageContentProvide(): View? {
        return binding.rvHome
    }

    override fun onPageErrorRetry() {
        setupData()
    }

    override fun setupData() {
        // False marks an initial or retry load; the pull-to-refresh path at 93 passes true for the
        // same request.
        viewModel.getHomeModelData(false, titles)

        // Clears any pending made-for-you re-query so that onResume does not issue it on top of
        // this full request.
        isNeedRefreshExclusiveRecommendData = false
    }

    override fun setupViews() {
        titles = mapOf(
            "onedaymusic" to resources.getString(R.string.onedaymusic),
            "recent_tracks" to resources.getString(R.string.recent_tracks),
            "recent_artists" to resources.getString(R.string.recent_artists)
        )
        loadRv()

        binding.page.setOnRefreshListener {
            viewModel.getHomeModelData(true, titles)

            isNeedRefreshExclusiveRecommendData = false
        }

        // Load-more is driven by the adapter's own listener at 161, not by the refresh page.
        binding.page.setEnableLoadMore(false)
    }

    override fun setListener() {
        super.setListener()

        binding.topSearch.consSearch.setDebouncedClickListener {
            //埋点
            val ext = JSONObject()
            ext.put("elementType", "按钮")
            ext.put("elementId", "homeSearch")
            ext.put("sourcePage", "首页")
            // Position and link content are sent as empty strings for this element.
            ext.put("position", "")
            ext.put("linkContent", "")
            BigDataUtil.uploadOnClickEvent("ElementClick", ext)

            context?.let {
                SearchActivity.start(it, "homePage")
            }
        }

        // Only records the state; it does not trigger loading or notify the providers.
        binding.rvHome.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollSate = newState
            }
        })

    }

    private fun loadRv(){
        // The provider list determines which item types the adapter can render.
        homeAdapter = MultiItemAdapter(
            needLoadMore = true,
            providers = listOf(
                BannerMultiProvider(requireActivity(), viewModel).apply {
                    // Evaluated on each call, so the banner always sees the current scroll state
                    // rather than the value at construction.
                    getScrollState = {
                        this@HomeFragment.scrollSate
                    }
                },
                MadeMultiProvider(requireActivity()).also {
                    this.madeMultiProvider = it
                    // Only the recent-artists and recent-tracks types set the flag, so coming back
                    // from those screens re-queries the section in onResume.
                    it.jumpListener = {type->
                        if (type == MadeForYouEnum.RECENT_ARTISTS.TYPE || type == MadeForYouEnum.RECENT_TRACKS.TYPE){
                            isNeedRefreshExclusiveRecommendData = true
                        }
                    }
                },
                ThemeMultiProvider(),
                SongGenreMultiProvider(),
                ArtistMultiProvider(),
                TopNewMultiProvider().also {
                    this.topNewMultiProvider = it
                },
                MvMultiNewProvider(requireActivity()).also {
                    this@HomeFragment.mvProvider = it
                },
                MondayMutiProvider().also {
                    this@HomeFragment.monMultiProvider = it
                },
                SingleMultiProvider()
            )
        ).apply {
            onLoadMoreListener = {
                viewModel.getMoreData()
            }
        }
        binding.rvHome.adapter = homeAdapter
        // Keeps up to 20 off-screen item views bound; setHasFixedSize assumes content changes
        // never change the RecyclerView's own size.
        binding.rvHome.setItemViewCacheSize(20)
        binding.rvHome.setHasFixedSize(true)
    }

    override fun setObserveViewModel() {
        // These observers use the fragment as owner, while the bus observers further down use
        // viewLifecycleOwner.
        viewModel.homeListLiveData.observe(this) {
            homeAdapter.setList(it)
        }

        viewModel.moreLiveData.observe(this) {
            homeAdapter.addData(it)
        }

        viewModel.loadMoreCondition.observe(this) {
            setLoadCondition(homeAdapter, it)
        }
        viewModel.refreshCondition.observe(this) {
            // True plays only the refresh animation without firing the refresh listener; false
            // ends the refresh state. Load-more rests meanwhile: the old list's end must not ask
            // for a page of the new one.
            homeAdapter.loadMoreModule.isEnableLoadMore = !it
            if (it) {
                binding.page.autoRefreshAnimationOnly()
            } else {
                binding.page.finishRefresh()
            }
        }

        viewModel.buoyLiveData.observe(this) {
            // Rebroadcasts the model's buoy config to any "float_dialog_data" listener unchanged.
            LiveEventBus.get("float_dialog_data", BuoyConfig::class.java).post(it)
        }

        viewModel.diyDoorLiveData.observe(this) {
            setDiyDoor(it)
        }

        LiveEventBus.get("jump_home_top", Boolean::class.javaObjectType).observe(this) {
            binding.rvHome.layoutManager?.scrollToPosition(0)
        }

        LiveEventBus.get("refresh_home_page", Boolean::class.javaObjectType).observe(this) {
            // Unlike autoRefreshAnimationOnly, this fires the listener at 92, so it runs a full
            // refresh request with true.
            binding.page.autoRefresh()
        }

        LiveEventBus.get("PLAY_STATE_CHANGED", Int::class.javaObjectType).observe(viewLifecycleOwner) {
            notifySelectItemChanged(it)
        }

        LiveEventBus.get("PLAYER_ACTIVITY_IS_DESTROY", Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
            // The MV section's state is recomputed from MediaManager rather than taken from the
            // event, and page start is re-reported because the player screen closed.
            notifyMvSelectItemChanged()
            onPageStart()
        }

        //收藏状态改变的通知
        LiveEventBus.get("COLLECT_STATE_CHANGED", Pair::class.java).observe(viewLifecycleOwner) {
            // The payload is cast without checks: first must be a String and second a Boolean, or
            // this throws.
            monMultiProvider?.notifyCollectItemChanged(it.first as String, it.second as Boolean)
        }

        viewModel.musicDetailLiveData.observe(this) { musicDetail ->
            when(musicDetail.first){
                // Only the first value 4 is handled; any other value is ignored.
                MusicDetailType.MUSIC_DETAIL_TYPE_HOME_BANNER -> {
                    (musicDetail.second as? MusicType)?.apply {
                        val bigBean = BigDataSource()
                        bigBean.songType = 17
                        bigBean.fromType = "13"
                        bigBean.linkContent = ""
                        MediaManager.addMusic(this, true, bigDataSource = bigBean)
                        // The player opens only while the fragment still has a context; the music
                        // has already been added either way.
                        context?.let { ctx ->
                            PlayerActivity.start(ctx, this, "")
                        }
                    }
                }
            }
        }

        viewModel.recommendLiveData.observe(this) { data ->
            val index = homeAdapter.data.indexOfFirst {
                it.itemType == ProviderEnum.MADE_FOR_YOU_PROVIDER.TYPE
            }
            if (index > -1){
                madeMultiProvider?.notifyChangeData(data.toMutableList())
            }
        }

        // Sticky, so the last posted height is delivered as soon as the view lifecycle starts.
        LiveEventBus.get("FLOAT_GLOBE_HEIGHT_CHANGED", Int::class.javaObjectType).observeSticky(viewLifecycleOwner) {
            homeAdapter.notifyFloatGlobeHeightChanged(it)
        }
    }

    private fun setDiyDoor(data: DiyDoorConfig?){
        // Shown only when the config has a type; a null config hides the container and leaves the
        // old image and listeners in place.
        binding.flEnter.isVisible = data?.type != null

        data?.image?.apply {
            // Only an all-lowercase or all-uppercase ".json" ending takes the Lottie path; for
            // example, ".Json" is loaded as a plain image.
            if (endsWith(".JSON") || endsWith(".json")){
                binding.lottieView.isVisible = true
                binding.ivEnter.isVisible = false
                binding.lottieView.setAnimationFromUrl(this)
            }else{
                binding.ivEnter.isVisible = true
                binding.lottieView.isVisible = false
                binding.ivEnter.loadImage(this)
            }
        }

        // Both views get the same listener, so whichever one is visible responds; clickBuoy is
        // passed 1 together with the config's type and value.
        data?.let { config ->
            listOf(binding.ivEnter, binding.lottieView).forEach { view ->
                view.setDebouncedClickListener {
                    activity?.let { aty ->
                        if (aty is MainMusicActivity){
                            aty.clickBuoy(1, config.type, config.type_value)
                        }
                    }
                }
            }
        }

    }

    /**
     * Finds the first MvPlateEntity and compares its list index with the given position. For
     * example, plate index 3 with position 5 gives true, and with position 2 gives false. Returns
     * false when there is no plate or the lookup throws.
     */
    private fun isCompletelyVisible(lastCompletelyVisibleItemPosition: Int): Boolean{
        try {
            val data = homeAdapter.data.find { it is MvPlateEntity }
            val pd = data as? MvPlateEntity

            pd?.apply {
                val dataIndex = homeAdapter.data.indexOf(data)
                return dataIndex <= lastCompletelyVisibleItemPosition
            }
        }catch (e: Exception){

        }

        return false
    }

    private fun notifySelectItemChanged(state: Int){
        try {
            // One try block covers all three providers, so an exception in one skips the ones
            // after it.
            topNewMultiProvider?.notifySelectItemChanged(state)
            mvProvider?.notifySelectItemChanged(state)
            monMultiProvider?.notifySelectItemChanged(state)
        } catch (e: Exception) {
            Timber.d("出错了" + e.message)
        }
    }

    private fun notifyMvSelectItemChanged(){
        try {
            // MV state codes: 1 loading, 2 playing, 4 otherwise
            val state = if (MediaManager.isLoading()){
                1
            }else if (MediaManager.isPlaying()){
                2
            }else{
                4
            }
            // Only the MV provider is updated here; the top-new and Monday sections rely on the
            // PLAY_STATE_CHANGED event.
            mvProvider?.notifySelectItemChanged(state)
        } catch (e: Exception) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the field null for hosts that do not implement the callback.
        callBackListener = context as? MainFragmentCallBack
    }

    override fun onResume() {
        super.onResume()

        Timber.d("HomeFragment onResume")

        // Reset right after querying, so each jump out of the section triggers exactly one
        // re-query.
        if (isNeedRefreshExclusiveRecommendData){
            viewModel.queryExclusiveRecommendData(titles)
            isNeedRefreshExclusiveRecommendData = false
            Timber.d("HomeFragment onResume  开始刷新专属推荐数据")
        }

        onPageStart()
    }

    private fun onPageStart(){
        // Reports only while the host says the home tab is selected, so hidden tabs do not log
        // page views.
        callBackListener?.apply {
            if (isSelectHomePage()){
                BigDataUtil.onPageStart("homePage", childFromPageId())
            }
        }
    }

    override fun onStop() {
        super.onStop()

        callBackListener?.apply {
            // Mirrors onPageStart's tab check, so a stop is reported only when a start could have
            // been.
            if (isSelectHomePage()){
                BigDataUtil.onPageStop("homePage")
            }
        }
    }


    override fun getViewModelClass(): Class<HomeModel> = HomeModel::class.java

}
