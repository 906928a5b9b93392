package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alias: AlertDialog of the support library (appcompat-v7 28.0.0) and its Builder ({@code b.a})
 * under the names the code uses; it hands every call on to the real dialog.
 */
public class b {
    private final AlertDialog a;

    b(AlertDialog dialog) {
        this.a = dialog;
    }

    public void show() {
        a.show();
    }

    public static class a {
        private final AlertDialog.Builder a;

        public a(Context context) {
            this.a = new AlertDialog.Builder(context);
        }

        /** Sets the dialog's view. */
        public a b(View view) {
            a.setView(view);
            return this;
        }

        /** Sets the negative button. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.setNegativeButton(text, listener);
            return this;
        }

        /** Sets the positive button. */
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.setPositiveButton(text, listener);
            return this;
        }

        /** Creates the dialog. */
        public b b() {
            return new b(a.create());
        }
    }
}
