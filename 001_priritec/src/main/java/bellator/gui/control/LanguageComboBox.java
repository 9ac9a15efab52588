/*
 * Lists a fixed set of languages; picking one sets the print locale and logs the choice. At
 * construction the entry matching the default locale is selected before the listener is attached,
 * so that first selection does not reach actionPerformed.
 */
package bellator.gui.control;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComboBox;

import jpdf.manage.ResourceAdministrator;

import bellator.gui.DemoDriverFrame;

public class LanguageComboBox extends JComboBox
 implements ActionListener
{
  public LanguageComboBox() {
    // Items come in order English/UK, English/US, French, German, Italian, Polish, Spanish;
    // selectLocale relies on index 0 being UK and index 1 being US.
    super(defaultLanguages());
    initialize();
  }
  
  
  public void actionPerformed(final ActionEvent event) {
    final LanguageInfo languageInfo = (LanguageInfo) getSelectedItem();
    ResourceAdministrator.setPrintLocale(languageInfo.locale);
    DemoDriverFrame.logMessage(
      "\n Language: " + languageInfo.name);
  }
  
  
  public void addLanguage(final String name, final Locale locale) {
    this.addItem(new LanguageInfo(name, locale));
  }
  
  
  public Locale getSelectedLocale() {
    return ((LanguageInfo) getSelectedItem()).locale;
  }
  

  /**
   * English locales in the US or Canada, or with no country, pick English/US. Other English
   * locales pick English/UK, and outside Britain the print locale is set to UK directly. For other
   * languages the last item with the same language wins, and an exact country match stops the
   * search. No match, or any exception from the ISO3 lookups, falls back to index 1. Locale.FRANCE
   * matches French at index 2 by language alone. Always returns true.
   */
  public boolean selectLocale(final Locale locale) {
    int match = 0;
    String localeCountry = null;
    String localeLanguage = null;
    Locale otherLocale = null;
    String otherLocaleCountry = null;
    String otherLocaleLanguage = null;
    localeLanguage = locale.getISO3Language();
    localeCountry = locale.getISO3Country();
    final int itemCount = this.getItemCount();
    match = 1;
    
    try {
    if (localeLanguage.equals("eng")) {
      match = 
         localeCountry.equals("USA") ||
         localeCountry.equals("CAN") ||
         localeCountry.equals("") ?
        1 : 0;
      if ((match == 0) && (!localeCountry.equals("GBR"))) {
        ResourceAdministrator.setPrintLocale(Locale.UK);
        System.out.println("   ... Forced to UK ");
      }
    } else {
      for (int i = 0; i < itemCount; i++) {
        otherLocale = ((LanguageInfo) getItemAt(i)).locale;
        otherLocaleLanguage = otherLocale.getISO3Language();
        otherLocaleCountry = otherLocale.getISO3Country();
        if (otherLocaleLanguage.equals(localeLanguage)) {
          match = i;
          if (otherLocaleCountry.equals(localeCountry)) {
            break;
          }
        }
      }
    }
    }
    catch (Throwable t) {
      match = 1;
    }
    this.setSelectedIndex(match);
    return true;
  }
  
  
  private void initialize() {
    selectLocale(Locale.getDefault());
    this.addActionListener(this);
  }
  
  
  private static LanguageInfo[] defaultLanguages() {
    LanguageInfo[] result = null;
    result = new LanguageInfo[] {
      new LanguageInfo("English/UK", Locale.UK),
      new LanguageInfo("English/US", Locale.US),
      new LanguageInfo("French", Locale.FRENCH),
      new LanguageInfo("German", Locale.GERMAN),
      new LanguageInfo("Italian", Locale.ITALIAN),
      new LanguageInfo("Polish", new Locale("pl")),
      new LanguageInfo("Spanish", new Locale("es")),
    };
    return result;
  }
  
  
  private static class LanguageInfo {
    private LanguageInfo(final String name, final Locale locale) {
      this.name = name;
      this.locale = locale;
    }
    
    public String toString() {
      return name;
    }
    
    public final String name;
    public final Locale locale;
  }
}
