package cybetro.android.game.minipix.stubs;

import com.badlogic.gdx.Gdx;

import cybetro.android.game.minipix.screens.AdsDisplayInterface;

/**
 * Stand-in for the mobile ad network, which cannot be had on the desktop: every call is only
 * logged, and an interstitial "ends" at once.
 */
public class AdsDisplayStub implements AdsDisplayInterface {

    @Override
    public void loadAds() {
        Gdx.app.log("Pubs", "loadAds");
    }

    @Override
    public void showAds() {
        Gdx.app.log("Pubs", "showAds");
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        Gdx.app.log("Pubs", "showInterstitialAd");
        then.run();
    }

    @Override
    public void showBannerAd() {
        Gdx.app.log("Pubs", "showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        Gdx.app.log("Pubs", "hideBannerAd");
    }
}
