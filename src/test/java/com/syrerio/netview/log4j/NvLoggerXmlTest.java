package com.syrerio.netview.log4j;

import static org.junit.Assert.*;

import com.syrerio.netview.itm.l10n.ItmMessages;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.varia.LevelRangeFilter;
import org.junit.After;
import org.junit.Test;

public class NvLoggerXmlTest
{
  @After
  public void reset() { LogManager.resetConfiguration(); }

  private File configure(String extra) throws Exception
  {
    File log = File.createTempFile("nvlog", ".xml");
    Properties p = new Properties();
    p.load(new java.io.StringReader(
      "log4j.rootLogger=MID#com.syrerio.netview.log4j.NvLevel, X\n" +
      "log4j.appender.X=org.apache.log4j.FileAppender\n" +
      "log4j.appender.X.File=" + log.getPath() + "\n" +
      "log4j.appender.X.layout=com.syrerio.netview.log4j.LogXmlLayout\n" +
      "log4j.renderer.com.syrerio.netview.log4j.NvMessage=com.syrerio.netview.log4j.NvMessageRenderer\n" +
      "log4j.renderer.com.syrerio.netview.log4j.NvTrace=com.syrerio.netview.log4j.NvTraceRenderer\n" + extra));
    PropertyConfigurator.configure(p);
    return log;
  }

  private static String read(File f) throws Exception { return new String(Files.readAllBytes(f.toPath()), "UTF-8"); }

  @Test
  public void messagesAndTracesAreWrittenAsXml() throws Exception
  {
    File log = configure("");
    NvLogger LOG = new NvLogger(NvLoggerXmlTest.class, ItmMessages.class);
    NvTrace trace = new NvTrace("run", new Object[] { "a", new Integer(2) });
    LOG.entry(trace);
    LOG.error(ItmMessages.SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME, new Object[] { "isWas", "WAZ" });
    LOG.debug(trace, "not written below MID");
    LOG.exit(trace, 7);
    String xml = read(log);
    assertTrue(xml, xml.contains("<Message Id=\"ANM000001E\" Severity=\"ERROR\">"));
    assertTrue(xml, xml.contains("<LogText><![CDATA[ANM000001E The servmon.conf entry containing \"isWas\""));
    assertTrue(xml, xml.contains("Catalog=\"com.syrerio.netview.itm.l10n.ItmMessages\" MsgKey=\"SERVMON_ENTRY_CONTAINS_UNKNOWN_PRODUCT_NAME\"><Param>isWas</Param><Param>WAZ</Param>"));
    assertTrue(xml, xml.contains("<Trace Level=\"MID\">"));
    assertTrue(xml, xml.contains("<![CDATA[entering run, with argument(s): a, 2]]>"));
    assertTrue(xml, xml.contains("<![CDATA[leaving run with value: 7]]>"));
    assertTrue(xml, xml.contains("Method=\"run\"/>"));
    assertFalse(xml, xml.contains("not written"));
  }

  @Test
  public void msgIdFilterBlocksListedIdsAndRepeats() throws Exception
  {
    File log = configure("log4j.appender.X.filter.1=com.syrerio.netview.log4j.MsgIdFilter\n" +
                         "log4j.appender.X.filter.1.msgIds=ANM000002E\n" +
                         "log4j.appender.X.filter.1.msgIdRepeatTime=60000\n");
    NvLogger LOG = new NvLogger("filtered", ItmMessages.class);
    LOG.error(ItmMessages.BAD_USERNAME_OR_PASSWORD_FOR_SERVER, new Object[] { "s1" });
    LOG.error(ItmMessages.COULD_NOT_CONTACT_ITM_SERVER, new Object[] { "h1" });
    LOG.error(ItmMessages.COULD_NOT_CONTACT_ITM_SERVER, new Object[] { "h2" });
    String xml = read(log);
    assertFalse(xml, xml.contains("ANM000002E"));
    assertTrue(xml, xml.contains("\"h1\""));
    assertFalse(xml, xml.contains("\"h2\""));
  }

  @Test
  public void errorSnapsTheBufferedTracesIntoAnFfdcDirectory() throws Exception
  {
    configure("");
    File base = Files.createTempDirectory("ffdc").toFile();
    SnapMemoryAppender memory = new SnapMemoryAppender();
    memory.setLayout(new LogXmlLayout());
    memory.setSynchronous(true);
    Log4jSnapAppender snap = new Log4jSnapAppender();
    snap.addAppender(memory);
    snap.setBaseDir(base.getPath() + File.separator);
    LevelRangeFilter onError = new LevelRangeFilter();
    onError.setLevelMin(Level.ERROR);
    onError.setAcceptOnMatch(true);
    snap.addFilter(onError);
    snap.activateOptions();
    Logger root = Logger.getRootLogger();
    root.setLevel(NvLevel.DEBUG);
    root.addAppender(memory);
    root.addAppender(snap);
    NvLogger LOG = new NvLogger("ffdc", ItmMessages.class);
    LOG.trace(new NvTrace("poll"), "before the failure");
    assertEquals(0, base.list().length);
    LOG.error(ItmMessages.BAD_ITM_SERVER_NAME, new Object[] { "tems" });
    File[] dirs = base.listFiles();
    assertEquals(1, dirs.length);
    File[] snaps = dirs[0].listFiles();
    assertEquals(1, snaps.length);
    String xml = read(snaps[0]);
    assertTrue(xml, xml.contains("before the failure"));
    assertTrue(xml, xml.contains("ANM000006E"));
  }

  @Test
  public void paramsWithXmlCharactersAreEscaped() throws Exception
  {
    File log = configure("");
    NvLogger LOG = new NvLogger("escaped", ItmMessages.class);
    LOG.error(ItmMessages.BAD_ITM_SERVER_NAME, new Object[] { "R&D <lab>" });
    String xml = read(log);
    assertTrue(xml, xml.contains("<Param>R&amp;D &lt;lab&gt;</Param>"));
  }

  @Test
  public void messageLoggedWithAnExceptionKeepsItsStackTrace() throws Exception
  {
    File log = configure("");
    Logger.getLogger("failing").error(new NvMessage(ItmMessages.class, ItmMessages.COULD_NOT_CONTACT_ITM_SERVER, new Object[] { "h1" }),
                                      new java.net.ConnectException("Connection refused"));
    String xml = read(log);
    assertTrue(xml, xml.contains("</TranslationInfo>\n<Exception>java.net.ConnectException: Connection refused\n"));
    assertTrue(xml, xml.contains("</Exception>\n</Message>"));
  }

  @Test
  public void wildcardPatternMatchesIdWhoseLastLetterAlsoOccursEarlier()
  {
    assertTrue(MsgIdFilter.matchMsgId(MsgIdFilter.DEFAULT_MSGIDS, "AIM000001I"));
  }

  @Test
  public void queueGrownBySetCapacityKeepsEveryEvent()
  {
    CircularEventQueue queue = new CircularEventQueue(1);
    queue.setCapacity(3);
    Logger logger = Logger.getLogger("queue");
    for (int i = 0; i < 3; i++)
      queue.enqueue(new LoggingEvent("queue", logger, Level.INFO, "e" + i, null));
    assertEquals(3, queue.getQueueCount());
    assertEquals("e0", queue.dequeue().getMessage());
  }
}
