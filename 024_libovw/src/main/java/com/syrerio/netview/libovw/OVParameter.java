package com.syrerio.netview.libovw;

/**
 * This class is the base class for those classes used to pass
 * composite parameters into the OVw library. 
 */

public class OVParameter
{

}
