package unnamed;

/**
 * Sine of a 256-step circle (0 = up, clockwise), scaled by 1 << 14. Entry a + 64 is the cosine.
 */
public final class TrigTable
{
  public static int[] sine = new int[256];
  
  static
  {
    for( int a = 0; a < 256; a ++ )
    {
      // For example, a = 64, a quarter turn, gives 16384; the int cast truncates toward zero.
      sine[a] = (int)( Math.sin( a * Math.PI / 128 ) * 16384 );
    }
  }
}
