package com.syrerio.netview.seededitor.client;

/**
 * The client a results property sheet belongs to. The seed editor hands none to its sheets.
 */
class SeedClient
{
}
