/*
 * Methods a view implements to give its layout id, set up views, load data, signal readiness and
 * attach listeners.
 */
package app.mvp.view;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewCallback {

    int getLayoutId();

    void initView(@NotNull View view, @Nullable Bundle bundle);

    void loadData();

    void onViewReady();

    void setListeners();
}
