package com.syrerio.netview.maptree.client;

import com.ibm.imageconversion.BMPDecoder;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.beans.Beans;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.swing.ImageIcon;

import org.apache.log4j.Category;

/**
 * BMP inner shape graphics
 */
class BMPInnerShapeGraphics extends InnerShapeGraphics {

  /**
   * the width
   */
  protected int width;

  /**
   * the height
   */
  protected int height;

  /**
   * the ImageIcon
   */
  private ImageIcon imageIcon;


  /**
   * The Category.
   */
  final static Category LOG = Category.getInstance(
      ((BMPInnerShapeGraphics.bmpInnerShapeGraphicsClass==null)?(BMPInnerShapeGraphics.bmpInnerShapeGraphicsClass=loadClass("com.syrerio.netview.maptree.client.BMPInnerShapeGraphics")):BMPInnerShapeGraphics.bmpInnerShapeGraphicsClass).getName());

  static Class bmpInnerShapeGraphicsClass;
  static Class bmpDecoderClass;

  /**
   * Constructor
   *
   * @param w the bitmap width
   * @param h the bitmap height
   * @param mask the transparency mask data
   * @param radius the radius (only logged)
   * @param input the input
   * @exception IOException on error
   */
  public BMPInnerShapeGraphics(int w, int h, boolean[] mask, int radius,
      DataInputStream input) throws IOException {
    // init
    if (LOG.isDebugEnabled())
      LOG.debug("Entering BMPInnerShapeGraphics(\n width: " + w + "\n height: " +
          h + "\n transparencyMaskArray.length: " + mask.length +
          "\n radius: " + radius + "\n input: " + input + ")");
    width = w;
    height = h;
    // The bitmap is read before the try block, so the stream always moves past the bitmap bytes
    // even if decoding fails, and read errors reach the caller.
    int bitmapLength = input.readInt();
    byte[] buff = readBitmap(input, bitmapLength);
    if (LOG.isDebugEnabled())
      LOG.debug("BMPInnerShapeGraphics assignments:\n bitmapLength: " +
          bitmapLength);

    // construct the bitmap graphics
    try {
      BMPDecoder tmp = (BMPDecoder)Beans.getInstanceOf(Beans.instantiate(getClass().getClassLoader(), "com.ibm.imageconversion.BMPDecoder"), bmpDecoderClass==null?(bmpDecoderClass=loadClass("com.ibm.imageconversion.BMPDecoder")):bmpDecoderClass);
      tmp.setInputAsArray(buff);
      tmp.triggerAction();
      ImageProducer p = tmp.getResult().getSource();
      MaskImageFilter filter = new MaskImageFilter(width, height, mask);
      FilteredImageSource filteredSource = new FilteredImageSource(p, filter);
      Image img = Toolkit.getDefaultToolkit().createImage(filteredSource);
      imageIcon = new ImageIcon(img);
      // Integer division: a 33-pixel-wide icon gives a radius of 16.
      imageIconRadius = imageIcon.getIconWidth()/2;
    } catch (Exception error) {
      LOG.error("BMPInnerShapeGraphics", error);
    }
  }

  /**
   * Paints the icon with its top left corner at (x - offset + 1, y - offset + 1).
   *
   * @param comp the component
   * @param g the graphics
   * @param x the x
   * @param y the y
   * @param borderWidth the offset subtracted from x and y
   */
  public void draw(Component comp, Graphics g, int x, int y, int borderWidth) {
    // For example, x = 10 and borderWidth = 3 paint from x = 8. A bitmap that failed to decode
    // paints nothing.
    if (null != imageIcon)
      imageIcon.paintIcon(comp, g, x - borderWidth + 1, y - borderWidth + 1);
  }




  /**
   * Reads exactly length bytes; zero gives an empty array, and a short stream throws EOFException.
   */
  private static byte[] readBitmap(DataInputStream input, int length)
      throws IOException {
    if (length < 0)
      throw new IOException("Invalid bitmap length: " + length);
    // Starting capacity is capped at 8192, so a large length prefix does not allocate its full
    // size before any data arrives.
    ByteArrayOutputStream out =
        new ByteArrayOutputStream(Math.min(length, 8192));
    byte[] chunk = new byte[8192];
    int remaining = length;
    while (remaining > 0) {
      // read may return fewer bytes than asked, so the loop continues until the whole length is
      // in.
      int n = input.read(chunk, 0, Math.min(remaining, chunk.length));
      if (n < 0)
        throw new EOFException();
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  static Class loadClass(String name) {
          try {
                  return Class.forName(name);
          } catch (ClassNotFoundException e) {
                  // Turns the checked exception into an Error so static field initializers can
                  // call this.
                  throw new NoClassDefFoundError(e.getMessage());
          }
  }

}
