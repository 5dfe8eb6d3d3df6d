/*
 * Exposes one untyped value for reading and replacing by implementers.
 */
package com.syrerio.netview.securityconsole.server;

public interface IValue {

    Object getValue();
    void setValue(Object value);
}
