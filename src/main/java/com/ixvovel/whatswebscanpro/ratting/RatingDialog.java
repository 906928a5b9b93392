/*
 * Builds a title-less rating dialog and forwards three user actions to one RatingListener: each
 * rating change, a submit with the current rating followed by dismiss, and a cancel. Each callback
 * calls the listener without a null check, so setRatingListener must come before any interaction
 * and before setRating.
 */
package com.ixvovel.whatswebscanpro.ratting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;

import com.ixvovel.whatswebscanpro.R;

/**
 * A rating bar with a submit button. Submit reports the rating and closes the dialog; closing it
 * any other way reports a dismiss.
 */
public class RatingDialog extends Dialog {
    private final RatingBar ratingBar;
    private RatingListener listener;

    public RatingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pixo_rating_dialog);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // RatingBar.setRating also fires this callback, with fromUser false, so changes
                // made in code are reported as well.
                listener.onRatingChanged(rating);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubmit(ratingBar.getRating());
                // dismiss() does not fire the cancel listener, so a submit never also reports
                // onDismiss.
                dismiss();
            }
        });
        // A cancel comes from back or an outside touch, and it is the only path that reports
        // onDismiss.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        ratingBar.setRating(rating);
    }

    public interface RatingListener {
        void onSubmit(float rating);

        void onDismiss();

        void onRatingChanged(float rating);
    }
}
