package com.syrerio.netview.log4j;

/**
 * The message object of NvLogger's entry, exit, debug and trace calls: the method name and
 * arguments given once per method call, and the text and trace type (0 = entry, 1 = exit,
 * 2 = plain message) that NvLogger sets before each log call and clears after it.
 */
public class NvTrace
{
  private String methodName = null;
  private Object[] params = null;
  private int traceType = 2;
  private Object msg = null;

  public NvTrace(String methodName) { this(methodName, null); }

  public NvTrace(String methodName, Object[] params)
  {
    this.methodName = methodName;
    this.params = params;
  }

  public String getMethodName() { return(methodName); }
  public Object[] getParams() { return(params); }

  public int getTraceType() { return(traceType); }
  public void setTraceType(int traceType) { this.traceType = traceType; }

  public Object getMsg() { return(msg); }
  public void setMsg(String msg) { this.msg = msg; }

  public void clear()
  {
    traceType = 2;
    msg = null;
  }
}
