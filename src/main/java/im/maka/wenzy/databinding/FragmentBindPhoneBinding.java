/*
 * Binds the fragment_bind_phone layout to five typed view fields. The constructor maps the view
 * tree once into six slots, slot 0 for the root and slots 1 to 5 for the views with ids, and casts
 * each one. The view model is only stored. The single dirty flag is set by invalidateAll, reported
 * by hasPendingBindings and cleared by executeBindings, which changes no view.
 */
package im.maka.wenzy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.maka.wenzy.BR;
import im.maka.wenzy.R;

/**
 * Holds the fragment_bind_phone views. BindPhoneFragment sets its view model here; no view is
 * bound to it, the fragment drives the views itself.
 */
public class FragmentBindPhoneBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings follows no include tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that the constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, found through its layout tag.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.phone_input, 2);
        sViewsWithIds.put(R.id.code_input, 3);
        sViewsWithIds.put(R.id.send_code_button, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView sendCodeButton;

    @NonNull
    public final TextView submitButton;

    @Nullable
    private im.maka.wenzy.vm.BindPhoneViewModel mViewModel;

    public FragmentBindPhoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, the root plus five ids; a slot number of 6 or more would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.phoneInput = (EditText) bindings[2];
        this.codeInput = (EditText) bindings[3];
        this.sendCodeButton = (TextView) bindings[4];
        this.submitButton = (TextView) bindings[5];
        // Removes the layout tag the root was found by; setRootTag then ties the root to this
        // binding so DataBindingUtil.getBinding can return it.
        root.setTag(null);
        setRootTag(root);
        // Marks the one flag dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, replacing the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pending pass rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass runs, because invalidateAll leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false, telling the caller the variable
        // is unknown to this layout.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for
            // viewModel.
            setViewModel((im.maka.wenzy.vm.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Kept for the layout's variable; no expression reads it, so no rebind is needed.
     */
    public void setViewModel(@Nullable im.maka.wenzy.vm.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public im.maka.wenzy.vm.BindPhoneViewModel getViewModel() {
        // Returns what setViewModel stored last, or null before any call.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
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
