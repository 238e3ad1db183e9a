package com.jalsania.wenta;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.PagerFragment;

/**
 * Keeps its host in activity, builds its view in createContentView, and hears when it is shown or
 * hidden as a page (onUserVisibilityChanged) and resumed while shown (onFragmentResume).
 */
public abstract class BaseFragment extends PagerFragment {
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is null until attach, so getResString only works after onAttach.
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every hint change, possibly before the view has been created.
        onUserVisibilityChanged(isVisibleToUser);
    }

    public void onUserVisibilityChanged(boolean visible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pager also resumes its off-screen neighbours. Only the page being shown gets
        // onFragmentResume.
        if (getUserVisibleHint()) {
            onFragmentResume();
        }
    }

    public void onFragmentResume() {
    }

    public String getResString(int id) {
        return activity.getString(id);
    }
}
