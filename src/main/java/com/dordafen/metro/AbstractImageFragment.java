package com.dordafen.metro;

/**
 * Empty subclass of LocalizedActivity. MapClickListener starts it as an activity by class.
 */
public abstract class AbstractImageFragment extends LocalizedActivity {
}
