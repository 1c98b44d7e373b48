/*
 * Base for data-bound screens. Subclasses supply the layout id and the setup hooks, and onCreate
 * runs them in a fixed order: layout, then views, then listeners. Both hooks can therefore rely on
 * binding being set.
 */
package im.maka.wenzy.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * An activity showing one data-bound layout: it inflates getLayoutId() into binding, then calls
 * initViews and initListeners.
 */
public abstract class TBaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B binding;

    public B getBinding() {
        return binding;
    }

    protected abstract int getLayoutId();

    @Nullable
    protected abstract String getPageTitle();

    @Nullable
    protected abstract HashMap<String, String> getExtraHeaders();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void onDestroyView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData used in the layout's expressions update views only while this activity is
        // active.
        binding.setLifecycleOwner(this);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // onDestroyView runs before super.onDestroy, so subclasses release their views before the
        // base class tears the activity down.
        onDestroyView();
        super.onDestroy();
    }
}
