package app.mvp.view;

import android.os.Bundle;
import android.view.View;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\bf\u0018\u00002\u00020\u0001J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004J!\u0010\n\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00052\b\u0010\b\u001a\u0004\u0018\u00010\u0007H&\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\tH&\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000e\u001a\u00020\tH&\u00a2\u0006\u0004\b\u000e\u0010\rJ\u000f\u0010\u000f\u001a\u00020\tH&\u00a2\u0006\u0004\b\u000f\u0010\r\u00a8\u0006\u0010", d2 = {"Lc/d/a/g/b/e;", "", "", "v", "()I", "Landroid/view/View;", "rootView", "Landroid/os/Bundle;", "savedInstanceState", "Lg/t1;", "s", "(Landroid/view/View;Landroid/os/Bundle;)V", "w", "()V", "n", "g", "quickmvp_release"}, k = 1, mv = {1, 4, 0})
public interface ViewCallback {

    int getLayoutId();

    void initView(@NotNull View view, @Nullable Bundle bundle);

    void loadData();

    void onViewReady();

    void setListeners();
}
