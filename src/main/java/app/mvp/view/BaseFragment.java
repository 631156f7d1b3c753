/*
 * Base fragment: onCreateView inflates getLayoutId, which defaults to getLayoutRes. onViewCreated
 * then calls every hook in a fixed order. All hooks are empty, so a subclass overrides only the
 * names it uses. findViewById and its aliases search the current root view and return null before
 * the view exists or after it is gone.
 */
package app.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates the page's layout and, once its view exists, runs the page's hooks in order:
 * view set-up, adapter set-up, data, listeners, then the arguments. Each hook goes under several names; all are optional.
 */
public abstract class BaseFragment extends Fragment implements ViewCallback {

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        // 0 means no layout. A page must override this or getLayoutId, since inflating id 0 fails.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both set-up names run before any adapter hook, so adapters can use the views found
        // there.
        initView(view, savedInstanceState);
        initViews(view, savedInstanceState);
        initAdapter();
        setupAdapter();
        initPager();
        // Data hooks run before any listener hook, so data set synchronously here triggers no
        // listener callbacks.
        initData();
        loadData();
        loadFiles();
        loadQuestions();
        showVersion();
        setListeners();
        initListeners();
        initListener();
        bindListeners();
        // the arguments are applied once the listeners are in place (a pager's page listener sets its title)
        initFromArguments();
        // Runs last, when every other hook has run.
        onViewReady();
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle bundle) {
    }

    public void initViews(View view, Bundle bundle) {
    }

    public void initAdapter() {
    }

    public void setupAdapter() {
    }

    public void initPager() {
    }

    public void initData() {
    }

    @Override
    public void loadData() {
    }

    public void loadFiles() {
    }

    public void loadQuestions() {
    }

    public void showVersion() {
    }

    public void initFromArguments() {
    }

    @Override
    public void setListeners() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    @Override
    public void onViewReady() {
    }

    public View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public View findCachedView(int id) {
        // Aliases with no cache: each call searches the view tree again, so the clear methods
        // below have nothing to clear.
        return findViewById(id);
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    public View findViewCached(int id) {
        return findViewById(id);
    }

    public void clearViewCache() {
    }

    public void clearFindViewByIdCache() {
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
