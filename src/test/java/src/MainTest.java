package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Map;
import java.util.TreeSet;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs src.Main in MicroEmulator without a display and presses its commands as a user does.
 */
public class MainTest
{
  private static final String FIELD_AND_EVAL="Function:[] / Eval Quit";
  private static final String S_PLUS_I=rows(0,1,3,5,7,9,11,13,15,17,19)+" / More Return";
  private static final String ABOUT=
      "[image]|*Unary*\n*Recursive*|*Function*\n*Interpreter*|Made by Alex\nMorgan (2006). / Bye";
  private Thread midletThread;

  @Before
  public void start()
  {
    System.setProperty("java.awt.headless","true");
    // On a thread of its own, so that a startApp that does not return fails a test, not hangs it.
    midletThread=new Thread(() -> Headless.main(new String[]{"--appclassloader","system","src.Main"}));
    midletThread.setDaemon(true);
    midletThread.start();
    waitFor(FIELD_AND_EVAL);
  }

  @After
  public void stop() throws Exception
  {
    if(MIDletBridge.getCurrentMIDlet() instanceof Main) MIDletBridge.getMIDletAccess().destroyApp(true);
    loopEnds();
  }

  /** The thread in Main.run, the MIDlet's command loop, or null. */
  private static Thread loop()
  {
    for(Map.Entry<Thread,StackTraceElement[]> thread:Thread.getAllStackTraces().entrySet())
      for(StackTraceElement frame:thread.getValue())
        if(frame.getClassName().equals("src.Main")&&frame.getMethodName().equals("run")) return thread.getKey();
    return null;
  }

  /** Waits a few seconds for the command loop to end and tells whether it did. */
  private static boolean loopEnds() throws InterruptedException
  {
    long deadline=System.currentTimeMillis()+5000;
    while(loop()!=null&&System.currentTimeMillis()<deadline) Thread.sleep(10);
    return loop()==null;
  }

  private static DisplayAccess display()
  {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  /**
   * The shown screen as text: the form's items or the alert's title and text, then the labels of
   * the commands on the soft keys.
   */
  private static String screen()
  {
    Displayable current=display().getCurrent();
    StringBuilder text=new StringBuilder();
    if(current instanceof Alert) text.append(current.getTitle()).append(": ").append(((Alert)current).getString());
    else for(int i=0;i<((Form)current).size();i++)
    {
      Item item=((Form)current).get(i);
      if(i>0) text.append("|");
      if(item instanceof TextField) text.append(item.getLabel()).append("[").append(((TextField)item).getString()).append("]");
      else if(item instanceof StringItem) text.append(((StringItem)item).getText());
      else if(item instanceof ImageItem && ((ImageItem)item).getImage()!=null) text.append("[image]");
      else text.append(item.getLabel());
    }
    TreeSet<String> labels=new TreeSet<String>();
    for(Object ui:display().getCurrentUI().getCommandsUI()) labels.add(((CommandUI)ui).getCommand().getLabel());
    return text+" / "+String.join(" ",labels);
  }

  /** Waits a few seconds for the screen to read expected, then asserts that it does. */
  private static void waitFor(String expected)
  {
    long deadline=System.currentTimeMillis()+5000;
    while(System.currentTimeMillis()<deadline)
    {
      try
      {
        if(screen().equals(expected)) return;
      }
      catch(RuntimeException notShownYet)
      {
      }
      Thread.yield();
    }
    assertEquals(expected,screen());
  }

  /** Presses the command with this label on the shown screen, as its soft key does. */
  private static void press(String label)
  {
    // A handler clears the previous press after changing the screen, so wait until the loop sleeps.
    long deadline=System.currentTimeMillis()+5000;
    for(Thread loop=loop();(loop==null||loop.getState()!=Thread.State.TIMED_WAITING)&&System.currentTimeMillis()<deadline;loop=loop())
      Thread.yield();
    for(Object ui:display().getCurrentUI().getCommandsUI())
    {
      Command command=((CommandUI)ui).getCommand();
      if(command.getLabel().equals(label)) display().commandAction(command,display().getCurrent());
    }
  }

  private static void type(String function)
  {
    ((TextField)((Form)display().getCurrent()).get(0)).setString(function);
  }

  private static String rows(int x,int... values)
  {
    StringBuilder rows=new StringBuilder();
    for(int value:values) rows.append("x=").append(x++).append(", F(x)=").append(value).append("\n");
    return rows.toString();
  }

  @Test
  public void startShowsFieldWithEvalAndQuitAndReturns() throws Exception
  {
    assertEquals(FIELD_AND_EVAL,screen());
    midletThread.join(5000);
    assertFalse(midletThread.isAlive());
    // The command loop waits between polls: it takes far less than the second of CPU a spin does.
    ThreadMXBean cpu=ManagementFactory.getThreadMXBean();
    long loopId=loop().getId(),before=cpu.getThreadCpuTime(loopId);
    Thread.sleep(1000);
    assertTrue(cpu.getThreadCpuTime(loopId)-before<500000000L);
  }

  @Test
  public void evalListsTenRowsAndTheMessageOfAFailingRow()
  {
    type("S*");
    press("Eval");
    waitFor("x=0 <- Inv!\n"+rows(1,0,1,2,3,4,5,6,7,8)+" / More Return");
  }

  @Test
  public void evalOfBadSyntaxShowsErrorThenFieldAgain()
  {
    type("S+");
    press("Eval");
    waitFor("Error: Syntax error in expression / OK");
    press("OK");
    waitFor("Function:[S+] / Eval Quit");
  }

  @Test
  public void moreListsNextTenRows()
  {
    type("S+I");
    press("Eval");
    waitFor(S_PLUS_I);
    press("More");
    waitFor(rows(10,21,23,25,27,29,31,33,35,37,39)+" / More Return");
  }

  @Test
  public void returnShowsFieldAndEvalRestartsAtZero()
  {
    type("S+I");
    press("Eval");
    waitFor(S_PLUS_I);
    press("Return");
    waitFor("Function:[S+I] / Eval Quit");
    press("Eval");
    waitFor(S_PLUS_I);
  }

  @Test
  public void quitShowsAboutScreenWithOnlyBye()
  {
    press("Quit");
    waitFor(ABOUT);
  }

  @Test
  public void byeDestroysTheMidletAndEndsItsLoop() throws Exception
  {
    press("Quit");
    waitFor(ABOUT);
    press("Bye");
    assertTrue(loopEnds());
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
  }
}
