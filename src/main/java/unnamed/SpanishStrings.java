/*
 * Holds the Spanish texts as static fields named after the English fields with an "Es" suffix,
 * covering titles, labels and arrays. The class extends EnglishStrings and its suffixed names hide
 * none of the inherited ones. A read such as SpanishStrings.mainMenuItems therefore resolves to
 * the English array, and only the "Es" names give Spanish text. No field is final, so any of them
 * can be reassigned or have its elements replaced.
 */
package unnamed;

/**
 * Final, so nothing can extend it further. Extending EnglishStrings works through that class's
 * implicit public no-argument constructor.
 */
public final class SpanishStrings extends EnglishStrings{
	/**
	 * The same sixteen countries in the shared order; index 3 is Spain, as in the other tables.
	 */
	public static String[] countryNamesEs = {
		"Australia",
		"Malasia",
		"San Marino",
		"España",
		"Mónaco",
		"EE.UU.",
		"Francia",
		"Gran Bretaña",
		"Alemania",
		"Hungría",
		"Turquía",
		"Italia",
		"Bélgica",
		"Brasil",
		"Japón",
		"China"
	};
	
	/**
	 * Keeps the 36-line layout, with the blank line at index 19 and the key bindings at indices 20
	 * to 24, like every other language.
	 */
	public static String[] raceHelpTextEs = {
		"Compite contra otros 5 coches",
		"en la Temporada 2005 o en una",
		"sola Carrera rápida. Cada carrera de",
		"la temporada empieza con una",
		"clasificatoria, donde deberás",
		"completar 3 vueltas del circuito lo",
		"más rápido posible. El resultado",
		"de la clasificatoria determina",
		"tu posición en la parrilla de salida",
		"de la carrera principal. Durante la",
		"carrera, quizá tengas que entrar en",
		"boxes. Una vez allí, ayuda a controlar",
		"tu repostador para repostar lo más",
		"rápido posible. Si consigues una de las",
		"3 posiciones del podio durante la",
		"Temporada, desbloquearás ese",
		"circuito para poder utilizarlo en una",
		"Carrera rápida.",
		"Los controles son los siguientes:",
		"",
		"4 - Dirección izquierda",
		"6 - Dirección derecha",
		"8 - Freno",
		"7 - Izquierda y freno",
		"9 - Derecha y freno",
		"Autoaceleración",
		"T. sel. derecha - Pausa",
		"Version 0.1.4",
		"",
		"Developed by Sample Studio Co.",
		"",
		"www.publisher.example/racer",
		"",
		"The Speedline name and logo",
		"are registered trademarks",
		"of Speedline Motor Co."
	};
	
	public static String[] overwriteWarningEs = {
		"Si inicias otra Temporada,",
		"sobrescribirás la",
		"temporada actual. ¿Quieres",
		"continuar?"
	};
	
	public static String seasonTitleEs = "Temporada 2005";
	
   public static String[] seasonMenuOptionsEs = {
		"Continuar Temporada actual",
		"Iniciar nueva Temporada",
		"Atrás"	   
   };
   
	public static String[] newSeasonOptionsEs = {
		"Iniciar nueva Temporada",
		"Atrás"
	};
	
	public static String optionsTitleEs = "Opciones";
	
	/**
	 * The first three entries end in ": " so a value can be appended directly, for example
	 * "Sonido: " + onLabelEs gives "Sonido: Sí".
	 */
	public static String[] optionsMenuItemsEs = {
		"Sonido: ",
		"Vueltas por carrera: ",
		"Carreras por sesión: ",
		"Editar nombres",
		"Instrucciones",
		"Atrás"
	};
	
	public static String mainMenuTitleEs = "Menú principal";
	
	public static String[] mainMenuItemsEs = {
		"Carrera rápida",
		"Temporada 2005",
		"Opciones",
		"Récords",
		"Salir"
	};
	
	public static String exitLabelEs = "Salir";
	
	/**
	 * The negative answer is at index 0, in the same order as the other languages.
	 */
	public static String[] yesNoOptionsEs = {
		"No",
		"Sí"
	};
	
	public static String trackSummaryTitleEs = "Resumen del circuito";
	
	public static String[] continueBackOptionsEs = {
		"Continuar",
		"Atrás"
	};
	
	public static String chooseDriverTitleEs = "Elegir piloto";
	
	public static String[] driverSelectOptionsEs = {
		"Continuar",
		"Elegir piloto",
		"Atrás"
	};
	
	public static String editNamesTitleEs = "Editar nombres";
	
	public static String[] editNameOptionsEs = {
		"Editar nombre",
		"Siguiente nombre",
		"Atrás"
	};
	
	public static String instructionsTitleEs = "Instrucciones";
	
	/**
	 * The next-page text here is abbreviated, while recordPageOptionsEs spells it out. Unlike in
	 * the other languages, the two arrays differ, so both must be edited to keep them alike.
	 */
	public static String[] pageOptionsEs = {
		"Pág. siguiente",
		"Atrás"
	};
	
	public static String lapRecordsTitleEs = "Récords de vuelta";
	
	/**
	 * Abbreviated title with the lap count fixed in the text, not built from a number.
	 */
	public static String quickRaceRecordTitleEs = "Récord 8 vuelt. Carr. rápida";
	
	public static String[] recordPageOptionsEs = {
		"Página siguiente",
		"Atrás"
	};
	
	public static String quickRaceTitleEs = "Carrera rápida";
	
	public static String[] continueBackOptionsRaceEs = {
		"Continuar",
		"Atrás"
	}	;
	
	public static String chooseTrackTitleEs = "Elegir circuito";
	
	public static String nameLabelEs = "Nombre: ";
	
	public static String lapRecordLabelEs = "Récord vuelta: ";
	
	public static String distanceLabelEs = "Distancia: ";
	
	public static String driverNameLabelEs = "Nombre piloto ";
	
	public static String driverNationalityLabelEs = "Nacionalidad piloto ";
	
	/**
	 * Same text as lapRecordLabelEs but a separate field.
	 */
	public static String lapRecordValueLabelEs = "Récord vuelta: ";
	
	public static String recordHolderLabelEs = "Récord de: ";
	
	public static String seasonEndTitleEs = "Fin de la temporada";
	
	/**
	 * No trailing space, unlike afterRaceTitle, so a value appended directly follows the last
	 * letter with no gap.
	 */
	public static String afterRaceTitleEs = "Después de carrera";
	
	public static String dnfLabelEs = "INC";
	
	/**
	 * The leading space gives "8" + lapsSuffixEs = "8 Vueltas".
	 */
	public static String lapsSuffixEs = " Vueltas";
	
	public static String ptsLabelEs = "PTS";
	
	/**
	 * The single word used where the English text uses "to".
	 */
	public static String toLabelEs = "a";
	
	public static String[] continueChooseTrackOptionsEs = {
		"Continuar",
		"Elegir circuito",
		"Atrás"
	};
	
	/**
	 * Same shape as continueChooseTrackOptionsEs, with only the first entry replaced by the locked
	 * label.
	 */
	public static String[] lockedTrackOptionsEs = {
		"Bloqueado",
		"Elegir circuito",
		"Atrás"
	};
	
	public static String quickRaceOptionsTitleEs = "Opciones carrera rápida";
	
	public static String[] lapsOptionsEs = {
			"Continuar",
			"Vueltas por carrera: ",
			"Atrás"
	};
	
	public static String gridSummaryTitleEs = "Resumen posición parrilla";
	
	public static String[] continueOnlyOptionsEs = {
			"Continuar"
	};
	
	public static String raceResultsTitleEs = "Resultados carrera";
	
	/**
	 * Identical to continueOnlyOptionsEs, but a distinct array.
	 */
	public static String[] singleContinueOptionsEs = {
			"Continuar"
	};
	
	public static String[] leaveSeasonOptionsEs = {
			"Continuar",
			"Abandonar Temporada"
	};
	
	public static String seasonResultsTitleEs = "Resultados temporada";
	
	public  static String[] continueBackOptionsResultsEs = {
			"Continuar",
			"Atrás"
	};
	
	public static String congratulationsTitleEs = "Enhorabuena";
	
	public static String[] continueBackOptionsCongratsEs = {
			"Continuar",
			"Atrás"
	};
	
	public static String[] podiumMessageEs = {
			"Has llegado al Podio.",
			"¡Has desbloqueado este circuito",
			"para la Carrera rápida! ¡Buen trabajo!"		
	};
	
	/**
	 * With ofWordEs, "Carrera " + 3 + " de " + 16 gives "Carrera 3 de 16".
	 */
	public static String raceWordPrefixEs = "Carrera ";
	
	public static String ofWordEs = " de ";
	
	/**
	 * The on/off values reuse the yes/no words, so the sound setting reads "Sonido: Sí" or
	 * "Sonido: No".
	 */
	public static String onLabelEs = "Sí";
	public static String offLabelEs = "No";
	
	public static String dryConditionsLabelEs = "Estado: seco";
	public static String wetConditionsLabelEs = "Estado: húmedo";
	
	
	/**
	 * The same driver order as the other tables. Index 6 holds a car number in rows 0 and 1 and
	 * marital status in rows 2 and 3.
	 */
	public static String[][] driverProfilesEs = {
		{"Nombre: Juan P. Montoya", "Nacido: 20/09/1975","Nacionalidad: Colombiano","Residencia: Mónaco","Peso: 72 kg","Altura: 1,68 m","Coche nº: 10"},
		{"Nombre: Kimi Raikkonen", "Nacido: 17/10/1979","Nacionalidad: Finlandés","Residencia: Suiza","Peso: 63 kg","Altura: 1,75 m","Coche nº: 9"},
		{"Nombre: Alex Wurz","Nacido: 15/02/1974","Nacionalidad: Austríaco","Residencia: Mónaco","Peso: 77 kg","Altura: 1,86 m","Estado civil: casado"},
		{"Nombre: Pedro de la Rosa","Nacido: 24/02/1971","Nacionalidad: Español","Residencia: España","Peso: 74 kg","Altura: 1,77 m","Estado civil: casado"}		
	};	
	
	public static String gamePausedTitleEs = "Partida en pausa";
	
	/**
	 * The middle entry is the open sound label, with resume before it and retire after it.
	 */
	public static String[] pauseMenuOptionsEs = {
		"Seguir",
		"Sonido: ",
		"Retirada"
	};
}
