package cybetro.android.game.minipix.stubs;

import com.badlogic.gdx.Gdx;

import cybetro.android.game.minipix.screens.PlayServices;

/**
 * Stand-in for the Play Games sign-in, leaderboard and achievements service, which cannot be had
 * on the desktop: it keeps the sign-in state and the highest score submitted, and logs the rest.
 */
public class PlayServicesStub implements PlayServices {
    private boolean connecte = false;
    private int meilleurScore = 0;

    @Override
    public void signIn() {
        connecte = true;
        Gdx.app.log("PlayServices", "signIn");
    }

    @Override
    public void signOut() {
        connecte = false;
        Gdx.app.log("PlayServices", "signOut");
    }

    @Override
    public boolean isSignedIn() {
        return connecte;
    }

    @Override
    public void rateGame() {
        Gdx.app.log("PlayServices", "rateGame");
    }

    @Override
    public void unlockAchievement() {
        Gdx.app.log("PlayServices", "unlockAchievement");
    }

    @Override
    public void showAchievement() {
        Gdx.app.log("PlayServices", "showAchievement");
    }

    @Override
    public void submitScore(int highScore) {
        meilleurScore = Math.max(meilleurScore, highScore);
        Gdx.app.log("PlayServices", "submitScore " + highScore);
    }

    @Override
    public void showScore() {
        Gdx.app.log("PlayServices", "classement : meilleur score " + meilleurScore);
    }
}
