/*
 * Binds the fragment_main views from layout slots and declares no variables or expressions. The
 * constructor maps four slots, keeps slots 1 to 3 as fields, ties the root to this binding and
 * schedules one pass. That pass only clears the dirty flag, so hasPendingBindings turns false once
 * it has run.
 */
package im.maka.wenzy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.maka.wenzy.R;

/**
 * Holds the fragment_main views, shared by the Home and Library pages: a status bar spacer, the
 * container for the web page and the test entry.
 */
public class FragmentMainBinding extends ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, found through its layout tag.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.web_container, 2);
        sViewsWithIds.put(R.id.btn_test, 3);
    }

    @NonNull
    public final View statusBarView;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final TextView btnTest;

    public FragmentMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree into an array of four: the root sits in slot 0, and
        // the three views with ids fill the slots sViewsWithIds gives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since nothing in the layout is observed; onFieldChange
        // therefore has nothing to track.
        super(bindingComponent, root, 0);
        this.statusBarView = (View) bindings[1];
        this.webContainer = (FrameLayout) bindings[2];
        this.btnTest = (TextView) bindings[3];
        // The layout tag is cleared before setRootTag stores this binding on the root in its
        // place.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; requestRebind leads to executeBindings, which clears
                // it.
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
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
