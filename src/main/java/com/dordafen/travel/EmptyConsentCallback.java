package com.dordafen.travel;

/**
 * Ignores the error, so results posted to this callback have no effect.
 */
public final class EmptyConsentCallback implements d7.a_2 {
    @Override
    public final void a(u2.g_2 error) {
    }
}
