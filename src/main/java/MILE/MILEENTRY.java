package MILE;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import unnamed.GameController;
import unnamed.RaceCanvas;

/**
 * MIDlet entry point. It creates one RaceCanvas, starts its game thread and shows it; the canvas
 * thread calls quit() when its loop ends.
 */
public class MILEENTRY 
  extends MIDlet 
  implements CommandListener
{
  private Display display;
  
  public RaceCanvas canvas; //Canvas to render to
  
  public static MILEENTRY instance;
    
  //startApp - occurs once on application load or when app returns to foreground
  public final void startApp()
  {
    instance = this;
    
    // startApp runs again whenever the app returns to the foreground, so the canvas and its thread
    // are created only on the first call. A second thread would run the same game loop twice.
    if(canvas == null)
    {
      canvas = new RaceCanvas();
      canvas.startGameThread();
    }
    
    display = Display.getDisplay(this);
    display.setCurrent(canvas);
  }
  
  //pauseApp - occurs when the application is moved into the background
  public final void pauseApp()
  {
  }
  
  //destroyApp - called by the system to indicate the application should quit
  public final void destroyApp( boolean unconditional )
  {
    // Clearing the thread reference does not halt run(); that loop exits only when the canvas sets
    // stopped to a non-zero value.
    canvas.stopGameThread();
    canvas = null;
  
    MILEENTRY.this.notifyDestroyed();
  }
  
  //commandAction - handles keypad selections
  public final void commandAction( Command c, Displayable d )
  {
    if (c.getCommandType() == Command.EXIT)
    {
      destroyApp( true );
      this.notifyDestroyed();
      return;
    }
    
    // The Edit Names TextBox: its text goes back to the controller and the canvas shows again.
    if (c.getCommandType() == Command.OK)
    {
      GameController.nameEntered( canvas, ((TextBox) d).getString() );
      display.setCurrent( canvas );
    }
  }
  
  public static final void quit()
  {
    // Uses the static instance set in startApp, so calling quit before startApp, or twice, fails
    // on a null instance.
    MILEENTRY.instance.destroyApp( true );
    MILEENTRY.instance.notifyDestroyed();
    MILEENTRY.instance = null;
    
  }   
}
