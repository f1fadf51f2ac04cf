// Stand-in for AndroidX's AlertDialog, on the framework's.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class l extends AlertDialog {
    /** The controller. */
    public final AlertController c = new AlertController();

    public l(Context context) {
        super(context);
    }

    public class AlertController {
        public Button a(int whichButton) {
            return getButton(whichButton);
        }
    }

    public static class AlertParams {
        public Context a;
        /** Icon resource id. */
        public int c;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        public boolean cancelable = true;
        public int positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public int negativeText;
        public DialogInterface.OnClickListener negativeListener;
    }

    /** Builder. */
    public static class a_2 {
        public final AlertParams a = new AlertParams();

        public a_2(Context context) {
            a.a = context;
        }

        public a_2 a(boolean cancelable) {
            a.cancelable = cancelable;
            return this;
        }

        public a_2 a(CharSequence message) {
            a.h = message;
            return this;
        }

        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            a.positiveText = textId;
            a.positiveListener = listener;
            return this;
        }

        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = textId;
            a.negativeListener = listener;
            return this;
        }

        /** Creates the dialog, shows it and returns it. */
        public l b() {
            l dialog = new l(a.a);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.c != 0) {
                dialog.setIcon(a.c);
            }
            dialog.setCancelable(a.cancelable);
            if (a.positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, a.a.getText(a.positiveText), a.positiveListener);
            }
            if (a.negativeText != 0) {
                dialog.setButton(BUTTON_NEGATIVE, a.a.getText(a.negativeText), a.negativeListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
