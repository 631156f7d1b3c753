/*
 * Shows a screen with a title, the app's version text and a return button that finishes the host
 * activity. Views are found through findViewCached, which keeps each findViewById result in a map
 * keyed by id. The map is emptied in onDestroyView, so a recreated view tree is searched afresh.
 * Launcher, held as the static Companion, opens the fragment through CommonActivity.
 */
package app.version;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.BuildConfig;
import app.config.ResourceIds;
import app.mvp.view.BaseFragment;

import com.evvezo.alk.R;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class VersionFragment extends BaseFragment {
    public static final VersionFragment.Launcher Companion = new VersionFragment.Launcher();
    /**
     * Created on first lookup; maps a boxed id to its View and may hold null for an id the tree
     * lacks.
     */
    private HashMap viewCache;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_version;
    }
    
    @Override
    public void initViews(@NotNull
    View root, @Nullable
    Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        // The view under this id must be an AppCompatTextView, or the cast throws
        // ClassCastException.
        TextView tv_title = (AppCompatTextView)this.findViewCached(ResourceIds.Id.tv_title);
        if (tv_title != null) {
            tv_title.setText(R.string.version_title);
        }
    }
    
    @Override
    public void bindListeners() {
        super.bindListeners();
        ImageView header_iv_return = (ImageView)this.findViewCached(ResourceIds.Id.header_iv_return);
        if (header_iv_return != null) {
            header_iv_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    Activity activity = VersionFragment.this.getActivity();
                    // When getActivity() gives null, the click does nothing.
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }
    
    @Override
    public void showVersion() {
        super.showVersion();
        final String versionPre = this.getString(R.string.version_pre);
        final TextView tv_app_version = (TextView)this.findViewCached(ResourceIds.Id.tv_app_version);
        if (tv_app_version != null) {
            // The version_pre string is joined directly to the version name, with no separator
            // added here.
            tv_app_version.setText(versionPre + BuildConfig.VERSION_NAME);
        }
    }
    
    // Looks up a view of this fragment by id and caches the result
    @Override
    public View findViewCached(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null reads the same as a missing key, so an absent id is searched again on each
        // call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            final View root = this.getView();
            // Before the view exists or after it is destroyed, null is returned and nothing is
            // cached, so a later call retries.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, views from the destroyed tree would be handed back after the fragment's
        // view is rebuilt.
        this.clearViewCache();
    }
    
    @Override
    public void clearViewCache() {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    public static final class Launcher
    {
        // Opens this fragment inside a CommonActivity
        public final void start(@NotNull
        final Context context) {
            CommonActivity.Companion.start(context, VersionFragment.class, null);
        }
        
        /**
         * Private, so Companion is the only instance.
         */
        private Launcher() {
        }
    }
}
