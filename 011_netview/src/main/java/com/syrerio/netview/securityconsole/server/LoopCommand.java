/*
 * Blocks the calling thread for nloops half-second sleeps; the default of 100 loops takes about 50
 * seconds.
 */
package com.syrerio.netview.securityconsole.server;

/*
    Sleeps for half a second
    nloops times.
*/
public class LoopCommand implements ISimpleCommand, Cloneable {

    private int nloops;

    public LoopCommand() {
        nloops = 100;
    }

    public LoopCommand(int i) {
        nloops = i;
    }

    public void execute() throws InterruptedException {
        try {
            for (int i = 0; i < nloops; i++) {
                Thread.sleep(500);
            }
        }
        catch (InterruptedException e) {
            // Rethrown as a fresh exception without the original's message or cause.
            throw new InterruptedException();
        }
    }

    public Object clone() {
        return new LoopCommand(nloops);
    }
}
