package com.welvera.morgregorian.view.fragment;

import androidx.fragment.app.Fragment;

import com.welvera.morgregorian.view.activity.BaseActivity;

/**
 * Parent of the app's fragments: progress and toast through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showProgress() {
        ((BaseActivity) requireActivity()).showProgress();
    }

    public void dismissProgress() {
        ((BaseActivity) requireActivity()).dismissProgress();
    }

    public void showToast(String string) {
        ((BaseActivity) requireActivity()).showToast(string);
    }
}
