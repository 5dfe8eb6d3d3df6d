package com.syrerio.netview.maptree.client;

public interface IStatusFilterToolBar
{
}
