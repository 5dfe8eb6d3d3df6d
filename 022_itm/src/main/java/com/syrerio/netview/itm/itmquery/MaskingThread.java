package com.syrerio.netview.itm.itmquery;

import com.syrerio.netview.log4j.NvLogger;
import com.syrerio.netview.log4j.NvTrace;

//Used to create a dummy thread to hide
//each keystroke entered when a password is
//being input
class MaskingThread extends Thread
{
    private volatile boolean stop = false;
    private String prompt;

    /**
     *Creates a masking thread that shows the given prompt
     */
    public MaskingThread( String prompt )
    {
        this.prompt = prompt;
    }

    /**
     *Continuously overwrite input with blanks
     */
    public void run()
    {
        NvTrace t = new NvTrace("run");
        // The prompt is printed once, before any masking starts.
        System.out.print( prompt );
        while( !stop )
        {
            try
            {
                // Pauses about a millisecond between overwrites so the loop does not spin flat
                // out.
                this.sleep( 1 );
            } catch ( InterruptedException e )
            {
                LOG.trace(t, e);
            }
            // Rechecked after the pause so that no backspace and blank is written once stopMasking
            // has been called.
            if ( !stop )
            	System.out.print( "\b ");
            System.out.flush();
        }
    }

    /**
     *Instruct the thread to stop masking
     */
    public void stopMasking()
    {
        this.stop = true;
    }
    
    //----------------------------------------------------------------------
    // Logging
    //----------------------------------------------------------------------    
    static final NvLogger LOG = new NvLogger(MaskingThread.class);        
    
}
