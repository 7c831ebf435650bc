/*
 * Keeps a strip of eight ground tiles scrolling left, each a sprite paired with a kinematic Box2D
 * body, and rebuilds them two at a time as they leave the screen. position() copies each body's
 * position back to its sprite and recycles a pair once its first tile passes x -100. changementSol
 * then finds where the pair must start and at which of three heights, and may switch to a new
 * random scene; tirageAuSortSol picks a two-tile block from that scene's table. gestionBlocSol
 * turns the block into two tile types, and replacerSol sets the texture, size, position and enemy
 * for each tile before creationPhySol rebuilds its body. Static fields expose the scene, the tile
 * x positions and a short downward offset to other classes.
 */
package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

import cybetro.android.game.minipix.Textures.AllTextures;

public class Sols {
	
	private float gameWidth;
	private float gameHeight;
	private World physicWorld;
	/**
	 * Current scene index, static so quelleScene() can read it without an instance; it selects
	 * both the texture row and column and the block tables. It starts at 0 and is replaced by a
	 * random pick in reset() and on each scene change.
	 */
	private static int quelleScene = 0;
	/**
	 * Sprite x of each slot as of the last position() call, read through ouBaseEnnemiX().
	 */
	private static float[] baseEnnemiX = new float[8];
	/**
	 * Counter for the drop effect: tir() sets it to 0, position() raises it by one when at least
	 * 10 ms have passed, and while it is below 5 the sprites are drawn 0.5 px lower. Starting at
	 * 100 keeps the effect off.
	 */
	private static int movTir = 100;
	/**
	 * Four scratch vectors reused by creationPhySol for the box corners, so no Vector2 is
	 * allocated per body.
	 */
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;
	/**
	 * Pool of scenes to pick from; each value equals its index, so a random index yields a scene
	 * from 0 to 44.
	 */
	private int[] scenes = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44};
	/**
	 * Scale between sprite and physics coordinates: pixel values are divided by it to place bodies
	 * and multiplied by it to bring them back.
	 */
	private float taillePhy = 0;
	private Sprite[] spriteSol = new Sprite[8];
	private Body[] bodySol = new Body[8];
	private int ouTextureX = 0;
	private int ouTextureY = 0;
	/**
	 * Horizontal velocity, in physics units per second, given to every new body; kinematic bodies
	 * keep it, so the whole strip moves together.
	 */
	private float vitesseSol = -1f;
	/**
	 * Layout cursor in pixels, the left edge for the next tile. creation() and reset() start it at
	 * -180 and add 40 per tile; changementSol sets it from the sprite of the previous tile.
	 */
	private float posX = 0;
	/**
	 * Pair recycles left before the scene changes. changementSol decrements it and sets it to 4, 5
	 * or 6 on each change; reset() sets it to 0.
	 */
	private int quandChangementScene = 0;
	/**
	 * Tile type per slot, 0 to 8. type / 3 gives the height level (sprite 45, 55 or 65 px below
	 * gameHeight/2-7), and type % 3 gives the shape: 0 is the full 40 px, 1 is the right 30 px of
	 * the texture at posX, and 2 is the left 30 px shifted 10 px right.
	 */
	private int[] typeSol = new int[8];
	/**
	 * Block code from 0 to 15 drawn from a scene table; gestionBlocSol maps it to the types of the
	 * two tiles of a pair.
	 */
	private int typeBloc = 0;
	/**
	 * Height level (0, 1 or 2) of the tile just before the pair being rebuilt; it chooses which
	 * table tirageAuSortSol draws from.
	 */
	private int quelVieuxSol = 0;
	/**
	 * Scene used before quelleScene; random picks reject both, so a new scene always differs from
	 * the last two.
	 */
	private int quelleOldScene = 0;
	/**
	 * Slot that posArcEnCiel follows after a scene change, while suivreArcEnCiel is true.
	 */
	private int quelArcEnCiel = 0;
	private boolean suivreArcEnCiel = false;
	/**
	 * Kept 6 px left of the followed slot's sprite x by position() until that x drops below -20.
	 */
	private float posArcEnCiel = 0;
	/**
	 * 0 or 1, set per scene in tirageAuSortSol and passed to Ennemi.placementEnnemi for every tile
	 * rebuilt by replacerSol.
	 */
	private byte typeEnnemi = 0;
	/**
	 * Pair recycles since reset(); from the fourth recycle on, each one adds 100 to the score.
	 */
	private int quandScore = 0;
	private Random rand = new Random();
	/**
	 * max, min, ecart and hasard are scratch values shared by the scene draw and the block draw,
	 * so they hold only the last draw.
	 */
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	private int hasard = 0;
	/**
	 * Time in ms of the last movTir increment.
	 */
	private long startTimeRotation = 0;
	
	/**
	 * Builds the initial strip: eight type 3 tiles drawn from the texture at (1, 769), placed from
	 * x -180 to 100 in 40 px steps, each with its body, then initialises Ennemi. draw, position
	 * and reset use the sprites, bodies and world stored here, so this must run first.
	 */
	public void creation(float largeur, float hauteur, World world, float echelle){
		gameWidth = largeur;
		gameHeight = hauteur;
		physicWorld = world;
		taillePhy = echelle;
		
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();
		
		posX = -180;
		
		for(byte i=0;i<spriteSol.length;i++)
		{
			typeSol[i] = 3;
			spriteSol[i] = new Sprite(AllTextures.textureSols);
			spriteSol[i].setRegion(1, 769, 40, 56);
			spriteSol[i].setSize(40, 56);
			spriteSol[i].setPosition(posX, gameHeight/2-7-56);
			// creationPhySol reads posX and this sprite's y, so the sprite must already be placed
			// and posX must not yet be advanced when it runs.
			creationPhySol(i);
			posX += 40;
		}
		Ennemi.creation(gameHeight, physicWorld, taillePhy);
	}
	
	/**
	 * Gives one slot a new kinematic box matching its sprite: 40 px wide for types 0, 3 and 6 and
	 * 30 px for the others, 54.8 px tall from the sprite bottom to 1.2 px below its top. It uses
	 * posX, not the sprite x, so callers run it right after placing the sprite and before moving
	 * posX. Any earlier body in the slot must be destroyed first, or it stays in the world.
	 */
	public void creationPhySol(int quelSol)
	{
		BodyDef bodyDefSol = new BodyDef();
		bodyDefSol.type = BodyDef.BodyType.KinematicBody;	
		if(typeSol[quelSol] == 0 || typeSol[quelSol] == 3 || typeSol[quelSol] == 6 )
		{
			// The centre is half the width right of posX and 28 px (half the sprite height) above
			// the sprite bottom, in physics units. For types 2, 5 and 8, posX already includes the
			// extra 10 px, so the box lines up with the shifted sprite.
			bodyDefSol.position.set((posX+20)/taillePhy, ( spriteSol[quelSol].getY()+28)/taillePhy);
		}
		else
		{
			bodyDefSol.position.set((posX+15)/taillePhy, (spriteSol[quelSol].getY()+28)/taillePhy);
		}
		bodySol[quelSol] = physicWorld.createBody(bodyDefSol);
		PolygonShape polySol = new PolygonShape();
		
		if(typeSol[quelSol] == 0 || typeSol[quelSol] == 3 || typeSol[quelSol] == 6 )
		{
			// Corners relative to the centre: x at ±20 px, y from -28 to 26.8 px, each divided by
			// taillePhy.
			vector1.x = -20/taillePhy;
        	vector1.y = 26.8f/taillePhy;
        	vector2.x = -20/taillePhy;
        	vector2.y = -28/taillePhy;
        	vector3.x = 20/taillePhy;
        	vector3.y = -28/taillePhy;
        	vector4.x = 20/taillePhy;
        	vector4.y = 26.8f/taillePhy;
		}
		else
		{
			vector1.x = -15/taillePhy;
        	vector1.y = 26.8f/taillePhy;
        	vector2.x = -15/taillePhy;
        	vector2.y = -28/taillePhy;
        	vector3.x = 15/taillePhy;
        	vector3.y = -28/taillePhy;
        	vector4.x = 15/taillePhy;
        	vector4.y = 26.8f/taillePhy;
		}
        		
        Vector2[] verticesSol = {vector1, vector2, vector3, vector4};
        
        polySol.set(verticesSol);
        
        FixtureDef fixtureDefSol = new FixtureDef();
        fixtureDefSol.shape = polySol;
        fixtureDefSol.density = 2f;
        fixtureDefSol.friction = 1f;
        fixtureDefSol.restitution = 0f;
        fixtureDefSol.filter.categoryBits =  (short)0xfffe;
        bodySol[quelSol].setUserData("sol");
        bodySol[quelSol].createFixture(fixtureDefSol);
        // The fixture keeps its own copy of the shape, so the PolygonShape can be disposed as soon
        // as the fixture exists.
        polySol.dispose();
        // A kinematic body keeps the velocity it is given, so setting it once moves the tile at a
        // constant speed until its body is destroyed.
        bodySol[quelSol].setLinearVelocity(vitesseSol, 0);
	}
	
	/**
	 * Draws only the tiles whose x lies strictly between -50 and gameWidth+10, then the enemies on
	 * top.
	 */
	public void draw(Batch batcher)
	{
		for(byte i=0;i<spriteSol.length;i++)
		{
			if(spriteSol[i].getX() > -50 && spriteSol[i].getX() < gameWidth+10)
			{
				spriteSol[i].draw(batcher);
			}	
		}
		Ennemi.draw(batcher);
	}
	
	/**
	 * Per-call update: copies each body's position to its sprite, recycles pairs that have
	 * scrolled off, records the x positions and advances the movTir counter.
	 */
	public void position(){
		
		for(byte i=0;i<spriteSol.length;i++)
		{
			if(bodySol[i] != null  )
			{
				if(typeSol[i] == 0 || typeSol[i] == 3 || typeSol[i] == 6 )
        		{
        			// Inverse of creationPhySol: the body centre times taillePhy, minus half the
        			// width and half the height, gives the sprite's lower-left corner.
        			spriteSol[i].setPosition( bodySol[i].getPosition().x*(taillePhy) -20, bodySol[i].getPosition().y*(taillePhy) -28);
        		}
        		else
        		{
        			spriteSol[i].setPosition( bodySol[i].getPosition().x*(taillePhy) -15, bodySol[i].getPosition().y*(taillePhy) -28);
        		}
			}
			
			// Each sprite with a body is first re-synced from that body, so the 0.5 px drop does
			// not add up over calls; the sprite is just drawn 0.5 px lower while movTir is below
			// 5.
			if(movTir < 5)
			{
				spriteSol[i].setPosition( spriteSol[i].getX(), spriteSol[i].getY()-0.5f);
			}
			else
			{
				spriteSol[i].setRotation(0);
			}
			

			// Only the first slot of each pair (0, 2, 4 or 6) triggers recycling, and
			// changementSol rebuilds it together with the next slot. Example: slot 2 at x -100.4
			// rebuilds slots 2 and 3, starting right after slot 1.
			if(i==0 && spriteSol[i].getX() <= -100 )
			{
				changementSol(i);
			}
			else if(i==2 && spriteSol[i].getX() <= -100 )
			{
				changementSol(i);
			}
			else if(i==4 && spriteSol[i].getX() <= -100 )
			{
				changementSol(i);
			}
			else if(i==6 && spriteSol[i].getX() <= -100 )
			{
				changementSol(i);
			}
			
			// Recorded after any recycling, so ouBaseEnnemiX returns the new x of a slot rebuilt
			// in this call.
			baseEnnemiX[i] = spriteSol[i].getX();
			
			// While active, posArcEnCiel stays 6 px left of the followed slot's sprite, and the
			// follow stops once that sprite is left of x -20.
			if(suivreArcEnCiel)
			{
				posArcEnCiel = spriteSol[quelArcEnCiel].getX() - 6;
				if(spriteSol[quelArcEnCiel].getX() < -20)
				{
					suivreArcEnCiel = false;
				}
			}
			
		}		
		Ennemi.position();
		// timeSinceMillis / 1000 ≥ 0.01 means at least 10 ms have passed. movTir rises by at most
		// one per call, so the effect lasts at least five calls after tir(); at about 16 ms
		// between calls, it rises once per call.
		if((TimeUtils.timeSinceMillis(startTimeRotation) / 1000f) >= 0.01f) 
		{
			movTir++;
			startTimeRotation = TimeUtils.millis();
		}
	    
	}
	
	/**
	 * Starts the drop effect: position() draws the ground sprites 0.5 px lower until movTir
	 * reaches 5 again.
	 */
	public static void tir()
	{
		movTir = 0;
	}
	
	/**
	 * Sprite x of the slot as of the last position() call; quelSol must be from 0 to 7.
	 */
	public static float ouBaseEnnemiX(int quelSol)
	{
		return baseEnnemiX[quelSol];
	}
	
	public float posArcEnCiel()
	{
		return posArcEnCiel;
	}
	
	/**
	 * Restarts the strip. It picks a new scene, destroys every body, lays out eight type 3 tiles
	 * from x -180 as creation() does and rebuilds their bodies, with no enemies placed on them.
	 * quandChangementScene becomes 0, so the first pair recycled afterwards changes the scene
	 * again.
	 */
	public void reset(){
		quandScore = 0;
		startTimeRotation = TimeUtils.millis();
		movTir = 100;
		Ennemi.reset();
		quelArcEnCiel = 0;
		suivreArcEnCiel = false;
		// Draws uniformly from the 45 scenes until the result differs from both the current and
		// the previous scene. That leaves 43 candidates, or 44 when the two are equal, as when
		// both are still 0.
		do{
			max = scenes.length;
			min = 0;
			ecart = max - min;
			hasard = scenes[rand.nextInt( ecart ) + min ];
		}while( hasard == quelleScene || hasard == quelleOldScene);
		// The old value must be saved before quelleScene is overwritten.
		quelleOldScene = quelleScene;
		quelleScene = hasard;
		quandChangementScene = 0;
		posX = -180;
		for(byte i=0;i<spriteSol.length;i++)
		{
			if(bodySol[i] != null)
			{
				physicWorld.destroyBody(bodySol[i]);
				bodySol[i] = null;
			}
			
			typeSol[i] = 3;
			replacerSolReset(i);
			posX += 40;
		}
	}
	
	public static int quelleScene()
	{
		return quelleScene;
	}
	
    /**
     * Rebuilds the pair that starts at slot quelSol (even, 0 to 6) after it scrolled off. It
     * scores, frees both bodies, takes the start x and height level from the tile just before the
     * pair, counts down to a scene change and then draws the new block. For slot 0, the tile
     * before is slot 7, at the right end of the strip.
     */
    public void changementSol(byte quelSol){
    	
    	quandScore++;
    	if(quandScore > 3)
    		Score.augment(100);
    	
    	// Both old bodies must be destroyed before replacerSol creates new ones; otherwise the old
    	// boxes would stay in the world with no slot holding them.
    	if(bodySol[quelSol] != null){
    		physicWorld.destroyBody(bodySol[quelSol]);
    		bodySol[quelSol] = null;
    	}
    	
    	if(bodySol[quelSol+1] != null){
    		physicWorld.destroyBody(bodySol[quelSol+1]);
    		bodySol[quelSol+1] = null;
    	}
    	
    	// The tile before a pair is always the second tile of a pair, or a type 3 tile from
    	// creation or reset, so its type is 0, 2, 3, 5, 6 or 8, and one of the branches below
    	// always sets quelVieuxSol.
    	if(quelSol-1>=0){
    		if(typeSol[quelSol-1] == 2 || typeSol[quelSol-1] == 5 || typeSol[quelSol-1] == 8 )
        	{
        		// Types 2, 5 and 8 sit 10 px right of their cursor and are 30 px wide, so the next
        		// tile starts at their sprite x + 30; the other types are 40 px wide. Example:
        		// slot 3 of type 5 at x 212 puts slot 4 at 242.
        		posX = spriteSol[quelSol-1].getX() + 30;	
        	}
        	else
        	{
        		posX = spriteSol[quelSol-1].getX() + 40;	
        	}
        	
        	// Types 0 and 2 give level 0, types 3 and 5 level 1, and types 6 and 8 level 2.
        	if(typeSol[quelSol-1] == 0 || typeSol[quelSol-1] == 2)
        	{
        		quelVieuxSol = 0;
        	}
        	else if(typeSol[quelSol-1] == 3  || typeSol[quelSol-1] == 5 )
        	{
        		quelVieuxSol = 1;
        	}
        	else if(typeSol[quelSol-1] == 6  || typeSol[quelSol-1] == 8 )
        	{
        		quelVieuxSol = 2;
        	}
    	}else{
    		// Wrap-around case: slot 0 follows slot 7, and the offsets are 1.1 px shorter than in
    		// the in-order case, so the new tile overlaps slot 7 by 1.1 px.
    		if(typeSol[7] == 2 || typeSol[7] == 5 || typeSol[7] == 8 )
        	{
        		posX = spriteSol[7].getX() + 28.9f;	
        	}
        	else
        	{
        		posX = spriteSol[7].getX() + 38.9f;	
        	}
        	
        	if(typeSol[7] == 0 || typeSol[7] == 2)
        	{
        		quelVieuxSol = 0;
        	}
        	else if(typeSol[7] == 3  || typeSol[7] == 5 )
        	{
        		quelVieuxSol = 1;
        	}
        	else if(typeSol[7] == 6  || typeSol[7] == 8 )
        	{
        		quelVieuxSol = 2;
        	}
    	}
    	// Example: after a change sets the counter to 5, the fifth recycle that follows brings it
    	// to 0 and switches the scene. The pair rebuilt at that moment is the first drawn with the
    	// new scene and is the one posArcEnCiel follows.
    	quandChangementScene--;
    	if(quandChangementScene <= 0)
    	{
    		quelArcEnCiel = quelSol;
    		suivreArcEnCiel = true;
    		do{
    			max = scenes.length;
    			min = 0;
    			ecart = max - min;
    			hasard = scenes[rand.nextInt( ecart ) + min ];
    		}while( hasard == quelleScene || hasard == quelleOldScene);
    		quelleOldScene = quelleScene;
    		quelleScene = hasard;
    		
    		// nextInt(3) gives 0, 1 or 2 with equal chance, so the new scene lasts 4, 5 or 6
    		// recycles.
    		max = 3;
			min = 0;
			ecart = max - min;
			hasard = rand.nextInt( ecart ) + min ;

			if(hasard == 0)
				quandChangementScene = 4;
			else if(hasard == 1)
				quandChangementScene = 5;
			else
				quandChangementScene = 6;
			
    	}
    	
    	// Runs after the scene pick, so the rebuilt pair already uses the new scene's textures and
    	// tables.
    	tirageAuSortSol(quelSol);
    }
    
  
    /**
     * Chooses the block for the pair from a table keyed by scene and quelVieuxSol, and sets
     * typeEnnemi for the scene. Repeated entries weight the draw: in scene 0 at level 0,
     * {0,0,1,4,5} gives block 0 a 2-in-5 chance. Every scene from 0 to 44 has a branch here.
     */
    public void tirageAuSortSol(byte quelSol)
    {
    	// Across all scenes, level 0 tables hold only blocks 0 to 5, level 1 tables only 6 to 11,
    	// and level 2 tables only 12 to 15. The first tile of each of those blocks is at that same
    	// level, so every pair starts at the height where the previous tile ended.
    	if(quelleScene == 0)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,0,1,4,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,13,14} );
        	}
    	}
    	else if(quelleScene == 1 ||  quelleScene == 38)
    	{
    		typeEnnemi = 1;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {2,3,3} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,10,10} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,12,15} );
        	}
    	}
    	else if(quelleScene == 2)
    	{
    		typeEnnemi = 1;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {4,5,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,9,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,13,14} );
        	}
    	}
    	else if(quelleScene == 3 || quelleScene == 25)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {4} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {14} );
        	}
    	}
    	else if(quelleScene == 4)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,2,3} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,15} );
        	}
    	}
    	else if(quelleScene == 5)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,0,0,1,4,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,6,6,7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,12,13,14} );
        	}
    	}
    	else if(quelleScene == 6 || quelleScene == 12)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,4} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,14} );
        	}
    	}
    	else if(quelleScene == 7 || quelleScene == 34)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,4,4} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,7,7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,14,14} );
        	}
    	}
    	else if(quelleScene == 8)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,2,3} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,15} );
        	}
    	}
    	else if(quelleScene == 9 || quelleScene == 40)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,1,4} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,13,14} );
        	}
    	}
    	else if(quelleScene == 10 || quelleScene == 35)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {3} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {15} );
        	}
    	}
    	else if(quelleScene == 11)
    	{
    		typeEnnemi = 1;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,4,4,5,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,14,14} );
        	}
    	}
    	else if(quelleScene == 13 || quelleScene == 14 || quelleScene == 15 ||
    			quelleScene == 21 || quelleScene == 30 || quelleScene == 32 || 
    			quelleScene == 33 || quelleScene == 36 || quelleScene == 37 || 
    			quelleScene == 41 || quelleScene == 43 || quelleScene == 44)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {4,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {14} );
        	}
    	}
    	else if(quelleScene == 16 )
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,4} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,14} );
        	}
    	}
    	else if(quelleScene == 17 || quelleScene == 39)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,2,3} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,15} );
        	}
    	}
    	else if(quelleScene == 18)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,1,2,3,4,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,7,8,9,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,13,14,15} );
        	}
    	}
    	else if(quelleScene == 19)
    	{
    		typeEnnemi = 1;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {3} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {10} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12} );
        	}
    	}
    	else if(quelleScene == 20)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,1,4} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,6,7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,13,14} );
        	}
    	}
    	else if(quelleScene == 22 || quelleScene == 42)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,2} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,15} );
        	}
    	}
    	else if(quelleScene == 23)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {2} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {15} );
        	}
    	}
    	else if(quelleScene == 24)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,4,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,14} );
        	}
    	}
    	else if(quelleScene == 26)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,0,2} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,6,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,12,15} );
        	}
    	}
    	else if(quelleScene == 27 || quelleScene == 28)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {1,4,5,5} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {7,8,9} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {13,14} );
        	}
    	}
    	else if(quelleScene == 29)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {0,2,2} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6,10,11} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {12,15,15} );
        	}
    	}
    	else if(quelleScene == 31)
    	{
    		typeEnnemi = 0;
    		if(quelVieuxSol == 0)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {2} );
        	}
        	else if(quelVieuxSol == 1)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {6} );
        	}
        	else if(quelVieuxSol == 2)
        	{
        		tirageAuSortSolSuite(   quelSol, new int[] {15} );
        	}
    	}
    }
	
    /**
     * Picks one entry of ty uniformly with nextInt(ty.length) and builds the pair. Every table
     * passed here has at least one entry; an empty table would make nextInt throw.
     */
    public void tirageAuSortSolSuite(byte quelSol, int[] ty )
    {
    	max = ty.length;
		min = 0;
		ecart = max - min;
		typeBloc = ty[rand.nextInt( ecart ) + min ];	 
		gestionBlocSol(quelSol);
    }
    
    /**
     * Maps typeBloc to the two slot types: it lays out the first tile, moves the cursor 40 px and
     * lays out the second, whose type may change the level. Blocks 1, 4, 5, 7, 8, 9, 13 and 14
     * pair a 30 px first tile with a shifted 30 px second tile that starts at posX+50, leaving a
     * 20 px gap. The other blocks are two touching 40 px tiles.
     */
    public void gestionBlocSol(byte quelSol){

    	if(typeBloc == 0){
    		typeSol[quelSol] = 0;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 0;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 1){
    		typeSol[quelSol] = 1;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 2;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 2){
    		typeSol[quelSol] = 0;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 3;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 3){
    		typeSol[quelSol] = 0;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 6;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 4){
    		typeSol[quelSol] = 1;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 5;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 5){
    		typeSol[quelSol] = 1;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 8;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 6){
    		typeSol[quelSol] = 3;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 3;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 7){
    		typeSol[quelSol] = 4;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 5;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 8){
    		typeSol[quelSol] = 4;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 2;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 9){
    		typeSol[quelSol] = 4;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 8;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 10){
    		typeSol[quelSol] = 3;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 6;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 11){
    		typeSol[quelSol] = 3;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 0;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 12){
    		typeSol[quelSol] = 6;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 6;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 13){
    		typeSol[quelSol] = 7;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 8;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 14){
    		typeSol[quelSol] = 7;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 5;	
    		replacerSol(quelSol+1);
    	}else if (typeBloc == 15){
    		typeSol[quelSol] = 6;	
    		replacerSol(quelSol);
    		posX += 40;	
    		typeSol[quelSol+1] = 3;	
    		replacerSol(quelSol+1);
    	}
    }
    
    /**
     * Applies the same texture and layout rules as replacerSol but places no enemy; reset() uses
     * it for the flat strip it lays out.
     */
    public void replacerSolReset(int quelSol)
	{
		// Texture row: scenes 0 to 23 use y 769, scenes 24 to 47 use y 826, and higher scenes use
		// 883. Within a row the column starts at (scene % 24) * 41 + 1; for example, scene 30
		// gives the region origin (247, 826).
		if(quelleScene>47)
		{
			ouTextureY = 883;
		}
		else if(quelleScene>23)
		{
			ouTextureY = 826;
		}
		else
		{
			ouTextureY = 769;
		}
		if(quelleScene>47)
		{
			ouTextureX = (quelleScene-48)*41+1;
		}
		else if(quelleScene>23)
		{
			ouTextureX = (quelleScene-24)*41+1;
		}
		else
		{
			ouTextureX = (quelleScene)*41+1;
		}

		if(typeSol[quelSol] == 0)
		{
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 40, 56);
			spriteSol[quelSol].setSize(40.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-45);
			
		}
		else if(typeSol[quelSol] == 1)
		{
			spriteSol[quelSol].setRegion(ouTextureX+10, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-45);
		}
		else if(typeSol[quelSol] == 2)
		{
			// Types 2, 5 and 8 move the cursor itself, so creationPhySol and the following tile
			// see the shifted left edge.
			posX +=10;
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 30, 56);	
			spriteSol[quelSol].setSize(30.3f, 56);	
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-45);
		}	
		else if(typeSol[quelSol] == 3)
		{
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 40, 56);
			spriteSol[quelSol].setSize(40.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-55);
			
		}
		else if(typeSol[quelSol] == 4)
		{
			spriteSol[quelSol].setRegion(ouTextureX+10, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-55);
		}
		else if(typeSol[quelSol] == 5)
		{
			posX +=10;
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 30, 56);	
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-55);
		}	
		else if(typeSol[quelSol] == 6)
		{
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 40, 56);
			spriteSol[quelSol].setSize(40.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-65);
		}
		else if(typeSol[quelSol] == 7)
		{
			spriteSol[quelSol].setRegion(ouTextureX+10, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-65);
		}
		else if(typeSol[quelSol] == 8)
		{
			posX +=10;
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);	
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-65);	
		}
		// Called last because it reads the sprite y and the posX set above.
		creationPhySol(quelSol);
	}
    
    /**
     * Lays out one slot from typeSol and quelleScene: texture region, size (0.3 px wider than the
     * 40 or 30 px region), position at the level's height, then an enemy and the body.
     * gestionBlocSol calls it for each slot of a rebuilt pair.
     */
    public void replacerSol(int quelSol)
	{
		if(quelleScene>47)
		{
			ouTextureY = 883;
		}
		else if(quelleScene>23)
		{
			ouTextureY = 826;
		}
		else
		{
			ouTextureY = 769;
		}
		if(quelleScene>47)
		{
			ouTextureX = (quelleScene-48)*41+1;
		}
		else if(quelleScene>23)
		{
			ouTextureX = (quelleScene-24)*41+1;
		}
		else
		{
			ouTextureX = (quelleScene)*41+1;
		}

		if(typeSol[quelSol] == 0)
		{
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 40, 56);
			spriteSol[quelSol].setSize(40.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-45);
			// Enemy offsets: x is half the tile width (20 or 15), and y is gameHeight/2 minus 6,
			// 16 or 26, dropping 10 px per level like the tile itself.
			Ennemi.placementEnnemi(quelSol, 20, gameHeight/2-6, typeEnnemi);
		}
		else if(typeSol[quelSol] == 1)
		{
			spriteSol[quelSol].setRegion(ouTextureX+10, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-45);
			Ennemi.placementEnnemi(quelSol, 15, gameHeight/2-6, typeEnnemi);
		}
		else if(typeSol[quelSol] == 2)
		{
			posX +=10;
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 30, 56);	
			spriteSol[quelSol].setSize(30.3f, 56);	
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-45);
			Ennemi.placementEnnemi(quelSol, 15, gameHeight/2-6, typeEnnemi);
		}	
		else if(typeSol[quelSol] == 3)
		{
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 40, 56);
			spriteSol[quelSol].setSize(40.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-55);
			Ennemi.placementEnnemi(quelSol, 20, gameHeight/2-16, typeEnnemi);
		}
		else if(typeSol[quelSol] == 4)
		{
			spriteSol[quelSol].setRegion(ouTextureX+10, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-55);
			Ennemi.placementEnnemi(quelSol, 15, gameHeight/2-16, typeEnnemi);
		}
		else if(typeSol[quelSol] == 5)
		{
			posX +=10;
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 30, 56);	
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-55);
			Ennemi.placementEnnemi(quelSol, 15, gameHeight/2-16, typeEnnemi);
		}	
		else if(typeSol[quelSol] == 6)
		{
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 40, 56);
			spriteSol[quelSol].setSize(40.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-65);
			Ennemi.placementEnnemi(quelSol, 20, gameHeight/2-26, typeEnnemi);
		}
		else if(typeSol[quelSol] == 7)
		{
			spriteSol[quelSol].setRegion(ouTextureX+10, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-65);
			Ennemi.placementEnnemi(quelSol, 15, gameHeight/2-26, typeEnnemi);
		}
		else if(typeSol[quelSol] == 8)
		{
			posX +=10;
			spriteSol[quelSol].setRegion(ouTextureX, ouTextureY, 30, 56);
			spriteSol[quelSol].setSize(30.3f, 56);	
			spriteSol[quelSol].setPosition(posX, gameHeight/2-7-65);
			Ennemi.placementEnnemi(quelSol, 15, gameHeight/2-26, typeEnnemi);
		}
		// The body is built last, after posX may have gained 10 px for types 2, 5 and 8.
		creationPhySol(quelSol);
	}
	

}
