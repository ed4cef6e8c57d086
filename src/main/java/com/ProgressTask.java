/*
 * Async task that steps a progress bar and label toward a fixed percentage, max divided by total
 * times 100, with 50 ms pauses between steps, and then drops its view references. The bar is shown
 * before the work starts, and updates are skipped once the views are cleared or the bar's activity
 * is finishing.
 */
package com;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class ProgressTask extends ExecutorAsyncTask {
    public final double total;
    public final double max;
    public TextView tvLabel;
    public ProgressBar pb;

    public ProgressTask(ProgressBar progressBar, TextView labelView, double totalByteTransfer, double transferMaxLength) {
        this.pb = progressBar;
        this.tvLabel = labelView;
        this.total = totalByteTransfer;
        this.max = transferMaxLength;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Bridges the generic entry point to the typed Void version below; a caller's varargs
        // array is an Object[], which cannot be cast to Void[].
        return doInBackground(new Void[params.length]);
    }

    @Override
    public void onPostExecute(Object result) {
        // Drops the view references after the run so the finished task keeps no views.
        clearViews((Void) result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (pb != null) {
            pb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // The bar's context is cast to Activity, so the bar must belong to an activity.
        if (pb == null || tvLabel == null || ((Activity) pb.getContext()).isFinishing()) return;
        // values[0] carries the whole percent and values[1] the label, matching the
        // publishProgress calls below; a non-Integer first value resets the bar to 0.
        if (values[0] instanceof Integer) {
            pb.setProgress((Integer) values[0]);
        } else {
            pb.setProgress(0);
        }
        if (values[1] instanceof String) {
            tvLabel.setText((String) values[1]);
        }
    }

    public void clearViews(Void aVoid) {
        pb = null;
        tvLabel = null;
    }

    public Void doInBackground(Void... voids) {
        int sleepDivisor = 5;
        double maxPercent = max / total;
        maxPercent *= 100;
        // Small targets use bigger steps: under 10 percent i advances by 20 (5 updates), under 20
        // by 10 (10 updates), and otherwise by 5 (20 updates).
        if (maxPercent < 10) sleepDivisor = 20;
        else if (maxPercent < 20) sleepDivisor = 10;
        for (int i = 1; i < 100; i += sleepDivisor) {
            // For example, max 40 and total 200 give maxPercent 20 and a step of 5, and at i = 51
            // the percent is 10.2, published as 10 with the label "10.2 %".
            double percent = maxPercent / 100 * i;
            String[] progressLabels = {String.format(Locale.ENGLISH, "%.1f %s", percent, "%")};
            this.publishProgress((int) percent, progressLabels[0]);
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The final publish lands exactly on the target, since the loop stops below i = 100.
        String progressLabel = String.format(Locale.ENGLISH, "%.1f %s", maxPercent, "%");
        this.publishProgress((int) maxPercent, progressLabel);
        return null;
    }
}
