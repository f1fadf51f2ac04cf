// Stand-in for AndroidX's AlertDialog, on the framework's.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;

/**
 * Extends the framework AlertDialog, whereas AndroidX's AlertDialog extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int iconId;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        /** Sets the icon to the drawable resource the theme gives the attribute. */
        public Builder setIconAttribute(int attrId) {
            TypedValue out = new TypedValue();
            context.getTheme().resolveAttribute(attrId, out, true);
            iconId = out.resourceId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = textId;
            positiveListener = listener;
            return this;
        }

        /** A null listener just dismisses. */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = textId;
            negativeListener = listener;
            return this;
        }

        /** Creates the dialog, shows it and returns it. */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (iconId != 0) {
                dialog.setIcon(iconId);
            }
            dialog.setCancelable(cancelable);
            if (positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getText(positiveText), positiveListener);
            }
            if (negativeText != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeText), negativeListener);
            }
            dialog.show();
            return dialog;
        }
    }
}
