/*
 * Checks, through Banc's mocked ad interface, when GameScreen resets load and show ads: a load on
 * the fifth counted reset, an interstitial on the ninth, then the cycle repeats.
 */
package cybetro.android.game.minipix.screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import cybetro.android.game.minipix.Banc;

public class PubsTest {

    /**
     * Runs n resets, each followed by one Banc.frame().
     */
    private static void resets(GameScreen ecran, int n) {
        for (int i = 0; i < n; i++) {
            ecran.reset();
            Banc.frame();
        }
    }

    @Test
    public void unePubEstChargeeAuCinquiemeResetEtMontreeAuNeuvieme() {
        // Built, the screen loads one ad; show() makes the first reset, which counts 0.
        GameScreen ecran = Banc.demarrer();
        verify(Banc.pubs).loadAds();
        resets(ecran, 4);
        verify(Banc.pubs).loadAds();
        resets(ecran, 1);
        // Four resets keep one load; the fifth makes the second.
        verify(Banc.pubs, times(2)).loadAds();
        resets(ecran, 3);
        verify(Banc.pubs, never()).showInterstitialAd(any(Runnable.class));
        resets(ecran, 1);
        // The ninth counted reset calls showAds and the interstitial together.
        verify(Banc.pubs).showAds();
        verify(Banc.pubs).showInterstitialAd(any(Runnable.class));
        // The count starts again from 0.
        resets(ecran, 5);
        verify(Banc.pubs, times(3)).loadAds();
        verify(Banc.pubs).showInterstitialAd(any(Runnable.class));
    }
}
