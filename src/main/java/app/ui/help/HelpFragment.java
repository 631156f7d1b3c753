/*
 * Shows a fixed help list of ten questions with 24 answers between them (one to four each) in a
 * RecyclerView, where tapping a question expands or collapses its answers. The BaseFragment hooks
 * split the work: initViews sets the title and layout manager, setupAdapter creates and attaches
 * HelpAdapter with a divider header, initListeners wires the back button and row taps, and
 * loadQuestions builds the items from string resources. loadQuestions and the tap handler
 * null-check helpAdapter, so they do nothing unless setupAdapter has run for the current view.
 * Views are found through a lazily built id-to-view cache that onDestroyView clears, together with
 * the adapter reference.
 */
package app.ui.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ResourceIds;
import app.mvp.view.BaseFragment;
import app.ui.UiUtils;
import app.ui.adapter.ExpandableAdapter;
import app.ui.adapter.MultiItemAdapter;
import app.ui.adapter.StateTarget;
import app.ui.adapter.item.MultiItem;

import com.evvezo.alk.R;
import com.evvezo.alk.entities.Answer;
import com.evvezo.alk.entities.Question;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HelpFragment extends BaseFragment {
    /**
     * Gives callers a launch entry point without an instance; the synthetic constructor taking a
     * marker is what lets this field reach Launcher's private constructor.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Set only by setupAdapter and nulled in onDestroyView; every read copies it to a local and
     * null-checks it, so calls made while no view exists are no-ops.
     */
    private HelpAdapter helpAdapter;
    /**
     * Raw map from autoboxed view id to the View found under the current root view; it is created
     * on first lookup and emptied, not discarded, when the view is destroyed.
     */
    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public void onDestroyView() {
        // Nulling the adapter first means a late tap or a later loadQuestions call finds no
        // adapter instead of one bound to the destroyed RecyclerView.
        this.helpAdapter = null;
        super.onDestroyView();
        // Clearing after the view is torn down keeps Views from the old root from being served
        // once a new root exists; the next lookups search the new root and refill the cache.
        clearViewCache();
    }

    @Override
    public void loadQuestions() {
        super.loadQuestions();
        // The list is built even without an activity, and in that case the empty list still
        // reaches setNewData, so the adapter ends up showing no items.
        List<MultiItem> data = new ArrayList<>();
        Activity activity = getActivity();
        // All texts come from the activity's resources; with no activity attached, none of the ten
        // questions is built.
        if (activity != null) {
            String string = activity.getString(R.string.help_item1_question);
            // Throws if getString yields null, with the quoted expression as the message; every
            // string in this method is checked the same way.
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.help_item1_question)");
            Question item1 = new Question(string);
            // Answers are appended in resource order (answer1, answer2, ...), and that order is
            // the order they are listed under the question when it expands.
            List<Answer> subItems = item1.getSubItems();
            String string2 = activity.getString(R.string.help_item1_answer1);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.help_item1_answer1)");
            subItems.add(new Answer(string2));
            String string3 = activity.getString(R.string.help_item1_answer2);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.help_item1_answer2)");
            subItems.add(new Answer(string3));
            // The order of these data.add calls fixes the order of the questions, item1 first
            // through item10 last.
            data.add(item1);

            String string4 = activity.getString(R.string.help_item2_question);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.help_item2_question)");
            Question item2 = new Question(string4);
            List<Answer> subItems2 = item2.getSubItems();
            String string5 = activity.getString(R.string.help_item2_answer1);
            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.help_item2_answer1)");
            subItems2.add(new Answer(string5));
            String string6 = activity.getString(R.string.help_item2_answer2);
            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.help_item2_answer2)");
            subItems2.add(new Answer(string6));
            String string7 = activity.getString(R.string.help_item2_answer3);
            Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.help_item2_answer3)");
            subItems2.add(new Answer(string7));
            data.add(item2);

            String string8 = activity.getString(R.string.help_item3_question);
            Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.help_item3_question)");
            Question item3 = new Question(string8);
            List<Answer> subItems3 = item3.getSubItems();
            String string9 = activity.getString(R.string.help_item3_answer1);
            Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.help_item3_answer1)");
            subItems3.add(new Answer(string9));
            String string10 = activity.getString(R.string.help_item3_answer2);
            Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.help_item3_answer2)");
            subItems3.add(new Answer(string10));
            String string11 = activity.getString(R.string.help_item3_answer3);
            Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.help_item3_answer3)");
            subItems3.add(new Answer(string11));
            String string12 = activity.getString(R.string.help_item3_answer4);
            Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.help_item3_answer4)");
            subItems3.add(new Answer(string12));
            data.add(item3);

            String string13 = activity.getString(R.string.help_item4_question);
            Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.help_item4_question)");
            Question item4 = new Question(string13);
            List<Answer> subItems4 = item4.getSubItems();
            String string14 = activity.getString(R.string.help_item4_answer1);
            Intrinsics.checkNotNullExpressionValue(string14, "getString(R.string.help_item4_answer1)");
            subItems4.add(new Answer(string14));
            String string15 = activity.getString(R.string.help_item4_answer2);
            Intrinsics.checkNotNullExpressionValue(string15, "getString(R.string.help_item4_answer2)");
            subItems4.add(new Answer(string15));
            data.add(item4);

            String string16 = activity.getString(R.string.help_item5_question);
            Intrinsics.checkNotNullExpressionValue(string16, "getString(R.string.help_item5_question)");
            Question item5 = new Question(string16);
            List<Answer> subItems5 = item5.getSubItems();
            String string17 = activity.getString(R.string.help_item5_answer1);
            Intrinsics.checkNotNullExpressionValue(string17, "getString(R.string.help_item5_answer1)");
            subItems5.add(new Answer(string17));
            String string18 = activity.getString(R.string.help_item5_answer2);
            Intrinsics.checkNotNullExpressionValue(string18, "getString(R.string.help_item5_answer2)");
            subItems5.add(new Answer(string18));
            data.add(item5);

            String string19 = activity.getString(R.string.help_item6_question);
            Intrinsics.checkNotNullExpressionValue(string19, "getString(R.string.help_item6_question)");
            Question item6 = new Question(string19);
            List<Answer> subItems6 = item6.getSubItems();
            String string20 = activity.getString(R.string.help_item6_answer1);
            Intrinsics.checkNotNullExpressionValue(string20, "getString(R.string.help_item6_answer1)");
            subItems6.add(new Answer(string20));
            String string21 = activity.getString(R.string.help_item6_answer2);
            Intrinsics.checkNotNullExpressionValue(string21, "getString(R.string.help_item6_answer2)");
            subItems6.add(new Answer(string21));
            String string22 = activity.getString(R.string.help_item6_answer3);
            Intrinsics.checkNotNullExpressionValue(string22, "getString(R.string.help_item6_answer3)");
            subItems6.add(new Answer(string22));
            data.add(item6);

            String string23 = activity.getString(R.string.help_item7_question);
            Intrinsics.checkNotNullExpressionValue(string23, "getString(R.string.help_item7_question)");
            Question item7 = new Question(string23);
            List<Answer> subItems7 = item7.getSubItems();
            String string24 = activity.getString(R.string.help_item7_answer1);
            Intrinsics.checkNotNullExpressionValue(string24, "getString(R.string.help_item7_answer1)");
            subItems7.add(new Answer(string24));
            data.add(item7);

            String string25 = activity.getString(R.string.help_item8_question);
            Intrinsics.checkNotNullExpressionValue(string25, "getString(R.string.help_item8_question)");
            Question item8 = new Question(string25);
            List<Answer> subItems8 = item8.getSubItems();
            String string26 = activity.getString(R.string.help_item8_answer1);
            Intrinsics.checkNotNullExpressionValue(string26, "getString(R.string.help_item8_answer1)");
            subItems8.add(new Answer(string26));
            String string27 = activity.getString(R.string.help_item8_answer2);
            Intrinsics.checkNotNullExpressionValue(string27, "getString(R.string.help_item8_answer2)");
            subItems8.add(new Answer(string27));
            String string28 = activity.getString(R.string.help_item8_answer3);
            Intrinsics.checkNotNullExpressionValue(string28, "getString(R.string.help_item8_answer3)");
            subItems8.add(new Answer(string28));
            data.add(item8);

            String string29 = activity.getString(R.string.help_item9_question);
            Intrinsics.checkNotNullExpressionValue(string29, "getString(R.string.help_item9_question)");
            Question item9 = new Question(string29);
            List<Answer> subItems9 = item9.getSubItems();
            String string30 = activity.getString(R.string.help_item9_answer1);
            Intrinsics.checkNotNullExpressionValue(string30, "getString(R.string.help_item9_answer1)");
            subItems9.add(new Answer(string30));
            String string31 = activity.getString(R.string.help_item9_answer2);
            Intrinsics.checkNotNullExpressionValue(string31, "getString(R.string.help_item9_answer2)");
            subItems9.add(new Answer(string31));
            String string32 = activity.getString(R.string.help_item9_answer3);
            Intrinsics.checkNotNullExpressionValue(string32, "getString(R.string.help_item9_answer3)");
            subItems9.add(new Answer(string32));
            data.add(item9);

            String string33 = activity.getString(R.string.help_item10_question);
            Intrinsics.checkNotNullExpressionValue(string33, "getString(R.string.help_item10_question)");
            Question item10 = new Question(string33);
            List<Answer> subItems10 = item10.getSubItems();
            String string34 = activity.getString(R.string.help_item10_answer1);
            Intrinsics.checkNotNullExpressionValue(string34, "getString(R.string.help_item10_answer1)");
            subItems10.add(new Answer(string34));
            data.add(item10);
        }
        // If setupAdapter has not run, the freshly built list is simply dropped.
        HelpAdapter helpAdapter = this.helpAdapter;
        if (helpAdapter != null) {
            helpAdapter.setNewData(data);
        }
    }

    @Override
    public void initViews(View rootView, Bundle bundle) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        super.initViews(rootView, bundle);
        // findCachedView returns null when the fragment has no root view, so each lookup here is
        // guarded.
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ResourceIds.Id.titleText);
        if (appCompatTextView != null) {
            appCompatTextView.setText(R.string.help_title);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.Id.recyclerView);
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            // A LinearLayoutManager built from just a context lays rows out vertically, one per
            // question or answer.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        // Each call builds a new adapter, which replaces any earlier one both on the RecyclerView
        // and in the field.
        HelpAdapter helpAdapter = new HelpAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.Id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setAdapter(helpAdapter);
        }
        Context context = getContext();
        if (context != null) {
            View view = new View(context);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.grayD4dD4D4));
            // A full-width divider 1 dp tall at the top of the list. It is skipped when there is no
            // context.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.Dimen.dp(1.0f)));
            // The header sits above the first question row.
            helpAdapter.addHeaderView(view);
        }
        // The field is assigned only after the header is attached, so others reading it always see
        // the finished adapter.
        this.helpAdapter = helpAdapter;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ImageView imageView = (ImageView) findCachedView(ResourceIds.Id.backButton);
        if (imageView != null) {
            // The back arrow finishes the host activity rather than popping the fragment; if no
            // activity is attached, the tap is ignored.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Activity activity = HelpFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
        HelpAdapter helpAdapter = this.helpAdapter;
        if (helpAdapter != null) {
            // A tap toggles only question rows: an expanded question at position p is collapsed at
            // p, and a collapsed one is expanded at p.
            helpAdapter.setItemClickListener(new ExpandableAdapter.ItemClickListener() {
                @Override
                public final void onItemClick(ExpandableAdapter<Object, StateTarget> expandableAdapter, View view, int position) {
                    // The field is re-read at tap time rather than captured, so a tap after
                    // onDestroyView does nothing.
                    ExpandableAdapter adapter = HelpFragment.this.helpAdapter;
                    if (adapter != null) {
                        // Answer rows and positions with no item fail the instanceof check and are
                        // ignored.
                        MultiItem multiItem = (MultiItem) adapter.getItem(position);
                        if (multiItem != null && (multiItem instanceof Question)) {
                            if (((Question) multiItem).isExpanded()) {
                                ExpandableAdapter adapterToCollapse = HelpFragment.this.helpAdapter;
                                if (adapterToCollapse != null) {
                                    adapterToCollapse.collapse(position);
                                    // The return stops the expanded case from falling through to
                                    // the expand branch below.
                                    return;
                                }
                                return;
                            }
                            ExpandableAdapter adapterToExpand = HelpFragment.this.helpAdapter;
                            if (adapterToExpand != null) {
                                adapterToExpand.expand(position);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Lookup with caching: the first call for an id searches the root view and stores the result,
     * and later calls for that id return the stored View without searching. A null search result
     * is stored too, but because get then returns null, the search simply repeats on the next
     * call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // Returns null without caching anything, so a call made before the view exists does
            // not block a later successful lookup.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        // Only the entries are removed; the map object is reused by later lookups.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts CommonActivity to host HelpFragment, passing null for the arguments, which this
         * fragment never reads.
         */
        public final void launch(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            CommonActivity.Companion.start(context, HelpFragment.class, null);
        }

        /**
         * Only used to build the Companion instance above.
         */
        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Inner class bound to this fragment, mapping item type 1 to the question layout and type 2 to
     * the answer layout; both layouts are filled through a view with id text.
     */
    public final class HelpAdapter extends MultiItemAdapter<MultiItem, StateTarget> {
        public HelpAdapter() {
            super(null);
            addItemType(1, R.layout.item_question);
            addItemType(2, R.layout.item_answer);
        }

        @Override
        public void convert(StateTarget stateTarget, MultiItem multiItem) {
            // The row's type picks the branch: type 1 needs a Question and type 2 needs an Answer,
            // and any other type or a mismatch leaves the row's text unset.
            if (stateTarget != null && multiItem != null) {
                int itemType = stateTarget.getItemType();
                if (itemType != 1) {
                    if (itemType == 2 && (multiItem instanceof Answer)) {
                        stateTarget.setText(R.id.text, ((Answer) multiItem).getValue());
                    }
                } else if (multiItem instanceof Question) {
                    stateTarget.setText(R.id.text, ((Question) multiItem).getValue());
                }
            }
        }
    }
}
