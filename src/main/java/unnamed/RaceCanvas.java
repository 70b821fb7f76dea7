package unnamed;

import MILE.MILEENTRY;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;

/**
 * Game canvas that owns the frame loop, camera, image loading, sound playback and the polled key
 * state used by the controller.
 */
public final class RaceCanvas 
  extends GameCanvas 
  implements Runnable
{

//MEMBERS
  //Variables and objects for game control
  private volatile static Thread gameThread = null; //the 'run' thread
  /**
   * run() loops until this becomes non-zero; stopGameThread does not set it.
   */
  public int stopped = 0;
  /**
   * The inner loop rebuilds nothing until this turns non-zero. Then the controller is released and
   * init runs again for the next state.
   */
  public int frameDone = 0; 
  /**
   * A frame runs only when more than 1000 / fps ms have passed: at 7 fps that is more than 142 ms,
   * so the rate is at most about 7 frames a second.
   */
  public int fps = 7; 
  public int frameCount; //Counts the frames drawn
  /**
   * Updated only by nextRandom(), so the sequence is the same on every run from this start value.
   */
  public int seed = 564356; //Used for psuedo-random methods
  public SoundHolder music;
  
  //Game Controller
  public GameController controller;
  
  //The general graphics object used
  public Graphics graphics;
  
//_____Camera and Bounding Variables______//
  //Variables to store screen and view width and height
  public int screenWidth = 176; //The width of the canvas
  public int screenHeight = 204; //The height of the canvas
  public int viewOffsetX = 0; //The offset of the view on the canvas
  public int viewOffsetY = 0; //The offset of the view on the canvas
  
  //variables to store the x and y bounds of the map
  public int boundMaxX = 0;
  public int boundMinX = 0;
  public int viewWidth = 176; //The width of the camare view over the map
  
  public int boundMaxY = 0;
  public int boundMinY = 0;
  public int viewHeight = 204; //The height of the camara view over the map
  
  //Camera location
  public int cameraX = 0;
  public int cameraY = 0;
  
  
  //Shaking data
  public int shakeTimer = 0; //for how long the view should shake
  
  
//_______MEM MANAGE_________//
  public int imageMemory = 0;
  
  
  
  
//____Camera velocity and sound data _____//
  public int cameraVelX = 0;
  public int cameraVelY = 0;
  
//____Orientation _____//
  public int mirrorFlag;
  
  /**
   * -1 means no sound queued. Any other value indexes controller.sounds.
   */
  public int pendingSound = -1;
  public int soundActive = 0;
  public int soundTimer = 0;
  public int sfxEnabled = 1;
  public int musicEnabled = 1;
  
  
//_____KEY PAD INPUT DATA ______//
  //Key slots: 0 up, 1 down, 2 left, 3 right, 4-12 keys 1-9, 13 key 0,
  //14 star, 15 pound, 16-18 device keys 21, 22 and 20.
  //Slots 19-28 combine keys: 19 up or 2, 20 down or 8, 21 left or 4,
  //22 right or 6, 23 key 5 or slots 16 and 18, 18 key 5 or slot 18,
  //24 key 0, 25 key 8, 26 star, 27 key 1, 28 key 3.
  public static int keyState[];
  public static int keyStateOlder[];
  public static int keyStatePrev[];
  public static int keyJustPressed[];  
  
  /**
   * Static key arrays must exist before any key event arrives. The canvas built here is discarded.
   */
  static
  {
    new RaceCanvas();
    
    // 29 slots, matching the slot map above. Each loop in updateKeyState and each key-handling
    // index relies on this size.
    keyState = new int[29];
    keyStateOlder = new int[29];
    keyStatePrev = new int[29];
    keyJustPressed = new int[29];
  }
  
//_____CONTSTRUCTORS______//
  //Constructs the canvas and its game controller
  public RaceCanvas() 
  { 
    // false keeps key events delivered to keyPressed and keyReleased, which this class handles
    // itself.
    super( false ); 
    
    this.cameraVelX = 0;
    this.cameraVelY = 0;
    
    this.pendingSound = -1;
    this.soundActive = 0;
    this.soundTimer = 0;
    this.sfxEnabled = 1;
    this.musicEnabled = 1;
    
    controller = new GameController();
    
  }
  
// _______ THREAD CREATION ________//
  //Starts the thread that runs the game loop
  public final void startGameThread()
  {
    gameThread = new Thread(this);
    gameThread.start();
  }
  
  //Stops the game loop
  public final void stopGameThread()
  {
    // Only drops the reference; the loop in run() keeps going until stopped is set.
    gameThread = null;
  }
  
  //Yields the CPU to the next thread
  public final void yieldThread()
  {
    Thread.yield();
  }
  
  //Sleeps the current thread.
  public static final void sleepFor(int time)
  {
    try
    {
      Thread.sleep(time);
    }catch(Exception e)
    {
    }
  }
  
//________ SOUND VOID ______//
  //Loads the sound effects
  public final void loadSounds()
  {
    controller.sounds[0] = loadSound(0, "/sound/A.wav");
    controller.sounds[1] = loadSound(1, "/sound/l1.wav");
    controller.sounds[2] = loadSound(2, "/sound/l2.wav");
  }
    
  //The void that loads the sound files
  public final SoundHolder loadSound(int id, String filename)
  {
    // An empty holder is stored before loading, so a failed load leaves a slot whose player is
    // null rather than a null slot.
    controller.sounds[id] = new SoundHolder();
    
    InputStream stream = null;
    try
    {
      stream = getClass().getResourceAsStream(filename);
      // A missing resource gives a null stream. That throws inside this try, and the error is
      // printed rather than raised.
      controller.sounds[id].player = Manager.createPlayer(stream, "audio/x-wav"); 
      controller.sounds[id].player.realize();
      controller.sounds[id].player.prefetch();
    }
    catch (Exception e)
    {
      System.out.println("CreateSound Error: "+e.getMessage());
    }
    finally
    {
      try
      {
        stream.close();
      }catch(Exception e){}
    }
    
    return controller.sounds[id];
  }  
  
  //Loads a MIDI tune into the music player
  public final void playMusic(String filePath)
  {

    // With music off, the previous player is left as it was.
    if(musicEnabled == 0)
    {
      return;
    }  
    
    //DESTROY THE OLD PLAER
    if( (music != null) && (music.player != null) )
    {
      try
      {
        this.music.player.stop();
        this.music.player.close();
      }catch(Exception e){}
      
      //Delete old player
      music.player = null;
    }
    music = null;

    //CREATE THE NEW PLAYER OBJECT
    music = new SoundHolder();
    InputStream stream = null;
    try
    {
      // ".mida" is appended here, so callers pass the path without an extension.
      stream = getClass().getResourceAsStream(filePath+".mida");
      music.player = Manager.createPlayer(stream, "audio/midi"); 
      music.player.prefetch();
      music.player.realize();
    }
    catch (Exception e)
    {
      System.out.println("PlayTune: "+e.getMessage());
    }
    finally
    {
      try
      {
        stream.close();
      }catch(Exception e){}
    }
                                                    
  }
  
  //The void to loop the current music
  public final void loopMusic( int reps)
  {
    if(musicEnabled == 0 )
    {
      return;
    }
    
    stopMusic();
    
    if( (music == null) || (music.player == null) )
    {
      return;
    }
    
    try
    {
      // The reps argument is ignored; -1 makes the tune loop without end.
      music.player.setLoopCount(-1);
      music.player.start();
    }catch(Exception e){}
  }
  
  //Stop the music
  public final void stopMusic()
  {
    // When music is off this returns early, so a tune started before music was turned off keeps
    // playing.
    if( musicEnabled == 0 )
    {
      return;
    }
    if( (music == null) || (music.player == null) )
    {
      return;
    }
    try
    {
      music.player.stop();
    }catch(Exception e){}
    
  }
  
  
//______GAME LOOP_________//
  //The main game loop thread
  public final void run()
  {
    long timeLast = 0;
    // Full screen first: a Graphics taken before the switch draws to a buffer that is never shown.
    this.setFullScreenMode( true );
    Graphics g = this.getGraphics();
  
//MAIN GAME LOOP
    while (stopped == 0)
    { 
    
//GOTO FULL SCREEN
      this.setFullScreenMode( true );
      // Reports the fixed 176 x 204 size instead of the device size, so layout always uses those
      // constants.
      this.sizeChanged(this.screenWidth, this.screenHeight);
      
//Build the game
      controller.init( this );
      frameDone = 0;
    
//GAME PLAY LOOP
      while ( frameDone == 0 )
      { 
//Frame logic timing. Check the time and wait for the display.
        long time = System.currentTimeMillis();
        
        // While the canvas is hidden, nothing updates or draws; the loop sleeps briefly between
        // checks.
        if ((this.isShown() == false))
        {
          //Menu on pause
          sleepFor( 10 );
        }
        else
        {
//CHECK FOR TIME
          if ( (time - timeLast) > ( 1000 / fps ) ) 
          { 
            // Key state is sampled once per drawn frame, so a press shorter than a frame between
            // two samples is never seen.
            updateKeyState(); 
            timeLast = time;						  
              
//RENDER FRAME
            this.render( g );
              
//YIELD THE CPU SO THE GRAPHICS BACK BUFFER CAN FLUSHED
            this.yieldThread();
            System.gc();
            
            updateSound();
              
            this.frameCount ++; 
          }
        
        }
      }//_____END NEXT 'CHANGE STATE' LOOP_______//
      
      // Runs once per state change, before init builds the next state on the next pass of the
      // outer loop.
      GameController.release(this);
    }
    
    MILEENTRY.quit();
  }
  
  //Renders a frame through the game controller
  public final void render( Graphics graphics )
  {
    this.graphics = graphics;
    GameController.drawFrame( this );
    this.flushGraphics();
  }
  
  //A psuedo-random generator that uses a linear common seed.
  public final int nextRandom()
  {
    //Find the next number
    seed = ( ( seed * 1103515245 ) + 12345 );
    
    //Return a psuedo-random number taken from the upper bits of the seed.
    return( ( seed / 65536 ) % 32768 );
  }
  
//______END LOOP SEQUENCE ______//
  //Finds the Absolute value of an int
  public final int abs( int number )
  {
    if( number < 0 ) return( -number );
    else return( number );
  }
  
  
//______CAMERA MODULES ______//
  //Centers the camera according to screen and view widths and bounds of the map 
  public final void centerView()
  {
    this.viewWidth = screenWidth;
    this.viewHeight = screenHeight;
    
    // Always 0 here, because the view size was just set equal to the screen size.
    this.viewOffsetX = ( screenWidth - viewWidth ) >> 1;
    this.viewOffsetY = ( screenHeight - viewHeight ) >> 1;
  }
  
  //Sets the location of the bounds so that they do not run over the edge of the level-map
  public final void setBounds( int boundMinX, int boundMinY, int boundMaxX, int boundMaxY )
  {
    this.boundMinX = boundMinX;
    this.boundMinY = boundMinY;
    this.boundMaxX = boundMaxX;
    this.boundMaxY = boundMaxY;
  }
  
  //Updates the camera using the behaviour, target and angle
  public final void updateCamera( int targetX, int targetY, int behaviour)
  {
    int velX = 0;
    int velY = 0;
    
     // Angle-based offset
    if( behaviour >= 256 && behaviour < 512 )
    {
      // The value 64 added to the angle index gives the quarter-turn (cosine) term of a 256-step
      // circle, and >> 9 scales the table value down. Unary minus applies before the shift, so
      // negative results round toward minus infinity.
      velX = - (TrigTable.sine[ ( behaviour - 256 ) & 0xff ]) >> 9;
      velY = (TrigTable.sine[ ( (behaviour - 256) + 64 ) & 0xff ]) >> 9;
    }  
    
     // Angle-based offset
    if( behaviour >= 512 )
    {
      velX = -(TrigTable.sine[ ( behaviour - 512 ) & 0xff ])  >> 9;
      velY = (TrigTable.sine[ ( (behaviour - 512) + 64 ) & 0xff ])  >> 9;
    }  
    
    //Make the target relative to the top left of the view
    targetX -= (viewWidth >> 1);
   
    //Horizontal movement
    if(behaviour == 1)
    {
      this.cameraX = targetX;   
      this.cameraVelX = 0;
    }
    else if(behaviour == 2)
    {
      //Lag behind as the character gets more than 8 away
      if(abs(targetX - this.cameraX)>8)
      {
        this.cameraX = (this.cameraX + targetX) >> 1;
      }
      else
      {
        if(targetX > this.cameraX)
        {
          this.cameraX += 1;
        }
        else if(targetX < this.cameraX)
        {
          this.cameraX -= 1;
        }  
      }
    }
    else if(behaviour == 0)
    {
      this.cameraX = (this.cameraX + targetX) >> 1;
    }
    else if ((behaviour >= 256) && (behaviour < 512))
    {
        // Three one-step moves, so the camera velocity approaches the target offset by at most 3
        // px per frame.
        if(velX > this.cameraVelX)
        {
          this.cameraVelX+=1;
        }
        if(velX < this.cameraVelX)
        {
          this.cameraVelX-=1;
        }
        
        if(velX > this.cameraVelX)
        {
          this.cameraVelX+=1;
        }
        if(velX < this.cameraVelX)
        {
          this.cameraVelX-=1;
        }
        
        if(velX > this.cameraVelX)
        {
          this.cameraVelX+=1;
        }
        if(velX < this.cameraVelX)
        {
          this.cameraVelX-=1;
        }
        
        
        this.cameraX = targetX - this.cameraVelX;
    }
    else if (behaviour >= 512)
    {
      this.cameraVelX = velX;
      this.cameraX = targetX - velX;
    }
    
    
    //SCREEN X SHAKE
    if(this.shakeTimer > 0)
    {
      // nextRandom() % 3 lies in -2..2, so the shift is in 0..4 px, biased to the right. The shift
      // on y, % 4 minus 3, lies in 0..6 px.
      this.cameraX = this.cameraX - ((nextRandom() % 3) - 2);
    }
    
    //Ensure camera is within the map boundaries
    if ( this.cameraX > ( ( this.boundMaxX - this.viewWidth ) ) )
    {
      this.cameraX = this.boundMaxX - this.viewWidth;
    }
    
    if ( this.cameraX < this.boundMinX )
    {
      this.cameraX = this.boundMinX;
    }
    //Make the target relative to the top of the view
    targetY -= (viewHeight >> 1);
        
    //Vertical movement
    if(behaviour == 1)
    {
      this.cameraY = targetY;
      this.cameraVelY = 0;
    }
    else if(behaviour == 2)
    {
      if(abs(targetY - this.cameraY)>8)
      {
        this.cameraY = (this.cameraY + targetY) >> 1;
      }
      else
      {
        if(targetY > this.cameraY)
        {
          this.cameraY += 1;
        }
        else if(targetY < this.cameraY)
        {
          this.cameraY -= 1;
        }
      }
    }
    else if(behaviour == 0)
    {
      this.cameraY = (this.cameraY + targetY) >> 1;
    }
    else if ((behaviour >= 256) && (behaviour < 512))
    {
      if(velY > this.cameraVelY)
      {
          this.cameraVelY+=1;
      }
      if(velY < this.cameraVelY)
      {
          this.cameraVelY-=1;
      }
      
      if(velY > this.cameraVelY)
      {
          this.cameraVelY+=1;
      }
      if(velY < this.cameraVelY)
      {
          this.cameraVelY-=1;
      }
      
      if(velY > this.cameraVelY)
      {
          this.cameraVelY+=1;
      }
      
      if(velY < this.cameraVelY)
      {
          this.cameraVelY-=1;
      }
      
      this.cameraY = targetY - this.cameraVelY;
    }
    else if (behaviour >= 512)
    {
      this.cameraVelY = velY;
      this.cameraY = targetY - velY;
    }
    
    //Y SHAKE
    if( this.shakeTimer > 0 )
    {
      this.cameraY = this.cameraY - ((nextRandom()%4)-3);
    }

    //Ensure camera is within the map boundaries
    if ( this.cameraY > ( ( this.boundMaxY - this.viewHeight ) ) )
    {
      this.cameraY = this.boundMaxY - this.viewHeight;
    }
    
    if ( this.cameraY < this.boundMinY )
    {
      this.cameraY = this.boundMinY;
    }
    
    // Decremented once per update after both axes use it, so shakeTimer counts camera updates.
    if(this.shakeTimer > 0)
    {
      this.shakeTimer--;
    }                    
  }

  
//_____GRAHPICS VOIDS ______//
  public final SpriteImage loadImageWithFlags(SpriteImage image, String imageName, int w, int h)
  {
    //Width and height are ignored
    return( loadImage( image, imageName ) );
  }
  
  //The void that loads images
  public final SpriteImage loadImage( SpriteImage image, String imageName )
  {
      try
      {
        //Initiates the game picture
        System.gc();
        image = new SpriteImage();
        image.image = Image.createImage( imageName + ".png" ); 
        System.gc();
    
      } catch( Exception e )
      {
        System.out.println( "Failed to load image: " + imageName + ".png");
        e.printStackTrace();
        return( null );
      }
      
      //Store width and height
      image.width = image.image.getWidth();
      image.height = image.image.getHeight(); 
      System.out.println("Loaded: "+imageName+".png "+image.width+"*"+image.height);
      // An estimate at 4 bytes per pixel; freeImage subtracts the same amount, so the counter
      // balances only if each image is freed once.
      imageMemory += ( image.width * image.height * 4 );
      System.out.println("Total Image space used: "+imageMemory+" bytes");
      
      logMemory(0);
      
      //Return the image to the established engine
      return( image );
  }
  
  //Clear up image
  public final SpriteImage freeImage(SpriteImage image)
  {
    if(image != null)
    {
      imageMemory -= ( image.width * image.height * 4 );
      image.image = null;
      image = null;
    }
    
    System.gc();
    // Always returns null, so callers should assign the result back to drop their reference.
    return( image );
  }
  
  //Draws sprites according to the offset,sprite width height, mirror, and map column and row
  public final void drawSprite( SpriteImage image, int x, int y )
  {
    //Apply x and Y onto the view offsets
    if(mirrorFlag == 0)
    {
      this.drawImage( image, viewOffsetX + x - cameraX, viewOffsetY + y - cameraY );
    }
    else
    {
      // When mirrored, x is flipped across the screen width. Subtracting the width keeps the
      // image's left edge mapped correctly: a 20 px sprite at screen x 10 lands at 176 - 10 - 20 =
      // 146.
      this.drawImageRegion( image, screenWidth - ( viewOffsetX + x - cameraX ) - image.width, viewOffsetY + y - cameraY, image.width, image.height, 0, 0, 1 );
    }
    

  }

  //Draws sprite regions using similar method to above
  public final void drawSpriteRegion( SpriteImage img, int x, int y, int w, int h, int srcX, int srcY, int mirror )
  {
    if(mirrorFlag == 0)
    {
      this.drawImageRegion( img, viewOffsetX + x - cameraX, viewOffsetY + y - cameraY, w, h, srcX, srcY, mirror );
    }
    else
    {
      // The mirror bit is flipped, so a region drawn mirrored within the mirrored view shows
      // unmirrored.
      this.drawImageRegion( img, screenWidth - ( viewOffsetX + x - cameraX ) - w, viewOffsetY + y - cameraY, w, h, srcX, srcY, mirror ^ 1 );
    }
    
  }
  
  
  //Draws subebelements of image objects
  public final void drawImageRegion( SpriteImage image, int x, int y, int width, int height, int srcX, int srcY, int mirror )
  { 
  	int transform = Sprite.TRANS_NONE;
    if ( image == null ) 
    {
      return;
    }
    
  	if ( image.image == null ) 
    {
      return;
    }
    
    
  	//MIRROR IMAGE
    if ( ( ( mirror & 0x01 ) == 0x01 )  ) 
    {
    	transform = Sprite.TRANS_MIRROR;
    }
    
    if ( ( ( mirror & 0x02) == 0x02 ) ) 
    {
    	// Bit 1 is ORed onto the transform constant rather than chosen as a separate transform, so
    	// bits 0 and 1 together give a combined constant value.
    	transform |= Sprite.TRANS_MIRROR_ROT180;
    }

    //DRAW THE IMAGE REGIONs
    this.graphics.drawRegion( image.image, srcX, srcY, width, height, transform, x, y, Graphics.TOP | Graphics.LEFT );
  }
    
  //Draws an image
  public final void drawImage( SpriteImage image, int x, int y )
  {
    if ( image == null ) 
    { 
      return; 
    }

  	if ( image.image == null ) 
    {
      return;
    }
    
    //Draw the image in the x,y
    this.graphics.drawRegion(image.image, 0, 0, image.width, image.height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);						 
  }

//_______RECTANGLE MODULES___//
  //Fills a rectangle of the canvas with the selected color.
  public final void fillRect( int x, int y, int w, int h, int color )
  {
    // The clip is reset on every fill, so a clip set earlier does not survive this call.
    this.graphics.setClip( 0, 0, screenWidth, screenHeight ); //Reset the clip to the whole screen
    this.graphics.setColor( color );
    this.graphics.fillRect( x, y, w, h );							 
  }

  
//______VISIBILTY CONTROL______//
  //Called when the canvas is shown
  public final void showNotify()
  {
  }

  //Called when the canvas is hidden: pauses the game and stops the sounds
  public final void hideNotify()
  {
    
    //Open the pause menu
    if( GameController.menuState == 0 )
    {
      // Pausing happens only from state 0, so a menu already open is left unchanged.
      GameController.menuState = GameController.PAUSED;
    }
    
    //Stop all of the sounds
    soundActive = 0;
    
    try
    {
      stopMusic();
      // Any missing slot or null player throws and skips the stops after it in this list.
      controller.sounds[0].player.stop();
      controller.sounds[1].player.stop();
      controller.sounds[2].player.stop();
      controller.sounds[3].player.stop();
      controller.sounds[4].player.stop();
      controller.sounds[5].player.stop();
    }
    catch (Exception e)
    {
    }
    
    //Clear the game keys
    clearKeyState();
  }
  
//________ RENDER CONTROLL_____//
  //Force a canvas frame to be drawn on the screen
  public final void renderFrame()
  {
    render(this.getGraphics());
    System.gc();
    this.yieldThread();
  }
  
//______ MEMORY CALCULATER _______//
  //Useful memory function
  public static final void logMemory(int pos)
  {
    System.gc();
    System.out.println("*** Mem Left ["+pos+"]: "+Runtime.getRuntime().freeMemory());
  }

  
//________ SOUND CONTROL ________//
  //Queues a new sound to be played on the next possible frame
  public final void queueSound(int soundType)
  {
    if(sfxEnabled == 0)
    {
      return;
    }
    
    this.pendingSound = soundType;
  }
  
  //Plays a queued sound, or stops the sounds after a timeout while sound is active
  public final void updateSound()
  {
    //SOUND BUILD
    if(soundActive == 0)
    {
      if(pendingSound != -1)
      {
        try
        {
          controller.sounds[pendingSound].player.setMediaTime(0);
          controller.sounds[pendingSound].player.start();
        
          System.out.println("Player sound"+pendingSound);
        }
        catch(Exception e)
        {
        }
        pendingSound = -1;
        
      }
      soundTimer = 0;
      return;
    }
    else
    {
      soundTimer++;
    }
    
    // Only reached while soundActive is non-zero. After more than 10 frames the three effects are
    // stopped and the queue is cleared.
    if(soundTimer > 10)
    {
      soundActive = 0;
      pendingSound = -1;
      try
      {
        controller.sounds[0].player.stop();
        controller.sounds[1].player.stop();
        controller.sounds[2].player.stop();
      }
      catch (Exception e)
      {
        
      }
    }     
  } 

 
//_______ KEYPAD VOIDS _________//
  public final static void updateKeyState() 
  {
        
    for( int keyID = 0; keyID < 29; keyID ++ )
    {
      keyStateOlder[keyID] = keyStatePrev[keyID];
    }
    // Combined slots are rebuilt from the raw slots so that a press is seen whichever of the keys
    // mapped to that slot is used. Slot 18 is overwritten with key 5 or slot 18, so it keeps its
    // own raw value too.
    keyStateOlder[19] = keyStatePrev[0] | keyStatePrev[5];
    keyStateOlder[20] = keyStatePrev[1] | keyStatePrev[11];
    keyStateOlder[21] = keyStatePrev[2] | keyStatePrev[7];
    keyStateOlder[22] = keyStatePrev[3] | keyStatePrev[9];
    keyStateOlder[23] = keyStatePrev[8] | keyStatePrev[18] | keyStatePrev[16];
    keyStateOlder[18] = keyStatePrev[8] | keyStatePrev[18];
    keyStateOlder[25] = keyStatePrev[11];
    keyStateOlder[26] = keyStatePrev[14];
    keyStateOlder[24] = keyStatePrev[13];
    keyStateOlder[27] = keyStatePrev[4];
    keyStateOlder[28] = keyStatePrev[6];
    
     
    for( int keyID = 0; keyID < 29; keyID ++ )
    {
      keyStatePrev[keyID] = keyState[keyID];
    }
    keyStatePrev[19] = keyState[0] | keyState[5];
    keyStatePrev[20] = keyState[1] | keyState[11];
    keyStatePrev[21] = keyState[2] | keyState[7];
    keyStatePrev[22] = keyState[3] | keyState[9];
    keyStatePrev[23] = keyState[8] | keyState[18] | keyState[16];
    keyStatePrev[18] = keyState[8] | keyState[18];
    keyStatePrev[25] = keyState[11];
    keyStatePrev[26] = keyState[14];
    keyStatePrev[24] = keyState[13];
    keyStatePrev[27] = keyState[4];
    keyStatePrev[28] = keyState[6];
    
    for( int keyID = 0; keyID < 29; keyID ++ )
    {
      // A slot counts as just pressed only on the frame where it turns on after being off in the
      // previous sample.
      if( (keyStatePrev[keyID] != 0) && (keyStateOlder[keyID] == 0) )
        keyJustPressed[keyID] = 1;
      else
         keyJustPressed[keyID] = 0;
    }
  }
  
  /**
   * Slots 24 to 28 are not cleared here; updateKeyState rebuilds them from raw slots on its next
   * call.
   */
  public final static void clearKeyState() 
  {
    keyState[0] = 0;
    keyState[1] = 0;
    keyState[2] = 0;
    keyState[3] = 0;
    keyState[18] = 0;
    keyState[16] = 0;
    keyState[17] = 0;
    keyState[4] = 0;
    keyState[5] = 0;
    keyState[6] = 0;
    keyState[7] = 0;
    keyState[8] = 0;
    keyState[9] = 0;
    keyState[10] = 0;
    keyState[11] = 0;
    keyState[12] = 0;
    keyState[13] = 0;
    keyState[14] = 0;
    keyState[15] = 0;
    keyState[19] = 0;
    keyState[20] = 0;
    keyState[21] = 0;
    keyState[22] = 0;
    keyState[23] = 0;

  }
  
  public final void keyPressed( int keyCode )
  {
    // Some devices report negative codes for their direction and soft keys, so the sign is dropped
    // before the switch. Codes 1, 2, 5 and 6 then match the direction keys.
    if(keyCode < 0)
    {
       keyCode = -keyCode;
    }
    
    switch( keyCode ) {
        case 1:             keyState[0] = 1;
                            break;
        case 2:             keyState[2] = 1;
                            break;
        case 5:             keyState[3] = 1;
                            break;
        case 6:             keyState[1] = 1;
                            break;
        case 20:            keyState[18] = 1;
                            break;
        case 21:            keyState[16] = 1;
                            break;
        case 22:            keyState[17] = 1;
                            break;
        case KEY_POUND:     keyState[15] = 1;
                            break;
        case KEY_STAR:      keyState[14] = 1;
                            break;
        case KEY_NUM0:      keyState[13] = 1;
                            break;
        case KEY_NUM1:      keyState[4] = 1;
                            break;
        case KEY_NUM2:      keyState[5] = 1;
                            break;
        case KEY_NUM3:      keyState[6] = 1;
                            break;
        case KEY_NUM4:      keyState[7] = 1;
                            break;
        case KEY_NUM5:      keyState[8] = 1;
                            break;
        case KEY_NUM6:      keyState[9] = 1;
                            break;
        case KEY_NUM7:      keyState[10] = 1;
                            break;
        case KEY_NUM8:      keyState[11] = 1;
                            break;
        case KEY_NUM9:      keyState[12] = 1;
                            break;
        default:            break;
    }
  }
  
  public final void keyReleased( int keyCode )
  {
    if(keyCode < 0)
    {
       keyCode = -keyCode;
    }
    
    switch( keyCode ) {
        case 1:             keyState[0] = 0;
                            break;
        case 2:             keyState[2] = 0;
                            break;
        case 5:             keyState[3] = 0;
                            break;
        case 6:             keyState[1] = 0;
                            break;
        case 20:            keyState[18] = 0;
                            break;
        case 21:            keyState[16] = 0;
                            break;
        case 22:            keyState[17] = 0;
                            break;
        case KEY_POUND:     keyState[15] = 0;
                            break;
        case KEY_STAR:      keyState[14] = 0;
                            break;
        case KEY_NUM0:      keyState[13] = 0;
                            break;
        case KEY_NUM1:      keyState[4] = 0;
                            break;
        case KEY_NUM2:      keyState[5] = 0;
                            break;
        case KEY_NUM3:      keyState[6] = 0;
                            break;
        case KEY_NUM4:      keyState[7] = 0;
                            break;
        case KEY_NUM5:      keyState[8] = 0;
                            break;
        case KEY_NUM6:      keyState[9] = 0;
                            break;
        case KEY_NUM7:      keyState[10] = 0;
                            break;
        case KEY_NUM8:      keyState[11] = 0;
                            break;
        case KEY_NUM9:      keyState[12] = 0;
                            break;
        default:            break;
    }
  }
  
//_____________OPEN FILE __________//
  //Reads a resource into the given buffer
  public final int readResource(String filename, byte[] data) 
  {
    InputStream in = null;
    try 
    {
      in = getClass().getResourceAsStream(filename); 
      // A single read call may return fewer bytes than requested, so reads go on until the buffer
      // is full or the resource ends, and the count read is returned.
      int length = 0;
      int count = 0;
      while( (length < data.length) && ((count = in.read(data, length, data.length - length)) > 0) )
      {
        length += count;
      }
      return(length);
    }
    catch (Exception e) 
    {
      System.out.println("Error: "+ e.getMessage());
    }
    finally
    {
      try
      {
        in.close();
      }catch(Exception e){}
    }
    
    // Returns 0 when the resource is missing or reading fails.
    return 0;
  }   
}
