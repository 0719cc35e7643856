package de.torrovio.gui.web.taglib.page;

/**
 * Menüleiste mit Icons als Zeile im Kopfbereich. Die Kind-Tags
 * &lt;menuicon&gt; und &lt;menuseparatoricon&gt; schreiben ihre Zellen
 * in die einzige Zeile dieser Leiste; der Aufbau gleicht dem der
 * Pulldown-Menüleiste.
 */
public class IconMenuTag extends PulldownMenuTag
{
}
