package im.maka.wenzy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

import im.maka.wenzy.BR;
import im.maka.wenzy.R;
import im.maka.wenzy.view.LockedViewPager;

/**
 * Holds the activity_main views: the tab bar, the locked pager and the hidden WebView that
 * carries the bridge. MainActivity sets a view model, but no view is bound to it.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, found through its layout tag.
        sViewsWithIds.put(R.id.wb, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.tab_bar, 3);
    }

    @NonNull
    public final LinearLayout tabBar;

    @NonNull
    public final LockedViewPager viewPager;

    @NonNull
    public final WebView wb;

    @Nullable
    private im.maka.wenzy.vm.MainViewModel mViewModel;

    public ActivityMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabBar = (LinearLayout) bindings[3];
        this.viewPager = (LockedViewPager) bindings[2];
        this.wb = (WebView) bindings[1];
        // Clears the root's layout tag, then setRootTag links the root to this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            setViewModel((im.maka.wenzy.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Kept for the layout's variable; no expression reads it, so no rebind is needed.
     */
    public void setViewModel(@Nullable im.maka.wenzy.vm.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
