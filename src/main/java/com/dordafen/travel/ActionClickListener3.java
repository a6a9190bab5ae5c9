/*
 * Handles a dialog button by either phoning a number or sharing text, depending on the action code
 * given at construction. Action 0 treats the payload as an SOS and the text as the phone number to
 * dial. Every other action treats the payload as a ShareHandler and offers the text through a
 * system chooser.
 */
package com.dordafen.travel;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import support.ActivityStarter;
import support.ShareHandler;

public final class ActionClickListener3 implements DialogInterface.OnClickListener {
	public final int action;
	public final Object payload;
	public final String text;

	public ActionClickListener3(int action, Object payload, String text) {
		this.action = action;
		this.payload = payload;
		this.text = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.action) {
		case 0: {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			try {
				// Without CALL_PHONE permission this click only requests it and places no call.
				// SOS must be an Activity, since it is passed to
				// ActivityCompat.requestPermissions.
				if ((ContextCompat.checkSelfPermission(((SOS) this.payload).activity, "android.permission.CALL_PHONE")) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(((SOS) this.payload), new String[]{Manifest.permission.CALL_PHONE}, 1246);
				} else {
					callIntent.setData(Uri.parse("tel:" + this.text));
					((SOS) this.payload).startActivity(callIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		case 1:
		default: {
			// Case 1 and any unknown action share this path, so the payload must be a ShareHandler
			// or the cast throws.
			ShareHandler shareClickListener = (ShareHandler) this.payload;
			ActivityStarter.launch(shareClickListener.context, Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this.text), "Share via"));
			return;
		}
		}
	}
}
