/*
 * Handles two kinds of click, picked by `kind`. Kind 0 treats `activity` as an SOS screen and
 * `data` as a phone number: it asks the user to confirm a call and also asks for the call
 * permission. Any other kind treats `activity` as a Weather screen and `data` as the FrameLayout
 * that holds its fragment, and swaps in a fragment for the next icon code. Exceptions in either
 * branch are printed and swallowed, so a failed click has no effect beyond that.
 */
package com.dordafen.travel;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import com.dordafen.travel.seoul.R;
import androidx.appcompat.app.AlertDialog;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final Object data;

    public ActionClickListener2(BaseActivity activity, Object data, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                // The casts tie each kind to a caller: kind 0 needs an SOS activity and a String,
                // otherwise a ClassCastException is thrown outside the try block.
                SOS sos = (SOS) activity;
                String value = (String) data;

                try {
                    AlertDialog.Builder builder;
                    String usedPhone = value;
                    builder = new AlertDialog.Builder(sos);
                    builder.setTitle(sos.getString(R.string.phone_call));

                    builder.setMessage(usedPhone);
                    builder.setIcon(android.R.drawable.ic_dialog_dialer);

                    // Only the positive button gets a listener, carrying the number, and "no" just
                    // closes the dialog.
                    ActionClickListener3 callListener = new ActionClickListener3(0, sos, usedPhone);

                    builder.setPositiveButton(android.R.string.yes, callListener);
                    builder.setNegativeButton(android.R.string.no, null);
                    builder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This check runs right after the dialog is shown, whatever the user answers, so
                // the permission prompt can appear on top of the confirmation dialog.
                if (ContextCompat.checkSelfPermission(sos.activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(sos, new String[] {"android.permission.CALL_PHONE"}, 1246);
                }
                break;

            default:
                Weather weather = (Weather) activity;
                FrameLayout weatherLayout = (FrameLayout) data;
                try {
                    FragmentManager fm = weather.getSupportFragmentManager();
                    FragmentTransaction t = fm.beginTransaction();
                    // The old fragment is removed in its own committed transaction before the
                    // replacement is built and added in a second one.
                    t.remove(weather.weatherFragment);
                    t.commit();

                    // yeni fragment'ı oluştur
                    weather.weatherFragment = null;
                    // The icon code is advanced first and stored back on the Weather activity, so
                    // each click moves one step further through the sequence instead of repeating
                    // the same icon.
                    weather.weatherFragment = Weather.createIconFragment(weather.iconCode = Weather.nextIconCode(weather.iconCode));

                    FragmentManager fm2 = weather.getSupportFragmentManager();
                    FragmentTransaction trans2 = fm2.beginTransaction();
                    // The new fragment goes into the container passed in as `data`, found by its
                    // view id.
                    trans2.add(weatherLayout.getId(), weather.weatherFragment, "someTag1");
                    trans2.commit();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
        }

    }
}
