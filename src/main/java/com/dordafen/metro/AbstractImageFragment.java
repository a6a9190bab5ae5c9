/*
 * Empty activity built on LocalizedActivity; the map listener's default click action starts it.
 */
package com.dordafen.metro;

import app.ui.LocalizedActivity;

public class AbstractImageFragment extends LocalizedActivity {
}
