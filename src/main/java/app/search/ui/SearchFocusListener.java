/*
 * Waits for a view to gain focus and then schedules a FocusRunnable for it 200 milliseconds later.
 * Views with no context are skipped.
 */
package app.search.ui;

import runnables.FocusRunnable;

import android.content.Context;
import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Context context = view.getContext();
            if (context != null) {
                // Runs the view's focus action after a short delay.
                view.postDelayed(new FocusRunnable(view, 7, context), 0x64L << 1);
            }
        }
    }
}
