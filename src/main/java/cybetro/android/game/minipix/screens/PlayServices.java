/*
 * Declares the game-service calls the screen can make: sign-in, rating, achievements, score
 * submission and leaderboard display.
 */
package cybetro.android.game.minipix.screens;

public interface PlayServices {
    public void signIn();
    public void signOut();
    public boolean isSignedIn();

    public void rateGame();

    public void unlockAchievement();
    public void showAchievement();

    public void submitScore(int highScore);
    public void showScore();
}
