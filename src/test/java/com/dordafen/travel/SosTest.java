/*
 * Checks the SOS screen: Home.open() gives a launcher, the home tab's tile tagged chapter_id "sos"
 * starts SOS, and the test builds SOS from the intent that tile started. Section views have ids
 * named by kind and section number, such as "map_3" or "call_5", resolved at runtime by
 * visibility(). The test then checks which section parts are hidden, dials a number through the
 * confirmation dialog, and shows a section's markers on the embedded map.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordafen.travel.seoul.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Served;

/** The SOS screen, opened from the home tab's SOS tile. */
@RunWith(RobolectricTestRunner.class)
public class SosTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test opens the launcher.
        Served.start();
    }

    static int visibility(SOS sos, String name) {
        // A name with no id resource fails with an exception rather than with an assertion.
        return sos.findViewById(sos.getResources().getIdentifier(name, "id", sos.getPackageName())).getVisibility();
    }

    @Test
    public void sosSectionsCallAndMap() {
        MainIntroActivity home = Home.open();
        Home.tagged(home.getWindow().getDecorView(), "chapter_id", "sos").performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SOS.class.getName(), intent.getComponent().getClassName());
        // Built from the tile's own intent, so SOS gets exactly the extras the home tab sends.
        SOS sos = Robolectric.buildActivity(SOS.class, intent).setup().visible().get();
        TabMapTest.idle();

        // section 3 has no markers, 5 no phone, 6 neither (hidden whole)
        assertEquals(View.GONE, visibility(sos, "map_3"));
        assertEquals(View.GONE, visibility(sos, "call_5"));
        assertEquals(View.GONE, visibility(sos, "title_6"));
        assertEquals(View.GONE, visibility(sos, "buttons_6"));
        // Section 1 has both a phone and markers, so its buttons row is shown.
        assertEquals(View.VISIBLE, visibility(sos, "buttons_1"));

        // call: confirmed in a dialog, then dialled
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        sos.findViewById(R.id.call_1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog is what starts the call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TabMapTest.idle();
        Intent call = shadowOf(sos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number keeps its spaces inside the tel: URI.
        assertEquals("tel:+82 2 555 0112", call.getData().toString());

        // map: the section's markers on the embedded map
        sos.findViewById(R.id.map_1).performClick();
        TabMapTest.idle();
        assertEquals(View.VISIBLE, sos.tabMap.getView().getVisibility());
        assertNotNull(sos.tabMap.googleMap);
        assertEquals(2, sos.tabMap.googleMap.markers.size());
        // The first marker's latitude shows section 1's first place comes first.
        assertEquals(37.571, sos.tabMap.googleMap.markers.get(0).getPosition().latitude, 1e-9);
    }
}
