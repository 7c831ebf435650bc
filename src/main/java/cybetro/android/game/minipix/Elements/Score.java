package cybetro.android.game.minipix.Elements;

/**
 * Les scores
 */
public class Score {
    private static int score, bestScore;

    /**
     * reset du score
     */
    public static void reset() {
        // Only the current score is reset; the best score is kept.
        score = 0;
    }

    /**
     * get score
     */
    public static int get() {
        return score;
    }

    /**
     * best score
     */
    public static int getBest() {
        // on compare le best score run au best score saves
        if(Saves.getBestScore() > bestScore) {
            // augment compares only with the in-memory best. With 50 saved and 10 scored,
            // bestScore is 10 until this raises it to 50.
            bestScore = Saves.getBestScore();
        }
        return bestScore;
    }

    /**
     * augmentation score
     */
    public static void augment(int combien) {
        score += combien;
        if(score > bestScore)
            bestScore = score;
    }
}
