/*
 * Draws a 12 by 110 sprite that cycles through six frames of its texture every 0.1 seconds while
 * it is on screen. creation parks it far to the left, centred vertically, and the caller then
 * moves it sideways with position.
 */
package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.TimeUtils;

import cybetro.android.game.minipix.Textures.AllTextures;

public class ArcEnCiel {
    private Sprite spriteArcEnCiel;
    private long startTime = 0;

    public void creation(float gameHeight) {
        spriteArcEnCiel = new Sprite(AllTextures.textureArcEnCiel);
        spriteArcEnCiel.setRegion(951,1,12,110);
        spriteArcEnCiel.setSize(12,110);
        spriteArcEnCiel.setPosition(-1000,gameHeight/2-55);
    }

    public void draw(Batch batcher) {
        // Only positions in the visible band are animated and drawn, and the frame timer is
        // checked here in draw, so frames advance only while the sprite is visible.
        if (spriteArcEnCiel.getX()>-13&&spriteArcEnCiel.getX()<121) {
            if ((float) TimeUtils.timeSinceMillis(startTime) / 1000 >= 0.1f) {
                startTime = TimeUtils.millis();
                anim();
            }
            spriteArcEnCiel.draw(batcher);
        }
    }

    /**
     * Steps the region x by 12 from 951 up to 1011, then back to 951; any other region x also
     * restarts at 951.
     */
    public void anim() {
        if (spriteArcEnCiel.getRegionX()==951) {
            spriteArcEnCiel.setRegion(963,1,12,110);
        } else if (spriteArcEnCiel.getRegionX()==963) {
            spriteArcEnCiel.setRegion(975,1,12,110);
        } else if (spriteArcEnCiel.getRegionX()==975) {
            spriteArcEnCiel.setRegion(987,1,12,110);
        } else if (spriteArcEnCiel.getRegionX()==987) {
            spriteArcEnCiel.setRegion(999,1,12,110);
        } else if (spriteArcEnCiel.getRegionX()==999) {
            spriteArcEnCiel.setRegion(1011,1,12,110);
        } else {
            spriteArcEnCiel.setRegion(951,1,12,110);
        }
    }

    public void position(float ouX) {
        spriteArcEnCiel.setPosition(ouX,spriteArcEnCiel.getY());
    }
}
