/*
 * Click handler that opens the MainInfoText screen from the host fragment's context, passing the
 * info page to show as the "type" extra.
 */
package com.dordafen.metro;

import android.content.Intent;
import android.view.View;

public final class InfoClickListener implements View.OnClickListener {

    public final int        kind;
    public final InfoFragment host;

    public InfoClickListener(InfoFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        // Kind 0 selects "fare" and 1 selects "ticketing". Any other value, such as 2 or -1, falls
        // through to "lines".
        switch( kind ) {
            case 0:
                Intent intent = new Intent(host.getContext(),MainInfoText.class);
                intent.putExtra("type", "fare");
                host.getContext().startActivity(intent);
                break;
            case 1:
                intent = new Intent(host.getContext(),MainInfoText.class);
                intent.putExtra("type", "ticketing");
                host.getContext().startActivity(intent);
                break;
            default:
                intent = new Intent(host.getContext(),MainInfoText.class);
                intent.putExtra("type", "lines");
                host.getContext().startActivity(intent);
                break;
        }
    }
}
