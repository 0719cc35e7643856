package de.torrovio.gui.web.taglib;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Hier wird die Konfigurations-Datei gelesen.
 */
public final class Configuration {
	/**
	 * Name der vorhandenen Default-Propertiesdatei
	 */
	private static final String DEFAULT_PROPERTIES = "de/torrovio/gui/web/taglib/Defaults.properties";

	/**
	 * Name der in der Applikation zu definierenden Propertiesdatei
	 */
	private static final String CONFIG_PROPERTIES = "de/torrovio/gui/web/taglib/Config.properties";

	/**
	 * Singleton
	 */
	private static Configuration instance = null;

	/**
	 * Speichert Default-Properties und Konfigurations-Properties 
	 */
	private final Properties config;
	
	/**
	 * Erzeugt Objekt mit den Eigenschaften
	 *
	 */
	private Configuration() {
		// Default-Konfiguration laden
		InputStream input = getClass().getClassLoader().getResourceAsStream(DEFAULT_PROPERTIES);
		Properties defaultConfig = new Properties();
		if (input != null) {
			try {
				defaultConfig.load(input);
			} catch (IOException e) {
				// Nothing has been assigned to the singleton yet, so a later getInstance call
				// tries to load again.
				throw new RuntimeException(new StringBuffer("Fehler beim Lesen der Default-Konfiguration: ").append(e.getMessage()).toString());
			} finally {
				try {
					input.close();
				} catch (IOException e) {
					// Die Eigenschaften sind bereits gelesen
				}
			}
		} else {
			// The default file is mandatory; without Config.properties only the defaults apply.
			throw new RuntimeException("Default-Konfiguration nicht gefunden");
		}
		
		// Anwendungsspezifische Konfiguration holen; fehlt sie, gelten nur die Defaults
		input = getClass().getClassLoader().getResourceAsStream(CONFIG_PROPERTIES);
		// Defaults are consulted only for keys absent from the application file, so application
		// values override them key by key.
		config = new Properties(defaultConfig);
		if (input != null) {
			try {
				config.load(input);
			} catch (IOException e) {
				throw new RuntimeException(new StringBuffer("Fehler beim Lesen der individuellen Konfiguration: ").append(e.getMessage()).toString());
			} finally {
				try {
					input.close();
				} catch (IOException e) {
					// Die Eigenschaften sind bereits gelesen
				}
			}
		}
	}
	
	/**
	 * Liefert die applikationsspezifische Konfiguration
	 * 
	 * @return
	 */
	public static Configuration getInstance() {
		// Built on the first call; every later call returns that same instance.
		if (instance == null) {
			instance = new Configuration();
		}
		
		return instance;
	}
	
	/**
	 * Liefert den in der Konfigurationsdatei definierten Wert des Konfigurations-Parameters.
	 * 
	 * @param key
	 * @return Wert des key oder null, wenn kein Wert definiert ist
	 */
	public String getValue(String key) {
		// Falls back to the default file when the key is not in the application file.
		return config.getProperty(key);
	}
		
	/**
	 * Liefert die Konfigurationswerte zu den übergebenen Keys
	 * 
	 * @param keys
	 * @return
	 */
	public String[] getValues(String[] keys) {
		// The result has the same length and order as keys; undefined keys give null entries.
		String[] answer = new String[keys.length];
		for (int i=0; i<keys.length; i++) {
			answer[i] = config.getProperty(keys[i]);
		}
		return answer;
	}

	/**
	 * Liefert ein Array der Konfigurationswerte, deren Key mit prefix beginnen
	 * 
	 * @param prefix
	 * @return
	 */
	public String[] getValues(String prefix) {
		return getValues(getKeys(prefix));
	}

	/**
	 * Liefert die in der Konfiguration definierten Keys, die mit prefix beginnen
	 * 
	 * @param prefix
	 * @return
	 */
	public String[] getKeys(String prefix) {
		// Also lists keys defined only in the defaults; the order is not defined.
		Enumeration keys = config.propertyNames();
		List answer = new ArrayList();
		while (keys.hasMoreElements()) {
			String currentKey = (String) keys.nextElement();
			// An empty prefix matches every key.
			if (currentKey.startsWith(prefix)) {
				answer.add(currentKey);
			}
		}
		
		return (String[]) answer.toArray(new String[0]);
	}
}
