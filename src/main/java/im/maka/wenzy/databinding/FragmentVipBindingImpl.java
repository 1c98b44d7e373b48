/*
 * Connects the VIP fragment layout to a VipViewModel. It resolves 77 views into the fields of
 * FragmentVipBinding and keeps two text views in step with the view model's title and
 * title-description LiveData values. Each trigger (invalidateAll, setViewModel, or a LiveData
 * change reported through onFieldChange) only ORs a bit into mDirtyFlags while holding the lock on
 * this object, then asks for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the LiveData the bits select, re-registers observers on them and hands the values to
 * BindingAdapters.
 */
package im.maka.wenzy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.maka.wenzy.BR;
import im.maka.wenzy.R;
import im.maka.wenzy.BindingAdapters;

public class FragmentVipBindingImpl extends FragmentVipBinding {

    /**
     * No included sub-layouts are bound here, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array mapBindings fills. Slots 0 to 2 are
     * absent: they are the root and the two bound text views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 3 to 76 without gaps, so with slots 0 to 2 the array needs exactly the 77
        // entries passed to mapBindings. Adding a view means a new slot here and a larger count
        // there.
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.sr_list, 4);
        sViewsWithIds.put(R.id.title_padding, 5);
        sViewsWithIds.put(R.id.padding, 6);
        sViewsWithIds.put(R.id.padding2, 7);
        sViewsWithIds.put(R.id.cl_top_container, 8);
        sViewsWithIds.put(R.id.iv_card_bg, 9);
        sViewsWithIds.put(R.id.cv_avatar, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.iv_diamond, 12);
        sViewsWithIds.put(R.id.cl_bottom_container, 13);
        sViewsWithIds.put(R.id.cl_half_container, 14);
        sViewsWithIds.put(R.id.toolbar_layout, 15);
        sViewsWithIds.put(R.id.full_title_layout, 16);
        sViewsWithIds.put(R.id.iv_close, 17);
        sViewsWithIds.put(R.id.rv_vip_selector, 18);
        sViewsWithIds.put(R.id.cl_origin_youHuiQuan, 19);
        sViewsWithIds.put(R.id.tv_origin_youHuiAnNiu, 20);
        sViewsWithIds.put(R.id.tv_origin_youHui_dec, 21);
        sViewsWithIds.put(R.id.tv_origin_youHui_price, 22);
        sViewsWithIds.put(R.id.tv_origin_youHui_count, 23);
        sViewsWithIds.put(R.id.cl_origin_youHuiQuan_space, 24);
        sViewsWithIds.put(R.id.cl_origin_total_price, 25);
        sViewsWithIds.put(R.id.tv_origin_total_price_content, 26);
        sViewsWithIds.put(R.id.tv_origin_total_price, 27);
        sViewsWithIds.put(R.id.tv_origin_sale_price_content, 28);
        sViewsWithIds.put(R.id.tv_origin_sale_price, 29);
        sViewsWithIds.put(R.id.cv_buy_now, 30);
        sViewsWithIds.put(R.id.tv_buy_now, 31);
        sViewsWithIds.put(R.id.ll_pay_type_container, 32);
        sViewsWithIds.put(R.id.cl_pay_by_wechat, 33);
        sViewsWithIds.put(R.id.tv_pay_by_wechat_content, 34);
        sViewsWithIds.put(R.id.cb_wechat_check, 35);
        sViewsWithIds.put(R.id.tv_vip_title_half, 36);
        sViewsWithIds.put(R.id.tv_vip_scroll_half, 37);
        sViewsWithIds.put(R.id.ll_vip_info_half, 38);
        sViewsWithIds.put(R.id.ll_vip_level_info_half, 39);
        sViewsWithIds.put(R.id.iv_icon_half1, 40);
        sViewsWithIds.put(R.id.tv_item_name_half1, 41);
        sViewsWithIds.put(R.id.iv_icon_half2, 42);
        sViewsWithIds.put(R.id.tv_item_name_half2, 43);
        sViewsWithIds.put(R.id.iv_icon_half3, 44);
        sViewsWithIds.put(R.id.tv_item_name_half3, 45);
        sViewsWithIds.put(R.id.iv_icon_half4, 46);
        sViewsWithIds.put(R.id.tv_item_name_half4, 47);
        sViewsWithIds.put(R.id.iv_icon_half5, 48);
        sViewsWithIds.put(R.id.tv_item_name_half5, 49);
        sViewsWithIds.put(R.id.iv_icon_half6, 50);
        sViewsWithIds.put(R.id.tv_item_name_half6, 51);
        sViewsWithIds.put(R.id.iv_icon_half7, 52);
        sViewsWithIds.put(R.id.tv_item_name_half7, 53);
        sViewsWithIds.put(R.id.iv_icon_half8, 54);
        sViewsWithIds.put(R.id.tv_item_name_half8, 55);
        sViewsWithIds.put(R.id.tv_pay_des, 56);
        sViewsWithIds.put(R.id.tv_vip_title, 57);
        sViewsWithIds.put(R.id.ll_vip_info, 58);
        sViewsWithIds.put(R.id.ll_vip_level_info, 59);
        sViewsWithIds.put(R.id.iv_icon1, 60);
        sViewsWithIds.put(R.id.tv_item_name1, 61);
        sViewsWithIds.put(R.id.iv_icon2, 62);
        sViewsWithIds.put(R.id.tv_item_name2, 63);
        sViewsWithIds.put(R.id.iv_icon3, 64);
        sViewsWithIds.put(R.id.tv_item_name3, 65);
        sViewsWithIds.put(R.id.iv_icon4, 66);
        sViewsWithIds.put(R.id.tv_item_name4, 67);
        sViewsWithIds.put(R.id.ll_vip_level_info2, 68);
        sViewsWithIds.put(R.id.iv_icon5, 69);
        sViewsWithIds.put(R.id.tv_item_name5, 70);
        sViewsWithIds.put(R.id.iv_icon6, 71);
        sViewsWithIds.put(R.id.tv_item_name6, 72);
        sViewsWithIds.put(R.id.iv_icon7, 73);
        sViewsWithIds.put(R.id.tv_item_name7, 74);
        sViewsWithIds.put(R.id.iv_icon8, 75);
        sViewsWithIds.put(R.id.tv_item_name8, 76);
    }

    public FragmentVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the views indexed by the slots above,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: the title LiveData as id 0 and the
        // title-description LiveData as id 1, matching updateLiveDataRegistration and
        // onFieldChange. The casts must follow the superclass constructor's parameter order. A
        // slot in the wrong position fails its cast or wires the wrong view to a field.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[58]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[38]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[59]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[68]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[39]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            );
        // Removes the tags that marked these three views for binding.
        this.clRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleDes.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that view can
        // find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the title values, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which lies in both masks 0xd and 0xe used by executeBindings, so
                // a full refresh re-reads both the title and the title description.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean some change has not yet reached the views. Since mDirtyFlags starts as
     * all ones, this is true from construction until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable handled here, and any other id is reported by returning
        // false. The object must be a VipViewModel or null, or the cast throws.
        if (BR.viewModel == variableId) {
            setViewModel((im.maka.wenzy.vm.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable im.maka.wenzy.vm.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 falls in both 0xd and 0xe, so a new model causes both LiveData to be fetched
            // again and their observers to move to the new model's instances.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners to this binding's viewModel property that it changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for the title LiveData and
        // 1 for the title description. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleDes((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelTitle, int fieldId) {
        // fieldId 0 stands for a change of the whole value, and only then is flag 0 set. For
        // example, a new title sets 0x1, which matches mask 0xd but not 0xe, so only tvTitle is
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleDes(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelTitleDes, int fieldId) {
        // Works like the title case but sets flag 1 (0x2), which only mask 0xe matches, so only
        // tvTitleDes is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives while the views
        // are being updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both branches use the same model.
        im.maka.wenzy.vm.VipViewModel viewModel = mViewModel;
        android.text.Spanned viewModelTitleGetValue = null;
        android.text.Spanned viewModelTitleDesGetValue = null;

        // 0xf covers all four flags, so with none set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is flags 0, 2 and 3: the title value changed, the model changed, or a full
            // refresh was asked for.
            if ((dirtyFlags & 0xdL) != 0) {
                // With no model the LiveData is null, the registration below drops any earlier
                // observer, and tvTitle is later bound with null.
                androidx.lifecycle.LiveData<android.text.Spanned> viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                // Observing under id 0 routes later changes to onFieldChange case 0. Registering a
                // different LiveData under the same id replaces the previous one.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // 0xe is flags 1, 2 and 3. This is the title-description counterpart of the block
            // above, observed under id 1.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<android.text.Spanned> viewModelTitleDes = (viewModel != null) ? viewModel.getTitleDes() : null;
                updateLiveDataRegistration(1, viewModelTitleDes);
                if (viewModelTitleDes != null) {
                    viewModelTitleDesGetValue = viewModelTitleDes.getValue();
                }
            }
        }
        // Runs only when the title's bits were set, so a title-description change alone leaves
        // tvTitle alone. The value is null when there is no model, no LiveData or no value yet.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindTitle(this.tvTitle, viewModelTitleGetValue);
        }
        // Same gate with mask 0xe, so a title change alone leaves tvTitleDes alone.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.bindTitleDes(this.tvTitleDes, viewModelTitleDesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTitle()
        flag 1 (0x2L): viewModel.getTitleDes()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
