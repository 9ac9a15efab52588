/*
 * Lets a caller wait a bounded time for an image to load. The image loader calls imageUpdate,
 * which records completion and abort or error in two synchronized flags. waitForImage registers
 * this observer, then polls those flags every 100 milliseconds from the waiting thread.
 */
package priritec.gui.utility;

import java.awt.Image;
import java.awt.image.ImageObserver;

import priritec.system.utility.SystemUtility;

public class ImageLoadObserver implements ImageObserver 
{ 
    private boolean complete=false;
    private boolean frameReady=false;
    
    @Override
    public boolean imageUpdate(Image img,
                              int infoflags,
                              int x, int y,
                              int width,
                              int height) 
    { boolean isLoaded,failed;
      
        // ALLBITS means the whole image has been delivered.
        isLoaded=(( infoflags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS);
        if (isLoaded)
        { setComplete(isLoaded);
        }  
        // loading was aborted or failed
        failed = ((infoflags & ImageObserver.ABORT) == ImageObserver.ABORT) ||
                 ((infoflags & ImageObserver.ERROR) == ImageObserver.ERROR);
        // True on abort or error; waitForImage then stops polling and returns false.
        setFrameReady(failed);
        // Returning false tells the loader this observer needs no further updates.
        return !isLoaded;
    }

    public boolean prepareImage(Image img)
    {
        return waitForImage(img,2);
    }

    public boolean isImageLoaded(Image img)
    // Waits (at most 2 seconds) for the image to load and tells whether it is loaded.
    {
        return prepareImage(img);
    }
    
    public boolean waitForImage(Image img,int timeInSeconds)
    { int count=0;
      int maxIterations;
        
        maxIterations =timeInSeconds*10;
        // Passing this registers the observer; a positive width means the image is already
        // available, so there is no wait.
        if (img.getWidth(this)>0)
          return true;
        while (!isComplete())
        { SystemUtility.sleepMillis(100); //sleep 100 millisecs at a time.
          if (isFrameReady())
          { return false;
          }
          // For 2 seconds maxIterations is 20, so polling ends after 21 sleeps, about 2.1 seconds.
          if (++count>maxIterations) // do not wait longer then x seconds.
            break;
        }
        return isComplete();
    }

    private synchronized boolean isFrameReady()
    {
        return this.frameReady;
    }

    private synchronized boolean isComplete()
    { return this.complete;
    }

    private synchronized void setFrameReady(boolean frameReady)
    {
        this.frameReady = frameReady;
    }

    private synchronized void setComplete(boolean complete)
    {
        this.complete = complete;
    }

}
