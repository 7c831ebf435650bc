/*
 * Runs the main play screen. The constructor builds a camera with a fixed width of 120 units, a
 * Box2D world, the button sprites, a pixel font and the scene objects. It also registers a contact
 * listener that reports ground contact to the hero. Each render call steps physics, advances a
 * byte state machine that opens and closes a two-piece curtain, updates and draws the scene, then
 * draws the pause menu and curtain on top. Touch and key events trigger hero actions or change the
 * state, and a round restarts through reset() followed by leReset() one frame later.
 */
package cybetro.android.game.minipix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import cybetro.android.game.minipix.Elements.ArcEnCiel;
import cybetro.android.game.minipix.Elements.Ennemi;
import cybetro.android.game.minipix.Elements.Fond;
import cybetro.android.game.minipix.Elements.Hero;
import cybetro.android.game.minipix.Elements.MusicsSounds;
import cybetro.android.game.minipix.Elements.Saves;
import cybetro.android.game.minipix.Elements.Score;
import cybetro.android.game.minipix.Elements.Sols;
import cybetro.android.game.minipix.MiniPixGame;
import cybetro.android.game.minipix.Textures.AllTextures;
import cybetro.android.game.minipix.Textures.IntroTextures;

public class GameScreen implements Screen, InputProcessor {
    /**
     * Passed unchanged to Hero and Sols creation together with the physics world.
     */
    private static final float taillePhy = 64.0f;

    /**
     * Pointer ids stored when the jump or shoot button is pressed, so touchUp ends only the action
     * that finger started; both start at 0, so a release of pointer 0 reaches both branches until
     * other ids are stored.
     */
    private int pointerShoot, pointerJump;

    private MiniPixGame game;

    public AdsDisplayInterface _adsDisplay;
    public PlayServices playServices;

    private OrthographicCamera cam;

    private World physicWorld;
    private Box2DDebugRenderer debug;

    private Vector3 input = new Vector3();
    /**
     * Virtual view size: the width is fixed at 120 units and the height is derived in the
     * constructor from the screen aspect ratio.
     */
    private float gameHeight = 0, gameWidth = 0;

    /**
     * gameState 0 => ouverture du rideau 1 => jeu 2 et 5 => fermeture du rideau
     * 3 => rideau fermé 4 => pause 6 => reset 8 => partie perdue 100 => attente avant reset
     */
    private byte gameState = 0;
    private Sprite spriteButtonPause, spriteButtonPausePlay, spriteButtonPauseRestart, spriteButtonSounds, spriteButtonClassement,
            spriteButtonFacebook, spriteButtonTwitter, spriteTitre, spriteButtonJump, spriteButtonShoot;

    private Fond fond;

    private Hero hero;
    /**
     * Latch so that a loss reported by hero.jeuPerdu() switches to state 8 only once per round;
     * leReset clears it.
     */
    private boolean perdu = false;
    /**
     * Set by the lifecycle pause() and cleared by resume(); while it is true, render does nothing
     * at all, not even clearing the screen.
     */
    private boolean pauseAuto = false;
    /**
     * Written by the contact listener during world steps and passed to hero.touchDownJump, so a
     * jump sees whether the hero currently rests on ground.
     */
    private boolean heroToucheSol = false;

    /**
     * Frame counter for state 100; reset() sets it to 0 and render increments it before testing
     * it.
     */
    private int chrono = 0;

    private Sols sols;

    private ArcEnCiel arcEnCiel;
    private ShapeRenderer recFond = new ShapeRenderer();
    private BitmapFont font;
    private FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/pzim3x5.ttf"));
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

    private Sprite spriteClapHaut, spriteClapBas;
    private SpriteBatch batcher;

    /**
     * Counts reset() calls for interstitial ads; starting at -1 makes the reset done in show()
     * bring it to 0, so counting begins with the first round.
     */
    private int quandPubs = -1;

    public GameScreen(MiniPixGame game, AdsDisplayInterface adsDisplay, PlayServices playServices){
        this.game = game;
        _adsDisplay = adsDisplay; _adsDisplay.loadAds();
        this.playServices = playServices;

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        gameWidth = 120;
        // Keeps the screen aspect ratio in a view 120 units wide. For a 1080x1920 screen, 1920 /
        // (1080 / 120) = 1920 / 9 ≈ 213.33 units high, and every later position uses these two
        // values.
        gameHeight = screenHeight / (screenWidth / gameWidth);
        cam = new OrthographicCamera(); cam.setToOrtho(false, gameWidth, gameHeight);

        physicWorld = new World(new Vector2(0, -6f), true);
        debug = new Box2DDebugRenderer();

        spriteButtonPause = new Sprite(AllTextures.textureButtonPauseJeu); spriteButtonPause.setSize(spriteButtonPause.getRegionWidth(), spriteButtonPause.getRegionHeight());
        // Placed at the top left here; render moves it every frame to sit below the score text.
        spriteButtonPause.setPosition(0, gameHeight - 5 - spriteButtonPause.getHeight());

        // bouton unPause
        spriteButtonPausePlay = new Sprite(AllTextures.textureButtonPausePlay); spriteButtonPausePlay.setSize(spriteButtonPausePlay.getRegionWidth(), spriteButtonPausePlay.getRegionHeight());
        spriteButtonPausePlay.setPosition(gameWidth - spriteButtonPausePlay.getWidth(), 0);

        // bouton restart
        spriteButtonPauseRestart = new Sprite(AllTextures.textureButtonPauseRestart); spriteButtonPauseRestart.setSize(spriteButtonPauseRestart.getRegionWidth(), spriteButtonPauseRestart.getRegionHeight());
        spriteButtonPauseRestart.setPosition(gameWidth - spriteButtonPauseRestart.getWidth() * 2, 0);

        // bouton sounds
        spriteButtonSounds = new Sprite(AllTextures.textureButtonSounds); spriteButtonSounds.setSize(spriteButtonSounds.getRegionWidth(), spriteButtonSounds.getRegionHeight());
        spriteButtonSounds.setPosition(0, 0);
        // When saved settings disable sounds, the alternate region is shown from the start, so the
        // toggle in touchDown, which reads the region x, starts in the right state.
        if(!Saves.peutJouerSounds()){
            spriteButtonSounds.setRegion(70, 62, 14, 16);
        }

        // bouton classement
        spriteButtonClassement = new Sprite(AllTextures.textureButtonClassement); spriteButtonClassement.setSize(spriteButtonClassement.getRegionWidth(), spriteButtonClassement.getRegionHeight());
        spriteButtonClassement.setPosition(0, 15);

        // Facebook
        spriteButtonFacebook = new Sprite(AllTextures.textureButtonFacebook); spriteButtonFacebook.setSize(spriteButtonFacebook.getRegionWidth(), spriteButtonFacebook.getRegionHeight());
        spriteButtonFacebook.setPosition(gameWidth - spriteButtonFacebook.getWidth(), gameHeight - spriteButtonFacebook.getHeight());

        // twitter
        spriteButtonTwitter = new Sprite(AllTextures.textureButtonTwitter); spriteButtonTwitter.setSize(spriteButtonTwitter.getRegionWidth(), spriteButtonTwitter.getRegionHeight());
        spriteButtonTwitter.setPosition(gameWidth - spriteButtonTwitter.getWidth() * 2, gameHeight - spriteButtonTwitter.getHeight());

        spriteTitre = new Sprite(AllTextures.textureTitre); spriteTitre.setSize(spriteTitre.getRegionWidth(), spriteTitre.getRegionHeight());
        spriteTitre.setPosition(gameWidth / 2 - spriteTitre.getWidth() / 2, gameHeight / 2 - spriteTitre.getHeight() / 2);

        spriteButtonJump = new Sprite(AllTextures.textureButtonAction); spriteButtonJump.setRegion(1, 51, 22, 22);
        spriteButtonJump.setSize(spriteButtonJump.getRegionWidth(), spriteButtonJump.getRegionHeight());
        spriteButtonJump.setPosition(0, 0);
        spriteButtonShoot = new Sprite(AllTextures.textureButtonAction); spriteButtonShoot.setRegion(1, 73, 22, 22);
        spriteButtonShoot.setSize(spriteButtonShoot.getRegionWidth(), spriteButtonShoot.getRegionHeight());
        spriteButtonShoot.setPosition(gameWidth - spriteButtonShoot.getWidth(), 0);

        // Scene objects are built after the world exists because hero and ground create bodies in
        // physicWorld.
        fond = new Fond(); fond.creation(gameHeight);
        hero = new Hero(); hero.creation(gameWidth, gameHeight, physicWorld, taillePhy);
        sols = new Sols(); sols.creation(gameWidth, gameHeight, physicWorld, taillePhy);
        arcEnCiel = new ArcEnCiel(); arcEnCiel.creation(gameHeight);

        // Nearest filtering keeps the pixel font sharp when the small virtual view is scaled up to
        // the screen; the shadow is drawn one unit off vertically in a darker red.
        parameter.magFilter = Texture.TextureFilter.Nearest;
        parameter.minFilter = Texture.TextureFilter.Nearest;
        parameter.shadowColor = new Color(161 / 255.0f, 7 / 255.0f, 0 / 255.0f, 1f);
        parameter.shadowOffsetX = 0;
        parameter.shadowOffsetY = 1;
        parameter.size = 10;
        parameter.color = new Color(230 / 255.0f, 10 / 255.0f, 0 / 255.0f, 1f);

        font = generator.generateFont(parameter);

        // Both curtain halves use the same texture; the upper one is flipped vertically so the two
        // halves mirror each other across the centre line.
        spriteClapHaut = new Sprite(IntroTextures.textureClap); spriteClapHaut.setSize(140, 56); spriteClapHaut.setFlip(false, true);
        spriteClapBas = new Sprite(IntroTextures.textureClap); spriteClapBas.setSize(140, 56);
        // Starts with the curtain closed so that state 0 can open it.
        clapPositionEntree();

        batcher = new SpriteBatch();
        // The projection is set only once; the camera never moves and resize does nothing, so the
        // view stays as computed here.
        batcher.setProjectionMatrix(cam.combined);

        // Sorts Box2D callbacks by body user data, compared with == against string literals, so a
        // match needs the identical String instance, such as the same interned literal. Each pair
        // is checked in both fixture orders because Box2D does not fix which body is A.
        physicWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                if(contact.getFixtureA().getBody().getUserData() == "sang" && contact.getFixtureB().getBody().getUserData() == "sol"){
                    Ennemi.sangToucheSol(contact.getFixtureA().getBody());
                }
                else if(contact.getFixtureA().getBody().getUserData() == "sol" && contact.getFixtureB().getBody().getUserData() == "sang"){
                    Ennemi.sangToucheSol(contact.getFixtureB().getBody());
                }
            }

            @Override
            public void endContact(Contact contact) {
                // Leaving any ground contact clears the flag, even if the hero still touches
                // another ground body; the next postSolve with a positive impulse sets it again.
                if(contact.getFixtureA().getBody().getUserData() == "hero" && contact.getFixtureB().getBody().getUserData() == "sol"){
                    heroToucheSol = false;
                }
                else if(contact.getFixtureA().getBody().getUserData() == "sol" && contact.getFixtureB().getBody().getUserData() == "hero"){
                    heroToucheSol = false;
                }
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
                // Ground contact counts only when the first normal impulse is positive, that is,
                // when the solver actually pushed hero and ground apart in this step; it also lets
                // the hero walk again.
                if(contact.getFixtureA().getBody().getUserData() == "hero" && contact.getFixtureB().getBody().getUserData() == "sol"){
                    if(impulse.getNormalImpulses()[0] > 0) {
                        heroToucheSol = true;
                        hero.peutMarcher(true);
                    }
                }
                else if(contact.getFixtureA().getBody().getUserData() == "sol" && contact.getFixtureB().getBody().getUserData() == "hero") {
                    if(impulse.getNormalImpulses()[0] > 0) {
                        heroToucheSol = true;
                        hero.peutMarcher(true);
                    }
                }
            }
        });
    }

    @Override
    public void render(float delta) {
        // A lifecycle pause skips the whole frame, including physics and drawing.
        if(!pauseAuto) {
            if (gameState == 0 || gameState == 1 || gameState == 7 || gameState == 8) {
                // Steps a fixed 1/60 s whatever delta is, with 12 velocity and 4 position
                // iterations, and only in states 0, 1, 7 and 8, so the menu and reset states
                // freeze physics.
                physicWorld.step(1f / 60f, 12, 4);
            }

            // ouverture du rideau
            if (gameState == 0) {
                // Opens 2.5 units per frame until the upper half passes the top edge. With the
                // upper half starting at the centre of a 213.33-unit view, this takes about 43
                // frames, then play begins.
                if (spriteClapHaut.getY() < gameHeight) {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), spriteClapHaut.getY() + 2.5f);
                    spriteClapBas.setPosition(spriteClapBas.getX(), spriteClapBas.getY() - 2.5f);
                } else {
                    gameState = 1;
                }
            }
            // fermeture du rideau
            else if (gameState == 2) {
                // Closing stops once another step would pass the centre, then snaps both halves to
                // meet exactly at gameHeight / 2 so that no gap is left.
                if (spriteClapHaut.getY() - 2.5f > gameHeight / 2) {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), spriteClapHaut.getY() - 2.5f);
                    spriteClapBas.setPosition(spriteClapBas.getX(), spriteClapBas.getY() + 2.5f);
                } else {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), gameHeight / 2);
                    spriteClapBas.setPosition(spriteClapBas.getX(), gameHeight / 2 - spriteClapBas.getHeight());
                    gameState = 3;
                }
            } else if (gameState == 3) {
                // jouer le son des dents
                MusicsSounds.jouerSonDents();
            }
            // fermeture du rideau pour entrer ds le jeu
            else if (gameState == 5) {
                if (spriteClapHaut.getY() - 2.5f > gameHeight / 2) {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), spriteClapHaut.getY() - 2.5f);
                    spriteClapBas.setPosition(spriteClapBas.getX(), spriteClapBas.getY() + 2.5f);
                } else {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), gameHeight / 2);
                    spriteClapBas.setPosition(spriteClapBas.getX(), gameHeight / 2 - spriteClapBas.getHeight());
                    // Closing for a restart ends in state 6, which resets on the next frame.
                    gameState = 6;
                }
            } else if (gameState == 6) {
                // jouer le son des dents et reset
                MusicsSounds.jouerSonDents();
                // reset() switches to state 100, so the sound and the reset run only once.
                reset();
            } else if (gameState == 8) {
                // After a loss the curtain closes while physics and scene updates keep running,
                // then the same state 6 restart follows.
                if (spriteClapHaut.getY() - 2.5f > gameHeight / 2) {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), spriteClapHaut.getY() - 2.5f);
                    spriteClapBas.setPosition(spriteClapBas.getX(), spriteClapBas.getY() + 2.5f);
                } else {
                    spriteClapHaut.setPosition(spriteClapHaut.getX(), gameHeight / 2);
                    spriteClapBas.setPosition(spriteClapBas.getX(), gameHeight / 2 - spriteClapBas.getHeight());
                    gameState = 6;
                }
            } else if (gameState == 100) {
                // chrono is 0 on entry, so it reaches 1 on the first frame in state 100, and
                // leReset runs one frame after reset().
                chrono++;
                if (chrono >= 1) {
                    leReset();
                }
            }

            if (gameState == 0 || gameState == 1 || gameState == 7 || gameState == 8) {
                // The hero gets the value from sols before sols.position() updates it, while the
                // rainbow and the background read it afterwards in the same frame.
                hero.position(sols.posArcEnCiel());
                sols.position();
                arcEnCiel.position(sols.posArcEnCiel());
                fond.changement(sols.posArcEnCiel());
            }

            // Checked every active frame; the perdu latch keeps a lasting loss signal from pulling
            // later states back to 8 before leReset clears it.
            if(!perdu){
                if(hero.jeuPerdu()){
                    perdu = true;
                    gameState = 8;
                }
            }

            // on remplit le fond d'écran en noir
            Gdx.gl.glClearColor(0, 0, 0, 1);
            // et puis on efface l'écran
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            // The first pass draws the scene and the in-game controls; the score and the pause
            // button appear only in the running states.
            batcher.begin();

            fond.draw(batcher);

            if (gameState == 0 || gameState == 1 || gameState == 7 || gameState == 8) {
                font.draw(batcher, "" + Score.get(), 1, gameHeight - 1.2f);
                // The pause button sits directly under the score, using the font line height.
                spriteButtonPause.setPosition(0, gameHeight - font.getLineHeight() - spriteButtonPause.getHeight());
            }

            hero.draw(batcher);
            sols.draw(batcher);
            arcEnCiel.draw(batcher);

            if (gameState == 0 || gameState == 1) {
                spriteButtonPause.draw(batcher);
                spriteButtonJump.draw(batcher);
                spriteButtonShoot.draw(batcher);
            }

            batcher.end();

            // A white rectangle at 60% opacity over the whole view dims the scene behind the menu.
            // ShapeRenderer is used between the two batch passes because it cannot draw while the
            // batch is active.
            if (gameState == 2 || gameState == 3 || gameState == 4 || gameState == 5) {
                // on rend transparent les rectangle
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                // Reuses the batch projection so the rectangle is measured in virtual units.
                recFond.setProjectionMatrix(batcher.getProjectionMatrix());

                recFond.setColor(new Color(1f, 1f, 1f, .6f));
                recFond.begin(ShapeRenderer.ShapeType.Filled);
                // on dessine un rectangle de couleur
                recFond.rect(0, 0, gameWidth, gameHeight);
                recFond.end();
            }

            // The second pass draws the menu, with the current and best score, over the dimmed
            // scene.
            batcher.begin();

            if (gameState == 2 || gameState == 3 || gameState == 4 || gameState == 5) {
                font.draw(batcher, "" + Score.get() + "<" + Score.getBest() + ">", 1, gameHeight - 1.2f);
                spriteButtonPause.setPosition(0, gameHeight - font.getLineHeight() - spriteButtonPause.getHeight());
            }

            if (gameState == 2 || gameState == 3 || gameState == 4 || gameState == 5) {
                spriteButtonPausePlay.draw(batcher);
                spriteButtonPauseRestart.draw(batcher);

                spriteButtonSounds.draw(batcher);
                spriteButtonClassement.draw(batcher);

                spriteButtonFacebook.draw(batcher);
                spriteButtonTwitter.draw(batcher);

                spriteTitre.draw(batcher);
            }

            // The curtain halves are drawn with blending off, so they overwrite whatever lies
            // beneath; blending is turned back on before end so later frames draw normally.
            batcher.disableBlending();
            if (gameState == 0 || gameState == 2 || gameState == 3 || gameState == 5 || gameState == 6 || gameState == 8 || gameState == 100) {
                spriteClapHaut.draw(batcher);
                spriteClapBas.draw(batcher);
            }
            batcher.enableBlending();

            batcher.end();

            // Called on every active frame except while the pause menu is open.
            if (gameState != 4) {
                MusicsSounds.pauseOldMusicJeuApresDelai();
            }
        }
    }

    @Override
    public void show() {
        // Takes over input, loads saved data, closes the curtain and goes through reset(), so
        // every display of the screen starts with the curtain opening on a fresh round.
        Gdx.input.setInputProcessor(this);
        Saves.chargementDonnees();
        clapPositionEntree();
        reset();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        // Saves first, then sets pauseAuto; a running game also drops to the pause menu, so after
        // resume the player must press play.
        Saves.enregistrement();
        MusicsSounds.pauseMusicJeu();
        mettrePauseAuto();
    }

    @Override
    public void resume() {
        // Only clears the flag; the state set by mettrePauseAuto stays, so a game that was running
        // at pause time comes back on the pause menu.
        apresPauseAuto();
    }

    @Override
    public void hide() {
        Saves.enregistrement();
        MusicsSounds.pauseMusicJeu();
    }

    @Override
    public void dispose() {
        // Saves before releasing native resources: font generator, font, batch, shape renderer,
        // physics world and debug renderer.
        Saves.enregistrement();
        generator.dispose();
        font.dispose();
        batcher.dispose();
        recFond.dispose();
        physicWorld.dispose();
        debug.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The keyboard directions mirror the on-screen buttons, but unlike touchDown they act in
        // every state.
        if(keycode == Input.Keys.DPAD_LEFT){
            hero.touchDownJump(heroToucheSol);
            spriteButtonJump.setRegion(23, 51, 22, 22);
        }
        if(keycode == Input.Keys.DPAD_RIGHT){
            hero.touchDownShoot();
            spriteButtonShoot.setRegion(23, 73, 22, 22);
        }
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        if(keycode == Input.Keys.DPAD_LEFT){
            hero.touchUpJump();
            spriteButtonJump.setRegion(1, 51, 22, 22);
        }
        if(keycode == Input.Keys.DPAD_RIGHT){
            hero.touchUpShoot();
            spriteButtonShoot.setRegion(1, 73, 22, 22);
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        input.x = screenX;
        input.y = screenY;

        // Converts the touch to virtual units with a flipped y axis, so it can be tested against
        // sprite rectangles placed in game coordinates.
        cam.unproject(input);

        // Pause
        if (spriteButtonPause.getBoundingRectangle().contains(input.x, input.y) && gameState == 1) {
            MusicsSounds.jouerSonClick();
            mettrePause();
        }
        // Each check also requires a state: the pause and action buttons need state 1, the menu
        // buttons need state 4. Because the checks run in sequence, a state change earlier in this
        // call affects the later checks.
        if(spriteButtonPauseRestart.getBoundingRectangle().contains(input.x, input.y) && gameState == 4) {
            MusicsSounds.jouerSonClick();
            lancerReset();
        }

        if(spriteButtonFacebook.getBoundingRectangle().contains(input.x, input.y) && gameState == 4) {
            MusicsSounds.jouerSonClick();
            Gdx.net.openURI("https://social.example/game-page/");
        }
        if(spriteButtonTwitter.getBoundingRectangle().contains(input.x, input.y) && gameState == 4) {
            MusicsSounds.jouerSonClick();
            Gdx.net.openURI("https://microblog.example/studio");
        }

        if(spriteButtonSounds.getBoundingRectangle().contains(input.x, input.y) && gameState == 4) {
            // Region x 56 marks sounds as on; a press saves the opposite setting and swaps the
            // region, and the click is played only while sounds are on.
            if(spriteButtonSounds.getRegionX() == 56){
                MusicsSounds.jouerSonClick();
                MusicsSounds.enregistrerJouerSounds(false);
                spriteButtonSounds.setRegion(70, 62, 14, 16);
            }
            else{
                MusicsSounds.enregistrerJouerSounds(true);
                spriteButtonSounds.setRegion(56, 62, 14, 16);
                MusicsSounds.jouerSonClick();
            }
        }

        if(spriteButtonClassement.getBoundingRectangle().contains(input.x, input.y) && gameState == 4) {
            // Uses the game's static play-services instance, submitting the best score before
            // showing the leaderboard.
            MiniPixGame.playServices.submitScore(Score.getBest());
            MiniPixGame.playServices.showScore();
        }

        if(spriteButtonJump.getBoundingRectangle().contains(input.x, input.y) && gameState == 1){
            hero.touchDownJump(heroToucheSol);
            // Remembers which pointer pressed jump so that its release in touchUp ends the jump.
            pointerJump = pointer;
            spriteButtonJump.setRegion(23, 51, 22, 22);
        }
        // On enlève la pause
        if(spriteButtonPausePlay.getBoundingRectangle().contains(input.x, input.y) && gameState == 4) {
            // Resume and shoot share an else-if, but they need states 4 and 1, so at most one of
            // them applies.
            MusicsSounds.jouerSonClick();
            enleverPause();
        }
        // shoot
        else if(spriteButtonShoot.getBoundingRectangle().contains(input.x, input.y) && gameState == 1){
            hero.touchDownShoot();
            pointerShoot = pointer;
            spriteButtonShoot.setRegion(23, 73, 22, 22);
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Releases are matched by pointer id only, not by position or state, so lifting the finger
        // anywhere ends the action.
        if(pointer == pointerJump){
            hero.touchUpJump();
            spriteButtonJump.setRegion(1, 51, 22, 22);
        }
        if(pointer == pointerShoot){
            hero.touchUpShoot();
            spriteButtonShoot.setRegion(1, 73, 22, 22);
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public void clapPositionEntree(){
        // Closed position: the upper half starts at the centre line and the lower half ends there;
        // both use the upper half's texture region size rather than the 140x56 sprite size.
        spriteClapHaut.setPosition(gameWidth / 2 - spriteClapHaut.getRegionWidth() / 2, gameHeight / 2);
        spriteClapBas.setPosition(gameWidth / 2 - spriteClapHaut.getRegionWidth() / 2, gameHeight / 2 - spriteClapHaut.getRegionHeight());
    }

    public void clapPositionSortie(){
        // Open position: the upper half sits just above the view and the lower half just below it.
        spriteClapHaut.setPosition(gameWidth / 2 - spriteClapHaut.getRegionWidth() / 2, gameHeight);
        spriteClapBas.setPosition(gameWidth / 2 - spriteClapHaut.getRegionWidth() / 2, -spriteClapHaut.getRegionHeight());
    }

    /**
     * Ends with the curtain moved 2 units beyond the edges so it stays out of view; music is
     * paused even if the state is not 1.
     */
    public void mettrePause(){
        MusicsSounds.pauseMusicJeu();
        if(gameState == 1){
            spriteClapHaut.setPosition(spriteClapHaut.getX(), gameHeight + 2);
            spriteClapBas.setPosition(spriteClapBas.getX(), -spriteClapBas.getHeight() - 2);
            gameState = 4;
        }
    }

    /**
     * Does what mettrePause does and also sets pauseAuto, which freezes render until
     * apresPauseAuto.
     */
    public void mettrePauseAuto() {
        MusicsSounds.pauseMusicJeu();
        pauseAuto = true;

        if(gameState == 1){
            spriteClapHaut.setPosition(spriteClapHaut.getX(), gameHeight + 2);
            spriteClapBas.setPosition(spriteClapBas.getX(), -spriteClapBas.getHeight() - 2);
            gameState = 4;
        }
    }

    public void apresPauseAuto(){
        pauseAuto = false;
    }

    public void enleverPause(){
        // Always returns to play and restarts the music; touchDown calls it only from state 4.
        gameState = 1;
        MusicsSounds.playMusicJeu();
    }

    public void lancerReset(){
        // Opens the curtain at once, then state 5 closes it over the scene before the restart.
        clapPositionSortie();
        gameState = 5;
    }

    public void reset() {
        // Saves on every reset, so saved data is written before each round.
        MusicsSounds.pauseMusicJeu();

        Saves.enregistrement();

        // At the fifth reset after the one in show() an ad is loaded; at the ninth or later one it
        // is shown and the count starts again. If ads are not allowed, the counter keeps growing.
        quandPubs++;
        if(quandPubs == 5){
            if(Saves.peutJouerPubs()) {
                _adsDisplay.loadAds();
            }
        }
        if(quandPubs >= 9) {
            if(Saves.peutJouerPubs()) {
                quandPubs = 0;
                MusicsSounds.pauseOldMusicJeu();
                _adsDisplay.showAds();
                // The interstitial callback does nothing after the ad.
                _adsDisplay.showInterstitialAd(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
        chrono = 0;
        // Leaves the actual reset to leReset, which render runs on the next active frame.
        gameState = 100;
    }

    public void leReset() {
        // Resets the score and the scene objects, clears the loss latch so that a new loss can be
        // detected, and returns to state 0 to open the curtain.
        Score.reset();
        sols.reset();
        hero.reset();
        fond.reset();

        System.gc();

        perdu = false;
        gameState = 0;
    }

}
