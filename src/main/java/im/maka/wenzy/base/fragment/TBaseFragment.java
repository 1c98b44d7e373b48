/*
 * Base for data-bound fragments. onCreateView inflates the subclass's layout into binding without
 * attaching it, then onViewCreated calls onInitData, so that hook can rely on binding. The page
 * name and extra parameters default to null. showLoading and hideLoading share one progress dialog
 * that is created on first use.
 */
package im.maka.wenzy.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.common.base.view.ProgressDialog;

import java.util.HashMap;

/**
 * A fragment showing one data-bound layout, inflated from getLayoutId() into binding; onInitData
 * runs once the view is created.
 */
public abstract class TBaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    private ProgressDialog loading;

    public B getBinding() {
        return binding;
    }

    protected abstract int getLayoutId();

    @Nullable
    protected String getPageName() {
        return null;
    }

    @Nullable
    protected HashMap<String, String> getExtraParams() {
        return null;
    }

    protected void onInitData() {
    }

    protected void showLoading() {
        // The dialog is created once and reused, so repeated showLoading calls show the same
        // dialog. requireContext throws if the fragment is not attached.
        if (loading == null) {
            loading = new ProgressDialog(requireContext());
        }
        loading.show();
    }

    protected void hideLoading() {
        // Calling hideLoading before any showLoading does nothing.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves attaching the root to the fragment manager; the container only supplies
        // layout parameters.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitData();
    }
}
