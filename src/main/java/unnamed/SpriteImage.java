package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A loaded image with its size, as RaceCanvas.loadImage fills it.
 */
public final class SpriteImage
{
  /**
   * Stays null with zero size until RaceCanvas.loadImage fills it.
   */
  public Image image;
  public int width;
  public int height;
}
