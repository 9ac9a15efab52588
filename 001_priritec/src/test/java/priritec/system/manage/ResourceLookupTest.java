/*
 * Tests the static lookups of BasicLocalizationManager and BasicResourceManager: localized strings
 * with and without a fallback, switching the localization locale and the date and time styles, and
 * that every icon IconRetriever returns and each sound file can be found. The locale test changes
 * global state, the JVM default locale, Swing's default locale and the styles, and puts it all
 * back in finally.
 */
package priritec.system.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.junit.Test;

public class ResourceLookupTest {

    @Test
    public void localizedStringsComeFromThePrintBundle() {
        assertEquals("Close", BasicLocalizationManager.getLocalizedString("exDialog.close"));
        // With a fallback a missing key gives the fallback; without one it throws
        // IllegalArgumentException whose message names the key.
        assertEquals("fallback", BasicLocalizationManager.getLocalizedString("no.such.key", "fallback"));
        try {
            BasicLocalizationManager.getLocalizedString("no.such.key");
            fail("a missing key gave a string");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("no.such.key"));
        }
    }

    @Test
    public void localeAndStylesSetTheDateAndTimeFormats() {
        // Both default locales are saved for the finally block; the date is the epoch so both
        // sides format the same instant.
        final Locale locale = Locale.getDefault();
        final Locale swingLocale = JComponent.getDefaultLocale();
        final Date date = new Date(0L);
        try {
            // the German bundle serves the strings, the formats are German
            BasicLocalizationManager.setLocalizationLocale(Locale.GERMANY);
            assertEquals("Schlie\u00dfen", BasicLocalizationManager.getLocalizedString("exDialog.close"));
            // The expected text comes from the JDK's own DateFormat for the same locale and style,
            // so no German date is written out here.
            assertEquals(DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.GERMANY).format(date),
                         BasicLocalizationManager.formatAsDate(date));
            // Setting the localization locale also sets Swing's default locale.
            assertEquals(Locale.GERMANY, JComponent.getDefaultLocale());

            BasicLocalizationManager.setDateStyle(DateFormat.LONG);
            BasicLocalizationManager.setTimeStyle(DateFormat.SHORT);
            assertEquals(DateFormat.getDateInstance(DateFormat.LONG, Locale.GERMANY).format(date),
                         BasicLocalizationManager.formatAsDate(date));
            assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.GERMANY).format(date),
                         BasicLocalizationManager.formatAsTime(date));
            try {
                // 7 is none of DateFormat's style constants (FULL 0, LONG 1, MEDIUM 2, SHORT 3)
                // and is refused; the style stays LONG.
                BasicLocalizationManager.setDateStyle(7);
                fail("an unknown date style was accepted");
            } catch (IllegalArgumentException expected) {
            }
            assertEquals(DateFormat.LONG, BasicLocalizationManager.getDateStyle());
        } finally {
            BasicLocalizationManager.setDateStyle(DateFormat.DEFAULT);
            BasicLocalizationManager.setTimeStyle(DateFormat.DEFAULT);
            BasicLocalizationManager.setLocalizationLocale(locale);
            // The JVM default locale is restored as well, so later tests see the locale they
            // started with.
            Locale.setDefault(locale);
            JComponent.setDefaultLocale(swingLocale);
        }
    }

    @Test
    public void everyIconAndSoundOfTheResourceManagersIsFound() throws Exception {
        assertTrue(BasicResourceManager.RESOURCE_URL_PREFIX, BasicResourceManager.RESOURCE_URL_PREFIX.endsWith("priritec/resources/"));
        assertTrue(BasicResourceManager.getApplicationIcon().getIconWidth() > 0);

        // Every static method of IconRetriever that returns ImageIcon is called: those with no
        // parameters with none, the others with Boolean.TRUE; a loaded icon has a positive width.
        for (Method method : IconRetriever.class.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == ImageIcon.class) {
                final Object[] args = (method.getParameterTypes().length == 0) ? new Object[0] : new Object[] {Boolean.TRUE};
                final ImageIcon icon = (ImageIcon) method.invoke(null, args);
                assertTrue(method.getName(), icon.getIconWidth() > 0);
            }
        }
        for (String sound : new String[] {"baap", "boop", "linkClick", "pageTurn"}) {
            // Each sound's URL is opened, so a missing file fails here.
            final InputStream in = BasicResourceManager.getResourceURL("sound/" + sound + ".au").openStream();
            assertNotNull(sound, in);
            in.close();
        }
    }
}
