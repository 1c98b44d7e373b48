package im.maka.wenzy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import im.maka.wenzy.BR;
import im.maka.wenzy.R;

/**
 * Holds the fragment_mine views. The nickname and VIP status texts follow the view model's
 * LiveData once a lifecycle owner is set.
 */
public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root and slots 1 and 2 the bound texts, all found through their tags.
        sViewsWithIds.put(R.id.status_bar_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.btn_switch_tab, 6);
        sViewsWithIds.put(R.id.btn_activity_center, 7);
        sViewsWithIds.put(R.id.rv_info, 8);
        sViewsWithIds.put(R.id.btn_copy_link, 9);
    }

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvVipStatus;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView btnSwitchTab;

    @NonNull
    public final TextView btnActivityCenter;

    @NonNull
    public final RecyclerView rvInfo;

    @NonNull
    public final TextView btnCopyLink;

    @Nullable
    private im.maka.wenzy.vm.MineViewModel mViewModel;

    public FragmentMineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the nickname LiveData, slot 1 the VIP status one.
        super(bindingComponent, root, 2);
        this.tvNickname = (TextView) bindings[1];
        this.tvVipStatus = (TextView) bindings[2];
        this.statusBarView = (View) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.ivAvatar = (ImageView) bindings[5];
        this.btnSwitchTab = (TextView) bindings[6];
        this.btnActivityCenter = (TextView) bindings[7];
        this.rvInfo = (RecyclerView) bindings[8];
        this.btnCopyLink = (TextView) bindings[9];
        root.setTag(null);
        this.tvNickname.setTag(null);
        this.tvVipStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 3 is in both masks of executeBindings, so it refreshes both texts.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        if (BR.viewModel == variableId) {
            setViewModel((im.maka.wenzy.vm.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable im.maka.wenzy.vm.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 is in both masks: a new view model rebinds both texts and moves both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ID 0 signals a new LiveData value; true asks the base class to schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        im.maka.wenzy.vm.MineViewModel viewModel = mViewModel;
        java.lang.String viewModelNicknameGetValue = null;
        java.lang.String viewModelVipStatusGetValue = null;

        // 0xd covers flags 0, 2 and 3; 0xe covers flags 1, 2 and 3.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelNickname = (viewModel != null) ? viewModel.getNickname() : null;
            // Moves the slot 0 observer onto the current LiveData; null only removes it.
            updateLiveDataRegistration(0, viewModelNickname);
            if (viewModelNickname != null) {
                viewModelNicknameGetValue = viewModelNickname.getValue();
            }
            this.tvNickname.setText(viewModelNicknameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelVipStatus = (viewModel != null) ? viewModel.getVipStatus() : null;
            updateLiveDataRegistration(1, viewModelVipStatus);
            if (viewModelVipStatus != null) {
                viewModelVipStatusGetValue = viewModelVipStatus.getValue();
            }
            this.tvVipStatus.setText(viewModelVipStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getNickname()
        flag 1 (0x2L): viewModel.getVipStatus()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
