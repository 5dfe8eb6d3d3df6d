package com.syrerio.netview.itm.itmquery;

import java.io.IOException;

//Used to read a password from the console
//while blanking out the keystrokes
class PasswordField
{
    /*
     * Password reading.  Shows user the prompt,
     * then hides each keystroke with a blank
     */
    String getPassword( String prompt ) throws IOException
    {
        // An empty line or end of input before any character returns the empty string.
        String password = "";
        MaskingThread et = new MaskingThread( prompt );
        Thread mask = new Thread( et );
        mask.start();

        //Collect characters until the end of the line.
        //A "\r" is expected to be followed by "\n";
        //the character after a "\r" is not kept
        char ch;
        do
        {
            int read = System.in.read();

            // stop masking
            et.stopMasking();

            // end of input
            if ( read == -1 )
                break;
            ch = (char) read;

            //assume carriage return is two characters
            if ( ch == '\r' )
            {
                char c2 = (char) System.in.read();
                if ( c2 == '\n' )
                    break;
                else
                    continue;
            }
            else if ( ch == '\n' )
                break;
            else
                password += ch;
        } while ( true );
        return password;
    }
}
