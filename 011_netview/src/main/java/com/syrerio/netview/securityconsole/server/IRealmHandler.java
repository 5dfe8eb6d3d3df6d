package com.syrerio.netview.securityconsole.server;

public interface IRealmHandler {

  public UserStruct[] loadAll() throws Exception;

  public void saveAll(UserStruct[] aUsers) throws Exception;
}
