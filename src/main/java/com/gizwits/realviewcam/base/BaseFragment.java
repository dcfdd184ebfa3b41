/*
 * Base for fragments whose view comes from a data-binding layout named by the subclass; the
 * binding is created in onCreateView and its root returned as the fragment's view.
 */
package com.gizwits.realviewcam.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<VIEW extends ViewDataBinding> extends Fragment {
    protected VIEW binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container, since the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayoutId(), container, false);
        return binding.getRoot();
    }

    public abstract int getContentLayoutId();
}
