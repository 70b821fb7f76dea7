package unnamed;

import javax.microedition.media.Player;

/**
 * Holds one sound's player; the player stays null when the sound could not be created.
 */
public final class SoundHolder
{
  /**
   * Null when the sound could not be created, so every use must test it first.
   */
  public Player player;
}
