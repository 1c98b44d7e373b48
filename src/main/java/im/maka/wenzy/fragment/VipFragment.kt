/*
 * Shows a membership purchase screen: a horizontal list of packages from VipViewModel, a price
 * summary for the chosen package, a WeChat pay button, rows of rights icons, an agreement link and
 * a countdown to the end of the local day. onViewCreated reads the half, title and desc arguments
 * before calling initView, because initView branches on half. initView wires the adapter, the
 * refresh lambda, item spacing, row margins and visibility. The refresh lambda loads package data
 * and then recomputes the shared itemPadding that the item decoration reads. In half mode the
 * panel slides in after data arrives and slides out before the activity finishes.
 */
package im.maka.wenzy.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.base.view.CustomUrlSpan
import com.common.core.statusbar.StatusBar
import im.maka.wenzy.R
import im.maka.wenzy.adapter.VipSelectorAdapter
import im.maka.wenzy.base.fragment.TBaseFragment
import im.maka.wenzy.base.webview.PayType
import im.maka.wenzy.databinding.FragmentVipBinding
import im.maka.wenzy.vm.VipViewModel
import java.util.Calendar

class VipFragment :
    TBaseFragment<FragmentVipBinding>() {

    /**
     * Created on first use and kept for the fragment's lifetime; bound to the layout in
     * onViewCreated and used for paying, loading packages and refreshing user info.
     */
    private val model by lazy { VipViewModel() }
    /**
     * A no-op until initView assigns it. Pull gestures call it with true and the first load calls
     * it with false; only the true path calls h0 on refreshLayout first.
     */
    private var refresh: (Boolean) -> Unit = {}
    /**
     * Assigned in initView to swap three header images between the paid set (true) and the free
     * set (false).
     */
    private var refreshBackground: (Boolean) -> Unit = {}
    /**
     * True when the fragment is shown as a bottom panel; set from arguments before initView, which
     * then hides the full-page sections and uses the slide animations.
     */
    private var half = false
    private var title = ""
    private var desc = ""
    /**
     * Holds the timer started in initView so onDestroyView can cancel it; countDownTimer returns a
     * new object on every read, so this reference is the only handle to the running one.
     */
    private var runningTimer: CountDownTimer? = null

    /**
     * Plays the slide-down animation on slideLayout and finishes the host activity only when it
     * ends, so the activity does not close partway through. The close icon, taps outside the
     * container and a finished payment in half mode all call it.
     */
    private fun slideOutAndFinish() {
        // 加载滑出动画
        val slideOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_down_out)

        // 设置动画监听器
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.slideLayout.visibility = View.VISIBLE // 开始动画时显示视图
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.slideLayout.visibility = View.INVISIBLE // 动画结束后隐藏视图
                requireActivity().finish() // 动画结束后关闭 Activity
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // 不需要实现的占位方法
            }
        })
        // 执行动画
        binding.slideLayout.startAnimation(slideOut)
    }

    private fun initView() {
        // Reading countDownTimer builds a fresh timer that ends at 23:59:59.999 today.
        runningTimer = countDownTimer.start()

        // 半屏模式下按协议文本的位置调整容器高度，并播放滑入动画
        val refreshClContainer: () -> Boolean = {
            binding.rvPackages.post {
                // If anything here throws, for example when the fragment is detached by the time
                // the post runs, the error is dropped and the container keeps its old size and no
                // slide-in plays.
                runCatching {
                    val topSp12 = resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_12)
                    val top = binding.tvPrivacy.top + binding.tvPrivacy.measuredHeight
                    // The height reaches the bottom of the agreement text plus the sw_px_12 and
                    // sw_px_60 offsets, so the panel ends just below the link.
                    val h = top + topSp12 + resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_60)
                    binding.clContainer.layoutParams.height = h
                    val containerParams = binding.clContainer.layoutParams as? ConstraintLayout.LayoutParams
                    // -1 clears the topToBottom constraint so the container is no longer pinned
                    // below another view and the fixed height above decides its size.
                    containerParams?.topToBottom = -1
                    binding.clContainer.requestLayout()

                    // 加载滑入动画
                    val slideIn = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_up_in)

                    // 设置动画监听器
                    slideIn.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            binding.slideLayout.visibility = View.VISIBLE // 开始动画时显示视图
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                            // 不需要实现的占位方法
                        }
                    })

                    // 执行动画
                    binding.slideLayout.startAnimation(slideIn)
                }
            }
        }
        val lp = binding.statusBarView.layoutParams
        lp.height = context?.let { StatusBar.getHeight(it) } ?: 0
        val adapter = VipSelectorAdapter(requireActivity())
        // Runs when a package is picked. diff is the formatted original total minus the formatted
        // current total, each converted with toInt; for example 298 and 198 give 100, which shows
        // the discount views with "-¥100". A diff of 0 or less hides them.
        adapter.setOnPackageSelected {
            val diff =
                adapter.formatPrice(it.original_total).toInt() - adapter.formatPrice(it.total.toString()).toInt()
            binding.discountLayout.visibility = if (diff <= 0) View.GONE else View.VISIBLE
            binding.tvDiscount.visibility = if (diff <= 0) View.GONE else View.VISIBLE
            binding.tvDiscountLabel.visibility = if (diff > 0) View.VISIBLE else View.GONE
            binding.tvPackageName.text = it.name + getString(R.string.all_count)
            binding.tvOriginalPrice.text = "¥" + adapter.formatPrice(it.original_total).toString()
            binding.tvDiscount.text = "-¥$diff"
            binding.tvBuyNow.text = getString(R.string.buy_now, adapter.formatPrice(it.total.toString()))
            binding.tvSaved.text = "-${diff}元"
        }
        // The discount views start hidden; the first selection callback decides from diff whether
        // to show them.
        binding.discountLayout.visibility = View.GONE
        binding.tvDiscount.visibility = View.GONE
        binding.tvDiscountLabel.visibility = View.GONE
        binding.rvPackages.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvPackages.adapter = adapter
        // Shows loading, then pays for the selected package through WeChat. The callback ignores
        // both of its arguments, refreshes user info and hides loading; in half mode it also
        // slides the panel out.
        binding.payButton.setOnClickListener {
            showLoading()
            model.pay(adapter.selectedPackage(), PayType.WE_CHAT, requireActivity()) { _, _ ->
                model.refreshUserInfo { }
                hideLoading()
                if (half) {
                    slideOutAndFinish()
                }
            }
        }
        // Loads the avatar each time the observed value changes, with the app icon as placeholder;
        // observing through viewLifecycleOwner ties updates to the view's lifetime.
        model.avatarUrl().observe(viewLifecycleOwner) {
            Glide.with(this@VipFragment).load(it).placeholder(R.mipmap.icon_app).into(binding.ivAvatar)
        }
        // Written by the refresh lambda and read by the item decoration; as a local captured by
        // both closures they share one value. It stays 0 until the items fit with room to spare.
        var itemPadding = 0
        refresh = { force ->
            if (force) {
                // Only a forced refresh reaches this call.
                binding.refreshLayout.h0()
            }
            model.loadVipInfo { vipInfo ->
                if (binding.refreshLayout.Z()) {
                    binding.refreshLayout.y()
                }
                // A null vipInfo leaves the adapter and container as they were, but the spacing
                // pass below still runs.
                vipInfo?.let {
                    adapter.setData(it)
                    if (half) {
                        // The half-mode height depends on where the agreement text ends after the
                        // list fills, so it is measured again after each load.
                        refreshClContainer()
                    }
                }
                binding.rvPackages.post {
                    // The first laid-out item's width stands for every item; when no item is laid
                    // out it is 0 and the pass is skipped.
                    val itemWidth = (binding.rvPackages.layoutManager?.findViewByPosition(0)?.measuredWidth ?: 0)
                    if (itemWidth > 0) {
                        // 所有条目放得下时，把剩余空间平分为条目间距
                        val neededWidth = itemWidth * adapter.itemCount + binding.rvPackages.paddingLeft + binding.rvPackages.paddingRight + 2 * resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_11)
                        val listWidth = binding.rvPackages.measuredWidth
                        // When the items do not fit, itemPadding keeps its previous value.
                        if (neededWidth < listWidth) {
                            // For example, a 1000 px wide list with no padding, edge offsets of 11
                            // px each, and three 300 px items: 922 < 1000, so itemPadding = (1000
                            // - 22 - 900) / 2 gaps = 39.
                            itemPadding =
                                (listWidth - binding.rvPackages.paddingLeft - binding.rvPackages.paddingRight - 2 * resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_11) - itemWidth * adapter.itemCount) / (adapter.itemCount - 1).coerceAtLeast(1)
                            // Item offsets are only asked for again when items are laid out anew,
                            // so the list is rebound after itemPadding changes.
                            binding.rvPackages.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        // The first item gets the sw_px_11 edge on its left and half a gap on its right, the last
        // item gets the mirror of that, and middle items get half a gap on each side, so
        // neighbouring halves add up to itemPadding. A single item matches the first branch.
        binding.rvPackages.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Made 1-based so the last item compares equal to itemCount.
                val position = parent.getChildAdapterPosition(view) + 1
                if (position == 1) {
                    outRect.left = resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_11)
                    outRect.right = itemPadding / 2
                } else if (position == adapter.itemCount) {
                    outRect.left = itemPadding / 2
                    outRect.right = resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_11)
                } else {
                    outRect.right = itemPadding / 2
                    outRect.left = itemPadding / 2
                }
            }
        })
        refreshBackground = {
            when (it) {
                true -> {
                    binding.ivUserBg.setImageResource(R.drawable.ic_vip_user_bg)
                    binding.ivCardBg.setImageResource(R.drawable.ic_vip_user_card_bg)
                    binding.ivDiamond.setImageResource(R.drawable.ic_vip_user_diamond)
                }

                false -> {
                    binding.ivUserBg.setImageResource(R.drawable.ic_vip_free_user_bg)
                    binding.ivCardBg.setImageResource(R.drawable.ic_vip_free_user_card_bg)
                    binding.ivDiamond.setImageResource(R.drawable.ic_vip_free_user_diamond)
                }
            }
        }
        // The initial load below uses false, so only pulls take the h0 path.
        binding.refreshLayout.j0 {
            refresh(true)
        }
        refresh(false)

        // Turns the agreement title inside pay_privacy into a CustomUrlSpan that opens
        // service_privacy_url, and colours the same range; LinkMovementMethod makes the span
        // respond to taps.
        binding.tvPrivacy.apply {
            val text = context.getString(R.string.pay_privacy)
            val spanString = SpannableString(text)
            // Start index of the bracketed title in the text and its length; both spans cover
            // start to start plus length.
            val term = arrayOf(
                spanString.indexOf("《授权许可协议》"), "《授权许可协议》".length
            )

            val privacyUrl = context.getString(R.string.service_privacy_url)
            spanString.setSpan(
                CustomUrlSpan(
                    privacyUrl, "授权许可协议"
                ), // 链接文本
                term[0], term[0] + term[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val color = Color.parseColor("#E0000000")
            spanString.setSpan(
                ForegroundColorSpan(color), term[0], term[0] + term[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            this.text = spanString
            movementMethod = LinkMovementMethod.getInstance()
        }
        // 每行按四个子视图均分剩余宽度，作为子视图之间的左边距
        var marginLeft = 0
        // marginLeft is worked out once, from this row's width minus four child widths split into
        // three gaps, and then reused for the second row. For example, a 1000 px row with 220 px
        // children gives (1000 - 880) / 3 = 40. The first child keeps its margin.
        binding.rightsRowFirst.post {
            val count = binding.rightsRowFirst.childCount
            if (0 < count) {
                for (index in 0 until count) {
                    val child = binding.rightsRowFirst.getChildAt(index)
                    if (marginLeft == 0) {
                        marginLeft =
                            (binding.rightsRowFirst.measuredWidth - child.measuredWidth * 4) / 3
                    }
                    if (index > 0) {
                        val lp = child.layoutParams as? LinearLayoutCompat.LayoutParams
                        lp?.setMargins(marginLeft, 0, 0, 0)
                    }
                }
            }
            // requestLayout makes the changed margins take effect.
            binding.rightsRowFirst.requestLayout()
        }
        binding.rightsRowSecond.post {
            val count = binding.rightsRowSecond.childCount
            if (0 < count) {
                for (index in 0 until count) {
                    val child = binding.rightsRowSecond.getChildAt(index)
                    if (marginLeft == 0) {
                        marginLeft = (binding.rightsRowSecond.measuredWidth - child.measuredWidth * 4) / 3
                    }
                    if (index > 0) {
                        val lp = child.layoutParams as? LinearLayoutCompat.LayoutParams
                        lp?.setMargins(marginLeft, 0, 0, 0)
                    }
                }
            }
            binding.rightsRowSecond.requestLayout()
        }
        // The third row uses a fixed sw_px_16 spacing instead: no margin on the first child, a
        // left margin on the middle ones, and left and right margins plus right padding on the
        // last. Index 0 is tested first, so a single child only has its margins cleared.
        binding.rightsRowThird.post {
            val count = binding.rightsRowThird.childCount
            if (0 < count) {
                for (index in 0 until count) {
                    val child = binding.rightsRowThird.getChildAt(index)
                    when (index) {
                        0 -> {
                            val lp = child.layoutParams as? LinearLayoutCompat.LayoutParams
                            lp?.setMargins(
                                0, 0, 0, 0
                            )
                        }

                        binding.rightsRowThird.childCount - 1 -> {
                            child.setPadding(
                                0,
                                0,
                                resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_16),
                                0
                            )
                            val lp = child.layoutParams as? LinearLayoutCompat.LayoutParams
                            lp?.setMargins(
                                resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_16),
                                0,
                                resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_16),
                                0
                            )
                        }

                        else -> {
                            val lp = child.layoutParams as? LinearLayoutCompat.LayoutParams
                            lp?.setMargins(
                                resources.getDimensionPixelOffset(com.common.base.R.dimen.sw_px_16), 0, 0, 0
                            )
                        }
                    }
                }
            }
            binding.rightsRowThird.requestLayout()
        }
        binding.halfTitleLayout.visibility = View.GONE
        binding.halfDescLayout.visibility = View.GONE
        // Half mode keeps only the header, title, description and package area. Custom title or
        // desc text replaces the layout text only when it is not empty. slideLayout stays
        // invisible until the slide-in starts, and five refreshLayout switches are set to false.
        if (half) {
            if (title.isNotEmpty()) {
                binding.tvTitle.text = title
            }
            if (desc.isNotEmpty()) {
                binding.tvTitleDes.text = desc
            }
            binding.slideLayout.visibility = View.INVISIBLE
            binding.fullTitleLayout.visibility = View.GONE
            binding.rightsTitleLayout.visibility = View.GONE
            binding.rightsLayout.visibility = View.GONE
            binding.moreRightsTitleLayout.visibility = View.GONE
            binding.moreRightsLayout.visibility = View.GONE
            binding.statusBarView.visibility = View.GONE
            binding.toolbarLayout.visibility = View.GONE
            binding.ivDiamond.visibility = View.GONE
            binding.ivUserBg.visibility = View.GONE
            binding.halfHeaderLayout.visibility = View.VISIBLE
            binding.halfTitleLayout.visibility = View.VISIBLE
            binding.halfDescLayout.visibility = View.VISIBLE
            binding.refreshLayout.i0(false)
            binding.refreshLayout.U(false)
            binding.refreshLayout.G(false)
            binding.refreshLayout.p(false)
            binding.refreshLayout.s(false)
            binding.ivClose.setOnClickListener {
                slideOutAndFinish()
            }
            (binding.clContainer.parent as? ViewGroup)?.setOnClickListener {
                slideOutAndFinish()
            }
            binding.clContainer.setOnClickListener {
                // 拦截点击，避免传给外层而关闭页面
            }
        }
    }

    /**
     * Built anew each time it is read, as each view is created, so the countdown runs from then.
     * For example, read at 23:00:00.000, it counts from 3,599,999 ms and the first tick shows
     * 00:59:59.
     */
    val countDownTimer: CountDownTimer get() = run {
        // 设置倒计时的总时长和间隔
        val millisInFuture =
            millisUntilEndOfDay()
        val countDownInterval = 1000L // 间隔时间为1秒

        // Ticks once a second until the end of the day; onFinish leaves the last text shown.
        object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // 每秒更新一次剩余时间
                val hours = millisUntilFinished / (60 * 60 * 1000)
                val minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)
                val seconds = ((millisUntilFinished % (60 * 60 * 1000)) % (60 * 1000)) / 1000

                // 格式化时间
                val timeLeft = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                // 更新UI，显示剩余时间
                binding.tvCountdown.text = "$timeLeft 后失效"
            }

            override fun onFinish() {

            }
        }
    }

    // 将日历设置为当天的 23:59:59.999，并返回对应的时间戳
    fun Calendar.endOfDayMillis(): Long {
        set(Calendar.HOUR_OF_DAY, 23) // 设置为 23:59:59
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        // Only the time-of-day fields change, so the result stays on the calendar's current day in
        // its time zone.
        return timeInMillis // 将 Calendar 对象转换为时间戳（毫秒）
    }

    // 计算今天结束前的时间（23:59:59）与当前时间的差值
    fun millisUntilEndOfDay(): Long {
        val calendar = Calendar.getInstance() // 获取当前时间
        // Calendar.getInstance uses the device's default time zone, so the countdown ends at local
        // midnight.
        return calendar.endOfDayMillis() - System.currentTimeMillis() // 返回剩余的时间（毫秒）
    }

    override fun onResume() {
        super.onResume()
        // User info is fetched again each time the fragment resumes.
        model.refreshUserInfo { }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down because onTick writes to binding views.
        runningTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These three values must be set before initView, which branches on half and uses title
        // and desc; super is called only after the view is set up.
        half = arguments?.getBoolean("half", false) ?: false
        title = arguments?.getString("title", "") ?: ""
        desc = arguments?.getString("desc", "") ?: ""
        binding.setViewModel(model)
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip
    }

    override fun onInitData() {

    }

    override fun getExtraParams(): HashMap<String, String>? {
        return null
    }

    override fun getPageName(): String? {
        return null
    }
}
