package com.syrerio.netview.ovwdb2.server;

/**
 * Creates the data source that answers object database queries on the server.
 */
public interface OVwdbDataSourceFactory
{
	OVwdbDataSource createOVwdbDataSource();
}
