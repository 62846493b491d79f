/*
 * Holds application-wide state for the library as a singleton. The host app calls initialization
 * once with its Application and an OperateFun before anything reads mBaseApp, operateFun or
 * zennefenRoom, because those lateinit fields throw UninitializedPropertyAccessException until they
 * are set. Initialization builds the Room database, starts the key-value store, activity tracking
 * and logging, then registers a connectivity callback and launches more setup on an IO coroutine.
 * onDestroy reverses the callback registration and activity tracking. OperateFun is the set of
 * hooks through which this shared code asks the host app for navigation, updates, payment,
 * sharing, event reporting and device details.
 */
package com.lanbetix.common.zennefen

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.lanbetix.common.zennefen.domain.WxOrderData
import com.lanbetix.common.zennefen.manager.ActivityManager
import com.lanbetix.common.zennefen.manager.DownloadManager
import com.lanbetix.common.zennefen.manager.clearCacheIfExceedsLimit
import com.lanbetix.common.zennefen.net.bean.EventData
import com.lanbetix.common.zennefen.room.ZennefenDatabase
import com.lanbetix.common.zennefen.room.ZennefenDatabaseBuilder
import com.lanbetix.common.zennefen.utils.LogUtils
import com.lanbetix.common.zennefen.utils.MMKVUtil
import com.tencent.mm.opensdk.openapi.IWXAPI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Retrofit

import timber.log.Timber

/**
 * desc: Application操作及数据管理类
 */
object BaseApplicationManager {
    /**
     * 业务操作集合
     */
    lateinit var operateFun: OperateFun

    /**
     * 登录来源
     */
    var loginType = "1"

    /**
     * 渠道
     */
    var mChannel = "googleplay"

    /**
     * 是否展示登录对话框
     */
    var showLoginDialog: Boolean = false

    /**
     * 基础Application对象
     */
    lateinit var mBaseApp: Application

    /**
     * 用户操作事物数据库Room实例
     */
    lateinit var zennefenRoom: ZennefenDatabase

    /**
     * 网络监听者
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    // 网络连接管理者
    internal var connectivityManager: ConnectivityManager? = null

    /**
     * 下载数据管理者
     */
    val downloadManager: DownloadManager by lazy { createDownloadManager() }

    /**
     * 初始化基础Application管理类
     */
    fun initialization(application: Application, operateFun: OperateFun) {
        // These are assigned first because registerNetReceiver reads mBaseApp, and later steps may
        // reach operateFun.
        this.operateFun = operateFun
        this.mBaseApp = application
        this.zennefenRoom = ZennefenDatabaseBuilder.getInstance(application)

        MMKVUtil.init(application)
        ActivityManager.init(application)
        // Logging is started with false on every launch, regardless of build type.
        LogUtils.init(false)

        // This must come after mBaseApp is set because it calls getSystemService on it.
        registerNetReceiver()
        initExtra(application)
    }

    private fun initExtra(application: Application) {
        // A fresh scope is created on each call and is not tied to any lifecycle, so
        // initialization returns before initExtraBlock finishes, and that work runs off the main
        // thread.
        val coroutine = CoroutineScope(Dispatchers.IO)
        coroutine.launch {
            initExtraBlock(application)
        }
    }

    /**
     * 利用网络变化监听注册网络广播
     */
    private fun registerNetReceiver() {
        connectivityManager = mBaseApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        /**
         * Unregister
         */
        if (networkCallback != null) {
            // On a repeated initialization the earlier callback is removed first, so the
            // ConnectivityManager never holds two callbacks from this object.
            unRegisterNetworkCallback()
        }

        /**
         * Register
         */
        val networkCallback = registerNetReceiverCallback()

        // From API 24 the callback follows only the system default network. Older versions
        // register with a request built with default settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request: NetworkRequest = NetworkRequest.Builder().build()
            connectivityManager?.registerNetworkCallback(request, networkCallback)
        }

        // The callback is stored only after registration, so unRegisterNetworkCallback finds
        // exactly the one that was registered.
        this.networkCallback = networkCallback
    }

    /**
     * 取消网络监听状态广播
     */
    private fun unRegisterNetworkCallback() {
        // apply skips the body when no callback is stored, so calling this twice, or before any
        // registration, does nothing. Inside the block, networkCallback is the object's property
        // and is reset to null.
        networkCallback?.apply {
            connectivityManager?.unregisterNetworkCallback(this)
            networkCallback = null
        }
    }

    /**
     * 获取移动网络类型网络
     */
    private fun getMobileNetworkType(cm: ConnectivityManager, network: Network?): String {
        // The value stays empty when the network is not mobile, is not connected, has an unlisted
        // subtype, or when getNetworkInfo throws.
        var networkType = ""
        try {
            val networkInfo = cm.getNetworkInfo(network)
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
                && networkInfo.isConnected && networkInfo.isAvailable) {
                when (networkInfo.subtype) {
                    // The subtype is mapped to a generation label. For example, NETWORK_TYPE_HSPA
                    // gives "3G" and NETWORK_TYPE_NR gives "5G". Any other subtype leaves the
                    // empty string.
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> networkType =
                        "2G"
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA -> networkType =
                        "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> networkType = "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> networkType = "5G"
                }
            }
        } catch (e: Exception) {

        }
        return networkType
    }

    /**
     * 网络变化回调: 连接可用与断开时记录当前网络 (移动网络时带上 2G-5G 类型)
     */
    private fun registerNetReceiverCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val type = connectivityManager?.let { getMobileNetworkType(it, network) } ?: ""
                Timber.d("网络已连接 $type")
            }

            override fun onLost(network: Network) {
                Timber.d("网络已断开")
            }
        }
    }

    /**
     * 后台初始化: 播放缓存超过上限时清理旧数据
     */
    private fun initExtraBlock(application: Application) {
        clearCacheIfExceedsLimit(application)
    }

    private fun createDownloadManager(): DownloadManager = DownloadManager.getInstance(mBaseApp)

    /***********************************************************************/

    /**
     * 取消网络监听并销毁Activity管理
     */
    fun onDestroy() {
        // The callback is unregistered while connectivityManager is still set.
        // ActivityManager.destroy needs mBaseApp, so onDestroy must not run before initialization.
        unRegisterNetworkCallback()
        ActivityManager.destroy(mBaseApp)
    }

    /***********************************************************************/

    interface OperateFun {
        // 检查当前版本并处理强制升级或者提示升级，nextStep 在升级操作后执行
        fun checkUpdate(activity: FragmentActivity, nextStep: () -> Unit)
        // 清除登录用户信息
        fun clearLoginUserInfo()
        // 指定的默认语言(忽略用户上次选择值)
        var defaultApiLanguage: String
        // 设备标识
        fun getDeviceId(): String
        // 语言类型
        fun getLanguageType(): Int
        // 获取网络请求实例
        fun getRetrofit(): Retrofit
        // 跳转到主界面
        fun intentToMainModule(context: Context?, sourceIntent: Intent? = null)
        // 跳转到登录界面
        fun intentToLogin(context: Context?, loginType: Int? = null)
        // 跳转到Web界面
        fun intentToWebActivity(context: Context?, url: String, title: String)
        // 跳转到Splash页
        fun intentToSplashModule(context: Context?, sourceIntent: Intent? = null)

        // 查看是否需要弹出绑定手机号的框,如果需要在app模块处理执行
        fun checkShowBindPhoneDialog(isBindPhone: Boolean, activity: FragmentActivity)
        // 跳转到分享模块
        fun intentToMemberShare(context: Context?)
        // 付款失败渠道
        fun payFailedChannel(): String
        // 付款取消渠道
        fun payCancelChannel(): String
        // 付款成功渠道
        fun paySuccessChannel(): String
        //查看是否需要弹出会员分享弹框
        fun checkShowMemberShareDialog(manager: FragmentManager, next: (() -> Unit)?)

        //分享会员APP
        fun shareApp(context: Context?, fragmentManager: FragmentManager, shareUrl: String? = null, shareTitle: String? = null, shareContent: String? = null)

        //事件上报
        fun reportEvent(eventData: EventData, data: String)

        //刷新token
        fun tokenChanged()

        //VIP服务协议地址
        fun vipServicePolicyUrl(): String

        //保存用户头像，昵称，下次登录可直接跳转app显示头像，昵称
        fun saveUserHeadAndNickName(headPicUrl: String, nickname: String)

        //跳转到本地相册
        fun localIntent() {}
        //重新加载
        fun retryLoad() {}
        //更新语言类型
        fun updateLanguageType(type: Int)
        //判断Intent是否来自主模块
        fun isActionFromMainModule(intent: Intent?): Boolean
        //判断当前页面是否来自主模块
        fun isFromMainModule(): Boolean

        /**
         * The implementation supplies this WeChat API object. Because it is a var, the library can
         * also replace it.
         */
        var wxApi: IWXAPI

        /**
         * The order data is paired with an extra string that is passed through to the host app's
         * payment handling.
         */
        fun requestPay(orderData: WxOrderData, extra: String)
    }
}
