/*
 * Sets up the app process. onCreate fills the shared companion state: the reader paints and layout
 * bounds, the download directory, the WeChat API handle and the music module. It also configures
 * the refresh, audio, video, analytics, attribution and push libraries. SDKs that gather device
 * data get a pre-init on every start, and their full init in initThirdPartySdkWhenAgreePolicy runs
 * only once the stored privacy-consent flag is true. A process-wide lifecycle observer records
 * when the app goes to the background and, if the app comes back late enough, reopens
 * SplashActivity. Order matters here: application must be set before downloadDir is built, and
 * wxApi must be set before initMusicModule reads it.
 */
package com.example.sadas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.telephony.TelephonyManager
import android.text.TextPaint
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_novel.read.ext.getSp
import com.example.sadas.a_novel.read.help.ChapterProvider
import com.example.sadas.a_novel.read.help.ReadNovelConfig
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.ext.getChannel
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.getScreenWidth
import com.example.sadas.push.PushHelper
import com.example.sadas.store.OAID
import com.example.sadas.store.warmStartDisplaySecond
import com.example.sadas.store.warmStartSwitch
import com.example.sadas.typeface.SADA_UY_TYPEFACE
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.MainMusicModuleImpl
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.example.sadas.view.SadaRefreshFootView
import com.example.sadas.view.SadaRefreshHeaderView
import com.github.gzuliyujiang.oaid.DeviceID
import com.gyf.immersionbar.ktx.statusBarHeight
import com.zennefen.music.CommonApplicationManager
import com.liulishuo.okdownload.core.Util
import com.lzx.starrysky.StarrySkyInstall
import com.lzx.starrysky.notification.NotificationConfig
import com.lzx.starrysky.notification.imageloader.GlideImageLoader
import com.lzx.starrysky.utils.toSdcardPath
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

/**
 * 应用程序入口
 */
class SadaApplication : Application() {

    /**
     * This is process-wide state read by other screens. The lateinit entries are assigned during
     * onCreate, so reading them before it runs throws UninitializedPropertyAccessException.
     */
    companion object {

        //针对阅读器
        var mNovelTextLineHeight = 0
        /**
         * initNovelConfig overwrites both line heights from preferences, with defaults of 100 and
         * 120.
         */
        var mNovelTitleLineHeight = 0
        const val mNovelIsRTL = true
        /**
         * Both paints are built by initNovelConfig and are right-aligned to match mNovelIsRTL.
         */
        lateinit var mNovelTitleTextPaint: TextPaint
        lateinit var mNovelTextPaint: TextPaint
        var mLineSpace = 10


        lateinit var application: SadaApplication
        /**
         * onCreate sets this to true, and no code here ever sets it back.
         */
        var coldStart = false
        //是否自动检查过更新
        var isAlreadyAutoCheckUpdate = false

        //是否已经展示了正在消耗移动网络通勤的Toast
        var isShowMobileDataNotice = false
        /**
         * onCreate sets these to filesDir/download/audio and to its absolute path.
         */
        lateinit var downloadDir: File
        lateinit var downloadDirChildPath: String
        var mainMusicModule: MainMusicModuleImpl? = null

        lateinit var wxApi: IWXAPI
    }

    /**
     * This stays zero until the first onStop. The first onStart after launch still cannot open the
     * splash, because isFirstLaunch is true at that point.
     */
    private var lastBackgroundTime = 0L

    override fun onCreate() {
        super.onCreate()
        coldStart = true//表示冷启动
        // This must come before downloadDir below, which reads application.filesDir.
        application = this

       initNovelConfig()

        //设置全局的刷新控件
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            SadaRefreshHeaderView(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            SadaRefreshFootView(context)
        }
        //初始化新的下载器
        Util.enableConsoleLog()
        //初始化音频下载目录
        downloadDir = File(application.filesDir, "/download/audio")
        downloadDirChildPath = downloadDir.absolutePath
        // A failure is only logged and onCreate carries on, so later writes into downloadDir
        // depend on this having worked.
        if (ensureDirectoryExists(downloadDir)) {
            LogHelper.e("目录已创建或已存在: ${downloadDir.absolutePath}")
        } else {
            LogHelper.e("创建目录失败: ${downloadDir.absolutePath}")
        }
        GlobalScope.launch(Dispatchers.IO) {// IO线程
            // 异步线程中执行的操作
        }
        // The cache cap is 1024*1024*1024 = 1073741824 bytes, which still fits in an Int before
        // toLong.
        StarrySkyInstall.init(this)
            .addInterceptor(MobileDataNoticeInterceptor())
            .setOpenCache(true) //开启缓存
            .setDebug(false) //关闭调试
            .setCacheMaxBytes((1024 * 1024 * 1024).toLong()) //设置缓存大小1GB
            .setCacheDestFileDir(toSdcardPath("SadaCache/", this))
            .setNotificationSwitch(true)
            .setNotificationConfig(NotificationConfig.create { })
            .setImageLoader(GlideImageLoader()) //设置加载方式,Glide还是Picasso
            .apply()
        //---------开始初始化-----------
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        //使用exoplayer的磁盘缓存系统
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        //渲染方式
        GSYVideoType.setRenderType(GSYVideoType.TEXTURE);
        GSYVideoType.setShowType(-4);
        //---------结束初始化-------------
        GSYVideoManager.instance().initContext(application)
        //初始化微信分享
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", false)// IWXAPI 是第三方app和微信通信的openapi接口

        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID")
        val channel=getChannel(this)

        // preInit runs whether or not the user has consented. The full UMConfigure.init waits for
        // initThirdPartySdkWhenAgreePolicy.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel)
        //初始化巨量
        val config = BDConvertConfig()
        // The automatic launch event and OAID stay off until consent. At that point
        // initThirdPartySdkWhenAgreePolicy turns OAID on and sends the launch event by hand.
        config.setAutoSendLaunchEvent(false)//关闭自动发送事件
        config.setEnableLog(false)
        config.setPlaySessionEnable(true)
        config.setEnableOAID(false)
        BDConvert.init(application, config)

        // A random UUID is created only when no non-empty id is stored, so the id stays the same
        // across launches.
        if (getSpValue("device_id_key", "").isNullOrEmpty()){
            putSpValue("device_id_key", UUID.randomUUID().toString())
        }
        //初始化推送sdk
        PushHelper.preInit(this)
        // If consent is not yet given, its doc says initThirdPartySdkWhenAgreePolicy is called
        // later, after the user confirms the agreement dialog.
        val isAgreePrivacyPolicy = getSpValue("agree_privacy_policy_key", false)
        if (isAgreePrivacyPolicy) {
            //初始化第三方sdk
            initThirdPartySdkWhenAgreePolicy()
        }
        //注册监听应用进入后台和前台
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner reports on the process as a whole: onStart fires when the
            // first activity starts, and onStop fires after the last one stops.
            override fun onStart(owner: LifecycleOwner) {
                LogHelper.e("进程切换到前台2")
                onAppForeground()
            }

            override fun onStop(owner: LifecycleOwner) {
                LogHelper.e("进程切换到后台2")
                onAppBackground()
            }
        })
        //注册监听全局activity生命周期
        initActivityLifecycleCallbacks()
        GlobalScope.launch(Dispatchers.IO) {// IO线程
            // 异步线程中执行的操作
        }
        // This runs last because MainMusicModuleImpl takes wxApi, which is lateinit and assigned
        // above.
        initMusicModule()
    }

    private fun initMusicModule() {
        val musicModule = MainMusicModuleImpl(wxApi)
        // mainMusicModule is exposed only after CommonApplicationManager has received the module.
        CommonApplicationManager.initialize(this, musicModule)
        mainMusicModule = musicModule
    }


    /**
     * 获取手机的IMEI号，获取失败时返回-1
     *
     * @param context
     * @param slotId
     * @return
     */
    private fun getIMEI(context: Context, slotId: Int): String? {
        // This calls TelephonyManager.getImei(int) by reflection for the given slot. Any
        // exception, such as a missing method or a denied permission, leaves the "-1" default in
        // place.
        var imei = "-1"
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val clazz: Class<*> = tm.javaClass
            // 通过反射调用getImei
            val getImei = clazz.getMethod("getImei", Int::class.javaPrimitiveType)
            imei = getImei.invoke(tm, slotId) as String
        } catch (e: Exception) {
        }
        return imei
    }

    /**初始化条件：1)未同意隐私政策时 进入用户同意协议弹窗确认之后；2）同意隐私政策之后 在Application Oncreate()中进行调用
     *
     */
    fun initThirdPartySdkWhenAgreePolicy() {
        //2.穿山甲广告sdk
        TTAdManagerHolder.init(this)
        //3.友盟统计Sdk
        UMConfigure.submitPolicyGrantResult(this, true)
        // This runs only after consent, in this order: the ad SDK, the Umeng grant and full init,
        // the OAID fetch, the attribution launch event, then push.
        val channel = getChannel(this)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // The fetch runs only when OAID is "-1" or empty. A null value matches neither test, so it
        // does not trigger a fetch.
        if (OAID == "-1" || OAID?.isEmpty() == true){
            DeviceID.getOAID(application, oaidGetter())
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
        //4.巨量Sdk
        BDConvert.getConfig().setEnableOAID(true)
        BDConvert.sendLaunchEvent(application)

        //3.初始化Push
        initPushSDK()
    }

    /**初始化Push Sdk
     */
    private fun initPushSDK() {
        // This checks consent again, limits init to the main process, and then runs
        // PushHelper.init on a new plain thread.
        if (getSpValue("agree_privacy_policy_key", false) && PushHelper.isMainProcess(this)) {
            //子线程初始化
            Thread {
                PushHelper.init(this)
            }.start()


        }
    }


    /**
     * 获取设备的IMEI并保存，不合法时保存-1
     */
    fun getImei() {
        // The result is stored under "sada_imie". A value containing a run of zeros such as
        // "0000-0000" is saved as "-1"; any other value is saved as read.
        val imie = getIMEI(application, 0)
        imie?.also {
            //1.将不合法的imie改位-1
            if (it.contains("0000-0000") || it.contains("00000000") || it.contains("000000000000")) {
                putSpValue("sada_imie", "-1")
            } else {
                putSpValue("sada_imie", it)
            }
        } ?: run {
            putSpValue("sada_imie", "-1")
        }
    }


    /**
     * 标记App是否已经启动过
     */
    var isFirstLaunch = true


    /**App进入前台
     * 不是软件第一次启动，设置SplashActivity启动
     */
    private fun onAppForeground() {//进入app就走
        //两段时间大于开屏展示时间
        val isDiff =
            System.currentTimeMillis() - lastBackgroundTime > warmStartDisplaySecond * 1000
        // The splash opens only when all three hold: the app was away longer than
        // warmStartDisplaySecond, this is not the first foreground, and warmStartSwitch is on. For
        // example, with 5 seconds, returning 6000 ms after onStop gives 6000 > 5000, so the splash
        // opens; returning at 4000 ms does not.
        if (isDiff && !isFirstLaunch && warmStartSwitch) {
            //跳转到开屏界面
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("isApplicationStart", true)
            // NEW_TASK is needed because startActivity is called from the Application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // This is cleared after every call, so only the first foreground after the process starts
        // is skipped.
        isFirstLaunch = false
    }

    /**
     * 切换青少年模式后重启App
     */
    fun changeTeenagersModelRestartApp(isCloseTeenagersRestartApp: Boolean = false) {
        //1.相当于重新进入App
        PlayManager.reset()
        // Playback is reset and every activity is closed before the app restarts at
        // SplashActivity, which receives isCloseTeenagersRestartApp as an extra.
        SadaActivityManager.finishAllActivity()
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("isCloseTeenagersRestartApp", isCloseTeenagersRestartApp)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * App退入后台，重新赋值lastBackgroundTime
     */
    private fun onAppBackground() {
        Log.e("MyApplication", "App进入后台")
        // onAppForeground reads this to measure how long the app was away.
        lastBackgroundTime = System.currentTimeMillis()
    }


    /**
     * 基础操作
     * 注册activity生命周期监听
     */
    private fun initActivityLifecycleCallbacks() = this.registerActivityLifecycleCallbacks(
        activityLifecycleCallbacks()
    )

    fun ensureDirectoryExists(dir: File): Boolean {
        // This returns true when the path already exists. Otherwise it returns the result of
        // mkdirs, which is false if creation fails.
        return if (!dir.exists()) {
            dir.mkdirs()
        } else true
    }
    //小说初始化操作

    fun initNovelConfig() {
        //重新修改小说的尺寸
        if (getSpValue("read_text_size",16f) > 36) {
            // A saved body size above 36 is clamped to 36, and the title size is set to 45 at the
            // same time; for example, 40 becomes 36. Sizes of 36 or less are left unchanged.
            putSpValue("read_text_size", 36f)
            putSpValue("read_title_text_size", 45f)
        }
        //初始化
        mNovelTextLineHeight =
            getSpValue("novel_text_line_height", 100)
        mNovelTitleLineHeight =
            getSpValue("novel_title_line_height", 120)

        //计算章节文字相关参数

                ChapterProvider.mVisibleWidth = getScreenWidth(this) - dpToPx(32f).toInt()
                // This sets the visible rect for ChapterProvider. Width loses 16 dp on each side
                // (32 dp in total), and height loses the status bar plus three 44 dp bands.
                // Example, if dpToPx scales by 3 on a 1080x2340 screen with a 72 px status bar:
                // width 1080-96=984, height 2340-72-396=1872, left 48, top 72+96=168, right 1032,
                // bottom 2040.
                ChapterProvider.mVisibleHeight = getScreenHeight(this) - statusBarHeight -
                        dpToPx(44f).toInt() - dpToPx(44f).toInt() - dpToPx(44f).toInt()
                ChapterProvider.mVisibleLeft = dpToPx(16f).toInt()
                ChapterProvider.mVisibleTop = statusBarHeight + dpToPx(32f).toInt()
                ChapterProvider.mVisibleRight = ChapterProvider.mVisibleLeft + ChapterProvider.mVisibleWidth
                ChapterProvider.mVisibleBottom = ChapterProvider.mVisibleTop + ChapterProvider.mVisibleHeight


        //初始化文字样式
        val textPaint = TextPaint()
        textPaint.color = getColorCompat(this, ReadNovelConfig.mConfig.mContentTextColor)
        textPaint.letterSpacing = 0f//字间距位0
        // The saved size is read as a Float and truncated to an Int before getSp, so 16.5 becomes
        // 16.
        textPaint.textSize =
            getSp(getSpValue("read_text_size",16f).toInt())
        textPaint.isAntiAlias = true
        textPaint.typeface = SADA_UY_TYPEFACE
        // RIGHT alignment matches mNovelIsRTL. Both paints share the same typeface and zero letter
        // spacing.
        textPaint.textAlign = Paint.Align.RIGHT
        mNovelTextPaint = textPaint
        val titleTextPaint = TextPaint()
        titleTextPaint.color = getColorCompat(this, ReadNovelConfig.mConfig.mBigTitleTextColor)
        titleTextPaint.letterSpacing = 0f
        // The title size defaults to 25 when unset. The clamp above writes 45 only when the body
        // size was over 36.
        titleTextPaint.textSize = getSp(
            getSpValue("read_title_text_size", 25f).toInt()
        )
        titleTextPaint.isAntiAlias = true
        titleTextPaint.typeface = SADA_UY_TYPEFACE
        titleTextPaint.textAlign = Paint.Align.RIGHT
        mNovelTitleTextPaint = titleTextPaint
    }
}
