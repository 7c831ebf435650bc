/*
 * Runs the player character of a side-view game: its sprite, a Box2D body, its weapons and its jet
 * particles. creation builds the sprite, a dynamic body tied by a vertical prismatic joint to a
 * static anchor, a ring of 20 projectile sprites and a ring of 14 particle sprites. Each frame,
 * position() syncs the sprite to the body, picks an animation frame, checks the ground strip and
 * enemy overlaps, advances the tick counter, applies jump input, fires the scene's weapon, and
 * moves and hit-tests every projectile. The touch methods only set flags that position() reads,
 * and draw() renders what position() left. Timing is counted in ticks of temps, and each cooldown
 * compares temps with a stored tick.
 */
package cybetro.android.game.minipix.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

import cybetro.android.game.minipix.Textures.AllTextures;

/**
 * The scene number from Sols.quelleScene(), cached in quelleSceneHero, selects the sprite row, the
 * gravity, the jump style and the weapon. Every projectile slot records a weapon code in
 * balleType, and that code routes the slot back to the matching tir method each frame.
 */
public class Hero
{

   /**
    * World passed into creation. It is used to create and destroy the body and joint, and
    * changerTexture sets its gravity.
    */
   private World physicWorld;
   /**
    * Dynamic body. reset destroys it and builds a new one, and position() multiplies its position
    * by taillePhy to place the sprite.
    */
   private Body bodyHero;
   /**
    * Static anchor for the joint. It is created once in creation and reset leaves it in place.
    */
   private Body bodyAttache;
   /**
    * Holds the hero to vertical motion. lancementPerdu and reset destroy it and set the field to
    * null, and reset then builds a new one.
    */
   private PrismaticJoint jointHeroPris;
   /**
    * Scratch vertices shared by both shape builders. Each builder overwrites all four before
    * calling set.
    */
   private Vector2 vector1,vector2,vector3,vector4;
   /**
    * taillePhy is the number of pixels per physics unit. Pixel values are divided by it before
    * they go to Box2D and multiplied by it when read back.
    */
   private float gameHeight, gameWidth, taillePhy=0;
   /**
    * spriteBam is drawn only while fewer than 5 ticks have passed since tempsBam. Its position is
    * moved by the weapons' move steps.
    */
   private Sprite spriteHero,spriteBam;
   /**
    * recContactHero is a 3x8 box that position() places 3 px right of and 2 px above the sprite
    * corner. recContactSol is a fixed 2x160 vertical strip, and touching it ends the game.
    */
   private Rectangle recContactHero=new Rectangle(),recContactSol=new Rectangle();
   /**
    * Millisecond timestamp of the last tick. position() uses it to decide when temps advances.
    */
   private long startTime=0;
   /**
    * temps is the tick counter behind every cooldown. tempsPas is the tick of the last walk-frame
    * swap. textureX and textureY are the atlas corner of the current scene's frame row.
    */
   private int temps=0,tempsPas=0,quelleSceneHero,textureY,textureX;
   /**
    * perdu is set once the hero loses. heroToucheSol and heroJumpDown hold jump input, and
    * heroShootDown and heroFirstShoot hold fire input. elecHaut alternates the drift direction of
    * tirElec shots.
    */
   private boolean premierPas=false,peutMarcher=false,perdu=false,heroToucheSol=false,heroJumpDown=false,heroShootDown=false,heroFirstShoot=false,elecHaut;
   /**
    * tempsShoot is the tick of the last shot. tempsArmeBlanche is the tick at which the melee
    * frame and short-lived projectiles start; they stay visible for a few ticks after it.
    */
   private int tempsShoot=100,tempsArmeBlanche=100;
   /**
    * Ring of projectile sprites. A slot that is not in use is parked at x 1000, and both draw and
    * the loop in position() skip it by checking its x.
    */
   private Sprite[] spriteBalle=new Sprite[20];
   /**
    * One hit rectangle per projectile slot, at the same index as the sprite. Each weapon's move
    * step repositions it.
    */
   private Rectangle[] recContactBalle=new Rectangle[spriteBalle.length];
   /**
    * quelleBalle is the newest slot. balleType holds each slot's weapon code. max, min, ecart and
    * hasard are shared scratch values, and rand.nextInt(ecart)+min yields min up to max-1.
    */
   private int quelleBalle=0,balleType[]=new int[spriteBalle.length],tempsBam=100,max=0,min=0,ecart=0,hasard=0;
   /**
    * Vertical step per tick for each slot. tirArc and tirZarb grow it on every step, and tirGar
    * stores the spawn tick in it instead.
    */
   private float[] moveYBalle=new float[spriteBalle.length];
   private Random rand=new Random();
   /**
    * Ring of 1x2 particle sprites. A particle is drawn and moved only while its y is above -2, so
    * parking it at y -1000 retires it.
    */
   private Sprite[] spriteJet=new Sprite[14];
   /**
    * Horizontal drift per move step for each particle.
    */
   private float[] moveXjet=new float[spriteJet.length];
   /**
    * quelJet is the newest particle slot. tempsJet is the tick of the last spawn and limits
    * spawning to one particle every 4 ticks.
    */
   private int quelJet=0,tempsJet=100;

	/**
	 * Must run before any other method. The sprite is placed first because both bodies take their
	 * positions from it, and the anchor must exist before creationJoint links the two bodies.
	 */
	public void creation(float w,float h,World wo,float tPhy)
	{
	    gameWidth=w;
	    gameHeight=h;
	    physicWorld=wo;
	    taillePhy=tPhy;
	
	    vector1=new Vector2();
	    vector2=new Vector2();
	    vector3=new Vector2();
	    vector4=new Vector2();

        spriteHero=new Sprite(AllTextures.textureHeros);
        // First frame of the first sprite row. changerTexture replaces it with the scene's row.
        spriteHero.setRegion(1,587,22,18);
        spriteHero.setSize(22,18);
        spriteHero.setPosition(gameWidth/2-41,(gameHeight/2)+6);
              
        creationPhyHero();
		
	    creationPointAttache();
	
	    creationJoint();

	    // Only the size is set here. position() moves the box every frame.
	    recContactHero.setSize(3,8);
	
	    recContactSol.setSize(2,160);
	    // Spans x from w/2-43 to w/2-41, which is just left of the spawn sprite at w/2-41. The hit
	    // box starts at spriteX+3, so the two overlap once the sprite's x drops below w/2-44, that
	    // is, more than 3 px left of its spawn.
	    recContactSol.setPosition(w/2-43,h/2-80);
	
	    spriteBam=new Sprite(AllTextures.textureBam);
	    spriteBam.setSize(2,3);
	    // Parked away from the screen until a weapon's move step places it.
	    spriteBam.setPosition(-1000,1000);
	    
	    int i;
	    for(i=0;i<spriteBalle.length;i++)
	    {
		    spriteBalle[i]=new Sprite(AllTextures.textureArmes);
	        spriteBalle[i].setRegion(167,1,4,1);
		    spriteBalle[i].setSize(4,1);
		    spriteBalle[i].setPosition(1000,1000);

		    recContactBalle[i]=new Rectangle();
		    recContactBalle[i].setSize(4,1);
		
		    balleType[i]=0;
		
		    // After this loop quelleBalle is 19, so the first shot increments it to 20 and wraps
		    // it to slot 0.
		    quelleBalle=i;
	    }

	    for(i=0;i<spriteJet.length;i++)
	    {
		    spriteJet[i]=new Sprite(AllTextures.textureArmes);
	        spriteJet[i].setRegion(167,1,1,1);
		    spriteJet[i].setSize(1,2);
		    // Parked at y -1000, so the y>-2 checks in draw and position() ignore the particle
		    // until gestionJet spawns it.
		    spriteJet[i].setPosition(1000,-1000);
		
		    // Ends at 13, so the first spawned particle wraps to slot 0.
		    quelJet=i;
	    }
	
	}

	/**
	 * Builds the body from the sprite's current corner. position() reverses this mapping, so the
	 * two offsets (4.5, 6) must stay in step with position().
	 */
	public void creationPhyHero()
	{
		BodyDef bodyDefHero = new BodyDef();
  		bodyDefHero.type = BodyDef.BodyType.DynamicBody;
  		// The body's centre is 4.5 px right of and 6 px above the sprite corner, converted to
  		// world units.
  		bodyDefHero.position.set((spriteHero.getX()+4.5f)/taillePhy,(spriteHero.getY()+6)/taillePhy);
  		
        bodyHero=physicWorld.createBody(bodyDefHero);
        
    	PolygonShape polyHero=new PolygonShape();
    	// The vertices form a trapezoid 3 px wide at the top, 5 px wide at the bottom and 8 px
    	// tall, centred on the body origin.
    	vector1.x=-1.5f/taillePhy;
    	vector1.y=4/taillePhy;
    	
    	vector2.x=-2.5f/taillePhy;
    	vector2.y=-4/taillePhy;
    	
    	vector3.x=2.5f/taillePhy;
        vector3.y=-4/taillePhy;

        vector4.x=1.5f/taillePhy;
        vector4.y=4/taillePhy;
    	
    	Vector2[]verticesHero={vector1,vector2,vector3,vector4};
    	
    	polyHero.set(verticesHero);
    	
    	FixtureDef fixtureDefHero=new FixtureDef();
    	fixtureDefHero.shape=polyHero;
  		fixtureDefHero.density=1.0f;
  	    fixtureDefHero.friction=0.0f;
  		fixtureDefHero.restitution=0.0f;
  		// As a short, -0x3 sets every category bit except the one worth 2. A negative groupIndex
  		// means fixtures that share group -2 never collide with each other.
  		fixtureDefHero.filter.categoryBits = -0x3;
  	    fixtureDefHero.filter.groupIndex = -0x2;
  		
  		bodyHero.setUserData("hero");
  		
  		bodyHero.createFixture(fixtureDefHero);
        
        // The fixture already exists, so the native shape can be released.
        polyHero.dispose();
        
        // Keeps the trapezoid upright whatever force hits it.
        bodyHero.setFixedRotation(true);	
	
	}

	/**
	 * Static 2x2 px box at the same x as the hero body and 100 px below the sprite corner. It
	 * serves only as the fixed end of the prismatic joint.
	 */
	public void creationPointAttache()
	{
		BodyDef bodyDefAttache = new BodyDef();
  		bodyDefAttache.type = BodyDef.BodyType.StaticBody;
  		bodyDefAttache.position.set((spriteHero.getX()+4.5f)/taillePhy,(spriteHero.getY()-100)/taillePhy);
  		
        bodyAttache=physicWorld.createBody(bodyDefAttache);
        
    	PolygonShape polyAttache=new PolygonShape();
    	vector1.x=-1/taillePhy;
    	vector1.y=1/taillePhy;
    	
    	vector2.x=-1/taillePhy;
    	vector2.y=-1/taillePhy;
    	
        vector3.x=1/taillePhy;
        vector3.y=-1/taillePhy;
    	
    	vector4.x=1/taillePhy;
    	vector4.y=1/taillePhy;
    	
    	Vector2[]verticesAttache={vector1,vector2,vector3,vector4};
    	
    	polyAttache.set(verticesAttache);
    	
    	FixtureDef fixtureDefAttache=new FixtureDef();
    	fixtureDefAttache.shape=polyAttache;
    	fixtureDefAttache.density=1.0f;
    	fixtureDefAttache.friction=1.0f;
    	fixtureDefAttache.restitution=1.0f;
    	fixtureDefAttache.filter.categoryBits = -0x3;
    	
    	bodyAttache.createFixture(fixtureDefAttache);            
        polyAttache.dispose();	
	
	}

	/**
	 * The limits are measured from the hero's current position along a vertical axis. For example,
	 * with gameHeight 100 and the sprite at y 44 (height 18), the upper limit is
	 * (100-54)/taillePhy and the lower limit is -62/taillePhy, so the body can travel up to y 90
	 * or down to y -18 in pixels.
	 */
	public void creationJoint()
	{
		float axeMax=gameHeight-(spriteHero.getY()+10);
		float axeMin=spriteHero.getY()+spriteHero.getHeight();
		
		PrismaticJointDef jointHeroDef=new PrismaticJointDef();
      jointHeroDef.lowerTranslation=-axeMin/taillePhy;
      jointHeroDef.upperTranslation= axeMax/taillePhy;
      jointHeroDef.enableLimit=true;
      jointHeroDef.enableMotor=true;

      // The anchor point is the hero's current centre and the axis points straight up, so the hero
      // can only slide vertically while this joint exists.
      jointHeroDef.initialize(bodyAttache, bodyHero, bodyHero.getWorldCenter(),new Vector2(0,10));
      jointHeroPris=(PrismaticJoint)physicWorld.createJoint(jointHeroDef);	
	
	}

	/**
	 * Each row holds frames 22 px wide: walk A at +0, walk B at +22, rising at +44, falling at +66
	 * and melee at +88.
	 */
	public void saute()
	{
	spriteHero.setRegion(textureX+44,textureY,22,18);
	
	}

	public void tombe()
	{
	spriteHero.setRegion(textureX+66,textureY,22,18);
	
	}

	/**
	 * Swaps the two walk frames once more than 8 ticks have passed since tempsPas. After a loss it
	 * holds walk B, and the region check avoids resetting the same region every frame.
	 */
	public void animMarche()
	{
   if(!perdu)
   {	
      if(temps-tempsPas>8)
      {
      	if(premierPas)
      	{
      		tempsPas=temps;
      		premierPas=false;
      	    spriteHero.setRegion(textureX+22,textureY,22,18);
      	}  
      	else
      	{
      		tempsPas=temps;
      		premierPas=true;
      	    spriteHero.setRegion(textureX,textureY,22,18);
      	}  
      }
    }
    else
    {
    	if(spriteHero.getRegionX()!=textureX+22)
    	{
        spriteHero.setRegion(textureX+22,textureY,22,18);	
    	}
    	
    }	
	
	}

	public void animArmeBlanche()
	{
	spriteHero.setRegion(textureX+88,textureY,22,18);
	
	}

	/**
	 * Set from outside. position() clears it whenever the hero moves up or down faster than 0.1,
	 * so walking resumes only when the caller sets it again.
	 */
	public void peutMarcher(boolean peut)
	{
	peutMarcher=peut;
	
	}

	/**
	 * The drawing order matters. Projectiles are drawn under the hero except in scenes 22 and 28,
	 * where they are drawn over it, and the x<140 check skips slots parked at 1000.
	 */
	public void draw(Batch batcher)
	{
	    // Weapons that set tempsBam to temps-100 keep this check false, which gives them no muzzle
	    // flash.
	    if(temps-tempsBam<5)
	    {
		    spriteBam.draw(batcher);
	    }

	    if(quelleSceneHero!=22&&quelleSceneHero!=28)
	    {   
		    int i;
		    for(i=0;i<spriteBalle.length;i++)
		    {
			    if(spriteBalle[i]!=null&&spriteBalle[i].getX()<140)
			    {
				    spriteBalle[i].draw(batcher);
			    }
		    }
	    }
		
	    int i;
	    for(i=0;i<spriteJet.length;i++)
	    {
		    if(spriteJet[i].getY()>-2)
		    {
		        spriteJet[i].draw(batcher);
		    }
	    }

	    spriteHero.draw(batcher);
	
	    if(quelleSceneHero==22||quelleSceneHero==28)
	    {   
		    for(i=0;i<spriteBalle.length;i++)
		    {
			    if(spriteBalle[i]!=null&&spriteBalle[i].getX()<140)
			    {
				    spriteBalle[i].draw(batcher);
			    }
		    }
	    }
	}

	public boolean jeuPerdu()
	{
	return(perdu);
	}

	/**
	 * Must follow creation, because it relies on the world, sprite and anchor made there.
	 * Projectiles and particles are left where they are.
	 */
	public void reset()
	{
	// Moving every stored tick 100 into the past clears all cooldowns at once. For example,
	// tirGros needs more than 22 ticks, and a gap of 100 passes that check.
	tempsPas=temps-100;
	tempsShoot=temps-100;
	tempsBam=temps-100;
	tempsJet=temps-100;
	tempsArmeBlanche=temps-100;
	
	startTime=TimeUtils.millis();
	
	perdu=false;
	peutMarcher=false;
	
	heroToucheSol=false;
	heroJumpDown=false;
	
	// The joint is destroyed before the body. Destroying the body would also remove the joint, and
	// the field would then refer to a joint that no longer exists.
	if(jointHeroPris!=null)
	{
		physicWorld.destroyJoint(jointHeroPris);
		jointHeroPris=null;
	}
	
	if(bodyHero!=null)
	{
		physicWorld.destroyBody(bodyHero);
		bodyHero=null;
	}
		
	changerTexture();
	
    // Respawns 8 px below sprite centre height, whereas creation uses 6 px above. The new body and
    // joint take their positions and limits from this spot.
    spriteHero.setPosition(gameWidth/2-41,(gameHeight/2)-8);
          
    creationPhyHero();
		
	creationJoint();
	
	}

	/**
	 * Reads the scene, picks its sprite row, column and gravity, and calls
	 * MusicsSounds.changementMusicJeu() first.
	 */
	public void changerTexture()
	{
		MusicsSounds.changementMusicJeu();
		
	    quelleSceneHero=Sols.quelleScene();
		
	    // The thresholds on scene*5 split scenes into groups of 9. For example, 44 is the largest
	    // product below 45, so scenes 0 to 8 get row 0 and scenes 9 to 17 get row 18. Every scene
	    // from 72 to 152 shares row 144.
	    if((quelleSceneHero*5)>763)
	    {
	        textureY=162;	
	    }
	    else if((quelleSceneHero*5)>359)
	    {
	        textureY=144;	
	    }
	    else if((quelleSceneHero*5)>314)
	    {
	        textureY=126;	
	    }
	    else if((quelleSceneHero*5)>269)
	    {
	        textureY=108;	
	    }
	    else if((quelleSceneHero*5)>224)
	    {
	        textureY=90;	
	    }
	    else if((quelleSceneHero*5)>179)
	    {
	        textureY=72;	
	    }
	    else if((quelleSceneHero*5)>134)
	    {
	        textureY=54;	
	    }
	    else if((quelleSceneHero*5)>89)
	    {
	        textureY=36;	
	    }
	    else if((quelleSceneHero*5)>44)
	    {
	        textureY=18;	
	    }	
	    else
	    {
	        textureY=0;	
	    }

        // Picks the column from scene%9, each column being 5 frames of 22 px. For scene 20,
        // textureY is 36+587=623 and textureX is 2*110+1=221.
        textureX=(quelleSceneHero%9)*5*22;
        textureY+=587;
	    textureX+=1;
	
        spriteHero.setRegion(textureX,textureY,22,18);
	
        // Scenes listed in neither branch keep whatever gravity the world already has.
        if(quelleSceneHero==0||quelleSceneHero==3||quelleSceneHero==4||quelleSceneHero==5||quelleSceneHero==6||quelleSceneHero==7||quelleSceneHero==8||quelleSceneHero==9||quelleSceneHero==10||quelleSceneHero==12||quelleSceneHero==13||quelleSceneHero==14||quelleSceneHero==15||quelleSceneHero==16||quelleSceneHero==17||quelleSceneHero==18||quelleSceneHero==20||quelleSceneHero==21||quelleSceneHero==22||quelleSceneHero==23||quelleSceneHero==24||quelleSceneHero==25||quelleSceneHero==26||quelleSceneHero==27||quelleSceneHero==28||quelleSceneHero==29||quelleSceneHero==30||quelleSceneHero==31||quelleSceneHero==32||quelleSceneHero==33||quelleSceneHero==35||quelleSceneHero==36||quelleSceneHero==37||quelleSceneHero==38||quelleSceneHero==39||quelleSceneHero==40||quelleSceneHero==41||quelleSceneHero==42||quelleSceneHero==43||quelleSceneHero==44)
        {
        	physicWorld.setGravity(new Vector2(0,-6.0f));
        }	
	    else if(quelleSceneHero==1||quelleSceneHero==2||quelleSceneHero==11||quelleSceneHero==19||quelleSceneHero==34)
	    {
		    // Half gravity for the scenes that use the hold-to-rise jump in position().
		    physicWorld.setGravity(new Vector2(0,-3.0f));		
	    }
	
	}

	/**
	 * Only records the press. position() performs the jump, and sol must be true or the press is
	 * ignored in the normal-jump scenes.
	 */
	public void touchDownJump(boolean sol)
	{
	heroJumpDown=true;
		
	heroToucheSol=sol;
	
	}

	public void touchUpJump()
	{
	heroJumpDown=false;
	
	if(bodyHero!=null)
	{
	    // Removes horizontal velocity and lowers vertical velocity by 0.01.
	    bodyHero.setLinearVelocity(0,bodyHero.getLinearVelocity().y-0.01f);
	}	
	
	}

	/**
	 * heroFirstShoot lets single-shot weapons fire once per press. Each of them clears the flag
	 * when it fires, and the automatic weapons fire on heroShootDown alone.
	 */
	public void touchDownShoot()
	{
	heroShootDown=true;
	heroFirstShoot=true;
		
	}

	public void touchUpShoot()
	{
	heroShootDown=false;
		
	}

	/**
	 * Expects bodyHero to be non-null. Both callers in position() check perdu first, so the hurt
	 * sound plays once per loss.
	 */
	public void lancementPerdu()
	{
		bodyHero.setLinearVelocity(0,0);
		perdu=true;
		MusicsSounds.jouerSonHurt();
		heroJumpDown=false;
		
		// Without the joint the body can move sideways, which the x velocity of -1 set in
		// position() relies on.
		if(jointHeroPris!=null)
		{
			physicWorld.destroyJoint(jointHeroPris);
		    jointHeroPris=null;	
		}	
	
	}

	/**
	 * Called every frame, after the physics step. Its order of work is: sync the sprite, animate,
	 * check collisions, tick, apply jump input, fire, then move and hit-test projectiles.
	 */
	public void position(float ouArcEnCiel)
	{
   // Inverse of the body placement in creationPhyHero. Sprite x equals the body x in pixels minus
   // 4.5, and sprite y equals the body y minus 6.
   spriteHero.setPosition(bodyHero.getPosition().x*taillePhy-4.5f,bodyHero.getPosition().y*taillePhy-6);
   recContactHero.setPosition(spriteHero.getX()+3,spriteHero.getY()+2);
   
   // The row is reloaded only when ouArcEnCiel is positive, lies left of the hero, and Sols
   // reports a scene different from the cached one.
   if((ouArcEnCiel>0)&&(ouArcEnCiel<(spriteHero.getX()))&&(Sols.quelleScene()!=quelleSceneHero))
   {
   	changerTexture();
   }
   
   // Priority order for the frame: melee pose during the 6 ticks after tempsArmeBlanche in the
   // listed scenes, then rising, falling and walking. Otherwise the frame stays unchanged.
   if((temps-tempsArmeBlanche<6)&&(quelleSceneHero==4||quelleSceneHero==7||quelleSceneHero==15||quelleSceneHero==17||quelleSceneHero==18||quelleSceneHero==25||quelleSceneHero==26||quelleSceneHero==30||quelleSceneHero==31||quelleSceneHero==35||quelleSceneHero==42||quelleSceneHero==43))
   {
   	    animArmeBlanche();
   }	
   else if((bodyHero!=null)&&(bodyHero.getLinearVelocity().y>0.1f))
   {
   	peutMarcher=false;
   	saute();
   }	
   else if((bodyHero!=null)&&(bodyHero.getLinearVelocity().y<-0.1f))
   {
   	peutMarcher=false;
   	tombe();
   }   
   else if(peutMarcher)  
   {
    animMarche();	
   }
   
   if(!perdu&&Intersector.overlaps(recContactSol, recContactHero))
   {
      lancementPerdu();
   }
   
   int i;
   // A contact while falling can kill the enemy, and any other contact loses. In scenes 1, 2, 11,
   // 19 and 34 every contact loses.
   for(i=0;i<Ennemi.nombre();i++)
   {
   	    if(!perdu&&Ennemi.visible(i)&&Intersector.overlaps(Ennemi.rec(i), recContactHero))
   	    {
   	    	if(bodyHero.getLinearVelocity().y<0)
   	    	{
   	    		if(quelleSceneHero==1||quelleSceneHero==2||quelleSceneHero==11||quelleSceneHero==19||quelleSceneHero==34)
   	    		{
   	    			lancementPerdu();
   	    		}
   	    		else
   	    		{
   	    		    // The stomp counts only if the hero box bottom is more than 4 px above the
   	    		    // enemy rectangle's bottom. For example, with the enemy at y 40, a hero box at
   	    		    // y 45 scores 500 and one at y 44 loses.
   	    		    if(recContactHero.getY()>(Ennemi.rec(i).getY()+4))
   	    		    {
   	    		    	Score.augment(500);
      				    Ennemi.mort(i);
   	    		    }
   	    		    else
   	    		    {
   	    		    	lancementPerdu();
   	    		    }	
   	    		}	

        	}
        	else
        	{
        		lancementPerdu();
        	}		
   	    }	
   }
      
   // After a loss, the now unjointed body is pushed left at 1 unit per second and keeps its
   // vertical velocity.
   if(perdu&&bodyHero!=null)
   {
   	bodyHero.setLinearVelocity(-1,bodyHero.getLinearVelocity().y);
   }	
   
   // Adds at most one tick per call, once 10 ms or more have passed. A slow frame therefore still
   // adds only one tick.
   if((TimeUtils.timeSinceMillis(startTime)/1000.0f)>=0.01f)
   {
		temps++;
		startTime=TimeUtils.millis(); 	
   }
		              
   // In the normal-jump scenes a press while grounded sets vertical velocity to 2. Clearing
   // heroToucheSol means holding the button cannot jump again until touchDownJump reports ground
   // anew.
   if(!perdu&&quelleSceneHero==0||quelleSceneHero==3||quelleSceneHero==4||quelleSceneHero==5||quelleSceneHero==6||quelleSceneHero==7||quelleSceneHero==8||quelleSceneHero==9||quelleSceneHero==10||quelleSceneHero==12||quelleSceneHero==13||quelleSceneHero==14||quelleSceneHero==15||quelleSceneHero==16||quelleSceneHero==17||quelleSceneHero==18||quelleSceneHero==20||quelleSceneHero==21||quelleSceneHero==22||quelleSceneHero==23||quelleSceneHero==24||quelleSceneHero==25||quelleSceneHero==26||quelleSceneHero==27||quelleSceneHero==28||quelleSceneHero==29||quelleSceneHero==30||quelleSceneHero==31||quelleSceneHero==32||quelleSceneHero==33||quelleSceneHero==35||quelleSceneHero==36||quelleSceneHero==37||quelleSceneHero==38||quelleSceneHero==39||quelleSceneHero==40||quelleSceneHero==41||quelleSceneHero==42||quelleSceneHero==43||quelleSceneHero==44)
   {		
	   if((heroJumpDown)&&(heroToucheSol)&&!perdu) 
	   {
	    	MusicsSounds.jouerSonJump();
	    	heroToucheSol=false;                               	
	    	bodyHero.setLinearVelocity(bodyHero.getLinearVelocity().x,2);
	    }		
   }
   else if((!perdu&&quelleSceneHero==1)||quelleSceneHero==2||quelleSceneHero==11||quelleSceneHero==19||quelleSceneHero==34)
   {
   	// In the hold-to-rise scenes each frame adds 0.25 to vertical velocity while it is below 0.6
   	// and caps it at 0.85. For example, -1.0 becomes -0.75, and 0.9 is cut to 0.85.
   	if(heroJumpDown)
   	{   		
   		heroToucheSol=false;
   		
   		if(bodyHero.getLinearVelocity().y<0.6f)
   		{
   		    bodyHero.setLinearVelocity(bodyHero.getLinearVelocity().x,bodyHero.getLinearVelocity().y+0.25f);
   		}	
   		else if(bodyHero.getLinearVelocity().y>0.85f)
   		{
   		    bodyHero.setLinearVelocity(bodyHero.getLinearVelocity().x,0.85f);
   		}
   		  
   		//gestion du spray ou du jet
   		gestionJet(false,0);    		
   	}	
   }
   
   // Moves every live particle, whether or not the button is held.
   for(i=0;i<spriteJet.length;i++)
   {
   	    if(spriteJet[i].getY()>-2)
   	    {
   	    	gestionJet(true,i);
   	    }	
   }   
   
   // Weapon dispatch by scene. Single-shot branches fire only when heroFirstShoot and
   // heroShootDown are both true, and the fire step clears heroFirstShoot. The cooldown inside
   // each tir method decides whether a call actually fires.
   if(!perdu&&(quelleSceneHero==3||quelleSceneHero==23||quelleSceneHero==27))
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirPistoletFoutoir(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }
   }
   else if((!perdu&&quelleSceneHero==2)||(quelleSceneHero==14))
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirPistoletDroit(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==0)||quelleSceneHero==10||quelleSceneHero==36)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirMitrailleuse(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirMitrailleuse(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==13)||(quelleSceneHero==33))
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirMitrailleuseFoutoir(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirMitrailleuseFoutoir(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==1)||(quelleSceneHero==19))
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirMitrailleuseLaser(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirMitrailleuseLaser(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==7)||(quelleSceneHero==15)||(quelleSceneHero==18)||(quelleSceneHero==31)||quelleSceneHero==35||quelleSceneHero==42)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tapeArmeBlanche(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==5)||quelleSceneHero==12||quelleSceneHero==34||quelleSceneHero==38)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirPompe(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==6)||(quelleSceneHero==16)||quelleSceneHero==40||quelleSceneHero==44)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirElec(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirElec(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==8)||quelleSceneHero==39)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirArc(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if(!perdu&&quelleSceneHero==9)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirGros(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if(!perdu&&quelleSceneHero==17)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirBouleFeu(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if(!perdu&&quelleSceneHero==26)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirGrosseBouleFeu(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if(!perdu&&quelleSceneHero==11)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirLaser(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if(!perdu&&(quelleSceneHero==29)||quelleSceneHero==41)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirLaserPistolet(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==20)||(quelleSceneHero==21)||quelleSceneHero==37)
   {   		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirZarb(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirZarb(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==22)||(quelleSceneHero==28))
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirGar(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirGar(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==24))
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirSos(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirSos(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==25)||quelleSceneHero==43)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirRai(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if(!perdu&&quelleSceneHero==30)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirPoings(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      }    	  
   }
   else if((!perdu&&quelleSceneHero==4)||quelleSceneHero==32)
   {    		
	      if(heroFirstShoot&&heroShootDown)
	      {
	    	  tirKing(0,0);      	  
	      }
	      else if(heroShootDown)
	      {
	    	  tirKing(0,0);      	  
	      }
	      else
	      {
	    	  heroFirstShoot=false;
	      } 	  
   }
   else
   {
	   heroFirstShoot=false;
   }
      
   // Slots with x beyond 130, which includes those parked at 1000, are skipped. The hit test runs
   // before this frame's move, so it uses the rectangle from the previous move.
   for(i=0;i<spriteBalle.length;i++)
   {
	   if(spriteBalle[i]!=null&&spriteBalle[i].getX()<=130)
	   {
		    for(int a=0;a<Ennemi.nombre();a++)
		    {
			    // A hit needs the projectile at x 110 or less and the enemy's x below 115. Each
			    // hit scores 1000 and kills the enemy.
			    if(Ennemi.visible(a)&&spriteBalle[i].getX()<=110&&Intersector.overlaps(Ennemi.rec(a),recContactBalle[i])&&Ennemi.rec(a).getX()<115)
			    {
			    	Score.augment(1000);
				    Ennemi.mort(a);
			
				    // Only these codes are parked on a hit. Other codes, such as the beams, melee,
				    // fireballs and tirSos, keep going and can hit further enemies.
				    if(balleType[i]==3)
				    {
				        tirPistoletFoutoir(2,i);    	
				    }
				    else if(balleType[i]==2)
				    {
				        tirPistoletDroit(2,i);    	
				    }
				    else if(balleType[i]==0)
				    {
				        tirMitrailleuse(2,i);    	
				    }
				    else if(balleType[i]==13)
				    {
				        tirMitrailleuseFoutoir(2,i);    	
				    }
				    else if(balleType[i]==1)
				    {
				        tirMitrailleuseLaser(2,i);    	
				    }
				    else if(balleType[i]==5)
				    {
				        tirPompe(2,i);    	
				    }
				    else if(balleType[i]==6)
				    {
				        tirElec(2,i);    	
				    }
				    else if(balleType[i]==8)
				    {
				        tirArc(2,i);    	
				    }
				    else if(balleType[i]==20)
				    {
				        tirZarb(2,i);    	
				    }
				    else if(balleType[i]==7)
				    {
				        tirKing(2,i);    	
				    }
			    }
		    }
		    
		    // The move step for the slot's weapon code. A slot parked just above moves on from
		    // 1000 and stays beyond the 130 cutoff.
		    if(balleType[i]==3)
		    {
		        tirPistoletFoutoir(1,i);    	
		    }
		    else if(balleType[i]==2)
		    {
		        tirPistoletDroit(1,i);    	
		    }
		    else if(balleType[i]==0)
		    {
		        tirMitrailleuse(1,i);    	
		    }
		    else if(balleType[i]==13)
		    {
		        tirMitrailleuseFoutoir(1,i);    	
		    }
		    else if(balleType[i]==1)
		    {
		        tirMitrailleuseLaser(1,i);    	
		    }
		    else if(balleType[i]==4)
		    {
		        tapeArmeBlanche(1,i);    	
		    }
		    else if(balleType[i]==5)
		    {
		        tirPompe(1,i);    	
		    }
		    else if(balleType[i]==6)
		    {
		        tirElec(1,i);    	
		    }
		    else if(balleType[i]==8)
		    {
		        tirArc(1,i);    	
		    }
		    else if(balleType[i]==9)
		    {
		        tirGros(1,i);    	
		    }
		    else if(balleType[i]==17)
		    {
		        tirBouleFeu(1,i);    	
		    }
		    else if(balleType[i]==26)
		    {
		        tirGrosseBouleFeu(1,i);    	
		    }
		    else if(balleType[i]==11)
		    {
		        tirLaser(1,i);    	
		    }
		    else if(balleType[i]==29)
		    {
		        tirLaserPistolet(1,i);    	
		    }
		    else if(balleType[i]==20)
		    {
		        tirZarb(1,i);    	
		    }
		    else if(balleType[i]==22)
		    {
		        tirGar(1,i);    	
		    }
		    else if(balleType[i]==24)
		    {
		        tirSos(1,i);    	
		    }
		    else if(balleType[i]==25)
		    {
		        tirRai(1,i);    	
		    }
		    else if(balleType[i]==30)
		    {
		        tirPoings(1,i);    	
		    }
		    else if(balleType[i]==7)
		    {
		        tirKing(1,i);    	
		    }
	   }
   }
      
	}

	/**
	 * With move false it spawns one particle below the hero, at most once every 4 ticks. With move
	 * true it advances slot quel.
	 */
	public void gestionJet(boolean move,int quel)
	{
	    if(!move)
	    {
	        if((temps-tempsJet)>=4)
	        {
	    	    tempsJet=temps;	
	    	
	    	    quelJet++;

	    	    if(quelJet>=spriteJet.length)
	    	    {
	    	    	quelJet=0;
	    	    }	

	    	    max=3;
	    	    min=-3;
	    	    ecart=max-min;
	    	    // nextInt(6)-3 gives -3 to 2, so the x jitter runs from -0.3 to 0.2 px.
	    	    hasard=rand.nextInt(ecart)+min;

	    	    spriteJet[quelJet].setPosition((recContactHero.getX()-0.6f)+(hasard/10.0f),recContactHero.getY()+1);
		
	    	    max=-200;
	    	    min=-800;
	    	    ecart=max-min;
	    	    hasard=rand.nextInt(ecart)+min;
	    	
	    	    // nextInt(600)-800 gives -800 to -201, so the drift runs from -0.8 to -0.201 px
	    	    // per move.
	    	    moveXjet[quelJet]=hasard/1000.0f;
		
	    	    if(quelleSceneHero==1||quelleSceneHero==19)
	    	    {
	    	    	MusicsSounds.jouerSonJet();
	    	    	
	    	    	max=3;
	    	    	min=0;
	    	    	ecart=max-min;
	    	    	// 0 to 2, which picks one of three tints.
	    	    	hasard=rand.nextInt(ecart)+min;
	    	    	
	    	    	if(hasard==0)
	    	    	{
	    	    	    spriteJet[quelJet].setColor(207/255.0f,33/255.0f,33/255.0f,1.0f);	
	    	    	}
	    	    	else if(hasard==1)
	    	    	{
	    	    	    spriteJet[quelJet].setColor(207/255.0f,114/255.0f,33/255.0f,1.0f);	
	    	    	}
	    	    	else if(hasard==2)
	    	    	{
	    	    	    spriteJet[quelJet].setColor(253/255.0f,215/255.0f,0,1.0f);	
	    	    	}
	    	    }
	    	    else
	    	    {
	    	    	if(quelleSceneHero==2||quelleSceneHero==11||quelleSceneHero==34)
	    	    	{
	    	    		MusicsSounds.jouerSonPop();
	    	    		
	    	    	    spriteJet[quelJet].setColor(1.0f,1.0f,1.0f,0.6f);	
	    	    	}	
	    	    }
	        }
	    }
	    else
	    {
	        // Each call also drops the particle 1.5 px. Once its y falls to -2 or below, draw and
	        // position() stop handling it.
	        spriteJet[quel].setPosition(spriteJet[quel].getX()+moveXjet[quel],spriteJet[quel].getY()-1.5f);
	    }
    }

	/**
	 * Shared protocol for every tir method: quelAction 0 tries to fire from the hero (ignored
	 * after a loss), 1 advances slot laBalle by one step, and 2 parks slot laBalle after a hit.
	 * This weapon needs more than 10 ticks between shots.
	 */
	public void tirPistoletFoutoir(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>10)
			{
				Sols.tir();
			    tempsBam=temps;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   // Reuses the next slot in the ring, replacing whatever projectile was still flying
			   // there.
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(4,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   spriteBalle[quelleBalle].setColor(0,0,0,1);
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+6,spriteHero.getY()+6);
		
			   recContactBalle[quelleBalle].setSize(4,1);
			
			   balleType[quelleBalle]=3;
			
			   max=60;
		    	min=-60;
		    	ecart=max-min;
		    	// nextInt(120)-60 gives -60 to 59, so each step drifts from -0.6 to 0.59 px
		    	// vertically.
		    	hasard=rand.nextInt(ecart)+min;
		    	moveYBalle[quelleBalle]=hasard/100.0f;
		    	
		    	MusicsSounds.jouerSonGunFoutoire();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
			   // The flash is re-anchored to the hero on each step, so it follows the hero while
			   // it shows.
			   spriteBam.setPosition(spriteHero.getX()+9.5f,spriteHero.getY()+5);
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Straight shot with a cooldown of more than 10 ticks. Scene 14 fires 1 px further left and
	 * uses a different colour and flash position.
	 */
	public void tirPistoletDroit(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>10)
			{
				Sols.tir();
			    tempsBam=temps;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(4,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   
			   if(quelleSceneHero==2)
			   {
			       spriteBalle[quelleBalle].setColor(255/255.0f,213/255.0f,0,1);   
			   }
			   else if(quelleSceneHero==14)
			   {
			       spriteBalle[quelleBalle].setColor(0,0,0,1);   
			   }
			   
			   if(quelleSceneHero==14)
			   {
			       spriteBalle[quelleBalle].setPosition(spriteHero.getX()+5,spriteHero.getY()+6);
			   }
			   else
			   {
			       spriteBalle[quelleBalle].setPosition(spriteHero.getX()+6,spriteHero.getY()+6);
			   }
		
			   recContactBalle[quelleBalle].setSize(4,1);
			
			   balleType[quelleBalle]=2;
			
			   MusicsSounds.jouerSonGun();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
			   
			   if(quelleSceneHero==14)
			   {
			       spriteBam.setPosition(spriteHero.getX()+9.5f,spriteHero.getY()+5);
			   }
			   else
			   {
			       spriteBam.setPosition(spriteHero.getX()+10.5f,spriteHero.getY()+5);
			   }
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Automatic weapon with a cooldown of at least 6 ticks and a spread of -0.33 to 0.32 px per
	 * step.
	 */
	public void tirMitrailleuse(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=6)
			{
				Sols.tir();
			    tempsBam=temps;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(4,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   spriteBalle[quelleBalle].setColor(0,0,0,1);
			
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+6);
		
			   recContactBalle[quelleBalle].setSize(4,1);
			
			   balleType[quelleBalle]=0;
			
			   max=33;
		    	min=-33;
		    	ecart=max-min;
		    	hasard=rand.nextInt(ecart)+min;
		    	moveYBalle[quelleBalle]=hasard/100.0f;
		    	
		    	MusicsSounds.jouerSonAk();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
			   spriteBam.setPosition(spriteHero.getX()+10.5f,spriteHero.getY()+5);
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Wider spread (-0.99 to 0.98 px) with a cooldown of at least 7 ticks. Its slots are tagged
	 * with code 0, so position() moves and parks them through tirMitrailleuse, which uses the same
	 * step.
	 */
	public void tirMitrailleuseFoutoir(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=7)
			{
				Sols.tir();
			    tempsBam=temps;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(4,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   spriteBalle[quelleBalle].setColor(0,0,0,1);
			
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+6);
		
			   recContactBalle[quelleBalle].setSize(4,1);
			
			   balleType[quelleBalle]=0;
			
			   max=99;
		    	min=-99;
		    	ecart=max-min;
		    	hasard=rand.nextInt(ecart)+min;
		    	moveYBalle[quelleBalle]=hasard/100.0f;
		    	
		    	MusicsSounds.jouerSonGunFoutoire();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
			   spriteBam.setPosition(spriteHero.getX()+10.5f,spriteHero.getY()+5);
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * No flash, since tempsBam is set 100 ticks back. The 4 px region is stretched to a 6x1 sprite
	 * and hit box, and the shot flies flat at 4 px per step.
	 */
	public void tirMitrailleuseLaser(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=6)
			{
				Sols.tir();
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(6,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   
			   if(quelleSceneHero==1)
			   {
			       spriteBalle[quelleBalle].setColor(150/255.0f,255/255.0f,0,1);   
			   }
			   else if(quelleSceneHero==19)
			   {
			       spriteBalle[quelleBalle].setColor(1,117/255.0f,0,1);   
			   }
			   
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+5.5f);
		
			   recContactBalle[quelleBalle].setSize(6,1);
			
			   balleType[quelleBalle]=1;
			   
			   MusicsSounds.jouerSonLaser();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Cooldown of at least 12 ticks. The projectile is an invisible hit box sized by scene. It is
	 * held next to the hero for 6 ticks and then parked.
	 */
	public void tapeArmeBlanche(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=12)
			{
				Sols.tir();
				tempsBam=temps-100;
			    tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
			
			    spriteBalle[quelleBalle].setRegion(167,1,4,1);
			    
			    if(quelleSceneHero==4)
			    {
			    	spriteBalle[quelleBalle].setSize(12,13);   	
			    }
			    else if(quelleSceneHero==7)
			    {
			        spriteBalle[quelleBalle].setSize(13,14);    	
			    }
			    else if((quelleSceneHero==15)||(quelleSceneHero==18)||(quelleSceneHero==42))
			    {
			    	spriteBalle[quelleBalle].setSize(13,14);    	
			    }
			    else if((quelleSceneHero==31)||(quelleSceneHero==35))
			    {
			    	spriteBalle[quelleBalle].setSize(8,7);
			    }	
		
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			    // Alpha 0 keeps the slash box from being drawn, while the hit test still uses its
			    // rectangle.
			    spriteBalle[quelleBalle].setAlpha(0);
			
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY());
		
			    // The hit box copies the size chosen above, so scenes 31 and 35 hit an 8x7 area
			    // and the others 13x14 or 12x13.
			    recContactBalle[quelleBalle].setSize(spriteBalle[quelleBalle].getWidth(),spriteBalle[quelleBalle].getHeight());
			
			    balleType[quelleBalle]=4;
			    
			    if((quelleSceneHero==31)||(quelleSceneHero==35))
			    {
			    	MusicsSounds.jouerSonBoxe();
			    }
			    else if(quelleSceneHero==15)
			    {
			    	MusicsSounds.jouerSonSabreLaser();
			    }
			    else
			    {
			        MusicsSounds.jouerSonSlash();
			    }
			}	
		}
		else if(quelAction==1)
		{
			if((temps-tempsArmeBlanche)<6)
			{
			    spriteBalle[laBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+2);
			}
			else
			{
			    spriteBalle[laBalle].setPosition(1000,1000);
			}
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * Cooldown of more than 16 ticks. Each shot uses three consecutive slots and plays the sound
	 * once.
	 */
	public void tirPompe(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>16)
			{
				Sols.tir();
			    tempsBam=temps;
		        tempsShoot=temps;
			    heroFirstShoot=false;
			
	            int i;
	            for(i=0;i<3;i++)
	            {
		            quelleBalle++;

		            if(quelleBalle>=spriteBalle.length)
		            {
		    	        quelleBalle=0;
		            }	

		            spriteBalle[quelleBalle].setRegion(167,1,4,1);
		            
		            // The three widths mark each pellet's direction. The move step compares
		            // against exactly these literals: 3.99 rises, 4 flies flat and anything else
		            // falls.
		            if(i==0)
		            {
		            	spriteBalle[quelleBalle].setSize(3.99f,1);
		            }
		            else if(i==1)
		            {
		            	spriteBalle[quelleBalle].setSize(4,1);
		            }
		            else
		            {
		            	spriteBalle[quelleBalle].setSize(4.01f,1);
		            }	
		            
		            spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
		            spriteBalle[quelleBalle].setRotation(0);
		            spriteBalle[quelleBalle].setColor(0,0,0,1);
		            
		            if(quelleSceneHero==38)
		            {
		            	spriteBalle[quelleBalle].setPosition(spriteHero.getX()+8.0f,spriteHero.getY()+5);
		            }
		            else
		            {
		            	spriteBalle[quelleBalle].setPosition(spriteHero.getX()+8.0f,spriteHero.getY()+6);
		            }	
		        		
		            recContactBalle[quelleBalle].setSize(4,1);
			
			        balleType[quelleBalle]=5;	
	            }	
		    
	            MusicsSounds.jouerSonShotgun();
			}	
		}
		else if(quelAction==1)
		{
			// Each step moves the pellet 4 px right and 0.37 px up, flat or down, according to the
			// width it was given.
			if(spriteBalle[laBalle].getWidth()==3.99f)
			{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY()+0.37f);	
			}
			else if(spriteBalle[laBalle].getWidth()==4.0f)
			{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());	
			}
			else
			{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY()-0.37f);	
			}
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
			
			if(quelleSceneHero==38)
			{
		        spriteBam.setPosition(spriteHero.getX()+10.5f,spriteHero.getY()+4);
			}
			else
			{
		        spriteBam.setPosition(spriteHero.getX()+10.5f,spriteHero.getY()+5);
			}	
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Cooldown of at least 5 ticks, with no flash. Unlike most weapons it does not call Sols.tir.
	 */
	public void tirElec(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=5)
			{
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(5,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   
			   if(quelleSceneHero==40)
			   {
			       spriteBalle[quelleBalle].setColor(1,1,126/255.0f,1);   
			   }
			   else if((quelleSceneHero==16)||(quelleSceneHero==44))
			   {
			       spriteBalle[quelleBalle].setColor(1,242/255.0f,125/255.0f,1);   
			   }
			   else
			   {
			       spriteBalle[quelleBalle].setColor(0,1,1,1);   
			   }
			
			   if(quelleSceneHero==44)
               {
			       spriteBalle[quelleBalle].setPosition(spriteHero.getX()+5,spriteHero.getY()+5);
               }
	    	   else if(quelleSceneHero==16)
			   {
			       spriteBalle[quelleBalle].setPosition(spriteHero.getX()+6,spriteHero.getY()+5);
			   }
               else
			   {
                   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+5,spriteHero.getY()+5.5f);
			   }
		
			   recContactBalle[quelleBalle].setSize(5,1);
			
			   balleType[quelleBalle]=6;
			   
			   // Successive shots alternate the sign of the drift: 0.3 in scenes 16 and 44, 0.6
			   // otherwise.
			   if(elecHaut)
			   {
			       if((quelleSceneHero==16)||(quelleSceneHero==44))
			       {
			           moveYBalle[quelleBalle]=0.3f;	
			       }
			       else
			       {
			           moveYBalle[quelleBalle]=0.6f;	
			       }	 
			       
			       elecHaut=false;       
			   }
			   else
			   {
			       if((quelleSceneHero==16)||(quelleSceneHero==44))
			       {
			           moveYBalle[quelleBalle]=-0.3f;	
			       }
			       else
			       {
			           moveYBalle[quelleBalle]=-0.6f;	
			       }		   
			       
			       elecHaut=true;
			   }
			   
			   if((quelleSceneHero==16)||(quelleSceneHero==44))
			   {
				    MusicsSounds.jouerSonMagie();       
			   }
			   else
			   {
			        MusicsSounds.jouerSonElec();
			   }
			}	
		}
		else if(quelAction==1)
		{
			// Makes a zigzag: the drift sign flips at each 24 px band of x (0, 24, 48, 72, 96).
			// For example, a shot at x 50 with drift 0.6 rises until x passes 72, then falls. A
			// slot with x below 0 is not moved.
			if(spriteBalle[laBalle].getX()>96)
			{
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);	
			}
			else if(spriteBalle[laBalle].getX()>72)
			{
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()-moveYBalle[laBalle]);	
			}
			else if(spriteBalle[laBalle].getX()>48)
			{
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);	
			}
			else if(spriteBalle[laBalle].getX()>24)
			{
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()-moveYBalle[laBalle]);	
			}
			else if(spriteBalle[laBalle].getX()>=0)
			{
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);	
			}
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Arrow with a cooldown of more than 14 ticks. It flies 3 px per step and sinks faster each
	 * step.
	 */
	public void tirArc(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>14)
			{
				Sols.tir();
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,16,6,1);
			   spriteBalle[quelleBalle].setSize(6,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   spriteBalle[quelleBalle].setColor(1,1,1,1);
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+5);
		
			   recContactBalle[quelleBalle].setSize(6,1);
			
			   balleType[quelleBalle]=8;
			   
			   moveYBalle[quelleBalle]=0.1f;
			   
			   MusicsSounds.jouerSonArc();
			}	
		}
		else if(quelAction==1)
		{
			   // The drop grows by 15% per step: 0.115, then 0.132, and about 0.405 px by the
			   // tenth step.
			   moveYBalle[laBalle]*=1.15f;
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+3,spriteBalle[laBalle].getY()-moveYBalle[laBalle]);
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Rocket with a cooldown of more than 22 ticks. It flies flat at 4 px per step, with a muzzle
	 * flash.
	 */
	public void tirGros(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>22)
			{
				Sols.tir();
			    tempsBam=temps;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,18,6,2);
			   spriteBalle[quelleBalle].setSize(6,2);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   spriteBalle[quelleBalle].setColor(1,1,1,1);
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+4,spriteHero.getY()+3);
		
			   recContactBalle[quelleBalle].setSize(6,2);
			
			   balleType[quelleBalle]=9;
			   
			   MusicsSounds.jouerSonRocket();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
			   spriteBam.setPosition(spriteHero.getX()+9,spriteHero.getY()+3);
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Cooldown of more than 22 ticks. Setting tempsArmeBlanche shows the melee frame in scene 17,
	 * and position() never parks code 17, so the fireball passes through enemies.
	 */
	public void tirBouleFeu(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>22)
			{
				Sols.tir();
				tempsBam=temps-100;
			    tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
			
			    spriteBalle[quelleBalle].setRegion(167,21,8,3);
		
			    spriteBalle[quelleBalle].setSize(8,3);
		
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			
			    spriteBalle[quelleBalle].setColor(1,1,1,1);
			
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+3,spriteHero.getY()+5);
		
			    recContactBalle[quelleBalle].setSize(8,3);
			
			    balleType[quelleBalle]=17;
			    
			    MusicsSounds.jouerSonBouleFeu();
			}	
		}
		else if(quelAction==1)
		{
			spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * Larger 12x3 fireball with the same cooldown, and no park step. Scene 26 is in the
	 * melee-frame list, so firing shows that frame.
	 */
	public void tirGrosseBouleFeu(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>22)
			{
				Sols.tir();
				tempsBam=temps-100;
			    tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
			
			    spriteBalle[quelleBalle].setRegion(167,27,12,3);
		
			    spriteBalle[quelleBalle].setSize(12,3);
		
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			
			    spriteBalle[quelleBalle].setColor(1,1,1,1);
			
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+0,spriteHero.getY()+4);
		
			    recContactBalle[quelleBalle].setSize(12,3);
			
			    balleType[quelleBalle]=26;
			    
			    MusicsSounds.jouerSonGrosse();
			}	
		}
		else if(quelAction==1)
		{
			spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * Beam 120 px wide and 0.9 px tall, with a cooldown of at least 18 ticks. It stays at the
	 * hero's position for 3 ticks after firing and is then parked.
	 */
	public void tirLaser(int quelAction,int laBalle)
	{
		if((quelAction==0)&&!perdu)
		{
			if((temps-tempsShoot)>=18)
			{
				Sols.tir();
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
			
			    spriteBalle[quelleBalle].setRegion(167,1,4,1);
			    spriteBalle[quelleBalle].setSize(120,0.9f);
			    spriteBalle[quelleBalle].setColor(1,0,0,1);
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+5,spriteHero.getY()+8.05f);
			
			    recContactBalle[quelleBalle].setSize(120,0.9f);
			    balleType[quelleBalle]=11;
			    
			    MusicsSounds.jouerSonRayon();
			}	
		}
		else if(quelAction==1)
		{
			if((temps-tempsArmeBlanche)<3)
			{
			    spriteBalle[laBalle].setPosition(spriteHero.getX()+5,spriteHero.getY()+8.05f);
			}
			else
			{
			    spriteBalle[laBalle].setPosition(1000,1000);
			}
			
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * Same beam as tirLaser but anchored 11 px right and 6.05 px up. Scene 41 gives it a different
	 * colour.
	 */
	public void tirLaserPistolet(int quelAction,int laBalle)
	{
		if((quelAction==0)&&!perdu)
		{
			if((temps-tempsShoot)>=18)
			{
				Sols.tir();
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
			
			    spriteBalle[quelleBalle].setRegion(167,1,4,1);
			    spriteBalle[quelleBalle].setSize(120,0.9f);
			    
			    if(quelleSceneHero==41)
			    {
			    	spriteBalle[quelleBalle].setColor(250/255.0f,222/255.0f,0,1);  	
			    }
			    else
			    {
			        spriteBalle[quelleBalle].setColor(1,0,0,1);	
			    }	
			    
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+11.0f,spriteHero.getY()+6.05f);
			
			    recContactBalle[quelleBalle].setSize(120,0.9f);
			    balleType[quelleBalle]=29;
			    
			    MusicsSounds.jouerSonRayon();
			}	
		}
		else if(quelAction==1)
		{
			if((temps-tempsArmeBlanche)<3)
			{
			    spriteBalle[laBalle].setPosition(spriteHero.getX()+11.0f,spriteHero.getY()+6.05f);
			}
			else
			{
			    spriteBalle[laBalle].setPosition(1000,1000);
			}
			
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * Cooldown of at least 8 ticks. The starting drift is from -0.10 to 0.09 px and grows by 15%
	 * per step.
	 */
	public void tirZarb(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=8)
			{
				Sols.tir();
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(4,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   
			   if(quelleSceneHero==37)
			   {
			       spriteBalle[quelleBalle].setColor(1,1,1,1);   
			   }
			   else if(quelleSceneHero==21)
			   {
			       spriteBalle[quelleBalle].setColor(1,230/255.0f,43/255.0f,1);
			   }
			   else
			   {
			   	   spriteBalle[quelleBalle].setColor(1,0,0,1);   
			   }
			   
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+6,spriteHero.getY()+6);
		
			   recContactBalle[quelleBalle].setSize(4,1);
			
			   balleType[quelleBalle]=20;
			
			   max=10;
		       min=-10;
		       ecart=max-min;
		       hasard=rand.nextInt(ecart)+min;
		       moveYBalle[quelleBalle]=hasard/100.0f;
		    	
		       MusicsSounds.jouerSonZarb();
			}	
		}
		else if(quelAction==1)
		{
			   moveYBalle[laBalle]*=1.15f;
			   // The horizontal step shrinks as x grows: 5 px at x 0 and 4 px at x 100.
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+(5.0f-spriteBalle[laBalle].getX()/100.0f),spriteBalle[laBalle].getY()+moveYBalle[laBalle]);
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

	/**
	 * Cooldown of at least 5 ticks, with no Sols.tir call. Each shot fills three slots with
	 * randomly angled streaks. Drawing and hit testing follow separate timers: the spawn tick kept
	 * in moveYBalle and tempsArmeBlanche.
	 */
	public void tirGar(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=5)
			{
				tempsBam=temps-100;
			    tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
	            int i;
                for(i=0;i<3;i++)
                {
		            quelleBalle++;
		            
		            if(quelleBalle>=spriteBalle.length)
		            {
		    	        quelleBalle=0;
		            }	
		            // Stores the spawn tick here, since this weapon needs no vertical drift. The
		            // move step compares temps against it.
		            moveYBalle[quelleBalle]=temps;

		            spriteBalle[quelleBalle].setRegion(167,1,4,1);
		            spriteBalle[quelleBalle].setSize(12,1);
		
		            max=50;
				    min=0;
				    ecart=max-min;
				    hasard=rand.nextInt(ecart)+min;
		
		            if(quelleSceneHero==22)
		            {
		               // Alpha comes from nextInt(50)/100+0.5, which runs from 0.5 to 0.99.
		               spriteBalle[quelleBalle].setColor(0,230/255.0f,230/255.0f,hasard/100.0f+0.5f);
		            }
		            else if(quelleSceneHero==28)
		            {
			           spriteBalle[quelleBalle].setColor(1,1,1,hasard/100.0f+0.5f); 	
		            }
		
		            // The origin at the left end makes the streak rotate about the point where it
		            // is attached.
		            spriteBalle[quelleBalle].setOrigin(0,0.5f);
		
		            if(quelleSceneHero==28)
		            {
		            	spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7.7f,spriteHero.getY()+11);
		            }
	                else
	                {
		                spriteBalle[quelleBalle].setPosition(spriteHero.getX()+8.7f,spriteHero.getY()+11);
	                }
		
		            balleType[quelleBalle]=22;
		
		
		            max=-30;
		   	        min=-80;
		   	        ecart=max-min;
		   	        // hasard runs from -80 to -31. It sets the length to 20+hasard/9, about 11.1
		   	        // to 16.6 px, and the same value is the rotation in degrees.
		   	        hasard=rand.nextInt(ecart)+min;
		
		   	        spriteBalle[quelleBalle].setSize(20+(hasard/9.0f),0.8f);
		   	    
		            spriteBalle[quelleBalle].setRotation(hasard);
		
		            // A shared 12x15 hit area. The move step places it beside the hero, not at the
		            // streak's position.
		            recContactBalle[quelleBalle].setSize(12,15);
                }	
                
                MusicsSounds.jouerSonGar();
			}	
		}
		else if(quelAction==1)
		{
			// The streak stays fixed at the hero for 5 ticks from its own spawn tick and is then
			// parked.
			if((temps-moveYBalle[laBalle])<5)
			{
		        if(quelleSceneHero==28)
		        {
		        	spriteBalle[laBalle].setPosition(spriteHero.getX()+7.7f,spriteHero.getY()+12);
		        }
	            else
	            {
		            spriteBalle[laBalle].setPosition(spriteHero.getX()+8.7f,spriteHero.getY()+12);
	            }	
			}
			else
			{
				spriteBalle[laBalle].setPosition(1000,1000);
			}	
			
			// The hit box is active for 5 ticks after the last shot and then moved to 1000, so the
			// test at x 110 or less cannot match it.
			if((temps-tempsArmeBlanche)<5)
            {
	            recContactBalle[laBalle].setPosition(spriteHero.getX()+7,spriteHero.getY());
            }
            else
            {
	            recContactBalle[laBalle].setPosition(1000,1000);
            }	
		}
	}

	/**
	 * Cooldown of at least 5 ticks, with no flash and no Sols.tir call. position() never parks
	 * code 24, so the shot passes through enemies.
	 */
	public void tirSos(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=5)
			{
				tempsBam=temps-100;
			    tempsShoot=temps;
			    heroFirstShoot=false;

			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
	
                spriteBalle[quelleBalle].setRegion(167,1,4,1);
                spriteBalle[quelleBalle].setSize(5,1);
                spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
                spriteBalle[quelleBalle].setRotation(0);
                spriteBalle[quelleBalle].setColor(0,1,0,1);
                spriteBalle[quelleBalle].setPosition(spriteHero.getX()+6,spriteHero.getY()+5.5f);
		
                recContactBalle[quelleBalle].setSize(5,1);
			
                balleType[quelleBalle]=24;

			    moveYBalle[quelleBalle]=0.6f;
			    
			    MusicsSounds.jouerSonSos();
			}	
		}
		else if(quelAction==1)
		{
		    // A zigzag like tirElec with a fixed drift of 0.6, but the step size depends on the
		    // band: +2.04 above x 96, -1.32 and +1.32 in the next two bands, then -0.6 and +0.6 in
		    // the last two.
		    if(spriteBalle[laBalle].getX()>96)
		    {
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()+moveYBalle[laBalle]*3.4f);	
		    }
		    else if(spriteBalle[laBalle].getX()>72)
		    {
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()-moveYBalle[laBalle]*2.2f);	
		    }
		    else if(spriteBalle[laBalle].getX()>48)
		    {
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()+moveYBalle[laBalle]*2.2f);	
		    }
		    else if(spriteBalle[laBalle].getX()>24)
		    {
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()-moveYBalle[laBalle]);	
		    }
		    else if(spriteBalle[laBalle].getX()>=0)
		    {
			    spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+5,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);	
		    }
		    recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * Cooldown of more than 18 ticks and a spread of -0.80 to 0.79 px per step. It moves 6 px per
	 * step, and tempsArmeBlanche triggers the melee frame in scenes 25 and 43.
	 */
	public void tirRai(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>18)
			{
				Sols.tir();
				tempsBam=temps-100;
			    tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
	
			    spriteBalle[quelleBalle].setRegion(167,25,8,2);
		
			    spriteBalle[quelleBalle].setSize(8,2);
		
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			    
			    if(quelleSceneHero==43)
			    {
				    spriteBalle[quelleBalle].setColor(1,1,1,1);	
			    }
			    else
			    {
			        spriteBalle[quelleBalle].setColor(0,231/255.0f,229/255.0f,1);
			    }
			    
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+2,spriteHero.getY()+5);
		
			    recContactBalle[quelleBalle].setSize(8,2);
			
			    balleType[quelleBalle]=25;
			    
			    max=80;
		        min=-80;
		        ecart=max-min;
		        hasard=rand.nextInt(ecart)+min;
		        moveYBalle[quelleBalle]=hasard/100.0f;
			    
			    MusicsSounds.jouerSonSos();
			}
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+6,spriteBalle[laBalle].getY()+moveYBalle[laBalle]);
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * A 40x8 punch sprite with a cooldown of at least 18 ticks. It stays in front of the hero for
	 * 6 ticks after firing and is then parked.
	 */
	public void tirPoings(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=18)
			{
				Sols.tir();
				tempsBam=temps-100;
			    tempsShoot=temps;
			    tempsArmeBlanche=temps;
			    heroFirstShoot=false;
			    
			    quelleBalle++;
			
			    if(quelleBalle>=spriteBalle.length)
			    {
			    	quelleBalle=0;
			    }	
			
			    spriteBalle[quelleBalle].setRegion(167,31,40,8);
			    spriteBalle[quelleBalle].setSize(40,8);
			    spriteBalle[quelleBalle].setColor(1,1,1,1);
			    spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			    spriteBalle[quelleBalle].setRotation(0);
			    spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+5);
			
			    recContactBalle[quelleBalle].setSize(40,8);
			    balleType[quelleBalle]=30;
			    
			    MusicsSounds.jouerSonPunch();
			}	
		}
		else if(quelAction==1)
		{
			if((temps-tempsArmeBlanche)<6)
			{
			    spriteBalle[laBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+5);
			}
			else
			{
			    spriteBalle[laBalle].setPosition(1000,1000);
			}
			recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX(),spriteBalle[laBalle].getY());
		}
	}

	/**
	 * The fastest cooldown, at least 4 ticks, with no flash. The 1x1 sprite is given a 3x3 hit
	 * box, which the move step keeps centred on it by offsetting it 1 px left and down.
	 */
	public void tirKing(int quelAction,int laBalle)
	{
		if(quelAction==0&&!perdu)
		{
			if((temps-tempsShoot)>=4)
			{
			    tempsBam=temps-100;
		        tempsShoot=temps;
			    heroFirstShoot=false;
		
			   quelleBalle++;
			
			   if(quelleBalle>=spriteBalle.length)
			   {
			    	quelleBalle=0;
			   }	
			 
			   spriteBalle[quelleBalle].setRegion(167,1,4,1);
			   spriteBalle[quelleBalle].setSize(1,1);
			   spriteBalle[quelleBalle].setOrigin(spriteBalle[quelleBalle].getWidth()/2,spriteBalle[quelleBalle].getHeight()/2);
			   spriteBalle[quelleBalle].setRotation(0);
			   spriteBalle[quelleBalle].setColor(1,1,1,1);
			
			   spriteBalle[quelleBalle].setPosition(spriteHero.getX()+7,spriteHero.getY()+4.15f);
		
			   recContactBalle[quelleBalle].setSize(3,3);
			
			   balleType[quelleBalle]=7;
			   
			   MusicsSounds.jouerSonKing();
			}	
		}
		else if(quelAction==1)
		{
			   spriteBalle[laBalle].setPosition(spriteBalle[laBalle].getX()+4,spriteBalle[laBalle].getY());
			   recContactBalle[laBalle].setPosition(spriteBalle[laBalle].getX()-1,spriteBalle[laBalle].getY()-1);
			   // Rotation and height both grow with x. At x 90 the shot is turned 45 degrees and
			   // stretched to 5 px tall.
			   spriteBalle[laBalle].setRotation(spriteBalle[laBalle].getX()/2);
			   spriteBalle[laBalle].setSize(1,spriteBalle[laBalle].getX()/18.0f);
		}
		else if(quelAction==2)
		{
			spriteBalle[laBalle].setPosition(1000,1000);
		}
	}

}
