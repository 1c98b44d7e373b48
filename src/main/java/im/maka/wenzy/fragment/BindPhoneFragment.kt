/*
 * Lets the user bind a phone number using an SMS code that is only requested after a captcha
 * passes. Tapping send-code validates the number and starts the captcha. On captcha success, the
 * pass fields and the mobile number go to viewModel.sendCode, whose callback starts a one-second
 * countdown driven by CountRunnable. Text watchers on both inputs recompute submitEnabled, and
 * observers of submitEnabled and countingDown set the two buttons' state. Submit calls bindPhone,
 * whose callback navigates through jumpProvider with isReg and then finishes the host activity.
 */
package im.maka.wenzy.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.alicom.gtcaptcha4.AlicomCaptcha4Config
import com.blankj.utilcode.util.KeyboardUtils
import com.common.base.utils.ToastHelper
import im.maka.wenzy.R
import im.maka.wenzy.activity.LoginActivity
import im.maka.wenzy.base.fragment.TBaseFragment
import im.maka.wenzy.bean.model.NewSendCodeBody
import im.maka.wenzy.databinding.FragmentBindPhoneBinding
import im.maka.wenzy.vm.BindPhoneViewModel
import org.json.JSONObject
import v3.PhoneUtils
import java.util.HashMap

class BindPhoneFragment : TBaseFragment<FragmentBindPhoneBinding>() {

    /**
     * Assigned in initView, so the safe call in onSendCodeClick does nothing if it runs before
     * onViewCreated.
     */
    private var captchaClient: AlicomCaptcha4Client? = null
    private var isRegister = false
    private var isDestroyed = false // 当前页面是否销毁
    private var isFromLogin = true

    private val viewModel: BindPhoneViewModel by viewModels()

    /**
     * CountRunnable decrements this value and updateSendCodeButton displays it; it is reset to 60
     * once the countdown reaches zero.
     */
    private var countdownSeconds = 60

    override fun getLayoutId(): Int = R.layout.fragment_bind_phone
    override fun onInitData() {

    }

    override fun getExtraParams(): HashMap<String, String>? = null
    override fun getPageName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        val builder = AlicomCaptcha4Config.Builder().setDebug(false)
        captchaClient = AlicomCaptcha4Client.getClient(context)
        captchaClient!!.setLogEnable(true)
        captchaClient!!.init("YOUR_CAPTCHA_ID", builder.build())
        captchaClient!!.addOnSuccessListener { success, result ->
            onCaptchaSuccess(success, result)
        }.addOnFailureListener { error ->
            onCaptchaFailure(error)
        }.addOnWebViewShowListener {
            onCaptchaWebViewShown()
        }

        // Missing arguments default to a non-register flow started from login; both flags decide
        // what onBackClick and onSubmitClick pass on or do.
        isRegister = arguments?.getBoolean("isReg", false) ?: false
        isFromLogin = arguments?.getBoolean("isFromLogin", true) ?: true
        val hostActivity = requireActivity()
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The keyboard is hidden 100 ms later, after the requestFocus below has already run, and
        // only when the host is LoginActivity.
        binding.phoneInput.postDelayed({
            hideKeyboardIfLogin(hostActivity)
        }, 100)
        binding.phoneInput.requestFocus()

        // 观察提交按钮状态
        viewModel.submitEnabled().observe(this) { isEnabled ->
            updateSubmitButton(isEnabled)
        }

        // 观察发送验证码按钮状态
        viewModel.countingDown().observe(this) { isCounting ->
            updateSendCodeButton(isCounting)
        }

        // 设置事件监听器
        binding.sendCodeButton.setOnClickListener { v ->
            onSendCodeClick(v)
        }

        // 监听手机号和验证码输入，
        fun refreshSubmitStatus() {
            val mobile = binding.phoneInput.text?.toString() ?: ""
            val code = binding.codeInput.text?.toString() ?: ""
            // Example: an 11-digit number that passes PhoneUtils.isPhone with a 4-character code
            // enables submit, while a 3-character code keeps it disabled.
            viewModel.submitEnabled().postValue(
                mobile.isNotEmpty() && mobile.length >= 11 && PhoneUtils.isPhone(mobile) &&
                        code.isNotEmpty() && code.length >= 4
            )
        }

        binding.phoneInput.doAfterTextChanged {
            refreshSubmitStatus()
        }
        binding.codeInput.doAfterTextChanged {
            refreshSubmitStatus()
        }
        binding.backButton.setOnClickListener { v ->
            onBackClick(v)
        }

        binding.submitButton.setOnClickListener { v ->
            onSubmitClick(v)
        }
    }

    private fun onCaptchaSuccess(success: Boolean, result: String?) {
        if (success) {
            // Parsing happens only when success is true; getString throws a JSONException if any
            // of the four fields is absent.
            val jsonObject = JSONObject(result!!)
            val genTime: String = jsonObject.getString("gen_time")
            val lotNumber: String = jsonObject.getString("lot_number")
            val captchaOutput: String = jsonObject.getString("captcha_output")
            val passToken: String = jsonObject.getString("pass_token")
            val newSendCodeBody = NewSendCodeBody(
                mobile = binding.phoneInput.text?.toString() ?: "",
                codeScene = "bind",
                lotNumber = lotNumber,
                passToken = passToken,
                genTime = genTime,
                captchaOutput = captchaOutput
            )
            // The countdown starts only from the sendCode callback, and the first tick fires one
            // second later.
            viewModel.sendCode(newSendCodeBody) {
                viewModel.countingDown().postValue(true)
                binding.sendCodeButton.postDelayed(CountRunnable(), 1000)
            }
        }
    }

    private fun onCaptchaFailure(error: String?) {
    }

    private fun onCaptchaWebViewShown() {
    }


    /**
     * Each run reschedules itself on the send button. Trace: 60 becomes 59, the button shows 59,
     * and the runnable is posted again. On the run where the count reaches 0, it resets to 60 and
     * posts false, which re-enables the button through the countingDown observer.
     */
    inner class CountRunnable : Runnable {

        override fun run() {
            // launchWhenResumed suspends the body while the fragment is not resumed, so ticks wait
            // until it returns to the foreground.
            lifecycleScope.launchWhenResumed {
                // Set in onDestroy; this stops further decrements and rescheduling.
                if (isDestroyed) return@launchWhenResumed

                countdownSeconds--
                if (countdownSeconds > 0) {
                    binding.sendCodeButton.text = getString(
                        R.string.resend_code,
                        countdownSeconds.toString()
                    )
                    binding.sendCodeButton.postDelayed(this@CountRunnable, 1000)
                } else {
                    countdownSeconds = 60
                    viewModel.countingDown().postValue(false)
                }
            }

        }
    }

    private fun hideKeyboardIfLogin(activity: FragmentActivity) {
        if (activity is LoginActivity) {
            KeyboardUtils.hideSoftInput(activity)
        }
    }

    private fun updateSubmitButton(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
        binding.submitButton.alpha = if (isEnabled) 1.0f else 0.5f
    }

    /**
     * A null value is handled like true: it shows the countdown text and disables the button. Only
     * an explicit false restores the get-code text and enables the button.
     */
    private fun updateSendCodeButton(isCounting: Boolean?) {
        if (isCounting == false) {
            binding.sendCodeButton.text = getString(R.string.get_code)
            binding.sendCodeButton.isEnabled = true
        } else {
            binding.sendCodeButton.text = getString(
                R.string.resend_code,
                countdownSeconds.toString()
            )
            binding.sendCodeButton.isEnabled = false
        }
        // The text colour follows the same false-versus-anything-else split as the text and
        // enabled state.
        binding.sendCodeButton.setTextColor(
            Color.parseColor(
                if (isCounting == false) "#CF1322"
                else "#E0000000"
            )
        )
    }

    private fun onSendCodeClick(v: View) {
        val mobile: String = binding.phoneInput.text?.toString() ?: ""
        // This check runs here as well because the send button's enabled state depends only on
        // countingDown, not on submitEnabled.
        if (PhoneUtils.isPhone(mobile).not()) {
            ToastHelper.show("请输入正确手机号")
            return
        }
        // The code is asked for once the captcha passes, with its pass fields (onCaptchaSuccess).
        captchaClient?.verifyWithCaptcha()
    }

    private fun onBackClick(v: View) {
        // When coming from login, navigation passes isReg on before the activity finishes;
        // otherwise the activity only finishes.
        if (isFromLogin) {
            jumpProvider.navigate(requireActivity(), Bundle().apply {
                putBoolean("isReg", isRegister)
            })
            requireActivity().finish()
        } else {
            requireActivity().finish()
        }

    }

    private fun onSubmitClick(v: View) {
        val mobile: String = binding.phoneInput.text?.toString() ?: ""
        if (PhoneUtils.isPhone(mobile).not()) {
            ToastHelper.show("请输入正确手机号")
            return
        }
        // Both inputs are read again at click time. The navigation and finish inside the lambda
        // run only when bindPhone invokes its callback.
        viewModel.bindPhone(binding.phoneInput.text?.toString() ?: "", binding.codeInput.text?.toString() ?: "") {
            jumpProvider.navigate(requireActivity(), Bundle().apply {
                putBoolean("isReg", isRegister)
            })
            requireActivity().finish()
        }

    }

    override fun onDestroy() {
        // CountRunnable checks this flag before each tick.
        isDestroyed = true
        binding.sendCodeButton.removeCallbacks(null)
        super.onDestroy()
    }
}
