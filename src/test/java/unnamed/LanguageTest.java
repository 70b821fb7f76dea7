/*
 * Sets the platform locale to Spanish before the MIDlet starts, then checks that the menu title,
 * option names and sound label are read in Spanish.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class LanguageTest
{
  @Test
  public void spanishLocaleReplacesTablesTitlesAndLabels() throws Exception
  {
    System.setProperty( "microedition.locale", "es-ES" );
    Phone.start();
    assertEquals( "Menú principal", GameController.title );
    assertEquals( "Carrera rápida", GameController.options[0] );
    Phone.pick( 2 );
    assertEquals( "Sonido: Sí", GameController.options[0] + GameController.values[0] );
  }
}
