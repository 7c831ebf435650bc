/*
 * Hooks for loading and showing ads; the interstitial call takes a Runnable callback.
 */
package cybetro.android.game.minipix.screens;

public interface AdsDisplayInterface {

    public void loadAds();
    public void showAds();

    public void showInterstitialAd(final Runnable then);
    public void showBannerAd();
    public void hideBannerAd();



}
