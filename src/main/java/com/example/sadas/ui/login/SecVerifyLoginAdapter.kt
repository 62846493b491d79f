/*
 * Customizes the SecVerify one-tap login authorization page by hiding the SDK's own body and title
 * and showing a custom layout inside the SDK container. The custom buttons drive the SDK's hidden
 * controls by calling performClick on them. initView sets fields that later steps depend on:
 * operatorString, taken from the operator code, chooses the tip text, the agreement name and its
 * link, and contentView holds the inflated views that initListener and onResume look up. Consent
 * is tracked by the selected state of two policy images, of which one is shown depending on text
 * direction, and it is copied onto the SDK checkbox just before login.
 */
package com.example.sadas.ui.login

import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.ext.containsUighur
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.requestWeChatLogin
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isUy
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.ToastUtils
import com.mob.secverify.SecVerify
import com.mob.secverify.ui.component.LoginAdapter

class SecVerifyLoginAdapter : LoginAdapter() {

    private var vgBody: ViewGroup? = null  //底部布局
    private var vgContainer: LinearLayout? = null
    private var rlTitle: RelativeLayout? = null

    /**
     * The SDK's own login button, hidden with the body and clicked programmatically once consent
     * is given.
     */
    var btnLogin: Button? = null
    private var tvSecurityPhone: TextView? = null
    /**
     * The SDK's agreement checkbox, checked right before btnLogin is clicked so that the SDK sees
     * consent.
     */
    var cbAgreement: CheckBox? = null

    private var contentView: View? = null

    /**
     * Stays empty when the operator code matches none of the three cases, and the tip, agreement
     * name and link then all fall back to empty.
     */
    var operatorString = ""

    override fun onCreate() {
        super.onCreate()

        // initView must run first, because setImmTheme reads vgContainer and initListener reads
        // contentView, both of which are set there.
        initView()
        setImmTheme()
        initListener()
    }

    /**
     * 实现一像素沉浸式状态栏
     */
    private fun setImmTheme() {
        //注意View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,如果是浅色主题的App或者页面，可以通过这个设置状态栏icon为深色
        //否则在某些android 6.0机型上，状态栏文字会看不清
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        // Clearing the translucent flag and drawing the bar background with a transparent color
        // lets the layout show under the status bar.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = Color.TRANSPARENT
        // This assignment replaces the flags set just above, so the window ends with light status
        // bar icons and a fullscreen layout.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Without this, the container would be padded by the status bar inset and the custom
        // layout would not reach the top edge.
        vgContainer?.fitsSystemWindows = false
        // layoutInDisplayCutoutMode exists only from API 28, and short edges lets content extend
        // into a notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = activity?.window?.attributes
            lp?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes are assigned back because the window applies changed attributes only
            // when they are set.
            activity?.window?.attributes = lp
        }
    }

    private fun initView() {
        vgBody = getBodyView()
        // This cast throws if the SDK container is not a LinearLayout, and the layout params used
        // below rely on that type.
        vgContainer = getContainerView() as LinearLayout
        rlTitle = getTitlelayout()
        btnLogin = getLoginBtn()
        tvSecurityPhone = getSecurityPhoneText()
        cbAgreement = getAgreementCheckbox()
        // For example, "CTCC" selects the second name, and any other code leaves operatorString
        // empty.
        when (getOperator()) {
            "CUCC" -> {
                operatorString = "中国联通"
            }
            "CTCC" -> {
                operatorString = "中国电信"
            }
            "CMCC" -> {
                operatorString = "中国移动"
            }
        }
        // These views are only hidden, so their controls can still be clicked programmatically
        // from the custom layout.
        vgBody?.visibility = View.GONE
        rlTitle?.visibility = View.GONE
        //addView
        contentView = View.inflate(
            bodyView.context,
            R.layout.layout_quick_login_adapter,
            null
        )
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        vgContainer?.addView(contentView, params)

        val tvWeChatLogin = contentView?.findViewById<TextView>(R.id.tvWeChatLogin)
        val tvOtherPhoneLogin = contentView?.findViewById<TextView>(R.id.tvOtherPhoneLogin)
        val tvLastLogin1 = contentView?.findViewById<TextView>(R.id.tv_last_login1)
        val tvLastLogin3 = contentView?.findViewById<TextView>(R.id.tv_last_login3)
        // Uighur text gets smaller sizes, for example 8f instead of 12f for the last-login tag.
        tvLastLogin3?.textSize = if (isUy) 8f else 12f
        tvOtherPhoneLogin?.textSize = if (isUy) 10f else 12f
        tvWeChatLogin?.textSize = if (isUy) 10f else 12f
        // Both tags start hidden and at most one is shown: a stored 0 shows the first, 2 shows the
        // other, and the default -1 or any other value shows neither.
        tvLastLogin1?.visibility = View.INVISIBLE
        tvLastLogin3?.visibility = View.INVISIBLE
        //上次登录方式标记
        when (getSpValue("last_login_type", -1)) {
            0 -> {
                tvLastLogin1?.visibility = View.VISIBLE
            }

            2 -> {
                tvLastLogin3?.visibility = View.VISIBLE
            }
        }
    }

    private fun initListener() {
        val ivBack = contentView?.findViewById<ImageView>(R.id.ivBack)
        val tvSkipLogin = contentView?.findViewById<TextView>(R.id.tvSkipLogin)
        val tvQuickLogin = contentView?.findViewById<TextView>(R.id.tvQuickLogin)
        val ivSelectPolicyLeft = contentView?.findViewById<ImageView>(R.id.ivSelectPolicyStateLeft)
        val ivSelectPolicyRight = contentView?.findViewById<ImageView>(R.id.ivSelectPolicyStateRight)
        val llOtherPhoneLogin = contentView?.findViewById<LinearLayout>(R.id.llOtherPhoneLogin)
        val llWechatLogin = contentView?.findViewById<ConstraintLayout>(R.id.llWechatLogin)

        // Direction is judged from whether the skip text contains Uighur characters, and this
        // decides which policy image is visible.
        val isUyLang = tvSkipLogin?.text?.toString()?.containsUighur() ?: false
        ivSelectPolicyLeft?.visibility = if (!isUyLang) View.VISIBLE else View.GONE
        ivSelectPolicyRight?.visibility = if (isUyLang) View.VISIBLE else View.GONE

        // 检查是否是维吾尔语，如果是则设置边距为0，否则保持原来的margin(10dp)
        llWechatLogin?.let { view ->
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            // The gap between the two login buttons is 10dp on one side in left-to-right text and
            // 0 otherwise; the cast assumes a LinearLayout parent.
            layoutParams.marginEnd = if (isUyLang) 0 else 10f.dpToPx().toInt()
            view.layoutParams = layoutParams
        }
        llOtherPhoneLogin?.let { view ->
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = if (isUyLang) 0 else 10f.dpToPx().toInt()
            view.layoutParams = layoutParams
        }
        //其他手机号登录
        llOtherPhoneLogin?.singleClick {
            // Delegates to the SDK's switch-account control.
            getSwitchAccText()?.performClick()
        }
        //关闭授权页面
        ivBack?.setOnClickListener {
            // Clicks the SDK's close image first, then closes the authorization page.
            getLeftCloseImage().performClick()
            SecVerify.finishOAuthPage()
        }
        //免费试听
        tvSkipLogin?.setOnClickListener {
            // Skipping login reuses the back behavior.
            ivBack?.performClick()
        }
        //本机号快速登录
        tvQuickLogin?.singleClick {
            //检查是否同意协议
            if ((ivSelectPolicyLeft != null && (ivSelectPolicyLeft.visibility == View.VISIBLE) && ivSelectPolicyLeft.isSelected) ||
                (ivSelectPolicyRight != null && (ivSelectPolicyRight.visibility == View.VISIBLE) && ivSelectPolicyRight.isSelected)
            ) {
                // The SDK box is checked first so that its own agreement check passes when
                // btnLogin is clicked.
                cbAgreement?.isChecked = true
                btnLogin?.performClick()
            } else {
                val dialog = QuickLoginPolicyDialog(activity, operatorString)
                dialog.setOnAgreeClickListener {
                    //同意后设为选中状态
                    ivSelectPolicyLeft?.isSelected = true
                    ivSelectPolicyRight?.isSelected = true
                    // Both images are now selected, so this re-click takes the first branch and
                    // logs in instead of showing the dialog again.
                    tvQuickLogin.performClick()
                }
                dialog.show()
            }
        }
        //微信登录
        llWechatLogin?.singleClick {
            if (
                ((ivSelectPolicyLeft != null && ivSelectPolicyLeft.visibility == View.VISIBLE && ivSelectPolicyLeft.isSelected) ||
                (ivSelectPolicyRight != null && ivSelectPolicyRight.visibility == View.VISIBLE && ivSelectPolicyRight.isSelected))
            ) {
                // The WeChat request goes out through the application's wxApi, then the
                // authorization page is closed.
                requestWeChatLogin(SadaApplication.wxApi)
                SecVerify.finishOAuthPage()
            } else {
                //弹窗提示已阅读并同意
                val dialog = QuickLoginPolicyDialog(activity, operatorString)
                dialog.setOnAgreeClickListener {
                    ivSelectPolicyLeft?.isSelected = true
                    ivSelectPolicyRight?.isSelected = true
                    // Same retry as quick login: after agreeing, the re-click passes the consent
                    // check.
                    llWechatLogin.performClick()
                }
                dialog.show()
            }
        }
        //选中按钮
        val arrayIv = arrayOf(ivSelectPolicyLeft, ivSelectPolicyRight)
        for (view in arrayIv) {
            view?.singleClick {
                view.isSelected = !view.isSelected
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The activity is captured once so that the posted lambda and the tip lookups use the same
        // reference.
        val activity = activity
        val tvLoginPolicyText = contentView?.findViewById<TextView>(R.id.tvLoginPolicyText)
        val tvSource = contentView?.findViewById<TextView>(R.id.tv_source)
        val tvPhoneNum = contentView?.findViewById<TextView>(R.id.tvPhoneNum)

        // post delays the read until the SDK has filled its masked number, and an empty number
        // shows a toast.
        getSecurityPhoneText()?.post {
            tvPhoneNum?.text = getSecurityPhoneText().text
            if (getSecurityPhoneText().text.isNullOrEmpty()) {
                ToastUtils.showToast(activity, activity.getStringCompat(R.string.get_local_phone_null))
            }
        }
        // Any operatorString not listed here gives an empty tip.
        val tvLoginTip = when (operatorString) {
            "中国移动" -> activity.getStringCompat(R.string.quick_login_tip1)
            "中国电信" -> activity.getStringCompat(R.string.quick_login_tip2)
            "中国联通" -> activity.getStringCompat(R.string.quick_login_tip3)
            "中国广电" -> activity.getStringCompat(R.string.quick_login_tip4)
            else -> ""
        }
        tvSource?.text = tvLoginTip

        //点击
        tvLoginPolicyText
            ?.apply {
                // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the
                // transparent highlight avoids a colored box when a link is pressed.
                movementMethod = LinkMovementMethod.getInstance()
                text = getPolicySpan()
                highlightColor = Color.TRANSPARENT
            }
    }

    /**
     * Builds the agreement sentence by formatting the operator agreement name into a string
     * resource, then links the three names inside it.
     */
    private fun getPolicySpan(): SpannableString {
        //1.运营商协议名
        //2.服务条款
        //3.隐私政策
        val act = SadaActivityManager.topActivity
        val text1 = when (operatorString) {
            "中国移动" -> {
                act.getStringCompat(R.string.quick_login_policy_cmcc)
            }
            "中国电信" -> {
                act.getStringCompat(R.string.quick_login_policy_ctcc)
            }
            "中国联通" -> {
                act.getStringCompat(R.string.quick_login_policy_cucc)
            }
            else -> {
                ""
            }
        }
        val url1 = when (operatorString) {
            "中国移动" -> {
                "https://wap.cmpassport.com/resources/html/contract.html"
            }
            "中国电信" -> {
                "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="
            }
            "中国联通" -> {
                "https://ms.zzx9.cn/html/oauth/protocol2.html"
            }
            else -> {
                ""
            }
        }
        val phoneName: String
        val phoneNameUrl: String
        val string = act.getStringCompat(R.string.quick_login_policy)
        // The format string's placeholder receives text1, which may be empty.
        var text = String.format(string, text1)
        val policyString = text
        val ss = SpannableString(text)
        phoneName = text1
        phoneNameUrl = url1
        val selectTextArray = arrayOf(
            phoneName,
            act.getStringCompat(R.string.user_service_policy_text),
            act.getStringCompat(R.string.user_privacy_policy_text)
        )
        val selectUrlArray = arrayOf(
            phoneNameUrl,
            "https://h5.provider.example:8483/agreement/user",
            "https://h5.provider.example:8483/agreement/privacyPolicy"
        )
        // Each name is linked at its first match in the formatted text, so a name found at 5 with
        // length 6 gets a span over 5 until 11.
        for (i in 0..2) {
            val index1 = policyString.indexOf(selectTextArray[i])
            val index2 = index1 + selectTextArray[i].length
            // A name that is not found in the text is skipped and gets no link.
            if (index1 < 0) continue
            var jumpUrl = selectUrlArray[i]
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the web page with the matching URL and uses the name as its title.
                    WebActivity.startActivity(activity, jumpUrl, selectTextArray[i])
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Links take the resource color with an underline, and clearing the shadow
                    // layer removes any shadow from the paint.
                    ds.color = getColorCompat(act, R.color.text_color_eight)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            }, index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * Only delegates to the SDK, and the views are released with the page.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
