/*
 * Long-press handler that resets the main screen's source amount to "0" and recomputes the
 * conversion.
 */
package app.ui;

import android.view.View;

import com.dordafen.currencyconverter.MainActivity;

public final class ResetOnLongClick implements View.OnLongClickListener {
    public final MainActivity activity;

    public ResetOnLongClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity main = this.activity;
        main.fromAmountView.setNewText("0");
        main.updateConversion();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
