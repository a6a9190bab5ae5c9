package com.dordafen.travel;

/**
 * Holds the tab whose deferred steps ActionRunnable kind 12 (b0) and its default kind (c0) run
 * when a posted AnimationEndListener carries this holder.
 */
public final class TabHolder {
    /** The two deferred steps of a tab. */
    public interface Steps {
        void b0();

        void c0();
    }

    public final Steps fragment;

    public TabHolder(Steps fragment) {
        this.fragment = fragment;
    }
}
