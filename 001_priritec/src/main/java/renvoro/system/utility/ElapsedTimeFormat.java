/*
 * Turns a span of milliseconds into readable text, picking units by size: under a second as
 * milliseconds, under a minute as seconds, otherwise as h:mm:ss. formatTimeSince measures up to
 * the current clock and passes to formatInterval, which chooses the formatter.
 */
package renvoro.system.utility;

/*

   Contains utility routines to format durations elapsed since some
   point in time in measured in milliseconds.


*/

public class ElapsedTimeFormat {


   public static String formatTimeSince(long startTimeInMilliseconds) {

      return(formatInterval(startTimeInMilliseconds, System.currentTimeMillis()));

   }

   public static String formatInterval(long startTimeInMilliseconds, long endTimeInMilliseconds) {

      // An end before the start gives a negative value, which falls below 1000 and is printed as
      // milliseconds.
      long elapsedMilliseconds = endTimeInMilliseconds - startTimeInMilliseconds;

      if (elapsedMilliseconds < 1000)   return(formatMilliseconds(elapsedMilliseconds));
      // Under five seconds the fraction is kept, so 1500 gives "1.5 seconds"; from 5000 up it is
      // rounded, so 59600 gives "60 seconds".
      if (elapsedMilliseconds < 60000)  return(formatSeconds(elapsedMilliseconds, elapsedMilliseconds < 5000));

      return(formatHoursMinutesSeconds(elapsedMilliseconds));

   }
      

   public static String formatHoursMinutesSeconds(long elapsedMilliseconds) {

      // Rounding to whole seconds first carries into minutes and hours: 3599500 becomes 3600,
      // printed "1:00:00 (h:mm:ss)".
      long elapsedSeconds = Math.round(((double) elapsedMilliseconds) / 1000.0);
      long elapsedMinutes = elapsedSeconds / 60;
      long elapsedHours   = elapsedMinutes / 60;

      String seconds = Long.toString(elapsedSeconds % 60);
      String minutes = Long.toString(elapsedMinutes % 60);

      if (seconds.length() < 2)   seconds = ("0" + seconds);
      if (minutes.length() < 2)   minutes = ("0" + minutes);

      return (Long.toString(elapsedHours) + ":" + minutes + ":" + seconds + " (h:mm:ss)");

   }


   public static String formatMilliseconds(long elapsedMilliseconds) {

      return (Long.toString(elapsedMilliseconds) + " milliseconds");

   }


   public static String formatSeconds(long elapsedMilliseconds, boolean fpDesired) {

      double elapsedSeconds = (elapsedMilliseconds / 1000.0);
  
      if (fpDesired)    return (Double.toString(elapsedSeconds) + " seconds");

      return (Integer.toString((int) (Math.round(elapsedSeconds))) + " seconds");

   }


}
