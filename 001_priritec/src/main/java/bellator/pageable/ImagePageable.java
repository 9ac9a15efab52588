/*
 * Builds a document of ImagePrintable pages, one per image, from either file paths or URLs. Both
 * paths load each image through BasicResourceManager. Each image is paired with the name at the
 * same index and its own attribute set. The image array sets the page count, so imageNames must be
 * at least that long.
 */
package bellator.pageable;

import java.awt.Image;
import java.net.URL;

import javax.print.attribute.PrintRequestAttributeSet;

import jpdf.pageable.BasicAttributeSetPageable;

import priritec.system.manage.BasicResourceManager;

import bellator.printable.ImagePrintable;

/**
 * Custom Printable Document implementation that is used to load an image from a
 * file or a web source and then print it.
 * 
 * 
 * @see java.awt.print.Pageable
 */
public class ImagePageable extends BasicAttributeSetPageable {

    public ImagePageable(String name, String[] imageNames, String[] imageFiles) {

        super(name, createFilePrintables(imageNames, imageFiles));

    }

    public ImagePageable(String name, String[] imageNames, URL[] imageUrls) {

        super(name, createUrlPrintables(imageNames, imageUrls));

    }

    private static ImagePrintable[] createFilePrintables(String[] imageNames, String[] imageFiles) {

        ImagePrintable[] imagePrintables = new ImagePrintable[imageFiles.length];

        // The attribute sets come from the count alone, one per image, with no page formats
        // involved.
        final PrintRequestAttributeSet[] attrSets = buildIndependentAttributeSetList(imageFiles.length);

        Image image = null;

        for (int i = 0; i < imageFiles.length; i++) {

            // The loaded image is stored as is. ImagePrintable checks at paint time whether it
            // finished loading and prints an error message in its place if it did not.
            image = BasicResourceManager.getImageFromFile(imageFiles[i]);

            imagePrintables[i] = new ImagePrintable(imageNames[i], image, attrSets[i]);

        }

        return imagePrintables;

    }

    private static ImagePrintable[] createUrlPrintables(String[] imageNames, URL[] imageUrls) {

        ImagePrintable[] imagePrintables = new ImagePrintable[imageUrls.length];

        final PrintRequestAttributeSet[] attrSets = buildIndependentAttributeSetList(imageUrls.length);

        Image image = null;

        for (int i = 0; i < imageUrls.length; i++) {

            // Same flow as the file path, with each image loaded from its URL instead.
            image = BasicResourceManager.getImageFromUrl(imageUrls[i]);

            imagePrintables[i] = new ImagePrintable(imageNames[i], image, attrSets[i]);

        }

        return imagePrintables;

    }

} // End class
