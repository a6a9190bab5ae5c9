package com.dordafen.travel;

import android.view.View;
import android.widget.FrameLayout;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.internal.ads.ep0;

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

        // kind 0 expects an SOS activity with a phone-number String. Any other kind expects a
        // Weather activity with a FrameLayout. A mismatch fails the cast.
        switch (kind) {
            case 0:
                SOS sos = (SOS) activity;
                String value = (String) data;

                try {
                    ep0 builder;
                    f.j_2 p;
                    String usedPhone = value;
                    builder = new ep0(sos);
                    // The dialog shows the number, with Yes wired to ActionClickListener3 to act
                    // on it. No has no listener.
                    builder.q(sos.getString(R.string.phone_call));

                    p = (f.j_2) builder.g;
                    p.g = usedPhone;
                    p.c = android.R.drawable.ic_dialog_dialer;

                    ActionClickListener3 callListener = new ActionClickListener3(0, sos, usedPhone);

                    p.h = p.a.getText(android.R.string.yes);
                    p.i = callListener;
                    p.j = p.a.getText(android.R.string.no);
                    p.k = null;
                    builder.k().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The permission request runs even if building the dialog threw.
                if (z.i_2.a(sos.activity, "android.permission.CALL_PHONE") != 0) {
                    y.e_2.e(sos, new String[] {"android.permission.CALL_PHONE"}, 1246);
                }
                break;

            default:
                Weather weather = (Weather) activity;
                FrameLayout weatherLayout = (FrameLayout) data;
                try {
                    androidx.fragment.app.k0_2 fm = weather.n();
                    androidx.fragment.app.a_2 t = new androidx.fragment.app.a_2(fm);
                    t.j(weather.weatherFragment);
                    // The old fragment goes in its own transaction, committed before the
                    // replacement is built.
                    t.d(false);

                    // yeni fragment'ı oluştur
                    weather.weatherFragment = null;
                    // iconCode is advanced first, and the new fragment is created from the
                    // advanced code.
                    weather.weatherFragment = Weather.createIconFragment(weather.iconCode = Weather.nextIconCode(weather.iconCode));

                    androidx.fragment.app.k0_2 fm2 = weather.n();
                    androidx.fragment.app.a_2 trans2 = new androidx.fragment.app.a_2(fm2);
                    trans2.f(weatherLayout.getId(), weather.weatherFragment, "someTag1", 1);
                    trans2.d(false);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
        }

    }
}
