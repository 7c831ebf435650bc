/*
 * Manages a fixed pool of eight enemy sprites and sixty-four blood particles backed by Box2D
 * bodies, all kept in static arrays shared by the whole game. creation must run first, since it
 * stores the physics world, the scale and the scratch vectors, and builds every blood body.
 * placementEnnemi fills one enemy slot with a skin and a ground or flying movement pattern.
 * position then swings active enemies around a base tied to Sols, steps their two-frame walk and
 * keeps their contact rectangles in place, while blood sprites follow their bodies. mort
 * deactivates an enemy and throws eight blood particles from it.
 */
package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

import cybetro.android.game.minipix.Textures.AllTextures;

public class Ennemi {
    private static World physicWorld;
    /**
     * Scale between game units and physics units: positions are divided by it going into Box2D and
     * multiplied by it coming back.
     */
    private static float taillePhy=0;
    private static float gameHeight = 0;

    /**
     * Scratch vectors reused as the four corners of every blood body shape.
     */
    private static Vector2 vector1,vector2,vector3,vector4;

    private static Sprite[] spriteEnnemi = new Sprite[8];
    private static Rectangle[] recContactEnnemi = new Rectangle[spriteEnnemi.length];
    private static int[] baseSol = new int[spriteEnnemi.length];
    private static float[] baseX = new float[spriteEnnemi.length];
    private static float[] baseY = new float[spriteEnnemi.length];
    private static boolean[] horizontal = new boolean[spriteEnnemi.length];
    /**
     * valPos is the enemy's current offset from its base, swinging between about -10 and 10; goMax
     * says whether it is currently growing.
     */
    private static float[] valPos = new float[spriteEnnemi.length];
    private static float[] maxPos = new float[spriteEnnemi.length];
    private static float[] minPos = new float[spriteEnnemi.length];
    private static boolean[] goMax = new boolean[spriteEnnemi.length];
    private static int valeurHauteur = 0;

    private static int quelleSceneEnnemi = 0;
    private static int[] textureX = new int[spriteEnnemi.length];
    private static int[] textureY = new int[spriteEnnemi.length];

    private static boolean[] mettreEnnemi = new boolean[spriteEnnemi.length];

    private static long[] startTime = new long[spriteEnnemi.length];
    private static boolean[] premierPas = new boolean[spriteEnnemi.length];
    private static Random rand = new Random();
    private static int max = 0;
    private static int min = 0;
    private static int ecart = 0;
    private static int hasard = 0;

    /**
     * Index of the last blood particle used; mort advances it and wraps it to 0 at 64, so the
     * oldest particles are reused first.
     */
    private static byte quelSang = 0;
    private static Sprite[] spriteSang = new Sprite[64];
    private static Body[] bodySang = new Body[spriteSang.length];
    private static int sangX=0;
    private static int sangY=0;
    /**
     * 0 for ground enemies, 1 for flying ones; it picks the upward speed range of the blood in
     * sangVol.
     */
    private static byte[] typeGravite = new byte[spriteEnnemi.length];

    public static void creation(float gameH,World physicW,float tailleP) {
        physicWorld = physicW;
        taillePhy = tailleP;
        gameHeight = gameH;

        vector1 = new Vector2();
        vector2 = new Vector2();
        vector3 = new Vector2();
        vector4 = new Vector2();

        for (byte i=0;i < spriteEnnemi.length;i++) {
            mettreEnnemi[i] = false;

            spriteEnnemi[i] = new Sprite(AllTextures.textureEnnemis);
            spriteEnnemi[i].setRegion(1,1,18,18);
            spriteEnnemi[i].setSize(18,18);
            spriteEnnemi[i].setPosition(-1000,1000);

            recContactEnnemi[i] = new Rectangle();
            recContactEnnemi[i].setSize(3,8);
        }

        for (byte i=0;i<spriteSang.length;i++) {
            spriteSang[i] = new Sprite(AllTextures.textureSang);
            spriteSang[i].setRegion(167,7,4,4);
            spriteSang[i].setSize(4,4);
            spriteSang[i].setPosition(-1000,-1000);

            // Each blood body is created at its parked sprite position, scaled into physics units.
            bodySang[i] = null;
            creerPhySang(i,0);
        }
    }

    /**
     * Builds one dynamic Box2D body for a blood particle: a square 0.6 game units across, tagged
     * with the user data "sang", with fixed rotation and no bounce.
     */
    public static void creerPhySang(int quelSan,int quelType) {
        BodyDef bodyDefSang = new BodyDef();
        bodyDefSang.type = BodyDef.BodyType.DynamicBody;
        bodyDefSang.position.set((spriteSang[quelSan].getX()+2)/taillePhy,(spriteSang[quelSan].getY()+2)/taillePhy);

        bodySang[quelSan] = physicWorld.createBody(bodyDefSang);

        PolygonShape polySang = new PolygonShape();
        vector1.x = -0.3f / taillePhy;
        vector1.y = 0.3f / taillePhy;
        vector2.x = -0.3f / taillePhy;
        vector2.y = -0.3f / taillePhy;
        vector3.x = 0.3f / taillePhy;
        vector3.y = -0.3f / taillePhy;
        vector4.x = 0.3f / taillePhy;
        vector4.y = 0.3f / taillePhy;
        Vector2[] verticesSang = {vector1,vector2,vector3,vector4};
        polySang.set(verticesSang);

        FixtureDef fixtureDefSang = new FixtureDef();
        fixtureDefSang.shape = polySang;
        fixtureDefSang.density = 1f;
        fixtureDefSang.friction = 2f;
        fixtureDefSang.restitution = 0f;
        fixtureDefSang.filter.categoryBits = -3;
        fixtureDefSang.filter.groupIndex = -2;

        bodySang[quelSan].setUserData("sang");

        bodySang[quelSan].createFixture(fixtureDefSang);

        // The shape can be disposed once the fixture exists, because Box2D copies it into the
        // fixture.
        polySang.dispose();
        bodySang[quelSan].setFixedRotation(true);
    }

    /**
     * Fills enemy slot quelSol. It reads the current scene first because mettreBonneTexture
     * depends on it, then sets up ground (0) or flying (1) movement; any other type only changes
     * the skin.
     */
    public static void placementEnnemi(int quelSol,float ouBaseX,float ouY,byte typeEnnemi) {
        quelleSceneEnnemi = Sols.quelleScene();

        mettreBonneTexture(quelSol);

        if (typeEnnemi == 0) {
            placerEnnemisSol(quelSol,ouBaseX,ouY);
            typeGravite[quelSol] = 0;
        } else if (typeEnnemi == 1) {
            placerEnnemisVol(quelSol,ouBaseX,ouY);
            typeGravite[quelSol] = 1;
        }
    }

    /**
     * A ground enemy stays at ouY and always moves horizontally; only its starting direction is
     * random, since nextInt(2) returns 0 or 1.
     */
    public static void placerEnnemisSol(int quelSol,float ouBaseX,float ouY) {
        mettreEnnemi[quelSol] = true;
        baseSol[quelSol] = quelSol;
        baseX[quelSol] = ouBaseX;
        baseY[quelSol] = ouY;

        minPos[quelSol] = -10f;
        maxPos[quelSol] = 10f;
        valPos[quelSol] = 0f;

        max = 2; min = 0; ecart = max - min;
        hasard = rand.nextInt(ecart) +min;
        if (hasard == 0) {
            horizontal[quelSol] = true;
            goMax[quelSol] = false;
        } else {
            horizontal[quelSol] = true;
            goMax[quelSol] = true;
        }
    }

    /**
     * A flying enemy gets a random height around the middle of the space between ouY and the top,
     * then one of four patterns: horizontal or vertical, each starting in either direction.
     */
    public static void placerEnnemisVol(int quelSol,float ouBaseX,float ouY) {
        mettreEnnemi[quelSol] = true;
        baseSol[quelSol] = quelSol;
        baseX[quelSol] = ouBaseX;

        // The random spread is worked in tenths: with gameHeight 90 and ouY 20, (72 - 20 - 20) =
        // 32, halved to 16 and times 10 gives 160, so hasard falls in [-160, 159].
        valeurHauteur = (int) (((gameHeight - 18) -ouY-20));
        valeurHauteur = valeurHauteur / 2;
        valeurHauteur = valeurHauteur * 10;
        if (valeurHauteur < 0) {
            valeurHauteur = -valeurHauteur;
        }

        // nextInt needs a positive bound, so a zero spread skips the draw.
        if (valeurHauteur != 0) {
            max = valeurHauteur; min = -valeurHauteur; ecart = max - min;
            hasard = rand.nextInt(ecart) + min;
        } else {
            hasard = 0;
        }

        // This is the midpoint between ouY and gameHeight - 18, plus the spread converted back to
        // units; in the example, 52 / 2 + 20 = 46, so baseY lies from 30 to just under 62.
        baseY[quelSol] = ((((gameHeight - 18) -ouY)/2)+ouY)+(hasard/10f);

        minPos[quelSol] = -10f;
        maxPos[quelSol] = 10f;
        valPos[quelSol] = 0f;

        max = 2; min = 0; ecart = max - min;
        hasard = rand.nextInt(ecart) +min;
        if (hasard == 0) {
            max = 2; min = 0; ecart = max - min;
            hasard = rand.nextInt(ecart) +min;
            if (hasard == 0) {
                horizontal[quelSol] = true;
                goMax[quelSol] = false;
            } else {
                horizontal[quelSol] = true;
                goMax[quelSol] = true;
            }
        } else {
            max = 2; min = 0; ecart = max - min;
            hasard = rand.nextInt(ecart) +min;
            if (hasard == 0) {
                horizontal[quelSol] = false;
                goMax[quelSol] = false;
            } else {
                horizontal[quelSol] = false;
                goMax[quelSol] = true;
            }
        }
    }

    /**
     * Chooses the enemy skin from the scene: scenes 0 to 27 use row 532, 28 to 55 row 550, and 56
     * and above row 568, while the column repeats every 28 scenes with two 18-wide frames each.
     * For scene 30, textureY = 18 + 532 = 550 and textureX = (30 % 28) * 36 + 1 = 73.
     */
    public static void mettreBonneTexture(int quel) {
        if (quelleSceneEnnemi * 2 > 111) {
            textureY[quel] = 36;
        } else if (quelleSceneEnnemi * 2 > 55) {
            textureY[quel] = 18;
        } else {
            textureY[quel] = 0;
        }

        textureX[quel] = (quelleSceneEnnemi % 28) * 2 * 18;
        textureY[quel] += 532;
        textureX[quel]+= 1;

        spriteEnnemi[quel].setRegion(textureX[quel],textureY[quel],18,18);

    }

    /**
     * Finds the blood particle that owns body bo and switches it to the region at row 11; position
     * switches it back to row 7 once that body falls faster than 0.1 downward.
     */
    public static void sangToucheSol(Body bo) {
        for (byte i=0;i<spriteSang.length;i++) {
            if (bodySang[i] != null && bodySang[i] == bo) {
                spriteSang[i].setRegion(167,11,4,4);
            }
        }
    }

    public static void position() {
        for (byte i=0;i<spriteSang.length;i++) {
            // Only blood within the visible band follows its body, so particles parked at x -1000
            // are left alone.
            if (bodySang[i] != null && spriteSang[i].getX()>-5 && spriteSang[i].getX()<121 && spriteSang[i].getY()>-5) {
                // The sprite is placed by its lower-left corner, so it is shifted back from the
                // body centre.
                spriteSang[i].setPosition(bodySang[i].getPosition().x * taillePhy - 2, bodySang[i].getPosition().y * taillePhy - 0.9f);
                if (bodySang[i].getLinearVelocity().y < -0.1f && spriteSang[i].getRegionY() != 7) {
                    spriteSang[i].setRegion(167,7,4,4);
                }
            }
        }

        for (byte i=0;i<spriteEnnemi.length;i++) {
            if (mettreEnnemi[i]) {
                // Moves the offset by 0.2 per call and turns around once it passes 10 or -10, so
                // it overshoots by at most one step before reversing.
                if (goMax[i] && valPos[i] > 10f) {
                    goMax[i] = false;
                    valPos[i] -= 0.2f;
                } else if (goMax[i]) {
                    valPos[i] += 0.2f;
                } else if ((!goMax[i]) && (valPos[i] < -10f)) {
                    goMax[i] = true;
                    valPos[i] += 0.2f;
                } else if (!goMax[i]) {
                    valPos[i] -= 0.2f;
                }

                if (i < 8) {
                    if (horizontal[i]) {
                        // The x base combines a per-slot offset from Sols with baseX; horizontal
                        // enemies add the swing to x, vertical ones add it to y.
                        spriteEnnemi[i].setPosition((Sols.ouBaseEnnemiX(i) + baseX[i]) - 12.5f + valPos[i], baseY[i] + 9);
                    } else {
                        spriteEnnemi[i].setPosition((Sols.ouBaseEnnemiX(i) + baseX[i]) - 12.5f, baseY[i] + 9 + valPos[i]);
                    }
                } else {
                    if (horizontal[i]) {
                        spriteEnnemi[i].setPosition((Sols.ouBaseEnnemiX(i - 8) + baseX[i]) - 12.5f + valPos[i], baseY[i] + 9);
                    } else {
                        spriteEnnemi[i].setPosition((Sols.ouBaseEnnemiX(i - 8) + baseX[i]) - 12.5f, baseY[i] + 9 + valPos[i]);
                    }
                }
                animMarche(i);

                // The contact rectangle trails the sprite, so it must be updated after the sprite
                // has moved.
                recContactEnnemi[i].setPosition(spriteEnnemi[i].getX() + 11, spriteEnnemi[i].getY() + 1);
            }
        }
    }

    /**
     * Alternates each enemy between its two frames, textureX and textureX + 18, whenever more than
     * 0.08 seconds have passed on that enemy's own timer.
     */
    public static void animMarche(byte quelEnnemi) {
        if ((float)TimeUtils.timeSinceMillis(startTime[quelEnnemi]) / 1000 > 0.08f) {
            if (premierPas[quelEnnemi]) {
                startTime[quelEnnemi] = TimeUtils.millis();
                premierPas[quelEnnemi] = false;
                spriteEnnemi[quelEnnemi].setRegion(textureX[quelEnnemi]+18,textureY[quelEnnemi],18,18);
            } else {
                startTime[quelEnnemi] = TimeUtils.millis();
                premierPas[quelEnnemi] = true;
                spriteEnnemi[quelEnnemi].setRegion(textureX[quelEnnemi],textureY[quelEnnemi],18,18);
            }
        }

    }

    public static int nombre() {
        return spriteEnnemi.length;
    }

    public static Rectangle rec(int quel) {
        return  recContactEnnemi[quel];
    }

    /**
     * Only an active enemy dies, so a repeated call is ignored. It plays the splash sound and
     * throws spriteSang.length / 8 = 8 particles from near the enemy's centre, each taking the
     * next slot in the ring.
     */
    public static void mort(int quel) {
        if (mettreEnnemi[quel]) {
            MusicsSounds.jouerSonSplash();
            mettreEnnemi[quel] = false;
            for (byte i=0;i< spriteSang.length / 8;i++) {
                quelSang++;
                if (quelSang >= spriteSang.length) {
                    quelSang=0;
                }
                spriteSang[quelSang].setRegion(167,7,4,4);
                spriteSang[quelSang].setPosition(spriteEnnemi[quel].getX() + 10.5f, spriteEnnemi[quel].getY() + 3);
                sangVol(quelSang,quel);
            }

        }
    }

    /**
     * Moves the body to the sprite's position plus 2 (its centre) and gives it a random launch: x
     * speed from -0.8 to 0.7, and y speed from 1.0 to 2.5 for ground enemies or from 1.0 to 1.9
     * for flying ones, in physics units per second.
     */
    public static void sangVol(int quelSan,int quelType) {
        bodySang[quelSan].setTransform((spriteSang[quelSan].getX() + 2) / taillePhy, (spriteSang[quelSan].getY() + 2) / taillePhy, 0);
        if (typeGravite[quelType] == 0) {
            max = 26; min = 10; ecart = max - min;
            sangY = rand.nextInt(ecart) + min;
        } else if (typeGravite[quelType] == 1){
            max = 20; min = 10; ecart = max - min;
            sangY = rand.nextInt(ecart) + min;
        }

        max = 8; min = -8; ecart = max - min;
        sangX = rand.nextInt(ecart) + min;

        bodySang[quelSan].setLinearVelocity(sangX/10f,sangY/10f);
    }

    /**
     * True while the enemy is active and left of x 115.
     */
    public static boolean visible(int quel) {
        return (spriteEnnemi[quel].getX()<115 && mettreEnnemi[quel]);
    }

    public static void draw(Batch batcher) {
        for (byte i=0;i<spriteEnnemi.length;i++) {
            // Enemies are drawn only when active and near the screen; blood is drawn whenever its
            // x is in range, whether or not it has landed.
            if (spriteEnnemi[i].getX()>-20 && spriteEnnemi[i].getX()<122&&mettreEnnemi[i]) {
                spriteEnnemi[i].draw(batcher);
            }
        }

        for (byte i=0;i<spriteSang.length;i++) {
            if (spriteSang[i].getX()>-5&&spriteSang[i].getX()<121) {
                spriteSang[i].draw(batcher);
            }
        }
    }

    /**
     * Deactivates every enemy and parks each blood particle at (-1000, 1000), moving its body
     * there too. sangVol also gives each body a random velocity, but position ignores particles
     * that far left.
     */
    public static void reset() {
        for (byte i=0;i<spriteEnnemi.length;i++) {
            mettreEnnemi[i] = false;
        }
        for (byte i=0;i<spriteSang.length;i++) {
            spriteSang[i].setRegion(167,7,4,4);
            spriteSang[i].setPosition(-1000,1000);
            sangVol(i,0);
        }
    }
}
