package com.syrerio.netview.servlet.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Category;

/**
 * This implementation of the abstract AContentEditor class uses a
 * given XSL stylesheet to transform a source XML stream to the
 * target XML stream.
 * If a stylesheet has been loaded, it is kept as compiled Templates,
 * so XSLTContentEditor can bypass compiling it again via the
 * TransformerFactory for every transformation.
 */
public class XSLTContentEditor extends AContentEditor
{
   /**
    * The tfactory should be set here because a compiled stylesheet
    * is a template for a specific TransformationFactory.
    */
   private TransformerFactory tfactory         = null;
   
   /**
    * The templates contain a compiled stylesheet. When set, they are
    * used to create the Transformer instead of the factory.
    */
   private Templates templates               = null;
   
   /**
    * The properties should contain the XSL-Property settings to be 
    * supplied when a new Transformer is created.
    */
   private Properties properties               = new Properties();

   /**
    * Cache for the class object used to name LOG. It is filled on first use through classForName
    * rather than through a class literal.
    */
   static Class xsltContentEditorClass;
   
   /**
    * All instances of class <code>XSLTContentEditor</code> will send
    * their log messages (and log messages of it's parents) to the 
    * static variable log (containing an instance of Category with the
    * given name.
    */
   final static Category LOG =
      Category.getInstance(((xsltContentEditorClass == null)
                                 ? (xsltContentEditorClass =
                                               classForName("com.syrerio.netview.servlet.http.XSLTContentEditor"))
                                 : xsltContentEditorClass).getName());

  /**
   * This constructor creates an XSLContentHandler
   * @throw ContentHandlerException when the transformation factory cannot be initialised            
   */
   public XSLTContentEditor() 
         throws ContentHandlerException
   {
      super();
      try
      {
         // TransformerFactoryConfigurationError is an Error, not an exception. It is turned into
         // the checked ContentHandlerException, but only its message is carried over.
         tfactory = TransformerFactory.newInstance();
      }
      catch (TransformerFactoryConfigurationError err)
      {
         throw new ContentHandlerException(err.getMessage());   
      }
   }
   
   /**
    * This constructor creates an XSLContentHandler with the necessary
    * stylesheet.
    * @param fileName The filename of the XSL stylesheet which will be used
    * for the transformation
    * @throw ContentHandlerException when the transformation factory cannot be initialised
    * or when the stylesheet cannot be loaded            
    */
   public XSLTContentEditor(String fileName) 
         throws ContentHandlerException
   {
      // The path string is resolved against the working directory of the process.
      this(new File(fileName));
   }
   
   /**
    * This constructor creates an XSLContentHandler with the necessary
    * stylesheet.
    * @param file the XSL stylesheet which will be used
    * for the transformation
    * @throw ContentHandlerException when the transformation factory cannot be initialised
    * or when the stylesheet cannot be loaded            
    */
   public XSLTContentEditor(File file) 
         throws ContentHandlerException
   {
      try
      {
         // This constructor does not chain to the no-argument one, so it creates its own factory.
         // The templates below must be compiled by this same factory.
         tfactory = TransformerFactory.newInstance();

         FileInputStream reader = new FileInputStream(file);
         try
         {
         /* Note!! 
            Unable to use tfactory.newTransformer() because 
            that method only applies to an XML data file (not to 
            a stylesheet).
            Therefore, I the XML file needs to be converted into a object
            of the class Templates 
          */
         // I'm using tfactory.newTemplates () to set the stylesheet file 
         templates = tfactory.newTemplates(new StreamSource(new InputStreamReader(reader, "UTF-8")));
         }
         finally
         {
            reader.close();
         }
      }
      catch (TransformerFactoryConfigurationError err)
      {
         throw new ContentHandlerException(err.getMessage());   
      }
      catch (TransformerConfigurationException err)
      {
         // Thrown when the stylesheet cannot be parsed or compiled. It is wrapped whole, so the
         // cause is kept.
         throw new ContentHandlerException(err);   
      }

      catch (IOException err)
      {
         throw new ContentHandlerException(err);
      }
   }
   
   /**
    * The accessors lock on the instance. The setters are final, so subclasses cannot bypass that
    * locking.
    */
   protected synchronized Templates getTemplates()
   {
      return templates;
   }

   protected final synchronized void setTemplates(Templates templates)
   {
      this.templates = templates;
   }

   protected synchronized TransformerFactory getTransformerFactory()
   {
      return tfactory;
   }

   protected final synchronized void setTransformerFactory(TransformerFactory tf)
   {
      tfactory = tf;
   }

   protected void process(Reader in, Writer out)
      throws ContentHandlerException
   {
      try
      {
         Transformer transformer = null;
         // Without templates the factory's no-argument newTransformer is used. That is the
         // identity transform: input is copied to output unchanged, and the custom error listener
         // is not installed.
         if (null == templates)
         {
            transformer = tfactory.newTransformer();
         }
         else
         {
            /* Create an off-the-shelf Transformer object from the 
             * stylesheet */
            transformer = templates.newTransformer();
            // None of these methods rethrows, so reported problems are only logged. Whether
            // transform() stops after a fatal error is left to the processor.
            transformer.setErrorListener(new ErrorListener()
            {
               public void error(TransformerException err)
               throws TransformerException
               { LOG.error("transformer error -- " + err.getMessageAndLocation()); }

               public void fatalError(TransformerException err)
               throws TransformerException
               { LOG.error("transformer fatal error -- " + err.getMessageAndLocation()); }

               public void warning(TransformerException err)
               throws TransformerException
               { LOG.warn("transformer warning -- " + err.getMessageAndLocation()); }
            }
            );
         }

         /* Set output properties from "properties". Even if properties
          * is empty, the output must be treated as an XML file */
         Properties props = getOutputProperties();
         if (null != props)
         {
            // getOutputProperties hands back a clone, so the Transformer never shares the stored
            // Properties object.
            transformer.setOutputProperties(props);
         }
         /* Set input stylesheet parameters (style parameters) */
         Properties sheetProperties = getInputProperties();
         // Every entry here becomes an xsl:param value through setParametersForTransformer.
         if (null !=  sheetProperties )
             setParametersForTransformer(sheetProperties, transformer);
         
         // The input is read as characters, so its decoding is fixed by whoever built the Reader.
         Source tabularData = new StreamSource(in);
         Result outputTarget = new StreamResult(out);
         
         if (LOG.isDebugEnabled())
             LOG.debug("before  transform(" + in + "," + out + "'");
               
         // the transformation takes place here (finally)
         transformer.transform(tabularData, outputTarget);
           
         if (LOG.isDebugEnabled())
             LOG.debug("after  transform");
      }
      catch (TransformerConfigurationException tce)
      {
         // This catch must stay before the TransformerException catch. It is a subclass, and the
         // reversed order does not compile.
         throw new ContentHandlerException(tce);   
      }
      catch (TransformerException te)
      {
         throw new ContentHandlerException(te);   
      }
   }      
     
   protected synchronized void setParametersForTransformer(Properties props, 
                                                           Transformer transformer)
   {
      if (null != props)
      {
         String key;
         // propertyNames also walks the defaults chain. Entries inherited from a defaults
         // Properties object are therefore passed as parameters too.
         Enumeration keys = props.propertyNames();
         while (keys.hasMoreElements())
         {
            key = (String) keys.nextElement();
            // getProperty also consults defaults, so each value matches the key returned by
            // propertyNames.
            transformer.setParameter(key, props.getProperty(key));
         }
      }
   }
     
   /**
    * This call corresponds one-to-one to the getOutputProperty call
    * of javax.xml.transform.Transformer, see the corresponding documentation
    */
   public final synchronized String getOutputProperty(String key)
   { return properties.getProperty(key); }   
   
   /**
    * This call corresponds one-to-one to the setOutputProperty call
    * of javax.xml.transform.Transformer, see the corresponding documentation
    */
   public final synchronized void setOutputProperty(String key, String value)
   { properties.setProperty(key, value); }   
 
   /**
    * This call corresponds one-to-one to the getOutputProperties call 
    * of javax.xml.transform.Transformer, see the corresponding documentation.
    * A clone is returned, so callers cannot change the stored properties.
    */
   public final synchronized Properties getOutputProperties()
   { return (Properties) properties.clone(); } 
    
   /**
    * This call corresponds one-to-one to the setOutputProperties call 
    * of javax.xml.transform.Transformer, see the corresponding documentation.
    * The given properties become the defaults of a new Properties object.
    */
   public final synchronized void setOutputProperties(Properties props)
   { properties = new Properties(props); }

   /**
    * ClassNotFoundException is checked and cannot escape a static initializer. It is rethrown as
    * NoClassDefFoundError, an Error, which can.
    */
   static Class classForName(String className)
   {
      Class tmpClass;
      try   {  tmpClass = Class.forName(className);
      }      catch (ClassNotFoundException cnfe)
      {     throw new NoClassDefFoundError(cnfe.getMessage());  
      }
      return tmpClass;
   } 

}
