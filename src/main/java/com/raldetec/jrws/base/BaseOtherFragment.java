package com.raldetec.jrws.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: makes the view (getResourceView, else the layout getResourceId), binds
 * its views, then calls initView and initAction at once; lazyLoad runs when the fragment is shown.
 */
public abstract class BaseOtherFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getResourceId();

    protected abstract View getResourceView();

    protected abstract void initView(View view);

    protected abstract void initAction();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getResourceView();
        if (view == null) {
            view = inflater.inflate(getResourceId(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initAction();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    /**
     * Unbinds only when the fragment itself goes: a pager drops and rebuilds a page's view, and a
     * reply that arrives in between still finds the views it writes to.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
