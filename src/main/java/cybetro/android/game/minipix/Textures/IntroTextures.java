/*
 * Loads the intro sheet into one static texture and cuts logo and clap regions from it; load must
 * precede use, and dispose frees the sheet.
 */
package cybetro.android.game.minipix.Textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class IntroTextures {

    public static Texture texture;
    public static TextureRegion    textureLogo,textureClap;


    // Chargement des textures de l'intro
    public static void load(){
        texture = new Texture(Gdx.files.internal("gfx/texturesIntro.png"));
        // Nearest filtering keeps the pixel art crisp when scaled.
        texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        //logos
        textureLogo = new TextureRegion(texture,1,58,29,15);

        // clap
        textureClap = new TextureRegion(texture,1,1,140,56);



    }

    /**
     * Regions become invalid once this runs.
     */
    public static void dispose(){
        texture.dispose();

    }
}
