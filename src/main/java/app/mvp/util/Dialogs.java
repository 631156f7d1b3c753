/*
 * Queues messages and shows them one at a time in an AlertDialog over the resumed activity. The
 * activity comes from lifecycle callbacks registered on the first call without a parent. show
 * unescapes the text, then either adds a TextView to the parent or queues the text. showNext runs
 * on each queueing, each resume and each dismiss. It opens the head of the queue only when no
 * dialog is open and an activity is in front. The activity a dialog was opened on becomes its
 * owner, and destroying the owner empties the queue.
 */
package app.mvp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvezo.alk.app.MyApplication;

import java.util.ArrayDeque;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows messages written as JavaScript string literal bodies (\t, \n, \", \', \\ escaped) as plain text: in
 * the given parent, or with none in dialogs over the activity in front, one after the other.
 */
public final class Dialogs {
    public static final Companion Companion = new Companion(null);

    public static final class Companion implements Application.ActivityLifecycleCallbacks {
        /**
         * Messages waiting for a dialog, oldest first.
         */
        private final ArrayDeque<CharSequence> queue = new ArrayDeque<>();
        private Application watched;
        /**
         * The resumed activity; null while none is resumed.
         */
        private Activity front;
        /**
         * The activity the last dialog was shown over.
         */
        private Activity owner;
        /**
         * The open dialog; while it is set, showNext does nothing.
         */
        private AlertDialog current;

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(ViewGroup parent, String message) {
            CharSequence text = unescape(message);
            // With a parent the text is shown inline at once and never queued.
            if (parent != null) {
                TextView view = new TextView(parent.getContext());
                view.setText(text);
                parent.addView(view);
                return;
            }
            Application app = MyApplication.Companion.getInstance();
            if (watched != app) {
                // Registered on first use: the page calling now is not resumed yet, so its dialog waits for onActivityResumed.
                app.registerActivityLifecycleCallbacks(this);
                watched = app;
                // A new application object starts from empty state.
                front = null;
                current = null;
                queue.clear();
            }
            queue.add(text);
            showNext();
        }

        /**
         * Entry for Kotlin default arguments: bit 1 of mask means the parent was left out, so the
         * message goes to a dialog.
         */
        public static /* synthetic */ void show$default(Companion companion, ViewGroup parent, String message, int mask, Object marker) {
            if ((mask & 1) != 0) {
                parent = null;
            }
            companion.show(parent, message);
        }

        private void showNext() {
            // One dialog at a time, only over a resumed activity, only when a message waits.
            if (current != null || front == null || queue.isEmpty()) {
                return;
            }
            owner = front;
            current = new AlertDialog.Builder(front).setMessage(queue.poll()).setPositiveButton(android.R.string.ok, null).create();
            // Each dismiss, by OK or from onActivityDestroyed, clears current and tries the next
            // message.
            current.setOnDismissListener(dialog -> {
                current = null;
                showNext();
            });
            current.show();
        }

        /**
         * A backslash is dropped and the next char is taken: t gives a tab, n a newline, and any
         * other char stands for itself. So a\tb becomes a, tab, b, and \\ becomes one backslash. A
         * backslash at the very end is kept as it is.
         */
        private static CharSequence unescape(String message) {
            StringBuilder out = new StringBuilder(message.length());
            for (int i = 0; i < message.length(); i++) {
                char c = message.charAt(i);
                if (c == '\\' && i + 1 < message.length()) {
                    c = message.charAt(++i);
                    c = c == 't' ? '\t' : c == 'n' ? '\n' : c;
                }
                out.append(c);
            }
            return out;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Whichever activity resumes becomes the host, so waiting messages appear over the
            // page now in front.
            front = activity;
            showNext();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only the activity in front clears it; a late pause of another page leaves front
            // alone.
            if (front == activity) {
                front = null;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (owner == activity) {
                // The page that asked is gone: so are its messages.
                queue.clear();
                owner = null;
                if (current != null) {
                    // The queue is already empty, so the dismiss listener opens nothing after this
                    // dialog.
                    current.dismiss();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
