/*
 * AlertDialog whose Cancel and OK buttons are set in the constructor. The message and the confirm
 * listener are set afterwards.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Asks to confirm with a message; OK runs the confirm listener, Cancel closes. */
public final class ConfirmDialog extends AlertDialog {
    private View.OnClickListener onConfirm;

    public ConfirmDialog(Context context) {
        super(context);
        // With no listener, Cancel only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK always dismisses. When a listener is set, it first gets the OK Button view.
                if (onConfirm != null)
                    onConfirm.onClick(getButton(which));
            }
        });
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirm = listener;
    }
}
