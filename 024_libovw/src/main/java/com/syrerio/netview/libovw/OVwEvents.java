/*
 * Defines one single-bit long mask per OVw event, so several events can be combined with | into
 * one registration value and tested with &. The bits run from 1 to 40 with bit 0 left unused, one
 * for each ICallback method in the same order. For example, ovwMapOpen | ovwMapClose is 8 | 16 =
 * 24, and 24 & ovwMapClose is nonzero.
 */
package com.syrerio.netview.libovw;

/**
 * This class defines the bit mask event values that
 * are used to register Object Server callbacks.
 */
public class OVwEvents
{
    /**
     * A long 1 is needed because on an int the shift count is taken mod 32: int 1<<32 gives 1,
     * whereas 1L<<32 gives 4294967296.
     */
    static final long oneLong = 1;

    public static final long ovwEndSession                 = (oneLong<<1);
    public static final long ovwSelectListChange           = (oneLong<<2);
    public static final long ovwMapOpen                    = (oneLong<<3);
    public static final long ovwMapClose                   = (oneLong<<4);
    public static final long ovwQueryAppConfigChange       = (oneLong<<5);
    public static final long ovwConfirmAppConfigChange     = (oneLong<<6);
    public static final long ovwQueryDescribeChange        = (oneLong<<7);
    public static final long ovwConfirmDescribeChange      = (oneLong<<8);
    public static final long ovwQueryAddSymbol             = (oneLong<<9);
    public static final long ovwConfirmAddSymbol           = (oneLong<<10);
    public static final long ovwQueryConnectSymbols        = (oneLong<<11);
    public static final long ovwConfirmConnectSymbols      = (oneLong<<12);
    public static final long ovwQueryDeleteSymbols         = (oneLong<<13);
    public static final long ovwConfirmDeleteSymbols       = (oneLong<<14);
    public static final long ovwConfirmDeleteObjects       = (oneLong<<15);
    public static final long ovwConfirmDeleteSubmaps       = (oneLong<<16);
    public static final long ovwConfirmCreateSymbols       = (oneLong<<17);
    public static final long ovwConfirmCreateObjects       = (oneLong<<18);
    public static final long ovwConfirmCreateSubmaps       = (oneLong<<19);
    public static final long ovwConfirmMoveSymbol          = (oneLong<<20);
    public static final long ovwConfirmManageObjects       = (oneLong<<21);
    public static final long ovwConfirmUnmanageObjects     = (oneLong<<22);
    public static final long ovwConfirmHideSymbols         = (oneLong<<23);
    public static final long ovwConfirmUnhideSymbols       = (oneLong<<24);
    public static final long ovwConfirmSymbolStatusChange  = (oneLong<<25);
    public static final long ovwConfirmObjectStatusChange  = (oneLong<<26);
    public static final long ovwConfirmCompoundStatusChange= (oneLong<<27);
    public static final long ovwConfirmCapabilityChange    = (oneLong<<28);
    public static final long ovwUserSubmapCreate           = (oneLong<<29);
    public static final long ovwSubmapOpen                 = (oneLong<<30);
    /**
     * Bit 31 as a long is 2147483648 and stays positive; the same shift on an int would give a
     * negative value.
     */
    public static final long ovwSubmapClose                = (oneLong<<31);
    /**
     * Every mask from here on needs the long type, since it lies above bit 31.
     */
    public static final long ovwConfirmCreateMetaConnection= (oneLong<<32);
    public static final long ovwConfirmAcknowledgeObjects  = (oneLong<<33);
    public static final long ovwConfirmUnacknowledgeObjects= (oneLong<<34);
    public static final long ovwConfirmExplodeObject       = (oneLong<<35);
    public static final long ovwMapCopy                    = (oneLong<<36);
    public static final long ovwMapDelete                  = (oneLong<<37);
    public static final long ovwQueryDeleteSubmap          = (oneLong<<38);
    public static final long ovwSymbolNormalizeChange      = (oneLong<<39);
    public static final long ovwSubmapAutoLayoutChange     = (oneLong<<40);

    /**
     * Equals the highest mask, 1L<<40, not a count of events; a loop over all masks can shift from
     * 2 up to and including this value.
     */
    public static final long ovwMaxEvents                  = ovwSubmapAutoLayoutChange;

}
