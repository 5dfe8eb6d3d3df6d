package com.syrerio.netview.servlet.http;

import com.syrerio.netview.util.Command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Runs a chain of content editors over an input stream and copies the edited result to the writer.
 */
public class EditCommand
implements Command {
  static final Category LOG =
      Category.getInstance(EditCommand.class.getName());
  /**
   * Holds either a Reader or an IContentGenerator; whichever setInput was called last wins.
   */
  private Object input = null;
  private Writer writer = null;
  private Vector editors = new Vector(3);

  public EditCommand() {
  }

  /**
   * gets the <code>Reader</code> used to send a resource to the client.
   *
   * @return the <code>Reader</code> used to send the resource to the client.
   *
   */
  protected Reader getInput() {
    Reader result = null;
    
    // Anything non-null that is not a Reader was stored by setInput(IContentGenerator), so the
    // cast below holds.
    if (this.input instanceof Reader) {
      result = (Reader)this.input;
    } else if (null != this.input) {
      try {
        result = ((IContentGenerator)this.input).generate();
      } catch (IOException ioe) {
        // A failed generation returns null, which execute reports as "null reader".
        LOG.error(ioe);
      }
    }
    
    return result;
  }

  /**
   * sets the <code>IContentGenerator</code> from which the content to be edited will be generated.
   * 
   * @param input the content generator for the resource to be edited.
   *
   */
  public void setInput(IContentGenerator input) {
    this.input = input;
  }

  /**
   * sets the <code>Reader</code> used as input to the command.
   * 
   * @param input the reader used as input.
   *
   */
  public void setInput(Reader input) {
    this.input = input;
  }

  /**
   * gets the <code>Writer</code> used to send a resource to the client.
   *
   * @return the <code>Writer</code> used to send the resource to the client.
   *
   */
  protected Writer getOutput() {
    return this.writer;
  }

  /**
   * sets the <code>Writer</code> used to send a resource to the client.
   *
   * @param writer the <code>Writer</code> used to send the resource to the client.
   *
   */
  public void setOutput(Writer writer) {
    this.writer = writer;
  }

  /**
   * adds a <code>IContentEditor</code> to the command.
   * 
   * @param editor the editor to add to the end of the list.
   *
   */
  public void addEditor(IContentEditor editor) {
    this.editors.addElement(editor);
  }
  
  /**
   * removes a <code>IContentEditor</code> from the command.
   * 
   * @param editor the editor to remove.
   *
   * @return true if editor removed; otherwise false.
   *
   */
  public boolean removeEditor(IContentEditor editor) {
    return this.editors.removeElement(editor);
  }

  /**
   * gets the list of <code>IContentEditor</code>s used to edit the resource sent to the client.
   *
   * @return the list of <code>IContentEditor</code>s.
   *
   */
  public Vector getEditors() {
    // This is the live list, so changes made through it affect the next execute.
    return this.editors;
  }

  /**
   * runs the command after first editing it.
   * <p>
   * If an exception occurs during execution, an error will be logged but the exception will not be thrown.
   *
   */
  public void execute() {
    LOG.debug("enter execute");
    Reader reader = getInput();
    Writer writer = getOutput();
    
    if (null == reader) {
      LOG.error("null reader");
    } else if (null == writer) {
      LOG.error("null writer");
    } else {
      Iterator iterator = getEditors().iterator();
      
      if (iterator.hasNext()) {
        try {
          do {
            IContentEditor editor = (IContentEditor)iterator.next();
            
            if (LOG.isDebugEnabled()) {
              LOG.debug("connecting editor `" + editor + "' to reader `" + reader + "'");
            }
            // Each editor wraps the reader returned by the one before, so editors apply in the
            // order they were added. If one throws, the chain stops there and the reader built so
            // far is still copied out.
            reader = editor.edit(reader);
            if (LOG.isDebugEnabled()) {
              LOG.debug("connected editor");
            }
          } while (iterator.hasNext());
        } catch (IOException ioe) {
          LOG.error(ioe);
        }
      } else {
        LOG.warn("no editors");
      }

      try {
        BufferedReader in = new BufferedReader(reader);
        if (LOG.isDebugEnabled()) {
          LOG.debug("reader `" + in + "'");
          LOG.debug("writer `" + writer + "'");
        }
        char[] buf = new char[4096];
        
        // Copies in 4096-char chunks until read returns -1, flushing each chunk so the client
        // receives output as it is produced.
        for (int count = -1; -1 != (count = in.read(buf, 0, 4096)); ) {
          if (LOG.isDebugEnabled()) {
            LOG.debug("writing `" + String.copyValueOf(buf, 0, count) + "'");
          }
          writer.write(buf, 0, count);
          writer.flush();
        }
      } catch (IOException ioe) {
        LOG.error(ioe);
      } finally {
        // Flushes even after a read or write failure. The writer and any reader set by the caller
        // are not closed here; the caller owns them. A generated reader is closed here.
        try {
          writer.flush();
        } catch (IOException ioe) {
          LOG.error(ioe);
        }
        if (!(this.input instanceof Reader)) {
          try {
            reader.close();
          } catch (IOException ioe) {
            LOG.error(ioe);
          }
        }
      }
    }
    LOG.debug("exit execute");
  }

}
