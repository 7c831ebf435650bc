/*
 * Loads two pixel-art PNG sheets into static textures and cuts fixed rectangles of the first into
 * shared static regions for menu buttons, ground, hero, enemies, projectiles, rainbow and title.
 * The second sheet is kept whole. load must run before any field is read, since all of them stay
 * null until then. dispose frees both textures, after which every region here is unusable.
 */
package cybetro.android.game.minipix.Textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Ressources graphique de l'application
 */
public class AllTextures {

        /**
         * Both textures are owned by this class and freed only by dispose; every region below
         * borrows pixels from textureAll.
         */
        public static Texture textureAll,textureFonds;
        public static TextureRegion textureFondMenu, textureButtonTwitter, textureButtonFacebook,textureButtonPauseJeu, textureButtonPauseQuit, textureButtonPausePlay,textureButtonPauseRestart,textureButtonAction,textureButtonSounds,textureButtonClassement,
                textureSols, textureHeros,textureEnnemis,textureSang,textureArmes,textureArcEnCiel,textureBam,textureTitre;


        // Chargement des textures principale
        public static void load(){
                textureAll = new Texture(Gdx.files.internal("gfx/textures.png"));
                // Nearest filtering keeps pixel edges sharp when scaled and stops texels of
                // neighbouring regions from blending in.
                textureAll.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

                //boutons
                 textureFondMenu = new TextureRegion(textureAll,1,207,120,90);

                 // Arguments are x, y, width, height in pixels from the top-left; Twitter ends at
                 // 67+14=81, where Facebook begins.
                 textureButtonTwitter = new TextureRegion(textureAll, 67, 19,14,16);

                 textureButtonFacebook = new TextureRegion(textureAll, 81, 19,14,16);

                 textureButtonPauseJeu = new TextureRegion(textureAll, 110,1,11,15);
                 // Each of these 14-wide buttons starts 15 pixels after the previous one (122,
                 // 137, 152), leaving a one-pixel gap.
                 textureButtonPauseQuit = new TextureRegion(textureAll, 122,1,14,16);
                 textureButtonPausePlay = new TextureRegion(textureAll, 137,1,14,16);
                 textureButtonPauseRestart = new TextureRegion(textureAll, 152,1,14,16);

                textureButtonAction = new TextureRegion(textureAll, 1,51,44,44);

                textureButtonSounds = new TextureRegion(textureAll,56,62,14,16);
                textureButtonClassement = new TextureRegion(textureAll,56,83,14,16);


                //  sols
                 textureSols  = new TextureRegion(textureAll,0,768,1024,256);

                 //  perso
                 textureHeros = new TextureRegion(textureAll,1,587,960,180);
                 // This strip reaches x=1009 and the ground strip reaches y=1024, so the sheet
                 // must be at least that large.
                 textureEnnemis = new TextureRegion(textureAll,1,532,1008,54);

                 // projectiles
                 textureSang = new TextureRegion(textureAll,167,7,4,8);
                 // Sang, Armes and Bam share column x=167, stacked at y=7, 1 and 3.
                 textureArmes = new TextureRegion(textureAll,167,1,4,1);

                //Bam
                textureBam = new TextureRegion(textureAll,167,3,2,3);

                // arc en ciel
                textureArcEnCiel = new TextureRegion(textureAll,951,1,12,110);

                //titre
                 textureTitre = new TextureRegion(textureAll, 111,60,73,45);

                // fonds
                textureFonds= new Texture(Gdx.files.internal("gfx/fonds.png"));
                textureFonds.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }

        /**
         * Calling this before load throws a NullPointerException.
         */
        public static void dispose(){
            textureAll.dispose();
            textureFonds.dispose();
        }
}
