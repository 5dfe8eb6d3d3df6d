/*
 * Defines the contract for loading and saving the whole set of user records at once.
 */
package com.syrerio.netview.util;

public interface IRealmHandler {

  public UserStruct[] loadAll() throws Exception;

  public void saveAll(UserStruct[] aUsers) throws Exception;
}
