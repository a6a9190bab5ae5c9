/*
 * Serves several unrelated callbacks from one class, with owner holding a different object
 * depending on how the instance was built. The Context constructor stores the consent store for
 * isConsentGiven. The other constructor takes a type, which handleNavigationItem uses to pick the
 * owner's class: 1 Article, 2 ArticlesListActivity, 5 SOS, 6 TabBarFragment, any other value
 * Weather. onProductDetailsLoaded expects a PurchaseManager owner and onUserEarnedReward a
 * DownloadAdCallback owner. Each method casts owner to the class it expects, so an instance works
 * only with the callbacks that match the object it was given.
 */
package com.dordafen.travel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import p5.ConsentHolder;
import p5.ConsentManager;
import p5.ConsentStore;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import u2.BillingResult;
import u2.ProductDetails;

public final class MainEventHandler implements BottomNavigationView.OnNavigationItemSelectedListener, OnUserEarnedRewardListener, GoogleMap.OnMapClickListener {
    public static MainEventHandler instance;
    public final Object owner;
    public final int type;

    /**
     * Type 0, with the consent store taken from the ConsentManager for this context.
     */
    public MainEventHandler(Context context) {
        this.type = 0;
        this.owner = (ConsentStore) ((ConsentHolder) ConsentManager.getInstance(context).holder).getStore();
    }

    public MainEventHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Reads ready under the store's lock, then the saved consent status; until the store is ready
     * the status counts as 0. Only status 1 or 3 counts as given, so 0, 2 or any other stored
     * value returns false.
     */
    public final boolean isConsentGiven() {
        ConsentStore store = (ConsentStore) this.owner;
        boolean ready;
        synchronized (store.lock) {
            ready = store.ready;
        }
        int status;
        if (!ready) {
            status = 0;
        } else {
            status = store.settings.preferences.getInt("consent_status", 0);
        }
        return status == 1 || status == 3;
    }

    public final void onProductDetailsLoaded(BillingResult billingResult, ArrayList list) {
        Log.d("billing", billingResult.toString());
        Log.d("billing", list.toString());
        // Only the first product's details are kept; an empty list leaves the previous value
        // unchanged.
        if (list.size() > 0) {
            ((PurchaseManager) this.owner).activity.productDetails = (ProductDetails) list.get(0);
        }
    }

    @Override // GoogleMap.OnMapClickListener
    public final void onMapClick(LatLng latLng) {
    }

    @Override // BottomNavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        handleNavigationItem(menuItem);
        // the chosen item is shown as selected
        return true;
    }

    /**
     * For types 1, 2 and 5, newly selecting home or map toggles the in-page map without leaving
     * the screen; any other item, or reselecting the current one, stores the id and opens
     * MainIntroActivity with the id as the "menu" extra.
     */
    public final void handleNavigationItem(MenuItem menuItem) {
        switch (this.type) {
            case 1:
                Integer itemId = Integer.valueOf(menuItem.getItemId());
                // Example: on home, choosing map stores its id, shows the map fragment and
                // refreshes it; choosing map again fails this test and falls through to opening
                // MainIntroActivity.
                if (itemId.intValue() != ((Article) this.owner).selectedNavItem) {
                    ((Article) this.owner).selectedNavItem = itemId;
                    if (itemId.intValue() == R.id.navigation_home) {
                        ((Article) this.owner).mapFragment.getView().setVisibility(8);
                        return;
                    } else if (itemId.intValue() == R.id.navigation_map) {
                        ((Article) this.owner).mapFragment.getView().setVisibility(0);
                        ((Article) this.owner).mapFragment.refreshLayout();
                        return;
                    }
                }
                ((Article) this.owner).selectedNavItem = itemId;
                Intent intent = new Intent(((Article) this.owner).getApplicationContext(), MainIntroActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP an existing MainIntroActivity is
                // brought forward and the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("menu", itemId);
                ((Article) this.owner).startActivity(intent);
                return;
            case 2:
                Integer listItemId = Integer.valueOf(menuItem.getItemId());
                if (listItemId.intValue() != ((ArticlesListActivity) this.owner).selectedNavItem) {
                    ((ArticlesListActivity) this.owner).selectedNavItem = listItemId;
                    if (listItemId.intValue() == R.id.navigation_home) {
                        ((ArticlesListActivity) this.owner).mapFragment.getView().setVisibility(8);
                        return;
                    } else if (listItemId.intValue() == R.id.navigation_map) {
                        ((ArticlesListActivity) this.owner).mapFragment.getView().setVisibility(0);
                        ((ArticlesListActivity) this.owner).mapFragment.refreshLayout();
                        return;
                    }
                }
                ((ArticlesListActivity) this.owner).selectedNavItem = listItemId;
                Intent listIntent = new Intent(((ArticlesListActivity) this.owner).getApplicationContext(), MainIntroActivity.class);
                listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                listIntent.putExtra("menu", listItemId);
                ((ArticlesListActivity) this.owner).startActivity(listIntent);
                return;
            case 6:
                // Type 6 only switches the tab pager, without animation: home 0, map 1, search 2,
                // favourites 3, AR 4; any other id does nothing.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_ar:
                        ((TabBarFragment) this.owner).pager.setCurrentItem(4, false);
                        return;
                    case R.id.navigation_fav:
                        ((TabBarFragment) this.owner).pager.setCurrentItem(3, false);
                        return;
                    case R.id.navigation_home:
                        ((TabBarFragment) this.owner).pager.setCurrentItem(0, false);
                        return;
                    case R.id.navigation_map:
                        ((TabBarFragment) this.owner).pager.setCurrentItem(1, false);
                        return;
                    case R.id.navigation_search:
                        ((TabBarFragment) this.owner).pager.setCurrentItem(2, false);
                        return;
                    default:
                        return;
                }
            case 5:
                Integer sosItemId = Integer.valueOf(menuItem.getItemId());
                if (sosItemId.intValue() != ((SOS) this.owner).selectedNavId) {
                    ((SOS) this.owner).selectedNavId = sosItemId;
                    if (sosItemId.intValue() == R.id.navigation_home) {
                        ((SOS) this.owner).tabMap.stationId = "";
                        ((SOS) this.owner).tabMap.getView().setVisibility(8);
                        return;
                    } else if (sosItemId.intValue() == R.id.navigation_map) {
                        ((SOS) this.owner).tabMap.getView().setVisibility(0);
                        ((SOS) this.owner).tabMap.refreshLayout();
                        return;
                    }
                }
                ((SOS) this.owner).selectedNavId = sosItemId;
                Intent sosIntent = new Intent(((SOS) this.owner).getApplicationContext(), MainIntroActivity.class);
                sosIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sosIntent.putExtra("menu", sosItemId);
                ((SOS) this.owner).startActivity(sosIntent);
                return;
            default:
                // The default type never toggles a map: every selection opens MainIntroActivity
                // with the item id.
                Integer weatherItemId = Integer.valueOf(menuItem.getItemId());
                Intent weatherIntent = new Intent(((Weather) this.owner).getApplicationContext(), MainIntroActivity.class);
                weatherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                weatherIntent.putExtra("menu", weatherItemId);
                ((Weather) this.owner).startActivity(weatherIntent);
                return;
        }
    }

    @Override // OnUserEarnedRewardListener
    public final void onUserEarnedReward() {
        // rewardEarned is set before startDownload is called.
        Log.d("DL", "The user earned the reward.");
        ((DownloadAdCallback) this.owner).downloadActivity.rewardEarned = true;
        ((DownloadAdCallback) this.owner).downloadActivity.startDownload();
    }
}
