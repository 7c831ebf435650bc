/*
 * Draws a backdrop of twelve 10 by 90 strips side by side across 120 units, taken from a texture
 * laid out with one 120-wide image per scene and eight scenes per row. As the rainbow sweeps from
 * right to left, changement swaps each strip to the current scene's image once the rainbow passes
 * its left edge, so the new backdrop appears behind it.
 */
package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.android.game.minipix.Textures.AllTextures;

public class Fond {
    private int textureX;
    private int textureY;

    private Sprite[] spriteFond = new Sprite[12];
    private int quelleScene = 0;

    /**
     * true means the strip already shows the current image; changement clears all of them to arm a
     * sweep.
     */
    private boolean[] changementFait = new boolean[spriteFond.length];
    /**
     * Set once a sweep is armed, so positionTexture runs only once per sweep; it is cleared when
     * strip 0 is done.
     */
    private boolean miseEnPlace = false;

    public void creation(float gameHeight) {
        float posX = 0f;
        textureX = 0; textureY = 0;

        for (byte i=0;i<spriteFond.length;i++) {
            changementFait[i] = true;

            spriteFond[i] = new Sprite(AllTextures.textureFonds);
            spriteFond[i].setRegion(textureX,textureY,10,90);
            spriteFond[i].setSize(10,90);
            spriteFond[i].setPosition(posX,gameHeight/2-45);

            posX += 10f;
            textureX += 10;
        }
    }

    public void draw(Batch batcher) {
        for (byte i=0;i< spriteFond.length;i++) {
            spriteFond[i].draw(batcher);
        }
    }

    public void changement(float ouArcEnCiel) {
        // Arming happens only while the rainbow is beyond x 131, off the right edge.
        if (ouArcEnCiel > 131 && !miseEnPlace) {
            positionTexture();
            miseEnPlace = true;
            for (byte i=0;i<spriteFond.length;i++) {
                changementFait[i] = false;
            }
        }

        // Strip i spans x 10i to 10i + 10 and swaps once the rainbow is left of its left edge. The
        // else-if chain swaps at most one strip per call, the rightmost pending one first, so a
        // large jump catches up over several calls.
        if (ouArcEnCiel < 110 && !changementFait[11]) {
            changementFait[11] = true;
            changementTexture(11);
        } else if (ouArcEnCiel < 100 && !changementFait[10]) {
            changementFait[10] = true;
            changementTexture(10);
        } else if (ouArcEnCiel < 90 && !changementFait[9]) {
            changementFait[9] = true;
            changementTexture(9);
        } else if (ouArcEnCiel < 80 && !changementFait[8]) {
            changementFait[8] = true;
            changementTexture(8);
        } else if (ouArcEnCiel < 70 && !changementFait[7]) {
            changementFait[7] = true;
            changementTexture(7);
        } else if (ouArcEnCiel < 60 && !changementFait[6]) {
            changementFait[6] = true;
            changementTexture(6);
        } else if (ouArcEnCiel < 50 && !changementFait[5]) {
            changementFait[5] = true;
            changementTexture(5);
        } else if (ouArcEnCiel < 40 && !changementFait[4]) {
            changementFait[4] = true;
            changementTexture(4);
        } else if (ouArcEnCiel < 30 && !changementFait[3]) {
            changementFait[3] = true;
            changementTexture(3);
        } else if (ouArcEnCiel < 20 && !changementFait[2]) {
            changementFait[2] = true;
            changementTexture(2);
        } else if (ouArcEnCiel < 10 && !changementFait[1]) {
            changementFait[1] = true;
            changementTexture(1);
        } else if (ouArcEnCiel < 0 && !changementFait[0]) {
            changementFait[0] = true;
            changementTexture(0);
            // The last strip ends the sweep, which lets the next one be armed.
            miseEnPlace = false;
        }
    }

    public void changementTexture(int quel) {
        spriteFond[quel].setRegion(textureX+(quel*10),textureY,10,90);
    }

    /**
     * Shows the current scene at once, without a sweep, stepping textureX by 10 for each strip.
     */
    public void reset() {
        miseEnPlace = false;
        positionTexture();
        for (byte i=0;i<spriteFond.length;i++) {
            changementFait[i] = true;
            spriteFond[i].setRegion(textureX,textureY,10,90);
            textureX += 10;
        }
    }

    /**
     * Reads the scene from Sols. The row is 90 high per group of eight scenes, capped at row 10
     * for scenes above 79, and the column is 120 per scene within the row. For scene 20, textureY
     * = 180 and textureX = 4 * 120 = 480, so strip 3 later uses x 510.
     */
    public void positionTexture() {
        quelleScene = Sols.quelleScene();

        if (quelleScene > 79) {
            textureY = 90*10;
        } else if (quelleScene > 71) {
            textureY = 90*9;
        } else if (quelleScene > 63) {
            textureY = 90*8;
        } else if (quelleScene > 55) {
            textureY = 90*7;
        } else if (quelleScene > 47) {
            textureY = 90*6;
        } else if (quelleScene > 39) {
            textureY = 90*5;
        } else if (quelleScene > 31) {
            textureY = 90*4;
        } else if (quelleScene > 23) {
            textureY = 90*3;
        } else if (quelleScene > 15) {
            textureY = 90*2;
        } else if (quelleScene > 7) {
            textureY = 90;
        } else {
            textureY = 0;
        }

        textureX = (quelleScene % 8) * 120;
    }
}
