/*
 * Acts as the delayed trigger for one flash: index 0 calls flashLightning1 on the fragment, and
 * every other index calls flashLightning2.
 */
package com.dordafen.travel;

public final class LightningRunnable implements Runnable {
  public final ThunderstormFragment fragment;
  public final int index;

  public LightningRunnable(ThunderstormFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (index) {
      case 0:
        fragment.flashLightning1();
        break;
      case 1:
      default:
        fragment.flashLightning2();
    }
  }
}
